// Stand-in for UXCam's default environment (not served here): production unless a config names one.
package com.uxcam.internals;

import android.content.Context;

import com.uxcam.env.Environment;

public final class DefaultEnvironmentProvider {
    public Environment getEnvironment(Context context) {
        return Environment.PRODUCTION;
    }
}
