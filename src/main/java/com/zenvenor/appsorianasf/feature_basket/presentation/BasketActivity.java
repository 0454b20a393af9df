/*
 * Shows the customer's shopping cart, keeps it in step with the server and starts checkout from
 * it. onCreate wires views and listeners, and onResume calls getBasket, which rebuilds the
 * BasketAdapter and either fetches the basket or uses one passed in the intent as JSON.
 * doSuccessGetBasket and successApi then push the result through updateRecycler, which refills the
 * shared productItems list, and updateView, which fills totals, coupons and the free-shipping bar.
 * Quantity taps are collected in productItemsCarro and sent as one batch after a 200 ms pause
 * through OnUpdateItemListener. Continuing to pay runs gates for order limit, guest data and
 * postal code, then a stock check and a shipment split before CheckoutViewActivity opens, and much
 * state passes through Local keys shared with other screens.
 */
package com.zenvenor.appsorianasf.feature_basket.presentation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.google.gson.Gson;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.ZenvenorApplication;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.core.presentation.customer_custom_dialog.PopupLoginInvitado;
import com.zenvenor.appsorianasf.core.presentation.customer_custom_dialog.PopupUsuarioInvitado;
import com.zenvenor.appsorianasf.core.presentation.tipo_entrega_popup_utils.ProdNoDispPopup;
import com.zenvenor.appsorianasf.core.utils.CustomAlertDialog;
import com.zenvenor.appsorianasf.core.utils.OnSingleClickListener;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.core.utils.cache_utils.CacheHelper;
import com.zenvenor.appsorianasf.feature_addresses.domain.model.CustomerAddress;
import com.zenvenor.appsorianasf.feature_basket.data.remote.ApiBasketsService;
import com.zenvenor.appsorianasf.feature_basket.data.remote.dto.AddItemToCartRequest;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_basket.domain.model.CheckoutConfigPreferences;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Coupon;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Coupons;
import com.zenvenor.appsorianasf.feature_basket.domain.model.CouponsResponse;
import com.zenvenor.appsorianasf.feature_basket.domain.model.CustomerCoupon;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Descuento;
import com.zenvenor.appsorianasf.feature_basket.domain.model.ProductItem;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.ApiCheckoutService;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.request.SplitShipmentRequest;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.RateTicket.Adjustment;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.RateTicket.RateTicketResponse;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.SplitShipmentResponse;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.CheckoutData;
import com.zenvenor.appsorianasf.feature_checkout.presentation.CheckoutViewActivity;
import com.zenvenor.appsorianasf.feature_checkout.presentation.listeners.OnValidateCustomerPointsListener;
import com.zenvenor.appsorianasf.feature_checkout.presentation.purchase_summary.AddNoteBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.feature_checkout.presentation.shipment.ProductItemPromosAdapter;
import com.zenvenor.appsorianasf.feature_departments.domain.model.CatalogCategory;
import com.zenvenor.appsorianasf.feature_departments.presentation.adapters.AdapterCategoriaRecycler;
import com.zenvenor.appsorianasf.feature_einstein_analytics.data.remote.ApiEinsteinAnalyticsService;
import com.zenvenor.appsorianasf.feature_home.data.remote.ApiDynamicHomeService;
import com.zenvenor.appsorianasf.feature_lists.presentation.DialogCrearListaExtension;
import com.zenvenor.appsorianasf.feature_lists.presentation.DialogGuardarListaExtension;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_login.presentation.LoginOrRegisterActivityJ;
import com.zenvenor.appsorianasf.feature_loyalty_account.data.dto.request.LoyaltyAccountRequest;
import com.zenvenor.appsorianasf.feature_loyalty_account.data.dto.response.LoyaltyAccountResponse;
import com.zenvenor.appsorianasf.feature_loyalty_account.data.remote.ApiLoyaltyAccount;
import com.zenvenor.appsorianasf.feature_marketech.presentation.EliminarCuponBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.feature_orders.data.remote.ApiOrderService;
import com.zenvenor.appsorianasf.feature_orders.domain.model.OrderLimitResponse;
import com.zenvenor.appsorianasf.feature_orders.presentation.OrderLimitBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.feature_postal_code_selection.presentation.PostalCodeSelectionBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;
import com.zenvenor.appsorianasf.feature_product_detail.presentation.ProductDetailActivity;
import com.zenvenor.appsorianasf.feature_register.presentation.ConfirmarTelefonoActivity;
import com.zenvenor.appsorianasf.feature_singular_analytics.data.AppsFlyerService;
import com.zenvenor.appsorianasf.feature_status_app.domain.model.ConfigZenvenor;
import com.zenvenor.appsorianasf.feature_sucursales.domain.model.Sucursal;
import com.uxcam.UXCam;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * The three interfaces let BasketAdapter ask this screen about the loyalty balance, the basket
 * total after a points exchange and savings, so the adapter itself never reads loyalty or basket
 * totals directly.
 */
