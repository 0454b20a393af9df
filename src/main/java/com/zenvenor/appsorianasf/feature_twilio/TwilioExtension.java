/*
 * Checks whether the signed-in customer has an order that can currently be chatted about and, if
 * so, alerts them in the app and through a system notification. The two-argument constructor
 * starts a remote fetch of active orders and picks an order number. It asks the conversation
 * service for that order's state. If the order is conversable and no customer token is stored yet,
 * it joins the conversation first. Every step communicates through the `Local` key-value store,
 * using the keys orderActiva, pedidoActivo, customerTwilioToken, conversationSid and
 * nombreRepartidor, so later runs and other screens see the same state.
 */
package com.zenvenor.appsorianasf.feature_twilio;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.facebook.FacebookSdk;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.utils.Permisos;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_orders.data.remote.ApiOrderService;
import com.zenvenor.appsorianasf.feature_orders.data.remote.dto.GetOrdersResponse;
import com.zenvenor.appsorianasf.feature_orders.data.remote.dto.OrderDetailResponse;
import com.zenvenor.appsorianasf.feature_twilio.data.models.JoinResponse;
import com.zenvenor.appsorianasf.feature_twilio.data.models.OrderState;
import com.zenvenor.appsorianasf.feature_twilio.data.remote.ApiTwilioConversationService;

public class TwilioExtension {

    /**
     * Host view for the snackbar; stays null when only the no-argument constructor is used.
     */
    private View view;
    private final Customer customer;
    /**
     * Order number chosen in getActiveOrders; joinConversation reads it when it calls the join
     * endpoint.
     */
    private String actualOrder;
    /**
     * Used for the snackbar, the notification-permission check and fragment navigation.
     */
    private BottomNavigationActivity activity;
    private final ApiTwilioConversationService apiTwilioConversationService;
    /**
     * Application context, not the activity, so notification and toast calls do not depend on the
     * activity's lifetime.
     */
    private Context context;
    private ApiOrderService apiOrderService;

    /**
     * Loads only the customer and the conversation service; apiOrderService stays null, so no
     * orders are fetched through this path.
     */
    public TwilioExtension() {
        this.customer = Customer.load();
        apiTwilioConversationService = new ApiTwilioConversationService(FacebookSdk.getApplicationContext());
        context = FacebookSdk.getApplicationContext();
    }

    public TwilioExtension(View view, BottomNavigationActivity activity) {
        this();
        this.view = view;
        this.activity = activity;
        if (apiOrderService == null) apiOrderService = new ApiOrderService();
        // Only starts the request; every later step runs from the response callback.
        getActiveOrders(customer);
    }

    private void getActiveOrders(Customer customer) {
        if(customer==null) return;
        // Guests and a missing customer never reach the order service, so no chat state is touched
        // for them.
        if (customer.isGuest()) return;
        apiOrderService.getActiveOrders(customer.getCustomerId(), new OnGetResponseListener<GetOrdersResponse>() {
            @Override
            public void onSuccess(GetOrdersResponse response) {
                // A null or empty order list leaves every stored key as it was.
                if (response.getOrders() == null || response.getOrders().isEmpty()) return;
                String orderActiva = Local.get("orderActiva");
                // Only the first returned order is considered; its number is used as the fallback
                // and as the value saved below.
                String orderNoResponse = ((OrderDetailResponse) response.getOrders().get(0)).getOrderNo();
                // A stored order number takes precedence over the server's first order. For
                // example, with stored "A1" and response "B2", "A1" is checked and becomes
                // actualOrder; with an empty stored value, "B2" is used.
                if (!orderActiva.isEmpty()) {
                    checkOrderStatus(orderActiva);
                    actualOrder = orderActiva;
                } else if (!orderNoResponse.isEmpty()) {
                    checkOrderStatus(orderNoResponse);
                    actualOrder = orderNoResponse;
                }
                // Reads the flag as it is stored when this line runs. If the flag is set, the
                // current orderActiva is kept; otherwise the first returned order is stored for
                // the next run.
                if (isPedidoActivo()) return;
                Local.save("orderActiva", orderNoResponse);
            }

            @Override
            public void onError(String error) {

            }
        });
    }


