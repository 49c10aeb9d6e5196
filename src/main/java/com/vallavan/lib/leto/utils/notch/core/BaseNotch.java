/*
 * Abstract contract that detects a notch, reports its height and tells whether notch handling is
 * supported, per window.
 */
package com.vallavan.lib.leto.utils.notch.core;

import android.view.Window;

/**
 * 各厂商刘海屏判定的基类
 */
public abstract class BaseNotch {
    public abstract boolean hasNotch(Window window);

    public abstract int getNotchHeight(Window window);

    public abstract boolean isNotchSupported(Window window);
}
