/*
 * Tests app start-up by driving screens with h.exec and checking their text: from the splash
 * through the four-page guide to home, and the Mine tab after a login.
 */
package com.xs.healthtree;

import org.junit.Test;

/** The start: splash, first-launch guide, home with its tabs; a logged-in start shows the user's own figures. */
public class StartTest extends AppTest {
    @Test
    public void firstLaunchGoesFromSplashThroughTheGuideToHome() throws Exception {
        assertShows(h.describe(), "StartActivity");
        h.exec("grant");
        // After grant, waiting alone leads from the splash to the first of the guide's four pages.
        assertShows(h.exec("wait 5"), "ActivityWelcome", "page 1/4");
        h.exec("swipe vpWelcome");
        h.exec("swipe vpWelcome");
        assertShows(h.exec("swipe vpWelcome"), "page 4/4", "tvStart");
        assertShows(h.exec("click tvStart"), "MainActivity", "欢迎来到广告豆乐园", "鲜果园给你的奖励");
        h.exec("click ivClose");
        assertShows(h.exec("back"), "(no screen)");
    }

    @Test
    public void skippingTheSplashAdOpensTheGuideOnce() throws Exception {
        h.exec("grant");
        assertShows(h.exec("click tvBreak"), "ActivityWelcome");
        h.exec("wait 5");
        // The wait lets any pending splash timer fire; back then leaving no screen shows the guide
        // was not opened a second time.
        assertShows(h.exec("back"), "(no screen)");
    }

    @Test
    public void loggedInStartShowsOwnFiguresOnTheMineTab() throws Exception {
        toHome();
        assertShows(login("13800000001", "123456"), "MainActivity", "登录成功");
        assertShows(h.exec("click mtSelf"), "小树", "A1001");
    }
}
