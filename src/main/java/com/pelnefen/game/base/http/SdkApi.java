/*
 * Holds a test-server flag and a static init hook whose body is empty.
 */
package com.pelnefen.game.base.http;

import android.content.Context;

/**
 * SDK服务器接口。游戏/广告服务器不在本项目中，init无需准备连接
 */
public class SdkApi {
    public static boolean isTestServer = false;

    public static void init(Context context) {
    }
}
