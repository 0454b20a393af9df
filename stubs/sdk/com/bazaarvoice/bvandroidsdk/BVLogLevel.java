// Stand-in for the Bazaarvoice Android SDK (not served here): at VERBOSE every request is logged.
package com.bazaarvoice.bvandroidsdk;

public enum BVLogLevel {
    VERBOSE
}
