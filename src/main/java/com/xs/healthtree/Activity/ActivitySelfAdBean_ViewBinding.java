/*
 * Binds an ActivitySelfAdBean's view fields to views found by resource id, and routes clicks on
 * three views to its clickView method. The constructor looks up and type-checks each view, assigns
 * it to the activity, and keeps the three clickable views in its own fields. unbind reverses this:
 * it nulls the activity's fields and detaches the listeners. It must run at most once after
 * construction, because a second call throws.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.xs.healthtree.R;
import com.xs.healthtree.View.MyScrollview;
import com.xs.healthtree.View.RecyclerViewNoScroll;

public class ActivitySelfAdBean_ViewBinding implements Unbinder {
  /**
   * Activity being filled in; it is set to null by unbind, which marks the bindings as cleared.
   */
  private ActivitySelfAdBean target;

  /**
   * Held only so unbind can detach the click listener, since tvBtn is both a field and a click
   * target.
   */
  private View tvBtnView;

  /**
   * ivBack and ivHelp have no activity fields, so these references are the only way unbind can
   * reach their listeners.
   */
  private View ivBackView;

  private View ivHelpView;

  @UiThread
  public ActivitySelfAdBean_ViewBinding(ActivitySelfAdBean target) {
    // Searches from the window's decor view, so the activity's content layout must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitySelfAdBean_ViewBinding(final ActivitySelfAdBean target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or the view has the wrong
    // class; the quoted text names the field in that error.
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
    target.tv1No = Utils.findRequiredViewAsType(source, R.id.tv1No, "field 'tv1No'", TextView.class);
    target.tv2No = Utils.findRequiredViewAsType(source, R.id.tv2No, "field 'tv2No'", TextView.class);
    View view;
    // Looked up once as a plain View and then cast, so the same instance serves as the field and
    // the listener owner.
    view = Utils.findRequiredView(source, R.id.tvBtn, "field 'tvBtn' and method 'clickView'");
    target.tvBtn = Utils.castView(view, R.id.tvBtn, "field 'tvBtn'", TextView.class);
    tvBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, so the single clickView handler can tell tvBtn, ivBack and
        // ivHelp apart.
        target.clickView(p0);
      }
    });
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rvRecord, "field 'rvRecord'", RecyclerViewNoScroll.class);
    target.llRecord = Utils.findRequiredViewAsType(source, R.id.llRecord, "field 'llRecord'", LinearLayout.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", MyScrollview.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.tv3No = Utils.findRequiredViewAsType(source, R.id.tv3No, "field 'tv3No'", TextView.class);
    target.llDDValue = Utils.findRequiredViewAsType(source, R.id.llDDValue, "field 'llDDValue'", LinearLayout.class);
    // Only a click target, so no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'clickView'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivHelp, "method 'clickView'");
    ivHelpView = view;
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
    ActivitySelfAdBean target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from holding views after unbinding.
    target.tvNormalTitle = null;
    target.tv1No = null;
    target.tv2No = null;
    target.tvBtn = null;
    target.rvRecord = null;
    target.llRecord = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.llNoData = null;
    target.tv3No = null;
    target.llDDValue = null;

    // Each anonymous listener captures target, so clearing it drops that reference from the view.
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivHelpView.setOnClickListener(null);
    ivHelpView = null;
  }
}
