/*
 * Generated ButterKnife binder: the constructor fills GetMoneyFragment's four view fields by id
 * from the root view, and unbind sets them to null. target is cleared first, so calling unbind a
 * second time throws IllegalStateException.
 */
package com.xs.healthtree.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.xs.healthtree.R;

public class GetMoneyFragment_ViewBinding implements Unbinder {
  private GetMoneyFragment target;

  @UiThread
  public GetMoneyFragment_ViewBinding(GetMoneyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is of another type, and uses
    // the quoted field name in its error message.
    target.rvGetMoney = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'rvGetMoney'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    target.ivBottom = Utils.findRequiredViewAsType(source, R.id.ivBottom, "field 'ivBottom'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetMoneyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes the null check above catch a repeated
    // unbind.
    this.target = null;

    target.rvGetMoney = null;
    target.swipeToLoadLayout = null;
    target.llNoData = null;
    target.ivBottom = null;
  }
}
