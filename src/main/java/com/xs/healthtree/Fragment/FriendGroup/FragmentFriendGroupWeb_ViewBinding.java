/*
 * Binds four views and the SwipeToLoadLayout from a FragmentFriendGroupWeb layout into that
 * fragment's fields, and clears them on unbind. The constructor must run before the fragment's
 * init touches these fields. A second unbind throws IllegalStateException because the target is
 * forgotten first.
 */
package com.xs.healthtree.Fragment.FriendGroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.xs.healthtree.R;

public class FragmentFriendGroupWeb_ViewBinding implements Unbinder {
  private FragmentFriendGroupWeb target;

  @UiThread
  public FragmentFriendGroupWeb_ViewBinding(FragmentFriendGroupWeb target, View source) {
    this.target = target;

    target.llMenu = Utils.findRequiredViewAsType(source, R.id.llMenu, "field 'llMenu'", LinearLayout.class);
    target.svMenu = Utils.findRequiredViewAsType(source, R.id.svMenu, "field 'svMenu'", HorizontalScrollView.class);
    // The WebView is taken from the swipe_target id; the field name webInfo differs from the id.
    target.webInfo = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'webInfo'", WebView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentFriendGroupWeb target = this.target;
    // Guards against a double unbind. this.target is nulled right after, so only the first call
    // reaches the field clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMenu = null;
    target.svMenu = null;
    target.webInfo = null;
    target.swipeToLoadLayout = null;
    target.llNoData = null;
  }
}
