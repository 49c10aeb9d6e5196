/*
 * Looks up the title and three text views of an ActivityZZMoney layout, stores them in the
 * activity's fields, and sends clicks on tv1, tv2, tv3 and ivBack to the activity's clickView
 * through debouncing listeners. The one-argument constructor searches from the window's decor
 * view, so it can only run after the activity's content view is set. Each view with a listener is
 * also kept in a field so that unbind can detach it later, and unbind works only once per binding.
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

public class ActivityZZMoney_ViewBinding implements Unbinder {
    private ActivityZZMoney target;
    private View view2131756142;
    private View view2131756526;
    private View view2131756527;
    private View view2131756145;

    @UiThread
    public ActivityZZMoney_ViewBinding(ActivityZZMoney target) {
        // Delegates to the two-argument constructor with the whole window as the root, so any
        // descendant with the bound ids is found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityZZMoney_ViewBinding(final ActivityZZMoney target, View source) {
        this.target = target;

        View view;
        target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
        // findRequiredView fails rather than returning null when the id is missing, so the layout
        // must contain tv1; the description string names which field and method needed it in that
        // error.
        view = Utils.findRequiredView(source, R.id.tv1, "field 'tv1' and method 'clickView'");
        target.tv1 = Utils.castView(view, R.id.tv1, "field 'tv1'", TextView.class);
        view2131756526 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv2, "field 'tv2' and method 'clickView'");
        target.tv2 = Utils.castView(view, R.id.tv2, "field 'tv2'", TextView.class);
        view2131756527 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv3, "field 'tv3' and method 'clickView'");
        target.tv3 = Utils.castView(view, R.id.tv3, "field 'tv3'", TextView.class);
        view2131756145 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.clickView(clickedView);
            }
        });
        // ivBack gets only a click listener here; no activity field is assigned for it.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'clickView'");
        view2131756142 = view;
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
        ActivityZZMoney target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNormalTitle = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;

        // Removing the listeners matters because each anonymous listener captures target, and the
        // views would otherwise keep the activity reachable.
        view2131756526.setOnClickListener(null);
        view2131756526 = null;
        view2131756527.setOnClickListener(null);
        view2131756527 = null;
        view2131756145.setOnClickListener(null);
        view2131756145 = null;
        view2131756142.setOnClickListener(null);
        view2131756142 = null;
    }
}
