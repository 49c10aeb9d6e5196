// Stand-in for the customer-chat SDK (not available here): keeps the visitor's profile for the chat.
package com.v5kf.client.lib;

import android.content.Context;

import org.json.JSONObject;

public class V5ClientConfig {
    public static String FILE_PROVIDER;
    private static V5ClientConfig instance;
    private boolean updateUserInfo;
    String nickname;
    private int gender;
    private String avatar;
    String openId;
    private int vip;
    private JSONObject userInfo;
    private String robotName;

    public static synchronized V5ClientConfig getInstance(Context context) {
        if (instance == null) instance = new V5ClientConfig();
        return instance;
    }

    /**
     * Only raises a flag; no profile is sent anywhere in this stub.
     */
    public void shouldUpdateUserInfo() {
        updateUserInfo = true;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setUserInfo(JSONObject userInfo) {
        this.userInfo = userInfo;
    }

    public void setRobotName(String robotName) {
        this.robotName = robotName;
    }
}
