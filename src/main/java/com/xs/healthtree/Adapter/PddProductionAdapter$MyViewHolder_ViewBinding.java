/*
 * Connects a PddProductionAdapter.MyViewHolder to the child views of one item view, and clears
 * that link again. The constructor looks up ten children by resource id and expected class, and
 * writes each one straight into the holder's package-visible fields. unbind drops the holder
 * reference and nulls the same ten fields. Because the reference is cleared, each binding can be
 * undone only once.
 */
package com.xs.healthtree.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xs.healthtree.R;
import com.xs.healthtree.View.roundimage.RoundedImageView;

public class PddProductionAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields this binding fills. It becomes null after unbind, which is how a
   * repeated unbind is detected.
   */
  private PddProductionAdapter.MyViewHolder target;

  @UiThread
  public PddProductionAdapter$MyViewHolder_ViewBinding(PddProductionAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from source or the view is not of the given
    // class, and the quoted field name goes into that error. Each declared class must therefore
    // match the item layout, for example FrameLayout for llAll.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tvCouponMoney, "field 'tvCouponMoney'", TextView.class);
    target.tvBuyCount = Utils.findRequiredViewAsType(source, R.id.tvBuyCount, "field 'tvBuyCount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvDisPrice = Utils.findRequiredViewAsType(source, R.id.tvDisPrice, "field 'tvDisPrice'", TextView.class);
    target.tvFeedBack = Utils.findRequiredViewAsType(source, R.id.tvFeedBack, "field 'tvFeedBack'", TextView.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.ivGoods, "field 'ivGoods'", RoundedImageView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.llAll, "field 'llAll'", FrameLayout.class);
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.llCoupon, "field 'llCoupon'", LinearLayout.class);
    target.tvSecKill = Utils.findRequiredViewAsType(source, R.id.tvSecKill, "field 'tvSecKill'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PddProductionAdapter.MyViewHolder target = this.target;
    // A second unbind on the same binding throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the holder stays reachable only through the
    // local variable while its views are released.
    this.target = null;

    target.tvTitle = null;
    target.tvCouponMoney = null;
    target.tvBuyCount = null;
    target.tvPrice = null;
    target.tvDisPrice = null;
    target.tvFeedBack = null;
    target.ivGoods = null;
    target.llAll = null;
    target.llCoupon = null;
    target.tvSecKill = null;
  }
}
