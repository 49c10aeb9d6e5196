/*
 * Edit field with a tap-to-clear icon in the right compound-drawable slot. A TextWatcher shows the
 * icon whenever the text is non-empty and removes it when the text is empty. While the icon is
 * shown, onTouchEvent treats a finger lifted over the right padding area as a tap on it, which
 * empties the text and calls the IClearEditText callback.
 */
package com.xs.healthtree.View;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 带清除按钮的输入框: the clear icon shows while there is text; tapping it empties the field and
 * calls onClear.
 */
public class ClearEditText extends AppCompatEditText {
    private Drawable clearDrawable;
    private IClearEditText iClearEditText;

    public interface IClearEditText {
        void onClear();
    }

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 is the right drawable. One set in the layout is reused as the clear icon;
        // otherwise the platform close icon is used.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        }
        // The icon is sized to 1.2 times the text size, for example 48 px for 40 px text.
        // setCompoundDrawables draws with these bounds.
        int size = (int) (getTextSize() * 1.2f);
        clearDrawable.setBounds(0, 0, size, size);
        setClearIconVisible(length() > 0);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setClearIconVisible(s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setiClearEditText(IClearEditText iClearEditText) {
        this.iClearEditText = iClearEditText;
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] ds = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and swaps only the right one.
        setCompoundDrawables(ds[0], ds[1], visible ? clearDrawable : null, ds[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getTotalPaddingRight includes the drawable's width, so any ACTION_UP at or to the right
        // of that edge counts as an icon tap. When the icon is hidden, the touch goes to the
        // normal handling.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            // Emptying the text runs the watcher, which hides the icon again.
            setText("");
            if (iClearEditText != null) {
                iClearEditText.onClear();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }
}
