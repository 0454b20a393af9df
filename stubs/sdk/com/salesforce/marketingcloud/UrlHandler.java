// Stand-in for the Salesforce Marketing Cloud push SDK's URL handler (not served here): how the app
// opens the URL of a notification it tapped.
package com.salesforce.marketingcloud;

import android.app.PendingIntent;
import android.content.Context;

public interface UrlHandler {
    PendingIntent handleUrl(Context context, String url, String urlSource);
}
