/*
 * Binds HealthyLeaderActivity's view fields and click handler to the views under a given root, and
 * undoes this in unbind. The constructor looks up each required view by id, then wires ivBack and
 * tvCopy to clickView through debouncing listeners. It keeps both views so that unbind can detach
 * their listeners and clear every field.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xs.healthtree.R;
import com.xs.healthtree.View.RecyclerViewNoScroll;

public class HealthyLeaderActivity_ViewBinding implements Unbinder {
  private HealthyLeaderActivity target;

  /**
   * Holds the ivBack view so that unbind can remove its listener.
   */
  private View view2131296871;

  /**
   * Holds the tvCopy view so that unbind can remove its listener.
   */
  private View view2131298068;

  @UiThread
  public HealthyLeaderActivity_ViewBinding(HealthyLeaderActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthyLeaderActivity_ViewBinding(final HealthyLeaderActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field when the id is absent or the view has a
    // different type.
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
    target.tvInviteNum = Utils.findRequiredViewAsType(source, R.id.tvInviteNum, "field 'tvInviteNum'", TextView.class);
    target.rvFriends = Utils.findRequiredViewAsType(source, R.id.rvFriends, "field 'rvFriends'", RecyclerViewNoScroll.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tvRule, "field 'tvRule'", TextView.class);
    target.tvMyCode = Utils.findRequiredViewAsType(source, R.id.tvMyCode, "field 'tvMyCode'", TextView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.ivCode, "field 'ivCode'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'clickView'");
    view2131296871 = view;
    // Rapid repeated taps are dropped by the debouncing listener before they reach clickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCopy, "method 'clickView'");
    view2131298068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthyLeaderActivity target = this.target;
    // Clearing target makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNormalTitle = null;
    target.tvInviteNum = null;
    target.rvFriends = null;
    target.tvRule = null;
    target.tvMyCode = null;
    target.ivCode = null;
    target.tvTitle = null;
    target.ivBg = null;

    // Removing the listeners drops their references to the activity along with the stored views.
    view2131296871.setOnClickListener(null);
    view2131296871 = null;
    view2131298068.setOnClickListener(null);
    view2131298068 = null;
  }
}
