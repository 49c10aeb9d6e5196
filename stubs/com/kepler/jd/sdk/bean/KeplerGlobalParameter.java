// Stand-in for the shopping-app SDK (not available here): global settings.
package com.kepler.jd.sdk.bean;

public class KeplerGlobalParameter {
    private static final KeplerGlobalParameter singleton = new KeplerGlobalParameter();
    private String jdAppBackTagId;

    public static KeplerGlobalParameter getSingleton() {
        return singleton;
    }

    public void setJDappBackTagID(String id) {
        jdAppBackTagId = id;
    }
}
