/*
 * Share lifecycle callbacks for start, result, error with its cause, and cancel, each tagged with
 * the platform.
 */
package com.vallavan.lib.leto.listener;

import com.pelnefen.game.base.bean.SHARE_PLATFORM;

public interface ILetoShareListener {
    void onStart(SHARE_PLATFORM platform);

    void onResult(SHARE_PLATFORM platform);

    void onError(SHARE_PLATFORM platform, Throwable throwable);

    void onCancel(SHARE_PLATFORM platform);
}
