/*
 * Binds ManageReceiveAddressActivity's title, list and two state layouts from its window. Clicks
 * on ivBack, btAdd and rlAddAddress are routed to clickView through debounced listeners. unbind
 * clears those fields and detaches the listeners, and it can run only once.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xs.healthtree.R;

public class ManageReceiveAddressActivity_ViewBinding implements Unbinder {
  private ManageReceiveAddressActivity target;

  /**
   * Keeps a clicked view so unbind can remove its listener. The next two fields do the same for
   * their views.
   */
  private View view2131296871;

  private View view2131296402;

  private View view2131297494;

  @UiThread
  public ManageReceiveAddressActivity_ViewBinding(ManageReceiveAddressActivity target) {
    // Searches from the decor view, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageReceiveAddressActivity_ViewBinding(final ManageReceiveAddressActivity target,
      View source) {
    this.target = target;

    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
    target.rvAddress = Utils.findRequiredViewAsType(source, R.id.rvAddress, "field 'rvAddress'", RecyclerView.class);
    target.llHaveData = Utils.findRequiredViewAsType(source, R.id.llHaveData, "field 'llHaveData'", LinearLayout.class);
    target.llEmptyData = Utils.findRequiredViewAsType(source, R.id.llEmptyData, "field 'llEmptyData'", LinearLayout.class);
    View view;
    // These three views have no field in the activity and are looked up only to attach a listener.
    // A missing id throws with the quoted text.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'clickView'");
    view2131296871 = view;
    // Debounced so a quick double tap does not, for example, open the add-address screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btAdd, "method 'clickView'");
    view2131296402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAddAddress, "method 'clickView'");
    view2131297494 = view;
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
    ManageReceiveAddressActivity target = this.target;
    // Calling unbind a second time throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNormalTitle = null;
    target.rvAddress = null;
    target.llHaveData = null;
    target.llEmptyData = null;

    // The listeners capture the activity, so they are removed to stop the views keeping it
    // reachable.
    view2131296871.setOnClickListener(null);
    view2131296871 = null;
    view2131296402.setOnClickListener(null);
    view2131296402 = null;
    view2131297494.setOnClickListener(null);
    view2131297494 = null;
  }
}
