// Stand-in for Pangle's TTAdConfig (SDK init settings); stores the builder's values only.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    String appId;
    int[] directDownloadNetworkType = new int[0];
    String[] needClearTaskReset = new String[0];
    boolean useTextureView, allowShowNotify, debug, supportMultiProcess;

    TTAdConfig() {
    }

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) { config.appId = appId; return this; }

        public Builder directDownloadNetworkType(int... types) { config.directDownloadNetworkType = types; return this; }

        public Builder useTextureView(boolean use) { config.useTextureView = use; return this; }

        public Builder allowShowNotify(boolean allow) { config.allowShowNotify = allow; return this; }

        public Builder debug(boolean debug) { config.debug = debug; return this; }

        public Builder supportMultiProcess(boolean support) { config.supportMultiProcess = support; return this; }

        public Builder needClearTaskReset(String... activities) { config.needClearTaskReset = activities; return this; }

        public TTAdConfig build() { return config; }
    }
}
