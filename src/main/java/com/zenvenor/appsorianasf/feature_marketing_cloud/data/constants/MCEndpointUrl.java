package com.zenvenor.appsorianasf.feature_marketing_cloud.data.constants;

/**
 * Setting: the Marketing Cloud server this app registers with. A placeholder of this build; the push service itself is a stand-in.
 */
public class MCEndpointUrl {

    private static final String VALUE = "http://localhost/marketing-cloud/";

    public static String value() {
        return VALUE;
    }
}
