package com.xs.healthtree;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import server.BackendServer;

/**
 * The start command (README): starts the backend stand-in, points the app's server setting at it, taps the icon,
 * then carries out the script given by -Dscript=FILE, one action a line, printing the screen after each.
 * Not part of the default test run (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {
    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start();
        System.setProperty(Harness.SERVER_PROPERTY, "127.0.0.1:" + server.getPort());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void run() throws Exception {
        Harness h = new Harness();
        System.out.println("> (tap the icon)\n" + h.launch());
        String script = System.getProperty("script");
        if (script == null) return;
        for (String line : Files.readAllLines(Paths.get(script), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.trim().startsWith("#")) continue;
            System.out.println("> " + line.trim());
            System.out.println(h.exec(line));
        }
    }
}
