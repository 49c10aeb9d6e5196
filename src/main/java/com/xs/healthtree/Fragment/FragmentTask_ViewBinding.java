/*
 * Binds FragmentTask's list, scroll container, notice texts, banner and banner container to their
 * layout views, and sends clicks on five tile views to its clickView method. The constructor looks
 * up each view by id. The tiles get no fragment field, only a private reference here plus a
 * debouncing listener that passes on the tapped view. unbind nulls the fragment fields, removes
 * the five listeners and drops the references; a second call throws.
 */
package com.xs.healthtree.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.xs.healthtree.R;
import com.xs.healthtree.View.MyScrollview;
import com.youth.banner.Banner;

public class FragmentTask_ViewBinding implements Unbinder {
  private FragmentTask target;

  /**
   * This tile has no field in the fragment. It is kept here only so unbind can remove its
   * listener, and the same holds for the four fields below.
   */
  private View mtKKView;

  private View mtPPView;

  private View mtMMView;

  private View mtAdView;

  private View mtGameView;

  @UiThread
  public FragmentTask_ViewBinding(final FragmentTask target, View source) {
    this.target = target;

    View view;
    // The field rvGetMoney is bound to the view with id rlVideo; the field name and the id differ,
    // so renaming either means updating this pairing.
    target.rvGetMoney = Utils.findRequiredViewAsType(source, R.id.rlVideo, "field 'rvGetMoney'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.ivBottom = Utils.findRequiredViewAsType(source, R.id.ivBottom, "field 'ivBottom'", ImageView.class);
    // Bound as the custom MyScrollview type; a layout view of another type makes this lookup
    // throw.
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", MyScrollview.class);
    target.tvLoadingText = Utils.findRequiredViewAsType(source, R.id.tvLoadingText, "field 'tvLoadingText'", TextView.class);
    target.tvNoticeKK = Utils.findRequiredViewAsType(source, R.id.tvNoticeKK, "field 'tvNoticeKK'", TextView.class);
    target.tvNoticePP = Utils.findRequiredViewAsType(source, R.id.tvNoticePP, "field 'tvNoticePP'", TextView.class);
    target.tvNoticeMM = Utils.findRequiredViewAsType(source, R.id.tvNoticeMM, "field 'tvNoticeMM'", TextView.class);
    target.tvNoticeAd = Utils.findRequiredViewAsType(source, R.id.tvNoticeAd, "field 'tvNoticeAd'", TextView.class);
    target.bannerWater = Utils.findRequiredViewAsType(source, R.id.bannerWater, "field 'bannerWater'", Banner.class);
    target.mBannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'mBannerContainer'", FrameLayout.class);
    // The description names only the method because no field is stored; the fragment sees this
    // view only as the argument to clickView.
    view = Utils.findRequiredView(source, R.id.mtKK, "method 'clickView'");
    mtKKView = view;
    // Rapid repeat taps are filtered before clickView gets the tapped view, so clickView must tell
    // the five tiles apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mtPP, "method 'clickView'");
    mtPPView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mtMM, "method 'clickView'");
    mtMMView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mtAd, "method 'clickView'");
    mtAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mtGame, "method 'clickView'");
    mtGameView = view;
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
    FragmentTask target = this.target;
    // Calling unbind again after the target has been cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGetMoney = null;
    target.swipeToLoadLayout = null;
    target.llNoData = null;
    target.ivBottom = null;
    target.swipe_target = null;
    target.tvLoadingText = null;
    target.tvNoticeKK = null;
    target.tvNoticePP = null;
    target.tvNoticeMM = null;
    target.tvNoticeAd = null;
    target.bannerWater = null;
    target.mBannerContainer = null;

    // The anonymous listeners capture the final target, so removing them keeps the views from
    // holding on to the fragment.
    mtKKView.setOnClickListener(null);
    mtKKView = null;
    mtPPView.setOnClickListener(null);
    mtPPView = null;
    mtMMView.setOnClickListener(null);
    mtMMView = null;
    mtAdView.setOnClickListener(null);
    mtAdView = null;
    mtGameView.setOnClickListener(null);
    mtGameView = null;
  }
}
