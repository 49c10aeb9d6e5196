/*
 * Lets a signed-in user change their password by confirming an SMS code. onCreate fills the phone
 * field from saved preferences or the server and locks it. Tapping the code button checks the
 * number and opens a captcha popup with request code 1. onActivityResult hands the captcha ticket
 * to getCodeByTx, which asks the server to send the SMS and starts a countdown kept in
 * BaseApplication. The countdown survives this screen, and onResume wires its ticks to the button.
 * Submit checks the passwords and code, then posts the change and goes back when the status is 1.
 */
package com.xs.healthtree.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tencent.captchasdk.TCaptchaPopupActivity;
import com.xs.healthtree.AppConfig;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseApplication;
import com.xs.healthtree.Base.BaseBeanCallBack;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.EmptyBean;
import com.xs.healthtree.Bean.GetCodeBean;
import com.xs.healthtree.Bean.GetUserBean;
import com.xs.healthtree.Dialog.DialogCommonNoticeSingle;
import com.xs.healthtree.Net.NetHelper;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.CommonFunction;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.SystemUtil;
import com.xs.healthtree.View.ClearEditText;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class ActivityModifyPassword extends BaseActivity {
    /**
     * The view fields below stay null until ButterKnife.bind in onCreate injects them by id, so no
     * view may be touched before that call.
     */
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.tvRightText)
    TextView tvRightText;
    @BindView(R.id.tvNotice)
    TextView tvNotice;
    @BindView(R.id.edCode)
    ClearEditText edCode;
    @BindView(R.id.tvSubmit)
    TextView tvSubmit;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.edPhone)
    ClearEditText edPhone;
    @BindView(R.id.edPwdNew2)
    ClearEditText edPwdNew2;
    @BindView(R.id.edPwdNew)
    ClearEditText edPwdNew;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        ButterKnife.bind(this);

        //初始化界面展示
        String tel = (String) SharedPreferencesUtils.getParam(this, "phone", "");
        // The stored number is shown at once when present; otherwise the server's user record is
        // the only source for the field.
        if (tel != null && !"".equals(tel)) {
            edPhone.setText(tel);
        } else {
            getUser_2();
        }
        // These four calls make the phone field read-only, so the number sent for the SMS can come
        // only from preferences or the server, never from typing.
        edPhone.setFocusableInTouchMode(false);
        edPhone.setKeyListener(null);
        edPhone.setClickable(false);
        edPhone.setFocusable(false);

        tvNormalTitle.setText("修改密码");
        // This fetch runs on every launch, so a non-empty server mobile overwrites a stored one;
        // with an empty stored number getUser_2 runs twice.
        getUser_2();

        // The countdown lives in the application object and outlives this activity. A screen
        // reopened mid-countdown therefore starts with the button disabled until onResume's
        // callback takes over its text.
        if (BaseApplication.getContext().isVerifyCountDowning()) {
            tvCode.setClickable(false);
            tvCode.setSelected(true);
        }
    }


    @OnClick({R.id.ivBack, R.id.tvSubmit, R.id.tvCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                back();
                break;
            case R.id.tvCode:
                // TextUtils.isEmpty already covers both null and zero-length text.
                if (TextUtils.isEmpty(edPhone.getText()) || "".equals(edPhone.getText().toString())) {
                    DialogUtil.showToast(this, "请输入手机号码");
                    return;
                }
                // Only the character count is checked, so any 11 characters pass and a 10-digit
                // entry is rejected.
                if (edPhone.getText().length() != 11) {
                    DialogUtil.showToast(this, "请输入正确的手机号码");
                    return;
                }
                getVerifyCode();

                break;
            case R.id.tvSubmit:
                if (TextUtils.isEmpty(edPwdNew.getText()) || "".equals(edPwdNew.getText().toString())) {
                    DialogUtil.showToast(this, "请输入新密码");
                    return;
                }
                // The length check uses trimmed text, so "  abc12  " trims to 5 characters and is
                // rejected; only the lower bound is tested here.
                if (edPwdNew.getText().toString().trim().length() < 6) {
                    DialogUtil.showToast(this, "密码长度需6-12位");
                    return;
                }
                if (TextUtils.isEmpty(edPwdNew2.getText()) || "".equals(edPwdNew2.getText().toString())) {
                    DialogUtil.showToast(this, "请再次输入新密码");
                    return;
                }
                // This comparison uses untrimmed text, while commit sends trimmed values, so
                // entries that differ only by surrounding spaces are treated as unequal.
                if (!edPwdNew2.getText().toString().equals(edPwdNew.getText().toString())) {
                    DialogUtil.showToast(this, "两次输入密码不一致，请重新输入");
                    return;
                }
                if (TextUtils.isEmpty(edCode.getText()) || "".equals(edCode.getText().toString())) {
                    DialogUtil.showToast(this, "请输入短信验证码");
                    return;
                }
                commit();
                break;
        }
    }


    /**
     * 获取验证码
     */
    private void getVerifyCode() {
        Intent intent = new Intent(this, TCaptchaPopupActivity.class);
        intent.putExtra("appid", AppConfig.TENCENT_VERIFY_APPID);
        // Request code 1 must match the check in onActivityResult, or the captcha result is
        // dropped.
        startActivityForResult(intent, 1);
    }

    /**
     * Sends the signed change request using the user id and token from preferences. A non-1 status
     * shows the server message in a dialog, but only while the activity is not finishing, so no
     * window is opened on a closing screen.
     */
    private void commit() {
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        // The timestamp is in whole seconds, for example 1700000000123 ms becomes "1700000000".
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        params.put("editpassword", edPwdNew.getText().toString().trim());
        params.put("confirmpassword", edPwdNew2.getText().toString().trim());
        params.put("code", edCode.getText().toString().trim());
        OkHttpUtils.post().url("https://api.service.example/api/levels/editpasswordbyCaptchas").params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);

            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                EmptyBean bean = new Gson().fromJson(response, EmptyBean.class);
                if (bean.getStatus() == 1) {
                    DialogUtil.showToast(ActivityModifyPassword.this, "修改成功");
                    back();
                } else {
                    if (!isFinishing()) {
                        DialogCommonNoticeSingle dialog = new DialogCommonNoticeSingle(ActivityModifyPassword.this);
                        dialog.setMsgTxt(bean.getMsg());
                        dialog.show();
                    }

                }
            }
        });

    }

    /**
     * Called only after a passed captcha. The loading indicator shown here is dismissed in both
     * callbacks.
     */
    private void getCodeByTx(String ticket, String randstr) {
        DialogUtil.showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("is_app", CommonFunction.getBasePostStr());
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        params.put("ticket", ticket);
        params.put("randstr", randstr);
        // An empty phone field sends a null mobile instead of an empty string.
        params.put("mobile", (TextUtils.isEmpty(edPhone.getText()) || "".equals(edPhone.getText().toString()) ? null : edPhone.getText().toString()));

        OkHttpUtils.post().url("https://api.service.example/api/levels/geteditCaptchasCode").params(params).build().execute(new BaseStringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                DialogUtil.dismissLoading();
                DialogUtil.showToast(ActivityModifyPassword.this, "网络错误,请检查你的网络");
                Logger.e(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                DialogUtil.dismissLoading();
                Logger.json(response);
                GetCodeBean bean = new Gson().fromJson(response, GetCodeBean.class);
                DialogUtil.showToast(ActivityModifyPassword.this, bean.getMsg());
                // Status here is compared as the string "1", unlike the numeric status of the
                // other responses. On success the button is disabled and the shared countdown
                // begins; the failure branch toasts the message a second time.
                if (bean.getStatus().equals("1")) {
                    tvCode.setClickable(false);
                    tvCode.setSelected(true);
                    BaseApplication.getContext().startCountDown();
                } else {
                    DialogUtil.showToast(ActivityModifyPassword.this, bean.getMsg());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with non-null data is handled; cancelled or other result codes do
        // nothing.
        if (requestCode == 1 && data != null) {
            switch (resultCode) {
                case RESULT_OK:
                    try {
                        // Any parse failure, such as missing "retJson" or a missing key, lands in
                        // the catch and shows the "not verified" toast.
                        JSONObject jsonObject = new JSONObject(data.getStringExtra("retJson"));
                        int ret = jsonObject.getInt("ret");
                        // A ret of 0 means the captcha passed and carries the ticket and randstr,
                        // and -1001 carries an info message. Any other value is ignored silently.
                        if (ret == 0) {
                            String ticket = jsonObject.getString("ticket");
                            String randstr = jsonObject.getString("randstr");
                            getCodeByTx(ticket, randstr);
                        } else if (ret == -1001) {
                            DialogUtil.showToast(this, jsonObject.getString("info"));
                        }
                    } catch (Exception e) {
                        Toast.makeText(this, "未验证成功", Toast.LENGTH_LONG).show();
                    }
                    break;
            }

        }
    }

    /**
     * Loads the user record with the common base parameters; BaseBeanCallBack parses it into
     * GetUserBean. Only a status of 1 with a non-empty mobile changes the phone field.
     */
    private void getUser_2() {
        DialogUtil.showLoading(this);
        OkHttpUtils.post().url("https://api.service.example/api/Levels/getuser")
                .params(NetHelper.getBaseParamterMap())
                .build().execute(new BaseBeanCallBack(GetUserBean.class) {
            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                DialogUtil.dismissLoading();
            }

            @Override
            public void onBeanResponse(Object gsonBean, int id) {
                super.onBeanResponse(gsonBean, id);
                GetUserBean bean = (GetUserBean) gsonBean;
                if (bean.getStatus() == 1) {
                    String mobile = bean.getData().getMobile();
                    if (mobile != null && !"".equals(mobile)) {
                        edPhone.setText(mobile);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The callback is set again on each resume so that the application-wide countdown drives
        // this instance's button. Each update is posted to the UI thread and skipped once the
        // activity is finishing.
        BaseApplication.getContext().setCallBack(new BaseApplication.IVerifyCountDown() {
            @Override
            public void countingDown(final int count) {
                ActivityModifyPassword.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            // The button shows the seconds left, for example a count of 45 gives
                            // "45s后重新获取", and stays disabled.
                            tvCode.setText(count + "s后重新获取");
                            tvCode.setClickable(false);
                            tvCode.setSelected(true);
                        }
                    }
                });

            }

            @Override
            public void countDownFinish() {
                ActivityModifyPassword.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            // When the countdown ends, the button gets its original label back and
                            // can be tapped again.
                            tvCode.setText("发送验证码");
                            tvCode.setClickable(true);
                            tvCode.setSelected(false);
                        }
                    }
                });
            }
        });
    }
}
