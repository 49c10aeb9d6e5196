/*
 * Immutable holder of one address_id string, set by the constructor and read through the getter.
 */
package com.xs.healthtree.Event;

public class DeleteAddressEvent {
    private String address_id;

    public DeleteAddressEvent(String address_id) {
        this.address_id = address_id;
    }

    public String getAddress_id() {
        return address_id;
    }
}
