// Stand-in for UXCam's per-fragment screen data (not served here): UXCamFragmentDataAssociate only
// holds one, so it carries nothing of its own.
package com.uxcam.internals;

public final class UXCamFragmentData {
}
