/*
 * Reads the title and picture address from the opening bundle and shows the picture with Glide.
 * The same address goes to ShareUtil for either share button. A missing address shows a toast and
 * leaves before anything loads, and a missing title falls back to "邀请好友".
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

import com.bumptech.glide.Glide;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.IntentKeys;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.ShareUtil;

/**
 * 分享图片: shows the picture in SHARE_PIC_URL (the user's invite QR poster) under SHARE_PIC_TITLE and
 * shares it to a WeChat friend or to Moments.
 */
public class ActivitySharePic extends BaseActivity {
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.ivPic)
    ImageView ivPic;

    /**
     * Kept so the share buttons can pass the same address that was displayed.
     */
    private String picUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_pic);
        ButterKnife.bind(this);
        Bundle b = getIntent().getBundleExtra(IntentKeys.BUNDLE);
        String title = b == null ? null : b.getString(IntentKeys.SHARE_PIC_TITLE);
        tvNormalTitle.setText(title == null ? "邀请好友" : title);
        picUrl = b == null ? null : b.getString(IntentKeys.SHARE_PIC_URL);
        if (picUrl == null || "".equals(picUrl)) {
            DialogUtil.showToast(this, "加载失败！");
            // The return keeps the Glide load from running with a null or empty address.
            back();
            return;
        }
        Glide.with(this).load(picUrl).into(ivPic);
    }

    @OnClick({R.id.ivBack, R.id.tvShareFriend, R.id.tvShareCircle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                back();
                break;
            case R.id.tvShareFriend:
                // The second argument selects the target: 0 for the friend button, 1 for the
                // Moments button.
                ShareUtil.sharePicture(this, 0, picUrl);
                break;
            case R.id.tvShareCircle:
                ShareUtil.sharePicture(this, 1, picUrl);
                break;
        }
    }
}
