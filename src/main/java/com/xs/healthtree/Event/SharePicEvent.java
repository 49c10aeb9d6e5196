/*
 * Message carrying one int type, fixed when constructed and read-only.
 */
package com.xs.healthtree.Event;

public class SharePicEvent {
    private int type;

    public SharePicEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
