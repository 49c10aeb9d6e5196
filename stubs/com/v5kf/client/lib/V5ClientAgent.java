// Stand-in for the customer-chat SDK (not available here): init succeeds; there is no chat service here, so a chat opens
// the stand-in chat screen, which shows the visitor and that no agent is online.
package com.v5kf.client.lib;

import android.content.Context;
import android.content.Intent;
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
        // Success is always posted to the main thread, whatever the ids; onFailure is never called
        // in this stub.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess("init success");
            }
        });
    }

    public void startV5ChatActivityWithBundle(Context context, Bundle bundle) {
        context.startActivity(new Intent(context, ChatActivity.class).putExtras(bundle));
    }
}
