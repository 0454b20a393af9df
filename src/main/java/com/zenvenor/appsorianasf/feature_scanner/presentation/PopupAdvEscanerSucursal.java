/*
 * Builds and shows a full-width, non-cancelable dialog that asks the user how to continue with a
 * store, then reports the choice through OnAdvertenciaEscanerSucursalListener. The constructor
 * inflates the layout, looks up the views and picks one of three layouts from customerStoreName
 * and sinCoberturaSPermisos, so an instance is ready to show as soon as it exists. Each choice
 * button calls the listener and then dismisses, while the close icon only dismisses. A static
 * field remembers the most recently constructed popup for getInstance.
 */
package com.zenvenor.appsorianasf.feature_scanner.presentation;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.utils.Utils;

import java.lang.ref.WeakReference;

public class PopupAdvEscanerSucursal {

    private TextView  txtTiendaActual, txtContinuarTienda, txtTiendaSinCobertura;
    private Button btnTiendaActual, btnTiendaCercana , btnTiendaSinCobertura;
    private ImageView btncerrar, imgTienda;
    private LinearLayout linearTienda;
    private OnAdvertenciaEscanerSucursalListener onAdvertenciaEscanerSucursalListener;
    /**
     * Overwritten by every constructor call, so getInstance returns the last popup built, or null
     * if none has been built yet.
     */
    private static PopupAdvEscanerSucursal popupAdvEscanerSucursal;
    private WeakReference<Context> contextWeakReference;
    private Dialog dialog;
    private String customerStoreName;
    private boolean sinCoberturaSPermisos;

    public static PopupAdvEscanerSucursal getInstance() {
        return popupAdvEscanerSucursal;
    }

    /**
     * The three setup calls must stay in this order: findViewById only finds views once the layout
     * is set on the dialog, and the listener setup reads the fields that findView fills. The
     * dialog is built from the context at construction time, so the context must still be live
     * here.
     */
    public PopupAdvEscanerSucursal(final Context mContext, String customerStoreName, boolean sinCoberturaSPermisos,
                                   final OnAdvertenciaEscanerSucursalListener OnAdvertenciaEscanerSucursalListener) {
        this.contextWeakReference = new WeakReference<>(mContext);
        this.customerStoreName = customerStoreName;
        this.sinCoberturaSPermisos = sinCoberturaSPermisos;
        this.onAdvertenciaEscanerSucursalListener = OnAdvertenciaEscanerSucursalListener;
        popupAdvEscanerSucursal = this;

        dialog = new Dialog(contextWeakReference.get());

        setContentView();
        findView();

        setupOnClickisteners();
    }

    private void setupOnClickisteners() {
        // customerStoreName must not be null. An empty name takes precedence over the flag: only
        // the no-coverage message and the single no-coverage button are shown, whatever
        // sinCoberturaSPermisos is.
        if(customerStoreName.isEmpty()){
            txtContinuarTienda.setText("Código postal \nsin cobertura ");
            txtContinuarTienda.setVisibility(View.VISIBLE);
            btnTiendaCercana.setVisibility(View.GONE);
            btnTiendaActual.setVisibility(View.GONE);
            imgTienda.setVisibility(View.GONE);
            txtTiendaActual.setVisibility(View.GONE);
            txtTiendaSinCobertura.setVisibility(View.GONE);
            linearTienda.setVisibility(View.GONE);
            btnTiendaSinCobertura.setVisibility(View.VISIBLE);

            btnTiendaSinCobertura.setOnClickListener(view -> {
                onAdvertenciaEscanerSucursalListener.OnAdvertenciaTiendaCercana();
                dismiss();
            });
        } else if (!sinCoberturaSPermisos) {
            txtTiendaActual.setText(customerStoreName);
            txtContinuarTienda.setVisibility(View.VISIBLE);
            txtTiendaSinCobertura.setVisibility(View.GONE);
            btnTiendaCercana.setVisibility(View.VISIBLE);
            btnTiendaActual.setVisibility(View.VISIBLE);
            linearTienda.setVisibility(View.VISIBLE);
            btnTiendaSinCobertura.setVisibility(View.GONE);

            btnTiendaActual.setOnClickListener(view -> {
                onAdvertenciaEscanerSucursalListener.OnAdvertenciaTiendaActual();
                dismiss();
            });

            btnTiendaCercana.setOnClickListener(view -> {
                onAdvertenciaEscanerSucursalListener.OnAdvertenciaTiendaCercana();
                dismiss();
            });
        } else {
            txtTiendaSinCobertura.setVisibility(View.VISIBLE);
            btnTiendaCercana.setVisibility(View.GONE);
            btnTiendaActual.setVisibility(View.GONE);
            imgTienda.setVisibility(View.GONE);
            txtTiendaActual.setVisibility(View.GONE);
            txtContinuarTienda.setVisibility(View.GONE);
            linearTienda.setVisibility(View.GONE);
            btnTiendaSinCobertura.setVisibility(View.VISIBLE);
            btnTiendaSinCobertura.setText("Continuar con Tienda default");
            btnTiendaSinCobertura.setOnClickListener(view -> {
                onAdvertenciaEscanerSucursalListener.OnAdvertenciaTiendaCercana();
                dismiss();
            });
        }
        // Closing calls no listener method. Because back press and outside taps are disabled, this
        // icon and the choice buttons are the only ways to leave the dialog.
        btncerrar.setOnClickListener(view -> {
            dismiss();
        });
    }

    private void findView() {
        txtTiendaActual =(TextView) dialog.findViewById(R.id.txtTiendaActual);
        txtTiendaSinCobertura =(TextView) dialog.findViewById(R.id.txtTiendaSinCobertura);
        txtContinuarTienda =(TextView) dialog.findViewById(R.id.txtContinuarTienda);
        btnTiendaActual = dialog.findViewById(R.id.btnTiendaActual);
        btnTiendaCercana =  dialog.findViewById(R.id.btnTiendaCercana);
        btnTiendaSinCobertura =  dialog.findViewById(R.id.btnTiendaSinCobertura);
        btncerrar = dialog.findViewById(R.id.btncerrar);
        imgTienda = dialog.findViewById(R.id.imgTienda);
        linearTienda = dialog.findViewById(R.id.linearTienda);

    }

    private void setContentView() {
        dialog.setContentView(R.layout.popup_adv_escaner_sucursal);
        Utils.slideInUpAnimation(dialog);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // A transparent window background lets the layout's own background and edges show instead
        // of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Copying the current attributes first keeps the other window settings and changes only
        // the width, which stretches the dialog across the screen.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
    }

    public void show() {
        if (this.contextWeakReference == null) {
            return;
        }
        // Any exception from dialog.show is caught and dropped, so a failed show leaves the popup
        // hidden instead of reaching the caller.
        try {
            dialog.show();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface OnAdvertenciaEscanerSucursalListener {
        void OnAdvertenciaTiendaActual();
        void OnAdvertenciaTiendaCercana();
    }
}
