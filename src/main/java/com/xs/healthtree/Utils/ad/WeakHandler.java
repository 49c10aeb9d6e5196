/*
 * Delivers messages on the main thread to a callback that is held only weakly.
 */
package com.xs.healthtree.Utils.ad;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 只弱引用处理者的 Handler，页面销毁后不再回调也不泄漏。
 */
public class WeakHandler extends Handler {
    private final WeakReference<IHandler> mRef;

    public interface IHandler {
        void handleMsg(Message msg);
    }

    public WeakHandler(IHandler handler) {
        // Bound to the main looper, so handleMsg always runs on the UI thread whichever thread
        // posts.
        super(Looper.getMainLooper());
        mRef = new WeakReference<>(handler);
    }

    @Override
    public void handleMessage(Message msg) {
        IHandler handler = mRef.get();
        // Once the callback has been collected, messages are dropped silently. The caller must
        // keep its own strong reference to the IHandler, or a callback held only here can vanish
        // early.
        if (handler != null) {
            handler.handleMsg(msg);
        }
    }
}
