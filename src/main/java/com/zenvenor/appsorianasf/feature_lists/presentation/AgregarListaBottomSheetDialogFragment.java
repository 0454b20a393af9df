/*
 * Bottom sheet offering three actions on a saved product list: add products, rename it, or delete
 * it. A factory stores the list and a close listener in fields, and onCreateView then inflates the
 * layout, binds the rows, wires their click handlers and shows the list name. Rename and delete
 * each open a separate dialog that calls the list API service and reports back through a listener.
 * On success the sheet dismisses itself; on error it shows an alert. Every dismissal goes through
 * onDismiss, which notifies the close listener.
 */
package com.zenvenor.appsorianasf.feature_lists.presentation;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.core.presentation.adapters.Listas.ListasGuardadasAdapter;
import com.zenvenor.appsorianasf.core.utils.OnSingleClickListener;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.feature_basket.domain.model.ProductItem;
import com.zenvenor.appsorianasf.feature_lists.data.remote.ApiProductListsService;
import com.zenvenor.appsorianasf.feature_lists.domain.model.ProductList;
import com.zenvenor.appsorianasf.feature_lists.presentation.menu_fav.DialogEliminarListaExtension;
import com.zenvenor.appsorianasf.to_refactor.ModelosSF.Products.ProductResult;

import java.util.ArrayList;

public class AgregarListaBottomSheetDialogFragment extends BottomSheetDialogFragment {
    /**
     * Null when built through the one-argument factory; rename and delete pass it on unchanged.
     */
    private ProductList lista;
    private LinearLayout agregarProductosLista;
    private LinearLayout renombrarLista;
    private LinearLayout eliminarLista;
    private TextView nombreLista;
    private BottomNavigationActivity bottomNavigationActivity;
    private ApiProductListsService apiProductListsService;
    private OnCloseDialogListener onCloseDialogListener;
    /**
     * Created empty in onCreateView and not filled anywhere in this class.
     */
    private ArrayList<ProductItem> productItems;

    /**
     * Leaves every field null, so onCreateView closes a sheet that the system re-created this way.
     */
    public AgregarListaBottomSheetDialogFragment() {
    }

    private AgregarListaBottomSheetDialogFragment(
            ListasGuardadasAdapter.OnRecyclerItemClick listenerOptions,
            ProductList lista,
            OnCloseDialogListener onCloseDialogListener
    ) {
        this.lista = lista;
        this.onCloseDialogListener = onCloseDialogListener;
    }
    /**
     * Sheet with no list, so the name label keeps its layout text.
     */
    private AgregarListaBottomSheetDialogFragment(OnCloseDialogListener onCloseDialogListener) {
        this.onCloseDialogListener = onCloseDialogListener;
    }

    public static AgregarListaBottomSheetDialogFragment newInstance(
            OnCloseDialogListener onCloseDialogListener
    ) {
        return new AgregarListaBottomSheetDialogFragment(onCloseDialogListener);
    }

    /**
     * The constructors with arguments are private, so instances come only from these factories (the
     * no-arg one is for the system's re-creation). The arguments are kept in fields, not in a Bundle.
     */
    public static AgregarListaBottomSheetDialogFragment newInstance(
            ListasGuardadasAdapter.OnRecyclerItemClick listenerOptions,
            ProductList lista,
            OnCloseDialogListener onCloseDialogListener
    ) {
        return new AgregarListaBottomSheetDialogFragment(listenerOptions, lista, onCloseDialogListener);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Re-created by the system: what the factory handed in is gone, so the sheet closes.
            dismissAllowingStateLoss();
            return null;
        }
        // The host must be a BottomNavigationActivity, or this cast throws ClassCastException.
        bottomNavigationActivity = (BottomNavigationActivity) getActivity();
        apiProductListsService = new ApiProductListsService(bottomNavigationActivity);
        View view = inflater.inflate(R.layout.dialog_agregar_lista, container, false);
        findViews(view);
        setupOnClickListeners();
        // lista is set only by the three-argument factory.
        if (lista != null) {
            nombreLista.setText(lista.getName());
        }
        // Assigning this after the listeners are wired is fine, because the click lambda reads the
        // field only when tapped.
        productItems = new ArrayList<>();
        return  view;
    }

    private void findViews(View viewRoot) {
        agregarProductosLista = viewRoot.findViewById(R.id.agregarProductosLista);
        renombrarLista = viewRoot.findViewById(R.id.renombrarLista);
        eliminarLista = viewRoot.findViewById(R.id.eliminarLista);
        nombreLista = viewRoot.findViewById(R.id.nombreLista);
    }

    private void setupOnClickListeners() {
        // The host must be a BaseActivity for this cast; the items are mapped into one request
        // each, so after creation the dialog adds them to the new list instead of reloading.
        agregarProductosLista.setOnClickListener(new OnSingleClickListener(view -> {
            DialogCrearListaExtension dialogCrearListaExtension = new DialogCrearListaExtension((BaseActivity)getActivity());
            dialogCrearListaExtension.setProductItems(productItems);

            dialogCrearListaExtension.showDialog();
        }));

        renombrarLista.setOnClickListener(new OnSingleClickListener(view -> {
            // Delete stays disabled while the rename dialog is pending. It is re-enabled on
            // success, and on error only while the sheet is still attached.
            eliminarLista.setEnabled(false);
            new DialogEditNombreListaExtension(
                    getContext(),
                    lista,
                    apiProductListsService,
                    new DialogEditNombreListaExtension.OnUpdateListResponseListener<ProductResult>() {
                        @Override
                        public void onSuccess() {
                            // The sheet is dismissed first; the toast needs a context, so the
                            // toast is skipped if the sheet has detached.
                            dismiss();
                            eliminarLista.setEnabled(true);
                            if(getContext() == null) return;
                            Toast.makeText(getContext(), "Lista renombrada correctamente", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(String message) {
                            if(getContext() == null) return;
                            eliminarLista.setEnabled(true);
                            // An empty message shows no alert; only the button is re-enabled.
                            if (!message.isEmpty()) {
                                Popups.alert(getContext(), "Atención", message);
                            }
                        }
                    }
            ).showDialog();
        }));

        eliminarLista.setOnClickListener(new OnSingleClickListener(view -> {
            new DialogEliminarListaExtension(
                    getContext(),
                    lista,
                    apiProductListsService,
                    new DialogEliminarListaExtension.OnUpdateListResponseListener<ProductResult>() {
                        @Override
                        public void onSuccess(boolean fueBorrado) {
                            // The toast needs an attached context, but dismiss runs either way.
                            if (getContext() != null) {
                                Toast.makeText(getContext(), "Lista eliminada correctamente", Toast.LENGTH_SHORT).show();
                            }
                            dismiss();
                        }

                        @Override
                        public void onError(String message) {
                            if(getContext() == null) return;
                            Popups.alert(getContext(), "Atención", message);
                        }
                    }
            ).showDialog();
        }));
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Null-checked because a sheet re-created through the no-arg constructor has no listener.
        if(onCloseDialogListener != null) {
            onCloseDialogListener.onCloseDialogListener();
        }
        super.onDismiss(dialog);
    }

    /**
     * Called from onDismiss each time the sheet closes, whatever closed it.
     */
    public interface OnCloseDialogListener {
        void onCloseDialogListener();
    }

    public enum From {
        PAYMENT_METHODS,
        CHECKOUT_NEW_CARD,
        CHECKOUT_CVV
    }


}
