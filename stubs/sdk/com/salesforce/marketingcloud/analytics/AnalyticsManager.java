// Stand-in for the Marketing Cloud SDK's analytics manager (not served here): its log tag.
package com.salesforce.marketingcloud.analytics;

import com.salesforce.marketingcloud.TagFormatter;

public final class AnalyticsManager {
    public static final String TAG = TagFormatter.formatTag("AnalyticsManager");

    private AnalyticsManager() {
    }
}
