/*
 * Builds and runs a confirmation dialog for deleting the customer's account. The constructor sets
 * the layout, full width, a transparent background and non-cancelable behavior, then wires the two
 * buttons. Confirming calls deleteCustomer. On success it clears local data, requests a guest
 * token, then closes and reports onDelete. On failure it reports onError and closes. isShowing
 * keeps show() from reopening an open dialog, and close() also cancels the service's pending
 * request.
 */
package com.zenvenor.appsorianasf.feature_profile.presentation;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;

import java.lang.ref.WeakReference;

public class PopupEliminarCuenta {
    private boolean isShowing;
    private Dialog dialog;
    private WeakReference<Context> context;
    private ApiCustomersService apiCustomersService;
    private OnDeleteCustomerListener onDeleteCustomerListener;
    private TextView btnCancelarEliminar;
    private Button btnEliminarCuenta;
    private Customer customer;

    public PopupEliminarCuenta (Context context, OnDeleteCustomerListener onDeleteCustomerListener){
        this.onDeleteCustomerListener = onDeleteCustomerListener;
        this.context = new WeakReference<>(context);
        this.dialog = new Dialog(this.context.get());
        this.apiCustomersService = new ApiCustomersService();
        // The layout must be set before findViews, because dialog.findViewById searches that
        // content.
        setContentView();
        findViews();
        setOnClickListeners();
    }

    private void setContentView() {
        dialog.setContentView(R.layout.popup_eliminar_cuenta);
        Utils.slideInUpAnimation(dialog);
        // Back press and outside taps cannot close it; only the cancel button or the end of a
        // request does.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Copies the window's current attributes and changes only the width, so the dialog spans
        // the full screen width.
        WindowManager.LayoutParams wmLP = new WindowManager.LayoutParams();
        wmLP.copyFrom(dialog.getWindow().getAttributes());
        wmLP.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(wmLP);
    }

    private void findViews() {
        this.btnCancelarEliminar = dialog.findViewById(R.id.btnCancelarEliminar);
        this.btnEliminarCuenta = dialog.findViewById(R.id.btnEliminarPerfil);
    }

    private void setOnClickListeners() {
        this.btnCancelarEliminar.setOnClickListener(v -> close());
        this.btnEliminarCuenta.setOnClickListener(this::eliminarCustomer);
    }

    private void eliminarCustomer(View view) {
        Dialog loadingDialog = new Dialog(context.get());
        Popups.loading(loadingDialog, "Eliminando...");
        apiCustomersService.deleteCustomer(new OnGetResponseListener<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                removeLocalVariables();
                // The callback ignores the token result, so the dialog closes and onDelete fires
                // whether or not the guest token request succeeds.
                apiCustomersService.getGuestToken((success, msg) -> {
                    loadingDialog.dismiss();
                    Toast.makeText(view.getContext(), "Se eliminó correctamente",
                            Toast.LENGTH_SHORT).show();
                    close();
                    onDeleteCustomerListener.onDelete("Se eliminó correctamente");
                });
            }
            @Override
            public void onError(String error) {
                loadingDialog.dismiss();
                Toast.makeText(view.getContext(), error, Toast.LENGTH_SHORT).show();
                // The listener gets a fixed message while the toast shows the service's error
                // text.
                onDeleteCustomerListener.onError("Ocurrió un error");
                close();
            }
        });
    }

    private void removeLocalVariables() {
        Utils.removeLocalVariables(context.get());
    }

    private void close() {
        dialog.dismiss();
        isShowing = false;
        if (apiCustomersService != null) {
            // Cancel closes through here too, which stops any delete or token request still in
            // flight.
            apiCustomersService.cancelRequest();
        }
    }

    public void show() {
        if (context == null) {
            return;
        }
        // Prevents a second show() while the dialog is already open.
        if (isShowing) {
            return;
        }
        this.customer = Customer.load();
        dialog.show();
        isShowing = true;
    }

    /**
     * Unlike close(), this leaves any pending service request running.
     */
    public void dismiss() {
        dialog.dismiss();
        isShowing = false;
    }

    public interface OnDeleteCustomerListener {
        void onDelete(String msg);
        void onError(String msg);
    }
}
