/*
 * Binds the player, back button, title and right-hand text of ActivityVideoShow to its fields by
 * id and clears them on unbind; a second unbind throws IllegalStateException.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.xs.healthtree.R;

public class ActivityVideoShow_ViewBinding implements Unbinder {
  private ActivityVideoShow target;

  @UiThread
  public ActivityVideoShow_ViewBinding(ActivityVideoShow target) {
    // Uses the window's decor view as the search root, so setContentView must run first, as it
    // does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityVideoShow_ViewBinding(ActivityVideoShow target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here with a message naming the quoted field.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.vpVideo, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tvRightText, "field 'tvRightText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityVideoShow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.ivBack = null;
    target.tvNormalTitle = null;
    target.tvRightText = null;
  }
}
