/*
 * Message carrying one page URL string, set at construction and read-only.
 */
package com.xs.healthtree.Event;

public class LoadShandwPageUrlEvent {
    private String pageUrl;

    public LoadShandwPageUrlEvent(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getPageUrl() {
        return pageUrl;
    }
}
