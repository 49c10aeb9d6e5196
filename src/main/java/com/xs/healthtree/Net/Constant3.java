/*
 * Holds the server endpoint addresses that the app's network code calls. Each one is built by
 * joining the private base address with a path. The class has no methods, so callers read its
 * public static fields directly. The fields from the top of the class through COMMON_OPEN are not
 * final, so any code can replace one at runtime, and every later reader sees the new value. All
 * fields declared after them are final. Changing BASE_URL moves every endpoint at once, and the
 * banner comments group the rest by screen or feature.
 */
package com.xs.healthtree.Net;

/**
 * Only static fields are declared, so nothing here needs an instance, and reading a field only
 * triggers class initialization. Because BASE_URL is a literal declared first, every field below
 * has its full value as soon as the class is loaded.
 */
public class Constant3 {

   /**
    * This class holds the api url strings
    */

   private static final String BASE_URL = "https://app-server.example/";

   /**
    * This field is not final, so the value is shared by every reader and can be reassigned from
    * anywhere. A new value lasts until the process ends, because nothing in this class restores
    * the initial string.
    */
   public static String LIVE_GET_RTMP = BASE_URL + "api/Live/index";
   /**
    * This is also a mutable static. It joins the base with a game path under the same Usersinvite
    * controller used by the invite and wealth entries further down.
    */
   public static String GET_GAME_URL = BASE_URL + "api/Usersinvite/game";

   /**
    * The parentheses change nothing: the value is the base followed by api/index/oma, exactly as
    * if written without them.
    */
   public static String GET_OMA_INTRO = (BASE_URL + "api/index/oma");

   /**
    * This field and the next two share the api/user prefix and differ only in their last segment.
    * Keep them together when moving that controller.
    */
   public static String GET_OMA_INDEX = BASE_URL + "api/user/ethConfig";
   /**
    * This is mutable like its neighbours. A caller that reassigns it affects every screen that
    * reads it afterwards.
    */
   public static String GET_OMA_BTN = BASE_URL + "api/user/getEthButton";
   /**
    * Together with the two fields above, this is the third endpoint of the same api/user group.
    */
   public static String OMA_EXCHANGE_BEAN = BASE_URL + "api/user/ethBean";

   /**
    * The task endpoints start here. The first is the index request; the next two are the
    * friend-check and share actions on the same controller.
    */
   public static String TASK_INDEX2 = BASE_URL + "api/user/newWork";
   /**
    * This endpoint is under api/user, so it follows that controller's rules for login state rather
    * than the Html group's.
    */
   public static String TASK_FRIEND_CHECK = BASE_URL + "api/user/getRing";
   /**
    * This is the last field of the task group and, like the others above COMMON_OPEN, is not
    * final.
    */
   public static String TASK_SHARE = BASE_URL + "api/user/getShare";

   /**
    * The two Html transfer fields form an info-then-action pair. The path differs from the
    * Transactions transferinfo entry further down only by its controller.
    */
   public static String OTC_EXCHANGE_INDEX = BASE_URL + "api/Html/transferinfo";
   /**
    * This is the action paired with the transferinfo entry directly above it.
    */
   public static String OTC_EXCHANGE = BASE_URL + "api/Html/transfer";
   /**
    * This path sits under the same Html controller as the transfer pair above.
    */
   public static String MAIN_GET_AUTHORIZE = BASE_URL + "api/Html/index";
   /**
    * This is the last non-final field. From here on every field is final, so reassigning any of
    * them will not compile.
    */
   public static String COMMON_OPEN = BASE_URL + "api/Close/index";


