/*
 * Wires the views of one toolbox list row into a FragmentToolBox.ToolBoxAdapter.MyViewHolder and
 * later clears them again. The constructor runs when the holder calls ButterKnife.bind. It looks
 * up fourteen views by id in the inflated row and casts each one to its field's type. unbind nulls
 * the same fields and may run only once. The field names and ids here must match the holder's
 * @BindView declarations.
 */
package com.xs.healthtree.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xs.healthtree.R;

public class FragmentToolBox$ToolBoxAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private FragmentToolBox.ToolBoxAdapter.MyViewHolder target;

  @UiThread
  public FragmentToolBox$ToolBoxAdapter$MyViewHolder_ViewBinding(
      FragmentToolBox.ToolBoxAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the row or the view has another
    // type. A layout change therefore fails when the holder is created, not later on a null field.
    target.tvGo = Utils.findRequiredViewAsType(source, R.id.tvGo, "field 'tvGo'", TextView.class);
    target.tvGet = Utils.findRequiredViewAsType(source, R.id.tvGet, "field 'tvGet'", TextView.class);
    target.tvHold = Utils.findRequiredViewAsType(source, R.id.tvHold, "field 'tvHold'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvExchange = Utils.findRequiredViewAsType(source, R.id.tvExchange, "field 'tvExchange'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDate2 = Utils.findRequiredViewAsType(source, R.id.tvDate2, "field 'tvDate2'", TextView.class);
    target.llDate2 = Utils.findRequiredViewAsType(source, R.id.llDate2, "field 'llDate2'", LinearLayout.class);
    target.ivOutDate = Utils.findRequiredViewAsType(source, R.id.ivOutDate, "field 'ivOutDate'", ImageView.class);
    target.rlTool = Utils.findRequiredViewAsType(source, R.id.rlTool, "field 'rlTool'", RelativeLayout.class);
    target.llTools = Utils.findRequiredViewAsType(source, R.id.llTools, "field 'llTools'", LinearLayout.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    target.ivNew = Utils.findRequiredViewAsType(source, R.id.ivNew, "field 'ivNew'", ImageView.class);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.llCode, "field 'llCode'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentToolBox.ToolBoxAdapter.MyViewHolder target = this.target;
    // Binding is one-shot: after the first unbind, target is null, so a repeated call fails here
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGo = null;
    target.tvGet = null;
    target.tvHold = null;
    target.tvDate = null;
    target.tvExchange = null;
    target.tvTitle = null;
    target.tvDate2 = null;
    target.llDate2 = null;
    target.ivOutDate = null;
    target.rlTool = null;
    target.llTools = null;
    target.tvSubTitle = null;
    target.ivNew = null;
    target.llCode = null;
  }
}
