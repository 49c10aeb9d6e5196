// Stand-in for the shopping-app SDK (not available here): answer of a query (data or error).
package com.kepler.jd.Listener;

public interface ActionCallBck {
    boolean onDateCall(int key, String info);

    boolean onErrCall(int key, String error);
}
