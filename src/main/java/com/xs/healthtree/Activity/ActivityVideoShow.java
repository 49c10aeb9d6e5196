/*
 * Plays one video passed in the intent bundle in a library video player, under a title bar showing
 * the video title and a download button for the same path. onCreate reads the bundle, calls back()
 * when the bundle or path is missing, and otherwise wires the download and starts playback through
 * initVideo. onPause and onResume pause and resume the player, and onDestroy releases the player
 * and the orientation listener only when initVideo ran.
 */
package com.xs.healthtree.Activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.xs.healthtree.Base.BaseActivity;
import com.xs.healthtree.IntentKeys;
import com.xs.healthtree.R;
import com.xs.healthtree.Utils.DialogUtil;
import com.xs.healthtree.Utils.FileUtil;
import com.xs.healthtree.Utils.StatusBarUtil;

public class ActivityVideoShow extends BaseActivity {

    @BindView(R.id.vpVideo)
    StandardGSYVideoPlayer videoPlayer;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvNormalTitle)
    TextView tvNormalTitle;
    @BindView(R.id.tvRightText)
    TextView tvRightText;

    /**
     * Assigned only in initVideo, so it stays null when the activity leaves early; onDestroy
     * relies on that to decide whether to release.
     */
    private OrientationUtils orientationUtils;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_show);
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            getWindow().getDecorView().setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            StatusBarUtil.setTransparentForImageViewInFragment(this, null);
            StatusBarUtil.setDarkMode(this);
        }
        // Path and title both come from one bundle extra; a missing bundle, or a null or empty
        // path, shows a toast and calls back().
        Bundle b = getIntent().getBundleExtra(IntentKeys.BUNDLE);
        if (b != null) {
            String videoPath = b.getString(IntentKeys.VIDEO_PATH);
            String videoTitle = b.getString(IntentKeys.VIDEO_TITLE);
            tvNormalTitle.setText(videoTitle);
            tvRightText.setVisibility(View.VISIBLE);
            tvRightText.setText("下载视频");
            tvRightText.setBackground(getResources().getDrawable(R.drawable.bg_white_border));
            if (videoPath == null || "".equals(videoPath)) {
                DialogUtil.showToast(this, "加载视频失败！");
                back();
                // This return also skips the ivBack listener below, while the null-bundle branch
                // has no return and still wires ivBack.
                return;
            }
            tvRightText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Downloads the same path that is being played.
                    FileUtil.startDwonload(ActivityVideoShow.this, videoPath);
                }
            });
            initVideo(videoTitle, videoPath);
        } else {
            DialogUtil.showToast(this, "加载视频失败！");
            back();
        }
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    private void initVideo(String videoTitle, String url) {
        //设置视频地址和 Title

        videoPlayer.setUp(url, true, videoTitle);

        // The player's own back button and title are hidden; the activity's title bar shows the
        // title instead.
        videoPlayer.getBackButton().setVisibility(View.GONE);
        videoPlayer.getTitleTextView().setVisibility(View.GONE);

        //增加封面
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // An empty ImageView with center-crop scaling serves as the cover, so no cover picture is
        // loaded.
        videoPlayer.setThumbImageView(imageView);
        //设置旋转
        orientationUtils = new OrientationUtils(this, videoPlayer);

        //设置全屏按键功能
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Full-screen taps are handed to orientationUtils, built above from the same
                // player.
                orientationUtils.resolveByClick();
            }
        });

        //是否可以滑动调整
        videoPlayer.setIsTouchWiget(true);
        //设置返回按键功能
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        videoPlayer.startPlayLogic();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused whenever the activity leaves the foreground and resumed in onResume.
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only when initVideo ran are all player videos released and the orientation listener
        // removed.
        if (orientationUtils != null) {
            GSYVideoManager.releaseAllVideos();
            orientationUtils.releaseListener();
        }
    }
}
