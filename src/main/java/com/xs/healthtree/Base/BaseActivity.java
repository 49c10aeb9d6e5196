/*
 * Base page that every activity extends: onCreate paints a white, light-mode status bar unless a
 * subclass overrides setStatusBar to return false, onStart registers the page with the default
 * EventBus, and onDestroy unregisters it and drops the page from ActivityManager's stack. The
 * navigation helpers build an explicit Intent and wrap any extras in one Bundle under
 * IntentKeys.BUNDLE. Every share overload ends in showShare, which keeps the caller's IShareResult
 * in a field. The SharePicEvent subscriber later reports the outcome to that callback once and
 * then clears it.
 */
package com.xs.healthtree.Base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.xs.healthtree.Dialog.SharePopup;
import com.xs.healthtree.Event.SharePicEvent;
import com.xs.healthtree.IntentKeys;
import com.xs.healthtree.Utils.ActivityManager;
import com.xs.healthtree.Utils.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 所有页面的基类：默认白色状态栏、页面跳转（Bundle 以 IntentKeys.BUNDLE 传递）、分享面板，
 * 以及 EventBus 注册（页面自己在 onCreate 里注册的不重复注册），销毁时注销。
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Callback of the share in progress. showShare sets it and onEvent reads and clears it, so a
     * newer share replaces the callback of an older one that has not reported yet.
     */
    private IShareResult shareResult;

    public interface IShareResult {
        void sharedComplete();

        void sharedError();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (setStatusBar()) {
            StatusBarUtil.setColor(this, Color.WHITE, 0);
            StatusBarUtil.setLightMode(this);
        }
    }

    /**
     * 返回 false 的页面自己设置状态栏。
     */
    protected boolean setStatusBar() {
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration lasts from the first onStart until onDestroy. The isRegistered check
        // matters because onStart runs again each time the page returns to the foreground, and
        // EventBus rejects a second register of the same subscriber. This class declares the
        // @Subscribe onEvent, so every subclass has at least one subscriber method and register
        // does not fail for lack of one.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ActivityManager.getActivityStack().remove(this);
    }

    public void redirectTo(Class<?> cls) {
        redirectTo(cls, false, null);
    }

    public void redirectTo(Class<?> cls, boolean finish) {
        redirectTo(cls, finish, null);
    }

    public void redirectTo(Class<?> cls, boolean finish, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // Extras travel as one nested Bundle, so the target page reads them with
        // getBundleExtra(IntentKeys.BUNDLE) rather than as top-level extras. A null bundle sends
        // the Intent without that key.
        if (bundle != null) {
            intent.putExtra(IntentKeys.BUNDLE, bundle);
        }
        startActivity(intent);
        if (finish) {
            finish();
        }
    }

    public void redirectToForResult(Class<?> cls, int requestCode) {
        redirectToForResult(cls, null, requestCode);
    }

    public void redirectToForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtra(IntentKeys.BUNDLE, bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void back() {
        finish();
    }

    public void share(IShareResult shareResult) {
        showShare(null, null, shareResult);
    }

    public void share(IShareResult shareResult, String shareType) {
        showShare(null, null, shareResult);
    }

    public void share(String shareImg, String shareUrl, IShareResult shareResult, String shareType) {
        showShare(null, shareUrl, shareResult);
    }

    public void share(String shareTitle, String shareCon, String shareImg, String shareUrl, IShareResult shareResult) {
        showShare(shareTitle, shareUrl, shareResult);
    }

    public void share(String shareTitle, String shareCon, String shareImg, String shareUrl, IShareResult shareResult, String shareType) {
        showShare(shareTitle, shareUrl, shareResult);
    }

    /**
     * 底部微信分享面板（SharePopup）：描述和缩略图取自后台分享配置，给出的链接和标题覆盖后台的；
     * 微信的分享结果经 SharePicEvent 回到 shareResult。
     */
    private void showShare(String shareTitle, String shareUrl, IShareResult shareResult) {
        this.shareResult = shareResult;
        SharePopup popup = (SharePopup) new SharePopup(this, shareUrl, shareTitle).createPopup();
        popup.showAtAnchorView(findViewById(android.R.id.content), 4, 0, 0, 0);
    }

    @Subscribe
    public void onEvent(SharePicEvent event) {
        if (shareResult == null) {
            return;
        }
        // Only type 1 counts as success, and any other type reports sharedError. The field is then
        // nulled, so a later event that arrives without a new share is ignored.
        if (event.getType() == 1) {
            shareResult.sharedComplete();
        } else {
            shareResult.sharedError();
        }
        shareResult = null;
    }
}
