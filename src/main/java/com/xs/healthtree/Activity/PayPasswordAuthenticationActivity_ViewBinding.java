/*
 * Connects PayPasswordAuthenticationActivity's fields to the views in its layout and routes clicks
 * on the back icon, the get-code text and the next button to clickView. The constructor looks each
 * view up by id and fails if a required one is missing. It keeps the clickable views so that
 * unbind can detach their listeners and set every bound field to null. unbind may run only once; a
 * second call throws.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xs.healthtree.R;

public class PayPasswordAuthenticationActivity_ViewBinding implements Unbinder {
  private PayPasswordAuthenticationActivity target;

  private View tvGetCodeView;

  private View ivBackView;

  private View btNextView;

  @UiThread
  public PayPasswordAuthenticationActivity_ViewBinding(PayPasswordAuthenticationActivity target) {
    // Uses the window's decor view as the lookup root, so it must be called after setContentView,
    // or the ids will not be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPasswordAuthenticationActivity_ViewBinding(final PayPasswordAuthenticationActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    // tvGetCode is both a field and a click target, so it is found once as a plain View and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'clickView'");
    target.tvGetCode = Utils.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession
    // before forwarding a click to clickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.etCaptcha, "field 'etCaptcha'", EditText.class);
    target.etNoteCaptcha = Utils.findRequiredViewAsType(source, R.id.etNoteCaptcha, "field 'etNoteCaptcha'", EditText.class);
    // ivBack and btNext have no fields in the target; they are kept here only so that unbind can
    // remove their listeners.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'clickView'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btNext, "method 'clickView'");
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayPasswordAuthenticationActivity target = this.target;
    // A null target marks bindings that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNormalTitle = null;
    target.etPhone = null;
    target.tvGetCode = null;
    target.etCaptcha = null;
    target.etNoteCaptcha = null;

    // Removing the listeners stops the views from holding anonymous classes that reference the
    // activity.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
  }
}
