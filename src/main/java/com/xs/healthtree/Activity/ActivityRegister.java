/*
 * Runs a phone-number sign-up screen. It checks the form, gets an SMS code through one of two
 * checks, can fetch an invite code from the server, and posts the registration along with device
 * identifiers and any saved guest video-watching record. A code request starts in getTxVerify.
 * That call either opens the captcha popup, whose result comes back through onActivityResult into
 * getCodeByTx, or, on status 6, sets verifyWay to 2 so that later taps go through getCode to the
 * endpoint picked by getImgCode. Both successful code paths start a countdown held by the
 * application, and the callback installed in onResume shows its ticks here.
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
import com.xs.healthtree.Bean.VideoRecordUnLogin;
import com.xs.healthtree.Event.LoginEvent;
import com.xs.healthtree.Event.NewPeopleDialogEvent;
import com.xs.healthtree.R;
import com.xs.healthtree.SharedPreferencedKey;
import com.xs.healthtree.Utils.CommonFunction;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.NetTypeUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.StatusBarUtil;
import com.xs.healthtree.Utils.SystemUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * The view fields below are bound by ButterKnife in onCreate, so they are null until bind runs.
 */
public class ActivityRegister extends BaseActivity {


    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;

    @BindView(R.id.etPhone)
    EditText etPhone;

    @BindView(R.id.etPwd)
    EditText etPwd;

    @BindView(R.id.etPwd2)
    EditText etPwd2;

    @BindView(R.id.etInvite)
    EditText etInvite;

    @BindView(R.id.etCode)
    EditText etCode;

    @BindView(R.id.etImgCode)
    EditText etImgCode;

    @BindView(R.id.llImgCode)
    LinearLayout llImgCode;

    @BindView(R.id.ivImgCode)
    ImageView ivImgCode;

    @BindView(R.id.tvAgreement)
    TextView tvAgreement;

    @BindView(R.id.tvCode)
    TextView tvCode;

    /**
     * Endpoint that getCode posts to. It stays null until a getImgCode response assigns one of two
     * URLs, depending on whether the server returned an image code.
     */
    private String shotMsgCodeUrl;


    /**
     * Set only by a successful getInvateCode and never cleared here. register sends it as
     * is_invite_num "1" or "0".
     */
    private boolean isGetInvateCodeFromUrl;//邀请码是否由接口获取



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onEvent(LoginEvent) receives logins
        // posted anywhere while this screen exists.
        EventBus.getDefault().register(this);

