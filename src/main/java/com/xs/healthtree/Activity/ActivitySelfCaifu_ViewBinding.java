/*
 * Ties each @BindView field of ActivitySelfCaifu to the view with the matching id, and clears
 * those fields again on unbind. The one-argument constructor searches the activity's window decor
 * view, so it only works once setContentView has run. The two-argument form searches any given
 * root view. Each lookup through Utils.findRequiredViewAsType throws, naming the field, when the
 * id is missing or the view has a different type. The layout must therefore contain every listed
 * id with the listed widget class.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.xs.healthtree.R;

public class ActivitySelfCaifu_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are live. unbind() sets it to null, which is how a repeated unbind is
   * detected.
   */
  private ActivitySelfCaifu target;

  @UiThread
  public ActivitySelfCaifu_ViewBinding(ActivitySelfCaifu target) {
    // Uses the decor view as the search root, so ids anywhere in the window's hierarchy are found,
    // including the title bar views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitySelfCaifu_ViewBinding(ActivitySelfCaifu target, View source) {
    this.target = target;

    // Lookups are independent of one another, so their order does not matter. A failure on any one
    // stops the constructor, leaving the fields after it unassigned.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
    target.rlCaifuTitle = Utils.findRequiredViewAsType(source, R.id.rlCaifuTitle, "field 'rlCaifuTitle'", RelativeLayout.class);
    target.tvTitleNotice = Utils.findRequiredViewAsType(source, R.id.tvTitleNotice, "field 'tvTitleNotice'", TextView.class);
    target.tvTotalCaifu = Utils.findRequiredViewAsType(source, R.id.tvTotalCaifu, "field 'tvTotalCaifu'", TextView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.rlCaifuVideo = Utils.findRequiredViewAsType(source, R.id.rlCaifuVideo, "field 'rlCaifuVideo'", RelativeLayout.class);
    target.rlCaifuTools = Utils.findRequiredViewAsType(source, R.id.rlCaifuTools, "field 'rlCaifuTools'", RelativeLayout.class);
    target.rlCaifuZhaomu = Utils.findRequiredViewAsType(source, R.id.rlCaifuZhaomu, "field 'rlCaifuZhaomu'", RelativeLayout.class);
    target.rlCaifuCamera = Utils.findRequiredViewAsType(source, R.id.rlCaifuCamera, "field 'rlCaifuCamera'", RelativeLayout.class);
    target.rlCaifuGame = Utils.findRequiredViewAsType(source, R.id.rlCaifuGame, "field 'rlCaifuGame'", RelativeLayout.class);
    target.rlCaifuMarket = Utils.findRequiredViewAsType(source, R.id.rlCaifuMarket, "field 'rlCaifuMarket'", RelativeLayout.class);
    target.rlCaifuPlat = Utils.findRequiredViewAsType(source, R.id.rlCaifuPlat, "field 'rlCaifuPlat'", RelativeLayout.class);
    target.tvCount1 = Utils.findRequiredViewAsType(source, R.id.tvCount1, "field 'tvCount1'", TextView.class);
    target.tvTotal1 = Utils.findRequiredViewAsType(source, R.id.tvTotal1, "field 'tvTotal1'", TextView.class);
    target.tvCount2 = Utils.findRequiredViewAsType(source, R.id.tvCount2, "field 'tvCount2'", TextView.class);
    target.tvTotal2 = Utils.findRequiredViewAsType(source, R.id.tvTotal2, "field 'tvTotal2'", TextView.class);
    target.tvCount3 = Utils.findRequiredViewAsType(source, R.id.tvCount3, "field 'tvCount3'", TextView.class);
    target.tvTotal3 = Utils.findRequiredViewAsType(source, R.id.tvTotal3, "field 'tvTotal3'", TextView.class);
    target.tvCount4 = Utils.findRequiredViewAsType(source, R.id.tvCount4, "field 'tvCount4'", TextView.class);
    target.tvTotal4 = Utils.findRequiredViewAsType(source, R.id.tvTotal4, "field 'tvTotal4'", TextView.class);
    target.tvCount5 = Utils.findRequiredViewAsType(source, R.id.tvCount5, "field 'tvCount5'", TextView.class);
    target.tvTotal5 = Utils.findRequiredViewAsType(source, R.id.tvTotal5, "field 'tvTotal5'", TextView.class);
    target.tvCount6 = Utils.findRequiredViewAsType(source, R.id.tvCount6, "field 'tvCount6'", TextView.class);
    target.tvTotal6 = Utils.findRequiredViewAsType(source, R.id.tvTotal6, "field 'tvTotal6'", TextView.class);
    target.tvCount7 = Utils.findRequiredViewAsType(source, R.id.tvCount7, "field 'tvCount7'", TextView.class);
    target.tvTotal7 = Utils.findRequiredViewAsType(source, R.id.tvTotal7, "field 'tvTotal7'", TextView.class);
    target.rlCaifuGroup = Utils.findRequiredViewAsType(source, R.id.rlCaifuGroup, "field 'rlCaifuGroup'", RelativeLayout.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tvCheck, "field 'tvCheck'", TextView.class);
    target.tvTotal8 = Utils.findRequiredViewAsType(source, R.id.tvTotal8, "field 'tvTotal8'", TextView.class);
    target.ivHelp = Utils.findRequiredViewAsType(source, R.id.ivHelp, "field 'ivHelp'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so a second call finds null
    // and fails instead of clearing twice.
    ActivitySelfCaifu target = this.target;
    // Calling unbind() twice throws, so the caller must make sure it runs once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block every bound view field of the activity is null. Any code that reads them
    // later, such as a reply callback arriving after unbind, sees null rather than a view.
    target.ivBack = null;
    target.tvNormalTitle = null;
    target.rlCaifuTitle = null;
    target.tvTitleNotice = null;
    target.tvTotalCaifu = null;
    target.swipeToLoadLayout = null;
    target.rlCaifuVideo = null;
    target.rlCaifuTools = null;
    target.rlCaifuZhaomu = null;
    target.rlCaifuCamera = null;
    target.rlCaifuGame = null;
    target.rlCaifuMarket = null;
    target.rlCaifuPlat = null;
    target.tvCount1 = null;
    target.tvTotal1 = null;
    target.tvCount2 = null;
    target.tvTotal2 = null;
    target.tvCount3 = null;
    target.tvTotal3 = null;
    target.tvCount4 = null;
    target.tvTotal4 = null;
    target.tvCount5 = null;
    target.tvTotal5 = null;
    target.tvCount6 = null;
    target.tvTotal6 = null;
    target.tvCount7 = null;
    target.tvTotal7 = null;
    target.rlCaifuGroup = null;
    target.tvCheck = null;
    target.tvTotal8 = null;
    target.ivHelp = null;
  }
}
