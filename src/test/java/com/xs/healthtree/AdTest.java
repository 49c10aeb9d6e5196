package com.xs.healthtree;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home feed, ad quizzes and reward videos, the picture quiz, the camera task, the daily tasks and the app update.
 * Tests that use up a user's day (counts, limits) log in as a fresh copy of the seeded user, so order doesn't matter.
 */
public class AdTest extends AppTest {
    /**
     * Returns the live map the server holds, so reads made after an action see the balances the
     * app's requests changed.
     */
    private Map<String, Object> user(String id) {
        return server.state.users.get(id);
    }

    /** A new user with 1001's figures and nothing done today, logged in from the home tab. */
    private String freshUser(String mobile) throws Exception {
        // Copies 1001's entry so its profile and password carry over, then overrides the balances
        // later tests compute from: beans 20, adcoin 6, money 12.50, fruit 30, video_num 5.
        Map<String, Object> u = new LinkedHashMap<>(user("1001"));
        String id = server.state.newId();
        u.put("id", id);
        u.put("mobile", mobile);
        u.put("beans", "20");
        u.put("adcoin", "6");
        u.put("money", "12.50");
        u.put("fruit", "30");
        u.put("video_num", "5");
        // Stored on the server before logging in, because the login below must find this mobile
        // there.
        server.state.users.put(id, u);
        toHome();
        assertShows(login(mobile, "123456"), "登录成功");
        return id;
    }

    /**
     * Taps each character of the word in order and returns the screen after the last tap;
     * split("") yields one string per character.
     */
    private String answer(String word) throws Exception {
        String screen = "";
        for (String c : word.split("")) screen = h.exec("click " + c);
        return screen;
    }

    /**
     * Normalises a balance for comparison: "12.50" becomes "12.5" and "20" stays "20", because
     * toPlainString avoids the 2E+1 form that stripTrailingZeros leaves.
     */
    private static String num(Object v) {
        return new BigDecimal(String.valueOf(v)).stripTrailingZeros().toPlainString();
    }

    /**
     * Adds exactly with BigDecimal, so plus("20", "5") gives "25" with no floating-point drift, in
     * the same form num produces.
     */
    private static String plus(Object v, String n) {
        return new BigDecimal(String.valueOf(v)).add(new BigDecimal(n)).stripTrailingZeros().toPlainString();
    }

