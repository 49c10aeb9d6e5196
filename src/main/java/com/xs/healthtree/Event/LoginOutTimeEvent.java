/*
 * Mutable holder of one notice message, set by the constructor and replaceable later through its
 * setter.
 */
package com.xs.healthtree.Event;

public class LoginOutTimeEvent {
    private String noticeMsg;

    public LoginOutTimeEvent(String noticeMsg) {
        this.noticeMsg = noticeMsg;
    }

    public String getNoticeMsg() {
        return noticeMsg;
    }

    public void setNoticeMsg(String noticeMsg) {
        this.noticeMsg = noticeMsg;
    }
}
