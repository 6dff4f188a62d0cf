// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api.KsScene): the ad slot of a load request.
package com.kwad.sdk.api;

public class KsScene {
    private final long posId;
    private final int width;
    private final int height;
    private final int adNum;

    private KsScene(Builder builder) {
        this.posId = builder.posId;
        this.width = builder.width;
        this.height = builder.height;
        this.adNum = builder.adNum;
    }

    public static class Builder {
        private final long posId;
        private int width;
        private int height;
        private int adNum = 1;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder adNum(int adNum) {
            this.adNum = adNum;
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
