/*
 * ScrollView that forwards each scroll change (the view plus its new and old offsets) to a single
 * optional listener, after the platform has handled it. Subclasses that override onScrollChanged
 * keep this behaviour by calling super first.
 */
package com.xs.healthtree.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports every scroll change to its ScrollViewListener.
 */
public class ScrollViewScroll extends ScrollView {
    private ScrollViewListener scrollViewListener;

    public ScrollViewScroll(Context context) {
        super(context);
    }

    public ScrollViewScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewScroll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
