/*
 * Static helpers that send form POST requests to the backend and hand the parsed replies to
 * listener interfaces supplied by the caller, plus a face verification flow that requires camera
 * permission first. Every request starts from getBaseParamterMap, so all calls share the same
 * signature, timestamp and login fields. doVerify first fetches a verification token and then
 * passes it to doVerifyFace, which requests camera permission before starting RPSDK.
 * getUserOperateChangeCount takes no listener and broadcasts its result on EventBus instead.
 * Listeners may be null, and each callback checks for null before calling one.
 */
package com.xs.healthtree.Net;

import android.Manifest;
import android.content.Context;
import android.support.annotation.NonNull;

import com.alibaba.security.rp.RPSDK;
import com.google.gson.Gson;
import com.xs.healthtree.AppConfig;
import com.xs.healthtree.Base.BaseBeanCallBack;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.EmptyStrDataBean;
import com.xs.healthtree.Bean.GameUrlBean;
import com.xs.healthtree.Bean.GetUserBean;
import com.xs.healthtree.Bean.TaskCountBean;
import com.xs.healthtree.Event.RefreshMainCountEvent;
import com.xs.healthtree.Utils.CommonFunction;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SystemUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class NetHelper {

    /**
     * Builds a new mutable map on each call, so callers can add their own fields without touching
     * other requests. The user_id and token fields are added only when AppConfig.isLogin() is
     * true, so a logged-out request carries just the first three fields.
     */
    public static Map<String, String> getBaseParamterMap() {
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        // The timestamp is in whole seconds: 1,700,000,000,123 ms divided by 1000 gives
        // "1700000000", with the fraction dropped by integer division.
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        if (AppConfig.isLogin()) {//用户已经登录，拼接用户的id和token
            params.put("user_id", AppConfig.getUserId());
            params.put("token", AppConfig.getUserToken());
        }
        return params;
    }

    /**
     * Callback for loadGetUser: onError receives the exception message and onSuccess receives the
     * parsed bean.
     */
    public interface IGetUser {

        void onError(String errorMsg);

        void onSuccess(GetUserBean getUserBean);
    }

    /**
     * BaseBeanCallBack parses the response into the class passed to its constructor. Unlike
     * loadGameUrl, no status field is checked, so any parsed reply reaches onSuccess.
     */
    public static void loadGetUser(final IGetUser iGetUser) {
        Map<String, String> params = getBaseParamterMap();
        OkHttpUtils.post()
                .url("https://backend.example/api/Levels/getuser")
                .params(params)
                .build()
                .execute(new BaseBeanCallBack(GetUserBean.class) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The base class handling runs before the listener is told.
                        super.onError(call, e, id);
                        if (iGetUser != null) {
                            // getMessage() may return null, and the listener receives that value
                            // unchanged.
                            iGetUser.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onBeanResponse(Object gsonBean, int id) {
                        super.onBeanResponse(gsonBean, id);
                        // The cast holds only because the callback was built with
                        // GetUserBean.class.
                        GetUserBean getUserBean = (GetUserBean) gsonBean;
                        if (iGetUser != null) {
                            iGetUser.onSuccess(getUserBean);
                        }
                    }
                });

    }

    public interface IGetGameUrl {

        void onError(String errorMsg);

        void onSuccess(GameUrlBean gameUrlBean);
    }

    /**
     * Only status 1 reaches onSuccess. Any other status sends the server's msg to onError, so a
     * listener's onError covers both network failures and rejected requests.
     */
    public static void loadGameUrl(final IGetGameUrl iGetGameUrl) {
        Map<String, String> params = getBaseParamterMap();
        OkHttpUtils.post()
                .url(Constant3.GET_GAME_URL)
                .params(params)
                .build()
                .execute(new BaseBeanCallBack(GameUrlBean.class) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        if (iGetGameUrl != null) {
                            iGetGameUrl.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onBeanResponse(Object gsonBean, int id) {
                        super.onBeanResponse(gsonBean, id);
                        GameUrlBean gameUrlBean = (GameUrlBean) gsonBean;
                        if (gameUrlBean.getStatus() == 1) {//成功拿到游戏界面跳转的url
                            if (iGetGameUrl != null) {
                                iGetGameUrl.onSuccess(gameUrlBean);
                            }
                        } else {
                            if (iGetGameUrl != null) {
                                iGetGameUrl.onError(gameUrlBean.getMsg());
                            }
                        }

                    }
                });

    }

    /**
     * Callback for doVerifyFace and doVerify; onError covers both a failed audit and AUDIT_NOT,
     * and onPermissionFail covers a refused camera permission.
     */
    public interface IVerifyFace {

        void onSuccess();//验证成功

        void onError();//验证失败

        void onPermissionFail();
    }

    /**
     * The token must come from the server; doVerify takes it from the data field of its reply.
     * AndPermission hands request code 100 back to the listener methods.
     */
    public static void doVerifyFace(final Context context, final String token, final IVerifyFace iVerifyFace) {
        AndPermission.with(context)
                .requestCode(100)
                .permission(Manifest.permission.CAMERA)
                .callback(new PermissionListener() {
                    @Override
                    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                        // The permission is checked again after the grant callback. If the camera
                        // is still not held, no listener method is called.
                        if (AndPermission.hasPermission(context, Manifest.permission.CAMERA)) {
                            try {
                                RPSDK.start(token, context, new RPSDK.RPCompletedListener() {
                                    @Override
                                    public void onAuditResult(RPSDK.AUDIT audit, String s) {
                                        // The SDK audit result is mapped to the listener: a pass
                                        // calls onSuccess, and a fail or not-audited result calls
                                        // onError. Any other audit value calls nothing.
                                        if (audit == RPSDK.AUDIT.AUDIT_PASS) {
                                            if (iVerifyFace != null) {
                                                iVerifyFace.onSuccess();
                                            }
                                        } else if (audit == RPSDK.AUDIT.AUDIT_FAIL) {
                                            if (iVerifyFace != null) {
                                                iVerifyFace.onError();
                                            }
                                        } else if (audit == RPSDK.AUDIT.AUDIT_NOT) {
                                            if (iVerifyFace != null) {
                                                iVerifyFace.onError();
                                            }
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                // An exception while starting the SDK only shows a toast; the
                                // listener gets no callback in this case.
                                DialogUtil.showToast(context, "获取相机权限失败，请刷新后重试");
                            }
                        }
                    }

                    @Override
                    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                        // Whether or not the denial is permanent, the same toast and
                        // onPermissionFail follow.
                        if (AndPermission.hasAlwaysDeniedPermission(context, deniedPermissions)) {
                        }
                        DialogUtil.showToast(context,"人脸采集所需权限被禁止，请到设置中开启");
                        if (iVerifyFace != null) {
                            iVerifyFace.onPermissionFail();//权限请求失败
                        }
                    }
                })
                .start();
    }

    /**
     * Callback for getVerifyFaceToken; onError carries no details.
     */
    public interface IVerifyFaceToken {
        void onSuccess(EmptyStrDataBean emptyStrDataBean);

        void onError();
    }

    /**
     * The raw response string is parsed here with Gson instead of a bean callback. The bean goes
     * to onSuccess whatever its status, so the caller must check the status itself.
     */
    public static void getVerifyFaceToken(final IVerifyFaceToken iVerifyFaceToken) {
        Map<String, String> params = getBaseParamterMap();
        OkHttpUtils.post()
                .url("https://backend.example/api/Faceverify/index")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Base handling runs first, then the listener gets a bare onError.
                        super.onError(call, e, id);
                        if (iVerifyFaceToken != null) {
                            iVerifyFaceToken.onError();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        Gson gson = new Gson();
                        EmptyStrDataBean emptyStrDataBean = gson.fromJson(response, EmptyStrDataBean.class);
                        if (iVerifyFaceToken != null) {
                            iVerifyFaceToken.onSuccess(emptyStrDataBean);
                        }
                    }
                });
    }


    /**
     * Chains the token request into doVerifyFace. On a network error only the base handling runs,
     * and iVerifyFace is never called.
     */
    public static void doVerify(final Context context, final IVerifyFace iVerifyFace) {
        Map<String, String> params = getBaseParamterMap();
        OkHttpUtils.post()
                .url("https://backend.example/api/faceverify/fvbioonly")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        Gson gson = new Gson();
                        EmptyStrDataBean emptyStrDataBean = gson.fromJson(response, EmptyStrDataBean.class);
                        // Status 1 means the server issued a token in data, which becomes the
                        // RPSDK token. Any other status shows the server's msg as a toast and ends
                        // the flow without calling the listener.
                        if (emptyStrDataBean.getStatus() == 1) {//认证通过
                            //进行人脸认证
                            NetHelper.doVerifyFace(context, emptyStrDataBean.getData(), iVerifyFace);
                        } else {//认证没有通过
                            DialogUtil.showToast(context, emptyStrDataBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Takes no listener; a successful count reply is broadcast as a RefreshMainCountEvent on the
     * default EventBus for any registered subscriber. On a network failure or a status other than
     * 1, nothing is posted.
     */
    public static void getUserOperateChangeCount() {
        Map<String, String> params = getBaseParamterMap();
        OkHttpUtils.post()
                .url("https://backend.example/api/user/getMyNum")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {

                    // super is not called here, so the base error handling is skipped and failures
                    // stay silent.
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        Gson gson = new Gson();
                        TaskCountBean taskCountBean = gson.fromJson(response, TaskCountBean.class);
                        if (taskCountBean.getStatus() == 1) {//加载成功
                            // The event constructor takes all_num, see_num, pic_num, w_all and
                            // is_market in this order, and the call must keep that order to match
                            // its parameters.
                            int totalCount = taskCountBean.getData().getAll_num();
                            //发送数量刷新事件
                            EventBus.getDefault().post(new RefreshMainCountEvent(totalCount, taskCountBean.getData().getSee_num(), taskCountBean.getData().getPic_num(), taskCountBean.getData().getW_all(), taskCountBean.getData().getIs_market()));
                        }
                    }
                });
    }
}
