/*
 * Fills the three view fields of an adapter row holder from the row's inflated view, and clears
 * them again on unbind, so the holder's code can use ivIcon, tvBtn and rlAll directly.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xs.healthtree.R;

public class ActivityTixianOMA$BtnAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ActivityTixianOMA.BtnAdapter.MyViewHolder target;

  @UiThread
  public ActivityTixianOMA$BtnAdapter$MyViewHolder_ViewBinding(
      ActivityTixianOMA.BtnAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or has another view type, and
    // the quoted field name goes into that error.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tvBtn, "field 'tvBtn'", TextView.class);
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rlAll, "field 'rlAll'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityTixianOMA.BtnAdapter.MyViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvBtn = null;
    target.rlAll = null;
  }
}
