// Stand-in for UXCam's Flutter capture settings (not served here): the app has no Flutter view, so
// it carries nothing.
package com.uxcam.screenshot.flutterviewfinder;

public final class FlutterConfig {
}
