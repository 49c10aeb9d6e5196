/*
 * Connects each view field of MainSecKillAdapter.MyViewHolder to the matching view in an inflated
 * item layout, and clears them again on unbind. The constructor does every lookup at once, so
 * binding fails immediately if any view is missing or has another type. Each instance may be
 * unbound only once.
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

public class MainSecKillAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null so that a second call can be detected.
   */
  private MainSecKillAdapter.MyViewHolder target;

  @UiThread
  public MainSecKillAdapter$MyViewHolder_ViewBinding(MainSecKillAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the id to exist under source with the given class, and the quoted field
    // name goes into the exception message when it does not.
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
    MainSecKillAdapter.MyViewHolder target = this.target;
    // A second unbind throws instead of doing nothing, because the first one already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the views it was bound to.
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
