/*
 * Connects the views of the JoinWeChatGroupActivity layout to that activity's fields, sends clicks
 * on three of them to its clickView method, and undoes all of this in unbind. The constructor
 * looks up each view by resource id inside a source view and fails if a view is missing or has the
 * wrong type. The three clickable views are also kept in this binding's own view fields, so that
 * unbind can later remove their listeners. unbind may run only once for each binding object.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xs.healthtree.R;

public class JoinWeChatGroupActivity_ViewBinding implements Unbinder {
  private JoinWeChatGroupActivity target;

  /**
   * Keeps the back-button view so that unbind can detach its listener. The two fields below do the
   * same job for the confirm view and the save view.
   */
  private View view2131296871;

  private View view2131298049;

  private View view2131298286;

  @UiThread
  public JoinWeChatGroupActivity_ViewBinding(JoinWeChatGroupActivity target) {
    // This form binds against the window's decor view, so every lookup searches the whole content
    // hierarchy. It must run after setContentView, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinWeChatGroupActivity_ViewBinding(final JoinWeChatGroupActivity target, View source) {
    this.target = target;

    View view;
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    // The raw view is fetched first because the same reference is needed three times: for the
    // typed field, for the stored listener field and for setOnClickListener.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'clickView'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131296871 = view;
    // All three clickable views call the same clickView, so clickView has to tell them apart by
    // the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tvRightText, "field 'tvRightText'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.ivRightIcon, "field 'ivRightIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.ivCode, "field 'ivCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvCodeSure, "field 'tvCodeSure' and method 'clickView'");
    target.tvCodeSure = Utils.castView(view, R.id.tvCodeSure, "field 'tvCodeSure'", TextView.class);
    view2131298049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSaveCode, "field 'tvSaveCode' and method 'clickView'");
    target.tvSaveCode = Utils.castView(view, R.id.tvSaveCode, "field 'tvSaveCode'", TextView.class);
    view2131298286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tvIntro, "field 'tvIntro'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinWeChatGroupActivity target = this.target;
    // target is cleared straight away, so a second unbind throws here and never reaches the
    // nulling steps.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNormalTitle = null;
    target.etCode = null;
    target.ivBack = null;
    target.tvRightText = null;
    target.ivRightIcon = null;
    target.tvTitle = null;
    target.ivCode = null;
    target.tvCodeSure = null;
    target.tvSaveCode = null;
    target.tvIntro = null;
    target.ivBg = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold
    // anonymous listeners that capture target.
    view2131296871.setOnClickListener(null);
    view2131296871 = null;
    view2131298049.setOnClickListener(null);
    view2131298049 = null;
    view2131298286.setOnClickListener(null);
    view2131298286 = null;
  }
}
