package com.zenvenor.appsorianasf.feature_marketing_cloud.data.constants;

/**
 * Setting: the access token of the app in Marketing Cloud. A placeholder of this build; the push service itself is a stand-in.
 */
public class MCAccessToken {

    private static final String VALUE = "local-access-token";

    public static String value() {
        return VALUE;
    }
}
