/*
 * Base for network callbacks that receive the raw response string. Subclasses override onResponse,
 * call super first to close the loading dialog and run the status 101 check, and then parse the
 * string themselves. onError only closes the dialog and logs the exception message.
 */
package com.xs.healthtree.Base;

import android.util.Log;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.xs.healthtree.AppConfig;
import com.xs.healthtree.Bean.EmptyBean;
import com.xs.healthtree.Event.LoginOutTimeEvent;
import com.xs.healthtree.Utils.DialogUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;

/**
 * 页面直接解析原始响应的回调。super.onResponse 先关掉加载框，遇到 status 101（登录失效）发出 LoginOutTimeEvent，
 * 子类随后照常解析。
 */
public abstract class BaseStringCallback extends StringCallback {

    @Override
    public void onError(Call call, Exception e, int id) {
        DialogUtil.dismissLoading();
        Logger.e(AppConfig.LOG_TAG, e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        DialogUtil.dismissLoading();
        try {
            // Only status and msg are read. A body that is not JSON throws and is logged. An empty
            // body parses to null, so getStatus throws into the same catch, and in both cases no
            // event is posted.
            EmptyBean bean = new Gson().fromJson(response, EmptyBean.class);
            if (bean.getStatus() == 101) {//登录失效
                EventBus.getDefault().post(new LoginOutTimeEvent(bean.getMsg()));
            }
        } catch (Exception e) {
            Log.e(AppConfig.LOG_TAG, e.toString());
        }
    }
}
