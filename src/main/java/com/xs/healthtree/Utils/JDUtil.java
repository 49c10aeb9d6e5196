/*
 * Opens product pages and URLs through the Kepler SDK web-view service, and wraps its login and
 * login-state check. openJDHome and openJDHomeById choose a route by whether a fixed data
 * directory exists on the device. If it exists, the app variants first set the global return tag
 * ID from AppConfig.JD_BACKID and then open the page; if not, the web variants open it without the
 * tag. URL opens keep the returned task in mKelperTask and pass the sku and url to
 * CommonFunction.uploadJDUrl from the status callback. SDK exceptions are caught, so callers get
 * no error back.
 */
package com.xs.healthtree.Utils;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import com.kepler.jd.Listener.ActionCallBck;
import com.kepler.jd.Listener.LoginListener;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.kepler.jd.sdk.bean.KeplerGlobalParameter;
import com.orhanobut.logger.Logger;
import com.xs.healthtree.AppConfig;

import java.io.File;

public class JDUtil {
    /**
     * Task returned by the latest openJDUrlPage call; each URL open overwrites it.
     */
    private static KelperTask mKelperTask;
    //登录京东应用
    @JavascriptInterface
    public static void loginKeplerApp(final Activity activity) {
        KeplerApiManager.getWebViewService().login(activity, new LoginListener() {
            @Override
            public void authSuccess() {
                DialogUtil.showToast(activity, "登录成功");
            }

            @Override
            public void authFailed(final int errorCode) {
                switch (errorCode) {
                    default: //默认错误
                        // The failure toast is posted with runOnUiThread so it is shown from the
                        // activity's UI thread, whatever thread delivers authFailed; every error
                        // code takes this default branch.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtil.showToast(activity, "登录失败，错误码：" + errorCode);
                            }
                        });
                        break;
                }
            }
        });
    }
    //查询登录状态
    public static void isJDLogin(ActionCallBck actionCallBck){
        // The result reaches the caller only through the given callback; nothing is returned here.
        KeplerApiManager.getWebViewService().checkLoginState(actionCallBck);
    }

    @JavascriptInterface
    public static void openJDHomeWebById(String itemId) {
        try {

            // Opens the item page with an empty attach parameter and no return tag; any exception
            // is dropped silently.
            KeplerApiManager.getWebViewService().openItemDetailsWebViewPage(itemId, new KeplerAttachParameter());
        } catch (Exception e) {

        }
    }


    @JavascriptInterface
    public static void openJDHomeWeb(final Context context, final String skuId, final String url) {
        try {
            int timeOut = 15;
            mKelperTask = KeplerApiManager.getWebViewService().openJDUrlPage(url, new KeplerAttachParameter(), context, new OpenAppAction() {
                @Override
                public void onStatus(final int i) {
                    // Runs for each status the SDK reports, so uploadJDUrl is called once per
                    // status whatever its value; the status itself is only logged.
                    CommonFunction.uploadJDUrl(context, skuId, url);
                    Logger.i(AppConfig.LOG_TAG + "JD_OPEN_URL", i + "");
                }
            }, timeOut);
        } catch (Exception e) {

        }
    }

    /*
    打开京东返回APP的url和tagid
   */
    @JavascriptInterface
    private static void openJDHomeApp(final Context context, final String skuId, final String url) {
        try {
            // Set before the open call; apart from this and the order of the logging, the call is
            // the same as in openJDHomeWeb.
            KeplerGlobalParameter.getSingleton().setJDappBackTagID(AppConfig.JD_BACKID);
            int timeOut = 15;
            mKelperTask = KeplerApiManager.getWebViewService().openJDUrlPage(url, new KeplerAttachParameter(), context, new OpenAppAction() {
                @Override
                public void onStatus(final int i) {
                    Logger.i(AppConfig.LOG_TAG + "JD_OPEN_URL", i + "");
                    CommonFunction.uploadJDUrl(context, skuId, url);
                }
            }, timeOut);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private static void openJDHomeAppById(final Context context, final String itemId) {
        try {
            KeplerGlobalParameter.getSingleton().setJDappBackTagID(AppConfig.JD_BACKID);
            // Same item-page call as openJDHomeWebById, preceded by setting the return tag ID.
            KeplerApiManager.getWebViewService().openItemDetailsWebViewPage(itemId, new KeplerAttachParameter());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //打开JD首页
    @JavascriptInterface
    public static void openJDHome(final Context context, final String skuId, final String url) {
        boolean isHavaJD;
        try {
            // 通过数据目录判断是否安装了京东
            String path = "/data/data/com.jingdong.app.mall";
            File file = new File(path);
            // Only the directory's existence is tested, and an exception counts the same as
            // absence, which sends the call to the web route.
            if (!file.exists()) {
                isHavaJD = false;
            } else {
                isHavaJD = true;
            }
        } catch (Exception e) {
            isHavaJD = false;
        }

        if (isHavaJD) {
            openJDHomeApp(context, skuId, url);
        } else {
            openJDHomeWeb(context, skuId, url);
        }
    }
    //打开JD首页（根据商品编号）
    @JavascriptInterface
    public static void openJDHomeById(final Context context, final String itemId) {
        boolean isHavaJD;
        try {
            String path = "/data/data/com.jingdong.app.mall";
            File file = new File(path);
            if (!file.exists()) {
                isHavaJD = false;
            } else {
                isHavaJD = true;
            }
        } catch (Exception e) {
            isHavaJD = false;
        }

        // Same check as openJDHome; here the app route opens by item ID with the return tag, and
        // the web route opens without it.
        if (isHavaJD) {
            openJDHomeAppById(context, itemId);
        } else {
            openJDHomeWebById(itemId);
        }
    }

}
