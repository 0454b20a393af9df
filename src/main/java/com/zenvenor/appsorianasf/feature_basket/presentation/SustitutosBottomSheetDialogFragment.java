/*
 * Shows a bottom sheet with two substitute choices for a basket product: same brand in a different
 * size, or same size from a different brand. Each card is shown only when the checkout preferences
 * allow it. When opened with product data, onCreateView marks the card that matches the product's
 * current substitute note. A tap tells the hosting BaseActivity which choice was made, writes a
 * combined comment onto the product, hands it to the note listener and closes the sheet. On close,
 * the caller's close listener runs, and the radio button handed in is checked exactly when the
 * product then has a substitute note.
 */
package com.zenvenor.appsorianasf.feature_basket.presentation;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.card.MaterialCardView;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.core.utils.OnSingleClickListener;
import com.zenvenor.appsorianasf.feature_basket.domain.model.CheckoutConfigPreferences;
import com.zenvenor.appsorianasf.feature_basket.domain.model.ProductItem;

public class SustitutosBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * productItemChecked supplies the substitute note used for highlighting and for building the
     * comment; productItem receives the comment, and its note decides the radio button's state on
     * close.
     */
    private ProductItem productItemChecked,productItem;
    private BasketAdapter.OnAddNoteToItemListener onAddNoteToItemListener;
    /**
     * Its two flags decide which of the two cards is visible.
     */
    private CheckoutConfigPreferences checkoutConfigPreferences;
    private OnCloseDialogListener onCloseDialogListener;
    private MaterialCardView btnMismaMarcaDiferenteTamano, btnMismoTamanoDiferenteMarca;
    public enum From {
        PAYMENT_METHODS,
        CHECKOUT_NEW_CARD,
        CHECKOUT_CVV
    }
    /**
     * Belongs to the caller; this sheet only sets its checked state, in onDismiss.
     */
    private RadioButton checkBoxSustituto;

    /**
     * Instances come only from the newInstance factories, or from the system re-creating the sheet
     * through this public constructor. Any field a factory does not receive stays null.
     */
    public SustitutosBottomSheetDialogFragment() {
    }

    /**
     * Used by the five-argument factory; it leaves onCloseDialogListener null, so on close the
     * only signals are the radio button and the note listener.
     */
    private SustitutosBottomSheetDialogFragment(RadioButton checkBoxSustituto, CheckoutConfigPreferences checkoutConfigPreferences, ProductItem productItemChecked, ProductItem productItem, BasketAdapter.OnAddNoteToItemListener onAddNoteToItemListener) {
        this.checkoutConfigPreferences = checkoutConfigPreferences;
        this.productItemChecked = productItemChecked;
        this.productItem = productItem;
        this.onAddNoteToItemListener = onAddNoteToItemListener;
        this.checkBoxSustituto = checkBoxSustituto;
    }

    /**
     * Used by the one-argument factory; every product field stays null, so no card is preselected
     * and onDismiss leaves the radio button alone.
     */
    private SustitutosBottomSheetDialogFragment(OnCloseDialogListener onCloseDialogListener) {
        this.onCloseDialogListener = onCloseDialogListener;
    }

    public static SustitutosBottomSheetDialogFragment newInstance(OnCloseDialogListener onCloseDialogListener) {
        return new SustitutosBottomSheetDialogFragment(onCloseDialogListener);
    }

    public static SustitutosBottomSheetDialogFragment newInstance(RadioButton checkBoxSustituto, CheckoutConfigPreferences checkoutConfigPreferences, ProductItem productItemChecked, ProductItem productItem, BasketAdapter.OnAddNoteToItemListener onAddNoteToItemListener) {
        return new SustitutosBottomSheetDialogFragment(checkBoxSustituto, checkoutConfigPreferences, productItemChecked, productItem, onAddNoteToItemListener);
    }

    /**
     * Yields a sheet with every field null, so onCreateView skips the preselection step.
     */
    public static SustitutosBottomSheetDialogFragment newInstance() {
        return new SustitutosBottomSheetDialogFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Re-created by the system: what newInstance handed in is gone, so the sheet closes.
            dismissAllowingStateLoss();
            return null;
        }
        View view = inflater.inflate(R.layout.dialog_layout_sustitutos, container, false);
        findViews(view);
        setupOnClickListeners();
        // All three are required because setupSubstitutePreferences reads the preferences,
        // productItem and productItemChecked; passing start as true keeps the sheet open whatever
        // note is found.
        if (checkoutConfigPreferences != null && productItem != null && productItemChecked != null) {
            setupSubstitutePreferences(productItemChecked, true);
        }

        return view;
    }

    private void findViews(View viewRoot) {
        btnMismaMarcaDiferenteTamano = viewRoot.findViewById(R.id.btnMismaMarcaDiferenteTamano);
        btnMismoTamanoDiferenteMarca = viewRoot.findViewById(R.id.btnMismoTamanoDiferenteMarca);
    }

    private void setupOnClickListeners() {
        // The activity receives code 1 for same brand, different size and code 0 for same size,
        // different brand. Both handlers read productItemChecked and productItem, so they depend
        // on a sheet built by the five-argument factory.
        btnMismaMarcaDiferenteTamano.setOnClickListener(new OnSingleClickListener(view -> {
            // Outside a BaseActivity the tap does nothing: no comment is written and the sheet
            // stays open.
            if (!(getContext() instanceof BaseActivity)) {
                return;
            }
            ((BaseActivity) getContext()).aceptarSustitutos(1);
            String rbSustitutoNota = productItemChecked.getRbSustitutoNota();
            // The comment is built by productItem from productItemChecked's existing note plus the
            // label of the tapped card.
            comentarArticulo(productItem, productItem.getComentarioCompleto(rbSustitutoNota, "Misma marca, diferente tama\u00f1o"));
            dismiss();
        }));
        btnMismoTamanoDiferenteMarca.setOnClickListener(new OnSingleClickListener(view -> {
            if (!(getContext() instanceof BaseActivity)) {
                return;
            }
            ((BaseActivity) getContext()).aceptarSustitutos(0);
            String rbSustitutoNota = productItemChecked.getRbSustitutoNota();
            comentarArticulo(productItem, productItem.getComentarioCompleto(rbSustitutoNota, "Mismo tama\u00f1o, diferente marca"));
            dismiss();
        }));

    }

    /**
     * The comment is written onto the product before the listener is notified, so the listener
     * receives the product already updated; with no listener the product is still changed.
     */
    private void comentarArticulo(ProductItem product, String description) {
        product.setDescComentarioArticulo(description);
        if (onAddNoteToItemListener != null) {
            onAddNoteToItemListener.onAddNoteToItem(product);
        }
    }

    /**
     * Each of the three blocks below overwrites the card backgrounds, so the last block that sets
     * them wins. For example, if productItem's note is the same-brand label and productItemChecked
     * has no note, the second block highlights the same-brand card, and then the third block's
     * else branch resets both cards to unchecked.
     */
    private void setupSubstitutePreferences(ProductItem productItemChecked, boolean start) {
        boolean isSameBrandVisible = checkoutConfigPreferences.isSameBrandDifferentSize();
        boolean isDifferentBrandVisible = checkoutConfigPreferences.isDifferentBrandSameSize();
        if (productItem.hasRbSustitutoNota()) {
            if (productItem.getRbSustitutoNota().contentEquals("Mismo tama\u00f1o, diferente marca")) {
                btnMismoTamanoDiferenteMarca.setBackground(getResources().getDrawable(R.drawable.sustituto_checked));
                btnMismaMarcaDiferenteTamano.setBackground(getResources().getDrawable(R.drawable.sustituto_unchecked));
            }
        } else {
            btnMismaMarcaDiferenteTamano.setBackground(getResources().getDrawable(R.drawable.sustituto_unchecked));
            btnMismoTamanoDiferenteMarca.setBackground(getResources().getDrawable(R.drawable.sustituto_unchecked));
        }

        // With start false, a product note of either kind closes the sheet after this block; with
        // no note the sheet stays open.
        if (productItem.hasRbSustitutoNota()) {
            if (productItem.getRbSustitutoNota().contentEquals("Misma marca, diferente tama\u00f1o")) {
                btnMismaMarcaDiferenteTamano.setBackground(getResources().getDrawable(R.drawable.sustituto_checked));
                btnMismoTamanoDiferenteMarca.setBackground(getResources().getDrawable(R.drawable.sustituto_unchecked));
            }
            if (!start) {
                dismiss();
            }
        } else {
            btnMismaMarcaDiferenteTamano.setBackground(getResources().getDrawable(R.drawable.sustituto_unchecked));
            btnMismoTamanoDiferenteMarca.setBackground(getResources().getDrawable(R.drawable.sustituto_unchecked));
        }

        // Visibility is set separately from the highlight, so a hidden card can still carry the
        // checked background.
        btnMismaMarcaDiferenteTamano.setVisibility(isSameBrandVisible ? View.VISIBLE : View.GONE);
        btnMismoTamanoDiferenteMarca.setVisibility(isDifferentBrandVisible ? View.VISIBLE : View.GONE);

        // If productItemChecked's note matches neither label, the backgrounds set by the blocks
        // above are kept.
        if (productItemChecked.hasRbSustitutoNota()) {
            if (productItemChecked.getRbSustitutoNota().contentEquals("Misma marca, diferente tama\u00f1o")) {
                btnMismaMarcaDiferenteTamano.setBackground(getResources().getDrawable(R.drawable.sustituto_checked));
                btnMismoTamanoDiferenteMarca.setBackground(getResources().getDrawable(R.drawable.sustituto_unchecked));
            } else if (productItemChecked.getRbSustitutoNota().contentEquals("Mismo tama\u00f1o, diferente marca")) {
                btnMismoTamanoDiferenteMarca.setBackground(getResources().getDrawable(R.drawable.sustituto_checked));
                btnMismaMarcaDiferenteTamano.setBackground(getResources().getDrawable(R.drawable.sustituto_unchecked));
            }
        } else {
            btnMismoTamanoDiferenteMarca.setBackground(getResources().getDrawable(R.drawable.sustituto_unchecked));
            btnMismaMarcaDiferenteTamano.setBackground(getResources().getDrawable(R.drawable.sustituto_unchecked));
        }

        // The note is cleared only after highlighting, so a product not marked as a substitute
        // still shows its old choice during this opening of the sheet but loses the note
        // afterwards.
        if (!productItemChecked.isSustituto()){
            productItemChecked.setRbSustitutoNota(null);
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {

        // The close listener is called before the dialog's own dismissal handling and before the
        // radio button is updated.
        if (onCloseDialogListener != null) {
            onCloseDialogListener.onCloseDialogListener();
        }

        super.onDismiss(dialog);

        if (productItem == null || checkBoxSustituto == null) {
            return;
        }

        // The radio button mirrors productItem's note at close time, however the sheet was closed.
        if (!productItem.hasRbSustitutoNota()){
            checkBoxSustituto.setChecked(false);
        } else {
            checkBoxSustituto.setChecked(true);
        }
    }


    /**
     * Implemented by callers of the one-argument factory to learn when the sheet closes.
     */
    public interface OnCloseDialogListener {
        void onCloseDialogListener();
    }
}
