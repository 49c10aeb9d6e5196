/*
 * Holds what every ad needs: context, container, config, orientation and listener. The constructor
 * copies platform and position id out of the config once, then calls onInit. Subclasses then
 * supply load, show and destroy.
 */
package com.pelnefen.game.base.ad;

import android.content.Context;
import android.view.ViewGroup;

import com.pelnefen.game.base.ad.bean.AdConfig;

/**
 * 广告基类：按AdConfig的广告类型取广告位id，构造时调用onInit
 */
public abstract class BaseAd {
    protected Context mContext;
    protected ViewGroup mContainer;
    protected AdConfig mAdConfig;
    protected int mOrientation;
    protected IAdListener mAdListener;
    protected String mPlatform;
    protected String mPosId;
    /**
     * Starts false. The shown subclasses set it in load before reporting onFailed.
     */
    protected boolean mFailed = false;

    public BaseAd(Context context, ViewGroup container, AdConfig adConfig, int orientation, IAdListener listener) {
        mContext = context;
        mContainer = container;
        mAdConfig = adConfig;
        mOrientation = orientation;
        mAdListener = listener;
        // With a null config, mPlatform and mPosId stay null, and listeners receive that null
        // platform.
        if (adConfig != null) {
            mPlatform = adConfig.getPlatform();
            mPosId = adConfig.getPosId();
        }
        // This runs before any subclass constructor body or field initializer, so subclass fields
        // are still at their defaults inside onInit.
        onInit();
    }

    protected abstract void onInit();

    public abstract void show();

    public abstract void load();

    public abstract void destroy();
}
