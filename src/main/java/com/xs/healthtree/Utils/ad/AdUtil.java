/*
 * Loads one template ad into a caller-supplied container, either through NativeExpressAD or
 * through TTAdNative. On the TTAdNative path, the slot sizes the ad to the screen width and the
 * container height. A shared listener renders the first ad returned and puts it in the container
 * only after rendering succeeds. The fail step then reports errors to IAdUtil, or hides the
 * container when there is no IAdUtil. Nothing here makes the container visible again after it is
 * hidden.
 */
package com.xs.healthtree.Utils.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.xs.healthtree.AppConfig;
import com.xs.healthtree.Base.BaseApplication;

import java.util.List;

/**
 * 把广点通 / 穿山甲的模板广告加载进给定容器。
 * 有 IAdUtil 时由调用方处理成功与失败，否则失败时隐藏容器。
 */
public class AdUtil {

    public interface IAdUtil {
        void onLoadError(String msg);

        void onLoadComplete();
    }

    public static void loadTencentNative(Activity activity, final ViewGroup container, String posId) {
        // This path takes no IAdUtil, so every failure here hides the container.
        new NativeExpressAD(activity, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), AppConfig.TX_AD_APPID, posId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onNoAD(AdError error) {
                container.setVisibility(View.GONE);
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> views) {
                if (views == null || views.isEmpty()) {
                    container.setVisibility(View.GONE);
                    return;
                }
                // Old content is removed before the first returned view is added, and render is
                // called once the view is attached.
                container.removeAllViews();
                container.addView(views.get(0));
                views.get(0).render();
            }

            @Override
            public void onRenderFail(NativeExpressADView view) {
                container.setVisibility(View.GONE);
            }

            @Override
            public void onRenderSuccess(NativeExpressADView view) {
            }

            @Override
            public void onADExposure(NativeExpressADView view) {
            }

            @Override
            public void onADClicked(NativeExpressADView view) {
            }

            @Override
            public void onADClosed(NativeExpressADView view) {
                // Closing the ad empties and hides the container.
                container.removeAllViews();
                container.setVisibility(View.GONE);
            }
        }).loadAD(1);
    }

    public static void loadToutiaoBanner(int adCount, Activity activity, String codeId, ViewGroup container, TTAdNative ttAdNative, IAdUtil iAdUtil) {
        // The same slot builder and listener serve both TTAdNative loads; only the requested count
        // and the load call differ.
        ttAdNative.loadBannerExpressAd(buildSlot(activity, codeId, adCount, container), expressListener(container, iAdUtil));
    }

    public static void loadToutiaoInteractionAdNative(Context context, String codeId, ViewGroup container, TTAdNative ttAdNative, IAdUtil iAdUtil) {
        ttAdNative.loadInteractionExpressAd(buildSlot(context, codeId, 1, container), expressListener(container, iAdUtil));
    }

    //模板尺寸（dp）：屏宽 × 容器高
    private static AdSlot buildSlot(Context context, String codeId, int adCount, ViewGroup container) {
        float density = context.getResources().getDisplayMetrics().density;
        // A MATCH_PARENT or WRAP_CONTENT height is negative, so it is clamped to 0. Example: a
        // 1080 px screen at density 3 gives 360 dp wide, and a 450 px height gives 150 dp.
        int height = container.getLayoutParams() == null ? 0 : Math.max(container.getLayoutParams().height, 0);
        return new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(adCount)
                .setExpressViewAcceptedSize(BaseApplication.getScreenWidth() / density, height / density)
                .build();
    }

    private static TTAdNative.NativeExpressAdListener expressListener(final ViewGroup container, final IAdUtil iAdUtil) {
        return new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                fail(container, iAdUtil, message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result goes down the same path as a load error, with the message
                // "no ad".
                if (ads == null || ads.isEmpty()) {
                    fail(container, iAdUtil, "no ad");
                    return;
                }
                TTNativeExpressAd ad = ads.get(0);
                // The listener is set before render so that the render callbacks are delivered to
                // it.
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        fail(container, iAdUtil, msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The container is filled only after rendering succeeds, so a failed
                        // render never replaces what is already shown.
                        container.removeAllViews();
                        container.addView(view);
                        if (iAdUtil != null) {
                            iAdUtil.onLoadComplete();
                        }
                    }
                });
                ad.render();
            }
        };
    }

    private static void fail(ViewGroup container, IAdUtil iAdUtil, String msg) {
        // With a callback present the container is left as it is, and hiding it becomes the
        // caller's job.
        if (iAdUtil != null) {
            iAdUtil.onLoadError(msg);
        } else {
            container.setVisibility(View.GONE);
        }
    }
}
