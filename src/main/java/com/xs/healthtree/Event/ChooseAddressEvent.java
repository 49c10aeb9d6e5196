/*
 * Immutable holder of one id string, fixed at construction.
 */
package com.xs.healthtree.Event;

public class ChooseAddressEvent {
    private String id;

    public ChooseAddressEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
