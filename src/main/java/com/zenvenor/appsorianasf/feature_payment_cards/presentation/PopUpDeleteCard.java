/*
 * Shows a confirmation dialog for deleting a card and reports the choice through
 * OnGetResponseListener. Accept calls onSuccess(null), cancel calls onError(""), and each then
 * dismisses the dialog. The constructor builds the whole dialog, so callers only need show().
 * Dismissing with the back key reports nothing, because no cancel listener is set.
 */
package com.zenvenor.appsorianasf.feature_payment_cards.presentation;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.utils.Utils;

public class PopUpDeleteCard {
    private Dialog dialog;
    private Context context;

    private TextView btnCancelar;
    private Button btnAceptar;

    private OnGetResponseListener onGetResponseListener;


    public PopUpDeleteCard(Context context, OnGetResponseListener onGetResponseListener) {
        this.context = context;
        this.dialog = new Dialog(context);
        this.onGetResponseListener = onGetResponseListener;

        // setUpDialog must run before findViews, because the buttons exist only once the content
        // view is set. findViews must run before the listeners are attached.
        setUpDialog();
        findViews();
        setOnClickListeners();
    }

    private void setUpDialog() {
        dialog.setContentView(R.layout.popup_delete_card_layout);

        Utils.slideInUpAnimation(dialog);

        // When Back from device pressed
        dialog.setCancelable(true);

        // A transparent window background lets the layout draw its own shape.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // The window's current attributes are copied first, so only the width changes. The dialog
        // then spans the full screen width.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
    }

    private void findViews() {
        btnCancelar = dialog.findViewById(R.id.btnCancelar);
        btnAceptar = dialog.findViewById(R.id.btnAceptar);
    }

    private void setOnClickListeners() {
        btnCancelar.setOnClickListener(v -> {
            onGetResponseListener.onError("");
            dialog.dismiss();
        });

        btnAceptar.setOnClickListener(v -> {
            onGetResponseListener.onSuccess(null);
            dialog.dismiss();
        });
    }

    public void show() {
        dialog.show();
    }
}
