/*
 * Binds ActivityTest's verifyBtn from a view tree, which is the window's decor view unless one is
 * passed in, and clears that field on unbind.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xs.healthtree.R;

public class ActivityTest_ViewBinding implements Unbinder {
  private ActivityTest target;

  @UiThread
  public ActivityTest_ViewBinding(ActivityTest target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityTest_ViewBinding(ActivityTest target, View source) {
    this.target = target;

    target.verifyBtn = Utils.findRequiredViewAsType(source, R.id.verifyBtn, "field 'verifyBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityTest target = this.target;
    // Unbinding is one-shot: the target is nulled on the first call, so a second call throws
    // IllegalStateException instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verifyBtn = null;
  }
}
