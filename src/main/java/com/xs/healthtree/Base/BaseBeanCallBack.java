/*
 * Base OkHttp string callback that closes the loading dialog, checks the response status and turns
 * the JSON into the caller's bean type.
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

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseBeanCallBack<T> extends StringCallback {
    private Class<T> responseClass;

    public BaseBeanCallBack(Class responseClass) {
        this.responseClass = responseClass;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        DialogUtil.dismissLoading();
        Logger.e(AppConfig.LOG_TAG,e.getMessage());
    }

    @Override
    public void onResponse(String response, int id) {
        DialogUtil.dismissLoading();
        try {
            EmptyBean bean=new Gson().fromJson(response,EmptyBean.class);
            // Status 101 posts a LoginOutTimeEvent with the server message and never reaches
            // onBeanResponse.
            if(bean.getStatus()==101){//登录失效
                EventBus.getDefault().post(new LoginOutTimeEvent(bean.getMsg()));
            }else {
                // The body is parsed a second time, into the constructor's class. Parse errors and
                // exceptions from onBeanResponse are only logged.
                T gsonBean = new Gson().fromJson(response, responseClass);
                onBeanResponse(gsonBean,id);
            }
        }catch (Exception e){
            Log.e(AppConfig.LOG_TAG,e.toString());
        }
    }



    /**
     * Does nothing by default; subclasses override it to receive the parsed bean.
     */
    public void onBeanResponse(T response,int id){

    }
}
