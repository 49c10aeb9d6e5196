/*
 * Exposes a native-init hook, soInit, whose body is empty and loads nothing.
 */
package com.pelnefen.game.base.so;

import android.content.Context;

/**
 * Stand-in for the SDK's native library (a device part, not rebuilt): nothing is loaded.
 */
public class SdkNative {
    public static void soInit(Context context) {
    }
}
