/*
 * Message object carrying one id string, fixed at construction and read-only.
 */
package com.xs.healthtree.Event;

public class BuyPeopleComplaintEvent {
    private String id;

    public BuyPeopleComplaintEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
