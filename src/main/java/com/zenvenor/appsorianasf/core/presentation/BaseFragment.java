/*
 * Base of the fragments that send analytics: screen tags and catalogue, search, list and profile
 * events. onCreate sets doAnalytics only when an activity is present and the config is in
 * production mode, and it creates the Firebase and Facebook services only on that path. The
 * Firebase service stays null when Firebase can't be reached, and each Firebase-only method checks
 * it, while the other event methods check doAnalytics. Subclasses fill the protected catalogue
 * fields, and doRegisterScreen sends them to UXCam with the screen's name. The current screen name
 * is saved locally in every mode.
 */
package com.zenvenor.appsorianasf.core.presentation;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.uxcam.UXCam;
import com.zenvenor.appsorianasf.ZenvenorApplication;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.feature_departments.domain.model.CatalogCategory;
import com.zenvenor.appsorianasf.feature_facebook_analytics.data.FBAnalyticsService;
import com.zenvenor.appsorianasf.feature_firebase_analytics.data.AnalyticsService;
import com.zenvenor.appsorianasf.to_refactor.ModelosSF.Products.Product.Product;
import com.zenvenor.appsorianasf.feature_menu.domain.model.ItemMenuPerfil;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;
import com.zenvenor.appsorianasf.feature_singular_analytics.data.AppsFlyerService;
import com.zenvenor.appsorianasf.feature_singular_analytics.data.SingularService;
import com.zenvenor.appsorianasf.feature_status_app.domain.model.ConfigZenvenor;

import java.util.ArrayList;

/**
 * Base of the app's screens inside BottomNavigationActivity. Like BaseActivity it sends analytics
 * only in production mode: screen names and the catalogue, search and profile events go to
 * Firebase, Facebook, Singular, AppsFlyer and UXCam.
 */
public class BaseFragment extends Fragment {

    /**
     * Null outside production mode or when Firebase is unavailable, so a null check is enough to
     * gate the Firebase-only events.
     */
    private AnalyticsService analyticsService;

    private FBAnalyticsService facebookAnalyticsService;

    /**
     * Stays false until onCreate finds production mode, so events sent before onCreate, or in
     * other modes, are dropped.
     */
    private boolean doAnalytics;

    /** The name of the list a list screen shows, for the events it sends. */
    protected String nombreListAnalytics;

    /** Where the customer is in the catalogue, sent with the screen's tag. */
    protected String departamentoAnalytics;
    protected String subdepartamentoAnalytics;
    protected String productoAnalytics;
    protected String pildoraAnalytics;
    protected String itemSelectedAnalytics;

