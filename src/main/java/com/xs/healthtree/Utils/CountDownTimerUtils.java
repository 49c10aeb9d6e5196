/*
 * Extends CountDownTimer; start() must be called on an instance to begin the countdown. Every tick
 * disables the TextView and rewrites its text, so the view stays unclickable until onFinish.
 */
package com.xs.healthtree.Utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码按钮倒计时：计时中显示剩余秒数且不可点，结束后恢复。
 */
public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // Integer division floors the time, so 59999 ms left shows 59 and the final partial second
        // shows 0.
        mTextView.setText(millisUntilFinished / 1000 + "s后重新获取");
    }

    @Override
    public void onFinish() {
        mTextView.setText("发送验证码");
        mTextView.setClickable(true);
    }
}
