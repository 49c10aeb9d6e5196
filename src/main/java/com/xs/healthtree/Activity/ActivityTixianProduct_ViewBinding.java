/*
 * Wires an activity's views for ButterKnife. The constructor looks up each required view by id,
 * stores it in the activity's field, and routes clicks on tvTixian and ivBack to target.clickView
 * through DebouncingOnClickListener, which drops rapid repeat clicks. unbind clears those fields
 * and removes both listeners, and a second call throws.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.xs.healthtree.R;
import com.xs.healthtree.View.MyScrollview;
import com.xs.healthtree.View.RecyclerViewNoScroll;

public class ActivityTixianProduct_ViewBinding implements Unbinder {
  private ActivityTixianProduct target;

  /**
   * Kept so unbind can remove the click listener; ivBack has no field on the activity, so
   * ivBackView is the only reference to it.
   */
  private View tvTixianView;

  private View ivBackView;

  @UiThread
  public ActivityTixianProduct_ViewBinding(ActivityTixianProduct target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout, which
    // must already be set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityTixianProduct_ViewBinding(final ActivityTixianProduct target, View source) {
    this.target = target;

    View view;
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
    target.tvWxName = Utils.findRequiredViewAsType(source, R.id.tvWxName, "field 'tvWxName'", TextView.class);
    target.rlTixianWay = Utils.findRequiredViewAsType(source, R.id.rlTixianWay, "field 'rlTixianWay'", RelativeLayout.class);
    target.rvMoney = Utils.findRequiredViewAsType(source, R.id.rvMoney, "field 'rvMoney'", RecyclerViewNoScroll.class);
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rvRecord, "field 'rvRecord'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // Looked up as a plain View first because it serves both as a field and as a click source; the
    // description names both in case the id is missing.
    view = Utils.findRequiredView(source, R.id.tvTixian, "field 'tvTixian' and method 'clickView'");
    target.tvTixian = Utils.castView(view, R.id.tvTixian, "field 'tvTixian'", TextView.class);
    tvTixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.tvNoInfo = Utils.findRequiredViewAsType(source, R.id.tvNoInfo, "field 'tvNoInfo'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.llInfo, "field 'llInfo'", LinearLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvMoneyGot = Utils.findRequiredViewAsType(source, R.id.tvMoneyGot, "field 'tvMoneyGot'", TextView.class);
    target.tvMoneyWait = Utils.findRequiredViewAsType(source, R.id.tvMoneyWait, "field 'tvMoneyWait'", TextView.class);
    target.tvMoneyDate = Utils.findRequiredViewAsType(source, R.id.tvMoneyDate, "field 'tvMoneyDate'", TextView.class);
    // The id here is swipe_target, not swipeTarget, and it must be a MyScrollview or the cast
    // fails.
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", MyScrollview.class);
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
    ActivityTixianProduct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNormalTitle = null;
    target.tvWxName = null;
    target.rlTixianWay = null;
    target.rvMoney = null;
    target.rvRecord = null;
    target.swipeToLoadLayout = null;
    target.tvTixian = null;
    target.tvNoInfo = null;
    target.llInfo = null;
    target.tvMoney = null;
    target.tvMoneyGot = null;
    target.tvMoneyWait = null;
    target.tvMoneyDate = null;
    target.swipeTarget = null;

    // Listeners are removed as well as the fields nulled, so the views no longer call back into
    // the released activity.
    tvTixianView.setOnClickListener(null);
    tvTixianView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
