/*
 * Counts down a play session and enforces an allowed time-of-day window taken from FcmConfig.
 * TickTimer drives onTick once per interval. Each tick credits one period of play time to
 * FcmHelper and, while the wall clock is outside the config's start and end values, shows an
 * FcmDialog. onFinish shows the dialog that ends the session once the duration is exceeded. With
 * customMessage set, the text comes from the config by message type and falls back to string
 * resources.
 */
package com.pelnefen.game.fcm.timer;

import android.app.Activity;
import android.text.TextUtils;

import com.vallavan.lib.leto.trace.LetoTrace;
import com.pelnefen.game.fcm.FcmDialog;
import com.pelnefen.game.fcm.FcmHelper;
import com.pelnefen.game.fcm.R;
import com.pelnefen.game.fcm.TimeUtil2;
import com.pelnefen.game.fcm.model.FcmConfig;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FcmTimer extends TickTimer {
    public static final String TIME_TAG = FcmTimer.class.getSimpleName();
    public WeakReference activityRef;
    boolean customMessage;
    FcmDialog dialog = null;
    /**
     * Formats only hour, minute and second in the device's default time zone, so 21:30:05 becomes
     * "213005", which currentTime hands to TimeUtil2.parseTime.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("HHmmss");
    FcmConfig config;
    long period;
    long duration;
    int startTime;
    int endTime;
    boolean isHoliday = false;

    /**
     * 当前Activity计时器
     * 倒计时
     *
     * @param customMessage 是否自定义消息
     * @param duration      当前时长
     * @param period        检测间隔
     * @param config        当前时间配置
     */
    public FcmTimer(Activity activity, boolean customMessage, long duration, long period, FcmConfig config) {
        super(duration, period);
        this.activityRef = new WeakReference(activity);
        this.customMessage = customMessage;
        this.duration = duration;
        this.period = period;

        this.config = config;
        // The window bounds and the holiday flag are read once here; later ticks compare against
        // these cached values, not the config.
        startTime = config.obtainStartTime();
        endTime = config.obtainEndTime();
        isHoliday = config.is_holiday == 1;

        this.listener = new TickListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                FcmTimer.this.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                FcmTimer.this.onFinish();
            }
        };
    }

    public void onTick(long millisUntilFinished) {
        LetoTrace.d(TIME_TAG, "onTick: countdown " + this.duration + "  ----- onTick " + millisUntilFinished);
        Activity activity = (Activity) activityRef.get();
        // Credited before the window check, so play time still counts on ticks that show the
        // dialog.
        FcmHelper.addPlayTime(period);
        //判断当前时间是否有效
        long currentTime = currentTime();
        // Checked on every tick, so while the clock stays outside the window the dialog is
        // requested again each interval; nothing is shown once the Activity has been collected.
        if (activity != null && (currentTime > this.endTime || currentTime < this.startTime)) {
            if (!customMessage) {
                dialog = FcmDialog.show(activity.getFragmentManager(), true);
            } else {
                //自定义消息
                String message = "";
                if (config != null)
                    message = config.obtainMessageByType("play_time");
                // Falls back to the resource text when config is null or has no play_time message.
                if (TextUtils.isEmpty(message))
                    message = resString(R.string.leto_fcm_content_time);
                dialog = FcmDialog.showMessage(activity.getFragmentManager(),
                        resString(R.string.leto_warm_tip), message
                        , resString(R.string.leto_ok_to_exit));
            }
        }
    }

    public void onFinish() {
        LetoTrace.d(TIME_TAG, "onFinish");
        // TickTimer runs onTick just before this on the final run, so that run's play time and
        // window check have already happened.
        if (activityRef.get() != null) {
            Activity activity = (Activity) activityRef.get();
            if (!customMessage) {
                FcmDialog.show(activity.getFragmentManager(), true);
            } else {
                //自定义消息，显示使用时长限制下线的消息提示
                String content = "";
                // Chooses between holiday and workday text from the flag fixed at construction,
                // not from today's date.
                if (isHolidayNow()) {
                    //休息日
                    if (config != null)
                        content = config.obtainMessageByType("holiday_time");
                    if (TextUtils.isEmpty(content))
                        content = resString(R.string.leto_fcm_content_holiday);
                } else {
                    //工作日
                    if (config != null)
                        content = config.obtainMessageByType("normal_time");
                    if (TextUtils.isEmpty(content))
                        content = resString(R.string.leto_fcm_content_workday);
                }
                // Last guard in case the chosen resource text is itself empty.
                if (TextUtils.isEmpty(content)) {
                    content = resString(R.string.leto_fcm_content_holiday);
                }

                FcmDialog.showMessage(activity.getFragmentManager(),
                        resString(R.string.leto_warm_tip), content
                        , resString(R.string.leto_ok_to_exit));
            }
        }
    }

    /**
     * Returns whatever TimeUtil2.parseTime makes of the HHmmss string; onTick compares it with
     * startTime and endTime.
     */
    private int currentTime() {
        String chinaTime = timeFormat.format(new Date());
        int time = TimeUtil2.parseTime(chinaTime);
        return time;
    }

    private String resString(int resId) {
        if (activityRef.get() != null) {
            return ((Activity) activityRef.get()).getString(resId);
        }
        // Empty when the Activity is gone, so any message built after that point is an empty
        // string.
        return "";
    }

    /**
     * 是否休息日
     */
    private boolean isHolidayNow() {
        return isHoliday;
    }

}
