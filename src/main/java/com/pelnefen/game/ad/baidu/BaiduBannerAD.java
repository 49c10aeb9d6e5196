/*
 * Shows a Baidu banner inside the caller's container. onInit only builds an SDK listener that
 * forwards ready, show, click, failure and close events to the shared IAdListener, tagged with
 * mPlatform. load then creates the AdView, attaches that listener and adds the view to the
 * container. onInit must therefore run before load, or the banner gets a null listener. destroy
 * removes the views and releases the SDK view.
 */
package com.pelnefen.game.ad.baidu;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Keep;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.base.ad.BaseAd;
import com.pelnefen.game.base.ad.IAdListener;
import com.pelnefen.game.base.ad.bean.AdConfig;

import org.json.JSONObject;

@Keep
public class BaiduBannerAD extends BaseAd {
    private static final String TAG = BaiduBannerAD.class.getSimpleName();
    AdView mBannerAd;
    AdViewListener mAdViewListener;

    public BaiduBannerAD(Context context, ViewGroup container, AdConfig adConfig, int platform, IAdListener listener) {
        super(context, container, adConfig, platform, listener);
    }

    @Override
    protected void onInit() {
        // The listener is kept in a field because bindBannerView attaches it to each new AdView
        // that load creates.
        mAdViewListener = new AdViewListener() {

            @Override
            public void onAdReady(AdView adView) {
                LetoTrace.w(TAG, "onAdReady");
                if (mAdListener != null) {
                    // A banner always reports a count of one loaded ad.
                    mAdListener.onAdLoaded(mPlatform, 1);
                }
            }

            @Override
            public void onAdShow(JSONObject info) {
                LetoTrace.w(TAG, "onAdShow");
                if (mAdListener != null) {
                    mAdListener.onPresent(mPlatform);
                }
            }

            @Override
            public void onAdClick(JSONObject info) {
                LetoTrace.w(TAG, "onAdClick");
                if (mAdListener != null) {
                    mAdListener.onClick(mPlatform);
                }
            }

            @Override
            public void onAdFailed(String reason) {
                LetoTrace.d(TAG, "onAdFailed:" + reason);
                // The flag is set before the listener call, so state read from inside onFailed
                // already sees the failure.
                mFailed = true;
                if (mAdListener != null) {
                    mAdListener.onFailed(mPlatform, reason);
                }
            }
            @Override
            public void onAdSwitch() {
                // Switch events are only logged and are not passed to the listener.
                LetoTrace.d(TAG, "onAdSwitch");
            }

            @Override
            public void onAdClose(JSONObject arg0) {
                if (mAdListener != null) {
                    mAdListener.onDismissed(mPlatform);
                }
            }
        };
    }

    /**
     * Nothing to do here: the banner becomes visible as soon as load adds it to the container.
     */
    @Override
    public void show() {
    }

    @Override
    public void load() {
        // Errors are swallowed here and inside bindBannerView, so only the SDK's onAdFailed
        // callback ever reports a failure to the listener.
        try {
            bindBannerView();
        } catch (Throwable e){
        }
    }

    @Override
    public void destroy() {
        // The views are removed before the SDK view is destroyed, so the container no longer holds
        // it.
        if (mContainer != null)
            mContainer.removeAllViews();
        if (mBannerAd != null) {
            mBannerAd.destroy();
        }
    }

    private void bindBannerView() {
        try {
            // mContext must be an Activity; otherwise the cast throws and the outer catch drops
            // the error silently.
            mBannerAd = new AdView((Activity) mContext, mPosId);
            // 设置监听器
            mBannerAd.setListener(mAdViewListener);
            DisplayMetrics metrics = new DisplayMetrics();
            ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                    .getMetrics(metrics);
            // The shorter screen side is used, so the width is the same in portrait and landscape.
            int deviceWidth = Math.min(metrics.widthPixels, metrics.heightPixels);
            // The height is 3/20 of the width, a 20:3 strip; for example, a width of 1080 gives
            // 1080 * 3 / 20 = 162 pixels.
            int height = deviceWidth * 3 / 20;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(deviceWidth, height);
            // The bottom rule only takes effect when mContainer is a RelativeLayout; other parent
            // layouts ignore it.
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            if (mContainer != null)
                mContainer.addView(mBannerAd, params);
        } catch (Throwable e){
        }
    }
}
