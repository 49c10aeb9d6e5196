/*
 * Offers WeChat sign-in or a switch to the other login screen, and reacts to login results
 * delivered over EventBus. onCreate registers with the default EventBus and reads the login way
 * from the intent bundle to label the switch row; onDestroy unregisters. Tapping the WeChat row
 * sends an authorization request through the shared API in BaseApplication. A later
 * LoginFinishEvent decides where to go next.
 */
package com.xs.healthtree.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.analytics.MobclickAgent;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseApplication;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.GetAppBean;
import com.xs.healthtree.Event.ChangeLoginWayEvent;
import com.xs.healthtree.Event.LoginEvent;
import com.xs.healthtree.Event.LoginFinishEvent;
import com.xs.healthtree.IntentKeys;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SystemUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WXLoginActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.llWXLogin)
    LinearLayout llWXLogin;
    @BindView(R.id.llTelLogin)
    LinearLayout llTelLogin;
    /**
     * Set only by a successful getapp response.
     */
    private String app_Id = "";
    /**
     * Stays 1 when no bundle is passed; with a bundle it takes LOGIN_WAY, which Bundle.getInt
     * returns as 0 if the key is absent.
     */
    private int loginType=1;
    public static String jumpType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_login);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        Bundle b=getIntent().getBundleExtra(IntentKeys.BUNDLE);
        if(b!=null){
            loginType=b.getInt(IntentKeys.LOGIN_WAY);
            // Value 1 gets the first label; any other value, including the 0 from a missing key,
            // gets the second.
            if(loginType==1){
                tvLogin.setText("验证码登录");
            }else{
                tvLogin.setText("账号密码登录");
            }
        }
        // The back arrow only closes this screen; it is not part of the @OnClick list below.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void getapp() {
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        // Whole seconds, truncated: 12,345,678 ms becomes "12345".
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        OkHttpUtils.post()
                .url("https://app-api.example/api/wechat/getapp")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.showToast(WXLoginActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        Logger.json(response);
                        GetAppBean bean = new Gson().fromJson(response, GetAppBean.class);
                        // Only status "1" counts as success; otherwise the server's message is
                        // shown.
                        if (bean.getStatus().equals("1")) {
                            app_Id = bean.getData().getApp_id();
                        } else {
                            DialogUtil.showToast(WXLoginActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    @Subscribe
    public void onEvent(LoginFinishEvent event) {
        MobclickAgent.onEvent(this, "denglu_btn_weixin_bangdingshoujihao");
        DialogUtil.showLoading(this);
        // After 2000 ms the loading dialog closes. Type "2" redirects to LoginActivity with
        // LoginFrom set to 2, and type "1" posts LoginEvent; both then finish. Any other type
        // leaves this screen open.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                DialogUtil.dismissLoading();
                if (event.getType().equals("2")) {
                    Bundle b = new Bundle();
                    b.putInt("LoginFrom", 2);
                    redirectTo(LoginActivity.class, true, b);
                    finish();
                } else if (event.getType().equals("1")) {
                    EventBus.getDefault().post(new LoginEvent());
                    finish();
                }
            }
        }, 2000);
    }
    @Subscribe
    public void onEvent(ChangeLoginWayEvent event) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so EventBus stops delivering to this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.llWXLogin, R.id.llTelLogin})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.llWXLogin:
                wxLogin();
                break;
            case R.id.llTelLogin:
                EventBus.getDefault().post(new ChangeLoginWayEvent());
                Bundle b=new Bundle();
                // Passes the opposite way: 1 becomes 2, while 2 or any other value becomes 1.
                if(loginType==1){
                    b.putInt(IntentKeys.LOGIN_WAY,2);
                }else{
                    b.putInt(IntentKeys.LOGIN_WAY,1);
                }
                redirectTo(ActivityLogin.class,true,b);
                break;

        }
    }

    public void wxLogin() {
        MobclickAgent.onEvent(this, "denglu_btn_weixinhao");
        // Without the WeChat client no request can be sent, so the user gets only a toast.
        if (!BaseApplication.mWxApi.isWXAppInstalled()) {
            DialogUtil.showToast(this, "您还未安装微信客户端");
        } else {
            final SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo asks for access to the user's profile; the state string travels with
            // the request and comes back in WeChat's reply.
            req.scope = "snsapi_userinfo";
            req.state = "jiankangshu";
            BaseApplication.mWxApi.sendReq(req);
        }
    }

}
