/*
 * Connects ActivityNameVerifyPreview's annotated fields to their views and sends clicks to its
 * clickView. The constructor looks up each required view under source, assigns the field, and
 * attaches a debouncing listener to the five clickable views. It keeps those views in its own
 * fields so unbind can detach them later. unbind clears both the target's fields and the
 * listeners, and may run only once per binding.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xs.healthtree.R;
import com.xs.healthtree.View.ClearEditText;

public class ActivityNameVerifyPreview_ViewBinding implements Unbinder {
  private ActivityNameVerifyPreview target;

  /**
   * These hold the clickable views, including ivBack and tvNext, which have no field on the target
   * and would otherwise be unreachable in unbind.
   */
  private View view2131296871;

  private View view2131297080;

  private View view2131297081;

  private View view2131298201;

  private View view2131298261;

  @UiThread
  public ActivityNameVerifyPreview_ViewBinding(ActivityNameVerifyPreview target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityNameVerifyPreview_ViewBinding(final ActivityNameVerifyPreview target,
      View source) {
    this.target = target;

    View view;
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
    target.edCompany = Utils.findRequiredViewAsType(source, R.id.edCompany, "field 'edCompany'", ClearEditText.class);
    // Views that are both a field and clickable are fetched once, then cast. A missing id or a
    // wrong type fails immediately with the quoted description.
    view = Utils.findRequiredView(source, R.id.llCheckMale, "field 'llCheckMale' and method 'clickView'");
    target.llCheckMale = Utils.castView(view, R.id.llCheckMale, "field 'llCheckMale'", LinearLayout.class);
    view2131297081 = view;
    // All five clickable views share ButterKnife's debouncing listener, so a rapid double tap, for
    // instance on tvNext, reaches clickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCheckFemale, "field 'llCheckFemale' and method 'clickView'");
    target.llCheckFemale = Utils.castView(view, R.id.llCheckFemale, "field 'llCheckFemale'", LinearLayout.class);
    view2131297080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvProvince, "field 'tvProvince' and method 'clickView'");
    target.tvProvince = Utils.castView(view, R.id.tvProvince, "field 'tvProvince'", TextView.class);
    view2131298261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.edQQ = Utils.findRequiredViewAsType(source, R.id.edQQ, "field 'edQQ'", ClearEditText.class);
    target.edWx = Utils.findRequiredViewAsType(source, R.id.edWx, "field 'edWx'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'clickView'");
    view2131296871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNext, "method 'clickView'");
    view2131298201 = view;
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
    ActivityNameVerifyPreview target = this.target;
    // A second unbind throws, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNormalTitle = null;
    target.edCompany = null;
    target.llCheckMale = null;
    target.llCheckFemale = null;
    target.tvProvince = null;
    target.edQQ = null;
    target.edWx = null;

    // Listeners are removed so the views no longer hold references back to the activity after
    // unbinding.
    view2131297081.setOnClickListener(null);
    view2131297081 = null;
    view2131297080.setOnClickListener(null);
    view2131297080 = null;
    view2131298261.setOnClickListener(null);
    view2131298261 = null;
    view2131296871.setOnClickListener(null);
    view2131296871 = null;
    view2131298201.setOnClickListener(null);
    view2131298201 = null;
  }
}
