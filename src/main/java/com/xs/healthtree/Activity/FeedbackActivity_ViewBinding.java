/*
 * Connects FeedbackActivity to its layout. The constructor finds each view by id under the root,
 * assigns the activity's fields, and routes clicks on tvTel, ivBack and btCommit to clickView.
 * unbind clears those fields and listeners, and a second call throws.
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

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Views holding listeners are kept so unbind can remove them.
   */
  private View view7f0808bd;

  private View view7f080158;

  private View view7f0808ea;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
    target.etSuggest = Utils.findRequiredViewAsType(source, R.id.etSuggest, "field 'etSuggest'", EditText.class);
    target.tvNumAlert = Utils.findRequiredViewAsType(source, R.id.tvNumAlert, "field 'tvNumAlert'", TextView.class);
    // tvTel is both a field and a click target, so it is looked up once, cast for the field, and
    // given the listener.
    view = Utils.findRequiredView(source, R.id.tvTel, "field 'tvTel' and method 'clickView'");
    target.tvTel = Utils.castView(view, R.id.tvTel, "field 'tvTel'", TextView.class);
    view7f0808bd = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap on commit reaches
    // clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'clickView'");
    view7f080158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btCommit, "method 'clickView'");
    view7f0808ea = view;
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
    FeedbackActivity target = this.target;
    // Clearing target first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNormalTitle = null;
    target.etSuggest = null;
    target.tvNumAlert = null;
    target.tvTel = null;

    // Removing the listeners releases their hold on the activity.
    view7f0808bd.setOnClickListener(null);
    view7f0808bd = null;
    view7f080158.setOnClickListener(null);
    view7f080158 = null;
    view7f0808ea.setOnClickListener(null);
    view7f0808ea = null;
  }
}
