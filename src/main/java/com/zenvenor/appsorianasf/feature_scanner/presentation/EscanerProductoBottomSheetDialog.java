/*
 * A bottom sheet shows one scanned product with its name, price, first image, rotating promotions
 * and a quantity stepper, and offers three actions: add to the cart, add to a list, or go back to
 * the scanner. newInstance stores the host context and the Articulo, and onCreateView reads the
 * step quantity, binds and fills the views, fetches the basket service from the application and
 * wires the buttons. Adding to the cart checks the locally stored Basket by EAN, then either
 * updates that line or adds a new one; a "409" error leads to a confirmation that deletes the
 * basket and retries the same request. A static field exposes the latest sheet, the promotion
 * Timer is cancelled when the view goes, and onDismiss tells the close listener unless the lists
 * sheet took over.
 */
package com.zenvenor.appsorianasf.feature_scanner.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.ZenvenorApplication;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.core.utils.Animations;
import com.zenvenor.appsorianasf.core.utils.CustomAlertDialog;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_basket.data.remote.ApiBasketsService;
import com.zenvenor.appsorianasf.feature_basket.data.remote.dto.AddItemToCartRequest;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_basket.domain.model.ProductItem;
import com.zenvenor.appsorianasf.feature_lists.presentation.MisListasBottomsheetDialogFragment;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Only usable when built through the five-argument constructor or newInstance, because
 * onCreateView reads articulo and context straight away.
 */
public class EscanerProductoBottomSheetDialog extends BottomSheetDialogFragment {

    /**
     * Must be a BaseActivity: onCreateView and the click handlers cast it, and showPromos casts it
     * to Activity for runOnUiThread.
     */
    Context context;
    BaseActivity baseActivity;
    private TextView txtPromo, txtProducto, txtPrecio, txtCantidad;
    private Articulo articulo;
    private ApiBasketsService apiBasketsService;
    private ImageView btnMas, btnMenos, imageProduct;
    /**
     * One step of quantity, taken from the article's step quantity in onCreateView; it is the
     * initial quantity, the amount each plus or minus press changes, and the floor the minus
     * button stops at.
     */
    double stepArticulo = 0.0;
    private Button btnAgregarCarrito, btnAgregarLista, btnOlvidar;
    /**
     * Called from onDismiss unless the lists sheet was opened, in which case it is handed on to
     * that sheet instead.
     */
    private OnCloseDialogListener onCloseDialogListener;
    /**
     * Holds the most recently constructed sheet. getInstance() returns null until one has been
     * built, and again once that sheet is destroyed.
     */
    private static EscanerProductoBottomSheetDialog escanerProductoBottomSheetDialog;
    /**
     * Called once a new item's add request has been sent, with the article carrying the chosen
     * quantity.
     */
    private OnAddtoCartAnalytics onAddtoCartAnalytics;
    private OnAddtoListAnalytics onAddtoListAnalytics;

    /**
     * Leaves context and articulo null; a sheet re-created by the system comes through here, which
     * is why onCreateView closes it when saved state is present.
     */
    public EscanerProductoBottomSheetDialog() {
    }

    /**
     * Registers itself as the static instance at construction, so getInstance returns it even
     * before it is shown.
     */
    public EscanerProductoBottomSheetDialog(Context context, Articulo articulo, OnCloseDialogListener onCloseDialogListener, OnAddtoCartAnalytics onAddtoCartAnalytics, OnAddtoListAnalytics onAddtoListAnalytics) {
        this.context = context;
        this.articulo = articulo;
        this.onCloseDialogListener = onCloseDialogListener;
        escanerProductoBottomSheetDialog = this;
        this.onAddtoCartAnalytics = onAddtoCartAnalytics;
        this.onAddtoListAnalytics = onAddtoListAnalytics;
    }

    public static EscanerProductoBottomSheetDialog getInstance(){
        return escanerProductoBottomSheetDialog;
    }

