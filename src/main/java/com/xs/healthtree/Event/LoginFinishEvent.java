/*
 * Message carrying a single type string, fixed when constructed.
 */
package com.xs.healthtree.Event;

public class LoginFinishEvent {
    private String type;

    public LoginFinishEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
