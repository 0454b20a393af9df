package com.zenvenor.appsorianasf.feature_basket.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.utils.OnSingleClickListener;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_basket.domain.model.ProductItem;

/**
 * Bottom sheet to write, change or delete the shopper's note on a basket item. The substitute,
 * ripeness and cut-thickness lines already in the comment are kept; the listener receives the item
 * with its new comment so it can be sent to the basket.
 */
public class NotasArticuloBottomSheetDialogFragment extends BottomSheetDialogFragment {

    private ProductItem productItem;
    private BasketAdapter.OnAddNoteToItemListener onAddNoteToItemListener;
    private BasketActivity basketActivity;
    private EditText editMensaje;

    public NotasArticuloBottomSheetDialogFragment() {
    }

    public static NotasArticuloBottomSheetDialogFragment newInstance(ProductItem productItem, BasketAdapter.OnAddNoteToItemListener onAddNoteToItemListener, BasketActivity basketActivity) {
        NotasArticuloBottomSheetDialogFragment fragment = new NotasArticuloBottomSheetDialogFragment();
        fragment.productItem = productItem;
        fragment.onAddNoteToItemListener = onAddNoteToItemListener;
        fragment.basketActivity = basketActivity;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Re-created by the system: what newInstance handed in is gone, so the sheet closes.
            dismissAllowingStateLoss();
            return null;
        }
        View view = inflater.inflate(R.layout.dialog_layout_notas, container, false);
        editMensaje = view.findViewById(R.id.editMensaje);
        editMensaje.setText(productItem.getComentarioWithoutSustitutoNotaAndGrosorCorte());
        View btnEliminar = view.findViewById(R.id.btnEliminar);
        btnEliminar.setVisibility(editMensaje.getText().length() > 0 ? View.VISIBLE : View.GONE);

        view.findViewById(R.id.viewClose).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.btnCancelar).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.btnGuardar).setOnClickListener(new OnSingleClickListener(v -> guardarNota(editMensaje.getText().toString().trim())));
        btnEliminar.setOnClickListener(new OnSingleClickListener(v -> guardarNota("")));
        return view;
    }

    private void guardarNota(String nota) {
        productItem.setDescComentarioArticulo(productItem.getComentarioCompleto(nota));
        if (onAddNoteToItemListener != null) {
            onAddNoteToItemListener.onAddNoteToItem(productItem);
        }
        Utils.hideKeyboardFrom(basketActivity, editMensaje);
        dismiss();
    }
}
