/*
 * Saves a remote image through BitmapUtil.savePic and reports the outcome only as a SavePhotoEvent
 * on the default EventBus.
 */
package com.xs.healthtree.Utils;

import android.content.Context;

import com.xs.healthtree.Event.SavePhotoEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * 下载网络图片存入相册，结果以 SavePhotoEvent 发出。
 */
public class SavePhotoUtil {

    public static void saveImageToGallery(Context context, String url) {
        // The caller gets no return value; it must subscribe to SavePhotoEvent to learn whether
        // saving succeeded or failed.
        BitmapUtil.savePic(context, url, true, new BitmapUtil.ISavePic() {
            @Override
            public void onSuccess(File file) {
                EventBus.getDefault().post(new SavePhotoEvent(true));
            }

            @Override
            public void onError() {
                EventBus.getDefault().post(new SavePhotoEvent(false));
            }
        });
    }
}
