/*
 * Binds two tab views and a ViewPager into a FragmentFriendGroup, and sends clicks on either tab
 * to the fragment's clickView. The tab views are also kept here, so unbind can detach their click
 * listeners after the fragment's fields are nulled. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.xs.healthtree.Fragment.FriendGroup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xs.healthtree.R;
import com.xs.healthtree.View.CustomerFragmentTab2;

public class FragmentFriendGroup_ViewBinding implements Unbinder {
  private FragmentFriendGroup target;

  /**
   * Held apart from target.tb1 and target.tb2 so the listeners can still be removed after those
   * fields are cleared.
   */
  private View tb1View;
  private View tb2View;

  @UiThread
  public FragmentFriendGroup_ViewBinding(final FragmentFriendGroup target, View source) {
    this.target = target;

    View view;
    // Finding and casting are split so the raw view can receive the click listener. The message
    // names both the field and the method, because a missing id breaks both.
    view = Utils.findRequiredView(source, R.id.tb1, "field 'tb1' and method 'clickView'");
    target.tb1 = Utils.castView(view, R.id.tb1, "field 'tb1'", CustomerFragmentTab2.class);
    tb1View = view;
    // DebouncingOnClickListener drops repeat clicks in quick succession before handing the view to
    // clickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both tabs call the same clickView, which receives the clicked view to tell them apart.
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb2, "field 'tb2' and method 'clickView'");
    target.tb2 = Utils.castView(view, R.id.tb2, "field 'tb2'", CustomerFragmentTab2.class);
    tb2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.vpFriend = Utils.findRequiredViewAsType(source, R.id.vpFriend, "field 'vpFriend'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentFriendGroup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb1 = null;
    target.tb2 = null;
    target.vpFriend = null;

    // Removing the listeners stops the tab views from calling into the fragment after unbinding.
    tb1View.setOnClickListener(null);
    tb1View = null;
    tb2View.setOnClickListener(null);
    tb2View = null;
  }
}
