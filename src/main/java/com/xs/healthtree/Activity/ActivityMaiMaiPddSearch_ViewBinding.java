/*
 * Binds the activity's ten view fields by resource id from a root view. Each lookup requires the
 * view to exist and to have the declared type. `unbind` nulls every field and detaches the
 * activity; it may run only once.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.xs.healthtree.R;
import com.xs.healthtree.View.ClearEditText;
import com.xs.healthtree.View.MyScrollview;
import com.xs.healthtree.View.RecyclerViewNoScroll;
import com.zhy.view.flowlayout.TagFlowLayout;

public class ActivityMaiMaiPddSearch_ViewBinding implements Unbinder {
  private ActivityMaiMaiPddSearch target;

  @UiThread
  public ActivityMaiMaiPddSearch_ViewBinding(ActivityMaiMaiPddSearch target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMaiMaiPddSearch_ViewBinding(ActivityMaiMaiPddSearch target, View source) {
    this.target = target;

    // `findRequiredViewAsType` throws when the id is absent or the view is of a different type.
    // The quoted field name appears in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.hotWords = Utils.findRequiredViewAsType(source, R.id.hotWords, "field 'hotWords'", TagFlowLayout.class);
    target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rvProduct, "field 'rvProduct'", RecyclerViewNoScroll.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", MyScrollview.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.tvLoadingText = Utils.findRequiredViewAsType(source, R.id.tvLoadingText, "field 'tvLoadingText'", TextView.class);
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.edSearch, "field 'edSearch'", ClearEditText.class);
    target.llHotWord = Utils.findRequiredViewAsType(source, R.id.llHotWord, "field 'llHotWord'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMaiMaiPddSearch target = this.target;
    // A second `unbind` throws. The reference is dropped before the fields are nulled, so a failed
    // later step still counts as unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.hotWords = null;
    target.rvProduct = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.llNoData = null;
    target.tvSearch = null;
    target.tvLoadingText = null;
    target.edSearch = null;
    target.llHotWord = null;
  }
}
