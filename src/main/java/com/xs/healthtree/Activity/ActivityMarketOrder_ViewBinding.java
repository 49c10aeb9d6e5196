/*
 * Connects ActivityMarketOrder to its layout. The title, both headers and the pager are found by
 * id and assigned to the activity. Clicks on the two headers and the back button go to clickView
 * through debouncing listeners. The three clickable views are kept here so unbind can remove their
 * listeners after clearing the activity's fields.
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

public class ActivityMarketOrder_ViewBinding implements Unbinder {
  private ActivityMarketOrder target;

  private View tvGoingView;

  private View tvDoneView;

  private View ivBackView;

  @UiThread
  public ActivityMarketOrder_ViewBinding(ActivityMarketOrder target) {
    // Uses the window's decor view, so the activity must have set its content view first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMarketOrder_ViewBinding(final ActivityMarketOrder target, View source) {
    this.target = target;

    View view;
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
    // Required lookups throw if the id is missing or the view has another type, so renaming an id
    // in the layout fails at bind time.
    view = Utils.findRequiredView(source, R.id.tvGoing, "field 'tvGoing' and method 'clickView'");
    target.tvGoing = Utils.castView(view, R.id.tvGoing, "field 'tvGoing'", TextView.class);
    tvGoingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDone, "field 'tvDone' and method 'clickView'");
    target.tvDone = Utils.castView(view, R.id.tvDone, "field 'tvDone'", TextView.class);
    tvDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    // The back button has no field in the activity. It is kept here only so its listener can be
    // detached later.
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
    ActivityMarketOrder target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNormalTitle = null;
    target.tvGoing = null;
    target.tvDone = null;
    target.viewPager = null;

    // Listeners are detached through the stored views before those fields are nulled, since the
    // fields are the only path to the views.
    tvGoingView.setOnClickListener(null);
    tvGoingView = null;
    tvDoneView.setOnClickListener(null);
    tvDoneView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
