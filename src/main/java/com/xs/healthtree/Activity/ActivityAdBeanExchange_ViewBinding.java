/*
 * Binds ActivityAdBeanExchange's back icon, title, code input and exchange button from its layout,
 * and unbind() later clears those four fields; click handling is set up by the activity itself.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xs.healthtree.R;
import com.xs.healthtree.View.ClearEditText;

public class ActivityAdBeanExchange_ViewBinding implements Unbinder {
  private ActivityAdBeanExchange target;

  /**
   * Searches the window's decor view, so the activity must have set its content view before this
   * runs.
   */
  @UiThread
  public ActivityAdBeanExchange_ViewBinding(ActivityAdBeanExchange target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException naming the field when its id is absent under source
   * or the view has a different type.
   */
  @UiThread
  public ActivityAdBeanExchange_ViewBinding(ActivityAdBeanExchange target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
    target.edInput = Utils.findRequiredViewAsType(source, R.id.edInput, "field 'edInput'", ClearEditText.class);
    target.tvExchange = Utils.findRequiredViewAsType(source, R.id.tvExchange, "field 'tvExchange'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAdBeanExchange target = this.target;
    // unbind() works once; a second call throws because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvNormalTitle = null;
    target.edInput = null;
    target.tvExchange = null;
  }
}
