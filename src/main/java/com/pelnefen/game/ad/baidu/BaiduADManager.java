/*
 * Registers the app id from the ad config with the Baidu SDK when the base manager runs its init
 * step, so the Baidu ad classes in this package can share that global setting.
 */
package com.pelnefen.game.ad.baidu;

import android.content.Context;
import android.support.annotation.Keep;

import com.baidu.mobads.AdView;
import com.pelnefen.game.base.ad.BaseADManager;
import com.pelnefen.game.base.ad.bean.AdConfig;

@Keep
public class BaiduADManager extends BaseADManager {

    private static String Version = "5.8.3";

    public BaiduADManager(Context context, AdConfig adConfig) {
        super(context, adConfig);
    }

    @Override
    protected void onInit() {
        AdView.setAppSid(mContext, mAdConfig.getApp_id()); // 设置APPSID，必填参数
    }
}