   /** ------------------                  登录注册                  ------------------**/
   public static final String LOGIN = BASE_URL + "api/index/loginlogin";  // 用户登录
   /**
    * Since BASE_URL and the path are both literals, each final field is a constant expression.
    * Code that reads one takes its value as it stood when that code was built, so editing a value
    * means rebuilding its readers.
    */
   public static final String LOGIN_VERIFY_CODE = BASE_URL + "/api/index/registerentryCode";  // 登录验证码 拼上手机号
   /**
    * This is plain registration. The captcha variants below are separate endpoints, not parameters
    * of this one.
    */
   public static final String LOGIN_REGISTER = BASE_URL + "api/index/register";  // 注册用户
   /**
    * This is the first of the slider-captcha pair: it requests the challenge, and the next field
    * submits the solved result with the values named in its comment.
    */
   public static final String LOGIN_VERIFY_CODE_BY_SCAPE = BASE_URL + "/api/index/getregisterCaptchasCode";  // 请求验证码 滑块验证码
   /**
    * This field must be called after the challenge request above, since it submits what that
    * request produced.
    */
   public static final String LOGIN_VERIFY_CODE_WAY = BASE_URL + "/api/index/registercaptchascode";  // 滑块验证码登录string(string $mobile, string $rand, string $ticket, string $aesKey)
   /**
    * This is the image-captcha counterpart of the slider request two fields up, on the same index
    * controller.
    */
   public static final String LOGIN_VERIFY_CODE_BY_IMG = BASE_URL + "/api/index/getregisterVerifyCode";  // 图型验证码
   /**
    * Unlike nearly all entries, this path is not under api/. It points at index/Register, outside
    * the api/ paths used by almost every other field.
    */
   public static final String LOGIN_AGREEMENT = BASE_URL + "index/Register/agreement"; //注册用户协议

   /** ------------------           MAIN 首页            ------------------**/
   public static final String MAIN_WELCOME_NOTICE = BASE_URL + "api/Usersinvite/advhome"; // 首页欢迎公告
   /**
    * This path is under the home controller, not the Usersinvite controller of the notice above
    * it.
    */
   public static final String MAIN_COMPANY_UPGRADE = BASE_URL + "api/home/getOperate"; // 升级公排
   /**
    * This path sits beside the index entries used at login. It is separate from the getOperate
    * path above.
    */
   public static final String HOME_GET_OPEN2 = BASE_URL + "api/index/opens"; // 现金券和游戏是否开放

   /** ------------------           AD BEAN 广豆

    * ------------------------  AD BEAN 广豆            ------------------**/

   public static final String ADCOIN_EXCHANGE_INTRO = BASE_URL + "api/levels/explain";
   // 兑换说明

   public static final String ADBEAN_EXCHANGE = BASE_URL + "api/Exchange/index";
   // 兑换券

   public static final String ADBEAN_PRODUCT_LOCAL = BASE_URL + "api/home/hotList";
   // 百亿补贴

   public static final String ADBEAN_PRODUCT_LIST = BASE_URL + "/api/home/productList";
   // 生成下单链接 连接以后拼

   public static final String ADBEAN_ORDER_LIST = BASE_URL + "api/order/beanLists";
   // 订单列表

   /** ------------------           COMMON


    * ------------------------  COMMON            ------------------**/

   public static final String GET_USER_INFO = BASE_URL + "api/user/getInfo";
   // 获取个人信息

   public static final String GET_GVV_RECORD = BASE_URL + "/api/user/getgvv";
   // 获取铜板记录

   public static final String TOOLBOX_COUNT = BASE_URL + "/api/Props/getNum";
   // 保温和解压宝是否减少

   public static final String TOOLBOX_ALL2 = BASE_URL + "/api/Props/propsNewList";
   // 工具箱全部道具列表 2

   public static final String TOOLBOX_ALL = BASE_URL + "/api/Props/propsList";
   // 工具箱全部道具列表

   public static final String TOOLBOX_PURCHASE_BY_AD2 = BASE_URL + "/api/props/buyNewPropsAd";
   // 工具箱购买道具 看视频 2

   public static final String TOOLBOX_PURCHASE_BY_AD = BASE_URL + "/api/props/buyPropsAd";
   // 工具箱购买道具 看视频

