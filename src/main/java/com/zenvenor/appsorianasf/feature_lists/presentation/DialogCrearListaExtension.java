/*
 * Builds a plain Dialog for two flows: naming and creating a new product list, and confirming
 * removal of one product from a list. The create flow checks the name, calls createProductList,
 * then either adds pre-mapped item requests to the new list or reloads MisListasFragment, and also
 * hands the name to a BaseActivity host for cart or article additions. The removal flow, built
 * only by the six-argument constructor, calls deleteItemFromProductList and refreshes the shared
 * product list, its adapter and DetalleListaFragment. Callers set the optional fields (articulo,
 * isCart, item requests, fragments, close listener) before calling showDialog.
 */
package com.zenvenor.appsorianasf.feature_lists.presentation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.core.presentation.BaseFragment;
import com.zenvenor.appsorianasf.core.presentation.adapters.Listas.ListaGuardadaAdapter;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_basket.domain.model.ProductItem;
import com.zenvenor.appsorianasf.feature_lists.data.remote.ApiProductListsService;
import com.zenvenor.appsorianasf.feature_lists.data.remote.dto.ListItemRequest;
import com.zenvenor.appsorianasf.feature_lists.domain.model.ProductList;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;
import com.zenvenor.appsorianasf.feature_product_detail.presentation.ProductDetailActivity;
import com.zenvenor.appsorianasf.feature_scanner.presentation.EscanerProductoActivity;
import com.zenvenor.appsorianasf.feature_scanner.presentation.EscanerProductoBottomSheetDialog;
import com.zenvenor.appsorianasf.feature_scanner.presentation.HistorialEscanerActivity;
import com.zenvenor.appsorianasf.to_refactor.ModelosSF.Products.Product.Product;
import com.zenvenor.appsorianasf.to_refactor.ModelosSF.Products.ProductResult;
import com.zenvenor.appsorianasf.to_refactor.Models.Producto;

import java.util.ArrayList;

public class DialogCrearListaExtension {

    /**
     * dialog_crear_lista is the popup itself; dialog is the loading dialog created for each
     * removal request.
     */
    private Dialog dialog_crear_lista, dialog;
    private Context context;
    private Button btnGuardar, btnCancelar;
    private TextView txtProductoLista;
    private EditText editNombre;
    private ApiProductListsService apiProductListsService;
    /**
     * Set by the caller. When present, closing, cancelling and saving all set its btnEnabled back
     * to true.
     */
    public MisListasFragment misListasFragment;
    /**
     * Must be set before a removal succeeds, because onSuccess calls getDetalleLista on it without
     * a null check.
     */
    public DetalleListaFragment detalleListaFragment;
    private View root;
    /**
     * Stays null until setProductos or setProductItems is called. When non-null, a newly created
     * list receives these items instead of triggering a reload.
     */
    private ArrayList<ListItemRequest> listItemRequest;
    private Articulo articulo;
    public Product product;
    private ListaGuardadaAdapter listaGuardadaAdapter;
    private ArrayList<Product> products;
    public String productListId;
    private Message message;
    private boolean isCart;

    /**
     * When true, saving hands the name to addToListCart and skips the articulo path.
     */
    public void setIsCart(boolean isCart){
        this.isCart = isCart;
    }

    /**
     * Popup "Nueva lista" desde BaseActivity
     */
    public DialogCrearListaExtension(BaseActivity context) {
        this.context = context;
        apiProductListsService = new ApiProductListsService(context);
        dialog_crear_lista = new Dialog(context);
        dialog_crear_lista.setContentView(R.layout.popup_guardar_lista);
        setupPopup();
        setupOnClickListeners();
        Utils.slideInUpAnimation(dialog_crear_lista);
        // Only this constructor sets root, which anchors the snackbar shown after a list is
        // created; the fragment constructors leave it null.
        this.root = context.getWindow().getDecorView();
    }

    /**
     * Popup "Nueva lista" desde BaseFragment
     */
    public DialogCrearListaExtension(BaseFragment context){
        // The fragment must be attached, so that getContext() is not null when the service and
        // dialog are built.
        this.context = context.getContext();
        apiProductListsService = new ApiProductListsService(this.context);
        dialog_crear_lista = new Dialog(this.context);
        dialog_crear_lista.setContentView(R.layout.popup_guardar_lista);
        setupPopup();
        setupOnClickListeners();
        Utils.slideInUpAnimation(dialog_crear_lista);
    }

    /**
     * Removal variant: it loads the delete layout and never calls setupOnClickListeners, so
     * btnGuardar stays null and only the removal buttons work.
     */
    public DialogCrearListaExtension(BaseFragment context, String from, Product product, String productListId, ArrayList<Product> products, ListaGuardadaAdapter listaGuardadaAdapter) {
        this.context = context.getContext();
        this.product = product;
        this.products = products;
        this.listaGuardadaAdapter = listaGuardadaAdapter;
        this.productListId = productListId;
        apiProductListsService = new ApiProductListsService(this.context);
        dialog_crear_lista = new Dialog(this.context);
        dialog_crear_lista.setContentView(R.layout.popup_borrar_articulo_lista);
        setupPopupBorrarProd();
        Utils.slideInUpAnimation(dialog_crear_lista);
    }

