/*
 * Shows the products of one saved shopping list, read as JSON from local storage, lets the user
 * tick products and send them to the cart, and offers renaming and deleting the list. Once the
 * view is built, getDetalleLista fetches the list items and resetView decides which returned list
 * to display. The list adapter then reports row taps back through onClick, onOptionsClick and
 * onSum. Selection lives in each Product's seleccionado flag, which the adapter, the select-all
 * button and agregarSeleccionados all share; agregarSeleccionados turns ticked products not
 * already in the basket into add-to-cart requests. A successful add starts an 800 ms timer that
 * opens BasketActivity once, while a 409 reply instead offers to empty the basket and retry.
 */
package com.zenvenor.appsorianasf.feature_lists.presentation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.ZenvenorApplication;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseFragment;
import com.zenvenor.appsorianasf.core.presentation.adapters.Listas.ListaGuardadaAdapter;
import com.zenvenor.appsorianasf.core.utils.Animations;
import com.zenvenor.appsorianasf.core.utils.CustomAlertDialog;
import com.zenvenor.appsorianasf.core.utils.OnSingleClickListener;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_basket.data.remote.ApiBasketsService;
import com.zenvenor.appsorianasf.feature_basket.data.remote.dto.AddItemToCartRequest;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_basket.presentation.BasketActivity;
import com.zenvenor.appsorianasf.feature_basket.presentation.BasketExtension;
import com.zenvenor.appsorianasf.feature_lists.data.remote.ApiProductListsService;
import com.zenvenor.appsorianasf.feature_lists.domain.model.ProductList;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_status_app.data.remote.APIService;
import com.zenvenor.appsorianasf.to_refactor.ModelosSF.Products.Product.Product;
import com.zenvenor.appsorianasf.to_refactor.ModelosSF.Products.ProductResult;
import com.uxcam.UXCam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Fragment for a saved list's detail screen. It is also the adapter's click callback, so every
 * position it receives indexes listProductos, which must be the same list the adapter was last
 * built over.
 */
public class DetalleListaFragment extends BaseFragment implements ListaGuardadaAdapter.OnRecyclerItemClick {

    /**
     * Products currently on screen. The list starts empty, and resetView replaces it with
     * whichever result list it chooses to display.
     */
    private ArrayList<Product> listProductos;
    private ListView listView;
    private TextView textArticulos;
    private TextView txtNombreDetalleLista;
    private TextView txtInfo;
    private View btnSeleccionarTodos;
    private View btnVolverLista;
    private View btnBusquedaLista;
    /**
     * True while every product is ticked; it decides whether the select-all button shows its
     * checked or unchecked icon.
     */
    private boolean todosSeleccionados;
    private Button btnAddProdLista;
    /**
     * optionsVisible tracks whether the bottom action panel is slid in. basketAlreadyOpen stops
     * openBasketActivity from launching BasketActivity a second time until the next add request
     * clears it.
     */
    private boolean optionsVisible, basketAlreadyOpen = false;
    private ProductList productList;
    private BottomNavigationActivity bottomNavigationActivity;
    /**
     * dialog covers the list fetch and loadingDialog the basket-emptying step. dialogOptions is
     * the per-product sheet, reused and refilled on each open.
     */
    private Dialog dialog, loadingDialog, dialogOptions, dialogLoading;
    private APIService apiService;
    private View viewRoot;
    private ListaGuardadaAdapter adapter;
    private Gson gson;
    private Customer cliente;
    private RelativeLayout areaOpciones;
    private Menu optionsMenu;
    private ApiProductListsService apiProductListsService;
    private ApiBasketsService apiBasketsService;
    /**
     * Time of the last accepted menu click, taken from SystemClock.elapsedRealtime, used to drop
     * menu clicks that arrive within one second of it.
     */
    private long mLastClickTimeDeleteButton = 0;
    /**
     * This Handler and mRunnable open the basket after a delay. initRunnable sets mRunnable in
     * onCreateView, and that must happen before startTimer or stopTimer run.
     */
    private Handler mHandlerOpenBasket = new Handler();
    private Runnable mRunnable;

