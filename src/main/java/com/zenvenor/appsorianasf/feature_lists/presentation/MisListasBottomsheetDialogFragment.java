/*
 * Shows the customer's saved product lists in a bottom sheet and adds one product, with quantity
 * 1, to whichever list is tapped. On open it fetches the lists. If there are none, it creates a
 * default list and adds the product to it. Favorite lists are filled through the favorites service
 * and other lists through the product-list service. On success it calls the onVerLista callback if
 * one was given, or else shows a snackbar that opens the list through the host activity. The
 * isScanner flag, set just before each dismiss, decides whether onDismiss notifies
 * onCloseDialogListener.
 */
package com.zenvenor.appsorianasf.feature_lists.presentation;

import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.core.presentation.adapters.Listas.ListasGuardadasModalAdapter;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_basket.domain.model.ProductItem;
import com.zenvenor.appsorianasf.feature_einstein_analytics.presentation.InfoArticuloBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.feature_home.data.remote.ApiFavoritosService;
import com.zenvenor.appsorianasf.feature_lists.data.remote.ApiProductListsService;
import com.zenvenor.appsorianasf.feature_lists.data.remote.dto.ListItemRequest;
import com.zenvenor.appsorianasf.feature_lists.domain.model.ProductList;
import com.zenvenor.appsorianasf.feature_lists.domain.model.ProductLists;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;
import com.zenvenor.appsorianasf.feature_product_detail.presentation.ProductDetailActivity;
import com.zenvenor.appsorianasf.feature_scanner.presentation.EscanerProductoActivity;
import com.zenvenor.appsorianasf.feature_scanner.presentation.EscanerProductoBottomSheetDialog;
import com.zenvenor.appsorianasf.feature_scanner.presentation.HistorialEscanerActivity;
import com.zenvenor.appsorianasf.feature_singular_analytics.data.AppsFlyerService;
import com.zenvenor.appsorianasf.to_refactor.ModelosSF.Products.ProductResult;

import java.util.ArrayList;

public class MisListasBottomsheetDialogFragment extends BottomSheetDialogFragment {

    private TextView info;
    private TextView txtCrearLista;
    private ListView listView;
    /**
     * Filled only by getListas through addAll; the adapter's row positions index straight into
     * this list, so its order must match what the adapter shows.
     */
    private ArrayList<ProductList> customerProductLists = new ArrayList<>();
    private ListasGuardadasModalAdapter adapter;
    private ApiProductListsService apiProductListsService;
    private ApiFavoritosService apiFavoritosService;
    /**
     * Built once in the constructor from the product's SKU with quantity 1, and reused for every
     * add, including the default-list path.
     */
    private ListItemRequest listItemRequest;
    private ProductItem productItem;
    private BaseActivity context;
    private View progressLoading;
    private Articulo articulo;
    private EscanerProductoBottomSheetDialog.OnCloseDialogListener onCloseDialogListener;
    /**
     * True only when the sheet closes to open the create-list dialog, which then receives the
     * close listener instead.
     */
    private boolean isScanner = false;
    /**
     * When set, it replaces the snackbar after a successful add.
     */
    private InfoArticuloBottomSheetDialogFragment.OnVerLista onVerLista;

    /**
     * Required so the framework can re-create the fragment, but it leaves the services, context
     * and product null; onCreateView therefore closes the sheet whenever there is saved state.
     */
    public MisListasBottomsheetDialogFragment() {

    }

    private MisListasBottomsheetDialogFragment(BaseActivity context, Articulo articulo, ProductItem productItem) {
        this.articulo = articulo;
        this.context = context;
        this.productItem = productItem;

        apiProductListsService = new ApiProductListsService(context);
        apiFavoritosService = new ApiFavoritosService(context);

        // Concatenating with an empty string turns the SKU into a String; productItem must be
        // non-null here or construction throws.
        listItemRequest = new ListItemRequest(productItem.getSku() + "", 1);
    }

    private MisListasBottomsheetDialogFragment(BaseActivity context, Articulo articulo, ProductItem productItem, InfoArticuloBottomSheetDialogFragment.OnVerLista onVerLista) {
        this.articulo = articulo;
        this.context = context;
        this.productItem = productItem;

        apiProductListsService = new ApiProductListsService(context);
        apiFavoritosService = new ApiFavoritosService(context);

        listItemRequest = new ListItemRequest(productItem.getSku() + "", 1);
        this.onVerLista = onVerLista;
    }

