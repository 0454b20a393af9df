/*
 * Shows a coupon's details and legal text in a bottom sheet with a single accept button that
 * closes it. Both texts arrive through newInstance, are held in fields and are written into the
 * layout in onCreateView. Nothing is reported back to the caller when the sheet closes.
 */
package com.zenvenor.appsorianasf.feature_marketech.presentation;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.zenvenor.appsorianasf.R;

public class TerminosCondicionesBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * Shown in txtDetails.
     */
    private String details;
    /**
     * Shown in txtDescription.
     */
    private String legales;
    private TextView txtDetails;
    private TextView txtDescription;
    private MaterialButton btnAceptar;

    public TerminosCondicionesBottomSheetDialogFragment() {
    }

    /**
     * The constructor with the texts is private, so instances come from newInstance (the no-arg one
     * is for the system's re-creation). Both texts are kept in fields, not fragment arguments.
     */
    private TerminosCondicionesBottomSheetDialogFragment(String details, String legales) {
        this.details = details;
        this.legales = legales;
    }

    public static TerminosCondicionesBottomSheetDialogFragment newInstance(String details, String legales) {
        return new TerminosCondicionesBottomSheetDialogFragment(details, legales);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        if (bundle != null) {
            // Re-created by the system: what newInstance handed in is gone, so the sheet closes.
            dismissAllowingStateLoss();
            return null;
        }
        View viewRoot = inflater.inflate(R.layout.dialog_layout_terms_conditions, container, false);
        findViews(viewRoot);
        setupOnClickListeners();
        // A null text leaves its view empty, since TextView shows null as an empty string.
        txtDetails.setText(details);
        txtDescription.setText(legales);
        return viewRoot;
    }

    private void findViews(View viewRoot) {
        txtDetails = viewRoot.findViewById(R.id.txtDetails);
        txtDescription = viewRoot.findViewById(R.id.txtDescription);
        btnAceptar = viewRoot.findViewById(R.id.btnAceptar);
    }

    private void setupOnClickListeners() {
        // Accept only dismisses the sheet; no result or listener is involved.
        btnAceptar.setOnClickListener(view -> dismiss());
    }

    /**
     * Does nothing beyond the default, so closing runs only the standard dismissal.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public interface OnCloseDialogListener {
        void onCloseDialogListener();
    }

}
