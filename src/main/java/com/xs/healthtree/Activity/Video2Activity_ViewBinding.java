/*
 * Connects Video2Activity's view fields to views in a layout and routes clicks on ivBack, llShare
 * and tvTakeExternalRed to target.onViewClicked. The constructor looks up every id under the
 * source view and fails at once if one is missing or has the wrong type. It also keeps the three
 * clickable views so unbind() can detach their listeners. unbind() must be called exactly once:
 * afterwards the target's fields are null, and a second call throws.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.xs.healthtree.R;

public class Video2Activity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled; unbind() sets this to null so that a repeat call can be
     * detected.
     */
    private Video2Activity target;

    /**
     * Kept apart from target.ivBack so unbind() can still reach the view after the target's field
     * has been cleared.
     */
    private View ivBackView;
    private View llShareView;
    private View tvTakeExternalRedView;

    @UiThread
    public Video2Activity_ViewBinding(Video2Activity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // window; the activity's content must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Video2Activity_ViewBinding(final Video2Activity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view is not of the given
        // class; the quoted text names the field in that error.
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
        target.rvAnswer = Utils.findRequiredViewAsType(source, R.id.rvAnswer, "field 'rvAnswer'", RecyclerView.class);
        target.rvIssue = Utils.findRequiredViewAsType(source, R.id.rvIssue, "field 'rvIssue'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        View view;
        // One lookup feeds both the field and the local used for the listener; the error text
        // names both the field and the method because both need this view.
        target.ivBack = Utils.castView(view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'"), R.id.ivBack, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener ignores repeat clicks until it resets on the main thread, so a
        // quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
        target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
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
        target.ivIsHave = Utils.findRequiredViewAsType(source, R.id.ivIsHave, "field 'ivIsHave'", ImageView.class);
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
        // Same steps as for ivBack, with the lookup and the cast written as separate statements.
        view = Utils.findRequiredView(source, R.id.llShare, "field 'llShare' and method 'onViewClicked'");
        target.llShare = Utils.castView(view, R.id.llShare, "field 'llShare'", LinearLayout.class);
        llShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlLink = Utils.findRequiredViewAsType(source, R.id.rlLink, "field 'rlLink'", RelativeLayout.class);
        target.ivBottom = Utils.findRequiredViewAsType(source, R.id.ivBottom, "field 'ivBottom'", ImageView.class);
        target.tvLink = Utils.findRequiredViewAsType(source, R.id.tvLink, "field 'tvLink'", TextView.class);
        target.rlGetRed = Utils.findRequiredViewAsType(source, R.id.rlGetRed, "field 'rlGetRed'", RelativeLayout.class);
        target.tvGetRed = Utils.findRequiredViewAsType(source, R.id.tvGetRed, "field 'tvGetRed'", TextView.class);
        target.tbGetRed = Utils.findRequiredViewAsType(source, R.id.tbGetRed, "field 'tbGetRed'", TextView.class);
        target.ivRedClose = Utils.findRequiredViewAsType(source, R.id.ivRedClose, "field 'ivRedClose'", ImageView.class);
        target.tvNotice1 = Utils.findRequiredViewAsType(source, R.id.tvNotice1, "field 'tvNotice1'", TextView.class);
        target.edTel = Utils.findRequiredViewAsType(source, R.id.edTel, "field 'edTel'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvTakeExternalRed, "field 'tvTakeExternalRed' and method 'onViewClicked'");
        target.tvTakeExternalRed = Utils.castView(view, R.id.tvTakeExternalRed, "field 'tvTakeExternalRed'", TextView.class);
        tvTakeExternalRedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvNotice2 = Utils.findRequiredViewAsType(source, R.id.tvNotice2, "field 'tvNotice2'", TextView.class);
        target.llExternalRed = Utils.findRequiredViewAsType(source, R.id.llExternalRed, "field 'llExternalRed'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Video2Activity target = this.target;
        // Calling unbind() a second time throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before anything else, so the check above catches any later call.
        this.target = null;

        // Nulling the fields releases the activity's view references; any use of these fields
        // after this point sees null.
        target.videoPlayer = null;
        target.rvAnswer = null;
        target.rvIssue = null;
        target.tvTitle = null;
        target.ivBack = null;
        target.tvNormalTitle = null;
        target.text1 = null;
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
        target.ivIsHave = null;
        target.tvNotice = null;
        target.llShare = null;
        target.rlLink = null;
        target.ivBottom = null;
        target.tvLink = null;
        target.rlGetRed = null;
        target.tvGetRed = null;
        target.tbGetRed = null;
        target.ivRedClose = null;
        target.tvNotice1 = null;
        target.edTel = null;
        target.tvTakeExternalRed = null;
        target.tvNotice2 = null;
        target.llExternalRed = null;

        // Listeners are detached from the saved views because each one holds the target and would
        // otherwise keep it reachable.
        ivBackView.setOnClickListener(null);
        ivBackView = null;

        llShareView.setOnClickListener(null);
        llShareView = null;

        // Last saved view; once all three are nulled, this binding holds no view.
        tvTakeExternalRedView.setOnClickListener(null);
        tvTakeExternalRedView = null;

    }
}
