/*
 * Points the dialog's twelve view fields at the views with matching ids under a source view, and
 * unbind sets them back to null. The one-argument constructor searches the window's decor view,
 * and the two-argument form searches the given root, as ButterKnife.bind(this, rootView) in the
 * dialog does. A missing id or a view of the wrong type makes findRequiredViewAsType throw with
 * the field named in the message.
 */
package com.xs.healthtree.Dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xs.healthtree.R;

public class DialogCommonNoticeSingle_ViewBinding implements Unbinder {
  private DialogCommonNoticeSingle target;

  @UiThread
  public DialogCommonNoticeSingle_ViewBinding(DialogCommonNoticeSingle target) {
    // Needs getWindow() to be non-null, which holds once the Dialog constructor has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogCommonNoticeSingle_ViewBinding(DialogCommonNoticeSingle target, View source) {
    this.target = target;

    target.ivNew = Utils.findRequiredViewAsType(source, R.id.ivNew, "field 'ivNew'", ImageView.class);
    target.ivMoney = Utils.findRequiredViewAsType(source, R.id.ivMoney, "field 'ivMoney'", ImageView.class);
    target.diaTitle = Utils.findRequiredViewAsType(source, R.id.dia_title, "field 'diaTitle'", TextView.class);
    target.diaMsg = Utils.findRequiredViewAsType(source, R.id.dia_msg, "field 'diaMsg'", TextView.class);
    target.diaMsgScroll = Utils.findRequiredViewAsType(source, R.id.dia_msg_scroll, "field 'diaMsgScroll'", ScrollView.class);
    target.diaOk = Utils.findRequiredViewAsType(source, R.id.dia_ok, "field 'diaOk'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
    target.mBannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'mBannerContainer'", FrameLayout.class);
    target.rlDialog = Utils.findRequiredViewAsType(source, R.id.rlDialog, "field 'rlDialog'", RelativeLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.llAd = Utils.findRequiredViewAsType(source, R.id.llAd, "field 'llAd'", LinearLayout.class);
    target.llAdTitle = Utils.findRequiredViewAsType(source, R.id.llAdTitle, "field 'llAdTitle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogCommonNoticeSingle target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any dialog code that touches these fields, such as a setter, throws a
    // NullPointerException.
    target.ivNew = null;
    target.ivMoney = null;
    target.diaTitle = null;
    target.diaMsg = null;
    target.diaMsgScroll = null;
    target.diaOk = null;
    target.tvCancel = null;
    target.mBannerContainer = null;
    target.rlDialog = null;
    target.ivClose = null;
    target.llAd = null;
    target.llAdTitle = null;
  }
}
