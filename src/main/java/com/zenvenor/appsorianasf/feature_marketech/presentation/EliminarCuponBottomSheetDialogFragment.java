package com.zenvenor.appsorianasf.feature_marketech.presentation;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_basket.presentation.BasketActivity;

public class EliminarCuponBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * Set once a button has reported its result, so onDismiss can tell a button close from any
     * other dismissal and not report a second result.
     */
    boolean closeByAccept = false;
    private String details;
    private Button btnAceptar;
    private Button btnCancelar;
    private TextView txtDetails;
    int position;
    private View btnEliminar;
    boolean isMarketecCoupon;
    private BasketActivity.OnEliminarCuponListener onEliminarCuponListener;

    public EliminarCuponBottomSheetDialogFragment() {
    }

    private EliminarCuponBottomSheetDialogFragment(String details, int position, View btnEliminar, boolean isMarketecCoupon, BasketActivity.OnEliminarCuponListener onEliminarCuponListener ) {
        this.details = details;
        this.position = position;
        this.btnEliminar = btnEliminar;
        this.isMarketecCoupon = isMarketecCoupon;
        this.onEliminarCuponListener = onEliminarCuponListener;
    }

    /**
     * The values are held in instance fields, not in fragment arguments; an instance built with
     * the empty constructor has no listener and no details.
     */
    public static EliminarCuponBottomSheetDialogFragment newInstance(String details, int position, View btnEliminar, boolean isMarketecCoupon, BasketActivity.OnEliminarCuponListener onEliminarCuponListener) {
        return new EliminarCuponBottomSheetDialogFragment(details, position, btnEliminar, isMarketecCoupon, onEliminarCuponListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        if (bundle != null) {
            // Re-created by the system: what newInstance handed in is gone, so the sheet closes.
            dismissAllowingStateLoss();
            return null;
        }
        View viewRoot = inflater.inflate(R.layout.dialog_layout_eliminar_cupon, container, false);
        findViews(viewRoot);
        setupOnClickListeners();
        txtDetails.setText(details);
        return viewRoot;
    }

    private void findViews(View viewRoot) {
        txtDetails = viewRoot.findViewById(R.id.txtDetails);
        btnAceptar = viewRoot.findViewById(R.id.btnAceptar);
        btnCancelar = viewRoot.findViewById(R.id.btnCancelar);
    }

    private void setupOnClickListeners() {
        // The listener gets true first, then the flag is set; the flag must be set before
        // dismiss(), because onDismiss reads it.
        btnAceptar.setOnClickListener(view -> {
            onEliminarCuponListener.confirmarEliminarCupon(position, btnEliminar, isMarketecCoupon,true);
            closeByAccept = true;
            dismiss();
        });

        btnCancelar.setOnClickListener(view -> {
            onEliminarCuponListener.confirmarEliminarCupon(position, btnEliminar, isMarketecCoupon, false);
            closeByAccept = true;
            dismiss();
        });
    }

    /**
     * Runs for every dismissal, including the one each button triggers; it reports false unless
     * a button already reported the result, or the sheet was re-created by the system and has no
     * listener to report to.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!closeByAccept && onEliminarCuponListener != null) {
            onEliminarCuponListener.confirmarEliminarCupon(position, btnEliminar,isMarketecCoupon, false);
        }
    }

    public interface OnCloseDialogListener {
        void onCloseDialogListener();
    }
}
