/*
 * Runs a real-name verification screen: it checks a picture captcha and an SMS code, then submits
 * the user's real name and account. onCreate binds the views and calls load, which shows the
 * masked bound phone or sends the user to BindPhoneActivity, and loads the captcha image. Tapping
 * tvCode runs getCode, which requests an SMS and starts a countdown. Tapping tvLogin checks that
 * the fields are filled and runs verify; only when verify gets status "1" does it chain into
 * UserReal, which submits the name and account, posts RefreshMineEvent and closes the screen.
 */
package com.xs.healthtree.Activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.xs.healthtree.Bean.CommonBean;
import com.xs.healthtree.Bean.GetCodeBean;
import com.xs.healthtree.Event.RefreshMineEvent;
import com.xs.healthtree.R;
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

public class TrueNameActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.ivRightIcon)
    ImageView ivRightIcon;
    @BindView(R.id.tvRightText)
    TextView tvRightText;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.etPic)
    EditText etPic;
    @BindView(R.id.ivCode)
    ImageView ivCode;
    @BindView(R.id.etCode)
    EditText etCode;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.etTrueName)
    EditText etTrueName;
    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    /**
     * Read from shared preferences in load and checked again by getCode; it changes only when load
     * runs again, such as after a bind result.
     */
    private String phone;
    /**
     * Built in load with the stored user id and token as query parameters, and reused by the
     * tap-to-refresh listener on ivCode.
     */
    private String imageUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_true_name);
        ButterKnife.bind(this);
        tvNormalTitle.setText("白果交易认证");
        load();
    }

    /**
     * Treats a phone shorter than 11 characters as unbound; the same test in getCode blocks SMS
     * requests until a phone is bound.
     */
    private void load() {
        phone = SharedPreferencesUtils.getParam(this, "phone", "").toString();
        // When unbound, this opens BindPhoneActivity straight away and also makes tvPhone a link
        // that opens it again; both use request code 100, so onActivityResult can reload.
        if (phone == null || "".equals(phone) || phone.length() < 11) {
            startActivityForResult(new Intent(this, BindPhoneActivity.class), 100);
            tvPhone.setText("去绑定手机");
            tvPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivityForResult(new Intent(TrueNameActivity.this, BindPhoneActivity.class), 100);
                }
            });
        } else {
            // Masks the middle digits, e.g. "13812345678" gives "138" + "****" + "5678". The
            // length check above keeps substring(7) in range. The listener is cleared so a bind
            // link set by an earlier load does not stay active after the phone is bound.
            tvPhone.setText("当前绑定手机号：" + phone.substring(0, 3) + "****" + phone.substring(7, phone.length()));
            tvPhone.setOnClickListener(null);
        }
        //设置接口的访问路径
        imageUrl = "https://app-server.example/api/Verify/index?user_id=" + SharedPreferencesUtils.getParam(this, "id", "").toString() + "&token=" + SharedPreferencesUtils.getParam(this, "token", "").toString();
        // 设置缓存策略为无缓存
        Picasso.get().load(imageUrl).memoryPolicy(MemoryPolicy.NO_CACHE).into(ivCode);
        // The captcha uses MemoryPolicy.NO_CACHE, so Picasso skips its memory cache and fetches
        // the same URL again, which gives a new image on each tap.
        ivCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 设置缓存策略为无缓存
                Picasso.get().load(imageUrl).memoryPolicy(MemoryPolicy.NO_CACHE).into(ivCode);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Only request 100 with result code 1 reruns load; that re-reads the phone and also reloads
     * the captcha image. Other results leave the screen as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 1) {
            load();
        }
    }

    @OnClick({R.id.ivBack, R.id.tvLogin, R.id.tvCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvCode://获取短信验证码
                getCode();
                break;
            case R.id.tvLogin:
                // Each field is compared only with "", so whitespace-only input passes. Nothing
                // here checks that an SMS code was actually requested before verify runs.
                if (etTrueName.getText().toString().equals("")
                        || etAccount.getText().toString().equals("")
                        || etPic.getText().toString().equals("")
                        || etCode.getText().toString().equals("")) {
                    DialogUtil.showToast(this, "请完整填写信息");
                    return;
                }
                verify();
                //实名认证
                break;
        }
    }

    /**
     * Needs the picture captcha text and a bound phone before any request; the captcha text is
     * sent as "verify" so the server can check it before sending the SMS.
     */
    private void getCode() {
        if (etPic.getText().toString().equals("")) {
            DialogUtil.showToast(this, "请输入图片验证码");
            return;
        }
        if (phone == null || "".equals(phone) || phone.length() < 11) {
            DialogUtil.showToast(this, "请完成手机绑定");
            return;
        }
        //需要加载时可设置
        DialogUtil.showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        // The timestamp is in seconds, e.g. 1700000000123 ms becomes "1700000000"; the same form
        // is used in verify and UserReal.
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000L));
        // The mobile is read again from preferences rather than taken from the phone field, though
        // load fills both from the same key.
        params.put("mobile", SharedPreferencesUtils.getParam(this, "phone", "").toString());
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        params.put("verify", etPic.getText().toString());

        OkHttpUtils
                .post()
                .url("https://app-server.example/api/index/getcode")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(TrueNameActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        DialogUtil.dismissLoading();
                        Logger.json(response);
                        // The status is compared as the string "1". The message is shown before
                        // the branch, so on failure the same toast appears twice.
                        GetCodeBean bean = new Gson().fromJson(response, GetCodeBean.class);
                        DialogUtil.showToast(TrueNameActivity.this, bean.getMsg());
                        if (bean.getStatus().equals("1")) {
                            // Counts down 60000 ms in 1000 ms ticks on tvCode; each successful
                            // request creates a new timer.
                            CountDownTimerUtils mCountDownTimerUtils = new CountDownTimerUtils(tvCode, 60000, 1000);
                            mCountDownTimerUtils.start();
                        } else {
                            DialogUtil.showToast(TrueNameActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    //验证
    private void verify() {
        // The loading dialog opened here stays open through UserReal on success; it is dismissed
        // in this method's failure paths or by UserReal's callbacks.
        DialogUtil.showLoading(this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000L));
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        params.put("mobile", SharedPreferencesUtils.getParam(this, "phone", "").toString());
        // Sends the SMS code together with the picture captcha text, so both are checked in one
        // request.
        params.put("code", etCode.getText().toString());
        params.put("verify", etPic.getText().toString());

        OkHttpUtils
                .post()
                .url("https://app-server.example/api/Verify/verify")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(TrueNameActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        Logger.json(response);
                        GetCodeBean bean = new Gson().fromJson(response, GetCodeBean.class);
                        DialogUtil.showToast(TrueNameActivity.this, bean.getMsg());
                        // On success the loading dialog is deliberately left open while UserReal
                        // runs; only the failure branch dismisses it here.
                        if (bean.getStatus().equals("1")) {
                            UserReal();
                        } else {
                            DialogUtil.dismissLoading();
                            DialogUtil.showToast(TrueNameActivity.this, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Sends only the identity fields: the account under "alipay" and the real name under
     * "true_name", plus the sign, timestamp, user id and token. It sends no phone or codes, so it
     * relies on verify having succeeded first.
     */
    private void UserReal() {
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000L));
        params.put("user_id", SharedPreferencesUtils.getParam(this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(this, "token", "").toString());
        params.put("alipay", etAccount.getText().toString());
        params.put("true_name", etTrueName.getText().toString());

        OkHttpUtils
                .post()
                .url("https://app-server.example/api/User/real")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Dismisses the loading dialog that verify opened, since the success
                        // branch of verify left it open.
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(TrueNameActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        DialogUtil.dismissLoading();
                        Logger.json(response);
                        CommonBean bean = new Gson().fromJson(response, CommonBean.class);
                        // On status "1" it shows the message, posts RefreshMineEvent to the
                        // default EventBus, then closes the screen. On any other status only the
                        // message is shown, and the user can edit the fields and retry.
                        if (bean.getStatus().equals("1")) {
                            DialogUtil.showToast(TrueNameActivity.this, bean.getMsg());
                            EventBus.getDefault().post(new RefreshMineEvent());
                            finish();
                        } else {
                            DialogUtil.showToast(TrueNameActivity.this, bean.getMsg());
                        }
                    }
                });
    }
}
