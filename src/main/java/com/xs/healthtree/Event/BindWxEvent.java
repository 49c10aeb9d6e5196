/*
 * Immutable holder for one response string, set in the constructor and read through the getter.
 */
package com.xs.healthtree.Event;

public class BindWxEvent {
    private String response;

    public BindWxEvent(String response) {
        this.response = response;
    }

    public String getResponse() {
        return response;
    }
}
