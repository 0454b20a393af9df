/*
 * Builds a non-cancelable, screen-wide confirmation dialog once in the constructor and wires its
 * three buttons; showDialog only displays it. The close and cancel buttons share one path, and the
 * confirm button dismisses the dialog before starting the server deletion, whose two callbacks are
 * switched to the activity's UI thread before the listener hears of them.
 */
package com.zenvenor.appsorianasf.feature_basket.presentation;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_basket.data.remote.ApiBasketsService;

/**
 * Asks before emptying the basket, then deletes the customer's basket on the server. The listener
 * gets (true, "") once it is gone, (false, message) when the deletion fails and (false, "") when
 * the customer keeps the basket.
 */
public class DialogVaciarCarritoExtension {

    public interface OnVaciarCarritoListener {
        void onVaciarCarrito(boolean result, String errorMessage);
    }

    private final Activity activity;
    private final Dialog dialog;
    private final OnVaciarCarritoListener onVaciarCarritoListener;

    public DialogVaciarCarritoExtension(Activity activity, OnVaciarCarritoListener onVaciarCarritoListener) {
        this.activity = activity;
        this.onVaciarCarritoListener = onVaciarCarritoListener;
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.popup_borrar_vaciar_carrito);
        // Back presses and outside touches cannot dismiss it, so the listener is reached only
        // through the buttons.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copying the current window attributes first keeps them and changes only the width, to
        // fill the screen.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.findViewById(R.id.imgClose).setOnClickListener(v -> cancelar());
        dialog.findViewById(R.id.btnCancelarCarrito).setOnClickListener(v -> cancelar());
        dialog.findViewById(R.id.btnVaciarProdCarrito).setOnClickListener(v -> vaciarCarrito());
    }

    public void showDialog() {
        dialog.show();
    }

    private void cancelar() {
        dialog.dismiss();
        onVaciarCarritoListener.onVaciarCarrito(false, "");
    }

    private void vaciarCarrito() {
        // Dismissed before the request, so no dialog stays on screen while the deletion runs; the
        // result arrives later through the listener.
        dialog.dismiss();
        new ApiBasketsService().deleteCustomerBasket(new ApiBasketsService.OnDeleteCustomerBasket() {
            @Override
            public void onDeleteCustomerBasket() {
                // The thread of the service callback is not known here, so the listener is always
                // called on the UI thread and may update views.
                activity.runOnUiThread(() -> onVaciarCarritoListener.onVaciarCarrito(true, ""));
            }

            @Override
            public void onError(String errorMessage) {
                activity.runOnUiThread(() -> onVaciarCarritoListener.onVaciarCarrito(false, errorMessage));
            }
        });
    }
}
