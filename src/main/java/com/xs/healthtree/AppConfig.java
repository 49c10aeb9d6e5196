/*
 * Holds app-wide constants and a few mutable static flags, and reads the stored login fields from
 * SharedPreferences on each call. Nothing is cached: every getter goes through BaseApplication's
 * context, so it works only once that context exists and always returns the latest saved value.
 * The static flags live as long as the process and return to their initial values when it
 * restarts.
 */
package com.xs.healthtree;

import com.xs.healthtree.Base.BaseApplication;
import com.xs.healthtree.Utils.SharedPreferencesUtils;

/**
 * 全局配置：日志标签、各 SDK 的 id/key、运行期标记，以及从 SharedPreferences 读取的登录信息。
 */
public class AppConfig {
    public static final String LOG_TAG = "HealthTree_";
    //验证码倒计时（秒）
    public static final int VERIFY_CODE_TIME = 60;
    //注册/登录时上报的系统类型：1 安卓
    public static final int android_type = 1;
    //看视频奖励 leader_token 的加签串
    public static final String S3 = "YOUR_S3_KEY";

    //京东开普勒
    public static final String jdkey = "YOUR_JD_APPKEY";
    public static final String jdSercet = "YOUR_JD_SECRET";
    public static final String JD_BACKID = "YOUR_JD_BACK_TAG_ID";
    //腾讯实名/直播
    public static final String TENCENT_VERIFY_APPID = "YOUR_TENCENT_VERIFY_APPID";
    public static final String TENCENT_LIVE_LICENCE_URL = "YOUR_TENCENT_LIVE_LICENCE_URL";
    public static final String TENCENT_LIVE_LICENCE_KEY = "YOUR_TENCENT_LIVE_LICENCE_KEY";
    //V5客服
    public static final String V5_STATION_ID = "YOUR_V5_STATION_ID";
    public static final String V5_APP_ID = "YOUR_V5_APP_ID";
    //穿山甲
    public static final String WM_APPID = "YOUR_WM_APPID";
    public static final String WM_SPLASH_CODE = "YOUR_WM_SPLASH_CODE";
    public static final String WM_REWARD_CODE = "YOUR_WM_REWARD_CODE";
    public static final String WM_BANNER_CODE = "YOUR_WM_BANNER_CODE";
    public static final String WM_MAIN_BANNER_CODE = "YOUR_WM_MAIN_BANNER_CODE";
    public static final String WM_DIALOG_INTERACTION_CODE = "YOUR_WM_DIALOG_INTERACTION_CODE";
    //广点通
    public static final String TX_AD_APPID = "YOUR_TX_AD_APPID";
    public static final String TX_AD_SPLASH_CODE = "YOUR_TX_AD_SPLASH_CODE";
    public static final String TX_REWARD_CODE = "YOUR_TX_REWARD_CODE";
    public static final String TX_NATIVE_EXPRESS_CODE = "YOUR_TX_NATIVE_EXPRESS_CODE";
    public static final String TX_MAIN_NATIVE_EXPRESS_CODE = "YOUR_TX_MAIN_NATIVE_EXPRESS_CODE";
    public static final String TX_DIALOG_NATIVE_CODE = "YOUR_TX_DIALOG_NATIVE_CODE";
    //百度
    public static final String BD_AD_APPID = "YOUR_BD_AD_APPID";
    public static final String BD_AD_SPLASH_CODE = "YOUR_BD_AD_SPLASH_CODE";
    public static final String BD_AD_REWARD_CODE = "YOUR_BD_AD_REWARD_CODE";
    public static final String BD_MAIN_BANNER_CODE = "YOUR_BD_MAIN_BANNER_CODE";

    //是否实名 "1"/"0"，getuser 返回后填入
    public static String isReal;
    //个人推广二维码
    public static String selfQRCode;
    public static String selfQRCode2;
    //1: 首页需要检查版本更新，处理过（弹过或取消）后置 0
    public static int go_check_update_on_fragment_tree = 1;
    public static boolean isJumpIntoLetoGameCenter = false;
    public static boolean isShowedNotice = false;
    public static boolean isShowedImg = false;

    /**
     * The default applies when no id was saved, so a fresh install counts as logged out. The token
     * is not checked.
     */
    public static boolean isLogin() {
        return !"".equals(getUserId());
    }

    public static String getUserId() {
        // The cast assumes the value under "id" was saved as a String; any other stored type
        // throws ClassCastException.
        return (String) SharedPreferencesUtils.getParam(BaseApplication.getContext(), "id", "");
    }

    public static String getUserToken() {
        return (String) SharedPreferencesUtils.getParam(BaseApplication.getContext(), "token", "");
    }

    public static String getUserNickName() {
        return (String) SharedPreferencesUtils.getParam(BaseApplication.getContext(), "nickname", "");
    }

    public static String getUserAvatar() {
        String avatar = (String) SharedPreferencesUtils.getParam(BaseApplication.getContext(), SharedPreferencedKey.sp_user_avatar, "");
        // An empty stored avatar is turned into null, so callers test for null rather than for an
        // empty string.
        return "".equals(avatar) ? null : avatar;
    }

    //欢迎页关闭时写入 sp_first_launch = 1
    public static boolean ifFirstStart() {
        // The stored flag defaults to 0, so only the exact value 1 ends first start. The int cast
        // needs the key to have been saved as an Integer.
        return (int) SharedPreferencesUtils.getParam(BaseApplication.getContext(), SharedPreferencedKey.sp_first_launch, 0) != 1;
    }
}
