/*
 * Its static init takes a Context and has an empty body.
 */
package com.vallavan.lib.leto.mgc;

import android.content.Context;

/**
 * 游戏记录。游戏服务器与引擎不在本项目中，init无需准备
 */
public class GamePlayManager {
    public static void init(Context context) {
    }
}
