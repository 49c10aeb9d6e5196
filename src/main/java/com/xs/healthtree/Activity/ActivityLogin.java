/*
 * Drives a phone-number login screen that signs in with either a password or an SMS code, chosen
 * by the loginWay value passed in the launching intent's bundle. Requesting an SMS code first asks
 * the server which check to run. One path is a captcha popup started for result, whose ticket is
 * then sent to request the code. The other, used when the server answers with status 6, is an
 * image code shown inline, whose response decides where getCode posts. The resend countdown lives
 * in the application object, and this screen only reacts to it through a callback set in onResume.
 * A successful login stores the id and token, posts a LoginEvent and finishes with result 1, and
 * onDestroy saves or clears the remembered phone and password.
 */
package com.xs.healthtree.Activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.vallavan.lib.leto.Leto;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.tencent.captchasdk.TCaptchaPopupActivity;
import com.umeng.analytics.MobclickAgent;
import com.xs.healthtree.AppConfig;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseApplication;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.EmptyStrDataBean;
import com.xs.healthtree.Bean.GetCodeBean;
import com.xs.healthtree.Bean.PhoneLoginBean;
import com.xs.healthtree.Event.ChangeLoginWayEvent;
import com.xs.healthtree.Event.LoginEvent;
import com.xs.healthtree.Event.NewPeopleDialogEvent;
import com.xs.healthtree.IntentKeys;
import com.xs.healthtree.R;
import com.xs.healthtree.SharedPreferencedKey;
import com.xs.healthtree.Utils.CommonFunction;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.StatusBarUtil;
import com.xs.healthtree.Utils.SystemUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class ActivityLogin extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.llPwd)
    LinearLayout llPwd;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.tvChange)
    TextView tvChange;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.llMsgCode)
    LinearLayout llMsgCode;

    /**
     * Selects the login mode: 1 means phone plus password, and any other value means phone plus
     * SMS code. onCreate, judge and login all branch on this same test, so a new mode must be
     * handled in all three.
     */
    private int loginWay = 1;

    @BindView(R.id.tvAgreement)
    TextView tvAgreement;
    @BindView(R.id.llSavePwd)
    LinearLayout llSavePwd;
    @BindView(R.id.etImgCode)
    EditText etImgCode;
    @BindView(R.id.ivImgCode)
    ImageView ivImgCode;
    @BindView(R.id.llImgCode)
    LinearLayout llImgCode;
    /**
     * Target for the SMS request made by getCode. It stays null until getImgCode gets a response,
     * and getCode refuses to send while it is null. A non-empty response from getImgCode selects
     * the image-code endpoint; an empty one selects the plain endpoint.
     */
    private String shotMsgCodeUrl;

    /**
     * Which check precedes an SMS code: 1 runs getTxVerify and the captcha popup, and 2 runs
     * getCode with the image code. It only moves from 1 to 2, when getTxVerify receives status 6,
     * and nothing here sets it back.
     */
    private int verifyWay = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_2);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Remember-password starts selected, so unless the user taps it off, onDestroy writes the
        // typed phone and password back to preferences.
        llSavePwd.setSelected(true);
        // On Lollipop and later the layout is drawn under a transparent status bar; older versions
        // hand the status bar to StatusBarUtil instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            StatusBarUtil.setTransparentForImageViewInFragment(this, null);
            StatusBarUtil.setLightMode(this);
        }
        // The countdown runs in the application object and is not tied to this screen, so a screen
        // opened mid-countdown must start with the send button disabled. The countingDown callback
        // set in onResume then keeps its text current.
        if (BaseApplication.getContext().isVerifyCountDowning())
            tvCode.setClickable(false);
        Bundle b = getIntent().getBundleExtra(IntentKeys.BUNDLE);
        // Without a bundle, or without the key in it, the screen falls back to password login (1).
        if (b != null)
            loginWay = b.getInt(IntentKeys.LOGIN_WAY, 1);
        // Password mode pre-fills the phone and password saved by onDestroy and hides the SMS and
        // image-code rows. SMS mode leaves llImgCode untouched here until getImgCode decides on
        // it.
        if (loginWay == 1) {
            etPhone.setText((String) SharedPreferencesUtils.getParam(ActivityLogin.this, SharedPreferencedKey.sp_save_phone, ""));
            etPwd.setText((String) SharedPreferencesUtils.getParam(ActivityLogin.this, SharedPreferencedKey.sp_save_pwd, ""));
            llSavePwd.setVisibility(View.VISIBLE);
            llPwd.setVisibility(View.VISIBLE);
            llMsgCode.setVisibility(View.GONE);
            llImgCode.setVisibility(View.GONE);
        } else {
            llSavePwd.setVisibility(View.GONE);
            llPwd.setVisibility(View.GONE);
            llMsgCode.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.ivBack, R.id.tvCode, R.id.tvRegister, R.id.tvLogin, R.id.tvChange, R.id.llSavePwd, R.id.tvAgreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                back();
                break;
            case R.id.tvCode:
                // The phone is required before any verification request because every SMS path
                // sends the mobile number to the server.
                if (TextUtils.isEmpty(etPhone.getText()) || "".equals(etPhone.getText().toString()))
                    DialogUtil.showToast(ActivityLogin.this, "请输入您的手机号");
                else {
                    // verifyWay chooses the chain: 1 goes through getTxVerify and, on success, the
                    // captcha popup; 2 posts the image code and phone directly via getCode. Any
                    // other value does nothing.
                    if (verifyWay == 1)
                        getTxVerify();
                    else if (verifyWay == 2) {
                        getCode();
                    }
                }
                break;
            case R.id.tvRegister:
                redirectTo(ActivityRegister.class);
                break;
            case R.id.tvLogin:
                if (judge())
                    login();
                break;
            case R.id.tvChange:
                // The current loginWay is passed under LOGIN_WAY to WXLoginActivity; the
                // ChangeLoginWayEvent subscriber below is what closes this screen afterwards.
                Bundle b = new Bundle();
                b.putInt(IntentKeys.LOGIN_WAY, loginWay);
                redirectTo(WXLoginActivity.class, false, b);
                break;
            case R.id.llSavePwd:
                // The row's selected state is the only record of the remember choice, and it is
                // read once, in onDestroy.
                if (llSavePwd.isSelected())
                    llSavePwd.setSelected(false);
                else llSavePwd.setSelected(true);
                break;
            case R.id.tvAgreement:
                Intent intent = new Intent();
                intent.setClass(this, WebViewActivity.class);
                intent.putExtra("url", "https://service.example/index/Register/agreement");
                intent.putExtra("title","广多多用户服务协议");
                startActivity(intent);
                break;
        }
    }

    /**
     * Requests an SMS code in the image-code flow. The null check covers a tap before getImgCode
     * has answered. On status "1" the send button is disabled and the shared countdown is started,
     * and its callbacks re-enable the button when it ends. Any other status only shows the server
     * message.
     */
    private void getCode() {
        if (shotMsgCodeUrl == null)
            DialogUtil.showToast(this, "获取验证码失败，请稍后再试");
        else {
            DialogUtil.showLoading(ActivityLogin.this);
            Map<String, String> params = new HashMap<>();
            params.put("sign", SystemUtil.getSign());
            // Timestamp in whole seconds: for example 12345678 ms gives 12345.
            params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            params.put("is_app", CommonFunction.getBasePostStr());
            // An empty image code is sent as an empty string rather than left out, so the verify
            // field is always present.
            params.put("verify", TextUtils.isEmpty(etImgCode.getText()) ? "" : etImgCode.getText().toString());
            params.put("mobile", etPhone.getText().toString());
            OkHttpUtils.post()
                    .url(shotMsgCodeUrl)
                    .params(params)
                    .build()
                    .execute(new BaseStringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            DialogUtil.dismissLoading();
                            DialogUtil.showToast(ActivityLogin.this, "网络错误,请检查你的网络");
                            Logger.e(e.getMessage());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            super.onResponse(response, id);
                            DialogUtil.dismissLoading();
                            Logger.json(response);
                            GetCodeBean bean = new Gson().fromJson(response, GetCodeBean.class);
                            DialogUtil.showToast(ActivityLogin.this, bean.getMsg());
                            // Status is compared with the string "1" here, while PhoneLoginBean
                            // and EmptyStrDataBean statuses are compared as ints.
                            if (bean.getStatus().equals("1")) {
                                tvCode.setClickable(false);
                                BaseApplication.getContext().startCountDown();
                            }
                        }
                    });
        }
    }

    /**
     * Any LoginEvent leads to back(), including the one login() posts itself. With EventBus's
     * default posting mode, that call runs synchronously inside post.
     */
    @Subscribe
    public void onEvent(LoginEvent event) {
        back();
    }

    /**
     * Switching the login way from another screen also closes this one through back().
     */
    @Subscribe
    public void onEvent(ChangeLoginWayEvent event) {
        back();
    }

    /**
     * Posts the phone plus either the password or the SMS code, depending on loginWay.
     * device_number and devicetoken go with every attempt, and a null or empty risk token becomes
     * an empty string.
     */
    private void login() {
        String devicetoken = BaseApplication.getRiskTokenStr();
        DialogUtil.showLoading(ActivityLogin.this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        params.put("device_number", SystemUtil.getAndroidDriveUUID());
        params.put("devicetoken", devicetoken == null || "".equals(devicetoken) ? "" : devicetoken);
        params.put("mobile", etPhone.getText().toString());
        String loginUrl;
        // loginWay 1 adds the password; any other value adds the SMS code from etCode, matching
        // the field judge checked.
        if (loginWay == 1) {
            loginUrl = "https://service.example/api/index/loginlogin";
            params.put("password", etPwd.getText().toString());
        } else {
            loginUrl = "https://service.example//api/index/entry";
            params.put("code", etCode.getText().toString());
        }
        OkHttpUtils.post()
                .url(loginUrl)
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(ActivityLogin.this, "网络错误,请检查你的网络");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        DialogUtil.dismissLoading();
                        PhoneLoginBean bean = new Gson().fromJson(response, PhoneLoginBean.class);
                        // Only status 1 counts as success. The server message is shown after this
                        // block in every case, so a failure just shows its message and leaves the
                        // screen open.
                        if (bean.getStatus() == 1) {
                            MobclickAgent.onEvent(ActivityLogin.this, "denglu_btn_shoujihao_denglu");
                            // The phone, id and token are stored under the plain keys "phone",
                            // "id" and "token", separate from the remember-password keys written
                            // in onDestroy.
                            SharedPreferencesUtils.setParam(ActivityLogin.this, "phone", etPhone.getText().toString());
                            SharedPreferencesUtils.setParam(ActivityLogin.this, "id", String.valueOf(bean.getData().getId()));
                            SharedPreferencesUtils.setParam(ActivityLogin.this, "token", bean.getData().getToken());
                            Leto.init(ActivityLogin.this,String.valueOf(bean.getData().getId()), "", "广多多玩家", "");
                            // Posting LoginEvent also reaches this activity's own subscriber, so
                            // back() runs before setResult and finish below.
                            EventBus.getDefault().post(new LoginEvent());
                            JPushInterface.setAlias(ActivityLogin.this, 0, String.valueOf(bean.getData().getId()));
                            CommonFunction.updateAlias(ActivityLogin.this);
                            CommonFunction.sendUserInfo(ActivityLogin.this);
                            CommonFunction.clearUnloginVideoRecords(ActivityLogin.this);
                            // get_red equal to "1" triggers the new-user dialog event; null or any
                            // other value skips it.
                            if (bean.getData().getGet_red() != null && "1".equals(bean.getData().getGet_red())) {
                                EventBus.getDefault().post(new NewPeopleDialogEvent());
                            }
                            // Result code 1 tells a caller that started this screen for result
                            // that login succeeded.
                            setResult(1);
                            finish();
                        }
                        DialogUtil.showToast(ActivityLogin.this, bean.getMsg());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the startActivityForResult call in getTxVerify. A null data
        // intent, other request codes and result codes other than RESULT_OK are ignored.
        if (requestCode == 1 && data != null) {
            switch (resultCode) {
                case TCaptchaPopupActivity.RESULT_OK:
                    try {
                        JSONObject jsonObject = new JSONObject(data.getStringExtra("retJson"));
                        int ret = jsonObject.getInt("ret");
                        // ret 0 carries ticket and randstr, which are forwarded to getCodeByTx to
                        // request the SMS code. ret -1001 shows the returned info text, and other
                        // ret values do nothing.
                        if (ret == 0)//0 验证成功
                        {
                            String ticket = jsonObject.getString("ticket");
                            String randstr = jsonObject.getString("randstr");
                            getCodeByTx(ticket, randstr);
                        } else if (ret == -1001) {
                            String userMessage = jsonObject.getString("info");
                            DialogUtil.showToast(this, userMessage);
                        }
                    } catch (Exception e) {
                        Toast.makeText(this, "未验证成功", Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }
    }

    /**
     * Exchanges a passed captcha's ticket and randstr for an SMS code. On status "1" it disables
     * the send button and starts the shared countdown, the same way getCode does.
     */
    private void getCodeByTx(String ticket, String randstr) {
        DialogUtil.showLoading(ActivityLogin.this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        params.put("ticket", ticket);
        params.put("randstr", randstr);
        // An empty phone would be sent as null, though the click handler already rejects an empty
        // phone before this chain starts.
        params.put("mobile", TextUtils.isEmpty(etPhone.getText()) || "".equals(etPhone.getText().toString()) ? null : etPhone.getText().toString());
        OkHttpUtils.post()
                .url("https://service.example/api/index/newgetCaptchasCode")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(ActivityLogin.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        DialogUtil.dismissLoading();
                        Logger.json(response);
                        GetCodeBean bean = new Gson().fromJson(response, GetCodeBean.class);
                        DialogUtil.showToast(ActivityLogin.this, bean.getMsg());
                        if (bean.getStatus().equals("1")) {
                            tvCode.setClickable(false);
                            BaseApplication.getContext().startCountDown();
                        } else {
                            DialogUtil.showToast(ActivityLogin.this, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Asks whether an image code is needed, and only the presence of a response body decides. A
     * non-empty body shows the image row and points getCode at the image-code endpoint. An empty
     * body hides the row and points getCode at the plain endpoint. Network errors are ignored,
     * leaving shotMsgCodeUrl as it was.
     */
    private void getImgCode() {
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        OkHttpUtils.post()
                .url("https://service.example/api/index/verifycode")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        if (response != null && !"".equals(response)) {
                            llImgCode.setVisibility(View.VISIBLE);
                            // The image is fetched by a separate GET carrying the typed phone, the
                            // sign and a fresh timestamp in seconds.
                            String url = "https://service.example/api/index/verifycode" + "?mobile=" + etPhone.getText().toString() +
                                    "&sign=" + SystemUtil.getSign() + "&timestamp=" + String.valueOf(System.currentTimeMillis() / 1000);
                            Picasso.get()
                                    .load(url)
                                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                                    .into(ivImgCode);
                            // Tapping the image repeats the whole check, which reloads the image
                            // and sets shotMsgCodeUrl again.
                            ivImgCode.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    getImgCode();
                                }
                            });
                            shotMsgCodeUrl = "https://service.example/api/index/getVerifyCode";
                        } else {
                            llImgCode.setVisibility(View.GONE);
                            shotMsgCodeUrl = "https://service.example//api/index/entryCode";
                        }
                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The callback is set on every resume so the shared countdown drives this instance's
        // button. Both callbacks switch to the UI thread and skip updates once the activity is
        // finishing.
        BaseApplication.getContext().setCallBack(new BaseApplication.IVerifyCountDown() {
            @Override
            public void countingDown(int count) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            // Shows the remaining seconds followed by the resend text, and keeps
                            // the button disabled for each tick.
                            tvCode.setText(count + "s后重新获取");
                            tvCode.setClickable(false);
                        }
                    }
                });
            }

            @Override
            public void countDownFinish() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            // When the countdown ends, the button text resets and it becomes
                            // clickable again.
                            tvCode.setText("发送验证码");
                            tvCode.setClickable(true);
                        }
                    }
                });
            }
        });
    }

    /**
     * First step of an SMS code request when verifyWay is 1. Status 1 opens the captcha popup with
     * request code 1, which onActivityResult handles. Status 6 switches verifyWay to 2 and loads
     * the image code, so the next tap goes through getCode. Other statuses show the message.
     */
    private void getTxVerify() {
        DialogUtil.showLoading(ActivityLogin.this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        params.put("mobile", etPhone.getText().toString());
        OkHttpUtils.post()
                .url("https://service.example/api/index/captchascode")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(ActivityLogin.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        DialogUtil.dismissLoading();
                        EmptyStrDataBean bean = new Gson().fromJson(response, EmptyStrDataBean.class);
                        if (bean.getStatus() == 1) {
                            Intent intent = new Intent(ActivityLogin.this, TCaptchaPopupActivity.class);
                            intent.putExtra("appid", AppConfig.TENCENT_VERIFY_APPID);
                            startActivityForResult(intent, 1);
                        } else if (bean.getStatus() == 6) {
                            // fall back to the image code and SMS code flow
                            verifyWay = 2;
                            getImgCode();
                        } else {
                            DialogUtil.showToast(ActivityLogin.this, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Checks presence only, not format: the phone first, then the password in mode 1 or the SMS
     * code otherwise. It shows a toast and returns false at the first empty field.
     */
    private boolean judge() {
        if (TextUtils.isEmpty(etPhone.getText()) || "".equals(etPhone.getText().toString())) {
            DialogUtil.showToast(this, "请输入您的手机号");
            return false;
        } else {
            if (loginWay == 1) {
                if (TextUtils.isEmpty(etPwd.getText()) || "".equals(etPwd.getText().toString())) {
                    DialogUtil.showToast(this, "请输入您的密码");
                    return false;
                }
            } else {
                if (TextUtils.isEmpty(etCode.getText()) || "".equals(etCode.getText().toString())) {
                    DialogUtil.showToast(this, "请输入短信验证码");
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // Saving happens on destroy, not on login, so whatever is in the fields when the screen
        // closes pre-fills the next password-mode launch. When the row is deselected, both keys
        // are reset to empty strings.
        if (llSavePwd.isSelected()) {
            SharedPreferencesUtils.setParam(ActivityLogin.this, SharedPreferencedKey.sp_save_pwd, etPwd.getText().toString());
            SharedPreferencesUtils.setParam(ActivityLogin.this, SharedPreferencedKey.sp_save_phone, etPhone.getText().toString());
        } else {
            SharedPreferencesUtils.setParam(ActivityLogin.this, SharedPreferencedKey.sp_save_pwd, "");
            SharedPreferencesUtils.setParam(ActivityLogin.this, SharedPreferencedKey.sp_save_phone, "");
        }
        // Unregistering pairs with the register call in onCreate; without it, EventBus would keep
        // delivering events to this destroyed instance.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
