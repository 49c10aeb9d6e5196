/*
 * Connects each view field of MainSecKillAdapter2.MyViewHolder, including the rebate and coupon
 * containers, to the matching view in an inflated item layout, and clears them on unbind. All
 * lookups run in the constructor, so a missing id or a view of the wrong type fails at bind time,
 * not later during use. Unbind is allowed once per instance.
 */
package com.xs.healthtree.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xs.healthtree.R;
import com.xs.healthtree.View.roundimage.RoundedImageView;

public class MainSecKillAdapter2$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it is nulled by unbind and checked there to reject a repeated call.
   */
  private MainSecKillAdapter2.MyViewHolder target;

  @UiThread
  public MainSecKillAdapter2$MyViewHolder_ViewBinding(MainSecKillAdapter2.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id under source to exist with the stated class, and the quoted
    // field name appears in the exception when it does not.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tvCouponMoney, "field 'tvCouponMoney'", TextView.class);
    target.tvBuyCount = Utils.findRequiredViewAsType(source, R.id.tvBuyCount, "field 'tvBuyCount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvDisPrice = Utils.findRequiredViewAsType(source, R.id.tvDisPrice, "field 'tvDisPrice'", TextView.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.ivGoods, "field 'ivGoods'", RoundedImageView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.llAll, "field 'llAll'", LinearLayout.class);
    target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rlCoupon, "field 'rlCoupon'", RelativeLayout.class);
    target.tvBackMoney = Utils.findRequiredViewAsType(source, R.id.tvBackMoney, "field 'tvBackMoney'", TextView.class);
    target.llBackMoney = Utils.findRequiredViewAsType(source, R.id.llBackMoney, "field 'llBackMoney'", LinearLayout.class);
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.llCoupon, "field 'llCoupon'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainSecKillAdapter2.MyViewHolder target = this.target;
    // A repeated unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is set back to null here, so the holder keeps no
    // view references.
    target.tvTitle = null;
    target.tvCouponMoney = null;
    target.tvBuyCount = null;
    target.tvPrice = null;
    target.tvDisPrice = null;
    target.ivGoods = null;
    target.llAll = null;
    target.rlCoupon = null;
    target.tvBackMoney = null;
    target.llBackMoney = null;
    target.llCoupon = null;
  }
}
