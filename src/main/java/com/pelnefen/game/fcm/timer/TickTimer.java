/*
 * Runs a repeating countdown on a Handler bound to the constructing thread's Looper. start posts
 * one Runnable. On each run it adds interval to elapsed, reports onTick to the listener that
 * subclasses set, and posts itself again. Once elapsed exceeds totalTime it reports onTick and
 * onFinish and stops.
 */
package com.pelnefen.game.fcm.timer;

import android.os.Handler;

public class TickTimer {
    public static final String TAG = TickTimer.class.getSimpleName();

    TickListener listener;

    long interval;
    long totalTime;
    private Handler handler;
    private boolean stopped = false;
    private long lastTime = 0;
    private long elapsed = 0;

    public TickTimer(long time, long interval){
        this.totalTime = time;
        this.interval = interval;
        handler = new Handler();
    }

    private Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if(!stopped) {
                elapsed += interval;

                // The test is strictly greater. With time 3000 and interval 1000, the runs at
                // 1000, 2000 and 3000 only tick, and the run at 4000 ticks and then finishes.
                if(elapsed > totalTime) {
                    stopped = true;
                    if(listener != null){
                        listener.onTick(interval);
                        listener.onFinish();
                    }
                } else {
                    if(listener != null){
                        listener.onTick(interval);
                    }

                    handler.postDelayed(tickRunnable, interval);
                }
            }
        }
    };

    public void start(){
        if(handler != null){
            handler.postDelayed(tickRunnable, interval);
        }
    }

    public void stop(){
        // Nothing clears stopped, so a stopped or finished timer stays inert even if start is
        // called again.
        stopped = true;
        if(handler != null) {
            handler.removeCallbacks(tickRunnable);
        }
    }
}
