// Stand-in for the FingerthAndroidUtils library's SYSDiaLogUtils: one progress dialog (0..100) at a time.
package com.fingerth.supdialogutils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

public class SYSDiaLogUtils {
    private static ProgressDialog progressDialog;

    public enum SYSDiaLogType {
        RoundWidthNumberProgressBar
    }

    /**
     * The type argument is ignored and a plain platform horizontal ProgressDialog is shown, unlike
     * the library, which draws its own dialog for the chosen type.
     */
    public static void showProgressBar(Context context, SYSDiaLogType type, String title, String msg,
                                       boolean cancelable, DialogInterface.OnCancelListener listener) {
        dismissProgress();
        progressDialog = new ProgressDialog(context);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        if (!TextUtils.isEmpty(title)) {
            progressDialog.setTitle(title);
        }
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(cancelable);
        progressDialog.setOnCancelListener(listener);
        progressDialog.show();
    }

    public static void setProgressBar(int progress) {
        if (progressDialog != null) {
            progressDialog.setProgress(progress);
        }
    }

    public static void dismissProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }
}
