// Stand-in for the Marketing Cloud SDK's initialisation status (not served here), as the tree's
// InitializableComponent takes it.
package com.salesforce.marketingcloud;

public final class InitializationStatus {
    private InitializationStatus() {
    }

    public enum InitState { SUCCESS, FAILED }
}
