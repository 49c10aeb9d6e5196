/*
 * Immutable holder of one account_id string, fixed at construction and read through the getter.
 */
package com.xs.healthtree.Event;

public class DefaultAccountEvent {
    private String account_id;

    public DefaultAccountEvent(String account_id) {
        this.account_id = account_id;
    }

    public String getAccount_id() {
        return account_id;
    }
}
