/*
 * Shows a dialog with the address the user entered and an error text, offering to keep that
 * address or go back and change it. Both texts are set once in the constructor, along with the
 * button wiring. Back and outside taps do not close it. Each button calls its listener method
 * first and then closes the dialog. The static instance returned by getInstance is replaced by
 * each new popup and is not cleared on dismiss.
 */
package com.zenvenor.appsorianasf.feature_checkout.presentation.shipment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.utils.Utils;

import java.lang.ref.WeakReference;

public class PopupAdvertenciaConfirmarDireccion {
    private static PopupAdvertenciaConfirmarDireccion popupAdvertenciaConfirmarDireccion;
    private WeakReference<Context> context;
    private OnAdvConfirmarDireccionListener onAdvConfirmarDireccionListener;
    private Dialog dialog;
    private String tipoError;
    private String direccionIngresada;
    /**
     * txtProblemVerificacion is looked up but gets no text here, so it shows whatever its layout
     * holds.
     */
    private TextView txtDireccionIngresada, txtProblemVerificacion, txtTipoError;
    private Button btnUsarIngresada, btnHacerCambio;
    private String valorError;

    public static PopupAdvertenciaConfirmarDireccion getInstance() {
        return popupAdvertenciaConfirmarDireccion;
    }

    public PopupAdvertenciaConfirmarDireccion(Context context, String direccionIngresada, String tipoError,
                                              OnAdvConfirmarDireccionListener onAdvConfirmarDireccionListener) {
        this.context = new WeakReference<>(context);
        this.direccionIngresada = direccionIngresada;
        this.tipoError = tipoError;
        this.onAdvConfirmarDireccionListener = onAdvConfirmarDireccionListener;
        popupAdvertenciaConfirmarDireccion = this;
        dialog = new Dialog(this.context.get());

        setContentView();
        findViews();

        setupOnClickListeners();
    }

    private void setContentView() {
        dialog.setContentView(R.layout.popup_advertencia_confirmar_direccion);
        Utils.slideInUpAnimation(dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
    }

    private void findViews() {
        txtDireccionIngresada = dialog.findViewById(R.id.txtDireccionIngresada);
        txtProblemVerificacion = dialog.findViewById(R.id.txtProblemVerificacion);
        txtTipoError = dialog.findViewById(R.id.txtTipoError);
        btnUsarIngresada = dialog.findViewById(R.id.btnUsarIngresada);
        btnHacerCambio = dialog.findViewById(R.id.btnHacerCambio);
    }

    private void setupOnClickListeners() {
        // The change button reports OnAdvCancelarDireccion, and the use-entered button reports
        // OnAdvConfirmarDireccion. Each listener runs while the dialog is still showing.
        btnHacerCambio.setOnClickListener(v -> {
            onAdvConfirmarDireccionListener.OnAdvCancelarDireccion();
            dialog.dismiss();
        });

        btnUsarIngresada.setOnClickListener(v -> {
            onAdvConfirmarDireccionListener.OnAdvConfirmarDireccion();
            dialog.dismiss();
        });

        // Set after the views are found; later changes to the fields would not reach the screen.
        txtDireccionIngresada.setText(direccionIngresada);
        txtTipoError.setText(tipoError);

    }

    public void show() {
        // The check is on the reference object alone, and any exception from dialog.show() is
        // swallowed.
        if (context == null) {
            return;
        }

        try {
            dialog.show();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Does not clear the static instance, so getInstance can still return this popup after it
     * closes.
     */
    public void dismiss() {
        dialog.dismiss();

    }

    public interface OnAdvConfirmarDireccionListener {
        void OnAdvConfirmarDireccion();

        void OnAdvCancelarDireccion();
    }


}
