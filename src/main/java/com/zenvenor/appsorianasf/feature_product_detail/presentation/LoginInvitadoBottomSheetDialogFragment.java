/*
 * Bottom sheet for a guest with two buttons: cancel closes the sheet, and sign-in starts
 * LoginOrRegisterActivityJ and then closes it. onCreateView inflates the layout and finds both
 * buttons before attaching listeners, because the listeners are set on the found views.
 */
package com.zenvenor.appsorianasf.feature_product_detail.presentation;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.utils.OnSingleClickListener;
import com.zenvenor.appsorianasf.feature_login.presentation.LoginOrRegisterActivityJ;

/**
 * Bottom sheet that lets a guest sign in or cancel. Create it through newInstance().
 */
public class LoginInvitadoBottomSheetDialogFragment extends BottomSheetDialogFragment {

    private TextView btnCancelar;
    private CardView btnIniciarSesion;

    public LoginInvitadoBottomSheetDialogFragment() {
    }

    public static LoginInvitadoBottomSheetDialogFragment newInstance() {
        return new LoginInvitadoBottomSheetDialogFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View viewRoot = inflater.inflate(R.layout.dialog_layout_login_invitado, container, false);

        findViews(viewRoot);
        setupOnClickListeners();

        return viewRoot;
    }

    /**
     * Both ids must exist in dialog_layout_login_invitado, since the listener setup that follows
     * dereferences these fields.
     */
    private void findViews(View viewRoot) {
        btnCancelar = viewRoot.findViewById(R.id.btnCancelar);
        btnIniciarSesion = viewRoot.findViewById(R.id.btnIniciarSesion);
    }

    private void setupOnClickListeners() {
        // Each click handler is wrapped in an OnSingleClickListener.
        btnCancelar.setOnClickListener(new OnSingleClickListener(view -> dismiss()));

        btnIniciarSesion.setOnClickListener(new OnSingleClickListener(view -> {
            // The activity is started from the fragment's context, so the sheet must still be
            // attached when clicked; dismiss runs only after the start.
            Intent intent = new Intent(getContext(), LoginOrRegisterActivityJ.class);
            getContext().startActivity(intent);

            dismiss();
        }));
    }

    public interface OnCloseDialogListener {
        /**
         * Se ejecuta cuando se cierra el dialog
         */
        public void onCloseDialogListener();
    }
}
