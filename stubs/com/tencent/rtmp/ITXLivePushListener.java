// Stand-in for the live-push SDK (its classes fail JVM verification and its pusher needs ARM-only native code): push event callbacks.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {
    void onPushEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