    private void setupPopup() {
        btnGuardar = dialog_crear_lista.findViewById(R.id.btnGuardar);
        btnCancelar = dialog_crear_lista.findViewById(R.id.btnCancelar);
        editNombre = dialog_crear_lista.findViewById(R.id.editNombre);

        // The close icon is the only way out besides the buttons, because the dialog is made
        // non-cancelable below.
        dialog_crear_lista.findViewById(R.id.imgClose).setOnClickListener(view -> {
            dialog_crear_lista.dismiss();
            if (misListasFragment != null) {
                misListasFragment.btnEnabled = true;
            }
        });

        // Back presses and outside taps won't close it.
        dialog_crear_lista.setCancelable(false);

        dialog_crear_lista.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Copies the current attributes so only the width changes, widened to the full screen.
        params.copyFrom(dialog_crear_lista.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog_crear_lista.getWindow().setAttributes(params);
    }

    private void setupPopupBorrarProd() {
        txtProductoLista = dialog_crear_lista.findViewById(R.id.txtProductoLista);
        // product must be non-null here; the constructor sets it before this runs.
        txtProductoLista.setText(String.format("Estás por eliminar \"%s\" de tu lista", product.getName()));
        btnCancelar = dialog_crear_lista.findViewById(R.id.btnCancelar);
        editNombre = dialog_crear_lista.findViewById(R.id.editNombre);
        // Cancel puts the quantity back to the step quantity and resets the adapter's minus icon
        // through its exposed views.
        dialog_crear_lista.findViewById(R.id.btnCancelar).setOnClickListener(view -> {
            dialog_crear_lista.dismiss();
            resetProductQuantity(product);
            listaGuardadaAdapter.btnMenos.setImageResource(R.drawable.ic_eliminar_cuenta);
        });

        dialog_crear_lista.findViewById(R.id.btnEliminarProdLista).setOnClickListener(view -> {
            // A loading dialog covers the request. The confirmation popup itself is closed right
            // after the call is issued, not when the response arrives.
            Popups.loading(dialog = new Dialog(context), "");
            dialog.show();
            apiProductListsService.deleteItemFromProductList(
                    product.getId(),
                    productListId,
                    new OnGetResponseListener<ProductResult>(){
                        @Override
                        public void onSuccess(ProductResult response) {
                            if(context!=null){
                                Popups.alert(context, "Muy bien", "Se eliminó " + product.getName()
                                        + " de tus listas");
                                // Replaces the shared list with the products returned by the
                                // server, then asks the detail fragment to reload.
                                updateListaSF(response.getProductos());
                                detalleListaFragment.getDetalleLista();
                            }
                            dialog.dismiss();
                        }

                        @Override
                        public void onError(String message) {
                            // The loading dialog is closed on both outcomes.
                            Popups.alert(context, "Atención", message);
                            dialog.dismiss();
                        }
                    }
            );
            dialog_crear_lista.dismiss();
        });

        dialog_crear_lista.setCancelable(false);

        dialog_crear_lista.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog_crear_lista.getWindow().getAttributes());
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog_crear_lista.getWindow().setAttributes(params);
    }

    /**
     * The list is changed in place, so anyone holding this same ArrayList sees the new contents;
     * with 3 items and a 2-item response, only those 2 remain. A null newlist throws after the
     * list has already been cleared.
     */
    public void updateListaSF(ArrayList<Product> newlist) {
        products.clear();
        products.addAll(newlist);
        listaGuardadaAdapter.notifyDataSetChanged();
    }

    private void resetProductQuantity(Product productItem) {
        // The copy carries the id, EAN, sales unit and step quantity. The original's
        // cantidadListas is then set to the step quantity, so a step of 1 shows quantity 1 again.
        Product product = new Product();
        product.setProductId(productItem.getProductId());
        product.setEan(productItem.getEan());
        product.setSalesUnit(productItem.getSalesUnit());
        product.setCantidadListas(productItem.getStepQuantity());
        productItem.setCantidadListas(product.getCantidadListas());
        listaGuardadaAdapter.txtCantidad.setText(productItem.formatearCantidadListas());
        message  = new Message();
        // getProductId() must parse as an int, or NumberFormatException is thrown.
        message.what = Integer.parseInt(productItem.getProductId());
        message.obj = product;
        listaGuardadaAdapter.notifyDataSetChanged();
    }

