package com.xs.healthtree.Event;

/**
 * 显示二维码
 * 来源于我
 */

public class ShowSelfQRCodeEvent {
    /**
     * Carries no data; receivers react to the event's type alone.
     */
    public ShowSelfQRCodeEvent(){}
}
