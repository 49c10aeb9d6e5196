/*
 * Two synchronized static counters add milliseconds, so adds from several threads don't lose
 * updates.
 */
package com.pelnefen.game.fcm;

/**
 * 累计本进程内的游戏时长与在线时长（毫秒）
 */
public class FcmHelper {
    private static long playTime;
    private static long activityTime;

    public static synchronized void addPlayTime(long ms) {
        playTime += ms;
    }

    public static synchronized void addActivityTime(long ms) {
        activityTime += ms;
    }
}
