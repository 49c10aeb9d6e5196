/*
 * Wraps one View, set at construction and only read afterwards; null is stored unchanged.
 */
package com.xs.healthtree.Event;

import android.view.View;

/**
 * 移除一个视图
 */

public class RemoveViewEvent {
    private View view;

    public RemoveViewEvent(View view){
        this.view=view;
    }

    public View getView() {
        return view;
    }
}
