/*
 * Binds the answer-slot row holder's tvAnswer field to its TextView when the binding is
 * constructed, and clears it again on unbind. The target is held only until unbind, so calling
 * unbind a second time throws IllegalStateException.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xs.healthtree.R;

public class PictureActivity$AnswerRecyclerViewAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PictureActivity.AnswerRecyclerViewAdapter.MyViewHolder target;

  @UiThread
  public PictureActivity$AnswerRecyclerViewAdapter$MyViewHolder_ViewBinding(
      PictureActivity.AnswerRecyclerViewAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Throws if the row has no view with R.id.tvAnswer, or if that view is not a TextView.
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tvAnswer, "field 'tvAnswer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureActivity.AnswerRecyclerViewAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAnswer = null;
  }
}
