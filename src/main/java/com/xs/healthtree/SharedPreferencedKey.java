/*
 * Saved data is found only by these strings. Renaming a value leaves data already stored on the
 * device unreachable, and reads then return the caller's default.
 */
package com.xs.healthtree;

/**
 * SharedPreferences 的键。
 */
public class SharedPreferencedKey {
    /**
     * Each value equals its field name. Two constants with the same value would read and write one
     * shared entry.
     */
    public static final String sp_first_launch = "sp_first_launch";
    public static final String sp_last_version_value = "sp_last_version_value";
    public static final String sp_save_phone = "sp_save_phone";
    public static final String sp_save_pwd = "sp_save_pwd";
    public static final String sp_user_avatar = "sp_user_avatar";
    public static final String sp_self_user = "sp_self_user";
    public static final String sp_self_invate_count = "sp_self_invate_count";
    public static final String sp_desktop_notice_count = "sp_desktop_notice_count";
    public static final String sp_tool_notice_time = "sp_tool_notice_time";
    public static final String sp_start_img = "sp_start_img";
    public static final String sp_start_time = "sp_start_time";
    public static final String sp_main_top = "sp_main_top";
    public static final String sp_main_types = "sp_main_types";
    public static final String sp_unlogin_adbean = "sp_unlogin_adbean";
    public static final String sp_unlogin_ad_video_count = "sp_unlogin_ad_video_count";
    public static final String sp_unlogin_ad_video_msg = "sp_unlogin_ad_video_msg";
    public static final String sp_unlogin_reward_video_count = "sp_unlogin_reward_video_count";
    public static final String sp_unlogin_reward_video_msg = "sp_unlogin_reward_video_msg";
    public static final String sp_unlogin_video_record = "sp_unlogin_video_record";
    public static final String sp_unlogin_video_record_last_date = "sp_unlogin_video_record_last_date";
}
