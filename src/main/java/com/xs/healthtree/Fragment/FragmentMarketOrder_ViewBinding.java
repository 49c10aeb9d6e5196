/*
 * Connects FragmentMarketOrder's five view fields to views found by id in a layout, and later
 * clears them. The constructor looks up each id in source and assigns it with a type check,
 * failing when a view is missing or of the wrong type. unbind nulls the same fields and can run
 * only once.
 */
package com.xs.healthtree.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.xs.healthtree.R;
import com.xs.healthtree.View.MyScrollview;
import com.xs.healthtree.View.RecyclerViewNoScroll;

public class FragmentMarketOrder_ViewBinding implements Unbinder {
  private FragmentMarketOrder target;

  @UiThread
  public FragmentMarketOrder_ViewBinding(FragmentMarketOrder target, View source) {
    this.target = target;

    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", MyScrollview.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rvOrder, "field 'rvOrder'", RecyclerViewNoScroll.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMarketOrder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind fails at the check above instead of
    // touching the fragment.
    this.target = null;

    target.tvRefresh = null;
    target.llNoData = null;
    target.swipeTarget = null;
    target.rvOrder = null;
    target.swipeToLoadLayout = null;
  }
}
