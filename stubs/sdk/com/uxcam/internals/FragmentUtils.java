// Stand-in for UXCam's fragment helper (not served here): the starter only hands it on.
package com.uxcam.internals;

public final class FragmentUtils {
}
