/*
 * Connects tvNormalTitle and etCode to their views and sends clicks on ivBack and btCommit to
 * clickView through debouncing listeners. ivBack is bound only for its click, not as a field.
 * unbind clears both fields and both listeners once.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xs.healthtree.R;

public class EditCodeActivity_ViewBinding implements Unbinder {
  private EditCodeActivity target;

  private View view2131296871;

  /**
   * Keeps the btCommit view so unbind can detach its listener. view2131296871 does the same for
   * ivBack.
   */
  private View view2131296404;

  @UiThread
  public EditCodeActivity_ViewBinding(EditCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditCodeActivity_ViewBinding(final EditCodeActivity target, View source) {
    this.target = target;

    View view;
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    // The lookup only needs the view for its click, so no field is assigned. A missing id still
    // throws with this description.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'clickView'");
    view2131296871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btCommit, "method 'clickView'");
    view2131296404 = view;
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
    EditCodeActivity target = this.target;
    // A second unbind throws instead of running the clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNormalTitle = null;
    target.etCode = null;

    // Detaching the listeners stops the views from holding the activity through clickView.
    view2131296871.setOnClickListener(null);
    view2131296871 = null;
    view2131296404.setOnClickListener(null);
    view2131296404 = null;
  }
}
