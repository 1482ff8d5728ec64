// Stand-in for the uni mini-program runtime SDK (io.dcloud), a host SDK that needs a device: the runtime's start settings.
package io.dcloud.feature.sdk;

public class DCSDKInitConfig {
    final boolean capsule;
    final boolean enableBackground;

    private DCSDKInitConfig(Builder builder) {
        this.capsule = builder.capsule;
        this.enableBackground = builder.enableBackground;
    }

    public static class Builder {
        private boolean capsule;
        private boolean enableBackground;

        public Builder setCapsule(boolean capsule) {
            this.capsule = capsule;
            return this;
        }

        public Builder setEnableBackground(boolean enableBackground) {
            this.enableBackground = enableBackground;
            return this;
        }

        public DCSDKInitConfig build() {
            return new DCSDKInitConfig(this);
        }
    }
}
