/*
 * Carries the same fields, constructors and accessors as VideoWatchFinishEvent: a leader token, ad
 * and close flags, and three optional prompt strings. It is a separate class with no shared
 * supertype, so code that handles both kinds must treat each type on its own. The empty
 * constructor leaves strings null and flags false, the three-argument one leaves the prompt
 * strings null, and the six-argument one sets everything. Setters let any holder change the values
 * later.
 */
package com.xs.healthtree.Event;

/**
 * 激励视频观看完成事件
 * 来源于拍照结果
 */

public class VideoWatchFinishFromCameraResultEvent {

    //推广码
    private String leader_token;

    //是否显示广告
    private boolean showAdv;
    //是否显示关闭
    private boolean showClose;

    //下级视频播放 提示用 图标
    private String extra_pic;
    //下级视频播放 提示用 内容
    private String extra_title;
    //下级视频播放 提示用 跳转按钮标题
    private String extra_button;

    /**
     * Strings start as null and both flags as false until setters are called.
     */
    public VideoWatchFinishFromCameraResultEvent() {
    }

    /**
     * The three prompt strings stay null here, so readers must allow for null.
     */
    public VideoWatchFinishFromCameraResultEvent(String leader_token, boolean showAdv, boolean showClose) {
        this.leader_token = leader_token;
        this.showAdv = showAdv;
        this.showClose = showClose;
    }

    /**
     * The last three parameters are all Strings, so swapping them compiles; keep icon, title and
     * button text in this order.
     */
    public VideoWatchFinishFromCameraResultEvent(String leader_token, boolean showAdv, boolean showClose, String extra_pic, String extra_title, String extra_button) {
        this.leader_token = leader_token;
        this.showAdv = showAdv;
        this.showClose =showClose;
        this.extra_pic=extra_pic;
        this.extra_title=extra_title;
        this.extra_button=extra_button;
    }

    public String getExtra_pic() {
        return extra_pic;
    }

    public void setExtra_pic(String extra_pic) {
        this.extra_pic = extra_pic;
    }

    public String getExtra_title() {
        return extra_title;
    }

    public void setExtra_title(String extra_title) {
        this.extra_title = extra_title;
    }

    public String getExtra_button() {
        return extra_button;
    }

    public void setExtra_button(String extra_button) {
        this.extra_button = extra_button;
    }

    public boolean isShowClose() {
        return showClose;
    }

    public void setShowClose(boolean showClose) {
        this.showClose = showClose;
    }

    public boolean isShowAdv() {
        return showAdv;
    }

    public void setShowAdv(boolean showAdv) {
        this.showAdv = showAdv;
    }

    public String getLeader_token() {
        return leader_token;
    }

    public void setLeader_token(String leader_token) {
        this.leader_token = leader_token;
    }
}
