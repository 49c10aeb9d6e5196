/*
 * Message holding a type string and an id, both fixed at construction and read-only.
 */
package com.xs.healthtree.Event;

public class OrderAffirmEvent {
    private String type;
    private String id;

    public OrderAffirmEvent(String type, String id) {
        this.type = type;
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }
}
