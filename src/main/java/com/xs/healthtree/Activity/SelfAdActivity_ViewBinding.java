/*
 * Wires a SelfAdActivity to its layout. Four views are looked up into fields, and the back button
 * gets a click listener that calls onViewClicked. unbind clears the fields, detaches that listener
 * and throws if called a second time.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.xs.healthtree.R;

public class SelfAdActivity_ViewBinding implements Unbinder {
  private SelfAdActivity target;

  /**
   * Keeps the back button so unbind can remove the listener it was given.
   */
  private View view2131296871;

  @UiThread
  public SelfAdActivity_ViewBinding(SelfAdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfAdActivity_ViewBinding(final SelfAdActivity target, View source) {
    this.target = target;

    View view;
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // The RecyclerView field rvAd is found under the id swipe_target, not under its own name.
    target.rvAd = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rvAd'", RecyclerView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.ivEmpty, "field 'ivEmpty'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view2131296871 = view;
    // The debouncing listener ignores a second click that arrives before the first click's frame
    // has passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfAdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNormalTitle = null;
    target.swipeToLoadLayout = null;
    target.rvAd = null;
    target.ivEmpty = null;

    // Setting the listener to null releases the reference it holds to the activity.
    view2131296871.setOnClickListener(null);
    view2131296871 = null;
  }
}
