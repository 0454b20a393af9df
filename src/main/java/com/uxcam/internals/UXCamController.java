/*
 * Recording control contract: start recording with or without an Activity or Context and a
 * UXConfig, stop it, tag screens or activities with optional JSON data, and apply a config
 * globally or to one Activity.
 */
package com.uxcam.internals;

import android.app.Activity;
import android.content.Context;

import com.uxcam.datamodel.UXConfig;

public interface UXCamController {
    void tagScreen(String screenName);

    void tagScreenWithData(String screenName, String jsonTag);

    void startRecording();

    void startActivityRecording(Activity activity, UXConfig config);

    void startRecordingWithContext(Context context, UXConfig config);

    void tagActivity(Activity activity, String screenName);

    void stopRecording();

    void applyConfig(UXConfig config);

    void applyConfigToActivity(UXConfig config, Activity activity);
}
