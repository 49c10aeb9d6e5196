/*
 * Entry point, kept by @Keep, that initializes the core once, syncs a user, opens the game center
 * and holds the reward-video listener on a lazily created singleton.
 */
package com.vallavan.lib.leto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;

import com.vallavan.lib.leto.listener.ILetoAdRewardListener;

/**
 * SDK入口：初始化、打开游戏中心、游戏内激励视频回调
 */
@Keep
public class Leto {
    private static Leto instance;
    private static boolean coreInited = false;
    private ILetoAdRewardListener letoAdRewardListener;

    /**
     * 每个进程只初始化一次SDK核心，重复调用无副作用
     */
    public static void init(Context context) {
        // Later calls skip LetoCore.init because the flag is already true; passing the application
        // context keeps any Activity from being retained.
        if (!coreInited) {
            coreInited = true;
            LetoCore.init(context.getApplicationContext());
        }
    }

    /**
     * 初始化并同步当前登录用户
     */
    public static void init(Context context, String userId, String mobile, String nickname, String avatar) {
        init(context);
        // With no listener and autoLogin false, an empty userId fails silently and nothing is
        // saved.
        MgcAccountManager.syncAccount(context, userId, mobile, nickname, avatar, false, null);
    }

    public static Leto getInstance() {
        if (instance == null)
            instance = new Leto();
        return instance;
    }

    public void startGameCenter(Activity activity) {
        activity.startActivity(new Intent(activity, GameCenterActivity.class));
    }

    public void setLetoAdRewardListener(ILetoAdRewardListener listener) {
        // Each call replaces the previous listener; until one is set, the getter returns null.
        letoAdRewardListener = listener;
    }

    /**
     * 游戏侧在激励视频点击/播放完成时回调此监听
     */
    public ILetoAdRewardListener getLetoAdRewardListener() {
        return letoAdRewardListener;
    }
}
