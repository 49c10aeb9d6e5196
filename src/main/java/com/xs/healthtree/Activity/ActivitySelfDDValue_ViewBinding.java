/*
 * Binds seven views from the ActivitySelfDDValue layout into the activity's fields and clears them
 * again on unbind, with no click listeners attached. The constructor looks up each id under a root
 * view and writes the result straight into target. unbind reverses that, so the expected sequence
 * is one construction followed by at most one unbind.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.xs.healthtree.R;
import com.xs.healthtree.View.MyScrollview;
import com.xs.healthtree.View.RecyclerViewNoScroll;

public class ActivitySelfDDValue_ViewBinding implements Unbinder {
  private ActivitySelfDDValue target;

  /**
   * Searches from the window's decor view, so the activity's content layout must already be set or
   * the lookups below fail.
   */
  @UiThread
  public ActivitySelfDDValue_ViewBinding(ActivitySelfDDValue target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitySelfDDValue_ViewBinding(ActivitySelfDDValue target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing under source or the view is
    // not of the stated class, so a layout change that drops or retypes one of these views fails
    // here rather than later.
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rvRecord, "field 'rvRecord'", RecyclerViewNoScroll.class);
    target.llRecord = Utils.findRequiredViewAsType(source, R.id.llRecord, "field 'llRecord'", LinearLayout.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", MyScrollview.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitySelfDDValue target = this.target;
    // A second unbind call reaches this throw because the first call nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views once unbind has run.
    target.tvNormalTitle = null;
    target.ivBack = null;
    target.rvRecord = null;
    target.llRecord = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.llNoData = null;
  }
}
