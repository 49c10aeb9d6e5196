/*
 * Binds the rlAll field of a RewardVideoActivity to its layout view and clears it again. The
 * one-argument constructor looks the view up in the window's decor view, so it must run after the
 * content view is set; unbind may run only once.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xs.healthtree.R;

public class RewardVideoActivity_ViewBinding implements Unbinder {
  private RewardVideoActivity target;

  @UiThread
  public RewardVideoActivity_ViewBinding(RewardVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardVideoActivity_ViewBinding(RewardVideoActivity target, View source) {
    this.target = target;

    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rlAll, "field 'rlAll'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAll = null;
  }
}
