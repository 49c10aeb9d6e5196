/*
 * Binds the title and version views, fills them from SystemUtil, and routes two clicks: back
 * leaves the screen and the agreement link opens the web page.
 */
package com.xs.healthtree.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.Net.Constant3;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.SystemUtil;

/**
 * 关于我们: the app's version and its user agreement.
 */
public class AboutMeActivity extends BaseActivity {
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.tvVersion)
    TextView tvVersion;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_me);
        // bind must follow setContentView, because the bound views only exist once the layout is
        // inflated.
        ButterKnife.bind(this);
        tvNormalTitle.setText("关于我们");
        tvVersion.setText("当前版本 " + SystemUtil.getVerName(this));
    }

    /**
     * One handler serves both views and tells them apart by id.
     */
    @OnClick({R.id.ivBack, R.id.tvAgreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                back();
                break;
            case R.id.tvAgreement:
                // WebViewActivity receives the page address and its title as the "url" and "title"
                // extras.
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", Constant3.LOGIN_AGREEMENT);
                intent.putExtra("title", "用户服务协议");
                startActivity(intent);
                break;
        }
    }
}
