/*
 * Binds the views of ActivityMaiMaiJD to its fields: the constructor looks up each id in the given
 * root view and assigns it to the matching field, and unbind clears them again. ButterKnife.bind
 * in onCreate uses it after setContentView.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.xs.healthtree.R;
import com.xs.healthtree.View.MyScrollview;
import com.xs.healthtree.View.RecyclerViewNoScroll;

public class ActivityMaiMaiJD_ViewBinding implements Unbinder {
  private ActivityMaiMaiJD target;

  @UiThread
  public ActivityMaiMaiJD_ViewBinding(ActivityMaiMaiJD target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMaiMaiJD_ViewBinding(ActivityMaiMaiJD target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in the given description, if the id is
    // missing or the view has another type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rvProduct, "field 'rvProduct'", RecyclerViewNoScroll.class);
    target.tvLoadingText = Utils.findRequiredViewAsType(source, R.id.tvLoadingText, "field 'tvLoadingText'", TextView.class);
    // The field name differs from the id it is bound from.
    target.svProduct = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'svProduct'", MyScrollview.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.svMenu = Utils.findRequiredViewAsType(source, R.id.svMenu, "field 'svMenu'", HorizontalScrollView.class);
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.llMenu, "field 'llMenu'", LinearLayout.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rlSearch, "field 'rlSearch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMaiMaiJD target = this.target;
    // A second unbind throws; the target is cleared before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.rvProduct = null;
    target.tvLoadingText = null;
    target.svProduct = null;
    target.llNoData = null;
    target.svMenu = null;
    target.llMenu = null;
    target.tvRefresh = null;
    target.swipeToLoadLayout = null;
    target.rlSearch = null;
  }
}
