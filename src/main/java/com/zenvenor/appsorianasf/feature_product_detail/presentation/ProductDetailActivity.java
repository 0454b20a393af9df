/*
 * Shows the full detail of a product that was saved locally before this screen opened. It fetches
 * the product by id, or by SKU when the id is empty, for the customer's store, then builds a
 * DetalleArticuloExtension over the whole window. That extension is wired with handlers to check
 * the basket, add to a wish list, open the basket and check stock for combo items. A loading
 * dialog and a hidden content layout cover the fetch. An empty result or an error shows a toast
 * and closes the screen. Lifecycle calls are forwarded to the extension, and shared Local flags
 * are set on create and destroy.
 */
package com.zenvenor.appsorianasf.feature_product_detail.presentation;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.gson.GsonBuilder;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.ZenvenorApplication;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.core.utils.UtilsArticulo;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_basket.domain.model.ProductItem;
import com.zenvenor.appsorianasf.feature_basket.presentation.BasketActivity;
import com.zenvenor.appsorianasf.feature_basket.presentation.BasketExtension;
import com.zenvenor.appsorianasf.feature_lists.domain.model.ProductList;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;
import com.zenvenor.appsorianasf.feature_search.data.remote.ApiSearch;
import com.zenvenor.appsorianasf.feature_search.data.remote.dto.QueryResponse;
import com.zenvenor.appsorianasf.feature_search.data.remote.dto.SearchProductByIdResponse;
import com.uxcam.UXCam;

import java.util.ArrayList;
import java.util.Objects;

public class ProductDetailActivity extends BaseActivity {

    private View layoutInfoArticulo;
    private ProgressBar progressBar;
    private ApiSearch apiSearch;
    /**
     * Covers the product fetch and is dismissed on success, on an empty result or on an error.
     */
    private Dialog dialogLoading;
    /**
     * The product this screen was opened for; its id or SKU is used for the fetch, and its
     * selected unit sets the purchase unit type.
     */
    private ProductItem producto;
    /**
     * Stays null until the product fetch succeeds, which is why onResume and onDestroy check it.
     */
    private DetalleArticuloExtension detalleArticuloExtension;
    private View btnAtras;
    private BasketExtension basketExtension;
    private boolean isFoundWithBarcode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UXCam.tagScreenName("ProductDetail");
        setContentView(R.layout.activity_product_detail);

        dialogLoading = new Dialog(this);
        apiSearch = ((ZenvenorApplication) getApplication()).getApiSearchService();

        // The product must be loaded and the views found before getDetalleArticulo, which reads
        // producto and hides layoutInfoArticulo.
        producto = ProductItem.load(this);
        findViews();
        setupBasketExtensionLayout();
        getDetalleArticulo();
        // The flag stays false while this screen is alive; onDestroy sets it back to true.
        Local.save("isFromBasket", false);

