/*
 * Shows the acrivity_zz_ad layout, binds its views, and immediately opens DialogUtil's wait notice
 * with argument 5.
 */
package com.xs.healthtree.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;

import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;

public class ActivityZZAd extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acrivity_zz_ad);
        ButterKnife.bind(this);
        DialogUtil.loadWaitNotice(this,5);
    }
}
