/*
 * Logging sink that writes info-level messages to Android logcat, falling back to a fixed default
 * tag when none is given.
 */
package com.uxcam.internals;

import android.util.Log;

public final class LogcatLogger extends Logger.Sink {

    @Override
    public final void log(int level, String tag, String message) {
    	tag = tag == null ? "UXCam 3.6.21[588]" : tag;
        // Only info-level messages are forwarded to logcat.
        if (level == Log.INFO) {
            Log.i(tag, message);
        }
    }
}
