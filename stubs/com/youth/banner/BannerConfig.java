// Stand-in for the Banner 1.4 library's BannerConfig: the indicator style and gravity values the app passes.
package com.youth.banner;

public class BannerConfig {
    /**
     * Only these two of the library's constants exist here.
     */
    public static final int CIRCLE_INDICATOR = 1;
    public static final int CENTER = 6;
}
