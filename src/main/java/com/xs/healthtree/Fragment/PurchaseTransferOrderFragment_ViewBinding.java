/*
 * Connects the three view fields of PurchaseTransferOrderFragment to views found by id in its
 * layout and clears them on unbind. ButterKnife.bind in onCreateView fills them, and unbind in
 * onDestroyView empties them.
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

public class PurchaseTransferOrderFragment_ViewBinding implements Unbinder {
  private PurchaseTransferOrderFragment target;

  @UiThread
  public PurchaseTransferOrderFragment_ViewBinding(PurchaseTransferOrderFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rvOrder'", RecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseTransferOrderFragment target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrder = null;
    target.llNoData = null;
    target.swipeToLoadLayout = null;
  }
}
