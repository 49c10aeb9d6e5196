/*
 * Message built with a type and an id; only the id has a getter.
 */
package com.xs.healthtree.Event;

public class DeleteFruitOrderEvent {
    private String type;
    private String id;

    public DeleteFruitOrderEvent(String type, String id) {
        this.type = type;
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
