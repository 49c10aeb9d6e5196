/*
 * Binds the coin record screen's views from its layout into fields of ActivityProductCoinRecord
 * and sends taps on six views to the activity's single clickView method, and unbind undoes both.
 * The constructor looks up each id under the given root view and stores the result on the target.
 * It also keeps its own reference to each clickable view so that unbind can detach that view's
 * listener later. unbind may run at most once: it clears target first, so a second call throws.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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
import com.xs.healthtree.View.AutoFitTextView;
import com.xs.healthtree.View.MyScrollview;

public class ActivityProductCoinRecord_ViewBinding implements Unbinder {
  private ActivityProductCoinRecord target;

  /**
   * Each of these six view fields is held only so unbind can remove the listener. Two of them,
   * rlGDDOrderView and rlOrderPddView, have no matching field on the target.
   */
  private View ivBackView;

  private View tvGiveView;

  private View rlOrderView;

  private View tvSendView;

  private View rlGDDOrderView;

  private View rlOrderPddView;

  @UiThread
  public ActivityProductCoinRecord_ViewBinding(ActivityProductCoinRecord target) {
    // The search root is the window's decor view, so this constructor must run after the
    // activity's content view is set. Before that, the first required id is not found and
    // construction throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityProductCoinRecord_ViewBinding(final ActivityProductCoinRecord target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, using this description in its message, if the
    // id is absent. A layout that lacks any of these views fails here instead of leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'clickView'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Every listener forwards to the same clickView, which must tell the source apart by the
    // passed view. The debouncing base drops a second tap that arrives before the first one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvGive, "field 'tvGive' and method 'clickView'");
    target.tvGive = Utils.castView(view, R.id.tvGive, "field 'tvGive'", TextView.class);
    tvGiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step. If the layout element is
    // not an AutoFitTextView or a subclass of it, the cast throws.
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tvSum, "field 'tvSum'", AutoFitTextView.class);
    view = Utils.findRequiredView(source, R.id.rlOrder, "field 'rlOrder' and method 'clickView'");
    target.rlOrder = Utils.castView(view, R.id.rlOrder, "field 'rlOrder'", RelativeLayout.class);
    rlOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.tvContext = Utils.findRequiredViewAsType(source, R.id.tvContext, "field 'tvContext'", TextView.class);
    target.rlIntro = Utils.findRequiredViewAsType(source, R.id.rlIntro, "field 'rlIntro'", LinearLayout.class);
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rvHistory, "field 'rvHistory'", RecyclerView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", MyScrollview.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSend, "field 'tvSend' and method 'clickView'");
    target.tvSend = Utils.castView(view, R.id.tvSend, "field 'tvSend'", TextView.class);
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    // rlGDDOrder and rlOrderPdd are looked up only to attach the click handler. The view reference
    // kept here is unbind's only handle on them.
    view = Utils.findRequiredView(source, R.id.rlGDDOrder, "method 'clickView'");
    rlGDDOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlOrderPdd, "method 'clickView'");
    rlOrderPddView = view;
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
    ActivityProductCoinRecord target = this.target;
    // Clearing this.target right after this check means any repeated unbind call hits the
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvNormalTitle = null;
    target.tvGive = null;
    target.tvSum = null;
    target.rlOrder = null;
    target.tvContext = null;
    target.rlIntro = null;
    target.rvHistory = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.tvSend = null;
    target.tvNotice = null;

    // Removing each listener drops the anonymous object that captures target, so these views no
    // longer keep the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvGiveView.setOnClickListener(null);
    tvGiveView = null;
    rlOrderView.setOnClickListener(null);
    rlOrderView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    rlGDDOrderView.setOnClickListener(null);
    rlGDDOrderView = null;
    rlOrderPddView.setOnClickListener(null);
    rlOrderPddView = null;
  }
}
