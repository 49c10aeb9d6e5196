/*
 * Base for platform setup classes. The constructor stores the context and config before calling
 * onInit, so subclasses can read both fields there.
 */
package com.pelnefen.game.base.ad;

import android.content.Context;

import com.pelnefen.game.base.ad.bean.AdConfig;

/**
 * 广告平台初始化基类，构造时调用onInit
 */
public abstract class BaseADManager {
    protected Context mContext;
    protected AdConfig mAdConfig;

    public BaseADManager(Context context, AdConfig adConfig) {
        mContext = context;
        mAdConfig = adConfig;
        onInit();
    }

    protected abstract void onInit();
}
