// Stand-in for the MagicIndicator library's IPagerIndicator: told which title view is selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

/**
 * Unlike the library's, this has no scroll callbacks.
 */
public interface IPagerIndicator {
    void onSelected(View title);
}
