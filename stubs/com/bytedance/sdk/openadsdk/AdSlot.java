// Stand-in for Pangle's AdSlot (ad request description); holds the builder's values, no network.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    String codeId;
    int downloadType, orientation, adCount = 1;
    float expressWidth, expressHeight;
    boolean supportDeepLink;

    AdSlot() {
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) { slot.codeId = codeId; return this; }

        public Builder setDownloadType(int type) { slot.downloadType = type; return this; }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            slot.expressWidth = width;
            slot.expressHeight = height;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) { slot.supportDeepLink = support; return this; }

        public Builder setOrientation(int orientation) { slot.orientation = orientation; return this; }

        public Builder setAdCount(int count) { slot.adCount = count; return this; }

        public AdSlot build() { return slot; }
    }
}