    /**
     * Reads the chosen list from the lista_guardada entry in Local. Everything after this point
     * dereferences productList without a null check, so that entry must hold a valid list before
     * the fragment is shown.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        viewRoot = inflater.inflate(R.layout.fragment_detalle_lista, container, false);

        bottomNavigationActivity = (BottomNavigationActivity) getActivity();
        bottomNavigationActivity.hideStatusBar();
        bottomNavigationActivity.hideBotonFlotante();
        bottomNavigationActivity.hideTooLbar();

        Utils.clearLightStatusBar( getActivity().getWindow().getDecorView(), getActivity());

        setHasOptionsMenu(false);

        gson = new GsonBuilder().create();

        productList = gson.fromJson(Local.get("lista_guardada"), ProductList.class);

        if (bottomNavigationActivity != null) {
            bottomNavigationActivity.setCenterTitleDetalleListas(productList.getName());
            bottomNavigationActivity.setOnBackPressedListener(() -> true);
        }

        nombreListAnalytics = productList.getName();

       // Must run before any add-to-cart success, because startTimer posts mRunnable and
       // openBasketActivity is only reached through it.
       initRunnable();

        return viewRoot;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Setup stops if there is no context or view, since every lookup below goes through
        // getView().
        if (getContext() == null) return;
        if (getView() == null) return;

        dialogOptions = new Dialog(getContext());
        dialogLoading = new Dialog(getContext());
        apiService = new APIService(getContext());
        btnAddProdLista = getView().findViewById(R.id.bt_add_product);
        apiProductListsService = new ApiProductListsService(bottomNavigationActivity);
        // The basket service is taken from the application object rather than constructed here,
        // unlike the list and status services.
        apiBasketsService = ((ZenvenorApplication) bottomNavigationActivity.getApplication()).getApiBasketsService();

        txtInfo = getView().findViewById(R.id.txtInfo);
        listView = getView().findViewById(R.id.miLista);
        areaOpciones = getView().findViewById(R.id.areaOpciones);
        textArticulos = getView().findViewById(R.id.textArticulos);
        txtNombreDetalleLista = getView().findViewById(R.id.txtNombreDetalleLista);

        btnVolverLista = getView().findViewById(R.id.btnVolverLista);
        btnVolverLista.setOnClickListener(new OnSingleClickListener(view -> {
            bottomNavigationActivity.onBackPressed();

        }));
        btnBusquedaLista = getView().findViewById(R.id.btnBusquedaLista);
        // The search button removes the stored isFromPDP flag and toggles the soft keyboard before
        // navigating, so the search screen opens without that flag set.
        btnBusquedaLista.setOnClickListener(view -> {
            Local.remove("isFromPDP");

            InputMethodManager inputMethodManager = (InputMethodManager) bottomNavigationActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);

            navigateTo(R.id.searchFragment);
        });

        btnSeleccionarTodos = getView().findViewById(R.id.btnSeleccionarTodos);
        btnSeleccionarTodos.setOnClickListener(view -> {
            if (!todosSeleccionados) {
                todosSeleccionados = true;

                seleccionarTodo();

            } else {

                todosSeleccionados = false;
                resetLista();

            }

            btnSeleccionarTodos.setBackground(todosSeleccionados ? getContext().getResources().getDrawable(R.drawable.ic_checked_list)
                    : getContext().getResources().getDrawable(R.drawable.ic_uncheckedbox));

        });
        txtNombreDetalleLista.setText(productList.getName());
        btnAddProdLista.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateTo(R.id.nuevoInicioFragment);
            }
        });

        //Si se trata de la lista de favoritos, oculta el icono del lápiz para editar y no dispara el evento de editar nombre
        getView().findViewById(R.id.imgEdit).setVisibility(productList.isFavoriteList() ? View.GONE : View.VISIBLE);
        // Tapping the list name opens the rename dialog, except for the favorites list. A
        // successful rename needs no work here, and errors are shown only while the fragment still
        // has a context.
        getView().findViewById(R.id.layoutNombreLista).setOnClickListener(new OnSingleClickListener(view -> {
            if (productList.isFavoriteList())
                return;

            DialogEditNombreListaExtension dialogEditNombreListaExtension = new DialogEditNombreListaExtension(getContext(), productList, apiProductListsService, new DialogEditNombreListaExtension.OnUpdateListResponseListener<ProductResult>() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(String error) {
                    if (getContext() == null)
                        return;

                    Popups.alert(getContext(), "Atención", error);
                }
            });
            dialogEditNombreListaExtension.showDialog();
        }));
        // The lambda reads listProductos when tapped, not now, so it sends the ticked items of
        // whichever list resetView has assigned. true selects the bulk-add path of
        // agregarSeleccionados.
        getView().findViewById(R.id.btAddToShoppingCart).setOnClickListener(view -> agregarSeleccionados(listProductos, true));
        // The list starts empty, so the select-all button stays hidden until getDetalleLista fills
        // the list.
        listProductos = new ArrayList<>();
        adapter = new ListaGuardadaAdapter(listProductos, getContext(), this, productList.getId(), this);
        if (listProductos.isEmpty()) {
            btnSeleccionarTodos.setVisibility(View.GONE);
        } else {
            btnSeleccionarTodos.setVisibility(View.VISIBLE);
        }

        listView.setAdapter(adapter);
        Utils.setListViewHeightBasedOnChildren(listView);

        new Animations(getContext()).fadeIn(getView().findViewById(R.id.linearContent));

        // loadingDialog must exist before any basket call, because both the success path and the
        // error path of onGetBasketListener dismiss it.
        loadingDialog = new Dialog(bottomNavigationActivity);
        // Starts the fetch; the list stays empty until its callback runs.
        getDetalleLista();

    }

    /**
     * Passes this fragment's simple class name, DetalleListaFragment, to the destination under the
     * key FragmentSearch.
     */
    private void navigateTo(int actionFragment) {
        Bundle bundle = new Bundle();
        bundle.putString("FragmentSearch", this.getClass().getSimpleName());
        Utils.navigateTo(actionFragment, false, null, bottomNavigationActivity, bundle);
    }