    public static MisListasBottomsheetDialogFragment newInstance(BaseActivity context, Articulo articulo, ProductItem productItem) {
        return new MisListasBottomsheetDialogFragment(context, articulo, productItem);
    }

    public static MisListasBottomsheetDialogFragment newInstance(BaseActivity context, Articulo articulo, ProductItem productItem, InfoArticuloBottomSheetDialogFragment.OnVerLista onVerLista) {
        return new MisListasBottomsheetDialogFragment(context, articulo, productItem, onVerLista);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Re-created by the system: what newInstance handed in is gone, so the sheet closes.
            dismissAllowingStateLoss();
            return null;
        }
        View view = inflater.inflate(R.layout.dialog_layout_mis_listas, container, false);

        findViews(view);
        // findViews must run first, because both the listener setup and getListas dereference the
        // view fields it assigns.
        setUpOnClickListner();
        getListas();

        return view;
    }

    //Mapeo de elementos
    private void findViews(View viewRoot) {
        info = viewRoot.findViewById(R.id.txtInfo);
        txtCrearLista = viewRoot.findViewById(R.id.txtCrearLista);
        listView = viewRoot.findViewById(R.id.miLista);
        progressLoading = viewRoot.findViewById(R.id.progressLoading);
    }

    //Asignamos el listener del onClick de crear lista
    private void setUpOnClickListner() {

        // OR-ing the flag keeps the existing paint flags and only adds the underline.
        txtCrearLista.setPaintFlags(txtCrearLista.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        txtCrearLista.setOnClickListener(v -> {
            // Setting this before dismiss() keeps onDismiss from firing the close listener; that
            // listener is handed to the create-list dialog instead.
            isScanner = true;
            dismiss();
            // The create-list dialog takes a list of items, so this product is wrapped as a
            // single-element list.
            ArrayList<ProductItem> productItems = new ArrayList<>();
            productItems.add(productItem);

            DialogCrearListaExtension dialogCrearListaExtension = new DialogCrearListaExtension(context);
            dialogCrearListaExtension.setOnCloseDialogListener(onCloseDialogListener);
            dialogCrearListaExtension.setProductItems(productItems);
            dialogCrearListaExtension.setArticulo(articulo);
            dialogCrearListaExtension.showDialog();
        });
    }

    private void getListas() {
        // The spinner stays visible and the list hidden until one of the branches below resolves
        // the request.
        progressLoading.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);


        if (Utils.isNetworkConnected(context)) {
            info.setVisibility(View.GONE);


            apiProductListsService.getProductLists(new OnGetResponseListener<ProductLists>() {
                @Override
                public void onSuccess(ProductLists productLists) {
                    progressLoading.setVisibility(View.GONE);
                    // Both a null and an empty list count as no lists and take the default-list
                    // branch.
                    if (productLists.getLists() != null && !productLists.getLists().isEmpty()) {
                        listView.setVisibility(View.VISIBLE);
                        customerProductLists.addAll(productLists.getLists());
                        adapter = new ListasGuardadasModalAdapter(customerProductLists, context);
                        // The position picks the list, and that list's current count is passed
                        // along to addItemToProductList.
                        adapter.setListener(pos -> {
                            seleccionarLista(customerProductLists.get(pos), listItemRequest, customerProductLists.get(pos).getCount());
                        });
                        listView.setAdapter(adapter);
                        Utils.setListViewHeightBasedOnChildren(listView);
                    } else {
                        listView.setVisibility(View.GONE);
                        info.setVisibility(View.VISIBLE);
                        // The info text stays visible while the default list is created and the
                        // product is added to it.
                        guardarListaPorDefecto(productItem, listItemRequest);
                    }

                }

                @Override
                public void onError(String message) {
                    Toast.makeText(context, "Ocurrió un error de comunicación con el servidor", Toast.LENGTH_LONG).show();
                    listView.setVisibility(View.GONE);
                    info.setVisibility(View.VISIBLE);
                    progressLoading.setVisibility(View.GONE);
                }
            });
        } else {
            listView.setVisibility(View.GONE);
            info.setVisibility(View.VISIBLE);
            Toast.makeText(context, "No tienes conexión a internet", Toast.LENGTH_LONG).show();
            progressLoading.setVisibility(View.GONE);

        }

    }

    private void seleccionarLista(ProductList productList, ListItemRequest listItemRequest, int count) {


        // Cleared so that the dismiss below notifies onCloseDialogListener.
        isScanner = false;

        // The sheet closes before the request is sent, so the callbacks below touch only the
        // activity context and never this fragment's views.
        dismiss();

        // Favorite lists go through the favorites service, which receives only the request and not
        // the list id or count.
        if (productList.isFavoriteList()) {

            apiFavoritosService.addToFavorites(listItemRequest, new OnGetResponseListener<ProductResult>() {
                @Override
                public void onSuccess(ProductResult productResult) {
                    AppsFlyerService.registerAddToList(context, articulo);
                    productResult.saveFavorites(context);
                    context.addToWishListEvent(articulo);
                    if (onVerLista != null) {
                        onVerLista.onVerlista(productList);
                    } else {
                        showSnackBarVerLista(productList);
                    }

                }

                @Override
                public void onError(String error) {
                    Popups.alert(context, "Atención", error);
                }
            });
            // Runs right after the favorites request is issued, without waiting for its outcome.
            if (context instanceof BaseActivity) {
                context.addToList(this.articulo, productList.getName());
            }
        } else {
            // The count comes from the tapped row, or is 0 when the list was just created by
            // guardarListaPorDefecto.
            apiProductListsService.addItemToProductList(listItemRequest, productList.getId(), count, new ApiProductListsService.ISimpleProductLists() {
                @Override
                public void onResponse() {
                    AppsFlyerService.registerAddToList(context, articulo);
                    context.addToWishListEvent(articulo);
                    if (onVerLista != null) {
                        onVerLista.onVerlista(productList);
                    } else {
                        showSnackBarVerLista(productList);
                    }
                }

                @Override
                public void onError(String error) {
                    Toast.makeText(context, error, Toast.LENGTH_LONG).show();
                }
            });

        }

    }

    private void showSnackBarVerLista(ProductList productList) {
        // Any exception while showing the snackbar is swallowed, so the add itself is not affected
        // by a failure here.
        try {
            // The isFromBasket flag is removed from local storage before the snackbar is offered.
            Local.remove("isFromBasket");
            Popups.snackBarVerLista(context.getWindow().getDecorView(), context, () -> {
                verDetalleDeLista(productList);
            }).show();
        } catch (Exception ignored) {

        }
    }

    /**
     * Dispatches to the host activity's own verDetalleDeLista by its runtime type; a host of any
     * other type makes the snackbar action do nothing.
     */
    private void verDetalleDeLista(ProductList productList) {
        if (context instanceof BottomNavigationActivity) {
            ((BottomNavigationActivity) context).verDetalleDeLista(productList);
            return;
        }
        if (context instanceof ProductDetailActivity) {
            ((ProductDetailActivity) context).verDetalleDeLista(productList);
            return;
        }
        if (context instanceof HistorialEscanerActivity) {
            ((HistorialEscanerActivity) context).verDetalleDeLista(productList);
        }

        if (context instanceof EscanerProductoActivity) {
            ((EscanerProductoActivity) context).verDetalleDeLista(productList);
        }
    }

    /**
     * Creates a list named "Mi Súper" and on success passes it to seleccionarLista with count 0.
     * The favorite check there still decides which service adds the item, and a creation error is
     * shown as an alert.
     */
    private void guardarListaPorDefecto(ProductItem productItem, ListItemRequest listItemRequest) {

        apiProductListsService.createProductList("Mi Súper", new OnGetResponseListener<ProductList>() {
            @Override
            public void onSuccess(ProductList productList) {
                seleccionarLista(productList, listItemRequest, 0);
            }

            @Override
            public void onError(String error) {
                Popups.alert(context, "Ups", error);
            }
        });

    }

    /**
     * Must be set before the sheet is dismissed, because onDismiss reads it and the create-list
     * path forwards it.
     */
    public void setOnCloseDialogListener(EscanerProductoBottomSheetDialog.OnCloseDialogListener onCloseDialogListener) {
        this.onCloseDialogListener = onCloseDialogListener;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {

        // For example, tapping a list sets isScanner to false and the listener fires. Tapping
        // "crear lista" sets it to true, so the listener is skipped. Closing the sheet without any
        // action leaves the initial false, so the listener fires.
        if (onCloseDialogListener != null && !isScanner) {
            onCloseDialogListener.onCloseDialogListener();
        }
        super.onDismiss(dialog);
    }
}
