/*
 * Looks up each view of a goods-list row by resource id and stores it in the matching holder
 * field, then clears those fields again on unbind. The constructor runs on the UI thread and needs
 * a row that contains all seven ids.
 */
package com.xs.healthtree.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xs.healthtree.R;

public class TreeGoodsRecyclerViewAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private TreeGoodsRecyclerViewAdapter.MyViewHolder target;

  @UiThread
  public TreeGoodsRecyclerViewAdapter$MyViewHolder_ViewBinding(
      TreeGoodsRecyclerViewAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing from the row or the view
    // is not of the given class. A layout edit that drops or retypes a view therefore fails here,
    // when the row is created.
    target.tvExchange = Utils.findRequiredViewAsType(source, R.id.tvExchange, "field 'tvExchange'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tvSize, "field 'tvSize'", TextView.class);
    target.tvFruit = Utils.findRequiredViewAsType(source, R.id.tvFruit, "field 'tvFruit'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.ivGoods, "field 'ivGoods'", ImageView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.llAll, "field 'llAll'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TreeGoodsRecyclerViewAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a second unbind call hits the null check
    // above and throws.
    this.target = null;

    target.tvExchange = null;
    target.tvTitle = null;
    target.tvSize = null;
    target.tvFruit = null;
    target.tvMoney = null;
    target.ivGoods = null;
    target.llAll = null;
  }
}
