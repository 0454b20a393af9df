/*
 * Lets a signed-in user add a product to one of their saved lists, or to a new one, from a dialog
 * built on the calling activity. The constructor creates the dialog and the list and favorites
 * services. addProductItemToList then binds the views, fetches the user's lists and shows them,
 * and a tap on a row goes to seleccionarLista. Favorite lists go through the favorites service and
 * the other lists through the product-list service. On success a snackbar offers to open the list,
 * and verDetalleDeLista routes that request to the matching activity. When the user has no lists,
 * a default list is created and the item is added to it without showing the dialog.
 */
package com.zenvenor.appsorianasf.feature_lists.presentation;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.zenvenor.appsorianasf.feature_home.data.remote.ApiFavoritosService;
import com.zenvenor.appsorianasf.feature_lists.data.remote.ApiProductListsService;
import com.zenvenor.appsorianasf.feature_lists.data.remote.dto.ListItemRequest;
import com.zenvenor.appsorianasf.feature_lists.domain.model.ProductList;
import com.zenvenor.appsorianasf.feature_lists.domain.model.ProductLists;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;
import com.zenvenor.appsorianasf.feature_product_detail.presentation.ProductDetailActivity;
import com.zenvenor.appsorianasf.feature_scanner.presentation.EscanerProductoActivity;
import com.zenvenor.appsorianasf.feature_scanner.presentation.HistorialEscanerActivity;
import com.zenvenor.appsorianasf.feature_singular_analytics.data.AppsFlyerService;
import com.zenvenor.appsorianasf.to_refactor.ModelosSF.Products.ProductResult;

import java.util.ArrayList;

public class DialogGuardarListaExtension extends BottomSheetDialogFragment {

    private Dialog dialog_guardar_lista;
    private ListView listView;
    private ListasGuardadasModalAdapter adapter;
    /**
     * Activity used for toasts, services, analytics events and navigation; the snackbar action
     * does something only when it is one of the activity types checked in verDetalleDeLista.
     */
    private BaseActivity context;
    private Articulo articulo;
    private TextView txtCrearLista, info;
    private ApiProductListsService apiProductListsService;
    private ApiFavoritosService apiFavoritosService;

    /**
     * Decor view of the activity's window, passed to the snackbar as its anchor view.
     */
    private View root;

    public DialogGuardarListaExtension(BaseActivity context, Articulo articulo) {
        this.articulo = articulo;
        this.context = context;
        this.apiProductListsService = new ApiProductListsService(this.context);

        dialog_guardar_lista = new Dialog(context);
        dialog_guardar_lista.setContentView(R.layout.popup_guardar_lista_v3);
        Utils.slideInUpAnimation(dialog_guardar_lista);

        apiFavoritosService = new ApiFavoritosService(context);

        root = context.getWindow().getDecorView();

    }

    public void addProductItemToList(ProductItem productItem) {
        // For guests the method returns before any view or request is set up, so the dialog is
        // never shown.
        if(Customer.load().isGuest()){
            return;
        }

        // The SKU is turned into a string, and the request always asks for quantity 1.
        ListItemRequest listItemRequest = new ListItemRequest("" + productItem.getSku(), 1);

        // Views are looked up on every call, and each call replaces the click listeners set by the
        // previous one.
        info = dialog_guardar_lista.findViewById(R.id.txtInfo);
        txtCrearLista = dialog_guardar_lista.findViewById(R.id.txtCrearLista);
        listView = dialog_guardar_lista.findViewById(R.id.miLista);
        Button btnCancel = dialog_guardar_lista.findViewById(R.id.btnCancelar);
        txtCrearLista.setPaintFlags(txtCrearLista.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Creating a new list closes this dialog and passes the single item to
        // DialogCrearListaExtension.
        txtCrearLista.setOnClickListener(view -> {
            dialog_guardar_lista.dismiss();

            ArrayList<ProductItem> productItems = new ArrayList<>();
            productItems.add(productItem);

            DialogCrearListaExtension dialogCrearListaExtension =
                    new DialogCrearListaExtension(context);
            dialogCrearListaExtension.setProductItems(productItems);
            dialogCrearListaExtension.showDialog();
        });

        // Filled only from the server response. The adapter's click listener reads rows from it by
        // position, so row i maps to the list at index i.
        ArrayList<ProductList> customerProductLists = new ArrayList<>();

        if (Utils.isNetworkConnected(context)) {
            listView.setVisibility(View.VISIBLE);
            info.setVisibility(View.GONE);

            apiProductListsService.getProductLists(new OnGetResponseListener<ProductLists>() {
                @Override
                public void onSuccess(ProductLists productListsResponse) {
                    // A null or empty set of lists leads to creating a default list instead of
                    // showing the picker.
                    if(productListsResponse.getLists() == null || productListsResponse.getLists().isEmpty()){
                        listView.setVisibility(View.GONE);
                        info.setVisibility(View.VISIBLE);
                        guardarListaPorDefecto(productItem, listItemRequest);
                    } else {
                        customerProductLists.addAll(productListsResponse.getLists());

                        adapter = new ListasGuardadasModalAdapter(customerProductLists, context);
                        // The list's current item count is passed as listSize with the add
                        // request.
                        adapter.setListener(i -> seleccionarLista(productItem, customerProductLists.get(i),
                                listItemRequest, customerProductLists.get(i).getCount()));

                        listView.setAdapter(adapter);
                        // Sizes the ListView to fit its rows before the dialog is shown.
                        Utils.setListViewHeightBasedOnChildren(listView);
                        // Only this branch calls show; the empty, error and offline branches
                        // change view visibility without showing the dialog.
                        dialog_guardar_lista.show();
                    }
                }

                @Override
                public void onError(String error) {
                    Toast.makeText(context, "Ocurrió un error de comunicación con el servidor", Toast.LENGTH_LONG).show();
                    listView.setVisibility(View.GONE);
                    info.setVisibility(View.VISIBLE);
                }
            });

        } else {
            listView.setVisibility(View.GONE);
            info.setVisibility(View.VISIBLE);
            Toast.makeText(context, "No tienes conexión a internet", Toast.LENGTH_LONG).show();
        }

        btnCancel.setOnClickListener(view -> {
            dialog_guardar_lista.dismiss();
        });

        // Unlike the rename dialog, this one can be closed with back or by tapping outside it.
        dialog_guardar_lista.setCancelable(true);

        dialog_guardar_lista.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog_guardar_lista.getWindow().getAttributes());
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialog_guardar_lista.setCanceledOnTouchOutside(true);
        dialog_guardar_lista.getWindow().setAttributes(lp);

    }

