/*
 * Wires ActivityPicShow's four view fields to views found in a root view and clears them again on
 * unbind; when only the activity is given, the root is the window's decor view.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xs.healthtree.R;

public class ActivityPicShow_ViewBinding implements Unbinder {
  private ActivityPicShow target;

  @UiThread
  public ActivityPicShow_ViewBinding(ActivityPicShow target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityPicShow_ViewBinding(ActivityPicShow target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
    target.tvBtn = Utils.findRequiredViewAsType(source, R.id.tvBtn, "field 'tvBtn'", TextView.class);
    target.vpPic = Utils.findRequiredViewAsType(source, R.id.vpPic, "field 'vpPic'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityPicShow target = this.target;
    // A second unbind throws instead of clearing twice; the target reference is dropped before its
    // fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvNormalTitle = null;
    target.tvBtn = null;
    target.vpPic = null;
  }
}
