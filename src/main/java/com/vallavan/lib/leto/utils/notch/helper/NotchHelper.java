/*
 * Looks up the framework's status_bar_height dimension as the notch height, giving 0 when the
 * resource is missing.
 */
package com.vallavan.lib.leto.utils.notch.helper;

import android.content.Context;

public class NotchHelper {
    /**
     * 刘海高度按状态栏高度计（px）
     */
    public static int getNotchHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