public class BasketActivity extends BaseActivity implements OnValidateCustomerPointsListener,
        ProductItemPromosAdapter.OnCalculateSavingsListener,
        BasketAdapter.OnValidateProductTotalAfterExchangePoints {
    /**
     * Items shown in the cart. initAdapterCarrito hands this same list instance to BasketAdapter,
     * so updateRecycler clears and refills it in place; code that assigns a new list here must
     * call initAdapterCarrito afterwards, as the coupon-delete path does, or the adapter keeps
     * drawing the old list.
     */
    public ArrayList<ProductItem> productItems;
    private BasketAdapter basketAdapter;
    private BaseActivity baseActivity;
    private ApiBasketsService apiBasketsService;
    private ApiCheckoutService apiCheckoutService;
    private ApiOrderService apiOrderService;
    private ApiBasketsService apiBasketsServiceItem;
    protected RecyclerView recyclerBasket;
    private View areaCarrito;
    private TextView txtTotalBottom;
    private View emptyBasket;
    /**
     * Last basket drawn by updateView. Continue purchase, coupon dialogs, free-shipping taps,
     * canExchangePoints and onDestroy all read it, so those handlers rely on at least one basket
     * having been rendered first; it stays null until then.
     */
    private Basket customerBasket;
    /**
     * Basket handed over by the launching screen as JSON. getBasketRequest uses it once in place
     * of a network fetch and then sets it to null, so every later reload goes to the server.
     */
    private Basket customerBasketPrecargado;
    /**
     * Main-thread handler that delays sending quantity changes; mRunnable is the pending send that
     * startAddViewTimer posts and stopAddViewTimer removes.
     */
    private Handler mHandlerAddRemoveArt = new Handler();
    private Runnable mRunnable;
    /**
     * Shared loading dialog. Several flows show it through Popups.loading and dismiss it on
     * success or error, onPause dismisses it, and the substitute-info tap replaces it with a fresh
     * instance.
     */
    protected Dialog dialog;
    private TextView txtArticulos;
    private TextView txtSubtotal2;
    private TextView txtDescuento;
    private TextView txtDescuentoMarketec;
    private TextView txtEnvio;
    private TextView txtTotalAPagar;
    private View btnGuardarComoLista;
    private Toolbar toolbar;
    /**
     * Snapshot of the updateProductsBasket flag, read just before leaving the screen to decide
     * whether to mark viene_de_carrito.
     */
    private boolean cambio;
    private Button btnVerProductos;
    private TextView txtVerMisCupones;
    private View buttonBack;
    private View misCupones;
    private NestedScrollView nestedScrollview;
    private TextView btnContinuarCompra;
    private MaterialCardView cardContinuarCompra;
    private ProgressBar progressBarBasket;
    private LinearLayout bottomBasketOption;
    private View infoSustituto;
    private ApiLoyaltyAccount apiLoyaltyAccount;
    private LoyaltyAccountResponse loyaltyAccount;
    /**
     * Loyalty points still free after subtracting the points used by items with a selected
     * adjustment. It starts at 0, so while no stored loyalty account exists hasEnoughPoints
     * accepts only requests of zero or fewer points.
     */
    private double puntosRestantes = 0;

    private LinearLayout areaPuntosGenerados;
    private LinearLayout areaDineroGenerado;
    private TextView tvPuntosGenerados;
    private TextView tvDineroGenerado;

    private View btnVaciarCarrito;
    private CheckBox checkboxSustitutos;
    private ActivityResultLauncher<Intent> resultLauncher;
    private EditText editCupon;
    protected View btnAplicarCupon;
    private TextView txtMiAhorro;
    private TextView txtMiAhorroMarketec;
    /**
     * Coupons listed by CouponsAdapter. updateView rebuilds it as the basket's own coupon items
     * followed by couponsMarketec, and that combined list is also stored in the checkout data.
     */
    private ArrayList<Coupon> coupons;
    /**
     * Applied Marketec coupons, rebuilt in updateView from the beginVentaResponse discounts whose
     * coupon state is Aplicado.
     */
    private ArrayList<Coupon> couponsMarketec;
    private CouponsAdapter couponsAdapter;
    private TextView tvAgregaUnaNota;
    private ApiDynamicHomeService apiDynamicHomeService;
    private Dialog dialogValidandoStock;
    private View btnTipoEntrega;
    private ImageView imgTipoEntrega;
    private TextView tvTipoEntrega;
    private TextView tvEntregaEn;
    private PostalCodeSelectionBottomSheetDialogFragment postalCodeSelectionBSF;
    private ArrayList<Sucursal> sucursales;
    private TextView btnCancelarNota;
    private TextView btnGuardarNota;
    private View btnAgregarNota;
    private View areaNotas;
    private EditText editNotas;
    private ApiEinsteinAnalyticsService apiEinsteinAnalyticsService;
    public AdapterCategoriaRecycler adapterEinstein;
    private RecyclerView recyclerCategoriasEinstein;
    private ArrayList<CatalogCategory> categoriasEinstein;
    private ShimmerFrameLayout mShimmerViewContainer;
    /**
     * Quantity changes waiting to be sent. startAddViewTimer keeps one entry per productId,
     * replacing an earlier one, and onUpdateItem sends the whole list as a batch and clears it
     * once the reply arrives.
     */
    private ArrayList<ProductItem> productItemsCarro;
    /**
     * Lets doSuccessGetBasket build the Einstein carousel on the first non-empty load only; later
     * loads just notify the existing adapter.
     */
    private Boolean showEinstein = true;
    private OnEliminarCuponListener onEliminarCuponListener;
    private TextInputLayout textInputNotas;
    private CheckoutConfigPreferences checkoutConfigPreferences;
    private LinearLayout linearEnvio;
    private ImageView infoEnvioGratis;
    private LinearLayout layoutInfoTotales;
    private RecyclerView rvCuponesAplicados;
    private TextView withFreeshipping;
    private TextView outFreeShipping;
    private TextView txtPrecioEnvio;
    private TextView txtEnvioGratis;
    private ProgressBar progressEnvioGratis;
    private LinearLayout conseguisteEnvioGratis;
    private LinearLayout linearEnvioGratis;
    /**
     * Allows one automatic retry after a failed basket fetch. Nothing in this class sets it back
     * to true, so after the retry has been used any later fetch error goes straight to errorApi.
     */
    private boolean hacerDobleIntento = true;
    private View envioGratis;

    /**
     * Set in onCreate to confirmarEliminarCupon; setupRecyclerViewCoupons passes it to each
     * delete-coupon sheet so the sheet can report the user's answer back here.
     */
    public void setOnEliminarCuponListener(OnEliminarCuponListener onEliminarCuponListener) {
        this.onEliminarCuponListener = onEliminarCuponListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The performance trace spans onCreate and is stopped on the early-exit path too, so no
        // trace is left open when the screen closes at once.
        Trace myTrace = FirebasePerformance.startTrace("basket");
        super.onCreate(savedInstanceState);
        // When a navigateToSearch flag is set the screen closes before inflating its layout;
        // onResume checks the same flag so no basket load starts either.
        if (Local.getBool("navigateToSearch")) {
            finish();
            myTrace.stop();
            return;
        }
        UXCam.tagScreenName("Basket");
        // Launcher used for CheckoutViewActivity. When checkout returns RESULT_OK the postal-code
        // sheet is opened after a 2000 ms delay.
        resultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Handler handler = new Handler();
                        handler.postDelayed(this::openPostalCodeDialog, 2000);
                    }
                });
        // When product detail returns RESULT_OK the cart closes as well, taking the user back past
        // this screen.
        resultLauncherProductDetail = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        finish();
                    }
                });

        // getStringExtra yields null when the key is missing and Gson returns null for a null
        // string, so a launch with extras but without this key still leaves the field null.
        customerBasketPrecargado = getIntent().getExtras() != null ? new Gson().fromJson(getIntent().getStringExtra("customerBasketPrecargado"), Basket.class) : null;
        sucursales = ((ZenvenorApplication) getApplication()).getSucursales();
        productItemsCarro = new ArrayList<>();
        // setContentView must run before findViews, which needs the inflated layout to resolve
        // every view used below.
        setContentView(R.layout.activity_basket);
        apiBasketsService = ((ZenvenorApplication) getApplication()).getApiBasketsService();
        apiBasketsServiceItem = ((ZenvenorApplication) getApplication()).getApiBasketsService();
        apiCheckoutService = new ApiCheckoutService();
        apiLoyaltyAccount = new ApiLoyaltyAccount(this);
        apiOrderService = ((ZenvenorApplication) getApplication()).getApiOrderService();

        productItems = new ArrayList<>();
        dialog = new Dialog(this);
        apiDynamicHomeService = ((ZenvenorApplication) getApplication()).getApiDynamicHomeService();
        // findViews must run before any of the setup calls below, since they attach listeners to
        // the views it resolves.
        findViews();
        setOnEliminarCuponListener(this::confirmarEliminarCupon);
        setSupportActionBar(toolbar);
        setTitle("");
        // The request may finish before or after the adapter exists. The adapter built later in
        // initAdapterCarrito receives this same preferences object, which onSuccess fills in
        // place, so either order ends with the adapter holding the current flags.
        getSubstitutePreferencesRequest();
        setupGuardarLista();
        initOnClickListeners();
        setupNotas();
        setupNotesClickListeners();
        // Starts an asynchronous balance refresh and reads the stored loyalty account right away
        // into loyaltyAccount and puntosRestantes.
        getCustomerBalances();
        // Both coupon lists are created before any basket reply can arrive; the apply and delete
        // handlers and updateView fill them later.
        coupons = new ArrayList<>();
        couponsMarketec = new ArrayList<>();
        viewCart();
        // Hides every cart section so nothing stale shows until onResume's getBasket fills the
        // view or shows the empty state.
        resetView();
        setupGuardarLista();


        baseActivity = new BaseActivity();
        myTrace.stop();
    }

    /**
     * Resolves every view once. btnVerProductos is looked up inside the emptyBasket layout, not
     * the whole screen, so it belongs to the empty-cart panel.
     */
    private void findViews() {
        toolbar = findViewById(R.id.toolbar);
        buttonBack = findViewById(R.id.activity_main_content_button_back);

        recyclerBasket = findViewById(R.id.recyclerBasket);
        areaCarrito = findViewById(R.id.areaCarrito);
        emptyBasket = findViewById(R.id.emptyBasket);

        btnContinuarCompra = findViewById(R.id.btnContinuarCompra);
        cardContinuarCompra = findViewById(R.id.cardContinuarCompra);
        progressBarBasket = findViewById(R.id.progressBarBasket);
        btnGuardarComoLista = findViewById(R.id.btnGuardarComoLista);
        nestedScrollview = findViewById(R.id.nestedScrollview);
        btnVerProductos = emptyBasket.findViewById(R.id.btnVerProductos);
        layoutInfoTotales = findViewById(R.id.layoutInfoTotales);
        bottomBasketOption = findViewById(R.id.bottomBasketOption);
        txtArticulos = findViewById(R.id.txtArticulos);
        txtSubtotal2 = findViewById(R.id.txtSubtotal2);
        txtDescuento = findViewById(R.id.txtDescuento);
        txtDescuentoMarketec = findViewById(R.id.txtDescuentoMarketec);
        txtEnvio = findViewById(R.id.txtEnvio);
        txtTotalAPagar = findViewById(R.id.txtTotalAPagar);
        txtTotalBottom = findViewById(R.id.txtTotalBottom);
        btnTipoEntrega = findViewById(R.id.btnTipoEntrega);
        imgTipoEntrega = findViewById(R.id.imgTipoEntrega);
        tvTipoEntrega = findViewById(R.id.tvTipoEntrega);
        tvEntregaEn = findViewById(R.id.tvEntregaEn);
        btnAgregarNota = findViewById(R.id.btnAgregarNota);
        tvAgregaUnaNota = findViewById(R.id.txtAgregarNota);
        areaNotas = findViewById(R.id.areaNotas);
        editNotas = findViewById(R.id.editNotas);
        btnCancelarNota = findViewById(R.id.btnCancelarNota);
        btnGuardarNota = findViewById(R.id.btnGuardarNota);
        textInputNotas = findViewById(R.id.textInputNotas);
        editCupon = findViewById(R.id.editCupon);
        btnAplicarCupon = findViewById(R.id.btnAplicarCupon);
        rvCuponesAplicados = findViewById(R.id.rvCuponesAplicados);

        txtMiAhorro = findViewById(R.id.txtMiAhorro);
        txtMiAhorroMarketec = findViewById(R.id.txtMiAhorroMarketec);

        areaPuntosGenerados = findViewById(R.id.areaPuntosGenerados);
        areaDineroGenerado = findViewById(R.id.areaDineroGenerado);
        tvPuntosGenerados = findViewById(R.id.tvPuntosGenerados);
        tvDineroGenerado = findViewById(R.id.tvDineroGenerado);
        btnVaciarCarrito = findViewById(R.id.btnVaciarCarrito);
        checkboxSustitutos = findViewById(R.id.checkboxSustitutos);

        txtVerMisCupones = findViewById(R.id.txtVerMisCupones);
        misCupones = findViewById(R.id.misCupones);

        infoSustituto = findViewById(R.id.infoSustituto);

        txtPrecioEnvio = findViewById(R.id.txtPrecioEnvio);
        txtEnvioGratis = findViewById(R.id.txtEnvioGratis);
        outFreeShipping = findViewById(R.id.outFreeShipping);
        withFreeshipping = findViewById(R.id.withFreeshipping);
        progressEnvioGratis = findViewById(R.id.progressEnvioGratis);
        linearEnvio = findViewById(R.id.linearEnvio);
        conseguisteEnvioGratis = findViewById(R.id.conseguisteEnvioGratis);
        linearEnvioGratis = findViewById(R.id.linearEnvioGratis);
        infoEnvioGratis = findViewById(R.id.infoEnvioGratis);
        envioGratis = findViewById(R.id.envioGratis);
    }

    /**
     * The save-as-list button is shown to logged-in customers only; the null check covers a layout
     * that has no such view.
     */
    private void setupGuardarLista() {
        if (btnGuardarComoLista != null) btnGuardarComoLista.setVisibility(Customer.isLoggedIn() ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds the recommendation carousel and loads it. Adding an item from the carousel reloads
     * the basket with update set to false, so no postal-code toast appears; onVerMas has no action
     * here.
     */
    public void setupRecyclerViewEinstein() {
        recyclerCategoriasEinstein = findViewById(R.id.recyclerCategoriasEinstein);
        mShimmerViewContainer = findViewById(R.id.shimmerViewCompras);
        apiEinsteinAnalyticsService = new ApiEinsteinAnalyticsService();
        recyclerCategoriasEinstein.setNestedScrollingEnabled(false);
        categoriasEinstein = new ArrayList<>();

        recyclerCategoriasEinstein.setLayoutManager(new LinearLayoutManager(this));
        adapterEinstein = new AdapterCategoriaRecycler(this, categoriasEinstein, null);
        adapterEinstein.setOnCatalogCategoryListener(new AdapterCategoriaRecycler.OnCatalogCategoryItemClickListener() {
            @Override
            public void onVerInfoArticulo(Articulo articulo, CatalogCategory catalogCategory) {
                verInfoArticulo(articulo);
            }

            @Override
            public void onVerMas(CatalogCategory catalogCategory) {
            }
        });
        adapterEinstein.setOnAddItemToBasketLister(() -> {
            getBasketRequest(false);
        });
        recyclerCategoriasEinstein.setAdapter(adapterEinstein);
        recyclerCategoriasEinstein.setNestedScrollingEnabled(false);
        getEinsteinCategories();
    }

    /**
     * Creates a fresh preferences object and copies the three substitute flags from the reply into
     * it. Errors are ignored, which leaves the flags at the values set by the
     * CheckoutConfigPreferences constructor; the substitute checkbox then refuses to be checked if
     * both brand and size flags are false.
     */
    public void getSubstitutePreferencesRequest() {
        checkoutConfigPreferences = new CheckoutConfigPreferences();
        apiBasketsService.getSubstitutePreferences(new OnGetResponseListener<CheckoutConfigPreferences>() {
            @Override
            public void onSuccess(CheckoutConfigPreferences checkoutConfigPreferencesResponse) {
                checkoutConfigPreferences.setNoSubstitute(checkoutConfigPreferencesResponse.isNoSubstitute());
                checkoutConfigPreferences.setDifferentBrandSameSize(checkoutConfigPreferencesResponse.isDifferentBrandSameSize());
                checkoutConfigPreferences.setSameBrandDifferentSize(checkoutConfigPreferencesResponse.isSameBrandDifferentSize());

                // Before initAdapterCarrito has run there is no adapter to notify; the object
                // filled above is passed to the adapter when it is built.
                if (basketAdapter == null) return;
                basketAdapter.setCheckoutConfigPreferences(checkoutConfigPreferences);
                basketAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Uses the SKU when the product id is null or empty. The item is stored with save(this) before
     * ProductDetailActivity opens; the intent itself carries no extras.
     */
    private void verInfoArticulo(Articulo articulo) {
        ProductItem productItem = new ProductItem();
        productItem.setProductId(articulo.getProductId() == null || articulo.getProductId().isEmpty() ? articulo.getSku() : articulo.getProductId());
        productItem.save(this);
        Intent intent = new Intent(this, ProductDetailActivity.class);
        resultLauncherProductDetail.launch(intent);
    }

    /**
     * Shows the shimmer and hides the list until the first reply arrives. Each onSuccess adds one
     * category and re-sorts by getOrden ascending, so replies with orders 3 and then 1 end as [1,
     * 3].
     */
    private void getEinsteinCategories() {
        recyclerCategoriasEinstein.setVisibility(View.GONE);
        mShimmerViewContainer.setVisibility(View.VISIBLE);
        mShimmerViewContainer.startShimmer();

        apiDynamicHomeService.getBasketCarousel(new OnGetResponseListener<CatalogCategory>() {
            @Override
            public void onSuccess(CatalogCategory response) {
                categoriasEinstein.add(response);

                Collections.sort(categoriasEinstein, (catalogCategory, t1) -> Integer.compare(catalogCategory.getOrden(), t1.getOrden()));
                if (adapterEinstein != null) adapterEinstein.notifyDataSetChanged();

                // After the first reply has swapped the shimmer for the list, later replies only
                // re-sort and redraw.
                if (mShimmerViewContainer.getVisibility() == View.GONE) return;

                mShimmerViewContainer.stopShimmer();
                mShimmerViewContainer.setVisibility(View.GONE);
                recyclerCategoriasEinstein.setVisibility(View.VISIBLE);
            }

            // On error the shimmer is replaced by the list anyway, which then shows whatever
            // categories arrived earlier, possibly none.
            @Override
            public void onError(String error) {
                mShimmerViewContainer.stopShimmer();
                mShimmerViewContainer.setVisibility(View.GONE);
                recyclerCategoriasEinstein.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The order note lives under the notas_orden key. A null or empty note gives the Agrega una
     * nota label and an empty field; any other value gives Editar nota and fills the field. The
     * inline note area is always hidden here.
     */
    private void setupNotas() {
        String nota = Local.get("notas_orden");
        tvAgregaUnaNota.setText(nota != null && !nota.isEmpty() ? "Editar nota" : "Agrega una nota");
        editNotas.setText((nota == null || nota.isEmpty()) ? "" : nota);
        areaNotas.setVisibility(View.GONE);
    }

    /**
     * Builds a new CouponsAdapter over the coupons list on every call. Tapping delete on a row
     * opens a bottom sheet that names the coupon by description for Marketec coupons and by code
     * for the rest, and the sheet reports the choice through onEliminarCuponListener.
     */
    protected void setupRecyclerViewCoupons() {
        couponsAdapter = new CouponsAdapter(getApplicationContext(), coupons, (pos, btnEliminar, isMarketecCoupon) -> {
            Coupon coupon = coupons.get(pos);
            EliminarCuponBottomSheetDialogFragment mEliminarCuponBottomSheetDialogFragment = EliminarCuponBottomSheetDialogFragment.newInstance(
                    isMarketecCoupon ? coupon.getDescription() : coupon.getCode(),
                    pos, btnEliminar, isMarketecCoupon, onEliminarCuponListener);
            mEliminarCuponBottomSheetDialogFragment.setCancelable(true);
            mEliminarCuponBottomSheetDialogFragment.show(getSupportFragmentManager(), "eliminarCupon");
        });
        rvCuponesAplicados.setNestedScrollingEnabled(false);
        rvCuponesAplicados.setHasFixedSize(true);
        rvCuponesAplicados.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvCuponesAplicados.setAdapter(couponsAdapter);
    }

    /**
     * Called by the delete-coupon sheet. When the user backs out the row's delete button is simply
     * re-enabled; otherwise the Marketec or the regular delete request runs.
     */
    private void confirmarEliminarCupon(int pos, View btnEliminar, boolean isMarketecCoupon, boolean confirmarEliminarCupon) {
        if (!confirmarEliminarCupon) {
            btnEliminar.setEnabled(true);
        } else if (isMarketecCoupon) {
            // A Marketec coupon is removed through its own request and then the whole basket is
            // refetched by getBasketMarketec, since the reply here is a coupon list, not a basket.
            CouponExtension.deleteCouponMarketec(getApplicationContext(), null, coupons.get(pos), apiBasketsService, new OnGetResponseListener<CouponsResponse>() {
                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void onSuccess(CouponsResponse response) {
                    getBasketMarketec();
                    couponsAdapter.notifyItemChanged(pos);
                }

                @Override
                public void onError(String error) {
                    Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
                    btnEliminar.setEnabled(true);
                    dialog.dismiss();
                }
            });
        } else {
            // A regular coupon delete returns the new basket. productItems gets a new list before
            // initAdapterCarrito so the fresh adapter binds it, then successApi redraws items,
            // totals and coupons from the reply.
            CouponExtension.deleteCoupon(coupons.get(pos), apiBasketsService, new OnGetResponseListener<Basket>() {
                @Override
                public void onSuccess(Basket response) {
                    productItems = new ArrayList<>();
                    initAdapterCarrito();
                    successApi(response, false);
                    Toast.makeText(getApplicationContext(), "Cupón eliminado correctamente", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }

                @Override
                public void onError(String error) {
                    btnEliminar.setEnabled(true);
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Callback of the note bottom sheet: stores the note and refreshes the label through
     * setupNotas.
     */
    private void setNota(String nota) {
        Local.save("notas_orden", nota);
        setupNotas();
    }

    /**
     * Wires the note area, the substitute checkbox, the substitute info icon and error clearing on
     * the note field.
     */
    private void setupNotesClickListeners() {
        btnAgregarNota.setOnClickListener(v -> {
            AddNoteBottomSheetDialogFragment addNoteBottomSheetDialogFragment = AddNoteBottomSheetDialogFragment.newInstance(this, this::setNota);
            addNoteBottomSheetDialogFragment.show(getSupportFragmentManager(), "layout_notes_area_basket_bottom_sheet_dialog_fragment");
        });
        btnCancelarNota.setOnClickListener(v -> {
            areaNotas.setVisibility(View.GONE);
            Utils.hideKeyboard(this);
            textInputNotas.setError(null);
        });
        btnGuardarNota.setOnClickListener(v -> {
            // A note made only of spaces is rejected with a field error; an empty note passes and
            // is saved as empty, which setupNotas then treats as no note.
            if (editNotas.getText().toString().length() != 0) {
                // es diferente de vacio pero trae espacios se marca error
                if (editNotas.getText().toString().trim().length() == 0) {
                    textInputNotas.setError("No puedes dejar el campo vacío");
                    editNotas.requestFocus();
                    return;
                }
            }
            Local.save("notas_orden", editNotas.getText().toString());
            setupNotas();
            Utils.hideKeyboard(this);
        });
        // Applies or removes the substitute note on every item and sends all items in one request.
        // When both substitute modes are allowed, same brand different size is used; when neither
        // is, the tap is undone with a toast.
        checkboxSustitutos.setOnClickListener(v -> {
            boolean checked = checkboxSustitutos.isChecked();
            if (productItems == null) return;
            if (!checkoutConfigPreferences.isSameBrandDifferentSize() &&
                    !checkoutConfigPreferences.isDifferentBrandSameSize()) {
                Toast.makeText(this, "Por el momento no  puedes marcar los artículos como sustitutos", Toast.LENGTH_SHORT).show();
                checkboxSustitutos.setChecked(!checked);
                return;
            }
            boolean requestNotesIsSameBrandDifferentSize = checkoutConfigPreferences.isSameBrandDifferentSize();
            boolean requestNotesIsDifferentBrandSameSize = checkoutConfigPreferences.isDifferentBrandSameSize();
            ArrayList<AddItemToCartRequest> addItemToCartRequest = new ArrayList<>();
            for (ProductItem productItem : productItems) {
                // Each item starts from getComentarioWithoutSustitutoNota, so unchecking sends
                // that comment unchanged while checking passes it with the chosen mode text
                // through getComentarioToRequest.
                String descComentario = productItem.getComentarioWithoutSustitutoNota();
                if (checked) {
                    if (requestNotesIsSameBrandDifferentSize) {
                        descComentario = productItem.getComentarioToRequest(descComentario, "Misma marca, diferente tamaño");
                    } else if (requestNotesIsDifferentBrandSameSize) {
                        descComentario = productItem.getComentarioToRequest(descComentario, "Mismo tamaño, diferente marca");
                    }
                }
                productItem.setDescComentarioArticulo(descComentario);
                addItemToCartRequest.add(productItem.toAddItemToCart(this));
            }

            // On success the reply redraws list and totals; on error the checkbox is set back to
            // its previous state and the adapter redraws, so the items show their earlier comments
            // again.
            apiBasketsService.addNotesToBasket(addItemToCartRequest, new OnGetResponseListener<Basket>() {
                @Override
                public void onSuccess(Basket response) {
                    Utils.vibrateView(BasketActivity.this);
                    updateRecycler(response);
                    updateView(response);
                }

                @Override
                public void onError(String error) {
                    Popups.createInfoBottomToast(error, BasketActivity.this).show();
                    basketAdapter.notifyDataSetChanged();
                    checkboxSustitutos.setChecked(!checked);
                }
            });
        });
        // Replaces the shared dialog field with a new Dialog for the info popup, so later dismiss
        // calls on dialog act on this one.
        infoSustituto.setOnClickListener(new OnSingleClickListener(v -> {
            dialog = new Dialog(this);
            Popups.infoSustituto(dialog, v);

        }));
        // Only onTextChanged is used: any edit clears the error shown by the save button.
        editNotas.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textInputNotas.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Wires coupon apply, checkout, delivery type, save-as-list, back, empty cart, coupon dialogs
     * and the free-shipping controls.
     */
    private void initOnClickListeners() {
        // An empty code is ignored. CouponExtension.applyCoupon gets two listeners: the first
        // handles a Basket reply and the second a CouponsResponse reply; each clears the input and
        // rebuilds coupons only when its reply holds coupons.
        btnAplicarCupon.setOnClickListener(new OnSingleClickListener(view -> {
            String cuponAplicado = editCupon.getText().toString();
            if (cuponAplicado.isEmpty()) return;
            Utils.hideKeyboard(this);
            CouponExtension.applyCoupon(false, getApplicationContext(), cuponAplicado, apiBasketsService, new OnGetResponseListener<Basket>() {
                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void onSuccess(Basket response) {
                    if (getApplicationContext() != null) Utils.hideKeyboard(BasketActivity.this);
                    // A reply with no coupon items returns before the field is cleared, so the
                    // typed code stays in the box and no toast shows.
                    if (response.getCouponItems() == null || response.getCouponItems().isEmpty()) return;
                    if (coupons == null) coupons = new ArrayList<>();
                    coupons.clear();
                    for (Coupon coupon : response.getCouponItems()) {
                        // contains relies on Coupon.equals to skip repeats coming from the same
                        // reply.
                        if (!coupons.contains(coupon)) coupons.add(coupon);
                    }
                    editCupon.setText("");
                    editCupon.clearFocus();
                    Toast.makeText(getApplicationContext(), "Cupón agregado correctamente", Toast.LENGTH_SHORT).show();
                    initAdapterCarrito();
                    successApi(response, false);
                }

                @Override
                public void onError(String error) {
                    Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
                }
            }, new OnGetResponseListener<CouponsResponse>() {
                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void onSuccess(CouponsResponse response) {
                    if (getApplicationContext() != null) Utils.hideKeyboard(BasketActivity.this);
                    // Only enabled customer coupons are added, each marked as Marketec. This path
                    // rebuilds the adapter but does not call successApi, so totals stay as they
                    // were until the next basket load.
                    if (response.getData() == null || response.getData().isEmpty()) return;
                    if (coupons == null) coupons = new ArrayList<>();
                    coupons.clear();
                    for (CustomerCoupon customerCoupon : response.getData()) {
                        if (!customerCoupon.isHabilitado()) continue;
                        Coupon coupon = new Coupon(customerCoupon.getCouponId());
                        coupon.setMarketecCoupon(true);
                        if (!coupons.contains(coupon)) coupons.add(coupon);
                    }
                    editCupon.setText("");
                    editCupon.clearFocus();
                    Toast.makeText(getApplicationContext(), "Cupón agregado correctamente", Toast.LENGTH_SHORT).show();
                    initAdapterCarrito();
                }

                @Override
                public void onError(String error) {
                    Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
                }
            });
        }));
        btnVerProductos.setOnClickListener(v -> ConfigZenvenor.openMainActivity(this));

        // Shows the spinner and the stock-check dialog, then posts the rest to the main handler.
        // For a basket where isSetc is true the order limit is checked first; hitting the limit
        // shows an alert and stops, while a failed check still goes on to continuePurchase.
        cardContinuarCompra.setOnClickListener(new OnSingleClickListener(view -> {
            buttonLoader(true);
            dialogValidandoStock = new Dialog(this, R.style.NewDialog);
            Popups.loadingBasket(dialogValidandoStock);
            mHandlerBasket.post(new Runnable() {
                @Override
                public void run() {
                    if (customerBasket.isSetc()) {
                        apiOrderService.getOrderLimit(new OnGetResponseListener<OrderLimitResponse>() {
                            @Override
                            public void onSuccess(OrderLimitResponse response) {
                                if (response.isLimit()) {
                                    showOrderLimitAlert(response.getMessage());
                                    buttonLoader(false);
                                } else {
                                    continuePurchase();
                                }
                            }

                            @Override
                            public void onError(String error) {
                                buttonLoader(false);
                                continuePurchase();
                            }
                        });
                    } else {
                        continuePurchase();
                    }
                }
            });
        }));

        btnTipoEntrega.setOnClickListener(new OnSingleClickListener(v -> {
            openPostalCodeDialog();
        }));

        // Passes the current productItems to the create-list dialog flagged as coming from the
        // cart.
        btnGuardarComoLista.setOnClickListener(view -> {
            agregarComolista();
            DialogCrearListaExtension builderCrearLista = new DialogCrearListaExtension(this);
            builderCrearLista.setProductItems(productItems);
            builderCrearLista.setIsCart(true);
            builderCrearLista.showDialog();
        });

        // Marks viene_de_carrito when the cart is empty or was changed on this screen, and drops
        // updateProductsBasket so the flag is used once; onBackPressed does the same for the
        // system back key.
        buttonBack.setOnClickListener(view -> {
            cambio = Local.getBool("updateProductsBasket");
            if (productItems.isEmpty() || cambio) {
                Local.save("viene_de_carrito", true);
                Local.remove("updateProductsBasket");
            }
            finish();
        });

        // Does nothing when no basket is stored locally; otherwise vaciarCarrito asks for
        // confirmation before anything is removed.
        btnVaciarCarrito.setOnClickListener(new OnSingleClickListener(v -> {
            if (Basket.load() == null) return;
            vaciarCarrito();
            borrarCarrito();
        }));

        // Builds the customer promos dialog over the current items and coupons; a refresh result
        // reruns onResume, which reloads the basket. customerBasket must already be set because
        // its store format is read here.
        txtVerMisCupones.setOnClickListener(new OnSingleClickListener(v -> {
            Dialog dialog = new Dialog(this);
            DialogCustomerPromosExtension dialogCustomerPromosExtension = new DialogCustomerPromosExtension(productItems, checkoutConfigPreferences, this, apiBasketsService, coupons,
                    dialog, customerBasket.getTempStoreFormat(), this, refresh -> {
                if (refresh) onResume();
            });
            Popups.loading(dialog, "Cargando cupones...");
            agregarCupon();
        }));

        // Same flow as txtVerMisCupones, reached from a second control.
        misCupones.setOnClickListener(new OnSingleClickListener(v -> {
            Dialog dialog = new Dialog(this);
            DialogCustomerPromosExtension dialogCustomerPromosExtension = new DialogCustomerPromosExtension(productItems, checkoutConfigPreferences, this, apiBasketsService, coupons, dialog,
                    customerBasket.getTempStoreFormat(), this, refresh -> {
                if (refresh) onResume();
            });
            Popups.loading(dialog, "Cargando cupones...");
            agregarCupon();
        }));

        // Shows the free-shipping info for the user config of the stored customer, read from the
        // last rendered basket.
        infoEnvioGratis.setOnClickListener(new OnSingleClickListener(v -> {
            Customer customer = Customer.load();
            Utils.showInfoEnvioGratis(v, customerBasket.getUserConfig(customer));
        }));

        // Opens the free-shipping link from that same user config in a web view.
        linearEnvioGratis.setOnClickListener(new OnSingleClickListener(v -> {
            Customer customer = Customer.load();

            Utils.openWebView(customerBasket.getUserConfig(customer).getC_FreeShippingLink(), BasketActivity.this);
        }));

    }

    /**
     * True shows the progress bar and hides and blanks the pay button; false also closes the
     * stock-check dialog when one exists and restores the Iniciar pago label. onStop calls it with
     * false so the button is usable on return.
     */
    private void buttonLoader(boolean state) {
        if (state == false && dialogValidandoStock != null) dialogValidandoStock.dismiss();
        progressBarBasket.setVisibility(state ? View.VISIBLE : View.GONE);
        btnContinuarCompra.setVisibility(state ? View.GONE : View.VISIBLE);
        btnContinuarCompra.setText(state ? "" : "Iniciar pago");
    }

    /**
     * Shows the limit message from the server in a cancelable bottom sheet.
     */
    private void showOrderLimitAlert(String message) {
        OrderLimitBottomSheetDialogFragment orderLimitBottomSheetDialogFragment = new OrderLimitBottomSheetDialogFragment(this, message);
        orderLimitBottomSheetDialogFragment.setCancelable(true);
        orderLimitBottomSheetDialogFragment.show(getSupportFragmentManager(), "layout_order_limit_bottom_sheet_dialog_fragment");
    }

    /**
     * Gates before the stock check: a guest with no first name gets the login popup, and a
     * registered customer with no preferred postal code gets the postal-code sheet; each stops the
     * spinner and returns. Only a customer past both gates reaches tryValidateStock.
     */
    private void continuePurchase() {
        Trace myTrace = FirebasePerformance.getInstance().newTrace("start_checkout");
        myTrace.start();
        iniciarCheckout();
        Customer customer = Customer.load();
        if (customer.isGuest() && customer.getFirstName() == null) {
            openPopupLoginInvitado(customer);
            buttonLoader(false);
            return;
        }

        // Validación postal code
        if (!customer.isGuest() && customer.getPreferredPostalCode() == null) {
            openPostalCodeDialog();
            buttonLoader(false);
            return;
        }

        tryValidateStock();
        myTrace.stop();
    }

    /**
     * LOGIN has no break, so after formGuestCheckout(true) it also runs the REGISTER block, which
     * saves the guest basket, sets transfer_basket_sf and opens the login or register screen.
     * GUEST fills guest data and opens the guest popup.
     */
    private void openPopupLoginInvitado(Customer customer) {

        PopupLoginInvitado dialog = new PopupLoginInvitado(this, typePopup -> {
            switch (typePopup) {
                case LOGIN:
                    formGuestCheckout(true);
                case REGISTER: {
                    customer.saveGuestBasket();
                    Local.save("transfer_basket_sf", true);
                    Intent intent = new Intent(this, LoginOrRegisterActivityJ.class);
                    intent.putExtra("ComesFromCart", true);
                    startActivity(intent);
                }
                break;
                case GUEST:
                    formGuestCheckout(false);
                    openPopupUsuarioInvitado();
                    break;
            }
        });

        dialog.show();

    }

    /**
     * When the guest popup completes, continueGuest runs and the pay card is clicked again, so the
     * whole continue-purchase flow restarts with the guest data now set.
     */
    private void openPopupUsuarioInvitado() {
        PopupUsuarioInvitado dialog = new PopupUsuarioInvitado(this, () -> {
            continueGuest();
            cardContinuarCompra.performClick();
        });
        dialog.show();
    }

    /**
     * Does nothing if a postal-code sheet instance already exists. Any exception while building or
     * showing the sheet is swallowed, leaving the screen unchanged.
     */
    private void openPostalCodeDialog() {
        Utils.vibrateView(this);
        try {
            if (PostalCodeSelectionBottomSheetDialogFragment.getInstance() != null) return;
            postalCodeSelectionBSF = PostalCodeSelectionBottomSheetDialogFragment.newInstance(this, (store, postalCode) -> {
                // A null store means no selection; the shared loading dialog is shown only when a
                // store was chosen.
                if (store == null) return;
                Popups.loading(dialog, "");
                Local.save("tipo_entrega_seleccionado", true);
                Customer customer = Customer.load();
                // Picking the store and postal code already in use, for example store A with the
                // same code, only refreshes the delivery label. Any other pick updates the
                // customer and reloads through updateTipoEntrega.
                boolean isSameStoreSelected = customer.getTempStoreIdNoEspOrStoreId().equals(store.getId()) && (customer.getTempPostalCodeNoEspOrPostalCode() != null && customer.getTempPostalCodeNoEspOrPostalCode().equals(postalCode));
                if (isSameStoreSelected) {
                    fillDataTipoEntrega(true);
                    dialog.dismiss();
                    return;
                }
                customer.setIdTienda(store.getId());
                customer.setPostalCode(postalCode);
                updateTipoEntrega(customer);
            });
            postalCodeSelectionBSF.setCancelable(true);
            postalCodeSelectionBSF.show(getSupportFragmentManager(), "postalCodeSelectionBSF");
            // Choosing to manage addresses sets navigateToAddresses and closes the cart.
            postalCodeSelectionBSF.setOnNavigateToListener(() -> {
                Local.save("navigateToAddresses", true);
                finish();
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds the item listener and a new BasketAdapter over productItems. getBasket calls it on
     * every load, so each resume gets a fresh adapter; onUpdateItemListener is set here and must
     * exist before any quantity change or delete runs.
     */
    private void initAdapterCarrito() {
        onUpdateItemListener = new OnUpdateItemListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onDeleteItem(ProductItem productItem) {
                removeFromCartView(productItem);
                Dialog dialogLoading = new Dialog(BasketActivity.this);
                Popups.loading(dialogLoading, "Eliminando artículo...");
                apiBasketsServiceItem.deleteItemFromBasketOriginal(productItem.getItemId(), new OnGetResponseListener<Basket>() {
                    @Override
                    public void onSuccess(Basket response) {
                        dialogLoading.dismiss();
                        Utils.vibrateView(BasketActivity.this);
                        Popups.createNormalTopToast("Artículo eliminado de tu carrito", BasketActivity.this).show();
                        deleteFromCart(productItem);
                        AppsFlyerService.registerRemoveFromCarrt(BasketActivity.this.getApplicationContext(), productItem);
                        if (adapterEinstein != null)
                            adapterEinstein.notifyDataSetChanged();
                        if (response.isEmpty()) {
                            deleteCheckout();
                            basketIsEmpty();
                            Local.save("basket_item_update", String.valueOf(0));
                            Local.save("updateProductsBasket", true);
                        } else {

                            updateRecycler(response);
                            updateView(response);
                            Log.e("Basket save", String.valueOf(response.getItemsCount()));
                            Local.save("basket_item_update", String.valueOf(response.getItemsCount()));
                            Local.save("updateProductsBasket", true);
                        }
                        if (adapterEinstein != null)
                            adapterEinstein.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String error) {
                        dialogLoading.dismiss();
                        Popups.createInfoBottomToast(error, BasketActivity.this).show();
                        basketAdapter.notifyDataSetChanged();
                    }
                });
            }

            // Sends every pending change in productItemsCarro as one request. On success the
            // basket redraws, a toast follows 2.5 s later, savings are recalculated and the
            // pending list is emptied.
            @Override
            public void onUpdateItem(ArrayList<ProductItem> productItems) {
                ArrayList<AddItemToCartRequest> addItemToCartRequest = new ArrayList<>();
                for (ProductItem productItem : productItems) {
                    addItemToCartRequest.add(productItem.toAddItemToCart(BasketActivity.this));
                }
                apiBasketsServiceItem.updateItemFromBasketOriginal(addItemToCartRequest, new OnGetResponseListener<Basket>() {
                    @Override
                    public void onSuccess(Basket response) {
                        updateCantidadCarrito(productItemsCarro, "");
                        Utils.vibrateView(BasketActivity.this);
                        updateRecycler(response);
                        updateView(response);
                        new Handler().postDelayed(() -> {
                            Popups.createTopToastActualizada("Cantidad actualizada", getApplicationContext()).show();
                        }, 2500);
                        calculateSavings();
                        Local.save("updateProductsBasket", true);
                        if (adapterEinstein != null)
                            adapterEinstein.notifyDataSetChanged();
                        productItemsCarro.clear();
                    }

                    @Override
                    public void onError(String error) {
                        // An empty error text shows nothing, and CanceladoPeticion returns before
                        // the pending list is cleared, so those pending items stay and are sent
                        // again with the next batch.
                        if (!error.isEmpty()) {
                            if(error.equals("CanceladoPeticion")) return;
                            Popups.createInfoBottomToast(error, BasketActivity.this).show();
                            basketAdapter.notifyDataSetChanged();
                        }
                        productItemsCarro.clear();
                    }
                });
            }

            // Cancels whatever request apiBasketsServiceItem has in flight; stopAddViewTimer calls
            // it before each new tap is queued.
            @Override
            public void onCancelRequest(ProductItem productItem) {
                apiBasketsServiceItem.cancelRequest();
            }
        };
        // The adapter shares productItems and checkoutConfigPreferences with this screen, so
        // filling either in place is seen by the adapter on its next redraw.
        basketAdapter = new BasketAdapter(this, checkoutConfigPreferences, productItems, this, onUpdateItemListener);
        basketAdapter.setOnAddToListListener(productItem -> {
            DialogGuardarListaExtension dialogGuardarLista = new DialogGuardarListaExtension(this, productItem.toArticulo(this));
            dialogGuardarLista.addProductItemToList(productItem);
        });
        basketAdapter.setOnAddNoteToItemListener(this::addNoteRequest);
        // Plus and minus read the item at the tapped position, hand it to the quantity helpers and
        // log an analytics event; the logged quantity is the item's value before the server
        // update.
        basketAdapter.setOnItemClickListener(new OnItemClick() {
            @Override
            public void onSuma(int pos, EditText editCantidad, ImageView btnEliminar) {
                Utils.vibrateView(BasketActivity.this);
                final ProductItem productItem = productItems.get(pos);
                sumProductItemQuantity(productItem, editCantidad, btnEliminar);
                Utils.hideKeyboard(BasketActivity.this);

                Map<String, Object> properties = new HashMap<String, Object>();
                properties.put("Categoría:", productItem.getCategoryName());
                properties.put("Item:", productItem.getName());
                properties.put("Precio:", productItem.getPrice());
                properties.put("Descuento:", productItem.getPrecioConDescArticulo());
                properties.put("Posicion:", pos);
                properties.put("Cantidad:", productItem.getCantidad());
                UXCam.logEvent("Añadir producto al carrito", properties);

                editCantidad.setCursorVisible(false);
                editCantidad.clearFocus();
            }

            @Override
            public void onResta(int pos, EditText editCantidad, ImageView btnEliminar) {
                Utils.vibrateView(BasketActivity.this);
                final ProductItem productItem = productItems.get(pos);
                substractProductItemQuantity(productItem, editCantidad, btnEliminar);
                Utils.hideKeyboard(BasketActivity.this);
                editCantidad.setCursorVisible(false);
                editCantidad.clearFocus();

                Map<String, Object> properties = new HashMap<String, Object>();
                properties.put("Categoría:", productItem.getCategoryName());
                properties.put("Item:", productItem.getName());
                properties.put("Precio:", productItem.getPrice());
                properties.put("Descuento:", productItem.getPrecioConDescArticulo());
                properties.put("Posicion:", pos);
                properties.put("Cantidad:", productItem.getCantidad());
                UXCam.logEvent("Eliminar producto al carrito", properties);
            }

            // A unit change re-queues the item unchanged for the next batch send.
            @Override
            public void onUnitChange(int position) {
                unitChange(productItems.get(position));
            }
        });

        // Stores the item and opens product detail; a RESULT_OK from there closes the cart.
        basketAdapter.setOnShowProductDetailViewListener(productItem -> {
            productItem.save(this);
            Intent intent = new Intent(this, ProductDetailActivity.class);
            resultLauncherProductDetail.launch(intent);
        });
        basketAdapter.setOnCalculateSavingsListener(this);
        basketAdapter.setOnValidateCustomerPointsListener(this);
        basketAdapter.setOnValidateProductTotalAfterExchangePoints(this);
        recyclerBasket.setNestedScrollingEnabled(false);
        recyclerBasket.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerBasket.setAdapter(basketAdapter);
    }

    /**
     * Sends one item, carrying its new note, through the same update call used for quantities and
     * redraws from the reply; on error the adapter redraws from the current list.
     */
    protected void addNoteRequest(ProductItem productItem) {
        ArrayList<AddItemToCartRequest> addItemToCartRequest = new ArrayList<>();
        addItemToCartRequest.add(productItem.toAddItemToCart(this));
        apiBasketsService.updateItemFromBasketOriginal(addItemToCartRequest, new OnGetResponseListener<Basket>() {
            @Override
            public void onSuccess(Basket response) {
                Utils.vibrateView(BasketActivity.this);
                updateRecycler(response);
                updateView(response);
            }

            @Override
            public void onError(String error) {
                Popups.createInfoBottomToast(error, BasketActivity.this).show();
                basketAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The checkbox ends checked only when every item is a substitute; an empty list leaves it
     * checked. With items where isSustituto is true, true, false it ends unchecked.
     */
    protected void setupCheckedSustitutos() {
        boolean checkSustitutos = true;
        for (ProductItem productItem : productItems) {
            if (productItem.isSustituto() || productItem.isSustituto()) continue;
            checkSustitutos = false;
        }
        checkboxSustitutos.setChecked(checkSustitutos);
    }

    // Validación stock
    private void tryValidateStock() {
        validateStock();
    }

    /**
     * Saves the default delivery type into checkout data first, then checks stock for the basket
     * items at the customer's store and postal code. An out-of-stock reply shows a notice and
     * redraws so unavailable rows show; any other reply moves on to checkout.
     */
    private void validateStock() {
        CheckoutData checkoutData = setDeliveryCheckOutData(CheckoutData.loadCheckout());
        Customer customer = Customer.load();
        SplitShipmentRequest splitShipmentRequest = new SplitShipmentRequest(customer.getIdTienda(), customer.getPostalCode(), customer.isDefaultDeliveryStore(), customerBasket.getProductItems());
        apiCheckoutService.validateStock(splitShipmentRequest, customer.getCustomerId(), new OnGetResponseListener<Basket>() {
            @Override
            public void onSuccess(Basket response) {
                if (response.isOutOfStock()) {
                    showIsOutOfStockMessage();
                    updateRecycler(response);
                    buttonLoader(false);
                    return;
                }
                Basket basket = Basket.load();
                // Boolean.FALSE.equals treats a null getHasError as not false, so the stored
                // beginVenta data and Marketec savings are carried over only when the stored
                // response explicitly reports no error.
                if (basket.getBeginVentaResponse() != null && Boolean.FALSE.equals(basket.getBeginVentaResponse().getHasError())) {
                    response.setBeginVentaResponse(basket.getBeginVentaResponse());
                    response.setSavingsMarketec(basket.getSavingsMarketec());
                }
                response.save();
                beginCheckoutEvent(response);
                AppsFlyerService.registerStartCheckout(getApplicationContext(), response);
                continuarACheckout(response);
            }

            @Override
            public void onError(String error) {
                buttonLoader(false);
                Popups.createInfoBottomToast("No se pudo validar la disponibilidad de productos", BasketActivity.this).show();
            }
        });
    }

    private void showIsOutOfStockMessage() {
        showCustomAlertDialog("Atención", "Algunos de tus productos no cuentan con inventario. Estos los podrás identificar con la leyenda de no disponible . Favor de eliminarlos, para continuar con tu compra.", true);
    }

    /**
     * Alert with only an Aceptar button, since the cancel label is empty; both callbacks do
     * nothing.
     */
    private void showCustomAlertDialog(String title, String message, boolean centerText) {
        CustomAlertDialog mCustomAlertDialog = new CustomAlertDialog(BasketActivity.this);
        mCustomAlertDialog.setTitle(title);
        mCustomAlertDialog.setMessage(message);
        mCustomAlertDialog.setTextOkButton("Aceptar");
        mCustomAlertDialog.setTextCancelButton("");
        mCustomAlertDialog.setCancelable(true);
        mCustomAlertDialog.setListener(new CustomAlertDialog.IAlertDialog() {
            @Override
            public void onOk() {

            }

            @Override
            public void onCancel() {

            }
        });
        mCustomAlertDialog.show();
        if (centerText) {
            mCustomAlertDialog.centerMessage();
        }
    }

    /**
     * Saves the substitutes snapshot with the basket's original savings before asking for the
     * shipment split.
     */
    private void continuarACheckout(Basket basket) {
        saveBasketSustitutos(basket);
        splitShipment();
    }

    /**
     * Splits the basket into shipments for the customer's store and postal code. Customers whose
     * auth type is not guest may be sent to phone confirmation first; otherwise
     * CheckoutViewActivity opens with the split reply as JSON.
     */
    private void splitShipment() {
        Customer customer = Customer.load();
        boolean isDefaultDeliveryStore = customer.isDefaultDeliveryStore();
        String idTienda = customer.getIdTienda();
        String preferredPostalCode = customer.getPostalCode();
        SplitShipmentRequest splitRequest = new SplitShipmentRequest(idTienda, preferredPostalCode, isDefaultDeliveryStore, customerBasket.getProductItems());
        apiCheckoutService.splitShipment(splitRequest, customer.getCustomerId(), new OnGetResponseListener<SplitShipmentResponse>() {
            @Override
            public void onSuccess(SplitShipmentResponse splitShipmentResponse) {
                CheckoutConfigPreferences configPreferencesUser = customerBasket.getConfigPreferencesUser();
                Customer customer = Customer.load();
                if (!customer.getAuthType().equals("guest")) {
                    // The SMS gate applies when cart SMS is enabled and the customer is not
                    // verified. With no stored verification date the customer is sent to phone
                    // confirmation; with one, both values are yyyyMMdd integers, so the numeric
                    // comparison follows calendar order and only a date after the stored one sends
                    // them there.
                    if (configPreferencesUser.iscEnableCartSMS() && !customer.isC_smsVerified()) {
                        String dateForActivation = Local.get("Fecha_Intentos_Verificacion");
                        if (dateForActivation.isEmpty() || dateForActivation == null) {
                            Intent intent = new Intent(getApplicationContext(), ConfirmarTelefonoActivity.class);
                            intent.putExtra("previousView", "Checkout");
                            intent.putExtra("timeExpiredCode", configPreferencesUser.getcTimeExpiredCode());
                            // The dateForActivation extra carries iscAccountValidationByMail(), a
                            // boolean, not the stored date.
                            intent.putExtra("dateForActivation", configPreferencesUser.iscAccountValidationByMail());
                            intent.putExtra("splitshipmentPrecargado", new Gson().toJson(splitShipmentResponse));
                            startActivity(intent);
                            buttonLoader(false);
                            return;
                        } else {
                            int dateExpired = Integer.parseInt(dateForActivation);
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
                            Date date = Calendar.getInstance().getTime();
                            int dateNow = Integer.parseInt(dateFormat.format(date));
                            if (dateNow > dateExpired) {
                                Intent intent = new Intent(getApplicationContext(), ConfirmarTelefonoActivity.class);
                                intent.putExtra("previousView", "Checkout");

                                intent.putExtra("timeExpiredCode", configPreferencesUser.getcTimeExpiredCode());
                                intent.putExtra("dateForActivation", configPreferencesUser.iscAccountValidationByMail());
                                intent.putExtra("splitshipmentPrecargado", new Gson().toJson(splitShipmentResponse));
                                startActivity(intent);
                                buttonLoader(false);
                                return;
                            }
                        }
                    }
                }
                Local.save("continuarADetalleOrden", false);
                Intent intent = new Intent(getApplicationContext(), CheckoutViewActivity.class);
                intent.putExtra("splitshipmentPrecargado", new Gson().toJson(splitShipmentResponse));
                // Launched through resultLauncher so a RESULT_OK from checkout reopens the
                // postal-code sheet here.
                resultLauncher.launch(intent);

            }

            @Override
            public void onError(String error) {
                buttonLoader(false);
                Toast.makeText(getApplicationContext(), error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Marks that the user is on the cart, resets checkout data when another screen asked for it,
     * clears transfer_basket_sf and reloads the basket. A leftover order-limit sheet is dismissed,
     * and any error from that is ignored.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Local.save("isFromBasket", true);
        if (Local.getBool("navigateToSearch")) return;
        Local.save("disableCounterCheckout", false);
        if (Local.getBool("reset_checkout_data_counter")) {
            Local.save("reset_checkout_data_counter", false);
            CheckoutData.deleteCheckout();
        }
        if (adapterEinstein != null)
            adapterEinstein.notifyDataSetChanged();
        Local.save("transfer_basket_sf", false);
        getBasket(false);
        if (OrderLimitBottomSheetDialogFragment.getInstance() != null) {
            try {
                OrderLimitBottomSheetDialogFragment.getInstance().dismiss();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * A one-shot flag set elsewhere resumes the purchase after login: it is cleared and the pay
     * card is clicked once the basket has loaded.
     */
    private void continuarCompraDespuesDeLoguearse() {
        if (!Local.getBool("show_checkout_sf")) return;
        Local.save("show_checkout_sf", false);
        cardContinuarCompra.performClick();
    }

    /**
     * Offline, the screen shows the empty state with a toast and drops the pending resume-checkout
     * flag. Online, the adapter is rebuilt before the fetch so its reply lands in a fresh adapter.
     */
    private void getBasket(boolean update) {
        if (!Utils.isNetworkConnected(this)) {
            Local.save("show_checkout_sf", false);
            dialog.dismiss();
            basketIsEmpty();
            Popups.createInfoBottomToast("No tienes conexión a internet", this).show();
            return;
        }
        initAdapterCarrito();
        getBasketRequest(update);
    }

    /**
     * Set by initAdapterCarrito and used by deleteArticulo, the debounce runnable and
     * stopAddViewTimer.
     */
    private OnUpdateItemListener onUpdateItemListener;
    private ActivityResultLauncher<Intent> resultLauncherProductDetail;

    /**
     * Link between adapter rows and server calls: delete one item, send a batch of quantity
     * changes, or cancel the request in flight.
     */
    public interface OnUpdateItemListener {
        void onDeleteItem(ProductItem productItem);

        void onUpdateItem(ArrayList<ProductItem> productItems);

        void onCancelRequest(ProductItem productItem);
    }

    /**
     * Main-thread handler used to post the continue-purchase steps.
     */
    private Handler mHandlerBasket = new Handler();

    /**
     * Uses the preloaded basket once when present. On a failed fetch it retries a single time
     * through getBasket, which also rebuilds the adapter, before errorApi shows the empty state.
     * stop() runs as soon as the asynchronous call is issued, not when the reply arrives.
     */
    public void getBasketRequest(boolean update) {
        Trace myTrace = FirebasePerformance.getInstance().newTrace("get_basket");
        myTrace.start();
        if (customerBasketPrecargado != null) {
            customerBasket = customerBasketPrecargado;
            customerBasketPrecargado = null;
            doSuccessGetBasket(customerBasket, update);
            myTrace.stop();
            return;
        }
        apiBasketsService.getBasket(new OnGetResponseListener<Basket>() {
            @Override
            public void onSuccess(Basket basketDTO) {
                doSuccessGetBasket(basketDTO, update);
            }

            @Override
            public void onError(String error) {
                if(hacerDobleIntento) {
                    hacerDobleIntento = false;
                    getBasket(update);
                    return;
                }
                errorApi(error);
            }
        });
        myTrace.stop();
    }

    /**
     * An empty basket reports any removed items and shows the empty state. Otherwise it builds the
     * carousel on the first load, refreshes the delivery label, takes the store from the basket,
     * draws everything, resumes a pending checkout and recalculates points.
     */
    private void doSuccessGetBasket(Basket basketDTO, boolean update) {
        dialog.dismiss();
        if (basketDTO.isEmpty()) {
            checkProductsDeletedAlways(basketDTO);
            basketIsEmpty();
            return;
        }
        if (showEinstein) {
            setupRecyclerViewEinstein();
            showEinstein = false;
        }
        fillDataTipoEntrega(true);
        updateCustomerPreferredStoreId(basketDTO);
        successApi(basketDTO, update);
        continuarCompraDespuesDeLoguearse();
        calculateSavings();
    }

    /**
     * Refetches the basket after a Marketec coupon delete and redraws with a fresh adapter; the
     * shared dialog is dismissed whether the fetch works or not.
     */
    public void getBasketMarketec() {
        Trace myTrace = FirebasePerformance.getInstance().newTrace("get_basket");
        myTrace.start();
        apiBasketsService.getBasket(new OnGetResponseListener<Basket>() {
            @Override
            public void onSuccess(Basket basketDTO) {
                initAdapterCarrito();
                successApi(basketDTO, false);
                dialog.dismiss();
            }

            @Override
            public void onError(String error) {
                dialog.dismiss();
            }
        });
        myTrace.stop();
    }

    /**
     * update is true only on the reload after a delivery change, so checkProductsDeleted may show
     * the postal-code toast; other loads use checkProductsDeletedAlways, which stays silent when
     * nothing was removed.
     */
    private void successApi(Basket basketDTO, boolean update) {
        dialog.dismiss();
        if (update) checkProductsDeleted(basketDTO);
        else checkProductsDeletedAlways(basketDTO);
        if (basketDTO.isEmpty()) {
            basketIsEmpty();
            return;
        }
        updateRecycler(basketDTO);
        updateView(basketDTO);
        setupRecyclerViewCoupons();
        setupEarnedPointsAndMoney(basketDTO);
    }

    /**
     * Guests never see the points area. For logged-in customers each area shows only when its
     * value is above zero; the money area is left as it was when the customer is not logged in.
     */
    protected void setupEarnedPointsAndMoney(Basket basketDTO) {
        if (!Customer.isLoggedIn()) {
            areaPuntosGenerados.setVisibility(View.GONE);
            return;
        }
        if (basketDTO.getEarnedPoints() > 0) {
            areaPuntosGenerados.setVisibility(View.VISIBLE);
            tvPuntosGenerados.setText(basketDTO.getEarnedPoints() + "");
        } else {
            areaPuntosGenerados.setVisibility(View.GONE);
        }
        if (basketDTO.getEarnedMoney() > 0) {
            areaDineroGenerado.setVisibility(View.VISIBLE);
            tvDineroGenerado.setText(basketDTO.getEarnedMoney() + "");
        } else {
            areaDineroGenerado.setVisibility(View.GONE);
        }
    }

    /**
     * The basket's preferred store and postal code win over the local customer's. The customer is
     * updated only when they already have a preferred postal code and either value differs;
     * headerSelectedAddress is then cleared so the label shows the postal code until an address
     * matches again.
     */
    private void updateCustomerPreferredStoreId(Basket basketDTO) {
        Customer customer = Customer.load();
        if (customer.getPreferredPostalCode() == null) return;
        if (!customer.getTempStoreIdNoEspOrStoreId().equals(basketDTO.getC_preferredStoreId()) ||
                !customer.getTempPostalCodeNoEspOrPostalCode().equals(basketDTO.getC_preferredPostalCode())) {
            customer.setIdTienda(basketDTO.getC_preferredStoreId());
            customer.setPostalCode(basketDTO.getC_preferredPostalCode());
            customer.save();
            Local.save("headerSelectedAddress", false);
            fillDataTipoEntrega(true);
        }
    }

    /**
     * A failed fetch drops the pending resume-checkout flag, shows the empty state and displays
     * the error text.
     */
    private void errorApi(String error) {
        Local.save("show_checkout_sf", false);
        dialog.dismiss();
        basketIsEmpty();
        Popups.createInfoBottomToast(error, this).show();
    }

    /**
     * With no removed items a postal-code toast is shown; otherwise the removed items are listed.
     * The list is then nulled and the basket saved so the popup does not repeat on the next load.
     */
    protected void checkProductsDeleted(Basket basketDTO) {
        if (!basketDTO.hasProductDeleted()) {
            Utils.vibrateView(this);
            com.zenvenor.appsorianasf.core.utils.Popups.createNormalTopToast("Código postal actualizado", this).show();
            return;
        }
        mostrarNoDisponibles(basketDTO.getProductDeleted(), true);
        basketDTO.setProductDeleted(null);
        basketDTO.save();
    }

    /**
     * Same as checkProductsDeleted but silent when nothing was removed; used for ordinary loads.
     */
    protected void checkProductsDeletedAlways(Basket basketDTO) {
        if (!basketDTO.hasProductDeleted()) return;
        mostrarNoDisponibles(basketDTO.getProductDeleted(), false);
        basketDTO.setProductDeleted(null);
        basketDTO.save();
    }

    /**
     * Stores the basket as customerBasket and fills totals, coupons and the free-shipping bar. A
     * negative product total is drawn as 0, so -12.5 shows as zero while discounts still show
     * their own values.
     */
    protected void updateView(Basket basket) {
        customerBasket = basket;
        areaCarrito.setVisibility(View.VISIBLE);
        nestedScrollview.setVisibility(View.VISIBLE);
        btnContinuarCompra.setVisibility(View.VISIBLE);
        layoutInfoTotales.setVisibility(View.VISIBLE);
        emptyBasket.setVisibility(View.GONE);
        bottomBasketOption.setVisibility(View.VISIBLE);
        final NumberFormat format = Utils.getCurrencyInstance();

        txtArticulos.setText(String.format("%d", basket.getItemsCount()));
        txtSubtotal2.setText(format.format(basket.getProductSubTotal()));
        txtEnvio.setText("Por calcular");
        double total = basket.getProductTotal();
        total = total > 0 ? total : 0;

        txtTotalAPagar.setText(format.format(total));
        txtTotalBottom.setText(format.format(total));
        boolean hasDiscount = basket.getSavings() > 0;
        txtMiAhorro.setVisibility(hasDiscount ? View.VISIBLE : View.GONE);
        txtMiAhorroMarketec.setVisibility(basket.getSavingsMarketec() > 0 ? View.VISIBLE : View.GONE);
        txtDescuento.setVisibility(hasDiscount ? View.VISIBLE : View.GONE);
        txtDescuento.setText("-" + format.format(basket.getSavings()));
        txtDescuentoMarketec.setVisibility(basket.getSavingsMarketec() > 0 ? View.VISIBLE : View.GONE);
        txtDescuentoMarketec.setText("-" + format.format(basket.getSavingsMarketec()));

        // Called for its side effect: it saves the customer's default delivery type, and the
        // returned object later receives the coupon list.
        CheckoutData checkoutData = setDeliveryCheckOutData(CheckoutData.loadCheckout());
        if (basket.getBeginVentaResponse() != null && basket.getBeginVentaResponse().getDescuentos() != null) {
            couponsMarketec.clear();
            for (Descuento marketecDiscount : Objects.requireNonNull(basket.getBeginVentaResponse().getDescuentos())) {
                // Only discounts whose coupon state is Aplicado become coupons. The description
                // comes from DescuentoTotal, but the first PLU offer, when present, replaces it.
                if (marketecDiscount.getEstadoCupon() != null && marketecDiscount.getEstadoCupon().getEstado().equals("Aplicado")) {
                    Coupon coupon = new Coupon(marketecDiscount.getEstadoCupon().getCodigo());
                    coupon.setMarketecCoupon(true);
                    if (marketecDiscount != null && marketecDiscount.getDescuentoTotal() != null && marketecDiscount.getDescuentoTotal().getDescripcionOferta() != null)
                        coupon.setDescription(marketecDiscount.getDescuentoTotal().getDescripcionOferta());
                    if (marketecDiscount != null && marketecDiscount.getPlu() != null && !marketecDiscount.getPlu().isEmpty())
                        coupon.setDescription(marketecDiscount.getPlu().get(0).getDescripcionOferta());
                    couponsMarketec.add(coupon);
                }
            }
        }

        // Coupons become the basket's own items followed by the Marketec ones, and the combined
        // list is saved in checkout data for the checkout screens.
        if (coupons != null) {
            coupons.clear();
            coupons.addAll(basket.getCouponItems());
            if (couponsMarketec != null && !couponsMarketec.isEmpty()) coupons.addAll(couponsMarketec);
            setupRecyclerViewCoupons();
            checkoutData.setCoupons(coupons);
            checkoutData.saveCheckout();
        }

        Customer customer = Customer.load();
        // The first postal code seen is kept under postalCodeInicio; deleteCheckout removes it so
        // a later cart starts over.
        if (Local.get("postalCodeInicio").isEmpty())
            Local.save("postalCodeInicio", customer.getPostalCode());

        // The free-shipping bar is hidden for digital baskets, for store pickup and when the user
        // config disables it.
        if (basket != null && basket.getBasketType() != Basket.BasketType.DIGITAL) {
            if (customer.isDefaultDeliveryStore()) {
                envioGratis.setVisibility(View.GONE);
            } else {
                CheckoutConfigPreferences config = basket.getUserConfig(customer);
                if (config != null && config.isC_enableProgressBarFreeShipping()) {
                    double precioEnvioGratis = config.getC_targetFreeShipping();
                    txtPrecioEnvio.setText("$" + ((int) precioEnvioGratis));
                    // Percentage of the target reached: a total of 350 against a target of 500
                    // gives 70, and any total at or above the target gives 100. The target label
                    // is cut to an int, so 499.9 shows as $499.
                    int progresoPorcentaje = total < precioEnvioGratis ? (int) (total * 100 / precioEnvioGratis) : 100;
                    progressEnvioGratis.setProgress(progresoPorcentaje);
                    if (config.getC_WithOutFreeShipping() != null && !config.getC_WithOutFreeShipping().isEmpty())
                        outFreeShipping.setText(config.getC_WithOutFreeShipping());
                    // The missing amount is target minus total, so 500 minus 350 shows Agrega
                    // $150.00 in the locale currency format.
                    String textoEnvioGratis = "<u><font color=#d52b1e>Agrega " + format.format((precioEnvioGratis - total)) + " y obtén envío gratis</font> ";
                    txtEnvioGratis.setText(Html.fromHtml(textoEnvioGratis));
                    // Reaching the target turns the target label green, hides the progress row and
                    // shows the reached message.
                    boolean completado = basket.getProductTotal() >= precioEnvioGratis;
                    txtPrecioEnvio.setTextColor(getApplicationContext().getResources().getColor(completado ? R.color.green : R.color.darkGrey));
                    linearEnvio.setVisibility(completado ? View.GONE : View.VISIBLE);
                    if (config.getC_WithFreeShipping() != null && !config.getC_WithFreeShipping().isEmpty())
                        withFreeshipping.setText(config.getC_WithFreeShipping());
                    conseguisteEnvioGratis.setVisibility(completado ? View.VISIBLE : View.GONE);
                    envioGratis.setVisibility(View.VISIBLE);
                } else {
                    envioGratis.setVisibility(View.GONE);
                }
            }
        } else {
            envioGratis.setVisibility(View.GONE);
        }
    }

    /**
     * Creates empty checkout data when none is stored, then sets and saves the customer's default
     * delivery type.
     */
    private CheckoutData setDeliveryCheckOutData(CheckoutData checkoutData) {
        if (checkoutData == null) checkoutData = new CheckoutData(new ArrayList<>());
        checkoutData.setDefaultTipoEntrega(Customer.load());
        checkoutData.saveCheckout();
        return checkoutData;
    }


    /**
     * Carries over the stored beginVenta data and Marketec savings when the stored response
     * reports no error, merges the substitutes snapshot, then refills the shared productItems list
     * in place and syncs the substitute checkbox. The basket ends pointing at that shared list.
     */
    protected void updateRecycler(Basket basket) {
        Basket basketGuardado = Basket.load();
        if (basketGuardado.getBeginVentaResponse() != null && Boolean.FALSE.equals(basketGuardado.getBeginVentaResponse().getHasError())) {
            basket.setBeginVentaResponse(basketGuardado.getBeginVentaResponse());
            basket.setSavingsMarketec(basketGuardado.getSavingsMarketec());
        }
        compareBasketWithDataSaved(basket);
        productItems.clear();
        productItems.addAll(basket.getProductItems());
        basketAdapter.notifyDataSetChanged();
        if (adapterEinstein != null)
            adapterEinstein.notifyDataSetChanged();
        setupCheckedSustitutos();
        basket.setProductItems(productItems);
    }

    /**
     * Snapshot used by calculateSavings: current items plus the user and guest preferences when
     * the last basket has them.
     */
    protected void saveBasketSustitutos() {
        Basket basket = new Basket();
        basket.setProductItems(productItems);
        if (customerBasket != null && customerBasket.hasUserConfigPreferences()) {
            basket.setConfigPreferencesUser(customerBasket.getConfigPreferencesUser());
        }
        if (customerBasket != null && customerBasket.hasGuestConfigPreferences()) {
            basket.setConfigPreferencesGuest(customerBasket.getConfigPreferencesGuest());
        }
        basket.saveSustitutos();
    }

    /**
     * Snapshot taken just before checkout, holding the original savings and both preference sets
     * from the validated basket.
     */
    private void saveBasketSustitutos(Basket temporalBasket) {
        Basket basket = new Basket();
        basket.setProductItems(productItems);
        basket.setSavings(temporalBasket.getSavingsOG());
        basket.setConfigPreferencesUser(temporalBasket.getConfigPreferencesUser());
        basket.setConfigPreferencesGuest(temporalBasket.getConfigPreferencesGuest());
        basket.saveSustitutos();
    }

    /**
     * With a snapshot stored, the basket is compared with it and the snapshot is saved again; with
     * none, nothing happens.
     */
    protected void compareBasketWithDataSaved(Basket basket) {
        Basket basketSustitutos = Basket.loadSustitutos();
        if (basketSustitutos == null) return;
        basket.compareProducts(basketSustitutos);
        basket.saveSustitutos();
    }

    /**
     * Shows the empty panel and makes the empty-cart button invisible while keeping its space in
     * the layout.
     */
    public void basketIsEmpty() {
        resetView();
        emptyBasket.setVisibility(View.VISIBLE);
        btnVaciarCarrito.setVisibility(View.INVISIBLE);
    }

    /**
     * Hides every cart section and the empty panel; callers then show either the empty panel or,
     * through updateView, the filled cart.
     */
    protected void resetView() {
        btnVaciarCarrito.setVisibility(View.VISIBLE);
        areaCarrito.setVisibility(View.GONE);
        nestedScrollview.setVisibility(View.GONE);
        btnContinuarCompra.setVisibility(View.GONE);
        layoutInfoTotales.setVisibility(View.GONE);
        emptyBasket.setVisibility(View.GONE);
        bottomBasketOption.setVisibility(View.GONE);
    }

    /**
     * Without a preferred postal code the label asks for one and the postal-code sheet opens;
     * otherwise the label shows a store or an address.
     */
    private void fillDataTipoEntrega(boolean getNomSucursal) {
        Customer customer = Customer.load();
        if (customer.getPreferredPostalCode() == null) {
            tvEntregaEn.setText("");
            imgTipoEntrega.setImageResource(R.drawable.ic_sucursales_v2);
            tvTipoEntrega.setText("Ingresa tu código postal");
            openPostalCodeDialog();
            return;
        }
        getStoreOrPostalCode(customer, getNomSucursal);
    }

    /**
     * Store pickup shows the store name and hides the free-shipping bar; Entrega en is blank when
     * only the generic fallback name is available. Home delivery shows either the selected address
     * or the postal code, then redraws the basket so the free-shipping bar comes back.
     */
    private void getStoreOrPostalCode(Customer customer, boolean getNomSucursal) {
        if (customer.isDefaultDeliveryStore()) {
            imgTipoEntrega.setImageResource(R.drawable.ic_entrega_tienda_gris_v3);
            tvTipoEntrega.setText(getStoreName(customer, getNomSucursal));
            tvEntregaEn.setText(tvTipoEntrega.getText().equals("Entrega en tienda") ? "" : "Entrega en:  ");
            envioGratis.setVisibility(View.GONE);
        } else {
            CustomerAddress selectedAddress = customer.searchSelectedAdddress();
            // headerSelectedAddress is set only when the selected address's postal code matches
            // the customer's; it is not cleared here, so an earlier true value still applies.
            if (selectedAddress != null)
                if (Objects.equals(selectedAddress.getPostalCode(), customer.getPostalCode())) {
                    Local.save("headerSelectedAddress", true);
                }

            boolean isSelectedAddress = Local.getBool("headerSelectedAddress");
            String postalCodeMsg = isSelectedAddress && selectedAddress != null ? selectedAddress.getPostalCode() + " " : "Código postal:  ";
            tvEntregaEn.setText(postalCodeMsg);
            imgTipoEntrega.setImageResource(R.drawable.ic_entrega_domicilio_v3);
            String tipoEntregaMsg = isSelectedAddress && selectedAddress != null ? selectedAddress.getColonia() : customer.getTempPostalCodeNoEsp() != null ? customer.getTempPostalCodeNoEsp() : customer.getPostalCode();
            tvTipoEntrega.setText(tipoEntregaMsg);

            if (customerBasket != null) {
                updateView(customerBasket);
            }
        }
    }

    /**
     * With getNomSucursal false a cached store name is reused; otherwise the name is looked up in
     * the store list and cached on the customer. Without a match the generic Entrega en tienda
     * text is returned.
     */
    private String getStoreName(Customer customer, boolean getNomSucursal) {
        if (!getNomSucursal && customer.getStoreSelectedName() != null && !customer.getStoreSelectedName().isEmpty())
            return customer.getStoreSelectedName();
        Sucursal sucursal = Utils.getStore(customer.getTempStoreIdNoEspOrStoreId(), this, sucursales);
        if (sucursal != null && !sucursal.getStoreName().isEmpty()) {
            customer.setStoreSelectedName(sucursal.getStoreName());
            customer.save();
            return sucursal.getStoreName();
        }
        return "Entrega en tienda";
    }

    /**
     * Guests are saved locally only. Registered customers are sent to the server first; on failure
     * the dialog closes with a toast and the reload is skipped.
     */
    private void updateTipoEntrega(Customer customer) {
        if (customer.isGuest()) {
            customer.save();
            updateTipoEntrega();
            return;
        }
        ApiCustomersService customerSensitiveDataService = new ApiCustomersService();
        customerSensitiveDataService.updatePreferredStore(customer, (success, message) -> {
            if (!success) {
                dialog.dismiss();
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                return;
            }
            updateTipoEntrega();
        });
    }

    /**
     * Skipped while the activity is finishing. Otherwise it clears the view, relabels the delivery
     * type, reloads the basket with update true and resets the delivery type stored in checkout
     * data.
     */
    private void updateTipoEntrega() {
        if (isFinishing()) return;
        Popups.loading(dialog, "");
        resetView();
        fillDataTipoEntrega(true);
        getBasket(true);
        CheckoutData checkoutData = CheckoutData.loadCheckout();
        if (checkoutData != null) {
            checkoutData.resetTipoEntrega(sucursales);
            checkoutData.saveCheckout();
        }
    }

    /**
     * cambioPostalCode tells the popup whether the items were removed after a postal-code change.
     */
    private void mostrarNoDisponibles(ArrayList<ProductItem> productItemArrayList, boolean cambioPostalCode) {
        ProdNoDispPopup.verProductosNoDisponibles(this, productItemArrayList, cambioPostalCode);
    }

    /**
     * Omonel balances are refreshed and saved asynchronously, but loyaltyAccount is read from
     * storage right away, so this screen uses the previously stored balance.
     */
    private void getCustomerBalances() {
        Customer customer = Customer.load();
        if (customer.haveOmonelAccount()) {
            LoyaltyAccountRequest loyaltyAccountRequest = new LoyaltyAccountRequest();
            loyaltyAccountRequest.buildObtenerSaldosRequest(customer.getCustomerId(), customer.getCustomerNo(), customer.getOmonelCardToken());
            apiLoyaltyAccount.getSaldosLoyaltyAccount(loyaltyAccountRequest, new OnGetResponseListener<LoyaltyAccountResponse>() {
                @Override
                public void onSuccess(LoyaltyAccountResponse body) {
                    if (body != null) {
                        body.saveOmonel(BasketActivity.this);
                    }
                }

                @Override
                public void onError(String error) {

                }
            });
        }
        loyaltyAccount = LoyaltyAccountResponse.load(this);
        if (loyaltyAccount == null) return;
        puntosRestantes = loyaltyAccount.getPointsDouble();
    }

    /**
     * With 300 points left, asking for 250 returns true and clears the electronic money and cash
     * applied in checkout data; asking for 350 returns false and changes nothing.
     */
    @Override
    public boolean hasEnoughPoints(double exchangePointsSelected) {
        if (exchangePointsSelected <= puntosRestantes) {
            resetEfectivoYElectronicoAplicado();
            return true;
        }
        return false;
    }

    /**
     * An exchange is allowed when the basket total after applying the adjustment to that barcode
     * stays at or above zero.
     */
    @Override
    public boolean canExchangePoints(String productItemBarcode, Adjustment adjustmentSelected) {
        double totalAfterExchange = customerBasket.getTemporalProductTotal(productItemBarcode, adjustmentSelected);
        return totalAfterExchange >= 0;
    }

    /**
     * Without a loyalty account nothing is recalculated. Otherwise remaining points are the
     * balance minus points already used: 1000 with items using 200 and 150 leaves 650. The basket
     * is then redrawn with the shared item list.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void calculateSavings() {
        if (loyaltyAccount == null) return;
        double puntosUsados = getPuntosAplicados();
        saveBasketSustitutos();
        puntosRestantes = loyaltyAccount.getPointsDouble() - puntosUsados;
        if (customerBasket == null) return;
        customerBasket.setProductItems(productItems);
        updateView(customerBasket);
    }

    /**
     * Adds the exchange points of each item that has a selected adjustment; items without one
     * count as zero.
     */
    private double getPuntosAplicados() {
        double exchangePoints = 0;
        for (ProductItem productItem : productItems) {
            if (!productItem.hasSelectedAdjustment()) continue;
            exchangePoints += productItem.getSelectedAdjustment().getExchangePoints();
        }
        return exchangePoints;
    }

    /**
     * Using points clears applied electronic money and cash so checkout recomputes them; nothing
     * happens without stored checkout data.
     */
    private void resetEfectivoYElectronicoAplicado() {
        CheckoutData checkoutData = CheckoutData.loadCheckout();
        if (checkoutData == null) return;
        checkoutData.setDineroElectronicoAplicado(0.0);
        checkoutData.setEfectivoAplicado(0.0);
        checkoutData.saveCheckout();
    }

    /**
     * With items, a confirmation dialog runs the empty request. Success clears the list, deletes
     * checkout data, shows the empty state and reloads; failure re-enables the button and shows
     * the message unless it is empty. With no items only a toast shows.
     */
    private void vaciarCarrito() {
        if (productItems != null && !productItems.isEmpty()) {
            btnVaciarCarrito.setEnabled(false);
            DialogVaciarCarritoExtension dialogVaciarCarrito = new DialogVaciarCarritoExtension(this, (result, errorMessage) -> {
                btnVaciarCarrito.setEnabled(true);
                if (!result) {
                    if (!errorMessage.isEmpty())
                        Popups.createInfoBottomToast(errorMessage, this).show();
                    return;
                }
                productItems.clear();
                deleteCheckout();
                basketIsEmpty();
                if (productItems != null && productItems.size() > 0) {
                    productItems.get(0).setCantidad(0.0);
                }
                basketAdapter.notifyDataSetChanged();
                dialog.show();
                getBasket(false);
            });
            dialogVaciarCarrito.showDialog();
            basketAdapter.notifyDataSetChanged();
            return;
        }
        Popups.createInfoBottomToast("No tienes productos en tu carrito", this).show();
    }

    /**
     * Clearing the menu leaves the toolbar without option items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        return true;
    }

    /**
     * Removes every stored checkout artifact: checkout data, shipment split, rate ticket, coupons,
     * the order note and postalCodeInicio.
     */
    public void deleteCheckout() {
        CheckoutData.deleteCheckout();
        SplitShipmentResponse.remove(this);
        RateTicketResponse.remove(this);
        Coupons.remove(this);
        Local.save("notas_orden", "");
        Local.save("postalCodeInicio", "");
        Local.remove("postalCodeInicio");
    }

    /**
     * super runs first and closes the screen; the viene_de_carrito flag is written afterwards, as
     * with the toolbar back button.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        cambio = Local.getBool("updateProductsBasket");
        if (productItems.isEmpty() || cambio) {
            Local.save("viene_de_carrito", true);
            Local.remove("updateProductsBasket");
        }
    }

    /**
     * Cancels requests in flight and the pending quantity send, records cart abandonment when a
     * basket was shown, clears the cache and drops the isFromBasket and openPDP flags.
     */
    @Override
    protected void onDestroy() {
        if (apiBasketsService != null) apiBasketsService.cancelRequest();
        if (apiBasketsServiceItem != null) apiBasketsServiceItem.cancelRequest();
        if (mHandlerAddRemoveArt != null) mHandlerAddRemoveArt.removeCallbacks(mRunnable);
        if (apiCheckoutService != null) apiCheckoutService.cancelRequest();
        if (customerBasket != null) abandonmentCartEvent(customerBasket);
        CacheHelper.deleteCache();
        Local.remove("isFromBasket");
        Local.remove("openPDP");
        super.onDestroy();
    }

    /**
     * Closes the shared dialog so it is not left over a screen that is going away.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onStop() {
        buttonLoader(false);
        super.onStop();
    }

    /**
     * For request code 43, RESULT_OK makes the app's location helper retry and any other result
     * marks it as failed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 43) {
            if (resultCode == Activity.RESULT_OK) {
                ((ZenvenorApplication) getApplication()).getCustomLocation().reintent();
            } else {
                ((ZenvenorApplication) getApplication()).getCustomLocation().setError();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Cancels the pending send and in-flight request, then adds one step to the typed amount,
     * rounded to two decimals with US symbols: typed 1.5 with step 0.5 gives 2. The field updates
     * only when quantityCanAddToCart accepts the amount, but the change is queued either way.
     */
    private void sumProductItemQuantity(ProductItem productItem, EditText editCantidad, ImageView btnEliminar) {
        if (mHandlerAddRemoveArt != null) stopAddViewTimer(productItem);
        // An empty field counts as zero, so a plus tap then sets one step.
        if (editCantidad.getText().toString().isEmpty()) editCantidad.setText("0");
        ProductItem simpleProduct = new ProductItem();
        Double cantidad = Double.valueOf(new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(Double.parseDouble(editCantidad.getText().toString())));
        simpleProduct.setSalesUnit(productItem.getSalesUnit());
        simpleProduct.setBarcode(productItem.getBarcode());
        simpleProduct.setSelectedUnit(productItem.getSelectedUnit());
        simpleProduct.setSellLimit(productItem.getSellLimitBasket());
        simpleProduct.setFraccionKG(productItem.getFraccionKG());
        simpleProduct.setConversionRule(productItem.getConversionRule());
        simpleProduct.setItemId(productItem.getItemId());
        simpleProduct.setInventoryId(productItem.getInventoryId());
        simpleProduct.setcConversionFactor(productItem.getConversionFactorOG());
        simpleProduct.setFromStoreId(productItem.getFromStoreId());
        simpleProduct.setDescComentarioArticulo(productItem.getDescComentarioArticulo());
        simpleProduct.setProductId(productItem.getProductId());
        simpleProduct.setSellLimitBasket(productItem.getSellLimitBasket());
        simpleProduct.setMarketecAdjustments(productItem.getMarketecAdjustments());
        // cantidadActual holds the step size and cantidadNueva the typed amount; their sum is the
        // amount sent.
        float cantidadActual = Float.parseFloat(productItem.getStepQuantity() + "");
        float cantidadNueva = Float.parseFloat(cantidad + "");
        DecimalFormat format = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US));
        btnEliminar.setImageResource(R.drawable.ic_restar_v2);
        simpleProduct.setQuantity(Double.valueOf(format.format(cantidadActual + cantidadNueva)));
        if (simpleProduct.quantityCanAddToCart(this))
            editCantidad.setText(simpleProduct.formatearCantidad());
        initRunnable();
        startAddViewTimer(simpleProduct, "Aumentar");
    }

    /**
     * Removes one step from the typed amount. An empty field, or an amount that would drop to zero
     * or below (typed 1 with step 1), asks whether to delete the item instead.
     */
    private void substractProductItemQuantity(ProductItem productItem, EditText editCantidad, ImageView btnEliminar) {
        if (mHandlerAddRemoveArt != null) stopAddViewTimer(productItem);
        ProductItem simpleProduct = new ProductItem();
        if (editCantidad.getText().toString().isEmpty()) {
            deleteArticulo(productItem, editCantidad, btnEliminar, false);
            return;
        }
        double cantidad = Double.parseDouble(editCantidad.getText().toString());
        if ((cantidad - productItem.getStepQuantity()) <= 0) {
            deleteArticulo(productItem, editCantidad, btnEliminar, false);
            return;
        }
        simpleProduct.setSalesUnit(productItem.getSalesUnit());
        simpleProduct.setBarcode(productItem.getBarcode());
        simpleProduct.setSelectedUnit(productItem.getSelectedUnit());
        simpleProduct.setSellLimit(productItem.getSellLimitBasket());
        simpleProduct.setFraccionKG(productItem.getFraccionKG());
        simpleProduct.setConversionRule(productItem.getConversionRule());
        simpleProduct.setItemId(productItem.getItemId());
        simpleProduct.setInventoryId(productItem.getInventoryId());
        simpleProduct.setcConversionFactor(productItem.getConversionFactorOG());
        simpleProduct.setFromStoreId(productItem.getFromStoreId());
        simpleProduct.setDescComentarioArticulo(productItem.getDescComentarioArticulo());
        simpleProduct.setProductId(productItem.getProductId());
        simpleProduct.setSellLimitBasket(productItem.getSellLimitBasket());
        simpleProduct.setMarketecAdjustments(productItem.getMarketecAdjustments());

        float cantidadPresentacion = Float.parseFloat(productItem.getStepQuantity() + "");
        float cantidadActual = Float.parseFloat(cantidad + "");
        DecimalFormat format = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US));
        float cantidadNueva = cantidadActual - cantidadPresentacion;
        // When the amount equals two steps, for example 2 with step 1, the button switches to the
        // delete icon because the next minus would remove the item.
        if (productItem != null && cantidad == (productItem.getStepQuantity() + productItem.getStepQuantity())) {
            if (btnEliminar != null) {
                btnEliminar.setImageResource(R.drawable.ic_eliminar_cuenta);
            } else if (btnEliminar != null) {
                btnEliminar.setImageResource(R.drawable.ic_restar_v2);
            }
        }
        simpleProduct.setQuantity(Double.valueOf(format.format(cantidadNueva)));
        editCantidad.setText(simpleProduct.formatearCantidad());
        initRunnable();
        startAddViewTimer(simpleProduct, "Disminuir");
    }

    /**
     * Restarts the pending send and queues the item unchanged with an empty cta.
     */
    private void unitChange(ProductItem productItem) {
        if (mHandlerAddRemoveArt != null) stopAddViewTimer(productItem);
        initRunnable();
        startAddViewTimer(productItem, "");
    }

    /**
     * Asks before deleting. Aceptar removes the item through onDeleteItem; Cancelar puts the
     * previous amount back in the field and queues the item unchanged, unless the call came from a
     * button.
     */
    private void deleteArticulo(ProductItem productItem, EditText editCantidad, ImageView btnEliminar, boolean desdeBoton) {
        if (!desdeBoton && mHandlerAddRemoveArt != null) stopAddViewTimer(productItem);
        CustomAlertDialog mCustomAlertDialog = new CustomAlertDialog(BasketActivity.this);
        mCustomAlertDialog.setTitle("Eliminar artículo");
        mCustomAlertDialog.setMessage("¿Estás seguro de eliminar este artículo del carrito?");
        mCustomAlertDialog.setTextOkButton("Aceptar");
        mCustomAlertDialog.setTextCancelButton("Cancelar");
        mCustomAlertDialog.setCancelable(true);
        mCustomAlertDialog.setListener(new CustomAlertDialog.IAlertDialog() {
            @Override
            public void onOk() {
                onUpdateItemListener.onDeleteItem(productItem);
            }

            @Override
            public void onCancel() {
                if (desdeBoton) return;
                editCantidad.setText(productItem.formatearCantidad());
                initRunnable();
                startAddViewTimer(productItem, "");
                Utils.hideKeyboard(BasketActivity.this);
            }
        });
        mCustomAlertDialog.show();
    }

    /**
     * Pause before queued changes are sent: taps less than 200 ms apart share one request.
     */
    private long TIME_MILISECONDS = 200;

    /**
     * Restarts the 200 ms timer, tags the item with its action and queues it. An entry with the
     * same productId is removed and the new one appended, so only the latest amount per product is
     * sent.
     */
    private void startAddViewTimer(ProductItem productItem, String cta) {
        mHandlerAddRemoveArt.removeCallbacks(mRunnable);
        mHandlerAddRemoveArt.postDelayed(mRunnable, TIME_MILISECONDS);
        productItem.setCta(cta);

        int position = isAlreadyInList(productItem);
        if (position != -1) {
            productItemsCarro.remove(position);
            productItemsCarro.add(productItem);
        } else {
            productItemsCarro.add(productItem);
        }
    }

    /**
     * Linear search by productId over the pending list; -1 means the product is not queued yet.
     */
    private int isAlreadyInList(ProductItem productItem) {
        for (int i = 0; i < productItemsCarro.size(); i++) {
            if (productItemsCarro.get(i).getProductId().equals(productItem.getProductId()))
                return i;
        }
        return -1;
    }

    /**
     * The runnable reads productItemsCarro when it runs, not when it is created, so it sends
     * everything queued by then.
     */
    private void initRunnable() {
        mRunnable = () -> onUpdateItemListener.onUpdateItem(productItemsCarro);
    }

    /**
     * Cancels the in-flight update request and the pending send; the queued items stay and go out
     * with the next send.
     */
    public void stopAddViewTimer(ProductItem productItem) {
        onUpdateItemListener.onCancelRequest(productItem);
        mHandlerAddRemoveArt.removeCallbacks(mRunnable);
    }

    /**
     * Answer from the delete-coupon sheet: the row, its delete button, whether it is a Marketec
     * coupon and whether the user confirmed.
     */
    public interface OnEliminarCuponListener {
        void confirmarEliminarCupon(int pos, View btnEliminar, boolean isMarketecCoupon, boolean confirmarEliminarCupon);
    }

    /**
     * Row callbacks from BasketAdapter for plus, minus and unit change, passing the row position
     * and its quantity views.
     */
    public interface OnItemClick {
        void onSuma(int pos, EditText editCantidad, ImageView btnEliminar);

        void onResta(int pos, EditText editCantidad, ImageView btnEliminar);

        void onUnitChange(int pos);
    }

}
