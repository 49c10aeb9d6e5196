package com.xs.healthtree;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start command (README): starts the backend stand-in, points the app's server setting at it, taps the icon,
 * then carries out the script given by -Dscript=FILE, one action a line, printing the screen after each.
 * Not part of the default test run (its name matches no test pattern).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun extends AppTest {
    @Test
    public void run() throws Exception {
        System.out.println("> (tap the icon)\n" + h.describe());
        String script = System.getProperty("script");
        // With no script, only the first screen is printed.
        if (script == null) return;
        for (String line : Files.readAllLines(Paths.get(script), StandardCharsets.UTF_8)) {
            // Blank lines and lines starting with # are skipped.
            if (line.trim().isEmpty() || line.trim().startsWith("#")) continue;
            System.out.println("> " + line.trim());
            try {
                System.out.println(h.exec(line));
            } catch (IllegalArgumentException | IllegalStateException e) {
                System.out.println("! " + e.getMessage());
            }
        }
    }
}