    public static EscanerProductoBottomSheetDialog newInstance(Context context, Articulo articulo, OnCloseDialogListener onCloseDialogListener, OnAddtoCartAnalytics onAddtoCartAnalytics, OnAddtoListAnalytics onAddtoListAnalytics) {
        return new EscanerProductoBottomSheetDialog(context, articulo, onCloseDialogListener, onAddtoCartAnalytics, onAddtoListAnalytics);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Stops the promotion rotation so no task keeps posting to views that are gone; timer
        // stays null when there are fewer than two promotions.
        if (timer != null) timer.cancel();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Clears the static reference only if it still points here, so a newer sheet built before
        // this one is destroyed stays reachable.
        if (escanerProductoBottomSheetDialog == this) escanerProductoBottomSheetDialog = null;
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Re-created by the system: what newInstance handed in is gone, so the sheet closes.
            dismissAllowingStateLoss();
            return null;
        }
        View viewRoot = inflater.inflate(R.layout.dialog_escaner_producto, container, false);
        //Obtener el stepQuantity
        stepArticulo = articulo.getStepQuantity();
        findViews(viewRoot);
        setupView();
        // Done after setupView, which uses context only for Glide and the promotion timer; a
        // context that is not a BaseActivity fails here with a ClassCastException.
        baseActivity = (BaseActivity) context;
        ZenvenorApplication app = (ZenvenorApplication) baseActivity.getApplication();
        apiBasketsService = app.getApiBasketsService();
        setOnClickListeners();
        return viewRoot;
    }

    private Timer timer;
    /**
     * Index of the next promotion to display, wrapping to 0 after the last one.
     */
    private int indicePromo = 0;

    /**
     * With promotions A, B, C: A shows at once and the index becomes 1; after 6 s B shows (index
     * 2), after 12 s C shows (index 3, reset to 0), after 18 s A again. A single promotion stays
     * fixed with no timer, and none hides the view while keeping its space.
     */
    private void showPromos() {
        if (articulo.getPromotions() == null || articulo.getPromotions().isEmpty()) {
            txtPromo.setVisibility(View.INVISIBLE);
            return;
        }
        txtPromo.setVisibility(View.VISIBLE);
        txtPromo.setText(articulo.getPromotions().get(0).getDescription());
        indicePromo = 1;

        if (articulo.getPromotions().size() == 1) return;

        try {
            final Activity activity = (Activity) context;
            timer = new Timer();
            // Timer tasks run on a background thread, so each tick hops to the UI thread before
            // touching txtPromo.
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    final Activity host = activity;
                    host.runOnUiThread(() -> {
                        // Any failure while updating, such as the promotion list changing size,
                        // cancels the timer and ends the rotation.
                        try {
                            new Animations(context).fadeIn(txtPromo);
                            txtPromo.setText(articulo.getPromotions().get(indicePromo).getDescription());
                            indicePromo++;
                            if (indicePromo == articulo.getPromotions().size())
                                indicePromo = 0;
                        } catch (Exception e) {
                            timer.cancel();
                        }
                    });
                }
            }, 6000, 6000);
        } catch (Exception e) {
        }
    }

    private void setupView(){
        showPromos();
        txtProducto.setText(articulo.getName());
        txtPrecio.setText(articulo.getPrecioParaMostrar());
        // A null image list shows the placeholder; otherwise only the first image loads at 300x300
        // with both Glide caches skipped, so it is fetched anew each time.
        if (articulo.getImagenesArticulo() == null) {
            imageProduct.setImageResource(R.drawable.placeholder_corazon);
        } else {
            Glide.with(context).load(articulo.getImagenesArticulo().get(0))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.placeholder_corazon)
                    .skipMemoryCache(true)
                    .override(300,300)
                    .into(imageProduct);
        }
        // The formatted quantity text is what the plus, minus and add handlers later parse back
        // with Double.parseDouble, so formatearCantidad must yield a plain number.
        articulo.setCantidad(stepArticulo);
        txtCantidad.setText(articulo.formatearCantidad());
    }

    private void findViews(View vp){
        txtPromo = vp.findViewById(R.id.txtPromo);
        txtProducto = vp.findViewById(R.id.txtProducto);
        txtCantidad = vp.findViewById(R.id.txtCantidadNew);
        txtPrecio = vp.findViewById(R.id.txtPrecio);
        btnMas = vp.findViewById(R.id.btnMas);
        btnMenos = vp.findViewById(R.id.btnMenos);
        imageProduct = vp.findViewById(R.id.imageProduct);
        btnAgregarCarrito = vp.findViewById(R.id.btnAgregar);
        btnAgregarLista = vp.findViewById(R.id.btnAgregarALista);
        btnOlvidar = vp.findViewById(R.id.btnOlvidar);
    }

    private void setOnClickListeners(){
        btnOlvidar.setOnClickListener(view -> {
            // Does nothing unless the host is a BaseActivity; otherwise it returns to the scanner
            // and closes the sheet.
            if (!(context instanceof BaseActivity)) return;
            ((BaseActivity) context).volverScanner();
            dismiss();
        });

        btnAgregarLista.setOnClickListener(view -> {
            // Logged-out users only get a toast; the lists sheet receives an empty Articulo and a
            // ProductItem built from the article id as text.
            if(!Customer.isLoggedIn()){
                Toast.makeText(context,"Inicia sesión para poder agregar este artículo a tus listas",Toast.LENGTH_LONG).show();
                return;
            }
            MisListasBottomsheetDialogFragment misListas=MisListasBottomsheetDialogFragment.newInstance((BaseActivity)context,new Articulo(),new ProductItem(articulo.getIdArticulo()+""));
            // Set before dismiss so onDismiss skips the close listener, which the lists sheet now
            // owns.
            isListDialogOpen = true;
            misListas.setCancelable(true);
            misListas.setOnCloseDialogListener(onCloseDialogListener);
            misListas.show(((BaseActivity)context).getSupportFragmentManager(),"misListas");
            dismiss();
        });

        btnMas.setOnClickListener(view -> {
            double cantidad = Double.parseDouble(txtCantidad.getText().toString());
            // The limit is checked against the current quantity before stepping: with limit 5 and
            // step 1, 4 becomes 5, and pressing at 5 shows the alert; the regex trims a trailing
            // ".0", so 5.0 reads "5".
            if (articulo != null && cantidad >= articulo.getSellLimit()) {
                Popups.alert2(context, "",
                        "El límite de venta de este producto es de " + String.valueOf(articulo.getSellLimit()).replaceAll("\\.0$", "") + " " + articulo.getUnit());
                return;
            } else
                cantidad += stepArticulo;

            articulo.setCantidad(cantidad);
            txtCantidad.setText(articulo.formatearCantidad());
        });

        btnMenos.setOnClickListener(view -> {
            double cantidad = Double.parseDouble(txtCantidad.getText().toString());
            // Compared with == against one step: with step 1, presses go 3, 2, 1 and then stop.
            if (cantidad == stepArticulo) return;
            cantidad -= stepArticulo;

            articulo.setCantidad(cantidad);
            txtCantidad.setText(articulo.formatearCantidad());
        });

        btnAgregarCarrito.setOnClickListener(v -> {
            addProductItemToBasket(articulo);
        });
    }

    /**
     * The displayed quantity replaces, not adds to, an existing line's quantity; that path sends
     * an update, closes at once and skips the cart analytics callback. New items go through
     * addItemToBasket with a listener that can recover from a 409.
     */
    private void addProductItemToBasket(Articulo articulo) {
        // Looked up before the article's quantity and sales unit are overwritten; the request is
        // built from the article after both are set.
        ProductItem productItem = checkIfItemIsInBasket(articulo.getEan());
        articulo.setCantidad(Double.parseDouble(txtCantidad.getText().toString()));
        articulo.setSalesUnit(articulo.getUnit());
        AddItemToCartRequest addItemToCartRequest = articulo.toAddItemToCart(context);
        if (productItem != null) {
            ArrayList<AddItemToCartRequest> arrayList = new ArrayList<>();
            productItem.setQuantity(Double.parseDouble(txtCantidad.getText().toString()));
            arrayList.add(productItem.toAddItemToCart(context));
            apiBasketsService.updateItemFromBasket(arrayList, onGetBasketListener());
            dismiss();
            return;
        }
        ArrayList<AddItemToCartRequest> addItemToCartRequestArrayList = new ArrayList<>();
        addItemToCartRequestArrayList.add(addItemToCartRequest);
        apiBasketsService.addItemToBasket(addItemToCartRequestArrayList, onGetBasketListener(addItemToCartRequestArrayList));
        onAddtoCartAnalytics.onAddtoCartAnalytics(articulo);

        dismiss();
    }

    /**
     * Returns the first basket line whose barcode equals the EAN, or null when there is no stored
     * basket, no lines, or no match.
     */
    private ProductItem checkIfItemIsInBasket(String ean) {
        Basket basket = Basket.load();
        if (basket == null) return null;
        if (basket.getProductItems() == null) return null;
        if (basket.getProductItems().size() == 0) return null;
        ProductItem productItemEAN = null;
        for (ProductItem productItem : basket.getProductItems()) {
            if (productItem.getBarcode().equals(ean)) {
                productItemEAN = productItem;
                break;
            }
        }
        return productItemEAN;
    }

    private boolean isListDialogOpen = false;

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Skipped when the lists sheet was opened, so the close listener fires once from that
        // sheet instead of here.
        if(!isListDialogOpen)
            if (onCloseDialogListener != null) {
                onCloseDialogListener.onCloseDialogListener();
            }
        super.onDismiss(dialog);
    }

    /**
     * Keeps the original request list so a conflict can resend the same items after the basket is
     * cleared.
     */
    private OnGetResponseListener<Basket> onGetBasketListener(final ArrayList<AddItemToCartRequest> addItemToCartRequestArrayList) {
        return new OnGetResponseListener<Basket>() {
            @Override
            public void onSuccess(Basket response) {
                Popups.createTopToast("Artículo agregado a tu carrito", context).show();
                Utils.playSound(R.raw.add_cart, context);
            }

            @Override
            public void onError(String error) {
                // The service reports a conflict as the text "409", which here means the cart
                // holds articles of a different type.
                if (error.equals("409")) {
                    requestDeleteBasketAndAddProduct(addItemToCartRequestArrayList);
                } else {
                    Toast.makeText(context, error, Toast.LENGTH_LONG).show();
                }
            }
        };
    }

    /**
     * The message depends on whether the stored basket is digital; Ok reloads the basket and does
     * nothing if none is stored, otherwise deletes it and re-adds with the same listener, so a
     * further 409 asks again; Cancel only closes the dialog.
     */
    private void requestDeleteBasketAndAddProduct(final ArrayList<AddItemToCartRequest> addItemToCartRequestArrayList) {
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(context);
        customAlertDialog.setTitle("Artículos en el carrito de diferente tipo");
        Basket storedBasket = Basket.load();
        customAlertDialog.setMessage(storedBasket != null && storedBasket.isDigital() ? context.getString(R.string.textDigital) : context.getString(R.string.textTienda));
        customAlertDialog.setTextOkButton("Si, agregar artículo");
        customAlertDialog.setTextCancelButton("Cancelar");
        customAlertDialog.setCancelable(true);
        customAlertDialog.setListener(new CustomAlertDialog.IAlertDialog() {
            @Override
            public void onOk() {
                Basket basket = Basket.load();
                if (basket == null)
                    return;
                apiBasketsService.deleteCustomerBasket(new ApiBasketsService.OnDeleteCustomerBasket() {
                    @Override
                    public void onDeleteCustomerBasket() {
                        apiBasketsService.addItemToBasket(addItemToCartRequestArrayList, onGetBasketListener(addItemToCartRequestArrayList));
                    }

                    @Override
                    public void onError(String message) {
                        Popups.createInfoBottomToast(message, context).show();
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });
        customAlertDialog.show();
    }

    /**
     * Used for updates to an existing line: success shows the toast, plays the sound and
     * dismisses, and errors only show a toast with no retry.
     */
    private OnGetResponseListener onGetBasketListener() {
        return new OnGetResponseListener<Basket>() {
            @Override
            public void onSuccess(Basket response) {
                Popups.createTopToast("Artículo agregado a tu carrito", context).show();
                Utils.playSound(R.raw.add_cart, context);
                dismiss();
            }

            @Override
            public void onError(String error) {
                Toast.makeText(context, error, Toast.LENGTH_LONG).show();
            }
        };
    }

    /**
     * Lets the host react when the sheet closes without handing off to the lists sheet.
     */
    public interface OnCloseDialogListener {
        void onCloseDialogListener();
    }

    public interface OnAddtoCartAnalytics{
        void onAddtoCartAnalytics(Articulo articulo);
    }
    public interface OnAddtoListAnalytics{
        void onAddtoListAnalytics(Articulo articulo,String nombreNuevaLista);
    }
}
