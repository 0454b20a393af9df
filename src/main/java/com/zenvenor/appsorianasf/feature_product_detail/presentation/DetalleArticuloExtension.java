/*
 * Drives a product detail screen. It deep-copies the incoming Articulo, binds that copy into views
 * found in a supplied root view, and then asks the search service for a fresher copy; once that
 * arrives, setResponseProductInfo fills in the installment offers, delivery estimate, ratings and
 * opinions, tabs, features, description, ripeness and cut sliders, variant pickers, combos and
 * embedded web content. The working copy in articulo is state shared by the quantity buttons, the
 * add button, the variant pickers and the cart checks, which hand it to ArticuloChangeQuantity for
 * cart updates. Cart state is re-read from Basket.load() by checkIfItemIsInCartSku and
 * informeCarrito. The variant choice lives in colorSel, tallaSel and variationSelected, and
 * reiniciarVista turns it back into name, price and button state. The host must forward onResume,
 * onDestroy and onDetach.
 */
package com.zenvenor.appsorianasf.feature_product_detail.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ablanco.zoomy.Zoomy;
import com.bazaarvoice.bvandroidsdk.BVConversationsClient;
import com.bazaarvoice.bvandroidsdk.BVSDK;
import com.bazaarvoice.bvandroidsdk.BazaarException;
import com.bazaarvoice.bvandroidsdk.ConversationsCallback;
import com.bazaarvoice.bvandroidsdk.PDPContentType;
import com.bazaarvoice.bvandroidsdk.ProductDisplayPageRequest;
import com.bazaarvoice.bvandroidsdk.ProductDisplayPageResponse;
import com.bazaarvoice.bvandroidsdk.Review;
import com.bazaarvoice.bvandroidsdk.ReviewResponse;
import com.bazaarvoice.bvandroidsdk.ReviewsRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.ZenvenorApplication;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.core.presentation.adapters.Promos.PromosAdapterOnPdp;
import com.zenvenor.appsorianasf.core.utils.CommonFieldsValidations;
import com.zenvenor.appsorianasf.core.utils.Constants;
import com.zenvenor.appsorianasf.core.utils.DecimalDigitsInputFilter;
import com.zenvenor.appsorianasf.core.utils.OnSingleClickListener;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.core.utils.ShareFileManager;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.core.utils.UtilsArticulo;
import com.zenvenor.appsorianasf.feature_basket.data.remote.ApiBasketsService;
import com.zenvenor.appsorianasf.feature_basket.data.remote.dto.AddItemToCartRequest;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_basket.domain.model.CheckoutConfigPreferences;
import com.zenvenor.appsorianasf.feature_basket.domain.model.ProductItem;
import com.zenvenor.appsorianasf.feature_basket.presentation.BasketActivity;
import com.zenvenor.appsorianasf.feature_basket.presentation.BasketExtension;
import com.zenvenor.appsorianasf.feature_departments.domain.model.CatalogCategory;
import com.zenvenor.appsorianasf.feature_departments.presentation.adapters.AdapterArticulo;
import com.zenvenor.appsorianasf.feature_departments.presentation.adapters.AdapterCategoriaRecycler;
import com.zenvenor.appsorianasf.feature_einstein_analytics.data.remote.ApiEinsteinAnalyticsService;
import com.zenvenor.appsorianasf.feature_einstein_analytics.presentation.InfoArticuloBasketBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.feature_einstein_analytics.presentation.InfoArticuloBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.feature_lists.data.remote.ApiProductListsService;
import com.zenvenor.appsorianasf.feature_lists.presentation.MisListasBottomsheetDialogFragment;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.ImagesWithVariation;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Recompensa;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.ValuesItem;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.VariantsImages;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.VariationAttributesItem;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.promoText;
import com.zenvenor.appsorianasf.feature_product_detail.presentation.productImages.ShowProductImagesFragment;
import com.zenvenor.appsorianasf.feature_search.data.remote.ApiSearch;
import com.zenvenor.appsorianasf.feature_search.domain.model.Banco;
import com.zenvenor.appsorianasf.feature_search.domain.model.MSI;
import com.zenvenor.appsorianasf.feature_search.domain.model.MSIPDP;
import com.zenvenor.appsorianasf.feature_search.domain.model.PDPResponse;
import com.zenvenor.appsorianasf.feature_singular_analytics.data.AppsFlyerService;
import com.zenvenor.appsorianasf.to_refactor.ModelosSF.Products.Product.ImageGroup;
import com.zenvenor.appsorianasf.to_refactor.Models.VariantArticulo;
import com.synnapps.carouselview.CarouselView;
import com.uxcam.UXCam;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Holds the host context and root view only through weak references, so each context.get() or
 * view.get() assumes the host screen is still alive; most methods here use them without a null
 * check.
 */
public class DetalleArticuloExtension {

    /**
     * The list and search clients are built per instance in the constructors, the basket client is
     * taken from the application object, and the analytics client is created in
     * setupRecyclerViewEinstein.
     */
    private ApiProductListsService apiProductListsService;
    private ApiBasketsService apiBasketsService;
    private ApiSearch apiSearch;
    private ApiEinsteinAnalyticsService apiEinsteinAnalyticsService;

    private Button btnCompartir;
    private LinearLayout btnCompartirV3;
    private ImageView artImg;
    private TextView artNombre, artPrecio;
    private TextView txtColor;
    private TextView txtSize;
    private TextView txtOpiniones;
    private TextView txtCalificacionArticulo;
    private ImageView btnVolver;
    private LinearLayout linearAreaPromos;
    private LinearLayout linearDesc, linearMSI, linearforMSI, linearFechaEntrega;
    private LinearLayout infoMSI;
    private LinearLayout linearCombos;
    private RelativeLayout mainRelative;
    private TextView txtPrice, txtMensajeMSI, txtMensajeFechaEntrega;
    private View btnAddToFavoritos;
    private LinearLayout btnAddToFavoritosV3;
    private MaterialButton btnPZA, btnKG;
    private View areaCambioKg2;
    /**
     * Unlike most view fields these are public, so code holding this instance can show or hide the
     * quantity controls, the add button, the cart badge and the progress bar directly.
     */
    public View viewAgregarArt;
    private TextView txtPzKg;
    public EditText txtCantidad;
    public EditText txtCantidad2;
    private TextView txtDescu;
    private ImageView imgFavoritos;
    public View agotadoEnLinea;
    public View btnCWAddCarrito;
    public ImageView btnMenosPDP, btnMasPDP;
    private View layoutO;
    private View txtUnaSolaExhibicion;
    public ProgressBar progressBarCart;
    public ImageView btCarritoGray, btCarritoRed;
    public MaterialCardView bgNumeroCarrito;
    public LinearLayout btnCarrito;
    public TextView numeroArticulosCarrito;

    private CarouselView carouselView;
    /**
     * initializeCarousel runs on the first bind, again after the refresh, and again whenever a
     * variant swaps the images; this flag attaches the page-change listener once instead of once
     * per run.
     */
    private boolean carouselPageListenerAdded = false;
    private RecyclerView recyclerCategoriasCombo;
    private RecyclerView recyclerCategoriasCombo1,recyclerCategoriasCombo2;
    private RecyclerView recyclerCategoriasEinstein;
    /**
     * Backing list given to adapterEinstein in setupRecyclerViewEinstein; getEinsteinCategories
     * appends to this same list object, which is how the adapter sees the new rows.
     */
    private ArrayList<CatalogCategory> categoriasEinstein;
    private RecyclerView rvPreguntas, rvOpiniones, rvCaracteristicas;
    private RatingBar rbOpinionesTab;
    private TextView txtCantidadOpiniones, txtNumComentarios;
    private MaterialRatingBar rbOpiniones;
    private Toolbar headerTool;
    private TextView txtPrecioSinDescuento, txtDescripcionLarga;
    private TextView txtCaracteristicasString;
    private TextView artNombreCombo, txtComplemento, textPrecioContado;
    private TextView verMasCombos, txtPromoTxtUnit;
    private TextView txtCombos, textViewCombos;
    private ImageView artImgCombos;
    private TabLayout tabLayout;
    private RecyclerView promosRecycler;
    private WebView webView_Syndigo;
    private ImageView imgMSI;
    private Button btnVerMasOpiniones;
    private Button btnHacerPregunta;
    private View layoutReviews, layoutCantidadUnidad;

    private ImageView selloExclusivo;
    private ImageView selloLinea;
    private ImageView selloNuevo;

    private FrameLayout frame_imagenes;
    private NestedScrollView scrollView;
    private GrosorCorteView grosorCorteView;
    private GradoMaduracionView gradoMaduracionView;

    /**
     * Loaded in both constructors before findViews, which already needs the postal code for the
     * delivery message, and reloaded in onResume. The preferred store id, the fallback store id
     * and the postal code for the search and installment calls all come from here.
     */
    private Customer customer;
    /**
     * Last basket read by informeCarrito; onResume relies on informeCarrito having refreshed it
     * before it repaints the cart badge.
     */
    private Basket basket;
    private MSIBottomSheetActivity msiBottomSheetActivity;

    /**
     * Created in the constructors after findViews because it is given txtCantidad; the minus, plus
     * and add buttons, the Done key and the unit buttons all send their changes through it, with
     * isPDP set.
     */
    private ArticuloChangeQuantity articuloChangeQuantity;
    private ArrayList<String> imagenes;
    private ArrayList<Recompensa> recompensas;
    /**
     * Image groups as returned by the refresh, kept aside before variant picks give articulo a
     * variant's own image groups.
     */
    private ArrayList<ImageGroup> imageGroupOriginal;

    /**
     * The attribute entries whose id matched color or one of the size ids; reiniciarVista and
     * validateVariationAttributes branch on which of the two are non-null.
     */
    private VariationAttributesItem variationAttributesColor;
    private VariationAttributesItem variationAttributesTalla;
    private RecyclerView variantesColorRecycler, variantesSizeRecycler;
    private VarianteAdapter variantesColorAdapter, variantesSizeAdapter;
    /**
     * Current variant choice. searchStartVariant sets it, or setupVariantesNuevo falls back to the
     * first variant, and the color and size handlers read its color and size to decide whether a
     * tap selects or deselects.
     */
    private VariantArticulo variationSelected;
    /**
     * Set by the carousel page factory to the URL it is binding; the Glide listener reads it when
     * a load completes to decide whether the single image view or the carousel stays visible.
     */
    private String variationColorUrl = "";
    /**
     * Product id used for the refresh, for the installment lookup and for finding the variant the
     * screen was opened on; setupArticulo falls back to the SKU when the product id is null or
     * empty.
     */
    private String prodId = "";
    private promoText promoText;

    /**
     * articulo is the working copy that variant picks overwrite (SKU, ids, price, name, images).
     * articuloMasterVariantes is a snapshot taken before any pick, so the full variant and
     * attribute lists stay available.
     */
    protected Articulo articulo;
    protected Articulo articuloMasterVariantes;
    private ArrayList<MyReview> reviewArrayList = new ArrayList<>();

    /**
     * colorSel and tallaSel record whether a color and a size are currently chosen; together with
     * which attributes exist, they decide whether the add button is enabled.
     */
    boolean bandVariacion = false;
    boolean tallaSel = false;
    boolean colorSel = false;
    boolean hasReviews = true;
    /**
     * Only setupVariantesNuevo sets this field; setupArticulo declares a local of the same name
     * for its own use.
     */
    boolean hasVariants = false;
    /**
     * Average rating from the ratings statistics call, passed on to OpinionesActivity; it stays 0
     * until that call succeeds.
     */
    private float rating = 0;
    boolean productoEncontrado = false;
    boolean hasTallas = false;
    private AdapterCategoriaRecycler adapterEinstein;
    private AdapterArticulo adapterArticulo;
    private AdapterArticulo adapterArticulo1;
    private AdapterArticulo adapterArticulo2;
    /**
     * Products shown in the combo rows: productosList for a single reward, productosList1 and
     * productosList2 for the first two rewards. updateCombos hands all three to the combos
     * listener.
     */
    private ArrayList<Articulo> productosList = new ArrayList<>();
    private ArrayList<Articulo> productosList1 = new ArrayList<>();
    private ArrayList<Articulo> productosList2 = new ArrayList<>();
    /**
     * URL of the first main image seen. It is set once and then used as the Glide thumbnail for
     * every later image load, so while a new image loads, the first one shows in its place.
     */
    private String thumbnail = "";
    private String pagina_Buscador;
    private String keyWord;
    /**
     * Result of the last cart lookup, rewritten by both cart checks and by addCommentToProduct.
     */
    private boolean articuloEnCarrito;
    private OnCheckIfItemIsInBasketListener onCheckIfItemIsInBasketListener;
    private OnAddToWishListListener onAddToWishListListener;
    private OnUpdateCarritoListener onUpdateCarritoListenerOpenCarrito;
    private OnUpdateCarritoListener onUpdateCarritoListener;
    private OnUpdateCombosListener onUpdateCombosListener;
    private BottomNavigationActivity bottomNavigationActivity;
    private ProductDetailActivity productDetailActivity;
    private WeakReference<View> view;
    private boolean comesFromCart;

    private WeakReference<Context> context;
    /**
     * Same object as this; kept as a field so the anonymous touch listener can pass the outer
     * instance to ShowProductImagesFragment.
     */
    private DetalleArticuloExtension detalle = this;

    private Fragment fragment;

    private boolean isOnBottomInfoArticulo;
    private InfoArticuloBottomSheetDialogFragment.OnCloseListener onCloseListener;
    private InfoArticuloBasketBottomSheetDialogFragment.OnCloseListener onCloseBasketListener;
    private boolean comesFromCartBottomSheet;
    private InfoArticuloBottomSheetDialogFragment.OnVerLista onVerLista;

    /**
     * Constructor for a full detail screen. Order matters here: the working copy and the customer
     * must exist before findViews, findViews must fill every view field before any setup method
     * touches it, and setupArticulo starts the asynchronous refresh whose callback redraws the
     * screen later.
     */
    public DetalleArticuloExtension(View mView, Articulo articulo, Context mContext, BottomNavigationActivity bottomNavigationActivity, ProductDetailActivity principal, Fragment fragment, boolean comesFromCart) {
        this.context = new WeakReference<>(mContext);
        // Deep copy, so variant picks and quantity edits never change the caller's object.
        this.articulo = copiarArticulo(articulo);
        this.view = new WeakReference<>(mView);
        this.bottomNavigationActivity = bottomNavigationActivity;
        this.fragment = fragment;
        this.productDetailActivity = principal;
        this.comesFromCart = comesFromCart;

        bandVariacion = false;
        apiProductListsService = new ApiProductListsService(getAppContext());
        // The context must be a BaseActivity whose application is a ZenvenorApplication, or these
        // casts throw.
        apiBasketsService = ((ZenvenorApplication) ((BaseActivity) getAppContext()).getApplication()).getApiBasketsService();
        apiSearch = new ApiSearch(getAppContext());
        customer = Customer.load();
        findViews(view.get());
        // Runs before the first bind here, so the out-of-stock state is decided from the caller's
        // data; the refresh path runs it again through checkIfItemIsInCartSku.
        setupAgotadoEnLinea(this.articulo);
        setupArticuloInicial();
        setupArticulo();
        setupRecyclerViewEinstein(view.get());

        // Built from the constructor parameter, which shadows the field, so the event describes
        // the product as passed in rather than the copy.
        Map<String, Object> articleViewedUXCam = new HashMap<>();
        articleViewedUXCam.put("Categor\u00c3\u00ada:", articulo.getCategoryName());
        articleViewedUXCam.put("Item:", articulo.getName());
        articleViewedUXCam.put("Precio:", articulo.getPrice());
        articleViewedUXCam.put("Descuento:", articulo.getPrecioConDescArticulo());
        articleViewedUXCam.put("Posicion:", articulo.getPosition());

        UXCam.logEvent("Ver detalle de producto", articleViewedUXCam);
        final View imgBtnZoom =view.get().findViewById(R.id.imgZoom);
        // The zoom icon only shows a hint; pinch zoom itself is registered on the images in
        // initializeCarousel.
        imgBtnZoom.setOnClickListener(v ->
                Popups.alert(getAppContext(), "Hey","Pellizca con los dedos la imagen para hacer zoom"));

        articuloChangeQuantity = new ArticuloChangeQuantity(bottomNavigationActivity, null,null, context.get(), txtCantidad, this,null);
        articuloChangeQuantity.isPDP = true;

        // Outside a BaseActivity, the product-view tracking and the cart listener are skipped.
        // onUpdateCarritoListener then stays null, and nothing is registered with the bottom
        // navigation activity.
        if(!(context.get() instanceof BaseActivity)) {
            return;
        }
        ((BaseActivity) context.get()).itemPDP(articulo);

        setOnUpdateCarritoListener(this::informeCarrito);

        // Lets the bottom navigation activity call informeCarrito when the cart changes there, so
        // this screen's badge stays in step.
        if(bottomNavigationActivity != null)
            bottomNavigationActivity.setOnUpdateCarritoListener(onUpdateCarritoListener);

    }

