/*
 * Binds FragmentMarket's view fields to views in a layout and sends clicks on three containers to
 * its clickView method. For llBuy, llOrder and rlNotice, the constructor keeps the plain View in a
 * field of this class. It also installs a debouncing listener that passes the clicked view to
 * clickView, so a single handler serves all three and tells them apart by id. unbind nulls the
 * fragment's fields, then removes those listeners through the kept views, and throws if called a
 * second time.
 */
package com.xs.healthtree.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.sunfusheng.marqueeview.MarqueeView;
import com.xs.healthtree.R;
import com.xs.healthtree.View.ClearEditText;
import com.xs.healthtree.View.RecyclerViewNoScroll;

public class FragmentMarket_ViewBinding implements Unbinder {
  private FragmentMarket target;

  /**
   * Kept only so unbind can remove the click listener set here; the fragment's own llBuy field is
   * cleared separately.
   */
  private View llBuyView;

  private View llOrderView;

  private View rlNoticeView;

  @UiThread
  public FragmentMarket_ViewBinding(final FragmentMarket target, View source) {
    this.target = target;

    target.tvAdNum = Utils.findRequiredViewAsType(source, R.id.tvAdNum, "field 'tvAdNum'", TextView.class);
    target.tvGSONum = Utils.findRequiredViewAsType(source, R.id.tvGSONum, "field 'tvGSONum'", TextView.class);
    target.tvGVVNum = Utils.findRequiredViewAsType(source, R.id.tvGVVNum, "field 'tvGVVNum'", TextView.class);
    target.tvGVVNumTotal = Utils.findRequiredViewAsType(source, R.id.tvGVVNumTotal, "field 'tvGVVNumTotal'", TextView.class);
    target.tvAdPrice = Utils.findRequiredViewAsType(source, R.id.tvAdPrice, "field 'tvAdPrice'", TextView.class);
    target.tvRise = Utils.findRequiredViewAsType(source, R.id.tvRise, "field 'tvRise'", TextView.class);
    target.tvDemand = Utils.findRequiredViewAsType(source, R.id.tvDemand, "field 'tvDemand'", TextView.class);
    target.lcPrice = Utils.findRequiredViewAsType(source, R.id.lcPrice, "field 'lcPrice'", LineChart.class);
    View view;
    // findRequiredView and castView are split because the untyped view gets the listener and the
    // typed one goes into the field. The error text names both the field and clickView when the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.llBuy, "field 'llBuy' and method 'clickView'");
    target.llBuy = Utils.castView(view, R.id.llBuy, "field 'llBuy'", LinearLayout.class);
    llBuyView = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly after an accepted one, so
    // rapid taps on this area reach clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llOrder, "field 'llOrder' and method 'clickView'");
    target.llOrder = Utils.castView(view, R.id.llOrder, "field 'llOrder'", LinearLayout.class);
    llOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.tvAdBean = Utils.findRequiredViewAsType(source, R.id.tvAdBean, "field 'tvAdBean'", TextView.class);
    target.rvMarket = Utils.findRequiredViewAsType(source, R.id.rvMarket, "field 'rvMarket'", RecyclerViewNoScroll.class);
    // The swipe_target id binds to svMarket as a plain ScrollView, the scrolling child that
    // SwipeToLoadLayout drives.
    target.svMarket = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'svMarket'", ScrollView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.edSearch, "field 'edSearch'", ClearEditText.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    target.tvLoadingText = Utils.findRequiredViewAsType(source, R.id.tvLoadingText, "field 'tvLoadingText'", TextView.class);
    target.tvMarketListTxt = Utils.findRequiredViewAsType(source, R.id.tvMarketListTxt, "field 'tvMarketListTxt'", TextView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
    target.tvGSONumTotal = Utils.findRequiredViewAsType(source, R.id.tvGSONumTotal, "field 'tvGSONumTotal'", TextView.class);
    target.tvNoticeOrder = Utils.findRequiredViewAsType(source, R.id.tvNoticeOrder, "field 'tvNoticeOrder'", TextView.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    view = Utils.findRequiredView(source, R.id.rlNotice, "field 'rlNotice' and method 'clickView'");
    // castView requires the view with id rlNotice to be a LinearLayout and throws otherwise.
    target.rlNotice = Utils.castView(view, R.id.rlNotice, "field 'rlNotice'", LinearLayout.class);
    rlNoticeView = view;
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
    FragmentMarket target = this.target;
    // A second unbind finds target already null and throws here before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAdNum = null;
    target.tvGSONum = null;
    target.tvGVVNum = null;
    target.tvGVVNumTotal = null;
    target.tvAdPrice = null;
    target.tvRise = null;
    target.tvDemand = null;
    target.lcPrice = null;
    target.llBuy = null;
    target.llOrder = null;
    target.tvAdBean = null;
    target.rvMarket = null;
    target.svMarket = null;
    target.swipeToLoadLayout = null;
    target.edSearch = null;
    target.ivSearch = null;
    target.tvLoadingText = null;
    target.tvMarketListTxt = null;
    target.tvNoData = null;
    target.tvGSONumTotal = null;
    target.tvNoticeOrder = null;
    target.marqueeView = null;
    target.rlNotice = null;

    // The listeners are removed through the views kept in this class, so after unbind these views
    // no longer call into the fragment's clickView.
    llBuyView.setOnClickListener(null);
    llBuyView = null;
    llOrderView.setOnClickListener(null);
    llOrderView = null;
    rlNoticeView.setOnClickListener(null);
    rlNoticeView = null;
  }
}
