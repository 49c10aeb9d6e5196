/*
 * Connects the views of ActivityTixianMini's layout to its fields with ButterKnife and sends
 * clicks on three rows and the back button to its onViewClicked method. The constructor looks up
 * each view by id under a root view and writes it into the activity. For clickable views it also
 * keeps its own reference, so that unbind can later remove the listener and clear both sides.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xs.healthtree.R;

public class ActivityTixianMini_ViewBinding implements Unbinder {
  private ActivityTixianMini target;

  private View viewRlDZDZ;

  private View viewRlDDZ;

  private View viewRlGDD;

  private View viewIvBack;

  @UiThread
  public ActivityTixianMini_ViewBinding(ActivityTixianMini target) {
    // Searches from the window's decor view, so setContentView must already have run; otherwise
    // the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityTixianMini_ViewBinding(final ActivityTixianMini target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent, and the quoted text names
    // the field and method in the message. A failure partway through leaves the earlier fields
    // already assigned.
    view = Utils.findRequiredView(source, R.id.rlDZDZ, "field 'rlDZDZ' and method 'onViewClicked'");
    target.rlDZDZ = Utils.castView(view, R.id.rlDZDZ, "field 'rlDZDZ'", RelativeLayout.class);
    viewRlDZDZ = view;
    // All four listeners forward to the same onViewClicked, which must tell views apart by id. The
    // debouncing base drops a click that arrives while a previous one is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlDDZ, "field 'rlDDZ' and method 'onViewClicked'");
    target.rlDDZ = Utils.castView(view, R.id.rlDDZ, "field 'rlDDZ'", RelativeLayout.class);
    viewRlDDZ = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lineDDz = Utils.findRequiredViewAsType(source, R.id.lineDDz, "field 'lineDDz'", ImageView.class);
    target.lineDZDZ = Utils.findRequiredViewAsType(source, R.id.lineDZDZ, "field 'lineDZDZ'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlGDD, "field 'rlGDD' and method 'onViewClicked'");
    target.rlGDD = Utils.castView(view, R.id.rlGDD, "field 'rlGDD'", RelativeLayout.class);
    viewRlGDD = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    // Only this binding keeps the back button view, since the activity has no field for it; unbind
    // needs this reference to remove the listener.
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityTixianMini target = this.target;
    // target is cleared first, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlDZDZ = null;
    target.rlDDZ = null;
    target.lineDDz = null;
    target.lineDZDZ = null;
    target.rlGDD = null;
    target.tvNormalTitle = null;

    // Each anonymous listener captures target, so removing it stops the views from keeping the
    // activity reachable.
    viewRlDZDZ.setOnClickListener(null);
    viewRlDZDZ = null;
    viewRlDDZ.setOnClickListener(null);
    viewRlDDZ = null;
    viewRlGDD.setOnClickListener(null);
    viewRlGDD = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
