// Stand-in for the Salesforce Marketing Cloud push SDK's configuration (not served here): the push
// service is a vendor's and is not rebuilt; the stand-in keeps the settings the app configures.
package com.salesforce.marketingcloud;

import android.content.Context;

import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions;

/**
 * Reads back only application id, server URL, registration delay, notification options and URL
 * handler; build requires a non-empty application id and access token.
 */
public class MarketingCloudConfig {

    /**
     * Shared with the builder, not copied: a setter called after build changes this config too.
     */
    private final Builder values;

    private MarketingCloudConfig(Builder values) {
        this.values = values;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String applicationId() {
        return values.applicationId;
    }

    public String marketingCloudServerUrl() {
        return values.serverUrl;
    }

    public boolean delayRegistrationUntilContactKeyIsSet() {
        return values.delayRegistration;
    }

    public NotificationCustomizationOptions notificationCustomizationOptions() {
        return values.notificationOptions;
    }

    public UrlHandler urlHandler() {
        return values.urlHandler;
    }

    public static class Builder {
        private String applicationId;
        private String accessToken;
        private String senderId;
        private String serverUrl;
        private String mid;
        private boolean delayRegistration;
        private NotificationCustomizationOptions notificationOptions;
        private UrlHandler urlHandler;

        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public Builder setAccessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public Builder setSenderId(String senderId) {
            this.senderId = senderId;
            return this;
        }

        public Builder setMarketingCloudServerUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

        public Builder setMid(String mid) {
            this.mid = mid;
            return this;
        }

        public Builder setDelayRegistrationUntilContactKeyIsSet(boolean delay) {
            this.delayRegistration = delay;
            return this;
        }

        /**
         * The geofencing, proximity and inbox setters and the analytics setters below keep nothing
         * in this stub.
         */
        public Builder setGeofencingEnabled(boolean enabled) {
            return this;
        }

        public Builder setProximityEnabled(boolean enabled) {
            return this;
        }

        public Builder setInboxEnabled(boolean enabled) {
            return this;
        }

        public Builder setNotificationCustomizationOptions(NotificationCustomizationOptions options) {
            this.notificationOptions = options;
            return this;
        }

        public Builder setUrlHandler(UrlHandler urlHandler) {
            this.urlHandler = urlHandler;
            return this;
        }

        public Builder setAnalyticsEnabled(boolean enabled) {
            return this;
        }

        public Builder setPiAnalyticsEnabled(boolean enabled) {
            return this;
        }

        public Builder setUseLegacyPiIdentifier(boolean legacy) {
            return this;
        }

        /** Checks the settings a push SDK cannot start without. */
        public MarketingCloudConfig build(Context context) {
            if (applicationId == null || applicationId.isEmpty() || accessToken == null || accessToken.isEmpty()) {
                throw new IllegalStateException("applicationId and accessToken are required");
            }
            return new MarketingCloudConfig(this);
        }
    }
}
