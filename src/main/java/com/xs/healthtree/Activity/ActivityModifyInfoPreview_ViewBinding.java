/*
 * Connects the views of ActivityModifyInfoPreview to its fields and sends clicks on four of them
 * to target.clickView. The two-argument constructor looks up each required view by id under the
 * source view and casts it to the field's type. The four clickable views are also kept in this
 * object's own fields, because unbind needs them to remove their listeners after the target's
 * fields are cleared. unbind may run only once per instance; a second call throws.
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

public class ActivityModifyInfoPreview_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks the bindings as already cleared.
   */
  private ActivityModifyInfoPreview target;

  /**
   * Held only so unbind can detach the click listener once target.ivBack has been nulled; the same
   * applies to the next three view fields.
   */
  private View ivBackView;

  private View tvNameView;

  private View tvWxView;

  private View tvQQView;

  @UiThread
  public ActivityModifyInfoPreview_ViewBinding(ActivityModifyInfoPreview target) {
    // Searches from the window's decor view, so any view in the activity's layout can be found by
    // id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityModifyInfoPreview_ViewBinding(final ActivityModifyInfoPreview target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string is used in that
    // error message; the view is then cast, stored and given a debouncing listener that ignores
    // rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'clickView'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // Display-only view: no listener, and no extra reference is kept for unbind.
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvName, "field 'tvName' and method 'clickView'");
    target.tvName = Utils.castView(view, R.id.tvName, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWx, "field 'tvWx' and method 'clickView'");
    target.tvWx = Utils.castView(view, R.id.tvWx, "field 'tvWx'", TextView.class);
    tvWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvQQ, "field 'tvQQ' and method 'clickView'");
    target.tvQQ = Utils.castView(view, R.id.tvQQ, "field 'tvQQ'", TextView.class);
    tvQQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // The last four views are looked up and cast in one step because none of them needs a click
    // listener.
    target.tvAli = Utils.findRequiredViewAsType(source, R.id.tvAli, "field 'tvAli'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'tvId'", TextView.class);
    target.ivNextWx = Utils.findRequiredViewAsType(source, R.id.ivNextWx, "field 'ivNextWx'", ImageView.class);
    target.ivNextQQ = Utils.findRequiredViewAsType(source, R.id.ivNextQQ, "field 'ivNextQQ'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityModifyInfoPreview target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already-nulled view
    // references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvNormalTitle = null;
    target.tvName = null;
    target.tvWx = null;
    target.tvQQ = null;
    target.tvAli = null;
    target.tvId = null;
    target.ivNextWx = null;
    target.ivNextQQ = null;

    // Listeners are removed through this object's own references because the target's matching
    // fields were already set to null above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvWxView.setOnClickListener(null);
    tvWxView = null;
    tvQQView.setOnClickListener(null);
    tvQQView = null;
  }
}
