// Stand-in for the shopping-app SDK (not available here): status of opening a page in the shopping app.
package com.kepler.jd.Listener;

public interface OpenAppAction {
    int OpenAppAction_result_NoJDAPP = 3;

    void onStatus(int status);
}
