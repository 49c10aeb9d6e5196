// Stand-in for the live-push SDK (its classes fail JVM verification and its pusher needs ARM-only native code): no camera here and the licence check refuses, so startPusher returns -5 and nothing is pushed.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {
    private static final int RESULT_LICENCE_FAILED = -5;
    private TXLivePushConfig config;
    private ITXLivePushListener pushListener;
    private OnBGMNotify bgmNotify;
    private TXCloudVideoView previewView;
    private boolean frontCamera = true;
    private int renderRotation;

    public interface OnBGMNotify {
        void onBGMStart();

        void onBGMProgress(long progressMS, long durationMS);

        void onBGMComplete(int errCode);
    }

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
    }

    public void setPushListener(ITXLivePushListener listener) {
        pushListener = listener;
    }

    public void setBGMNofify(OnBGMNotify notify) {
        bgmNotify = notify;
    }

    /**
     * Reports success but applies no filter, unlike the SDK, which changes the camera image.
     */
    public boolean setBeautyFilter(int style, int beautyLevel, int whiteningLevel, int ruddyLevel) {
        return true;
    }

    public void setRenderRotation(int rotation) {
        renderRotation = rotation;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        previewView = view;
    }

    public void stopCameraPreview(boolean clearView) {
        previewView = null;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public int startPusher(String url) {
        return RESULT_LICENCE_FAILED;
    }

    public void stopPusher() {
    }

    public boolean isPushing() {
        return false;
    }

    /**
     * The music calls report true though nothing plays, and OnBGMNotify is never called.
     */
    public boolean stopBGM() {
        return true;
    }

    public boolean pauseBGM() {
        return true;
    }

    public boolean resumeBGM() {
        return true;
    }
}
