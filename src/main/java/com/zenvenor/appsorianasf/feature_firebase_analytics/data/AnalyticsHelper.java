package com.zenvenor.appsorianasf.feature_firebase_analytics.data;

/**
 * Text helpers for analytics parameters.
 */
public class AnalyticsHelper {

    /**
     * Firebase Analytics keeps at most 100 characters of a parameter value.
     */
    public static final int MAX_PARAM_LENGTH = 100;

    /**
     * A product name as an item_name value: trimmed, inner runs of whitespace made single spaces,
     * cut to MAX_PARAM_LENGTH characters. A null name gives "".
     */
    public static String format(String text) {
        if (text == null) return "";
        String formatted = text.trim().replaceAll("\\s+", " ");
        return formatted.length() > MAX_PARAM_LENGTH ? formatted.substring(0, MAX_PARAM_LENGTH) : formatted;
    }
}
