/*
 * Binds ActivityGroupContribute's view fields to views found by id under a root view, and routes
 * clicks on six views to the activity's single onViewClicked handler. The constructor must run
 * after the activity's layout is inflated, because every lookup is required and fails if an id is
 * absent. The binder keeps the target and the clickable views in its own fields. Later, unbind
 * uses them to null the activity's fields and detach each listener. Unbind works once and throws
 * on a second call.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.xs.healthtree.R;
import com.xs.healthtree.View.CustomerFragmentTab;
import com.xs.healthtree.View.MyScrollview;
import com.xs.healthtree.View.RecyclerViewNoScroll;

public class ActivityGroupContribute_ViewBinding implements Unbinder {
  /**
   * Activity being bound. Unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private ActivityGroupContribute target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners. ivBack and llValue2
   * are stored this way but have no matching field on the activity.
   */
  private View tb1;

  private View tb2;

  private View tb3;

  private View ivInvite;

  private View ivBack;

  private View llValue2;

  @UiThread
  public ActivityGroupContribute_ViewBinding(ActivityGroupContribute target) {
    // Uses the window's decor view as the search root, so the activity must already have called
    // setContentView or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityGroupContribute_ViewBinding(final ActivityGroupContribute target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // missing or the view has another type. A layout change therefore shows up at bind time
    // instead of as a later null.
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rvRecord, "field 'rvRecord'", RecyclerViewNoScroll.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", MyScrollview.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.tvNoInfo = Utils.findRequiredViewAsType(source, R.id.tvNoInfo, "field 'tvNoInfo'", TextView.class);
    // Tabs are first found as a plain View, so the same reference can both be cast into the
    // activity's field and kept here for listener removal.
    view = Utils.findRequiredView(source, R.id.tb1, "field 'tb1' and method 'onViewClicked'");
    target.tb1 = Utils.castView(view, R.id.tb1, "field 'tb1'", CustomerFragmentTab.class);
    tb1 = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // dispatched, so a double tap calls onViewClicked once. The activity tells the sources apart
    // by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb2, "field 'tb2' and method 'onViewClicked'");
    target.tb2 = Utils.castView(view, R.id.tb2, "field 'tb2'", CustomerFragmentTab.class);
    tb2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb3, "field 'tb3' and method 'onViewClicked'");
    target.tb3 = Utils.castView(view, R.id.tb3, "field 'tb3'", CustomerFragmentTab.class);
    tb3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlLevel3 = Utils.findRequiredViewAsType(source, R.id.rlLevel3, "field 'rlLevel3'", RelativeLayout.class);
    target.tvGroupAdbean = Utils.findRequiredViewAsType(source, R.id.tvGroupAdbean, "field 'tvGroupAdbean'", TextView.class);
    target.tvGroupNum = Utils.findRequiredViewAsType(source, R.id.tvGroupNum, "field 'tvGroupNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivInvite, "field 'ivInvite' and method 'onViewClicked'");
    target.ivInvite = Utils.castView(view, R.id.ivInvite, "field 'ivInvite'", ImageView.class);
    ivInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tvValue1, "field 'tvValue1'", TextView.class);
    target.tvValue1Txt = Utils.findRequiredViewAsType(source, R.id.tvValue1Txt, "field 'tvValue1Txt'", TextView.class);
    target.tvValue2 = Utils.findRequiredViewAsType(source, R.id.tvValue2, "field 'tvValue2'", TextView.class);
    target.tvValue2Txt = Utils.findRequiredViewAsType(source, R.id.tvValue2Txt, "field 'tvValue2Txt'", TextView.class);
    target.llValue = Utils.findRequiredViewAsType(source, R.id.llValue, "field 'llValue'", LinearLayout.class);
    // ivBack and llValue2 only get click handling, because the activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llValue2, "method 'onViewClicked'");
    llValue2 = view;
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
    ActivityGroupContribute target = this.target;
    // Guards against a double unbind, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field the constructor assigned, so the activity stops referencing the view
    // hierarchy after unbinding.
    target.tvNormalTitle = null;
    target.rvRecord = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.tvNoInfo = null;
    target.tb1 = null;
    target.tb2 = null;
    target.tb3 = null;
    target.rlLevel3 = null;
    target.tvGroupAdbean = null;
    target.tvGroupNum = null;
    target.ivInvite = null;
    target.tvValue1 = null;
    target.tvValue1Txt = null;
    target.tvValue2 = null;
    target.tvValue2Txt = null;
    target.llValue = null;

    // Listeners are removed too because each anonymous listener captures target, and would
    // otherwise keep the activity reachable from the views.
    tb1.setOnClickListener(null);
    tb1 = null;
    tb2.setOnClickListener(null);
    tb2 = null;
    tb3.setOnClickListener(null);
    tb3 = null;
    ivInvite.setOnClickListener(null);
    ivInvite = null;
    ivBack.setOnClickListener(null);
    ivBack = null;
    llValue2.setOnClickListener(null);
    llValue2 = null;
  }
}
