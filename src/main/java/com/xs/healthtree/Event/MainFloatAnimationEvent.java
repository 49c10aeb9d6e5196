/*
 * Message with one boolean, start, fixed at construction and read via isStart().
 */
package com.xs.healthtree.Event;

public class MainFloatAnimationEvent {
    private boolean start;

    public MainFloatAnimationEvent(boolean start) {
        this.start = start;
    }

    public boolean isStart() {
        return start;
    }
}
