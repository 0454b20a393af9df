/*
 * Shows a bottom sheet that closes when its close view is tapped or on its own after a fixed
 * delay. One main-looper Handler and one dismiss Runnable drive the timer: each lifecycle hook
 * removes the pending post before reposting or stopping, so at most one dismiss is queued.
 */
package com.zenvenor.appsorianasf.feature_loyalty_account.presentation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvenor.appsorianasf.R;

public class GuardadoExitosoBottomSheetDialogFragment extends BottomSheetDialogFragment {
    private static final long AUTO_DISMISS_DELAY_MS = 2500L;
    /**
     * Overwritten by each constructor call, so it refers to the most recently created sheet.
     */
    private static GuardadoExitosoBottomSheetDialogFragment instance;
    private View viewClose;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoDismiss = () -> dismiss();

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

        // The Handler binds to the main looper, so the callback runs on the UI thread.
        // The sheet closes 2500 ms after it resumes; the timer is cleared while paused.
        handler.postDelayed(autoDismiss, AUTO_DISMISS_DELAY_MS);
    }

    @Override
    public void onResume() {
        super.onResume();
        // setOnclickListeners already posted during onCreateView; removing first keeps that post
        // from doubling and restarts the full delay on every resume.
        handler.removeCallbacks(autoDismiss);
        handler.postDelayed(autoDismiss, AUTO_DISMISS_DELAY_MS);
    }

    @Override
    public void onPause() {
        handler.removeCallbacks(autoDismiss);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(autoDismiss);
        // Clears the static reference only if no newer sheet has replaced it, so an older sheet
        // destroyed late leaves the newer one reachable.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void findViews(View v) {
        viewClose = v.findViewById(R.id.viewClose);
    }
}
