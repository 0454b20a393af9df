// Stand-in for UXCam's settings (not served here): the tree's SdkSettings kept in memory.
package com.uxcam.internals;

import com.uxcam.datamodel.UXConfig;

public final class SettingsRepository implements SdkSettings {
    private UXConfig config;
    private String screenName;
    private boolean recording;
    private boolean upload;
    private boolean debug;

    @Override public synchronized void setConfig(UXConfig config) { this.config = config; }
    @Override public synchronized UXConfig getConfig() { return config; }
    @Override public synchronized void setScreenName(String screenName) { this.screenName = screenName; }
    @Override public synchronized void setRecordingEnabled(boolean enabled) { recording = enabled; }
    @Override public synchronized void setUploadEnabled(boolean enabled) { upload = enabled; }
    @Override public synchronized void setDebugMode(boolean enabled) { debug = enabled; }
    @Override public synchronized boolean isUploadEnabled() { return upload; }

    @Override
    public synchronized void clearState() {
        config = null;
        screenName = null;
        recording = false;
        upload = false;
    }
}
