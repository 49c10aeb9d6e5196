/*
 * Connects PurchaseOrderChildFragment's three view fields to the inflated layout: the constructor
 * looks each one up by id, failing if it is missing or has the wrong type, and unbind sets all
 * three back to null.
 */
package com.xs.healthtree.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.xs.healthtree.R;

public class PurchaseOrderChildFragment_ViewBinding implements Unbinder {
  private PurchaseOrderChildFragment target;

  @UiThread
  public PurchaseOrderChildFragment_ViewBinding(PurchaseOrderChildFragment target, View source) {
    this.target = target;

    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rvOrder'", RecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseOrderChildFragment target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrder = null;
    target.llNoData = null;
    target.swipeToLoadLayout = null;
  }
}
