/*
 * Manages binding of the withdrawal account through a mini program launched with the WeChat open
 * SDK. Each onResume calls getWx, which stores the returned status in the status field and in
 * MineFragment.Wx. Status "1" shows the bound name and ID number and hides tvSend. Status "0" or
 * "2" shows tvSend, then calls getapp to load the mini program id into app_Id. Tapping tvSend
 * launches the mini program only when app_Id is non-empty. When the mini program responds, a
 * WalkEvent arrives; onEvent saves the openid and calls healthRun, which re-runs getWx on success.
 */
package com.xs.healthtree.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.CommonBean;
import com.xs.healthtree.Bean.GetAppBean;
import com.xs.healthtree.Bean.GetWxBean;
import com.xs.healthtree.Bean.WalkBean;
import com.xs.healthtree.Event.WalkEvent;
import com.xs.healthtree.Fragment.MineFragment;
import com.xs.healthtree.Net.Constant;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.GsonUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.SystemUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AccountManageNewActivity extends BaseActivity {

    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.ivRightIcon)
    ImageView ivRightIcon;
    @BindView(R.id.tvRightText)
    TextView tvRightText;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivDefault)
    ImageView ivDefault;
    @BindView(R.id.tvSend)
    TextView tvSend;
    @BindView(R.id.tvUserName)
    TextView tvUserName;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.tvDefaultAccount)
    TextView tvDefaultAccount;
    @BindView(R.id.tvTypeName)
    TextView tvTypeName;

    /**
     * Stays empty until getapp succeeds. The tvSend handler refuses to launch while it is empty.
     */
    private String app_Id = "";
    /**
     * Starts at "2" and is overwritten by each getWx response. Only "0" makes tvSend open the
     * authorize page.
     */
    private String status = "2";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manage_new);
        ButterKnife.bind(this);
        // Registers with the default EventBus so that WalkEvent reaches onEvent.
        EventBus.getDefault().register(this);
        tvNormalTitle.setText("提现账户管理");
        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // app_Id is empty if getapp has not finished or has failed. getapp only runs from
                // getWx, which is why the toast asks the user to leave and re-enter.
                if (!app_Id.equals("")) {
                    if ("0".equals(status)){
                        redirect2MiniGram();
                    }else{
                        // Set to the same value as in redirect2MiniGram before every launch, so
                        // both paths leave the shared static in the same state.
                        Constant.JUMP_TYPE = "ddz";
                        String appId = "YOUR_WECHAT_APP_ID";
                        IWXAPI api = WXAPIFactory.createWXAPI(AccountManageNewActivity.this, appId);
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        // The mini program is addressed by the app_Id from getapp, while the SDK
                        // instance is created with the fixed appId.
                        req.userName = app_Id;
                        req.path = "pages/userCenter/userCenter";
                        // Targets the release build of the mini program.
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                        api.sendReq(req);
                    }

                } else {
                    DialogUtil.showToast(AccountManageNewActivity.this, "网络错误,未能连接小程序，请返回上级页面重新进入");
                }
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading the binding state on every resume means that returning from the mini program
        // updates the screen.
        getWx();
    }

    private void getWx() {
        DialogUtil.showLoading(AccountManageNewActivity.this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(AccountManageNewActivity.this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(AccountManageNewActivity.this, "token", "").toString());

        OkHttpUtils
                .post()
                .url("https://app.example/api/user/getWx")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(AccountManageNewActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        DialogUtil.dismissLoading();
                        Logger.json(response);
                        GetWxBean bean = new Gson().fromJson(response, GetWxBean.class);
                        // Kept in the field for the tvSend handler and copied to the static
                        // MineFragment.Wx so that class can read the latest value.
                        status = bean.getStatus();
                        MineFragment.Wx = status;
                        // Status "1" means bound: the button is hidden and the real name and ID
                        // number are filled in.
                        if (bean.getStatus().equals("1")) {
                            tvSend.setVisibility(View.GONE);
                            tvUserName.setText("用户姓名：" + bean.getData().getReal_name());
                            tvAccount.setText("身份证号：" + bean.getData().getId_card_number());
                        } else if (bean.getStatus().equals("0") || bean.getStatus().equals("2")) {
                            tvSend.setVisibility(View.VISIBLE);
                            if ("0".equals(bean.getStatus())){
                                tvSend.setText("绑定小程序");
                            }
                            // getapp is chained here, so the mini program id is only fetched when
                            // the bind button is visible.
                            getapp();
                        } else {
                            DialogUtil.showToast(AccountManageNewActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Shows no loading dialog and sends only the sign, the timestamp and type "1", with no user id
     * or token. A failure therefore only shows a toast.
     */
    private void getapp() {
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("type", "1");
        OkHttpUtils
                .post()
                .url("https://app.example/api/wechat/getapp")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.showToast(AccountManageNewActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        Logger.json(response);
                        GetAppBean bean = new Gson().fromJson(response, GetAppBean.class);
                        if (bean.getStatus().equals("1")) {
                            // Once app_Id is set, the next tap on tvSend launches the mini program
                            // instead of showing the error toast.
                            app_Id = bean.getData().getApp_id();
                        } else {
                            DialogUtil.showToast(AccountManageNewActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * 小程序回调后保存openid并提交到服务器
     */
    @Subscribe
    public void onEvent(WalkEvent event) {
        // The event's response is parsed as a WalkBean. Its openid is stored under "ddz_openid",
        // and its user_id is passed on as the run_id.
        WalkBean bean = GsonUtil.getGson().fromJson(event.getResponse(), WalkBean.class);
        SharedPreferencesUtils.setParam(AccountManageNewActivity.this, "ddz_openid", bean.getOpenid());
        healthRun(bean.getUser_id());
    }

    /**
     * 提交openid和run_id，成功后刷新绑定信息
     */
    private void healthRun(String run_id) {
        DialogUtil.showLoading(AccountManageNewActivity.this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(AccountManageNewActivity.this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(AccountManageNewActivity.this, "token", "").toString());
        // Reads back the openid that onEvent has just stored, so onEvent must save it before
        // calling healthRun.
        params.put("openid",SharedPreferencesUtils.getParam(AccountManageNewActivity.this, "ddz_openid","").toString());
        params.put("run_id", run_id);

        OkHttpUtils
                .post()
                .url("https://app.example/api/nutrient/healthRun")
                .params(params)
                .build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUtil.dismissLoading();
                DialogUtil.showToast(AccountManageNewActivity.this, "网络错误,请检查你的网络");
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                DialogUtil.dismissLoading();
                Logger.json(response);
                CommonBean bean = GsonUtil.getGson().fromJson(response, CommonBean.class);
                // The server message is shown whatever the status; only "1" goes on to refresh.
                DialogUtil.showToast(AccountManageNewActivity.this,bean.getMsg());
                if (bean.getStatus().equals("1")) {
                    // The refresh runs getWx again, so a now-bound account hides the button and
                    // shows the name and ID.
                    getWx();
                }
            }
        });
    }

    /**
     * 跳转到小程序执行绑定操作
     */
    private void redirect2MiniGram() {
        // Same setup as the non-"0" branch of the tvSend handler; only the page path differs.
        Constant.JUMP_TYPE = "ddz";
        String appId = "YOUR_WECHAT_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(this, appId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = app_Id;
        req.path = "pages/app_authorize/app_authorize";
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }
}
