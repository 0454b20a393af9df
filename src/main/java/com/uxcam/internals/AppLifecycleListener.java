/*
 * Receives notice when the app enters the foreground or the background.
 */
package com.uxcam.internals;

public interface AppLifecycleListener {
    void onForeground();

    void onBackground();
}
