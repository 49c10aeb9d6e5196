/*
 * Marker class with no state; only its type carries meaning.
 */
package com.xs.healthtree.Event;

public class JumpNewsEvent {
    public JumpNewsEvent() {
    }
}
