/*
 * Every request fails immediately on the caller's thread with code "-1"; a null callback gets
 * nothing.
 */
package com.vallavan.lib.leto.mgc.util;

import android.content.Context;

/**
 * 游戏服务器接口。该服务器不在本项目中，请求一律回调失败
 */
public class MGCApiUtil {

    public interface Callback {
        void onFail(String code, String msg);
    }

    public static void getCoinConfig(Context context, Callback callback) {
        if (callback != null)
            callback.onFail("-1", "game server unavailable");
    }
}