        btnAtras.setOnClickListener( v -> onBackPressed());
    }

    private void findViews(){
        progressBar = findViewById(R.id.progressBar);
        layoutInfoArticulo = findViewById(R.id.layoutInfoArticulo);
        btnAtras = findViewById(R.id.activity_main_content_button_back);
    }

    private void setupBasketExtensionLayout() {
        // A separate local dialog used only by the basket helper's show and hide callbacks, not
        // the field used for the fetch.
        Dialog dialogLoading = new Dialog(this);
        basketExtension = new BasketExtension(null, null, detalleArticuloExtension, this,
                new BasketExtension.OnBasketHelperListener() {
                    @Override
                    public void onShowLoading(boolean checarStock) {
                        Popups.loading(dialogLoading,"");
                    }

                    @Override
                    public void onHideLoading() {
                        dialogLoading.dismiss();
                    }

                    @Override
                    public void onChecarTipoEntrega(Articulo articulo) {
                    }

                    @Override
                    public void onItemAdded(Basket n) {
                    }
                });
    }

    private void getDetalleArticulo(){
        Popups.loading(dialogLoading, "");

        // Content stays hidden until setupDetalleArticuloView has filled it in.
        layoutInfoArticulo.setVisibility(View.GONE);
        // Uses the product id when it is neither null nor empty; otherwise it falls back to the
        // SKU.
        String professionalPathId = ((producto.getProductId() != null && !producto.getProductId().isEmpty()) ? producto.getProductId() : producto.getSku());
        apiSearch.getProductById(professionalPathId, Customer.getIdTienda(this), onGetSearchProductListener());
    }

    private OnGetResponseListener<QueryResponse> onGetSearchBarcodeProductListener() {
        return new OnGetResponseListener<QueryResponse>() {
            @Override
            public void onSuccess(QueryResponse response) {
                if (isFoundWithBarcode) return;

                if (response.getData() != null && !response.getData().isEmpty()){
                    Articulo articulo = response.getArticulos(getApplicationContext()).get(0);
                    articulo.setIdTipoUniCompra(producto.getSelectedUnit().toLowerCase().equals("kg")?18:32);
                    setupDetalleArticuloView(articulo);
                } else {
                    Toast.makeText(ProductDetailActivity.this, "No se pudo obtener la información del artículo", Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onError(String message) {
                if (!isFoundWithBarcode){
                    Toast.makeText(ProductDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        };
    }

    private OnGetResponseListener<SearchProductByIdResponse> onGetSearchProductListener() {
        return new OnGetResponseListener<SearchProductByIdResponse>() {
            @Override
            public void onSuccess(SearchProductByIdResponse response) {
                // requireNonNull throws NullPointerException if the response has no data list at
                // all; an empty list closes the screen instead.
                if (Objects.requireNonNull(response.getData()).isEmpty()){
                    Toast.makeText(ProductDetailActivity.this, "No se pudo obtener la información del artículo", Toast.LENGTH_SHORT).show();
                    dialogLoading.dismiss();
                    finish();
                } else {
                    // Only the first article in the response is shown.
                    Articulo articulo = Objects.requireNonNull(response.getArticulos(getApplicationContext())).get(0);
                    // A selected unit of "kg", in any letter case, sets 18; any other unit sets
                    // 32.
                    articulo.setIdTipoUniCompra(producto.getSelectedUnit().toLowerCase().equals("kg")?18:32);
                    setupDetalleArticuloView(articulo);
                }
            }

            @Override
            public void onError(String message) {
                Toast.makeText(ProductDetailActivity.this, message, Toast.LENGTH_SHORT).show();
                dialogLoading.dismiss();
                finish();
            }
        };
    }

    private void setupDetalleArticuloView(Articulo articulo) {
        View root = getWindow().getDecorView().getRootView();

        detalleArticuloExtension = new DetalleArticuloExtension(root, articulo, this, null,this, null,  true);
        // The basket is read with Basket.load() at the moment of each check, so the result
        // reflects its current contents.
        detalleArticuloExtension.setOnCheckIfItemIsInBasketListener((item) -> BasketExtension.checkIfItemIsInBasket(articulo, ProductDetailActivity.this, Basket.load()));
        detalleArticuloExtension.setOnAddToWishListListener((wishListArticulo) -> addToWishListEvent(wishListArticulo));
        detalleArticuloExtension.setOnUpdateCarritoListenerOpenCarrito(() -> {
            // finish() does not end this lambda, so the basket is opened in both cases; only when
            // isPublitas is false does this screen also report RESULT_OK and close.
            if(!Local.getBool("isPublitas")) {
                setResult(RESULT_OK);
                finish();
            }
            startActivity(new Intent(getApplicationContext(),BasketActivity.class));
        });

        // Each of the three combo lists is checked against the cart only when it is non-null and
        // non-empty.
        detalleArticuloExtension.setOnUpdateCombosListener(new DetalleArticuloExtension.OnUpdateCombosListener() {
            @Override
            public void updateCombos(ArrayList<Articulo> listaCombos , ArrayList<Articulo> listaCombosSecundaria, ArrayList<Articulo> listaCombosTerciaria) {
                    if(listaCombos!=null && !listaCombos.isEmpty()){
                        UtilsArticulo.buscarExistenciaEnCarrito(listaCombos,getApplicationContext());
                    }
                    if(listaCombosSecundaria!=null && !listaCombosSecundaria.isEmpty()){
                        UtilsArticulo.buscarExistenciaEnCarrito(listaCombosSecundaria,getApplicationContext());
                    }
                    if(listaCombosTerciaria!=null && !listaCombosTerciaria.isEmpty()){
                        UtilsArticulo.buscarExistenciaEnCarrito(listaCombosTerciaria,getApplicationContext());
                    }
            }
        });

        // All listeners are registered before the cart check runs; after that, the loading dialog
        // is removed and the content is shown.
        detalleArticuloExtension.checkIfItemIsInCart();
        dialogLoading.dismiss();
        layoutInfoArticulo.setVisibility(View.VISIBLE);
        Utils.setLightStatusBar(getWindow().getDecorView(), this);
    }


    /**
     * Saves the list as JSON under "lista_guardada" and then opens BottomNavigationActivity with
     * the "abrir_detalle_lista" extra. FLAG_ACTIVITY_CLEAR_TOP reuses an instance already in the
     * task and clears the activities above it.
     */
    public void verDetalleDeLista(ProductList lista) {
        String jsonProducts = new GsonBuilder().create().toJson(lista);
        Local.save("lista_guardada", jsonProducts);

        Intent intent = new Intent(this, BottomNavigationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("abrir_detalle_lista", true);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The extension only exists once the product has loaded, so a resume during the fetch
        // forwards nothing.
        if (detalleArticuloExtension != null){
            detalleArticuloExtension.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Local.save("viene_de_producto_de_carrito",false);
        Local.save("isFromBasket", true);
        if (detalleArticuloExtension != null){
            detalleArticuloExtension.onDestroy();
        }
        if (apiSearch != null){
            // Asks the search service to cancel its request when the screen is destroyed.
            apiSearch.cancelRequest();
        }
        // Drops the reference after the extension's own onDestroy has run.
        detalleArticuloExtension = null;
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly without calling super; the header back button also routes
        // here.
        finish();
    }

}
