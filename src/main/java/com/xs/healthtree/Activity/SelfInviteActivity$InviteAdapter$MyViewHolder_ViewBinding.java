/*
 * Binds the nine row views of one invite list item into a
 * SelfInviteActivity.InviteAdapter.MyViewHolder and clears them again. The holder's constructor
 * creates this binding with the inflated item view as source. unbind nulls every field once and
 * throws on a second call.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xs.healthtree.R;
import com.xs.healthtree.View.roundimage.RoundedImageView;

public class SelfInviteActivity$InviteAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SelfInviteActivity.InviteAdapter.MyViewHolder target;

  /**
   * There is no one-argument form here: a view holder has no window, so the caller must pass the
   * item view.
   */
  @UiThread
  public SelfInviteActivity$InviteAdapter$MyViewHolder_ViewBinding(SelfInviteActivity.InviteAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the item layout or the view has another type,
    // so item_self_invite must hold all nine ids.
    target.riHead = Utils.findRequiredViewAsType(source, R.id.riHead, "field 'riHead'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tvCoin, "field 'tvCoin'", TextView.class);
    target.tvContributor = Utils.findRequiredViewAsType(source, R.id.tvContributor, "field 'tvContributor'", TextView.class);
    target.tvCoinContributor = Utils.findRequiredViewAsType(source, R.id.tvCoinContributor, "field 'tvCoinContributor'", TextView.class);
    target.llContributor = Utils.findRequiredViewAsType(source, R.id.llContributor, "field 'llContributor'", LinearLayout.class);
    target.tvCoinToday = Utils.findRequiredViewAsType(source, R.id.tvCoinToday, "field 'tvCoinToday'", TextView.class);
    target.tvCoinContributorToday = Utils.findRequiredViewAsType(source, R.id.tvCoinContributorToday, "field 'tvCoinContributorToday'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfInviteActivity.InviteAdapter.MyViewHolder target = this.target;
    // A null target means unbind already ran for this holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.riHead = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvCoin = null;
    target.tvContributor = null;
    target.tvCoinContributor = null;
    target.llContributor = null;
    target.tvCoinToday = null;
    target.tvCoinContributorToday = null;
  }
}
