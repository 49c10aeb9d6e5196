/*
 * Connects ActivityWelcome's three annotated view fields to views found under a source view, and
 * nulls them again on unbind. The one-argument constructor searches the activity's decor view.
 * unbind clears target first, so a second call throws IllegalStateException.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xs.healthtree.R;

public class ActivityWelcome_ViewBinding implements Unbinder {
  private ActivityWelcome target;

  @UiThread
  public ActivityWelcome_ViewBinding(ActivityWelcome target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityWelcome_ViewBinding(ActivityWelcome target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, so the
    // layout must contain all three views.
    target.vpWelcome = Utils.findRequiredViewAsType(source, R.id.vpWelcome, "field 'vpWelcome'", ViewPager.class);
    target.llIndicator = Utils.findRequiredViewAsType(source, R.id.llIndicator, "field 'llIndicator'", LinearLayout.class);
    target.tvScape = Utils.findRequiredViewAsType(source, R.id.tvScape, "field 'tvScape'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityWelcome target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpWelcome = null;
    target.llIndicator = null;
    target.tvScape = null;
  }
}
