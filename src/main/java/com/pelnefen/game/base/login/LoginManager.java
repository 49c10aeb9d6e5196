/*
 * Stores the synced account's user id, member id and nickname in one private preferences file and
 * reads them back, with an empty string for any missing value. Writing, clearing and reading all
 * go through the same application-context file, so every caller sees the same values.
 */
package com.pelnefen.game.base.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelnefen.game.base.bean.LoginResultBean;

/**
 * 保存同步到SDK的游戏账号
 */
public class LoginManager {

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences("leto_login", Context.MODE_PRIVATE);
    }

    public static void saveLoginInfo(Context context, String userId, LoginResultBean bean) {
        // putString with a null nickname removes that key, so getNickname then returns an empty
        // string.
        sp(context).edit().putString("user_id", userId).putString("mem_id", bean.getMem_id())
                .putString("nickname", bean.getNickname()).apply();
    }

    public static void clear(Context context) {
        sp(context).edit().clear().apply();
    }

    public static String getUserId(Context context) {
        return sp(context).getString("user_id", "");
    }

    public static String getMemId(Context context) {
        return sp(context).getString("mem_id", "");
    }

    public static String getNickname(Context context) {
        return sp(context).getString("nickname", "");
    }

    /**
     * 登录令牌由游戏服务器签发，这里没有该服务器，始终为空
     */
    public static String getUserToken(Context context) {
        return "";
    }
}
