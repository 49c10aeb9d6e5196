/*
 * Shows a Baidu splash ad in the caller's container. onInit caps the SDK's video cache, builds a
 * listener that forwards dismiss, failure, present and click events to the shared IAdListener,
 * then constructs the SplashAd. There is no separate load or show call to the SDK. Both load and
 * show only make sure onInit has run once, and later calls do nothing while mSplashAd is set.
 */
package com.pelnefen.game.ad.baidu;

import android.content.Context;
import android.support.annotation.Keep;
import android.util.Log;
import android.view.ViewGroup;

import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.ad.BaseAd;
import com.pelnefen.game.base.ad.IAdListener;
import com.pelnefen.game.base.ad.bean.AdConfig;

@Keep
public class BaiduSplashAD extends BaseAd {
    private static final String TAG = BaiduSplashAD.class.getSimpleName();
    SplashAd mSplashAd;

    public BaiduSplashAD(Context context, ViewGroup container, AdConfig adConfig, int platform, IAdListener listener) {
        super(context, container, adConfig, platform, listener);
    }

    @Override
    protected void onInit() {
        // Sets the SDK's video cache limit to 30 MB. The setting is static, so it applies beyond
        // this instance.
        SplashAd.setMaxVideoCacheCapacityMb(30);
        SplashAdListener mSplashListener = new SplashAdListener() {
            @Override
            public void onAdDismissed() {
                // 开屏展示完成或展示失败消失的回调
                Log.i(TAG, "onAdDismissed");
                if (mAdListener != null) {
                    mAdListener.onDismissed(mPlatform);
                }
            }

            @Override
            public void onAdFailed(String arg0) {
                LetoTrace.d(TAG, "onAdFailed:" + arg0);
                // The failure flag is set before the listener is told, as in the other Baidu ad
                // classes.
                mFailed = true;
                if (mAdListener != null)
                    // 开屏展示失败
                    mAdListener.onFailed(mPlatform, arg0);
            }

            @Override
            public void onAdPresent() {
                Log.i(TAG, "onAdPresent");
                if (mAdListener != null) {
                    mAdListener.onPresent(mPlatform);
                }
            }

            @Override
            public void onAdClick() {
                Log.i(TAG, "onAdClick");
                if (mAdListener != null) {
                    mAdListener.onClick(mPlatform);
                }
            }
        };

        // Constructing the SplashAd is the only step that starts the splash in mContainer, and it
        // must come after the listener above exists.
        mSplashAd = new SplashAd(mContext, mContainer, mSplashListener, mPosId, true);
    }

    @Override
    public void show() {
        try {
            // An error during onInit is swallowed, so in that case no failure reaches the
            // listener.
            if (mSplashAd == null)
                onInit();
        } catch (Throwable e){
        }
    }

    @Override
    public void load() {
        try {
            if (mSplashAd == null)
                onInit();
        } catch (Throwable e){
        }
    }

    @Override
    public void destroy() {
        // mSplashAd is not cleared, so load and show will not build a new splash after destroy.
        if (mSplashAd != null)
            mSplashAd.destroy();
    }
}
