package com.xs.healthtree;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.xs.healthtree.Utils.SharedPreferencesUtils;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The earning centre, reading for a reward, live and video, mini-games, help and web pages, links, feedback, chat. */
public class CentreTest extends AppTest {
    private String loggedIn(String mobile) throws Exception {
        toHome();
        return login(mobile, "123456");
    }

    /** What the top screen's web view was given: the address it loaded, then the HTML text. */
    private String web(int id) {
        // Looks the view up on whichever activity is on top now, so call it after the page has
        // opened.
        WebView w = h.top().findViewById(id);
        org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL d = shadowOf(w).getLastLoadDataWithBaseURL();
        // With no HTML loaded the result ends in a trailing space, which is why the agreement
        // check below ends with "agreement ".
        return shadowOf(w).getLastLoadedUrl() + " " + (d == null ? "" : d.data);
    }

    private Map<String, Object> user(String id) {
        return server.state.users.get(id);
    }

    @Test
    public void earnCentreSectionsShowTheirPagesAndComingSoonNotices() throws Exception {
        toHome();
        h.exec("click mtAd");
        // The first tap on the centre tab is logged out; it is tapped again after logging in so
        // the centre shows.
        login("13800000001", "123456");
        h.exec("click mtAd");
        assertShows(h.exec("click mtZZRead"), "ActivityZZReadCenter", "资讯", "小说", "每天看视频，广告豆怎么领最多", "广告豆能换哪些好物");
        assertShows(h.exec("click 广告豆能换哪些好物"), "WebViewActivity", "广告豆能换哪些好物");
        assertTrue(web(R.id.webView).startsWith("http://127.0.0.1/read/2.html"));
        h.exec("back");
        h.exec("click ctSMS");
        assertTrue(web(R.id.webRead).startsWith("http://127.0.0.1/read/novel.html"));
        h.exec("back");
        String[][] notices = {{"mtZZHelp", "多帮生活正在筹备中"}, {"mtZZEntertainment", "多多娱乐即将开放"},
                {"mtZZMoney", "多多任务即将开放"}, {"mtZZAd", "广告投放功能即将开放"}, {"mtZZVideo", "多播视频正在内测"}};
        // Each section not yet open shows its own notice, and confirming it leaves the user on the
        // centre tab of MainActivity.
        for (String[] n : notices) {
            assertShows(h.exec("click " + n[0]), n[1]);
            assertShows(h.exec("click tvPositive"), "== MainActivity", "mtZZAcademy");
        }
        assertShows(h.exec("click mtZZAcademy"), "WebViewActivity", "多学学院", "<WebView> http://127.0.0.1/academy/index.html");
    }

    @Test
    public void earnCentreAsksForLoginAndCompanyUpgradeForVerifiedUsersOnly() throws Exception {
        toHome();
        h.exec("click mtAd");
        assertShows(h.exec("click mtZZRead"), "ActivityLogin");
        login("13800000017", "123456");
        h.exec("click mtMain");
        assertShows(h.exec("click mtTopCompany"), "ActivityCompanyUpgrade", "公司升级");
        assertTrue(web(R.id.webView).contains("公司升级规则"));
        // Making 1017 unverified on the server makes the upgrade screen refuse with a toast; the
        // flag goes back in finally.
        user("1017").put("is_real", "0");
        try {
            assertShows(h.exec("open ActivityCompanyUpgrade"), "toast: 请先完成实名认证");
        } finally {
            user("1017").put("is_real", "1");
        }
    }

    @Test
    public void readingTheGuideFromTheTaskListPaysOnceAfterThreeSeconds() throws Exception {
        loggedIn("13800000001");
        double before = Double.parseDouble((String) user("1001").get("beans"));
        h.exec("click mtTask");
        assertShows(h.exec("click 去阅读"), "NewDetailActivity", "新手指南：广告豆怎么赚");
        assertTrue(web(R.id.wbNews).contains("停留3秒以上可领2广告豆"));
        // Leaving the guide at once pays nothing.
        h.exec("back");
        assertEquals(before, Double.parseDouble((String) user("1001").get("beans")), 0.001);
        // Both visits wait past 3 seconds, yet beans stay at before + 2, so the guide pays only
        // once.
        for (int i = 0; i < 2; i++) {
            h.exec("click 去阅读");
            h.exec("wait 3.2");
            h.exec("back");
            assertEquals(before + 2, Double.parseDouble((String) user("1001").get("beans")), 0.001);
        }
        // An unknown article id shows a toast instead of a page.
        assertShows(h.exec("open NewDetailActivity type=banner id=99"), "toast: 文章不存在");
    }

    @Test
    public void livePushEndsInTheLicenceFailureAndAVideoPlaysWithItsTitle() throws Exception {
        loggedIn("13800000001");
        h.exec("open ActivityVideoLivePush");
        assertShows(h.exec("click tvStart"), "推流失败", "License 校验失败");
        assertShows(h.exec("open ActivityVideoShow Bundle/video_path=http://127.0.0.1/video/ad_11.mp4 Bundle/video_title=鲜果园"),
                "ActivityVideoShow", "鲜果园", "下载视频");
        // With no video path the video fails to load and a toast shows, while the screen stays
        // open.
        assertShows(h.exec("open ActivityVideoShow Bundle/video_title=空"), "toast: 加载视频失败！", "== ActivityVideoShow");
    }

    @Test
    public void liveAddressNeedsALogin() throws Exception {
        toHome();
        h.exec("open ActivityVideoLivePush");
        assertShows(h.exec("click tvStart"), "toast: 请先登录");
    }

