/*
 * Connects a WaterFragment instance to the views of its already-inflated layout and later releases
 * them. The constructor looks up each view by resource id under the given root and stores it in
 * the matching fragment field. For thirteen row layouts it also installs a click listener that
 * forwards to the fragment's single onViewClicked handler. This binding keeps those thirteen raw
 * row views so unbind can detach their listeners. A binding is used once: construct it with the
 * layout root, then call unbind exactly one time.
 */
package com.xs.healthtree.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.czp.library.ArcProgress;
import com.xs.healthtree.R;
import com.xs.healthtree.View.MyScrollview;
import com.xs.healthtree.View.RecyclerViewNoScroll;
import com.xs.healthtree.View.WaveView.WaveProgressView;
import com.youth.banner.Banner;

/**
 * Holds the fragment only between construction and unbind; a null target marks a binding that has
 * already been released.
 */
public class WaterFragment_ViewBinding implements Unbinder {
  private WaterFragment target;

  /**
   * Each of these thirteen fields keeps the exact View that received a click listener, so unbind
   * can clear that listener again; each is written once in the constructor and nulled in unbind.
   */
  private View rlWalkView;
  private View rlInviteView;
  private View rlShopView;
  private View rlFriendBuyView;
  private View rlHealthyLeaderView;
  private View rlJoinView;
  private View rlFollowAccountView;
  private View rlAddressView;
  private View rlEditCodeView;
  private View rlLoginView;
  private View rlBindView;
  private View rlDZDZView;
  private View rlReadView;