    //Muestra opciones para un producto específico
    private void showOptionsDialogProduct(final Product producto) {
        // The single dialogOptions is reused, so setting the content view again replaces the
        // previous product's views and listeners.
        dialogOptions.setContentView(R.layout.popup_opciones_lista);

        Utils.slideInUpAnimation(dialogOptions);

        View layoutInfo = dialogOptions.findViewById(R.id.bt_add_product);

        // Cancel closes the sheet and also clears the product's tick.
        dialogOptions.findViewById(R.id.btnCancelar).setOnClickListener(view -> {
            dialogOptions.dismiss();
            producto.seleccionado = false;
        });

        // A touch that starts on layoutinfo closes the sheet and consumes the event. Other actions
        // return false and fall through.
        dialogOptions.findViewById(R.id.layoutinfo).setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                dialogOptions.dismiss();
                return true;
            }

            return false;
        });

        // agregarSeleccionados only keeps ticked products, so the product is ticked just for this
        // call and unticked right after. With false, that method closes the sheet itself or shows
        // the already-in-cart alert.
        layoutInfo.setOnClickListener(view -> {
            ArrayList<Product> listaTemp = new ArrayList<>();

            producto.seleccionado = true;
            listaTemp.add(producto);
            agregarSeleccionados(listaTemp, false);
            producto.seleccionado = false;
        });

        dialogOptions.setCancelable(true);
        dialogOptions.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialogOptions.show();
    }

    //Here we add the products to the basket from lista de compras
    private void addItemToBasketFromList(ArrayList<AddItemToCartRequest> productId) {

        //stop timer
        if(mHandlerOpenBasket != null) {
            // Cancels any pending basket opening and re-arms the open guard, so only a success
            // from this new request can open BasketActivity.
            stopTimer();
        }
        basketAlreadyOpen = false;

        apiBasketsService.addItemToBasket(productId, onGetBasketListener(productId));
    }

    //In case there are items of other type inside the basket we delete the basket and add the items from the list
    private void requestDeleteBasketAndAddProduct(ArrayList<AddItemToCartRequest> itemsProductoos) {
        // The message comes from the stored basket: the digital text when it is digital, and the
        // store text otherwise, including when no basket is stored.
        CustomAlertDialog dialog = new CustomAlertDialog(bottomNavigationActivity);
        dialog.setTitle("Artículos en el carrito de diferente tipo");
        dialog.setMessage(Basket.load() != null && Basket.load().isDigital() ? bottomNavigationActivity.getString(R.string.textDigital) : bottomNavigationActivity.getString(R.string.textTienda));
        dialog.setTextOkButton("Si, agregar artículo");
        dialog.setTextCancelButton("Cancelar");
        dialog.setCancelable(true);
        dialog.setListener(new CustomAlertDialog.IAlertDialog() {
            @Override
            public void onOk() {
                // Shows the loading dialog, then stops quietly if no basket is stored, since there
                // is nothing to empty.
                Popups.loading(loadingDialog, "Vaciando carrito...");

                if (Basket.load() == null) {
                    loadingDialog.dismiss();
                    return;
                }

                // After the basket is deleted, the same items are re-sent with the same listener,
                // so another 409 reply would bring this prompt back.
                apiBasketsService.deleteCustomerBasket(new ApiBasketsService.OnDeleteCustomerBasket() {
                    @Override
                    public void onDeleteCustomerBasket() {
                        apiBasketsService.addItemToBasket(itemsProductoos, onGetBasketListener(itemsProductoos));
                    }

                    @Override
                    public void onError(String errorMessage) {
                        loadingDialog.dismiss();
                        Popups.createInfoBottomToast(errorMessage, bottomNavigationActivity).show();
                    }
                });
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();

    }

    //Here we manage the response for add basket request
    private OnGetResponseListener<Basket> onGetBasketListener(final ArrayList<AddItemToCartRequest> itemsProducto) {
        // Both callbacks dismiss loadingDialog first, so it must already have been created in
        // onActivityCreated.
        return new OnGetResponseListener<Basket>() {
            @Override
            public void onSuccess(Basket basket) {

                loadingDialog.dismiss();
                Utils.playSound(R.raw.add_cart, bottomNavigationActivity);
                // With one request the text reads Artículo agregado a tu carrito. With two or more
                // it reads Artículos agregados a tu carrito.
                Toast toast = Popups.createTopToast(String.format("%s a tu carrito", itemsProducto.size() == 1 ? "Artículo agregado" : "Artículos agregados"), bottomNavigationActivity);
                toast.show();

                // Reports the displayed list through the inherited listAddToCartEvent, then starts
                // the delay that opens the basket.
                listAddToCartEvent(listProductos);

                startTimer();


            }

            @Override
            public void onError(String errorMessage) {
                loadingDialog.dismiss();

                // 409: the basket holds items of a different type
                if (errorMessage.equals("409")) {
                    // The retry asks the user before emptying the basket, and no toast is shown
                    // for this code.
                    requestDeleteBasketAndAddProduct(itemsProducto);
                    return;

                }

                // Any other error text is shown as it is, in a long bottom toast.
                Toast toast = Popups.createInfoBottomToast(errorMessage, bottomNavigationActivity, Toast.LENGTH_LONG);
                toast.show();

            }
        };
    }

    /**
     * Runs only from the delayed runnable. The guard stops a later firing from opening another
     * BasketActivity until addItemToBasketFromList clears it.
     */
    private void openBasketActivity() {
        if (bottomNavigationActivity == null) return;
        if (basketAlreadyOpen) return;

        basketAlreadyOpen = true;
        Intent basketActivity = new Intent(bottomNavigationActivity, BasketActivity.class);
        startActivity(basketActivity);

    }

    private void initRunnable() {
        mRunnable = this::openBasketActivity;
    }

    private void startTimer() {
        // Removing first keeps a single opening pending. For example, two successes 300 ms apart
        // open the basket once, 800 ms after the second.
        mHandlerOpenBasket.removeCallbacks(mRunnable);
        mHandlerOpenBasket.postDelayed(mRunnable, 800);
    }

    public void stopTimer() {
        mHandlerOpenBasket.removeCallbacks(mRunnable);
    }

    //Reinicia vista de la lista
    private void resetView(ProductResult productResult, String message) {
        // Applies a fetch result to the screen. The toast is built every time but shown only for a
        // non-empty message, and getDetalleLista passes an empty one.
        if (getContext() == null) {
            return;
        }
        dialogLoading.dismiss();
        Utils.vibrateView(getContext());
        Toast toast = Popups.createNormalTopToast(message, getContext());

        if (!message.isEmpty()) {
            toast.show();
        }

        // getProductos takes precedence when it is non-empty. It is displayed, the name and item
        // headers are hidden, and all ticks are cleared through resetLista.
        if (productResult.getProductos() != null && !productResult.getProductos().isEmpty()) {
            listProductos = productResult.getProductos();
            adapter.updateListaSF(listProductos);
            Utils.setListViewHeightBasedOnChildren(listView);
            textArticulos.setVisibility(View.GONE);
            getView().findViewById(R.id.layoutNombreLista).setVisibility(View.GONE);
            getView().findViewById(R.id.layoutItems).setVisibility(View.GONE);

            //Resetea los checks
            todosSeleccionados = false;

            resetLista();


        } else if (productResult.getProductosEditList() != null && !productResult.getProductosEditList().isEmpty()) {
            // Used only when getProductos is null or empty. A non-empty edit list is displayed
            // along with the add-product controls, and existing ticks are left as they are.
            listProductos = productResult.getProductosEditList();
            adapter.updateListaSF(listProductos);
            Utils.setListViewHeightBasedOnChildren(listView);
            textArticulos.setVisibility(View.VISIBLE);
            getView().findViewById(R.id.imageAddProduct).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.bt_add_product).setVisibility(View.VISIBLE);

        } else {
            // Empty result: the list and cart button are hidden, the info text and add-product
            // controls are shown, and listProductos is cleared in place.
            viewRoot.findViewById(R.id.btAddToShoppingCart).setVisibility(View.GONE);
            listView.setVisibility(View.GONE);
            textArticulos.setVisibility(View.VISIBLE);
            getView().findViewById(R.id.imageAddProduct).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.bt_add_product).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.txtInfo).setVisibility(View.VISIBLE);
            textArticulos.setVisibility(View.GONE);
            listProductos.clear();
            getView().findViewById(R.id.layoutNombreLista).setVisibility(View.GONE);
            getView().findViewById(R.id.layoutItems).setVisibility(View.GONE);
        }

        // For the favorites list, the result is also stored locally through saveFavorites.
        if (productList.isFavoriteList()) {
            productResult.saveFavorites(getContext());
        }

    }

    /**
     * Moves the action panel to its resting place, hides the nav bar cart count while the panel is
     * shown, and shows the cart button.
     */
    private void showOpciones() {
        optionsVisible = true;
        bottomNavigationActivity.hideNavBarCartCount();
        areaOpciones.animate().translationY(0);
        viewRoot.findViewById(R.id.btAddToShoppingCart).setVisibility(View.VISIBLE);
    }

    /**
     * Moves the panel down by 500 pixels, resets the select-all icon and shows the cart count
     * again.
     */
    private void hideOpciones() {
        btnSeleccionarTodos.setBackground(getContext().getResources().getDrawable(R.drawable.ic_uncheckedbox));
        optionsVisible = false;
        areaOpciones.animate().translationY(500);
        bottomNavigationActivity.showNavBarCartCount();
    }

    /**
     * Builds a fresh adapter over the current listProductos, so positions reported later index
     * this list.
     */
    private void initListview() {
        if (getContext() == null) {
            return;
        }

        adapter = new ListaGuardadaAdapter(listProductos, getContext(), this, productList.getId(), this);
        listView.setAdapter(adapter);
        Utils.setListViewHeightBasedOnChildren(listView);

    }

    /**
     * Reads the selected menu position from the menu_item entry and uses 0 when the entry is
     * empty. A non-numeric value would make parseInt throw.
     */
    private void setTextColorNavigationBar() {
        BottomNavigationView bottomNavigationView = bottomNavigationActivity.findViewById(R.id.bottomNavigationViewUI);
        final Menu menu = bottomNavigationView.getMenu();

        int currentFragmentId = 0;
        if (!Local.get("menu_item").isEmpty()) {
            currentFragmentId = Integer.parseInt(Local.get("menu_item"));
        }

        // currentFragmentId is the position of the selected menu item
        switch (currentFragmentId) {
            // Only positions 0, 1 and 3 change icons. Any other value leaves the icons as they
            // were, but the titles below are still recolored.
            case 0:
                menu.getItem(0).setIcon(R.drawable.ic_home_checked_v3);
                menu.getItem(1).setIcon(R.drawable.ic_departamentos_v3);
                menu.getItem(3).setIcon(R.drawable.ic_tiempo_aire);
                break;

            case 1:
                menu.getItem(0).setIcon(R.drawable.ic_home_v3);
                menu.getItem(1).setIcon(R.drawable.ic_departamentos_checked_v3);
                menu.getItem(3).setIcon(R.drawable.ic_tiempo_aire);
                break;

            case 3:
                menu.getItem(0).setIcon(R.drawable.ic_home_v3);
                menu.getItem(1).setIcon(R.drawable.ic_departamentos_v3);
                menu.getItem(3).setIcon(R.drawable.ic_tiempo_aire);
                break;
        }


        // Assumes at least four menu items. All four titles get one fixed color, then the selected
        // one is recolored; for example, position 1 gets the second color while 0, 2 and 3 keep
        // the first.
        for (int i = 0; i < 4; i++) {
            SpannableString s = new SpannableString(menu.getItem(i).getTitle().toString());
            s.setSpan(new ForegroundColorSpan(Color.parseColor("#4D4F53")), 0, s.length(), 0);
            menu.getItem(i).setTitle(s);
        }

        // currentFragmentId must be a valid item index here, or getItem fails.
        SpannableString s = new SpannableString(menu.getItem(currentFragmentId).getTitle().toString());
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#8E9500")), 0, s.length(), 0);
        menu.getItem(currentFragmentId).setTitle(s);
    }

    //Obtiene el detalle de la lista
    public void getDetalleLista() {

        // Hides the cart button until a result is shown, resets the activity chrome and recolors
        // the nav bar, then blocks the screen with a loading dialog during the fetch.
        viewRoot.findViewById(R.id.btAddToShoppingCart).setVisibility(View.GONE);

        bottomNavigationActivity.showStatusBar();
        bottomNavigationActivity.hideBotonFlotante();
        bottomNavigationActivity.hideTooLbar();
        bottomNavigationActivity.showNavBarCartCount();

        setTextColorNavigationBar();

        dialog = new Dialog(bottomNavigationActivity);
        Popups.loading(dialog, "");
        dialog.show();

        // On success, resetView picks the list to show, a fresh adapter is built over it, and the
        // select-all button is shown only when products exist.
        apiProductListsService.getItemsFromProductList(productList.getId(), new OnGetResponseListener<ProductResult>() {
            @Override
            public void onSuccess(ProductResult productResult) {

                if (productList.isFavoriteList())
                    productResult.saveFavorites(getContext());


                resetView(productResult, "");

                // After resetView, the list is the one it chose to show and a new adapter is built
                // over it. Later position callbacks index this list.
                if (productResult.getProductos() != null && !productResult.getProductos().isEmpty())
                    listProductos = productResult.getProductos();
                initListview();
                if (listProductos.isEmpty()) {
                    btnSeleccionarTodos.setVisibility(View.GONE);
                } else {
                    btnSeleccionarTodos.setVisibility(View.VISIBLE);
                }
                dialog.dismiss();
                bottomNavigationActivity.showStatusBar();
                bottomNavigationActivity.hideBotonFlotante();
                bottomNavigationActivity.hideTooLbar();
            }

            @Override
            public void onError(String message) {
                // On failure the screen falls back to the empty state with the add-product
                // controls.
                dialog.dismiss();
                getView().findViewById(R.id.bt_add_product).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.imageAddProduct).setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                textArticulos.setVisibility(View.GONE);
                txtInfo.setVisibility(View.VISIBLE);
                // When the list id equals the string 32767, the mis_articulos_favoritos entry is
                // emptied.
                if ("32767".equals(productList.getId()))
                    Local.save("mis_articulos_favoritos", "");
            }
        });
    }

    //agregarSeleccionados son los productos que se agregarán al carrito
    private void agregarSeleccionados(ArrayList<Product> listaProductos, boolean selectedItems) {
        // Builds add-to-cart requests from the ticked products that BasketExtension does not find
        // in the stored basket. selectedItems is true for the bulk cart button and false for the
        // single-product sheet.
        Basket productBasket = Basket.load();
        boolean productAlreadyInBasket = false;
        com.zenvenor.appsorianasf.feature_basket.domain.model.ProductItem productInBasketFound = null;

        ArrayList<AddItemToCartRequest> itemsProductos = new ArrayList<>();

        // Example: with three ticked products, one already in the basket, two requests are built
        // and the third is skipped without notice. productAlreadyInBasket only matters when no
        // requests remain.
        for (Product item : listaProductos) {
            if (item.seleccionado) {

                productInBasketFound = BasketExtension.checkIfItemIsInBasket(item, bottomNavigationActivity, productBasket);
                if (productInBasketFound != null) {
                    productAlreadyInBasket = true;
                } else {
                    itemsProductos.add(item.toAddItemToCartListas(getContext()));
                }

            }
        }

        // Bulk path: sends the requests and clears the ticks. If nothing was built, it alerts
        // either that all ticked items are already in the cart or that nothing is ticked.
        if (selectedItems) {
            if (!itemsProductos.isEmpty()) {
                addItemToBasketFromList(itemsProductos);
                resetLista();
            } else {
                if (productAlreadyInBasket) {
                    dialogOptions.dismiss();
                    Popups.alert(getContext(), "Hey","Los artículos seleccionados ya se encuentran en tu carrito.");
                    resetLista();
                    return;
                }
                Popups.alert(getContext(), "Hey","Selecciona al menos un artículo de tu lista para agregarlo al carrito.");
            }
        } else {
            // Single path: the sheet is closed before sending. If nothing was built and the
            // product was not in the basket, nothing happens.
            if (!itemsProductos.isEmpty()) {
                dialogOptions.dismiss();
                addItemToBasketFromList(itemsProductos);
            } else {
                if (productAlreadyInBasket) {
                    dialogOptions.dismiss();
                    Popups.alert(getContext(), "Hey","El artículo seleccionado ya se encuentra en tu carrito.");
                }
            }

        }

    }

    //Resetea la lista
    private void resetLista() {

        // Clears every tick, hides the panel and restores the chrome. The select-all button stays
        // visible only while products remain.
        if (listProductos == null) return;

        //Desmarca el check de todos los objetos items
        for (Product p : listProductos) {
            p.seleccionado = false;
        }
        adapter.notifyDataSetChanged();
        hideOpciones();

        bottomNavigationActivity.showStatusBar();
        bottomNavigationActivity.hideBotonFlotante();
        bottomNavigationActivity.hideTooLbar();

        if (listProductos.isEmpty()) {
            btnSeleccionarTodos.setVisibility(View.GONE);
        } else {
            btnSeleccionarTodos.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Redraws the rows so the ticks appear, then slides the panel in.
     */
    private void showCheckbox() {
        adapter.notifyDataSetChanged();
        showOpciones();

    }

    private void seleccionarTodo() {
        if (listProductos == null || listProductos.size() == 0) {
            Popups.alert(getContext(), "Hey", "No tienes artículos en tu lista.");
            return;
        }

        // If the panel is already visible, each unticked product is ticked and the rows are
        // redrawn after each one. Otherwise all products are ticked and the panel is shown once.
        if (optionsVisible) {
            for (Product item : listProductos) {
                if (!item.seleccionado) {
                    item.seleccionado = true;
                    showCheckbox();
                }
            }
            todosSeleccionados = true;

        } else {

            for (Product p : listProductos) {
                p.seleccionado = true;
            }
            todosSeleccionados = true;
            showCheckbox();
        }

    }

    /**
     * Row tap. With the panel hidden, the first tap ticks the product and opens the panel. With
     * the panel visible, each tap toggles the tick and the select-all icon is rechecked.
     */
    private void onCheckedRadio(Product producto) {
        Utils.vibrateView(getContext());

        if (!optionsVisible) {

            viewRoot.findViewById(R.id.btAddToShoppingCart).setVisibility(View.VISIBLE);
            producto.seleccionado = true;
            showOpciones();
            checkTodosSeleccionados();
        } else {
            //Si las opciones están visibles al seleccionar/deseleccionar un producto se verifica si dejan de estar seleccionados todos los productos
            producto.seleccionado = !producto.seleccionado;
            adapter.notifyDataSetChanged();
            checkTodosSeleccionados();
            // If no product stays ticked, resetLista closes the panel. For example, unticking the
            // only ticked product of three ends selection mode.
            for (Product p : listProductos) {
                if (p.seleccionado) return;
            }
            resetLista();
        }

    }

    @Override
    public void onClick(int pos) {
        // pos indexes listProductos, the list the adapter was last built over.
        onCheckedRadio(listProductos.get(pos));

    }

    /**
     * Stops at the first unticked product and sets the unchecked icon. When all products are
     * ticked it ends with the checked icon, and an empty list changes nothing.
     */
    private void checkTodosSeleccionados() {
        for (Product p : listProductos) {
            if (!p.seleccionado) {
                btnSeleccionarTodos.setBackground(getContext().getResources().getDrawable(R.drawable.ic_uncheckedbox));
                todosSeleccionados = false;
                return;
            }
            todosSeleccionados = true;
            btnSeleccionarTodos.setBackground(getContext().getResources().getDrawable(R.drawable.ic_checked_list));
        }
    }

    @Override
    public void onOptionsClick(int pos) {

        Product producto = listProductos.get(pos);
        showOptionsDialogProduct(producto);
    }

    @Override
    public void onSum(int pos) {

        // Plus button. A ticked product just gains one unit. An unticked one always goes through
        // onCheckedRadio first, because the second half of the condition is true on this branch,
        // so it ends up ticked whether the panel was hidden or visible, then gains a unit.
        final Product producto = listProductos.get(pos);
        if (producto.seleccionado) {
            producto.addQuantity();
            producto.getCantidadListas();
            // Each increment logs a UXCam event with the name, price, product object and new
            // quantity.
            Map<String,Object> map = new HashMap<>();
            map.put("Item:",producto.getName());
            map.put("Precio:",producto.getPrice());
            map.put("Posicion:",producto);
            map.put("Cantidad:",producto.getCantidadListas());
            UXCam.logEvent("Eliminar producto al carrito",map);
            adapter.notifyDataSetChanged();
        } else {
            if ((producto.getCantidadListas() == 1 && !todosSeleccionados) || !producto.seleccionado) {
                onCheckedRadio(producto);
            }
            producto.addQuantity();
            producto.getCantidadListas();
            Map<String,Object> map = new HashMap<>();
            map.put("Item:",producto.getName());
            map.put("Precio:",producto.getPrice());
            map.put("Posicion:",producto);
            map.put("Cantidad:",producto.getCantidadListas());
            UXCam.logEvent("Eliminar producto al carrito",map);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the menu before inflating so items are not added twice. The delete entry is added
        // only for lists that are not favorites, and the menu is kept so the select-all icon can
        // be updated.
        menu.clear();

        inflater.inflate(R.menu.seleccion_listas, menu);

        if (!productList.isFavoriteList())
            inflater.inflate(R.menu.borrar_lista, menu);

        optionsMenu = menu;

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Prevents multiple click
        if (SystemClock.elapsedRealtime() - mLastClickTimeDeleteButton < 1000) {
            return true;
        }
        mLastClickTimeDeleteButton = SystemClock.elapsedRealtime();

        int itemId = item.getItemId();
        // Delete asks for confirmation. Once the server confirms, ticks are cleared if the panel
        // was open, and the activity goes back, leaving the deleted list's screen.
        if (itemId == R.id.action_delete) {
            CustomAlertDialog dialog = new CustomAlertDialog(getContext());
            dialog.setTitle("Eliminar lista");
            dialog.setMessage(String.format("¿Estás seguro de que quieres eliminar \"%s\" de tus listas?", productList.getName()));
            dialog.setTextOkButton("Aceptar");
            dialog.setTextCancelButton("Cancelar");
            dialog.setCancelable(true);
            dialog.setListener(new CustomAlertDialog.IAlertDialog() {
                @Override
                public void onOk() {

                    apiProductListsService.deleteProductList(productList.getId(), new ApiProductListsService.ISimpleProductLists() {
                        @Override
                        public void onResponse() {

                            if (optionsVisible) {
                                resetLista();
                            }
                            if (getActivity() != null) {
                                Popups.alert(getActivity(), "Muy bien", "Se eliminó " + productList.getName() + " de tus listas");
                                getActivity().onBackPressed();
                            }

                        }

                        @Override
                        public void onError(String message) {
                            Popups.alert(bottomNavigationActivity, "Atención", message);
                        }
                    });

                }

                @Override
                public void onCancel() {

                }
            });
            dialog.show();
            return true;
        }

        // Select all from the menu. The icon shows checked only when the panel ended up visible,
        // which does not happen for an empty list.
        if (itemId == R.id.select_all) {
            seleccionarTodo();
            optionsMenu.findItem(R.id.select_all).setIcon(optionsVisible ? R.drawable.ic_checked_list : R.drawable.ic_select_all_v2);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Unlike navigateTo, this passes no bundle to the destination.
     */
    private void navigateToSearch(int actionFragment) {
        Utils.navigateTo(actionFragment, false, null, bottomNavigationActivity, null);
    }

    @Override
    public void onDestroyView() {
        // Cancels pending list and basket requests when the view is torn down.
        super.onDestroyView();
        if (apiProductListsService != null) {
            apiProductListsService.cancelRequest();
        }
        if (apiBasketsService != null) {
            apiBasketsService.cancelRequest();
        }
    }

    @Override
    public void onDetach() {
        // Repeats the same cancellation when the fragment detaches.
        super.onDetach();
        if (apiProductListsService != null) {
            apiProductListsService.cancelRequest();
        }
        if (apiBasketsService != null) {
            apiBasketsService.cancelRequest();
        }
    }

    @Override
    public void onDestroy() {
        // Also cancels the status service and removes the pending basket opening, so
        // BasketActivity is not launched after destruction. It then shows the cart count again,
        // which the panel may have hidden.
        if (apiService != null) {
            apiService.cancelRequest();
        }
        if (apiProductListsService != null) {
            apiProductListsService.cancelRequest();
        }
        if (apiBasketsService != null) {
            apiBasketsService.cancelRequest();
        }
        if (mHandlerOpenBasket != null) {
            mHandlerOpenBasket.removeCallbacks(mRunnable);
        }
        if (bottomNavigationActivity != null) {
            bottomNavigationActivity.showNavBarCartCount();
        }
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();

        // The navigateToSearch flag is cleared before navigating so it acts only once, and the
        // rest of the resume work is skipped in that case.
        if (Local.getBool("navigateToSearch")) {
            Local.save("navigateToSearch", false);
            navigateToSearch(R.id.searchFragment);
            return;
        }

        if (getContext() == null)
            return;
        if (getView() == null)
            return;

        bottomNavigationActivity.showStatusBar();
        bottomNavigationActivity.hideBotonFlotante();
        bottomNavigationActivity.hideTooLbar();
        bottomNavigationActivity.fillDataTipoEntrega(getView());

        // listProductos is never null after onActivityCreated, because resetView only assigns
        // non-null lists, so no null check is needed here.
        if (listProductos.isEmpty()) {
            btnSeleccionarTodos.setVisibility(View.GONE);
        } else {
            btnSeleccionarTodos.setVisibility(View.VISIBLE);
        }

        // Reloads productList from Local and the customer on each resume, so later calls use the
        // values stored at this point.
        productList = gson.fromJson(Local.get("lista_guardada"), ProductList.class);
        cliente = Customer.load();

    }

}
