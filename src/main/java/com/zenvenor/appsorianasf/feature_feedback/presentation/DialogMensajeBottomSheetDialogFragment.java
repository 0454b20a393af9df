package com.zenvenor.appsorianasf.feature_feedback.presentation;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.utils.OnSingleClickListener;

/**
 * Diálogo de mensaje mostrado tras enviar la opinión.
 */
public class DialogMensajeBottomSheetDialogFragment extends BottomSheetDialogFragment {

    private BottomNavigationActivity bottomNavigationActivity;

    private Button btnFinalizar;

    /**
     * Public no-arg constructor required by the fragment manager; use newInstance to create instances.
     */
    public DialogMensajeBottomSheetDialogFragment() {

    }

    /**
     * Inicializa una nueva instancia de DialogMensajeBottomSheetDialogFragment.
     *
     * @return DialogMensajeBottomSheetDialogFragment
     */
    public static DialogMensajeBottomSheetDialogFragment newInstance() {
        return new DialogMensajeBottomSheetDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be a BottomNavigationActivity, because onDismiss relies on this field.
        bottomNavigationActivity = (BottomNavigationActivity) getActivity();
        View view = inflater.inflate(R.layout.popup_mensaje_feedback, container, false);
        findViews(view);
        setupOnClickListeners();

        return view;
    }

    private void findViews(View root) {
        btnFinalizar = root.findViewById(R.id.btnFinalizar);
    }

    /**
     * Configura todos los onClickListener para los botones del diálogo.
     */
    private void setupOnClickListeners() {
        btnFinalizar.setOnClickListener(new OnSingleClickListener(v -> {
            dismiss();
        }));
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs before super on every dismissal, whether from the button or from a cancel, since
        // the sheet is cancelable. Either way, the host's back action runs too.
        bottomNavigationActivity.onBackPressed();

        super.onDismiss(dialog);
    }


    /**
     * implementar en la clase padre del componente.
     */
    public interface OnCloseDialogListener {

        /**
         * Cuando se cierre el diálogo.
         */
        void onCloseDialogListener();
    }
}
