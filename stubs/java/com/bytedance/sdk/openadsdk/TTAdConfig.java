// Stand-in for the Pangle / CSJ ad SDK (com.bytedance.sdk.openadsdk). The SDK settings, built with TTAdConfig.Builder; kept as given.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    private String appId;
    private String appName;
    private boolean useTextureView;
    private int titleBarTheme;
    private boolean allowShowNotify = true;
    private boolean allowShowPageWhenScreenLock;
    private boolean debug;
    private int[] directDownloadNetworkType = new int[0];
    private boolean supportMultiProcess;
    private String[] needClearTaskReset = new String[0];

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) { config.appId = appId; return this; }
        public Builder appName(String appName) { config.appName = appName; return this; }
        public Builder useTextureView(boolean b) { config.useTextureView = b; return this; }
        public Builder titleBarTheme(int theme) { config.titleBarTheme = theme; return this; }
        public Builder allowShowNotify(boolean b) { config.allowShowNotify = b; return this; }
        public Builder allowShowPageWhenScreenLock(boolean b) { config.allowShowPageWhenScreenLock = b; return this; }
        public Builder debug(boolean b) { config.debug = b; return this; }
        public Builder directDownloadNetworkType(int... types) { config.directDownloadNetworkType = types; return this; }
        public Builder supportMultiProcess(boolean b) { config.supportMultiProcess = b; return this; }
        public Builder needClearTaskReset(String... activities) { config.needClearTaskReset = activities; return this; }

        public TTAdConfig build() {
            return config;
        }
    }
}