    /** The photo the camera took, then its confirm screen (the location asked for and refused: 未知地点). */
    private String photograph() throws Exception {
        // An 8×8 PNG written to the cache dir gives the confirm screen a real file at the path it
        // is handed.
        File photo = new File(h.app().getCacheDir(), "ad.png");
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream(photo));
        h.exec("open CameraConfirmActivity Bundle/camera_photo_local_path=" + photo + " Bundle/camera_info=拍商品就赚钱");
        return h.exec("deny");
    }

    @Test
    public void homeFeedShowsBannersAdsGoodsNoticesAndIcons() throws Exception {
        // Logged out: after granting, waiting out the splash and skipping the guide, the welcome
        // notice is still open, and its positive button leads to login.
        h.exec("grant");
        h.exec("wait 5");
        assertShows(h.exec("click tvScape"), "新用户注册即送20广告豆", "page 1/3", "鲜果园给你的奖励", "已被领取125",
                "家用电热水壶 1.7L 不锈钢", "五常大米 5kg", "欢迎来到广告豆乐园", "[ivNotice]", "[ivVideo]");
        assertShows(h.exec("click tvPositive"), "ActivityLogin");
        h.exec("back");
        // Swiping the ad pager moves on to the next ad's banner.
        assertShows(h.exec("swipe vpAd"), "星辰手机给你的奖励");
        assertShows(h.exec("click rlTitleNotice"), "NewDetailActivity", "赚钱中心上线啦");
        h.exec("back");
        // A logged-out tap on a shortcut icon goes to login; after logging in, the feed shows a
        // masked-phone reward line.
        assertShows(h.exec("click 京东"), "ActivityLogin");
        h.exec("type etPhone 13800000001");
        h.exec("type etPwd 123456");
        assertShows(h.exec("click tvLogin"), "用户138****0001 看视频获得5广告豆", "开办公司");
        assertShows(h.exec("click 淘宝"), "淘宝返利即将开放");
        h.exec("click tvPositive");
        assertShows(h.exec("click mtTopMoney"), "敬请期待");
        h.exec("click 确定");
        assertShows(h.exec("click ivNotice"), "NewDetailActivity", "新手指南");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void loggedInQuizPaysBeansThenTheOfferedRewardVideoPaysCoins() throws Exception {
        toHome();
        login("13800000001", "123456");
        // logged in, the home tab stays at its top (with the ad pager) as its rows arrive
        assertEquals(0, h.find("swipe_target").getScrollY());
        Map<String, Object> u = user("1001");
        // Balances are read first so that the +5 beans and +3 coins are checked against whatever
        // 1001 holds, since other tests in the class also log in as 1001.
        String beans = num(u.get("beans")), coins = num(u.get("adcoin"));
        assertShows(h.exec("click ivProduction"), "AdDetailActivity", "鲜果园", "广告里出现的品牌是？", "去鲜果园逛逛");
        // The right answer marks the quiz claimed and pays 5 beans; backing out afterwards offers
        // a reward video that pays 3 ad coins.
        assertShows(answer("鲜果园"), "（已领取）", "鲜果园 获得5广告豆", "分享给好友");
        assertEquals(plus(beans, "5"), num(u.get("beans")));
        h.exec("click ivClose");
        assertShows(h.exec("back"), "MainActivity", "再看一条激励视频，多领广告币");
        assertShows(h.exec("click 去观看"), "恭喜", "获得3广告币");
        assertEquals(plus(coins, "3"), num(u.get("adcoin")));
        // Reopening the same ad shows it already claimed, so it pays only once.
        assertShows(h.exec("click ivProduction"), "（已领取）");
    }

    @Test
    public void loggedOutRewardsAreKeptAndClaimedAtRegistration() throws Exception {
        toHome();
        h.exec("click ivProduction");
        // While logged out, the quiz's 5 beans and the video's 3 beans are kept on the device to
        // be claimed later rather than paid.
        assertShows(answer("鲜果园"), "恭喜获得", "本次可得5广告豆，注册登录后领取", "注册登录领取");
        h.exec("click ivClose");
        h.exec("back");
        assertShows(h.exec("click ivVideo"), "看完视频可得3广告豆，注册登录后领取");
        h.exec("click ivClose");
        h.exec("open ActivityRegister");
        h.exec("type etPhone 13900000011");
        h.exec("type etPwd 123456");
        h.exec("type etPwd2 123456");
        h.exec("type etInvite A1001");
        h.exec("click tvCode");
        h.exec("type etImgCode {image}");
        h.exec("click tvCode");
        h.exec("type etCode {sms 13900000011}");
        assertShows(h.exec("click tvRegister"), "注册成功");
        // 28 is the 20 beans the home banner promises at registration plus the kept 5 and 3.
        assertEquals("28", num(server.state.byMobile("13900000011").get("beans")));
    }

    @Test
    public void quizRulesWrongAnswerRedPacketExtraRedPacketAndTheDailyLimit() throws Exception {
        String id = freshUser("13900000012");
        Map<String, Object> u = user(id);
        h.exec("open AdDetailActivity Bundle/aid=13");
        // Wrong answers pay nothing and leave the quiz open, so the right answer afterwards still
        // pays 3 beans, taking 20 to 23.
        assertFalse(answer("告豆广友").contains("（已领取）"));
        answer("告豆广友");
        assertShows(answer("净享家政"), "获得3广告豆", "验证并领取 1.00元 红包");
        assertEquals("23", num(u.get("beans")));
        h.exec("click ivClose");
        // A blank number is refused before the number is compared with the registered one.
        h.exec("type edTel  ");
        assertShows(h.exec("click tvTakeExternalRed"), "请输入电话号码");
        h.exec("type edTel 13800000009");
        assertShows(h.exec("click tvTakeExternalRed"), "手机号与注册手机号不一致");
        h.exec("type edTel 13900000012");
        assertShows(h.exec("click tvTakeExternalRed"), "验证成功，1.00元红包已存入余额");
        // 12.50 + 1.00 gives 13.5 after num.
        assertEquals("13.5", num(u.get("money")));
        h.exec("click 好的");
        h.exec("open AdDetailActivity Bundle/aid=12");
        assertShows(answer("星辰手机"), "获得0.88元红包，已存入余额");
        // 13.5 + 0.88 = 14.38, from the red packet paid directly by this quiz.
        assertEquals("14.38", num(u.get("money")));
        @SuppressWarnings("unchecked") Map<String, Object> quiz = (Map<String, Object>) server.state.data.get("ad_quiz");
        // Two quizzes are already answered today, so a daily cap of 2 refuses the third and beans
        // stay at 23. The old cap goes back in finally because later tests share the server.
        Object daily = quiz.put("daily", 2);
        try {
            h.exec("open AdDetailActivity Bundle/aid=15");
            assertShows(answer("云听耳机"), "今日【看一看】领取次数已用完");
            assertEquals("23", num(u.get("beans")));
        } finally {
            quiz.put("daily", daily);
        }
    }

    @Test
    public void loggedOutViewsRunOutThenTheHomeAsksToLogIn() throws Exception {
        toHome();
        // Setting the device's logged-out view allowance to 0 makes the next ad show the run-out
        // notice with a login prompt instead of playing.
        com.xs.healthtree.Utils.SharedPreferencesUtils.setParam(h.app(), SharedPreferencedKey.sp_unlogin_ad_video_count, 0);
        assertShows(h.exec("click ivProduction"), "今日【看一看】视频条数已看完", "现在登陆");
        assertShows(h.exec("click 现在登陆"), "ActivityLogin");
    }

    @Test
    public void pictureQuizPicksFruitOnce() throws Exception {
        String id = freshUser("13900000013");
        assertShows(h.exec("open PictureActivity aid=21 num=3"), "+3", "累计86人领取过，共发放172白果");
        assertShows(answer("好友告豆"), "PictureActivity");
        answer("好友告豆");
        // After two wrong answers, the right one picks 3 fruit, taking 30 to 33, and returns home.
        assertShows(answer("老街小面"), "摘取成功，获得3个白果", "MainActivity");
        assertEquals("33", num(user(id).get("fruit")));
        h.exec("open PictureActivity aid=21 num=3");
        // Picking the same fruit a second time is refused, and fruit stays at 33.
        assertShows(answer("老街小面"), "这颗白果已经摘过了");
        assertEquals("33", num(user(id).get("fruit")));
        assertShows(h.exec("open FruitHistoryActivity"), "摘白果", "+3");
    }

    @Test
    public void olderRedPacketVideosAndTheSharedRedPacket() throws Exception {
        String id = freshUser("13900000014");
        assertShows(h.exec("open VideoActivity aid=14 money=0.50 brand=老街小面"), "老街小面给你的红包", "最高可领0.50元");
        assertShows(answer("老街小面"), "恭喜获得0.50元红包", "恭喜你获得 0.50 现金");
        assertShows(h.exec("click llShare"), "微信好友", "朋友圈");
        h.exec("click tvExit");
        h.exec("back");
        assertShows(h.exec("open Video2Activity aid=17 money=0.50 brand=晨光牛奶"), "晨光牛奶给你的红包");
        assertShows(answer("晨光牛奶"), "恭喜获得0.50元红包");
        h.exec("back");
        assertShows(h.exec("open VideoShareActivity partition_id=41"), "分享红包");
        // Words in the wrong order are rejected before the shared packet pays.
        assertShows(answer("耳机云听"), "答案不对，请再看看视频");
        assertShows(answer("云听耳机"), "答对了！瓜分到0.66元，已存入余额");
        // 12.50 + 0.50 + 0.50 + 0.66 = 14.16 across the two red-packet videos and the shared red
        // packet.
        assertEquals("14.16", num(user(id).get("money")));
    }

    @Test
    public void rewardVideoTokensPayOnceAndTheDailyTaskCountsDown() throws Exception {
        String id = freshUser("13900000015");
        Map<String, Object> u = user(id);
        @SuppressWarnings("unchecked") Map<String, Object> rv = (Map<String, Object>) server.state.data.get("reward_video");
        try {
            // Each ad network type set on the server pays 3 ad coins, so three views take 6 to 15;
            // the type goes back to 1 in finally.
            for (String network : new String[]{"1", "2", "3"}) {
                rv.put("type", network);
                assertShows(h.exec("click ivVideo"), "获得3广告币");
                h.exec("click 确定");
            }
        } finally {
            rv.put("type", "1");
        }
        assertEquals("15", num(u.get("adcoin")));
        // The daily video task starts with 5 views left, and each view pays 5 coins: 15 to 20.
        assertShows(h.exec("click mtTask"), "今日还可观看5次", "[main_tab_img_right] 5", "阅读新手指南", "参与活动");
        assertShows(h.exec("click tvBtn"), "获得5广告币，今日还可观看4次", "[tvVideoCount] 今日还可观看4次");
        assertEquals("20", num(u.get("adcoin")));
        // Dropping video_num to 1 on the server makes the next view the last one: it pays (20 to
        // 25) and leaves 0, and the view after that is refused with coins still at 25.
        u.put("video_num", "1");
        h.exec("click 确定");
        assertShows(h.exec("click tvBtn"), "获得5广告币，今日还可观看0次");
        h.exec("click 确定");
        assertShows(h.exec("click tvBtn"), "今日视频任务已完成，明天再来吧", "今日还可观看0次", "[main_tab_img_right] 4");
        assertEquals("25", num(u.get("adcoin")));
        // a claim needs a token the server gave for this user's view
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:" + server.getPort() + "/api/home/getWorkAdv").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("user_id=" + id + "&token=" + u.get("token") + "&leader_token=0123&type=1").getBytes("UTF-8"));
        assertShows(new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next(), "视频奖励校验失败");
        assertEquals("25", num(u.get("adcoin")));
    }

    @Test
    public void cameraTaskPaysAdCoinsUntilTheDailyLimit() throws Exception {
        String id = freshUser("13900000016");
        assertShows(photograph(), "拍商品就赚钱", "未知地点");
        assertShows(h.exec("click tvConfirm"), "拍摄成功，获得2广告币");
        assertShows(h.exec("deny"), "CameraResultActivity", "拍摄于：未知地点", "拍过这些商品的人还看了", "蓝牙运动耳机 长续航");
        // freshUser's 6 coins plus 2 for the photo gives 8.
        assertEquals("8", num(user(id).get("adcoin")));
        assertShows(h.exec("click rlAdInfo"), "AdCoinRecordActivity", "拍一拍广告奖励", "+2");
        // its own offer of a reward video, after an ad watched from the result page
        h.exec("back");
        // ad_detail_from=2 makes backing out of the ad return to the camera result page with its
        // own reward-video offer, whose 3 coins take 8 to 11.
        h.exec("open AdDetailActivity Bundle/aid=16 Bundle/ad_detail_from:int=2");
        answer("安心保险");
        h.exec("click ivClose");
        assertShows(h.exec("back"), "CameraResultActivity", "再看一条激励视频，多领广告币");
        assertShows(h.exec("click 去观看"), "CameraResultActivity", "获得3广告币");
        assertEquals("11", num(user(id).get("adcoin")));
        @SuppressWarnings("unchecked") Map<String, Object> cam = (Map<String, Object>) server.state.data.get("camera");
        // The first photo already used a daily camera limit of 1, so the second is refused; the
        // old limit goes back in finally.
        Object daily = cam.put("daily", 1);
        try {
            photograph();
            assertShows(h.exec("click tvConfirm"), "今日拍一拍次数已用完");
        } finally {
            cam.put("daily", daily);
        }
    }

    @Test
    public void updateDialogOpensTheDownloadAndAnOptionalOneCloses() throws Exception {
        toHome();
        @SuppressWarnings("unchecked") Map<String, Object> android = (Map<String, Object>) server.state.data.get("android");
        // Turns on the update check when the home tab is tapped, and the server's version 99.0.0
        // makes that check offer an update.
        AppConfig.go_check_update_on_fragment_tree = 1;
        android.put("version", "99.0.0");
        try {
            assertShows(h.exec("click mtMain"), "更新提示", "1.修复已知问题", "关闭");
            assertFalse(h.exec("click 关闭").contains("更新提示"));
            // At level 2 the dialog offers 去更新, the button used below.
            android.put("level", "2");
            assertShows(h.exec("click mtMain"), "更新提示", "去更新");
        } finally {
            // Resetting in finally stops later tests seeing an update, while the dialog already on
            // screen stays open.
            android.put("version", "");
            android.put("level", "1");
        }
        // Clicking the update button starts a VIEW intent for the apk address, and the dialog is
        // still shown afterwards.
        h.find("去更新").performClick();
        Intent view = shadowOf(h.app()).getNextStartedActivity();
        assertEquals("http://127.0.0.1/app/update.apk", view.getDataString());
        assertShows(h.exec("screen"), "更新提示");
    }
}
