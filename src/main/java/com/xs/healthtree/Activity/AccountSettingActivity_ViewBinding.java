/*
 * Wires the account settings screen's views into AccountSettingActivity's fields and routes every
 * clickable row, button and the back icon to target.clickView(View), so that single method must
 * tell taps apart by view id. The constructor looks up each view under a root view, stores the
 * clickable ones in the view fields of this object and attaches a debounced listener to each.
 * unbind() reverses this, clearing the activity's view fields and then detaching and dropping
 * every stored listener. Binding must happen after the layout is inflated, and unbind may be
 * called once only.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xs.healthtree.R;

/**
 * Holds the activity and the clickable views between binding and unbinding, so unbind() can find
 * exactly the listeners the constructor attached.
 */
public class AccountSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind(); a null value means the bindings were
   * already cleared.
   */
  private AccountSettingActivity target;

  /**
   * Each view field keeps one clickable view so unbind() can remove its listener; for the views
   * bound only to clickView, such as rlTixian or rlHelp, these fields are the only references
   * held.
   */
  private View view2131296871;

  private View view2131297498;

  private View view2131297488;

  private View view2131297567;

  private View view2131297494;

  private View view2131297525;

  private View view2131297515;

  private View view2131296405;

  private View view2131297602;

  private View view2131297499;

  private View view2131297597;

  private View view2131297491;

  private View view2131297596;

  private View view2131297542;

  private View view2131297487;

  private View view2131297573;

  private View view2131297580;

  private View view2131297564;

  private View view2131297559;

  private View view2131297560;

  private View view2131297490;

  private View view2131297581;

  /**
   * Uses the window's decor view as the search root, so lookups cover the whole content of the
   * activity; the activity must already have called setContentView, otherwise every required
   * lookup fails.
   */
  @UiThread
  public AccountSettingActivity_ViewBinding(AccountSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up every view under source; target is final because each anonymous click listener below
   * captures it.
   */
  @UiThread
  public AccountSettingActivity_ViewBinding(final AccountSettingActivity target, View source) {
    this.target = target;

    // Reused scratch reference for views that need both a field assignment and a listener, or a
    // listener alone.
    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field in its message, when
    // the id is missing from the layout or the view has another type, so a layout change that
    // drops one of these ids fails at bind time rather than on later use.
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
    target.tvNowAccount = Utils.findRequiredViewAsType(source, R.id.tvNowAccount, "field 'tvNowAccount'", TextView.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tvCache, "field 'tvCache'", TextView.class);
    // A view that is both a field and a click target is fetched once as a plain View, then cast
    // separately so the same instance can be stored and given a listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'clickView'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    // Kept here, not only on the activity, because unbind() nulls the activity field before it
    // removes this listener.
    view2131296871 = view;
    // DebouncingOnClickListener ignores quick repeat clicks, so a double tap on a row triggers
    // clickView only once; all listeners in this constructor forward the tapped view to the same
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tvRightText, "field 'tvRightText'", TextView.class);
    target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.ivRightIcon, "field 'ivRightIcon'", ImageView.class);
    target.tvWxFlag = Utils.findRequiredViewAsType(source, R.id.tvWxFlag, "field 'tvWxFlag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlBind, "field 'rlBind' and method 'clickView'");
    target.rlBind = Utils.castView(view, R.id.rlBind, "field 'rlBind'", RelativeLayout.class);
    view2131297498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.tvAccountFlag = Utils.findRequiredViewAsType(source, R.id.tvAccountFlag, "field 'tvAccountFlag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlAccount, "field 'rlAccount' and method 'clickView'");
    target.rlAccount = Utils.castView(view, R.id.rlAccount, "field 'rlAccount'", RelativeLayout.class);
    view2131297488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.tvPasswordFlag = Utils.findRequiredViewAsType(source, R.id.tvPasswordFlag, "field 'tvPasswordFlag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlPassword, "field 'rlPassword' and method 'clickView'");
    target.rlPassword = Utils.castView(view, R.id.rlPassword, "field 'rlPassword'", RelativeLayout.class);
    view2131297567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.tvAddressFlag = Utils.findRequiredViewAsType(source, R.id.tvAddressFlag, "field 'tvAddressFlag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlAddAddress, "field 'rlAddAddress' and method 'clickView'");
    target.rlAddAddress = Utils.castView(view, R.id.rlAddAddress, "field 'rlAddAddress'", RelativeLayout.class);
    view2131297494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlFeedback, "field 'rlFeedback' and method 'clickView'");
    target.rlFeedback = Utils.castView(view, R.id.rlFeedback, "field 'rlFeedback'", RelativeLayout.class);
    view2131297525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCleanCache, "field 'rlCleanCache' and method 'clickView'");
    target.rlCleanCache = Utils.castView(view, R.id.rlCleanCache, "field 'rlCleanCache'", RelativeLayout.class);
    view2131297515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btExit, "field 'btExit' and method 'clickView'");
    target.btExit = Utils.castView(view, R.id.btExit, "field 'btExit'", Button.class);
    view2131296405 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.tvTrueNameFlag = Utils.findRequiredViewAsType(source, R.id.tvTrueNameFlag, "field 'tvTrueNameFlag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlTrueName, "field 'rlTrueName' and method 'clickView'");
    target.rlTrueName = Utils.castView(view, R.id.rlTrueName, "field 'rlTrueName'", RelativeLayout.class);
    view2131297602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBindPhone, "field 'rlBindPhone' and method 'clickView'");
    target.rlBindPhone = Utils.castView(view, R.id.rlBindPhone, "field 'rlBindPhone'", RelativeLayout.class);
    view2131297499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlTixianMoney, "field 'rlTixianMoney' and method 'clickView'");
    target.rlTixianMoney = Utils.castView(view, R.id.rlTixianMoney, "field 'rlTixianMoney'", RelativeLayout.class);
    view2131297597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // vAdCoin is stored as a plain View, so no cast step is needed and any view type in the layout
    // is accepted.
    target.vAdCoin = Utils.findRequiredView(source, R.id.vAdCoin, "field 'vAdCoin'");
    view = Utils.findRequiredView(source, R.id.rlAdCoin, "field 'rlAdCoin' and method 'clickView'");
    target.rlAdCoin = Utils.castView(view, R.id.rlAdCoin, "field 'rlAdCoin'", RelativeLayout.class);
    view2131297491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // From here on the views only get a listener and are never assigned to a field on the
    // activity; the description string says "method" so a missing id names clickView in the error.
    view = Utils.findRequiredView(source, R.id.rlTixian, "method 'clickView'");
    view2131297596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlHelp, "method 'clickView'");
    view2131297542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAbout, "method 'clickView'");
    view2131297487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlProductCoin, "method 'clickView'");
    view2131297573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSelfAd, "method 'clickView'");
    view2131297580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlOrder, "method 'clickView'");
    view2131297564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlModify, "method 'clickView'");
    view2131297559 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlModifyMarketPwd, "method 'clickView'");
    view2131297560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAdBeanOrder, "method 'clickView'");
    view2131297490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSelfExchangeAdBean, "method 'clickView'");
    view2131297581 = view;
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
    AccountSettingActivity target = this.target;
    // A second call, or a call after target was cleared, fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any repeat call hits the check above even if one of the steps below throws.
    this.target = null;

    // Nulls the activity's view fields so it no longer points at views of a torn-down layout;
    // fields bound only for clicks have nothing to clear here.
    target.tvNormalTitle = null;
    target.tvNowAccount = null;
    target.tvCache = null;
    target.ivBack = null;
    target.tvRightText = null;
    target.ivRightIcon = null;
    target.tvWxFlag = null;
    target.rlBind = null;
    target.tvAccountFlag = null;
    target.rlAccount = null;
    target.tvPasswordFlag = null;
    target.rlPassword = null;
    target.tvAddressFlag = null;
    target.rlAddAddress = null;
    target.rlFeedback = null;
    target.rlCleanCache = null;
    target.btExit = null;
    target.tvTrueNameFlag = null;
    target.rlTrueName = null;
    target.rlBindPhone = null;
    target.tvVersion = null;
    target.rlTixianMoney = null;
    target.vAdCoin = null;
    target.rlAdCoin = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the captured activity, so a view kept alive elsewhere no longer holds the activity.
    view2131296871.setOnClickListener(null);
    view2131296871 = null;
    view2131297498.setOnClickListener(null);
    view2131297498 = null;
    view2131297488.setOnClickListener(null);
    view2131297488 = null;
    view2131297567.setOnClickListener(null);
    view2131297567 = null;
    view2131297494.setOnClickListener(null);
    view2131297494 = null;
    view2131297525.setOnClickListener(null);
    view2131297525 = null;
    view2131297515.setOnClickListener(null);
    view2131297515 = null;
    view2131296405.setOnClickListener(null);
    view2131296405 = null;
    view2131297602.setOnClickListener(null);
    view2131297602 = null;
    view2131297499.setOnClickListener(null);
    view2131297499 = null;
    view2131297597.setOnClickListener(null);
    view2131297597 = null;
    view2131297491.setOnClickListener(null);
    view2131297491 = null;
    view2131297596.setOnClickListener(null);
    view2131297596 = null;
    view2131297542.setOnClickListener(null);
    view2131297542 = null;
    view2131297487.setOnClickListener(null);
    view2131297487 = null;
    view2131297573.setOnClickListener(null);
    view2131297573 = null;
    view2131297580.setOnClickListener(null);
    view2131297580 = null;
    view2131297564.setOnClickListener(null);
    view2131297564 = null;
    view2131297559.setOnClickListener(null);
    view2131297559 = null;
    view2131297560.setOnClickListener(null);
    view2131297560 = null;
    view2131297490.setOnClickListener(null);
    view2131297490 = null;
    view2131297581.setOnClickListener(null);
    view2131297581 = null;
  }
}
