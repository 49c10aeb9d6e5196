package com.xs.healthtree.Event;

/**
 * 设置交易
 */

public class SettingTradeEvent {
    /**
     * Carries no data; receivers react to the event's type alone.
     */
    public SettingTradeEvent() {
    }
}
