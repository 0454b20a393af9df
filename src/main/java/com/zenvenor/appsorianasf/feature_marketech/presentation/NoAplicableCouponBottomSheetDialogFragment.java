/*
 * Shows a bottom sheet telling the user that a named coupon can't be applied, and reports its
 * closing to the checkout screen. newInstance stores the name and listener in fields. onCreateView
 * builds the message from them, the close icon dismisses the sheet, and onDismiss then calls the
 * listener's onFinish.
 */
package com.zenvenor.appsorianasf.feature_marketech.presentation;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_checkout.presentation.CheckoutViewActivity;

public class NoAplicableCouponBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * Placed between a fixed prefix and a string resource to form the message.
     */
    private String name;
    private TextView txtDescription;
    private ImageView btnCancelar;
    private CheckoutViewActivity.OnCloseNoAplicableCouponListener onCloseNoAplicableCouponListener;

    public NoAplicableCouponBottomSheetDialogFragment() {
    }

    /**
     * The constructor with name and listener is private, so instances come from newInstance (the
     * no-arg one is for the system's re-creation). Name and listener are kept in fields, not fragment
     * arguments.
     */
    private NoAplicableCouponBottomSheetDialogFragment(String name, CheckoutViewActivity.OnCloseNoAplicableCouponListener onCloseNoAplicableCouponListener) {
        this.name = name;
        this.onCloseNoAplicableCouponListener = onCloseNoAplicableCouponListener;
    }

    public static NoAplicableCouponBottomSheetDialogFragment newInstance(String name, CheckoutViewActivity.OnCloseNoAplicableCouponListener onCloseNoAplicableCouponListener) {
        return new NoAplicableCouponBottomSheetDialogFragment(name, onCloseNoAplicableCouponListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        if (bundle != null) {
            // Re-created by the system: what newInstance handed in is gone, so the sheet closes.
            dismissAllowingStateLoss();
            return null;
        }
        View viewRoot = inflater.inflate(R.layout.dialog_layout_no_aplicable_coupon, container, false);
        findViews(viewRoot);
        setupOnClickListeners();
        // The pieces are joined as is, in this order: the literal prefix, the name, then the
        // cupon_no_aplica resource.
        txtDescription.setText("El cupón" + name + getString(R.string.cupon_no_aplica));
        return viewRoot;
    }

    private void findViews(View viewRoot) {
        txtDescription = viewRoot.findViewById(R.id.txtDescription);
        btnCancelar = viewRoot.findViewById(R.id.btnCancelar);

    }

    private void setupOnClickListeners() {
        // This close also goes through onDismiss, so the listener is told about it.
        btnCancelar.setOnClickListener(view -> dismiss());
    }

    /**
     * Runs for every dismissal. For a sheet re-created by the system the listener field is null,
     * so onFinish is skipped.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onCloseNoAplicableCouponListener != null) onCloseNoAplicableCouponListener.onFinish();
    }

    public interface OnCloseDialogListener {
        void onCloseDialogListener();
    }

}
