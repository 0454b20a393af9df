package com.zenvenor.appsorianasf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.GsonBuilder;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.core.utils.cache_utils.CacheHelper;
import com.zenvenor.appsorianasf.core.utils.intent_url_handler.IntentUrlHandler;
import com.zenvenor.appsorianasf.feature_addresses.domain.model.CustomerAddress;
import com.zenvenor.appsorianasf.feature_basket.data.remote.ApiBasketsService;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_basket.presentation.BasketActivity;
import com.zenvenor.appsorianasf.feature_checkout.presentation.shipment.AddAddressCheckoutBottomSheetFragment;
import com.zenvenor.appsorianasf.feature_checkout.presentation.shipment.NewAddressCheckoutBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.feature_home.domain.model.StoriesModelItem;
import com.zenvenor.appsorianasf.feature_home.presentation.utils.PrecargarSucursalesHelper;
import com.zenvenor.appsorianasf.feature_lists.domain.model.ProductList;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_login.presentation.basic_login.LoginActivity;
import com.zenvenor.appsorianasf.feature_postal_code_selection.presentation.PostalCodeSelectionBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;
import com.zenvenor.appsorianasf.feature_product_detail.presentation.DetalleArticuloExtension;
import com.zenvenor.appsorianasf.feature_scanner.presentation.EscanerProductoActivity;
import com.zenvenor.appsorianasf.feature_status_app.domain.model.ConfigZenvenor;
import com.zenvenor.appsorianasf.feature_sucursales.domain.model.Sucursal;
import com.zenvenor.appsorianasf.to_refactor.Models.Ambiente;
import com.zenvenor.appsorianasf.to_refactor.Models.ConfigModel;

import java.util.List;
import java.util.Objects;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * The main screen: the navigation graph of the app's fragments (R.id.fragment) under a title bar,
 * with the bottom navigation (home, departments, Zenvenor Ya, phone top-up, account) and the cart
 * counter. Fragments drive its chrome (bars, titles, floating cart) and hand it their listeners;
 * it also holds the session flows that outlive one fragment: login, logout, environment switch,
 * delivery type and the intents that reach it from notifications and other screens.
 */
@AndroidEntryPoint
public class BottomNavigationActivity extends Hilt_BottomNavigationActivity {

    /** Positions of the bottom navigation's items, as the screens read them. */
    public static final int TAB_HOME = 0;
    public static final int TAB_DEPARTAMENTOS = 1;
    public static final int TAB_ZENVENOR_YA = 2;
    public static final int TAB_TIEMPO_AIRE = 3;
    public static final int TAB_PERFIL = 4;

    public boolean isOnHome;
    public boolean isNotificationShowing;
    public boolean canShowNotify = true;

    public OnUpdateAdapterListener onUpdateAdapterListener;
    public OnUpdateAdapterArticuloListener onUpdateAdapterarticuloListener;
    public OnUpdateProductListener onUpdateProductListener;
    public OnUpdateStorieListener onUpdateStorieListener;

    private DetalleArticuloExtension.OnUpdateCarritoListener onUpdateCarritoListener;
    public OnBackPressedListener onBackPressedListener;
    private OnCambioTiendaListener onCambioTiendaListener;
    private View.OnClickListener onSeleccionarTipoEntrega;