  /**
   * Must be called on the UI thread with the root of the fragment's layout. Every lookup below is
   * required, so an id missing from source, or present with a different view class, makes the
   * helper throw. The fragment is then left partly bound, with only the fields assigned before the
   * failing line set.
   */
  @UiThread
  public WaterFragment_ViewBinding(final WaterFragment target, View source) {
    // Kept only so unbind can reach the fragment later; the click listeners below use the
    // constructor parameter directly, not this field.
    this.target = target;

    // The quoted text names the field only for the error message raised when a lookup fails; the
    // R.id constant alone decides which view is found.
    target.tvKm = Utils.findRequiredViewAsType(source, R.id.tvKm, "field 'tvKm'", TextView.class);
    target.tvKmNum = Utils.findRequiredViewAsType(source, R.id.tvKmNum, "field 'tvKmNum'", TextView.class);
    target.tvInviteNum = Utils.findRequiredViewAsType(source, R.id.tvInviteNum, "field 'tvInviteNum'", TextView.class);
    target.tvBuyNum = Utils.findRequiredViewAsType(source, R.id.tvBuyNum, "field 'tvBuyNum'", TextView.class);
    target.tvFriendBuyNum = Utils.findRequiredViewAsType(source, R.id.tvFriendBuyNum, "field 'tvFriendBuyNum'", TextView.class);
    target.tvAmb = Utils.findRequiredViewAsType(source, R.id.tvAmb, "field 'tvAmb'", TextView.class);
    target.tvAmbNum = Utils.findRequiredViewAsType(source, R.id.tvAmbNum, "field 'tvAmbNum'", TextView.class);
    target.tvGroupNum = Utils.findRequiredViewAsType(source, R.id.tvGroupNum, "field 'tvGroupNum'", TextView.class);
    target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tvFollowNum, "field 'tvFollowNum'", TextView.class);
    target.tvLoginNum = Utils.findRequiredViewAsType(source, R.id.tvLoginNum, "field 'tvLoginNum'", TextView.class);
    target.tvAddressNum = Utils.findRequiredViewAsType(source, R.id.tvAddressNum, "field 'tvAddressNum'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    target.tvCodeDay = Utils.findRequiredViewAsType(source, R.id.tvCodeDay, "field 'tvCodeDay'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.ivSign1 = Utils.findRequiredViewAsType(source, R.id.ivSign1, "field 'ivSign1'", ImageView.class);
    // Clickable rows are fetched as a plain View first so the same reference can be cast into the
    // typed field, saved for unbind and given a listener. The local variable is reused for every
    // such row below.
    View view = Utils.findRequiredView(source, R.id.rlWalk, "field 'rlWalk' and method 'onViewClicked'");
    target.rlWalk = Utils.castView(view, R.id.rlWalk, "field 'rlWalk'", RelativeLayout.class);
    rlWalkView = view;
    // The debouncing listener lets a quick double tap reach the handler once. The anonymous class
    // captures the final target parameter, so it keeps a reference to the fragment even after
    // unbind nulls this.target; that is why unbind removes each listener explicitly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row passes itself as p0, so onViewClicked receives the same call for all thirteen
        // rows and has to tell them apart by the clicked view, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.ivSign2 = Utils.findRequiredViewAsType(source, R.id.ivSign2, "field 'ivSign2'", ImageView.class);
    target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tvInvite, "field 'tvInvite'", TextView.class);
    // Same pattern as rlWalk: raw view saved in rlInviteView, typed field set, click forwarded to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.rlInvite, "field 'rlInvite' and method 'onViewClicked'");
    target.rlInvite = Utils.castView(view, R.id.rlInvite, "field 'rlInvite'", RelativeLayout.class);
    rlInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSign3 = Utils.findRequiredViewAsType(source, R.id.ivSign3, "field 'ivSign3'", ImageView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tvBuy, "field 'tvBuy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlShop, "field 'rlShop' and method 'onViewClicked'");
    target.rlShop = Utils.castView(view, R.id.rlShop, "field 'rlShop'", RelativeLayout.class);
    rlShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSign4 = Utils.findRequiredViewAsType(source, R.id.ivSign4, "field 'ivSign4'", ImageView.class);
    target.tvFriendBuy = Utils.findRequiredViewAsType(source, R.id.tvFriendBuy, "field 'tvFriendBuy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlFriendBuy, "field 'rlFriendBuy' and method 'onViewClicked'");
    target.rlFriendBuy = Utils.castView(view, R.id.rlFriendBuy, "field 'rlFriendBuy'", RelativeLayout.class);
    rlFriendBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSign5 = Utils.findRequiredViewAsType(source, R.id.ivSign5, "field 'ivSign5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlHealthyLeader, "field 'rlHealthyLeader' and method 'onViewClicked'");
    target.rlHealthyLeader = Utils.castView(view, R.id.rlHealthyLeader, "field 'rlHealthyLeader'", RelativeLayout.class);
    rlHealthyLeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSign6 = Utils.findRequiredViewAsType(source, R.id.ivSign6, "field 'ivSign6'", ImageView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tvGroup, "field 'tvGroup'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlJoin, "field 'rlJoin' and method 'onViewClicked'");
    target.rlJoin = Utils.castView(view, R.id.rlJoin, "field 'rlJoin'", RelativeLayout.class);
    rlJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSign7 = Utils.findRequiredViewAsType(source, R.id.ivSign7, "field 'ivSign7'", ImageView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tvFollow, "field 'tvFollow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlFollowAccount, "field 'rlFollowAccount' and method 'onViewClicked'");
    target.rlFollowAccount = Utils.castView(view, R.id.rlFollowAccount, "field 'rlFollowAccount'", RelativeLayout.class);
    rlFollowAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSign8 = Utils.findRequiredViewAsType(source, R.id.ivSign8, "field 'ivSign8'", ImageView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tvLogin, "field 'tvLogin'", TextView.class);
    // ivSign9 and tvAddress are plain fields with no listener of their own; only the enclosing
    // rlAddress row below is made clickable.
    target.ivSign9 = Utils.findRequiredViewAsType(source, R.id.ivSign9, "field 'ivSign9'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlAddress, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = Utils.castView(view, R.id.rlAddress, "field 'rlAddress'", RelativeLayout.class);
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSign10 = Utils.findRequiredViewAsType(source, R.id.ivSign10, "field 'ivSign10'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlEditCode, "field 'rlEditCode' and method 'onViewClicked'");
    target.rlEditCode = Utils.castView(view, R.id.rlEditCode, "field 'rlEditCode'", RelativeLayout.class);
    rlEditCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that take no click, such as llWater and bannerWater, are bound straight into their
    // typed fields with no saved raw reference, because unbind has no listener to remove from
    // them.
    target.llWater = Utils.findRequiredViewAsType(source, R.id.llWater, "field 'llWater'", LinearLayout.class);
    target.bannerWater = Utils.findRequiredViewAsType(source, R.id.bannerWater, "field 'bannerWater'", Banner.class);
    view = Utils.findRequiredView(source, R.id.rlLogin, "field 'rlLogin' and method 'onViewClicked'");
    target.rlLogin = Utils.castView(view, R.id.rlLogin, "field 'rlLogin'", RelativeLayout.class);
    rlLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myProgress = Utils.findRequiredViewAsType(source, R.id.myProgress, "field 'myProgress'", ArcProgress.class);
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.ivSign, "field 'ivSign'", ImageView.class);
    target.tvTargetM = Utils.findRequiredViewAsType(source, R.id.tvTargetM, "field 'tvTargetM'", TextView.class);
    // rlProgress is bound as a field only; unlike the task rows it gets no listener.
    target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rlProgress, "field 'rlProgress'", RelativeLayout.class);
    target.tvTargetM2 = Utils.findRequiredViewAsType(source, R.id.tvTargetM2, "field 'tvTargetM2'", TextView.class);
    target.tvTodayNum = Utils.findRequiredViewAsType(source, R.id.tvTodayNum, "field 'tvTodayNum'", TextView.class);
    target.tvTodayRank = Utils.findRequiredViewAsType(source, R.id.tvTodayRank, "field 'tvTodayRank'", TextView.class);
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tvTeam, "field 'tvTeam'", TextView.class);
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tvSend, "field 'tvSend'", TextView.class);
    target.rvWater = Utils.findRequiredViewAsType(source, R.id.rvWater, "field 'rvWater'", RecyclerView.class);
    target.waveProgress = Utils.findRequiredViewAsType(source, R.id.waveProgress, "field 'waveProgress'", WaveProgressView.class);
    target.tvTodayStep = Utils.findRequiredViewAsType(source, R.id.tvTodayStep, "field 'tvTodayStep'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.llTodayNum = Utils.findRequiredViewAsType(source, R.id.llTodayNum, "field 'llTodayNum'", LinearLayout.class);
    target.llTodayRank = Utils.findRequiredViewAsType(source, R.id.llTodayRank, "field 'llTodayRank'", LinearLayout.class);
    target.lltvTeam = Utils.findRequiredViewAsType(source, R.id.lltvTeam, "field 'lltvTeam'", LinearLayout.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    view = Utils.findRequiredView(source, R.id.rlBind, "field 'rlBind' and method 'onViewClicked'");
    target.rlBind = Utils.castView(view, R.id.rlBind, "field 'rlBind'", RelativeLayout.class);
    rlBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBindGo = Utils.findRequiredViewAsType(source, R.id.tvBindGo, "field 'tvBindGo'", TextView.class);
    target.tvBind = Utils.findRequiredViewAsType(source, R.id.tvBind, "field 'tvBind'", TextView.class);
    // rlDZDZ and rlRead follow the same row pattern. Their labels tvDZDZKm, tvReadKm, tvDZDZNum
    // and tvReadNum are bound as plain fields around them.
    view = Utils.findRequiredView(source, R.id.rlDZDZ, "field 'rlDZDZ' and method 'onViewClicked'");
    target.rlDZDZ = Utils.castView(view, R.id.rlDZDZ, "field 'rlDZDZ'", RelativeLayout.class);
    rlDZDZView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDZDZKm = Utils.findRequiredViewAsType(source, R.id.tvDZDZKm, "field 'tvDZDZKm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlRead, "field 'rlRead' and method 'onViewClicked'");
    target.rlRead = Utils.castView(view, R.id.rlRead, "field 'rlRead'", RelativeLayout.class);
    rlReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReadKm = Utils.findRequiredViewAsType(source, R.id.tvReadKm, "field 'tvReadKm'", TextView.class);
    target.tvDZDZNum = Utils.findRequiredViewAsType(source, R.id.tvDZDZNum, "field 'tvDZDZNum'", TextView.class);
    target.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tvReadNum, "field 'tvReadNum'", TextView.class);
    target.tvGroupTitle = Utils.findRequiredViewAsType(source, R.id.tvGroupTitle, "field 'tvGroupTitle'", TextView.class);
    target.tvInviteTitle = Utils.findRequiredViewAsType(source, R.id.tvInviteTitle, "field 'tvInviteTitle'", TextView.class);
    target.tvBindTitle = Utils.findRequiredViewAsType(source, R.id.tvBindTitle, "field 'tvBindTitle'", TextView.class);
    target.tvAmbTitle = Utils.findRequiredViewAsType(source, R.id.tvAmbTitle, "field 'tvAmbTitle'", TextView.class);
    target.tvFollowTitle = Utils.findRequiredViewAsType(source, R.id.tvFollowTitle, "field 'tvFollowTitle'", TextView.class);
    target.tvLoginTitle = Utils.findRequiredViewAsType(source, R.id.tvLoginTitle, "field 'tvLoginTitle'", TextView.class);
    target.tvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tvAddressTitle, "field 'tvAddressTitle'", TextView.class);
    target.tvCodeTitle = Utils.findRequiredViewAsType(source, R.id.tvCodeTitle, "field 'tvCodeTitle'", TextView.class);
    target.tvBuyTitle = Utils.findRequiredViewAsType(source, R.id.tvBuyTitle, "field 'tvBuyTitle'", TextView.class);
    target.tvFriendBuyTitle = Utils.findRequiredViewAsType(source, R.id.tvFriendBuyTitle, "field 'tvFriendBuyTitle'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    // Field name and id differ here: mBannerContainer is filled from banner_container, so a layout
    // rename has to change the R.id constant, not the field.
    target.mBannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'mBannerContainer'", FrameLayout.class);
    target.llSecKill = Utils.findRequiredViewAsType(source, R.id.llSecKill, "field 'llSecKill'", LinearLayout.class);
    target.rvSecKill = Utils.findRequiredViewAsType(source, R.id.rvSecKill, "field 'rvSecKill'", RecyclerViewNoScroll.class);
    // The scroll view is found by id swipe_target and stored in swipeTarget; the description
    // string names the field, while the id constant decides the lookup.
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", MyScrollview.class);
    target.tvLoadingText = Utils.findRequiredViewAsType(source, R.id.tvLoadingText, "field 'tvLoadingText'", TextView.class);
    target.tvSecTitle = Utils.findRequiredViewAsType(source, R.id.tvSecTitle, "field 'tvSecTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the method null this.target before doing the work, yet still reach
    // the fragment to clear its fields.
    WaterFragment target = this.target;
    // Guards against a second call: the first call nulls this.target, so a repeat throws instead
    // of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the fragment's references to its views, so the old view hierarchy
    // can be collected while the fragment object lives on. Any fragment code that runs after
    // unbind will see these fields as null.
    target.tvKm = null;
    target.tvKmNum = null;
    target.tvInviteNum = null;
    target.tvBuyNum = null;
    target.tvFriendBuyNum = null;
    target.tvAmb = null;
    target.tvAmbNum = null;
    target.tvGroupNum = null;
    target.tvFollowNum = null;
    target.tvLoginNum = null;
    target.tvAddressNum = null;
    target.tvCode = null;
    target.tvCodeDay = null;
    target.rlTitle = null;
    target.ivSign1 = null;
    target.rlWalk = null;
    target.ivSign2 = null;
    target.tvInvite = null;
    target.rlInvite = null;
    target.ivSign3 = null;
    target.tvBuy = null;
    target.rlShop = null;
    target.ivSign4 = null;
    target.tvFriendBuy = null;
    target.rlFriendBuy = null;
    target.ivSign5 = null;
    target.rlHealthyLeader = null;
    target.ivSign6 = null;
    target.tvGroup = null;
    target.rlJoin = null;
    target.ivSign7 = null;
    target.tvFollow = null;
    target.rlFollowAccount = null;
    target.ivSign8 = null;
    target.tvLogin = null;
    target.ivSign9 = null;
    target.tvAddress = null;
    target.rlAddress = null;
    target.ivSign10 = null;
    target.rlEditCode = null;
    target.llWater = null;
    target.bannerWater = null;
    target.rlLogin = null;
    target.myProgress = null;
    target.ivSign = null;
    target.tvTargetM = null;
    target.rlProgress = null;
    target.tvTargetM2 = null;
    target.tvTodayNum = null;
    target.tvTodayRank = null;
    target.tvTeam = null;
    target.tvSend = null;
    target.rvWater = null;
    target.waveProgress = null;
    target.tvTodayStep = null;
    target.tvType = null;
    target.llTodayNum = null;
    target.llTodayRank = null;
    target.lltvTeam = null;
    target.swipeToLoadLayout = null;
    target.rlBind = null;
    target.tvBindGo = null;
    target.tvBind = null;
    target.rlDZDZ = null;
    target.tvDZDZKm = null;
    target.rlRead = null;
    target.tvReadKm = null;
    target.tvDZDZNum = null;
    target.tvReadNum = null;
    target.tvGroupTitle = null;
    target.tvInviteTitle = null;
    target.tvBindTitle = null;
    target.tvAmbTitle = null;
    target.tvFollowTitle = null;
    target.tvLoginTitle = null;
    target.tvAddressTitle = null;
    target.tvCodeTitle = null;
    target.tvBuyTitle = null;
    target.tvFriendBuyTitle = null;
    target.llNoData = null;
    target.mBannerContainer = null;
    target.llSecKill = null;
    target.rvSecKill = null;
    target.swipeTarget = null;
    target.tvLoadingText = null;
    target.tvSecTitle = null;

    // Listeners are removed after the fields are cleared. Each listener holds the fragment, so
    // leaving one on a view that outlives the binding would keep the fragment reachable. These
    // thirteen fields are used without null checks, which works because a constructor that
    // returned normally set all of them.
    rlWalkView.setOnClickListener(null);
    rlWalkView = null;
    rlInviteView.setOnClickListener(null);
    rlInviteView = null;
    rlShopView.setOnClickListener(null);
    rlShopView = null;
    rlFriendBuyView.setOnClickListener(null);
    rlFriendBuyView = null;
    rlHealthyLeaderView.setOnClickListener(null);
    rlHealthyLeaderView = null;
    rlJoinView.setOnClickListener(null);
    rlJoinView = null;
    rlFollowAccountView.setOnClickListener(null);
    rlFollowAccountView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    rlEditCodeView.setOnClickListener(null);
    rlEditCodeView = null;
    rlLoginView.setOnClickListener(null);
    rlLoginView = null;
    rlBindView.setOnClickListener(null);
    rlBindView = null;
    rlDZDZView.setOnClickListener(null);
    rlDZDZView = null;
    rlReadView.setOnClickListener(null);
    rlReadView = null;
  }
}
