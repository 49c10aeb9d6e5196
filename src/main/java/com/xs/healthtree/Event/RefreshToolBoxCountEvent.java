/*
 * An empty marker with no fields; an instance carries nothing beyond its type.
 */
package com.xs.healthtree.Event;

/**
 * 工具箱数量变化 刷新
 */

public class RefreshToolBoxCountEvent {
    public RefreshToolBoxCountEvent() {
    }
}
