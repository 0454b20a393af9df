// Stand-in for the Bazaarvoice Android SDK (not served here): statistics a product page request
// can include.
package com.bazaarvoice.bvandroidsdk;

public enum PDPContentType {
    Reviews
}
