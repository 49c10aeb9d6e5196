/*
 * Wires the ActivitySelfTuiguang screen. Twelve views go into the activity's fields, and five
 * views (tb1, tb2, tb3, ivBack, ivSearch) get debounced click listeners that pass the clicked view
 * to onViewClicked. Private View fields keep those five views so unbind can detach the listeners
 * after clearing the activity's fields. Construction must happen once, and unbind may follow at
 * most once.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.xs.healthtree.R;
import com.xs.healthtree.View.ClearEditText;
import com.xs.healthtree.View.CustomerFragmentTab;
import com.xs.healthtree.View.MyScrollview;
import com.xs.healthtree.View.RecyclerViewNoScroll;

public class ActivitySelfTuiguang_ViewBinding implements Unbinder {
  private ActivitySelfTuiguang target;

  /**
   * Holds the tb1 view; the next four fields hold tb2, tb3, ivBack and ivSearch in that order and
   * are read only by unbind.
   */
  private View view2131297810;

  private View view2131297811;

  private View view2131297812;

  private View view2131296871;

  private View view2131296935;

  @UiThread
  public ActivitySelfTuiguang_ViewBinding(ActivitySelfTuiguang target) {
    // Searches from the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitySelfTuiguang_ViewBinding(final ActivitySelfTuiguang target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException if the id is absent or the view is not the
    // stated class.
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
    target.tvPartner = Utils.findRequiredViewAsType(source, R.id.tvPartner, "field 'tvPartner'", TextView.class);
    target.tvPartner2 = Utils.findRequiredViewAsType(source, R.id.tvPartner2, "field 'tvPartner2'", TextView.class);
    target.tvPartner3 = Utils.findRequiredViewAsType(source, R.id.tvPartner3, "field 'tvPartner3'", TextView.class);
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rvRecord, "field 'rvRecord'", RecyclerViewNoScroll.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", MyScrollview.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.tvNoInfo = Utils.findRequiredViewAsType(source, R.id.tvNoInfo, "field 'tvNoInfo'", TextView.class);
    // Reused for each view that needs a listener; its value is copied into a private field before
    // the next lookup overwrites it.
    View view;
    // Each tab view is found as View, cast to CustomerFragmentTab for the field, saved for unbind,
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.tb1, "field 'tb1' and method 'onViewClicked'");
    target.tb1 = Utils.castView(view, R.id.tb1, "field 'tb1'", CustomerFragmentTab.class);
    view2131297810 = view;
    // The anonymous listener captures the final target, so it keeps the activity reachable from
    // the view until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb2, "field 'tb2' and method 'onViewClicked'");
    target.tb2 = Utils.castView(view, R.id.tb2, "field 'tb2'", CustomerFragmentTab.class);
    view2131297811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb3, "field 'tb3' and method 'onViewClicked'");
    target.tb3 = Utils.castView(view, R.id.tb3, "field 'tb3'", CustomerFragmentTab.class);
    view2131297812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // edSearch gets a field but no listener in this class.
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.edSearch, "field 'edSearch'", ClearEditText.class);
    // ivBack and ivSearch are looked up only for their clicks; a missing id still throws.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view2131296871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSearch, "method 'onViewClicked'");
    view2131296935 = view;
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
    ActivitySelfTuiguang target = this.target;
    // A second call throws here, since the first nulls this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the twelve fields so the activity stops referencing the views.
    target.tvNormalTitle = null;
    target.tvPartner = null;
    target.tvPartner2 = null;
    target.tvPartner3 = null;
    target.rvRecord = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.tvNoInfo = null;
    target.tb1 = null;
    target.tb2 = null;
    target.tb3 = null;
    target.edSearch = null;

    // Detaches each listener and drops the stored view; every field is non-null because the
    // constructor set all five or threw.
    view2131297810.setOnClickListener(null);
    view2131297810 = null;
    view2131297811.setOnClickListener(null);
    view2131297811 = null;
    view2131297812.setOnClickListener(null);
    view2131297812 = null;
    view2131296871.setOnClickListener(null);
    view2131296871 = null;
    view2131296935.setOnClickListener(null);
    view2131296935 = null;
  }
}
