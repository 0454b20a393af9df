/*
 * Shows a full-width warning dialog about an address's coordinates that cannot be closed by back
 * or an outside tap. The constructor builds the Dialog, sets its layout and wires both buttons
 * right away, so the popup is ready before show(). Confirm and cancel each call the matching
 * listener method and then dismiss, which also clears the static instance returned by getInstance
 * if it still points here.
 */
package com.zenvenor.appsorianasf.feature_checkout.presentation.shipment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;
import android.widget.Button;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.utils.Utils;

import java.lang.ref.WeakReference;

public class PopupAdvCoordinacionDireccion {
    private static PopupAdvCoordinacionDireccion popupAdvCoordinacionDireccion;
    /**
     * Held weakly so the popup does not keep the caller's context alive; it is read only once, to
     * build the Dialog.
     */
    private WeakReference<Context> contextWeakReference;
    private Dialog dialog;
    private OnAdvertenciaCoordenadasListener onAdvertenciaCoordenadasListener;

    private Button btnCancelarCoordenadas, btnConfirmarCoordenadas;

    public PopupAdvCoordinacionDireccion(Context context, OnAdvertenciaCoordenadasListener onAdvertenciaCoordenadasListener) {
        this.contextWeakReference = new WeakReference<>(context);
        this.onAdvertenciaCoordenadasListener = onAdvertenciaCoordenadasListener;
        popupAdvCoordinacionDireccion = this;
        dialog = new Dialog(contextWeakReference.get());

        setContentView();
        findView();
        setupOnClickListeners();
    }

    public static PopupAdvCoordinacionDireccion getInstance() {
        return popupAdvCoordinacionDireccion;
    }

    private void setupOnClickListeners() {
        btnConfirmarCoordenadas.setOnClickListener(view -> {
            onAdvertenciaCoordenadasListener.OnAdvertenciaConfirmar();
            dismiss();
        });

        btnCancelarCoordenadas.setOnClickListener(view -> {
            onAdvertenciaCoordenadasListener.OnAdvertenciaCancelar();
            dismiss();
        });
    }

    private void findView() {
        btnCancelarCoordenadas = (Button) dialog.findViewById(R.id.btnCancelarCoordenadas);
        btnConfirmarCoordenadas = (Button) dialog.findViewById(R.id.btnConfirmarCoordenadas);
    }

    private void setContentView() {
        dialog.setContentView(R.layout.popup_advertencia_coordenadas_direccion);
        Utils.slideInUpAnimation(dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // The transparent window background lets the layout draw its own shape. Width becomes
        // MATCH_PARENT by copying the current window attributes and changing only the width.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
    }

    public void show() {
        // Any exception from dialog.show() is swallowed, so the caller goes on as if nothing
        // failed.
        if (contextWeakReference == null) {
            return;
        }
        try {
            dialog.show();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public void dismiss() {
        dialog.dismiss();
        // Clears the static reference only if a newer popup has not taken its place.
        if (popupAdvCoordinacionDireccion == this) {
            popupAdvCoordinacionDireccion = null;
        }
    }

    public interface OnAdvertenciaCoordenadasListener {
        void OnAdvertenciaConfirmar();
        void OnAdvertenciaCancelar();
    }
}
