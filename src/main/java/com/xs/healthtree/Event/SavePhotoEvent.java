/*
 * Message carrying one boolean success flag, fixed at construction.
 */
package com.xs.healthtree.Event;

public class SavePhotoEvent {
    private boolean success;

    public SavePhotoEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
