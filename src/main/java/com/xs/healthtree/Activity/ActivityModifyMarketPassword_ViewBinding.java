/*
 * Connects the views of ActivityModifyMarketPassword to its fields and sends clicks on the back
 * and submit views to target.onViewClicked, which tells the two apart by view id. The constructor
 * looks up and casts seven required views. It keeps its own references to the two clickable ones
 * so unbind can remove their listeners after clearing the target's fields. A second unbind call
 * throws.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xs.healthtree.R;
import com.xs.healthtree.View.ClearEditText;

public class ActivityModifyMarketPassword_ViewBinding implements Unbinder {
  /**
   * A null value here means unbind has already run.
   */
  private ActivityModifyMarketPassword target;

  /**
   * This field and tvSubmitView exist only so unbind can detach listeners after the target's
   * fields are nulled.
   */
  private View ivBackView;

  private View tvSubmitView;

  @UiThread
  public ActivityModifyMarketPassword_ViewBinding(ActivityModifyMarketPassword target) {
    // Uses the decor view as the search root, so the whole window's layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityModifyMarketPassword_ViewBinding(final ActivityModifyMarketPassword target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description string is part of that error
    // message.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
    // The three password inputs are bound as ClearEditText and get no listener, because their text
    // is read only when submit is clicked.
    target.edPwdLogin = Utils.findRequiredViewAsType(source, R.id.edPwdLogin, "field 'edPwdLogin'", ClearEditText.class);
    target.edPwdNew = Utils.findRequiredViewAsType(source, R.id.edPwdNew, "field 'edPwdNew'", ClearEditText.class);
    target.edPwdNew2 = Utils.findRequiredViewAsType(source, R.id.edPwdNew2, "field 'edPwdNew2'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityModifyMarketPassword target = this.target;
    // Stops a repeated unbind before it dereferences the view references that were already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvNormalTitle = null;
    target.edPwdLogin = null;
    target.edPwdNew = null;
    target.edPwdNew2 = null;
    target.tvSubmit = null;
    target.tvNotice = null;

    // Listeners are removed through the saved references, since target.ivBack and target.tvSubmit
    // are already null at this point.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
