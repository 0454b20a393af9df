/*
 * Shows a full-width confirmation popup for removing one product list and, on confirmation, asks
 * ApiProductListsService to delete that list by its id. The constructor builds the dialog,
 * configures it, wires its buttons and starts the slide-in animation, but the popup only appears
 * when showDialog is called. A successful delete dismisses the popup and tags the confirm button
 * with the deleted list. It then notifies the update listener and, after it, the click listener,
 * each only if set. A failed delete leaves the popup open and passes only the error message to the
 * update listener.
 */
package com.zenvenor.appsorianasf.feature_lists.presentation.menu_fav;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;
import android.widget.Button;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.presentation.BaseFragment;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_lists.data.remote.ApiProductListsService;
import com.zenvenor.appsorianasf.feature_lists.domain.model.ProductList;
import com.zenvenor.appsorianasf.to_refactor.ModelosSF.Products.ProductResult;

public class DialogEliminarListaExtension extends BaseFragment {
    /**
     * Optional; when set, it receives the confirm button's view id after a successful delete.
     */
    OnClickDialog onClickDialog;
    private Context context;
    private ProductList productList;
    private ApiProductListsService apiProductListsService;
    private Dialog dialog_eliminar_lista;
    private Button btnEliminar, btnCancelar;
    /**
     * Receives onSuccess(true) after the list is deleted, or the service's error text on failure;
     * may be null.
     */
    private OnUpdateListResponseListener<ProductResult> onUpdateListResponseListener;

    public DialogEliminarListaExtension(Context context, ProductList productList, ApiProductListsService apiProductListsService, OnUpdateListResponseListener<ProductResult> onSuccessListener) {
        this.context = context;
        this.productList = productList;
        this.apiProductListsService = apiProductListsService;
        this.onUpdateListResponseListener = onSuccessListener;

        // The dialog must exist with its layout before setupPopup looks up the buttons and
        // setupOnClickListeners uses them, so these steps run in this order.
        dialog_eliminar_lista = new Dialog(context);
        dialog_eliminar_lista.setContentView(R.layout.popup_eliminar_lista);
        setupPopup();
        setupOnClickListeners();
        Utils.slideInUpAnimation(dialog_eliminar_lista);

    }

    private void setupPopup() {

        // The confirm button is the layout's btnGuardar view.
        btnEliminar = dialog_eliminar_lista.findViewById(R.id.btnGuardar);
        btnCancelar = dialog_eliminar_lista.findViewById(R.id.btnCancelar);
        dialog_eliminar_lista.findViewById(R.id.imgClose).setOnClickListener(view -> dialog_eliminar_lista.dismiss());
        // With cancelable off, back presses and outside touches do nothing; the close icon, the
        // cancel button or a successful delete close the popup.
        dialog_eliminar_lista.setCancelable(false);

        // The transparent window background lets the layout's own drawable show, and the copied
        // attributes keep every other window setting while only the width becomes MATCH_PARENT.
        dialog_eliminar_lista.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog_eliminar_lista.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog_eliminar_lista.getWindow().setAttributes(lp);
    }


    private void setupOnClickListeners() {
        btnEliminar.setOnClickListener(view -> DeleteItem());
        btnCancelar.setOnClickListener(view -> dialog_eliminar_lista.dismiss());
    }

    private void DeleteItem() {
        apiProductListsService.deleteProductList(productList.getId(), new ApiProductListsService.ISimpleProductLists() {
            @Override
            public void onResponse() {
                // The deleted list is kept as the button's tag, and the button's id is what the
                // click listener receives below.
                btnEliminar.setTag(productList);
                dialog_eliminar_lista.dismiss();
                if (onUpdateListResponseListener != null) {
                    onUpdateListResponseListener.onSuccess(true);
                }
                if (onClickDialog != null) {
                    onClickDialog.onClickedDialog(btnEliminar.getId());
                }
            }

            @Override
            public void onError(String message) {
                if (onUpdateListResponseListener != null) {
                    onUpdateListResponseListener.onError(message);
                }
            }
        });
    }

    public void showDialog() {
        dialog_eliminar_lista.show();
    }

    public interface OnClickDialog {
        void onClickedDialog(int viewId);
    }

    public interface OnUpdateListResponseListener<T> {
        void onSuccess(boolean update);

        void onError(String errorMessage);
    }

}
