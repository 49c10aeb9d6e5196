// Stand-in for the MagicIndicator library's ColorTransitionPagerTitleView: a SimplePagerTitleView switching colours.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

/**
 * Unlike the library's, this view has no gradual colour blend while scrolling.
 */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {
    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }
}
