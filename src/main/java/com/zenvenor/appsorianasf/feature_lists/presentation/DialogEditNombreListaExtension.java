/*
 * Shows a full-width dialog that lets the user rename an existing product list and sends the new
 * name to the server. The constructor builds the dialog, binds its views, fills the field with the
 * list's current name and wires the buttons; showDialog must then be called to display it. Saving
 * trims the input, rejects blank text with an inline error, closes the dialog and calls
 * updateNameFromProductList. The call's success or error is passed on to the caller's
 * OnUpdateListResponseListener. Cancel also reports through that listener, while the close icon
 * only dismisses the dialog.
 */
package com.zenvenor.appsorianasf.feature_lists.presentation;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_lists.data.remote.ApiProductListsService;
import com.zenvenor.appsorianasf.feature_lists.data.remote.dto.UpdateNameProductListRequest;
import com.zenvenor.appsorianasf.feature_lists.domain.model.ProductList;
import com.zenvenor.appsorianasf.to_refactor.ModelosSF.Products.ProductResult;

public class DialogEditNombreListaExtension {

    private Button btnGuardar, btnCancelar;
    private EditText editNombre;
    private TextInputLayout textInputNombre;

    private Dialog dialog_cambiarNombre_lista;
    private ProductList productList;

    private ApiProductListsService apiProductListsService;

    /**
     * Caller callback: it gets onSuccess after a successful rename, onError with the server
     * message on failure, and onError with an empty string when Cancel is pressed.
     */
    private OnUpdateListResponseListener<ProductResult> onUpdateListResponseListener;

    public DialogEditNombreListaExtension(Context context, ProductList productList,
                                          ApiProductListsService apiProductListsService,
                                          OnUpdateListResponseListener<ProductResult> onUpdateListResponseListener) {
        this.productList = productList;
        this.apiProductListsService = apiProductListsService;
        this.onUpdateListResponseListener = onUpdateListResponseListener;

        dialog_cambiarNombre_lista = new Dialog(context);
        dialog_cambiarNombre_lista.setContentView(R.layout.popup_nombre_lista);

        // setupPopup must run before setupOnClickListeners, because the listeners are attached to
        // the button and field references it assigns.
        setupPopup();
        setupOnClickListeners();

        Utils.slideInUpAnimation(dialog_cambiarNombre_lista);
    }

    private void setupPopup() {

        btnGuardar = dialog_cambiarNombre_lista.findViewById(R.id.btnGuardar);
        btnCancelar = dialog_cambiarNombre_lista.findViewById(R.id.btnCancelar);
        editNombre = dialog_cambiarNombre_lista.findViewById(R.id.editNombre);
        textInputNombre = dialog_cambiarNombre_lista.findViewById(R.id.textInputNombre);
        // The field starts with the current name, so saving without edits sends that same name
        // back.
        editNombre.setText(productList.getName());

        View imgClose = dialog_cambiarNombre_lista.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(view -> dialog_cambiarNombre_lista.dismiss());

        // Back presses and outside taps cannot close the dialog; only Cancel, the close icon or a
        // Save with non-blank text dismiss it.
        dialog_cambiarNombre_lista.setCancelable(false);
        dialog_cambiarNombre_lista.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Copies the window's current attributes and changes only the width to MATCH_PARENT, so
        // the other attributes keep their values.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog_cambiarNombre_lista.getWindow().getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog_cambiarNombre_lista.getWindow().setAttributes(lp);
    }

    private void setupOnClickListeners() {

        btnGuardar.setOnClickListener(view -> updateName());

        btnCancelar.setOnClickListener(view -> {
            onUpdateListResponseListener.onError("");
            dialog_cambiarNombre_lista.dismiss();
        });

        editNombre.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Clears the blank-name error as soon as the text changes, so it does not linger
                // while the user types.
                textInputNombre.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void updateName() {
        // Whitespace-only input counts as empty: for example "   " trims to length 0, so the error
        // is shown and the dialog stays open without sending a request.
        if(editNombre.getText().toString().trim().length() == 0){
            editNombre.requestFocus();
            textInputNombre.setError("No puedes dejar el campo vacío");
            return;
        }
        String newName = editNombre.getText().toString().trim();
        // The dialog closes before the request is sent, so the result reaches the user only
        // through the listener.
        dialog_cambiarNombre_lista.dismiss();

        apiProductListsService.updateNameFromProductList(
                new UpdateNameProductListRequest(newName, productList.getId()),
                new OnGetResponseListener<ProductResult>() {
                    @Override
                    public void onSuccess(ProductResult productListsResponse) {
                        // The ProductResult body is not passed on; the listener only learns that
                        // the call succeeded.
                        onUpdateListResponseListener.onSuccess();
                    }

                    @Override
                    public void onError(String error) {
                        onUpdateListResponseListener.onError(error);
                    }
                }
        );
    }

    public void showDialog() {
        dialog_cambiarNombre_lista.show();

    }

    public interface OnUpdateListResponseListener<T> {
        void onSuccess();

        void onError(String error);
    }
}
