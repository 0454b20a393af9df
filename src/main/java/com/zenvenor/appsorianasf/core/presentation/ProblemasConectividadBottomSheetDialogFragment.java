/*
 * A bottom sheet with one fixed layout in which the button and the close view both just dismiss
 * the sheet. It keeps no state and takes no arguments.
 */
package com.zenvenor.appsorianasf.core.presentation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvenor.appsorianasf.R;

/**
 * Tells the customer that the order could not be sent for lack of connection; the button and the
 * close mark dismiss it.
 */
public class ProblemasConectividadBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * The fragment framework calls this empty public constructor when it recreates the sheet, for
     * example after a rotation.
     */
    public ProblemasConectividadBottomSheetDialogFragment() {
    }

    /**
     * The context is ignored and no arguments bundle is set, so every instance is the same.
     */
    public static ProblemasConectividadBottomSheetDialogFragment newInstance(Context context) {
        return new ProblemasConectividadBottomSheetDialogFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the returned view to the sheet itself.
        View view = inflater.inflate(R.layout.layout_problemas_conectividad_bottom_sheet_dialog_fragment, container, false);
        view.findViewById(R.id.btnProblemasConectividad).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.viewClose).setOnClickListener(v -> dismiss());
        return view;
    }
}
