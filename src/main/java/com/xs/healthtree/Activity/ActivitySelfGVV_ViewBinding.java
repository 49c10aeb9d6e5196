/*
 * Wires the ActivitySelfGVV screen. Thirteen views are looked up into the activity's fields, and
 * three views (tvBtn, ivBack, ivHelp) get click listeners that all call the activity's clickView
 * with the clicked view. Each view that carries a listener is also kept in a private field here so
 * unbind can detach it. The bound fields and those private fields are valid only between
 * construction and the single allowed unbind.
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

public class ActivitySelfGVV_ViewBinding implements Unbinder {
  private ActivitySelfGVV target;

  /**
   * Holds the tvBtn view so unbind can remove its listener; the two fields below do the same for
   * ivBack and ivHelp.
   */
  private View view2131298031;

  private View view2131296871;

  private View view2131296896;

  @UiThread
  public ActivitySelfGVV_ViewBinding(ActivitySelfGVV target) {
    // Searches from the window's decor view, so the content layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitySelfGVV_ViewBinding(final ActivitySelfGVV target, View source) {
    this.target = target;

    // Reused for each view that needs both a lookup and a listener; its value is copied into the
    // matching private field before the next lookup overwrites it.
    View view;
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv1No = Utils.findRequiredViewAsType(source, R.id.tv1No, "field 'tv1No'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv2No = Utils.findRequiredViewAsType(source, R.id.tv2No, "field 'tv2No'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.llInfo, "field 'llInfo'", LinearLayout.class);
    // tvBtn is found once as a plain View, then cast to TextView for the field, and that same
    // instance gets the listener; a view of another type makes castView throw.
    view = Utils.findRequiredView(source, R.id.tvBtn, "field 'tvBtn' and method 'clickView'");
    target.tvBtn = Utils.castView(view, R.id.tvBtn, "field 'tvBtn'", TextView.class);
    view2131298031 = view;
    // The debouncing listener filters rapid repeat clicks before doClick runs, and the anonymous
    // class captures target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rvRecord, "field 'rvRecord'", RecyclerViewNoScroll.class);
    target.llRecord = Utils.findRequiredViewAsType(source, R.id.llRecord, "field 'llRecord'", LinearLayout.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", MyScrollview.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    // ivBack, and ivHelp below, are looked up only to attach a listener; the activity keeps no
    // field for them, yet a missing id still throws.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'clickView'");
    view2131296871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivHelp, "method 'clickView'");
    view2131296896 = view;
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
    ActivitySelfGVV target = this.target;
    // A second call throws here, since the first one nulls this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNormalTitle = null;
    target.tv1 = null;
    target.tv1No = null;
    target.tv2 = null;
    target.tv2No = null;
    target.llInfo = null;
    target.tvBtn = null;
    target.tvNotice = null;
    target.rvRecord = null;
    target.llRecord = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.llNoData = null;

    // Removing the listeners breaks the link from each view back to the activity held by the
    // anonymous listener; all three fields are non-null here because the constructor either set
    // them or threw.
    view2131298031.setOnClickListener(null);
    view2131298031 = null;
    view2131296871.setOnClickListener(null);
    view2131296871 = null;
    view2131296896.setOnClickListener(null);
    view2131296896 = null;
  }
}
