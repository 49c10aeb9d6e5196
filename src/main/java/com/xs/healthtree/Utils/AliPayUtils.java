/*
 * authV2 blocks until the user finishes, so it runs on a new thread. Back.success fires only when
 * resultStatus is "9000", result_code is "200" and auth_code is non-empty; every other outcome
 * calls failed. Neither callback is posted to the main thread, so UI work inside them must be
 * moved there.
 */
package com.xs.healthtree.Utils;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;

import java.util.Map;

/**
 * 支付宝授权登录：子线程调起 AuthTask，取得 auth_code 后在该线程回调。
 */
public class AliPayUtils {

    public interface Back {
        //url 为支付宝返回的 result 串，code 为 auth_code
        void success(String url, String code);

        void failed();
    }

    public static void login(final Activity activity, final String signInfo, final Back back) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> map = new AuthTask(activity).authV2(signInfo, true);
                // A null map leaves result null, and getValue then returns null for both keys.
                String result = map == null ? null : map.get("result");
                String authCode = getValue(result, "auth_code");
                if (map != null && TextUtils.equals(map.get("resultStatus"), "9000")
                        && "200".equals(getValue(result, "result_code")) && !TextUtils.isEmpty(authCode)) {
                    back.success(result, authCode);
                } else {
                    back.failed();
                }
            }
        }).start();
    }

    //从 "a=1&b=2" 形式的串中取值
    private static String getValue(String result, String key) {
        if (result == null) {
            return null;
        }
        // The first matching pair wins, and a value that itself contains & is cut at that point.
        for (String pair : result.split("&")) {
            if (pair.startsWith(key + "=")) {
                // The prefix includes "=", so auth_code does not match auth_code_x=1. Quotes are
                // stripped: the pair result_code="200" yields 200.
                return pair.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }
}