    private BottomNavigationView bottomNavigationViewUI;
    private View statusBar;
    private View toolbar;
    private View btnBackToolbar;
    private TextView txtCenterTitle;
    private View botonFlotante;
    private View cartCounter;
    private TextView numeroArticulosCarrito;
    private NavController navController;
    private Dialog loadingDialog;
    private boolean loadCarruselHome = true;
    private boolean navBarCartCountVisible;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bottom_navigation);
        bottomNavigationViewUI = findViewById(R.id.bottomNavigationViewUI);
        statusBar = findViewById(R.id.statusBar);
        toolbar = findViewById(R.id.toolbar);
        // The screens' options menus (list, brochure and chat actions) live on this bar.
        setSupportActionBar((Toolbar) toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        btnBackToolbar = findViewById(R.id.btnBackToolbar);
        txtCenterTitle = findViewById(R.id.txtCenterTitle);
        botonFlotante = findViewById(R.id.botonFlotante);
        cartCounter = findViewById(R.id.cartCounter);
        numeroArticulosCarrito = cartCounter.findViewById(R.id.numeroArticulosCarrito);
        loadingDialog = new Dialog(this);

        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        navController = Objects.requireNonNull(navHostFragment).getNavController();
        // The home and the account menu have no title bar: the one a screen above them showed goes.
        navController.addOnDestinationChangedListener((controller, destination, arguments) -> {
            if (destination.getId() == R.id.nuevoInicioFragment || destination.getId() == R.id.menuPerfilFragment) {
                hideTooLbar();
            }
        });

        bottomNavigationViewUI.setOnItemSelectedListener(this::onTabSelected);
        bottomNavigationViewUI.setOnItemReselectedListener(item -> onTabSelected(item));
        btnBackToolbar.setOnClickListener(v -> onBackPressed());
        botonFlotante.setOnClickListener(v -> navigateToCarrito());
        cartCounter.setOnClickListener(v -> navigateToCarrito());

        // the stores the delivery header, the pickers and checkout look up (cached for hours)
        new PrecargarSucursalesHelper(this).loadStores(loaded -> {
        });

        handleIntent(getIntent());
    }

    /**
     * Back, from the device's key or a screen's own back button: the shown screen's listener is
     * asked first; it answers false when it has handled back itself (closed a panel, left a
     * selection mode) and true to let back go on to the rest of the chain: the child fragment
     * stacks, the navigation graph, then the activity itself.
     */
    @Override
    public void onBackPressed() {
        if (onBackPressedListener != null && !onBackPressedListener.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        onResumeConArticulos();
    }

    /**
     * Extras that other screens and notifications send: back home, open the search, a saved list,
     * the orders, or a Marketing Cloud link (the intent's action), and the Marketing Cloud contact
     * key after a login.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.getBooleanExtra("registerSFMC", false)) {
            registerMarketingCloudContact();
        }
        if (intent.getBooleanExtra("goHome", false)) {
            selectTab(TAB_HOME);
        } else if (intent.getBooleanExtra("search", false)) {
            Utils.navigateTo(R.id.searchFragment, false, null, this, null);
        } else if (intent.getBooleanExtra("abrir_detalle_lista", false)) {
            Utils.navigateTo(R.id.misListasFragment_to_detalleListaFragment, false, null, this, null);
        } else if (intent.getBooleanExtra("mostrar_pedidos", false)) {
            Utils.navigateTo(R.id.nuevoInicioFragment_to_misPedidos, true, null, this, null);
        } else if (intent.getAction() != null && intent.getAction().startsWith("http")) {
            new IntentUrlHandler(this, navController, Uri.parse(intent.getAction())).navigateInApp();
        }
    }

    private void registerMarketingCloudContact() {
        Customer customer = Customer.load();
        if (customer != null && customer.getCustomerNo() != null) {
            com.salesforce.marketingcloud.sfmcsdk.SFMCSdk.requestSdk(sdk -> {
                sdk.getIdentity().setProfileId(customer.getCustomerNo());
                return null;
            });
        }
    }

    // ---------------------------------------------------------------- tabs

    private boolean onTabSelected(@NonNull MenuItem item) {
        int position = indexOf(item);
        int destination;
        boolean needsCustomer = false;
        switch (position) {
            case TAB_DEPARTAMENTOS:
                destination = R.id.productosFragment;
                break;
            case TAB_ZENVENOR_YA:
                Customer customer = Customer.load();
                destination = customer != null && customer.isC_hasZenvenorYa() ? R.id.zenvenorYaFragment : R.id.registroZenvenorYaFragment;
                needsCustomer = true;
                break;
            case TAB_TIEMPO_AIRE:
                destination = R.id.proveedorFragment;
                needsCustomer = true;
                break;
            case TAB_PERFIL:
                destination = R.id.menuPerfilFragment;
                break;
            default:
                destination = R.id.nuevoInicioFragment;
                break;
        }
        if (needsCustomer && !Customer.isLoggedIn()) {
            navigateToLoginActivity();
            return false;
        }
        Local.save("menu_item", String.valueOf(position));
        isOnHome = position == TAB_HOME;
        // The shown screen stays when its own tab is tapped again.
        NavDestination shown = navController.getCurrentDestination();
        if (shown != null && shown.getId() == destination) return true;
        NavOptions options = new NavOptions.Builder()
                .setPopUpTo(R.id.nuevoInicioFragment, destination == R.id.nuevoInicioFragment)
                .setLaunchSingleTop(true)
                .build();
        navController.navigate(destination, null, options);
        return true;
    }

    private int indexOf(MenuItem item) {
        for (int i = 0; i < bottomNavigationViewUI.getMenu().size(); i++) {
            if (bottomNavigationViewUI.getMenu().getItem(i) == item) {
                return i;
            }
        }
        return TAB_HOME;
    }

    private void selectTab(int position) {
        bottomNavigationViewUI.setSelectedItemId(bottomNavigationViewUI.getMenu().getItem(position).getItemId());
    }

    /**
     * The Zenvenor Ya tab stops showing as the current one.
     */
    public void unselectZenvenorYa() {
        bottomNavigationViewUI.getMenu().getItem(TAB_ZENVENOR_YA).setIcon(R.drawable.ic_sorianaya_bna);
    }

    /**
     * After a card is registered or replaced, the Zenvenor Ya tab opens its card (with the QR).
     */
    public void qrEnable() {
        Customer customer = Customer.load();
        if (customer != null && !customer.isC_hasZenvenorYa()) {
            customer.setC_hasZenvenorYa(true);
            customer.save();
        }
        bottomNavigationViewUI.getMenu().getItem(TAB_ZENVENOR_YA).setEnabled(true);
    }

    // ---------------------------------------------------------------- chrome

    public void showStatusBar() {
        statusBar.setVisibility(View.VISIBLE);
    }

    public void hideStatusBar() {
        statusBar.setVisibility(View.GONE);
    }

    public void hideTooLbar() {
        toolbar.setVisibility(View.GONE);
    }

    public boolean isToolbarVisible() {
        return toolbar.getVisibility() == View.VISIBLE;
    }

    public void showNavBarCartCount() {
        navBarCartCountVisible = true;
        bottomNavigationViewUI.setVisibility(View.VISIBLE);
        updateCartCounter(Basket.load());
    }

    public void hideNavBarCartCount() {
        navBarCartCountVisible = false;
        cartCounter.setVisibility(View.GONE);
    }

    public boolean isNavBarVisible() {
        return bottomNavigationViewUI.getVisibility() == View.VISIBLE;
    }

    public void showBotonFlotante() {
        botonFlotante.setVisibility(View.VISIBLE);
    }

    public void hideBotonFlotante() {
        botonFlotante.setVisibility(View.GONE);
    }

    public void hideBackButton() {
        btnBackToolbar.setVisibility(View.GONE);
    }

    /**
     * A title bar with the given title and the back arrow.
     */
    public void setCenterTitle(String title) {
        toolbar.setVisibility(View.VISIBLE);
        btnBackToolbar.setVisibility(View.VISIBLE);
        txtCenterTitle.setText(title);
    }

    public void setCenterTitleDetalleListas(String title) {
        setCenterTitle(title);
    }

    public void setCenterTitleDirecciones(String title) {
        setCenterTitle(title);
    }

    /**
     * My lists is a tab-level screen: its title bar has no back arrow.
     */
    public void setCenterTitleMisListas(String title) {
        setCenterTitle(title);
        hideBackButton();
    }

    /** Where added products fly to. */
    public View getCartPosition() {
        return cartCounter;
    }

    /** The view of the screen on display. */
    public View getCurrentView() {
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
        if (navHostFragment == null || navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment() == null) {
            return findViewById(android.R.id.content);
        }
        View view = navHostFragment.getChildFragmentManager().getPrimaryNavigationFragment().getView();
        return view != null ? view : findViewById(android.R.id.content);
    }

    public void onShowLoading(boolean fullscreen) {
        if (!loadingDialog.isShowing()) {
            Popups.loading(loadingDialog, "");
        }
    }

    public void onHideLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    // ---------------------------------------------------------------- basket

    /**
     * Refreshes the cart counter from the stored basket.
     */
    public void onResumeConArticulos() {
        updateCartCounter(Basket.load());
    }

    public void onItemAdded(Basket basket) {
        updateCartCounter(basket);
        if (onUpdateCarritoListener != null) {
            onUpdateCarritoListener.informeCarrito();
        }
        if (onUpdateAdapterListener != null) {
            onUpdateAdapterListener.updateAdapter();
        }
    }

    /**
     * A product could not be added because no delivery type is chosen: the delivery picker opens.
     */
    public void onChecarTipoEntrega(Articulo articulo) {
        openPostalCodeSelection();
    }

    private void updateCartCounter(Basket basket) {
        int count = basket == null ? 0 : basket.getItemsCount();
        numeroArticulosCarrito.setText(String.valueOf(count));
        cartCounter.setVisibility(navBarCartCountVisible && count > 0 ? View.VISIBLE : View.GONE);
    }

    public void navigateToCarrito() {
        startActivity(new Intent(this, BasketActivity.class));
    }

    public void navigateToEscaner() {
        startActivity(new Intent(this, EscanerProductoActivity.class));
    }

    public void navigateToLoginActivity() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    /**
     * Opens a saved list; its detail reads it from "lista_guardada".
     */
    public void verDetalleDeLista(ProductList productList) {
        Local.save("lista_guardada", new GsonBuilder().create().toJson(productList));
        Utils.navigateTo(R.id.misListasFragment_to_detalleListaFragment, false, null, this, null);
    }

    // ---------------------------------------------------------------- delivery type and store

    /**
     * Fills the delivery header of a screen (its tvTipoEntrega / imgTipoEntrega views): the store
     * for pickup, the postal code or the selected address's neighbourhood for delivery. A tap on
     * its area opens the screen's own picker, or else the delivery picker.
     */
    public void fillDataTipoEntrega(View view) {
        if (view == null) {
            return;
        }
        TextView tvTipoEntrega = view.findViewById(R.id.tvTipoEntrega);
        ImageView imgTipoEntrega = view.findViewById(R.id.imgTipoEntrega);
        if (tvTipoEntrega == null) {
            // the search bar's delivery header
            tvTipoEntrega = view.findViewById(R.id.textViewTipoEntrega);
            imgTipoEntrega = view.findViewById(R.id.imageViewTipoEntrega);
        }
        View area = view.findViewById(R.id.areaTipoEntrega);
        // Read at tap time: a screen may set its picker after asking for the header
        View.OnClickListener onClick = v -> {
            if (onSeleccionarTipoEntrega != null) onSeleccionarTipoEntrega.onClick(v);
            else openPostalCodeSelection();
        };
        if (area != null && area.getVisibility() == View.VISIBLE) {
            area.setOnClickListener(onClick);
        } else if (tvTipoEntrega != null) {
            tvTipoEntrega.setOnClickListener(onClick);
        }
        if (tvTipoEntrega == null) {
            return;
        }
        Customer customer = Customer.load();
        if (customer == null || customer.getPreferredPostalCode() == null) {
            tvTipoEntrega.setText("Ingresa tu código postal");
            if (imgTipoEntrega != null) imgTipoEntrega.setImageResource(R.drawable.ic_sucursales_v2);
            return;
        }
        if (customer.isDefaultDeliveryStore()) {
            if (imgTipoEntrega != null) imgTipoEntrega.setImageResource(R.drawable.ic_entrega_tienda_gris_v3);
            tvTipoEntrega.setText("Recoger en: " + getStoreName(customer));
        } else {
            if (imgTipoEntrega != null) imgTipoEntrega.setImageResource(R.drawable.ic_entrega_domicilio_v3);
            CustomerAddress selectedAddress = customer.searchSelectedAdddress();
            boolean sameCp = selectedAddress != null && Objects.equals(selectedAddress.getPostalCode(), customer.getPostalCode());
            tvTipoEntrega.setText(sameCp
                    ? "Enviar a: " + selectedAddress.getColonia()
                    : "Enviar a C.P. " + customer.getPostalCode());
        }
    }

    private String getStoreName(Customer customer) {
        if (customer.getStoreSelectedName() != null && !customer.getStoreSelectedName().isEmpty()) {
            return customer.getStoreSelectedName();
        }
        Sucursal sucursal = Utils.getStore(customer.getTempStoreIdNoEspOrStoreId(), this, null);
        if (sucursal != null && sucursal.getStoreName() != null) {
            customer.setStoreSelectedName(sucursal.getStoreName());
            customer.save();
            return sucursal.getStoreName();
        }
        return "tienda";
    }

    /**
     * The delivery picker: postal code, store and delivery type. A new choice reloads the basket
     * for that store and tells the screen on display.
     */
    private void openPostalCodeSelection() {
        PostalCodeSelectionBottomSheetDialogFragment.newInstance(this, (sucursal, codigoPostal) -> {
            ((ZenvenorApplication) getApplication()).getApiBasketsService().getBasketMild(new OnGetResponseListener<Basket>() {
                @Override
                public void onSuccess(Basket basket) {
                    updateCartCounter(basket);
                    afterStoreChange();
                }

                @Override
                public void onError(String message) {
                    afterStoreChange();
                }
            });
        }).show(getSupportFragmentManager(), "PostalCodeSelection");
    }

    private void afterStoreChange() {
        fillDataTipoEntrega(getCurrentView());
        if (onCambioTiendaListener != null) {
            onCambioTiendaListener.onCambioTienda();
        }
    }

    /**
     * Asks for the location permission that finds the nearest store; a refusal is remembered
     * ("sinPermisos") so the home offers the map instead.
     */
    public void locatTiendaPerm() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && !Local.getBool("sinPermisos")) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        }
    }

    private static final int REQUEST_LOCATION = 45;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION) {
            Local.save("sinPermisos", grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * A signed-in customer without addresses is offered to add one where the device is.
     */
    public void showNewAddressDialog() {
        if (hasAddresses() || getSupportFragmentManager().findFragmentByTag("NewAddress") != null) {
            return;
        }
        NewAddressCheckoutBottomSheetDialogFragment.newInstance(this, true).show(getSupportFragmentManager(), "NewAddress");
    }

    /**
     * Without the device's location, the address is placed on the map or searched.
     */
    public void showNewMapAddressDialog() {
        if (hasAddresses() || getSupportFragmentManager().findFragmentByTag("NewMapAddress") != null) {
            return;
        }
        AddAddressCheckoutBottomSheetFragment.newInstance("", true, "").show(getSupportFragmentManager(), "NewMapAddress");
    }

    private boolean hasAddresses() {
        Customer customer = Customer.load();
        return customer == null || customer.hasAddresses();
    }

    public void cancelDepartmentsRequest() {
        ((ZenvenorApplication) getApplication()).getApiProductsCatalog().cancelRequest();
    }

    public void resetSucursales() {
        ((ZenvenorApplication) getApplication()).resetSucursales();
    }

    public boolean isLoadCarruselHome() {
        return loadCarruselHome;
    }

    public void setLoadCarruselHome(boolean loadCarruselHome) {
        this.loadCarruselHome = loadCarruselHome;
    }

    // ---------------------------------------------------------------- session

    /**
     * Ends the customer's session on the backend and here, starts a guest session, optionally on
     * another environment, and goes home.
     */
    public void logout(boolean cambiarDeAmbiente, String ambiente, OnLogoutListener onLogoutListener) {
        Popups.loading(loadingDialog, "Cerrando sesión...");
        new ApiCustomersService().logout(new OnGetResponseListener<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                endSession(cambiarDeAmbiente, ambiente, onLogoutListener);
            }

            @Override
            public void onError(String message) {
                // the local session ends even when the backend cannot be reached
                endSession(cambiarDeAmbiente, ambiente, onLogoutListener);
            }
        });
    }

    private void endSession(boolean cambiarDeAmbiente, String ambiente, OnLogoutListener onLogoutListener) {
        Utils.removeLocalVariables(this);
        Runnable guest = () -> new ApiCustomersService().getGuestToken((respuesta, error) -> {
            onHideLoading();
            if (respuesta) {
                onLogoutListener.onLogout();
            } else {
                onLogoutListener.onError(error);
            }
        });
        if (cambiarDeAmbiente) {
            cambiarAmbiente(ambiente, response -> guest.run());
        } else {
            guest.run();
        }
    }

    /**
     * Moves the app to another environment of the config: the named one, or the next one after
     * the current when the name is empty. Caches are emptied and every service is rebuilt on the
     * new host; the listener hears whether the switch happened.
     */
    public void cambiarAmbiente(String ambiente, OnCambiarAmbienteListener listener) {
        ConfigModel config = ConfigZenvenor.get(this);
        String destino = ambiente;
        if ((destino == null || destino.isEmpty()) && config != null && !config.getAmbientes().isEmpty()) {
            List<Ambiente> ambientes = config.getAmbientes();
            String actual = Local.get("manualMode").isEmpty() ? config.getModo() : Local.get("manualMode");
            int index = 0;
            for (int i = 0; i < ambientes.size(); i++) {
                if (ambientes.get(i).getNombre() != null && ambientes.get(i).getNombre().equalsIgnoreCase(actual)) {
                    index = (i + 1) % ambientes.size();
                    break;
                }
            }
            destino = ambientes.get(index).getNombre();
        }
        boolean cambio = destino != null && !destino.isEmpty();
        if (cambio) {
            Local.save("manualMode", destino);
            CacheHelper.deleteCache();
            ZenvenorApplication application = (ZenvenorApplication) getApplication();
            application.resetSucursales();
            application.initializeApiService();
        }
        listener.onCambioAmbiente(cambio);
    }

    // ---------------------------------------------------------------- listeners

    public void setOnUpdateAdapterListener(OnUpdateAdapterListener onUpdateAdapterListener) {
        this.onUpdateAdapterListener = onUpdateAdapterListener;
    }

    public void setOnUpdateAdapterarticuloListener(OnUpdateAdapterArticuloListener onUpdateAdapterarticuloListener) {
        this.onUpdateAdapterarticuloListener = onUpdateAdapterarticuloListener;
    }

    public void setOnUpdateProductListener(OnUpdateProductListener onUpdateProductListener) {
        this.onUpdateProductListener = onUpdateProductListener;
    }

    public void setOnUpdateStorieListener(OnUpdateStorieListener onUpdateStorieListener) {
        this.onUpdateStorieListener = onUpdateStorieListener;
    }

    public void setOnUpdateCarritoListener(DetalleArticuloExtension.OnUpdateCarritoListener onUpdateCarritoListener) {
        this.onUpdateCarritoListener = onUpdateCarritoListener;
    }

    public void setOnBackPressedListener(OnBackPressedListener onBackPressedListener) {
        this.onBackPressedListener = onBackPressedListener;
    }

    public void setOnCambioTiendaListener(OnCambioTiendaListener onCambioTiendaListener) {
        this.onCambioTiendaListener = onCambioTiendaListener;
    }

    public void setOnSeleccionarTipoEntrega(View.OnClickListener onSeleccionarTipoEntrega) {
        this.onSeleccionarTipoEntrega = onSeleccionarTipoEntrega;
    }

    public interface OnUpdateAdapterListener {
        void updateAdapter();
    }

    public interface OnUpdateAdapterArticuloListener {
        void updateAdapterArticulo(Articulo articulo);
    }

    public interface OnUpdateProductListener {
        void updateProduct();
    }

    public interface OnUpdateStorieListener {
        void updateStorie(StoriesModelItem storiesModelItem, int posicion);
    }

    public interface OnBackPressedListener {
        boolean onBackPressed();
    }

    public interface OnCambioTiendaListener {
        void onCambioTienda();
    }

    public interface OnCambiarAmbienteListener {
        void onCambioAmbiente(boolean response);
    }

    public interface OnLogoutListener {
        void onLogout();

        void onError(String error);
    }
}
