/*
 * Base for the app's tests: one backend server per test class, its address published as a system
 * property before any app starts, and a newly launched app per test.
 */
package com.xs.healthtree;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

import static org.junit.Assert.assertTrue;

/** The jobs' tests: the backend stand-in, the app started as the icon starts it, and the harness's actions. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static and started once per class, so every test in a class shares its users and settings.
     */
    protected static BackendServer server;
    protected Harness h;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start();
        // Set before any test's launch, so the app started by the harness points at this server.
        System.setProperty(Harness.SERVER_PROPERTY, "127.0.0.1:" + server.getPort());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void launch() throws Exception {
        // A new harness per test, so no screen or device state carries over between tests.
        h = new Harness();
        h.launch();
    }

    @After
    public void close() {
        h.close();
    }

    /** From the icon to the home tab: the permission asked, the splash, the guide skipped, the welcome notice closed. */
    protected String toHome() throws Exception {
        h.exec("grant");
        h.exec("wait 5");
        String screen = h.exec("click tvScape");
        // The welcome notice is closed only when it is shown.
        return screen.contains("ivClose") ? h.exec("click ivClose") : screen;
    }

    /** Logs in through the login screen with a phone and password. */
    protected String login(String mobile, String password) throws Exception {
        h.exec("open ActivityLogin");
        h.exec("type etPhone " + mobile);
        h.exec("type etPwd " + password);
        return h.exec("click tvLogin");
    }

    protected static void assertShows(String screen, String... texts) {
        // A plain substring check; the failure message includes the whole screen so a missing text
        // can be found.
        for (String t : texts) assertTrue("expected \"" + t + "\" in:\n" + screen, screen.contains(t));
    }
}
