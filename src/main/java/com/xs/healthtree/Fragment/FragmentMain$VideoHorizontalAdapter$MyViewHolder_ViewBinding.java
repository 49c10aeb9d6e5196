/*
 * Looks up four views by id in an item view for the VideoHorizontalAdapter holder and clears them
 * on unbind. The ids and types are the same as for the VideoAdapter holder, so both item layouts
 * must define llAll, ivVideo as a RoundedImageView, tvTitle and icPlay. A missing id or a wrong
 * type makes the constructor throw, and a second unbind throws too.
 */
package com.xs.healthtree.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xs.healthtree.R;
import com.xs.healthtree.View.roundimage.RoundedImageView;

public class FragmentMain$VideoHorizontalAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FragmentMain.VideoHorizontalAdapter.MyViewHolder target;

  @UiThread
  public FragmentMain$VideoHorizontalAdapter$MyViewHolder_ViewBinding(FragmentMain.VideoHorizontalAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // These four lookups match the VideoAdapter holder's binding, so renaming an id in one layout
    // needs the same change in the other.
    target.llAll = Utils.findRequiredViewAsType(source, R.id.llAll, "field 'llAll'", LinearLayout.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.icPlay = Utils.findRequiredViewAsType(source, R.id.icPlay, "field 'icPlay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMain.VideoHorizontalAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.llAll = null;
    target.ivVideo = null;
    target.tvTitle = null;
    target.icPlay = null;
  }
}
