// Stand-in for the Bazaarvoice Android SDK (not served here): a failed request.
package com.bazaarvoice.bvandroidsdk;

public class BazaarException extends Exception {
    public BazaarException(String message) {
        super(message);
    }
}
