/*
 * Looks up ActivityAuthorize's three TextViews in the given root view and assigns them to its
 * fields; unbind nulls them again. The one-argument constructor searches the window's decor view,
 * so setContentView must already have run. A missing view or a wrong type fails during binding,
 * and a second unbind throws IllegalStateException because the target is already cleared.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xs.healthtree.R;

public class ActivityAuthorize_ViewBinding implements Unbinder {
  private ActivityAuthorize target;

  @UiThread
  public ActivityAuthorize_ViewBinding(ActivityAuthorize target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityAuthorize_ViewBinding(ActivityAuthorize target, View source) {
    this.target = target;

    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tvBtn, "field 'tvBtn'", TextView.class);
    target.tvBtn2 = Utils.findRequiredViewAsType(source, R.id.tvBtn2, "field 'tvBtn2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAuthorize target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotice = null;
    target.tvBtn = null;
    target.tvBtn2 = null;
  }
}
