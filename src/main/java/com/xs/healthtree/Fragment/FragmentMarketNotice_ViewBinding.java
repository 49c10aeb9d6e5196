/*
 * Fills five of FragmentMarketNotice's fields from its root view: a RecyclerView, a
 * SwipeToLoadLayout, an empty-state layout, a loading text view and a MyScrollview. The
 * constructor throws if an id is missing or a view has another type. unbind nulls the same five
 * fields. It may run only once, because target is cleared first and a repeat call throws.
 */
package com.xs.healthtree.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.xs.healthtree.R;
import com.xs.healthtree.View.MyScrollview;

public class FragmentMarketNotice_ViewBinding implements Unbinder {
  private FragmentMarketNotice target;

  @UiThread
  public FragmentMarketNotice_ViewBinding(FragmentMarketNotice target, View source) {
    this.target = target;

    target.rvNotice = Utils.findRequiredViewAsType(source, R.id.rvNotice, "field 'rvNotice'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.tvLoadingText = Utils.findRequiredViewAsType(source, R.id.tvLoadingText, "field 'tvLoadingText'", TextView.class);
    // svNotice is bound to the swipe_target id, not one matching its own name, so the MyScrollview
    // in the layout must carry that id.
    target.svNotice = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'svNotice'", MyScrollview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMarketNotice target = this.target;
    // A null target means unbind already ran, so the fields are not touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNotice = null;
    target.swipeToLoadLayout = null;
    target.llNoData = null;
    target.tvLoadingText = null;
    target.svNotice = null;
  }
}