    /** Set by a screen that has already tagged itself, so it is tagged once. */
    public boolean alreadyDoScreenRegister;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no activity or outside production, both services stay null and doAnalytics stays
        // false, so every event method below returns without sending anything.
        if (getActivity() == null || !ConfigZenvenor.inProductionMode(getActivity()))
            return;
        doAnalytics = true;
        try {
            FirebaseAnalytics firebaseAnalytics = ((ZenvenorApplication) getActivity().getApplication()).getFirebaseAnalytics();
            if (firebaseAnalytics != null)
                analyticsService = new AnalyticsService(firebaseAnalytics);
        } catch (Exception ignored) {
            // Firebase missing: its events stay silent, the others still run
        }
        facebookAnalyticsService = new FBAnalyticsService(AppEventsLogger.newLogger(getActivity()));
    }

    /**
     * The application context, also before the fragment is attached.
     */
    public Context getApplicationContext() {
        // Before the fragment is attached, or after it is detached, getActivity() is null, so the
        // context comes from FacebookSdk instead.
        return getActivity() != null ? getActivity().getApplicationContext() : FacebookSdk.getApplicationContext();
    }

    /**
     * Tags the screen: an empty name stands for the fragment's class name.
     */
    public void doRegisterScreen(String nombreView) {
        String screen = nombreView == null || nombreView.isEmpty() ? getClass().getSimpleName() : nombreView;
        // Saved before the analytics check, so "CurrentView" follows every screen in every mode,
        // not only in production.
        Local.save("CurrentView", screen);
        if (!doAnalytics)
            return;
        UXCam.tagScreenName(screen);
        // For example, with departamentoAnalytics "Frutas" and every other field null or empty,
        // the map holds one key and the event is named "Vista " plus the screen name.
        java.util.Map<String, Object> contexto = new java.util.HashMap<>();
        putIfSet(contexto, "departamento", departamentoAnalytics);
        putIfSet(contexto, "subdepartamento", subdepartamentoAnalytics);
        putIfSet(contexto, "producto", productoAnalytics);
        putIfSet(contexto, "pildora", pildoraAnalytics);
        putIfSet(contexto, "opcion", itemSelectedAnalytics);
        putIfSet(contexto, "lista", nombreListAnalytics);
        // When no catalogue field is set, the screen is only tagged and no event is logged.
        if (!contexto.isEmpty())
            UXCam.logEvent("Vista " + screen, contexto);
    }

    private static void putIfSet(java.util.Map<String, Object> map, String key, String value) {
        if (value != null && !value.isEmpty())
            map.put(key, value);
    }

    public void addToWishListEvent(Articulo articulo) {
        if (!doAnalytics)
            return;
        if (facebookAnalyticsService != null)
            facebookAnalyticsService.addToWishListEvent(articulo);
        SingularService.addToWishListEvent(articulo);
    }

    /**
     * These profile and catalogue methods check analyticsService instead of doAnalytics; it is
     * null outside production, so they are gated the same way.
     */
    public void loginPerfil() {
        if (analyticsService != null) analyticsService.loginPerfil();
    }

    public void selectedItemPerfil(ItemMenuPerfil itemMenuPerfil) {
        if (analyticsService != null) analyticsService.selectedItemPerfil(itemMenuPerfil);
    }

    public void selectedDepartamentoNavigation(CatalogCategory categoria) {
        if (analyticsService != null) analyticsService.selectedDepartamentoNavigation(categoria);
    }

    public void selectedPildoraCategoria(CatalogCategory catalogCategory) {
        if (analyticsService != null) analyticsService.selectedPildoraCategoria(catalogCategory);
    }

    public void viewArticulos(ArrayList<Articulo> articulos) {
        if (analyticsService != null) analyticsService.viewArticulos(articulos);
    }

    public void viewBusqueda(ArrayList<Articulo> articulos) {
        if (analyticsService != null) analyticsService.viewBusqueda(articulos);
    }

    public void buscadorNoResult(String text) {
        if (analyticsService != null) analyticsService.buscadorNoResult(text);
    }

    public void keywordRefinement(String text) {
        if (analyticsService != null) analyticsService.keywordRefinement(text);
    }

    /**
     * A search with its number of results, from the given page.
     */
    public void searchEvent(String search, int total, String pagina) {
        // Unlike the Firebase-only methods, this event doesn't depend on analyticsService, so it
        // is still sent when Firebase is missing.
        if (!doAnalytics)
            return;
        SingularService.searchEvent(search);
        AppsFlyerService.registerSearch(getApplicationContext(), search);
        // For example, search "leche" with 12 results from page "Inicio" logs "Búsqueda Inicio:
        // leche (12)".
        UXCam.logEvent("Búsqueda " + pagina + ": " + search + " (" + total + ")");
    }

    /**
     * In production this sends to Facebook (if its service exists), UXCam, Singular and AppsFlyer;
     * Firebase isn't called here.
     */
    public void viewItemEvent(Articulo articulo) {
        if (!doAnalytics)
            return;
        if (facebookAnalyticsService != null)
            facebookAnalyticsService.viewItemEvent(articulo);
        UXCam.logEvent("Vista de producto");
        SingularService.productView(articulo);
        AppsFlyerService.registerPDP(getApplicationContext(), articulo);
    }

    /**
     * The products of a list sent to the basket.
     */
    public void listAddToCartEvent(ArrayList<Product> productos) {
        if (!doAnalytics)
            return;
        // The Firebase part is skipped when Firebase is missing, but the UXCam event below still
        // runs.
        if (analyticsService != null)
            analyticsService.agregarComolista();
        // A null list name reads as empty and a null list counts as 0, giving "Lista  agregada al
        // carrito: 0 artículos".
        UXCam.logEvent("Lista " + (nombreListAnalytics == null ? "" : nombreListAnalytics) + " agregada al carrito: "
                + (productos == null ? 0 : productos.size()) + " artículos");
    }
}
