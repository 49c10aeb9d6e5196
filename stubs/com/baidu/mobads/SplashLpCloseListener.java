// Stand-in for the ad SDK (not available here): splash callbacks plus landing-page close.
package com.baidu.mobads;

public interface SplashLpCloseListener extends SplashAdListener {
    void onLpClosed();
}
