// Stand-in for the shopping-app SDK (not available here): login result.
package com.kepler.jd.Listener;

public interface LoginListener {
    void authSuccess();

    void authFailed(int errorCode);
}
