/*
 * Detects a display cutout on any device by checking whether the Android framework's
 * config_mainBuiltInDisplayCutout string resource is non-empty. When it is, the height comes from
 * the shared NotchHelper. isNotchSupported always returns true.
 */
package com.vallavan.lib.leto.utils.cutout;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Window;

import com.vallavan.lib.leto.utils.notch.core.BaseNotch;
import com.vallavan.lib.leto.utils.notch.helper.NotchHelper;

public class ResourceNotch extends BaseNotch {

    @Override
    public boolean hasNotch(Window window) {
        boolean ret = false;
        // The do/while(false) block exists only so the checks can break out early to the single
        // return.
        do {
            if (window == null)
                break;
            try {
                int resId = 0;
                String name = "";

                Resources resources = window.getContext().getResources();
                resId = resources.getIdentifier("config_mainBuiltInDisplayCutout", "string", "android");
                // getIdentifier returns 0 when the resource is absent, so name stays empty and the
                // result stays false.
                if (resId > 0) {
                    name = resources.getString(resId);
                }

                // Any non-empty value counts as a cutout; the string's contents are not parsed.
                if (name != null && !TextUtils.isEmpty(name)) {
                    ret = true;
                    break;
                }

            } catch (Exception e) {
            }
        } while (false);
        return ret;
    }

    @Override
    public int getNotchHeight(Window window) {
        if (!hasNotch(window)) {
            return 0;
        }
        // hasNotch runs again here, so the resource lookup is repeated on every height request.
        return NotchHelper.getNotchHeight(window.getContext());
    }

    @Override
    public boolean isNotchSupported(Window window) {
        return true;
    }
}
