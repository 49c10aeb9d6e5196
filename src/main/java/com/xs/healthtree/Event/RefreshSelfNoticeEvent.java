/*
 * An empty marker whose instances carry no data; receivers react only to its type.
 */
package com.xs.healthtree.Event;

public class RefreshSelfNoticeEvent {
    public RefreshSelfNoticeEvent() {
    }
}
