/*
 * Connects ActivityProductCoinOrder's views and click handling to a root view, by default the
 * window's decor view. It fills the title, the four tab fields and the pager. The four tabs and
 * the back icon each get a listener that forwards to clickView, which tells them apart by id. It
 * keeps its own reference to every clicked view, so unbind can detach the listeners after the
 * activity's fields are nulled.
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
import com.xs.healthtree.View.CustomerFragmentTab;

public class ActivityProductCoinOrder_ViewBinding implements Unbinder {
  private ActivityProductCoinOrder target;

  /**
   * These five references exist only so unbind can remove the listeners; ivBackView has no
   * matching field on the activity.
   */
  private View tbAllView;

  private View tbYDZView;

  private View tbJJDZView;

  private View tbSXView;

  private View ivBackView;

  @UiThread
  public ActivityProductCoinOrder_ViewBinding(ActivityProductCoinOrder target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityProductCoinOrder_ViewBinding(final ActivityProductCoinOrder target,
      View source) {
    this.target = target;

    // Each tab is found once, cast for its field, kept for unbind and then given its listener, so
    // the field and the listener share one instance.
    View view;
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tbAll, "field 'tbAll' and method 'clickView'");
    target.tbAll = Utils.castView(view, R.id.tbAll, "field 'tbAll'", CustomerFragmentTab.class);
    tbAllView = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // a rapid double tap reaches clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tbYDZ, "field 'tbYDZ' and method 'clickView'");
    target.tbYDZ = Utils.castView(view, R.id.tbYDZ, "field 'tbYDZ'", CustomerFragmentTab.class);
    tbYDZView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tbJJDZ, "field 'tbJJDZ' and method 'clickView'");
    target.tbJJDZ = Utils.castView(view, R.id.tbJJDZ, "field 'tbJJDZ'", CustomerFragmentTab.class);
    tbJJDZView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tbSX, "field 'tbSX' and method 'clickView'");
    target.tbSX = Utils.castView(view, R.id.tbSX, "field 'tbSX'", CustomerFragmentTab.class);
    tbSXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
    // The back icon must exist in the layout but is bound only to a listener, since the activity
    // has no field for it.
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
    ActivityProductCoinOrder target = this.target;
    // Calling unbind twice throws; clearing target first makes that check hold on the next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNormalTitle = null;
    target.tbAll = null;
    target.tbYDZ = null;
    target.tbJJDZ = null;
    target.tbSX = null;
    target.viewPager = null;

    // Listeners are removed through the kept view references, because the activity's fields are
    // already null at this point.
    tbAllView.setOnClickListener(null);
    tbAllView = null;
    tbYDZView.setOnClickListener(null);
    tbYDZView = null;
    tbJJDZView.setOnClickListener(null);
    tbJJDZView = null;
    tbSXView.setOnClickListener(null);
    tbSXView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
