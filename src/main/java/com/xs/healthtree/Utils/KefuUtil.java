/*
 * Prepares the V5 customer-service client with the current user's profile and opens its chat
 * screen. V5CustomerConfig fills the config from AppConfig: the nickname, the avatar, the user ID
 * as the open ID, gender and VIP both fixed at 0, and a JSON object holding the nickname.
 * startV5Kefu then launches the chat activity with a Bundle of display options.
 */
package com.xs.healthtree.Utils;

import android.content.Context;
import android.os.Bundle;

import com.v5kf.client.lib.V5ClientAgent;
import com.v5kf.client.lib.V5ClientConfig;
import com.xs.healthtree.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class KefuUtil {
    public static void V5CustomerConfig(Context context) {
        V5ClientConfig.getInstance(context).shouldUpdateUserInfo();
        V5ClientConfig config = V5ClientConfig.getInstance(context);
        config.shouldUpdateUserInfo();
        config.setNickname(AppConfig.getUserNickName());
        config.setGender(0);
        // A null avatar from AppConfig is replaced by a fixed image URL, so the config never
        // receives null.
        config.setAvatar(AppConfig.getUserAvatar() != null ? AppConfig.getUserAvatar() : "http://debugimg-10013434.image.myqcloud.com/fe1382d100019cfb572b1934af3d2c04/thumbnail");
        config.setOpenId(AppConfig.getUserId());
        config.setVip(0);
        JSONObject customContent = new JSONObject();
        try {
            customContent.put("用户名", AppConfig.getUserNickName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        config.setUserInfo(customContent);
        V5ClientConfig.getInstance(context).setRobotName("ddddd");

    }

    public static void startV5Kefu(Context context) {
        Bundle bundle = new Bundle();
        bundle.putInt("numOfMessagesOnRefresh", 10);
        bundle.putInt("numOfMessagesOnOpen", 10);
        bundle.putBoolean("enableVoice", true);
        // 设置显示自己的头像
        bundle.putBoolean("showAvatar", true);
        V5ClientAgent.getInstance().startV5ChatActivityWithBundle(context, bundle);

    }

}
