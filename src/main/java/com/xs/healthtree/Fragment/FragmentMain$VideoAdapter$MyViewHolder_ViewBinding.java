/*
 * Looks up four views by id inside an item view and stores them in the VideoAdapter holder's
 * fields, and unbind clears them again. Each lookup throws if its id is missing or the view has
 * another type. The item layout must therefore contain llAll, ivVideo as a RoundedImageView,
 * tvTitle and icPlay. unbind may run only once, because a second call finds target null and
 * throws.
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

public class FragmentMain$VideoAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private FragmentMain.VideoAdapter.MyViewHolder target;

  @UiThread
  public FragmentMain$VideoAdapter$MyViewHolder_ViewBinding(FragmentMain.VideoAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.llAll = Utils.findRequiredViewAsType(source, R.id.llAll, "field 'llAll'", LinearLayout.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", RoundedImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.icPlay = Utils.findRequiredViewAsType(source, R.id.icPlay, "field 'icPlay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMain.VideoAdapter.MyViewHolder target = this.target;
    // target is cleared before the fields, so a repeat unbind throws instead of nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAll = null;
    target.ivVideo = null;
    target.tvTitle = null;
    target.icPlay = null;
  }
}
