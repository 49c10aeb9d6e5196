/*
 * WebView that asks for as much height as its page needs, so an enclosing scroll view does the
 * scrolling.
 */
package com.xs.healthtree.View;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView for use inside a ScrollView: it measures to the full height of its page.
 */
public class WebViewNoScroll extends WebView {
    public WebViewNoScroll(Context context) {
        super(context);
    }

    public WebViewNoScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebViewNoScroll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size a MeasureSpec can hold lets the page's own height decide
        // the measured height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
