// Stand-in for UXCam's environment number (not served here), as EnvironmentNames names it:
// 1 production, 2 staging.
package com.uxcam.internals;

public final class EnvironmentProvider {
    private int environment = 1;

    public int getEnvironment() {
        return environment;
    }

    public void setEnvironment(int environment) {
        this.environment = environment;
    }
}
