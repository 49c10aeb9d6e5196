/*
 * An empty marker with no fields; an instance carries nothing beyond its type.
 */
package com.xs.healthtree.Event;

/**
 * 刷新工具箱
 */

public class RefreshToolBoxEvent {
    public RefreshToolBoxEvent() {
    }
}
