/*
 * Binds the detail screen's views into fields of ActivityProductionDetailPdd. Only two of them,
 * the submit text and the coupon row, get a click listener, and both listeners forward to the
 * activity's clickView. Construction finds every id under the given root and casts it to the
 * declared type. unbind later nulls all the fields and detaches the two listeners, and it may be
 * called only once.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xs.healthtree.R;
import com.xs.healthtree.View.WebViewNoScroll;
import com.xs.healthtree.View.roundimage.RoundedImageView;

public class ActivityProductionDetailPdd_ViewBinding implements Unbinder {
  private ActivityProductionDetailPdd target;

  /**
   * These two fields are kept so unbind can detach the two listeners. No other view in this
   * binding receives one.
   */
  private View tvSubmitView;

  private View llCouponView;

  @UiThread
  public ActivityProductionDetailPdd_ViewBinding(ActivityProductionDetailPdd target) {
    // The decor view is used as the root, so this constructor requires the activity's content view
    // to be set already, or the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityProductionDetailPdd_ViewBinding(final ActivityProductionDetailPdd target,
      View source) {
    this.target = target;

    View view;
    // The view is found first and cast afterwards because the same view serves both as the field
    // and as the listener owner. A wrong element type in the layout makes castView throw with the
    // field description.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'clickView'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // For views without a handler, the fetch and the cast happen in one call. Each id must exist
    // under source and match the requested class. Otherwise construction stops with an exception,
    // and the fields assigned before that point stay set.
    target.vpImg = Utils.findRequiredViewAsType(source, R.id.vpImg, "field 'vpImg'", ViewPager.class);
    target.llImgIndicator = Utils.findRequiredViewAsType(source, R.id.llImgIndicator, "field 'llImgIndicator'", LinearLayout.class);
    target.rlImgPager = Utils.findRequiredViewAsType(source, R.id.rlImgPager, "field 'rlImgPager'", RelativeLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvDisPrice = Utils.findRequiredViewAsType(source, R.id.tvDisPrice, "field 'tvDisPrice'", TextView.class);
    target.tvFeedBack = Utils.findRequiredViewAsType(source, R.id.tvFeedBack, "field 'tvFeedBack'", TextView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tvSale, "field 'tvSale'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tvBrand, "field 'tvBrand'", TextView.class);
    target.tvPostage = Utils.findRequiredViewAsType(source, R.id.tvPostage, "field 'tvPostage'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tvCoupon, "field 'tvCoupon'", TextView.class);
    target.tvCouponDate = Utils.findRequiredViewAsType(source, R.id.tvCouponDate, "field 'tvCouponDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llCoupon, "field 'llCoupon' and method 'clickView'");
    target.llCoupon = Utils.castView(view, R.id.llCoupon, "field 'llCoupon'", LinearLayout.class);
    llCouponView = view;
    // This listener calls the same clickView as the submit text, so clickView has to distinguish
    // the two by the view it receives. The debouncing base ignores a rapid repeat tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", RoundedImageView.class);
    target.tvStore = Utils.findRequiredViewAsType(source, R.id.tvStore, "field 'tvStore'", TextView.class);
    target.tvScoreDes = Utils.findRequiredViewAsType(source, R.id.tvScoreDes, "field 'tvScoreDes'", TextView.class);
    target.tvScoreFuwu = Utils.findRequiredViewAsType(source, R.id.tvScoreFuwu, "field 'tvScoreFuwu'", TextView.class);
    target.tvScoreWuliu = Utils.findRequiredViewAsType(source, R.id.tvScoreWuliu, "field 'tvScoreWuliu'", TextView.class);
    // vpProduct and vpImg are both ViewPager fields, each paired with its own indicator
    // LinearLayout and container RelativeLayout. They are bound independently.
    target.vpProduct = Utils.findRequiredViewAsType(source, R.id.vpProduct, "field 'vpProduct'", ViewPager.class);
    target.llProIndicator = Utils.findRequiredViewAsType(source, R.id.llProIndicator, "field 'llProIndicator'", LinearLayout.class);
    target.rlProductionPager = Utils.findRequiredViewAsType(source, R.id.rlProductionPager, "field 'rlProductionPager'", RelativeLayout.class);
    // The wbDetail element in the layout must be a WebViewNoScroll or a subclass for this cast to
    // pass.
    target.wbDetail = Utils.findRequiredViewAsType(source, R.id.wbDetail, "field 'wbDetail'", WebViewNoScroll.class);
    target.rlSubmit = Utils.findRequiredViewAsType(source, R.id.rlSubmit, "field 'rlSubmit'", RelativeLayout.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.llDetail, "field 'llDetail'", LinearLayout.class);
    target.rlTag = Utils.findRequiredViewAsType(source, R.id.rlTag, "field 'rlTag'", RelativeLayout.class);
    target.tvPriceTitle = Utils.findRequiredViewAsType(source, R.id.tvPriceTitle, "field 'tvPriceTitle'", TextView.class);
    target.tvCouponTxt = Utils.findRequiredViewAsType(source, R.id.tvCouponTxt, "field 'tvCouponTxt'", TextView.class);
    target.tvCouponGo = Utils.findRequiredViewAsType(source, R.id.tvCouponGo, "field 'tvCouponGo'", TextView.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tvRemind, "field 'tvRemind'", TextView.class);
    target.tvRemindLink = Utils.findRequiredViewAsType(source, R.id.tvRemindLink, "field 'tvRemindLink'", TextView.class);
    target.llRemind = Utils.findRequiredViewAsType(source, R.id.llRemind, "field 'llRemind'", LinearLayout.class);
    // ivBack is bound as a field only. This binding attaches no listener to it, so unbind has
    // nothing to detach for it.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityProductionDetailPdd target = this.target;
    // Clearing target right after this check makes a second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, any code that reads these fields sees null. The activity must not touch them
    // once bindings are cleared.
    target.tvSubmit = null;
    target.vpImg = null;
    target.llImgIndicator = null;
    target.rlImgPager = null;
    target.tvPrice = null;
    target.tvDisPrice = null;
    target.tvFeedBack = null;
    target.tvSale = null;
    target.tvBrand = null;
    target.tvPostage = null;
    target.tvTitle = null;
    target.tvCoupon = null;
    target.tvCouponDate = null;
    target.llCoupon = null;
    target.ivImg = null;
    target.tvStore = null;
    target.tvScoreDes = null;
    target.tvScoreFuwu = null;
    target.tvScoreWuliu = null;
    target.vpProduct = null;
    target.llProIndicator = null;
    target.rlProductionPager = null;
    target.wbDetail = null;
    target.rlSubmit = null;
    target.llDetail = null;
    target.rlTag = null;
    target.tvPriceTitle = null;
    target.tvCouponTxt = null;
    target.tvCouponGo = null;
    target.tvRemind = null;
    target.tvRemindLink = null;
    target.llRemind = null;
    target.ivBack = null;

    // Detaching the listeners releases the anonymous objects that hold target, so the two views
    // stop referencing the activity.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    llCouponView.setOnClickListener(null);
    llCouponView = null;
  }
}
