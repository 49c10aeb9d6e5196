/*
 * Adds a bottom-reached callback on top of the scroll reporting of ScrollViewScroll, whose
 * listener is still called first through super.
 */
package com.xs.healthtree.View;

import android.content.Context;
import android.util.AttributeSet;

/**
 * ScrollViewScroll that also tells its BottomListener when a scroll reaches the end of its content.
 */
public class MyScrollview extends ScrollViewScroll {
    private BottomListener bottomListener;

    public MyScrollview(Context context) {
        super(context);
    }

    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBottomListener(BottomListener bottomListener) {
        this.bottomListener = bottomListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Fires only on downward moves (t > oldt) where the visible bottom edge, scroll offset
        // plus view height, reaches the first child's measured height. For a 2000 px child in an
        // 800 px view, it fires once t reaches 1200.
        if (bottomListener != null && getChildCount() > 0 && t > oldt
                && t + getHeight() >= getChildAt(0).getMeasuredHeight()) {
            bottomListener.onScrollToBottom();
        }
    }
}