    /**
     * Constructor for the bottom-sheet form of the screen. It needs a non-null
     * bottomNavigationActivity for the basket client, binds the views before deciding the
     * out-of-stock state, and does not register its cart listener with the bottom navigation
     * activity.
     */
    public DetalleArticuloExtension(boolean comesFromCartBottomSheet, ProductDetailActivity productDetailActivity, View mView, Articulo articulo,
                                    Context mContext, BottomNavigationActivity bottomNavigationActivity, Fragment fragment,

                                    boolean isOnBottomInfoArticulo, InfoArticuloBottomSheetDialogFragment.OnCloseListener onCloseListener,
                                    InfoArticuloBasketBottomSheetDialogFragment.OnCloseListener onCloseBasketListener,
                                    InfoArticuloBottomSheetDialogFragment.OnVerLista onVerLista)
    {

        this.context = new WeakReference<>(mContext);
        this.articulo = copiarArticulo(articulo);
        this.view = new WeakReference<>(mView);
        this.bottomNavigationActivity = bottomNavigationActivity;
        this.productDetailActivity = productDetailActivity;
        this.fragment = fragment;
        this.isOnBottomInfoArticulo = isOnBottomInfoArticulo;
        this.onCloseListener = onCloseListener;
        this.onCloseBasketListener = onCloseBasketListener;
        this.comesFromCartBottomSheet = comesFromCartBottomSheet;
        this.onVerLista = onVerLista;
        bandVariacion=false;
        apiProductListsService = new ApiProductListsService(getAppContext());
        apiSearch = new ApiSearch(getAppContext());
        apiBasketsService = ((ZenvenorApplication) bottomNavigationActivity.getApplication()).getApiBasketsService();
        customer = Customer.load();
        findViews(view.get());
        // Here the bind comes before setupAgotadoEnLinea, the reverse of the other constructor, so
        // the out-of-stock state is applied on top of the bound views.
        setupArticuloInicial();
        setupArticulo();
        setupAgotadoEnLinea(this.articulo);
        setupRecyclerViewEinstein(view.get());

        Map<String, Object> articleViewedUXCam = new HashMap<>();
        articleViewedUXCam.put("Categor\u00c3\u00ada:", articulo.getCategoryName());
        articleViewedUXCam.put("Item:", articulo.getName());
        articleViewedUXCam.put("Precio:", articulo.getPrice());
        articleViewedUXCam.put("Descuento:", articulo.getPrecioConDescArticulo());
        articleViewedUXCam.put("Posicion:", articulo.getPosition());

        UXCam.logEvent("Ver detalle de producto", articleViewedUXCam);
        final View imgBtnZoom =view.get().findViewById(R.id.imgZoom);
        imgBtnZoom.setOnClickListener(v ->
                Popups.alert(getAppContext(), "Hey","Pellizca con los dedos la imagen para hacer zoom"));

        articuloChangeQuantity = new ArticuloChangeQuantity(bottomNavigationActivity, null,null, context.get(), txtCantidad, this,null);
        articuloChangeQuantity.isPDP = true;

        if(!(context.get() instanceof BaseActivity)) {
            return;
        }
        ((BaseActivity) context.get()).itemPDP(articulo);
        setOnUpdateCarritoListener(this::informeCarrito);

    }


    /**
     * A non-null listener triggers an immediate cart check. checkIfItemIsInCart, onResume and
     * addCommentToProduct call this listener without a null check, so it must be set before any of
     * them runs.
     */
    public void setOnCheckIfItemIsInBasketListener(OnCheckIfItemIsInBasketListener onCheckIfItemIsInBasketListener) {
        this.onCheckIfItemIsInBasketListener = onCheckIfItemIsInBasketListener;

        if(onCheckIfItemIsInBasketListener != null) {
            checkIfItemIsInCart();
        }
    }

    public void setOnAddToWishListListener(OnAddToWishListListener onAddToWishListListener) {
        this.onAddToWishListListener = onAddToWishListListener;
    }

    /**
     * In the cart flow, the cart button calls this listener instead of opening BasketActivity, so
     * it must be set in that mode.
     */
    public void setOnUpdateCarritoListenerOpenCarrito(OnUpdateCarritoListener onUpdateCarritoListenerOpenCarrito) { this.onUpdateCarritoListenerOpenCarrito= onUpdateCarritoListenerOpenCarrito; }

    public void setOnUpdateCarritoListener(OnUpdateCarritoListener onUpdateCarritoListener) { this.onUpdateCarritoListener= onUpdateCarritoListener; }

    public void setOnUpdateCombosListener(OnUpdateCombosListener onUpdateCombosListener) {
        this.onUpdateCombosListener = onUpdateCombosListener;
    }

    /**
     * Hands the three combo lists to the listener, then redraws whichever combo adapters exist;
     * onResume calls it so cart changes made elsewhere show on the combo rows.
     */
    public void updateCombos(){
        if(onUpdateCombosListener != null) {
            onUpdateCombosListener.updateCombos(productosList,productosList1,productosList2);
        }
        if(adapterArticulo != null) {
            adapterArticulo.notifyDataSetChanged();
        }
        if(adapterArticulo1 != null) {
            adapterArticulo1.notifyDataSetChanged();
        }
        if(adapterArticulo2 != null) {
            adapterArticulo2.notifyDataSetChanged();
        }
    }

