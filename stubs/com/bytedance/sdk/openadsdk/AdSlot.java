// Stand-in for the ad SDK (not available here): an ad request's settings.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private String codeId;
    private int adCount = 1;
    private String rewardName;
    private int rewardAmount;
    private String userId;
    private String mediaExtra;
    private float expressWidth;
    private float expressHeight;

    public int getAdCount() { return adCount; }

    public String getRewardName() { return rewardName; }

    public int getRewardAmount() { return rewardAmount; }

    public float getExpressViewAcceptedWidth() { return expressWidth; }

    public float getExpressViewAcceptedHeight() { return expressHeight; }

    public static class Builder {
        private final AdSlot s = new AdSlot();

        public Builder setCodeId(String codeId) { s.codeId = codeId; return this; }

        public Builder setAdCount(int count) { s.adCount = count; return this; }

        public Builder setRewardName(String name) { s.rewardName = name; return this; }

        public Builder setRewardAmount(int amount) { s.rewardAmount = amount; return this; }

        public Builder setUserID(String userId) { s.userId = userId; return this; }

        public Builder setMediaExtra(String extra) { s.mediaExtra = extra; return this; }

        public Builder setExpressViewAcceptedSize(float w, float h) { s.expressWidth = w; s.expressHeight = h; return this; }

        /**
         * Deep-link support, image size and orientation are dropped here, while the SDK's AdSlot
         * keeps them for the request.
         */
        public Builder setSupportDeepLink(boolean support) { return this; }

        public Builder setImageAcceptedSize(int w, int h) { return this; }

        public Builder setOrientation(int orientation) { return this; }

        public AdSlot build() { return s; }
    }
}
