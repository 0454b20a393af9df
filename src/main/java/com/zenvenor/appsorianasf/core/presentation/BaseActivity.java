/*
 * Turns screen visits and shopping actions into analytics events for Firebase (through
 * AnalyticsService), Facebook app events, Singular and UXCam, for the activities that extend it.
 * onCreate decides once whether any of this runs. Outside production mode it returns before any
 * setup, so doAnalytics stays false and the Firebase, Facebook and Handler fields stay null, and
 * every event method below then does nothing. In production it builds the services and registers
 * the screen: the activity's simple class name is mapped to a readable name and type, and a
 * Firebase screen event is sent two seconds later through screnView. Most other methods are guards
 * that forward to one or more services, adding the saved basket, customer, checkout data or a
 * stored checkout flag when the service needs them.
 */
package com.zenvenor.appsorianasf.core.presentation;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zenvenor.appsorianasf.ZenvenorApplication;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_basket.domain.model.ProductItem;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.Shipment;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.CheckoutData;
import com.zenvenor.appsorianasf.feature_departments.domain.model.CatalogCategory;
import com.zenvenor.appsorianasf.feature_facebook_analytics.data.FBAnalyticsService;
import com.zenvenor.appsorianasf.feature_firebase_analytics.data.AnalyticsService;
import com.zenvenor.appsorianasf.feature_home.domain.model.Banners;
import com.zenvenor.appsorianasf.feature_home.domain.model.Stories;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_orders.data.remote.dto.OrderDetailResponse;
import com.zenvenor.appsorianasf.feature_orders.domain.model.ShipmentInOrder;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;
import com.zenvenor.appsorianasf.feature_product_detail.presentation.GradoMaduracionView;
import com.zenvenor.appsorianasf.feature_register.data.dto.CustomerRequest;
import com.zenvenor.appsorianasf.feature_search.data.remote.dto.SearchFilter;
import com.zenvenor.appsorianasf.feature_singular_analytics.data.SingularService;
import com.zenvenor.appsorianasf.feature_status_app.domain.model.ConfigZenvenor;
import com.zenvenor.appsorianasf.feature_sucursales.domain.model.Sucursal;
import com.zenvenor.appsorianasf.to_refactor.Models.ItemProperties;
import com.uxcam.UXCam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Each service call is guarded by its own null or flag check, so event methods called before
 * onCreate or outside production mode send nothing to that service.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Set only in production mode, so collection can be switched on before AnalyticsService wraps
     * the instance.
     */
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Receives every Firebase event. It stays null outside production, when the application
     * returns no Firebase instance, or when that lookup throws, and each Firebase method then does
     * nothing.
     */
    private AnalyticsService analyticsService;
    /**
     * Created in production mode even when the Firebase setup failed; null otherwise.
     */
    private FBAnalyticsService facebookAnalyticsService;
    /**
     * True only after the production check passes. It gates the Singular and UXCam calls
     * separately from whether Firebase came up.
     */
    private boolean doAnalytics;
    /**
     * Created in onCreate on the thread that runs it and used only to delay screen registration.
     */
    private Handler mHandler;
    /**
     * When true, doRegisterScreen returns at once, so no view name is saved and no event is
     * posted; nothing in this class sets it.
     */
    public boolean alreadyDoScreenRegister;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returning here skips all setup, including the screen registration below, so the class
        // keeps its all-off defaults.
        if (!ConfigZenvenor.inProductionMode(this))
            return;

        doAnalytics = true;

        // Any exception while fetching or enabling Firebase is swallowed. analyticsService then
        // stays null, while the Facebook logger and the handler below are still created.
        try {
            // Obtenemos la instancia de FirebaseAnalytics
            mFirebaseAnalytics = ((ZenvenorApplication) getApplication()).getFirebaseAnalytics();

            // AnalyticsService is built only from a non-null instance, so a null from the
            // application leaves Firebase events off.
            if (mFirebaseAnalytics != null) {
                // Habilitamos el recolector de analytics
                mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);

                analyticsService = new AnalyticsService(mFirebaseAnalytics);
            }
        }catch (Exception e){}

        facebookAnalyticsService = new FBAnalyticsService(AppEventsLogger.newLogger(this));
        // Must exist before doRegisterScreen runs on the next line, which stops early while the
        // handler is null.
        mHandler = new Handler();
        // An empty name makes doRegisterScreen fall back to the concrete subclass's simple class
        // name; for example, a LoginActivity registers as "LoginActivity".
        doRegisterScreen("");
    }

    /**
     * Records which view is current and schedules one Firebase screen event for it. It uses the
     * given name, or the runtime class's simple name when the given name is empty. nombreView must
     * not be null, since isEmpty is called on it.
     */
    public void doRegisterScreen(String nombreView){
        if (alreadyDoScreenRegister)
            return;

        Customer customer = Customer.load();
        // A null loaded customer counts as a visitor and sends an empty postal code. A loaded
        // customer also counts as a visitor when Customer.isLoggedIn() is false.
        boolean isCustomerOK = customer != null;
        String loginStatus = isCustomerOK && Customer.isLoggedIn() ? "Logueado" : "Visitante";

        final String screenClass = nombreView.isEmpty()
                                ? this.getClass().getSimpleName()
                                : nombreView;

        // Saved before the mapping check, so views with no mapping are still recorded under
        // CurrentView even though they send no event.
        Local.save("CurrentView", screenClass);

        // The list is either empty or holds exactly two entries, name then type, so get(1) below
        // always has a value once the size check passes.
        ArrayList<String> nameList = getScreenName(screenClass);

        if (nameList.size() == 0)
            return;

        final String screenName = nameList.get(0);
        final String screenType = nameList.get(1);

        // Stops calls made when onCreate returned early for non-production mode, where no handler
        // exists.
        if (!(mHandler != null))
            return;

        // The event goes out 2000 ms later on the handler's thread. The customer and loginStatus
        // were read now, so a login within the delay is not reflected. screnView then sends
        // nothing if Firebase is unavailable.
        mHandler.postDelayed(() -> {
            screnView(screenName, screenClass, screenType,
                    isCustomerOK
                            ? customer.getPostalCode()
                            : ""
                    , loginStatus);
        }, 2000);
    }

    /**
     * Maps an activity's simple class name to its Firebase screen name and operation type. For
     * example, "CheckoutViewActivity" gives ["Checkout", "Compra"], and any name not listed gives
     * an empty list.
     */
    private ArrayList<String> getScreenName(String clazzName){
        ArrayList<String> list = new ArrayList<>();

        // Matching is exact and case-sensitive because switch on String compares with equals.
        switch (clazzName){
            case "RegistrateActivity":
                list.add("Creación de cuenta");
                list.add("Registro");
                break;
            case "AddCardCheckoutActivity":
                list.add("Agregar método de pago");
                list.add("Métodos de pago");
                break;
            case "PedidoGeneradoViewActivity":
                list.add("Confirmación de compra");
                list.add("Compra");
                break;
            case "EscanerProductoActivity":
                list.add("Scanner");
                list.add("Home");
                break;
            case "SeleccionDomicilio":
                list.add("Tipo de entrega");
                list.add("Selección Sucursal");
                break;
            case "CheckoutViewActivity":
                list.add("Checkout");
                list.add("Compra");
                break;
            case "LoginActivity":
                list.add("Inicio sesión");
                list.add("Registro");
                break;
            case "StoriesActivity":
                list.add("Historias");
                list.add("Anuncios");
                break;
            case "BasketActivity":
                list.add("Mi Carrito");
                list.add("Compra");
                break;
        }

        return list;
    }

    /**
     * Only delegates; screen registration happens once in onCreate, not on each resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Logs the UXCam login event whenever analytics are on, even for a null customer. Only after
     * that does it tie the UXCam user identity to the customer's id.
     */
    public void loginEvent(Customer customer){
        if (!doAnalytics)
            return;

        UXCam.logEvent("Inicio de sesion");

        if (customer == null)
            return;

        String strCustomerId = customer != null
                ? customer.getCustomerId()
                : "";

        UXCam.setUserIdentity(strCustomerId);
    }

    /**
     * Sends the add-to-cart action to Facebook, and to Singular with true to mark an addition;
     * deleteFromCart reports removals through a different Singular method with false.
     */
    public void addToCartEvent(Articulo articulo){
        if (facebookAnalyticsService != null)
            facebookAnalyticsService.addToCartEvent(articulo);

        if (doAnalytics)
            SingularService.itemCartEvent(articulo, true, getApplicationContext());
    }

    /**
     * Sends only the Facebook add-to-cart event, without the Singular call that addToCartEvent
     * also makes.
     */
    public void addToCartEventFacebook(Articulo article){
        if (facebookAnalyticsService != null)
            facebookAnalyticsService.addToCartEvent(article);
    }

    /**
     * Reports checkout start to Facebook, Singular and UXCam with the given basket. The Firebase
     * checkout start is the separate begincheckout, which loads the saved basket itself.
     */
    public void beginCheckoutEvent(Basket basket){
        if (facebookAnalyticsService != null)
            facebookAnalyticsService.beginCheckoutEvent(basket);

        if (doAnalytics) {
            SingularService.beginCheckoutEvent(basket);

            UXCam.logEvent("Checkout");
        }
    }

    public void addToWishListEvent(Articulo articulo){
        // Articles with an empty name are dropped before any service sees them; the ProductItem
        // overload has no such check.
        if (articulo.getName().isEmpty())
            return;

        if (facebookAnalyticsService != null)
            facebookAnalyticsService.addToWishListEvent(articulo);

        if (doAnalytics)
            SingularService.addToWishListEvent(articulo);
    }

    public void addToWishListEvent(ProductItem productItem){
        if (facebookAnalyticsService != null)
            facebookAnalyticsService.addToWishListEvent(productItem);

        if (doAnalytics)
            SingularService.addToWishListEvent(productItem);
    }

    /**
     * addShippingInfo, addPaymentInfoEvent and addShippingHours reach only Facebook and pass the
     * amount through unchanged.
     */
    public void addShippingInfo(CheckoutData checkoutData, double amount){
        if (facebookAnalyticsService != null)
            facebookAnalyticsService.addShippingInfo(checkoutData, amount);
    }

    public void addPaymentInfoEvent(CheckoutData checkoutData, double amount){
        if (facebookAnalyticsService != null)
            facebookAnalyticsService.addPaymentInfoEvent(checkoutData, amount);
    }

    public void addShippingHours(CheckoutData checkoutData, double amount){
        if (facebookAnalyticsService != null)
            facebookAnalyticsService.addShippingHours(checkoutData, amount);
    }

    /**
     * Reports a completed order to Facebook and Singular. It then builds UXCam properties for the
     * total, the payment method, the first shipment's shipping type and the order number.
     */
    public void purchaseEvent(OrderDetailResponse orderDetailResponse, CheckoutData checkoutData){
        if (facebookAnalyticsService != null)
            facebookAnalyticsService.purchaseEvent(orderDetailResponse);

        if (doAnalytics){
            SingularService.purchaseEvent(orderDetailResponse);

            Map<String, Object> map = new HashMap<>();

            // If any getter or the cast fails, for example when the order has no shipments, the
            // exception is swallowed and "Compra exitosa" is not logged, but "Transaccion" below
            // still is.
            try {
                map.put("valor total", orderDetailResponse.getOrderTotal());
                map.put("método de pago",orderDetailResponse.getPaymentInstrument().getPaymentMethod());
                map.put("método de envío", ((ShipmentInOrder) orderDetailResponse.getShipments().get(0)).getcShipmentType());
                map.put("número de orden",orderDetailResponse.getOrderNo());
                UXCam.logEvent("Compra exitosa",map);
            }catch (Exception e){}

            UXCam.logEvent("Transaccion");
        }
    }

    /**
     * This method and the five after it forward to Singular only, and only while doAnalytics is
     * true.
     */
    public void deliverySlot(CheckoutData checkoutData){
        if (doAnalytics)
            SingularService.deliverySlot(checkoutData);
    }

    public void addPaymentInfoSingular(CheckoutData checkoutData){
        if (doAnalytics)
            SingularService.addPaymentInfoSingular(checkoutData);
    }

    public void addShipingInfoSingular(CheckoutData checkoutData){
        if (doAnalytics)
            SingularService.shippingTiendaSingular(checkoutData);
    }

    public void registrationSuccess(CustomerRequest customer){
        // Pairs the locally loaded customer with the registration request in one Singular call.
        if (doAnalytics)
            SingularService.registrationSuccess(Customer.load(), customer);
    }

    public void payMethod(){
        if (doAnalytics)
            SingularService.payMethod();
    }

    public void abandonmentCartEvent(Basket basket){
        if (doAnalytics)
            SingularService.cartAbandonment(basket);
    }

    /* Inicio implementaciones de FirebaseAnalytics en esta clase para usarse en las otras actividades */

    public void selectedNavigation(String screen){
        // This method and the others up to viewCarrouselCategoria forward to AnalyticsService and
        // do nothing while it is null. Those that need the basket total, the saved basket or the
        // checkout flag read them from local storage at call time.
        if (analyticsService != null)
            analyticsService.selectedNavigation(screen);
    }

    public void selectAceptHeaderCP(boolean isStore){
        // Chooses between the store and postal-code variants of the accept event. The else binds
        // to the inner if, so isStore picks the branch only when Firebase is available.
        if (analyticsService != null)
            if (isStore)
                analyticsService.selectButtonAceptSucursalHeaderCP();
            else
                analyticsService.selectButtonAceptCPHeaderCP();
    }

    /**
     * Sends two events: the postal-code selection, and a dimension tagged "Código postal" with the
     * same value.
     */
    public void selectCPHeaderCP(String NumeroCP){
        if (analyticsService != null)
            analyticsService.selectCPHeaderCP(NumeroCP);

        if (analyticsService != null)
            analyticsService.dimensiones(NumeroCP,"Código postal");
    }

    public void selectedStoreHeaderCP(Sucursal sucursal){
        if (analyticsService != null)
            analyticsService.selectedStoreHeaderCP(sucursal);

        // The store's id becomes the "Tienda" dimension, so sucursal must be non-null whenever
        // Firebase is active.
        if (analyticsService != null)
            analyticsService.dimensiones(sucursal.getId(),"Tienda");

    }

    public void selectLocationHeaderCP(){
        if (analyticsService != null)
            analyticsService.selectLocationHeaderCP();
    }

    public void searchSucursal(String query){
        if (analyticsService != null)
            analyticsService.searchSucursal(query);
    }

    public void selectTipoDeEntrega(boolean isStore){
        if (analyticsService != null)
            analyticsService.selectTipoDeEntrega(isStore);
    }

    public void selectHeaderCP(){
        if (analyticsService != null)
            analyticsService.selectHeaderCP();
    }

    /**
     * Reports the scan to Firebase when it is available and, separately, to UXCam when analytics
     * are on. The UXCam part runs even if the Firebase setup failed.
     */
    public void scanedItem(String typeScannItem){
        if (analyticsService != null)
            analyticsService.scanedItem(typeScannItem);

        if (!doAnalytics)
            return;

        Map<String, Object> map = new HashMap<>();

        // Exceptions from building the properties or from the UXCam call are swallowed.
        try {
            map.put("busquedaporCodigo", typeScannItem);
            UXCam.logEvent("BusquedaporCodigo", map);
        }catch (Exception e){}
    }

    public void selectScanner(){
        if (analyticsService != null)
            analyticsService.selectScanner();
    }

    // VER TODOS CARRUSEL PRODUCTOS EN HOME
    public void selectVerTodos(CatalogCategory catalogCategory){
        if (analyticsService != null)
            analyticsService.selectVerTodos(catalogCategory);
    }

    public void removeFromCart(Articulo articulo){
        // The total comes from the saved basket at call time, or is 0 when none is saved. Whether
        // it includes this article depends on whether the caller saved the basket first.
        if (analyticsService != null)
            analyticsService.removeFromCart(articulo, loadTotalBasket());
    }

    public void addToCart(Articulo articulo){
        if (analyticsService != null)
            analyticsService.addToCart(articulo, loadTotalBasket());
    }

    public void selectItemCarrousel(Articulo articulo){
        if (analyticsService != null)
            analyticsService.selectItemCarrousel(articulo);
    }

    public void selectedDepartamentoHome(CatalogCategory catalogCategory){
        if (analyticsService != null)
            analyticsService.selectedDepartamentoHome(catalogCategory);
    }

    public void selectMiniBanner(Banners miniBanner){
        if (analyticsService != null)
            analyticsService.selectMiniBanner(miniBanner);
    }

    public void selectPildora(Banners pildora){
        if (analyticsService != null)
            analyticsService.selectPildora(pildora);
    }

    public void selectStorie(Stories storie){
        if (analyticsService != null)
            analyticsService.selectStorie(storie);
    }

    public void selectBanner(Banners banner){
        if (analyticsService != null)
            analyticsService.selectBanner(banner);
    }

    public void nombreBanner(Banners banner){
        if (analyticsService != null)
            analyticsService.nombreBanner(banner);
    }

    public void formLogin(boolean isPassword, boolean isEmpty){
        // fromCheckout adds the stored transfer_basket_sf flag, so each login event carries that
        // flag's value at the moment it fires.
        if (analyticsService != null)
            analyticsService.formLogin(isPassword, isEmpty, fromCheckout());
    }

    public void forgotPassword(){
        if (analyticsService != null)
            analyticsService.forgotPassword(fromCheckout());
    }

    public void loginFormPerfil(){
        if (analyticsService != null)
            analyticsService.loginFormPerfil(fromCheckout());
    }

    public void socialLogin(String socialLogin){
        if (analyticsService != null)
            analyticsService.socialLogin(socialLogin, fromCheckout());
    }

    public void successLogin(String from, boolean success){
        if (analyticsService != null)
            analyticsService.successLogin(from, success, fromCheckout());
    }

    public void selectedItemPLP(Articulo articulo){
        if (analyticsService != null)
            analyticsService.selectedItemPLP(articulo);
    }

    public void addToCartPLP(Articulo articulo){
        if (analyticsService != null)
            analyticsService.addToCartPLP(articulo, loadTotalBasket());
    }

    public void addToCartSearch(Articulo articulo){
        if (analyticsService != null)
            analyticsService.addToCartSearch(articulo, loadTotalBasket());
    }

    public void removeFromCartPLP(Articulo articulo){
        if (analyticsService != null)
            analyticsService.removeFromCartPLP(articulo, loadTotalBasket());
    }

    public void selectVerTodosPLP(CatalogCategory catalogCategory){
        if (analyticsService != null)
            analyticsService.selectVerTodosPLP(catalogCategory);
    }

    public void selectedOrderFilter(ItemProperties itemProperties, String tipo_catalogo){
        if (analyticsService != null)
            analyticsService.selectedOrderFilter(itemProperties, tipo_catalogo);
    }

    public void selectedFilter(SearchFilter searchFilter, String tipo_catalogo){
        if (analyticsService != null)
            analyticsService.selectedFilter(searchFilter, tipo_catalogo);
    }

    public void itemPDP(Articulo articulo){
        if (analyticsService != null)
            analyticsService.itemPDP(articulo);
    }

    public void addToList(Articulo articulo, String miLista){
        if (analyticsService != null)
            analyticsService.addToList(articulo, miLista);
    }

    public void shareItem(Articulo articulo, String metodo){
        if (analyticsService != null)
            analyticsService.shareItem(articulo, metodo);
    }

    public void tabSelectedPDP(int tab){
        if (analyticsService != null)
            analyticsService.tabSelectedPDP(tab);
    }

    public void addToCartPDP(Articulo articulo){
        if (analyticsService != null)
            analyticsService.addToCartPDP(articulo, loadTotalBasket());
    }

    public void removeFromCartPDP(Articulo articulo){
        if (analyticsService != null)
            analyticsService.removeFromCartPDP(articulo, loadTotalBasket());
    }

    public void removeFromCartView(ProductItem productItem){
        if (analyticsService != null)
            analyticsService.removeFromCartView(productItem, loadTotalBasket());
    }

    public void addToListCart(String miLista){
        // Uses the locally saved basket, not a passed one, so the event reflects whatever basket
        // was last saved.
        if (analyticsService != null)
            analyticsService.addToListCart(Basket.load(), miLista);
    }

    public void agregarCupon(){
        if (analyticsService != null)
            analyticsService.agregarCupon();
    }

    public void aplicarCupon(String nombreCupon){
        if (analyticsService != null)
            analyticsService.aplicarCupon(nombreCupon);
    }

    public void usarCupon(String nombreCupon){
        // A null coupon name sends nothing.
        if (analyticsService != null && (nombreCupon != null))
            analyticsService.usarCupon(nombreCupon);
    }

    public void iniciarCheckout(){
        if (analyticsService != null)
            analyticsService.iniciarCheckOut();
    }

    public void formGuestCheckout(boolean status){
        if (analyticsService != null)
            analyticsService.formGuestCheckout(status);
    }

    public void loginRedScreen(){
        if (analyticsService != null)
            analyticsService.loginRedScreen();
    }

    public void formDataGuest(boolean status, String campo){
        if (analyticsService != null)
            analyticsService.formDataGuest(status, campo);
    }

    public void continueGuest(){
        if (analyticsService != null)
            analyticsService.continueGuest();
    }

    public void begincheckout(){
        // Loads the saved basket itself, unlike beginCheckoutEvent, which takes one from the
        // caller.
        if (analyticsService != null)
            analyticsService.beginCheckout(Basket.load());
    }

    public void paymentInfo(CheckoutData checkoutData, double montoTotal){
        if (analyticsService != null)
            analyticsService.paymentInfo(Basket.load(), checkoutData, montoTotal);
    }

    /**
     * Picks one of four Firebase shipping events from the checkout's shipments. A first shipment
     * outside the grocery group gives shippingInfoLinea whatever the count. Otherwise more than
     * one shipment gives shippingInfoMixto, and a single shipment gives shippingInfoHome with home
     * delivery selected or shippingInfoStore without it. For example, two shipments whose first is
     * grocery give mixto.
     */
    public void shippingInfo(CheckoutData checkoutData, double montoTotal){
        if (analyticsService == null )
            return;

        int shipments = checkoutData.getShipments().size();

        // Only the first shipment's group is inspected. The list must be non-empty, because get(0)
        // is read before the count is checked.
        if (!((Shipment) checkoutData.getShipments().get(0)).isGroceryGroup())
            analyticsService.shippingInfoLinea(Basket.load(), checkoutData, montoTotal);
        else
        if (shipments > 1)
            analyticsService.shippingInfoMixto(Basket.load(), checkoutData, montoTotal);
        else
        if (shipments == 1 && checkoutData.isHomeDeliverySelected())
            analyticsService.shippingInfoHome(Basket.load(), checkoutData, montoTotal);
        else
            analyticsService.shippingInfoStore(Basket.load(), checkoutData, montoTotal);
    }

    public void pagarCheckout(){
        if (analyticsService != null)
            analyticsService.pagarCheckout();
    }

    public void orderDetail(OrderDetailResponse orderDetailResponse){
        // Besides the order, passes the customer and the checkout data loaded from local storage
        // at call time.
        if (analyticsService != null)
            analyticsService.orderDetail(orderDetailResponse, Customer.load(), CheckoutData.loadCheckout());
    }

    public void viewCart(){
        if (analyticsService != null)
            try {
                analyticsService.viewCart(Basket.load());
            } catch (Exception e) {}
    }

    public void viewMiniBanner(Banners miniBanner){
        if (analyticsService != null)
            analyticsService.viewMiniBanner(miniBanner);
    }

    public void viewBanner(Banners banner){
        if (analyticsService != null)
            analyticsService.viewBanner(banner);
    }

    public void viewCarrousel(CatalogCategory catalogCategory){
        if (analyticsService != null)
            analyticsService.viewCarrousel(catalogCategory);
    }

    public void viewCarrouselCategoria(CatalogCategory catalogCategory){
        if (analyticsService != null)
            analyticsService.viewCarrouselCategoria(catalogCategory);
    }

    /* Fin implementaciones de FirebaseAnalytics en esta clase para usarse en las otras actividades */

    public void firstPurchaseEvent(OrderDetailResponse orderDetailResponse, CheckoutData checkoutData){
        // Sends the same Facebook purchase event as purchaseEvent but a separate Singular
        // first-purchase event, and no UXCam events.
        if (facebookAnalyticsService != null)
            facebookAnalyticsService.purchaseEvent(orderDetailResponse);

        if (doAnalytics)
            SingularService.firstPurchaseEvent(orderDetailResponse);
    }

    /**
     * Returns the saved basket's product total, or 0 when Basket.load() gives null. It serves as
     * the cart value in the Firebase add and remove events.
     */
    private double loadTotalBasket(){
        Basket basket = Basket.load();

        return basket != null ? basket.getProductTotal() : 0;
    }

    /**
     * Reads the stored transfer_basket_sf flag, which the login events receive as their
     * from-checkout marker.
     */
    private boolean fromCheckout(){
        return Local.getBool("transfer_basket_sf");
    }

    public void deleteFromCart(ProductItem productItem){
        // Reports a cart removal to Singular only, passing false where addToCartEvent passes true.
        if (doAnalytics)
            SingularService.itemCartEventDelete(productItem, false);
    }

    /* Eventos referentes al escanner de productos, notas del pedido, filtros y cupones de descuento */

    public void volverScanner(){
        // This method and the others after it forward to AnalyticsService only and do nothing
        // while it is null; elegirTiendaNueva also skips a null checkoutData.
        if (analyticsService != null)
            analyticsService.volverScanner();
    }

    public void borrarCarrito(){
        if (analyticsService != null)
            analyticsService.borrarCarrito();
    }

    public void addTarjetaCheckout(){
        if (analyticsService != null)
            analyticsService.addTarjetaCheckout();
    }

    public void errorScanner(){
        if (analyticsService != null)
            analyticsService.errorScanner();
    }

    public void addExitosamente(){
        if (analyticsService != null)
            analyticsService.addExitosamente();
    }

    public void agregarNotas(int isSelected){
        if (analyticsService != null)
            analyticsService.agregarNota(isSelected);
    }

    public void sucursalesBuscar(){
        if (analyticsService != null)
            analyticsService.sucursalesBuscar();
    }

    public void filtroClick(){
        if (analyticsService != null)
            analyticsService.filtroClick();
    }

    public void misCupones(int selected){
        if (analyticsService != null)
            analyticsService.misCupones(selected);
    }

    public void aceptarSustitutos(int selected){
        if (analyticsService != null)
            analyticsService.aceptarSustitutos(selected);
    }

    public void compraRecurrente(){
        if (analyticsService != null)
            analyticsService.compraRecurrente();
    }

    public void agregarComolista(){
        if (analyticsService != null)
            analyticsService.agregarComolista();
    }

    public void mensajeAdd(Articulo articulo){
        if (analyticsService != null)
            analyticsService.mensajeAdd(articulo);
    }

    public void continuarComprando(int isSelected){
        if (analyticsService != null)
            analyticsService.continuarComprando(isSelected);
    }

    public void swipeImagenes(Articulo articulo){
        if (analyticsService != null)
            analyticsService.swipeImagenes(articulo);
    }

    public void compraRechazada(OrderDetailResponse orderDetailResponse){
        if (analyticsService != null)
            analyticsService.compraRechazada(orderDetailResponse);
    }

    public void pagoContraentrega(CheckoutData checkoutData){
        if (analyticsService != null)
            analyticsService.pagoContraentrega(checkoutData);
    }

    public void cambiarTienda(){
        if (analyticsService != null)
            analyticsService.cambiarTienda();
    }

    public void elegirTiendaNueva(CheckoutData checkoutData){
        // Both checks must pass, so a missing checkout sends nothing even when Firebase is
        // available.
        if (analyticsService != null && checkoutData != null)
            analyticsService.elegirTiendaNueva(checkoutData);
    }

    public void loginoRegister(int select){
        if (analyticsService != null)
            analyticsService.loginoRegister(select);
    }

    public void terminosBuscador(String word, String tienda){
        if (analyticsService != null)
            analyticsService.terminosBuscador(word,tienda);
    }

    public void agregarFecha(CheckoutData checkoutData){
        if (analyticsService != null)
            analyticsService.agregarFecha(checkoutData);
    }

    public void agregarHora(CheckoutData checkoutData){
        if (analyticsService != null)
            analyticsService.agregarHora(checkoutData);
    }

    public void unidadesMedida(Articulo articulo){
        if (analyticsService != null)
            analyticsService.unidadesMedida(articulo);
    }

    public void gradoMaduracionA(Articulo articulo, GradoMaduracionView tipoGrado){
        if (analyticsService != null)
            analyticsService.gradoMaduracionA(articulo, tipoGrado);
    }

    public void verFavoritos(String miLista){
        if (analyticsService != null)
            analyticsService.verFavoritos(miLista);
    }

    public void updateCantidadCarrito(ArrayList<ProductItem> productItems, String typeUpdate){
        // The product list and update type go through unchanged, with no basket total added as in
        // the add and remove events.
        if (analyticsService != null)
            analyticsService.updateCantidadCarrito(productItems, typeUpdate);
    }

    public void clickRegistrarse(){
        if (analyticsService != null)
            analyticsService.clickRegistrarse();
    }

    public void verificacionSms(){
        if (analyticsService != null)
            analyticsService.verificacionSms();
    }

    public void errorVerificacionSms(){
        if (analyticsService != null)
            analyticsService.errorVerificacionSms();
    }

    public void redondeoCheck(boolean activado){
        if (analyticsService != null)
            analyticsService.redondeoCheck(activado);
    }

    /**
     * Target of the delayed call in doRegisterScreen. When called directly it skips the
     * alreadyDoScreenRegister check and the CurrentView save.
     */
    public void screnView(String screnName, String screenClass, String tipo_operacion, String cod_postal, String login){
        if (analyticsService != null)
            analyticsService.screnView(screnName, screenClass, tipo_operacion, cod_postal, login);
    }

    public void registroExitoso(){
        if (analyticsService != null)
            analyticsService.registroExitoso();
    }

    public void inicioSesionExitoso(){
        if (analyticsService != null)
            analyticsService.inicioSesionExitoso();
    }
}
