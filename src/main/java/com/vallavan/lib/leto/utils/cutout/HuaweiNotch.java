/*
 * Detects a screen notch on Huawei devices by calling the vendor's HwNotchSizeUtil class through
 * reflection. hasNotch asks hasNotchInScreen, and getNotchHeight reads the second element of
 * getNotchSize, but only after hasNotch returns true. On devices without that class, every lookup
 * fails quietly, giving false or 0. isNotchSupported instead reads the "android.notch_support"
 * meta-data flag through BaseAppUtil.
 */
package com.vallavan.lib.leto.utils.cutout;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.Window;

import com.vallavan.lib.leto.trace.LetoTrace;
import com.vallavan.lib.leto.utils.notch.core.BaseNotch;
import com.pelnefen.game.base.util.BaseAppUtil;

import java.lang.reflect.Method;

public class HuaweiNotch extends BaseNotch {
    private final static String TAG = HuaweiNotch.class.getSimpleName();

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public boolean hasNotch(Window window) {
        // ret stays false whenever the class or method is missing or the call throws, so
        // non-Huawei devices report no notch.
        boolean ret = false;
        try {
            try {
                ClassLoader cl = window.getContext().getClassLoader();
                Class<?> hwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
                Method get = hwNotchSizeUtil.getMethod("hasNotchInScreen");
                // The method is static, so the receiver passed to invoke is ignored.
                ret = (boolean) get.invoke(hwNotchSizeUtil);
            } catch (ClassNotFoundException e) {
                LetoTrace.d(TAG, "hasNotchInScreen ClassNotFoundException");
            } catch (NoSuchMethodException e) {
                LetoTrace.d(TAG, "hasNotchInScreen NoSuchMethodException");
            } catch (Exception e) {
                LetoTrace.d(TAG, "hasNotchInScreen Exception");
            }
        } catch (Throwable throwable) {
        }
        return ret;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public int getNotchHeight(Window window) {
        int notchHeight = 0;
        // The height lookup runs only after hasNotch succeeds, so devices without a notch return 0
        // without a second reflective call.
        if (hasNotch(window)){
            int[] ret = new int[]{0, 0};
            try {
                ClassLoader cl = window.getContext().getClassLoader();
                Class<?> HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
                Method get = HwNotchSizeUtil.getMethod("getNotchSize");
                ret = (int[]) get.invoke(HwNotchSizeUtil);
                // Element 1 of the returned array is used as the height; element 0 is not used.
                notchHeight = ret[1];
            } catch (ClassNotFoundException e) {
                // Each catch returns ret[1], which is still 0 from the starting array when the
                // lookup or call failed before assignment.
                return ret[1];
            } catch (NoSuchMethodException e) {
                return ret[1];
            } catch (Exception e) {
                return ret[1];
            } catch (Throwable throwable) {
                return ret[1];
            }
        }
        return notchHeight;
    }
    // 华为刘海屏全面屏判定
    @Override
    public boolean isNotchSupported(Window window) {
        return BaseAppUtil.getMetaBooleanValue(window.getContext(), "android.notch_support");
    }
}
