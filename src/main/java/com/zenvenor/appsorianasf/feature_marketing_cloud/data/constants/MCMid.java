package com.zenvenor.appsorianasf.feature_marketing_cloud.data.constants;

/**
 * Setting: the business unit (MID) the app belongs to. A placeholder of this build; the push service itself is a stand-in.
 */
public class MCMid {

    private static final String VALUE = "local-mid";

    public static String value() {
        return VALUE;
    }
}