    /**
     * Paints name, price, struck-through price, quantity and images from articulo. It runs at
     * construction and again after the refresh replaces articulo.
     */
    private void setupArticuloInicial() {
        pagina_Buscador = articulo.getPagina();
        keyWord = articulo.getBusqueda();
        artNombre.setText(articulo.getName());
        artNombreCombo.setText(articulo.getName());

        txtPrecioSinDescuento.setVisibility(articulo.getTxtPrecioSinDescuentoVisibility());
        artPrecio.setTextColor(articulo.getTxtPrecioUnidadColor(getAppContext()));
        artPrecio.setText(articulo.getPrecioParaMostrar());

        if(articulo.isPromotion()) {
            // The old price is struck through by adding the flag to the existing paint flags
            // rather than replacing them.
            txtPrecioSinDescuento.setText("" + articulo.getBasePriceBeforeDiscount());
            txtPrecioSinDescuento.setPaintFlags(txtPrecioSinDescuento.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        txtCantidad.setText(articulo.formatearCantidad());
        txtCantidad2.setText(articulo.formatearCantidad());
        initializeCarousel();

    }

    private void setupArticulo() {
        bgNumeroCarrito.setVisibility(View.GONE);
        btCarritoGray.setVisibility(View.VISIBLE);
        // Example: a product id of "" with SKU "123" gives prodId "123"; any non-empty product id
        // wins.
        prodId = articulo.getProductId() != null && !articulo.getProductId().isEmpty() ? articulo.getProductId() : articulo.getSku();
        String idTienda;
        // The store id comes from the preferred store when it is set and non-empty; otherwise it
        // comes from idTienda, which may itself be null.
        if(customer.getPreferredStoreId() != null && !customer.getPreferredStoreId().isEmpty()) {
            idTienda = customer.getPreferredStoreId();
        } else if(customer.getIdTienda() != null) {
            idTienda = customer.getIdTienda();
        } else {
            idTienda = customer.getIdTienda();
        }
        boolean hasVariants = articulo.getTipo().isMaster();

        // Master products hide the favorites button until a complete variant is chosen;
        // reiniciarVista shows it again.
        if(hasVariants) {
            btnAddToFavoritosV3.setVisibility(View.GONE);
        }
        linearAreaPromos.setVisibility(articulo.hasPromotions() ? View.VISIBLE : View.GONE);
        // Asks the search service for a fresh product, passing whether variant data is needed.
        apiSearch.getPDPUpdated(prodId, idTienda, hasVariants, new OnGetResponseListener<Articulo>() {
            @Override
            public void onSuccess(Articulo articulo) {

                if(articulo != null) {
                    // Search keyword, page and list position are copied from the current object
                    // onto the response before it replaces articulo, so they survive the swap.
                    articulo.setBusqueda(DetalleArticuloExtension.this.articulo.getBusqueda());
                    articulo.setPagina(DetalleArticuloExtension.this.articulo.getPagina());
                    articulo.setPosition(DetalleArticuloExtension.this.articulo.getPosition());
                    DetalleArticuloExtension.this.articulo = copiarArticulo(articulo);
                    setResponseProductInfo();
                }
            }

            @Override
            public void onError(String mensaje) {
                // A failed refresh still builds the rest of the screen from the data that came in
                // with the constructor.
                setResponseProductInfo();
            }
        });
    }

    /**
     * Second-stage bind after the refresh. setupMSI runs before setupDetailView, which installs a
     * click listener that shows the msiBottomSheetActivity created by setupMSI.
     * setupOpinionesAndPreguntas starts the opinions request before setupTabLayout adds the
     * opinions tab that its failure callback removes.
     */
    private void setResponseProductInfo() {
        imageGroupOriginal = articulo.getImageGroups();
        // Product-view attribution event, sent with the refreshed product.
        AppsFlyerService.registerPDP(getAppContext(), articulo);
        setupArticuloInicial();
        setupMSI();

        setupDecimalDigitsInputFilter();
        setupOpinionesAndPreguntas();
        setupDetailView();
        setupTabLayout();
        setupCaracteristicas();
        setupExtendedDescription();
        setupGradoMaduracionAndGrosorCorte();
        setupVariantesNuevo();
        getCombos();
        setupWebView();
        if(adapterArticulo != null) {
            adapterArticulo.notifyDataSetChanged();
        }
        if(adapterArticulo1 != null) {
            adapterArticulo1.notifyDataSetChanged();
        }
        if(adapterArticulo2 != null) {
            adapterArticulo2.notifyDataSetChanged();
        }
    }

    /**
     * Builds the color and size pickers for products with variation attributes. It greys out the
     * add button, keeps a master snapshot, wires one adapter per attribute, then preselects the
     * variant the screen was opened on or falls back to the first variant.
     */
    private void setupVariantesNuevo() {
        if(!articulo.hasVariationAttributes()) {
            return;
        }

        layoutCantidadUnidad.setVisibility(View.VISIBLE);
        btnCWAddCarrito.setBackgroundResource(R.drawable.button_agregar_carrito_gris);
        btnCWAddCarrito.setEnabled(false);


        articuloMasterVariantes = copiarArticulo(articulo);
        toggleBotonAgregar(false);
        this.hasVariants = true;

        /*VARIANTES DE COLOR*/
        for(VariationAttributesItem actual: articuloMasterVariantes.getVariationAttributes()) {
            // An attribute with no values ends the whole setup, so later attributes get no picker
            // and no start variant is chosen.
            if(actual.getValues() == null || actual.getValues().size() == 0) {
                return;
            }
            if(actual.getId().toLowerCase().equals("color")) {

                variationAttributesColor = actual;
                setSwatchImages(variationAttributesColor);

                // Color tap handler. Tapping the chosen color again deselects it. Otherwise the
                // variants are scanned for that color, the images switch to the matching variant,
                // and the result depends on whether a size attribute exists and whether a size is
                // already chosen.
                variantesColorAdapter = new VarianteAdapter(variationAttributesColor.getValues(), context.get(), true, true, valor -> {

                    // The picker is disabled while the handler runs and enabled again at its end.
                    variantesColorRecycler.setEnabled(false);

                    String textColor = "<font color=#6d6c6c> Color: </font> <b><font color=#000000>" + valor.getValue() + "</font> ";
                    txtColor.setText(Html.fromHtml(textColor));


                    // Tapping the chosen color again clears colorSel, and unselectVariants resets
                    // every attribute value.
                    if(colorSel && variationSelected.getVariationValues().getColor().equals(valor.getValue())) {
                        colorSel = false;
                        unselectVariants(true);
                        return;
                    }
                    colorSel = false;
                    for (VariantArticulo prueba : articuloMasterVariantes.getVariants()) {

                        if(prueba.getVariationValues() == null || !prueba.getVariationValues().isValidColor()) {
                            continue;
                        }
                        if(prueba.getVariationValues().getColor().equals(valor.getValue())) {

                            setSelectedVariantsImages(prueba);

                            // With a size picker present, sizes not offered in this color are
                            // disabled first, which may also clear the current size choice.
                            if(variantesSizeAdapter != null) {
                                enableTallasPorColor(valor.getValue());
                                // With a size already chosen, only the variant matching both the
                                // new color and that size is adopted; variants without a valid
                                // size are skipped.
                                if (tallaSel) {
                                    if(prueba.getVariationValues().isValidSize()) {
                                        if (prueba.getVariationValues().getSize().equals(variationSelected.getVariationValues().getSize())) {
                                            variationSelected.setValues(prueba, false);
                                            setSelectedVariation(true,prueba);
                                            colorSel = true;
                                        }
                                    } else {
                                        continue;
                                    }
                                } else {
                                    // No size chosen yet: the color variant's details are shown,
                                    // but SKU, product id and EAN become "0" so the incomplete
                                    // choice cannot be added, and the size label asks for a size.
                                    variationSelected.setName(articuloMasterVariantes.getName());
                                    setSelectedVariation(true,prueba);
                                    articulo.setSku("0");
                                    articulo.setProductId("0");
                                    articulo.setEan("0");
                                    txtSize.setText("Selecciona la talla:");
                                    variantesSizeAdapter.notifyDataSetChanged();

                                    tallaSel = false;
                                    colorSel = true;
                                    reiniciarVista();

                                }
                            } else {
                                // Without a size attribute, the color alone identifies the
                                // variant, so it is adopted and the add button enabled.
                                setSelectedVariation(true,prueba);
                                toggleBotonAgregar(true);
                                colorSel = true;
                            }
                        }
                        // The view is redrawn after each scanned variant, not only after the
                        // match, and the scan stops at the first adopted variant.
                        reiniciarVista();
                        if(colorSel) {
                            break;
                        }
                    }

                    // No variant matched: the color is still recorded on the selection, but the
                    // ids are blanked to "0".
                    if(!colorSel) {
                        variationSelected.getVariationValues().setColor(valor.getValue());
                        articulo.setSku("0");
                        articulo.setProductId("0");
                        articulo.setEan("0");
                        reiniciarVista();
                    }
                    variantesColorRecycler.setEnabled(true);
                    variantesColorAdapter.notifyDataSetChanged();
                });

                setVariantRecycler(variantesColorRecycler, variantesColorAdapter,true);
            }

            /*TALLAS*/
            if(actual.getId().toLowerCase().equals("tama\u00f1o") || actual.getId().toLowerCase().equals("size") || actual.getId().toLowerCase().equals("weight") || actual.getId().toLowerCase().equals("talla")) {
                // Size attribute, recognised by any of four lowercase ids. Its tap handler mirrors
                // the color one with the roles swapped: tapping the chosen size again deselects
                // it, a chosen color narrows the match to variants with both values, and without a
                // chosen color the ids are blanked and the color label asks for a color.
                variationAttributesTalla = actual;
                variantesSizeAdapter = new VarianteAdapter(variationAttributesTalla.getValues(), context.get(), false, true, valor -> {
                    variantesSizeRecycler.setEnabled(false);

                    String textTalla = "<font color=#6d6c6c> Talla: </font> <b><font color=#000000>" + valor.getValue() + "</font> ";
                    txtSize.setText(Html.fromHtml(textTalla));

                    if(tallaSel && variationSelected.getVariationValues().getSize().equals(valor.getValue())) {
                        tallaSel = false;
                        unselectVariants(false);
                        return;
                    }
                    tallaSel = false;
                    for (VariantArticulo prueba : articuloMasterVariantes.getVariants()) {

                        if(prueba.getVariationValues() == null || !prueba.getVariationValues().isValidSize()) {
                            continue;
                        }
                        if (prueba.getVariationValues().getSize().equals(valor.getValue())) {
                            setSelectedVariantsImages(prueba);
                            if(variantesColorAdapter != null) {
                                if (colorSel) {
                                    if(prueba.getVariationValues().isValidColor()) {
                                        if (prueba.getVariationValues().getColor().equals(variationSelected.getVariationValues().getColor())) {
                                            variationSelected.setValues(prueba, true);
                                            setSelectedVariation(false,prueba);
                                            tallaSel = true;
                                        }
                                    } else {
                                        continue;
                                    }
                                } else {
                                    variationSelected.setName(articuloMasterVariantes.getName());
                                    setSelectedVariation(false,prueba);
                                    articulo.setSku("0");
                                    articulo.setProductId("0");
                                    articulo.setEan("0");
                                    txtColor.setText("Selecciona el color:");
                                    tallaSel = true;
                                    colorSel = false;
                                    reiniciarVista();
                                }
                            } else {
                                setSelectedVariation(false,prueba);
                                toggleBotonAgregar(true);
                                tallaSel = true;

                            }
                        }
                        reiniciarVista();
                        if(tallaSel) {
                            break;
                        }
                    }

                    // No size matched: the name goes back to the master name and the ids are
                    // blanked.
                    if(!tallaSel) {
                        articulo.setName(articuloMasterVariantes.getName());
                        articulo.setSku("0");
                        articulo.setProductId("0");
                        articulo.setEan("0");
                        reiniciarVista();
                    }
                    variantesSizeRecycler.setEnabled(true);
                    variantesSizeAdapter.notifyDataSetChanged();
                });

                setVariantRecycler(variantesSizeRecycler, variantesSizeAdapter,false);
            }
        }

        // Precondition: the master has at least one variant, or get(0) throws.
        if(!searchStartVariant()) {
            variationSelected = articuloMasterVariantes.getVariants().get(0);
        }

        validateVariationAttributes();
    }

    /**
     * Looks up the variant's own images by product id and rebuilds the carousel from them; when
     * there is no entry, the current images stay.
     */
    private void setSelectedVariantsImages(VariantArticulo prueba) {
        for(VariantsImages actual : articuloMasterVariantes.getVariantsImages()) {
            if(prueba.getProductId().equals(actual.getIdVariant())) {
                articulo.setImageGroups(actual.getImages());
                initializeCarousel();
                break;
            }
        }
    }

    private void setVariantRecycler(RecyclerView variantsRecycler, VarianteAdapter adapter, boolean isColor) {
        variantsRecycler.setLayoutManager(new LinearLayoutManager(context.get(), LinearLayoutManager.HORIZONTAL, false));
        variantsRecycler.setAdapter(adapter);
        if(isColor) {
            txtColor.setVisibility(View.VISIBLE);
        } else {
            txtSize.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Enables the add button from the flags. With both attributes, both flags must be set; with
     * only a size attribute, colorSel decides; otherwise tallaSel decides. It never disables the
     * button.
     */
    private void validateVariationAttributes() {
        if(variationAttributesTalla != null && variationAttributesColor != null) {
            if(colorSel && tallaSel) {
                toggleBotonAgregar(true);
            }
        } else if(variationAttributesTalla != null) {
            if(colorSel) {
                toggleBotonAgregar(true);
            }
        } else {
            if(tallaSel) {
                toggleBotonAgregar(true);
            }
        }
    }

    /**
     * Preselects the variant whose product id equals prodId, for screens opened on a specific
     * variant. For that variant it marks the matching color and size values selected, writes both
     * labels, restricts sizes to that color and sets the flags. It returns false when no variant
     * matches.
     */
    private boolean searchStartVariant() {
        for(VariantArticulo variantArticulo : articuloMasterVariantes.getVariants()) {
            if(variantArticulo.getProductId().equals(prodId)) {
                variationSelected = new VariantArticulo();
                variationSelected.setValues(variantArticulo, true);
                /*VARIACIONES DE COLOR*/
                for(VariationAttributesItem actual: articuloMasterVariantes.getVariationAttributes()) {
                    if(actual.getId().toLowerCase().equals("color") && actual.getValues() != null && actual.getValues().size() > 0) {
                        for(ValuesItem valor : actual.getValues()) {
                            if(variantArticulo.getVariationValues() != null && valor.getValue().equals(variantArticulo.getVariationValues().getColor())) {
                                enableTallasPorColor(valor.getValue());

                                String textColor = "<font color=#6d6c6c> Color: </font> <b><font color=#000000>" + valor.getValue() + "</font> ";
                                txtColor.setText(Html.fromHtml(textColor));
                                valor.setSelected(true);
                                colorSel = true;
                                variationSelected.setValues(variantArticulo,true);
                                break;
                            }
                        }
                    }
                }
                for(VariationAttributesItem actual: articuloMasterVariantes.getVariationAttributes()) {
                    /*VARIACIONES DE TALLA*/
                    if((actual.getId().toLowerCase().equals("tama\u00f1o") || actual.getId().toLowerCase().equals("size") || actual.getId().toLowerCase().equals("weight") || actual.getId().toLowerCase().equals("talla"))
                            && actual.getValues() != null && actual.getValues().size() > 0) {
                        // hasTallas is set for any non-empty size attribute, whether or not this
                        // variant's size is found in it.
                        hasTallas = true;
                        for(ValuesItem valor : actual.getValues()) {
                            if(variantArticulo.getVariationValues() != null && valor.getValue().equals(variantArticulo.getVariationValues().getSize())) {
                                String textTalla = "<font color=#6d6c6c> Talla: </font> <b><font color=#000000>" + valor.getValue() + "</font> ";
                                txtSize.setText(Html.fromHtml(textTalla));
                                valor.setSelected(true);
                                tallaSel = true;
                                variationSelected.setValues(variantArticulo,false);
                                break;
                            }
                        }
                    }
                }

                variationSelected.setSelected(true);
                reiniciarVista();
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the selected mark on every value of every attribute, not only the tapped one, blanks
     * SKU and product id, and resets only the label and picker of the tapped attribute.
     */
    private void unselectVariants(boolean isColor) {
        toggleBotonAgregar(false);
        btnAddToFavoritosV3.setVisibility(View.GONE);
        for (VariationAttributesItem actual : articuloMasterVariantes.getVariationAttributes()) {
            for (ValuesItem value : actual.getValues()) {
                value.setSelected(false);
            }
        }

        articulo.setSku("0");
        articulo.setProductId("0");

        reiniciarVista();
        if(isColor) {
            txtColor.setText("Selecciona el color:");
            variantesColorAdapter.notifyDataSetChanged();
            variantesColorRecycler.setEnabled(true);

        } else {
            txtSize.setText("Selecciona la talla:");
            variantesSizeAdapter.notifyDataSetChanged();
            variantesSizeRecycler.setEnabled(true);
        }
    }

    /**
     * Copies the chosen variant's ids, EAN, prices and name onto the working copy;
     * Integer.parseInt throws NumberFormatException when the variant's product id is not a plain
     * integer.
     */
    private void setSelectedVariation(boolean isColor, VariantArticulo variantArticulo) {
        variationSelected.setValues(variantArticulo,isColor);
        variationSelected.setName(variantArticulo.getName());
        articulo.setSku(variationSelected.getProductId());
        articulo.setEan(variantArticulo.getEan());
        articulo.setPrecioArticulo(variationSelected.getPrice());
        articulo.setListPrice(variationSelected.getListPrice());
        articulo.setSalesPrice(variationSelected.getSalesPrice());
        articulo.setProductId(variationSelected.getProductId());
        articulo.setIdArticulo(Integer.parseInt(variationSelected.getProductId()));
        articulo.setName(variationSelected.getName());
    }

    /**
     * Example: variants (Rojo, M), (Rojo, L) and (Azul, S) with Rojo picked give tallasPorColor
     * [M, L]. Size values M and L stay enabled and S is disabled; if S was selected, it is
     * deselected, tallaSel becomes false and the size label asks again.
     */
    private void enableTallasPorColor(final String color) {
        // AQUI SE DESHABILITAN LAS TALLAS QUE NO TIENEN PRODUCTOS RELACIONADOS POR COLOR SELECCIONADO.

        if (variantesSizeAdapter == null) {
            return;
        }
        ArrayList<String> tallasPorColor = new ArrayList<>();


        // Variants lacking either a size or a color are ignored, so they never enable a size.
        for (VariantArticulo variante : articuloMasterVariantes.getVariants()) {
            if(variante.getVariationValues() == null || variante.getVariationValues().getSize() == null
                    || variante.getVariationValues().getSize().isEmpty()
                    || variante.getVariationValues().getColor() == null
                    || variante.getVariationValues().getColor().isEmpty()
                    || !variante.getVariationValues().getColor().equals(color)) {
                continue;
            }
            tallasPorColor.add(variante.getVariationValues().getSize());
        }

        for (VariationAttributesItem actual : articuloMasterVariantes.getVariationAttributes()) {
            if((actual.getId().toLowerCase().equals("tama\u00f1o") || actual.getId().toLowerCase().equals("size") || actual.getId().toLowerCase().equals("weight") || actual.getId().toLowerCase().equals("talla"))
                    && actual.getValues() != null && actual.getValues().size() > 0) {
                for (ValuesItem value : actual.getValues()) {
                    value.setEnabled(false);
                    for (String talla : tallasPorColor) {
                        if (talla.equals(value.getValue())) {
                            value.setEnabled(true);
                            break;
                        }

                    }
                }
            }
        }

        for (VariationAttributesItem actual : articuloMasterVariantes.getVariationAttributes()) {
            if((actual.getId().toLowerCase().equals("tama\u00f1o") || actual.getId().toLowerCase().equals("size") || actual.getId().toLowerCase().equals("weight") || actual.getId().toLowerCase().equals("talla"))
                    && actual.getValues() != null && actual.getValues().size() > 0) {
                for (ValuesItem value : actual.getValues()) {
                    if (value.isSelected()) {
                        if (!value.isEnabled()) {
                            txtSize.setText("Selecciona la talla:");
                            value.setSelected(false);
                            tallaSel = false;
                        }
                    }
                }
            }
        }
        variantesSizeAdapter.notifyDataSetChanged();
    }

    /**
     * Colors and enables or disables the add button, then lets validateVisibilityQuantity choose
     * between the add button and the quantity controls.
     */
    private void toggleBotonAgregar(boolean toggle) {
        if(toggle) {
            btnCWAddCarrito.setEnabled(true);
            btnCWAddCarrito.setBackgroundResource(R.drawable.button_agregar_carrito_rojo);
        } else {
            btnCWAddCarrito.setEnabled(false);
            btnCWAddCarrito.setBackgroundResource(R.drawable.button_agregar_carrito_gris);
        }
        validateVisibilityQuantity();
    }



    /**
     * The add handler turns the pickers off so the variant cannot change during the add.
     */
    public void setVariantsRecyclerEnabled(boolean toggle) {
        variantesColorRecycler.setClickable(toggle);
        variantesSizeRecycler.setClickable(toggle);
        variantesColorRecycler.setEnabled(toggle);
        variantesSizeRecycler.setEnabled(toggle);
    }

    /*AQUI SE SETEAN LAS IMAGENES DEL VECTOR DE LA VARIANTE DE COLOR*/
    private void setSwatchImages(VariationAttributesItem variationsColor) {
        // For each color value, takes the first image of the swatch group whose first attribute's
        // first value equals that color; it assumes every swatch group has those nested entries.
        for(ValuesItem value : variationsColor.getValues()) {
            for(ImagesWithVariation actual2 : articuloMasterVariantes.getSwatchImages()) {
                if(actual2.getVariationAttributes().get(0).getValues().get(0).getValue().equals(value.getValue())) {
                    value.setImagenColor(actual2.getImages().get(0).getLink());
                }
            }
        }
    }

    /**
     * Redraws name, price, add button, favorites and cart state from the current choice. With both
     * attributes, a full choice shows the variant name and enables adding, while a partial one
     * shows the master name and disables adding. With only one attribute, this method enables
     * adding unconditionally.
     */
    private void reiniciarVista() {
        if(variationAttributesColor != null && variationAttributesTalla != null) {

            artNombre.setText(articulo.getName());

            artPrecio.setTextColor(articulo.getTxtPrecioUnidadColor(getAppContext()));
            // The price comes from variationSelected, so it follows the variant even while
            // articulo holds blanked ids.
            artPrecio.setText(variationSelected.getPrecioParaMostrar());
            if(tallaSel && colorSel) {
                toggleBotonAgregar(true);
                btnAddToFavoritosV3.setVisibility(View.VISIBLE);
            } else {
                artNombre.setText(articuloMasterVariantes.getName());
                btnAddToFavoritosV3.setVisibility(View.GONE);
                toggleBotonAgregar(false);
            }
            checkIfItemIsInCartSku();
            validateVisibilityQuantity();

        } else {
            artNombre.setText(articulo.getName());
            artPrecio.setTextColor(articulo.getTxtPrecioUnidadColor(getAppContext()));
            artPrecio.setText(variationSelected.getPrecioParaMostrar());
            toggleBotonAgregar(true);
            checkIfItemIsInCartSku();
            btnAddToFavoritosV3.setVisibility(View.VISIBLE);
            validateVisibilityQuantity();
        }
    }

    private void scrollMSI() {
        linearforMSI.setOnClickListener(v -> getDisplayMetrics());
    }

    /**
     * Scrolls the page down toward the installment section, further on taller screens. Example: a
     * height of 1920 pixels scrolls by 800, one of 1080 by 400.
     */
    private void getDisplayMetrics() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.get().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;

        if(height > 1200 ) {
            scrollView.scrollBy(0, 800);
        } else {
            scrollView.scrollBy(0,400);
        }
    }

    /**
     * Fetches installment plans and the delivery estimate for prodId, the store and the customer's
     * postal code. From that one response it fills the single-payment price, the installment
     * message, the sheet data and the delivery message.
     */
    private void setupMSI() {
        imgMSI.setVisibility(View.GONE);
        msiBottomSheetActivity = new MSIBottomSheetActivity();
        String idTienda = "";
        if (customer.getPreferredStoreId() != null && !customer.getPreferredStoreId().isEmpty()) {
            idTienda = customer.getPreferredStoreId();
        } else if (customer.getIdTienda() != null && !customer.getIdTienda().isEmpty()) {
            idTienda = customer.getIdTienda();
        }
        apiSearch.getProductMSI(prodId, idTienda, customer.getPostalCode(), new OnGetResponseListener<MSIPDP>() {
            @Override
            public void onSuccess(MSIPDP response) {

                if(response != null) {
                    NumberFormat formatCurrency = NumberFormat.getCurrencyInstance();
                    formatCurrency.setMaximumFractionDigits(2);
                    String mensualidad = "";
                    String precioEnCuotas = "";
                    String precioMensualidadAmostrar = "";
                    double precioFinal = 0;

                    // Collects zero-month entries, and the lowest flat price among them is shown
                    // as the single-payment price. Example: zero-month prices 1200 and 1150 give
                    // 1150. The scan stops at the first response entry without a bank or without
                    // plans, so later banks are not read.
                    if (response.getPdpResponse() != null && !response.getPdpResponse().isEmpty()) {

                        ArrayList<MSI> msiList = new ArrayList<>();
                        for (PDPResponse actualMSI : response.getPdpResponse()) {
                            if (actualMSI.getBanco() == null) {
                                break;
                            } else if (actualMSI.getBanco().getMsis() == null || actualMSI.getBanco().getMsis().isEmpty()) {
                                break;
                            } else {
                                for (MSI cuotasXmsi : actualMSI.getBanco().getMsis()) {
                                    if (cuotasXmsi.getMensualidad() == 0) {
                                        msiList.add(cuotasXmsi);
                                    } else {
                                        // Each entry with months overwrites precioEnCuotas, so it
                                        // holds the last such price seen, unless zero-month
                                        // entries exist, in which case the lowest of those
                                        // replaces it below.
                                        precioEnCuotas = formatCurrency.format(cuotasXmsi.getFixPrice());
                                    }
                                }
                            }
                         }
                        if(!msiList.isEmpty()) {
                            precioFinal = msiList.get(0).getFixPrice();
                            for(MSI precio: msiList) {
                                if(precio.getFixPrice() < precioFinal) {
                                    precioFinal = precio.getFixPrice();
                                }
                            }
                            precioEnCuotas = formatCurrency.format(precioFinal);
                            precioMensualidadAmostrar = formatCurrency.format(precioFinal);

                            txtPrice.setText(precioEnCuotas);

                            layoutO.setVisibility(View.VISIBLE);
                            txtUnaSolaExhibicion.setVisibility(View.VISIBLE);
                            txtPrice.setVisibility(View.VISIBLE);
                        } else {
                            txtPrice.setVisibility(View.GONE);
                            layoutO.setVisibility(View.GONE);
                            txtUnaSolaExhibicion.setVisibility(View.GONE);
                            precioMensualidadAmostrar = "";
                        }
                    }
                    // The installment section is shown for any non-empty response list, even when
                    // no zero-month price was found.
                    if (response.getPdpResponse() == null || response.getPdpResponse().size() == 0) {
                        imgMSI.setVisibility(View.GONE);
                        linearMSI.setVisibility(View.GONE);
                    } else {
                        imgMSI.setVisibility(View.VISIBLE);
                        linearMSI.setVisibility(View.VISIBLE);
                        linearforMSI.setVisibility(View.VISIBLE);
                        infoMSI.setVisibility(View.VISIBLE);
                        scrollMSI();

                        PDPResponse pdpResponse = response.getPdpResponse().get(0);
                        int mesGratis = 0;
                        MSI msiTipoBotonCuotas = new MSI();
                        ArrayList<Banco> bancos = new ArrayList<>();

                        // Only banks with a non-null plan list are scanned for the longest plan.
                        for (PDPResponse prueba : response.getPdpResponse()) {
                            if (prueba.getBanco() != null && prueba.getBanco().getMsis() != null) {
                                bancos.add(prueba.getBanco());
                            }
                        }
                        for (Banco banco : bancos) {
                            ArrayList<MSI> msiArrayList = banco.getMsis();
                            for (MSI msi : msiArrayList) {
                                // The longest plan wins: mesGratis tracks the highest month count
                                // and msiTipoBotonCuotas that plan. Example: plans of 3, 6 and 12
                                // months pick the 12-month plan and its payment amount.
                                if (pdpResponse.getMes() == msi.getMensualidad()) {
                                    mensualidad = formatCurrency.format(msi.getPagos());
                                }

                                if (msi.getMensualidad() > mesGratis) {
                                    mesGratis = msi.getMensualidad();
                                    msiTipoBotonCuotas = msi;
                                }
                            }
                        }

                        // msiTipoBotonCuotas starts as an empty MSI, so this branch runs even when
                        // no plan raised mesGratis.
                        if (msiTipoBotonCuotas != null) {
                            mensualidad = formatCurrency.format(msiTipoBotonCuotas.getPagos());
                        }

                        String cuotas;
                        // With a single-payment price, the message offers the longest plan at its
                        // flat price. Otherwise it offers the monthly payment with a link that
                        // opens the participating-cards sheet, and the separate installment row is
                        // hidden.
                        if (!precioMensualidadAmostrar.isEmpty()) {
                            cuotas = "<font color=#6d6c6c>-Hasta "

                                    /*mes a mes*/
                                    + "</font> <b><font color=#000000>" + msiTipoBotonCuotas.getMensualidad()

                                    /*cuotas*/
                                    + " MSI</b></font> <font color=#000000> a precio especial de "

                                    /*precio por cuota*/
                                    + "<b>" + formatCurrency.format(msiTipoBotonCuotas.getFixPrice()) + "</b>"
                                    + "</font>";
                            txtMensajeMSI.setText(Html.fromHtml(cuotas));

                        } else {
                            cuotas = "<font color=#6d6c6c>-Hasta "

                                    /*mes a mes*/
                                    + "</font> <b><font color=#000000>" + msiTipoBotonCuotas.getMensualidad()
                                    + "</font> <font color=#000000> MSI "

                                    /*cuotas*/
                                    + "</font></b>de <b><font color=#000000>" + mensualidad + " "

                                    /*tarjetas participantes*/
                                    + "</font><br><br><font color=#8E9500><u> Ver tarjetas participantes<u></font>";

                            txtMensajeMSI.setText(Html.fromHtml(cuotas));
                            txtMensajeMSI.setOnClickListener(new OnSingleClickListener(v ->
                                    msiBottomSheetActivity.show(((BaseActivity) context.get()).getSupportFragmentManager(), "MSI")
                            ));
                            linearMSI.setVisibility(View.GONE);
                        }

                        Html.escapeHtml(cuotas);

                        // When the sheet is already on screen, the method returns here, skipping
                        // the sheet rebuild and the delivery message.
                        if (msiBottomSheetActivity.isAdded()) {
                            return;
                        }
                        // Replaces the empty sheet made at the start of the method with one
                        // carrying the response and the installment price.
                        msiBottomSheetActivity = MSIBottomSheetActivity.newInstance(response, precioEnCuotas);
                    }

                    String mensaje;

                    // A delivery date gives a dated message. Without one: an error text containing
                    // HIDE hides the row, one containing SETC gives the three-hour message, any
                    // other error text gives a no-date message, and no error text hides the row.
                    if (response.getDelieryDate() != null && !response.getDelieryDate().isEmpty()) {
                        mensaje ="<font color=#6d6c6c>Entrega estimada el </font> "
                                + "<font color=#000000>"
                                + response.getDelieryDate()
                                + "</font>"
                                + "\n<font color=#6d6c6c>en el C.P. </font>"
                                + "<font color=#a81b14>"
                                + customer.getPostalCode()
                                + "</font>";

                        linearFechaEntrega.setVisibility(View.VISIBLE);
                    } else {
                        String codigo;

                        if (response.getDescMensajeError() != null) {
                            codigo = response.getDescMensajeError();

                            if (codigo.contains("HIDE")) {
                                linearFechaEntrega.setVisibility(View.GONE);
                                return;
                            } else if (codigo.contains("SETC")) {
                                mensaje = "<font color=#6d6c6c>Entrega estimada a partir de 3 horas en el C.P. </font>"
                                        + "\n<font color=#a81b14> "
                                        + customer.getPostalCode()
                                        + "</font>";
                            } else {
                                mensaje = "<font color=#6d6c6c>Sin fecha de entrega estimada en el C.P. </font>"
                                        + "\n<font color=#a81b14> "
                                        + customer.getPostalCode()
                                        + "</font>";
                            }

                            linearFechaEntrega.setVisibility(View.VISIBLE);
                        } else {
                            linearFechaEntrega.setVisibility(View.GONE);
                            return;
                        }
                    }

                    txtMensajeFechaEntrega.setText(Html.fromHtml(mensaje));
                    Html.escapeHtml(mensaje);
                } else {
                    linearFechaEntrega.setVisibility(View.GONE);
                    imgMSI.setVisibility(View.GONE);
                    linearMSI.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String descripcionError) {
                // A failed call hides every installment and delivery view.
                linearMSI.setVisibility(View.GONE);
                linearforMSI.setVisibility(View.GONE);
                linearFechaEntrega.setVisibility(View.GONE);
                imgMSI.setVisibility(View.GONE);
                infoMSI.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sets up the ripeness and cut-thickness sliders from articulo. The ripeness view is created
     * once, while the cut view is rebuilt on every call, and the cart checks call this method
     * repeatedly. A stored value of -1 means none, so the slider keeps its own default.
     */
    private void setupGradoMaduracionAndGrosorCorte() {
        if (gradoMaduracionView == null) {
            gradoMaduracionView = new GradoMaduracionView(view.get());
        }

        if(articulo == null) {
            gradoMaduracionView.setVisibility(false);
            grosorCorteView.setVisibility(false);
            return;
        }

        gradoMaduracionView.setVisibility(articulo.hasGradoMaduracion());
        // Each slider change rewrites the product's comment and pushes it through
        // addCommentToProduct; the ripeness handler first requires a BaseActivity context and does
        // nothing otherwise.
        gradoMaduracionView.setOnGradoMaduracionChangeListener((str)-> {
            if (!(getAppContext() instanceof BaseActivity)) {
                return;
            }
            ((BaseActivity) getAppContext()).gradoMaduracionA(articulo,gradoMaduracionView);

            articulo.setGradoMaduracionStr(str);
            String cadena =  articulo.getComentarioWithoutSustitutoNota();
            addCommentToProduct(articulo.getComentarioCompleto(cadena));
        });

        grosorCorteView = new GrosorCorteView(view.get());
        grosorCorteView.setVisibility(articulo.hasGrosorCorte());
        grosorCorteView.setOnGradoCorteChangeListener((str) -> {
            articulo.setGrosorCorteStr(str);
            String cadena =  articulo.getComentarioWithoutSustitutoNota();
            addCommentToProduct(articulo.getComentarioCompleto(cadena));
        });

        if (articulo.getGradoMaduracionValue() != -1) {
            gradoMaduracionView.setValue(articulo.getGradoMaduracionValue());
        }

        if (articulo.getGrosorCorteValue() != -1) {
            grosorCorteView.setValue(articulo.getGrosorCorteValue());
        }
    }

    // Copia profunda del articulo mediante serializacion JSON
    private Articulo copiarArticulo(Articulo articuloOriginal) {
        // Only what Gson serialises survives the round trip; transient and static fields come back
        // at their defaults in the copy.
        String articuloJson = new GsonBuilder().create().toJson(articuloOriginal);
        return new GsonBuilder().create().fromJson(articuloJson, Articulo.class);
    }

    /**
     * Null once the host context has been collected.
     */
    private Context getAppContext() {
        return context.get();
    }

    /**
     * In the cart flow, the product detail activity is returned; elsewhere the context itself must
     * be an Activity.
     */
    private Activity getActivity() {
        if (comesFromCart) {
            return productDetailActivity;
        } else {
            return (Activity) context.get();
        }
    }

    /**
     * Looks up every view this class uses, so setup methods may run only after it. It also writes
     * a first delivery message from the customer's postal code, which means customer must already
     * be loaded, and it wires the cart button.
     */
    private void findViews(View v) {

        artImg = v.findViewById(R.id.artImg);

        txtColor = v.findViewById(R.id.txtColor);
        txtSize = v.findViewById(R.id.txtSize);

        imgMSI = v.findViewById(R.id.imgMSI);
        // The installment icon starts hidden until setupMSI decides.
        imgMSI.setVisibility(View.GONE);
        layoutCantidadUnidad = v.findViewById(R.id.layoutCantidadUnidad);

        variantesColorRecycler = v.findViewById(R.id.variantesColorRecycler);

        variantesSizeRecycler = v.findViewById(R.id.variantesSizeRecycler);

        txtMensajeFechaEntrega = v.findViewById(R.id.txtMensajeFechaEntrega);
        String mensaje = "<font color=#6d6c6c>Entrega estimada a partir de 3 horas en el C.P. </font>"
                + "\n<font color=#a81b14> "
                + customer.getPostalCode()
                + "</font>";
        txtMensajeFechaEntrega.setText(Html.fromHtml(mensaje));
        Html.escapeHtml(mensaje);

        txtMensajeMSI = v.findViewById(R.id.txtMSIMensaje);

        linearMSI = v.findViewById(R.id.linearMSI);
        linearFechaEntrega = v.findViewById(R.id.linearFechaEntrega);
        infoMSI = v.findViewById(R.id.infoMSI);

        txtPrice = v.findViewById(R.id.txtPrice);
        linearforMSI = v.findViewById(R.id.linearforMSI);
        artNombre = v.findViewById(R.id.artNombre);
        artPrecio = v.findViewById(R.id.artPrecio);
        btnCompartir = v.findViewById(R.id.btnCompartir);
        btnCompartirV3 = v.findViewById(R.id.btnCompartirV3);
        btnVolver = v.findViewById(R.id.btnBackNewDataAddress);
        linearAreaPromos = v.findViewById(R.id.linearAreaPromos);
        txtCantidad = v.findViewById(R.id.txtCantidad);
        // Long press and text selection are turned off on the quantity field.
        txtCantidad.setLongClickable(false);
        txtCantidad.setTextIsSelectable(false);
        txtCantidad2 = v.findViewById(R.id.txtCantidad2);
        linearDesc = v.findViewById(R.id.linearDesc);
        txtDescu = v.findViewById(R.id.txtDescu);
        numeroArticulosCarrito = v.findViewById(R.id.numeroArticulosCarrito);

        btnAddToFavoritos = v.findViewById(R.id.btnAddToFavoritos);
        btnAddToFavoritosV3 = v.findViewById(R.id.btnAddToFavoritosV3);

        headerTool = v.findViewById(R.id.headerTool);
        imgFavoritos = v.findViewById(R.id.imgFavoritos);

        txtOpiniones = v.findViewById(R.id.txtOpiniones);

        btnPZA = v.findViewById(R.id.btnPZA);
        btnKG = v.findViewById(R.id.btnKG);
        areaCambioKg2 = v.findViewById(R.id.areaCambioKg2);
        viewAgregarArt = v.findViewById(R.id.viewAgregarArt);
        txtPzKg = v.findViewById(R.id.txtPzKg);

        btnCWAddCarrito = v.findViewById(R.id.btnCWAddCarrito);
        agotadoEnLinea = v.findViewById(R.id.agotadoEnLinea);
        btnMenosPDP = v.findViewById(R.id.btnMenosPDP);
        btnMasPDP = v.findViewById(R.id.btnMasPDP);
        carouselView = v.findViewById(R.id.carouselView);
        txtPrecioSinDescuento = v.findViewById(R.id.txtPrecioSinDescuento);
        txtDescripcionLarga = v.findViewById(R.id.txtDescripcionLarga);
        txtCaracteristicasString = v.findViewById(R.id.txtCaracteristicasString);

        rvCaracteristicas = v.findViewById(R.id.rvCaracteristicas);
        rvPreguntas = v.findViewById(R.id.rvPreguntas);
        tabLayout = v.findViewById(R.id.tabLayout);
        promosRecycler = v.findViewById(R.id.promosRecycler);
        selloExclusivo = v.findViewById(R.id.selloExclusivo);
        selloLinea = v.findViewById(R.id.selloLinea);
        selloNuevo = v.findViewById(R.id.selloNuevo);
        btnVerMasOpiniones = v.findViewById(R.id.btnVerMasOpiniones);
        btnHacerPregunta = v.findViewById(R.id.btnHacerPregunta);
        rvOpiniones = v.findViewById(R.id.rvOpiniones);

        rbOpiniones = v.findViewById(R.id.rbOpiniones);
        txtNumComentarios = v.findViewById(R.id.txtNumComentarios);
        layoutReviews = v.findViewById(R.id.layoutReviews);
        txtCalificacionArticulo = v.findViewById(R.id.txtCalificacionArticulo);
        rbOpinionesTab = v.findViewById(R.id.rbOpinionesTitle);
        txtCantidadOpiniones = v.findViewById(R.id.txtCantidadOpiniones);
        frame_imagenes = v.findViewById(R.id.frame_imagenes);
        mainRelative = v.findViewById(R.id.mainRelative);
        scrollView = v.findViewById(R.id.nestedScrollArticulo);
        layoutO = v.findViewById(R.id.layoutO);
        txtUnaSolaExhibicion = v.findViewById(R.id.txtUnaSolaExhibicion);
        progressBarCart = v.findViewById(R.id.progressBarCart);
        btCarritoGray = v.findViewById(R.id.btCarritoGray);
        btCarritoRed = v.findViewById(R.id.btCarritoRed);
        bgNumeroCarrito = v.findViewById(R.id.bgNumeroCarrito);
        btnCarrito = v.findViewById(R.id.btnCarrito);
        textPrecioContado = v.findViewById(R.id.textPrecioContado);
        recyclerCategoriasEinstein = v.findViewById(R.id.recyclerCategoriasEinstein);
        linearCombos = v.findViewById(R.id.linearCombos);
        artImgCombos = v.findViewById(R.id.artImgCombos);
        artNombreCombo = v.findViewById(R.id.artNombreCombo);
        verMasCombos = v.findViewById(R.id.verMasCombos);
        txtCombos = v.findViewById(R.id.txtCombos);
        textViewCombos = v.findViewById(R.id.textViewCombos);
        txtComplemento = v.findViewById(R.id.txtComplemento);
        recyclerCategoriasCombo = v.findViewById(R.id.recyclerCategoriasCombo);

        recyclerCategoriasCombo1 = v.findViewById(R.id.recyclerCategoriasCombo1);
        recyclerCategoriasCombo2 = v.findViewById(R.id.recyclerCategoriasCombo2);
        webView_Syndigo = v.findViewById(R.id.webView_Syndigo);

        txtPromoTxtUnit = v.findViewById(R.id.txtPromoTxtUnit);

        // The cart button opens BasketActivity when the saved isPublitas flag is set, calls the
        // open-cart listener in the cart flow, and otherwise opens BasketActivity from the
        // context.
        btnCarrito.setOnClickListener(v1 -> {

            if(Local.getBool("isPublitas"))
            {
                Intent intent = new Intent(getAppContext(), BasketActivity.class);
                getAppContext().startActivity(intent);
            }
            else if(comesFromCart)
            {
                onUpdateCarritoListenerOpenCarrito.informeCarrito();
            }
            else
            {
                Intent intent = new Intent(context.get(), BasketActivity.class);
                context.get().startActivity(intent);
            }
        });

    }
    /**
     * Limits txtCantidad2 to two decimal digits; txtCantidad gets its limits from the text watcher
     * in setupDetailView instead.
     */
    private void setupDecimalDigitsInputFilter() {
        DecimalDigitsInputFilter inputFilter = new DecimalDigitsInputFilter();
        inputFilter.setDigits(2);
        txtCantidad2.setFilters(new InputFilter[]{inputFilter});
    }

    /**
     * The tab listener maps position 0 to the long description, 1 to the features list or its text
     * fallback, and 2 to the opinions. The opinions tab is added only when ratings are enabled,
     * and a failed opinions load removes it again.
     */
    private void setupTabLayout() {
        if(articulo.isC_ratesAndReviews()) {
            tabLayout.addTab(tabLayout.newTab().setText(R.string.opinionTab));
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                txtDescripcionLarga.setVisibility(tab.getPosition() == 0 ? View.VISIBLE : View.GONE);
                rvCaracteristicas.setVisibility(tab.getPosition() == 1 ? View.VISIBLE : View.GONE);
                // The plain-text features are shown only when there is no structured list.
                txtCaracteristicasString.setVisibility(tab.getPosition() == 1 && !articulo.hasCaracteristicas() ? View.VISIBLE : View.GONE);
                rvOpiniones.setVisibility(tab.getPosition() == 2 ? View.VISIBLE : View.GONE);
                txtOpiniones.setVisibility(tab.getPosition() == 2 ? View.VISIBLE : View.GONE);
                layoutReviews.setVisibility(tab.getPosition() == 2 && hasReviews? View.VISIBLE : View.GONE);
                btnVerMasOpiniones.setVisibility(tab.getPosition() == 2 && hasReviews? View.VISIBLE : View.GONE);

                if(!(context.get() instanceof BaseActivity)) {
                    return;
                }
                    ((BaseActivity) context.get()).tabSelectedPDP(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Opens the questions dialog for this product; the context must be a BaseActivity.
        btnHacerPregunta.setOnClickListener(new OnSingleClickListener(view -> {
            RatesAndReviewsBottomSheetDialog ratesAndReviewsBottomSheetDialog = RatesAndReviewsBottomSheetDialog.newInstance(articulo);
            ratesAndReviewsBottomSheetDialog.setCancelable(true);
            ratesAndReviewsBottomSheetDialog.show(((BaseActivity) context.get()).getSupportFragmentManager(), "preguntas");
        }));
    }

    /**
     * With ratings off, the opinions flag is cleared and the more-opinions button hidden.
     * Otherwise the button opens OpinionesActivity from whichever host exists, and up to ten
     * opinions from offset 0 are requested for the SKU.
     */
    private void setupOpinionesAndPreguntas() {

        if(!articulo.isC_ratesAndReviews()) {
            this.hasReviews = false;
            btnVerMasOpiniones.setVisibility(View.GONE);
        } else {

            btnVerMasOpiniones.setOnClickListener(v -> {
                if(bottomNavigationActivity != null) {
                    Intent intent = new Intent(bottomNavigationActivity, OpinionesActivity.class);
                    intent.putExtra("rating", rating);
                    intent.putExtra("sku",articulo.getSku());
                    intent.putExtra("articulo",articulo.getName());
                    bottomNavigationActivity.startActivity(intent);
                } else if(productDetailActivity != null) {
                    Intent intent = new Intent(productDetailActivity, OpinionesActivity.class);
                    intent.putExtra("rating", rating);
                    intent.putExtra("sku",articulo.getSku());
                    intent.putExtra("articulo",articulo.getName());
                    productDetailActivity.startActivity(intent);
                }
            });

            BVConversationsClient client = new BVConversationsClient.Builder(BVSDK.getInstance()).build();
            ReviewsRequest request = new ReviewsRequest.Builder(articulo.getSku(), 10, 0).build();

            client.prepareCall(request).loadAsync(new ConversationsCallback<ReviewResponse>() {
                @Override
                public void onSuccess(ReviewResponse response) {
                    if(!response.getResults().isEmpty()) {
                        hasReviews = true;
                        reviewArrayList = new ArrayList<>();
                        Gson gson = new Gson();
                        // Each SDK result is converted to the local opinion model through a Gson
                        // round trip, so only fields whose JSON names match carry over.
                        for(Review actual : response.getResults()) {
                            String json = gson.toJson(actual);
                            MyReview myReview = gson.fromJson(json, MyReview.class);
                            reviewArrayList.add(myReview);
                        }
                        AdapterOpiniones adapterOpiniones = new AdapterOpiniones(context.get(), reviewArrayList, true);
                        rvOpiniones.setAdapter(adapterOpiniones );
                        rvOpiniones.setLayoutManager(new LinearLayoutManager(context.get()));
                    } else {
                        hasReviews = false;
                        btnVerMasOpiniones.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(BazaarException exception) {
                    hasReviews = false;
                    btnVerMasOpiniones.setVisibility(View.GONE);
                    // Drops the last tab; once setupTabLayout has run, that is the opinions tab it
                    // added.
                    tabLayout.removeTabAt(tabLayout.getTabCount() -1);
                }
            });
        }
    }

    private void setupCaracteristicas() {
        if(articulo == null) {
            return;
        }
        if(!articulo.hasCaracteristicas()) {
            setupCaracteristicasString();
            return;
        }
        txtCaracteristicasString.setVisibility(View.GONE);

        AdapterCaracteristicaArticulo adapterCaracteristicas = new AdapterCaracteristicaArticulo(context.get(), articulo.getCaracteristicas());
        rvCaracteristicas.setAdapter(adapterCaracteristicas);
        rvCaracteristicas.setLayoutManager(new LinearLayoutManager(context.get()));
        rvCaracteristicas.setNestedScrollingEnabled(false);
    }

    /**
     * Flattens an HTML table into lines. Example: "<tr><td>Peso</td><td>1 kg</td></tr>" becomes "
     * Peso  1 kg <br/>", one line per row.
     */
    private void setupCaracteristicasString() {
        if(!articulo.hasCaracteristicasString()) {
            txtCaracteristicasString.setText("No hay caracter\u00c3\u00adsticas para mostrar");
            return;
        }
        String caracteristicasHtml = articulo.getCaracteristicasString();
        caracteristicasHtml = caracteristicasHtml.
            replaceAll("<table>", "").
            replaceAll("</table>", "").
            replaceAll("<tr>", "").
            replaceAll("</tr>", "<br/>").
            replaceAll("<td>"," ").
            replaceAll("</td>", " ");

        // From API 24, a flag makes paragraphs separated by single line breaks; older versions use
        // the one-argument form.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txtCaracteristicasString.setText(Html.fromHtml(caracteristicasHtml, Html.FROM_HTML_SEPARATOR_LINE_BREAK_PARAGRAPH));
        } else {
            txtCaracteristicasString.setText(Html.fromHtml(caracteristicasHtml));
        }

    }

    private void visibleRating(boolean toggle) {
        rbOpiniones.setVisibility(toggle? View.VISIBLE : View.GONE);
        txtNumComentarios.setVisibility(toggle? View.VISIBLE : View.GONE);
    }

    /**
     * Binds the static parts of the page and wires every button: cart state, promo texts, rating
     * statistics, seals, discount, minus and plus, add, quantity field, share, favorites, back,
     * unit switch, conditions and the combos link. It ends by repainting the cart badge.
     */
    private void setupDetailView() {
        if(articulo == null) {
            return;
        }

        // Saved flags that onDestroy resets to false.
        Local.save("isFromPDP",true);
        Local.save("isFromDeptos",false);

        checkIfItemIsInCartSku();

        if(articulo.getPromoTextMXN() != null) {
            txtPromoTxtUnit.setVisibility(View.VISIBLE);
            String promoTextPdP = "<font color=#d52b1e><strong> " + articulo.getPromoTextMXN().getPromoTextUnit() +  "</strong></font> " + articulo.getPromoTextMXN().getPromoTextProm();
            txtPromoTxtUnit.setText(Html.fromHtml(promoTextPdP));
        } else {
            txtPromoTxtUnit.setVisibility(View.GONE);
        }

        if(articulo.getPcPromoText() != null && !articulo.getPcPromoText().isEmpty()) {
            textPrecioContado.setText(articulo.getPcPromoText());
            textPrecioContado.setVisibility(View.VISIBLE);
        } else {
            textPrecioContado.setVisibility(View.GONE);
        }

        if(articulo.isC_ratesAndReviews()) {

            ProductDisplayPageRequest requestPDP = new ProductDisplayPageRequest.Builder(articulo.getSku())
                    .addIncludeStatistics(PDPContentType.Reviews)
                    .build();

            BVConversationsClient conversationsClient = new BVConversationsClient.Builder(BVSDK.getInstance())
                    .build();

            ConversationsCallback<ProductDisplayPageResponse>  callbackPDP = new ConversationsCallback<ProductDisplayPageResponse>() {
                @Override
                public void onSuccess(ProductDisplayPageResponse response) {
                    if(!response.getResults().isEmpty()) {
                        // Products with zero ratings hide the stars and the count.
                        if(response.getResults().get(0).getReviewStatistics().getTotalReviewCount() == 0) {
                            visibleRating(false);
                            return;
                        }

                        // Example: an average of 4.256 shows as "4.26" and 4.0 as "4"; the pattern
                        // drops trailing zeros.
                        DecimalFormat df = new DecimalFormat("##.##");
                        rating = response.getResults().get(0).getReviewStatistics().getAverageOverallRating();
                        txtCalificacionArticulo.setText(df.format(rating));

                        rbOpinionesTab.setRating(rating);
                        rbOpinionesTab.setIsIndicator(true);

                        rbOpiniones.setRating(response.getResults().get(0).getReviewStatistics().getAverageOverallRating());
                        // The star count comes from the rating range in the statistics, not from a
                        // constant.
                        rbOpiniones.setNumStars(response.getResults().get(0).getReviewStatistics().getOverallRatingRange());
                        rbOpiniones.setIsIndicator(true);

                        txtNumComentarios.setText(response.getResults().get(0).getReviewStatistics().getTotalReviewCount() +"");
                        txtCantidadOpiniones.setText("Calificaci\u00f3n de entre " + response.getResults().get(0).getReviewStatistics().getTotalReviewCount() + " opiniones");
                        visibleRating(true);
                    } else {
                        visibleRating(false);
                    }

                }

                @Override
                public void onFailure(BazaarException exception) {
                    visibleRating(false);
                }
            };

            conversationsClient.prepareCall(requestPDP).loadAsync(callbackPDP);
        } else {
            visibleRating(false);
        }

        selloExclusivo.setVisibility(articulo.isExclusiveStampVisible() ? View.VISIBLE : View.GONE);
        selloLinea.setVisibility(articulo.isOnlineStampVisible() ? View.VISIBLE : View.GONE);
        selloNuevo.setVisibility(articulo.isNewStampVisible() ? View.VISIBLE : View.GONE);

        if (articulo.getDisscountPdp() != null) {
            linearDesc.setVisibility(View.GONE);
            txtDescu.setText(articulo.getDisscountPdp());
        }

        txtCantidad.setText(articulo.formatearCantidad());

        // When the quantity equals one step, the minus button shows a delete icon, because the
        // next tap removes the item. Example: step 1 and quantity "1". The field must hold a
        // number here, or parseDouble throws.
        if (Double.parseDouble(txtCantidad.getText().toString()) == articulo.getStepQuantity()) {
            btnMenosPDP.setImageResource(R.drawable.ic_eliminar_cuenta);
        } else {
            btnMenosPDP.setImageResource(R.drawable.ic_restar_v2);
        }

        linearAreaPromos.setVisibility(articulo.hasPromotions() ? View.VISIBLE : View.GONE);

        // initTimer binds the promotions list into promosRecycler.
        if (articulo.hasPromotions()) {
            initTimer();
            promosRecycler.setVisibility(View.VISIBLE);
        } else {
            promosRecycler.setVisibility(View.GONE);
        }

        isFavorite();
        cambioPzaKgArticulo();
        final View btnBuscarPDP = view.get().findViewById(R.id.btnSearchPDP);
        // Without the bottom navigation host, search means starting BottomNavigationActivity in
        // search mode and closing this activity. With it, the keyboard is toggled and the search
        // destination opened. IllegalStateException from navigation is swallowed.
        btnBuscarPDP.setOnClickListener(new OnSingleClickListener(v -> {
            Local.save("isFromPDP",false);

            try {
                if (bottomNavigationActivity == null) {
                    Local.save("isFromSearchPDP",true);
                    Intent intent = new Intent(getAppContext(), BottomNavigationActivity.class);
                    intent.putExtra("search",true);
                    getAppContext().startActivity(intent);
                    productDetailActivity.finish();
                    return;
                }
                InputMethodManager imm = (InputMethodManager) bottomNavigationActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
                navigateTo(R.id.searchFragment);

            } catch (IllegalStateException ignored) { }
        }));

        final  View btnMinusPDP = view.get().findViewById(R.id.btnMenosPDP);
        // Minus: slider values are captured first, the field is reset to the stored quantity, and
        // the icon is chosen for the quantity after this step. Example: step 0.5 and quantity 1.0
        // give cantidadMinima 1.0, so the delete icon shows because one step will remain. The add
        // button comes back when the quantity reaches 0.
        btnMinusPDP.setOnClickListener(v -> {
            Utils.vibrateView(context.get());
            if(gradoMaduracionView.sliderIsVisible()) {
                articulo.setGradoMaduracionStr(gradoMaduracionView.getSelectedValue());
            }
            if(grosorCorteView.sliderIsVisible()) {
                articulo.setGrosorCorteStr(grosorCorteView.getSelectedValue());
            }

            txtCantidad.setText(articulo.formatearCantidad());
            double cantidadActual = Double.parseDouble(txtCantidad.getText().toString());
            double cantidadMinima =   articulo.getStepQuantity() + articulo.getStepQuantity();

            if (cantidadActual == cantidadMinima) {
                btnMenosPDP.setImageResource(R.drawable.ic_eliminar_cuenta);
                Utils.hideKeyboard(getActivity());
            } else {
                btnMenosPDP.setImageResource(R.drawable.ic_restar_v2);
                Utils.hideKeyboard(getActivity());
            }

            articuloChangeQuantity.changeQuantity(articulo, false);

            Map<String, Object> articleRemovedUXCam = new HashMap<>();
            articleRemovedUXCam.put("Categor\u00c3\u00ada:",articulo.getCategoryName());
            articleRemovedUXCam.put("Item:",articulo.getName());
            articleRemovedUXCam.put("Precio:",articulo.getPrice());
            articleRemovedUXCam.put("Descuento:",articulo.getPrecioConDescArticulo());
            articleRemovedUXCam.put("Posicion:",articulo.getPosition());
            articleRemovedUXCam.put("Cantidad:",articulo.getCantidad());
            UXCam.logEvent("Eliminar producto del carrito", articleRemovedUXCam);

            if (articulo.getCantidad() == 0)
            {
                btnCWAddCarrito.setVisibility(View.VISIBLE);
                viewAgregarArt.setVisibility(View.GONE);
                setupAgotadoEnLinea(articulo);
                Utils.hideKeyboard(getActivity());
            }
            Utils.hideKeyboard(getActivity());
            txtCantidad.clearFocus();
            txtCantidad.setCursorVisible(false);
        });
        final View btnPlusPDP = view.get().findViewById(R.id.btnMasPDP);
        // Plus: shows the quantity controls, restores an empty or lone-dot field, and clamps the
        // quantity to the sell limit before changeQuantity runs. Example: sell limit 10 and a
        // field of 12 set the quantity to 10 first.
        btnPlusPDP.setOnClickListener(v -> {
            Utils.vibrateView(context.get());
            viewAgregarArt.setVisibility(View.VISIBLE);
            Local.save("noShowAdded",false);
            if (gradoMaduracionView.sliderIsVisible()) {
                articulo.setGradoMaduracionStr(gradoMaduracionView.getSelectedValue());
            }
            if (grosorCorteView.sliderIsVisible()) {
                articulo.setGrosorCorteStr(grosorCorteView.getSelectedValue());
            }
            String cantidadTexto = txtCantidad.getText().toString();
            if (cantidadTexto.isEmpty() || cantidadTexto.equals(".")) {
                txtCantidad.setText(articulo.formatearCantidad());
            }
            if (Double.parseDouble(txtCantidad.getText().toString()) >= articulo.getSellLimit())
            {
                articulo.setCantidad(articulo.getSellLimit());
                txtCantidad.setText(articulo.formatearCantidad());
            }

            articulo.setTxtCantidad(txtCantidad);
            articuloChangeQuantity.changeQuantity(articulo, true);
            txtCantidad.setText(articulo.formatearCantidad());

            if (Double.parseDouble(txtCantidad.getText().toString()) == articulo.getStepQuantity()) {
                btnMenosPDP.setImageResource(R.drawable.ic_eliminar_cuenta);
            } else {
                btnMenosPDP.setImageResource(R.drawable.ic_restar_v2);
            }

            Map<String, Object> articleAddUXCam = new HashMap<>();
            articleAddUXCam.put("Categor\u00c3\u00ada:",articulo.getCategoryName());
            articleAddUXCam.put("Item:",articulo.getName());
            articleAddUXCam.put("Precio:",articulo.getPrice());
            articleAddUXCam.put("Descuento:",articulo.getPrecioConDescArticulo());
            articleAddUXCam.put("Posicion:",articulo.getPosition());
            articleAddUXCam.put("Cantidad:",articulo.getCantidad());
            UXCam.logEvent("A\u00c3\u00b1adir producto al carrito", articleAddUXCam);

            Utils.hideKeyboard(getActivity());
            txtCantidad.clearFocus();
            txtCantidad.setCursorVisible(false);
        });
        final View btnMasB = view.get().findViewById(R.id.linearMSI);
        btnMasB.setOnClickListener(new OnSingleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // msiBottomSheetActivity is created in setupMSI, which runs before this method.
                msiBottomSheetActivity.show(((BaseActivity) context.get()).getSupportFragmentManager(), "MSI");
            }
        }));

        final  View btnCW = view.get().findViewById(R.id.btnCWAddCarrito);
        // Add: the search keyword and page are saved unless they hold "not available", the variant
        // pickers are locked, slider values are captured, the button greys out, and the product
        // goes through changeQuantity.
        btnCW.setOnClickListener(v -> {

            Local.save("noShowAdded",false);
            // getBusqueda and getPagina must not return null here.
            if(!articulo.getBusqueda().equals("not available")){Local.save("keywordSearch",articulo.getBusqueda());}
            if(!articulo.getPagina().equals("not available")){Local.save("searchPage",articulo.getPagina());}

            setVariantsRecyclerEnabled(false);
            Utils.vibrateView(context.get());

            Utils.hideKeyboard(getActivity());
            if(gradoMaduracionView.sliderIsVisible()) {
                articulo.setGradoMaduracionStr(gradoMaduracionView.getSelectedValue());
            }
            if(grosorCorteView.sliderIsVisible()) {
                articulo.setGrosorCorteStr(grosorCorteView.getSelectedValue());
            }
            if(btnCWAddCarrito.isClickable()) {
                btnCWAddCarrito.setEnabled(false);
                btnCWAddCarrito.setBackgroundResource(R.drawable.button_agregar_carrito_gris);
            }
            articulo.setTxtCantidad(txtCantidad);
            articuloChangeQuantity.changeQuantity(articulo, true);
            txtCantidad.setText(articulo.formatearCantidad());


            if (Double.parseDouble(txtCantidad.getText().toString()) == articulo.getStepQuantity()) {
                btnMenosPDP.setImageResource(R.drawable.ic_eliminar_cuenta);
            } else {
                btnMenosPDP.setImageResource(R.drawable.ic_restar_v2);
            }

            Map<String, Object> articleAddUXCam = new HashMap<>();
            articleAddUXCam.put("Categor\u00c3\u00ada:",articulo.getCategoryName());
            articleAddUXCam.put("Item:",articulo.getName());
            articleAddUXCam.put("Precio:",articulo.getPrice());
            articleAddUXCam.put("Descuento:",articulo.getPrecioConDescArticulo());
            articleAddUXCam.put("Posicion:",articulo.getPosition());
            articleAddUXCam.put("Cantidad:",articulo.getCantidad());
            UXCam.logEvent("A\u00c3\u00b1adir producto al carrito", articleAddUXCam);

        });

        // Cleans each edit of the quantity field. A second dot, or a space, comma, minus or plus
        // at the edit position, is removed. Because setText fires this watcher again, the return
        // stops the rest from running on the rejected text.
        txtCantidad.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                txtCantidad.setCursorVisible(true);
                String str = txtCantidad.getText().toString();
                // Example: typing "." into "1.2" at position 3 gives "1.2.", and removeDoubleDots
                // returns "1.2".
                String strPost = removeDoubleDots(str, start);

                if (!str.equals(strPost)) {
                    txtCantidad.setText(strPost);
                    txtCantidad.setSelection(start);
                    return;
                }

                String strPostTwo = removecharacters(str, start);
                if (!str.equals(strPostTwo)) {
                    txtCantidad.setText(strPostTwo);
                    txtCantidad.setSelection(start);
                    return;
                }

                cambioPzaKgArticulo();
            }

            @Override
            public void afterTextChanged(Editable s) {
                txtCantidad.setCursorVisible(true);

                CommonFieldsValidations.validarSoloNumerosCantidad(txtCantidad, s);

                String cadena = txtCantidad.getText().toString();
                // For kg products, the text is cut to two integer and two decimal digits. Example:
                // "1.234" becomes "1.23", and the cursor moves to the end.
                if (articulo.getSalesUnit().equals("kg") && !cadena.isEmpty()) {
                    String valorConvertido = numerosDecimalesPerfectos(cadena, 2, 2);
                    if (!valorConvertido.equals(cadena)) {
                        txtCantidad.setText(valorConvertido);
                        txtCantidad.setSelection(valorConvertido.length());
                        return;
                    }
                }

                if (txtCantidad.getText().toString().equals("")) {
                    return;
                }
                if (txtCantidad.getText().toString().equals(".")) {

                }
            }
        });

        txtCantidad.setOnClickListener(new OnSingleClickListener(v -> {
            txtCantidad.setCursorVisible(true);
        }));

        viewAgregarArt.setOnClickListener(v -> {
            txtCantidad.setCursorVisible(true);
        });

        // The Done key commits the typed quantity. Empty text or text of only zeros and dots sets
        // 0; a value at or below the base step resets to one step; values at or above the sell
        // limit are clamped. Then changeQuantityE applies the result and the keyboard closes.
        txtCantidad.setOnEditorActionListener((v, actionId, event) -> {
            if(actionId == EditorInfo.IME_ACTION_DONE) {
                String cadena = txtCantidad.getText().toString().trim();
                if(cadena.isEmpty() || cadena.matches("[0.]+")) {
                    articulo.setCantidad(0);
                    txtCantidad.setText(articulo.formatearCantidad());
                } else {
                    // Example: base step 0.25 and a typed 0.1 reset the quantity to one step.
                    if(Double.parseDouble(txtCantidad.getText().toString()) <= articulo.getStepQuantityOG()) {
                        resetProductQuantity(articulo);
                    }
                }

                // Text such as "000.5" gets an extra changeQuantityE call before the normal one.
                if(cadena.matches("000\\.[1-9]")) {
                    articuloChangeQuantity.changeQuantityE(articulo, true);
                }

                articulo.setCantidad(Double.parseDouble(txtCantidad.getText().toString()));

                if(Double.parseDouble(txtCantidad.getText().toString()) <= articulo.getStepQuantity()) {
                    validateVisibilityQuantity();
                } else {
                    btnMenosPDP.setImageResource(R.drawable.ic_restar_v2);
                }
                if (Double.parseDouble(txtCantidad.getText().toString()) >= articulo.getSellLimit())
                {
                    articulo.setCantidad(articulo.getSellLimit());
                    txtCantidad.setText(articulo.formatearCantidad());
                }
                articulo.setTxtCantidad(txtCantidad);
                articuloChangeQuantity.changeQuantityE(articulo, true);
                txtCantidad.setText(articulo.formatearCantidad());
                Utils.hideKeyboard(getActivity());
                txtCantidad.clearFocus();
                txtCantidad.setCursorVisible(false);
                return true;
            }
            return false;
        });

        btnCompartir.setOnClickListener(new OnSingleClickListener(v ->
                new ShareFileManager(getAppContext()).shareTextAndImage(Constants.placeholderCompartir(articulo), artImg)
        ));

        // The newer share button also closes the keyboard and records the share when the context
        // is a BaseActivity.
        btnCompartirV3.setOnClickListener(new OnSingleClickListener(v -> {
            new ShareFileManager(getAppContext()).shareTextAndImage(Constants.placeholderCompartir(articulo), artImg);

            Utils.hideKeyboard(getActivity());
            txtCantidad.clearFocus();

            if(!(context.get() instanceof BaseActivity)) {
                return;
            }
                ((BaseActivity) context.get()).shareItem(articulo, "compartir");
        }));

        btnAddToFavoritos.setOnClickListener(new OnSingleClickListener(view -> {
            agregarALista();
        }));

        btnAddToFavoritosV3.setOnClickListener(new OnSingleClickListener(view -> {
            agregarALista();
        }));
        // In sheet mode, back goes to a bottom-sheet close listener, choosing the cart one when
        // the screen was opened from the cart sheet. Otherwise it goes to the back press of the
        // product detail activity or of the context activity.
        btnVolver.setOnClickListener(v -> {
            if(isOnBottomInfoArticulo) {
                if(comesFromCartBottomSheet) {
                    onCloseBasketListener.onCloseListener();
                } else {
                    onCloseListener.onCloseListener();
                }
            }
            else {
                if (comesFromCart) {
                    productDetailActivity.onBackPressed();
                } else {
                    ((Activity) context.get()).onBackPressed();
                }
            }
        });

        // The unit row is shown when exactly one of hasConversion and isChangeOfUnit is true; the
        // out-of-stock check can hide it again.
        if(articulo.hasConversion() != articulo.isChangeOfUnit()) {
            view.get().findViewById(R.id.viewPzKg).setVisibility(View.VISIBLE);
            setupAgotadoEnLinea(articulo);
            txtPzKg.setVisibility(View.GONE);
        }

        txtComplemento.setOnClickListener(new OnSingleClickListener(view -> {
            goToURL();
        }));

        verMasCombos.setOnClickListener(v -> verMasCombos());
        informeCarrito();
    }

    /**
     * Loads embedded product content into the web view. It stops when no basket is saved or when
     * the user's checkout config turns the feature off; a null config still loads.
     */
    private void setupWebView() {
        Basket basket = Basket.load();
        if (basket == null) {
            return;
        }
        CheckoutConfigPreferences config = basket.getUserConfig(customer);
        if (config != null && !config.isSyndigoEnabled()) {
            return;
        }
        webView_Syndigo.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });

        webView_Syndigo.getSettings().setJavaScriptEnabled(true);
        webView_Syndigo.getSettings().setDomStorageEnabled(true);
        webView_Syndigo.getSettings().setBuiltInZoomControls(false);
        // The page holds a script loader and a page element carrying the product id. The script
        // URL ends in the number of whole days since the epoch, so it changes once per day.
        String scripSyn = "<html> <body> <script type=text/javascript> (function(s, y, n, di, go) { di = s.createElement(y); di.type = 'text/java' + y; di.async = true; " +
            "di.src = n + Math.floor(Date.now() / 86400000); go = s.getElementsByTagName(y)[0]; go.parentNode.insertBefore(di, go); }(document, 'script', " +
            "'https://content.syndigo.com/site/YOUR_SYNDIGO_SITE_ID/tag.js?cv=')); </script> <syndigo-powerpage pageid=\""+ articulo.getProductId() + "\"></syndigo-powerpage></body></html>";

        // A base URL gives the inline page an origin for its script and storage.
        webView_Syndigo.loadDataWithBaseURL("https://www.shop.example", scripSyn, "text/html", "utf-8", "https://www.shop.example");
        webView_Syndigo.setVisibility(View.VISIBLE);

    }

    public interface OnCheckIfItemIsInBasketListener {
        ProductItem onCheckIfItemIsInBasket(Articulo articulo);
    }

    public interface OnAddToWishListListener {
        void onAddToWishLists(Articulo articulo);
    }

    public interface OnUpdateCarritoListener {
        void informeCarrito();
    }

    /**
     * Repaints the cart badge from the saved basket: a non-zero count shows the red cart and the
     * number, and otherwise the grey cart shows with no badge. It vibrates on every call,
     * including from onResume.
     */
    public void informeCarrito() {
        basket = Basket.load();
        Utils.vibrateView(context.get());

        bgNumeroCarrito.setVisibility(View.VISIBLE);
        btCarritoGray.setVisibility(View.GONE);
        if(basket != null && basket.getItemsCount() != 0) {
            numeroArticulosCarrito.setText(String.valueOf(basket.getItemsCount()));
            progressBarCart.setVisibility(View.GONE);
            btCarritoRed.setVisibility(View.VISIBLE);
        } else {
            btCarritoRed.setVisibility(View.GONE);
            numeroArticulosCarrito.setText(String.valueOf(0));
            bgNumeroCarrito.setVisibility(View.GONE);
            btCarritoGray.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Sets both the kg amount and the quantity to one step and rewrites the field. Example: step
     * 0.5 gives 0.5 for both.
     */
    private void resetProductQuantity(Articulo productItem) {
        Articulo articuloAux = new Articulo();
        articuloAux.setIdArticulo(productItem.getIdArticulo());
        articuloAux.setEan(productItem.getEan());
        articuloAux.setSalesUnit(productItem.getSalesUnit());
        articuloAux.setIdTipoUniCompra(productItem.getIdTipoUniCompra());
        articuloAux.setCantKg(productItem.getStepQuantity());
        articuloAux.setCantidad(productItem.getStepQuantity());
        productItem.setCantKg(articuloAux.getCantKg());
        productItem.setCantidad(articuloAux.getCantidad());
        txtCantidad.setText(productItem.formatearCantidad());

    }

    public void getGradoMaduracion() {
        gradoMaduracionView.getSelectedValue();
    }

    public void getGrosorCorte() {
        grosorCorteView.getSelectedValue();
    }

    /**
     * Used while typing: when the text holds at least two dots and the character at posNewChar is
     * a dot, that dot is removed. posNewChar must be inside the string, or charAt throws.
     */
    public static String removeDoubleDots(String countStr, int posNewChar) {
        StringBuilder countSb = new StringBuilder(countStr);
        int countDots = 0;
        for (char ch : countStr.toCharArray()) {
            if (ch == '.')
                countDots++;
            if (countDots == 2)
                break;
        }
        if (countDots == 2 && countStr.charAt(posNewChar) == '.') {
            countSb.deleteCharAt(posNewChar);
        }
        return countSb.toString();
    }

    /**
     * Removes the character at posNewChar when it is a space, comma, minus or plus. Each test
     * checks that its character occurs in the text and then looks at the same position of the
     * unchanged input, so at most one character is removed. Example: "12," at position 2 gives
     * "12".
     */
    public static String removecharacters(String countStr, int posNewChar) {
        StringBuilder countSb = new StringBuilder(countStr);
        int countSpaces = 0;
        for (char ch : countStr.toCharArray()) {
            if (ch == ' ')
                countSpaces++;
            if (countSpaces >= 1)
                break;
        }
        if (countSpaces >= 1 && countStr.charAt(posNewChar) == ' ') {
            countSb.deleteCharAt(posNewChar);
        }
        countSpaces = 0;
        for (char ch : countStr.toCharArray()) {
            if (ch == ',')
                countSpaces++;
            if (countSpaces >= 1)
                break;
        }
        if (countSpaces >= 1 && countStr.charAt(posNewChar) == ',') {
            countSb.deleteCharAt(posNewChar);
        }

        countSpaces = 0;
        for (char ch : countStr.toCharArray()) {
            if (ch == '-')
                countSpaces++;
            if (countSpaces >= 1)
                break;
        }
        if (countSpaces >= 1 && countStr.charAt(posNewChar) == '-') {
            countSb.deleteCharAt(posNewChar);
        }
        countSpaces = 0;
        for (char ch : countStr.toCharArray()) {
            if (ch == '+')
                countSpaces++;
            if (countSpaces >= 1)
                break;
        }
        if (countSpaces >= 1 && countStr.charAt(posNewChar) == '+') {
            countSb.deleteCharAt(posNewChar);

        }
        return countSb.toString();
    }

    /**
     * Keeps characters up to the digit limits and drops everything from the first excess digit on;
     * a leading dot gets a 0 in front, and the input must be non-empty. Example with limits 2 and
     * 2: ".5" gives "0.5", "1.234" gives "1.23", and "123" gives "12" because the third integer
     * digit ends the scan.
     */
    private String numerosDecimalesPerfectos(String string, int MAX_BEFORE_POINT,
                                             int MAX_DECIMAL) {
        if (string.charAt(0) == '.')
            string = "0" + string;
        int len = string.length();
        int dotFound = 0;
        int beforePoint = 0;
        int afterPoint = 0;
        String ret = "";

        for (int i = 0; i < len; i++) {
            char c = string.charAt(i);
            if (c != '.' && dotFound == 0) {
                if (++beforePoint > MAX_BEFORE_POINT)
                    return ret;
            } else if (c == '.') {
                dotFound = 1;
            } else {
                if (++afterPoint > MAX_DECIMAL)
                    return ret;
            }
            ret = ret + c;
        }
        return ret;
    }

    private void setupExtendedDescription() {
        if(!articulo.hasExtendedDescription()) {
            txtDescripcionLarga.setText("sin descripci\u00f3n.");
            return;
        }
        // From API 24, compact mode is used.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txtDescripcionLarga.setText(Html.fromHtml(articulo.getLongDescription(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            txtDescripcionLarga.setText(Html.fromHtml(articulo.getLongDescription()));
        }
    }

    /**
     * Guests see the login sheet, and logged-in customers get the lists sheet for this product.
     * The context must be a BaseActivity.
     */
    private void agregarALista() {
        if (!Customer.isLoggedIn()) {
            LoginInvitadoBottomSheetDialogFragment loginAviso = LoginInvitadoBottomSheetDialogFragment.newInstance();
            loginAviso.setCancelable(true);
            loginAviso.show(((BaseActivity) context.get()).getSupportFragmentManager(), "login");
        } else {
            MisListasBottomsheetDialogFragment misListasBottomsheetDialogFragment = MisListasBottomsheetDialogFragment.newInstance((BaseActivity) context.get(),articulo, new ProductItem(articulo.getSku()), onVerLista);
            misListasBottomsheetDialogFragment.setCancelable(true);
            misListasBottomsheetDialogFragment.show(((BaseActivity) context.get()).getSupportFragmentManager(), "misListas");
        }
    }

    /**
     * Shows one or both unit buttons from the product's unit settings, labels the field "kg" or
     * "pz", and sets the tap handlers that switch units. It runs on every accepted text change, so
     * the handlers are set again each time.
     */
    private void cambioPzaKgArticulo() {

        if (articulo.isChangeOfUnit())
        {
            btnKG.setVisibility(View.VISIBLE);
            btnPZA.setVisibility(View.VISIBLE);

            if (articulo.salesUnitIsKG())
            {
                btnKgSelected();
            } else
            {
                btnPzaSelected();
            }
        } else if (articulo.salesUnitIsKG())
        {
            btnPZA.setVisibility(View.GONE);
            btnKG.setVisibility(View.VISIBLE);


        }
        else
        {btnKG.setVisibility(View.GONE);
            btnPZA.setVisibility(View.VISIBLE);}
        if (articulo.salesUnitIsKG())
        {
            txtPzKg.setText("kg");
            txtPzKg.setTextSize(16);
        } else
        {
            txtPzKg.setText("pz");
            txtPzKg.setTextSize(16);
        }
        areaCambioKg2.setOnClickListener(v ->
        {
            // Switching converts the current quantity to the other unit and redraws the field.
            if (articulo.isChangeOfUnit() && !txtCantidad.getText().equals(""))
            {
                if (articulo.salesUnitIsKG())
                {
                    articulo.convertKGtoPZA();
                    btnPzaSelected();
                }
                else
                {
                    articulo.convertPZAtoKG();
                    btnKgSelected();
                }
                txtCantidad.setText(articulo.formatearCantidad());
                resetText();
            }
        });

        ((MaterialButton) btnPZA).setOnClickListener(v ->
        {
            // Piece button: after tracking in a BaseActivity context, pieces are selected; for
            // products that can switch units, the quantity is then converted and sent to the
            // quantity helper.
            txtCantidad.setText(articulo.formatearCantidad());
            if(!(getAppContext() instanceof BaseActivity)) {
                return;
            }
                ((BaseActivity) getAppContext()).unidadesMedida(articulo);
                btnPzaSelected();


            if (articulo.isChangeOfUnit() && !txtCantidad.getText().equals(""))
            {
                if (articulo.salesUnitIsKG())
                {
                    articulo.convertKGtoPZA();

                    btnPzaSelected();
                }
                else
                {
                    articulo.convertKGtoPZA();
                    btnKgSelected();
                }
                txtCantidad.setText(articulo.formatearCantidad());

                articuloChangeQuantity.changeKgPza(articulo);

            }
        });

        ((MaterialButton) btnKG).setOnClickListener(v ->
        {
            // The kg button mirrors the piece button; products that cannot switch units stop after
            // the button is selected.
            txtCantidad.setText(articulo.formatearCantidad());
            if(!(getAppContext() instanceof BaseActivity)) {
                return;
            }
                ((BaseActivity) getAppContext()).unidadesMedida(articulo);
                btnKgSelected();


            if (!articulo.isChangeOfUnit())
            {
                return;
            }
            if (articulo.salesUnitIsKG())
            {
                articulo.convertPZAtoKG();
                btnKgSelected();
            }
            else
            {
                articulo.convertPZAtoKG();
                btnKgSelected();
            }
            txtCantidad.setText(articulo.formatearCantidad());
            articuloChangeQuantity.changeKgPza(articulo);

        });
    }

    /**
     * When clickable, the selected button is disabled so it cannot be tapped again; pieces accept
     * whole numbers only.
     */
    private void btnPzaSelected() {
        if (btnPZA.isClickable()) {
            btnPZA.setEnabled(false);
            btnKG.setEnabled(true);
        }
        txtCantidad.setInputType(InputType.TYPE_CLASS_NUMBER);
        btnPZA.setBackgroundResource(R.drawable.bg_selected_cambio_kg);
        if (articulo.salesUnitIsKG())
        {
            txtPzKg.setText("kg");
            txtPzKg.setTextSize(16);
        }
        else
        {
            txtPzKg.setText("pz");
            txtPzKg.setTextSize(16);
        }
        btnKG.setBackgroundResource(R.drawable.unselectedCantidad);
    }

    private void btnKgSelected() {
        if (btnKG.isClickable()) {
            btnKG.setEnabled(false);
            btnPZA.setEnabled(true);
        }
        // Kg accepts decimal input.
        txtCantidad.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        btnKG.setBackgroundResource(R.drawable.bg_selected_cambio_kg);
        btnPZA.setBackgroundResource(R.drawable.unselectedCantidad);
        if (articulo.salesUnitIsKG())
        {
            txtPzKg.setText("kg");
            txtPzKg.setTextSize(16);
        }
        else
        {
            txtPzKg.setText("pz");
            txtPzKg.setTextSize(16);
        }
    }

    private void isFavorite() {
        imgFavoritos.setImageResource(articulo.isFavorito()? R.drawable.ic_favoritos_corazon_fill_v3 : R.drawable.ic_favoritos_corazon_v3);
    }
    /**
     * Looks the product up in the saved basket by SKU. If it is not in the cart, quantity and
     * comment reset and the add button shows. If it is, the unit code is set to 18 for kg lines
     * and 32 otherwise, quantity and comment are restored, and the quantity controls show.
     */
    public void checkIfItemIsInCartSku() {

        if(articulo == null)
        {
            return;
        }
        ProductItem productItem = BasketExtension.checkIfItemIsInBasketSKU(articulo,getAppContext(),Basket.load());
        articuloEnCarrito = productItem != null;

        if (!articuloEnCarrito)
        {
            articulo.setCantidad(0);
            articulo.setDescComentarioArticulo(null);
            resetText();
            setupGradoMaduracionAndGrosorCorte();
            viewAgregarArt.setVisibility(View.GONE);
            btnCWAddCarrito.setVisibility(View.VISIBLE);
            setupAgotadoEnLinea(articulo);

        }
        else
        {
            articulo.setIdTipoUniCompra(productItem.getSelectedUnit().toLowerCase().equals("kg") ? 18 : 32);
            cambioPzaKgArticulo();
            articulo.setDescComentarioArticulo(productItem.getDescComentarioArticulo());
            articulo.setCantidad(productItem.getQuantity());
            txtCantidad.setText(articulo.formatearCantidad());
            txtCantidad2.setText(articulo.formatearCantidad());
            viewAgregarArt.setVisibility(View.VISIBLE);
            btnCWAddCarrito.setVisibility(View.GONE);
            setupAgotadoEnLinea(articulo);
            setupGradoMaduracionAndGrosorCorte();

        }
    }

    /**
     * Same lookup through the listener from setOnCheckIfItemIsInBasketListener, which must be set.
     * When the product is absent from the cart, it also re-enables the red add button; when
     * present, it leaves the button and controls as they are.
     */
    public void checkIfItemIsInCart() {

        if (articulo ==  null)
        {
            return;
        }
        ProductItem productItem = onCheckIfItemIsInBasketListener.onCheckIfItemIsInBasket(articulo);
        articuloEnCarrito = productItem != null;

        if (!articuloEnCarrito)
        {
            articulo.setCantidad(0);
            articulo.setDescComentarioArticulo(null);
            resetText();
            btnCWAddCarrito.setBackgroundResource(R.drawable.button_agregar_carrito_rojo);
            viewAgregarArt.setVisibility(View.GONE);
            btnCWAddCarrito.setVisibility(View.VISIBLE);
            btnCWAddCarrito.setEnabled(true);
            setupAgotadoEnLinea(articulo);
            setupGradoMaduracionAndGrosorCorte();
        }
        else
        {
            articulo.setIdTipoUniCompra(productItem.getSelectedUnit().toLowerCase().equals("kg") ? 18 : 32);
            cambioPzaKgArticulo();
            articulo.setDescComentarioArticulo(productItem.getDescComentarioArticulo());
            articulo.setCantidad(productItem.getQuantity());
            txtCantidad.setText(articulo.formatearCantidad());
            txtCantidad2.setText(articulo.formatearCantidad());
            setupGradoMaduracionAndGrosorCorte();
        }
    }

    /**
     * A zero quantity shows "0" rather than the formatted value.
     */
    private void resetText() {
        txtCantidad2.setText(articulo.getCantidad() != 0 ? articulo.formatearCantidad() : "0");
        txtCantidad.setText(articulo.getCantidad() != 0 ? articulo.formatearCantidad() : "0");
    }

    /**
     * If the item is in the cart, the cart line's comment is updated and sent to the server, and
     * a failure is shown to the user. Otherwise the comment stays on articulo and goes out with the next
     * add.
     */
    private void addCommentToProduct(String comentario) {
        ProductItem productItem = onCheckIfItemIsInBasketListener.onCheckIfItemIsInBasket(articulo);

        if(productItem != null) {
            productItem.setDescComentarioArticulo(comentario);
        }

        articuloEnCarrito = productItem != null;

        if(articuloEnCarrito) {
            // The updated line is sent alone in a one-item list; only failure changes anything on
            // screen.
            ArrayList<AddItemToCartRequest> items = new ArrayList<>();
            items.add(productItem.toAddItemToCart(context.get()));
            apiBasketsService.updateItemFromBasket(items, new OnGetResponseListener<Basket>() {
                @Override
                public void onSuccess(Basket basket) {

                }

                @Override
                public void onError(String mensaje) {
                    Popups.alert(getAppContext(), "Error", "No se pudo actualizar el art\u00edculo en el carrito.");
                }
            });
        } else {
            articulo.setDescComentarioArticulo(comentario);
        }
    }

    /**
     * Fills the main image and the carousel from articulo's image URLs, and does nothing without
     * images. The first URL seen becomes the lasting thumbnail. One image uses the plain image
     * view with pinch zoom; more than one uses the carousel, where each page is built on demand.
     */
    private void initializeCarousel() {
        if(articulo.getImagenesArticulo() == null || articulo.getImagenesArticulo().isEmpty()) {
            return;
        }

        imagenes = articulo.getImagenesArticulo();
        // resizeImages edits the list it is given in place.
        imagenes = resizeImages(imagenes);

        final ArrayList<String> imagenesArticulo = articulo.getImagenesArticulo();

        for(int imagenNumber = 0; imagenNumber < imagenesArticulo.size(); imagenNumber++) {
            if(imagenesArticulo.get(imagenNumber).contains("sw=300&sh=300sm=fit") || imagenesArticulo.get(imagenNumber).contains("sw=180&sh=180sm=fit")) {
                imagenesArticulo.set(imagenNumber, imagenesArticulo.get(imagenNumber).replace("sw=300&sh=300sm=fit","sw=1000&sh=1000smsm=fit"));
            }
        }

        String imagenPrincipal = imagenesArticulo.get(0);
        if(thumbnail.isEmpty()) {
            thumbnail = imagenPrincipal;
            Glide.with(context.get()).load(imagenPrincipal).diskCacheStrategy(DiskCacheStrategy.RESOURCE).preload(200, 200);
        }

        // The main image loads into both the header view and the combo card; the memory cache is
        // skipped while decoded images are kept on disk.
        Glide.with(context.get()).load(imagenPrincipal).thumbnail(Glide.with(context.get()).load(thumbnail)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(true).into(artImg);
        Glide.with(context.get()).load(imagenPrincipal).thumbnail(Glide.with(context.get()).load(thumbnail)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(true).into(artImgCombos);

        // Pinch zoom is registered on the single image view along with the touch listener that
        // opens the full-screen gallery.
        if(imagenesArticulo.size() == 1) {
            setImageViewVisibility(false);
            Zoomy.Builder builder = new Zoomy.Builder(getActivity()).target(artImg);
            builder.register();
            artImg.setOnTouchListener(listener);
        } else {
            setImageViewVisibility(true);

            String imagenPlaceHolder = imagenesArticulo.get(0);
            Glide.with(context.get()).load(imagenPlaceHolder).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.placeholder_corazon).skipMemoryCache(true).into(artImgCombos);

            carouselView.setViewListener(position -> {

                View customView;
                if (comesFromCart) {
                    customView = getActivity().getLayoutInflater().inflate(R.layout.custom_layout_variant_articulo, null);
                } else {
                    customView = ((Activity) context.get()).getLayoutInflater().inflate(R.layout.custom_layout_variant_articulo, null);
                }

                ImageView fruitImageView = customView.findViewById(R.id.imageView);

                // variationColorUrl is shared by all pages, so the listener below sees the URL of
                // whichever page was bound most recently.
                variationColorUrl = imagenesArticulo.get(position);

                Glide.with(context.get()).load(variationColorUrl).thumbnail(Glide.with(context.get()).load(thumbnail)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(true).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                        // When a load finishes, the single image view is hidden; an empty URL
                        // instead brings it back and hides the carousel.
                        if(variationColorUrl.isEmpty()) {
                            artImg.setVisibility(View.VISIBLE);
                            carouselView.setVisibility(View.GONE);
                        } else {
                            if(artImg.getVisibility() != View.GONE) {
                                artImg.setVisibility(View.GONE);
                            }
                        }
                        return false;
                    }
                }).into(fruitImageView);



                Zoomy.Builder builder = new Zoomy.Builder(getActivity()).target(fruitImageView);
                builder.register();
                fruitImageView.setOnTouchListener(listener);
                return customView;
            });

            carouselView.setPageCount(articulo.getImagenesArticulo().size());
            // Page changes are reported through BaseActivity, so the context must be one.
            if (!carouselPageListenerAdded) {
                carouselPageListenerAdded = true;
                carouselView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        ((BaseActivity) getAppContext()).swipeImagenes(articulo);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }
            carouselView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Exactly one of the carousel and the single image view is visible.
     */
    private void setImageViewVisibility(boolean visibility) {
        carouselView.setVisibility(visibility ? View.VISIBLE : View.GONE);
        artImg.setVisibility(visibility ? View.GONE : View.VISIBLE);
    }

    /**
     * Requests larger renditions of each URL: "sw=300&sh=300sm=fit"
     * and "sw=180&sh=180sm=fit" both become "sw=1000&sh=1000smsm=fit". The same list is edited in
     * place and returned.
     */
    private ArrayList<String> resizeImages(ArrayList<String> imageUrls) {
        for(int i = 0; i < imageUrls.size(); i++) {
            if(imageUrls.get(i).contains("sw=300&sh=300sm=fit")) {
                imageUrls.set(i, imageUrls.get(i).replace("sw=300&sh=300sm=fit","sw=1000&sh=1000smsm=fit"));
            }
            if(imageUrls.get(i).contains("sw=180&sh=180sm=fit")) {
                imageUrls.set(i, imageUrls.get(i).replace("sw=180&sh=180sm=fit","sw=1000&sh=1000smsm=fit"));
            }
        }
        return imageUrls;
    }

    /**
     * Refreshes state when the host resumes: the customer, the cart check through the listener,
     * the add button for variant products, the main view restored after the gallery, the cart
     * badge, and the combo and recommendation lists.
     */
    public void onResume() {
        customer = Customer.load();
        checkIfItemIsInCart();
        if(bottomNavigationActivity != null) {
            bottomNavigationActivity.hideNavBarCartCount();
        }

        // For master and variant products, the add button stays off unless both a color and a size
        // are chosen.
        if(articulo.getTipo().isMaster() || articulo.getTipo().isVariant()) {
            if((!tallaSel || !colorSel)) {
                toggleBotonAgregar(false);
            }
        }

        // Undoes the gallery's hiding of the main content.
        mainRelative.setVisibility(View.VISIBLE);
        headerTool.setVisibility(View.VISIBLE);
        frame_imagenes.setVisibility(View.GONE);
        btnMasPDP.setEnabled(true);
        btnMenosPDP.setEnabled(true);
        informeCarrito();
        updateCombos();

        if(adapterEinstein != null) {
            adapterEinstein.notifyDataSetChanged();
        }


        // Repaints the badge from the basket just loaded by informeCarrito.
        if (basket != null) {
            int total = basket.getItemsCount();
            if (total > 0) {
                numeroArticulosCarrito.setText(String.valueOf(total));
                progressBarCart.setVisibility(View.GONE);
                btCarritoRed.setVisibility(View.VISIBLE);
            } else {

                btCarritoGray.setVisibility(View.VISIBLE);
                btCarritoRed.setVisibility(View.GONE);
                bgNumeroCarrito.setVisibility(View.GONE);
            }
        } else {
            btCarritoGray.setVisibility(View.VISIBLE);
            btCarritoRed.setVisibility(View.GONE);
            bgNumeroCarrito.setVisibility(View.GONE);
        }
    }

    /**
     * Cancels list and search requests and clears the saved flags; basket requests are cancelled
     * in onDetach instead.
     */
    public void onDestroy() {
        if(apiProductListsService != null) {
            apiProductListsService.cancelRequest();
        }
        if(apiSearch != null) {
            apiSearch.cancelRequest();
        }
        Local.save("isFromPDP",false);
        Local.save("isFromDeptos",false);
        Local.save("showProductImgs", false);
    }

    public void onDetach() {

        if(apiProductListsService != null) {
            apiProductListsService.cancelRequest();
        }
        if(apiBasketsService != null) {
            apiBasketsService.cancelRequest();
        }
    }

    /**
     * On finger-up, opens the full-screen gallery in frame_imagenes and hides the page and
     * toolbar; onResume shows them again. In sheet mode, where a close listener is set, the tap is
     * consumed and nothing opens. Every event returns true.
     */
    View.OnTouchListener listener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if(onCloseListener != null) {
                    return true;
                }
                ArrayList<String> imagenesZoom = new ArrayList<>();

                // Variant products use the current variant images; other products prefer the zoom
                // list, then the normal list, then the single product URL.
                if (articulo.hasVariationAttributes()) {
                    imagenesZoom = articulo.getImagenesArticulo();
                } else {
                    if (articulo.getImagenesArticuloZoom() != null) {
                        imagenesZoom = articulo.getImagenesArticuloZoom();
                    } else if (articulo.getImagenesArticulo() != null) {
                        imagenesZoom = articulo.getImagenesArticulo();
                    } else {
                        imagenesZoom.add(articulo.getArticuloURL());
                    }
                }
                // Without the bottom navigation host, getActivity() must return a
                // ProductDetailActivity.
                FragmentTransaction transaction = (bottomNavigationActivity == null ? ((ProductDetailActivity) getActivity()).getSupportFragmentManager().beginTransaction() : bottomNavigationActivity.getSupportFragmentManager().beginTransaction());

                transaction.replace(R.id.frame_imagenes, ShowProductImagesFragment.newInstance(imagenesZoom, detalle));
                transaction.addToBackStack(null);
                transaction.commit();
                frame_imagenes.setVisibility(View.VISIBLE);
                headerTool.setVisibility(View.GONE);
                mainRelative.setVisibility(View.GONE);
            }
            return true;
        }
    };

    /**
     * Chooses between the add button and the quantity controls from the field. An empty field or
     * "0" is first replaced with the stored quantity; a parsed 0 then shows the add button,
     * anything else shows the controls, and the out-of-stock check overrides both.
     */
    public void validateVisibilityQuantity() {

        if(txtCantidad.getText().toString().isEmpty() || txtCantidad.getText().toString().equals("0")) {
            txtCantidad.setText(articulo.formatearCantidad());
        }

        if(Double.parseDouble(txtCantidad.getText().toString()) == 0) {
            btnCWAddCarrito.setVisibility(View.VISIBLE);
            viewAgregarArt.setVisibility(View.GONE);

            setupAgotadoEnLinea(articulo);
        } else {
            btnCWAddCarrito.setVisibility(View.GONE);
            viewAgregarArt.setVisibility(View.VISIBLE);
            setupAgotadoEnLinea(articulo);
        }

        // At exactly one step, the minus icon becomes the delete icon; it is not switched back
        // here.
        if(Double.parseDouble(txtCantidad.getText().toString()) == articulo.getStepQuantity()) {
            btnMenosPDP.setImageResource(R.drawable.ic_eliminar_cuenta);
        }
    }

    private void goToURL() {
        Intent intent = new Intent(getAppContext(), CondicionesActivity.class);
        getAppContext().startActivity(intent);
    }

    /**
     * Tries in-app navigation with the product and rewards as JSON; any exception falls back to
     * starting VerMasCombosActivity with the same data.
     */
    private void verMasCombos() {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("articulo", new Gson().toJson(articulo));
            bundle.putString("recompensa", new Gson().toJson(recompensas));
            Utils.navigateTo(R.id.infoArticuloFragment, false, null, bottomNavigationActivity, bundle);
        } catch (Exception e)  {
            Intent intent = new Intent(context.get(), VerMasCombosActivity.class);
            intent.putExtra("articulo", new Gson().toJson(articulo));
            intent.putExtra("recompensa", new Gson().toJson(recompensas));
            context.get().startActivity(intent);
        }

    }

    /**
     * Loads combo rewards for the product unless the saved openPDP flag is set or the product has
     * no combo. Non-empty rewards show the section: one reward uses the single row, two or more
     * the two-row layout, and the see-more link hides with two rewards or fewer.
     */
    public void getCombos() {
        linearCombos.setVisibility(View.GONE);
        if (Local.getBool("openPDP"))
        {
            linearCombos.setVisibility(View.GONE);
            return;
        }
        if (!articulo.isHasCombo())
        {
            return;
        }
        apiSearch.getCombos(articulo.getProductId(),new OnGetResponseListener<CatalogCategory>() {
            @Override
            public void onSuccess(CatalogCategory catalogCategory) {

                if(!articulo.isHasCombo() || !catalogCategory.getRecompensas().isEmpty()) {
                    linearCombos.setVisibility(View.VISIBLE);
                    if(catalogCategory.getRecompensas().size() <= 2 || catalogCategory.getRecompensas().size() == 1) {
                        verMasCombos.setVisibility(View.GONE);
                    }

                    if(txtCombos != null) {
                        // The service's text is used when present, otherwise the default combo
                        // title.
                        if(catalogCategory.getPromText() != null) {
                            txtCombos.setText(catalogCategory.getPromText());
                        } else {
                            txtCombos.setText(R.string.arma_tu_combo);
                        }
                    }

                    if (catalogCategory.getRecompensas().size() <= 1) {
                        setupRecyclerViewCombos(catalogCategory.getRecompensas());
                    }
                    else
                    {
                        setupRecyclerViewCombos2(catalogCategory.getRecompensas());
                    }
                }
            }

            @Override
            public void onError(String mensaje) {

            }
        });
    }

    /**
     * Shows the first reward's product in the single combo row. Products are appended to
     * productosList, and adding from the row repaints the cart badge.
     */
    public void setupRecyclerViewCombos(ArrayList<Recompensa> recompensas) {
        this.recompensas = recompensas;

        if (recompensas.size() <= 1) {
            recyclerCategoriasCombo.setVisibility(View.VISIBLE);
            recyclerCategoriasCombo1.setVisibility(View.GONE);
            recyclerCategoriasCombo2.setVisibility(View.GONE);
            textViewCombos.setVisibility(View.GONE);
        }
        for (int index = 0; index < recompensas.size(); index++) {
            if (index == 0)
                productosList.add(recompensas.get(index).getProducto());
        }

        adapterArticulo = new AdapterArticulo(bottomNavigationActivity, 3, productosList, getAppContext(), "", new AdapterArticulo.OnRecyclerItemClick() {
            @Override
            public void onClick(int position) {

            }
        });

        LinearLayoutManager llm = new LinearLayoutManager(context.get());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerCategoriasCombo.setLayoutManager(llm);
        recyclerCategoriasCombo.setAdapter(adapterArticulo);

        adapterArticulo.setOnAddItemToBasketLister(new ArticuloChangeQuantity.OnAddItemToBasketLister() {
            @Override
            public void onItemAdded() {
                informeCarrito();
            }
        });

        adapterArticulo.setOnAddItemToBasketLister(()-> {informeCarrito();});

        UtilsArticulo.buscarExistenciaEnCarritoRecompensa(recompensas,bottomNavigationActivity);
        adapterArticulo.notifyDataSetChanged();
    }

    /**
     * Puts the first reward's product in the first row and the second reward's in the second row;
     * later rewards appear in neither row.
     */
    private void setupRecyclerViewCombos2(ArrayList<Recompensa> recompensas) {
        this.recompensas = recompensas;

        for (int index = 0; index < recompensas.size(); index++) {
            if (index == 0)
                productosList1.add(recompensas.get(index).getProducto());
            if (index == 1)
                productosList2.add(recompensas.get(index).getProducto());
        }
        adapterArticulo1 = new AdapterArticulo(bottomNavigationActivity, 3, productosList1, getAppContext(), "", new AdapterArticulo.OnRecyclerItemClick() {
            @Override
            public void onClick(int position) {

            }
        });
        LinearLayoutManager llm = new LinearLayoutManager(context.get());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerCategoriasCombo1.setLayoutManager(llm);
        recyclerCategoriasCombo1.setAdapter(adapterArticulo1);

        adapterArticulo2 = new AdapterArticulo(bottomNavigationActivity, 3, productosList2, getAppContext(), "", new AdapterArticulo.OnRecyclerItemClick() {
            @Override
            public void onClick(int position) {

            }
        });

        adapterArticulo1.setOnAddItemToBasketLister(()-> {informeCarrito();});
        adapterArticulo2.setOnAddItemToBasketLister(()-> {informeCarrito();});

        LinearLayoutManager llm1 = new LinearLayoutManager(context.get());
        llm1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerCategoriasCombo2.setLayoutManager(llm1);
        recyclerCategoriasCombo2.setAdapter(adapterArticulo2);

        UtilsArticulo.buscarExistenciaEnCarritoRecompensa(recompensas,bottomNavigationActivity);
        adapterArticulo1.notifyDataSetChanged();
        adapterArticulo2.notifyDataSetChanged();
    }

    /**
     * Builds the recommendations list: the adapter is bound to an empty list first, and
     * getEinsteinCategories fills it. Tapping a product navigates within the bottom navigation
     * host, or opens a new ProductDetailActivity when only the product detail host exists. Adding
     * from the list repaints the cart badge.
     */
    public void setupRecyclerViewEinstein(View view) {
        recyclerCategoriasEinstein = view.findViewById(R.id.recyclerCategoriasEinstein);
        apiEinsteinAnalyticsService = new ApiEinsteinAnalyticsService();
        recyclerCategoriasEinstein.setNestedScrollingEnabled(false);

        categoriasEinstein = new ArrayList<>();
        LinearLayoutManager llm = new LinearLayoutManager(context.get());
        recyclerCategoriasEinstein.setLayoutManager(llm);

        adapterEinstein = new AdapterCategoriaRecycler(context.get(), categoriasEinstein, bottomNavigationActivity);
        adapterEinstein.setOnCatalogCategoryListener(new AdapterCategoriaRecycler.OnCatalogCategoryItemClickListener() {
            @Override
            public void onVerInfoArticulo(Articulo articulo, CatalogCategory catalogCategory) {
                if(bottomNavigationActivity != null)
                {
                    navigateToArticulo(R.id.infoArticuloEinstein,articulo);
                }
                else if(productDetailActivity != null)
                {
                    verInfoArticuloBasket(articulo);
                }

            }

            @Override
            public void onVerMas(CatalogCategory catalogCategory) {
            }
        });

        adapterEinstein.setOnAddItemToBasketLister(()-> {informeCarrito();});

        recyclerCategoriasEinstein.setAdapter(adapterEinstein);
        recyclerCategoriasEinstein.setNestedScrollingEnabled(false);
        getEinsteinCategories();
    }

    private void getEinsteinCategories() {
        recyclerCategoriasEinstein.setVisibility(View.GONE);
        // The list stays hidden while loading and is shown on both success and error, so after a
        // failure it shows whatever the list already holds.
        apiEinsteinAnalyticsService.getGetPDPEinstein(articulo, new OnGetResponseListener<ArrayList<CatalogCategory>>() {
            @Override
            public void onSuccess(ArrayList<CatalogCategory> categoriesList) {
                DetalleArticuloExtension.this.categoriasEinstein.addAll(categoriesList);
                adapterEinstein.notifyDataSetChanged();
                recyclerCategoriasEinstein.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(String mensaje) {
                recyclerCategoriasEinstein.setVisibility(View.VISIBLE);
            }
        });
    }

    private void navigateTo(final int actionFragment) {
        Bundle bundle = new Bundle() ;
        // The search destination receives this class's simple name.
        bundle.putString("FragmentSearch", getClass().getSimpleName());
        Utils.navigateTo(actionFragment, false, null, bottomNavigationActivity, bundle);
    }

    private void navigateToArticulo(final int actionFragment, Articulo articulo) {
        Bundle bundle = new Bundle() ;
        bundle.putString("articulo", new Gson().toJson(articulo));
        Utils.navigateTo(actionFragment, false, null, bottomNavigationActivity, bundle);
    }

    /**
     * The product id, or the SKU when the id is empty, is saved through ProductItem.save before
     * the new detail screen starts; the intent itself carries no extras.
     */
    private void verInfoArticuloBasket(Articulo articulo) {
        ProductItem productItem = new ProductItem();
        productItem.setProductId( articulo.getProductId() != null  && !articulo.getProductId().isEmpty() ? articulo.getProductId() : articulo.getSku());
        productItem.save(context.get());

        Intent intent = new Intent(context.get(), ProductDetailActivity.class);

        context.get().startActivity(intent);
    }

    public interface OnUpdateCombosListener {
        void updateCombos(ArrayList<Articulo> productosList, ArrayList<Articulo> productosList1, ArrayList<Articulo> productosList2);
    }

    public interface OnVarianteSelectedListener {
        void onVarianteSelected(ValuesItem valuesItem);
    }
    /**
     * Binds the product's promotions into a horizontal list; any exception is dropped, leaving the
     * list as it was.
     */
    private void initTimer() {
        try {
            Articulo product = articulo;

            if (promosRecycler != null) {
                LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(context.get()) {};
                PromosAdapterOnPdp pdp = new PromosAdapterOnPdp(product.getPromotions(), context.get());
                horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                promosRecycler.setLayoutManager(horizontalLayoutManager);
                promosRecycler.setAdapter(pdp);
            }
        } catch (Exception e) {
        }
    }
    /**
     * Acts only for products out of stock online: it hides the add button, the quantity controls
     * and the unit row, and shows the sold-out view, whose tap shows a notice. It never restores
     * those views for products in stock, so it is called after the views are shown.
     */
    public void setupAgotadoEnLinea(Articulo article) {
        if(!article.iscInStock()) {
            btnCWAddCarrito.setVisibility(View.GONE);
            viewAgregarArt.setVisibility(View.GONE);
            view.get().findViewById(R.id.viewPzKg).setVisibility(View.GONE);
            agotadoEnLinea.setVisibility(View.VISIBLE);
            agotadoEnLinea.setOnClickListener(new OnSingleClickListener(v -> {
                Popups.createTopToastAgotado("Art\u00edculo agotado en l\u00ednea", getAppContext()).show();
            }));
        }
    }

}
