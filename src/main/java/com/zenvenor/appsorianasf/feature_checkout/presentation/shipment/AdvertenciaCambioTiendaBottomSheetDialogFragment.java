/*
 * Shows a bottom sheet that warns about a store change and offers close, cancel and accept
 * controls. Close and cancel only dismiss it; accept first calls the onCambioTienda callback, if
 * one is set, and then dismisses. The callback comes either from the two-argument constructor or,
 * when that left it unset, from the parent fragment or host activity during onCreate, so it is
 * resolved before the views exist. Each constructor also records the new object in a static field
 * that getInstance hands back.
 */
package com.zenvenor.appsorianasf.feature_checkout.presentation.shipment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvenor.appsorianasf.R;

public class AdvertenciaCambioTiendaBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * Holds the most recently constructed dialog of this class, whichever constructor made it; it
     * stays null until the first construction.
     */
    private static AdvertenciaCambioTiendaBottomSheetDialogFragment advertenciaCambioTiendaBottomSheetDialogFragment;
    private View viewClose;
    private Button btnCancelar;
    private Button btnAceptar;
    private Context context;
    private onCambioTiendaListener onCambioTiendaListener;

    /**
     * Returns the last constructed dialog, which may be null and is not cleared when that dialog
     * is dismissed.
     */
    public static AdvertenciaCambioTiendaBottomSheetDialogFragment getInstance(){
        return advertenciaCambioTiendaBottomSheetDialogFragment;
    }
    public AdvertenciaCambioTiendaBottomSheetDialogFragment(){
        advertenciaCambioTiendaBottomSheetDialogFragment = this;
    }
    public AdvertenciaCambioTiendaBottomSheetDialogFragment(Context context, onCambioTiendaListener onCambioTiendaListener){
        this.context = context;
        this.onCambioTiendaListener = onCambioTiendaListener;
        advertenciaCambioTiendaBottomSheetDialogFragment = this;
    }

    public static AdvertenciaCambioTiendaBottomSheetDialogFragment newInstance(Context context, onCambioTiendaListener onCambioTiendaListener){
        return new AdvertenciaCambioTiendaBottomSheetDialogFragment(context, onCambioTiendaListener);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the framework rebuilds the fragment through the no-argument constructor the
        // listener is null, so it is looked up here, preferring the parent fragment over the
        // activity; if neither implements the interface it stays null and accept only dismisses.
        if (onCambioTiendaListener == null) {
            if (getParentFragment() instanceof onCambioTiendaListener) {
                onCambioTiendaListener = (onCambioTiendaListener) getParentFragment();
            } else if (getActivity() instanceof onCambioTiendaListener) {
                onCambioTiendaListener = (onCambioTiendaListener) getActivity();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_advertencia_cambio_tienda_bottom_sheet_dialog, container, false);
        findViews(view);
        setOnclickListeners();
        return view;
    }

    private void findViews(View viewRoot){
        viewClose = viewRoot.findViewById(R.id.viewClose);
        btnCancelar = viewRoot.findViewById(R.id.btnCancelar);
        btnAceptar = viewRoot.findViewById(R.id.btnAceptar);
    }

    private void setOnclickListeners(){
        viewClose.setOnClickListener(view -> dismiss());
        btnCancelar.setOnClickListener(view -> dismiss());
        btnAceptar.setOnClickListener(view ->{
            if (onCambioTiendaListener != null) {
                onCambioTiendaListener.onCambioTienda();
            }
            dismiss();
        });
    }

    public interface onCambioTiendaListener{
        void onCambioTienda();
    }
}
