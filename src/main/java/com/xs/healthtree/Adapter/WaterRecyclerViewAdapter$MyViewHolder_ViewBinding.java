/*
 * Finds the single image view of a task row and stores it in the holder, and clears it on unbind.
 * A second unbind throws IllegalStateException because target is already null.
 */
package com.xs.healthtree.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xs.healthtree.R;

public class WaterRecyclerViewAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private WaterRecyclerViewAdapter.MyViewHolder target;

  @UiThread
  public WaterRecyclerViewAdapter$MyViewHolder_ViewBinding(WaterRecyclerViewAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no ivSrc or if that view is not an ImageView.
    target.ivSrc = Utils.findRequiredViewAsType(source, R.id.ivSrc, "field 'ivSrc'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaterRecyclerViewAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSrc = null;
  }
}
