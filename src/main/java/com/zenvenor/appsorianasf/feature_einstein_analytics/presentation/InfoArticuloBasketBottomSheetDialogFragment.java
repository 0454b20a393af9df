/*
 * Shows one product's detail inside a bottom sheet opened from ProductDetailActivity, and reports
 * a product view and wish-list additions through the inherited analytics helpers. Construction
 * only stores the arguments. onCreateView builds a DetalleArticuloExtension over the inflated
 * layout and wires its basket-check and wish-list callbacks, onResume refreshes it, and onDestroy
 * tears it down and asks the opening adapter to rebind. A sheet the system re-creates from saved
 * state closes itself, and every later callback then finds nothing to act on.
 */
package com.zenvenor.appsorianasf.feature_einstein_analytics.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_basket.presentation.BasketExtension;
import com.zenvenor.appsorianasf.feature_departments.presentation.adapters.AdapterCategoriaRecycler;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;
import com.zenvenor.appsorianasf.feature_product_detail.presentation.DetalleArticuloExtension;
import com.zenvenor.appsorianasf.feature_product_detail.presentation.ProductDetailActivity;

import java.lang.ref.WeakReference;

public class InfoArticuloBasketBottomSheetDialogFragment extends BottomSheetDialogFragmentLocal {

    private View view;
    public Articulo articulo;
    private WeakReference<DetalleArticuloExtension> detalleArticuloExtension;
    private boolean isOnBottomInfoArticulo = false;
    private OnCloseListener onCloseListener;
    private ProductDetailActivity productDetailActivity;
    private AdapterCategoriaRecycler adapterEinstein;

    public InfoArticuloBasketBottomSheetDialogFragment(){

    }

    /**
     * Arguments are kept only in fields, not in a Bundle, which is why a re-created instance has
     * none of them.
     */
    public InfoArticuloBasketBottomSheetDialogFragment(AdapterCategoriaRecycler adapterEinstein, Articulo articulo,
                                                       boolean isOnBottomInfoArticulo, OnCloseListener onCloseListener,
                                                       ProductDetailActivity productDetailActivity){
        this.articulo = articulo;
        this.isOnBottomInfoArticulo = isOnBottomInfoArticulo;
        this.onCloseListener = onCloseListener;
        this.productDetailActivity = productDetailActivity;
        this.adapterEinstein = adapterEinstein;
    }

    public static InfoArticuloBasketBottomSheetDialogFragment newInstance(AdapterCategoriaRecycler adapterEinstein,
                                     Articulo articulo, boolean isOnBottomInfoArticulo, OnCloseListener onCloseListener,
                                                    ProductDetailActivity productDetailActivity){
        return new InfoArticuloBasketBottomSheetDialogFragment(adapterEinstein, articulo, isOnBottomInfoArticulo,
                onCloseListener, productDetailActivity);
    }

    public interface OnCloseListener{
        public void onCloseListener();
    }

    public void setOnCloseListener(OnCloseListener onCloseListener){
        this.onCloseListener  = onCloseListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Re-created by the system: what the constructor handed in is gone, so the sheet
            // closes.
            dismissAllowingStateLoss();
            return null;
        }
        view = inflater.inflate(R.layout.fragment_info_articulo, container, false);

        // Replaces whatever close listener the constructor received, so the extension built below
        // is handed one that dismisses this sheet.
        setOnCloseListener(() -> dismiss());

        // The host must be a ProductDetailActivity; any other activity makes this cast throw
        // ClassCastException.
        productDetailActivity = (ProductDetailActivity) getActivity();

        // Resets the stored flag under this key to false each time a sheet view is built.
        Local.save("viene_de_producto_de_carrito", false);

        detalleArticuloExtension = new WeakReference<>(
                new DetalleArticuloExtension(true, productDetailActivity, view,
                        articulo, getContext(), null, null,
                        isOnBottomInfoArticulo, null, onCloseListener, null)
        );

        // The lambda ignores its parameter and checks the fragment's own articulo against a
        // freshly loaded basket, with no activity passed.
        detalleArticuloExtension.get().setOnCheckIfItemIsInBasketListener(articulo -> BasketExtension.checkIfItemIsInBasket(this.articulo, null, Basket.load()));
        detalleArticuloExtension.get().setOnAddToWishListListener(this::addToWishListEvent);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // On a re-created sheet the no-argument constructor left articulo null, so no view event
        // is sent.
        if(articulo != null)
            viewItemEvent(articulo);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(getContext() == null)
            return;

        if(getActivity() == null)
            return;

        // A re-created sheet returned no view from onCreateView, so it stops here before touching
        // the extension.
        if(getView() == null)
            return;

        detalleArticuloExtension.get().onResume();
        detalleArticuloExtension.get().getGradoMaduracion();
        detalleArticuloExtension.get().getGrosorCorte();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stays null when onCreateView closed a re-created sheet before building the extension.
        if(detalleArticuloExtension != null){
            detalleArticuloExtension.get().onDestroy();
        }
        detalleArticuloExtension = null;

        // notifyDataSetChanged lets the list behind the sheet rebind its rows once the sheet is
        // destroyed.
        if(adapterEinstein != null)
            adapterEinstein.notifyDataSetChanged();
    }

}
