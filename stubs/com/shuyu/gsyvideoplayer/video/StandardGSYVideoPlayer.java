// Stand-in for the video player library (not available here): a player view with back, title and fullscreen controls; it keeps the URL and state and reports prepared, then completed (nothing is decoded here).
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSE = 5;
    public static final int STATE_COMPLETE = 6;

    private final FrameLayout thumbContainer;
    private final ImageView backButton;
    private final TextView titleTextView;
    private final ImageView fullscreenButton;
    private String url;
    private int state = STATE_NORMAL;
    private boolean touchWidget;
    private VideoAllCallBack callBack;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        backButton = new ImageView(context);
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        titleTextView = new TextView(context);
        addView(titleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        fullscreenButton = new ImageView(context);
        addView(fullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
    }

    /**
     * cacheWithPlay is ignored and setUp always returns true; in the library, true caches the
     * stream to disk while it plays.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        state = STATE_NORMAL;
        titleTextView.setText(title);
        return true;
    }

    public String getUrl() {
        return url;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public void setThumbImageView(View view) {
        thumbContainer.removeAllViews();
        thumbContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The flag is stored but never read, so gestures change nothing; in the library it turns on
     * swipe seeking, volume and brightness.
     */
    public void setIsTouchWiget(boolean touchWidget) {
        this.touchWidget = touchWidget;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        this.callBack = callBack;
    }

    public void startPlayLogic() {
        if (url == null || url.isEmpty()) return;
        state = STATE_PLAYING;
        GSYVideoManager.register(this);
        final String playing = url;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (state == STATE_NORMAL || !playing.equals(url)) return;
                if (callBack != null) callBack.onPrepared(playing);
                state = STATE_COMPLETE;
                if (callBack != null) callBack.onAutoComplete(playing);
            }
        });
    }

    public void onVideoPause() {
        if (state == STATE_PLAYING) state = STATE_PAUSE;
    }

    public void onVideoResume() {
        if (state == STATE_PAUSE) state = STATE_PLAYING;
    }

    public void release() {
        state = STATE_NORMAL;
    }
}
