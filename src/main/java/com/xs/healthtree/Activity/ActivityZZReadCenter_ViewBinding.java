/*
 * Connects the ActivityZZReadCenter layout to the activity by filling its six @BindView fields and
 * attaching debouncing click listeners on ivBack, ctKX and ctSMS that call clickView. Each view
 * that gets a listener is also held here so unbind can remove it, while tvNormalTitle, llMenu and
 * vpNotice are only assigned. The activity creates this binding through ButterKnife.bind(this)
 * after setContentView. Its onCreate then sets a second listener on ivBack, which takes the place
 * of the one set here.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xs.healthtree.R;
import com.xs.healthtree.View.CustomerFragmentTab;

public class ActivityZZReadCenter_ViewBinding implements Unbinder {
    private ActivityZZReadCenter target;
    private View view2131756142;
    private View view2131756520;
    private View view2131756519;


    @UiThread
    public ActivityZZReadCenter_ViewBinding(ActivityZZReadCenter target) {
        // Uses the window's decor view as the root, which is why the activity binds after
        // setContentView; a missing id makes findRequiredView fail immediately.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityZZReadCenter_ViewBinding(final ActivityZZReadCenter target, View source) {
        this.target = target;

        View view;
        target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'clickView'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        view2131756142 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickView(clickedView);
            }
        });
        // Fields without click handlers need no stored view, since unbind has no listener to
        // remove from them.
        target.llMenu = Utils.findRequiredViewAsType(source, R.id.llMenu, "field 'llMenu'", LinearLayout.class);
        target.vpNotice = Utils.findRequiredViewAsType(source, R.id.vpNotice, "field 'vpNotice'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.ctKX, "field 'ctKX' and method 'clickView'");
        // castView checks that the found view really is a CustomerFragmentTab and fails with the
        // field description otherwise.
        target.ctKX = Utils.castView(view, R.id.ctKX, "field 'ctKX'", CustomerFragmentTab.class);
        view2131756520 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ctSMS, "field 'ctSMS' and method 'clickView'");
        target.ctSMS = Utils.castView(view, R.id.ctSMS, "field 'ctSMS'", CustomerFragmentTab.class);
        view2131756519 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickView(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityZZReadCenter target = this.target;
        // unbind is single-use: target is cleared before anything else, so a repeated call throws
        // instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNormalTitle = null;
        target.ivBack = null;
        target.llMenu = null;
        target.vpNotice = null;
        target.ctKX = null;
        target.ctSMS = null;

        // Clearing each listener drops the anonymous listener, which holds the activity as target.
        view2131756142.setOnClickListener(null);
        view2131756142 = null;
        view2131756520.setOnClickListener(null);
        view2131756520 = null;
        view2131756519.setOnClickListener(null);
        view2131756519 = null;
    }
}
