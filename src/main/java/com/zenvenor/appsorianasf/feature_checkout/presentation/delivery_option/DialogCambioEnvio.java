/*
 * Wraps a full-width confirmation popup for changing the delivery type and reports the answer
 * through OnCambioEnvioListener. The constructor inflates the layout, then setupPopup finds the
 * buttons and sizes the window, and then setupOnClickListeners wires them up. That order is
 * required because the listeners use the buttons found first. Accepting reports true, while the
 * cancel button and the close icon both report false, and each path dismisses the dialog after the
 * callback.
 */
package com.zenvenor.appsorianasf.feature_checkout.presentation.delivery_option;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.zenvenor.appsorianasf.R;

public class DialogCambioEnvio{

    private Context context;

    private Dialog dialog_cambio_envio;
    private TipoEntregaView.OnCambioEnvioListener onCambioEnvioListener;

    private Button btnAceptar;
    private Button btnCancelar;

    public DialogCambioEnvio(final Context context, final TipoEntregaView.OnCambioEnvioListener listener) {
        this.onCambioEnvioListener = listener;
        this.context = context;
        dialog_cambio_envio = new Dialog(context);
        dialog_cambio_envio.setContentView(R.layout.popup_cambio_envio);
        setupPopup();
        setupOnClickListeners();
    }

    private void setupPopup() {
        btnAceptar = dialog_cambio_envio.findViewById(R.id.btnAceptar);
        btnCancelar = dialog_cambio_envio.findViewById(R.id.btnCancelar);

        View imgClose = dialog_cambio_envio.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(view -> {
            onCambioEnvioListener.onCambioEnvio(false);
            dialog_cambio_envio.dismiss();
        });

        // Being non-cancelable means back or an outside tap cannot close the popup without one of
        // the three callbacks running.
        dialog_cambio_envio.setCancelable(false);
        dialog_cambio_envio.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Copying the current window attributes first keeps everything except the width, which is
        // then stretched to the screen.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog_cambio_envio.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog_cambio_envio.getWindow().setAttributes(layoutParams);
    }

    private void setupOnClickListeners() {
        btnAceptar.setOnClickListener(view -> {
            onCambioEnvioListener.onCambioEnvio(true);
            dialog_cambio_envio.dismiss();
        });
        btnCancelar.setOnClickListener(view -> {
            onCambioEnvioListener.onCambioEnvio(false);
            dialog_cambio_envio.dismiss();
        });
    }

    public void showDialog() {
        dialog_cambio_envio.show();
    }

}
