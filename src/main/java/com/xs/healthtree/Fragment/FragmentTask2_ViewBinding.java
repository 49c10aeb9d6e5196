/*
 * Binds FragmentTask2's views and sends clicks from four of them to its onViewClicked method. The
 * constructor fills the view fields by id. For each clickable view it keeps a private reference
 * and installs a debouncing listener that passes on the clicked view, so onViewClicked can tell
 * the views apart by id. unbind nulls the fragment fields, removes every listener it installed and
 * drops the kept references; it may run only once.
 */
package com.xs.healthtree.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.xs.healthtree.R;
import com.xs.healthtree.View.RecyclerViewNoScroll;

public class FragmentTask2_ViewBinding implements Unbinder {
  private FragmentTask2 target;

  /**
   * Kept only so unbind can remove the listener set on this view; the three view fields below
   * serve the same purpose for their views.
   */
  private View tvBtnView;

  private View tvBtn2View;

  private View tvBtn3View;

  private View ivHelpView;

  @UiThread
  public FragmentTask2_ViewBinding(final FragmentTask2 target, View source) {
    this.target = target;

    // Holds each view in turn that needs both a field and a click listener.
    View view;
    target.tvVideoCount = Utils.findRequiredViewAsType(source, R.id.tvVideoCount, "field 'tvVideoCount'", TextView.class);
    // findRequiredView followed by castView splits lookup from the type check, so one view can be
    // stored both in the fragment field and in tvBtnView. The quoted text names the field and
    // method in the error thrown if either step fails.
    view = Utils.findRequiredView(source, R.id.tvBtn, "field 'tvBtn' and method 'onViewClicked'");
    target.tvBtn = Utils.castView(view, R.id.tvBtn, "field 'tvBtn'", TextView.class);
    tvBtnView = view;
    // The debouncing listener filters rapid repeat taps, then doClick passes the tapped view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBtn2, "field 'tvBtn2' and method 'onViewClicked'");
    target.tvBtn2 = Utils.castView(view, R.id.tvBtn2, "field 'tvBtn2'", TextView.class);
    tvBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBtn3, "field 'tvBtn3' and method 'onViewClicked'");
    target.tvBtn3 = Utils.castView(view, R.id.tvBtn3, "field 'tvBtn3'", TextView.class);
    tvBtn3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv2 = Utils.findRequiredViewAsType(source, R.id.rv2, "field 'rv2'", RecyclerViewNoScroll.class);
    target.llOrder = Utils.findRequiredViewAsType(source, R.id.llOrder, "field 'llOrder'", LinearLayout.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tvTitle1, "field 'tvTitle1'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tvTitle2, "field 'tvTitle2'", TextView.class);
    target.tvDes2 = Utils.findRequiredViewAsType(source, R.id.tvDes2, "field 'tvDes2'", TextView.class);
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tvTitle3, "field 'tvTitle3'", TextView.class);
    target.tvDes3 = Utils.findRequiredViewAsType(source, R.id.tvDes3, "field 'tvDes3'", TextView.class);
    // The help icon has no field in the fragment, only the click method, so the only reference
    // kept is the one unbind uses to detach its listener.
    view = Utils.findRequiredView(source, R.id.ivHelp, "method 'onViewClicked'");
    ivHelpView = view;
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
    FragmentTask2 target = this.target;
    // Calling unbind a second time throws rather than working on a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVideoCount = null;
    target.tvBtn = null;
    target.tvBtn2 = null;
    target.tvBtn3 = null;
    target.rv2 = null;
    target.llOrder = null;
    target.swipeToLoadLayout = null;
    target.tvTitle1 = null;
    target.tvTitle2 = null;
    target.tvDes2 = null;
    target.tvTitle3 = null;
    target.tvDes3 = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the fragment.
    tvBtnView.setOnClickListener(null);
    tvBtnView = null;
    tvBtn2View.setOnClickListener(null);
    tvBtn2View = null;
    tvBtn3View.setOnClickListener(null);
    tvBtn3View = null;
    ivHelpView.setOnClickListener(null);
    ivHelpView = null;
  }
}
