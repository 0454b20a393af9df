// Stand-in for the Salesforce Marketing Cloud push SDK's notification manager (not served here):
// when a push reaches the device it is shown as a notification built with the app's options, and
// a tap opens what the app's launch-intent provider gives (the app routes it through its
// UrlHandler). No push service: a push is handed to showNotification.
package com.salesforce.marketingcloud.notifications;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk;

import java.util.concurrent.atomic.AtomicInteger;

public class NotificationManager {

    public static final String DEFAULT_CHANNEL_ID = "com.salesforce.marketingcloud.DEFAULT_CHANNEL";

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    public interface NotificationLaunchIntentProvider {
        PendingIntent getNotificationPendingIntent(Context context, NotificationMessage notificationMessage);
    }

    public interface NotificationChannelIdProvider {
        String getNotificationChannelId(Context context, NotificationMessage notificationMessage);
    }

    public interface NotificationBuilder {
        NotificationCompat.Builder setupNotificationBuilder(Context context, NotificationMessage notificationMessage);
    }

    public static NotificationCompat.Builder getDefaultNotificationBuilder(Context context, NotificationMessage message,
                                                                           String channelId, int smallIconResId) {
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(smallIconResId)
                .setContentTitle(message.title())
                .setContentText(message.alert())
                .setAutoCancel(true);
    }

    public static String createDefaultNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            android.app.NotificationManager manager = context.getSystemService(android.app.NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(DEFAULT_CHANNEL_ID, "Marketing",
                    android.app.NotificationManager.IMPORTANCE_DEFAULT));
        }
        return DEFAULT_CHANNEL_ID;
    }

    /** The SDK counts a tap before the app's intent runs; without analytics the intent is kept. */
    public static PendingIntent redirectIntentForAnalytics(Context context, PendingIntent pendingIntent,
                                                           NotificationMessage message, boolean autoCancel) {
        return pendingIntent;
    }

    /**
     * Shows a push that reached the device, with the configured options; returns its notification
     * id, or -1 when the SDK is not configured.
     */
    public static int showNotification(Context context, NotificationMessage message) {
        NotificationCustomizationOptions options = SFMCSdk.notificationOptions();
        if (options == null) {
            return -1;
        }
        String channel = options.channelIdProvider != null
                ? options.channelIdProvider.getNotificationChannelId(context, message)
                : createDefaultNotificationChannel(context);
        NotificationCompat.Builder builder = getDefaultNotificationBuilder(context, message, channel, options.smallIconResId);
        if (options.launchIntentProvider != null) {
            builder.setContentIntent(options.launchIntentProvider.getNotificationPendingIntent(context, message));
        }
        int id = NEXT_ID.getAndIncrement();
        NotificationManagerCompat.from(context).notify(id, builder.build());
        return id;
    }
}
