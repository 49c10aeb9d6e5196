/*
 * First step of a payment-password flow: the user types a phone number, an image captcha and an
 * SMS code. tvGetCode checks the number and requests an SMS code from the index/getcode endpoint,
 * starting a countdown on tvGetCode once the server answers with status "1". btNext only checks
 * that the three fields are filled and sends no request.
 */
package com.xs.healthtree.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.CommonBean;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.CountDownTimerUtils;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SystemUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class PayPasswordAuthenticationActivity extends BaseActivity {

    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvGetCode)
    TextView tvGetCode;
    @BindView(R.id.etCaptcha)
    EditText etCaptcha;
    @BindView(R.id.etNoteCaptcha)
    EditText etNoteCaptcha;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_password_authentication);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        tvNormalTitle.setText("支付密码");
    }

    @OnClick({R.id.ivBack, R.id.tvGetCode, R.id.btNext})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvGetCode:
                // Only the length is checked, so any 11 characters pass and digits are not
                // enforced here.
                if (etPhone.getText().toString().length() != 11) {
                    DialogUtil.showToast(this, "手机号码格式不正确");
                } else {
                    getCode();
                }
                break;
            case R.id.btNext:
                // Fields are checked in the order captcha, phone, SMS code, and only the first
                // empty one is reported; the phone is only checked for emptiness here, not for the
                // 11-character rule. When all three are filled the click shows a toast and nothing
                // else.
                String captcha = etCaptcha.getText().toString();
                String phone = etPhone.getText().toString();
                String noteCaptcha = etNoteCaptcha.getText().toString();
                if (TextUtils.isEmpty(captcha)) {
                    DialogUtil.showToast(this, "请输入图片的验证码");
                } else if (TextUtils.isEmpty(phone)) {
                    DialogUtil.showToast(this, "请输入手机号码");
                } else if (TextUtils.isEmpty(noteCaptcha)) {
                    DialogUtil.showToast(this, "请输入短信验证码");
                } else {
                    DialogUtil.showToast(this, "下一步");
                }

                break;
        }

    }

    private void getCode() {
        DialogUtil.showLoading(this);
        Map<String, String> params = new HashMap<>();
        // Only sign, a timestamp in seconds and the mobile number are sent; no user_id or token
        // goes with this request.
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("mobile", etPhone.getText().toString());

        OkHttpUtils.post()
                .url("https://app-server.example/api/index/getcode")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(PayPasswordAuthenticationActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        DialogUtil.dismissLoading();
                        Logger.json(response);
                        CommonBean bean = new Gson().fromJson(response, CommonBean.class);
                        // The server message is shown whatever the status, so both success and
                        // failure text reach the user.
                        DialogUtil.showToast(PayPasswordAuthenticationActivity.this, bean.getMsg());

                        if (bean.getStatus().equals("1")) {
                            // The countdown runs for 60000 ms in 1000 ms steps on tvGetCode; it
                            // starts only after a status "1" reply, so a failed send starts no
                            // countdown.
                            CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(tvGetCode, 60000, 1000);
                            mCountDownTimerUtils.start();
                        }
                    }
                });
    }
}
