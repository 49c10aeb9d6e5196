/*
 * Binds PayWhiteActivity's views for ButterKnife. The constructor looks up every @BindView field
 * in a source view and throws if one is missing or of the wrong type. It also hooks ivBack and
 * tvPay to onViewClicked. unbind reverses this once, clearing the fields and detaching the two
 * listeners whose views are kept for that purpose.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xs.healthtree.R;

public class PayWhiteActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this, and a null value marks the binding as spent.
   */
  private PayWhiteActivity target;

  /**
   * Holds the ivBack view so unbind can remove its click listener.
   */
  private View view2131296871;

  /**
   * Holds the tvPay view so unbind can remove its click listener.
   */
  private View view2131298236;

  @UiThread
  public PayWhiteActivity_ViewBinding(PayWhiteActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayWhiteActivity_ViewBinding(final PayWhiteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from the layout or the view is of
    // another class. The string names the field in that error.
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131296871 = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a double tap is
    // delivered to onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tvRightText, "field 'tvRightText'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.ivRightIcon, "field 'ivRightIcon'", ImageView.class);
    target.tvFruitNum = Utils.findRequiredViewAsType(source, R.id.tvFruitNum, "field 'tvFruitNum'", TextView.class);
    target.llFruit = Utils.findRequiredViewAsType(source, R.id.llFruit, "field 'llFruit'", LinearLayout.class);
    target.tvMyFruit = Utils.findRequiredViewAsType(source, R.id.tvMyFruit, "field 'tvMyFruit'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvPay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tvPay, "field 'tvPay'", TextView.class);
    view2131298236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.ivAlipay, "field 'ivAlipay'", ImageView.class);
    target.rlAli = Utils.findRequiredViewAsType(source, R.id.rlAli, "field 'rlAli'", RelativeLayout.class);
    target.ivWeChat = Utils.findRequiredViewAsType(source, R.id.ivWeChat, "field 'ivWeChat'", ImageView.class);
    target.rlWeChat = Utils.findRequiredViewAsType(source, R.id.rlWeChat, "field 'rlWeChat'", RelativeLayout.class);
    target.llPayPlan = Utils.findRequiredViewAsType(source, R.id.llPayPlan, "field 'llPayPlan'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayWhiteActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNormalTitle = null;
    target.ivBack = null;
    target.tvRightText = null;
    target.ivRightIcon = null;
    target.tvFruitNum = null;
    target.llFruit = null;
    target.tvMyFruit = null;
    target.tvPrice = null;
    target.tvPay = null;
    target.ivAlipay = null;
    target.rlAli = null;
    target.ivWeChat = null;
    target.rlWeChat = null;
    target.llPayPlan = null;

    // Removing the listeners drops their reference to target, so these views no longer keep the
    // activity reachable.
    view2131296871.setOnClickListener(null);
    view2131296871 = null;
    view2131298236.setOnClickListener(null);
    view2131298236 = null;
  }
}
