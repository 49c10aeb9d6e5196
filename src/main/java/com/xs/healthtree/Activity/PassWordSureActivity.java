/*
 * Second step of setting a payment password: the user re-enters the digits on a custom on-screen
 * keyboard, and the result is compared with the value passed in through the "password" intent
 * extra. onCreate reads that extra, gives the key labels to the Keyboard and routes key presses
 * into the PayEditText. When the PayEditText reports the input finished, a match sends the
 * password to the transactionpassword endpoint and a mismatch only shows a toast. The screen
 * closes itself when the server answers with status "1".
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
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Base.BaseStringCallback;
import com.xs.healthtree.Bean.CommonBean;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.SharedPreferencesUtils;
import com.xs.healthtree.Utils.SystemUtil;
import com.xs.healthtree.View.Keyboard;
import com.xs.healthtree.View.PayEditText;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class PassWordSureActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRightIcon)
    ImageView ivRightIcon;
    @BindView(R.id.tvRightText)
    TextView tvRightText;
    @BindView(R.id.tvContext)
    TextView tvContext;
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.KeyboardView_pay)
    Keyboard KeyboardViewPay;
    @BindView(R.id.PayEditText_pay)
    PayEditText PayEditTextPay;
    /**
     * Key labels in keyboard order; each entry's index is the position later passed to onKeyClick,
     * so "<<" sits at position 9 and "0" at position 10.
     */
    private static final String[] KEY = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "<<", "0"};
    /**
     * Holds the value from the "password" extra; it is compared by equals against the re-entered
     * digits, so it must be set before any input finishes.
     */
    private String passwordString = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);
        ButterKnife.bind(this);
        passwordString = getIntent().getStringExtra("password");
        setSubView();
        initEvent();
        tvNormalTitle.setText("支付密码");
        tvContext.setText("确认支付密码");
        tvTitle.setText("与设置的6位数字支付密码相同");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void setSubView() {
        KeyboardViewPay.setKeyboardKeys(KEY);
    }

    /**
     * Posts the confirmed password with the common sign, timestamp, user_id and token fields;
     * user_id and token come from SharedPreferences with "" as the default when absent.
     */
    private void transactionpassword(String password) {
        DialogUtil.showLoading(PassWordSureActivity.this);
        Map<String, String> params = new HashMap<>();
        params.put("sign", SystemUtil.getSign());
        // The timestamp is in whole seconds, so 12345678 ms becomes "12345".
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        params.put("user_id", SharedPreferencesUtils.getParam(PassWordSureActivity.this, "id", "").toString());
        params.put("token", SharedPreferencesUtils.getParam(PassWordSureActivity.this, "token", "").toString());
        params.put("password", password);
        // Both fields carry the same value, because onInputFinished only calls this after the two
        // entries matched.
        params.put("confirm_password", password);

        OkHttpUtils.post()
                .url("https://app-server.example/api/Verify/transactionpassword")
                .params(params)
                .build()
                .execute(new BaseStringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        DialogUtil.dismissLoading();
                        DialogUtil.showToast(PassWordSureActivity.this, "网络错误,请检查你的网络");
                        Logger.e(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        super.onResponse(response, id);
                        DialogUtil.dismissLoading();
                        Logger.json(response);
                        // Status is compared as the string "1"; any other value keeps the screen
                        // open and shows the server message.
                        CommonBean bean = new Gson().fromJson(response, CommonBean.class);
                        DialogUtil.showToast(PassWordSureActivity.this, bean.getMsg());
                        if (bean.getStatus().equals("1")) {
                            PassWordSureActivity.this.finish();
                        } else {
                            DialogUtil.showToast(PassWordSureActivity.this, bean.getMsg());
                        }
                    }
                });
    }


    private void initEvent() {
        KeyboardViewPay
                .setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {

                    @Override
                    public void onKeyClick(int position, String value) {
                        // Position 9 is the "<<" key and deletes one digit; every other position
                        // below 11 appends its label, for example position 10 appends "0", and
                        // positions 11 and above are ignored.
                        if (position < 11 && position != 9) {
                            PayEditTextPay.add(value);
                        } else if (position == 9) {
                            PayEditTextPay.remove();
                        }
                    }

                });
        PayEditTextPay.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {

            @Override
            public void onInputFinished(String password) {
                // Only a match reaches the server; a mismatch just shows a toast and sends
                // nothing.
                if (!passwordString.equals(password)) {
                    DialogUtil.showToast(PassWordSureActivity.this, "两次密码输入不一致");
                } else {
                    transactionpassword(password);
                }

            }
        });
    }
}
