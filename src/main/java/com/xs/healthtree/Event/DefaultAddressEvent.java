/*
 * Immutable holder of one address_id string, fixed at construction and read through the getter.
 */
package com.xs.healthtree.Event;

public class DefaultAddressEvent {
    private String address_id;

    public DefaultAddressEvent(String address_id) {
        this.address_id = address_id;
    }

    public String getAddress_id() {
        return address_id;
    }
}
