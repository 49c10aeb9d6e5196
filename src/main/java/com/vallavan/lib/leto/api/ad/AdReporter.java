/*
 * Logs the report URL at debug level, so it appears only while LetoTrace debug mode is on.
 */
package com.vallavan.lib.leto.api.ad;

import com.vallavan.lib.leto.trace.LetoTrace;

/**
 * 广告监控上报。上报地址属于广告服务器（不在本项目中），不发出请求，只记日志
 */
public class AdReporter {
    public static void report(String url, AdViewOwnProvider provider) {
        LetoTrace.d("AdReporter", "report skipped: " + url);
    }
}
