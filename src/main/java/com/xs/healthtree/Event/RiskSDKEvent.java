package com.xs.healthtree.Event;

/**
 * 风控相关
 */

public class RiskSDKEvent {
    /**
     * Carries no data; receivers react to the event's type alone.
     */
    public RiskSDKEvent() {
    }
}