   public static final String TOOLBOX_OUTDATE_DIALOG = BASE_URL + "api/props/getPropNotice";
   // 工具箱道具过期弹窗提示数据

   public static final String TOOLBOX_PURCHASE2 = BASE_URL + "/api/Props/buyNewProps";
   // 工具箱购买道具 2

   public static final String TOOLBOX_PURCHASE = BASE_URL + "/api/Props/buyProps";
   // 工具箱购买道具

   public static final String TOOLBOX_USEING = BASE_URL + "/api/Props/goList";
   // 工具箱正在使用道具列表 一键提升

   public static final String TOOLBOX_OUT = BASE_URL + "/api/Props/useList";
   // 工具箱过期道具列表

   public static final String MM_BANNER = BASE_URL + "/api/index/jdbanner";
   // 省钱购页获取banner

   public static final String MM_JD_HOTWORD = BASE_URL + "api/Index/searchTitle";
   // 京东热门搜索

   public static final String PDD_SEARCH_HOTWORD = BASE_URL + "api/index/searchPddTitle";
   // 拼多多搜索热词

   public static final String MM_JD_LIST = BASE_URL + "api/Index/search";
   // 京东搜索列表

   public static final String PDD_SEARCH = BASE_URL + "/api/pdd/pddSearch";
   // 拼多多搜索

   public static final String PRODUCTION_ORDER_ERROR = BASE_URL + "api/user/errorJd";
   // 申请异常订单

   public static final String JD_PRODUCT_TYPE = BASE_URL + "/api/index/jdTag";
   // 京东分类

   public static final String JD_PRODUCT_LIST_BY_TYPE = BASE_URL + "api/index/jdTagList";
   // 京东按分类获取列表

   public static final String JD_UPLOAD_URL = BASE_URL + "api/home/jdUser";
   // 绑定用户提钱信息

   public static final String MM_PDD_ORDER_LIST = BASE_URL + "/api/user/pddOrder";
   // 获取pdd订单列表

   public static final String MM_PDD_ORDER_ERROR = BASE_URL + "api/user/errorPdd";
   // 申请异常订单

   public static final String PDD_PRODUCT_TYPE = BASE_URL + "api/pdd/pddTag";
   //  pdd 商品分类

   public static final String PDD_PRODUCT_DETAIL = BASE_URL + "api/pdd/pddInfo";
   //  pdd 商品详情 ID参数

   public static final String PDD_PRODUCT_LIST_INDEX = BASE_URL + "api/pdd/pddIndex";
   // 首页pdd数据

   public static final String PDD_PRODUCT_LIST_INDEX2 = BASE_URL + "api/pdd/pddGso";

   /**
    * This path differs from PDD_PRODUCT_TYPE only by the List suffix. Both share the api/pdd
    * prefix with the other pdd fields.
    */
   public static final String PDD_PRODUCT_LIST_BY_TYPE = BASE_URL + "api/pdd/pddTagList";
   // 根据分类获取 pdd商品

   public static final String MINE_UPLOAD_QQ = BASE_URL + "api/user/setQq";
   // 修改qq

   public static final String MINE_UPLOAD_WX = BASE_URL + "api/user/setWx";
   // 修改微信 wx

   public static final String GAME_CENTER_INFO = BASE_URL + "api/game/explain";
   // 游戏中心说明

   public static final String MINE_CAIFU = BASE_URL + "api/usersinvite/wealth";
   // 获取财富总值

   public static final String MINE_CAIFU_LIST = BASE_URL + "api/usersinvite/wealthinfo";
   // 获取财富说明

   public static final String REGISTOR_GET_INVATE_CODE = BASE_URL + "api/Usersinvite/index";
   // 注册界面获取真实邀请code

