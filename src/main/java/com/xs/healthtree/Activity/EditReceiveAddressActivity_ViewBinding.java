/*
 * Connects EditReceiveAddressActivity to its layout. The constructor looks up each view by id
 * under the given root, stores it in the activity's fields, and attaches click listeners that
 * forward to clickView. unbind reverses this by clearing the fields and detaching the listeners,
 * and it may be called only once per instance.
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

public class EditReceiveAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the already-unbound flag.
   */
  private EditReceiveAddressActivity target;

  /**
   * Views that received a listener are kept here so unbind can detach exactly those.
   */
  private View view7f080562;

  private View view7f08015f;

  private View view7f0808e4;

  @UiThread
  public EditReceiveAddressActivity_ViewBinding(EditReceiveAddressActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditReceiveAddressActivity_ViewBinding(final EditReceiveAddressActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    // findRequiredView throws if the id is missing, naming the field and method. A layout without
    // any of these views therefore fails at bind time, not on first use.
    view = Utils.findRequiredView(source, R.id.tvProveCityAddress, "field 'tvProveCityAddress' and method 'clickView'");
    target.tvProveCityAddress = Utils.castView(view, R.id.tvProveCityAddress, "field 'tvProveCityAddress'", TextView.class);
    view7f080562 = view;
    // The debouncing listener suppresses a rapid repeat click before it reaches clickView. This
    // limits duplicate save requests from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.etDetailAddress, "field 'etDetailAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'clickView'");
    view7f08015f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btSave, "method 'clickView'");
    view7f0808e4 = view;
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
    EditReceiveAddressActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNormalTitle = null;
    target.etName = null;
    target.etPhone = null;
    target.tvProveCityAddress = null;
    target.etDetailAddress = null;

    // Detaching each listener drops its reference to the activity, and nulling the view drops the
    // view itself.
    view7f080562.setOnClickListener(null);
    view7f080562 = null;
    view7f08015f.setOnClickListener(null);
    view7f08015f = null;
    view7f0808e4.setOnClickListener(null);
    view7f0808e4 = null;
  }
}
