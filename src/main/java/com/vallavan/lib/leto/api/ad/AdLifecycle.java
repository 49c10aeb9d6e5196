/*
 * Callbacks for when an ad is destroyed and when it is cleared.
 */
package com.vallavan.lib.leto.api.ad;

public interface AdLifecycle {
    void onAdDestroyed();

    void onAdCleared();
}
