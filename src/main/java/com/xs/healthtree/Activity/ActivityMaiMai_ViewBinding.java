/*
 * Binds ActivityMaiMai's view fields and sends taps on six views to the activity's single
 * clickView method. Five of those views are also stored in activity fields; ivBack only gets a
 * listener. The binding keeps its own reference to each clickable view so unbind can detach the
 * listeners after clearing the activity's fields.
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
import com.youth.banner.Banner;

public class ActivityMaiMai_ViewBinding implements Unbinder {
  private ActivityMaiMai target;

  /**
   * Held here, not only on the activity, because unbind nulls the activity fields first and still
   * needs these views to remove their listeners.
   */
  private View llJDView;
  private View llPDDView;
  private View llTBView;
  private View llExchangeView;
  private View llStoreView;
  private View ivBackView;

  @UiThread
  public ActivityMaiMai_ViewBinding(ActivityMaiMai target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMaiMai_ViewBinding(final ActivityMaiMai target, View source) {
    this.target = target;

    View view;
    // Plain field bindings come first; a missing view or wrong type stops binding with an error
    // naming the field.
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rvProduct, "field 'rvProduct'", RecyclerViewNoScroll.class);
    target.rvProduct2 = Utils.findRequiredViewAsType(source, R.id.rvProduct2, "field 'rvProduct2'", RecyclerViewNoScroll.class);
    // The id swipe_target is bound to the field svProduct, so the layout id and field name differ.
    target.svProduct = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'svProduct'", MyScrollview.class);
    target.tvRefresh = Utils.findRequiredViewAsType(source, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // Clickable views are looked up once as plain View, stored for unbind, cast into the typed
    // field, then given a listener.
    view = Utils.findRequiredView(source, R.id.llJD, "field 'llJD' and method 'clickView'");
    target.llJD = Utils.castView(view, R.id.llJD, "field 'llJD'", LinearLayout.class);
    llJDView = view;
    // Every click handler sends the tapped view to clickView, so clickView must tell the sources
    // apart by view id. DebouncingOnClickListener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPDD, "field 'llPDD' and method 'clickView'");
    target.llPDD = Utils.castView(view, R.id.llPDD, "field 'llPDD'", LinearLayout.class);
    llPDDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llTB, "field 'llTB' and method 'clickView'");
    target.llTB = Utils.castView(view, R.id.llTB, "field 'llTB'", LinearLayout.class);
    llTBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llExchange, "field 'llExchange' and method 'clickView'");
    target.llExchange = Utils.castView(view, R.id.llExchange, "field 'llExchange'", LinearLayout.class);
    llExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llStore, "field 'llStore' and method 'clickView'");
    target.llStore = Utils.castView(view, R.id.llStore, "field 'llStore'", LinearLayout.class);
    llStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.bannerMM = Utils.findRequiredViewAsType(source, R.id.bannerMM, "field 'bannerMM'", Banner.class);
    // The back icon has no field on the activity; it is bound only so its click reaches clickView.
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
    ActivityMaiMai target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProduct = null;
    target.rvProduct2 = null;
    target.svProduct = null;
    target.tvRefresh = null;
    target.swipeToLoadLayout = null;
    target.llJD = null;
    target.llPDD = null;
    target.llTB = null;
    target.llExchange = null;
    target.llStore = null;
    target.bannerMM = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity after unbinding.
    llJDView.setOnClickListener(null);
    llJDView = null;
    llPDDView.setOnClickListener(null);
    llPDDView = null;
    llTBView.setOnClickListener(null);
    llTBView = null;
    llExchangeView.setOnClickListener(null);
    llExchangeView = null;
    llStoreView.setOnClickListener(null);
    llStoreView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
