/*
 * Offers a static init that takes a Context and does nothing.
 */
package com.vallavan.lib.leto.dot;

import android.content.Context;

/**
 * 第三方打点统计。统计服务不在本项目中，init无需准备
 */
public class ThirdDotManager {
    public static void init(Context context) {
    }
}
