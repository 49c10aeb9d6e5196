// Stand-in for the risk-control SDK (not available here): init returns 0 (success) and makes a random session token.
package com.aliyun.security.yunceng.android.sdk;

import java.util.UUID;

public class YunCeng {
    private static String session;

    public static synchronized int initEx(String appKey, String token) {
        // appKey and token are ignored here, whereas the real SDK initializes with them.
        session = UUID.randomUUID().toString().replace("-", "");
        return 0;
    }

    public static synchronized int GetSession(StringBuffer out) {
        if (session == null) return -1;
        out.append(session);
        return 0;
    }
}
