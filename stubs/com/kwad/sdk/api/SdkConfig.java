// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api.SdkConfig): the configuration given to KsAdSDK.init.
// The stand-in loads no ad, so it keeps none of the settings.
package com.kwad.sdk.api;

public class SdkConfig {
    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder showNotification(boolean showNotification) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig();
        }
    }
}
