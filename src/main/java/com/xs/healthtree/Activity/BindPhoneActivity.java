/*
 * Lets a signed-in user bind a phone number in three network steps. On create, initImgCode asks
 * the server whether an image code is needed, and its answer sets codeUrl, the address getCode
 * later posts to. getCode checks the phone, sends it with the stored id and token and any typed
 * image code, and starts a 60-second countdown on status "1". bindPhone posts the phone and SMS
 * code, stores the returned user data, sets result 1 and finishes. codeUrl is the only state
 * shared across requests, so getCode relies on initImgCode having answered first.
 */
package com.xs.healthtree.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.GetCodeBean;
import com.xs.healthtree.Bean.LoginBean;
import com.xs.healthtree.Event.NewPeopleDialogEvent;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.CommonFunction;
import com.xs.healthtree.Utils.CountDownTimerUtils;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.SystemUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen for binding a phone number; views are injected by ButterKnife after setContentView, so no
 * field may be used before onCreate binds them.
 */
public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;                           // 返回按钮
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;                     // 标题
    @BindView(R.id.tvRightText)
    TextView tvRightText;                       // 右上角文字
    @BindView(R.id.ivRightIcon)
    ImageView ivRightIcon;                      // 右上角图标
    @BindView(R.id.etPhone)
    EditText etPhone;                           // 手机号
    @BindView(R.id.ivCode)
    ImageView ivCode;                           // 图形验证码
    @BindView(R.id.etImgCode)
    EditText etImgCode;                         // 图形验证码填写框
    @BindView(R.id.tvCode)
    TextView tvCode;                            // 获取验证码按钮
    @BindView(R.id.etCode)
    EditText etCode;                            // 验证码
    @BindView(R.id.cbLogin)
    CheckBox cbLogin;                           // 登录页
    @BindView(R.id.tvAgreement1)
    TextView tvAgreement1;                      // 登录页
    @BindView(R.id.tvAgreement2)
    TextView tvAgreement2;                      // 登录页
    @BindView(R.id.tvLogin)
    TextView tvLogin;                           // 点击登录
    @BindView(R.id.etInvite)
    EditText etInvite;
    @BindView(R.id.rlImgCode)
    RelativeLayout rlImgCode;

    /**
     * Stays null until initImgCode gets a response; then it holds the image-code variant of the
     * SMS request when the response is non-empty, or the other variant when it is empty.
     */
    private String codeUrl;                     // 获取验证码地址

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_bind);
        ButterKnife.bind(this);
        tvNormalTitle.setText("绑定电话");

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Started here so that codeUrl is usually set by the time the user taps the code button.
        initImgCode();
    }

    /**
     * 初始化验证码
     */
    private void initImgCode(){
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        // Timestamp is in whole seconds: 5000 ms gives "5". The same conversion is repeated in
        // every request in this class.
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        OkHttpUtils
                .post()
                .url("https://app.sample-service.example/api/index/verifycode")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    // Nothing happens on failure, so codeUrl keeps its previous value, null on the
                    // first call, and getCode's null check retries the request.
                    @Override
                    public void onError(Call call, Exception e, int i) {

                    }

                    @Override
                    public void onResponse(String response, int i) {
                        super.onResponse(response, i);
                        // Any non-empty body, whatever its content, is taken to mean an image code
                        // is required, and the image row is shown.
                        if(response != null && !"".equals(response)){
                            rlImgCode.setVisibility(View.VISIBLE);
                                    // The image URL carries the stored id and token plus a fresh
                                    // sign and timestamp, so each load asks for a new image.
                                    String imgUrl = "https://app.sample-service.example/api/Verify/index?user_id="+SharedPreferencesUtils.getParam(BindPhoneActivity.this,"id","").toString()+"&token="+SharedPreferencesUtils.getParam(BindPhoneActivity.this,"token","").toString()+"&sign="+SystemUtil.getSign()+"&timestamp=" + String.valueOf(System.currentTimeMillis() / 1000);
                                    // NO_CACHE skips Picasso's memory cache, so a reload shows the
                                    // new image instead of the cached bitmap.
                                    Picasso.get().load(imgUrl).memoryPolicy( MemoryPolicy.NO_CACHE ).into(ivCode);
                            ivCode.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Tapping the image reruns the whole check, which also
                                    // refreshes codeUrl.
                                    initImgCode();
                                }
                            });
                            codeUrl = "https://app.sample-service.example/api/index/getcode";
                        }else{
                            // An empty body picks the variant without an image code; the image
                            // row's visibility is not changed in this branch.
                            codeUrl = "https://app.sample-service.example/api/index/getcodes";
                        }
                    }
                });
    }

    @OnClick({R.id.tvLogin, R.id.tvCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvLogin:
                // Only the length is tested: "1234567890a" passes, while a 9-character number
                // fails before any request.
                if (TextUtils.isEmpty(etPhone.getText()) || etPhone.getText().toString().length() != 11) {
                    DialogUtil.showToast(this, "手机号码格式不正确");
                    return;
                }
                // An empty code stops here, so bindPhone is only reached with both a phone number
                // and a code.
                if (TextUtils.isEmpty(etCode.getText()) || "".equals(etCode.getText().toString())){
                    DialogUtil.showToast(this, "请填写验证码");
                    return;
                }
                bindPhone();
                break;
            case R.id.tvCode:
                getCode();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getCode(){
        if (TextUtils.isEmpty(etPhone.getText()) || etPhone.getText().toString().length() != 11) {
            DialogUtil.showToast(this, "手机号码格式不正确");
            return;
        }
        // A null codeUrl means the image-code check has not answered or has failed; the check is
        // restarted and the user must tap again.
        if (codeUrl == null) {
            DialogUtil.showToast(this, "网络错误,请检查你的网络");
            initImgCode();
            return;
        }
        DialogUtil.showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("mobile", etPhone.getText().toString());
        params.put("user_id", SharedPreferencesUtils.getParam(this,"id","").toString());
        params.put("token", SharedPreferencesUtils.getParam(this,"token","").toString());
        // An empty string is sent when no image code was typed, so the verify key is present in
        // every request.
        params.put("verify",TextUtils.isEmpty(etImgCode.getText())?"":etImgCode.getText().toString());
        OkHttpUtils
                .post()
                .url(codeUrl)
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // The loading dialog opened in this method is closed in both callbacks, so
                        // it never stays up after a reply or an error.
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(BindPhoneActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        super.onResponse(response, i);
                        DialogUtil.dismissLoading();
                        Logger.json(response);
                        GetCodeBean getCodeBean = new Gson().fromJson(response, GetCodeBean.class);
                        // The server's message is shown whether or not the request succeeded.
                        DialogUtil.showToast(BindPhoneActivity.this, getCodeBean.getMsg());
                        // Status is compared as the string "1"; any other value leaves the button
                        // free for another tap.
                        if (getCodeBean.getStatus().equals("1")) {
                            // 60000 ms total with 1000 ms ticks gives 60 updates of tvCode before
                            // it can be used again.
                            CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(tvCode, 60000, 1000);
                            mCountDownTimerUtils.start();
                        }
                    }
                });
    }



    /**
     * 绑定手机号
     */
    private void bindPhone() {
        // The loading dialog is dismissed in both onError and onResponse.
        DialogUtil.showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The phone and code were already checked in onViewClicked, which is the only caller.
        params.put("mobile", etPhone.getText().toString());
        params.put("code", etCode.getText().toString());
        params.put("user_id", SharedPreferencesUtils.getParam(this,"id","").toString());
        params.put("token", SharedPreferencesUtils.getParam(this,"token","").toString());
        Logger.i("登录请求报文",params.toString());
        OkHttpUtils
                .post()
                .url("https://app.sample-service.example/api/index/login")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(BindPhoneActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int i) {
                        super.onResponse(response, i);
                        DialogUtil.dismissLoading();
                        Logger.json(response);
                        // Parsed as a LoginBean, whose status is numeric, unlike the string status
                        // of GetCodeBean.
                        LoginBean onRecommendBean = new Gson().fromJson(response, LoginBean.class);
                        DialogUtil.showToast(BindPhoneActivity.this, onRecommendBean.getMsg());
                        // Only status 1 changes state; any other status just shows the server's
                        // message and keeps the screen open.
                        if (onRecommendBean.getStatus() == 1) {
                            DialogUtil.dismissLoading();
                            SharedPreferencesUtils.setParam(BindPhoneActivity.this, "phone", etPhone.getText().toString());
                            // Only is_sub equal to 3 posts NewPeopleDialogEvent for EventBus
                            // subscribers; other non-zero values and zero post nothing.
                            if (onRecommendBean.getData().getIs_sub()!=0){
                                if (onRecommendBean.getData().getIs_sub() == 3) {
                                    EventBus.getDefault().post(new NewPeopleDialogEvent());
                                }
                            }
                            // The whole raw response is stored as userInfo, not just selected
                            // fields.
                            SharedPreferencesUtils.setParam(BindPhoneActivity.this, "userInfo", response);
                            // A zero id keeps the id already stored, so a reply without an id does
                            // not wipe it.
                            if (onRecommendBean.getData().getId() != 0) {
                                SharedPreferencesUtils.setParam(BindPhoneActivity.this, "id", String.valueOf(onRecommendBean.getData().getId()));
                            }
                            DialogUtil.showToast(BindPhoneActivity.this,"绑定成功！");
                            // Result code 1 tells the calling screen the binding succeeded; it is
                            // set before finish so the caller receives it.
                            setResult(1);
                            finish();
                        }
                    }
                });
    }
}