   public static final String AD_GET_WM_ADDETAIL = BASE_URL + "/api/home/getWorkAdvBai";
   // 广告位详情 传参 adv = ad_beans 获取地址 想看广告团豆视频

   public static final String REWARD_VIDEO_TOKEN_ADDETAIL = BASE_URL + "api/home/leaderTokenBai";
   // 广告位详情 传参 adv = token_reward 获取地址 获取token

   public static final String REWARD_VIDEO_TOKEN_TASK = BASE_URL + "/api/home/multipleToken";
   // token 提交任务

   public static final String CAIFU_GROUP_CONTRIBUTE_TOTAL = BASE_URL + "api/Usersinvite/totalinfo";
   // 我的发财团 累计版

   public static final String CAIFU_GROUP_CONTRIBUTE_UNIT = BASE_URL + "api/Usersinvite/userinfo";
   // 发财团总贡献

   public static final String CAIFU_GROUP_CONTRIBUTE = BASE_URL + "api/Usersinvite/average";
   // 发财 贡献形式

   public static final String GAME_BANNER_MINE = BASE_URL + "api/Game/gameBanner";
   /**
    * This is the game upload endpoint. It sits beside the banner and return entries on the same
    * Game controller.
    */
   public static final String GAME_UPLOAD_ADVIDEO = BASE_URL + "api/Game/gameAwards"; // 上传游戏洗广告视频id参数

   /**
    * This is the third Game controller entry; its segment ends in gamereturn.
    */
   public static final String GAME_BACK_ASK = BASE_URL + "api/Game/gamereturn"; // 游戏返回询问次数

   /**
    * The bean log path sits under the levels controller, like the bean exchange explanation near
    * the top of the final fields.
    */
   public static final String GET_ADBEAN_RECORD = BASE_URL + "api/levels/beanslog";
   /**
    * This path sits under the home controller, like the welcome, hot list and token entries.
    */
   public static final String NEW_YEAR_SOURCE = BASE_URL + "api/home/newYear";
   /**
    * This path sits under the index controller, alongside the login and registration entries.
    */
   public static final String UNLOGIN_GET_VIDEO_COUNT = BASE_URL + "api/index/noLogin";

   /** ------------------
    // 新闻资讯

    * ------------------------  新闻资讯             ------------------**/

   public static final String ZZ_BANNER = BASE_URL + "/api/index/getCenter";
   // 头条列表

   public static final String ZZ_NOTICE = BASE_URL + "api/Transactions/is_order_num";
   // 资讯 是否超过后台购买广豆单数

   public static final String ZZ_READ_INDEX = BASE_URL + "api/index/life";
   // 资讯默认展示

   public static final String ZZ_READ_LIST = BASE_URL + "api/index/inforList";
   // 生活分类 咨询列表


   public static final String ZZ_LIEFHOLD_NOTICE = BASE_URL + "api/index/house";
   // 购房首页


   public static final String ZZ_LIFEHELPER_BANNER = BASE_URL + "/api/index/getCenter";
   // 生活帮手banner

   /**------------------                    验证                   ------------------**/
   public static final String VERIFY_GET_SIGN = BASE_URL + "api/Levels/account";
   // 获取签名

   public static final String VERIFY_SAVE_STATUS = BASE_URL + "api/Levels/savealipay";
   // 选择支付方式

   public static final String VERIFY_FACE = BASE_URL + "api/faceverify/face";
   // 兑换广豆

   public static final String VERIFY_FACE_EXCHANGE_ADBEAN = BASE_URL + "api/Transactions/transferface";

   /**
    * This status endpoint sits next to VERIFY_FACE on the same faceverify controller. Its path
    * differs from that one only by the status suffix.
    */
   public static final String VERIFY_FACE_STATUS = BASE_URL + "api/faceverify/facestatus";

   /**
    * This path is on the same faceverify controller as the two entries above.
    */
   public static final String VERIFY_FACE_NEXT = BASE_URL + "api/faceverify/fvbioonly";
   // 新的实名认证第一步 获取三方链接

