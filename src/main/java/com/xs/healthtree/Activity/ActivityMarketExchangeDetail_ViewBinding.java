/*
 * Finds the views of ActivityMarketExchangeDetail by id, assigns them to the activity's fields and
 * sends clicks on six views to the activity's single clickView method. The constructor does all
 * lookups and listener wiring in one pass. unbind reverses it by clearing every field and
 * detaching the listeners, and it can run only once per binding. The binding keeps the six
 * clickable views in its own fields so unbind can still reach them after the activity's references
 * are cleared.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xs.healthtree.R;
import com.xs.healthtree.View.roundimage.RoundedImageView;

public class ActivityMarketExchangeDetail_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here. unbind sets this to null and uses that as the sign that
   * the bindings are already cleared.
   */
  private ActivityMarketExchangeDetail target;

  /**
   * Kept only so unbind can remove the click listener attached in the constructor. The other five
   * View fields below serve the same purpose.
   */
  private View tvHelpBeanView;

  private View tvHelpLevelView;

  private View tvHelpRateView;

  private View tvExchangeView;

  private View tvProtocolView;

  private View ivBackView;

  @UiThread
  public ActivityMarketExchangeDetail_ViewBinding(ActivityMarketExchangeDetail target) {
    // Binds against the window's decor view, so every id below must already be in the hierarchy.
    // This means setContentView must have run first, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMarketExchangeDetail_ViewBinding(final ActivityMarketExchangeDetail target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and the
    // quoted description goes into the message. A layout change that drops or retypes one of these
    // views therefore fails at bind time, not later.
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAdBeanCount = Utils.findRequiredViewAsType(source, R.id.tvAdBeanCount, "field 'tvAdBeanCount'", TextView.class);
    target.tvDealHistory = Utils.findRequiredViewAsType(source, R.id.tvDealHistory, "field 'tvDealHistory'", TextView.class);
    target.tvAdBeanSelf = Utils.findRequiredViewAsType(source, R.id.tvAdBeanSelf, "field 'tvAdBeanSelf'", TextView.class);
    // Clickable views are looked up once as a plain View, cast for the activity's field and
    // remembered for unbind. All six handlers go to the same clickView, which has to tell them
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.tvHelpBean, "field 'tvHelpBean' and method 'clickView'");
    target.tvHelpBean = Utils.castView(view, R.id.tvHelpBean, "field 'tvHelpBean'", TextView.class);
    tvHelpBeanView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a quick double tap does not call clickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvHelpLevel, "field 'tvHelpLevel' and method 'clickView'");
    target.tvHelpLevel = Utils.castView(view, R.id.tvHelpLevel, "field 'tvHelpLevel'", TextView.class);
    tvHelpLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tvRate, "field 'tvRate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvHelpRate, "field 'tvHelpRate' and method 'clickView'");
    target.tvHelpRate = Utils.castView(view, R.id.tvHelpRate, "field 'tvHelpRate'", TextView.class);
    tvHelpRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvExchange, "field 'tvExchange' and method 'clickView'");
    target.tvExchange = Utils.castView(view, R.id.tvExchange, "field 'tvExchange'", TextView.class);
    tvExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvProtocol, "field 'tvProtocol' and method 'clickView'");
    target.tvProtocol = Utils.castView(view, R.id.tvProtocol, "field 'tvProtocol'", TextView.class);
    tvProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    // The back button only has a click handler and no field in the activity, so it is looked up
    // but never cast.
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
    ActivityMarketExchangeDetail target = this.target;
    // A second call to unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNormalTitle = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvAdBeanCount = null;
    target.tvDealHistory = null;
    target.tvAdBeanSelf = null;
    target.tvHelpBean = null;
    target.tvLevel = null;
    target.tvHelpLevel = null;
    target.tvRate = null;
    target.tvHelpRate = null;
    target.tvPay = null;
    target.tvExchange = null;
    target.tvProtocol = null;
    target.tvNotice = null;
    target.tvPrice = null;
    target.tvTotalPrice = null;

    // Listeners are removed so the views stop holding the anonymous listeners, which reference the
    // activity. This has to happen before the binding's own view fields are nulled, since those
    // fields are the only way to reach the views.
    tvHelpBeanView.setOnClickListener(null);
    tvHelpBeanView = null;
    tvHelpLevelView.setOnClickListener(null);
    tvHelpLevelView = null;
    tvHelpRateView.setOnClickListener(null);
    tvHelpRateView = null;
    tvExchangeView.setOnClickListener(null);
    tvExchangeView = null;
    tvProtocolView.setOnClickListener(null);
    tvProtocolView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
