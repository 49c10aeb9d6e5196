/*
 * Assigns each view field of Walk2Activity from a lookup by id under a root view, and clears them
 * again. The one-argument constructor uses the window's decor view as that root; the two-argument
 * one does the lookups. unbind nulls the target reference and every field, and a second call
 * throws IllegalStateException.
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
import butterknife.internal.Utils;

import com.czp.library.ArcProgress;
import com.xs.healthtree.R;
import com.xs.healthtree.View.WaveView.WaveProgressView;

public class Walk2Activity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private Walk2Activity target;

  @UiThread
  public Walk2Activity_ViewBinding(Walk2Activity target) {
    // The decor view covers the whole window, so setContentView must already have run for the ids
    // to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Walk2Activity_ViewBinding(Walk2Activity target, View source) {
    this.target = target;

    // Each lookup must find a view of the given class; the quoted field name goes into the error
    // message when it does not.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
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
    target.tvSend = Utils.findRequiredViewAsType(source, R.id.tvSend, "field 'tvSend'", TextView.class);
    target.rvWater = Utils.findRequiredViewAsType(source, R.id.rvWater, "field 'rvWater'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled first and any later call sees null and throws.
    Walk2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the views be collected even while the activity object is
    // still held.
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
  }
}
