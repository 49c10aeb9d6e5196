/*
 * Callback that receives the drawable GlideUtil hands over once an image finishes loading.
 */
package com.pelnefen.game.base.listener;

import android.graphics.drawable.Drawable;

public interface IGlideLoadListener {
    void onResourceReady(Drawable drawable);
}
