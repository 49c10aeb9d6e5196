// Stand-in for the live-push SDK (its classes fail JVM verification and its pusher needs ARM-only native code): push settings.
package com.tencent.rtmp;

import android.graphics.Bitmap;

public class TXLivePushConfig {
    private int hardwareAcceleration = 2;
    private Bitmap pauseImg;
    private int pauseTime = 300;
    private int pauseFps = 5;
    private int pauseFlag;
    private int videoResolution = 1;
    private int homeOrientation = 1;

    public void setHardwareAcceleration(int mode) {
        hardwareAcceleration = mode;
    }

    public void setPauseImg(Bitmap bitmap) {
        pauseImg = bitmap;
    }

    public void setPauseImg(int time, int fps) {
        pauseTime = time;
        pauseFps = fps;
    }

    public void setPauseFlag(int flag) {
        pauseFlag = flag;
    }

    public void setVideoResolution(int resolution) {
        videoResolution = resolution;
    }

    public void setHomeOrientation(int orientation) {
        homeOrientation = orientation;
    }
}
