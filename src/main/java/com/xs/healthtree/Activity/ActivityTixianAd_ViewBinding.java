/*
 * Binds the views of ActivityTixianAd's layout into the activity's fields and routes clicks on
 * three views to target.clickView. The constructor looks up each required view under the given
 * root and casts it to the field's declared type. For the three clickable views it also keeps the
 * view in a private field so that unbind can detach their listeners. unbind must run at most once,
 * after the constructor. It nulls every field it filled and removes the click listeners.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.xs.healthtree.R;
import com.xs.healthtree.View.RecyclerViewNoScroll;

public class ActivityTixianAd_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind, which is how a second unbind is detected.
   */
  private ActivityTixianAd target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners; the target's own
   * fields are cleared separately.
   */
  private View tvRightTextView;
  private View tvTixianView;
  private View ivBackView;

  @UiThread
  public ActivityTixianAd_ViewBinding(ActivityTixianAd target) {
    // With no explicit root, views are looked up under the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityTixianAd_ViewBinding(final ActivityTixianAd target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // both the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.tvRightText, "field 'tvRightText' and method 'clickView'");
    target.tvRightText = Utils.castView(view, R.id.tvRightText, "field 'tvRightText'", TextView.class);
    tvRightTextView = view;
    // DebouncingOnClickListener drops clicks that arrive right after another debounced click, so a
    // double tap calls clickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // Views with no click handler are found and cast in one call and are not remembered here.
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvWxName = Utils.findRequiredViewAsType(source, R.id.tvWxName, "field 'tvWxName'", TextView.class);
    target.rlTixianWay = Utils.findRequiredViewAsType(source, R.id.rlTixianWay, "field 'rlTixianWay'", RelativeLayout.class);
    target.rvMoney = Utils.findRequiredViewAsType(source, R.id.rvMoney, "field 'rvMoney'", RecyclerViewNoScroll.class);
    target.tvIntroTxt = Utils.findRequiredViewAsType(source, R.id.tvIntroTxt, "field 'tvIntroTxt'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tvIntro, "field 'tvIntro'", TextView.class);
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rvRecord, "field 'rvRecord'", RecyclerViewNoScroll.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    view = Utils.findRequiredView(source, R.id.tvTixian, "field 'tvTixian' and method 'clickView'");
    target.tvTixian = Utils.castView(view, R.id.tvTixian, "field 'tvTixian'", TextView.class);
    tvTixianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.llTixianStatus = Utils.findRequiredViewAsType(source, R.id.llTixianStatus, "field 'llTixianStatus'", LinearLayout.class);
    target.tvStatusNotice = Utils.findRequiredViewAsType(source, R.id.tvStatusNotice, "field 'tvStatusNotice'", TextView.class);
    target.tvStatusNotice2 = Utils.findRequiredViewAsType(source, R.id.tvStatusNotice2, "field 'tvStatusNotice2'", TextView.class);
    target.tvNoInfo = Utils.findRequiredViewAsType(source, R.id.tvNoInfo, "field 'tvNoInfo'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.llInfo, "field 'llInfo'", LinearLayout.class);
    // ivBack has no field on the target, only a click handler, so only the listener holder is set.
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
    ActivityTixianAd target = this.target;
    // Calling unbind twice fails here instead of dereferencing null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRightText = null;
    target.tvNormalTitle = null;
    target.tvMoney = null;
    target.tvWxName = null;
    target.rlTixianWay = null;
    target.rvMoney = null;
    target.tvIntroTxt = null;
    target.tvIntro = null;
    target.rvRecord = null;
    target.swipeToLoadLayout = null;
    target.tvTixian = null;
    target.llTixianStatus = null;
    target.tvStatusNotice = null;
    target.tvStatusNotice2 = null;
    target.tvNoInfo = null;
    target.llInfo = null;

    // Removing the listeners drops the anonymous classes' captured reference to target, so the
    // views no longer keep the activity reachable.
    tvRightTextView.setOnClickListener(null);
    tvRightTextView = null;
    tvTixianView.setOnClickListener(null);
    tvTixianView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
