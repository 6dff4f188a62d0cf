// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api.KsScene): the ad slot of a load request.
// The stand-in loads no ad, so it keeps none of the slot's settings.
package com.kwad.sdk.api;

public class KsScene {
    public static class Builder {
        public Builder(long posId) {
        }

        public Builder width(int width) {
            return this;
        }

        public Builder height(int height) {
            return this;
        }

        public Builder adNum(int adNum) {
            return this;
        }

        public KsScene build() {
            return new KsScene();
        }
    }
}
