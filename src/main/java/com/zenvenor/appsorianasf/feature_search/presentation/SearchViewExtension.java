/*
 * Wires a platform SearchView and the suggestion panels around it on a shopping screen. Typing is
 * debounced into a suggestion request. Submitting, or picking a phrase, history term or
 * most-searched term, runs a product search whose result goes back to the host through the nested
 * listener interfaces. Search history is a most-recent-first list of lowercased terms, stored as
 * JSON under a local key and rewritten on every recorded search. Construction also loads the
 * customer and basket, resolves checkout preferences (from the basket or a remote call) and then
 * fetches orders, which decide whether the reorder and brochure buttons show and whether their
 * one-time help popups fire; a delivery-type area opens a postal-code sheet that updates the
 * stored store.
 */
package com.zenvenor.appsorianasf.feature_search.presentation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.reflect.TypeToken;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.google.gson.GsonBuilder;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.ZenvenorApplication;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.core.utils.OnSingleClickListener;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.core.utils.intent_url_handler.IntentUrlHandler;
import com.zenvenor.appsorianasf.feature_basket.data.remote.ApiBasketsService;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_basket.domain.model.CheckoutConfigPreferences;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.CheckoutData;
import com.zenvenor.appsorianasf.feature_departments.presentation.adapters.AdapterArticulo;
import com.zenvenor.appsorianasf.feature_home.presentation.NuevoInicioFragment;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_login.domain.model.IntertiendaCPResponse;
import com.zenvenor.appsorianasf.feature_orders.data.remote.ApiOrderService;
import com.zenvenor.appsorianasf.feature_orders.data.remote.dto.GetOrdersResponse;
import com.zenvenor.appsorianasf.feature_orders.data.remote.dto.OrderDetailResponse;
import com.zenvenor.appsorianasf.feature_postal_code_selection.presentation.PostalCodeSelectionBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.feature_search.data.remote.ApiSearch;
import com.zenvenor.appsorianasf.feature_search.data.remote.dto.QueryRequest;
import com.zenvenor.appsorianasf.feature_search.data.remote.dto.QueryResponse;
import com.zenvenor.appsorianasf.feature_suggest.data.remote.ApiSearchSuggestterService;
import com.zenvenor.appsorianasf.feature_suggest.data.remote.dto.SuggestionsResponse;
import com.zenvenor.appsorianasf.feature_suggest.presentation.HistorialSuggestionsAdapter;
import com.zenvenor.appsorianasf.feature_suggest.presentation.MostSearchedTermsAdapter;
import com.zenvenor.appsorianasf.feature_suggest.presentation.SuggestedCategoryAdapter;
import com.zenvenor.appsorianasf.feature_suggest.presentation.SuggestedPhraseAdapter;
import com.zenvenor.appsorianasf.to_refactor.ModelosSF.Products.SubCategory.SubCategory;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

/**
 * Not a View itself: it holds references looked up in the host layouts and drives them, so it
 * lives as long as the screen that built it. The host context must be a BottomNavigationActivity,
 * because setupExtension casts it.
 */
public class SearchViewExtension {

    /**
     * Looked up in the activity root rather than the fragment view, so it is the activity-level
     * search box shared across screens.
     */
    public SearchView searchView;
    private View view;
    private Context context;
    private Dialog dialog;

    private NestedScrollView nestedScrollview;


    private RecyclerView rvProductSuggestions;
    private RecyclerView rvCategoriesSuggestions;
    private RecyclerView rvHistorial;
    private RecyclerView rvPDPSuggestions;
    private RecyclerView rvMostSearched;
    public View relativeLayoutHistorial;
    public View relativeLayoutSuggestions;
    public View relativeMostSearched;

    private OnSearchProductViewListener onSearchProductViewListener;
    private OnSearchViewListener onSearchViewListener;
    private OnBackPressListener onBackPressListener;
    private OnSearchingViewListener onSearchingViewListener;
    private OnSearchError onSearchError;
    private OnClearProducts onClearProducts;
    private OnClearTextQuery onClearTextQuery;
    private OnTipoEntregaSeleccionadoListener onTipoEntregaSeleccionadoListener;

    private ImageView scanImage;
    private ImageView btnVolver;

    public View header;
    public View areaSuggestedPDP;
    public View areaSugerencias;
    public View areaSugerenciasCategorias;
    public View areaHistorial;
    public View areaTipoEntrega;
    public View searchInsteadView;
    /**
     * In-memory history, most recent first; searchHistory mutates it and persists it, and
     * setClearView replaces it with a fresh copy from storage.
     */
    private ArrayList<String> stringsHistorial;
    /**
     * When storage holds a non-empty list, setupStringHistorial makes stringsHistorial this same
     * object, so the two fields then share one list.
     */
    private ArrayList<String> stringsHistorialAux;
    /**
     * Holds the typed text at index 0 (reset by getSearchSuggestions) followed by any picked
     * suggestions; setupSearch reports the first two entries.
     */
    private ArrayList<String> clickSugerencia;
    /**
     * Posts the debounced suggestion runnable on the thread that built this object;
     * startSearchViewTimer keeps at most one run pending.
     */
    private final Handler mHandlerSearchView = new Handler();
    /**
     * Debounce delay for suggestions, rewritten on every text change: 1000 ms when the text got
     * shorter, 500 ms otherwise.
     */
    private long TIME_MILISECONDS = 1000;
    private Runnable mRunnable;
    /**
     * Length of the query seen by the last text change, also set directly by setupSearch while the
     * text listener is detached; the editor action ignores input shorter than 2.
     */
    private int cantidadCaracteres = 0;
    private BottomNavigationActivity bottomNavigationActivity;
    private Customer customer;
    private Basket basket;
    private ApiSearchSuggestterService apiSearchSuggestterService;

    private ApiSearch apiSearch;
    /**
     * Phrase count passed to the phrase adapter, computed by caseforSuggestionRecylerSize before
     * each phrase list is built.
     */
    private int suggestionSize;
    private final String status = "";
    /**
     * Page size for the order request; start advances by this amount after each successful fetch.
     */
    private final int COUNT = 20;
    private int start;
    /**
     * Set true only when a recent-login or new-version local flag is present; while true, the next
     * tap on the reorder or brochure button shows its help popup instead of navigating, and that
     * tap resets it to false.
     */
    private boolean loginVersionFlag;
    private OnSuggestionsChangeListener onSuggestionsChangeListener;
    public View btnUltimosPedidos, linearVerTodos, btnFolletos;

    private NuevoInicioFragment.OnReloadHomeListener onReloadHomeListener;
    private CheckoutConfigPreferences checkoutConfigPreferences;

