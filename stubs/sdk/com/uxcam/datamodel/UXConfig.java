// Stand-in for the UXCam SDK's configuration (not served here): the app key a session starts with.
package com.uxcam.datamodel;

import com.uxcam.env.Environment;

public class UXConfig {

    private final String appKey;

    private UXConfig(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }

    /** The builder the app uses names no environment: the SDK's default environment applies. */
    public Environment getEnvironment() {
        return null;
    }

    public static class Builder {
        private final String appKey;

        public Builder(String appKey) {
            this.appKey = appKey;
        }

        public UXConfig build() {
            return new UXConfig(appKey);
        }
    }
}
