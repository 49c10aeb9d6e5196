/*
 * Binds PowerActivity's seven view fields from a root view and clears them again on unbind. The
 * decor-view constructor needs setContentView to have run first. Each lookup throws if its id is
 * missing or its view has the wrong class, and unbind may run only once.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.xs.healthtree.R;
import com.xs.healthtree.View.MyScrollview;

public class PowerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null signals that the bindings were cleared.
   */
  private PowerActivity target;

  @UiThread
  public PowerActivity_ViewBinding(PowerActivity target) {
    // Searches the whole window, so every bound id must exist somewhere in the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PowerActivity_ViewBinding(PowerActivity target, View source) {
    this.target = target;

    target.rvPower = Utils.findRequiredViewAsType(source, R.id.rvPower, "field 'rvPower'", RecyclerView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tvTotalNum, "field 'tvTotalNum'", TextView.class);
    // The swipe_target view must be a MyScrollview, since the lookup casts it to that class.
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", MyScrollview.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.tvContext = Utils.findRequiredViewAsType(source, R.id.tvContext, "field 'tvContext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PowerActivity target = this.target;
    // A repeated unbind throws rather than nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPower = null;
    target.ivBack = null;
    target.tvNormalTitle = null;
    target.tvTotalNum = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.tvContext = null;
  }
}
