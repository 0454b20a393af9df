package com.uxcam.internals;

import android.content.Context;

/**
 * Something with a name and version code that can be checked against a Context.
 */
public interface PlatformCapability {
    String getName();

    int getVersionCode();

    boolean isSupported(Context context);
}
