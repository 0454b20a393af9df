/*
 * Drives the app's home tab: a vertical RecyclerView of dynamic sections (banners, stories,
 * product carousels) whose list comes from a remote home service and is cached as JSON under the
 * Local key "local_dynamic_home". On creation the cached list is parsed, its first five items are
 * shown at once, and getDynamicHome then fetches the remote list, skipping the rebuild when
 * compareHome finds it equal to the cache. Further rows are appended page by page when the
 * NestedScrollView reaches its bottom, driven by positionPagination, the nextCount stored on the
 * first item and the shared Local flag "stillPagging". A single product carousel section can be
 * inserted at the position the server gives it, at most once per load through productsAdded. Store
 * changes, delivery-type changes and one-shot Local flags set elsewhere are handled in updateHome
 * and onResume, which also refresh the greeting, loyalty points and search bar.
 */
package com.zenvenor.appsorianasf.feature_home.presentation;

import static com.facebook.FacebookSdk.getApplicationContext;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.EncuestasActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.ZenvenorApplication;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseFragment;
import com.zenvenor.appsorianasf.core.utils.OnSingleClickListener;
import com.zenvenor.appsorianasf.core.utils.Permisos;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.core.utils.UtilsArticulo;
import com.zenvenor.appsorianasf.feature_addresses.domain.model.CustomerAddress;
import com.zenvenor.appsorianasf.feature_basket.data.remote.ApiBasketsService;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_basket.domain.model.CheckoutConfigPreferences;
import com.zenvenor.appsorianasf.feature_departments.domain.model.CatalogCategory;
import com.zenvenor.appsorianasf.feature_home.data.remote.ApiDynamicHomeService;
import com.zenvenor.appsorianasf.feature_home.data.remote.ApiNuevasFuncionalidades;
import com.zenvenor.appsorianasf.feature_home.data.remote.OnGetNuevasFuncionalidadesListener;
import com.zenvenor.appsorianasf.feature_home.domain.model.Banners;
import com.zenvenor.appsorianasf.feature_home.domain.model.Contenido;
import com.zenvenor.appsorianasf.feature_home.domain.model.DynamicHomeModel;
import com.zenvenor.appsorianasf.feature_home.domain.model.DynamicHomeModelItem;
import com.zenvenor.appsorianasf.feature_home.domain.model.NuevasFuncionalidades;
import com.zenvenor.appsorianasf.feature_home.domain.model.StoriesModelItem;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_loyalty_account.data.dto.response.LoyaltyAccountResponse;
import com.zenvenor.appsorianasf.feature_loyalty_account.data.remote.ApiLoyaltyAccount;
import com.zenvenor.appsorianasf.feature_orders.data.remote.dto.GetOrdersResponse;
import com.zenvenor.appsorianasf.feature_orders.data.remote.dto.OrderDetailResponse;
import com.zenvenor.appsorianasf.feature_postal_code_selection.presentation.PostalCodeSelectionBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;
import com.zenvenor.appsorianasf.feature_product_detail.presentation.InfoArticuloFragment;
import com.zenvenor.appsorianasf.feature_search.presentation.SearchFragment;
import com.zenvenor.appsorianasf.feature_search.presentation.SearchViewExtension;
import com.zenvenor.appsorianasf.feature_zenvenor_ya.data.remote.ApiZenvenorYaService;
import com.zenvenor.appsorianasf.feature_zenvenor_ya.data.remote.dto.ZenvenorYaRequest;
import com.zenvenor.appsorianasf.feature_stories.StoriesActivity;
import com.zenvenor.appsorianasf.feature_twilio.TwilioExtension;
import com.zenvenor.appsorianasf.to_refactor.ModelosSF.Products.SubCategory.SubCategory;
import com.uxcam.UXCam;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.Objects;

/**
 * Needs a BottomNavigationActivity host: onActivityCreated casts getActivity to it, and
 * navigation, dialogs and listeners all go through that activity.
 */
public class NuevoInicioFragment extends BaseFragment {
    private TextView txtNombreUsuario;
    private View txtRegistrateaqui;
    private RecyclerView rvDynamicHome;
    private ProgressBar progressBarHome;

    private ApiBasketsService apiBasketsService;
    private ApiCustomersService apiCustomersService;
    private CheckoutConfigPreferences checkoutConfigPreferences;
    /**
     * Set to true by the survey result callback and never reset in this class, so once a survey
     * intro has returned, later order reports from the search bar no longer look for a survey.
     */
    private boolean reloadFromEncuesta;
    /**
     * Survey identifier taken from the checkout config in validateInfo; the result callback reads
     * it to open the survey once the intro activity returns RESULT_OK.
     */
    private String nombreEncuesta;
    private WeakReference<ApiLoyaltyAccount> apiLoyaltyAccount;
    private ShimmerFrameLayout shimmerLoadingHome;
    private NestedScrollView nestedHomeLoad;
    private NestedScrollView nestedDynamicHome;

    /**
     * Handed to the adapter each time one is built; this fragment answers stopPaging by hiding the
     * paging progress bar.
     */
    public interface OnStillPagingListener {
        void stopPaging();
    }

    private OnStillPagingListener onStillPagingListener;

    public void setOnStillPagingListener(OnStillPagingListener onStillPagingListener) {
        this.onStillPagingListener = onStillPagingListener;
    }

    /**
     * Handed to the adapter so a row can open product detail or stories in this fragment's
     * frame_home container through the child fragment manager.
     */
    public interface OnNavigateTo {
        void navigateToInfoArticulo(Articulo articulo, int position);

        void navigateToStorie();
    }

    private OnNavigateTo onNavigateToInfoArticulo;
    private RecyclerView.OnChildAttachStateChangeListener onChildAttachStateChangeListener;
    private ApiDynamicHomeService apiDynamicHomeService;
    private Customer customer;
    private NewHomeFragmentAdapter adapterDynamicHome;
    private ActivityResultLauncher<Intent> resultLauncherEncuesta;
    private SearchViewExtension searchViewExtension;
    /**
     * Full home list the adapter pages through; its first item also carries the paging counters
     * nextCount, total and hasNextPage.
     */
    private DynamicHomeModel dynamicHomeModelItems = new DynamicHomeModel();
    private String jsonLocalHome;
    /**
     * Store id under which the home was last requested; onActivityCreated compares it with the
     * customer's store to tell whether the cached first page still applies.
     */
    private String idTiendaActual = Local.get("idTiendaActualHome");
    private BottomNavigationActivity bottomNavigationActivity;
    private Articulo articulo;
    private InfoArticuloFragment articuloFragment;
    /**
     * Adapter position of the product last opened from home, kept so updateAdapterHome and
     * navigateLinkPuntos can reuse it after returning.
     */
    private int position = 0;
    /**
     * Set by findViews when views are looked up a second time on the same instance; the next
     * scroll event then jumps the scroll view to the top and clears it.
     */
    boolean scrollToTop = false;
    private ArrayList<CatalogCategory> products = new ArrayList<>();
    private List<DynamicHomeModelItem> listHomePaginado = new DynamicHomeModel();
    /**
     * First-page window of dynamicHomeModelItemsLocal cut by loadPageOneHomeLocal; since it comes
     * from subList it is a view, so an item inserted into it also lands in that backing list.
     * Empty means the adapter gets the full list instead.
     */
    private List<DynamicHomeModelItem> listHomePaginadoLocal = new DynamicHomeModel();
    private DynamicHomeModel dynamicHomeModelItemsLocal;

    ImageView btnRotateNuevasFuncionalidades;

