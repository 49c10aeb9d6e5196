/*
 * Connects the fragment's view fields to the inflated layout. The constructor looks up each id in
 * source and casts it; findRequiredViewAsType throws if a view is missing or has a different type.
 * unbind nulls the fields and the target and may run only once, because a second call finds target
 * already null and throws IllegalStateException. The id swipe_target is what fills svProduct.
 */
package com.xs.healthtree.Fragment.ExchangeStore;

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

public class FragmentExchangeStore_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; it also marks whether the bindings are still
   * active.
   */
  private FragmentExchangeStore target;

  @UiThread
  public FragmentExchangeStore_ViewBinding(FragmentExchangeStore target, View source) {
    this.target = target;

    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rvProduct, "field 'rvProduct'", RecyclerViewNoScroll.class);
    target.tvLoadingText = Utils.findRequiredViewAsType(source, R.id.tvLoadingText, "field 'tvLoadingText'", TextView.class);
    // The layout id swipe_target, not a name matching the field, supplies the scroll view.
    target.svProduct = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'svProduct'", MyScrollview.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentExchangeStore target = this.target;
    // Reading target into a local first lets the fields be cleared after this.target has been
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProduct = null;
    target.tvLoadingText = null;
    target.svProduct = null;
    target.llNoData = null;
    target.tvRefresh = null;
    target.swipeToLoadLayout = null;
  }
}
