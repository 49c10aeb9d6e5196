// Stand-in for the shopping-app SDK (not available here): init result.
package com.kepler.jd.Listener;

public interface AsyncInitListener {
    void onSuccess();

    void onFailure();
}
