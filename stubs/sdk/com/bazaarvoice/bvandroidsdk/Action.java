// Stand-in for the Bazaarvoice Android SDK (not served here): what a submission does.
package com.bazaarvoice.bvandroidsdk;

public enum Action {
    Submit
}