    private OnGetResponseListener<GetOrdersResponse> listenerOrderDelivered;
    private ApiOrderService apiOrderService;
    private ApiBasketsService apiBasketsService;

    /**
     * History is loaded before setupExtension because setOnClickListeners reads stringsHistorial
     * to pre-fill the history list. Most-searched is hidden afterwards, overriding any visibility
     * that pre-fill set.
     */
    public SearchViewExtension(View view, Context context, View activityRootView) {
        setupStringHistorial();
        setupExtension(view, context, activityRootView);
        relativeMostSearched.setVisibility(View.GONE);
    }

    /**
     * This constructor fills only stringsHistorialAux, so stringsHistorial stays null here and
     * every history-dependent branch is skipped until setClearView reloads it; the most-searched
     * panel is also left as setup made it.
     */
    public SearchViewExtension(NuevoInicioFragment.OnReloadHomeListener onReloadHomeListener, View view, Context context, View activityRootView) {

        // Gson yields null when nothing is stored under the key.
        this.stringsHistorialAux = new GsonBuilder().create().fromJson(Local.get("stringsHistorial"), new TypeToken<ArrayList<String>>(){}.getType());
        this.onReloadHomeListener = onReloadHomeListener;
        setupExtension(view, context, activityRootView);

    }

    public void setOnSuggestionsChangeListener(OnSuggestionsChangeListener onSuggestionsChangeListener) {
        this.onSuggestionsChangeListener = onSuggestionsChangeListener;
    }

    public void setListenerOrderDelivered(OnGetResponseListener<GetOrdersResponse> listenerOrderDelivered) {
        this.listenerOrderDelivered = listenerOrderDelivered;
    }

    public void setOnSearchProductViewListener(OnSearchProductViewListener onSearchProductViewListener) {
        this.onSearchProductViewListener = onSearchProductViewListener;
    }

    public void setOnSearchViewListener(OnSearchViewListener onSearchViewListener) {
        this.onSearchViewListener = onSearchViewListener;
    }

    public void setOnSearchingViewListener(OnSearchingViewListener onSearchingViewListener) {
        this.onSearchingViewListener = onSearchingViewListener;
    }

    public void setOnBackPressListener(OnBackPressListener onBackPressListener) {
        this.onBackPressListener = onBackPressListener;
    }

    public void setOnSearchError(OnSearchError onSearchError) {
        this.onSearchError = onSearchError;
    }

    public void setOnClearProducts(OnClearProducts onClearProducts) {
        this.onClearProducts = onClearProducts;
    }

    public void setOnClearTextQuery(OnClearTextQuery onClearTextQuery) {
        this.onClearTextQuery = onClearTextQuery;
    }

    public void setOnTipoEntregaSeleccionadoListener(OnTipoEntregaSeleccionadoListener onTipoEntregaSeleccionadoListener) {
        this.onTipoEntregaSeleccionadoListener = onTipoEntregaSeleccionadoListener;
    }

