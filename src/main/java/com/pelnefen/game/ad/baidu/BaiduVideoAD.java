/*
 * Wraps a Baidu rewarded video. onInit builds an SDK listener that forwards events to the shared
 * IVideoAdListener, tagged with mPlatform, then creates the RewardVideoAd. load creates the ad if
 * needed and starts the fetch. The loaded event is sent only when the video download succeeds.
 * show plays only a ready ad. destroy just drops the reference, so the next load builds a fresh ad
 * through onInit.
 */
package com.pelnefen.game.ad.baidu;

import android.content.Context;
import android.support.annotation.Keep;
import android.view.ViewGroup;

import com.baidu.mobads.rewardvideo.RewardVideoAd;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.ad.BaseVideoAd;
import com.pelnefen.game.base.ad.IVideoAdListener;
import com.pelnefen.game.base.ad.bean.AdConfig;

@Keep
public class BaiduVideoAD extends BaseVideoAd {
    private static final String TAG = BaiduVideoAD.class.getSimpleName();
    /**
     * The field is public and becomes null after destroy, so outside readers must check for null.
     */
    public RewardVideoAd mRewardVideoAd;
    RewardVideoAd.RewardVideoAdListener mRewardVideoAdListener;

    public BaiduVideoAD(Context context, ViewGroup container, AdConfig adConfig, int platform, IVideoAdListener listener) {
        super(context, container, adConfig, platform, listener);
    }

    @Override
    protected void onInit() {
        mRewardVideoAdListener = new RewardVideoAd.RewardVideoAdListener() {

            @Override
            public void onAdShow() {
                LetoTrace.d(TAG, "onAdShow");
                if (mVideoAdListener != null)
                    mVideoAdListener.onPresent(mPlatform);
            }

            @Override
            public void onAdClick() {
                LetoTrace.d(TAG, "onAdClick");
                if (mVideoAdListener != null)
                    mVideoAdListener.onClick(mPlatform);
            }

            @Override
            public void onAdClose(float playScale) {
                LetoTrace.d(TAG, "onAdClose");
                if (mVideoAdListener != null)
                    mVideoAdListener.onDismissed(mPlatform);
            }

            @Override
            public void onAdFailed(String reason) {
                LetoTrace.d(TAG, "onAdFailed: " + reason);
                // Unlike the other Baidu classes, this path does not set mFailed.
                if (mVideoAdListener != null)
                    mVideoAdListener.onFailed(mPlatform, reason);
            }

            @Override
            public void onVideoDownloadSuccess() {
                LetoTrace.d(TAG, "onVideoDownloadSuccess");
                if (mVideoAdListener != null) {
                    // Loaded is sent only after the video file is downloaded, so show's readiness
                    // check can pass after this event.
                    mVideoAdListener.onAdLoaded(mPlatform, 1);
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                LetoTrace.d(TAG, "onVideoDownloadFailed");
                if (mVideoAdListener != null) {
                    // A download failure reaches the listener as an ordinary failure with the
                    // fixed reason "download fail".
                    mVideoAdListener.onFailed(mPlatform, "download fail");
                }
            }

            @Override
            public void playCompletion() {
                // Play completion is only logged; nothing is forwarded to the listener.
                LetoTrace.d(TAG, "playCompletion");
            }
        };
        mRewardVideoAd = new RewardVideoAd(mContext, mPosId,
                mRewardVideoAdListener, false);
    }

    @Override
    public void show() {
        try {
            // Failures in show and load go through mAdListener, while the SDK callbacks above use
            // mVideoAdListener.
            if (mRewardVideoAd != null && mRewardVideoAd.isReady()) {
                mRewardVideoAd.show();
            } else {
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
            // Because destroy sets the field to null, this check rebuilds the ad on the next load.
            if (mRewardVideoAd == null)
                onInit();
            if (mRewardVideoAd != null)
                mRewardVideoAd.load();
        } catch (Exception e){
            if (mAdListener != null)
                mAdListener.onFailed(mPlatform, "load exception");
        }
    }

    @Override
    public void destroy() {
        try {
            mRewardVideoAd = null;
        } catch (Exception e){
        }
    }
}
