/*
 * Shows a bottom sheet whose whole content is the inflated popup_numero_tarjeta_omonel layout; it
 * looks up no views and sets no click handlers, so it closes only through the standard bottom
 * sheet dismissal or a dismiss call from the caller.
 */
package com.zenvenor.appsorianasf.feature_tarjeta_omonel.presentation;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvenor.appsorianasf.R;

public class UbicarNumeroTarjetaOmonelBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * Public so the framework can recreate it; use newInstance to create one.
     */
    public UbicarNumeroTarjetaOmonelBottomSheetDialogFragment() {
    }

    /**
     * Sets no arguments Bundle, so the system's no-arg re-creation rebuilds an identical sheet.
     */
    public static UbicarNumeroTarjetaOmonelBottomSheetDialogFragment newInstance() {
        return new UbicarNumeroTarjetaOmonelBottomSheetDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment adds the returned view itself.
        return inflater.inflate(R.layout.popup_numero_tarjeta_omonel, container, false);
    }

    public interface OnCloseDialogListener {
        void onCloseDialogListener();
    }

    public enum From {
        PAYMENT_METHODS,
        CHECKOUT_NEW_CARD,
        CHECKOUT_CVV
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
