/*
 * Copies views from the activity's window into MainActivity's fields by resource id. Clicks on the
 * five tab buttons and the ivKefu image go to the activity's onViewClicked. The constructor must
 * run after the layout is inflated, because every lookup is required and fails if its id is
 * absent. The six view-prefixed fields exist only so unbind can detach the listeners attached
 * here, and unbind also clears every bound field of the activity.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xs.healthtree.R;
import com.xs.healthtree.View.MainTabBtn;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. unbind sets this to null, which also marks the binding
   * as released.
   */
  private MainActivity target;

  /**
   * Holds a view that was given a click listener, so unbind can remove that listener later. The
   * other view-prefixed fields below do the same for their own views.
   */
  private View view2131297294;

  private View view2131297298;

  private View view2131297288;

  private View view2131297290;

  private View view2131297297;

  private View view2131296909;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class. The quoted
    // text names the field in that error.
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.mainContent, "field 'mainContent'", FrameLayout.class);
    target.ivBottom = Utils.findRequiredViewAsType(source, R.id.ivBottom, "field 'ivBottom'", ImageView.class);
    target.ivGetFruit = Utils.findRequiredViewAsType(source, R.id.ivGetFruit, "field 'ivGetFruit'", ImageView.class);
    target.rlGetFruit = Utils.findRequiredViewAsType(source, R.id.rlGetFruit, "field 'rlGetFruit'", RelativeLayout.class);
    target.ivGetRed = Utils.findRequiredViewAsType(source, R.id.ivGetRed, "field 'ivGetRed'", ImageView.class);
    target.tvGetRed = Utils.findRequiredViewAsType(source, R.id.tvGetRed, "field 'tvGetRed'", TextView.class);
    target.tvGetRed2 = Utils.findRequiredViewAsType(source, R.id.tvGetRed2, "field 'tvGetRed2'", TextView.class);
    target.tbGetRed = Utils.findRequiredViewAsType(source, R.id.tbGetRed, "field 'tbGetRed'", TextView.class);
    target.rlGetRed = Utils.findRequiredViewAsType(source, R.id.rlGetRed, "field 'rlGetRed'", RelativeLayout.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tvSum, "field 'tvSum'", TextView.class);
    target.ivRedClose = Utils.findRequiredViewAsType(source, R.id.ivRedClose, "field 'ivRedClose'", ImageView.class);
    // Tab buttons are first looked up as plain views, so the same reference can be cast into the
    // field and also given a listener.
    View view = Utils.findRequiredView(source, R.id.mtMain, "field 'mtMain' and method 'onViewClicked'");
    target.mtMain = Utils.castView(view, R.id.mtMain, "field 'mtMain'", MainTabBtn.class);
    view2131297294 = view;
    // The debouncing listener drops a click that arrives while another debounced click is still
    // being handled, so a double tap does not switch tabs twice. Every handler below passes the
    // clicked view, which lets onViewClicked tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mtTask, "field 'mtTask' and method 'onViewClicked'");
    target.mtTask = Utils.castView(view, R.id.mtTask, "field 'mtTask'", MainTabBtn.class);
    view2131297298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view with id mtAd is stored in the mtMarket field, so code in MainActivity must use
    // mtMarket to reach it.
    view = Utils.findRequiredView(source, R.id.mtAd, "field 'mtMarket' and method 'onViewClicked'");
    target.mtMarket = Utils.castView(view, R.id.mtAd, "field 'mtMarket'", MainTabBtn.class);
    view2131297288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mtFriend, "field 'mtFriend' and method 'onViewClicked'");
    target.mtFriend = Utils.castView(view, R.id.mtFriend, "field 'mtFriend'", MainTabBtn.class);
    view2131297290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mtSelf, "field 'mtSelf' and method 'onViewClicked'");
    target.mtSelf = Utils.castView(view, R.id.mtSelf, "field 'mtSelf'", MainTabBtn.class);
    view2131297297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining containers and image and text views are bound without listeners, and their
    // behaviour is handled in MainActivity.
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rlAll, "field 'rlAll'", RelativeLayout.class);
    target.ivNotice = Utils.findRequiredViewAsType(source, R.id.ivNotice, "field 'ivNotice'", ImageView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
    target.llFloatBtn = Utils.findRequiredViewAsType(source, R.id.llFloatBtn, "field 'llFloatBtn'", LinearLayout.class);
    target.tvNoticeSelf = Utils.findRequiredViewAsType(source, R.id.tvNoticeSelf, "field 'tvNoticeSelf'", TextView.class);
    // ivKefu is the only view besides the tab buttons that shares the onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.ivKefu, "field 'ivKefu' and method 'onViewClicked'");
    target.ivKefu = Utils.castView(view, R.id.ivKefu, "field 'ivKefu'", ImageView.class);
    view2131296909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFloatBtnLeft = Utils.findRequiredViewAsType(source, R.id.llFloatBtnLeft, "field 'llFloatBtnLeft'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws instead of silently doing nothing, because target is already null after
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to views after its layout is torn
    // down.
    target.mainContent = null;
    target.ivBottom = null;
    target.ivGetFruit = null;
    target.rlGetFruit = null;
    target.ivGetRed = null;
    target.tvGetRed = null;
    target.tvGetRed2 = null;
    target.tbGetRed = null;
    target.rlGetRed = null;
    target.tvSum = null;
    target.ivRedClose = null;
    target.mtMain = null;
    target.mtTask = null;
    target.mtMarket = null;
    target.mtFriend = null;
    target.mtSelf = null;
    target.rlAll = null;
    target.ivNotice = null;
    target.ivVideo = null;
    target.llFloatBtn = null;
    target.tvNoticeSelf = null;
    target.ivKefu = null;
    target.llFloatBtnLeft = null;

    // Each listener captures the activity, so leaving the listeners in place would keep the
    // activity reachable through its views.
    view2131297294.setOnClickListener(null);
    view2131297294 = null;
    view2131297298.setOnClickListener(null);
    view2131297298 = null;
    view2131297288.setOnClickListener(null);
    view2131297288 = null;
    view2131297290.setOnClickListener(null);
    view2131297290 = null;
    view2131297297.setOnClickListener(null);
    view2131297297 = null;
    view2131296909.setOnClickListener(null);
    view2131296909 = null;
  }
}