    private void setupOnClickListeners() {
        btnGuardar.setOnClickListener(v -> {
            if (misListasFragment != null) {
                misListasFragment.btnEnabled = true;
            }
            String nombreLista = editNombre.getText().toString().trim();

            // The name is trimmed first, so "   " counts as empty: it shows a toast, refocuses the
            // field and sends nothing.
            if (nombreLista.length() == 0) { //Checar que se coloque nombre lista
                Toast.makeText(context, "No puedes dejar el campo vacío", Toast.LENGTH_LONG).show();
                editNombre.requestFocus();
                return;
            }

            // With no network nothing is sent and the popup stays open, yet the BaseActivity
            // hand-off below still runs.
            if (Utils.isNetworkConnected(context)) {
                dialog_crear_lista.dismiss();
                String listName = editNombre.getText().toString().trim();

                apiProductListsService.createProductList(listName, new OnGetResponseListener<ProductList>() {
                    @Override
                    public void onSuccess(ProductList productList) {
                        Toast.makeText(context, "¡Lista guardada exitosamente!", Toast.LENGTH_LONG).show();
                        showSnackBarVerLista(productList);

                        // Pending items go into the new list, and in that case MisListasFragment
                        // is not reloaded.
                        if (listItemRequest != null) {
                            addProductItemsToList(listItemRequest, productList.getId());
                        } else if (misListasFragment != null) {
                            misListasFragment.reloadData();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        Popups.alert2(context, "", message);
                    }
                });
            }

            // This part runs as soon as the request starts, not after it returns.
            if (!(context instanceof BaseActivity)) return;

            BaseActivity baseActivity = (BaseActivity) context;

            if (isCart) {
                // Passes the raw text without trimming, unlike the API call above.
                baseActivity.addToListCart(editNombre.getText().toString()); //Agregar lista desde cart
                return;
            }

            if (articulo == null) return;

            baseActivity.addToList(articulo, editNombre.getText().toString()); //Estás en BaseActivity
        });

        btnCancelar.setOnClickListener(v -> {
            dialog_crear_lista.dismiss();
            if (misListasFragment != null) {
                misListasFragment.btnEnabled = true;
            }
        });

    }

    /**
     * Casts context to Activity. If that cast or building the snackbar throws, the exception is
     * dropped and the earlier toast is the only feedback.
     */
    private void showSnackBarVerLista(ProductList productList) {
        try {
            Popups.snackBarVerLista(root, (Activity) context, () -> {
                verDetalleDeLista(productList);
            }).show();
        } catch (Exception ignored) { }
    }

    /**
     * The first three checks are chained, but the EscanerProductoActivity check is a separate if.
     * A host that matches none of them makes the snackbar action do nothing.
     */
    private void verDetalleDeLista(ProductList productList) {
        if(context instanceof BottomNavigationActivity){
            ((BottomNavigationActivity)context).verDetalleDeLista(productList);
        }else if(context instanceof ProductDetailActivity){
            ((ProductDetailActivity)context).verDetalleDeLista(productList);
        }else if (context instanceof HistorialEscanerActivity) {
            ((HistorialEscanerActivity)context).verDetalleDeLista(productList);
        }
        if(context instanceof EscanerProductoActivity){
            ((EscanerProductoActivity)context).verDetalleDeLista(productList);
        }
    }

    /**
     * Each Producto becomes one request with quantity 1, whatever its own quantity; for example, 3
     * products give 3 requests, each of type "product" and public.
     */
    public void setProductos(ArrayList<Producto> productos) {
        mapProductosToList(productos);
    }

    /**
     * Same mapping as setProductos: each item becomes one request with quantity 1.
     */
    public void setProductItems(ArrayList<ProductItem> productos) {
        mapProductItemsToList(productos);
    }

    public void showDialog() {
        this.dialog_crear_lista.show();
    }

    /**
     * Replaces any earlier requests. An empty input still leaves a non-null list, so creation
     * takes the add-items branch rather than the reload; a null input throws in the loop.
     */
    private void mapProductosToList(ArrayList<Producto> productos) {
        listItemRequest = new ArrayList<>();
        for (Producto p : productos) {
            listItemRequest.add(new ListItemRequest(p.getIdArticulo(), 1));
        }
    }

    private void mapProductItemsToList(ArrayList<ProductItem> productos) {
        listItemRequest = new ArrayList<>();
        for (ProductItem pItem : productos) {
            listItemRequest.add(new ListItemRequest(pItem.getProductId(), 1));
        }
    }

    /**
     * The parameter shadows the field; callers pass the field and the new list's id.
     */
    private void addProductItemsToList(ArrayList<ListItemRequest> listItemRequest, String productListId) {
        apiProductListsService.addItemsToProductList(listItemRequest, productListId, new ApiProductListsService.ISimpleProductLists() {
            @Override
            public void onResponse() {
                Toast.makeText(context, "Se agregaron los artículos a tu lista", Toast.LENGTH_LONG).show();
                // Only a BaseActivity host is told the items were added.
                if (!(context instanceof BaseActivity)) return;

                BaseActivity baseActivity = (BaseActivity) context;
                baseActivity.addExitosamente();
            }

            @Override
            public void onError(String error) {
                Toast.makeText(context, error, Toast.LENGTH_LONG).show();
            }
        });
    }

    public void setArticulo(Articulo articulo) {
        this.articulo = articulo;
    }

    public void setOnCloseDialogListener(EscanerProductoBottomSheetDialog.OnCloseDialogListener onCloseDialogListener) {
        // Setting this replaces any earlier dismiss listener. It fires on every dismissal,
        // including save, cancel and the close icon.
        this.dialog_crear_lista.setOnDismissListener(dialogInterface -> {
            if(onCloseDialogListener != null) {
                onCloseDialogListener.onCloseDialogListener();
            }
        });
    }

}
