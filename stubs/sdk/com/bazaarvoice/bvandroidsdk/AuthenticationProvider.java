// Stand-in for the Bazaarvoice Android SDK (not served here): how a submission's author is
// authenticated.
package com.bazaarvoice.bvandroidsdk;

public interface AuthenticationProvider {
}
