/*
 * Both callbacks carry the ad platform and the game id as strings.
 */
package com.vallavan.lib.leto.listener;

/**
 * 游戏内激励视频回调
 */
public interface ILetoAdRewardListener {
    void onVideoAdClick(String adPlatform, String gameID);

    void onVideoAdComplete(String adPlatform, String gameID);
}
