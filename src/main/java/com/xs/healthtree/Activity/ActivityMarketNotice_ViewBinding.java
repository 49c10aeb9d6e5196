/*
 * Connects ActivityMarketNotice to its layout. It looks up the back button, title, tab container
 * and pager by id, assigns them to the activity's fields and sends back-button clicks to clickView
 * with debouncing. unbind reverses this by clearing those fields and the back button's listener.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xs.healthtree.R;

public class ActivityMarketNotice_ViewBinding implements Unbinder {
  private ActivityMarketNotice target;

  private View ivBackView;

  @UiThread
  public ActivityMarketNotice_ViewBinding(ActivityMarketNotice target) {
    // Uses the window's decor view, so it must run after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMarketNotice_ViewBinding(final ActivityMarketNotice target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or is not an ImageView, naming the field and method in the
    // message.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'clickView'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
    target.llMenu = Utils.findRequiredViewAsType(source, R.id.llMenu, "field 'llMenu'", LinearLayout.class);
    target.vpNotice = Utils.findRequiredViewAsType(source, R.id.vpNotice, "field 'vpNotice'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMarketNotice target = this.target;
    // Calling unbind twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvNormalTitle = null;
    target.llMenu = null;
    target.vpNotice = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
