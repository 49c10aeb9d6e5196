// Stand-in for the customer-chat SDK (not available here): init succeeds; there is no chat service here, so starting a chat opens nothing.
package com.v5kf.client.lib;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.v5kf.client.lib.callback.V5InitCallback;

public class V5ClientAgent {
    private static final V5ClientAgent instance = new V5ClientAgent();
    private String siteId;
    private String appId;

    public static V5ClientAgent getInstance() {
        return instance;
    }

    public static void init(Context context, String siteId, String appId, final V5InitCallback callback) {
        instance.siteId = siteId;
        instance.appId = appId;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess("init success");
            }
        });
    }

    public void startV5ChatActivityWithBundle(Context context, Bundle bundle) {
    }
}
