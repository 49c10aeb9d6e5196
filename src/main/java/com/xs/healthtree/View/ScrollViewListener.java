/*
 * Callback receiving a ScrollViewScroll with its new and old x, y scroll offsets.
 */
package com.xs.healthtree.View;

public interface ScrollViewListener {
    void onScrollChanged(ScrollViewScroll scrollView, int x, int y, int oldx, int oldy);
}
