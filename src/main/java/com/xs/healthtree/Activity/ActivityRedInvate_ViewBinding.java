/*
 * Connects ActivityRedInvate's @BindView fields and its clickView handler to the views under a
 * given root. The constructor looks up each id and casts the view to the declared type. It
 * attaches a debouncing click listener to tvSave, tvShare and ivBack, each forwarding to
 * clickView. unbind reverses this by nulling the activity's fields and removing those three
 * listeners.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xs.healthtree.R;
import com.xs.healthtree.View.RecyclerViewNoScroll;

public class ActivityRedInvate_ViewBinding implements Unbinder {
  private ActivityRedInvate target;

  /**
   * These references let unbind remove the listeners; ivBack has no field on the activity, so
   * viewIvBack is its only reference here.
   */
  private View viewTvSave;
  private View viewTvShare;
  private View viewIvBack;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found.
   */
  @UiThread
  public ActivityRedInvate_ViewBinding(ActivityRedInvate target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityRedInvate_ViewBinding(final ActivityRedInvate target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not
    // of the given class; the string names the field in that message.
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.ivQrCode, "field 'ivQrCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'clickView'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", TextView.class);
    viewTvSave = view;
    // DebouncingOnClickListener ignores further clicks on any view it guards until the main thread
    // re-enables them, which limits double taps on save and share.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.tvHour1 = Utils.findRequiredViewAsType(source, R.id.tvHour1, "field 'tvHour1'", TextView.class);
    target.tvHour2 = Utils.findRequiredViewAsType(source, R.id.tvHour2, "field 'tvHour2'", TextView.class);
    target.tvMin1 = Utils.findRequiredViewAsType(source, R.id.tvMin1, "field 'tvMin1'", TextView.class);
    target.tvMin2 = Utils.findRequiredViewAsType(source, R.id.tvMin2, "field 'tvMin2'", TextView.class);
    target.tvSec1 = Utils.findRequiredViewAsType(source, R.id.tvSec1, "field 'tvSec1'", TextView.class);
    target.tvSec2 = Utils.findRequiredViewAsType(source, R.id.tvSec2, "field 'tvSec2'", TextView.class);
    target.rvMember = Utils.findRequiredViewAsType(source, R.id.rvMember, "field 'rvMember'", RecyclerViewNoScroll.class);
    view = Utils.findRequiredView(source, R.id.tvShare, "field 'tvShare' and method 'clickView'");
    target.tvShare = Utils.castView(view, R.id.tvShare, "field 'tvShare'", TextView.class);
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.llHour = Utils.findRequiredViewAsType(source, R.id.llHour, "field 'llHour'", LinearLayout.class);
    target.llMin = Utils.findRequiredViewAsType(source, R.id.llMin, "field 'llMin'", LinearLayout.class);
    target.llSec = Utils.findRequiredViewAsType(source, R.id.llSec, "field 'llSec'", LinearLayout.class);
    target.tvCountDownTxt = Utils.findRequiredViewAsType(source, R.id.tvCountDownTxt, "field 'tvCountDownTxt'", TextView.class);
    target.ivBottom = Utils.findRequiredViewAsType(source, R.id.ivBottom, "field 'ivBottom'", ImageView.class);
    target.llCountDown = Utils.findRequiredViewAsType(source, R.id.llCountDown, "field 'llCountDown'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'clickView'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  /**
   * target is cleared first, so a second call throws. After unbind, every bound view field on the
   * activity is null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ActivityRedInvate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNormalTitle = null;
    target.tvNum = null;
    target.tvMoney = null;
    target.ivQrCode = null;
    target.tvSave = null;
    target.tvHour1 = null;
    target.tvHour2 = null;
    target.tvMin1 = null;
    target.tvMin2 = null;
    target.tvSec1 = null;
    target.tvSec2 = null;
    target.rvMember = null;
    target.tvShare = null;
    target.llHour = null;
    target.llMin = null;
    target.llSec = null;
    target.tvCountDownTxt = null;
    target.ivBottom = null;
    target.llCountDown = null;

    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
