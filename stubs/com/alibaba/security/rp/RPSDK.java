// Stand-in for the face-verification SDK (not available here): no face is taken here, so every verification reports "not verified".
package com.alibaba.security.rp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RPSDK {
    public enum AUDIT { AUDIT_PASS, AUDIT_FAIL, AUDIT_NOT }

    public interface RPCompletedListener {
        void onAuditResult(AUDIT audit, String code);
    }

    public static void initialize(Context context) {
    }

    public static void start(String token, Context context, final RPCompletedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Always AUDIT_NOT here, while the real SDK first opens its face-capture screen.
                listener.onAuditResult(AUDIT.AUDIT_NOT, "未采集人脸");
            }
        });
    }
}
