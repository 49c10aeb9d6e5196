/*
 * Handles the results that the WeChat SDK sends back to the app, namely auth (login) replies,
 * share replies and mini-program launch replies. It routes each reply by its error code and type,
 * and by the shared static Constant.JUMP_TYPE that the calling screen sets, either to an EventBus
 * event or to a server login request. On the login path, getAccessToken sends the auth code, or
 * the user id carried back by a mini-program, to the server and stores the returned user fields in
 * SharedPreferences. It then sets the JPush alias and fires two follow-up requests. JUMP_TYPE is
 * cleared after handling so that a later reply is not routed the same way.
 */
package com.xs.healthtree.wxapi;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.utils.Log;
import com.xs.healthtree.Base.BaseApplication;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.UntieBean;
import com.xs.healthtree.Bean.WalkBean;
import com.xs.healthtree.Event.BindWxEvent;
import com.xs.healthtree.Event.DzdzEvent;
import com.xs.healthtree.Event.GddEvent;
import com.xs.healthtree.Event.LoginFinishEvent;
import com.xs.healthtree.Event.SharePicEvent;
import com.xs.healthtree.Event.WalkEvent;
import com.xs.healthtree.Net.Constant;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.CommonFunction;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.GsonUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.StatusBarUtil;
import com.xs.healthtree.Utils.SystemUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";
    /**
     * These codes are compared with baseResp.getType() to tell login (auth) replies from share
     * replies; mini-program replies are recognised separately through ConstantsAPI.
     */
    private static final int RETURN_MSG_TYPE_LOGIN = 1; // 登录
    private static final int RETURN_MSG_TYPE_SHARE = 2; // 分享

    /**
     * Assigned in onCreate before handleIntent runs, because onResp uses it for every toast it
     * shows.
     */
    private Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_entry);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);

        mContext = this;
        // Passes the launching intent to the SDK with this activity as handler, so the reply
        // arrives in onReq or onResp.
        BaseApplication.mWxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests coming from WeChat are only logged; nothing else happens and the activity stays
        // open.
        Logger.d("", "");
    }

    @Override
    public void onResp(BaseResp baseResp) {

        Log.i(TAG, "onResp:------>");
        Log.i(TAG, "error_code:---->" + baseResp.errCode);
		
        int type = baseResp.getType();
        // This first switch covers login replies. A denied auth shows its toast and then falls
        // through into the cancel case, so a denied login also shows the cancel toast and closes.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                DialogUtil.showToast(mContext,"拒绝授权微信登录");
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // Only login replies are closed here; share replies of the same error code are
                // handled by the second switch below.
                if (type == RETURN_MSG_TYPE_LOGIN) {
                    DialogUtil.showToast(mContext,"取消了微信登录");
                    finish();
                    overridePendingTransition(0,0);
                }
            break;
            case BaseResp.ErrCode.ERR_OK:
                if (type == RETURN_MSG_TYPE_LOGIN) {
                    //用户换取access_token的code，仅在ErrCode为0时有效
                    String code = ((SendAuth.Resp) baseResp).code;
                    Log.i(TAG, "code:------>" + code);
                    // When the calling screen set JUMP_TYPE to "bindWx", the auth code goes to the
                    // binding flow through BindWxEvent instead of logging in. Otherwise
                    // getAccessToken runs, and that method closes the activity itself once the
                    // server answers.
                    if (Constant.JUMP_TYPE.equals("bindWx")){
                        EventBus.getDefault().post(new BindWxEvent(code));
                        finish();
                    }else
                        getAccessToken(code,"");
                    // Cleared after each successful login reply, whichever branch ran, so the next
                    // reply is not taken as a bind.
                    Constant.JUMP_TYPE = "";
                }
            break;
        }

        // This second switch covers share replies. Cancel or deny posts SharePicEvent(0) and
        // success posts SharePicEvent(1); both then close the activity. Error codes other than
        // these three are matched by neither switch.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                switch (baseResp.getType()) {
                    case RETURN_MSG_TYPE_SHARE:
                        DialogUtil.showToast(mContext, "微信分享取消");
                        EventBus.getDefault().post(new SharePicEvent(0));
                        finish();
                    break;
                    default:
                    break;
                }
                break;
            case BaseResp.ErrCode.ERR_OK:
                switch (baseResp.getType()) {
                    case RETURN_MSG_TYPE_SHARE:
                        EventBus.getDefault().post(new SharePicEvent(1));
                        finish();
                    break;
                    default:
                        break;
                }
            break;
        }

        //小程序返回
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp launchMiniProgramResp = (WXLaunchMiniProgram.Resp) baseResp;
            String extraData = launchMiniProgramResp.extMsg;
            if (Constant.JUMP_TYPE.equals("login")){
                // extMsg is parsed as JSON into WalkBean. Its user_id is passed to getAccessToken
                // as the code; if Gson yields null, the activity simply closes.
                WalkBean bean = GsonUtil.getGson().fromJson(extraData,WalkBean.class);
                if (bean != null)
                    getAccessToken(bean.getUser_id(),bean.getToken());
                else
                    finish();
            }else if (Constant.JUMP_TYPE.equals("ddz")){
                EventBus.getDefault().post(new WalkEvent(extraData));
                finish();
            }else if (Constant.JUMP_TYPE.equals("dzdz")){
                EventBus.getDefault().post(new DzdzEvent(extraData));
                finish();
            }else if (Constant.JUMP_TYPE.equals("gdd")){
                EventBus.getDefault().post(new GddEvent(extraData));
                finish();
            }else if (Constant.JUMP_TYPE.equals("bindWx")){
                EventBus.getDefault().post(new BindWxEvent(extraData));
                finish();
            }
            // Cleared for every mini-program reply, including ones whose JUMP_TYPE matched no
            // branch.
            Constant.JUMP_TYPE = "";
        }
    }

    /**
     * 更新用户别名
     */
    private void updateAlias() {
        // Sends the stored user id as the push alias to the server. Failures are ignored, and the
        // reply is only handed to the base callback.
        Map<String, String> map = NetHelper.getBaseParamterMap();
        map.put("alias", SharedPreferencesUtils.getParam(this, "id", "").toString());
        Logger.i("更新用户别名",new Gson().toJson(map));
        OkHttpUtils.post().url("https://app-server.example/api/Reds/setalias")
                .params(map).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
            }
        });
    }


    /**
     * 获取用户信息
     * @param code
     */
    private void getAccessToken(String code,String token) {
        // The loading dialog is dismissed in onError. The request carries a sign, a timestamp in
        // whole seconds (1700000000123 ms becomes "1700000000"), the app flag, the device id and
        // the code.
        DialogUtil.showLoading(this);
        final String GetPageCodeURL = "https://app-server.example/api/wechat/untiev2";
        Map<String, String> map = new HashMap<>();
        map.put("sign", SystemUtil.getSign());
        map.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        map.put("is_app", CommonFunction.getBasePostStr());
        map.put("device_number", SystemUtil.getAndroidDriveUUID());
        map.put("code", code);
        OkHttpUtils.get().url(GetPageCodeURL)
                .params(map)
                .build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUtil.dismissLoading();
                DialogUtil.showToast(WXEntryActivity.this,"网络错误,请检查你的网络");
                Logger.e(e.getMessage());
                finish();
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                Logger.json(response);
                // The status field decides the outcome: "0" is a failure and shows the server's
                // msg; "1" and "2" each post LoginFinishEvent with that status; any non-"0" status
                // stores the returned fields.
                final UntieBean mOpenBean = new Gson().fromJson(response, UntieBean.class);
                //登录失败
                if (mOpenBean.getStatus().equals("0")){
                    DialogUtil.showToast(WXEntryActivity.this,mOpenBean.getMsg());
                    finish();
                    overridePendingTransition(0,0);
                }else {
                    // Status "1" writes token and id even when they are null. The checks below
                    // write each field only when it is non-null.
                    if (mOpenBean.getStatus().equals("1")){
                        EventBus.getDefault().post(new LoginFinishEvent("1"));
                        SharedPreferencesUtils.setParam(WXEntryActivity.this,"token",mOpenBean.getData().getToken());
                        SharedPreferencesUtils.setParam(WXEntryActivity.this,"id",mOpenBean.getData().getId());
                    }else if (mOpenBean.getStatus().equals("2")){
                        EventBus.getDefault().post(new LoginFinishEvent("2"));
                    }

                    if (mOpenBean.getData().getOpenid() != null)
                        SharedPreferencesUtils.setParam(WXEntryActivity.this,"openid",mOpenBean.getData().getOpenid());
                    if (mOpenBean.getData().getNickname() != null)
                        SharedPreferencesUtils.setParam(WXEntryActivity.this,"nickname",mOpenBean.getData().getNickname());
                    if (mOpenBean.getData().getHeadimgurl() != null)
                        SharedPreferencesUtils.setParam(WXEntryActivity.this,"headUrl",mOpenBean.getData().getHeadimgurl());
                    if (mOpenBean.getData().getId() != null)
                        SharedPreferencesUtils.setParam(WXEntryActivity.this,"id",mOpenBean.getData().getId());
                    if (mOpenBean.getData().getToken() != null)
                        SharedPreferencesUtils.setParam(WXEntryActivity.this,"token",mOpenBean.getData().getToken());
                    // The full raw response is kept under userInfo, alongside the separate fields.
                    SharedPreferencesUtils.setParam(WXEntryActivity.this,"userInfo",response);

                    //设置用户别名
                    JPushInterface.setAlias(WXEntryActivity.this, 0, String.valueOf(mOpenBean.getData().getId()));
                    // Both calls read id and token back from SharedPreferences, so they must come
                    // after the writes above. Neither call waits for its server reply before
                    // finish runs.
                    updateAlias();
                    sendUserInfo();
                    finish();
                    overridePendingTransition(0,0);
                }
            }
        });
    }

    /**
     * 发送用户使用记录
     */
    private void sendUserInfo() {
        // Posts a usage record: user id and token from SharedPreferences, app version name, device
        // id, and the phone brand and model from Build. Failures are ignored.
        Map<String, String> map = new HashMap<>();
        map.put("sign", SystemUtil.getSign());
        map.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        map.put("is_app", CommonFunction.getBasePostStr());
        map.put("user_id", SharedPreferencesUtils.getParam(this,"id","").toString());
        map.put("token", SharedPreferencesUtils.getParam(this,"token","").toString());
        map.put("version", SystemUtil.getVerName(this));
        map.put("device_number", SystemUtil.getAndroidDriveUUID());
        String phoneBrand = android.os.Build.BRAND;//手机品牌
        map.put("brand", phoneBrand);
        String phoneVersion = android.os.Build.MODEL;//手机型号
        map.put("model", phoneVersion);
        OkHttpUtils.post().url("https://app-server.example/api/user/setuseruse")
                .params(map)
                .build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
            }
        });
    }

}
