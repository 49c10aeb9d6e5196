// Stand-in for the customer-chat SDK (not available here): init result.
package com.v5kf.client.lib.callback;

public interface V5InitCallback {
    void onSuccess(String msg);

    void onFailure(String msg);
}
