/*
 * Looks up every view that ProductionDetailActivity uses under a given root, casts each one to its
 * declared widget type and assigns it straight into the activity's fields. It also routes clicks
 * on tvSubmit, llCoupon and tvRemindLink to the activity's clickView method through debouncing
 * listeners. The two-argument constructor does all the work; the one-argument form only supplies
 * the window's decor view as the root. The three clickable views are also kept in this object so
 * that unbind can strip their listeners after nulling the activity's fields. unbind may run only
 * once per binding, since a second call throws.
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

public class ProductionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; unbind clears it and treats the null as its
   * already-unbound marker.
   */
  private ProductionDetailActivity target;

  /**
   * Kept, like the two views below, only so unbind can remove the click listener installed on this
   * view; views without a listener are not stored here.
   */
  private View tvSubmitView;

  private View llCouponView;

  private View tvRemindLinkView;

  @UiThread
  public ProductionDetailActivity_ViewBinding(ProductionDetailActivity target) {
    // Searching from the decor view covers the whole window, so every id below must exist in the
    // activity's content layout or the lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductionDetailActivity_ViewBinding(final ProductionDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description when the id is
    // absent, so an absent tvSubmit stops binding at once and none of the later fields get
    // assigned.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'clickView'");
    // castView checks the type separately, so the error can name the field when the layout holds a
    // different widget class under this id.
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // The debouncing listener filters out taps arriving in quick succession before passing the
    // view on, so a fast double tap on submit normally reaches clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed on, so clickView has to tell the three click sources
        // apart by id.
        target.clickView(p0);
      }
    });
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
    // Same pattern as tvSubmit: the field, the stored view and the debounced listener all come
    // from one lookup.
    view = Utils.findRequiredView(source, R.id.llCoupon, "field 'llCoupon' and method 'clickView'");
    target.llCoupon = Utils.castView(view, R.id.llCoupon, "field 'llCoupon'", LinearLayout.class);
    llCouponView = view;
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
    target.vpProduct = Utils.findRequiredViewAsType(source, R.id.vpProduct, "field 'vpProduct'", ViewPager.class);
    target.llProIndicator = Utils.findRequiredViewAsType(source, R.id.llProIndicator, "field 'llProIndicator'", LinearLayout.class);
    target.rlProductionPager = Utils.findRequiredViewAsType(source, R.id.rlProductionPager, "field 'rlProductionPager'", RelativeLayout.class);
    // WebViewNoScroll is the app's own view type, so the layout must declare that class under this
    // id; a plain WebView would fail the cast.
    target.wbDetail = Utils.findRequiredViewAsType(source, R.id.wbDetail, "field 'wbDetail'", WebViewNoScroll.class);
    target.rlSubmit = Utils.findRequiredViewAsType(source, R.id.rlSubmit, "field 'rlSubmit'", RelativeLayout.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.llDetail, "field 'llDetail'", LinearLayout.class);
    target.rlTag = Utils.findRequiredViewAsType(source, R.id.rlTag, "field 'rlTag'", RelativeLayout.class);
    target.tvPriceTitle = Utils.findRequiredViewAsType(source, R.id.tvPriceTitle, "field 'tvPriceTitle'", TextView.class);
    target.tvCouponTxt = Utils.findRequiredViewAsType(source, R.id.tvCouponTxt, "field 'tvCouponTxt'", TextView.class);
    target.tvCouponGo = Utils.findRequiredViewAsType(source, R.id.tvCouponGo, "field 'tvCouponGo'", TextView.class);
    target.tvRemind = Utils.findRequiredViewAsType(source, R.id.tvRemind, "field 'tvRemind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRemindLink, "field 'tvRemindLink' and method 'clickView'");
    target.tvRemindLink = Utils.castView(view, R.id.tvRemindLink, "field 'tvRemindLink'", TextView.class);
    tvRemindLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.llRemind = Utils.findRequiredViewAsType(source, R.id.llRemind, "field 'llRemind'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductionDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field work marks the binding as spent even if a later step
    // throws.
    this.target = null;

    // Nulling every field drops the activity's references to its views, so no view stays reachable
    // through the activity.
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

    // Listeners are removed last; each anonymous listener captures the activity, so leaving them
    // attached would keep the activity reachable from the views.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    llCouponView.setOnClickListener(null);
    llCouponView = null;
    tvRemindLinkView.setOnClickListener(null);
    tvRemindLinkView = null;
  }
}
