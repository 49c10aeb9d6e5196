/*
 * Used by ButterKnife.bind(this, this) in MainTabBtn to fill its five view fields by id; unbind()
 * sets them back to null.
 */
package com.xs.healthtree.View;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xs.healthtree.R;

public class MainTabBtn_ViewBinding implements Unbinder {
  private MainTabBtn target;

  @UiThread
  public MainTabBtn_ViewBinding(MainTabBtn target) {
    // The target view is also the root searched for the child ids.
    this(target, target);
  }

  @UiThread
  public MainTabBtn_ViewBinding(MainTabBtn target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view has another type, naming
    // the field in the message.
    target.mainTabImg = Utils.findRequiredViewAsType(source, R.id.main_tab_img, "field 'mainTabImg'", ImageView.class);
    target.mainTabTxt = Utils.findRequiredViewAsType(source, R.id.main_tab_txt, "field 'mainTabTxt'", TextView.class);
    target.mainTabBig = Utils.findRequiredViewAsType(source, R.id.main_tab_big, "field 'mainTabBig'", TextView.class);
    target.mainTabSmall = Utils.findRequiredViewAsType(source, R.id.main_tab_small, "field 'mainTabSmall'", TextView.class);
    target.mainTabImgRight = Utils.findRequiredViewAsType(source, R.id.main_tab_img_right, "field 'mainTabImgRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTabBtn target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTabImg = null;
    target.mainTabTxt = null;
    target.mainTabBig = null;
    target.mainTabSmall = null;
    target.mainTabImgRight = null;
  }
}
