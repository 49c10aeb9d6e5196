/*
 * A static wrapper over one private SharedPreferences file. init must run first; until then
 * getters return 0 or an empty string, and saves are silently dropped.
 */
package com.pelnefen.game.base.db;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存服务器下发的广告策略（原样）和当前使用中的策略（展示次数会递减），以及拉取时间
 */
public class AdControl {
    private static SharedPreferences sp;

    public static void init(Context context) {
        // Uses the application context, so the static reference does not keep a caller's Activity
        // alive.
        sp = context.getApplicationContext().getSharedPreferences("leto_ad_control", Context.MODE_PRIVATE);
    }

    public static long getPullTime() {
        return sp == null ? 0 : sp.getLong("pull_time", 0);
    }

    public static String getAdConfig() {
        return sp == null ? "" : sp.getString("ad_config", "");
    }

    public static void saveAdConfig(String config) {
        if (sp != null)
            sp.edit().putString("ad_config", config).putLong("pull_time", System.currentTimeMillis()).apply();
    }

    public static String getActiveAdConfig() {
        return sp == null ? "" : sp.getString("active_ad_config", "");
    }

    public static void saveActiveAdConfig(String config) {
        // Does not update pull_time, so the time reflects only the last raw save.
        if (sp != null)
            sp.edit().putString("active_ad_config", config).apply();
    }
}
