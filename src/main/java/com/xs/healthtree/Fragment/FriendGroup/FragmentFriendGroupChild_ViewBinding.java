/*
 * Looks up seven views in a FragmentFriendGroupChild layout and stores them in that fragment's
 * fields, then clears the fields again on unbind. The constructor must run with the inflated root
 * view before the fragment reads any of these fields. unbind works only once: it forgets the
 * target first, so a second call throws IllegalStateException.
 */
package com.xs.healthtree.Fragment.FriendGroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.xs.healthtree.R;
import com.xs.healthtree.View.MyScrollview;
import com.xs.healthtree.View.RecyclerViewNoScroll;

public class FragmentFriendGroupChild_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here is how a repeated unbind is detected.
   */
  private FragmentFriendGroupChild target;

  @UiThread
  public FragmentFriendGroupChild_ViewBinding(FragmentFriendGroupChild target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.llMenu, "field 'llMenu'", LinearLayout.class);
    target.svMenu = Utils.findRequiredViewAsType(source, R.id.svMenu, "field 'svMenu'", HorizontalScrollView.class);
    target.rvInfo = Utils.findRequiredViewAsType(source, R.id.rvInfo, "field 'rvInfo'", RecyclerViewNoScroll.class);
    // svInfo takes its view from the swipe_target id rather than an id matching its own name.
    target.svInfo = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'svInfo'", MyScrollview.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.tvLoadingText = Utils.findRequiredViewAsType(source, R.id.tvLoadingText, "field 'tvLoadingText'", TextView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentFriendGroupChild target = this.target;
    // Reading into a local and nulling this.target before clearing the fields makes any later
    // unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMenu = null;
    target.svMenu = null;
    target.rvInfo = null;
    target.svInfo = null;
    target.swipeToLoadLayout = null;
    target.tvLoadingText = null;
    target.llNoData = null;
  }
}
