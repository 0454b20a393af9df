/*
 * Asks the user to choose between the address they entered and a recommended one, using two radio
 * buttons kept mutually exclusive by their click handlers. The confirm button starts disabled and
 * is enabled by the first tap on either option. It then reports selectRecomend to the listener:
 * true for the recommended address, false for the entered one. Cancel reports cancellation, and
 * both buttons close the dialog after their callback. Back and outside taps do not close it.
 */
package com.zenvenor.appsorianasf.feature_checkout.presentation.shipment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.utils.Utils;

import java.lang.ref.WeakReference;

public class PopupConfirmarDireccionRecomendada {
    private static PopupConfirmarDireccionRecomendada popupConfirmarDireccionRecomendada;
    private WeakReference<Context> context;
    private OnConfirmarDireccionRecomendadaListener onConfirmarDireccionRecomendadaListener;
    private Dialog dialog;
    private String direccionIngresada;
    private String direccionRecomendada;
    private TextView txtRecomendada, txtProblemVerificacion;
    private RadioButton checkAddressIng, checkAddressRec;
    private Button btnCancelarRec, btnConfirmarRec;
    /**
     * Defaults to false; only a tap on checkAddressRec sets it to true.
     */
    private boolean selectRecomend;

    public static PopupConfirmarDireccionRecomendada getInstance() {
        return popupConfirmarDireccionRecomendada;
    }

    public PopupConfirmarDireccionRecomendada(Context context, String direccionIngresada, String direccionRecomendada, OnConfirmarDireccionRecomendadaListener onConfirmarDireccionRecomendadaListener) {
        this.context = new WeakReference<>(context);
        this.direccionIngresada = direccionIngresada;
        this.direccionRecomendada = direccionRecomendada;
        this.onConfirmarDireccionRecomendadaListener = onConfirmarDireccionRecomendadaListener;
        popupConfirmarDireccionRecomendada = this;
        dialog = new Dialog(this.context.get());

        setContentView();
        findViews();

        setupOnClickListeners();
    }

    private void setContentView() {
        dialog.setContentView(R.layout.popup_confirmar_tu_direccion);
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
        txtRecomendada = dialog.findViewById(R.id.txtRecomendada);
        txtProblemVerificacion = dialog.findViewById(R.id.txtProblemVerificacion);
        btnCancelarRec = dialog.findViewById(R.id.btnCancelarRec);
        btnConfirmarRec = dialog.findViewById(R.id.btnConfirmarRec);
        checkAddressIng = dialog.findViewById(R.id.checkAddressIng);
        checkAddressRec = dialog.findViewById(R.id.checkAddressRec);
    }

    private void setupOnClickListeners() {
        btnCancelarRec.setOnClickListener(v -> {
            onConfirmarDireccionRecomendadaListener.OnCancelarDireccionRecomendada();
            dialog.dismiss();
        });

        // This runs right after findViews, so the radios are in their layout state. Unless both
        // are checked, confirm is disabled until the user picks one. For example, neither checked
        // disables it, and one checked also disables it.
        if (checkAddressIng.isChecked() && checkAddressRec.isChecked()) {

        } else {
            btnConfirmarRec.setEnabled(false);
        }

        btnConfirmarRec.setOnClickListener(v -> {
            // The value sent is from the most recent radio tap, not read from the buttons' checked
            // state.
            onConfirmarDireccionRecomendadaListener.OnConfirmarDireccionRecomendada(selectRecomend);
            dialog.dismiss();
        });

        // The entered address goes into txtProblemVerificacion and the recommended address into
        // txtRecomendada.
        txtProblemVerificacion.setText(direccionIngresada);
        txtRecomendada.setText(direccionRecomendada);

        // Each tap unchecks the other option, records the choice and enables confirm, so after any
        // tap exactly one option stays checked.
        checkAddressIng.setOnClickListener(view -> {
            checkAddressRec.setChecked(false);
            selectRecomend = false;
            btnConfirmarRec.setEnabled(true);
        });

        checkAddressRec.setOnClickListener(view -> {
            checkAddressIng.setChecked(false);
            selectRecomend = true;
            btnConfirmarRec.setEnabled(true);
        });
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
     * Closes only the window; the static instance from getInstance stays set.
     */
    public void dismiss() {
        dialog.dismiss();

    }

    public interface OnConfirmarDireccionRecomendadaListener {
        void OnConfirmarDireccionRecomendada(boolean direccionRecomendada);

        void OnCancelarDireccionRecomendada();
    }
}
