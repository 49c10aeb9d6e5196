/*
 * Reuses WebViewActivity with its title bar hidden, and loads the address taken from the bundle's
 * GAME_URL.
 */
package com.xs.healthtree.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.xs.healthtree.IntentKeys;

/**
 * 游戏: the game page whose address comes in IntentKeys.GAME_URL, full screen.
 */
public class ActivityShandwGame extends WebViewActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rlTitle.setVisibility(View.GONE);
        Bundle b = getIntent().getBundleExtra(IntentKeys.BUNDLE);
        // With no bundle or no address there is nothing to load, so the screen finishes at once.
        if (b != null && b.getString(IntentKeys.GAME_URL) != null) {
            webView.loadUrl(b.getString(IntentKeys.GAME_URL));
        } else {
            finish();
        }
    }
}
