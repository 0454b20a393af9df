package com.zenvenor.appsorianasf.feature_marketing_cloud.data.constants;

/**
 * Setting: the push sender id. A placeholder of this build; the push service itself is a stand-in.
 */
public class MCSenderId {

    private static final String VALUE = "local-sender-id";

    public static String value() {
        return VALUE;
    }
}
