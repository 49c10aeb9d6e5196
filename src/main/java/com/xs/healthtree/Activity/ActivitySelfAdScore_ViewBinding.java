/*
 * Connects an ActivitySelfAdScore's view fields to views in its layout and routes clicks on tvBtn,
 * ivBack and ivHelp to its clickView method. The constructor resolves each view by id with a type
 * check, writes it into the activity, and stores the three clickable views here so their listeners
 * can be removed later. unbind clears the activity fields and those listeners. Calling unbind a
 * second time throws instead of repeating the cleanup.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.xs.healthtree.R;
import com.xs.healthtree.View.MyScrollview;
import com.xs.healthtree.View.RecyclerViewNoScroll;

public class ActivitySelfAdScore_ViewBinding implements Unbinder {
  /**
   * Target activity; null after unbind, which the guard in unbind relies on.
   */
  private ActivitySelfAdScore target;

  /**
   * Stored so unbind can detach the listener set on tvBtn.
   */
  private View tvBtnView;

  /**
   * ivBack and ivHelp are bound only for clicks, so these fields are the sole handle unbind has on
   * them.
   */
  private View ivBackView;

  private View ivHelpView;

  @UiThread
  public ActivitySelfAdScore_ViewBinding(ActivitySelfAdScore target) {
    // Resolves views from the window's decor view, so the content layout must be inflated before
    // this runs or a required view is reported missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitySelfAdScore_ViewBinding(final ActivitySelfAdScore target, View source) {
    this.target = target;

    // A missing id or a view of another class throws at once, and the quoted description names the
    // offending field.
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv1No = Utils.findRequiredViewAsType(source, R.id.tv1No, "field 'tv1No'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv2No = Utils.findRequiredViewAsType(source, R.id.tv2No, "field 'tv2No'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.llInfo, "field 'llInfo'", LinearLayout.class);
    View view;
    // A single lookup supplies both the typed tvBtn field and the view that gets the listener.
    view = Utils.findRequiredView(source, R.id.tvBtn, "field 'tvBtn' and method 'clickView'");
    target.tvBtn = Utils.castView(view, R.id.tvBtn, "field 'tvBtn'", TextView.class);
    tvBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is forwarded, so one clickView method serves all three clickable views.
        target.clickView(p0);
      }
    });
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rvRecord, "field 'rvRecord'", RecyclerViewNoScroll.class);
    target.llRecord = Utils.findRequiredViewAsType(source, R.id.llRecord, "field 'llRecord'", LinearLayout.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", MyScrollview.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    // No activity field exists for ivBack; only its listener is bound.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'clickView'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivHelp, "method 'clickView'");
    ivHelpView = view;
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
    ActivitySelfAdScore target = this.target;
    // Guard against repeated unbind; target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's view references so nothing stale remains after unbinding.
    target.tvNormalTitle = null;
    target.tv1 = null;
    target.tv1No = null;
    target.tv2 = null;
    target.tv2No = null;
    target.llInfo = null;
    target.tvBtn = null;
    target.rvRecord = null;
    target.llRecord = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.llNoData = null;

    // Detaching the listeners removes the target reference each anonymous listener captured.
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivHelpView.setOnClickListener(null);
    ivHelpView = null;
  }
}