    /**
     * Replaces, rather than adds to, any focus listener already on the query field.
     */
    public void setOnFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
        searchView.setOnQueryTextFocusChangeListener(onFocusChangeListener);
    }

    /**
     * Order matters: context is set before the casts that use getContext, views are found before
     * listeners are attached, the customer and basket are loaded before setOnClickListeners may
     * build the most-searched list from them, and initRunnable runs before the text listener can
     * post mRunnable.
     */
    private void setupExtension(View view, Context context, View activityRootView) {
        this.context = context;
        clickSugerencia = new ArrayList<>();
        apiSearchSuggestterService = new ApiSearchSuggestterService(context);
        this.view = view;
        // Throws ClassCastException when the context is any other activity type.
        bottomNavigationActivity = (BottomNavigationActivity) getContext();
        apiSearch = ((ZenvenorApplication) bottomNavigationActivity.getApplication()).getApiSearchService();
        apiOrderService = new ApiOrderService();
        apiBasketsService = ((ZenvenorApplication)((BaseActivity) getContext()).getApplication()).getApiBasketsService();
        findViews(view, activityRootView);
        this.customer = Customer.load();
        this.basket = Basket.load();

        initRunnable();
        setupQueryTextListener();
        setOnClickListeners();
        setupNestedScrollView();

        // Cached preferences on the basket skip the network call; otherwise getConfigs fetches
        // them. Both paths end in getOrdenes, which needs the preferences to decide button
        // visibility.
        if (basket != null && (basket.getConfigPreferencesUser() != null || basket.getConfigPreferencesGuest() != null)) {
            checkoutConfigPreferences = basket.getUserConfig(customer);
            getOrdenes();
        }else {
            getConfigs();
        }

        //Hago oculta la vista de tipo de entrega
        areaTipoEntrega.setVisibility(View.GONE);
        if (relativeLayoutSuggestions != null) {
            relativeLayoutSuggestions.setVisibility(View.GONE);
        }
    }

    /**
     * On error getOrdenes still runs, with checkoutConfigPreferences left null; for a signed-in
     * customer the order callback then returns without changing either button.
     */
    private void getConfigs() {

        apiBasketsService.getSubstitutePreferences(new OnGetResponseListener<CheckoutConfigPreferences>() {
            @Override
            public void onSuccess(CheckoutConfigPreferences response) {
                checkoutConfigPreferences = response;
                getOrdenes();
            }
            @Override
            public void onError(String message) {
                getOrdenes();
            }
        });
    }

    /**
     * Resolves the URL against the nav controller of the activity's R.id.fragment container, so it
     * only works while that host is showing.
     */
    private void navigateInApp(String url){
        new IntentUrlHandler(context, Navigation.findNavController(bottomNavigationActivity, R.id.fragment), Uri.parse(url)).navigateInApp();
    }

    public void hideSuggestionViews() {
       relativeMostSearched.setVisibility(View.GONE);
       relativeLayoutHistorial.setVisibility(View.GONE);
       relativeLayoutSuggestions.setVisibility(View.GONE);
    }

    /**
     * A missing or empty stored list gives a new empty list, so stringsHistorial is never null
     * after this call.
     */
    private void setupStringHistorial() {
        stringsHistorialAux = new GsonBuilder().create().fromJson(Local.get("stringsHistorial"), new TypeToken<ArrayList<String>>(){}.getType());
        if (stringsHistorialAux == null || stringsHistorialAux.isEmpty()) {
            stringsHistorial = new ArrayList<>();
        } else {
            stringsHistorial = stringsHistorialAux;
        }
    }

    /**
     * Only searchView and scanImage come from the activity root; every other view comes from the
     * fragment view. Lookups return null for ids the layout lacks, which is why some of these
     * fields are null-checked later.
     */
    private void findViews(View view, View activityRootView) {

        searchView = activityRootView.findViewById(R.id.searchView);

        scanImage = activityRootView.findViewById(R.id.scanImage);
        btnVolver = view.findViewById(R.id.btnVolver);
        header = view.findViewById(R.id.header);
        btnUltimosPedidos = view.findViewById(R.id.btnUltimosPedidos);
        areaTipoEntrega = view.findViewById(R.id.areaTipoEntrega);
        nestedScrollview = view.findViewById(R.id.nestedScrollview);

        rvProductSuggestions = view.findViewById(R.id.rvSuggestions);
        rvHistorial = view.findViewById(R.id.rvHistorial);
        rvCategoriesSuggestions = view.findViewById(R.id.rvCategoriesSuggestions);
        rvPDPSuggestions = view.findViewById(R.id.rvPDPSuggestions);
        rvMostSearched = view.findViewById(R.id.rvMostSearched);

        relativeLayoutHistorial = view.findViewById(R.id.relativeLayoutHistorial);
        relativeLayoutSuggestions = view.findViewById(R.id.relativeLayoutSuggestions);
        relativeMostSearched = view.findViewById(R.id.relativeMostSearched);
        areaSugerenciasCategorias = view.findViewById(R.id.areaSugerenciasCategorias);
        areaHistorial = view.findViewById(R.id.areaHistorial);
        areaSuggestedPDP = view.findViewById(R.id.areaSuggestedPDP);
        areaSugerencias = view.findViewById(R.id.areaSugerencias);
        searchInsteadView = view.findViewById(R.id.searchInstead);
        btnFolletos = view.findViewById(R.id.btnFolletos);
        linearVerTodos = view.findViewById(R.id.linearVerTodos);
    }

    private Context getContext(){
        return context;
    }

    /**
     * Passing false means no submit, but the text listener still sees the change and may schedule
     * suggestions for words of three or more characters.
     */
    public void setWordToSearch(String word) {
        searchView.setQuery(word, false);
        searchView.requestFocus();
    }

    public void resetSearchView() {
        // The empty query runs the text listener's zero-length branch: suggestions hidden, pending
        // work cancelled, onClearTextQuery notified.
        searchView.setQuery("", false);
    }

    public void showBackButton(){
        btnVolver.setVisibility(View.VISIBLE);
    }

    public void setBackgoundColorHeaderWhite(){
        header.setBackgroundColor(view.getResources().getColor(R.color.white));
        btnVolver.setBackgroundResource(R.drawable.ic_combined_shape);
    }
    public void setBackgoundColorHeaderRed(){
        header.setBackgroundColor(view.getResources().getColor(R.color.red));
        btnVolver.setBackgroundResource(R.drawable.ic_atras_v2);
    }

    /**
     * The scan tap notifies onSearchViewListener when set and otherwise
     * onSearchProductViewListener, never both.
     */
    private void setOnClickListeners(){

        scanImage.setOnClickListener(new OnSingleClickListener(view -> {
            if (onSearchViewListener != null) {
                onSearchViewListener.onScanClick();
            } else if (onSearchProductViewListener != null) {
                onSearchProductViewListener.onScanClick();
            }
        }));

        btnVolver.setOnClickListener(view -> {

            // This back press does not return early; when a back listener is set, the origin-flag
            // navigation below runs as well.
            if (Local.getBool("isPublitas") || Local.getBool("isFromRecompra")) {
                bottomNavigationActivity.onBackPressed();
            }

            if (onBackPressListener != null) {
                searchView.clearFocus();

                // The first origin flag that is set wins and is cleared after navigating, so the
                // next tap falls through to the next flag or to the listener. For example,
                // isFromDeptos goes to the products screen, while the other flags go home.
                if (Local.getBool("isFromPDP")) {
                    navigateTo(R.id.nuevoInicioFragment);
                    Local.save("isFromPDP", false);
                } else if (Local.getBool("isFromDeptos")) {
                    navigateTo(R.id.productosFragment);
                    Local.save("isFromDeptos", false);
                } else if (Local.getBool("isFromBarcodes")) {
                    navigateTo(R.id.nuevoInicioFragment);
                    Local.save("isFromBarcodes", false);
                } else if (Local.getBool("isFromOfertasDepto")) {
                    navigateTo(R.id.nuevoInicioFragment);
                    Local.save("isFromOfertasDepto", false);
                } else if (Local.getBool("isFromSubCategoria")) {
                    navigateTo(R.id.nuevoInicioFragment);
                    Local.save("isFromSubCategoria", false);
                } else if (Local.getBool("isFromStories")) {
                    navigateTo(R.id.nuevoInicioFragment);
                    Local.save("isFromStories", false);
                } else {
                    onBackPressListener.onBackPress();
                }

                // Runs for every branch, including the listener fallback.
                Local.remove("pressedFromClearButton");
            }
        });

        if (btnUltimosPedidos != null) {
            btnUltimosPedidos.setOnClickListener(view -> {

                // First tap after a recent login or update: the help popup appears once per
                // recompraShown flag, after 100 ms here plus 100 ms inside showRecompraPopup, so
                // about 200 ms. Clearing the flag makes the next tap navigate.
                if (loginVersionFlag) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!Local.getBool("recompraShown")) {
                                Local.save("recompraShown", true);
                                showRecompraPopup(SearchViewExtension.this.view);
                            }
                        }
                    }, 100);

                    loginVersionFlag = false;
                } else {
                    // Without a BaseActivity the tap does nothing, since compraRecurrente lives
                    // there.
                    if (!(context instanceof BaseActivity))
                        return;

                    ((BaseActivity) context).compraRecurrente();
                    Utils.navigateTo(R.id.comprarDeNuevoFragment, false, null, bottomNavigationActivity, null);
                }
            });
        }


        // Same popup-then-navigate pattern as the reorder button; while showProductImgs is set, a
        // normal tap is ignored.
        btnFolletos.setOnClickListener(view -> {
            if (loginVersionFlag) {
                showFolletosPopup(view);
                loginVersionFlag = false;
            } else {
                if (Local.getBool("showProductImgs")){
                    return;
                }
                Utils.navigateTo(R.id.folletosFragmentPublitas, false, null, bottomNavigationActivity, null);
            }
        });

        areaTipoEntrega.setOnClickListener(view -> seleccionarTipoEntrega());


        // Looks up SearchView's internal text field by its platform resource name; 0 means the
        // lookup failed and the keyboard setup is skipped.
        final int id = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        if (id != 0) {
            final EditText editText = searchView.findViewById(id);
            if (editText != null) {
                editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
                // With an empty box and some history, both the history list and most-searched list
                // are shown before the user types.
                if (stringsHistorial != null && !stringsHistorial.isEmpty() && searchView.getQuery().toString().isEmpty()) {
                    setupRecyclerviewProductsHistorial(stringsHistorial,10);
                    setupRecyclerviewMostSearched();
                }
                editText.setSingleLine(true);
                // Replaces the field's editor action handling. Input shorter than 2 characters
                // (per cantidadCaracteres) is ignored; the search action hides the panels, records
                // history and searches the current text; returning false leaves further handling
                // to the system.
                editText.setOnEditorActionListener((textView, actionId, keyEvent) -> {

                    if (cantidadCaracteres < 2) {
                        return false;
                    }

                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        Utils.hideKeyboardFrom(context, searchView);
                    }
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        relativeLayoutSuggestions.setVisibility(View.GONE);
                        relativeLayoutHistorial.setVisibility(View.GONE);
                        searchHistory(searchView.getQuery().toString());
                        buscarArticulo(searchView.getQuery().toString(), false);
                        Utils.hideKeyboard((Activity) context);
                    }
                    return false;
                });
            }
        }
    }



    /**
     * The 100 ms delay lets the screen settle. Clearing both local flags afterwards stops later
     * getOrdenes or getFolletos calls from setting loginVersionFlag again.
     */
    private void showFolletosPopup(View v){
        new Handler().postDelayed(new Runnable()
        {
            public void run()
            {
                Utils.showFolletos(v);
                Local.save("loginReciente",false);
                Local.save("version_name_flag",false);
            }
        }, 100);
    }

    /**
     * Same delayed pattern as showFolletosPopup, clearing the same two flags.
     */
    private void showRecompraPopup(View v){
        new Handler().postDelayed(new Runnable()
        {
            public void run()
            {
                Utils.showRecompraHelp(v, context);
                Local.save("loginReciente",false);
                Local.save("version_name_flag",false);

            }
        }, 100);
    }

    private void navigateTo(int actionFragment) {
        Utils.navigateTo(actionFragment, false, null, bottomNavigationActivity, null);
    }

    //Aqui va el logica de mostrar popups y folletos
    public void getOrdenes(){
        if (customer == null || customer.isGuest()) {
            getFolletos();
            bottomNavigationActivity.setLoadCarruselHome(false);
            if (onReloadHomeListener != null) {
                onReloadHomeListener.reloadHome(bottomNavigationActivity.isLoadCarruselHome());
            }
            return;
        }
        if ( apiOrderService == null) {
                return;
        }
        apiOrderService.getOrders(status, start, COUNT,   new OnGetResponseListener<GetOrdersResponse>(){
            @Override
            public void onSuccess(GetOrdersResponse response) {

                // Without preferences nothing is shown or hidden and reloadHome is not called, so
                // start also stays unchanged.
                if (checkoutConfigPreferences == null) {
                    return;
                }

                if (response.getCount() != 0) {
                    if (checkoutConfigPreferences != null && checkoutConfigPreferences.isAccesoFolletosIsEnabled()){
                        btnFolletos.setVisibility(View.VISIBLE);
                    }

                    boolean isOrderStatusCompleted = false;


                    // One COMPLETED order anywhere in the page is enough.
                    for (OrderDetailResponse item : response.getOrders()) {
                        if (item.getOrderStatus().equals(OrderDetailResponse.OrderStatus.COMPLETED)) {
                            isOrderStatusCompleted = true;
                            break;
                        }
                    }

                    if (isOrderStatusCompleted) {

                        if(getContext() == null){
                            return;
                        }

                        if (listenerOrderDelivered != null) {
                            listenerOrderDelivered.onSuccess(response);
                        }

                        //Aqui usamos las configPreferences para saber brtn buy Again
                        boolean isBuyAgainActive = !checkoutConfigPreferences.iscEnableBuyAgainEffect() && !checkoutConfigPreferences.iscEnableBuyAgainMsg();

                        isBuyAgainActive = !isBuyAgainActive;

                        loginVersionFlag = Local.getBool("loginReciente") || Local.getBool("version_name_flag");

                        Local.save("buyAgainMessage", checkoutConfigPreferences.getcBuyAgainMessage());

                        // callOnClick runs the reorder listener, which sees loginVersionFlag true
                        // and shows the help popup instead of navigating; an empty buy-again
                        // message suppresses it.
                        if (loginVersionFlag && isBuyAgainActive && !checkoutConfigPreferences.getcBuyAgainMessage().isEmpty()) {
                            btnUltimosPedidos.callOnClick();
                        } else {
                            loginVersionFlag = false;
                        }

                        // Shown whether or not the popup fired.
                        btnUltimosPedidos.setVisibility(View.VISIBLE);

                        bottomNavigationActivity.setLoadCarruselHome(true);
                    }else{
                        getFolletos();
                    }

                }else{
                    //Cuando no hay ordenes, no hay que mostrar el botón de recompra. ya que no se cumplen los requisitos.
                    if (listenerOrderDelivered != null) {
                        listenerOrderDelivered.onError("");
                    }
                    btnUltimosPedidos.setVisibility(View.GONE);
                    // customer is non-null here, since null and guest customers returned at the
                    // top.
                    if (!customer.isGuest() && !response.hasOrders()){
                        getFolletos();
                    }else{
                        btnFolletos.setVisibility(View.GONE);
                    }

                    bottomNavigationActivity.setLoadCarruselHome(false);
                }

                // Advances the page offset, so a second call requests orders from 20, then 40, and
                // so on.
                start+= COUNT;

                if (onReloadHomeListener != null) {
                    onReloadHomeListener.reloadHome(bottomNavigationActivity.isLoadCarruselHome());
                }
            }

            @Override
            public void onError(String message) {

                if (onReloadHomeListener != null) {
                    onReloadHomeListener.reloadHome(bottomNavigationActivity.isLoadCarruselHome());
                }
                btnUltimosPedidos.setVisibility(View.GONE);
                btnFolletos.setVisibility(View.GONE);
                if(listenerOrderDelivered != null){
                    listenerOrderDelivered.onError("");
                }
            }
        });

    }

    /**
     * A null customer just shows the button. Otherwise nothing happens unless the preferences
     * enable brochures. A signed-in customer with a recent-login or update flag gets the popup
     * through callOnClick, without this method making the button visible. A guest sees the button
     * and, on an update flag, the popup once per isFolletosShown.
     */
    public void getFolletos() {
        if (customer == null) {
            btnFolletos.setVisibility(View.VISIBLE);
        }else {
            if (checkoutConfigPreferences != null && checkoutConfigPreferences.isAccesoFolletosIsEnabled()){

                if(!customer.isGuest()){
                    loginVersionFlag = Local.getBool("loginReciente") || Local.getBool("version_name_flag");

                    if (loginVersionFlag) {
                        btnFolletos.callOnClick();
                    } else {
                        loginVersionFlag = false;
                    }
                }else{
                    btnFolletos.setVisibility(View.VISIBLE);

                    if (Local.getBool("version_name_flag")) {
                        new Handler().postDelayed(new Runnable()
                        {
                            public void run()
                            {
                                if (!Local.getBool("isFolletosShown") ) {
                                    Local.save("isFolletosShown",true);
                                    showFolletosPopup(view);
                                }
                            }
                        }, 100);
                    }

                }
            }
        }
    }

    /**
     * The query is read when the runnable fires, not when it is posted, so suggestions use the
     * latest text.
     */
    private void initRunnable() {
        mRunnable = () -> {
            getSearchSuggestions(searchView.getQuery().toString());
        };
    }

    /**
     * Hides stale suggestions while the debounce waits for new ones.
     */
    private void setupTextToSearch() {
        relativeLayoutSuggestions.setVisibility(View.GONE);
    }

    private void setupNestedScrollView(){
        if (nestedScrollview  != null) {
            // Any scroll of the panel hides the keyboard.
            nestedScrollview.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, i, i1, i2, i3) -> Utils.hideKeyboardFrom(context, searchView));
        }
    }

    /**
     * Product suggestions scroll horizontally; tapping one navigates by its URL. The see-all link
     * records the current text and runs a full search for it.
     */
    private void setupRecyclerviewPDPSuggestions(SuggestionsResponse suggestResponse) {

        AdapterArticulo adapterArticulo;
        if (!suggestResponse.hasProductsSuggestions() ){
            rvPDPSuggestions.setVisibility(View.GONE);
            areaSuggestedPDP.setVisibility(View.GONE);
        }else {

            adapterArticulo = new AdapterArticulo( bottomNavigationActivity,3, null, context,"",null);
            adapterArticulo.setSuggestedProducts(suggestResponse.getProductsSuggestions());
            adapterArticulo.setOnSuggestSelectedListener(this::navigateInApp);
            rvPDPSuggestions.setNestedScrollingEnabled(false);
            rvPDPSuggestions.setAdapter(adapterArticulo);
            rvPDPSuggestions.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

            rvPDPSuggestions.setVisibility(View.VISIBLE);
            areaSuggestedPDP.setVisibility(View.VISIBLE);

            linearVerTodos.setOnClickListener(v -> {
                searchHistory(searchView.getQuery().toString());
                buscarArticulo(searchView.getQuery().toString(), false);
            });
        }
    }

    /**
     * Visibility follows hasCategoriesSuggestions, and the items are the phrases inside the
     * category suggestions; size comes from suggestionSize. A picked phrase goes through
     * setQueryAndSearchArticulo.
     */
    private void setupRecyclerviewPhrasesSuggestions(SuggestionsResponse suggestResponse, String query, int size) {
        if (!suggestResponse.hasCategoriesSuggestions()) {
            rvProductSuggestions.setVisibility(View.GONE);
            areaSugerencias.setVisibility(View.GONE);
        } else {
            SuggestedPhraseAdapter suggestedPhraseAdapter = new SuggestedPhraseAdapter(suggestResponse.getCategorySuggestions().getSuggestedPhrases(), query, context, size, (searchWordSelected, doclickSugerencia) -> {
                setQueryAndSearchArticulo(searchWordSelected, doclickSugerencia);
            });

            rvProductSuggestions.setNestedScrollingEnabled(false);
            rvProductSuggestions.setAdapter(suggestedPhraseAdapter);
            rvProductSuggestions.setLayoutManager(new LinearLayoutManager(getContext()));
            rvProductSuggestions.setVisibility(View.VISIBLE);
            areaSugerencias.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tapping a category records the typed word in history, not the category, sets the
     * suggestedCategory flag, then navigates by the category's URL.
     */
    private void setupRecyclerviewCategorySuggestions(SuggestionsResponse suggestResponse,String searchWord) {
        if (!suggestResponse.hasCategoriesSuggestions()) {
            rvCategoriesSuggestions.setVisibility(View.GONE);
            areaSugerenciasCategorias.setVisibility(View.GONE);
        } else {
            SuggestedCategoryAdapter suggestedCategoryAdapter = new SuggestedCategoryAdapter(suggestResponse.getCategorySuggestions().getCategories(), suggestResponse.getQuery(), context, suggestedCategory -> {
                searchHistory(searchWord);
                Local.save("suggestedCategory",true);
                navigateInApp(suggestedCategory);
            });

            rvCategoriesSuggestions.setNestedScrollingEnabled(false);
            rvCategoriesSuggestions.setAdapter(suggestedCategoryAdapter);
            rvCategoriesSuggestions.setLayoutManager(new LinearLayoutManager(getContext()));
            rvCategoriesSuggestions.setVisibility(View.VISIBLE);
            areaSugerenciasCategorias.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The second argument is passed to the adapter as is: 10 for the full history view, 2 beside
     * live suggestions. An empty or null list hides both history containers; picks search, and the
     * other callback is setClearView.
     */
    private void setupRecyclerviewProductsHistorial(List<String> historial, int recyclerHeight)  {
        if (historial == null || historial.isEmpty()) {
            areaHistorial.setVisibility(View.GONE);
            relativeLayoutHistorial.setVisibility(View.GONE);
            return;
        }
        HistorialSuggestionsAdapter historialSearchAdapter = new HistorialSuggestionsAdapter(historial, context, recyclerHeight, this::setQueryAndSearchArticulo, this::setClearView);
        if (rvHistorial != null) {
            rvHistorial.setNestedScrollingEnabled(false);
            rvHistorial.setAdapter(historialSearchAdapter);
            rvHistorial.setLayoutManager(new LinearLayoutManager(getContext()));
            relativeLayoutHistorial.setVisibility(View.VISIBLE);
            rvHistorial.setVisibility(View.VISIBLE);
            areaHistorial.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the most-searched terms from the cached basket preferences (guest or user by
     * customer), not from checkoutConfigPreferences. Any missing piece returns and leaves the
     * panel's visibility as it was.
     */
    public void setupRecyclerviewMostSearched() {

        if (basket == null) {
            return;
        }

        CheckoutConfigPreferences preferences;

        if (customer == null || customer.isGuest()) {
            preferences = basket.getConfigPreferencesGuest();
        }else {
            preferences = basket.getConfigPreferencesUser();
        }


        if (preferences == null) {
            return;
        }


        if (preferences.getMostSearchedTerms() == null || preferences.getMostSearchedTerms().isEmpty()){
            return;
        }

        MostSearchedTermsAdapter adapterMostSearchedTermSuggestions = new MostSearchedTermsAdapter(preferences.getMostSearchedTerms(), context, s -> {
            hideSuggestionViews();
            searchHistory(s);
            // Submits the text in the box and also searches directly, so the box and the results
            // match.
            searchView.setQuery(s, true);
            buscarArticulo(s, false);
        });

        rvMostSearched.setNestedScrollingEnabled(false);
        rvMostSearched.setAdapter(adapterMostSearchedTermSuggestions);
        rvMostSearched.setLayoutManager(new LinearLayoutManager(getContext()));
        relativeMostSearched.setVisibility(View.VISIBLE);
    }


    /**
     * Reloads history from storage, replacing the in-memory list, notifies onClearProducts when it
     * is empty, then shows history filtered by the current text.
     */
    public void setClearView(){
        setupStringHistorial();
        if (stringsHistorial == null || stringsHistorial.isEmpty()) {
            if (onClearProducts != null) {
                onClearProducts.onClear("");
            }
            relativeLayoutHistorial.setVisibility(View.GONE);
        }
        setupRecyclerviewProductsHistorial(Utils.filterSearchHistory(stringsHistorial, searchView.getQuery().toString()),10);
    }

    /**
     * Records the term before searching, so it is at the top of history even if the search fails.
     */
    public void setQueryAndSearchArticulo(String searchWord, boolean doclickSugerencia) {
        searchHistory(searchWord);
        setupSearch(searchWord, doclickSugerencia);
    }

    public void setupSearch(String searchWord, boolean doclickSugerencia) {
        // Detaching the listener stops setQuery from scheduling suggestions for the chosen word;
        // cantidadCaracteres is therefore set by hand, and the listener is reattached after the
        // search starts.
        searchView.setOnQueryTextListener(null);
        searchView.setQuery(searchWord, false);
        relativeLayoutSuggestions.setVisibility(View.GONE);
        relativeLayoutHistorial.setVisibility(View.GONE);
        cantidadCaracteres = searchWord.length();
        buscarArticulo(searchWord, true);
        setupQueryTextListener();

        // Index 0 is the text typed when suggestions were fetched, and index 1 is the first pick
        // since then. For example, typing "lec" and picking "leche" reports ("lec", "leche").
        if (doclickSugerencia) {
            clickSugerencia.add(searchWord);
            bottomNavigationActivity.terminosBuscador(clickSugerencia.get(0), clickSugerencia.get(1));

        }
    }

    /**
     * Runs at setup and again after every setupSearch, reassigning the clear-button handler each
     * time.
     */
    private void setupQueryTextListener() {
        int xid = context.getResources().getIdentifier("android:id/search_close_btn", null, null);
        ImageView clearButton = searchView.findViewById(xid);
        // setQuery("") runs the text listener first, which sets cantidadCaracteres to 0, so the
        // history check below sees zero. The keyboard is then shown again for new input.
        clearButton.setOnClickListener(v -> {
            searchView.setQuery("", false);
            searchView.requestFocus();
            setupRecyclerviewMostSearched();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(searchView, InputMethodManager.SHOW_IMPLICIT);
            if (stringsHistorial != null && !stringsHistorial.isEmpty() && cantidadCaracteres == 0) {
                setupRecyclerviewProductsHistorial(stringsHistorial,10);
            }
            Local.save("pressedFromClearButton", true);
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {

                bottomNavigationActivity.hideNavBarCartCount();

                if (onSuggestionsChangeListener != null) {
                    onSuggestionsChangeListener.onSuggestionChange();
                }

                // Compares against the previous length before updating it: "lec" to "lech" gives
                // 500 ms, while "lech" back to "lec" gives 1000 ms.
                TIME_MILISECONDS = s.length() < cantidadCaracteres ? 1000 : 500;
                cantidadCaracteres = s.length();

                // Empty text hides suggestions, drops pending and in-flight suggestion work, and
                // tells the host; failures in that cleanup are ignored.
                if (cantidadCaracteres == 0) {
                    try {
                        relativeLayoutSuggestions.setVisibility(View.GONE);
                        cancelCallbacks();
                        if (onClearTextQuery != null) {
                            onClearTextQuery.onClearTextQuery();
                        }
                    } catch (Exception ignored) {}
                    return false;
                }

                // One or two characters go back to the history and most-searched view and cancel
                // any pending suggestion fetch.
                if (cantidadCaracteres < 3) {
                    hideSuggestionViews();

                    if (stringsHistorial != null && !stringsHistorial.isEmpty()) {
                        setupRecyclerviewProductsHistorial(stringsHistorial, 10);
                    }
                    setupRecyclerviewMostSearched();
                    cancelCallbacks();
                }

                Local.save("pressedFromClearButton", true);

                // Three or more characters restart the debounce; each keystroke pushes the fetch
                // back.
                if (cantidadCaracteres > 2) {
                    setupTextToSearch();
                    startSearchViewTimer();
                }

                return false;
            }
        });
    }

    public String getQueryText() {
        return searchView.getQuery().toString();
    }

    /**
     * Resets clickSugerencia to the typed word so setupSearch can pair it with a pick. On success,
     * history filtered by the word is shown alongside the suggestions, with the phrase size
     * computed first. Errors leave the panels as they were.
     */
    public void getSearchSuggestions(String searchWord) {
        clickSugerencia.clear();
        clickSugerencia.add(searchWord);
        apiSearchSuggestterService.getSearchSuggestions(searchWord, new OnGetResponseListener<SuggestionsResponse>() {
            @Override
            public void onSuccess(SuggestionsResponse suggestResponse) {
                List<String> historial = Utils.filterSearchHistory(stringsHistorial, searchWord);
                caseforSuggestionRecylerSize(suggestResponse);
                relativeMostSearched.setVisibility(View.GONE);
                relativeLayoutSuggestions.setVisibility(View.VISIBLE);
                setupRecyclerviewProductsHistorial(historial,2);
                setupRecyclerviewPhrasesSuggestions(suggestResponse, searchWord, suggestionSize);
                setupRecyclerviewCategorySuggestions(suggestResponse,searchWord);
                setupRecyclerviewPDPSuggestions(suggestResponse);
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    private void caseforSuggestionRecylerSize(SuggestionsResponse suggestResponse) {
        // Null suggestions or a null category list count as zero categories. The history count is
        // the whole stored list, not the filtered one: four stored terms and three categories give
        // 6.
        int categorysuggestion = (suggestResponse.getCategorySuggestions() == null || suggestResponse.getCategorySuggestions().getCategories() == null) ? 0 : suggestResponse.getCategorySuggestions().getCategories().size();
        int historySize = (stringsHistorial == null) ? 0 : stringsHistorial.size();

        // Sin historial: 10 frases si no hay categorías, 8 si las hay
        if (historySize == 0 ) {
            suggestionSize = (categorysuggestion == 0) ? 10 : 8;
            return;
        }

        // Con historial: 6 frases si hay categorías, 8 si no las hay
        suggestionSize = (categorysuggestion != 0) ? 6 : 8;


    }

    /**
     * Asterisks are stripped before anything else. "*a*" becomes "a" and is ignored, while " ab "
     * trims to length 2 and is sent untrimmed. The second parameter is not read here.
     */
    private void buscarArticulo(String searchWord, boolean goToCategory) {

        String searchWordFinal = searchWord.replaceAll("\\*", "");

        if (searchWordFinal.isEmpty() || searchWordFinal.trim().length() < 2) {
            return;
        }

        // One performance trace spans the request and is stopped in both callbacks.
        Trace trace = FirebasePerformance.getInstance().newTrace("search");
        trace.start();

        if (onSearchingViewListener != null) {
            onSearchingViewListener.onSearching();
        }

        apiSearch.searchQueryUpdated(new QueryRequest(searchWordFinal), new OnGetResponseListener<QueryResponse>() {
            @Override
            public void onSuccess(QueryResponse searchResponse) {
                trace.stop();
                if (onSearchingViewListener != null) {
                    onSearchingViewListener.onEndSearch();
                }

                // A null history or response hides the panels and reports an error instead of
                // results.
                if (stringsHistorial == null || searchResponse == null || (cantidadCaracteres <= 0 && searchWordFinal.isEmpty())) {
                    setRecyclersVisibility(false);
                    if (onSearchError != null) {
                        onSearchError.onError(searchWordFinal);
                    }
                    return;
                }

                relativeMostSearched.setVisibility(View.GONE);
                relativeLayoutHistorial.setVisibility(View.GONE);
                relativeLayoutSuggestions.setVisibility(View.GONE);
                // Restores the cart badge that each keystroke hides.
                bottomNavigationActivity.showNavBarCartCount();

                if (onSearchProductViewListener != null) {
                    onSearchProductViewListener.onSearch(searchResponse, searchWordFinal);
                }

                // Dropping focus closes the query editing once results are delivered.
                searchView.clearFocus();

            }

            @Override
            public void onError(String message) {
                trace.stop();
                // The product listener receives a new empty QueryResponse with the searched word,
                // and then the error listener is told.
                if (onSearchProductViewListener != null) {
                    onSearchProductViewListener.onSearch(new QueryResponse(), searchWordFinal);
                }
                if (onSearchError != null) {
                    onSearchError.onError(searchWordFinal);
                }
            }
        });

    }

    private void setRecyclersVisibility(boolean productsVisible) {
        relativeLayoutHistorial.setVisibility(productsVisible ? View.VISIBLE : View.GONE);
        relativeLayoutSuggestions.setVisibility(productsVisible ? View.VISIBLE : View.GONE);
    }

    private String cleanString(String texto) {
        // NFD splits accented letters into a base letter plus combining marks, and the regex
        // removes the marks: "café" becomes "cafe".
        return Normalizer.normalize(texto, Normalizer.Form.NFD)
                .replaceAll("\\p{InCombiningDiacriticalMarks}", "");
    }

    /**
     * Records one search term. A null history means nothing is recorded, and the term is also
     * stored under wordHistorial only until the list is saved.
     */
    private void searchHistory(String searchWordFinal) {
        if (stringsHistorial == null) {
            return;
        }
        String textohigienado = searchWordFinal.trim().toLowerCase();
        // Terms of 50 or more characters keep only their first 49.
        if (textohigienado.length() >= 50) {
            textohigienado = textohigienado.substring(0, 49);
        }

        Local.save("wordHistorial", textohigienado);
        String cadenaAComparar = cleanString(textohigienado.toLowerCase());

        // A full list of ten drops its oldest entry first, before the duplicate check. With ten
        // entries and a duplicate, it goes 10 to 9, to 8 after removing the duplicate, then to 9
        // after the insert.
        if (stringsHistorial.size() == 10) {
            stringsHistorial.remove(stringsHistorial.size() - 1);
        }

        // Matching ignores accents and case, so "Café" replaces an older "cafe". Breaking right
        // after the remove keeps the loop from continuing over the changed list.
        for (String item : stringsHistorial) {
            String cadenaHistorial = cleanString(item.toLowerCase());
            if (cadenaAComparar.equals(cadenaHistorial)) {
                stringsHistorial.remove(item);
                break;
            }
        }

        stringsHistorial.add(0, textohigienado);

        Local.save("stringsHistorial", new GsonBuilder().create().toJson(stringsHistorial));
        Local.remove("wordHistorial");
    }


    /**
     * Removing before posting keeps a single pending run, so only the last keystroke's delay ends
     * in a fetch.
     */
    private void startSearchViewTimer() {
        mHandlerSearchView.removeCallbacks(mRunnable);
        mHandlerSearchView.postDelayed(mRunnable, TIME_MILISECONDS);
    }

    private void stopSearchViewTimer(){
        mHandlerSearchView.removeCallbacks(mRunnable);
    }

    /**
     * Stops both an in-flight suggestion request and a scheduled one.
     */
    public void cancelCallbacks(){
        if (apiSearchSuggestterService != null) {
            apiSearchSuggestterService.cancelRequest();
        }
        stopSearchViewTimer();
    }

    /**
     * Opens the postal-code sheet, unless the isFromPDP flag is set or a sheet instance already
     * exists. The chosen store is saved to the customer at once; guests picking a store with an
     * intertienda id get that id as their store plus a follow-up postal-code lookup. Unless store,
     * postal code and listener match with no intertienda id, updateTipoEntrega then stores the
     * change.
     */
    public void seleccionarTipoEntrega() {

        if (Local.getBool("isFromPDP")) {
            return;
        }

        //Aqui cierra el searchview
        searchView.clearFocus();

        if (relativeLayoutHistorial != null) {
            relativeLayoutHistorial.setVisibility(View.GONE);
        }
        if (PostalCodeSelectionBottomSheetDialogFragment.getInstance() != null) {
            return;
        }

        PostalCodeSelectionBottomSheetDialogFragment postalCodeSelectionBottomSheetDialogFragment = PostalCodeSelectionBottomSheetDialogFragment.newInstance(context, (storeInfo, postalCode) -> {

            // A dismissed sheet without a store changes nothing.
            if (storeInfo == null) {
                return;
            }

            Local.save("tipo_entrega_seleccionado", true);

            // Loads a fresh copy instead of the field, so the latest stored state is the one
            // edited.
            Customer customer = Customer.load();

            customer.setIdTienda(storeInfo.getId());
            customer.save();

            boolean isIntertienda = storeInfo.getCIdInterTienda() != null && !storeInfo.getCIdInterTienda().isEmpty();


            // Same store and postal code, with no intertienda id, only notifies the listener and
            // skips the update and loading dialog.
            if (customer.getTempPostalCodeNoEspOrPostalCode() != null
                    && customer.getTempStoreIdNoEspOrStoreId().equals(storeInfo.getId())
                    && customer.getTempPostalCodeNoEspOrPostalCode().equals(postalCode)
                    && onTipoEntregaSeleccionadoListener != null && !isIntertienda) {
                onTipoEntregaSeleccionadoListener.onTipoEntregaSeleccionado();
                return;
            }

            if(customer.isGuest()){
                if (isIntertienda) {
                    customer.setIdTienda(storeInfo.getCIdInterTienda());
                    customer.setTempStoreIdNoEsp(storeInfo.getId());
                    obtenerCPIntertienda(customer);
                }else{
                    customer.setIdTienda(storeInfo.getId());
                    customer.setTempStoreIdNoEsp(null);
                }
            }else{
                customer.setIdTienda(storeInfo.getId());
            }

            //limpio los campos temporales
            if (storeInfo.getCIdInterTienda() == null || storeInfo.getCIdInterTienda().isEmpty()) {
                customer.setTempPostalCodeNoEsp(null);
            }

            customer.setPostalCode(postalCode);
            customer.setcIdInterTienda(storeInfo.getCIdInterTienda());
            updateTipoEntrega(customer);


        });

        postalCodeSelectionBottomSheetDialogFragment.setOnNavigateToListener(() -> Utils.navigateTo(R.id.nuevoInicioFragment_to_misDirecciones, false, null, bottomNavigationActivity, null));
        postalCodeSelectionBottomSheetDialogFragment.setCancelable(true);
        postalCodeSelectionBottomSheetDialogFragment.show(bottomNavigationActivity.getSupportFragmentManager(), "postalCodeSelectionBottomSheetDialogFragment");

        // Cleared after the sheet is shown, so the check above does not block later taps.
        Local.save("isFromPDP", false);

    }

    /**
     * Acts only when isGuest() and isDefaultDeliveryStore() are both true. The callbacks mutate
     * and save the Customer instance passed in, which is the same one the sheet callback goes on
     * to edit. On success the postal code comes from the response; in both cases the store id
     * becomes the intertienda id.
     */
    private void obtenerCPIntertienda(Customer customer) {

        if (!customer.isGuest() || !customer.isDefaultDeliveryStore()) {
            return;
        }

        ApiCustomersService service = new ApiCustomersService();
        service.getPostalCodeInterTienda(new OnGetResponseListener<IntertiendaCPResponse>() {
            @Override
            public void onSuccess(IntertiendaCPResponse responseBody) {

                customer.setPostalCode(responseBody.getCPostalCodeEsp());
                customer.setIdTienda(customer.getcIdInterTienda());
                customer.save();

            }

            @Override
            public void onError(String message) {
                customer.setIdTienda(customer.getcIdInterTienda());
                customer.save();
            }

        });
    }

    /**
     * Shows a loading dialog for the update. Guests are saved locally and finish at once;
     * signed-in customers wait for the remote preferred-store update, and a failure shows its
     * message and skips the notification and checkout reset.
     */
    private void updateTipoEntrega(Customer customer) {

        dialog = new Dialog(context);
        Popups.loading(dialog, "");
        dialog.show();

        if (customer.isGuest()) {
            customer.save();
            updateTipoEntrega();
            dialog.dismiss();
            return;
        }

        ApiCustomersService service = new ApiCustomersService();
        service.updatePreferredStore(customer, (success, message) -> {
            if (!success) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                return;
            }
            updateTipoEntrega();
            dialog.dismiss();

        });
    }

    /**
     * The local flag is saved before notifying, so the listener can tell the store change came
     * from here. The saved checkout's delivery type is reset so it is chosen again for the new
     * store.
     */
    private void updateTipoEntrega() {
        if (onTipoEntregaSeleccionadoListener != null) {
            Local.save("tienda_actualizada_desde_searchview_extension", true);
            onTipoEntregaSeleccionadoListener.onTipoEntregaSeleccionado();
        }
        CheckoutData data = CheckoutData.loadCheckout();
        if (data != null) {
            data.resetTipoEntrega(null);
            data.saveCheckout();
        }
    }

    /**
     * Cancels only the basket service's request, not the search or suggestion calls.
     */
    public void cancelSearchViewExtensionRequest(){
        if (apiBasketsService != null) {
            apiBasketsService.cancelRequest();
        }
    }

    /**
     * Called when the search gains focus. An empty box shows history, filtered by the empty query,
     * plus most-searched terms; otherwise suggestions are fetched at once without the debounce.
     */
    public void setupFocus() {
        bottomNavigationActivity.hideNavBarCartCount();
        showBackButton();
        if (searchView.getQuery().toString().isEmpty()) {
            setupRecyclerviewProductsHistorial(Utils.filterSearchHistory(stringsHistorial, searchView.getQuery().toString()),10);
            setupRecyclerviewMostSearched();
        } else {
            getSearchSuggestions(searchView.getQuery().toString());
        }
    }

    public interface OnSearchViewListener {
        void onSearchSF(SubCategory subCategory, String word);
        void onScanClick();
    }

    /**
     * onSearch receives the asterisk-stripped word, and on a failed request an empty
     * QueryResponse.
     */
    public interface OnSearchProductViewListener {
        void onSearch(QueryResponse searchResponse, String searchWord);
        void onScanClick();
    }

    public interface OnBackPressListener {
        void onBackPress();
    }

    public interface OnSearchingViewListener {
        void onSearching();
        void onEndSearch();
    }

    /**
     * Receives the asterisk-stripped word that failed or returned no usable response.
     */
    public interface OnSearchError {
        void onError(String searchWord);
    }

    public interface OnClearTextQuery {
        void onClearTextQuery();
    }

    /**
     * Called with an empty string when reloaded history is empty.
     */
    public interface OnClearProducts {
        void onClear(String searchWord);
    }

    /**
     * Fired after a delivery store is updated, or when the same store and postal code are picked
     * again.
     */
    public interface OnTipoEntregaSeleccionadoListener {
        void onTipoEntregaSeleccionado();
    }

    /**
     * Fired on every text change, before the length checks.
     */
    public interface OnSuggestionsChangeListener {
        void onSuggestionChange();
    }

}
