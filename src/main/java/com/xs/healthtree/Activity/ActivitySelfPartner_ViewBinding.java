/*
 * Wires the ActivitySelfPartner screen. Twenty-one views are stored in the activity's fields, and
 * nine views get click listeners that each pass the clicked view to the activity's single
 * onViewClicked handler. Seven of those nine (tb1, tb2, tb3, ivQQ, ivWx, ivTel, llShizhi) also
 * become fields, while ivBack and ivSearch are bound only for their clicks. Every listener-bearing
 * view is remembered in a private field so that unbind, after nulling the activity's fields, can
 * detach the listeners.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.xs.healthtree.R;
import com.xs.healthtree.View.ClearEditText;
import com.xs.healthtree.View.CustomerFragmentTab;
import com.xs.healthtree.View.MyScrollview;
import com.xs.healthtree.View.RecyclerViewNoScroll;
import com.xs.healthtree.View.roundimage.RoundedImageView;

public class ActivitySelfPartner_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind; null means the bindings are already
   * cleared.
   */
  private ActivitySelfPartner target;

  /**
   * The nine View fields hold the listener-bearing views in constructor order, tb1 through
   * ivSearch, and are read only by unbind.
   */
  private View view2131297810;

  private View view2131297811;

  private View view2131297812;

  private View view2131296927;

  private View view2131296960;

  private View view2131296951;

  private View view2131297153;

  private View view2131296871;

  private View view2131296935;

  @UiThread
  public ActivitySelfPartner_ViewBinding(ActivitySelfPartner target) {
    // Searches from the window's decor view, so the activity's content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitySelfPartner_ViewBinding(final ActivitySelfPartner target, View source) {
    this.target = target;

    // Plain lookups come first; any missing id or wrong class throws IllegalStateException with
    // the field name in its message.
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
    target.tvPartner = Utils.findRequiredViewAsType(source, R.id.tvPartner, "field 'tvPartner'", TextView.class);
    target.tvMember = Utils.findRequiredViewAsType(source, R.id.tvMember, "field 'tvMember'", TextView.class);
    target.tvWorth = Utils.findRequiredViewAsType(source, R.id.tvWorth, "field 'tvWorth'", TextView.class);
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rvRecord, "field 'rvRecord'", RecyclerViewNoScroll.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", MyScrollview.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.tvNoInfo = Utils.findRequiredViewAsType(source, R.id.tvNoInfo, "field 'tvNoInfo'", TextView.class);
    target.rlHigher = Utils.findRequiredViewAsType(source, R.id.rlHigher, "field 'rlHigher'", RelativeLayout.class);
    target.rivHead = Utils.findRequiredViewAsType(source, R.id.rivHead, "field 'rivHead'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tvTel, "field 'tvTel'", TextView.class);
    // Reused for every view that gets a listener; each value is saved to its private field before
    // the next lookup replaces it.
    View view;
    // The three tab views follow the same steps: find as View, cast to CustomerFragmentTab for the
    // field, store the instance for unbind, then attach a listener.
    view = Utils.findRequiredView(source, R.id.tb1, "field 'tb1' and method 'onViewClicked'");
    target.tb1 = Utils.castView(view, R.id.tb1, "field 'tb1'", CustomerFragmentTab.class);
    view2131297810 = view;
    // The debounced listener captures the final target parameter, so the view keeps a path to the
    // activity until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb2, "field 'tb2' and method 'onViewClicked'");
    target.tb2 = Utils.castView(view, R.id.tb2, "field 'tb2'", CustomerFragmentTab.class);
    view2131297811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb3, "field 'tb3' and method 'onViewClicked'");
    target.tb3 = Utils.castView(view, R.id.tb3, "field 'tb3'", CustomerFragmentTab.class);
    view2131297812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivQQ, ivWx and ivTel are bound the same way as the tabs but cast to ImageView.
    view = Utils.findRequiredView(source, R.id.ivQQ, "field 'ivQQ' and method 'onViewClicked'");
    target.ivQQ = Utils.castView(view, R.id.ivQQ, "field 'ivQQ'", ImageView.class);
    view2131296927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivWx, "field 'ivWx' and method 'onViewClicked'");
    target.ivWx = Utils.castView(view, R.id.ivWx, "field 'ivWx'", ImageView.class);
    view2131296960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTel, "field 'ivTel' and method 'onViewClicked'");
    target.ivTel = Utils.castView(view, R.id.ivTel, "field 'ivTel'", ImageView.class);
    view2131296951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // edSearch and tvShizhi get fields only; no listener is attached to them in this class.
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.edSearch, "field 'edSearch'", ClearEditText.class);
    target.tvShizhi = Utils.findRequiredViewAsType(source, R.id.tvShizhi, "field 'tvShizhi'", TextView.class);
    // llShizhi gets both a LinearLayout field and a listener routed to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.llShizhi, "field 'llShizhi' and method 'onViewClicked'");
    target.llShizhi = Utils.castView(view, R.id.llShizhi, "field 'llShizhi'", LinearLayout.class);
    view2131297153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivBack and ivSearch are found only to attach listeners; a missing id still throws even
    // though no field is set.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    view2131296871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSearch, "method 'onViewClicked'");
    view2131296935 = view;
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
    ActivitySelfPartner target = this.target;
    // A second call throws here, since the first nulls this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all twenty-one fields so the activity no longer points at the views after unbind.
    target.tvNormalTitle = null;
    target.tvPartner = null;
    target.tvMember = null;
    target.tvWorth = null;
    target.rvRecord = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.tvNoInfo = null;
    target.rlHigher = null;
    target.rivHead = null;
    target.tvName = null;
    target.tvTel = null;
    target.tb1 = null;
    target.tb2 = null;
    target.tb3 = null;
    target.ivQQ = null;
    target.ivWx = null;
    target.ivTel = null;
    target.edSearch = null;
    target.tvShizhi = null;
    target.llShizhi = null;

    // Listener removal follows construction order; each field is non-null here because the
    // constructor set it or threw before returning.
    view2131297810.setOnClickListener(null);
    view2131297810 = null;
    view2131297811.setOnClickListener(null);
    view2131297811 = null;
    view2131297812.setOnClickListener(null);
    view2131297812 = null;
    view2131296927.setOnClickListener(null);
    view2131296927 = null;
    view2131296960.setOnClickListener(null);
    view2131296960 = null;
    view2131296951.setOnClickListener(null);
    view2131296951 = null;
    view2131297153.setOnClickListener(null);
    view2131297153 = null;
    view2131296871.setOnClickListener(null);
    view2131296871 = null;
    view2131296935.setOnClickListener(null);
    view2131296935 = null;
  }
}
