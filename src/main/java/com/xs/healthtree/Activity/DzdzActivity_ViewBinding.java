/*
 * Connects DzdzActivity's annotated fields to the views with matching ids under a root view, and
 * sends clicks on ivBack and tvSend to onViewClicked through debouncing listeners. The constructor
 * does all the lookups. unbind reverses them once by clearing the fields and removing both
 * listeners.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.czp.library.ArcProgress;
import com.xs.healthtree.R;
import com.xs.healthtree.View.WaveView.WaveProgressView;

public class DzdzActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it as the sign that the bindings are already cleared.
   */
  private DzdzActivity target;

  /**
   * Keeps the ivBack view so unbind can remove its click listener. view2131298298 does the same
   * for tvSend.
   */
  private View view2131296871;

  private View view2131298298;

  @UiThread
  public DzdzActivity_ViewBinding(DzdzActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DzdzActivity_ViewBinding(final DzdzActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout. The text names the field and
    // method so the error points at the failing binding.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131296871 = view;
    // Butter Knife's debouncing listener ignores repeat clicks until it re-enables itself, so one
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Typed lookups fail with an exception if the view is missing or has a different class.
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.ivSign, "field 'ivSign'", ImageView.class);
    target.myProgress = Utils.findRequiredViewAsType(source, R.id.myProgress, "field 'myProgress'", ArcProgress.class);
    target.tvTargetM = Utils.findRequiredViewAsType(source, R.id.tvTargetM, "field 'tvTargetM'", TextView.class);
    target.waveProgress = Utils.findRequiredViewAsType(source, R.id.waveProgress, "field 'waveProgress'", WaveProgressView.class);
    target.tvTodayStep = Utils.findRequiredViewAsType(source, R.id.tvTodayStep, "field 'tvTodayStep'", TextView.class);
    target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rlProgress, "field 'rlProgress'", RelativeLayout.class);
    target.tvTargetM2 = Utils.findRequiredViewAsType(source, R.id.tvTargetM2, "field 'tvTargetM2'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvTodayNum = Utils.findRequiredViewAsType(source, R.id.tvTodayNum, "field 'tvTodayNum'", TextView.class);
    target.llTodayNum = Utils.findRequiredViewAsType(source, R.id.llTodayNum, "field 'llTodayNum'", LinearLayout.class);
    target.tvTodayRank = Utils.findRequiredViewAsType(source, R.id.tvTodayRank, "field 'tvTodayRank'", TextView.class);
    target.llTodayRank = Utils.findRequiredViewAsType(source, R.id.llTodayRank, "field 'llTodayRank'", LinearLayout.class);
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tvTeam, "field 'tvTeam'", TextView.class);
    target.lltvTeam = Utils.findRequiredViewAsType(source, R.id.lltvTeam, "field 'lltvTeam'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSend, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tvSend, "field 'tvSend'", TextView.class);
    view2131298298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvWater = Utils.findRequiredViewAsType(source, R.id.rvWater, "field 'rvWater'", RecyclerView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DzdzActivity target = this.target;
    // A second unbind call throws instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvNormalTitle = null;
    target.ivSign = null;
    target.myProgress = null;
    target.tvTargetM = null;
    target.waveProgress = null;
    target.tvTodayStep = null;
    target.rlProgress = null;
    target.tvTargetM2 = null;
    target.tvType = null;
    target.tvTodayNum = null;
    target.llTodayNum = null;
    target.tvTodayRank = null;
    target.llTodayRank = null;
    target.tvTeam = null;
    target.lltvTeam = null;
    target.tvSend = null;
    target.rvWater = null;
    target.tvTag = null;

    // Removing the listeners drops their references to the activity held by the views.
    view2131296871.setOnClickListener(null);
    view2131296871 = null;
    view2131298298.setOnClickListener(null);
    view2131298298 = null;
  }
}
