/*
 * Message built with a type and an id; only the id is readable afterwards.
 */
package com.xs.healthtree.Event;

public class SureBuyFruitOrderEvent {
    private String type;
    private String id;

    public SureBuyFruitOrderEvent(String type, String id) {
        this.type = type;
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
