/*
 * Binds the fields of SelfVipActivity (title, pager, two lists, bottom image and update row) to
 * views in its layout and sends back-button taps to onViewClicked. unbind clears the fields and
 * removes the listener, and it may be called once per binding.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xs.healthtree.R;
import com.xs.healthtree.View.RecyclerViewNoScroll;

public class SelfVipActivity_ViewBinding implements Unbinder {
  private SelfVipActivity target;

  private View view7f090141;

  @UiThread
  public SelfVipActivity_ViewBinding(SelfVipActivity target) {
    // Searches from the window's decor view, which holds the activity's content once it has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfVipActivity_ViewBinding(final SelfVipActivity target, View source) {
    this.target = target;

    View view;
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
    // Each lookup throws if the id is missing or the view is not of the given class.
    target.vpVip = Utils.findRequiredViewAsType(source, R.id.vpVip, "field 'vpVip'", ViewPager.class);
    target.rvUpdate = Utils.findRequiredViewAsType(source, R.id.rvUpdate, "field 'rvUpdate'", RecyclerViewNoScroll.class);
    target.rvWelfare = Utils.findRequiredViewAsType(source, R.id.rvWelfare, "field 'rvWelfare'", RecyclerViewNoScroll.class);
    target.vBottom = Utils.findRequiredViewAsType(source, R.id.vBottom, "field 'vBottom'", ImageView.class);
    target.llUpdate = Utils.findRequiredViewAsType(source, R.id.llUpdate, "field 'llUpdate'", LinearLayout.class);
    // ivBack is wired only to the click method and never stored on the activity, so unbind has no
    // field to null for it.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view7f090141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfVipActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNormalTitle = null;
    target.vpVip = null;
    target.rvUpdate = null;
    target.rvWelfare = null;
    target.vBottom = null;
    target.llUpdate = null;

    // Detaching the listener releases the activity reference captured by the anonymous listener.
    view7f090141.setOnClickListener(null);
    view7f090141 = null;
  }
}
