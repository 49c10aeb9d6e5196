/*
 * Shows the help centre by reusing WebViewActivity: after the parent's onCreate has prepared the
 * views, it sets the title and loads the help page from the server.
 */
package com.xs.healthtree.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * 帮助中心: the help page sent by the server.
 */
public class HelpActivity extends WebViewActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvNormalTitle.setText("帮助中心");
        loadRemoteContent("https://app-server.example/api/Helps/index");
    }
}
