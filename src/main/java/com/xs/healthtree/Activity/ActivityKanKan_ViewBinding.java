/*
 * Fills eight view fields of ActivityKanKan from views found by id under a root view, and clears
 * them again in unbind. No click listeners are attached, so the binder only needs to remember the
 * target. Binding must follow layout inflation, because every lookup is required.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.xs.healthtree.R;
import com.xs.healthtree.View.MyScrollview;

public class ActivityKanKan_ViewBinding implements Unbinder {
  private ActivityKanKan target;

  @UiThread
  public ActivityKanKan_ViewBinding(ActivityKanKan target) {
    // Searches from the window's decor view, which holds the activity's content once
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityKanKan_ViewBinding(ActivityKanKan target, View source) {
    this.target = target;

    // rvGetMoney is filled from the view whose id is rlVideo. The quoted text only labels the
    // field in the exception raised if that view is missing or is not a RecyclerView.
    target.rvGetMoney = Utils.findRequiredViewAsType(source, R.id.rlVideo, "field 'rvGetMoney'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.ivBottom = Utils.findRequiredViewAsType(source, R.id.ivBottom, "field 'ivBottom'", ImageView.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", MyScrollview.class);
    target.tvLoadingText = Utils.findRequiredViewAsType(source, R.id.tvLoadingText, "field 'tvLoadingText'", TextView.class);
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityKanKan target = this.target;
    // A second call throws because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the eight fields assigned in the constructor, so the activity keeps no view
    // references after unbinding.
    target.rvGetMoney = null;
    target.swipeToLoadLayout = null;
    target.llNoData = null;
    target.ivBottom = null;
    target.swipe_target = null;
    target.tvLoadingText = null;
    target.tvNormalTitle = null;
    target.ivBack = null;
  }
}