        // From Lollipop on, the content is laid out under a transparent status bar. Older releases
        // go through StatusBarUtil instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);

        } else {
            StatusBarUtil.setTransparentForImageViewInFragment(this, null);
            StatusBarUtil.setLightMode(this);
        }
    }

    @OnClick({R.id.tvAgreement, R.id.ivBack, R.id.tvCode, R.id.tvInvateCode,R.id.tvRegister})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvAgreement:
                Intent intent = new Intent();
                intent.setClass(this, WebViewActivity.class);
                intent.putExtra("url", "https://api-host.example/index/Register/agreement");
                intent.putExtra("title", "广多多用户服务协议");
                startActivity(intent);
                break;

            case R.id.ivBack:
                back();
                break;
            case R.id.tvCode:
                // Only a non-empty phone is needed here. verifyWay picks the check: 1 starts the
                // server-approved captcha flow, and 2 asks for the SMS directly along with the
                // typed image code.
                if (!TextUtils.isEmpty(etPhone.getText()) && !"".equals(etPhone.getText().toString())) {
                    if (verifyWay == 1){
                        getTxVerify();
                    }else if (verifyWay == 2){
                        getCode();
                    }

                } else {
                    DialogUtil.showToast(this, "请输入您的手机号");
                }
                break;
            case R.id.tvInvateCode:
                getInvateCode();
                break;
            case R.id.tvRegister:
                // Checks run in order and stop at the first failure with its own toast: phone,
                // password, password length, confirmation present, confirmation equal, invite code
                // present. register is called only when all of them pass.
                if (!TextUtils.isEmpty(etPhone.getText()) && !"".equals(etPhone.getText().toString())) {
                    if (!TextUtils.isEmpty(etPwd.getText()) && !"".equals(etPwd.getText().toString())) {
                        // Length is measured after trim, so " abc12 " counts as 5 and is refused.
                        // register still sends the untrimmed text.
                        if (etPwd.getText().toString().trim().length() < 6){
                            DialogUtil.showToast(this, "密码长度需6-12位");
                        }else {
                            if (!TextUtils.isEmpty(etPwd2.getText()) && !"".equals(etPwd2.getText().toString())) {
                                if (etPwd2.getText().toString().equals(etPwd.getText().toString())) {
                                        // An invite code is required. The tvInvateCode button can
                                        // fill it from the server through getInvateCode.
                                        if (!TextUtils.isEmpty(etInvite.getText()) && !"".equals(etInvite.getText().toString())) {
                                            register();
                                        } else {
                                            DialogUtil.showToast(this, "请再次输入您的邀请码");
                                        }

                                } else {
                                    DialogUtil.showToast(this, "两次输入密码不一致，请重新输入");
                                }

                            } else {
                                DialogUtil.showToast(this, "请再次输入您的密码");
                            }
                        }


                    } else {
                        DialogUtil.showToast(this, "请输入您的密码");
                    }
                } else {
                    DialogUtil.showToast(this, "请输入您的手机号");
                }
                break;
        }
    }

    /**
     * Requests the SMS code on the image-code path. A status of "1", compared as a string,
     * disables the button and starts the shared countdown. The server message is toasted whether
     * or not the request succeeds.
     */
    private void getCode() {
        DialogUtil.showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        // Left empty when nothing was typed, which is the case when getImgCode hid the image-code
        // row.
        params.put("verify", TextUtils.isEmpty(etImgCode.getText()) ? "" : etImgCode.getText().toString());
        params.put("mobile", etPhone.getText().toString());

        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(shotMsgCodeUrl);
        postFormBuilder.params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                DialogUtil.dismissLoading();
                DialogUtil.showToast(ActivityRegister.this, "网络错误,请检查你的网络");
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                DialogUtil.dismissLoading();
                Logger.json(response);
                GetCodeBean bean = new Gson().fromJson(response, GetCodeBean.class);
                DialogUtil.showToast(ActivityRegister.this, bean.getMsg());
                if (bean.getStatus().equals("1")) {
                    tvCode.setClickable(false);
                    BaseApplication.getContext().startCountDown();
                }
            }
        });
    }

    /**
     * Builds the registration form from the fields, device identifiers and the saved guest record,
     * then posts it. On success it stores the session and closes the screen.
     */
    private void register() {
        DialogUtil.showLoading(this);
        String devicetoken = BaseApplication.getRiskTokenStr();
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        params.put("code", TextUtils.isEmpty(etCode.getText()) ? "" : etCode.getText().toString());
        params.put("mobile", etPhone.getText().toString());
        params.put("password", etPwd.getText().toString());
        params.put("confirmpassword", etPwd2.getText().toString());
        params.put("invite", etInvite.getText().toString());
        params.put("device_number", SystemUtil.getAndroidDriveUUID());
        // An absent or empty risk token is sent as an empty value, so the key is always present.
        if (devicetoken != null && !"".equals(devicetoken)){
            params.put("devicetoken", devicetoken);
        }else {
            params.put("devicetoken", "");
        }
        // Reports whether the invite code came from getInvateCode ("1") or was typed ("0").
        params.put("is_invite_num",isGetInvateCodeFromUrl ? "1" : "0" );

        // The guest video record is a JSON string saved before login. An empty string adds neither
        // is_video nor beans_info.
        String gsonStr = (String) SharedPreferencesUtils.getParam(this, SharedPreferencedKey.sp_unlogin_video_record, "");

        if (gsonStr != null) {
            try {
                if (!"".equals(gsonStr)) {
                    VideoRecordUnLogin recordBean = new Gson().fromJson(gsonStr, VideoRecordUnLogin.class);
                    boolean isHadWatch = false;

                    // If either list, ert or video, has entries, the user counts as having
                    // watched, and is_video becomes "2"; otherwise it is "0".
                    if (recordBean.getErt() != null && recordBean.getErt().size() > 0) {
                        isHadWatch = true;
                    }

                    if (recordBean.getVideo() != null && recordBean.getVideo().size() > 0) {
                        isHadWatch = true;
                    }

                    params.put("is_video", isHadWatch ? "2" : "0");
                    // The raw stored JSON is forwarded unchanged. If parsing throws, the catch
                    // below drops both keys and registration still proceeds.
                    params.put("beans_info", gsonStr);
                }

            } catch (Exception e) {

            }
        }

        String android_uuid = SystemUtil.getAndroidDriveUUID();
        String android_id = SystemUtil.getAndroidID();
        String mac = SystemUtil.getMacAddress(this);

        String imei = "";

        // A SIM count of 0 still runs one pass, for slot 0.
        int simCount = SystemUtil.getSimCardInterfaceCount(this);

        for (int i = 0; i < (simCount == 0 ? 1 : simCount); i++) {
            try {
                // Slot values are joined with commas. With two slots returning A and B, pass 0
                // gives "A," and pass 1 gives "A,B" with no trailing comma, because i equals
                // simCount - 1.
                imei += SystemUtil.getIMEI(this, i);
                if (!"".equals(imei)) {
                    if (i == simCount - 1) {
                        imei += "";
                    } else {
                        imei += ",";
                    }
                }
            } catch (Exception e) {

                // If a slot read throws, slot 0 is appended once more as a fallback, and the loop
                // stops.
                try {
                    imei += SystemUtil.getIMEI(this, 0);
                } catch (Exception e1) {

                }
                break;
            }
        }

        String ip = NetTypeUtil.getIPAddress(this);

        // sign, timestamp and is_app are put again, so these values replace the ones set at the
        // top. This timestamp comes from Date in milliseconds, unlike the seconds value used
        // earlier.
        params.put("sign",SystemUtil.getSign());
        params.put("timestamp",(new Date().getTime())+"");
        params.put("is_app",CommonFunction.getBasePostStr() );
        params.put("android_type",AppConfig.android_type+"");
        params.put("imei",imei );
        params.put("androidid", android_id == null ? "" : android_id);
        params.put("uuid",android_uuid );
        params.put("mac",mac );
        params.put("ip",ip );

        PostFormBuilder postFormBuilder = OkHttpUtils.post().url("https://api-host.example/api/index/register");
        postFormBuilder.params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                DialogUtil.showToast(ActivityRegister.this, "网络错误,请检查你的网络");
                DialogUtil.dismissLoading();
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                DialogUtil.dismissLoading();
                PhoneLoginBean bean = new Gson().fromJson(response, PhoneLoginBean.class);
                // Status 1 means the account was created. The login data is then saved under the
                // keys phone, id and token before any listener reacts.
                if (bean.getStatus() == 1) {
                    MobclickAgent.onEvent(ActivityRegister.this, "denglu_btn_shoujihao_denglu");

                    SharedPreferencesUtils.setParam(ActivityRegister.this, "phone", etPhone.getText().toString());
                    SharedPreferencesUtils.setParam(ActivityRegister.this, "id", String.valueOf(bean.getData().getId()));
                    SharedPreferencesUtils.setParam(ActivityRegister.this, "token", bean.getData().getToken());
                    // EventBus delivers on the posting thread by default, so this activity's own
                    // onEvent runs right away and calls back().
                    EventBus.getDefault().post(new LoginEvent());
                    // The push alias and the server-side alias are tied to the new user id. Guest
                    // video records are cleared because they were just sent as beans_info.
                    JPushInterface.setAlias(ActivityRegister.this, 0, String.valueOf(bean.getData().getId()));
                    CommonFunction.updateAlias(ActivityRegister.this);
                    CommonFunction.sendUserInfo(ActivityRegister.this);
                    CommonFunction.clearUnloginVideoRecords(ActivityRegister.this);
                    // A get_red of "1" asks another screen to show the new-user dialog.
                    if (bean.getData().getGet_red()!=null& "1".equals(bean.getData().getGet_red())){
                        EventBus.getDefault().post(new NewPeopleDialogEvent());
                    }
                    // Result code 1 tells the caller that registration succeeded.
                    setResult(1);
                    finish();

                }
                // The server message is toasted for both success and failure.
                DialogUtil.showToast(ActivityRegister.this, bean.getMsg());
            }
        });
    }

    /**
     * Asks the server for an invite code. On status 1 it fills the invite field and marks it as
     * server-supplied; otherwise it shows the server message.
     */
    private void getInvateCode() {
        DialogUtil.showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());


        PostFormBuilder postFormBuilder = OkHttpUtils.post().url("https://api-host.example/api/Usersinvite/index");
        postFormBuilder.params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                EmptyStrDataBean bean = new Gson().fromJson(response, EmptyStrDataBean.class);
                if (bean.getStatus() == 1) {
                    isGetInvateCodeFromUrl = true ;
                    etInvite.setText(bean.getData());
                } else {
                    DialogUtil.showToast(ActivityRegister.this, bean.getMsg());
                }
            }
        });
    }

    /**
     * Fires for any LoginEvent, including the one register posts, and leaves the screen through
     * back().
     */
    @Subscribe
    public void onEvent(LoginEvent event) {
        back();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches the captcha popup started in getTxVerify. Only RESULT_OK with
        // non-null data is handled.
        switch (requestCode) {
            case 1:
                if (data == null) {
                    return;
                }
                switch (resultCode) {
                    case RESULT_OK:
                        //从data中取得TCaptchaPopupActivity返回的结果
                        try {
                            // retJson carries ret. A ret of 0 supplies ticket and randstr for
                            // getCodeByTx, -1001 carries an info message, and other values are
                            // ignored. A missing or malformed JSON lands in the catch and shows a
                            // long toast.
                            JSONObject jsonObject = new JSONObject(data.getStringExtra("retJson"));
                            int ret = jsonObject.getInt("ret");
                            if (ret == 0) {
                                //获取ticket和randstr
                                String ticket = jsonObject.getString("ticket");
                                String randstr = jsonObject.getString("randstr");
                                getCodeByTx(ticket,randstr);
                            } else if (ret == -1001) {
                                DialogUtil.showToast(this,jsonObject.getString("info"));
                            }

                        } catch (Exception e) {
                            Toast.makeText(this, "未验证成功", Toast.LENGTH_LONG).show();
                        }
                        break;
                }
                break;
        }

    }

    /**
     * Sends the captcha ticket and randstr with the phone to get the SMS code. On success it
     * disables the button and starts the countdown, just like getCode.
     */
    private void getCodeByTx(String ticket, String randstr) {
        DialogUtil.showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        params.put("ticket", ticket);
        params.put("randstr",randstr);
        // An empty phone is put as a null value instead of an empty string.
        params.put("mobile",(TextUtils.isEmpty(etPhone.getText()) || "".equals(etPhone.getText().toString()))? null : etPhone.getText().toString());


        PostFormBuilder postFormBuilder = OkHttpUtils.post().url("https://api-host.example//api/index/getregisterCaptchasCode");
        postFormBuilder.params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                DialogUtil.dismissLoading();
                DialogUtil.showToast(ActivityRegister.this, "网络错误,请检查你的网络");
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                DialogUtil.dismissLoading();
                Logger.json(response);
                GetCodeBean bean = new Gson().fromJson(response, GetCodeBean.class);
                DialogUtil.showToast(ActivityRegister.this, bean.getMsg());
                if (bean.getStatus().equals("1")) {
                    tvCode.setClickable(false);
                    BaseApplication.getContext().startCountDown();
                } else {
                    DialogUtil.showToast(ActivityRegister.this, bean.getMsg());
                }
            }
        });
    }

    /**
     * Asks whether an image code is needed for this phone. The reply decides shotMsgCodeUrl and
     * whether the image-code row is shown.
     */
    private void getImgCode() {
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        params.put("mobile", etPhone.getText().toString());
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url("https://api-host.example/api/index/verifycode");
        postFormBuilder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request resets verifyWay to 1, so the next tap goes back to the captcha
                // flow.
                verifyWay = 1;
            }

            @Override
            public void onResponse(String response, int id) {
                // An empty reply means no image code: the row is hidden, and getCode will use the
                // entry-code endpoint.
                if (response == null || ("").equals(response)) {
                    llImgCode.setVisibility(View.GONE);
                    shotMsgCodeUrl = "https://api-host.example//api/index/registerentryCode";
                } else {
                    llImgCode.setVisibility(View.VISIBLE);
                    // The image is fetched separately with the phone, sign and current seconds in
                    // the query. NO_CACHE stops Picasso from showing an old image from memory.
                    String imageUrl = "https://api-host.example/api/index/verifycode?mobile=" + etPhone.getText().toString() +
                            "&sign=" + SystemUtil.getSign() + "&timestamp=" + String.valueOf(System.currentTimeMillis() / 1000);
                    Picasso.get().load(imageUrl).memoryPolicy(MemoryPolicy.NO_CACHE).into(ivImgCode);
                    // Tapping the image repeats the whole check, which reloads the picture and may
                    // change shotMsgCodeUrl.
                    ivImgCode.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getImgCode();
                        }
                    });
                    shotMsgCodeUrl = "https://api-host.example//api/index/getregisterVerifyCode";
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The countdown lives in the application and outlives this screen. Setting the callback on
        // every resume reconnects the button to a countdown that is still running.
        BaseApplication.getContext().setCallBack(new BaseApplication.IVerifyCountDown() {
            @Override
            public void countingDown(final int count) {
                // The ticks may arrive off the main thread, so view updates are posted to the UI
                // thread. The isFinishing check skips a screen that is closing.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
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
                            tvCode.setText("发送验证码");
                            tvCode.setClickable(true);
                        }
                    }
                });

            }
        });
    }
    /**
     * Which SMS path the code button takes. It starts at 1 (captcha), getTxVerify sets it to 2 on
     * status 6, and a failed getImgCode request sets it back to 1.
     */
    private int verifyWay = 1;
    /**
     * Asks the server which check to use for this phone. Status 1 opens the captcha popup with
     * request code 1, status 6 switches to the image-code path, and any other status toasts the
     * message.
     */
    private void getTxVerify() {
        DialogUtil.showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        params.put("mobile", etPhone.getText().toString());

        PostFormBuilder postFormBuilder = OkHttpUtils.post().url("https://api-host.example//api/index/registercaptchascode");
        postFormBuilder.params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                DialogUtil.dismissLoading();
                DialogUtil.showToast(ActivityRegister.this, "网络错误,请检查你的网络");
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                DialogUtil.dismissLoading();
                EmptyStrDataBean bean = new Gson().fromJson(response, EmptyStrDataBean.class);
                if (bean.getStatus() == 1) {
                    Intent intent = new Intent(ActivityRegister.this, TCaptchaPopupActivity.class);
                    intent.putExtra("appid", AppConfig.TENCENT_VERIFY_APPID);
                    startActivityForResult(intent, 1);
                } else if (bean.getStatus() == 6){
                    // Switching here only prepares the path. The SMS is requested by getCode on
                    // the user's next tap, after getImgCode has set shotMsgCodeUrl.
                    verifyWay = 2;
                    getImgCode();
                }else {
                    DialogUtil.showToast(ActivityRegister.this,bean.getMsg());
                }

            }
        });
    }

}