   public static final String VERIFY_FACE_INDEX = BASE_URL + "api/Faceverify/index";
   // 刷脸实名认证

   public static final String VERIFY_GET_PROVINCE = BASE_URL + "/api/levels/getprovince";
   /**
    * This path is on the levels controller, like the province request just above it and the SELF_
    * entries below.
    */
   public static final String VERIFY_COMPANY_LEVEL = BASE_URL + "api/levels/company"; // 申请公司




   /**------------------                 极差收益             ------------------**/
   public static final String SELF_USER = BASE_URL + "api/Levels/getuser";
   // 获取用户接口（1 广豆 2 绑定支付宝  3 实名认证）

   public static final String SELF_PAY_PASSWORD = BASE_URL + "api/levels/paypassword";
   // 设置支付密码 newPassword pwd confirmTokenSign = 获取修改密码第一步返回的值

   public static final String SELF_MODIFY_PASSWORD = BASE_URL + "api/levels/editpassword";
   // 修改登录密码 mobile getpwd

   public static final String SELF_PARTNER_INFO = BASE_URL + "api/levels/props_valuse";
   // 获取合伙人极差值倍数

   public static final String SELF_MODIFY_PWD_SUBMIT = BASE_URL + "api/levels/editpasswordbyCaptchas";
   /**
    * This is the slider-captcha request for the password change. The submit endpoint is declared
    * on the line above it, and both use the levels controller.
    */
   public static final String SELF_MODIFY_PWD_GET_VERIFY_BY_SCALE = BASE_URL + "api/levels/geteditCaptchasCode";
   /**
    * This path and the add_ad_beans entry below share the levels controller and differ only by the
    * add_ prefix.
    */
   public static final String SELF_ADVALUE_RELEASE_ADBEAN_DIALOG = BASE_URL + "api/levels/ad_beans";
   /**
    * This path sits under the levels controller, between the two ad_beans entries.
    */
   public static final String SELF_COMPANY = BASE_URL + "api/levels/partner";
   // 公司信息

   public static final String SELF_ADVALUE_RELEASE_ADBEAN = BASE_URL + "api/levels/add_ad_beans";
   // 退广豆

   public static final String SELF_ADVALUE_LIST = BASE_URL + "api/props/getMultiple";

   /**------------------                极差说明             ------------------**/
   public static final String SELF_ADSCORE = BASE_URL + "api/levels/advaluelog";
   // 极差值日志

   public static final String SELF_REFRESH_QRCODE = BASE_URL + "api/levels/newImg";
   // 刷新二维码

   public static final String SELF_REFRESH_QRCODE2 = BASE_URL + "api/levels/getImg";
   // 比上面的多一个好友邀请信息

   public static final String SELF_ADBEAN_EXCHANGE = BASE_URL + "api/levels/con";
   // 广豆 耗尽兑换提示 后台生成的带txt数据


   public static final String SELF_RANK = BASE_URL + "api/Levels/ranking";
   // 排行榜

   public static final String SUCAI_SHARE_ADD = BASE_URL + "api/Marketingss/addnum";
   // 点击素材分享 参数id

   public static final String SUCAI_LIST = BASE_URL + "api/Marketingss/marketings";
   // 素材列表

   public static final String SUCAI_TYPE = BASE_URL + "api/Marketingss/mtype";
   // 素材类型显示

   public static final String SUCAI_BUSINESS = BASE_URL + "api/Marketingss/business";
   // 前端素材内容

   public static final String SELF_SUCAI_LIST = BASE_URL + "api/Usersinvite/material";
   // 素材列表 旧

   public static final String SELF_SUCAI_LIST2 = BASE_URL + "api/Usersinvite/materials";
   // 素材列表 新


   public static final String SELF_TUIGUANG_LIST = BASE_URL + "api/Area/index";
   // 地区推广列表

