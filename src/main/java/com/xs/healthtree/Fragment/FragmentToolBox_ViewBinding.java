/*
 * Binds FragmentToolBox's list, swipe layout and empty-state view by id, and clears those fields
 * in unbind, which may run only once; no click listeners are installed.
 */
package com.xs.healthtree.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.xs.healthtree.R;

public class FragmentToolBox_ViewBinding implements Unbinder {
  private FragmentToolBox target;

  @UiThread
  public FragmentToolBox_ViewBinding(FragmentToolBox target, View source) {
    this.target = target;

    // The field swipeTarget is bound to id rvToolBox, not to a swipe_target id; a missing view or
    // one of another type throws here at bind time.
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.rvToolBox, "field 'swipeTarget'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentToolBox target = this.target;
    // A second unbind throws because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.llNoData = null;
  }
}
