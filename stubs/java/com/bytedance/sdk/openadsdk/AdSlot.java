// Stand-in for the Pangle / CSJ ad SDK (com.bytedance.sdk.openadsdk). What ad is asked for; built with AdSlot.Builder and kept as given.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private String codeId;
    private boolean supportDeepLink;
    private int imgAcceptedWidth;
    private int imgAcceptedHeight;
    private float expressViewWidth;
    private float expressViewHeight;
    private int orientation = TTAdConstant.VERTICAL;

    public String getCodeId() { return codeId; }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) { slot.codeId = codeId; return this; }
        public Builder setSupportDeepLink(boolean b) { slot.supportDeepLink = b; return this; }
        public Builder setImageAcceptedSize(int w, int h) { slot.imgAcceptedWidth = w; slot.imgAcceptedHeight = h; return this; }
        public Builder setExpressViewAcceptedSize(float w, float h) { slot.expressViewWidth = w; slot.expressViewHeight = h; return this; }
        public Builder setOrientation(int orientation) { slot.orientation = orientation; return this; }

        public AdSlot build() {
            return slot;
        }
    }
}
