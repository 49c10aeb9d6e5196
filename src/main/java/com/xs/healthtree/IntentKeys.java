/*
 * Shared names for Intent extras and Bundle entries, so the screen that puts a value and the
 * screen that reads it use one constant. Only the string value travels with the Intent. Changing a
 * value, even its spelling as in CAMETA_DETAIL_FROM or the GROUP_CONCTRIBUTE keys, breaks any
 * reader still using the old string. Extras are typed by the put call, not by the key. For
 * example, a value put as an int and read with getStringExtra comes back null.
 */
package com.xs.healthtree;

/**
 * Intent / Bundle 的键。redirectTo 把 Bundle 以 BUNDLE 放进 Intent。
 */
public class IntentKeys {
    /**
     * Because redirectTo nests the whole Bundle under this name, a key passed that way sits inside
     * the nested Bundle, not directly on the Intent.
     */
    public static final String BUNDLE = "Bundle";
    public static final String ADCOIN = "adcoin";
    public static final String AD_DETAIL_FROM = "ad_detail_from";
    public static final String AD_FRIEND_INFO = "ad_friend_info";
    public static final String AD_LEADER_TOKEN = "ad_leader_token";
    public static final String AD_REWARD_VIDEO_FROM = "ad_reward_video_from";
    public static final String AD_REWARD_VIDEO_MAIN_CHECK = "ad_reward_video_main_check";
    public static final String AID = "aid";
    /**
     * Keys sharing a prefix are still independent extras. Putting CAMERA_INFO says nothing about
     * whether CAMERA_ADDRESS or the photo paths are present, so each must be checked on its own.
     */
    public static final String CAMERA_ADDRESS = "camera_address";
    public static final String CAMERA_INFO = "camera_info";
    public static final String CAMERA_PHOTO_LOCAL_PATH = "camera_photo_local_path";
    public static final String CAMERA_PHOTO_PATH = "camera_photo_path";
    public static final String CAMERA_RESULT_BEAN = "camera_result_bean";
    public static final String CAMERA_SHARE_LINK = "camera_share_link";
    public static final String CAMERA_SHOW_DIALOG = "camera_show_dialog";
    public static final String CAMERA_SHOW_DIALOG_INFO = "camera_show_dialog_info";
    public static final String CAMETA_DETAIL_FROM = "cameta_detail_from";
    public static final String COIN_GIVE_TYPE = "coin_give_type";
    public static final String GAME_URL = "game_url";
    public static final String GROUP_CONCTRIBUTE_LEVEL = "group_conctribute_level";
    public static final String GROUP_CONCTRIBUTE_TITLE = "group_conctribute_title";
    public static final String GROUP_CONCTRIBUTE_URL = "group_conctribute_url";
    public static final String GROUP_CONCTRIBUTE_USER = "group_conctribute_user";
    /**
     * The four JD_PRODUCT keys are separate entries. A reader must handle any of them being absent
     * and getting its default.
     */
    public static final String JD_PRODUCT = "jd_product";
    public static final String JD_PRODUCT_FROM = "jd_product_from";
    public static final String JD_PRODUCT_ID = "jd_product_id";
    public static final String JD_PRODUCT_URL = "jd_product_url";
    public static final String LOGIN_WAY = "login_way";
    public static final String MAIN_SHOW_OPEN_TIMES = "main_show_open_times";
    public static final String MAIN_SHOW_OPEN_TIMES_BEAN = "main_show_open_times_bean";
    public static final String MARKET_EXCHANGE_ID = "market_exchange_id";
    public static final String MARKET_EXCHANGE_TOTAL_PRICE = "market_exchange_total_price";
    public static final String MARKET_EXCHANGE_UNIT_PRICE = "market_exchange_unit_price";
    public static final String MARKET_ORDER_ID = "market_order_id";
    public static final String MINE_MODIFY_INFO = "mine_modify_info";
    public static final String ORDER_TYPE = "order_type";
    public static final String ORDER_TYPE_EXTRA = "order_type_extra";
    public static final String SELF_COIN_FROM = "self_coin_from";
    public static final String SHARE_PIC_TITLE = "share_pic_title";
    public static final String SHARE_PIC_URL = "share_pic_url";
    /**
     * SHOW_PIC_PATH and SHOW_PIC_PATHLIST are distinct names, so a single path and a path list can
     * travel side by side; sender and reader must agree which one is used.
     */
    public static final String SHOW_PIC_PATH = "show_pic_path";
    public static final String SHOW_PIC_PATHLIST = "show_pic_pathlist";
    public static final String SHOW_PIC_POSITION = "show_pic_position";
    public static final String SHOW_PIC_SHOWBTN = "show_pic_showbtn";
    public static final String TOOL_TYPE = "tool_type";
    public static final String VERIFY_ALI = "verify_ali";
    public static final String VERIFY_COMPANY = "verify_company";
    public static final String VERIFY_FACE_FROM = "verify_face_from";
    public static final String VERIFY_ID = "verify_id";
    public static final String VERIFY_NAME = "verify_name";
    public static final String VERIFY_PROVINCE = "verify_province";
    public static final String VERIFY_PROVINCE_ID = "verify_province_id";
    public static final String VERIFY_QQ = "verify_qq";
    public static final String VERIFY_SEX = "verify_sex";
    public static final String VERIFY_WX = "verify_wx";
    public static final String VIDEO_PATH = "video_path";
    public static final String VIDEO_TITLE = "video_title";
}
