/*
 * Detects an OPPO screen notch from a vendor system feature flag. The notch height then comes from
 * the shared NotchHelper only when that flag is present. isNotchSupported always returns true.
 */
package com.vallavan.lib.leto.utils.cutout;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.Window;

import com.vallavan.lib.leto.utils.notch.core.BaseNotch;
import com.vallavan.lib.leto.utils.notch.helper.NotchHelper;

public class OppoNotch extends BaseNotch {

    private final static String TAG = OppoNotch.class.getSimpleName();

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public boolean hasNotch(Window window) {
        // A null window is treated as having no notch, and getNotchHeight then returns 0.
        if (window == null)
            return false;
        PackageManager pm = window.getContext().getPackageManager();
        return pm.hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public int getNotchHeight(Window window) {
        if (!hasNotch(window))
            return 0;
        // The height is not vendor-specific; it comes from the shared NotchHelper.
        return NotchHelper.getNotchHeight(window.getContext());
    }

    @Override
    public boolean isNotchSupported(Window window) {
        return true;
    }
}
