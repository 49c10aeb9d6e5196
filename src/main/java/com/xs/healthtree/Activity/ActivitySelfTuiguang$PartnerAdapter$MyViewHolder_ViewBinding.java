/*
 * Binds the row views of one partner list item into a view holder's fields and later clears them
 * again. The constructor looks up each of eleven views by id inside the row's root view and casts
 * it to the field's type. unbind drops the holder reference first and then nulls every field, so
 * it may run only once per binding.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xs.healthtree.R;
import com.xs.healthtree.View.roundimage.RoundedImageView;

public class ActivitySelfTuiguang$PartnerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; null afterwards marks the binding as cleared.
   */
  private ActivitySelfTuiguang.PartnerAdapter.MyViewHolder target;

  @UiThread
  public ActivitySelfTuiguang$PartnerAdapter$MyViewHolder_ViewBinding(ActivitySelfTuiguang.PartnerAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent from the row layout or names a view of another
    // type, so a layout change must keep these ids and view types.
    target.rivHead = Utils.findRequiredViewAsType(source, R.id.rivHead, "field 'rivHead'", RoundedImageView.class);
    target.tvVerify = Utils.findRequiredViewAsType(source, R.id.tvVerify, "field 'tvVerify'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tvTel, "field 'tvTel'", TextView.class);
    target.ivQQ = Utils.findRequiredViewAsType(source, R.id.ivQQ, "field 'ivQQ'", ImageView.class);
    target.ivWx = Utils.findRequiredViewAsType(source, R.id.ivWx, "field 'ivWx'", ImageView.class);
    target.ivTel = Utils.findRequiredViewAsType(source, R.id.ivTel, "field 'ivTel'", ImageView.class);
    target.tvPartner = Utils.findRequiredViewAsType(source, R.id.tvPartner, "field 'tvPartner'", TextView.class);
    target.tvPartner2 = Utils.findRequiredViewAsType(source, R.id.tvPartner2, "field 'tvPartner2'", TextView.class);
    target.tvAdBean = Utils.findRequiredViewAsType(source, R.id.tvAdBean, "field 'tvAdBean'", TextView.class);
    target.tvGVV = Utils.findRequiredViewAsType(source, R.id.tvGVV, "field 'tvGVV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitySelfTuiguang.PartnerAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the check above.
    this.target = null;

    target.rivHead = null;
    target.tvVerify = null;
    target.tvName = null;
    target.tvTel = null;
    target.ivQQ = null;
    target.ivWx = null;
    target.ivTel = null;
    target.tvPartner = null;
    target.tvPartner2 = null;
    target.tvAdBean = null;
    target.tvGVV = null;
  }
}
