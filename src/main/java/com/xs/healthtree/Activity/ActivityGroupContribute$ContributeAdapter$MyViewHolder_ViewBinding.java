/*
 * Copies the six views of one contribution row into the row holder's fields and later clears them
 * again. The constructor looks up each view by id under the row's root view and casts it to the
 * field's type. unbind then nulls every field, and can run only once per binding.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xs.healthtree.R;
import com.xs.healthtree.View.roundimage.RoundedImageView;

public class ActivityGroupContribute$ContributeAdapter$MyViewHolder_ViewBinding implements Unbinder {
	private ActivityGroupContribute.ContributeAdapter.MyViewHolder target;

	@UiThread public ActivityGroupContribute$ContributeAdapter$MyViewHolder_ViewBinding(ActivityGroupContribute.ContributeAdapter.MyViewHolder target, View source) {
		this.target = target;

		// Each lookup is required, so a missing id or a view of another class fails here at bind
		// time rather than later when a row is filled.
		target.rivHead = Utils.findRequiredViewAsType(source, R.id.rivHead, "field 'rivHead'", RoundedImageView.class);
		target.tvVerify = Utils.findRequiredViewAsType(source, R.id.tvVerify, "field 'tvVerify'", TextView.class);
		target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
		target.tvTel = Utils.findRequiredViewAsType(source, R.id.tvTel, "field 'tvTel'", TextView.class);
		target.tvAdBean = Utils.findRequiredViewAsType(source, R.id.tvAdBean, "field 'tvAdBean'", TextView.class);
		target.llAll = Utils.findRequiredViewAsType(source, R.id.llAll, "field 'llAll'", LinearLayout.class);
	}

	@CallSuper @Override public void unbind() {
		ActivityGroupContribute.ContributeAdapter.MyViewHolder target = this.target;
		// target is cleared before the fields, so a second unbind finds it null and throws, and
		// each binding is released exactly once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rivHead = null;
		target.tvVerify = null;
		target.tvName = null;
		target.tvTel = null;
		target.tvAdBean = null;
		target.llAll = null;
	}
}
