// Stand-in for the Bazaarvoice Android SDK (not served here): the environment the SDK is built for.
package com.bazaarvoice.bvandroidsdk;

public enum BazaarEnvironment {
    STAGING,
    PRODUCTION
}
