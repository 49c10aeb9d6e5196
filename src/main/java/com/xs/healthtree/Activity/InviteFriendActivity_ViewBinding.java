/*
 * Wires InviteFriendActivity's view fields to the views with matching ids, following ButterKnife's
 * ClassName_ViewBinding pattern. The two-argument constructor looks up each id under source,
 * requires it to exist with the given type, and assigns it to the target. unbind nulls all fifteen
 * fields and the stored target, so calling unbind twice throws.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xs.healthtree.R;

public class InviteFriendActivity_ViewBinding implements Unbinder {
    /**
     * Kept from construction until unbind. A null value means the bindings were already cleared.
     */
    private InviteFriendActivity target;

    @UiThread
    public InviteFriendActivity_ViewBinding(InviteFriendActivity target) {
        // The decor view is the root of the whole window, so every id in the activity's content
        // layout can be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteFriendActivity_ViewBinding(InviteFriendActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class. The quoted field name is used only in that error message.
        target.rvInvite = Utils.findRequiredViewAsType(source, R.id.rvInvite, "field 'rvInvite'", RecyclerView.class);
        target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tvRightText, "field 'tvRightText'", TextView.class);
        target.ivRightIcon = Utils.findRequiredViewAsType(source, R.id.ivRightIcon, "field 'ivRightIcon'", ImageView.class);
        target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
        target.tvNutrient = Utils.findRequiredViewAsType(source, R.id.tvNutrient, "field 'tvNutrient'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
        target.tvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'tvSign'", TextView.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
        target.tvDialog = Utils.findRequiredViewAsType(source, R.id.tvDialog, "field 'tvDialog'", TextView.class);
        target.ivBottom = Utils.findRequiredViewAsType(source, R.id.ivBottom, "field 'ivBottom'", ImageView.class);
        target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tvInvite, "field 'tvInvite'", TextView.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
        // Same lookup as the fields above; rlAll is the container that InviteFriendActivity adds
        // and removes the rule overlay in.
        target.rlAll = Utils.findRequiredViewAsType(source,R.id.rlAll,"field 'rlAll'",RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteFriendActivity target = this.target;
        // Guards against a second unbind, since by then the target reference is gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the guard above trips even if the field nulling below
        // fails partway.
        this.target = null;

        // Dropping the view references lets the views be collected while the activity object may
        // still be held.
        target.rvInvite = null;
        target.tvNormalTitle = null;
        target.ivBack = null;
        target.tvRightText = null;
        target.ivRightIcon = null;
        target.tvBack = null;
        target.tvNutrient = null;
        target.tvMoney = null;
        target.tvSign = null;
        target.tvCode = null;
        target.tvDialog = null;
        target.ivBottom = null;
        target.tvInvite = null;
        target.ivCover = null;
        target.rlAll = null;
    }
}
