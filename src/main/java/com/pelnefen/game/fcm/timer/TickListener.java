/*
 * Receives countdown ticks with the milliseconds remaining, then a final finish call.
 */
package com.pelnefen.game.fcm.timer;

public interface TickListener {
    void onTick(long millisUntilFinished);

    void onFinish();
}
