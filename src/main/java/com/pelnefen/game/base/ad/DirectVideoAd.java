/*
 * A video ad that never delivers. load marks the ad failed and reports onFailed with "no ad", and
 * show just calls load. Callers therefore always reach their fallback path.
 */
package com.pelnefen.game.base.ad;

import android.content.Context;
import android.view.ViewGroup;

import com.pelnefen.game.base.ad.bean.AdConfig;

/**
 * 直投视频广告：素材来自广告服务器（此处没有），加载和展示都回调失败，调用方改用其他广告
 */
public class DirectVideoAd extends BaseVideoAd {
    public DirectVideoAd(Context context, ViewGroup container, AdConfig adConfig, int orientation, IVideoAdListener listener) {
        super(context, container, adConfig, orientation, listener);
    }

    @Override
    protected void onInit() {
    }

    @Override
    public void show() {
        // Showing produces the same failure report, so onPresent, onClick and onDismissed are
        // never called.
        load();
    }

    @Override
    public void load() {
        // It fails on every call. Repeated loads report again each time.
        mFailed = true;
        if (mAdListener != null)
            mAdListener.onFailed(mPlatform, "no ad");
    }

    @Override
    public void destroy() {
    }
}
