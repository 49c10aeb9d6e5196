/*
 * Connects the activity's annotated view fields to views in its layout by id and clears them again
 * on unbind. The one-argument constructor searches the window's decor view, and each lookup fails
 * if a view is missing or has another type. unbind works once per binding.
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

public class ActivityMaiMaiPDD_ViewBinding implements Unbinder {
  private ActivityMaiMaiPDD target;

  @UiThread
  public ActivityMaiMaiPDD_ViewBinding(ActivityMaiMaiPDD target) {
    // Uses the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMaiMaiPDD_ViewBinding(ActivityMaiMaiPDD target, View source) {
    this.target = target;

    // The string names the field in the error raised when the id is absent or the view has a
    // different class.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rvProduct, "field 'rvProduct'", RecyclerViewNoScroll.class);
    target.tvLoadingText = Utils.findRequiredViewAsType(source, R.id.tvLoadingText, "field 'tvLoadingText'", TextView.class);
    // svProduct is bound to the swipe_target id, not an id matching its own name.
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
    ActivityMaiMaiPDD target = this.target;
    // A second unbind call throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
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
