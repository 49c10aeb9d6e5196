/*
 * An empty marker whose instances carry no data, so only the type matters.
 */
package com.xs.healthtree.Event;

/**
 * 我的  刷新邀请码数量
 */

public class RefreshSelfInvateCountEvent {
    public RefreshSelfInvateCountEvent() {
    }
}