    private void seleccionarLista(ProductItem productItem,
                                  ProductList productList,
                                  ListItemRequest listItemRequest,
                                  int listSize) {
        // The picker closes first, and results then appear as a snackbar, toast or alert on the
        // activity.
        dialog_guardar_lista.dismiss();
        // Favorite lists use the favorites endpoint, which takes neither the list id nor its size.
        // Other lists use addItemToProductList with the id and the current count.
        if (!productList.isFavoriteList()) {
            apiProductListsService.addItemToProductList(listItemRequest, productList.getId(),
                    listSize, new ApiProductListsService.ISimpleProductLists() {
                        @Override
                        public void onResponse() {
                            context.addToWishListEvent(articulo);
                            showSnackBarVerLista(productList);
                        }

                        @Override
                        public void onError(String error) {
                            Toast.makeText(context, error, Toast.LENGTH_LONG).show();
                        }
                    });

        } else {
            apiFavoritosService.addToFavorites(listItemRequest, new OnGetResponseListener<ProductResult>() {
                @Override
                public void onSuccess(ProductResult productListsResponse) {
                    AppsFlyerService.registerAddToList(context, articulo);
                    // Only the favorites path records the AppsFlyer add-to-list event and stores
                    // the returned favorites locally before firing the wish-list event.
                    productListsResponse.saveFavorites(context);
                    context.addToWishListEvent(articulo);
                    showSnackBarVerLista(productList);
                }

                @Override
                public void onError(String error) {
                    Popups.alert(context, "Atención", error);
                }
            });
        }
    }

    private void showSnackBarVerLista(ProductList productList) {
        try {
            // Clears the stored isFromBasket flag every time the snackbar is offered.
            Local.save("isFromBasket", false);
            Popups.snackBarVerLista(root, context, () -> {
                verDetalleDeLista(productList);
            }).show();

        } catch (Exception e) {
            // Any exception while building or showing the snackbar is swallowed. The item stays
            // added, but the user sees no confirmation.
            return;
        }
    }

    private void verDetalleDeLista(ProductList productList) {
        // Picks the activity by its concrete type; for any activity other than these four, tapping
        // the snackbar does nothing.
        if (context instanceof BottomNavigationActivity) {
            ((BottomNavigationActivity) context).verDetalleDeLista(productList);

        } else if (context instanceof ProductDetailActivity) {
            ((ProductDetailActivity) context).verDetalleDeLista(productList);
        }
        else if (context instanceof HistorialEscanerActivity) {
            ((HistorialEscanerActivity) context).verDetalleDeLista(productList);
        }
        if (context instanceof EscanerProductoActivity) {
            ((EscanerProductoActivity) context).verDetalleDeLista(productList);
        }
    }

    private void guardarListaPorDefecto(ProductItem productItem, ListItemRequest listItemRequest){
        // Creates a list named "Mi Súper" and then adds the item to it through seleccionarLista,
        // passing 0 as the list size.
        apiProductListsService.createProductList("Mi Súper", new OnGetResponseListener<ProductList>() {
            @Override
            public void onSuccess(ProductList productListsResponse) {
                seleccionarLista(productItem, productListsResponse, listItemRequest, 0);
            }

            @Override
            public void onError(String error) {
                // If creating the list fails, an alert is shown and the item is not added to any
                // list.
                Popups.alert(context, "Ups", error);
            }
        });
    }
}
