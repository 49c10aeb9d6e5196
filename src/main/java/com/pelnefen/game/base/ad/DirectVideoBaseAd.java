/*
 * Same never-delivering behaviour, typed against IAdListener. load reports onFailed with "no ad",
 * and show only calls load.
 */
package com.pelnefen.game.base.ad;

import android.content.Context;
import android.view.ViewGroup;

import com.pelnefen.game.base.ad.bean.AdConfig;

/**
 * 同DirectVideoAd，以BaseAd/IAdListener形式提供
 */
public class DirectVideoBaseAd extends BaseAd {
    public DirectVideoBaseAd(Context context, ViewGroup container, AdConfig adConfig, int orientation, IAdListener listener) {
        super(context, container, adConfig, orientation, listener);
    }

    @Override
    protected void onInit() {
    }

    @Override
    public void show() {
        // Showing also reports failure, so onPresent is never sent.
        load();
    }

    @Override
    public void load() {
        // Set on every call, with no check of earlier state, so each load reports failure again.
        mFailed = true;
        if (mAdListener != null)
            mAdListener.onFailed(mPlatform, "no ad");
    }

    @Override
    public void destroy() {
    }
}
