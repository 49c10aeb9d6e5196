/*
 * Stepper widget built in code: three TextView cells in a row (minus, amount, plus), with the view
 * itself handling both button clicks. The amount starts at 1, and onClick moves it by one within 1
 * and goods_storage, redraws the middle cell and then tells the listener. Taps that would leave
 * that range return before either of those happens.
 */
package com.xs.healthtree.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数量选择: a minus button, the amount and a plus button. The amount stays between 1 and the
 * stock (when one is set) and each change is reported to the listener.
 */
public class AmountView extends LinearLayout implements View.OnClickListener {
    private int amount = 1;
    /**
     * Upper bound for the plus button; MAX_VALUE means there is no stock limit. A new value only
     * affects later taps, and the amount already shown stays as it is.
     */
    private int goods_storage = Integer.MAX_VALUE;
    private OnAmountChangeListener mListener;
    private TextView tvAmount;
    private TextView btnDecrease;
    private TextView btnIncrease;

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }

    public AmountView(Context context) {
        this(context, null);
    }

    public AmountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AmountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        btnDecrease = addCell("-");
        tvAmount = addCell(String.valueOf(amount));
        btnIncrease = addCell("+");
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
    }

    private TextView addCell(String text) {
        TextView tv = new TextView(getContext());
        // 8 dp of horizontal padding converted to pixels, for example 16 px on a display density
        // of 2.0.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, 0, pad, 0);
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        addView(tv);
        return tv;
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.mListener = onAmountChangeListener;
    }

    public void setGoods_storage(int goods_storage) {
        this.goods_storage = goods_storage;
    }

    @Override
    public void onClick(View v) {
        // With amount 1, a minus tap falls through to the return. So does a plus tap with
        // goods_storage 3 and amount 3. The listener therefore only hears about real changes.
        if (v == btnDecrease && amount > 1) {
            amount--;
        } else if (v == btnIncrease && amount < goods_storage) {
            amount++;
        } else {
            return;
        }
        tvAmount.setText(String.valueOf(amount));
        if (mListener != null) {
            mListener.onAmountChange(this, amount);
        }
    }
}
