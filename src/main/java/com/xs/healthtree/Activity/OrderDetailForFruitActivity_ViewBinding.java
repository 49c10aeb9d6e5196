/*
 * Connects OrderDetailForFruitActivity's view fields to the views in its layout, and sends clicks
 * on eight of them (back, call, copy, cancel, sure-buy, complaint, sure-get, delete) to the
 * activity's single onViewClicked handler. The constructor looks up each view by id and fails if
 * one is missing or has the wrong type. It keeps the clickable views in fields so that unbind can
 * detach their listeners later. unbind may run only once; it nulls every bound field and listener
 * so that neither side still points at the other.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xs.healthtree.R;

public class OrderDetailForFruitActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  private OrderDetailForFruitActivity target;

  /**
   * One field per clickable view, kept only so that unbind can remove its click listener.
   */
  private View view2131296871;

  private View view2131298042;

  private View view2131298068;

  private View view2131298043;

  private View view2131298322;

  private View view2131298057;

  private View view2131298323;

  private View view2131298096;

  @UiThread
  public OrderDetailForFruitActivity_ViewBinding(OrderDetailForFruitActivity target) {
    // Searches from the window's decor view, so the activity must have set its content view before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailForFruitActivity_ViewBinding(final OrderDetailForFruitActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is not in the layout; the description names the field and handler for that
    // error message.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    // Casts to the declared field type and fails with the same kind of description if the view's
    // class does not match.
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131296871 = view;
    // The debouncing listener drops extra clicks that arrive before the current one has been
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are only looked up and cast, with nothing stored for unbind.
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tvRightText, "field 'tvRightText'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.ivRightIcon, "field 'ivRightIcon'", ImageView.class);
    target.ivType = Utils.findRequiredViewAsType(source, R.id.ivType, "field 'ivType'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvSingleMoney = Utils.findRequiredViewAsType(source, R.id.tvSingleMoney, "field 'tvSingleMoney'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    // Same lookup, cast, store and listener pattern as ivBack; every clickable view shares the
    // activity's one handler.
    view = Utils.findRequiredView(source, R.id.tvCall, "field 'tvCall' and method 'onViewClicked'");
    target.tvCall = Utils.castView(view, R.id.tvCall, "field 'tvCall'", TextView.class);
    view2131298042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFruitNum = Utils.findRequiredViewAsType(source, R.id.tvFruitNum, "field 'tvFruitNum'", TextView.class);
    target.tvAccount1 = Utils.findRequiredViewAsType(source, R.id.tvAccount1, "field 'tvAccount1'", TextView.class);
    target.tvMoneySum = Utils.findRequiredViewAsType(source, R.id.tvMoneySum, "field 'tvMoneySum'", TextView.class);
    target.tvAccount2 = Utils.findRequiredViewAsType(source, R.id.tvAccount2, "field 'tvAccount2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCopy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tvCopy, "field 'tvCopy'", TextView.class);
    view2131298068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tvCreateTime, "field 'tvCreateTime'", TextView.class);
    target.tvSubmitTime = Utils.findRequiredViewAsType(source, R.id.tvSubmitTime, "field 'tvSubmitTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    view2131298043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSureBuy, "field 'tvSureBuy' and method 'onViewClicked'");
    target.tvSureBuy = Utils.castView(view, R.id.tvSureBuy, "field 'tvSureBuy'", TextView.class);
    view2131298322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Containers are only bound; the activity itself decides which of them is visible.
    target.rlState1 = Utils.findRequiredViewAsType(source, R.id.rlState1, "field 'rlState1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvComplaint, "field 'tvComplaint' and method 'onViewClicked'");
    target.tvComplaint = Utils.castView(view, R.id.tvComplaint, "field 'tvComplaint'", TextView.class);
    view2131298057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSureGet, "field 'tvSureGet' and method 'onViewClicked'");
    target.tvSureGet = Utils.castView(view, R.id.tvSureGet, "field 'tvSureGet'", TextView.class);
    view2131298323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlState2 = Utils.findRequiredViewAsType(source, R.id.rlState2, "field 'rlState2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvDel, "field 'tvDel' and method 'onViewClicked'");
    target.tvDel = Utils.castView(view, R.id.tvDel, "field 'tvDel'", TextView.class);
    view2131298096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlState4 = Utils.findRequiredViewAsType(source, R.id.rlState4, "field 'rlState4'", RelativeLayout.class);
    target.tvTypeName = Utils.findRequiredViewAsType(source, R.id.tvTypeName, "field 'tvTypeName'", TextView.class);
    target.tvType2 = Utils.findRequiredViewAsType(source, R.id.tvType2, "field 'tvType2'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailForFruitActivity target = this.target;
    // A second unbind call fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that any later call sees the bindings as released.
    this.target = null;

    // Dropping every field stops the activity from holding its views after unbinding.
    target.ivBack = null;
    target.tvNormalTitle = null;
    target.tvRightText = null;
    target.ivRightIcon = null;
    target.ivType = null;
    target.tvType = null;
    target.tvNum = null;
    target.tvSingleMoney = null;
    target.tvOrderNum = null;
    target.tvTime = null;
    target.tvCall = null;
    target.tvFruitNum = null;
    target.tvAccount1 = null;
    target.tvMoneySum = null;
    target.tvAccount2 = null;
    target.tvCopy = null;
    target.tvCreateTime = null;
    target.tvSubmitTime = null;
    target.tvCancel = null;
    target.tvSureBuy = null;
    target.rlState1 = null;
    target.tvComplaint = null;
    target.tvSureGet = null;
    target.rlState2 = null;
    target.tvDel = null;
    target.rlState4 = null;
    target.tvTypeName = null;
    target.tvType2 = null;
    target.tvOrderTime = null;

    // Removing the listeners breaks the link from each view back to target through the anonymous
    // listener.
    view2131296871.setOnClickListener(null);
    view2131296871 = null;
    view2131298042.setOnClickListener(null);
    view2131298042 = null;
    view2131298068.setOnClickListener(null);
    view2131298068 = null;
    view2131298043.setOnClickListener(null);
    view2131298043 = null;
    view2131298322.setOnClickListener(null);
    view2131298322 = null;
    view2131298057.setOnClickListener(null);
    view2131298057 = null;
    view2131298323.setOnClickListener(null);
    view2131298323 = null;
    view2131298096.setOnClickListener(null);
    view2131298096 = null;
  }
}
