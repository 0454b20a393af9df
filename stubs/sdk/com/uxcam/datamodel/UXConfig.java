// Stand-in for the UXCam SDK's configuration (not served here): the app key a session starts with.
package com.uxcam.datamodel;

public class UXConfig {

    private final String appKey;

    private UXConfig(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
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
