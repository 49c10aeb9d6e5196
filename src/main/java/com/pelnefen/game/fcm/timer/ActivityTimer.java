/*
 * Counts how long an Activity has been in use. TickTimer's runs reach onTick and onFinish here
 * through the listener that the constructor installs. Each call credits one period to FcmHelper's
 * activity time. When the countdown is exceeded, onFinish also shows the FcmDialog with false, but
 * only while the Activity can still be reached.
 */
package com.pelnefen.game.fcm.timer;

import android.app.Activity;

import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.fcm.FcmDialog;
import com.pelnefen.game.fcm.FcmHelper;

import java.lang.ref.WeakReference;

public class ActivityTimer extends TickTimer {
    public static final String ACTIVITY_TAG = ActivityTimer.class.getSimpleName();

    /**
     * Held weakly so the timer does not keep a closed Activity in memory; onFinish checks it
     * before using it.
     */
    public WeakReference activityRef;

    boolean enabled = false;

    long duration;
    long period;

    /**
     * 创建当前Activity计时器
     *
     * @param duration 当前时长
     * @param period   检测间隔 ms
     * @param enabled  当前时间是否有效
     */
    public ActivityTimer(Activity activity, long duration, long period, boolean enabled) {
        super(duration, period);
        activityRef = new WeakReference(activity);
        this.duration = duration;
        this.period = period;
        this.enabled = enabled;

        // Overrides TickTimer's package-level listener so that every timer run is routed to the
        // methods below.
        this.listener = new TickListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                ActivityTimer.this.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                ActivityTimer.this.onFinish();
            }
        };
    }

    public void onTick(long millisUntilFinished) {
        // TickTimer passes its interval here, which equals period because both come from the same
        // constructor argument; millisUntilFinished is therefore not used.
        FcmHelper.addActivityTime(period);
    }

    public void onFinish() {
        LetoTrace.d(ACTIVITY_TAG, "onFinish");
        FcmHelper.addActivityTime(period);
        if (activityRef.get() != null) {
            // The false argument differs from FcmTimer, which passes true when it ends a play
            // session.
            FcmDialog.show(((Activity) activityRef.get()).getFragmentManager(), false);
        }
    }

    @Override
    public void start() {
        super.start();
    }

    @Override
    public void stop() {
        super.stop();
    }
}
