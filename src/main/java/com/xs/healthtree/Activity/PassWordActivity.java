/*
 * Handles the first step of setting a payment password. The custom Keyboard feeds digits into
 * PayEditText, and when PayEditText reports the entry finished, the password goes to
 * PassWordSureActivity as the "password" extra. This screen then finishes, so leaving the confirm
 * step does not return here.
 */
package com.xs.healthtree.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.R;
import com.xs.healthtree.View.Keyboard;
import com.xs.healthtree.View.PayEditText;

/**
 * 设置支付密码, step 1: the six digits are typed on the keypad and handed to PassWordSureActivity,
 * which asks for them again and posts them.
 */
public class PassWordActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContext)
    TextView tvContext;
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.KeyboardView_pay)
    Keyboard KeyboardViewPay;
    @BindView(R.id.PayEditText_pay)
    PayEditText PayEditTextPay;
    /**
     * Key order matters: position 9 is the delete key "<<" and position 10 is "0", which is how
     * onKeyClick tells them apart.
     */
    private static final String[] KEY = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "<<", "0"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);
        ButterKnife.bind(this);
        tvNormalTitle.setText("支付密码");
        tvContext.setText("设置支付密码");
        tvTitle.setText("请设置6位数字支付密码");
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        KeyboardViewPay.setKeyboardKeys(KEY);
        KeyboardViewPay.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                // Every position below 11 except 9 adds its digit. For example, position 10 adds
                // "0", position 9 removes the last digit, and any higher position does nothing.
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
                Intent intent = new Intent(PassWordActivity.this, PassWordSureActivity.class);
                intent.putExtra("password", password);
                startActivity(intent);
                finish();
            }
        });
    }
}
