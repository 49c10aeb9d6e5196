package com.pelnefen.game.base.ad;

/**
 * 激励视频回调，与普通广告回调相同
 */
public interface IVideoAdListener extends IAdListener {
}
