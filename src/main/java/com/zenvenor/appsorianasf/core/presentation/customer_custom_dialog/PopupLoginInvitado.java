/*
 * Shows a plain Dialog that offers email login or guest access, and reports the choice to
 * OnSelectLoginMethodListener after closing the dialog. The constructor sets the layout first and
 * then wires the buttons, because findViews needs the inflated views. Callers display it with
 * show(), which shows the inner Dialog rather than the fragment. The guest button is hidden unless
 * the stored basket's guest configuration enables guest sessions.
 */
package com.zenvenor.appsorianasf.core.presentation.customer_custom_dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;

public class PopupLoginInvitado extends BottomSheetDialogFragment {

    /**
     * Only LOGIN and GUEST are reported by this class.
     */
    public enum LoginType {
        LOGIN,
        REGISTER,
        GUEST
    }

    private OnSelectLoginMethodListener onSelectLoginMethodListener;
    private Dialog dialog;

    private ImageView imgClose;
    private Button btnCorreoElectronico, btnInvitado;

    public final static String TRANSFERIR_BASKET_KEY    = "transfer_basket_sf";
    public final static String SHOW_CHECKOUT_KEY        = "show_checkout_sf";

    public interface OnSelectLoginMethodListener {
        void onLoginMethodSelected( LoginType loginType );
    }

    public PopupLoginInvitado(Context context, OnSelectLoginMethodListener onSelectLoginMethodListener) {

        this.onSelectLoginMethodListener = onSelectLoginMethodListener;

        dialog = new Dialog(context);
        setupDialog();
        findViews();
    }

    private void setupDialog() {
        dialog.setContentView(R.layout.popup_login_invitado);

        Utils.slideInUpAnimation(dialog);

        dialog.setCancelable(true);
        // A transparent window background and full width mean only the layout's own drawing shows,
        // stretched across the screen width.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
    }

    private void findViews() {
        imgClose = dialog.findViewById(R.id.imgClose);
        btnCorreoElectronico = dialog.findViewById(R.id.btnCorreoElectronico);
        btnInvitado = dialog.findViewById(R.id.btnInvitado);

        btnCorreoElectronico.setOnClickListener(v -> {
            dialog.dismiss();
            onSelectLoginMethodListener.onLoginMethodSelected( LoginType.LOGIN );
        });

        // Read once when the dialog is built; a later change to the guest setting does not show or
        // hide the button.
        if (!Basket.load().getConfigPreferencesGuest().isCbGuestSession()) {
            btnInvitado.setVisibility(View.GONE);

        } else {
            btnInvitado.setOnClickListener(v -> {
                dialog.dismiss();
                onSelectLoginMethodListener.onLoginMethodSelected( LoginType.GUEST );
            });
        }

        imgClose.setOnClickListener(v -> dialog.dismiss());
    }

    public void show() {
        dialog.show();
    }
}
