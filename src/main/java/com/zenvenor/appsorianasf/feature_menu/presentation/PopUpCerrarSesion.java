/*
 * Shows a cancelable, full-width dialog with a transparent window background built from
 * popup_cerrar_sesion_layout, and reports the user's choice through an OnGetResponseListener.
 * Accept calls onSuccess(null) and cancel calls onError(""), and both then dismiss the dialog. The
 * constructor sets up the dialog, finds its views and wires the buttons in that order, and the
 * caller then calls show().
 */
package com.zenvenor.appsorianasf.feature_menu.presentation;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.utils.Utils;

public class PopUpCerrarSesion {

    private Dialog dialog;
    private Context context;
    private TextView btnCancelar;
    private Button btnAceptar;
    private OnGetResponseListener onGetResponseListener;

    public PopUpCerrarSesion(Context context, OnGetResponseListener onGetResponseListener) {
        this.context = context;
        dialog = new Dialog(this.context);
        this.onGetResponseListener = onGetResponseListener;
        // Order matters: the content view must be set before findViews can locate the buttons, and
        // the listeners need those buttons.
        setUpDialog();
        findViews();
        setOnClickListeners();
    }

    private void setUpDialog() {
        dialog.setContentView(R.layout.popup_cerrar_sesion_layout);
        Utils.slideInUpAnimation(dialog);
        // A dismissal by back press or outside touch fires neither callback, because only the two
        // buttons report to the listener.
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copies the current window attributes so that only the width changes.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
    }

    private void findViews() {
        btnCancelar = dialog.findViewById(R.id.btnCancelar);
        btnAceptar = dialog.findViewById(R.id.btnAceptar);

    }

    private void setOnClickListeners() {
        btnCancelar.setOnClickListener(view -> {
            // Cancel is reported through onError with an empty message instead of a separate
            // callback.
            onGetResponseListener.onError("");
            dialog.dismiss();
        });

        btnAceptar.setOnClickListener(view -> {
            onGetResponseListener.onSuccess(null);
            dialog.dismiss();
        });
    }

    public void show() {
        dialog.show();
    }


}
