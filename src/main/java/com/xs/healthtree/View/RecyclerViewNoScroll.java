/*
 * Lets a RecyclerView sit inside a scrolling parent. It turns off its own nested scrolling and
 * measures its height as large as its items need.
 */
package com.xs.healthtree.View;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView for use inside a ScrollView: it measures to the full height of its items and
 * leaves scrolling to the parent.
 */
public class RecyclerViewNoScroll extends RecyclerView {
    public RecyclerViewNoScroll(Context context) {
        super(context);
        setNestedScrollingEnabled(false);
    }

    public RecyclerViewNoScroll(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    public RecyclerViewNoScroll(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // MeasureSpec keeps the mode in the top two bits, so the size must fit in 30 bits.
        // MAX_VALUE >> 2 fits, and AT_MOST with it lets the list take its full content height
        // instead of the parent's height.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
