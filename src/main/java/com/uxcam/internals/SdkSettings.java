/*
 * Settings contract covering the recording config, the current screen name, the recording, upload
 * and debug switches, and a reset through clearState.
 */
package com.uxcam.internals;

import com.uxcam.datamodel.UXConfig;

public interface SdkSettings {
    void setConfig(UXConfig config);

    UXConfig getConfig();

    void setScreenName(String screenName);

    void setRecordingEnabled(boolean enabled);

    void setUploadEnabled(boolean enabled);

    void clearState();

    void setDebugMode(boolean enabled);

    boolean isUploadEnabled();
}
