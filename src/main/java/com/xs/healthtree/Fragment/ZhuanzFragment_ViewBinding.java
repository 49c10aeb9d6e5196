/*
 * Binds nine views from a ZhuanzFragment layout root into the fragment's fields and nulls them
 * again in unbind. It installs no click listeners, so unbind only clears fields after the same
 * one-shot guard on target.
 */
package com.xs.healthtree.Fragment;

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

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.xs.healthtree.R;
import com.xs.healthtree.View.MyScrollview;

public class ZhuanzFragment_ViewBinding implements Unbinder {
  private ZhuanzFragment target;

  @UiThread
  public ZhuanzFragment_ViewBinding(ZhuanzFragment target, View source) {
    this.target = target;

    // rvGetMoney is looked up by id rlVideo, not by an id matching its name, so the layout must
    // keep rlVideo as a RecyclerView.
    target.rvGetMoney = Utils.findRequiredViewAsType(source, R.id.rlVideo, "field 'rvGetMoney'", RecyclerView.class);
    target.rvType = Utils.findRequiredViewAsType(source, R.id.rvType, "field 'rvType'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.ivBottom = Utils.findRequiredViewAsType(source, R.id.ivBottom, "field 'ivBottom'", ImageView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", TextView.class);
    target.rlData = Utils.findRequiredViewAsType(source, R.id.rlData, "field 'rlData'", RelativeLayout.class);
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", MyScrollview.class);
    target.tvLoadingText = Utils.findRequiredViewAsType(source, R.id.tvLoadingText, "field 'tvLoadingText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuanzFragment target = this.target;
    // A second unbind throws because the first one has already set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGetMoney = null;
    target.rvType = null;
    target.swipeToLoadLayout = null;
    target.llNoData = null;
    target.ivBottom = null;
    target.tvMore = null;
    target.rlData = null;
    target.swipe_target = null;
    target.tvLoadingText = null;
  }
}
