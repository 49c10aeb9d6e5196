/*
 * Assigns PurchaseTransferOrderActivity's header title, right-hand text, tab strip and pager from
 * a root view, and wires the right-hand text and the back icon to clickView with debouncing
 * listeners. The ids are those of the shared purchase order layout that the activity inflates.
 * unbind nulls the fields, detaches both listeners and rejects a second call.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xs.healthtree.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PurchaseTransferOrderActivity_ViewBinding implements Unbinder {
  private PurchaseTransferOrderActivity target;

  private View tvRightTextView;

  private View ivBackView;

  @UiThread
  public PurchaseTransferOrderActivity_ViewBinding(PurchaseTransferOrderActivity target) {
    // Uses the decor view, so lookups span the whole window once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PurchaseTransferOrderActivity_ViewBinding(final PurchaseTransferOrderActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
    // One lookup serves both the field and the click listener; an absent id throws with this
    // description.
    view = Utils.findRequiredView(source, R.id.tvRightText, "field 'tvRightText' and method 'clickView'");
    target.tvRightText = Utils.castView(view, R.id.tvRightText, "field 'tvRightText'", TextView.class);
    tvRightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The back icon has no activity field, only the click handler, so just the view is kept, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'clickView'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseTransferOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a later unbind sees null and throws.
    this.target = null;

    target.tvNormalTitle = null;
    target.tvRightText = null;
    target.magicIndicator = null;
    target.viewPager = null;

    // Removing the listeners drops the views' hold on the activity captured in the anonymous
    // listeners.
    tvRightTextView.setOnClickListener(null);
    tvRightTextView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
