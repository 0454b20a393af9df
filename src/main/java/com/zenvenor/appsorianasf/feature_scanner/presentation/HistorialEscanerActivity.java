/*
 * Shows the saved history of scanned products and lets the user change it or act on each item.
 * onCreate reads the history as JSON from Local under "historial_escaner_lista" and binds it to a
 * HistorialEscanerAdapter. Both classes hold the same ArrayList, so a quantity change in the
 * adapter or a delete here edits one list, and each change is written back under that key. From a
 * row's options dialog the user can add the item to the basket (update if its barcode is already
 * there, otherwise add, with a 409 retry path) or to a list. The toolbar buttons clear the whole
 * history or send every item to a new list.
 */
package com.zenvenor.appsorianasf.feature_scanner.presentation;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.ZenvenorApplication;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.core.utils.CustomAlertDialog;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.core.utils.cache_utils.CacheHelper;
import com.zenvenor.appsorianasf.feature_basket.data.remote.ApiBasketsService;
import com.zenvenor.appsorianasf.feature_basket.data.remote.dto.AddItemToCartRequest;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_basket.domain.model.ProductItem;
import com.zenvenor.appsorianasf.feature_lists.domain.model.ProductList;
import com.zenvenor.appsorianasf.feature_lists.presentation.DialogCrearListaExtension;
import com.zenvenor.appsorianasf.feature_lists.presentation.MisListasBottomsheetDialogFragment;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;
import com.zenvenor.appsorianasf.feature_product_detail.presentation.LoginInvitadoBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.to_refactor.Models.Producto;
import com.uxcam.UXCam;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class HistorialEscanerActivity extends BaseActivity {

    /**
     * Parsed from the stored JSON in onCreate and handed to the adapter by reference, so it stays
     * null when parsing yields nothing or onCreate fails first.
     */
    private ArrayList<Articulo> listaProductos;
    private ImageView btnFavoritos, btnEliminarLista;
    private ListView listView;
    private HistorialEscanerAdapter adapter;
    private ImageButton btnBackScanner;
    /**
     * One Dialog reused for every row: showOptionsDialogProduct resets its content view and
     * listeners each time it opens.
     */
    private Dialog dialog;
    private TextView info;
    private TextView txtTotalLista;
    private Gson gson;

    private ApiBasketsService apiBasketsService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historial_escaner);
        UXCam.tagScreenName("HistorialEscaner");
        Utils.setTitleWhitOptions("Historial de escaneos", this);
        if (getSupportActionBar() != null) getSupportActionBar().hide();

        setupButtons();

        dialog = new Dialog(this);

        gson = new GsonBuilder().create();
        // A TypeToken keeps the generic element type, which a plain ArrayList.class would lose, so
        // Gson can build Articulo objects rather than maps.
        Type arrayEscanerType = new TypeToken<ArrayList<Articulo>>() {
        }.getType();

        String json = Local.get("historial_escaner_lista");

        info = (TextView) findViewById(R.id.txtInfo);
        txtTotalLista = (TextView) findViewById(R.id.txtTotalLista);
        listView = (ListView) findViewById(R.id.miLista);

        apiBasketsService = ((ZenvenorApplication) getApplication()).getApiBasketsService();

        // Any exception while parsing or binding shows a short error toast and closes the screen
        // instead of leaving it half set up.
        try {
            listaProductos = gson.fromJson(json, arrayEscanerType);
            // A null result and an empty list both fall to the else branch, which hides the list
            // and shows the info text instead.
            if (!(listaProductos == null || listaProductos.isEmpty())) {
                adapter = new HistorialEscanerAdapter(this, listaProductos);
                listView.setAdapter(adapter);
                // A long click and a normal click both open the same options dialog for the item
                // at that position.
                listView.setOnItemLongClickListener((parent, view, position, id) -> {
                    if (!listaProductos.isEmpty()) {
                        Articulo producto = listaProductos.get(position);
                        showOptionsDialogProduct(producto);
                    }

                    return true;
                });
                listView.setOnItemClickListener((parent, view, position, id) -> {
                    if (!listaProductos.isEmpty()) {
                        Articulo producto = listaProductos.get(position);
                        showOptionsDialogProduct(producto);
                    }
                });

                listView.setVisibility(View.VISIBLE);
                // Sizes the ListView to the summed height of its rows; updateHeight repeats this
                // after rows are removed or change.
                Utils.setListViewHeightBasedOnChildren(listView);

                info.setVisibility(View.GONE);
            } else {
                listView.setVisibility(View.GONE);
                info.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Toast.makeText(this, "Algo salió mal", Toast.LENGTH_SHORT).show();
            finish();
        }

    }


    /**
     * Runs before listaProductos is assigned, so the lambdas read the field only when clicked, not
     * when they are set.
     */
    private void setupButtons() {
        btnBackScanner = findViewById(R.id.btnBackScanner);
        btnFavoritos = findViewById(R.id.btnFavoritos);
        btnEliminarLista = findViewById(R.id.btnEliminarLista);

        btnBackScanner.setOnClickListener(view -> onBackPressed());
        btnFavoritos.setOnClickListener(view -> {
            if (listaProductos != null) {
                if (listaProductos.size() == 0) {
                    Toast.makeText(getApplicationContext(), "No tienes productos en tu historial", Toast.LENGTH_LONG).show();
                } else {
                    agregarALista();
                }
            } else {
                Toast.makeText(getApplicationContext(), "No tienes productos en tu historial", Toast.LENGTH_LONG).show();
            }
        });
        btnEliminarLista.setOnClickListener(view -> deleteList());
    }

    /**
     * A null or empty history only shows a toast; otherwise a confirmation dialog guards the
     * clear.
     */
    private void deleteList() {

        if (listaProductos != null) {
            if (listaProductos.size() == 0) {
                Toast.makeText(getApplicationContext(), "No tienes productos en tu historial", Toast.LENGTH_LONG).show();
            } else {

                CustomAlertDialog dialog = new CustomAlertDialog(HistorialEscanerActivity.this);
                dialog.setTitle("Vaciar historial");
                dialog.setMessage("¿Quieres eliminar tu historial de escaneos?");
                dialog.setCancelable(true);
                dialog.setListener(new CustomAlertDialog.IAlertDialog() {
                    @Override
                    public void onOk() {
                        // Clearing the shared list empties the adapter too; the total is reset by
                        // hand because getTotal only runs again when a row is bound.
                        listaProductos.clear();
                        adapter.notifyDataSetChanged();
                        txtTotalLista.setText("$0.00");
                        info.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);

                        // The empty string is what this screen stores once the history holds
                        // nothing.
                        Local.save("historial_escaner_lista", "");
                        btnFavoritos.setVisibility(View.INVISIBLE);

                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.show();
            }
        } else {
            Toast.makeText(getApplicationContext(), "No tienes productos en tu historial", Toast.LENGTH_LONG).show();
        }

    }


    /**
     * Used for a single row from the options dialog. A guest gets the login bottom sheet, unlike
     * agregarALista, which only shows a toast.
     */
    private void agregarAListaV3(Producto mProducto) {

        Articulo articulo = new Articulo();

        articulo.setSku(mProducto.getIdArticulo());
        // Integer.parseInt throws NumberFormatException if the id string is not a whole number.
        articulo.setIdArticulo(Integer.parseInt(mProducto.getIdArticulo()));

        if (!Customer.isLoggedIn()) {
            LoginInvitadoBottomSheetDialogFragment bottomSheetFragment = LoginInvitadoBottomSheetDialogFragment.newInstance();
            bottomSheetFragment.setCancelable(true);
            bottomSheetFragment.show(getSupportFragmentManager(), "login");
        } else {
            MisListasBottomsheetDialogFragment addFavBottomsheetFragment = MisListasBottomsheetDialogFragment.newInstance(this, articulo, new ProductItem(articulo.getSku()));
            addFavBottomsheetFragment.setCancelable(true);
            addFavBottomsheetFragment.show(getSupportFragmentManager(), "misListas");
        }
    }

    /**
     * Passes the list to the navigation activity by saving it as JSON under "lista_guardada" and
     * setting the "abrir_detalle_lista" extra. FLAG_ACTIVITY_CLEAR_TOP brings back a running
     * instance of that activity and finishes the activities above it.
     */
    public void verDetalleDeLista(ProductList mLista) {
        Gson mGson = new GsonBuilder().create();
        Local.save("lista_guardada", mGson.toJson(mLista));

        Intent intent = new Intent(this, BottomNavigationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("abrir_detalle_lista", true);
        startActivity(intent);
    }

    /**
     * Turns every history entry into a Producto and hands the whole batch to the create-list
     * dialog; guests only get a toast.
     */
    public void agregarALista() {

        if (!Customer.isLoggedIn()) {
            Toast.makeText(getApplicationContext(), "Inicia sesión para poder agregar este artículo a tus listas", Toast.LENGTH_LONG).show();
            return;
        } else {

            DialogCrearListaExtension mDialogCrearListaExtension = new DialogCrearListaExtension(this);

            ArrayList<Producto> mProductos = new ArrayList<>();
            for (Articulo producto : listaProductos) {

                Producto mProducto = new Producto();
                mProducto.setIdArticulo("" + producto.getIdArticulo());
                mProducto.setBarCode(producto.getEan());
                mProducto.setDescription(producto.getName());
                mProducto.setPrecioArticulo(producto.getPrecioArticulo());
                mProducto.setPrecioConDescArticulo(producto.getPrecioConDescArticulo());
                mProducto.setArticuloURL(producto.getArticuloURL());
                // Each entry is sent with quantity 1, whatever quantity the history row shows.
                mProducto.setCantidad(1);
                mProducto.setPromotions(producto.getPromotions());
                mProducto.setcStoreSupply(producto.getcStoreSupply());

                mProductos.add(mProducto);
            }

            mDialogCrearListaExtension.setProductos(mProductos);
            mDialogCrearListaExtension.showDialog();

        }

    }

    /**
     * Builds the per-item options popup: add to basket, add to a list, or delete from history. The
     * comment button is hidden.
     */
    private void showOptionsDialogProduct(final Articulo producto) {
        final Gson gson = new GsonBuilder().create();

        dialog.setContentView(R.layout.popup_opciones_producto_v2);
        Utils.slideInUpAnimation(dialog);

        View btnAddCart = dialog.findViewById(R.id.btnAddCart);
        View btnComentar = dialog.findViewById(R.id.btnComentar);
        View btnAddList = dialog.findViewById(R.id.btnAddList);
        View btnDelete = dialog.findViewById(R.id.btnDelete);
        View btnCancelar = dialog.findViewById(R.id.btnCancelar);

        btnComentar.setVisibility(View.GONE);

        // An ACTION_DOWN on the layoutinfo area closes the popup; returning true consumes that
        // touch.
        dialog.findViewById(R.id.layoutinfo).setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                dialog.dismiss();
                return true;
            }
            return false;
        });

        btnCancelar.setOnClickListener(v -> {
            dialog.dismiss();
        });

        btnAddCart.setOnClickListener(v -> {
            dialog.dismiss();
            addProductItemToBasket(producto);
        });

        btnAddList.setOnClickListener(v -> {
            dialog.dismiss();

            Producto mProducto = new Producto();
            mProducto.setIdArticulo("" + producto.getIdArticulo());
            mProducto.setBarCode(producto.getEan());
            mProducto.setDescription(producto.getName());
            mProducto.setPrecioArticulo(producto.getPrecioArticulo());
            mProducto.setPrecioConDescArticulo(producto.getPrecioConDescArticulo());
            mProducto.setArticuloURL(producto.getArticuloURL());
            mProducto.setCantidad(1);
            mProducto.setPromotions(producto.getPromotions());
            mProducto.setcStoreSupply(producto.getcStoreSupply());

            agregarAListaV3(mProducto);

        });

        // Removing from the shared list also removes the row from the adapter; the list is then
        // saved again or reset so the stored history matches the screen.
        btnDelete.setOnClickListener(v -> {

            // ArrayList.remove(Object) removes the first element equal to this item.
            listaProductos.remove(producto);
            adapter.notifyDataSetChanged();
            updateHeight();

            if (listaProductos.isEmpty()) {
                adapter.notifyDataSetChanged();
                txtTotalLista.setText("$0.00");
                info.setVisibility(View.VISIBLE);
                btnFavoritos.setVisibility(View.INVISIBLE);
                // Once the last item is removed the key is reset rather than saved as an empty
                // JSON array.
                Local.save("historial_escaner_lista", "");
            } else {
                String escaner_json = gson.toJson(listaProductos);
                Local.save("historial_escaner_lista", escaner_json);
            }

            dialog.dismiss();
        });

        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Used only for the update path. The "updateItem" flag in Local picks the "quantity updated"
     * message and is then set to false so the next success shows the "added" message and sound.
     */
    private OnGetResponseListener onGetBasketListener() {
        return new OnGetResponseListener<Basket>() {
            @Override
            public void onSuccess(Basket response) {
                if (Local.getBool("updateItem")) {
                    Popups.createTopToastActualizada("Cantidad actualizada", getApplicationContext()).show();
                    Local.save("updateItem", false);
                } else {
                    Popups.createTopToast("Artículo agregado a tu carrito", HistorialEscanerActivity.this).show();
                    Utils.playSound(R.raw.add_cart, HistorialEscanerActivity.this);
                }

            }

            @Override
            public void onError(String error) {
                Toast.makeText(getApplicationContext(), error, Toast.LENGTH_LONG).show();
            }
        };
    }

    /**
     * Chooses update or add by looking for the scanned barcode in the basket stored on the device,
     * then sends a one-item request.
     */
    private void addProductItemToBasket(Articulo producto) {
        ProductItem productItemContains = checkIfItemIsInBasket(producto.getEan());
        producto.setSalesUnit(producto.getUnit());
        // An item already in the basket is sent with that basket line's item id; a new one with
        // its SKU.
        producto.setItemIdArt(productItemContains != null ? productItemContains.getItemId() : producto.getSku());
        AddItemToCartRequest itemToCartRequest = producto.toAddItemToCartEscaner(this);


        ArrayList<AddItemToCartRequest> items;

        if (productItemContains != null) {
            items = new ArrayList<>();
            items.add(itemToCartRequest);

            apiBasketsService.updateItemFromBasket(items, onGetBasketListener());
        } else {
            items = new ArrayList<>();
            items.add(itemToCartRequest);
            apiBasketsService.addItemToBasket(items, onGetBasketListener(items));
        }
    }

    /**
     * Runs when an add is answered with "409". The message depends on whether the stored basket is
     * digital, and the method returns silently if no basket is stored.
     */
    private void requestDeleteBasketAndAddProduct(final ArrayList<AddItemToCartRequest> items) {
        Basket storedBasket = Basket.load();
        if (storedBasket == null) return;
        CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.setTitle("Artículos en el carrito de diferente tipo");
        dialog.setMessage(getString(storedBasket.isDigital() ? R.string.textDigital : R.string.textTienda));
        dialog.setTextOkButton("Si, agregar artículo");
        dialog.setTextCancelButton("Cancelar");
        dialog.setCancelable(true);
        dialog.setListener(new CustomAlertDialog.IAlertDialog() {
            @Override
            public void onOk() {
                // The basket is loaded again on OK since it may have changed while the dialog was
                // open.
                Basket basket = Basket.load();
                if (basket == null) return;
                apiBasketsService.deleteCustomerBasket(new ApiBasketsService.OnDeleteCustomerBasket() {
                    @Override
                    public void onDeleteCustomerBasket() {
                        // After the whole basket is deleted, the same items are sent again with a
                        // new add listener, so another 409 would open this dialog again.
                        apiBasketsService.addItemToBasket(items, onGetBasketListener(items));
                    }

                    @Override
                    public void onError(String error) {
                        Popups.createInfoBottomToast(error, HistorialEscanerActivity.this).show();
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    /**
     * Used for the add path. It keeps the request items so a "409" error can retry them after the
     * basket is emptied; any other error is shown as a toast.
     */
    private OnGetResponseListener<Basket> onGetBasketListener(final ArrayList<AddItemToCartRequest> items) {
        return new OnGetResponseListener<Basket>() {
            @Override
            public void onSuccess(Basket response) {
                Popups.createTopToast("Artículo agregado a tu carrito", HistorialEscanerActivity.this).show();
                Utils.playSound(R.raw.add_cart, HistorialEscanerActivity.this);
            }

            @Override
            public void onError(String error) {
                // 409: el carrito tiene artículos de otro tipo, se ofrece vaciarlo
                if (error.equals("409"))
                    requestDeleteBasketAndAddProduct(items);
                else
                    Toast.makeText(getApplicationContext(), error, Toast.LENGTH_LONG).show();
            }
        };
    }

    /**
     * Returns the first basket line whose barcode equals ean, or null when there is no stored
     * basket, no lines or no match.
     */
    private ProductItem checkIfItemIsInBasket(String ean) {
        Basket basket = Basket.load();
        if (basket == null) return null;
        if (basket.getProductItems() == null) return null;
        if (basket.getProductItems().size() == 0) return null;
        ProductItem productItemMatch = null;
        for (ProductItem productItem : basket.getProductItems()) {
            if (productItem.getBarcode().equals(ean)) {
                productItemMatch = productItem;
                break;
            }
        }
        return productItemMatch;
    }

    /**
     * Shows the favorites button whenever the history was parsed, even if it is empty, then
     * inflates the borrar_escaner menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (listaProductos != null) {
            btnFavoritos.setVisibility(View.VISIBLE);
        }

        getMenuInflater().inflate(R.menu.borrar_escaner, menu);
        return true;
    }


    public void updateHeight() {
        Utils.setListViewHeightBasedOnChildren(listView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the basket service to cancel its request when the screen is destroyed, then clears
        // the cache through CacheHelper.
        if (apiBasketsService != null)
            apiBasketsService.cancelRequest();
        CacheHelper.deleteCache();
    }
}
