/*
 * Finds an ActivityAdBeanProductionStore's views, assigns them to its fields and sends clicks on
 * ivBack, tv1 and tv2 to the activity's clickView; unbind undoes this. The constructor looks up
 * each required view in the source tree, casts it to the field's type and stores it on the target.
 * For the clickable views it also keeps its own reference, so unbind can detach the listener after
 * the target's fields are nulled. unbind may run only once, because the target reference is
 * cleared on the first call.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xs.healthtree.R;

public class ActivityAdBeanProductionStore_ViewBinding implements Unbinder {
  private ActivityAdBeanProductionStore target;

  /**
   * Held apart from the target's fields so unbind can still reach these views to remove their
   * listeners.
   */
  private View ivBackView;
  private View tv1View;
  private View tv2View;

  @UiThread
  public ActivityAdBeanProductionStore_ViewBinding(ActivityAdBeanProductionStore target) {
    // Lookups start from the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityAdBeanProductionStore_ViewBinding(final ActivityAdBeanProductionStore target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'clickView'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores rapid repeat clicks, so one burst of taps reaches clickView
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'clickView'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    tv1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'clickView'");
    target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // vpStore has no click handler, so no separate reference to its view is kept.
    target.vpStore = Utils.findRequiredViewAsType(source, R.id.vpStore, "field 'vpStore'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityAdBeanProductionStore target = this.target;
    // A second unbind fails here instead of nulling fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tv1 = null;
    target.tv2 = null;
    target.vpStore = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
  }
}
