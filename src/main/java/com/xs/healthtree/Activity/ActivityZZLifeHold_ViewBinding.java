/*
 * Binds ActivityZZLifeHold's title and banner fields, and sends clicks on ivBack and the four tile
 * views to its clickView. The one-argument constructor uses the activity's decor view as the
 * search root. Each clickable view is kept in its own field so unbind can remove its listener and
 * release it. unbind also nulls the activity's two fields and refuses a second call with
 * IllegalStateException.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xs.healthtree.R;
import com.youth.banner.Banner;

public class ActivityZZLifeHold_ViewBinding implements Unbinder {
  private ActivityZZLifeHold target;

  /**
   * One reference per wired view, in the order ivBack, mtZZJzfw, mtZZHchw, mtZZXqzz, mtZZShdsj;
   * unbind is their only user.
   */
  private View view2131296871;

  private View view2131297319;

  private View view2131297317;

  private View view2131297329;

  private View view2131297322;

  @UiThread
  public ActivityZZLifeHold_ViewBinding(ActivityZZLifeHold target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityZZLifeHold_ViewBinding(final ActivityZZLifeHold target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view is not of the requested
    // class, so both views must exist in the layout.
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
    target.bannerHelper = Utils.findRequiredViewAsType(source, R.id.bannerHelper, "field 'bannerHelper'", Banner.class);
    // The back button and the tiles have no fields in the activity; they are only found and given
    // listeners.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'clickView'");
    view2131296871 = view;
    // Each listener passes the clicked view along, so clickView can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mtZZJzfw, "method 'clickView'");
    view2131297319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mtZZHchw, "method 'clickView'");
    view2131297317 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mtZZXqzz, "method 'clickView'");
    view2131297329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mtZZShdsj, "method 'clickView'");
    view2131297322 = view;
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
    ActivityZZLifeHold target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat call hit the exception above.
    this.target = null;

    target.tvNormalTitle = null;
    target.bannerHelper = null;

    // Listeners are detached before the references are dropped, so late clicks cannot reach the
    // unbound activity.
    view2131296871.setOnClickListener(null);
    view2131296871 = null;
    view2131297319.setOnClickListener(null);
    view2131297319 = null;
    view2131297317.setOnClickListener(null);
    view2131297317 = null;
    view2131297329.setOnClickListener(null);
    view2131297329 = null;
    view2131297322.setOnClickListener(null);
    view2131297322 = null;
  }
}
