/*
 * Detects a vivo screen notch by calling the framework's FtFeature.isFeatureSupport through
 * reflection with a fixed feature id. Any failure, including a missing class on other devices,
 * yields false. The notch height comes from the shared NotchHelper only when a notch is found, and
 * isNotchSupported always returns true.
 */
package com.vallavan.lib.leto.utils.cutout;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.Window;

import com.vallavan.lib.leto.utils.notch.core.BaseNotch;
import com.vallavan.lib.leto.utils.notch.helper.NotchHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * vivo 刘海屏
 */
public class VivoNotch extends BaseNotch {

    private final static String TAG = VivoNotch.class.getSimpleName();

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public boolean hasNotch(Window window) {
        boolean ret = false;
        // A null window returns false before any reflection, so getNotchHeight returns 0.
        if (window == null)
            return ret;
        try {
            ClassLoader cl = window.getContext().getClassLoader();
            // The class and method are looked up again on every call, overwriting the fields
            // below.
            ftFeatureClass = cl.loadClass("android.util.FtFeature");
            featureSupportMethod = ftFeatureClass.getMethod("isFeatureSupport", int.class);

            int vivo_notch = 0x00000020;
            // The method is static, so the class object passed as the receiver is ignored.
            ret = (boolean) featureSupportMethod.invoke(ftFeatureClass, vivo_notch);
        } catch (ClassNotFoundException e) {
        } catch (NoSuchMethodException e) {
        } catch (IllegalAccessException e) {
        } catch (InvocationTargetException e) {
        } catch (Throwable throwable) {
        }
        return ret;
    }

    /**
     * These fields are written only by hasNotch and are not read anywhere else in this class.
     */
    private Class ftFeatureClass;
    private Method featureSupportMethod;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public int getNotchHeight(Window window) {
        // A failed detection returns 0 before NotchHelper is consulted.
        if (!hasNotch(window))
            return 0;
        return NotchHelper.getNotchHeight(window.getContext());
    }

    @Override
    public boolean isNotchSupported(Window window) {
        return true;
    }
}
