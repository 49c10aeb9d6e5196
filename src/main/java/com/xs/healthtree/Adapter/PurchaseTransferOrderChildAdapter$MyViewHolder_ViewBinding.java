/*
 * Attaches each view field of PurchaseTransferOrderChildAdapter.MyViewHolder to its view in an
 * inflated row, and later detaches them. ButterKnife.bind in that holder's constructor creates
 * this binding, which fills thirteen fields by id. unbind nulls them all. The stored target
 * reference lets a second unbind be detected instead of passing silently.
 */
package com.xs.healthtree.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xs.healthtree.R;

public class PurchaseTransferOrderChildAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. It becomes null once unbind has run, which marks the
   * binding as used up.
   */
  private PurchaseTransferOrderChildAdapter.MyViewHolder target;

  /**
   * Each lookup finds the id inside source and casts the view to the given class. A missing id or
   * a wrong view type makes findRequiredViewAsType throw, with the quoted description naming the
   * field, so the transfer row layout must contain all thirteen ids.
   */
  @UiThread
  public PurchaseTransferOrderChildAdapter$MyViewHolder_ViewBinding(
      PurchaseTransferOrderChildAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tvSum, "field 'tvSum'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    target.tvSingleMoney = Utils.findRequiredViewAsType(source, R.id.tvSingleMoney, "field 'tvSingleMoney'", TextView.class);
    target.tvSumMoney = Utils.findRequiredViewAsType(source, R.id.tvSumMoney, "field 'tvSumMoney'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvCall = Utils.findRequiredViewAsType(source, R.id.tvCall, "field 'tvCall'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvForgiveBuy = Utils.findRequiredViewAsType(source, R.id.tvForgiveBuy, "field 'tvForgiveBuy'", TextView.class);
    target.tvHavePay = Utils.findRequiredViewAsType(source, R.id.tvHavePay, "field 'tvHavePay'", TextView.class);
    target.rlBottomContent = Utils.findRequiredViewAsType(source, R.id.rlBottomContent, "field 'rlBottomContent'", RelativeLayout.class);
    target.rlALL = Utils.findRequiredViewAsType(source, R.id.rlALL, "field 'rlALL'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseTransferOrderChildAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSum = null;
    target.tvNum = null;
    target.tvAccount = null;
    target.tvSingleMoney = null;
    target.tvSumMoney = null;
    target.tvOrderNum = null;
    target.tvTime = null;
    target.tvCall = null;
    target.tvStatus = null;
    target.tvForgiveBuy = null;
    target.tvHavePay = null;
    target.rlBottomContent = null;
    target.rlALL = null;
  }
}
