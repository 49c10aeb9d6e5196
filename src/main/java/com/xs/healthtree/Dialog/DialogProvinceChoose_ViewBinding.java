/*
 * Links DialogProvinceChoose's rvProvince field to the view with id rvType through ButterKnife,
 * and clears it on unbind.
 */
package com.xs.healthtree.Dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xs.healthtree.R;

public class DialogProvinceChoose_ViewBinding implements Unbinder {
  private DialogProvinceChoose target;

  @UiThread
  public DialogProvinceChoose_ViewBinding(DialogProvinceChoose target) {
    // Looks views up from the window's decor view, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogProvinceChoose_ViewBinding(DialogProvinceChoose target, View source) {
    this.target = target;

    target.rvProvince = Utils.findRequiredViewAsType(source, R.id.rvType, "field 'rvProvince'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogProvinceChoose target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvProvince = null;
  }
}