    /**
     * Number of pages requested by scrolling since the last reset; written into the first item's
     * nextCount after each request.
     */
    private int positionPagination = 0;
    private Gson gson;
    public interface OnReloadHomeListener {
        void reloadHome(boolean agregar);
    }
    /**
     * Keeps the product section from being inserted twice into the same list;
     * initialPropertiesValues clears it for each new load.
     */
    boolean productsAdded = false;
    private OnReloadHomeListener onReloadHomeListener;
    /**
     * Counts child attach events starting from 1, so it equals the list size plus one once as many
     * children as items have attached; example: with 4 items it reaches 5 on the fourth attach and
     * the bottom padding is applied.
     */
    int cont = 1;
    /**
     * Stays 0 until loadPageOneHomeLocal cuts a first page, then 5; addProductsToLocalOrRemoteHome
     * uses it to pick which list receives the product section.
     */
    int contItems = 0;
    /**
     * Copy of the Local flag "stillPagging", reread from Local before each paging decision rather
     * than kept in step here.
     */
    private boolean stillPagging;
    /**
     * Store id seen by the last initClientInfo; storeIdIsUpdated treats any other current id, or
     * this empty starting value, as a store change.
     */
    private String idTiendaTemporal = "";
    /**
     * Tells the store-update callback in updateCustomerPreferredStoreId to rerun updateHome rather
     * than onResume.
     */
    private boolean reloadHomeAfterStoreUpdate;

