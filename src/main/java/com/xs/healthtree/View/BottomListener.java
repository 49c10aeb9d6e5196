/*
 * Single-method callback interface; whatever holds an implementation calls onScrollToBottom, and
 * the implementer reacts there.
 */
package com.xs.healthtree.View;

public interface BottomListener {

    /*回调接口*/
    void onScrollToBottom();
}
