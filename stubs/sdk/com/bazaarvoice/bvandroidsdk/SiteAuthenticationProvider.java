// Stand-in for the Bazaarvoice Android SDK (not served here): authentication by a token that the
// site issues.
package com.bazaarvoice.bvandroidsdk;

public class SiteAuthenticationProvider implements AuthenticationProvider {
    final String token;

    public SiteAuthenticationProvider(String token) {
        this.token = token;
    }
}
