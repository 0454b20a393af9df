package com.zenvenor.appsorianasf.core.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;
import com.zenvenor.appsorianasf.databinding.PopupLoadingCreateOrderBinding;
import com.zenvenor.appsorianasf.databinding.PopupLoadingSplitshipmentBinding;
import com.zenvenor.appsorianasf.databinding.SnackbarTwilioBinding;
import com.zenvenor.appsorianasf.databinding.ViewLoadingDialogBinding;

/**
 * The app's small messages: blocking loading dialogs, alerts, toasts at the top or bottom of the
 * screen, and the snackbars that lead to a saved list or to the delivery chat.
 */
public class Popups {

    /**
     * Turns the dialog into a non-cancellable spinner and shows it; the caller dismisses it when
     * its request ends. The text describes the wait for accessibility services.
     */
    public static void loading(Dialog dialog, String message) {
        ViewLoadingDialogBinding binding = ViewLoadingDialogBinding.inflate(LayoutInflater.from(dialog.getContext()));
        binding.getRoot().setContentDescription(message);
        showBlocking(dialog, binding.getRoot());
    }

    /**
     * The spinner shown while the basket is split into shipments.
     */
    public static void loadingBasket(Dialog dialog) {
        showBlocking(dialog, PopupLoadingSplitshipmentBinding.inflate(LayoutInflater.from(dialog.getContext())).getRoot());
    }

    /**
     * The animation shown while an order is being created.
     */
    public static void loadingCreateOrder(Dialog dialog) {
        showBlocking(dialog, PopupLoadingCreateOrderBinding.inflate(LayoutInflater.from(dialog.getContext())).getRoot());
    }

    private static void showBlocking(Dialog dialog, View content) {
        if (dialog.getWindow() != null && dialog.getWindow().peekDecorView() == null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        dialog.setContentView(content);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
    }

    /**
     * A titled message with an accept button. From a context that cannot hold a dialog (the
     * application's), the message is shown as a toast instead.
     */
    public static void alert(Context context, String title, String message) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton("Aceptar", (d, which) -> d.dismiss())
                    .show();
        } else {
            Toast.makeText(context, title + ". " + message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A message with an accept button and, when the title is empty, no title.
     */
    public static void alert2(Context context, String title, String message) {
        if (context instanceof Activity && (title == null || title.isEmpty())) {
            new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setPositiveButton("Aceptar", (d, which) -> d.dismiss())
                    .show();
        } else {
            alert(context, title, message);
        }
    }

    /**
     * Explains what a substitute is when an item is out of stock at delivery.
     */
    public static void infoSustituto(Dialog dialog, View view) {
        new AlertDialog.Builder(view.getContext())
                .setTitle("Sustitutos")
                .setMessage("Si un artículo no está disponible al surtir tu pedido, lo cambiamos por uno similar de la misma marca con diferente tamaño o del mismo tamaño con otra marca.")
                .setPositiveButton("Entendido", (d, which) -> d.dismiss())
                .show();
    }

    public static Toast createInfoBottomToast(String message, Context context) {
        return createInfoBottomToast(message, context, Toast.LENGTH_SHORT);
    }

    public static Toast createInfoBottomToast(String message, Context context, int duration) {
        Toast toast = Toast.makeText(context, message, duration);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 120);
        return toast;
    }

    public static Toast createNormalTopToast(String message, Context context) {
        return topToast(message, context);
    }

    /** "Artículo agregado a tu carrito" and the like. */
    public static Toast createTopToast(String message, Context context) {
        return topToast(message, context);
    }

    /** A quantity changed in the basket. */
    public static Toast createTopToastActualizada(String message, Context context) {
        return topToast(message, context);
    }

    /** An item that cannot be added because it is sold out online. */
    public static Toast createTopToastAgotado(String message, Context context) {
        return topToast(message, context);
    }

    private static Toast topToast(String message, Context context) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 160);
        return toast;
    }

    /**
     * "Lista guardada" with a "Ver lista" action that runs the given step.
     */
    public static Snackbar snackBarVerLista(View root, Activity activity, Runnable verLista) {
        Snackbar snackbar = Snackbar.make(root, "Lista guardada", Snackbar.LENGTH_LONG);
        snackbar.setAction("Ver lista", v -> verLista.run());
        return snackbar;
    }

    /**
     * The delivery chat of an active order: tapping "Ver chat" runs the given step.
     */
    public static Snackbar snackBarTwilio(View root, Activity activity, Runnable verChat) {
        Snackbar snackbar = Snackbar.make(root, "", Snackbar.LENGTH_INDEFINITE);
        SnackbarTwilioBinding binding = SnackbarTwilioBinding.inflate(LayoutInflater.from(activity));
        binding.viewVerChat.setOnClickListener(v -> {
            snackbar.dismiss();
            verChat.run();
        });
        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbar.getView();
        layout.setBackgroundColor(Color.TRANSPARENT);
        layout.addView(binding.getRoot(), 0);
        return snackbar;
    }
}
