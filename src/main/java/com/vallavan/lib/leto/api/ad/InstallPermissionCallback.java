/*
 * Asked to request install permission, with the request code to use.
 */
package com.vallavan.lib.leto.api.ad;

public interface InstallPermissionCallback {
    void requestInstallPermission(int requestCode);
}
