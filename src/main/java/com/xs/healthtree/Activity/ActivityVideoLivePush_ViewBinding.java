/*
 * Binds the four views of ActivityVideoLivePush to its fields by id and clears them again on
 * unbind; ButterKnife.bind(this) in that activity creates this binding.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.xs.healthtree.R;

public class ActivityVideoLivePush_ViewBinding implements Unbinder {
  private ActivityVideoLivePush target;

  @UiThread
  public ActivityVideoLivePush_ViewBinding(ActivityVideoLivePush target) {
    // Searches the window's decor view, so the activity's content must already be set, as onCreate
    // does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityVideoLivePush_ViewBinding(ActivityVideoLivePush target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here with a message naming the quoted field.
    target.mPusherView = Utils.findRequiredViewAsType(source, R.id.pusher_tx_cloud_view, "field 'mPusherView'", TXCloudVideoView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.mTvNetBusyTips = Utils.findRequiredViewAsType(source, R.id.pusher_tv_net_error_warning, "field 'mTvNetBusyTips'", TextView.class);
    target.liveContainer = Utils.findRequiredViewAsType(source, R.id.liveContainer, "field 'liveContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityVideoLivePush target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPusherView = null;
    target.ivBack = null;
    target.mTvNetBusyTips = null;
    target.liveContainer = null;
  }
}
