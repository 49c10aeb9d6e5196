/*
 * Connects ActivityMaiMaiSearch's view fields to the views in its layout and clears them again.
 * The one-argument constructor looks views up under the window's decor view; the two-argument one
 * takes any root view. unbind nulls every field it set and may be called only once per binding.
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
import com.xs.healthtree.View.ClearEditText;
import com.xs.healthtree.View.MyScrollview;
import com.xs.healthtree.View.RecyclerViewNoScroll;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ActivityMaiMaiSearch_ViewBinding implements Unbinder {
  private ActivityMaiMaiSearch target;

  @UiThread
  public ActivityMaiMaiSearch_ViewBinding(ActivityMaiMaiSearch target) {
    // Uses the whole window as the search root, so this constructor only works after
    // setContentView has installed the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMaiMaiSearch_ViewBinding(ActivityMaiMaiSearch target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or wrong view type fails here with a message naming
    // the field, rather than as a later null pointer.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.hotWords = Utils.findRequiredViewAsType(source, R.id.hotWords, "field 'hotWords'", TagFlowLayout.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rvProduct, "field 'rvProduct'", RecyclerViewNoScroll.class);
    // The scroll view is bound from the id swipe_target, not from an id matching its field name.
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", MyScrollview.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.tvLoadingText = Utils.findRequiredViewAsType(source, R.id.tvLoadingText, "field 'tvLoadingText'", TextView.class);
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.edSearch, "field 'edSearch'", ClearEditText.class);
    target.llHotWord = Utils.findRequiredViewAsType(source, R.id.llHotWord, "field 'llHotWord'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMaiMaiSearch target = this.target;
    // A second unbind call fails because target was already cleared; this guards against double
    // teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity keeping references to views after the binding is
    // released.
    target.ivBack = null;
    target.hotWords = null;
    target.rvProduct = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.llNoData = null;
    target.tvSearch = null;
    target.tvLoadingText = null;
    target.edSearch = null;
    target.llHotWord = null;
  }
}
