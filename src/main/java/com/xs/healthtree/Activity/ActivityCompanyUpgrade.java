/*
 * Reuses WebViewActivity's screen, swapping in its own title and remote page.
 */
package com.xs.healthtree.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.xs.healthtree.Net.Constant3;

/**
 * 公司升级: the upgrade rules page of a verified user (home "company" entry).
 */
public class ActivityCompanyUpgrade extends WebViewActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After super.onCreate has done WebViewActivity's setup, the title is overwritten and
        // MAIN_COMPANY_UPGRADE is loaded.
        tvNormalTitle.setText("公司升级");
        loadRemoteContent(Constant3.MAIN_COMPANY_UPGRADE);
    }
}
