/*
 * Binds ActivityZZVideo's title text and add icon into its fields. It connects the icon and the
 * back button to the activity's clickView, keeping both clickable views in private fields so
 * unbind can detach their listeners. unbind nulls the activity's two view fields and may be called
 * only once; a second call throws.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xs.healthtree.R;

public class ActivityZZVideo_ViewBinding implements Unbinder {
    private ActivityZZVideo target;

    private View view2131296933;
    private View view2131296871;

    @UiThread
    public ActivityZZVideo_ViewBinding(ActivityZZVideo target) {
        // Searches the whole decor view, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityZZVideo_ViewBinding(final ActivityZZVideo target, View source) {
        this.target = target;

        target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
        // ivRightIcon is both a field and a click source, so it is found once and reused for the
        // cast and the listener.
        View view = Utils.findRequiredView(source, R.id.ivRightIcon, "field 'ivRightIcon' and method 'clickView'");
        target.ivRightIcon = Utils.castView(view, R.id.ivRightIcon, "field 'ivRightIcon'", ImageView.class);
        view2131296933 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        // The back view has no field in the activity; this private reference is the only one kept,
        // and it exists for unbind.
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
        ActivityZZVideo target = this.target;
        // Clearing target before anything else is what makes a repeated unbind fail at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNormalTitle = null;
        target.ivRightIcon = null;

        view2131296933.setOnClickListener(null);
        view2131296933 = null;
        view2131296871.setOnClickListener(null);
        view2131296871 = null;
    }
}
