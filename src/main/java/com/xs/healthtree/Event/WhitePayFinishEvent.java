/*
 * An empty marker with no fields; an instance carries nothing beyond its type.
 */
package com.xs.healthtree.Event;

public class WhitePayFinishEvent {
    public WhitePayFinishEvent() {
    }
}
