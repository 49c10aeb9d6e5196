/*
 * The same listener object is kept twice: untyped in mAdListener and typed in mVideoAdListener.
 */
package com.pelnefen.game.base.ad;

import android.content.Context;
import android.view.ViewGroup;

import com.pelnefen.game.base.ad.bean.AdConfig;

public abstract class BaseVideoAd extends BaseAd {
    protected IVideoAdListener mVideoAdListener;

    public BaseVideoAd(Context context, ViewGroup container, AdConfig adConfig, int orientation, IVideoAdListener listener) {
        super(context, container, adConfig, orientation, listener);
        // onInit has already run by now, so mVideoAdListener is still null inside any subclass's
        // onInit.
        mVideoAdListener = listener;
    }
}
