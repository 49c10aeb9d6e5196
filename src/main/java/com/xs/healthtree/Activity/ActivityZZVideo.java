/*
 * Shows a titled screen with an add icon in its header and opens a wait notice when created. Taps
 * on back or the icon go through clickView, which first sends a user who is not logged in to the
 * login screen; otherwise it goes back or opens ActivityVideoLivePush.
 */
package com.xs.healthtree.Activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xs.healthtree.AppConfig;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;

public class ActivityZZVideo extends BaseActivity {

    @BindView(R.id.ivRightIcon)
    ImageView ivRightIcon;
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zz_video);
        // Binding must follow setContentView because the annotated views are looked up in the
        // layout that call installs.
        ButterKnife.bind(this);
        tvNormalTitle.setText("多播视频");
        ivRightIcon.setImageResource(R.drawable.v5_icon_add_normal);
        // The icon is sized to the x50 dimension in both directions, truncated to whole pixels,
        // before it is made visible.
        ivRightIcon.getLayoutParams().width = (int) getResources().getDimension(R.dimen.x50);
        ivRightIcon.getLayoutParams().height = (int) getResources().getDimension(R.dimen.x50);
        ivRightIcon.setVisibility(View.VISIBLE);

        DialogUtil.loadWaitNotice(this, 4);
    }

    @OnClick({R.id.ivBack, R.id.ivRightIcon})
    public void clickView(View view) {
        // The login check runs before the id switch, so without a login even the back button opens
        // the login screen instead of leaving this one.
        if (!AppConfig.isLogin()) {
            redirectTo(ActivityLogin.class);
        } else {
            switch (view.getId()) {
                case R.id.ivBack:
                    back();
                    break;
                case R.id.ivRightIcon:
                    redirectTo(ActivityVideoLivePush.class);
                    break;
            }
        }
    }
}
