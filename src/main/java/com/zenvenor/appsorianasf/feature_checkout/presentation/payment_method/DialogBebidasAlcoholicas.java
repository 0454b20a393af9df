/*
 * Self-contained notice. The constructor inflates the layout, sets the message, wires both
 * controls to dismiss, widens the window and shows it. Creating the object is the only call
 * needed, and no reference has to be kept.
 */
package com.zenvenor.appsorianasf.feature_checkout.presentation.payment_method;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenvenor.appsorianasf.R;

/**
 * Explains why alcoholic beverages cannot be paid with the Omonel balance. Shown as soon as it is
 * built.
 */
public class DialogBebidasAlcoholicas {

    private final Dialog dialog;

    public DialogBebidasAlcoholicas(Context context) {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.popup_bebidas_alcoholicas);
        TextView txtInfo = dialog.findViewById(R.id.txtInfo);
        txtInfo.setText("Tu compra incluye bebidas alcohólicas. Por disposición oficial no pueden pagarse con saldo Omonel; elige otro método de pago para esos productos.");
        // Accept and the close icon both only dismiss; no result goes back to the caller.
        dialog.findViewById(R.id.btnAceptar).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.imgClose).setOnClickListener(v -> dialog.dismiss());
        // A transparent window background makes the layout's own background the visible one
        // instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The current attributes are copied first so only the width changes; MATCH_PARENT makes
        // the dialog span the screen width.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }
}
