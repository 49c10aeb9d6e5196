/*
 * Finds VideoShareActivity's layout views by id and assigns each to the activity's matching field,
 * then clears those fields again on unbind. No click listeners are registered, so ivBack is bound
 * here only as a field. Every lookup is required, and unbind may run only once.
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

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.xs.healthtree.R;

public class VideoShareActivity_ViewBinding implements Unbinder {
    /**
     * Bound activity; it is null after unbind, which makes a repeat call fail.
     */
    private VideoShareActivity target;

    /**
     * Searches from the window's decor view, so the content view must already be set before this
     * runs.
     */
    @UiThread
    public VideoShareActivity_ViewBinding(VideoShareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoShareActivity_ViewBinding(VideoShareActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent under source or the view is of another class; the
        // quoted label only names the field in the error.
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
        target.rvAnswer = Utils.findRequiredViewAsType(source, R.id.rvAnswer, "field 'rvAnswer'", RecyclerView.class);
        target.rvIssue = Utils.findRequiredViewAsType(source, R.id.rvIssue, "field 'rvIssue'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
        target.ivline = Utils.findRequiredViewAsType(source, R.id.ivline, "field 'ivline'", ImageView.class);
        target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'rl2'", RelativeLayout.class);
        target.relative1 = Utils.findRequiredViewAsType(source, R.id.relative1, "field 'relative1'", LinearLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
        target.ivzs = Utils.findRequiredViewAsType(source, R.id.ivzs, "field 'ivzs'", ImageView.class);
        target.ivys = Utils.findRequiredViewAsType(source, R.id.ivys, "field 'ivys'", ImageView.class);
        target.ivzx = Utils.findRequiredViewAsType(source, R.id.ivzx, "field 'ivzx'", ImageView.class);
        target.ivyx = Utils.findRequiredViewAsType(source, R.id.ivyx, "field 'ivyx'", ImageView.class);
        target.ivleft = Utils.findRequiredViewAsType(source, R.id.ivleft, "field 'ivleft'", ImageView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    }

    /**
     * Overrides must call super so the fields are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        VideoShareActivity target = this.target;
        // Throws on a second call instead of ignoring it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the fields need clearing, since no listeners were registered that could keep a
        // reference to the activity.
        target.videoPlayer = null;
        target.rvAnswer = null;
        target.rvIssue = null;
        target.tvTitle = null;
        target.ivBack = null;
        target.tvNormalTitle = null;
        target.ivline = null;
        target.rl2 = null;
        target.relative1 = null;
        target.title = null;
        target.ivzs = null;
        target.ivys = null;
        target.ivzx = null;
        target.ivyx = null;
        target.ivleft = null;
        target.ivRight = null;
        target.tvNotice = null;
    }
}
