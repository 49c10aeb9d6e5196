/*
 * Marker class with no fields; only its type carries meaning.
 */
package com.xs.healthtree.Event;

public class InvietFriendEvent {
    public InvietFriendEvent() {
    }
}
