/*
 * Bottom sheet that only inflates the toast_layout_lista layout; it holds no state and adds
 * nothing to dismissal beyond the superclass.
 */
package com.zenvenor.appsorianasf.feature_lists.presentation;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvenor.appsorianasf.R;

public class ListaToastBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * Empty public constructor, which the fragment framework needs to recreate the fragment.
     */
    public ListaToastBottomSheetDialogFragment() { }

    public static ListaToastBottomSheetDialogFragment newInstance() {
        return new ListaToastBottomSheetDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.toast_layout_lista, container, false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

    }

    /**
     * Single-method callback for a close notification.
     */
    public interface OnCloseDialogListener{
        void onCloseDialogListener();
    }
}
