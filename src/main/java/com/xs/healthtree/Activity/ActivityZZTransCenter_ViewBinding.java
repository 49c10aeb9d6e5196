/*
 * Binds views from an ActivityZZTransCenter layout into that activity's fields. It also sends
 * clicks on the buy, order, notice and back views to the activity's single clickView method, which
 * must tell them apart by the view it receives. The constructor looks up each required view under
 * the given root and assigns it. Four private fields keep the clickable views so that unbind can
 * later detach their listeners. unbind may run only once after binding: it nulls the activity's
 * view fields and the listeners, and a second call throws because the target has already been
 * cleared.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.sunfusheng.marqueeview.MarqueeView;
import com.xs.healthtree.R;
import com.xs.healthtree.View.ClearEditText;
import com.xs.healthtree.View.RecyclerViewNoScroll;

public class ActivityZZTransCenter_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; the null check on it is what turns a repeated unbind into an
     * IllegalStateException.
     */
    private ActivityZZTransCenter target;

    /**
     * These four hold the llBuy, llOrder, rlNotice and ivBack views in that order, kept only so
     * unbind can remove their listeners; ivBack has no activity field, so this is its only
     * reference here.
     */
    private View view2131297079;
    private View view2131297123;
    private View view2131297563;
    private View view2131296871;

    @UiThread
    public ActivityZZTransCenter_ViewBinding(ActivityZZTransCenter target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityZZTransCenter_ViewBinding(final ActivityZZTransCenter target, View source) {
        this.target = target;

        // Each required lookup throws, naming the field, if the id is missing under source or the
        // view has another type, so a layout edit that drops or retypes one of these views fails
        // at bind time instead of leaving a null field.
        target.tvAdNum = Utils.findRequiredViewAsType(source, R.id.tvAdNum, "field 'tvAdNum'", TextView.class);
        target.tvGSONum = Utils.findRequiredViewAsType(source, R.id.tvGSONum, "field 'tvGSONum'", TextView.class);
        target.tvGVVNum = Utils.findRequiredViewAsType(source, R.id.tvGVVNum, "field 'tvGVVNum'", TextView.class);
        target.tvGVVNumTotal = Utils.findRequiredViewAsType(source, R.id.tvGVVNumTotal, "field 'tvGVVNumTotal'", TextView.class);
        target.tvAdPrice = Utils.findRequiredViewAsType(source, R.id.tvAdPrice, "field 'tvAdPrice'", TextView.class);
        target.tvRise = Utils.findRequiredViewAsType(source, R.id.tvRise, "field 'tvRise'", TextView.class);
        target.tvDemand = Utils.findRequiredViewAsType(source, R.id.tvDemand, "field 'tvDemand'", TextView.class);
        // A clickable view is looked up once as a plain View and then cast for the field, so the
        // same object serves as both the field and the listener's source.
        View view = Utils.findRequiredView(source, R.id.llBuy, "field 'llBuy' and method 'clickView'");
        target.llBuy = Utils.castView(view, R.id.llBuy, "field 'llBuy'", LinearLayout.class);
        view2131297079 = view;
        // The debouncing listener ignores a click that arrives while an earlier one is still
        // pending, so a quick double tap does not call clickView twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llOrder, "field 'llOrder' and method 'clickView'");
        target.llOrder = Utils.castView(view, R.id.llOrder, "field 'llOrder'", LinearLayout.class);
        view2131297123 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        target.tvAdBean = Utils.findRequiredViewAsType(source, R.id.tvAdBean, "field 'tvAdBean'", TextView.class);
        target.rvMarket = Utils.findRequiredViewAsType(source, R.id.rvMarket, "field 'rvMarket'", RecyclerViewNoScroll.class);
        // svMarket is found under the swipe_target id rather than an id matching its name, so
        // renaming that id in the layout breaks this lookup.
        target.svMarket = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'svMarket'", ScrollView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        target.edSearch = Utils.findRequiredViewAsType(source, R.id.edSearch, "field 'edSearch'", ClearEditText.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
        target.tvLoadingText = Utils.findRequiredViewAsType(source, R.id.tvLoadingText, "field 'tvLoadingText'", TextView.class);
        target.tvMarketListTxt = Utils.findRequiredViewAsType(source, R.id.tvMarketListTxt, "field 'tvMarketListTxt'", TextView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", TextView.class);
        target.tvGSONumTotal = Utils.findRequiredViewAsType(source, R.id.tvGSONumTotal, "field 'tvGSONumTotal'", TextView.class);
        target.tvNoticeOrder = Utils.findRequiredViewAsType(source, R.id.tvNoticeOrder, "field 'tvNoticeOrder'", TextView.class);
        target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
        view = Utils.findRequiredView(source, R.id.rlNotice, "field 'rlNotice' and method 'clickView'");
        // Despite its name, rlNotice is cast to LinearLayout, so the view with this id must be a
        // LinearLayout or the type check fails.
        target.rlNotice = Utils.castView(view, R.id.rlNotice, "field 'rlNotice'", LinearLayout.class);
        view2131297563 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickView(p0);
            }
        });
        target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
        target.tvFuture = Utils.findRequiredViewAsType(source, R.id.tvFuture, "field 'tvFuture'", TextView.class);
        target.tvYesterday = Utils.findRequiredViewAsType(source, R.id.tvYesterday, "field 'tvYesterday'", TextView.class);
        // The description names only the method, so the back view gets a listener but is never
        // assigned to an activity field.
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
        // Copying target to a local and clearing the field first means a second unbind sees null
        // and throws instead of clearing everything again.
        ActivityZZTransCenter target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments every listed field in the activity is null, so activity code
        // that runs after unbind must not touch them.
        target.tvAdNum = null;
        target.tvGSONum = null;
        target.tvGVVNum = null;
        target.tvGVVNumTotal = null;
        target.tvAdPrice = null;
        target.tvRise = null;
        target.tvDemand = null;
        target.llBuy = null;
        target.llOrder = null;
        target.tvAdBean = null;
        target.rvMarket = null;
        target.svMarket = null;
        target.swipeToLoadLayout = null;
        target.edSearch = null;
        target.ivSearch = null;
        target.tvLoadingText = null;
        target.tvMarketListTxt = null;
        target.tvNoData = null;
        target.tvGSONumTotal = null;
        target.tvNoticeOrder = null;
        target.marqueeView = null;
        target.rlNotice = null;
        target.tvNormalTitle = null;
        target.tvFuture = null;
        target.tvYesterday = null;

        // Removing each listener cuts the path from the view back to the activity, which the
        // anonymous listener holds, and then the reference here is released.
        view2131297079.setOnClickListener(null);
        view2131297079 = null;
        view2131297123.setOnClickListener(null);
        view2131297123 = null;
        view2131297563.setOnClickListener(null);
        view2131297563 = null;
        view2131296871.setOnClickListener(null);
        view2131296871 = null;
    }
}
