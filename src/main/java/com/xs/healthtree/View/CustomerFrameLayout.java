/*
 * Frame layout that carries one Class value, set and read through setmClass and getmClass.
 * According to the class comment it is the Fragment class to show when this tab is picked. It
 * stays null until it is set.
 */
package com.xs.healthtree.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 自定义标签的基类：记住该标签对应的 Fragment 类（底部标签切换时用）。
 */
public class CustomerFrameLayout extends FrameLayout {
    private Class<?> mClass;

    public CustomerFrameLayout(Context context) {
        super(context);
    }

    public CustomerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Class<?> getmClass() {
        return mClass;
    }

    public void setmClass(Class<?> mClass) {
        this.mClass = mClass;
    }
}
