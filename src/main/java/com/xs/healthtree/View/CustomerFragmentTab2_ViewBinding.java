/*
 * Fills and clears the tvTitle, vSpan and rlAll fields of CustomerFragmentTab2, so its setters can
 * use them after ButterKnife.bind(this).
 */
package com.xs.healthtree.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xs.healthtree.R;

public class CustomerFragmentTab2_ViewBinding implements Unbinder {

  private CustomerFragmentTab2 target;

  @UiThread
  public CustomerFragmentTab2_ViewBinding(CustomerFragmentTab2 target) {
    this(target, target);
  }

  /**
   * The one-argument constructor passes the view itself as source; a missing id throws, and
   * tvTitle and rlAll must match TextView and RelativeLayout.
   */
  @UiThread
  public CustomerFragmentTab2_ViewBinding(CustomerFragmentTab2 target, View source) {
    this.target = target;

    target.cdtTxt = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'cdtTxt'", TextView.class);
    target.cdtView = Utils.findRequiredView(source, R.id.vSpan, "field 'cdtView'");
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rlAll, "field 'rlAll'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a repeated unbind throw instead of nulling the fields twice.
    CustomerFragmentTab2 target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.cdtTxt = null;
    target.cdtView = null;
    target.rlAll = null;
  }
}
