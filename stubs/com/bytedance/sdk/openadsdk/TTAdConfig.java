// Stand-in for the ad SDK (not available here): SDK configuration (nothing is shown that uses it).
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    private String appId;
    private String appName;
    private boolean debug;

    public static class Builder {
        private final TTAdConfig c = new TTAdConfig();

        public Builder appId(String appId) { c.appId = appId; return this; }

        public Builder appName(String appName) { c.appName = appName; return this; }

        public Builder debug(boolean debug) { c.debug = debug; return this; }

        /**
         * Only app id, name and debug are kept here; the SDK applies these other options at init.
         */
        public Builder useTextureView(boolean use) { return this; }

        public Builder titleBarTheme(int theme) { return this; }

        public Builder allowShowNotify(boolean allow) { return this; }

        public Builder allowShowPageWhenScreenLock(boolean allow) { return this; }

        public Builder directDownloadNetworkType(int... types) { return this; }

        public Builder supportMultiProcess(boolean support) { return this; }

        public TTAdConfig build() { return c; }
    }
}
