/*
 * Connects ActivityToolBox's annotated fields and click handler to the views of its layout. The
 * constructor looks up each required view by id, casts it to the field's type and assigns it. For
 * the back button and the three tabs it also adds a click listener that forwards to clickView.
 * unbind reverses this work: it clears the fields and removes the listeners, and it can succeed
 * only once.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xs.healthtree.R;
import com.xs.healthtree.View.CustomerFragmentTab;

public class ActivityToolBox_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ActivityToolBox target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the activity's
   * own fields have been cleared.
   */
  private View view2131296871;

  private View view2131297810;

  private View view2131297811;

  private View view2131297812;

  @UiThread
  public ActivityToolBox_ViewBinding(ActivityToolBox target) {
    // Uses the window's decor view as the root, so lookups search the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityToolBox_ViewBinding(final ActivityToolBox target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout; the quoted text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'clickView'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131296871 = view;
    // ButterKnife's debouncing listener drops a click that arrives while a previous one is still
    // being handled, then calls clickView with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tb1, "field 'tb1' and method 'clickView'");
    target.tb1 = Utils.castView(view, R.id.tb1, "field 'tb1'", CustomerFragmentTab.class);
    view2131297810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb2, "field 'tb2' and method 'clickView'");
    target.tb2 = Utils.castView(view, R.id.tb2, "field 'tb2'", CustomerFragmentTab.class);
    view2131297811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb3, "field 'tb3' and method 'clickView'");
    target.tb3 = Utils.castView(view, R.id.tb3, "field 'tb3'", CustomerFragmentTab.class);
    view2131297812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.vpTools = Utils.findRequiredViewAsType(source, R.id.vpTools, "field 'vpTools'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityToolBox target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvNormalTitle = null;
    target.tb1 = null;
    target.tb2 = null;
    target.tb3 = null;
    target.vpTools = null;

    // Removing each listener stops the views from calling back into the activity after unbind.
    view2131296871.setOnClickListener(null);
    view2131296871 = null;
    view2131297810.setOnClickListener(null);
    view2131297810 = null;
    view2131297811.setOnClickListener(null);
    view2131297811 = null;
    view2131297812.setOnClickListener(null);
    view2131297812 = null;
  }
}
