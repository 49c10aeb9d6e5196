/*
 * Fills and clears the cdt_txt, cdt_view and cdt_ll fields of CustomerFragmentTab, which its XML
 * styling and setters depend on after ButterKnife.bind(this).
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

public class CustomerFragmentTab_ViewBinding implements Unbinder {

  private CustomerFragmentTab target;

  @UiThread
  public CustomerFragmentTab_ViewBinding(CustomerFragmentTab target) {
    this(target, target);
  }

  /**
   * Each lookup searches source; a missing id throws, and cdt_txt and cdt_ll must be a TextView
   * and a RelativeLayout or the typed lookup fails.
   */
  @UiThread
  public CustomerFragmentTab_ViewBinding(CustomerFragmentTab target, View source) {
    this.target = target;

    target.cdtTxt = Utils.findRequiredViewAsType(source, R.id.cdt_txt, "field 'cdtTxt'", TextView.class);
    target.cdtView = Utils.findRequiredView(source, R.id.cdt_view, "field 'cdtView'");
    target.cdtLl = Utils.findRequiredViewAsType(source, R.id.cdt_ll, "field 'cdtLl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Once target has been nulled, any further unbind throws IllegalStateException.
    CustomerFragmentTab target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.cdtTxt = null;
    target.cdtView = null;
    target.cdtLl = null;
  }
}
