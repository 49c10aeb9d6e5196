/*
 * Connects ActivityTixianMoney's layout to its fields with ButterKnife. Text views, two lists, a
 * swipe-to-load container, status and notice panels and plain spacer views are looked up by id
 * under a root view and written into the activity. Three text views and the back button also get
 * debounced click listeners, and all of them call clickView. unbind reverses this by clearing
 * every field and listener, and it may be called only once.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.xs.healthtree.R;
import com.xs.healthtree.View.RecyclerViewNoScroll;

public class ActivityTixianMoney_ViewBinding implements Unbinder {
  private ActivityTixianMoney target;

  /**
   * These four view references exist so unbind can detach the listeners. viewIvBack is the only
   * handle on the back button, because no activity field holds it.
   */
  private View viewTvRecordSend;

  private View viewTvRecordTake;

  private View viewTvTixian;

  private View viewIvBack;

  @UiThread
  public ActivityTixianMoney_ViewBinding(ActivityTixianMoney target) {
    // Searches from the window's decor view, so setContentView must have run first; otherwise the
    // first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityTixianMoney_ViewBinding(final ActivityTixianMoney target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing or the view is not of the given
    // class, and the quoted field name appears in the message. Lookups run in order, so a failure
    // leaves earlier fields set and later ones null.
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvWxName = Utils.findRequiredViewAsType(source, R.id.tvWxName, "field 'tvWxName'", TextView.class);
    target.rlTixianWay = Utils.findRequiredViewAsType(source, R.id.rlTixianWay, "field 'rlTixianWay'", RelativeLayout.class);
    // rvMoney must be a RecyclerViewNoScroll in the layout, while rvRecord accepts any
    // RecyclerView; a plain RecyclerView under the rvMoney id fails the cast check.
    target.rvMoney = Utils.findRequiredViewAsType(source, R.id.rvMoney, "field 'rvMoney'", RecyclerViewNoScroll.class);
    target.tvIntroTxt = Utils.findRequiredViewAsType(source, R.id.tvIntroTxt, "field 'tvIntroTxt'", TextView.class);
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tvIntro, "field 'tvIntro'", TextView.class);
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rvRecord, "field 'rvRecord'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvRecordSend, "field 'tvRecordSend' and method 'clickView'");
    target.tvRecordSend = Utils.castView(view, R.id.tvRecordSend, "field 'tvRecordSend'", TextView.class);
    viewTvRecordSend = view;
    // tvRecordSend, tvRecordTake, tvTixian and ivBack all share clickView, so it has to branch on
    // the clicked view's id. The debouncing base ignores a click that comes while another is still
    // pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRecordTake, "field 'tvRecordTake' and method 'clickView'");
    target.tvRecordTake = Utils.castView(view, R.id.tvRecordTake, "field 'tvRecordTake'", TextView.class);
    viewTvRecordTake = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // No class is passed, so vLineBottom is bound as a plain View and any view type in the layout
    // is accepted; the same holds for vSpan1 and vSpan2.
    target.vLineBottom = Utils.findRequiredView(source, R.id.vLineBottom, "field 'vLineBottom'");
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    view = Utils.findRequiredView(source, R.id.tvTixian, "field 'tvTixian' and method 'clickView'");
    target.tvTixian = Utils.castView(view, R.id.tvTixian, "field 'tvTixian'", TextView.class);
    viewTvTixian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    target.llTixianStatus = Utils.findRequiredViewAsType(source, R.id.llTixianStatus, "field 'llTixianStatus'", LinearLayout.class);
    target.tvStatusNotice = Utils.findRequiredViewAsType(source, R.id.tvStatusNotice, "field 'tvStatusNotice'", TextView.class);
    target.tvStatusNotice2 = Utils.findRequiredViewAsType(source, R.id.tvStatusNotice2, "field 'tvStatusNotice2'", TextView.class);
    target.vSpan1 = Utils.findRequiredView(source, R.id.vSpan1, "field 'vSpan1'");
    target.vSpan2 = Utils.findRequiredView(source, R.id.vSpan2, "field 'vSpan2'");
    target.tvNoInfo = Utils.findRequiredViewAsType(source, R.id.tvNoInfo, "field 'tvNoInfo'", TextView.class);
    target.llNotice = Utils.findRequiredViewAsType(source, R.id.llNotice, "field 'llNotice'", LinearLayout.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.llInfo, "field 'llInfo'", LinearLayout.class);
    // Only a listener is attached here; the back button is never stored on the activity.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'clickView'");
    viewIvBack = view;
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
    ActivityTixianMoney target = this.target;
    // target is nulled before any other work, so a repeated unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's hold on the view tree. Any use of these fields
    // after unbind fails with NullPointerException.
    target.tvNormalTitle = null;
    target.tvMoney = null;
    target.tvWxName = null;
    target.rlTixianWay = null;
    target.rvMoney = null;
    target.tvIntroTxt = null;
    target.tvIntro = null;
    target.rvRecord = null;
    target.tvRecordSend = null;
    target.tvRecordTake = null;
    target.vLineBottom = null;
    target.swipeToLoadLayout = null;
    target.tvTixian = null;
    target.llTixianStatus = null;
    target.tvStatusNotice = null;
    target.tvStatusNotice2 = null;
    target.vSpan1 = null;
    target.vSpan2 = null;
    target.tvNoInfo = null;
    target.llNotice = null;
    target.tvNotice = null;
    target.llInfo = null;

    // Each listener captures target, so removing it breaks the path from view to activity, and the
    // stored view reference is dropped afterwards.
    viewTvRecordSend.setOnClickListener(null);
    viewTvRecordSend = null;
    viewTvRecordTake.setOnClickListener(null);
    viewTvRecordTake = null;
    viewTvTixian.setOnClickListener(null);
    viewTvTixian = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
