/*
 * Connects the view fields of TreeFragment to views found by id in its layout, and sends clicks on
 * five of them to the fragment's single onViewClicked(View) method. The constructor fills the
 * fields and installs the click listeners. unbind later nulls every field and removes those
 * listeners, and it may be called only once. Each clickable view is also kept in a field of its
 * own here, so unbind can detach its listener after the fragment's field has been cleared.
 */
package com.xs.healthtree.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.sunfusheng.marqueeview.MarqueeView;
import com.xs.healthtree.R;
import com.xs.healthtree.View.MyScrollview;
import com.xs.healthtree.View.WaterView;
import com.youth.banner.Banner;

public class TreeFragment_ViewBinding implements Unbinder {
  private TreeFragment target;

  /**
   * The five clickable views are held here rather than read back from the fragment, because unbind
   * clears the fragment's fields before it detaches the listeners.
   */
  private View rlInviteView;
  private View llLoginView;
  private View rlPowerView;
  private View tvProductAllView;
  private View tvJumpNewsView;

  /**
   * Every lookup is a required one, so a layout that lacks any of these ids, or holds a view of
   * another type there, makes construction throw with the quoted field name in the message.
   */
  @UiThread
  public TreeFragment_ViewBinding(final TreeFragment target, View source) {
    this.target = target;

    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.bannerTree = Utils.findRequiredViewAsType(source, R.id.bannerTree, "field 'bannerTree'", Banner.class);
    target.rvTreeGoods = Utils.findRequiredViewAsType(source, R.id.rvTreeGoods, "field 'rvTreeGoods'", RecyclerView.class);
    target.rvTreeNews = Utils.findRequiredViewAsType(source, R.id.rvTreeNews, "field 'rvTreeNews'", RecyclerView.class);
    target.wvWater = Utils.findRequiredViewAsType(source, R.id.wvWater, "field 'wvWater'", WaterView.class);
    // Reused for each clickable view: found as a plain View, cast into the fragment field, kept
    // for unbind, then given a listener.
    View view;
    // The description names both the field and the method because this view serves the click
    // binding as well as the field.
    view = Utils.findRequiredView(source, R.id.rlInvite, "field 'rlInvite' and method 'onViewClicked'");
    target.rlInvite = Utils.castView(view, R.id.rlInvite, "field 'rlInvite'", RelativeLayout.class);
    rlInviteView = view;
    // DebouncingOnClickListener ignores further clicks on any such listener until the main thread
    // re-enables clicks, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five views call the same target method; the tapped view it receives is the only
        // thing that tells the five sources apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLogin, "field 'llLogin' and method 'onViewClicked'");
    target.llLogin = Utils.castView(view, R.id.llLogin, "field 'llLogin'", LinearLayout.class);
    llLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivFruit = Utils.findRequiredViewAsType(source, R.id.ivFruit, "field 'ivFruit'", ImageView.class);
    target.tvWater = Utils.findRequiredViewAsType(source, R.id.tv_water, "field 'tvWater'", TextView.class);
    target.rlHorn = Utils.findRequiredViewAsType(source, R.id.rlHorn, "field 'rlHorn'", LinearLayout.class);
    target.llFruit = Utils.findRequiredViewAsType(source, R.id.llFruit, "field 'llFruit'", LinearLayout.class);
    target.llWater = Utils.findRequiredViewAsType(source, R.id.llWater, "field 'llWater'", LinearLayout.class);
    target.ivSign1 = Utils.findRequiredViewAsType(source, R.id.ivSign1, "field 'ivSign1'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.ivSign2 = Utils.findRequiredViewAsType(source, R.id.ivSign2, "field 'ivSign2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlPower, "field 'rlPower' and method 'onViewClicked'");
    target.rlPower = Utils.castView(view, R.id.rlPower, "field 'rlPower'", RelativeLayout.class);
    rlPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvProductAll, "field 'tvProductAll' and method 'onViewClicked'");
    target.tvProductAll = Utils.castView(view, R.id.tvProductAll, "field 'tvProductAll'", TextView.class);
    tvProductAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvJumpNews, "field 'tvJumpNews' and method 'onViewClicked'");
    target.tvJumpNews = Utils.castView(view, R.id.tvJumpNews, "field 'tvJumpNews'", TextView.class);
    tvJumpNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFruit = Utils.findRequiredViewAsType(source, R.id.tvFruit, "field 'tvFruit'", TextView.class);
    target.tvWaterNum = Utils.findRequiredViewAsType(source, R.id.tvWaterNum, "field 'tvWaterNum'", TextView.class);
    target.ivBottom = Utils.findRequiredViewAsType(source, R.id.ivBottom, "field 'ivBottom'", ImageView.class);
    // Under swipe_target this layout holds a MyScrollview, the content view that swipeToLoadLayout
    // wraps.
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", MyScrollview.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.llGoods = Utils.findRequiredViewAsType(source, R.id.llGoods, "field 'llGoods'", LinearLayout.class);
    target.llHelp = Utils.findRequiredViewAsType(source, R.id.llHelp, "field 'llHelp'", LinearLayout.class);
  }

  /**
   * The fragment's fields are cleared first, then each saved clickable view loses its listener,
   * which would otherwise still hold the fragment through target.
   */
  @Override
  @CallSuper
  public void unbind() {
    TreeFragment target = this.target;
    // A second call throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.marqueeView = null;
    target.bannerTree = null;
    target.rvTreeGoods = null;
    target.rvTreeNews = null;
    target.wvWater = null;
    target.rlInvite = null;
    target.llLogin = null;
    target.ivFruit = null;
    target.tvWater = null;
    target.rlHorn = null;
    target.llFruit = null;
    target.llWater = null;
    target.ivSign1 = null;
    target.textView = null;
    target.ivSign2 = null;
    target.rlPower = null;
    target.tvProductAll = null;
    target.tvJumpNews = null;
    target.tvFruit = null;
    target.tvWaterNum = null;
    target.ivBottom = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.llGoods = null;
    target.llHelp = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the fragment
    // can be collected even if the view lives on.
    rlInviteView.setOnClickListener(null);
    rlInviteView = null;
    llLoginView.setOnClickListener(null);
    llLoginView = null;
    rlPowerView.setOnClickListener(null);
    rlPowerView = null;
    tvProductAllView.setOnClickListener(null);
    tvProductAllView = null;
    tvJumpNewsView.setOnClickListener(null);
    tvJumpNewsView = null;
  }
}
