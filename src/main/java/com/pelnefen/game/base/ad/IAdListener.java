/*
 * Ad lifecycle callbacks. The shown ads pass their mPlatform, which is null when the config was
 * null.
 */
package com.pelnefen.game.base.ad;

public interface IAdListener {
    void onAdLoaded(String platform, int count);

    void onPresent(String platform);

    void onClick(String platform);

    void onDismissed(String platform);

    void onFailed(String platform, String msg);
}
