/*
 * Binds AdDetailActivity's views by looking up each required id under a source view and assigning
 * it to the matching activity field. Five of those views also get click listeners that forward to
 * the activity's onViewClicked. The one-argument constructor passes the window's decor view as the
 * source, and the two-argument constructor does all the lookups. Views that received listeners are
 * also kept in fields of this class so unbind can detach them. unbind must run at most once: it
 * clears the target, nulls every bound field and removes the listeners, and a second call throws
 * IllegalStateException.
 */
package com.xs.healthtree.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.xs.healthtree.R;
import com.xs.healthtree.View.MyScrollview;
import com.xs.healthtree.View.roundimage.RoundedImageView;

public class AdDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private AdDetailActivity target;

  /**
   * Holds the same View instance assigned to ivBack, so unbind can remove its click listener.
   */
  private View view2131296871;

  /**
   * Holds the View assigned to llShare, kept for listener removal in unbind.
   */
  private View view2131297152;

  /**
   * Holds the View assigned to tvTakeExternalRed, kept for listener removal in unbind.
   */
  private View view2131298325;

  /**
   * Holds the View assigned to tvBuy, kept for listener removal in unbind.
   */
  private View view2131298035;

  /**
   * Holds the View assigned to rlAll, kept for listener removal in unbind.
   */
  private View view2131297497;

  @UiThread
  public AdDetailActivity_ViewBinding(AdDetailActivity target) {
    // Searches from the whole window's decor view, so every id below must be somewhere in the
    // activity's content; a single missing id stops the binding with an exception.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdDetailActivity_ViewBinding(final AdDetailActivity target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the given class. A missing view or
    // wrong type fails at once with an exception, and the quoted text names the field in that
    // failure.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
    target.rvAnswer = Utils.findRequiredViewAsType(source, R.id.rvAnswer, "field 'rvAnswer'", RecyclerView.class);
    target.rvIssue = Utils.findRequiredViewAsType(source, R.id.rvIssue, "field 'rvIssue'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    // Views that also take a click handler are found untyped first and then cast. That way one
    // View instance is stored on the activity, stored here for unbind, and given the listener.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    view2131296871 = view;
    // The debouncing listener drops a click that arrives before the previous click has been fully
    // handled, so a quick double tap reaches onViewClicked once. The activity tells the five
    // sources apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNormalTitle = Utils.findRequiredViewAsType(source, R.id.tvNormalTitle, "field 'tvNormalTitle'", TextView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.ivline = Utils.findRequiredViewAsType(source, R.id.ivline, "field 'ivline'", ImageView.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    target.relative1 = Utils.findRequiredViewAsType(source, R.id.relative1, "field 'relative1'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.ivzs = Utils.findRequiredViewAsType(source, R.id.ivzs, "field 'ivzs'", ImageView.class);
    target.ivys = Utils.findRequiredViewAsType(source, R.id.ivys, "field 'ivys'", ImageView.class);
    target.ivzx = Utils.findRequiredViewAsType(source, R.id.ivzx, "field 'ivzx'", ImageView.class);
    target.ivyx = Utils.findRequiredViewAsType(source, R.id.ivyx, "field 'ivyx'", ImageView.class);
    target.ivleft = Utils.findRequiredViewAsType(source, R.id.ivleft, "field 'ivleft'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.ivRight, "field 'ivRight'", ImageView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llShare, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.llShare, "field 'llShare'", LinearLayout.class);
    view2131297152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlLink = Utils.findRequiredViewAsType(source, R.id.rlLink, "field 'rlLink'", RelativeLayout.class);
    target.ivBottom = Utils.findRequiredViewAsType(source, R.id.ivBottom, "field 'ivBottom'", ImageView.class);
    target.tvLink = Utils.findRequiredViewAsType(source, R.id.tvLink, "field 'tvLink'", TextView.class);
    target.rlGetRed = Utils.findRequiredViewAsType(source, R.id.rlGetRed, "field 'rlGetRed'", RelativeLayout.class);
    target.tvGetRed = Utils.findRequiredViewAsType(source, R.id.tvGetRed, "field 'tvGetRed'", TextView.class);
    target.tbGetRed = Utils.findRequiredViewAsType(source, R.id.tbGetRed, "field 'tbGetRed'", TextView.class);
    target.ivRedClose = Utils.findRequiredViewAsType(source, R.id.ivRedClose, "field 'ivRedClose'", ImageView.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rlVideo, "field 'rlVideo'", RelativeLayout.class);
    target.riImg = Utils.findRequiredViewAsType(source, R.id.riImg, "field 'riImg'", RoundedImageView.class);
    // svAll is found by the swipe_target id rather than an id matching the field name, so renaming
    // the field does not change the layout id it depends on.
    target.svAll = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'svAll'", MyScrollview.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.tvNotice1 = Utils.findRequiredViewAsType(source, R.id.tvNotice1, "field 'tvNotice1'", TextView.class);
    target.edTel = Utils.findRequiredViewAsType(source, R.id.edTel, "field 'edTel'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvTakeExternalRed, "field 'tvTakeExternalRed' and method 'onViewClicked'");
    target.tvTakeExternalRed = Utils.castView(view, R.id.tvTakeExternalRed, "field 'tvTakeExternalRed'", TextView.class);
    view2131298325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNotice2 = Utils.findRequiredViewAsType(source, R.id.tvNotice2, "field 'tvNotice2'", TextView.class);
    target.llExternalRed = Utils.findRequiredViewAsType(source, R.id.llExternalRed, "field 'llExternalRed'", LinearLayout.class);
    target.llMoreProduction = Utils.findRequiredViewAsType(source, R.id.llMoreProduction, "field 'llMoreProduction'", LinearLayout.class);
    target.rvProduction = Utils.findRequiredViewAsType(source, R.id.rvProduction, "field 'rvProduction'", RecyclerView.class);
    target.tvProName = Utils.findRequiredViewAsType(source, R.id.tvProName, "field 'tvProName'", TextView.class);
    target.tvProPrice = Utils.findRequiredViewAsType(source, R.id.tvProPrice, "field 'tvProPrice'", TextView.class);
    // rlIsHave is cast to LinearLayout despite its prefix; the type in the layout must match this
    // class or the cast fails.
    target.rlIsHave = Utils.findRequiredViewAsType(source, R.id.rlIsHave, "field 'rlIsHave'", LinearLayout.class);
    target.ivIsHave = Utils.findRequiredViewAsType(source, R.id.ivIsHave, "field 'ivIsHave'", ImageView.class);
    target.llHaveProduction = Utils.findRequiredViewAsType(source, R.id.llHaveProduction, "field 'llHaveProduction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvBuy, "field 'tvBuy' and method 'onViewClicked'");
    target.tvBuy = Utils.castView(view, R.id.tvBuy, "field 'tvBuy'", TextView.class);
    view2131298035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProductionTitle = Utils.findRequiredViewAsType(source, R.id.tvProductionTitle, "field 'tvProductionTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlAll, "field 'rlAll' and method 'onViewClicked'");
    target.rlAll = Utils.castView(view, R.id.rlAll, "field 'rlAll'", RelativeLayout.class);
    view2131297497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rlInfo, "field 'rlInfo'", RelativeLayout.class);
    target.llProduction2 = Utils.findRequiredViewAsType(source, R.id.llProduction2, "field 'llProduction2'", LinearLayout.class);
    target.rvProduction2 = Utils.findRequiredViewAsType(source, R.id.rvProduction2, "field 'rvProduction2'", RecyclerView.class);
    target.tvLoadingText = Utils.findRequiredViewAsType(source, R.id.tvLoadingText, "field 'tvLoadingText'", TextView.class);
    target.ivProductImg = Utils.findRequiredViewAsType(source, R.id.ivProductImg, "field 'ivProductImg'", RoundedImageView.class);
    target.tvLinkBack = Utils.findRequiredViewAsType(source, R.id.tvLinkBack, "field 'tvLinkBack'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tvTag, "field 'tvTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before clearing the field, so the statements below still reach
    // the activity after this.target is null.
    AdDetailActivity target = this.target;
    // A second unbind fails here, before any field or listener is touched, because the first call
    // already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds its views. Activity code that reads
    // these fields after unbind gets null.
    target.videoPlayer = null;
    target.rvAnswer = null;
    target.rvIssue = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.tvNormalTitle = null;
    target.text1 = null;
    target.ivline = null;
    target.rl2 = null;
    target.relative1 = null;
    target.title = null;
    target.ivzs = null;
    target.ivys = null;
    target.ivzx = null;
    target.ivyx = null;
    target.ivleft = null;
    target.ivRight = null;
    target.tvNotice = null;
    target.llShare = null;
    target.rlLink = null;
    target.ivBottom = null;
    target.tvLink = null;
    target.rlGetRed = null;
    target.tvGetRed = null;
    target.tbGetRed = null;
    target.ivRedClose = null;
    target.rlVideo = null;
    target.riImg = null;
    target.svAll = null;
    target.swipeToLoadLayout = null;
    target.tvNotice1 = null;
    target.edTel = null;
    target.tvTakeExternalRed = null;
    target.tvNotice2 = null;
    target.llExternalRed = null;
    target.llMoreProduction = null;
    target.rvProduction = null;
    target.tvProName = null;
    target.tvProPrice = null;
    target.rlIsHave = null;
    target.ivIsHave = null;
    target.llHaveProduction = null;
    target.tvBuy = null;
    target.tvProductionTitle = null;
    target.rlAll = null;
    target.rlInfo = null;
    target.llProduction2 = null;
    target.rvProduction2 = null;
    target.tvLoadingText = null;
    target.ivProductImg = null;
    target.tvLinkBack = null;
    target.tvTag = null;

    // Each listener captured the final target from the constructor. Clearing the listener on the
    // stored view stops that view from keeping the activity reachable. The stored reference is
    // then dropped as well.
    view2131296871.setOnClickListener(null);
    view2131296871 = null;
    view2131297152.setOnClickListener(null);
    view2131297152 = null;
    view2131298325.setOnClickListener(null);
    view2131298325 = null;
    view2131298035.setOnClickListener(null);
    view2131298035 = null;
    view2131297497.setOnClickListener(null);
    view2131297497 = null;
  }
}
