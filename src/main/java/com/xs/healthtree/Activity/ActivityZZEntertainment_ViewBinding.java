/*
 * Binds ActivityZZEntertainment's title and two tab fields, and sends clicks on tv1, tv2 and
 * ivBack to its clickView. Each clickable view is kept in a field so unbind can detach its
 * listener. unbind nulls those references and the activity's fields, and a second call throws
 * IllegalStateException.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xs.healthtree.R;

public class ActivityZZEntertainment_ViewBinding implements Unbinder {
  private ActivityZZEntertainment target;

  /**
   * Kept only so unbind can remove tv1's listener; the next two fields do the same for tv2 and
   * ivBack.
   */
  private View view2131297985;

  private View view2131297987;

  private View view2131296871;

  @UiThread
  public ActivityZZEntertainment_ViewBinding(ActivityZZEntertainment target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityZZEntertainment_ViewBinding(final ActivityZZEntertainment target, View source) {
    this.target = target;

    View view;
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
    // tv1 is both a field and a click target, so it is found once, cast for the field and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'clickView'");
    target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
    view2131297985 = view;
    // DebouncingOnClickListener passes each click to clickView through doClick and drops repeat
    // clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'clickView'");
    target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
    view2131297987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // ivBack has no field in the activity, so it is only found and wired.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'clickView'");
    view2131296871 = view;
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
    ActivityZZEntertainment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat call hit the exception above.
    this.target = null;

    target.tvNormalTitle = null;
    target.tv1 = null;
    target.tv2 = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released activity.
    view2131297985.setOnClickListener(null);
    view2131297985 = null;
    view2131297987.setOnClickListener(null);
    view2131297987 = null;
    view2131296871.setOnClickListener(null);
    view2131296871 = null;
  }
}
