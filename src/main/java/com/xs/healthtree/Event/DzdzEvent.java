/*
 * Immutable holder for one response string, set in the constructor and read through the getter.
 */
package com.xs.healthtree.Event;

public class DzdzEvent {
    private String response;

    public DzdzEvent(String response) {
        this.response = response;
    }

    public String getResponse() {
        return response;
    }
}
