/*
 * Loads an image URL through Glide into a plain target and passes the finished drawable to the
 * listener, if one is given. A failed load never reaches the listener.
 */
package com.pelnefen.game.base.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pelnefen.game.base.listener.IGlideLoadListener;

public class GlideUtil {
    public static void loadImageResource(Context context, String url, final IGlideLoadListener listener) {
        Glide.with(context).load(url).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                if (listener != null)
                    listener.onResourceReady(resource);
            }
        });
    }
}
