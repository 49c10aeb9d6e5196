/*
 * Wraps a Baidu interstitial ad. onInit creates the SDK ad and a listener that forwards its events
 * to the shared IAdListener, tagged with mPlatform. load builds the ad if needed and starts a
 * fetch. show displays the ad only once the SDK says it is ready, and otherwise reports a failure.
 */
package com.pelnefen.game.ad.baidu;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Keep;
import android.view.ViewGroup;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.ad.BaseAd;
import com.pelnefen.game.base.ad.IAdListener;
import com.pelnefen.game.base.ad.bean.AdConfig;

@Keep
public class BaiduInterstitialAD extends BaseAd {
    private static final String TAG = BaiduInterstitialAD.class.getSimpleName();
    private InterstitialAd mInterstitialAd;

    public BaiduInterstitialAD(Context context, ViewGroup container, AdConfig adConfig, int platform, IAdListener listener) {
        super(context, container, adConfig, platform, listener);
    }

    @Override
    protected void onInit() {
        // mContext must be an Activity. A failed cast here comes out of load as an onFailed call.
        mInterstitialAd = new InterstitialAd((Activity) mContext, mPosId);
        mInterstitialAd.setListener(new InterstitialAdListener() {

            @Override
            public void onAdReady() {
                if (mAdListener != null) {
                    // Each ready event reports a count of one loaded ad.
                    mAdListener.onAdLoaded(mPlatform, 1);
                }
            }

            @Override
            public void onAdPresent() {
                if (mAdListener != null) {
                    mAdListener.onPresent(mPlatform);
                }
            }

            @Override
            public void onAdClick(InterstitialAd arg0) {
                if (mAdListener != null) {
                    mAdListener.onClick(mPlatform);
                }
            }

            @Override
            public void onAdDismissed() {
                if (mAdListener != null) {
                    mAdListener.onDismissed(mPlatform);
                }
            }

            @Override
            public void onAdFailed(String reason) {
                LetoTrace.d(TAG, "onAdFailed:" + reason);
                // The failure flag is set before the listener is told, matching the other Baidu ad
                // classes.
                mFailed = true;
                if (mAdListener != null) {
                    mAdListener.onFailed(mPlatform, reason);
                }
            }
        });
    }

    @Override
    public void show() {
        try {
            // The ad is shown only when the SDK says it is ready; calling show before onAdReady
            // falls through to the "ad not ready" failure.
            if (mInterstitialAd != null && mInterstitialAd .isAdReady()) {
                LetoTrace.i(TAG, "ad start to show");
                mInterstitialAd.showAd((Activity)mContext);
            } else {
                LetoTrace.i(TAG, "ad is not ready");
                if (mAdListener != null)
                    mAdListener.onFailed(mPlatform, "ad not ready");
            }
        } catch (Throwable e){
            if (mAdListener != null)
                mAdListener.onFailed(mPlatform, "show exception");
        }
    }

    @Override
    public void load() {
        try {
            // load builds the ad itself when it is missing, so it works even if onInit never ran.
            if (mInterstitialAd == null)
                onInit();
            if (mInterstitialAd != null)
                mInterstitialAd.loadAd();
        } catch (Throwable e){
            if (mAdListener != null)
                mAdListener.onFailed(mPlatform, "show exception");
        }
    }

    @Override
    public void destroy() {
        // The field is not cleared, so a later load calls loadAd on this same instance rather than
        // building a new one.
        if (mInterstitialAd != null)
            mInterstitialAd .destroy();
    }
}
