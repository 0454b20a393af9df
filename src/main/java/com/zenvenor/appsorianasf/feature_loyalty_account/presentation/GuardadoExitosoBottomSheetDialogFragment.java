package com.zenvenor.appsorianasf.feature_loyalty_account.presentation;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvenor.appsorianasf.R;

/**
 * Confirmation sheet that closes when tapped, or by itself after AUTO_DISMISS_DELAY_MS.
 */
public class GuardadoExitosoBottomSheetDialogFragment extends BottomSheetDialogFragment {
    private static final long AUTO_DISMISS_DELAY_MS = 2500L;
    /**
     * Set by the constructor, so it always points at the most recently constructed sheet.
     */
    private static GuardadoExitosoBottomSheetDialogFragment instance;
    private View viewClose;

    public static GuardadoExitosoBottomSheetDialogFragment getInstance() {
        return instance;
    }

    public GuardadoExitosoBottomSheetDialogFragment() {
        this.instance = this;
    }

    public static GuardadoExitosoBottomSheetDialogFragment newInstance(){
        return new GuardadoExitosoBottomSheetDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.layout_guardado_exitoso_bottom_sheet_dialog_fragment, container, false);
        findViews(v);
        setOnclickListeners();
        return v;
    }

    private void setOnclickListeners() {
        viewClose.setOnClickListener(view -> dismiss());

        // The Handler binds to the looper of the calling thread. That is the UI thread here,
        // because onCreateView runs there. The sheet closes 2500 ms after its view is created.
        new Handler().postDelayed(() -> dismiss(), AUTO_DISMISS_DELAY_MS);
    }

    private void findViews(View v) {
        viewClose = v.findViewById(R.id.viewClose);
    }
}
