/*
 * fetchPolicy ignores the context and calls onFail with code "-1" synchronously, before it
 * returns. onPolicyLoaded is never reached, and callers must not assume the callback comes later
 * on another thread.
 */
package com.pelnefen.game.base.ad.net;

import android.content.Context;

import com.pelnefen.game.base.ad.bean.MgcAdNewPolicy;

/**
 * 广告策略来自SDK的广告服务器，这里没有该服务器：直接回调失败，AdManager改用本地保存的策略
 */
public class AdPolicyFetcher {

    public interface PolicyCallback {
        void onPolicyLoaded(MgcAdNewPolicy adPolicy);

        void onFail(String code, String msg);
    }

    public static void fetchPolicy(Context context, PolicyCallback callback) {
        // With a null callback the call does nothing at all.
        if (callback != null)
            callback.onFail("-1", "ad policy server unavailable");
    }
}
