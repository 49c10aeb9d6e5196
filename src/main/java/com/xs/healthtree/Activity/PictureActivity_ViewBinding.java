/*
 * Binds the picture screen's views into the fields of a PictureActivity and clears them again. The
 * one-argument constructor searches the activity's window decor view, while the two-argument one
 * searches any root it is given. Each id is looked up with Utils.findRequiredViewAsType, which
 * fails if the view is missing or is of another type. unbind may run only once, and afterwards the
 * activity's view fields are null.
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
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xs.healthtree.R;
import com.xs.healthtree.View.roundimage.RoundedImageView;

public class PictureActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null marks the bindings as already cleared.
   */
  private PictureActivity target;

  @UiThread
  public PictureActivity_ViewBinding(PictureActivity target) {
    // Uses the whole window content as the search root, so the layout must already be set with
    // setContentView before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureActivity_ViewBinding(PictureActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the message, so a missing id or a wrong view class points at
    // the field that failed.
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rlAll, "field 'rlAll'", RelativeLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    // The field rlBottom is bound as a ScrollView, so the layout element rl_bottom must be a
    // ScrollView or a subclass of it.
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", ScrollView.class);
    target.rvAnswer = Utils.findRequiredViewAsType(source, R.id.rvAnswer, "field 'rvAnswer'", RecyclerView.class);
    target.rvIssue = Utils.findRequiredViewAsType(source, R.id.rvIssue, "field 'rvIssue'", RecyclerView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", RoundedImageView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.llShare, "field 'llShare'", LinearLayout.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    target.rlLink = Utils.findRequiredViewAsType(source, R.id.rlLink, "field 'rlLink'", RelativeLayout.class);
    target.tvLink = Utils.findRequiredViewAsType(source, R.id.tvLink, "field 'tvLink'", TextView.class);
    target.tvNotice1 = Utils.findRequiredViewAsType(source, R.id.tvNotice1, "field 'tvNotice1'", TextView.class);
    target.edTel = Utils.findRequiredViewAsType(source, R.id.edTel, "field 'edTel'", EditText.class);
    target.tvTakeExternalRed = Utils.findRequiredViewAsType(source, R.id.tvTakeExternalRed, "field 'tvTakeExternalRed'", TextView.class);
    target.tvNotice2 = Utils.findRequiredViewAsType(source, R.id.tvNotice2, "field 'tvNotice2'", TextView.class);
    target.llExternalRed = Utils.findRequiredViewAsType(source, R.id.llExternalRed, "field 'llExternalRed'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that the guard above catches any later call.
    this.target = null;

    // Dropping every view reference lets the activity's view tree be collected even while the
    // activity object itself is still referenced.
    target.rlAll = null;
    target.image = null;
    target.rlBottom = null;
    target.rvAnswer = null;
    target.rvIssue = null;
    target.ivPic = null;
    target.tvNumber = null;
    target.llShare = null;
    target.tvNotice = null;
    target.rlLink = null;
    target.tvLink = null;
    target.tvNotice1 = null;
    target.edTel = null;
    target.tvTakeExternalRed = null;
    target.tvNotice2 = null;
    target.llExternalRed = null;
  }
}
