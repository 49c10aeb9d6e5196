/*
 * Connects a PddProductionAdapter2.MyViewHolder to the child views of an item_production2 item,
 * and clears that link again. The constructor finds eleven children by id and expected class and
 * stores each into the holder's matching field. unbind releases the holder and nulls those fields,
 * and a second call throws. The classes differ from the other holder's binding: llAll is a
 * LinearLayout, and the layout must also contain rlCoupon as a RelativeLayout.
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

public class PddProductionAdapter2$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. Its null state is the only record that unbinding
   * already happened.
   */
  private PddProductionAdapter2.MyViewHolder target;

  @UiThread
  public PddProductionAdapter2$MyViewHolder_ViewBinding(PddProductionAdapter2.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another class. The
    // quoted field name identifies the failing field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvCouponMoney = Utils.findRequiredViewAsType(source, R.id.tvCouponMoney, "field 'tvCouponMoney'", TextView.class);
    target.tvBuyCount = Utils.findRequiredViewAsType(source, R.id.tvBuyCount, "field 'tvBuyCount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvDisPrice = Utils.findRequiredViewAsType(source, R.id.tvDisPrice, "field 'tvDisPrice'", TextView.class);
    target.ivGoods = Utils.findRequiredViewAsType(source, R.id.ivGoods, "field 'ivGoods'", RoundedImageView.class);
    target.llAll = Utils.findRequiredViewAsType(source, R.id.llAll, "field 'llAll'", LinearLayout.class);
    // rlCoupon and llCoupon are looked up separately, so the layout needs both ids even though
    // they are distinct containers.
    target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rlCoupon, "field 'rlCoupon'", RelativeLayout.class);
    target.tvBackMoney = Utils.findRequiredViewAsType(source, R.id.tvBackMoney, "field 'tvBackMoney'", TextView.class);
    target.llBackMoney = Utils.findRequiredViewAsType(source, R.id.llBackMoney, "field 'llBackMoney'", LinearLayout.class);
    target.llCoupon = Utils.findRequiredViewAsType(source, R.id.llCoupon, "field 'llCoupon'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PddProductionAdapter2.MyViewHolder target = this.target;
    // Guards against unbinding twice. Once target is null, this binding has no holder left to
    // clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
