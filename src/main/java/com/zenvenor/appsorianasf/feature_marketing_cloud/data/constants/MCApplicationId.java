package com.zenvenor.appsorianasf.feature_marketing_cloud.data.constants;

/**
 * Setting: the app's id in Marketing Cloud. A placeholder of this build; the push service itself is a stand-in.
 */
public class MCApplicationId {

    private static final String VALUE = "local-app-id";

    public static String value() {
        return VALUE;
    }
}
