package com.zenvenor.appsorianasf.feature_tarjeta_omonel.presentation;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.utils.OnSingleClickListener;

/**
 * Bottom sheet shown after a card is linked. The Finalizar button closes it, and closing it also
 * steps the host activity back one screen.
 */
public class TarjetaVinculadaBottomSheetDialogFragment extends BottomSheetDialogFragment {
    private Button btnFinalizar;
private BottomNavigationActivity bottomNavigationActivity;
    public TarjetaVinculadaBottomSheetDialogFragment() {
    }

    /**
     * Private, so newInstance is the only way to create one (the system re-creates it through the
     * no-arg one). The back step taken in onDestroy goes to the activity the sheet is on.
     */
    private TarjetaVinculadaBottomSheetDialogFragment(BottomNavigationActivity bottomNavigationActivity) {
        this.bottomNavigationActivity = bottomNavigationActivity;
    }

    public static TarjetaVinculadaBottomSheetDialogFragment newInstance(BottomNavigationActivity bottomNavigationActivity) {
        return new TarjetaVinculadaBottomSheetDialogFragment(bottomNavigationActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popup_tarjeta_vinculada, container, false);
        // Must run before setupOnClickListeners, which attaches to btnFinalizar and would
        // otherwise find it null.
        findViews(view);
        setupOnClickListeners();
        return view;
    }

    private void findViews(View viewRoot) {
        btnFinalizar = viewRoot.findViewById(R.id.btnFinalizar);
    }

    private void setupOnClickListeners() {
        btnFinalizar.setOnClickListener(new OnSingleClickListener(view -> {
            dismiss();
        }));
    }

    /**
     * Runs however the sheet closes, whether by the button, a swipe or the back key, so each of
     * them also triggers the activity's back press. It runs too when the activity itself goes
     * (a turn of the screen), and then presses nothing: the sheet comes back on the new activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Leave the screen behind the sheet as well once the sheet goes away
        if (isRemoving()) requireActivity().onBackPressed();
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
