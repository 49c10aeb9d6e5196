/*
 * Collects a phone number for a login or phone-binding screen, asks the server for an SMS code and
 * passes the number on to a follow-up screen. onCreate reads a LoginFrom mode from the intent
 * bundle; that mode sets the title and is forwarded by redirect2LoginPhone. Both buttons check the
 * number's length first, then either call getCode or start LoginPhoneActivity with request code
 * 100. onActivityResult closes this screen when that child returns result 1. login posts the
 * phone, code and stored openid, saves the raw response on success and posts LoginEvent for other
 * listeners.
 */
package com.xs.healthtree.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.GetCodeBean;
import com.xs.healthtree.Bean.LoginBean;
import com.xs.healthtree.Event.LoginEvent;
import com.xs.healthtree.Event.NewPeopleDialogEvent;
import com.xs.healthtree.IntentKeys;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.CountDownTimerUtils;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.StatusBarUtil;
import com.xs.healthtree.Utils.SystemUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.tvAgreement1)
    TextView tvAgreement1;
    @BindView(R.id.tvAgreement2)
    TextView tvAgreement2;
    @BindView(R.id.cbLogin)
    CheckBox cbLogin;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.etInvite)
    EditText etInvite;

    /**
     * Mode taken from the launching bundle: 1 shows the login title and 2 the binding title. It
     * stays -1 when no bundle was passed, and it is forwarded unchanged to LoginPhoneActivity.
     */
    private int loginFrom = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // From Lollipop on, the layout draws under a transparent status bar; older versions use
        // the StatusBarUtil helpers instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //  透明状态栏
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            StatusBarUtil.setTransparentForImageViewInFragment(this, null);
            //设置状态栏白底黑字
            StatusBarUtil.setLightMode(this);
        }

        // With no bundle, loginFrom stays -1 and the screen stays open with the layout's own
        // title. With a bundle, a missing or unknown LoginFrom such as 0 shows an error toast and
        // finishes.
        Bundle b = getIntent().getBundleExtra(IntentKeys.BUNDLE);
        if (b != null) {
            loginFrom = b.getInt("LoginFrom", -1);
            if (loginFrom == 1) {
                tvNormalTitle.setText("登录");
            } else if (loginFrom == 2) {
                tvNormalTitle.setText("绑定手机");
            } else {
                DialogUtil.showToast(this, "登录异常！无法登录");
                // finish() does not end onCreate, so the back listener below is still attached
                // before the activity closes.
                finish();
            }
        }

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }



    @OnClick({R.id.tvCode, R.id.tvLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvCode:
                // Only the character count is checked, so any 11-character entry passes. Ten or
                // twelve characters show the format toast and send no request.
                if (etPhone.getText().toString().length() != 11) {
                    DialogUtil.showToast(this, "手机号码格式不正确");
                    return;
                }
                getCode();
                break;
            case R.id.tvLogin:
                // The same 11-character rule guards the next screen; the code field is not read on
                // this path.
                if (etPhone.getText().toString().length() != 11) {
                    DialogUtil.showToast(this, "手机号码格式不正确");
                    return;
                }
                redirect2LoginPhone();
                break;
        }
    }

    /**
     * Passes the phone and mode on with request code 100, so a result of 1 from LoginPhoneActivity
     * also closes this screen through onActivityResult.
     */
    private void redirect2LoginPhone() {
        MobclickAgent.onEvent(this, "denglu_btn_shoujihao_xiayibu");
        Intent intent = new Intent(this, LoginPhoneActivity.class);
        Bundle b = new Bundle();
        b.putString("TEL", etPhone.getText().toString());
        b.putInt("LoginFrom", loginFrom);
        intent.putExtra(IntentKeys.BUNDLE, b);
        startActivityForResult(intent, 100);
    }

    /**
     * Opens BindPhoneActivity with the phone number only; unlike redirect2LoginPhone, the mode is
     * not passed.
     */
    private void redirect2Login() {
        Intent intent = new Intent(this, BindPhoneActivity.class);
        Bundle b = new Bundle();
        b.putString("TEL", etPhone.getText().toString());
        intent.putExtra(IntentKeys.BUNDLE, b);
        startActivityForResult(intent, 100);
    }

    private void redirect2Bind() {
        Intent intent = new Intent(this, BindPhoneActivity.class);
        Bundle b = new Bundle();
        b.putString("TEL", etPhone.getText().toString());
        intent.putExtra(IntentKeys.BUNDLE, b);
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both conditions must hold, so any other result, for example backing out with
        // RESULT_CANCELED (0), leaves this screen open for another try.
        if (requestCode == 100 && resultCode == 1) {
            finish();
        }
    }


    private void getCode() {
        DialogUtil.showLoading(this);
        Map<String, String> params = new HashMap<>();
        // Every request carries SystemUtil's sign and a timestamp in whole seconds; 12345678 ms,
        // for example, becomes "12345".
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("mobile", etPhone.getText().toString());

        OkHttpUtils
                .post()
                .url("https://app-server.example/api/index/getcode")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The loading dialog opened before the request is dismissed on both the
                        // error and the response path.
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(LoginActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        DialogUtil.dismissLoading();
                        Logger.json(response);
                        GetCodeBean bean = new Gson().fromJson(response, GetCodeBean.class);
                        // The server message is always shown. On failure the else branch shows the
                        // same message a second time.
                        DialogUtil.showToast(LoginActivity.this, bean.getMsg());
                        // Status is compared as the string "1". On success a 60000 ms countdown
                        // with 1000 ms steps, that is 60 ticks, runs on tvCode.
                        if (bean.getStatus().equals("1")) {
                            CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(tvCode, 60000, 1000);
                            mCountDownTimerUtils.start();
                        }else {
                            DialogUtil.showToast(LoginActivity.this, bean.getMsg());
                        }
                    }
                });
    }


    /**
     * Sends the phone, the typed SMS code and the openid stored in preferences to the login
     * endpoint, then stores the result.
     */
    private void login() {
        DialogUtil.showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("mobile", etPhone.getText().toString());
        params.put("code", etCode.getText().toString());
        // Falls back to an empty string when no openid was saved, so the parameter is always
        // present.
        params.put("openid", SharedPreferencesUtils.getParam(this, "openid", "").toString());
        Logger.i("登录请求报文",params.toString());
        OkHttpUtils
                .post()
                .url("https://app-server.example/api/index/login")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(LoginActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        DialogUtil.dismissLoading();
                        Logger.json(response);
                        LoginBean bean = new Gson().fromJson(response, LoginBean.class);
                        DialogUtil.showToast(LoginActivity.this, bean.getMsg());
                        // Here status is numeric and compared with 1, unlike the string check in
                        // getCode. On any other status only the toast above is shown and the
                        // screen stays open.
                        if (bean.getStatus() == 1) {
                            DialogUtil.dismissLoading();
                            // Only an is_sub value of 3 posts NewPeopleDialogEvent; 0 and every
                            // other value post nothing here.
                            if (bean.getData().getIs_sub() != 0) {
                                if (bean.getData().getIs_sub() == 3) {
                                    EventBus.getDefault().post(new NewPeopleDialogEvent());
                                }

                            }
                            // The whole raw JSON is stored under "userInfo", not just the parsed
                            // fields.
                            SharedPreferencesUtils.setParam(LoginActivity.this, "userInfo", response);
                            // The id is written only when it is non-zero, so a zero id leaves any
                            // previously stored id in place.
                            if (bean.getData().getId() != 0) {
                                SharedPreferencesUtils.setParam(LoginActivity.this, "id", bean.getData().getId());
                            }

                            // LoginEvent is posted before finish() so that subscribers hear about
                            // the login even though this screen closes.
                            EventBus.getDefault().post(new LoginEvent());
                            finish();
                        }
                    }
                });
    }
}