    private void checkOrderStatus(String orderActiva) {
        apiTwilioConversationService.getOrderState(orderActiva, new OnGetResponseListener<OrderState>() {
            @Override
            public void onSuccess(OrderState response) {
                if (response == null) return;
                // A non-conversable order only clears the flag; orderActiva is left untouched.
                if (!response.getConversable()) {
                    Local.save("pedidoActivo", false);
                } else {
                    Local.save("pedidoActivo", true);
                    Local.save("orderActiva", orderActiva);
                    String token = Local.get("customerTwilioToken");
                    // Without a stored token, the join flow saves the credentials and shows the
                    // alerts itself on success, so returning here keeps them from appearing twice.
                    if (token == null || token.isEmpty()) {
                        joinConversation();
                        return;
                    }
                    showSnackbarTwilio();
                    notificationBuild();
                }
            }

            @Override
            public void onError(String error) {
                Toast.makeText(FacebookSdk.getApplicationContext(), error, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void joinConversation() {
        apiTwilioConversationService.joinConversation(actualOrder, new OnGetResponseListener<JoinResponse>() {
            @Override
            public void onSuccess(JoinResponse response) {
                if (response == null) return;
                // Stores the chat credentials and the conversation and participant identifiers so
                // the message screen can connect later without joining again.
                Local.save("customerTwilioToken", response.getConversationUser().getToken());
                Local.save("conversationSid", response.getParticipantResource().getConversationSid().toString());
                Local.save("nombreRepartidor", response.getParticipantResource().getIdentity());
                Local.save("orderActiva", actualOrder);
                Local.save("pedidoActivo", true);
                showSnackbarTwilio();
                notificationBuild();
            }

            @Override
            public void onError(String error) {
                Toast.makeText(context, error, Toast.LENGTH_LONG).show();
            }
        });
    }

    private void showSnackbarTwilio() {
        try {
            // The snackbar appears only while the activity allows it; the system notification is
            // built regardless.
            if (activity.canShowNotify) {
                Popups.snackBarTwilio(view, activity, () -> {
                    navigateTo(R.id.twilioMessageFragment);
                }).show();
            }
        } catch (Exception ignored) {

        }
    }

    private void notificationBuild() {
        // The channel must exist before notifying on Android 8.0 and later, so it is created
        // first; recreating an existing channel ID is harmless.
        notificationChannel();
        PendingIntent intent = intentToNavigate();
        NotificationCompat.Builder builder = notificationStyle(intent);
        showNotification(builder);
    }

    private void notificationChannel() {
        String CHANNEL_ID = "twilio";
        NotificationManager notificationManager;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "Zenvenor App";
            String Description = "Canal Zenvenor surtidor";
            int Importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, Importance);
            mChannel.setDescription(Description);
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    private PendingIntent intentToNavigate() {
        Intent myIntent = new Intent(context, BottomNavigationActivity.class);
        myIntent.putExtra("mostrar_pedidos", true);
        // Tapping reopens BottomNavigationActivity with mostrar_pedidos set to true;
        // FLAG_IMMUTABLE satisfies the mutability-flag requirement of newer Android releases.
        return PendingIntent.getActivity(context, 0, myIntent, PendingIntent.FLAG_IMMUTABLE);
    }

    private NotificationCompat.Builder notificationStyle(PendingIntent intent) {
        String CHANNEL_ID = "twilio";
        // Uses the same "twilio" channel ID created in notificationChannel. Alert-once and
        // auto-cancel mean that reposting does not re-alert, and a tap dismisses the notification.
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification_app)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_notificacion_zenvenor))
                .setContentTitle("Notificación Pedido")
                .setContentText("Tienes un nuevo chat con el repartidor de tu pedido")
                .setStyle(new NotificationCompat.BigTextStyle().bigText("Tienes un nuevo chat con el repartidor de tu pedido"))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(Notification.DEFAULT_ALL)
                .setContentIntent(intent)
                .setOnlyAlertOnce(true)
                .setAutoCancel(true);
    }

    private void showNotification(NotificationCompat.Builder builder) {
        // Without notification permission, nothing is posted and no error is shown.
        if (Permisos.checkNotificationPermission(activity)) {
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            // The fixed ID 0 means each post replaces the previous chat notification instead of
            // stacking.
            notificationManager.notify(0, builder.build());
        }
    }

    private void navigateTo(int actionFragment) {
        // Navigates to the message fragment inside the hosting activity when the snackbar action
        // is tapped.
        Utils.navigateTo(actionFragment, false, null, activity, null);
    }

    private boolean isPedidoActivo() {
        // Reflects the last stored conversable state, not a fresh server check.
        return Local.getBool("pedidoActivo");
    }

}
