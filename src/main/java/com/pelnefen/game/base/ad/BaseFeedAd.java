/*
 * A feed ad base that adds nothing to BaseAd and only forwards the constructor arguments, so
 * subclasses still implement every abstract method.
 */
package com.pelnefen.game.base.ad;

import android.content.Context;
import android.view.ViewGroup;

import com.pelnefen.game.base.ad.bean.AdConfig;

public abstract class BaseFeedAd extends BaseAd {
    public BaseFeedAd(Context context, ViewGroup container, AdConfig adConfig, int orientation, IAdListener listener) {
        super(context, container, adConfig, orientation, listener);
    }
}
