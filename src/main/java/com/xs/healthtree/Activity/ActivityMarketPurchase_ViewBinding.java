/*
 * Connects ActivityMarketPurchase to its layout. The constructor looks up each bound view by id in
 * the given root and assigns it to the activity's field. It also hooks the minus, plus, submit and
 * back views to clickView through debounced listeners. The four clickable views are kept here so
 * that unbind can detach their listeners later; unbind also clears every view field in the
 * activity.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xs.healthtree.R;

public class ActivityMarketPurchase_ViewBinding implements Unbinder {
  private ActivityMarketPurchase target;

  private View tvMinView;
  private View tvPlusView;
  private View tvSubmitView;
  private View ivBackView;

  @UiThread
  public ActivityMarketPurchase_ViewBinding(ActivityMarketPurchase target) {
    // With no root given, the activity's window decor view is searched, so setContentView must
    // have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMarketPurchase_ViewBinding(final ActivityMarketPurchase target, View source) {
    this.target = target;

    View view;
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    // findRequiredView throws when the id is missing from the layout. The description string names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.tvMin, "field 'tvMin' and method 'clickView'");
    target.tvMin = Utils.castView(view, R.id.tvMin, "field 'tvMin'", TextView.class);
    tvMinView = view;
    // DebouncingOnClickListener ignores further clicks until a message it posts to the main thread
    // re-enables it, so a quick repeated tap is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.edCount = Utils.findRequiredViewAsType(source, R.id.edCount, "field 'edCount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvPlus, "field 'tvPlus' and method 'clickView'");
    target.tvPlus = Utils.castView(view, R.id.tvPlus, "field 'tvPlus'", TextView.class);
    tvPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'clickView'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.edPrice = Utils.findRequiredViewAsType(source, R.id.edPrice, "field 'edPrice'", EditText.class);
    // ivBack has no matching field in the activity, so only its listener is set and its view kept
    // for unbind.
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
    ActivityMarketPurchase target = this.target;
    // A second unbind call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNormalTitle = null;
    target.tvCount = null;
    target.tvMin = null;
    target.edCount = null;
    target.tvPlus = null;
    target.tvSubmit = null;
    target.edPrice = null;

    // Removing the listeners drops their references to the activity, so the views no longer reach
    // it after unbind.
    tvMinView.setOnClickListener(null);
    tvMinView = null;
    tvPlusView.setOnClickListener(null);
    tvPlusView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
