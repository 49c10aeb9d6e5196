// Stand-in for the shopping-app SDK (not available here): init succeeds; the shopping app and its login are absent,
// which open and login calls report; a page to open goes, as the SDK does without the app, to its web page.
package com.kepler.jd.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.kepler.jd.Listener.ActionCallBck;
import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.Listener.LoginListener;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

public class KeplerApiManager {
    private static final KeplerApiManager instance = new KeplerApiManager();

    public static void asyncInitSdk(Context context, String appKey, String appSecret, final AsyncInitListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess();
            }
        });
    }

    public static KeplerApiManager getWebViewService() {
        return instance;
    }

    public void login(Activity activity, final LoginListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.authFailed(-1);
            }
        });
    }

    public void checkLoginState(final ActionCallBck callBack) {
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onErrCall(0, "未登录");
            }
        });
    }

    /**
     * Empty body: nothing opens, whereas the SDK shows the item's page.
     */
    public void openItemDetailsWebViewPage(String itemId, KeplerAttachParameter parameter) {
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * The parameter and timeout are ignored; the SDK uses the timeout to give up on opening the
     * page.
     */
    public KelperTask openJDUrlPage(String url, KeplerAttachParameter parameter, Context context, final OpenAppAction action, int timeout) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        post(new Runnable() {
            @Override
            public void run() {
                action.onStatus(OpenAppAction.OpenAppAction_result_NoJDAPP);
            }
        });
        return new KelperTask();
    }
}
