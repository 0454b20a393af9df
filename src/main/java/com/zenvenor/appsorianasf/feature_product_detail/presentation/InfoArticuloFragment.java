/*
 * Shows a product's detail screen inside the bottom-navigation activity. It reads the product as
 * JSON from the fragment arguments and hands the view, product and activity to a
 * DetalleArticuloExtension that does the screen's work. On creation it hides the nav bar cart
 * count and registers basket, combo and wish-list callbacks on the extension. On resume it either
 * redirects to search once, or refreshes the extension and hides the status bar and floating
 * button. On destroy it undoes those activity changes, choosing what to restore from the recover
 * flags the opener sets, then tears down the extension and gives back the saved back listener.
 */
package com.zenvenor.appsorianasf.feature_product_detail.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.presentation.BaseFragment;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.core.utils.UtilsArticulo;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_basket.presentation.BasketExtension;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class InfoArticuloFragment extends BaseFragment {

    /*** Propiedad que almacena la información del {@link Articulo} */
    public Articulo articulo;

    /**
     * Root view inflated in onCreateView and passed to the extension.
     */
    private View view;

    /**
     * Host activity cast from getActivity(); it is null when the fragment is not attached, which
     * onCreateView checks before using it.
     */
    private BottomNavigationActivity bottomNavigationActivity;

    /**
     * The opener sets these to choose what onDestroy restores: the search view, the product list
     * or the repurchase screen. More than one can be true, and each matching block then runs in
     * this order.
     */
    public boolean recoverSearchView = false;
    public boolean recoverPlp = false;
    public boolean recoverRecompra = false;

    /**
     * The extension is held only weakly; onDestroy calls its onDestroy and then clears this
     * reference.
     */
    private WeakReference<DetalleArticuloExtension> detalleArticuloExtension;

    private BottomNavigationActivity.OnBackPressedListener backListenerUnder;

    public InfoArticuloFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_info_articulo, container, false);
        Bundle extras = getArguments();
        if (extras != null) {
            // Gson reads the product from the key "articulo". The name read just below
            // dereferences the product, so the arguments must carry this key.
            articulo = new Gson().fromJson(extras.getString("articulo"), Articulo.class);
        }

        bottomNavigationActivity = (BottomNavigationActivity) getActivity();

        if (bottomNavigationActivity != null) bottomNavigationActivity.hideNavBarCartCount();
        // The back listener of the screen the detail opens over, given back in onDestroy.
        if (bottomNavigationActivity != null) backListenerUnder = bottomNavigationActivity.onBackPressedListener;

        Local.save("viene_de_producto_de_carrito", false);
        productoAnalytics = articulo.getName();
        detalleArticuloExtension = new WeakReference<>(new DetalleArticuloExtension(view, articulo, bottomNavigationActivity, bottomNavigationActivity, null, this, false));

        // The lambda's own parameter is ignored: the fragment's articulo and the basket freshly
        // returned by Basket.load() are what get checked.
        detalleArticuloExtension.get().setOnCheckIfItemIsInBasketListener(articulo -> BasketExtension.checkIfItemIsInBasket(this.articulo, bottomNavigationActivity, Basket.load()));
        detalleArticuloExtension.get().setOnUpdateCombosListener(new DetalleArticuloExtension.OnUpdateCombosListener() {
            @Override
            public void updateCombos(ArrayList<Articulo> listaCombos, ArrayList<Articulo> listaCombosExtra, ArrayList<Articulo> listaCombosAdicional) {
                // Each of the three combo lists is checked against the cart only when it is
                // non-null and non-empty; the others are skipped.
                if (listaCombos != null && !listaCombos.isEmpty()) {
                    UtilsArticulo.buscarExistenciaEnCarrito(listaCombos, getContext());
                }
                if (listaCombosExtra != null && !listaCombosExtra.isEmpty()) {
                    UtilsArticulo.buscarExistenciaEnCarrito(listaCombosExtra, getContext());
                }
                if (listaCombosAdicional != null && !listaCombosAdicional.isEmpty()) {
                    UtilsArticulo.buscarExistenciaEnCarrito(listaCombosAdicional, getContext());
                }
            }
        });
        detalleArticuloExtension.get().setOnAddToWishListListener(this::addToWishListEvent);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reported only when the arguments yielded a product.
        if (articulo != null) viewItemEvent(articulo);
    }

    private void navigateTo(int actionFragment) {
        Bundle bundle = new Bundle();
        // Tells the destination which screen sent it, as the simple class name
        // InfoArticuloFragment under the key FragmentSearch.
        bundle.putString("FragmentSearch", this.getClass().getSimpleName());

        Utils.navigateTo(actionFragment, false, null, bottomNavigationActivity, bundle);
    }


    @Override
    public void onResume() {
        super.onResume();
        Local.save("isPDPView", true);
        // navigateToSearch is a one-shot flag. It is cleared before navigating so the next resume
        // does not redirect again, and the return skips refreshing this screen.
        boolean navigateToSearch = Local.getBool("navigateToSearch");
        if (navigateToSearch) {
            Local.save("navigateToSearch", false);
            navigateTo(R.id.searchFragment);
            return;
        }


        // These guards stop the refresh when the fragment has lost its context, activity or view,
        // which the extension and activity calls below rely on.
        if (getContext() == null) return;

        if (getActivity() == null) return;

        if (getView() == null) return;

        // Runs the extension's resume work, then getGradoMaduracion and getGrosorCorte, each time
        // the screen comes back into view.
        detalleArticuloExtension.get().onResume();
        detalleArticuloExtension.get().getGradoMaduracion();
        detalleArticuloExtension.get().getGrosorCorte();

        bottomNavigationActivity.hideStatusBar();
        bottomNavigationActivity.hideBotonFlotante();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Shows the cart count that onCreateView hid; the repurchase case hides it again below.
        bottomNavigationActivity.showNavBarCartCount();

        if (recoverSearchView) {
            bottomNavigationActivity.showStatusBar();
            // The floating button comes back only when isFromOfertasDepto is false and no
            // landingId is stored.
            if (!Local.getBool("isFromOfertasDepto") && Local.get("landingId").isEmpty()){
                bottomNavigationActivity.showBotonFlotante();
            }
            if(bottomNavigationActivity.onUpdateAdapterListener != null){
                bottomNavigationActivity.onUpdateAdapterListener.updateAdapter();
            }
            if (bottomNavigationActivity.onUpdateAdapterarticuloListener != null) {
                // Passes the product held by the extension, not the fragment's field, so the list
                // receives the product as the extension now holds it.
                bottomNavigationActivity.onUpdateAdapterarticuloListener.updateAdapterArticulo(detalleArticuloExtension.get().articulo);
            }
        }
        if (recoverPlp) {
            bottomNavigationActivity.showStatusBar();
            // Returning to a product list shows the status bar but keeps the toolbar hidden.
            bottomNavigationActivity.hideTooLbar();
            if(bottomNavigationActivity.onUpdateAdapterarticuloListener != null){
                bottomNavigationActivity.onUpdateAdapterarticuloListener.updateAdapterArticulo(detalleArticuloExtension.get().articulo);
            }
        }

        if (recoverRecompra) {
            bottomNavigationActivity.hideNavBarCartCount();
        }

        // The extension is destroyed before the reference is dropped, so the fragment holds no
        // extension afterward.
        if (detalleArticuloExtension != null) detalleArticuloExtension.get().onDestroy();
        detalleArticuloExtension = null;
        // Gives back the back listener of the screen the detail was opened over.
        if (bottomNavigationActivity != null) bottomNavigationActivity.setOnBackPressedListener(backListenerUnder);

    }
}
