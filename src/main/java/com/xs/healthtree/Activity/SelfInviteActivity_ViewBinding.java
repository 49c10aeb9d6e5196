/*
 * Binds the fields of SelfInviteActivity to views found by id in its layout and sends taps on the
 * back button, the image and the two record tabs to its single onViewClicked method. Construction
 * does all the lookups and listener wiring at once. unbind reverses it by nulling every field and
 * detaching the four listeners, and it may run only once per binding. A missing id or a view of
 * the wrong type makes construction throw, so the layout and the activity's fields must agree.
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

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.xs.healthtree.R;
import com.xs.healthtree.View.MyScrollview;
import com.xs.healthtree.View.RecyclerViewNoScroll;

public class SelfInviteActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value marks the bindings as already
   * cleared.
   */
  private SelfInviteActivity target;

  /**
   * The clickable views are kept in these four fields only so that unbind can remove their
   * listeners.
   */
  private View view7f090141;

  private View view7f090deb;

  private View view7f090e73;

  private View view7f090e74;

  @UiThread
  public SelfInviteActivity_ViewBinding(SelfInviteActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfInviteActivity_ViewBinding(final SelfInviteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view has this id, and the description string goes into that
    // error message.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before assigning it to the activity
    // field.
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view7f090141 = view;
    // Every bound click goes to the same onViewClicked, which tells the sources apart by view id;
    // the debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views bound from here on get no listener, so unbind only nulls them.
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivImg, "field 'ivImg' and method 'onViewClicked'");
    target.ivImg = Utils.castView(view, R.id.ivImg, "field 'ivImg'", ImageView.class);
    view7f090deb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tvPeople, "field 'tvPeople'", TextView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tvCoin, "field 'tvCoin'", TextView.class);
    // The list, its scroll container and the swipe layout are bound by type, so the layout must
    // use these exact view classes.
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rvRecord, "field 'rvRecord'", RecyclerViewNoScroll.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", MyScrollview.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.tvNoInfo = Utils.findRequiredViewAsType(source, R.id.tvNoInfo, "field 'tvNoInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRecordAd, "field 'tvRecordAd' and method 'onViewClicked'");
    target.tvRecordAd = Utils.castView(view, R.id.tvRecordAd, "field 'tvRecordAd'", TextView.class);
    view7f090e73 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRecordPro, "field 'tvRecordPro' and method 'onViewClicked'");
    target.tvRecordPro = Utils.castView(view, R.id.tvRecordPro, "field 'tvRecordPro'", TextView.class);
    view7f090e74 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three are bound as plain View fields with no cast.
    target.vLineBottom = Utils.findRequiredView(source, R.id.vLineBottom, "field 'vLineBottom'");
    target.vSpan3 = Utils.findRequiredView(source, R.id.vSpan3, "field 'vSpan3'");
    target.vSpan4 = Utils.findRequiredView(source, R.id.vSpan4, "field 'vSpan4'");
    target.llSumNum = Utils.findRequiredViewAsType(source, R.id.llSumNum, "field 'llSumNum'", LinearLayout.class);
    target.tvCoinTxt = Utils.findRequiredViewAsType(source, R.id.tvCoinTxt, "field 'tvCoinTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfInviteActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvNormalTitle = null;
    target.ivImg = null;
    target.tvPeople = null;
    target.tvCoin = null;
    target.rvRecord = null;
    target.swipe_target = null;
    target.swipeToLoadLayout = null;
    target.tvNoInfo = null;
    target.tvRecordAd = null;
    target.tvRecordPro = null;
    target.vLineBottom = null;
    target.vSpan3 = null;
    target.vSpan4 = null;
    target.llSumNum = null;
    target.tvCoinTxt = null;

    // Removing each listener drops the anonymous listener, which holds the activity, from views
    // that may outlive the binding.
    view7f090141.setOnClickListener(null);
    view7f090141 = null;
    view7f090deb.setOnClickListener(null);
    view7f090deb = null;
    view7f090e73.setOnClickListener(null);
    view7f090e73 = null;
    view7f090e74.setOnClickListener(null);
    view7f090e74 = null;
  }
}