    public void setOnReloadHomeListener(OnReloadHomeListener onReloadHomeListener) {
        this.onReloadHomeListener = onReloadHomeListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The Firebase Performance trace "home_trace" measures only the work of onCreate, from
        // before super.onCreate until the survey launcher is registered.
        Trace customTrace = FirebasePerformance.startTrace("home_trace");

        // The survey launcher is registered in onCreate because AndroidX only accepts
        // registerForActivityResult calls before the fragment reaches the STARTED state.
        super.onCreate(savedInstanceState);

        //Interfaz de resultado desde la encuesta onSuccess
        resultLauncherEncuesta = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    // Marked whatever the result code, so the delivered-orders listener stops
                    // asking once the intro closes; only RESULT_OK opens the survey itself.
                    reloadFromEncuesta = true;

                    if (result.getResultCode() == Activity.RESULT_OK)
                        Utils.getEncuesta(getApplicationContext(), nombreEncuesta);
                }
        );

        customTrace.stop();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only inflates the layout; views are looked up later in findViews, called from
        // onActivityCreated.
        return inflater.inflate(R.layout.fragment_nuevo_inicio, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Cached on the first call and reused while the fragment instance survives a view rebuild.
        if (bottomNavigationActivity == null)
            bottomNavigationActivity = (BottomNavigationActivity) getActivity();

        // While a search navigation is pending all setup is skipped; onResume clears the flag and
        // performs that navigation.
        if (Local.getBool("navigateToSearch"))
            return;

        // One Gson per instance, used both to parse the cached home and to serialize responses for
        // comparison and caching.
        if(gson == null)
            gson = new GsonBuilder().create();

        // Order matters below: the customer is loaded before paging state is reset and API clients
        // are made, and findViews must run before setupDynamicHome, which reads the cached JSON
        // and attaches the adapter to the views found.
        customer = Customer.load();
        //Inicializar variables
        initialPropertiesValues();

        //Inicializar instancias de clases API
        apiInstances();

        //Acciones para navegar al detalle dela un producto
        navigateTo();

        // The search bar receives this listener: true calls getCDNCarrusel and false
        // getTSCarrusel, and validateCustomerOrders inserts whichever carousel arrives.
        setOnReloadHomeListener(this::validateCustomerOrders);

        //Stop paging
        setOnStillPagingListener(this::stopPagging);

        //Obtener todas las vistas en un solo lugar para llamar desde aqui multiples metodos
        findViews();

        //Iniciar el home y la carga de todos los banners
        setupDynamicHome();

        // Decides whether to fetch: with the activity flag isOnHome set the home is always
        // refetched; otherwise a cached first page saved for another store (saved for store A
        // while the customer now has B) is refetched, a cached page for the same store is just
        // revealed, and no cached page means a fetch; each fetch branch leaves isOnHome false.
        if(!bottomNavigationActivity.isOnHome) {
            if(listHomePaginadoLocal != null && !listHomePaginadoLocal.isEmpty() && idTiendaActual != null && customer != null && !idTiendaActual.equals(customer.getIdTienda())) {
                bottomNavigationActivity.isOnHome = false;
                getDynamicHome();
            }
            else if(listHomePaginadoLocal != null && !listHomePaginadoLocal.isEmpty())
                homeLoaded();
            else {
                bottomNavigationActivity.isOnHome = false;
                getDynamicHome();
            }
        }
        else {
            bottomNavigationActivity.isOnHome = false;
            getDynamicHome();
        }

        //Botton Recompensas Header
        getLinkPuntos();

        //Agregar los eventos a los botones de la vista de Contenido de Home
        initOnClickEvents();

        //Exit if the activity has no view
        if (getView() == null)
            return;

        //Recargar el home al cambiar de tienda
        bottomNavigationActivity.setOnCambioTiendaListener(this::updateHome);

        // Marks home as the navigation source; onResume resets it to an empty string.
        Local.save("source_navigation", "item_home");

        // Initialized from Local, where initialPropertiesValues stored true earlier in this same
        // call.
        stillPagging = Local.getBool("stillPagging");

        //Show new order detail
        showNewOrderDetail();

        //Ir al tiempo aire
        if (Local.getBool("tiempo_aire")) {
            // One-shot flag: cleared before navigating, and navigateTo sends a customer without a
            // session to login instead of the target.
            Local.save("tiempo_aire", false);

            //Navegar al tiempo aire
            navigateTo(R.id.nuevoInicioFragment_to_tiempoAire, true);
        }

        bottomNavigationActivity.showStatusBar();
        bottomNavigationActivity.showBotonFlotante();
        bottomNavigationActivity.locatTiendaPerm();

        // Only logged-in customers get an address dialog: with a location provider on and
        // fine-location permission granted the new-address dialog opens; without that permission,
        // or with both providers off, the map dialog opens only when the Local flag "sinPermisos"
        // is set.
        if (Customer.isLoggedIn()) {
            LocationManager lm = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                if(ContextCompat.checkSelfPermission( getApplicationContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION )
                    ==   PackageManager.PERMISSION_GRANTED){
                    //Dialog de entrega a domicilio
                    bottomNavigationActivity.showNewAddressDialog();
                }else {
                    if (Local.getBool("sinPermisos")) {
                        //Dialog de entrega a domicilio
                        bottomNavigationActivity.showNewMapAddressDialog();
                    }
                }
            } else {
                if (Local.getBool("sinPermisos")) {
                    //Dialog de entrega a domicilio
                    bottomNavigationActivity.showNewMapAddressDialog();
                }
            }
        }

        setTextColorNavigationBar();

        // Clears origin flags and the selected category on every home setup, so screens opened
        // next from home start without stale values.
        removeLocalVar();

        //Nuevas funcionalidades
        nuevasFuncionalidades();

        // The permission request goes through the host activity.
        Permisos.notificationRequestPermission(bottomNavigationActivity);

        Basket basket = Basket.load();
        // The extension is built only for a session customer whose basket enables it for their
        // guest or member status, and not while the activity shows a notification; that activity
        // flag is then cleared for the next visit.
        if(customerWithSesion() && basket != null && basket.isTwilioEnabled(customer.isGuest()) && !bottomNavigationActivity.isNotificationShowing){
            twilioExtension = new TwilioExtension(getView(), bottomNavigationActivity);
        }
        bottomNavigationActivity.isNotificationShowing = false;

        // Set up last, once the views and the onReloadHomeListener it receives exist.
        setupSearchViewListener();
    }

    /**
     * Each origin flag is written false and each category key removed, so stale selections from
     * other screens do not carry into the next navigation from home.
     */
    private void removeLocalVar() {
        Local.save("isFromOfertasDepto", false);
        Local.save("isFromStories", false);
        Local.save("isFromCategory", false);
        Local.save("isFromBarcodes", false);
        Local.save("isFromSubCategoria", false);
        Local.save("isFromRecompra", false);
        Local.remove("categorySelectedPadre");
        Local.remove("categorySelectedPadreId");
        Local.remove("categorySelected");
        Local.remove("categorySelectedId");
    }

    /**
     * Fetches the rewards banner; only after success does tapping the greeting do anything, and
     * even then only when the stored loyalty account reports points, in which case the greeting is
     * redrawn with points and the banner's destination opened. On error no click handler is set.
     */
    private void getLinkPuntos() {
        apiDynamicHomeService.getLinkRecompensas(new OnGetResponseListener<Banners>() {
            @Override
            public void onSuccess(Banners response) {
                txtNombreUsuario.setOnClickListener(view -> {
                    LoyaltyAccountResponse loyaltyAccountResponse = LoyaltyAccountResponse.load(getApplicationContext());
                    if (loyaltyAccountResponse != null && loyaltyAccountResponse.hasPoints()) {
                        nombreConLink();
                        navigateLinkPuntos(response);
                    }
                });
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Resets the state of one home load: nothing inserted yet, pagination at zero, attach counter
     * at 1, and "stillPagging" true in Local so scrolling may request pages again.
     */
    private void initialPropertiesValues() {
        productsAdded = false;
        positionPagination = 0;
        cont = 1;
        Local.save("stillPagging", true);
    }

    /**
     * Each client is created once per fragment instance; the dynamic home service comes from the
     * application object, so it is shared with the rest of the app.
     */
    private void apiInstances() {
        if (apiLoyaltyAccount == null)
            apiLoyaltyAccount = new WeakReference<>(new ApiLoyaltyAccount(getContext()));

        if (apiCustomersService == null)
            apiCustomersService = new ApiCustomersService();

        if (apiDynamicHomeService == null)
            apiDynamicHomeService = ((ZenvenorApplication) bottomNavigationActivity.getApplication()).getApiDynamicHomeService();
    }

    /**
     * Builds the callback handed to the adapter; "isPDPView" is cleared before product detail is
     * shown from home.
     */
    private void navigateTo() {
        onNavigateToInfoArticulo = new OnNavigateTo() {
            @Override
            public void navigateToInfoArticulo(Articulo articulo, int position)
            {
                Local.save("isPDPView", false);
                verInfoArticulo(articulo, position);
            }

            @Override
            public void navigateToStorie() {
                verStorie();
            }
        };
    }

    /**
     * Fetches the new-features banners and controls the button that shows them; with no stored
     * customer nothing is fetched and the button keeps its current visibility and any earlier
     * click handler.
     */
    private void nuevasFuncionalidades() {
        customer = Customer.load();
        if (customer == null)
            return;
        // Filled by the response callback and captured by the click listener, so a tap shows
        // whatever the latest response has added so far.
        ArrayList<String> imgs = new ArrayList<String>();
        ArrayList<Banners> bannersResponses = new ArrayList<Banners>();
        ApiNuevasFuncionalidades apiNuevasFuncionalidades = new ApiNuevasFuncionalidades(getContext(), new OnGetNuevasFuncionalidadesListener() {
            @Override
            public void OnGetNuevasFuncionalidadesListener(NuevasFuncionalidades nuevasFuncionalidades) {
                // Hidden first; a null response leaves it hidden.
                visibilidadNuevasFuncionalidades(false);
                if (nuevasFuncionalidades == null)
                    return;

                // Taken with the next check, the button is shown whenever "no_volver_a_mostrar" is
                // false, whether or not "loginReciente" is set.
                if(Local.getBool("loginReciente")){
                    if (!Local.getBool("no_volver_a_mostrar")) {
                        visibilidadNuevasFuncionalidades(true);
                    }
                }

                if (!Local.getBool("loginReciente")) {
                    if (!Local.getBool("no_volver_a_mostrar")) {
                        visibilidadNuevasFuncionalidades(true);
                    }
                }

                // A features id different from the stored one, for example stored "7" and received
                // "8", shows the button even after a dismissal and clears the dismissal flag;
                // storing the new id next makes the same id later follow the dismissal rule.
                if (!(Local.get("idNewFuncionality")).equals(nuevasFuncionalidades.getIdNewFuncionality())){
                    visibilidadNuevasFuncionalidades(true);
                    Local.save("no_volver_a_mostrar", false);
                }

                Local.save("idNewFuncionality",nuevasFuncionalidades.getIdNewFuncionality());

                for (int i = 0; i < nuevasFuncionalidades.getBannersResponse().size(); i++) {
                    imgs.add(nuevasFuncionalidades.getBannersResponse().get(i).getUrlBannerAndroid());
                    bannersResponses.add(nuevasFuncionalidades.getBannersResponse().get(i));
                }
            }
        });
        apiNuevasFuncionalidades.getBannersNuevasFun();

        btnRotateNuevasFuncionalidades.setOnClickListener(new OnSingleClickListener(view -> {
            // Ignored while "isFromPDP" is set; otherwise the lists filled by the response are
            // shown.
            if (Local.getBool("isFromPDP"))
                return;

            Utils.showNuevasFuncionalidades(getView(), this, imgs, bannersResponses, getContext());
        }));
    }

    /**
     * Keeps the extension built in onActivityCreated referenced by the fragment.
     */
    private TwilioExtension twilioExtension;

    /**
     * Builds a fresh search bar helper each time it is called, from onActivityCreated and
     * updateHome; nothing happens without a view.
     */
    private void setupSearchViewListener() {
        if (getView() == null)
            return;

        // The basket service is the app's shared one, so only the old bar's own suggestion
        // request and timer are stopped.
        if (searchViewExtension != null)
            searchViewExtension.cancelCallbacks();

        // The helper gets onReloadHomeListener, so the search bar can trigger the product carousel
        // reload, plus the activity's root content view.
        searchViewExtension = new SearchViewExtension(onReloadHomeListener, getView(), bottomNavigationActivity, bottomNavigationActivity.findViewById(android.R.id.content).getRootView());
        searchViewExtension.setOnFocusChangeListener((v, hasFocus) -> {
            SearchView searchView = (SearchView) v;
            // Cuando se da clic en buscar, se abre el Fragment de la primera barra de búsqueda.
            // Únicamente cuando no hay texto en el SearchView
            if (hasFocus && searchView.getQuery().length() == 0 && !Local.getBool("pressedFromClearButton") && SearchFragment.getInstance() == null) {
                // Reached only on focus with an empty query, not right after the clear button, and
                // only while no SearchFragment instance exists, so repeated focus events do not
                // open search twice; the cart count is hidden before navigating.
                bottomNavigationActivity.hideNavBarCartCount();
                navigateTo(R.id.nuevoInicioFragment_to_searchFragment,false);
            }
        });
        searchViewExtension.setOnSearchViewListener(new SearchViewExtension.OnSearchViewListener() {
            @Override
            public void onScanClick() {
                bottomNavigationActivity.navigateToEscaner();
            }

            @Override
            public void onSearchSF(SubCategory resultadoBusqueda, String word) {

            }
        });
        // Choosing a delivery type reloads the whole home through updateHome.
        searchViewExtension.setOnTipoEntregaSeleccionadoListener(this::updateHome);

        // The helper reports the customer's orders; they are checked for a satisfaction survey
        // unless a survey intro has already returned.
        searchViewExtension.setListenerOrderDelivered(new OnGetResponseListener<GetOrdersResponse>() {
            @Override
            public void onSuccess(GetOrdersResponse response) {
                //Evitar volver a pedir las encuestas
                if (reloadFromEncuesta)
                    return;

                getCompletedOrder(response);
            }

            @Override
            public void onError(String error) { }
        });
    }

    /**
     * Does nothing without config preferences or with the survey status flag off; otherwise only
     * the first completed order in list order is checked and the loop stops there, and a detached
     * fragment ends it too.
     */
    private void getCompletedOrder(GetOrdersResponse response) {
        checkoutConfigPreferences = response.getConfigPreferences();

        if (checkoutConfigPreferences == null) return;

        if (!checkoutConfigPreferences.iscQualarooStatusCsat()) return;

        for (OrderDetailResponse orderDetailResponse : response.getOrders()) {
            if (orderDetailResponse.getOrderStatus().equals(OrderDetailResponse.OrderStatus.COMPLETED)) {
                if (getContext() == null)
                    return;

                validateInfo(checkoutConfigPreferences, orderDetailResponse);
                break;
            }
        }
    }

    /**
     * Offers the survey only when the order's survey status contains "Pendiente", its sales
     * channel contains "App_Android" or "App_iOS", and it is within the configured window;
     * example: with a window of 7, daysDifferenceOrder giving 8 stops here while 7 proceeds.
     */
    private void validateInfo(CheckoutConfigPreferences configPreferences, OrderDetailResponse orderDetailResponse) {
        if (!orderDetailResponse.getQualarooSurveyStatus().contains("Pendiente")) return;

        if (!orderDetailResponse.getcSalesChannel().contains("App_Android") &&
                !orderDetailResponse.getcSalesChannel().contains("App_iOS"))
            return;

        if (Utils.daysDifferenceOrder(orderDetailResponse.getCreationDate()) > configPreferences.getcQualarooAvailableTimeLast())
            return;

        // Order number and store id are saved to Local before either survey path starts.
        Local.save("numeroOrdenEncuesta", orderDetailResponse.getOrderNo());
        Local.save("idTiendaEncuesta", orderDetailResponse.getcStoreId());

        nombreEncuesta = configPreferences.getcQualarooIdSurveyCsatApp();

        // With the flow flag off the survey opens straight away; with it on an intro activity
        // shows the configured title and description first, and the launcher's callback from
        // onCreate opens the survey on RESULT_OK.
        if (!configPreferences.iscQualarooCsatFlow())
            Utils.getEncuesta(getContext(), nombreEncuesta);
        else {
            Intent intent = new Intent(getApplicationContext(), EncuestasActivity.class);
            intent.putExtra("title", configPreferences.getcQualarooTitleModalCsat());
            intent.putExtra("description", configPreferences.getcQualarooDescriptionModalCsat());

            resultLauncherEncuesta.launch(intent);
        }
    }

    /**
     * Two one-shot flags in priority order: "show_detalle_pedido_sf" opens order detail, and only
     * when it is unset does showOrders look at "show_detalle_pedido_sf_ta" and open the orders
     * list; each flag is cleared before navigating, so at most one navigation happens per call.
     */
    private void showNewOrderDetail() {
        if (!Local.getBool("show_detalle_pedido_sf"))
            showOrders();
        else {
            Local.save("show_detalle_pedido_sf", false);

            //Navegar al detalle del pedido
            navigateTo(R.id.nuevoInicioFragment_to_detallePedidoFragment, false);
        }
    }

    private void showOrders() {
        if (!Local.getBool("show_detalle_pedido_sf_ta"))
            return;

        Local.save("show_detalle_pedido_sf_ta", false);

        //Navegar al misPedidos del usuario donde se muestran todos sus pedidos
        navigateTo(R.id.nuevoInicioFragment_to_misPedidos, false);
    }

    /**
     * Looks up all views once the fragment has a view; later methods assume these fields are set.
     */
    private void findViews() {
        if (getView() == null)
            return;

        //Boton para ver las nuevas funcionalidades
        btnRotateNuevasFuncionalidades = getView().findViewById(R.id.btnNuevaFuncionalidad);

        //Carrusel Home
        rvDynamicHome = getView().findViewById(R.id.carouselView);
        // A non-null scroll view here means views were already found once on this instance, so the
        // new layout is scrolled to the top on its first scroll event.
        if(nestedDynamicHome != null)
            scrollToTop = true;

        nestedDynamicHome = getView().findViewById(R.id.nestedDynamicHome);
        txtRegistrateaqui = getView().findViewById(R.id.btnIniciaSesion);
        txtNombreUsuario = getView().findViewById(R.id.txtNombreUsuario);

        shimmerLoadingHome = getView().findViewById(R.id.shimmerViewHome);
        nestedHomeLoad = getView().findViewById(R.id.nestedHomeLoad);

        //ProgressBar
        progressBarHome = getView().findViewById(R.id.progressBarHome);
        // The paging spinner stays hidden until a bottom-of-list scroll asks for more rows.
        progressBarHome.setVisibility(View.GONE);
    }

    //Obtener información para paginación
    public void getDynamicHome() {
        // Refreshes the home: the store id is recorded, the cached first page is revealed at once
        // or the shimmer shown, and the remote list is requested; on success an unchanged list
        // only re-reveals, while a new one replaces both lists, recuts the first page, rebuilds
        // the adapter and overwrites the cache.
        if(getContext() == null)
            return;

        // Saved before the request, so the cache check in onActivityCreated compares against the
        // store this home is fetched for.
        if(customer != null)
            Local.save("idTiendaActualHome", customer.getIdTienda());

        idTiendaActual = Local.get("idTiendaActualHome");


        if (listHomePaginadoLocal != null && !listHomePaginadoLocal.isEmpty())
            homeLoaded();
        else {
            //Animacion de carga
            shimmerLoadingHome.startShimmer();
            nestedHomeLoad.setVisibility(View.VISIBLE);
            nestedDynamicHome.setVisibility(View.GONE);
            rvDynamicHome.setVisibility(View.GONE);
        }

        apiDynamicHomeService.getDynamicHome(new OnGetResponseListener<DynamicHomeModel>() {
            @Override
            public void onSuccess(DynamicHomeModel response) {
                // compareHome returns true when the response equals the cache, having already
                // re-added products and revealed the home.
                if (compareHome(response))
                    return;

                // New list objects replace the previous ones, and both receive the same item
                // objects from the response.
                dynamicHomeModelItems = new DynamicHomeModel();
                dynamicHomeModelItemsLocal = new DynamicHomeModel();
                dynamicHomeModelItems.clear();
                dynamicHomeModelItems.addAll(response);

                dynamicHomeModelItemsLocal.clear();
                dynamicHomeModelItemsLocal.addAll(dynamicHomeModelItems);

                // Emptied so loadPageOneHomeLocal can cut a new first page; with three items or
                // fewer it stays empty and the adapter receives the full list.
                listHomePaginadoLocal.clear();

                loadPageOneHomeLocal();

                // When a carousel was loaded before, paging state is reset, which clears
                // productsAdded, and the carousel is inserted into the new list.
                if (!products.isEmpty()) {
                    initialPropertiesValues();

                    //Iniciar Recycler de los banners
                    adapterDynamicHome = new NewHomeFragmentAdapter(listHomePaginadoLocal.isEmpty() ? dynamicHomeModelItems : listHomePaginadoLocal, bottomNavigationActivity, onNavigateToInfoArticulo, onStillPagingListener);
                    agregarProductosHome(positionTopSeller, products);
                }

                // The response's first item is the same object as the first item of
                // dynamicHomeModelItemsLocal, so the saved JSON includes the nextCount and total
                // written by loadPageOneHomeLocal; compareHome copies those values onto the next
                // response so identical homes serialize identically. The product section is added
                // to the working lists, not to the response, so it never reaches the cache.
                Local.remove("local_dynamic_home");
                Local.save("local_dynamic_home", gson.toJson(response));

                // If building or attaching the adapter throws ConcurrentModificationException, the
                // previous adapter stays and the home is still revealed below.
                try {
                    adapterDynamicHome = new NewHomeFragmentAdapter(listHomePaginadoLocal.isEmpty() ? dynamicHomeModelItems : listHomePaginadoLocal, bottomNavigationActivity, onNavigateToInfoArticulo, onStillPagingListener);
                    rvDynamicHome.setAdapter(adapterDynamicHome);
                }
                catch (ConcurrentModificationException ignore) {
                }
                homeLoaded();
            }

            @Override
            public void onError(String error) {
                // On failure whatever is already loaded, cached rows or nothing, is revealed so
                // the shimmer does not keep running.
                homeLoaded();
            }
        });
    }

    /**
     * Makes the response comparable with the cache by copying total and nextCount from the local
     * first item onto the response's first item, then compares JSON ignoring case. Returns false
     * for a null or empty response, when there is no local first item to copy from, or when the
     * JSON differs; the copied values stay on the response either way.
     */
    private boolean compareHome(DynamicHomeModel responseHome) {
        if(responseHome != null && !responseHome.isEmpty()) {
            try {
                responseHome.get(0).setTotal(dynamicHomeModelItemsLocal.get(0).getTotal());
                responseHome.get(0).setNextCount(dynamicHomeModelItemsLocal.get(0).getNextCount());
            } catch (Exception ignored) {
                return false;
            }

            String json = gson.toJson(responseHome);

            jsonLocalHome = Local.get("local_dynamic_home");
            if(jsonLocalHome.equalsIgnoreCase(json)) {
                // An unchanged home still gets a loaded carousel re-inserted, since onSuccess
                // returns early and would otherwise skip it.
                if (!products.isEmpty())
                    agregarProductosHome(positionTopSeller, products);

                homeLoaded();
                return true;
            }
        }

        return false;
    }

    /**
     * Reveal step shared by cache hits, fresh loads and errors: stops the shimmer and swaps the
     * loading scroll view for the home.
     */
    private void homeLoaded() {
        //Parar Animacion de carga
        shimmerLoadingHome.stopShimmer();
        nestedHomeLoad.setVisibility(View.GONE);
        rvDynamicHome.setVisibility(View.VISIBLE);
        nestedDynamicHome.setVisibility(View.VISIBLE);
    }

    /**
     * Listener the search bar calls to load one product carousel: true uses getCDNCarrusel, false
     * getTSCarrusel. Either way products is replaced by that single category, its getOrden becomes
     * the insertion position, and the row at that position is refreshed; errors leave the home as
     * it is.
     */
    private void validateCustomerOrders(boolean agregar)
    {
        if (agregar) {
            apiDynamicHomeService.getCDNCarrusel(new OnGetResponseListener<CatalogCategory>() {
                @Override
                public void onSuccess(CatalogCategory response) {
                    products.clear();
                    products.add(response);
                    positionTopSeller = response.getOrden();
                    agregarProductosHome(positionTopSeller, products);
                    adapterDynamicHome.notifyItemChanged(response.getOrden());
                }

                @Override
                public void onError(String error) {

                }
            });
        }
        else {
            apiDynamicHomeService.getTSCarrusel(new OnGetResponseListener<CatalogCategory>() {
                @Override
                public void onSuccess(CatalogCategory response) {
                    products.clear();
                    products.add(response);
                    positionTopSeller = response.getOrden();
                    agregarProductosHome(positionTopSeller, products);
                    adapterDynamicHome.notifyItemChanged(response.getOrden());
                }

                @Override
                public void onError(String error) {

                }
            });
        }
    }

    /**
     * Order the server gave the product carousel; kept so a later reload or cache hit re-inserts
     * it at the same place.
     */
    private int positionTopSeller;
    /**
     * Wraps the category list as a "Productos" section item built with the position and the
     * current size of dynamicHomeModelItems, then hands it to the insert logic.
     */
    private void agregarProductosHome(int position, ArrayList<CatalogCategory> productsTopSeller) {
        //Agregar productos top seller para que se muestre en el home
        addProductsToLocalOrRemoteHome(position, productsTopSeller, new DynamicHomeModelItem(new Contenido(null, null, null, productsTopSeller, null, null), "Productos", position, 0, dynamicHomeModelItems.size(), true));
    }

    /**
     * Inserts the product section once. Target: the full list when no first page was cut
     * (contItems 0) or the position lies past that page, otherwise the first-page view, which the
     * adapter is then told about. Insertion happens only when the item now at that position has
     * getHasTdcCdn false. Example: with a first page of 5, position 2 inserts into the view and
     * notifies position 2, while position 7 goes into the full list without notifying. Any
     * exception, such as a position past the end, is swallowed and productsAdded stays false.
     */
    private void addProductsToLocalOrRemoteHome(int position, ArrayList<CatalogCategory> productsTopSeller, DynamicHomeModelItem dynamicHomeModelItemAux) {
        try {
            if (!productsAdded) {
                List<DynamicHomeModelItem> localHomeModelItems;

                if (dynamicHomeModelItems != null && !dynamicHomeModelItems.isEmpty()) {
                    //Agregar productos top seller para cuando el home carga local
                    if (contItems == 0 || position >= listHomePaginadoLocal.size()) {
                        localHomeModelItems = dynamicHomeModelItems;

                        //NOTE: en caso de no existir producto
                        if(!localHomeModelItems.get(position).getHasTdcCdn()) {
                            localHomeModelItems.add(position, dynamicHomeModelItemAux);
                            productsAdded = true;
                        }
                    } else {
                        localHomeModelItems = listHomePaginadoLocal;

                        //NOTE: en caso de no existir producto
                        if(!localHomeModelItems.get(position).getHasTdcCdn()) {
                            localHomeModelItems.add(position, dynamicHomeModelItemAux);
                            adapterDynamicHome.notifyItemInserted(position);
                            // the list has a fixed size, so a row added to the shown home is measured only on request
                            rvDynamicHome.requestLayout();
                            productsAdded = true;
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Applies the final padding once rows are in: none on left, top and right, 60dp at the bottom,
     * converted to pixels with rounding; example: at density 2.75, 60 × 2.75 = 165, plus 0.5
     * truncates to 165 px. Also hides the paging spinner.
     */
    private void adjustRecyclerDynamicSize(RecyclerView.OnChildAttachStateChangeListener onChildAttachStateChangeListener)  {
        float dp = getResources().getDisplayMetrics().density;
        int int_px = (int) ((0 * dp) + 0.5f);
        int int_px_bottom = (int) ((60 * dp) + 0.5f);
        rvDynamicHome.setPadding(int_px, int_px, int_px, int_px_bottom);
        progressBarHome.setVisibility(View.GONE);
    }

    /**
     * Prepares the RecyclerView and shows the cached home before any request: the attach listener
     * applies padding once every row has attached, the cached JSON is parsed and its first page
     * cut, the adapter is attached, and the scroll listener requests further pages.
     */
    private void setupDynamicHome() {
        //Evitar cambios en el alto del RecyclerView
        rvDynamicHome.setHasFixedSize(true);
        // Keeps up to 100 off-screen row views, which come back without rebinding.
        rvDynamicHome.setItemViewCacheSize(100);
        rvDynamicHome.setDrawingCacheEnabled(true);
        rvDynamicHome.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        onChildAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // Every attach counts, including reattaches after scrolling or a data-set change,
                // which is why updateAdapterStorieHome resets cont.
                cont++;
                if (cont == dynamicHomeModelItems.size() + 1)
                    adjustRecyclerDynamicSize(this);

                progressBarHome.setVisibility(View.GONE);
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        };
        rvDynamicHome.addOnChildAttachStateChangeListener(onChildAttachStateChangeListener);

        // One column in vertical orientation, so the grid lays out like a plain list.
        GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 1, RecyclerView.VERTICAL, false);
        rvDynamicHome.setLayoutManager(manager);


        initialPropertiesValues();
        jsonLocalHome = Local.get("local_dynamic_home");
        // When the cache holds no list the result is null or empty, and only the adapter over the
        // current list is attached below.
        dynamicHomeModelItemsLocal = gson.fromJson(jsonLocalHome, DynamicHomeModel.class);

        if (dynamicHomeModelItemsLocal != null && !dynamicHomeModelItemsLocal.isEmpty()) {
            // The working list is filled from the cache only when empty, so a list kept on this
            // instance from an earlier load is not doubled.
            if(dynamicHomeModelItems.isEmpty())
                dynamicHomeModelItems.addAll(dynamicHomeModelItemsLocal);

            loadPageOneHomeLocal();
        }

        //Iniciar Recycler de los banners
        adapterDynamicHome = new NewHomeFragmentAdapter(listHomePaginadoLocal.isEmpty() ? dynamicHomeModelItems : listHomePaginadoLocal, bottomNavigationActivity, onNavigateToInfoArticulo, onStillPagingListener);
        rvDynamicHome.setAdapter(adapterDynamicHome);

        // Paging trigger: the first scroll after a view rebuild only scrolls to the top;
        // afterwards, when the scroll view cannot scroll further down, a page is requested if
        // "stillPagging" is true, attached children plus the first visible position do not exceed
        // the item count, and the first item reports a next page. Example: 5 children, first
        // visible 0 and 5 items gives 5 ≤ 5, so a page is added.
        nestedDynamicHome.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if(scrollToTop) {
                nestedDynamicHome.scrollTo(0, 0);
                scrollToTop = false;
                return;
            }

            if(dynamicHomeModelItems.isEmpty())
                return;

            if (!nestedDynamicHome.canScrollVertically(1)) {
                currentItems = manager.getChildCount();
                totalItems = manager.getItemCount();
                scrollOutItems = manager.findFirstVisibleItemPosition();
                stillPagging = Local.getBool("stillPagging");

                if (stillPagging && (currentItems + scrollOutItems) <= totalItems && dynamicHomeModelItems.get(0).hasNextPage()) {
                    // The spinner shows unless the attach counter equals the list size.
                    if (cont != dynamicHomeModelItems.size())
                        progressBarHome.setVisibility(View.VISIBLE);

                    try {
                        // Posted so the adapter appends the next page from the full list, and the
                        // layout request runs on a later frame rather than inside the scroll
                        // callback.
                        rvDynamicHome.post(() -> {
                            adapterDynamicHome.addItemByPagination(dynamicHomeModelItems);
                            // the list has a fixed size, so the rows of a new page are measured only on request
                            rvDynamicHome.requestLayout();
                        });

                        stillPagging = Local.getBool("stillPagging");
                        if (!stillPagging)
                            return;

                        // Counter and first item's nextCount advance only while paging is still
                        // allowed, in both the normal and the exception path, so an exception from
                        // posting still moves to the next page.
                        positionPagination++;

                        dynamicHomeModelItems.get(0).setNextCount(positionPagination);
                    } catch (Exception ignore) {
                        stillPagging = Local.getBool("stillPagging");
                        if (!stillPagging)
                            return;

                        positionPagination++;

                        dynamicHomeModelItems.get(0).setNextCount(positionPagination);
                    }

                } else
                    progressBarHome.setVisibility(View.GONE);

                // Once paging has stopped the final padding is applied after the pending layout
                // pass.
                if (!stillPagging)
                    rvDynamicHome.post(() -> adjustRecyclerDynamicSize(onChildAttachStateChangeListener));
            }
        });
    }

    /**
     * Scroll-time snapshot of the layout manager: attached children, total items and first visible
     * position.
     */
    private int currentItems, totalItems, scrollOutItems;

    /**
     * Cuts a first page only when there are more than three items: the first five, or four when
     * only four exist, become a subList view, and the first item records nextCount as that page
     * size and total as the whole size. Example: 12 items gives a view of items 0 to 4, nextCount
     * 5, total 12. With three or fewer nothing changes. Callers must make sure
     * dynamicHomeModelItemsLocal is not null.
     */
    private void loadPageOneHomeLocal() {
        if(dynamicHomeModelItemsLocal.size() > 3) {
            contItems = 5;

            listHomePaginadoLocal = dynamicHomeModelItemsLocal.subList(0, Math.min(5, dynamicHomeModelItemsLocal.size()));

            dynamicHomeModelItemsLocal.get(0).setNextCount(listHomePaginadoLocal.size());
            dynamicHomeModelItemsLocal.get(0).setTotal(dynamicHomeModelItemsLocal.size());
        }
    }

    /**
     * Answers the adapter's stop-paging call by hiding the spinner.
     */
    private void stopPagging() {
        progressBarHome.setVisibility(View.GONE);
    }

    /**
     * Public banner navigation with position 0 and a freshly loaded customer.
     */
    public void navigateTo(Banners banner){
        Utils.navigateTo(banner,0, bottomNavigationActivity,getContext(), Customer.load(), false, null);
    }

    /**
     * Only the login prompt gets a handler here; the greeting's handler is set in getLinkPuntos.
     */
    private void initOnClickEvents(){
        if(getView() == null)
            return;

        //Click del boton para iniciar sesion
        txtRegistrateaqui.setOnClickListener(v -> bottomNavigationActivity.navigateToLoginActivity());
    }

    //Ir al escenario de Search Fragment
    private void navigateTo(int actionFragment, boolean validateLogin) {
        //Navegar al login en caso de que el suaurio no este loggeado
        if(validateLogin && !customerWithSesion()) {
            // Only with validateLogin true does a customer without a session go to login instead
            // of the target.
            bottomNavigationActivity.navigateToLoginActivity();
            return;
        }

        // The destination receives this class's simple name under "FragmentSearch".
        Bundle bundle = new Bundle();
        bundle.putString("FragmentSearch", getClass().getSimpleName());

        Utils.navigateTo(actionFragment,false, null, bottomNavigationActivity, bundle);
    }

    /**
     * Marks home as the selected tab: fixed icons are set on the first four menu items, all four
     * titles get the same color span, and then the first title gets a second color. Expects the
     * menu to have at least four items.
     */
    private void setTextColorNavigationBar() {
        BottomNavigationView bNV = bottomNavigationActivity.findViewById(R.id.bottomNavigationViewUI);

        Menu menu = bNV.getMenu();
        menu.getItem(0).setIcon(R.drawable.ic_home_checked_v3);
        menu.getItem(1).setIcon(R.drawable.ic_departamentos_v3);

        if (customer != null && customer.haveLoyaltyAccount())
            menu.getItem(2).setIcon(R.drawable.ic_sorianaya_bna);
        else
            menu.getItem(2).setIcon(R.drawable.ic_sorianaya_bna);

        menu.getItem(3).setIcon(R.drawable.ic_tiempo_aire);

        SpannableString s;
        ForegroundColorSpan foregroundColorSpan;

        for (int i = 0; i < 4; i++) {
            s = new SpannableString(menu.getItem(i).getTitle().toString());
            foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#4D4F53"));
            s.setSpan(foregroundColorSpan, 0, s.length(), 0);

            menu.getItem(i).setTitle(s);
        }

        s = new SpannableString(menu.getItem(0).getTitle().toString());
        foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#8E9500"));
        s.setSpan(foregroundColorSpan, 0, s.length(), 0);

        menu.getItem(0).setTitle(s);
    }

    /**
     * Handles one-shot Local flags left by other screens, then refreshes header, delivery info,
     * search bar and cart quantities; a pending search navigation takes precedence and skips all
     * of that.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (Local.getBool("navigateToSearch")) {
            Local.save("navigateToSearch", false);

            //Navegar al Search Fragment de SF
            navigateTo(R.id.nuevoInicioFragment_to_searchFragment, false);
        }
        else {
            // Removed only after navigating; that navigation requires a session.
            if (Local.getBool("navigateToPedidosFromCancel")) {
                navigateTo(R.id.nuevoInicioFragment_to_misPedidos, true);
                Local.remove("navigateToPedidosFromCancel");
            }

            //Accion a realizar desde el mapa de entrega y pick up
            if (!Local.get("addressToSave").isEmpty()) {
                // Address chosen on the delivery or pick-up map: it is parsed and removed; when
                // the store update had to be sent remotely this pass ends, and the update callback
                // calls onResume again when it returns.
                CustomerAddress customerAddress = new Gson().fromJson(Local.get("addressToSave"), CustomerAddress.class);
                Local.remove("addressToSave");
                if (!updateCustomerPreferredStoreId(customerAddress))
                    return;
            }

            // The activity calls back here when the basket changes, so cart marks on home products
            // are recomputed.
            bottomNavigationActivity.setOnUpdateProductListener(this::updateChangeBasketAndProductsHome);

            //Actualizar el home en caso de que la tienda preferida haya cambiado
            if (storeIdIsUpdated())
                return;

            // Reached only when storeIdIsUpdated has neither navigated nor failed.
            initClientInfo();

            //Actualizar el codigo postal y estado al regresar de seleccion manual
            bottomNavigationActivity.fillDataTipoEntrega(getView());

            // Only when the search bar exists is it reset and the delivery-type selector routed to
            // it.
            if (searchViewExtension != null) {
                searchViewExtension.resetSearchView();
                bottomNavigationActivity.setOnSeleccionarTipoEntrega(view -> searchViewExtension.seleccionarTipoEntrega());
            }

            updateProductsHome();

            bottomNavigationActivity.onResumeConArticulos();
            // Resets the navigation source written in onActivityCreated.
            Local.save("source_navigation", "");
            UXCam.logEvent("Inicio");

            bottomNavigationActivity.showStatusBar();
            bottomNavigationActivity.showBotonFlotante();
            bottomNavigationActivity.showNavBarCartCount();
        }
    }

    /**
     * Recomputes cart presence for the articles of every product group in the cached list and
     * refreshes the row with the same index after each group; item objects are shared with the
     * working list because addAll copies references.
     */
    private void updateChangeBasketAndProductsHome()
    {
        if (dynamicHomeModelItemsLocal == null)
            return;

        for (int i = 0; i < dynamicHomeModelItemsLocal.size(); i++) {
            if (dynamicHomeModelItemsLocal.get(i).getContenido() != null) {
                if (Objects.requireNonNull(dynamicHomeModelItemsLocal.get(i).getContenido()).getProductos() != null) {
                    Objects.requireNonNull(dynamicHomeModelItemsLocal.get(i).getContenido()).getProductos();
                    for (int j = 0; j < (dynamicHomeModelItemsLocal.get(i).getContenido().getProductos().size()); j++) {
                        UtilsArticulo.buscarExistenciaEnCarrito(dynamicHomeModelItemsLocal.get(i).getContenido().getProductos().get(j).getArticulos(), getContext());
                        adapterDynamicHome.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /**
     * Same recomputation, but only when returning from the cart ("viene_de_carrito"); every row
     * index is refreshed, and the flag is removed afterwards so it runs once.
     */
    private void updateProductsHome()
    {
        if (dynamicHomeModelItemsLocal != null && Local.getBool("viene_de_carrito")) {
            for (int i = 0; i < dynamicHomeModelItemsLocal.size(); i++) {
                if (dynamicHomeModelItemsLocal.get(i).getContenido() != null) {
                    if (Objects.requireNonNull(dynamicHomeModelItemsLocal.get(i).getContenido()).getProductos() != null) {
                        Objects.requireNonNull(dynamicHomeModelItemsLocal.get(i).getContenido()).getProductos();
                        for (int j = 0; j < (dynamicHomeModelItemsLocal.get(i).getContenido().getProductos().size()); j++) {
                            UtilsArticulo.buscarExistenciaEnCarrito(dynamicHomeModelItemsLocal.get(i).getContenido().getProductos().get(j).getArticulos(), getContext());
                        }
                    }
                }
                adapterDynamicHome.notifyItemChanged(i);
            }

            Local.remove("viene_de_carrito");
        }
    }

    /**
     * Full reload after a store or delivery-type change: resets paging state, applies any pending
     * address, drops the product carousel, rebuilds the search bar, refreshes header and delivery
     * info, and fetches the home again.
     */
    private void updateHome() {
        //Actualizar el menu inferior
        setTextColorNavigationBar();
        initialPropertiesValues();

        if (Local.getBool("navigateToPedidosFromCancel")) {
            navigateTo(R.id.nuevoInicioFragment_to_misPedidos, true);
            Local.remove("navigateToPedidosFromCancel");
        }

        //Al volver de la seleccion manual de CP hacer el cambio de tienda preferida
        if (!Local.get("addressToSave").isEmpty()) {
            CustomerAddress customerAddress = new Gson().fromJson(Local.get("addressToSave"), CustomerAddress.class);
            Local.remove("addressToSave");
            // Set before the call so the store-update callback reruns updateHome; when the update
            // is only local (true) the flag is cleared and the reload goes on here.
            reloadHomeAfterStoreUpdate = true;
            if (!updateCustomerPreferredStoreId(customerAddress))
                return;
            reloadHomeAfterStoreUpdate = false;
        }

        // Cleared so the carousel from the previous store is not inserted into the new home.
        products.clear();

        setupSearchViewListener();

        //Si se cambio el preffered store le digo que no ejecute los evenetos de click
        if (storeIdIsUpdated())
            return;

        initClientInfo();

        //Actualizar el codigo postal y estado al regresar de seleccion manual
        bottomNavigationActivity.fillDataTipoEntrega(getView());

        if (searchViewExtension != null) {
            searchViewExtension.resetSearchView();
            bottomNavigationActivity.setOnSeleccionarTipoEntrega(view -> searchViewExtension.seleccionarTipoEntrega());
        }

        //Volver a cargar el home
        getDynamicHome();

        //deshabilitar las animaciones del buscador
        bottomNavigationActivity.onResumeConArticulos();
        Local.save("source_navigation", "");
        UXCam.logEvent("Inicio");

        //Reiniciar la paginacion
        positionPagination = 0;
        // The fetch above is asynchronous, so this paging reset applies to the list on screen
        // until the response replaces it.
        Local.save("stillPagging", true);
        if (dynamicHomeModelItems != null && dynamicHomeModelItems.size() > 0)
            dynamicHomeModelItems.get(0).setNextCount(positionPagination);
    }

    /**
     * Returns true when the store changed, meaning the current id differs from idTiendaTemporal or
     * none has been recorded yet, and product detail from home is on top, after navigating back to
     * home; also true on any exception, such as no NavController being found, so callers stop
     * early. Otherwise false.
     */
    private boolean storeIdIsUpdated() {
        try {
            NavController navController = Navigation.findNavController(bottomNavigationActivity, R.id.fragment);
            String lastDetination = getLastDestination(navController);
            if(!Customer.getIdTienda(getContext()).equals(idTiendaTemporal) || idTiendaTemporal.isEmpty()) {
                if (lastDetination.contains("infoArticuloHome")) {
                    navController.navigate(R.id.nuevoInicioFragment);
                    return true;
                }
            }
            return false;
        }
        catch (Exception ignored){
            return true;
        }
    }

    /**
     * Empty string without a controller or back stack entry; otherwise the destination's display
     * name, which storeIdIsUpdated matches by substring.
     */
    private String getLastDestination(NavController navController){
        if(navController == null)
            return "";

        NavBackStackEntry navBackStackEntry = navController.getCurrentBackStackEntry();
        if(navBackStackEntry == null)
            return "";

        return navBackStackEntry.getDestination().getDisplayName();
    }

    //Inicializar datos del cliente: nombre, estado de dirección, codigo postal preferido, etc.
    private void initClientInfo() {
        //Mostrar información del supermercado preferido en la barra de información del cliente
        customer = Customer.load();
        // Records the store id that storeIdIsUpdated later compares against.
        idTiendaTemporal = Customer.getIdTienda(getContext());

        //Opciones a realizar cuando se use sin cuenta de usuario
        if (!customerWithSesion()) {
            //Obtener estado de dirección preferida LOCAL
            if (customer != null){
                // A stored customer without a session and without a preferred postal code sets
                // "postalCodeFirst" to true.
                if(customer.getPreferredPostalCode() == null){
                    if(!Local.getBool("postalCodeFirst"))
                        Local.save("postalCodeFirst", true);
                }
            }
            // Without a session both the greeting and the login prompt are hidden.
            txtNombreUsuario.setVisibility(View.GONE);
            txtRegistrateaqui.setVisibility(View.GONE);
        }
        else {
            txtNombreUsuario.setVisibility(View.VISIBLE);

            // With a session the greeting shows stored points when there are any, otherwise the
            // first name; the balance is then fetched for members with a loyalty card token, which
            // may rewrite it.
            LoyaltyAccountResponse loyaltyAccountResponse = LoyaltyAccountResponse.load(getApplicationContext());
            if (loyaltyAccountResponse != null
                    && loyaltyAccountResponse.hasPoints())
                nombreConLink();
            else
                txtNombreUsuario.setText(String.format("¡Hola %s!", customer.getFirstName()));

            txtRegistrateaqui.setVisibility(View.GONE);
            if (!customer.isGuest() && (customer.getLoyaltyCardToken() != null && !(customer.getLoyaltyCardToken().isEmpty())))
                getPuntosCliente();
        }
    }

    /**
     * Writes an underlined HTML greeting with the point count; with no points in the stored
     * account the text is left as it was.
     */
    private void nombreConLink() {
        String puntos;

        LoyaltyAccountResponse loyaltyAccountResponse = LoyaltyAccountResponse.load(getApplicationContext());
        if (loyaltyAccountResponse != null && loyaltyAccountResponse.hasPoints()) {
            puntos = "<u><font color=#000000>" + "¡Hola " + customer.getFirstName() + ", tienes " + loyaltyAccountResponse.getPoints() + " puntos! " + "</font> ";
            txtNombreUsuario.setText(Html.fromHtml(puntos));
        }
    }

    private ApiZenvenorYaService apiZenvenorYa;
    /**
     * Requests the loyalty balance with an action code, the customer number and the card token; on
     * success the card is saved on a freshly loaded customer, the account is stored, and the
     * greeting is rewritten with or without points using the fragment's customer name. Errors
     * leave the greeting unchanged.
     */
    private void getPuntosCliente(){
        ZenvenorYaRequest requestSY = new ZenvenorYaRequest();
        requestSY.setAction("4");
        requestSY.setClientId(customer.getCustomerNo());
        requestSY.setTokenCard(customer.getLoyaltyCardToken());

        apiZenvenorYa = ((ZenvenorApplication) bottomNavigationActivity.getApplication()).getApiZenvenorYaService();
        apiZenvenorYa.getBalancesZenvenorYa(requestSY, new OnGetResponseListener<LoyaltyAccountResponse>() {
            @Override
            public void onSuccess(LoyaltyAccountResponse loyaltyAccount) {
                Customer customer = Customer.load();
                customer.setLoyaltyCard(loyaltyAccount.getCard());
                customer.save();
                loyaltyAccount.save(getContext());
                String puntos;

                if ((loyaltyAccount.hasPoints()))
                    puntos = "<u><font color=#000000>" + "¡Hola " + NuevoInicioFragment.this.customer.getFirstName() + ", tienes " + loyaltyAccount.getPoints() + " puntos! " + "</font> ";
                else
                    puntos = "<u><font color=#000000>" + "¡Hola " + NuevoInicioFragment.this.customer.getFirstName() + "! " + "</font> ";


                txtNombreUsuario.setText(Html.fromHtml(puntos));
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    //Actualizar el IdTienda en customer local y remoto
    private boolean updateCustomerPreferredStoreId(CustomerAddress customerAddress) {
        // Returns true when the address matches the current store and postal code; then the change
        // is only saved locally. Otherwise the remote update is sent, false is returned, and the
        // callback re-runs updateHome when that started the change, otherwise onResume, whether
        // or not the update succeeded.
        customer = Customer.load();
        customer.setFirstAddress(customerAddress);

        // Both store id and postal code must match; on a match nothing is sent and only the
        // delivery data on screen is refreshed.
        if (customer.getPreferredStoreId().equals(customerAddress.getTemporalStoreId()) &&
                customer.getPostalCode().equals(customerAddress.getPostalCode())) {
            customer.save();
            bottomNavigationActivity.fillDataTipoEntrega(bottomNavigationActivity.getCurrentView());
            return true;
        }

        // Store and postal code are replaced only when the customer has none or the address is
        // selected or preferred; example: a customer on store A given an unselected, non-preferred
        // address for B keeps A, yet the address is still set first and the update sent.
        if((customer.getIdTienda() == null || customer.getIdTienda().isEmpty()) || customerAddress.isSelected() || customerAddress.isPreferred())
            customer.setIdTienda(customerAddress.getTemporalStoreId());

        if((customer.getPostalCode() == null || customer.getPostalCode().isEmpty()) || customerAddress.isSelected() || customerAddress.isPreferred())
            customer.setPostalCode(customerAddress.getPostalCode());

        // The callback reloads whether or not the update succeeded, since success and error are
        // not read.
        apiCustomersService.updatePreferredStore(customer, (success, error) -> {
            if (reloadHomeAfterStoreUpdate) {
                reloadHomeAfterStoreUpdate = false;
                updateHome();
            } else
                onResume();
        });

        return false;
    }

    private boolean customerWithSesion() {
        return Customer.isLoggedIn();
    }

    public void visibilidadNuevasFuncionalidades(boolean visible) {
        btnRotateNuevasFuncionalidades.setVisibility(visible ? View.VISIBLE : View.GONE);

    }

    /**
     * Called by the activity after product detail changes an article: when the row at the saved
     * position is a three-in-one holder, the article is pushed into its inner adapter; otherwise
     * that row is refreshed. The delivery-type selector is then routed to this fragment's search
     * bar again.
     */
    public void updateAdapterHome(){
        if (rvDynamicHome != null && rvDynamicHome.findViewHolderForAdapterPosition(position) instanceof NewHomeFragmentAdapter.VHolderTresEnUno) {
            //Agregar el articulo para que el media carousel lo detecte y aplique los cambios correspondientes
            ((NewHomeFragmentAdapter.VHolderTresEnUno) Objects.requireNonNull(rvDynamicHome.findViewHolderForAdapterPosition(position))).adapterTresEnUno.updateAdapterArticulo(articulo);
        } else
            adapterDynamicHome.notifyItemChanged(position);
        bottomNavigationActivity.setOnSeleccionarTipoEntrega(view -> searchViewExtension.seleccionarTipoEntrega());
    }

    /**
     * Moves the story carousel for the given story, refreshes the row at the last opened product
     * position, then redraws the whole list; cont restarts at 1 so the attach listener reapplies
     * the padding once rows attach again.
     */
    public void updateAdapterStorieHome(StoriesModelItem historiaItem, int position) {
        adapterDynamicHome.desplazarDerecha(historiaItem, position);

        adapterDynamicHome.notifyItemChanged(this.position);

        //Reiniciar el cont para activar el listener que carga el tamaño correcto del recycler de los banners del home
        cont = 1;

        if (adapterDynamicHome != null)
            adapterDynamicHome.notifyDataSetChanged();
    }

    /**
     * Opens product detail inside frame_home through the child fragment manager, on the back stack
     * so back returns to home. Position and article are stored first so updateAdapterHome can
     * refresh the right row later, and nothing is committed once the fragment is no longer added.
     */
    private void verInfoArticulo(Articulo articulo, int position) {
        if (getActivity() == null)
            return;

        this.position = position;
        this.articulo = articulo;
        articuloFragment = new InfoArticuloFragment();
        articuloFragment.articulo = articulo;
        articuloFragment.recoverSearchView = true;
        bottomNavigationActivity.setOnUpdateAdapterListener(this::updateAdapterHome);

        if(!isAdded())
            return;

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_left);
        fragmentTransaction.replace(R.id.frame_home, articuloFragment,"infoArticulo");
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    private StoriesActivity storiesActivity;
    /**
     * Opens stories the same way, registering updateAdapterStorieHome with the activity so the
     * story carousel can be updated afterwards.
     */
    private void verStorie() {
        if (getActivity() == null)
            return;

        storiesActivity = new StoriesActivity();
        bottomNavigationActivity.setOnUpdateStorieListener(this::updateAdapterStorieHome);

        if(!isAdded())
            return;

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up, R.anim.slide_in_up, R.anim.slide_out_up);
        fragmentTransaction.replace(R.id.frame_home, storiesActivity,"storie");
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Navigates with the last opened product position and the fragment's customer; a null banner
     * does nothing.
     */
    private void navigateLinkPuntos(Banners section) {
        if (section == null)
            return;
        Utils.navigateTo(section, position, bottomNavigationActivity, getContext(), customer, true, null);
    }

    /**
     * The postal code sheet, reached through its static instance, is dismissed with the view while
     * the child fragment manager is alive, and any pending search request is cancelled.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (!getChildFragmentManager().isDestroyed() && PostalCodeSelectionBottomSheetDialogFragment.getInstance() != null) {
            PostalCodeSelectionBottomSheetDialogFragment.getInstance().dismiss();
        }

        if(searchViewExtension != null) searchViewExtension.cancelSearchViewExtensionRequest();
    }

    /**
     * The search bar's request and callbacks are cancelled here and again in onDetach.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if(searchViewExtension != null) {
            searchViewExtension.cancelSearchViewExtensionRequest();
            searchViewExtension.cancelCallbacks();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if(searchViewExtension != null) {
            searchViewExtension.cancelSearchViewExtensionRequest();
            searchViewExtension.cancelCallbacks();
        }
    }
}
