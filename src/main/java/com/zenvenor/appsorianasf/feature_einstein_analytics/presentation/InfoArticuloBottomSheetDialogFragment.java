/*
 * Shows one product's detail in a bottom sheet hosted by BottomNavigationActivity, and reports a
 * product view and wish-list additions through the inherited analytics helpers. onCreateView
 * builds a DetalleArticuloExtension over the inflated layout and hands it a dismiss listener plus
 * a list callback that pops up a temporary bar. Tapping that bar opens the list's detail screen
 * and closes the sheet. While open, the sheet keeps the host's status bar and floating button
 * hidden. onDestroy tears down the extension, asks the opening adapter to rebind and calls
 * informeCarrito on the update listener; a sheet re-created from saved state closes itself at
 * once.
 */
package com.zenvenor.appsorianasf.feature_einstein_analytics.presentation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.utils.Animations;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_basket.presentation.BasketExtension;
import com.zenvenor.appsorianasf.feature_departments.presentation.adapters.AdapterCategoriaRecycler;
import com.zenvenor.appsorianasf.feature_lists.domain.model.ProductList;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;
import com.zenvenor.appsorianasf.feature_product_detail.presentation.DetalleArticuloExtension;
import com.zenvenor.appsorianasf.feature_product_detail.presentation.ProductDetailActivity;

import java.lang.ref.WeakReference;

public class InfoArticuloBottomSheetDialogFragment extends BottomSheetDialogFragmentLocal {

    private View view;
    public Articulo articulo;
    private WeakReference<DetalleArticuloExtension> detalleArticuloExtension;
    private boolean isOnBottomInfoArticulo = false;
    private OnCloseListener onCloseListener;
    private BottomNavigationActivity bottomNavigationActivity;
    private AdapterCategoriaRecycler adapterEinstein;
    private DetalleArticuloExtension.OnUpdateCarritoListener onUpdateCarritoListener;
    private CardView snackBar;
    private OnVerLista onVerLista;

    public InfoArticuloBottomSheetDialogFragment(){

    }

    /**
     * Arguments live only in fields, so a sheet re-created through the no-argument constructor has
     * none of them, including the update listener called from onDestroy.
     */
    public InfoArticuloBottomSheetDialogFragment(DetalleArticuloExtension.OnUpdateCarritoListener onUpdateCarritoListener, AdapterCategoriaRecycler adapterEinstein, Articulo articulo,
                                                 boolean isOnBottomInfoArticulo, OnCloseListener onCloseListener){
        this.articulo = articulo;
        this.isOnBottomInfoArticulo = isOnBottomInfoArticulo;
        this.onCloseListener = onCloseListener;
        this.adapterEinstein = adapterEinstein;
        this.onUpdateCarritoListener = onUpdateCarritoListener;
    }

    public static InfoArticuloBottomSheetDialogFragment newInstance(DetalleArticuloExtension.OnUpdateCarritoListener onUpdateCarritoListener,
                                                                    AdapterCategoriaRecycler adapterEinstein,
                                                                    Articulo articulo, boolean isOnBottomInfoArticulo,
                                                                    OnCloseListener onCloseListener){
        return new InfoArticuloBottomSheetDialogFragment(onUpdateCarritoListener, adapterEinstein, articulo,
                isOnBottomInfoArticulo, onCloseListener);
    }

    public interface OnCloseListener{
        void onCloseListener();
    }

    public void setOnCloseListener(OnCloseListener onCloseListener){
        this.onCloseListener  = onCloseListener;
    }

    public void setOnverLista(OnVerLista onverLista){
        this.onVerLista = onverLista;
    }

    public interface OnVerLista{
        void onVerlista(ProductList productList);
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

        // Both listeners are set before the extension is constructed because they are passed into
        // it as values, so assigning the fields afterwards would not reach it. The close listener
        // from the constructor is replaced here.
        setOnCloseListener(() -> dismiss());

        // The cast throws ClassCastException unless the host is a BottomNavigationActivity. The
        // same reference is passed twice to the extension below.
        bottomNavigationActivity = (BottomNavigationActivity) getActivity();

        Local.save("viene_de_producto_de_carrito", false);

        setOnverLista(productList -> mostrarSnackBar(productList));

        detalleArticuloExtension = new WeakReference<>(
                new DetalleArticuloExtension(false, null, view,
                        articulo, bottomNavigationActivity, bottomNavigationActivity,
                        null, isOnBottomInfoArticulo, onCloseListener, null, onVerLista)
        );

        // The lambda ignores its parameter and checks this fragment's articulo against a freshly
        // loaded basket, passing the host activity.
        detalleArticuloExtension.get().setOnCheckIfItemIsInBasketListener(articulo -> BasketExtension.checkIfItemIsInBasket(this.articulo, bottomNavigationActivity, Basket.load()));
        detalleArticuloExtension.get().setOnAddToWishListListener(this::addToWishListEvent);

        // Looked up after the extension is built; mostrarSnackBar uses this field, so it relies on
        // onCreateView having run.
        snackBar = view.findViewById(R.id.viewVerLista);

        return view;
    }

    /**
     * Fades the bar in, then posts a hide on the calling thread's looper 3000 ms later. Tapping
     * the bar before then hides it, opens the given list and dismisses the sheet. Each call sets a
     * new click listener, so a tap opens the list from the latest call.
     */
    public void mostrarSnackBar(ProductList productList){
        Animations animations = new Animations(getContext());
        animations.fadeIn(snackBar);
        snackBar.setVisibility(View.VISIBLE);
        Runnable runnable = () -> {
            animations.fadeOut(snackBar);
            snackBar.setVisibility(View.GONE);
        };
        new Handler(Looper.myLooper()).postDelayed(runnable, 3000);

        snackBar.setOnClickListener(view -> {
            snackBar.setVisibility(View.GONE);
            verDetalleLista(productList);
            dismiss();
        });
    }

    /**
     * Picks the host by the context's runtime type. With any other context, a tap only hides the
     * bar and closes the sheet.
     */
    private void verDetalleLista(ProductList productList){
        if(getContext() instanceof BottomNavigationActivity)
            ((BottomNavigationActivity) getContext()).verDetalleDeLista(productList);
        else if(getContext() instanceof ProductDetailActivity)
            ((ProductDetailActivity) getContext()).verDetalleDeLista(productList);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A re-created sheet has closed itself in onCreateView and has no activity field set.
        if(savedInstanceState != null)
            return;

        if(articulo != null)
            viewItemEvent(articulo);

        // Hidden here and again in onResume, so they stay hidden when the sheet returns to the
        // foreground.
        bottomNavigationActivity.hideStatusBar();
        bottomNavigationActivity.hideBotonFlotante();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(getContext() == null)
            return;

        if(getActivity() == null)
            return;

        // A re-created sheet has no view, so it returns here before using the extension or the
        // activity field, which would still be null.
        if(getView() == null)
            return;

        detalleArticuloExtension.get().onResume();
        detalleArticuloExtension.get().getGradoMaduracion();
        detalleArticuloExtension.get().getGrosorCorte();

        bottomNavigationActivity.hideStatusBar();
        bottomNavigationActivity.hideBotonFlotante();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Null when a re-created sheet closed itself before the extension was built.
        if(detalleArticuloExtension != null){
            detalleArticuloExtension.get().onDestroy();
        }
        detalleArticuloExtension = null;

        if(adapterEinstein != null)
            adapterEinstein.notifyDataSetChanged();

        // Runs after the adapter refresh, once for each destroyed sheet that was built with a
        // listener.
        if(onUpdateCarritoListener != null)
            onUpdateCarritoListener.informeCarrito();
    }

}
