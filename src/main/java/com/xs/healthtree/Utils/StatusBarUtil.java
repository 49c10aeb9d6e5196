/*
 * Switches the window's status bar between a solid colour and a see-through mode where the content
 * is drawn beneath it. Each switch sets the same window flags and changes only the decor-view
 * visibility bits, so the two modes undo each other. The icon colour is toggled separately by a
 * single flag.
 */
package com.xs.healthtree.Utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：颜色、透明（内容延伸到状态栏下）、亮色/暗色图标。
 */
public class StatusBarUtil {

    /**
     * 纯色状态栏，alpha 为叠加的黑色透明度（0~255），内容不再延伸到状态栏下。
     */
    public static void setColor(Activity activity, int color, int statusBarAlpha) {
        Window window = activity.getWindow();
        // The status bar colour only takes effect with the translucent flag cleared and the
        // system-bar-background flag set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // Removing the fullscreen-layout bits undoes setTranslucentForImageView, so the content
        // again starts below the status bar.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE));
        window.setStatusBarColor(calculateColor(color, statusBarAlpha));
    }

    public static void setTransparentForImageView(Activity activity, View needOffsetView) {
        setTranslucentForImageView(activity, 0, needOffsetView);
    }

    public static void setTransparentForImageViewInFragment(Activity activity, View needOffsetView) {
        // This does exactly the same as setTransparentForImageView.
        setTranslucentForImageView(activity, 0, needOffsetView);
    }

    /**
     * 内容延伸到状态栏下，状态栏为 alpha 透明度的黑色（调用处 needOffsetView 均为 null）。
     */
    public static void setTranslucentForImageView(Activity activity, int statusBarAlpha, View needOffsetView) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // These layout bits let the content extend under the status bar while keeping its size
        // stable when the bar's visibility changes.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
    }

    //亮色背景：状态栏图标变黑
    public static void setLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Only this bit is touched, so the layout flags set by the methods above are kept.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setStatusBarLightMode(Activity activity) {
        setLightMode(activity);
    }

    //暗色背景：状态栏图标变白
    public static void setDarkMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private static int calculateColor(int color, int alpha) {
        // Darkens the colour by mixing it with black: alpha 0 keeps it as is and 255 gives black.
        // Example: red 200 with alpha 51 gives a = 0.8, and 200 × 0.8 + 0.5 = 160.5 truncates to
        // 160.
        float a = 1 - alpha / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        return Color.rgb(red, green, blue);
    }
}