   public static final String SELF_TUIGUANG_TOP = BASE_URL + "api/Area/top";
   // 地区推广头部信息

   public static final String SELF_TUIGUANG_SEARCH = BASE_URL + "api/Area/search";
   // 地区推广搜索

   public static final String MARKET_INDEX = BASE_URL + "api/Transactions/index_new_sls";

   /**
    * This path and the next field share the Transactions controller and differ only in their last
    * segment: Transactionslist here, Transactionsoverlist next.
    */
   public static final String MARKET_INDEX_LIST = BASE_URL + "api/Transactions/Transactionslist";

   /**
    * This is the other half of the pair above, with the last segment Transactionsoverlist.
    */
   public static final String MARKET_INDEX_LIST2 = BASE_URL + "api/Transactions/Transactionsoverlist";


   /**------------------                 交易市场             ------------------**/
   public static final String MARKT_NOTICE_LIST = BASE_URL + "api/Informations/getlist";
   // 公告列表

   public static final String MARKET_NOTICE_TYPE = BASE_URL + "api/Informations/type";
   // 公告类型

   public static final String MARKET_NOTICE_SCROLL = BASE_URL + "api/Informations/getrolllist";
   // 滚动公告

   public static final String MARKET_NOTICE_DETAIL = BASE_URL + "api/Informations/info";
   // 公告详情

   /**------------------                 市场详情             ------------------**/
   public static final String MARKET_ADBEAN_PURCHASE_DETAIL = BASE_URL + "api/Transactions/transferinfo";
   // 求购广豆详情

   public static final String MARKET_ADBEAN_PURCHASE = BASE_URL + "api/Transactions/buy";
   // 求购广豆

   public static final String MARKET_ADBEAN_PURCHASE_CONFIRM = BASE_URL + "api/Transactions/transfer";
   // 求购广豆确认

   public static final String MARKET_ADBEAN_INDEX = BASE_URL + "api/Transactions/buyinfo";
   // 购买广豆详情页

   public static final String VERIFY_ADBEAN_PURCHASE = BASE_URL + "api/Transactions/isopen";
   // 判断是否是vip

   public static final String MARKET_ADBEAN_ORDER_PAY = BASE_URL + "api/Transactions/orderpay";
   // 购买广豆 提交订单

   public static final String MARKET_ADBEAN_ORDER_LIST = BASE_URL + "api/Transactions/buylist";
   // 交易订单列表

   public static final String MARKET_ADBEAN_ORDER_DETAIL = BASE_URL + "api/Transactions/info";
   // 交易订单详情

   public static final String MARKET_ADBEAN_ORDER_CANCEL = BASE_URL + "api/Transactions/cancel";
   // 取消订单 不是出售 下面那个才是

   public static final String MARKET_ADBEAN_ORDER_CONFIRM = BASE_URL + "api/Transactions/confirmpay";
   // 取消订单  出售的方法

   public static final String START_UPLOAD_PHONE_INFO = BASE_URL + "api/Headline/userinfo";
   // 上传用户信息 友盟统计使用

   public static final String VERIFY_ALI = BASE_URL + "api/Levels/identification";
   // 获取支付宝地址

   public static final String VERIFY_GET_STATUS = BASE_URL + "api/Levels/is_alipay";

   /**
    * This is the game page link. Its path starts with a slash, as several other entries do, and
    * sits on the game controller with the explain entry.
    */
   public static final String GAME_PAGE_URL = BASE_URL + "/api/game/dwGame";
   // 游戏界面 连接

   public static final String SHOW_FIRST_START_ADBEAN_NOTICE = BASE_URL + "api/Usersinvite/frist";
   // 是否新注册 弹窗显示广豆使用方法

   public static final String VERIFY_NAME_PAY_UPLOAD_PHONE_INFO = BASE_URL + "api/Todayuser/index_pay";
   // 收钱上传 手机信息
}
