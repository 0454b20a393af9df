// Stand-in for the Salesforce Marketing Cloud push SDK's notification message (not served here):
// the title, text and links of one push.
package com.salesforce.marketingcloud.notifications;

public class NotificationMessage {

    private final String title;
    private final String alert;
    private final String url;
    private final String mediaUrl;

    public NotificationMessage(String title, String alert, String url, String mediaUrl) {
        this.title = title;
        this.alert = alert;
        this.url = url;
        this.mediaUrl = mediaUrl;
    }

    public String title() {
        return title;
    }

    public String alert() {
        return alert;
    }

    public String url() {
        return url;
    }

    public String mediaUrl() {
        return mediaUrl;
    }
}
