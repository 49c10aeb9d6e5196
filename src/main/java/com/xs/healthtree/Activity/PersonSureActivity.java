/*
 * Confirms the user's phone before the pay password page. onCreate loads a captcha image from the
 * Verify/index address built with the stored user id and token, and a tap on the image reloads it.
 * tvCode asks the server to send an SMS code once the picture code is filled in. tvSend then
 * submits phone, SMS code and picture code to Verify/verify. A status "1" reply opens
 * PassWordActivity and closes this screen.
 */
package com.xs.healthtree.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.CountDownTimerUtils;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.SystemUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class PersonSureActivity extends BaseActivity {

    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvRightText)
    TextView tvRightText;
    @BindView(R.id.ivRightIcon)
    ImageView ivRightIcon;
    @BindView(R.id.etPic)
    EditText etPic;
    @BindView(R.id.ivCode)
    ImageView ivCode;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.etMessage)
    EditText etMessage;
    @BindView(R.id.tvSend)
    TextView tvSend;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_sure);
        ButterKnife.bind(this);
        tvNormalTitle.setText("支付密码");

        // Both image loads use this one URL. NO_CACHE skips Picasso's memory-cache lookup, so each
        // load fetches again instead of reusing the bitmap from the last load.
        imageUrl = "https://app-api.example/api/Verify/index?user_id=" + SharedPreferencesUtils.getParam(this, "id", "") + "&token=" + SharedPreferencesUtils.getParam(this, "token", "");
        Picasso.get().load(imageUrl).memoryPolicy(MemoryPolicy.NO_CACHE).into(ivCode);
        // Tapping the captcha reloads it from the same URL.
        ivCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Picasso.get().load(imageUrl).memoryPolicy(MemoryPolicy.NO_CACHE).into(ivCode);
            }
        });
        tvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
    }

    /**
     * Set in onCreate and reused by the reload listener.
     */
    private String imageUrl;

    /**
     * Requests an SMS code for the typed phone number. Only the picture code is required here, and
     * the phone is sent as typed, even when empty. The server's message is toasted on every reply,
     * and status "1" starts a countdown on tvCode.
     */
    private void getCode() {
        if (etPic.getText().toString().equals("")) {
            DialogUtil.showToast(this, "请输入图片验证码");
            return;
        }
        DialogUtil.showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        // Seconds since the epoch; for example, 1234567 ms becomes "1234".
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("mobile", etPhone.getText().toString());
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        params.put("verify", etPic.getText().toString());
        OkHttpUtils
                .post()
                .url("https://app-api.example/api/index/getcode")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(PersonSureActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        DialogUtil.dismissLoading();
                        Logger.json(response);
                        GetCodeBean bean = new Gson().fromJson(response, GetCodeBean.class);
                        DialogUtil.showToast(PersonSureActivity.this, bean.getMsg());
                        if (bean.getStatus().equals("1")) {
                            // The countdown is given tvCode, a 60000 ms span and 1000 ms steps,
                            // which makes 60 ticks. Each successful request creates a new one.
                            CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(tvCode, 60000, 1000);
                            mCountDownTimerUtils.start();
                        } else {
                            DialogUtil.showToast(PersonSureActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Submits phone, SMS code and picture code with the signature, timestamp, id and token. The
     * only caller is tvSend, and only once all three fields are non-empty. On status "1" the pay
     * password screen opens and this one finishes, so pressing back does not return here.
     */
    private void verify() {
        DialogUtil.showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        params.put("mobile", etPhone.getText().toString());
        params.put("code", etMessage.getText().toString());
        params.put("verify", etPic.getText().toString());
        OkHttpUtils
                .post()
                .url("https://app-api.example/api/Verify/verify")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(PersonSureActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        DialogUtil.dismissLoading();
                        Logger.json(response);
                        GetCodeBean bean = new Gson().fromJson(response, GetCodeBean.class);
                        DialogUtil.showToast(PersonSureActivity.this, bean.getMsg());
                        if (bean.getStatus().equals("1")) {
                            startActivity(new Intent(PersonSureActivity.this, PassWordActivity.class));
                            finish();
                        } else {
                            DialogUtil.showToast(PersonSureActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    @OnClick({R.id.ivBack, R.id.tvSend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvSend:
                // All three inputs must be non-empty. Nothing is trimmed, so a field holding only
                // spaces counts as filled.
                if (!etMessage.getText().toString().equals("") && !etPhone.getText().toString().equals("") && !etPic.getText().toString().equals("")) {
                    verify();
                } else {
                    DialogUtil.showToast(PersonSureActivity.this, "请输入完整信息");
                }
                break;
        }
    }
}
