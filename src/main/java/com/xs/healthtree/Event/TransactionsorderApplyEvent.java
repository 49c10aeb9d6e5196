/*
 * Message built with a status and an id; only the id has a getter.
 */
package com.xs.healthtree.Event;

public class TransactionsorderApplyEvent {
    private String status;
    private String id;

    public TransactionsorderApplyEvent(String status, String id) {
        this.status = status;
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