    @Test
    public void gameButtonsOfHomeMineAndCentreOpenTheGameCentreForTheUser() throws Exception {
        loggedIn("13800000001");
        String[][] buttons = {{"mtMain", "mtTopGame"}, {"mtSelf", "ivGameBanner"}, {"mtAd", "mtZZGame"}};
        // Entry counts run 1, 2, 3 across the three buttons, so all three open the same game
        // centre for the same user.
        for (int i = 0; i < buttons.length; i++) {
            h.exec("click " + buttons[i][0]);
            assertShows(h.exec("click " + buttons[i][1]), "GameCenterActivity", "游戏中心 - 用户 1001（小树）");
            assertShows(h.exec("back"), "== MainActivity", "已进入游戏中心" + (i + 1) + "次");
            h.exec("click tvPositive");
        }
        h.exec("click mtZZGame1");
        assertTrue(web(R.id.webView).startsWith("http://127.0.0.1/game/pdd.html"));
        h.exec("back");
        h.exec("click mtZZGame2");
        assertTrue(web(R.id.webView).startsWith("http://127.0.0.1/game/park.html"));
        h.exec("back");
        h.exec("click mtSelf");
        assertShows(h.exec("click ivGameHelp"), "游戏说明");
        assertTrue(web(R.id.webView).contains("游戏中心的小游戏免费畅玩"));
        assertShows(h.exec("open ActivityShandwGame Bundle/game_url=http://127.0.0.1/game/dw.html"), "ActivityShandwGame");
        assertTrue(web(R.id.webView).startsWith("http://127.0.0.1/game/dw.html"));
    }

    @Test
    public void helpAboutAgreementFromSettingsAndHome() throws Exception {
        loggedIn("13800000001");
        h.exec("click mtSelf");
        h.exec("click rlSetting");
        assertShows(h.exec("click rlAbout"), "AboutMeActivity", "当前版本");
        assertShows(h.exec("click tvAgreement"), "WebViewActivity", "用户服务协议");
        assertTrue(web(R.id.webView).endsWith("index/Register/agreement "));
        h.exec("back");
        h.exec("back");
        assertShows(h.exec("click rlHelp"), "HelpActivity", "帮助中心");
        assertTrue(web(R.id.webView).contains("广告豆怎么获得"));
        h.exec("back");
        h.exec("back");
        h.exec("click mtMain");
        assertShows(h.exec("click mtTopHelp"), "HelpActivity");
    }

    @Test
    public void authorisedLinkAsksForLoginThenOpensTheBrowser() throws Exception {
        toHome();
        // Logged out, the authorise screen asks for a login first; after it the same screen is
        // shown again.
        assertShows(deepLink("http://127.0.0.1/act/week.html"), "ActivityAuthorize", "您还未登录");
        h.exec("click dia_sure");
        h.exec("type etPhone 13800000001");
        h.exec("type etPwd 123456");
        assertShows(h.exec("click tvLogin"), "== ActivityAuthorize");
        PrintStream out = System.out;
        ByteArrayOutputStream seen = new ByteArrayOutputStream();
        // The harness prints intents that leave the app, so System.out is captured for the click
        // and restored in finally.
        System.setOut(new PrintStream(seen, true));
        try {
            h.exec("click tvBtn");
        } finally {
            System.setOut(out);
        }
        // The opened address has the user's uid appended, and the server records that address.
        assertShows(seen.toString(), "outside the app", "act=android.intent.action.VIEW", "dat=http://127.0.0.1/act/week.html?uid=1001");
        assertShows(server.state.data.get("authorized_links").toString(), "http://127.0.0.1/act/week.html?uid=1001");
        h.exec("click tvBtn2");
        // A link on a host the server has not listed shows a toast.
        assertShows(deepLink("http://other.example/x"), "toast: 该链接未授权");
    }

    private String deepLink(String form) {
        // Started from the application context, so the intent needs FLAG_ACTIVITY_NEW_TASK; the
        // form address is URL-encoded into the custom-scheme link.
        h.app().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("healthtree://open?form=" + Uri.encode(form)))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return h.settle();
    }

    @Test
    public void feedbackIsKeptAndAnEmptyOneRefused() throws Exception {
        loggedIn("13800000001");
        h.exec("click mtSelf");
        h.exec("click rlSetting");
        assertShows(h.exec("click rlFeedback"), "意见反馈", "客服热线：4000000000");
        // An empty suggestion is refused before anything is sent.
        assertShows(h.exec("click btCommit"), "toast: 请输入您的意见或建议");
        h.exec("type etSuggest 首页加载有点慢，希望优化");
        assertShows(h.exec("click btCommit"), "toast: 提交成功，感谢您的反馈", "== AccountSettingActivity");
        assertShows(server.state.data.get("feedbacks").toString(), "user_id=1001", "首页加载有点慢，希望优化");
    }

    @Test
    public void chatOpensForTheUserPushAliasIsSetAndTheBadgeCleared() throws Exception {
        loggedIn("13800000001");
        // Logging in sets the push alias to the user's id on the server.
        assertEquals("1001", user("1001").get("alias"));
        assertShows(h.exec("click ivKefu"), "ChatActivity", "访客 1001（小树）");
        h.exec("back");
        SharedPreferencesUtils.setParam(h.app(), SharedPreferencedKey.sp_desktop_notice_count, 3);
        h.exec("click mtSelf");
        // Opening the Mine tab resets the stored badge count from 3 to 0; the -1 default would
        // show that the key was missing.
        assertEquals(0, SharedPreferencesUtils.getParam(h.app(), SharedPreferencedKey.sp_desktop_notice_count, -1));
        assertShows(h.exec("click rlKefu"), "ChatActivity", "访客 1001");
    }
}
