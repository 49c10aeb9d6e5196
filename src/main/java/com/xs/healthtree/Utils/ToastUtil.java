/*
 * Keeps one shared Toast and reuses it for every message, so new text replaces the one already
 * showing. The show overloads fall through to the four-argument form, with bottom gravity and
 * short duration as the defaults.
 */
package com.xs.healthtree.Utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.widget.Toast;

import com.xs.healthtree.Base.BaseApplication;

public class ToastUtil {
    private static Toast mToast;
    private static int yOffset;

    public static void init(Context context){
        if (context == null) {
            throw new IllegalArgumentException("Context should not be null");
        }
        if (mToast == null) {
            mToast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
            // The default vertical offset is captured once and reapplied on every show, so
            // changing the gravity keeps that spacing.
            yOffset = mToast.getYOffset();
        }
    }

    public static void show(int resId) {
        show(BaseApplication.getContext().getResources().getString(resId));
    }

    public static void show(@NonNull String content) {
        show(content, Gravity.BOTTOM);
    }

    public static void show(@NonNull String content, int gravity) {
        show(content,gravity,Toast.LENGTH_SHORT);
    }

    public static void show(@NonNull String content, int gravity,int duration) {
        // If init was never called, the toast is created lazily from the application context.
        if (mToast == null){
            init(BaseApplication.getContext());
        }
        mToast.setText(content);
        mToast.setDuration(duration);
        mToast.setGravity(gravity, 0, yOffset);
        mToast.show();
    }
}
