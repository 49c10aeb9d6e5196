/*
 * Wires the detail list screen's seven views into its fields and releases them again. The
 * one-argument constructor searches the window's decor view, so it must run after the content view
 * is set. The two-argument constructor searches whatever view it is given. unbind nulls every
 * field and may run only once.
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

public class ActivityGroupContributeDetailList_ViewBinding implements Unbinder {
  private ActivityGroupContributeDetailList target;

  @UiThread public ActivityGroupContributeDetailList_ViewBinding(ActivityGroupContributeDetailList target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public ActivityGroupContributeDetailList_ViewBinding(ActivityGroupContributeDetailList target, View source) {
    this.target = target;

    // Each required lookup fails at once if the id is absent from the layout or if the view is not
    // of the field's class.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rvRecord, "field 'rvRecord'", RecyclerViewNoScroll.class);
    target.llRecord = Utils.findRequiredViewAsType(source, R.id.llRecord, "field 'llRecord'", LinearLayout.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", MyScrollview.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
  }

  @CallSuper @Override public void unbind() {
    ActivityGroupContributeDetailList target = this.target;
    // target is cleared before the fields are nulled, so a second call throws instead of releasing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvNormalTitle = null;
    target.rvRecord = null;
    target.llRecord = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.llNoData = null;
  }
}
