/*
 * Binds the AdCoinRecordActivity layout into the activity's fields: the history list, title, sum,
 * swipe-to-load container, block count, intro text and intro panel. It also wires the send, give,
 * back and exchange views to the activity's onViewClicked, which must tell them apart by id. Of
 * the clickable views, only send and give become activity fields; back and exchange are held just
 * in this binder. unbind is allowed once and clears the nine fields and the four listeners.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.xs.healthtree.R;
import com.xs.healthtree.View.AutoFitTextView;

public class AdCoinRecordActivity_ViewBinding implements Unbinder {
  private AdCoinRecordActivity target;

  /**
   * These four hold the send, give, back and exchange views in that order, kept only so unbind can
   * remove their listeners.
   */
  private View view2131298298;

  private View view2131298137;

  private View view2131296871;

  private View view2131298112;

  @UiThread
  public AdCoinRecordActivity_ViewBinding(AdCoinRecordActivity target) {
    // The decor view is the search root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdCoinRecordActivity_ViewBinding(final AdCoinRecordActivity target, View source) {
    this.target = target;

    // One local is reused for every clickable lookup and copied into its private field before the
    // next lookup overwrites it.
    View view;
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rvHistory, "field 'rvHistory'", RecyclerView.class);
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
    // The view under this id must be an AutoFitTextView; a plain TextView fails the type check.
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tvSum, "field 'tvSum'", AutoFitTextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.tvBlockNum = Utils.findRequiredViewAsType(source, R.id.tvBlockNum, "field 'tvBlockNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSend, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tvSend, "field 'tvSend'", TextView.class);
    view2131298298 = view;
    // Debouncing keeps a burst of taps from reaching onViewClicked more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGive, "field 'tvGive' and method 'onViewClicked'");
    target.tvGive = Utils.castView(view, R.id.tvGive, "field 'tvGive'", TextView.class);
    view2131298137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContext = Utils.findRequiredViewAsType(source, R.id.tvContext, "field 'tvContext'", TextView.class);
    target.rlIntro = Utils.findRequiredViewAsType(source, R.id.rlIntro, "field 'rlIntro'", LinearLayout.class);
    // Back and exchange are bound for clicks only; the activity has no field for either.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view2131296871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvExchange, "method 'onViewClicked'");
    view2131298112 = view;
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
    AdCoinRecordActivity target = this.target;
    // A second unbind finds target already null and throws before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHistory = null;
    target.tvNormalTitle = null;
    target.tvSum = null;
    target.swipeToLoadLayout = null;
    target.tvBlockNum = null;
    target.tvSend = null;
    target.tvGive = null;
    target.tvContext = null;
    target.rlIntro = null;

    // Listeners are removed in the order the views were bound, and each private reference is
    // released after its listener is cleared.
    view2131298298.setOnClickListener(null);
    view2131298298 = null;
    view2131298137.setOnClickListener(null);
    view2131298137 = null;
    view2131296871.setOnClickListener(null);
    view2131296871 = null;
    view2131298112.setOnClickListener(null);
    view2131298112 = null;
  }
}
