/*
 * Binds the issue-tile row holder's tvIssue field to its TextView when the binding is constructed,
 * and clears it again on unbind. The target is held only until unbind, so calling unbind a second
 * time throws IllegalStateException.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xs.healthtree.R;

public class PictureActivity$IssueRecyclerViewAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PictureActivity.IssueRecyclerViewAdapter.MyViewHolder target;

  @UiThread
  public PictureActivity$IssueRecyclerViewAdapter$MyViewHolder_ViewBinding(
      PictureActivity.IssueRecyclerViewAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Throws if the row has no view with R.id.tvIssue, or if that view is not a TextView.
    target.tvIssue = Utils.findRequiredViewAsType(source, R.id.tvIssue, "field 'tvIssue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureActivity.IssueRecyclerViewAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIssue = null;
  }
}
