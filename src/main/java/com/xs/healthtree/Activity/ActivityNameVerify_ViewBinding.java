/*
 * Connects ActivityNameVerify's annotated fields to their views and routes five clickable views to
 * its clickView. The constructor fills the input fields edName, edId and edAccount, the buttons
 * tvAuth and tvNext, the containers llInfo, llVerifyPay and llVerifySuccess, and tvPayInfo. Each
 * clickable view gets a debouncing listener and is kept in a field for unbind. unbind nulls every
 * target field, then detaches the listeners, and throws if called twice.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xs.healthtree.R;
import com.xs.healthtree.View.ClearEditText;

public class ActivityNameVerify_ViewBinding implements Unbinder {
  private ActivityNameVerify target;

  /**
   * These keep the clickable views, including ivBack, tvComplete and tvPay, which have no field on
   * the target, so unbind can still reach them.
   */
  private View view2131296871;

  private View view2131298058;

  private View view2131298018;

  private View view2131298201;

  private View view2131298236;

  @UiThread
  public ActivityNameVerify_ViewBinding(ActivityNameVerify target) {
    // Defaults the search root to the window's decor view, covering the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityNameVerify_ViewBinding(final ActivityNameVerify target, View source) {
    this.target = target;

    View view;
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
    target.edName = Utils.findRequiredViewAsType(source, R.id.edName, "field 'edName'", ClearEditText.class);
    target.edId = Utils.findRequiredViewAsType(source, R.id.edId, "field 'edId'", ClearEditText.class);
    target.edAccount = Utils.findRequiredViewAsType(source, R.id.edAccount, "field 'edAccount'", ClearEditText.class);
    // tvAuth and tvNext are both fields and click sources, so they are looked up once and then
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.tvAuth, "field 'tvAuth' and method 'clickView'");
    target.tvAuth = Utils.castView(view, R.id.tvAuth, "field 'tvAuth'", TextView.class);
    view2131298018 = view;
    // Every listener forwards to the same clickView, which must tell the views apart by id.
    // Debouncing drops a rapid repeat tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'clickView'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    view2131298201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.llInfo, "field 'llInfo'", LinearLayout.class);
    // llVerifyPay is bound as a RelativeLayout despite its prefix. Changing its layout type in the
    // XML would make this cast fail at bind time.
    target.llVerifyPay = Utils.findRequiredViewAsType(source, R.id.llVerifyPay, "field 'llVerifyPay'", RelativeLayout.class);
    target.llVerifySuccess = Utils.findRequiredViewAsType(source, R.id.llVerifySuccess, "field 'llVerifySuccess'", LinearLayout.class);
    target.tvPayInfo = Utils.findRequiredViewAsType(source, R.id.tvPayInfo, "field 'tvPayInfo'", TextView.class);
    // ivBack, tvComplete and tvPay are only looked up for their clicks. No field on the target
    // receives them.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'clickView'");
    view2131296871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvComplete, "method 'clickView'");
    view2131298058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPay, "method 'clickView'");
    view2131298236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityNameVerify target = this.target;
    // Guards against a double unbind, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNormalTitle = null;
    target.edName = null;
    target.edId = null;
    target.edAccount = null;
    target.tvAuth = null;
    target.tvNext = null;
    target.llInfo = null;
    target.llVerifyPay = null;
    target.llVerifySuccess = null;
    target.tvPayInfo = null;

    // Detaching the listeners releases each view's reference to the activity captured by the
    // anonymous classes.
    view2131298018.setOnClickListener(null);
    view2131298018 = null;
    view2131298201.setOnClickListener(null);
    view2131298201 = null;
    view2131296871.setOnClickListener(null);
    view2131296871 = null;
    view2131298058.setOnClickListener(null);
    view2131298058 = null;
    view2131298236.setOnClickListener(null);
    view2131298236 = null;
  }
}
