/*
 * Fills FragmentCamera's view fields from a source view and routes clicks on rlCamera to the
 * fragment's onViewClicked. The constructor looks up five views by id, and each lookup throws if
 * the id is missing or the view has the wrong type. unbind nulls those fields and detaches the
 * click listener. It may run only once, because a second call finds target already cleared and
 * throws.
 */
package com.xs.healthtree.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xs.healthtree.R;

public class FragmentCamera_ViewBinding implements Unbinder {
  private FragmentCamera target;

  /**
   * Kept so unbind can remove the listener from the same view it was attached to.
   */
  private View viewRlCamera;

  @UiThread
  public FragmentCamera_ViewBinding(final FragmentCamera target, View source) {
    this.target = target;

    View view;
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    target.tvNotice1 = Utils.findRequiredViewAsType(source, R.id.tvNotice1, "field 'tvNotice1'", TextView.class);
    // rlCamera is both a field and a click source, so the raw view is fetched first, then cast for
    // the field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.rlCamera, "field 'rlCamera' and method 'onViewClicked'");
    target.rlCamera = Utils.castView(view, R.id.rlCamera, "field 'rlCamera'", RelativeLayout.class);
    viewRlCamera = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive in quick succession,
    // then forwards the accepted click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNotice2 = Utils.findRequiredViewAsType(source, R.id.tvNotice2, "field 'tvNotice2'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentCamera target = this.target;
    // target is cleared before any field, so a repeat call throws instead of nulling fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;
    target.tvNotice1 = null;
    target.rlCamera = null;
    target.tvNotice2 = null;
    target.rlBottom = null;

    // Removing the listener drops the anonymous class's captured reference to target, so the view
    // no longer holds the fragment.
    viewRlCamera.setOnClickListener(null);
    viewRlCamera = null;
  }
}
