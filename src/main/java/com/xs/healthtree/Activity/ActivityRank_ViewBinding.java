/*
 * Binds the ranking screen's views into fields of ActivityRank and routes taps on two back
 * controls and three top-place containers to the activity's clickView. The three top places each
 * get an avatar, a name field and a count field. Field lookups run first and listener wiring runs
 * after, all searched under one root view. unbind reverses everything in the same order and throws
 * if it is called twice.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.xs.healthtree.View.roundimage.RoundedImageView;

public class ActivityRank_ViewBinding implements Unbinder {
  private ActivityRank target;

  /**
   * None of the five clickable views is also a field on the target. These references are the only
   * way unbind can reach them to clear their listeners.
   */
  private View ivBackView;

  private View ivBack2View;

  private View ll1stView;

  private View ll2ndView;

  private View ll3rdView;

  @UiThread
  public ActivityRank_ViewBinding(ActivityRank target) {
    // The window's decor view serves as the root, so this binding requires the content view to be
    // set first, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityRank_ViewBinding(final ActivityRank target, View source) {
    this.target = target;

    View view;
    // A missing id or a mismatched type throws at the first failing lookup. Fields assigned before
    // that point remain set on the target.
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
    target.head2nd = Utils.findRequiredViewAsType(source, R.id.head2nd, "field 'head2nd'", RoundedImageView.class);
    target.tvName2nd = Utils.findRequiredViewAsType(source, R.id.tvName2nd, "field 'tvName2nd'", TextView.class);
    target.tvCount2nd = Utils.findRequiredViewAsType(source, R.id.tvCount2nd, "field 'tvCount2nd'", TextView.class);
    target.head1st = Utils.findRequiredViewAsType(source, R.id.head1st, "field 'head1st'", RoundedImageView.class);
    target.tvName1st = Utils.findRequiredViewAsType(source, R.id.tvName1st, "field 'tvName1st'", TextView.class);
    target.tvCount1st = Utils.findRequiredViewAsType(source, R.id.tvCount1st, "field 'tvCount1st'", TextView.class);
    target.head3rd = Utils.findRequiredViewAsType(source, R.id.head3rd, "field 'head3rd'", RoundedImageView.class);
    target.tvName3rd = Utils.findRequiredViewAsType(source, R.id.tvName3rd, "field 'tvName3rd'", TextView.class);
    target.tvCount3rd = Utils.findRequiredViewAsType(source, R.id.tvCount3rd, "field 'tvCount3rd'", TextView.class);
    target.rvRank = Utils.findRequiredViewAsType(source, R.id.rvRank, "field 'rvRank'", RecyclerViewNoScroll.class);
    // The layout id swipe_target differs from the field name swipeTarget. The description string
    // names the field, and it appears only in error messages.
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", MyScrollview.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tvEnd, "field 'tvEnd'", TextView.class);
    target.llRankTitle = Utils.findRequiredViewAsType(source, R.id.llRankTitle, "field 'llRankTitle'", LinearLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.rlTitle2 = Utils.findRequiredViewAsType(source, R.id.rlTitle2, "field 'rlTitle2'", RelativeLayout.class);
    target.rlTopRank = Utils.findRequiredViewAsType(source, R.id.rlTopRank, "field 'rlTopRank'", RelativeLayout.class);
    // ivBack and ivBack2 both route to clickView. clickView receives whichever view was tapped and
    // must tell the two apart by that view.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'clickView'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack2, "method 'clickView'");
    ivBack2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // ll1st, ll2nd and ll3rd share one handler. Because the tapped view is passed as p0, clickView
    // can map each tap to its place.
    view = Utils.findRequiredView(source, R.id.ll1st, "method 'clickView'");
    ll1stView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll2nd, "method 'clickView'");
    ll2ndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll3rd, "method 'clickView'");
    ll3rdView = view;
    // The debouncing base drops a repeat tap that arrives before the earlier one has been handled,
    // which prevents double dispatch to clickView.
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
    ActivityRank target = this.target;
    // Clearing this.target immediately afterwards means any repeated unbind call ends in this
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once unbind returns, these fields read as null. The activity must not use them after
    // bindings are cleared.
    target.tvNormalTitle = null;
    target.head2nd = null;
    target.tvName2nd = null;
    target.tvCount2nd = null;
    target.head1st = null;
    target.tvName1st = null;
    target.tvCount1st = null;
    target.head3rd = null;
    target.tvName3rd = null;
    target.tvCount3rd = null;
    target.rvRank = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.tvEnd = null;
    target.llRankTitle = null;
    target.llNoData = null;
    target.rlTitle = null;
    target.rlTitle2 = null;
    target.rlTopRank = null;

    // Removing the listeners drops the anonymous objects that capture target, so none of these
    // five views keeps the activity reachable afterwards.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivBack2View.setOnClickListener(null);
    ivBack2View = null;
    ll1stView.setOnClickListener(null);
    ll1stView = null;
    ll2ndView.setOnClickListener(null);
    ll2ndView = null;
    ll3rdView.setOnClickListener(null);
    ll3rdView = null;
  }
}
