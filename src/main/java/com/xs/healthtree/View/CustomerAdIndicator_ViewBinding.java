/*
 * Fills and clears the two bound view fields of CustomerAdIndicator by id, which
 * ButterKnife.bind(this, this) in that class relies on.
 */
package com.xs.healthtree.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xs.healthtree.R;

public class CustomerAdIndicator_ViewBinding implements Unbinder {

  private CustomerAdIndicator target;

  @UiThread
  public CustomerAdIndicator_ViewBinding(CustomerAdIndicator target) {
    this(target, target);
  }

  /**
   * Views are looked up under source; a missing id throws, and rlvIndicator must be a
   * RelativeLayout.
   */
  @UiThread
  public CustomerAdIndicator_ViewBinding(CustomerAdIndicator target, View source) {
    this.target = target;

    target.vIndicator = Utils.findRequiredView(source, R.id.vIndicator, "field 'vIndicator'");
    target.rlvIndicator = Utils.findRequiredViewAsType(source, R.id.rlvIndicator, "field 'rlvIndicator'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerAdIndicator target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.vIndicator = null;
    target.rlvIndicator = null;
  }
}
