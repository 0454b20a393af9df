/*
 * Turns plus and minus taps on a product quantity field into delayed basket requests, confirmation
 * dialogs for removal, and matching minus-button icons on whichever list, detail or saved-list
 * views were passed in. Each change method fills a fresh Articulo, wraps it in the shared message
 * field and posts it to a main-looper Handler 500 ms later. Every new tap first clears anything
 * still queued, so a burst of taps sends only the last quantity. When the handler fires,
 * onAddArticulo hands the copy to BasketExtension, logs analytics and reports to the hosting
 * BottomNavigationActivity. A step that reaches zero opens a dialog instead: confirming calls the
 * delete request, while cancelling or a failed delete puts one step back and queues an add.
 */
package com.zenvenor.appsorianasf.feature_product_detail.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.adapters.Listas.ListaGuardadaAdapter;
import com.zenvenor.appsorianasf.core.utils.CommonFieldsValidations;
import com.zenvenor.appsorianasf.core.utils.CustomAlertDialog;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_basket.presentation.BasketAdapter;
import com.zenvenor.appsorianasf.feature_basket.presentation.BasketExtension;
import com.zenvenor.appsorianasf.feature_departments.presentation.adapters.AdapterArticulo;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;
import com.zenvenor.appsorianasf.feature_singular_analytics.data.AppsFlyerService;
import com.zenvenor.appsorianasf.feature_singular_analytics.data.SingularService;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Any holder or adapter passed in may be null; each UI update checks for null first, so one
 * instance can serve a list card, the product detail screen, a basket row or a saved list.
 */
public class ArticuloChangeQuantity {
    private Context context;
    /**
     * Basket row holder; only its minus icon is ever changed here.
     */
    private BasketAdapter.VHolder vHolder;
    private TextView txtCantidad;
    private AdapterArticulo.ItemViewHolder itemViewHolder;
    /**
     * Created once in the constructor and not replaced, so the null checks before stopAddViewTimer
     * pass after construction.
     */
    private Handler mHandlerAddRemoveArt;
    /**
     * Debounce window in milliseconds: each tap restarts it, so taps less than 500 ms apart
     * collapse into one basket request.
     */
    private long TIME_MILISECONDS = 500;
    /**
     * Set directly by callers before a change; it selects the detail-screen callbacks in
     * onAddArticulo and onDeleteArticulo.
     */
    public boolean isPDP;
    /**
     * Read only when isPDP is false, the toolbar is visible and the item has no carousel name; it
     * routes the add to addToCartSearch.
     */
    public boolean fromSearch;
    /**
     * The pending payload shared by the change methods, resetProductQuantity and
     * startAddViewTimer; each writer builds a new Message before posting it.
     */
    private Message message;
    private BasketExtension basketExtension;
    private DetalleArticuloExtension detalleArticuloExtension;
    private ListaGuardadaAdapter listaGuardadaAdapter;
    /**
     * When set, it takes over the item-added notification from the activity.
     */
    private OnAddItemToBasketLister onAddItemToBasketLister;
    private BottomNavigationActivity bottomNavigationActivity;

    /**
     * initHandler runs before BasketExtension is built, so the handler exists before any callback
     * or tap can need it.
     */
    public ArticuloChangeQuantity(BottomNavigationActivity bottomNavigationActivity,
                                  BasketAdapter.VHolder vHolder,
                                  AdapterArticulo.ItemViewHolder itemViewHolder,
                                  Context context,
                                  TextView txtCantidad,
                                  DetalleArticuloExtension detalleArticuloExtension,
                                  ListaGuardadaAdapter listaGuardadaAdapter) {
        this.vHolder = vHolder;
        this.txtCantidad = txtCantidad;
        this.context = context;
        this.itemViewHolder = itemViewHolder;
        this.detalleArticuloExtension = detalleArticuloExtension;
        this.listaGuardadaAdapter = listaGuardadaAdapter;
        this.bottomNavigationActivity = bottomNavigationActivity;
        initHandler();
        // Each BasketExtension callback reaches the activity only when context is a
        // BottomNavigationActivity; onShowLoading ignores its argument and always passes true.
        basketExtension = new BasketExtension(bottomNavigationActivity, itemViewHolder, detalleArticuloExtension, context, new BasketExtension.OnBasketHelperListener() {
            @Override
            public void onShowLoading(boolean validateArticulos) {
                if (context instanceof BottomNavigationActivity) {
                    ((BottomNavigationActivity) context).onShowLoading(true);
                }
            }

            @Override
            public void onHideLoading() {
                if (context instanceof BottomNavigationActivity) {
                    ((BottomNavigationActivity) context).onHideLoading();
                }
            }

            @Override
            public void onChecarTipoEntrega(Articulo articulo) {
                if (context instanceof BottomNavigationActivity) {
                    ((BottomNavigationActivity) context).onChecarTipoEntrega(articulo);
                }
            }

            @Override
            public void onItemAdded(Basket basket) {
                // A registered listener wins and returns early, so the activity's onItemAdded is
                // skipped. Otherwise the stored activity is used as a fallback when context is
                // some other type.
                if (onAddItemToBasketLister != null) {
                    onAddItemToBasketLister.onItemAdded();
                    return;
                }

                if (context instanceof BottomNavigationActivity) {
                    ((BottomNavigationActivity) context).onItemAdded(basket);
                } else if (bottomNavigationActivity != null) {
                    bottomNavigationActivity.onItemAdded(basket);
                }
            }
        });
    }

    public void setOnAddItemToBasketLister(OnAddItemToBasketLister onAddItemToBasketLister) {
        this.onAddItemToBasketLister = onAddItemToBasketLister;
    }

    /**
     * Steps the quantity in txtCantidad by one step up or down and writes the result back to
     * articulo and the field. It then either posts a copy for sending after the delay or, when a
     * subtraction reaches zero, opens the delete dialog.
     */
    public void changeQuantity(Articulo articulo, boolean isAdd) {
        boolean excessLimit = false;
        // Drops the request queued by the previous tap so only the newest quantity is sent.
        if (mHandlerAddRemoveArt != null) {
            stopAddViewTimer();
        }

        // An empty field counts as zero so the later parse has a number to read.
        if (txtCantidad.getText().toString().isEmpty()) {
            txtCantidad.setText("0");
        }

        // If validation fails, nothing changes: no icon update, no request.
        if (!CommonFieldsValidations.validarCantidad(txtCantidad)) {
            return;
        }

        double txtCantidadDouble = Double.parseDouble(txtCantidad.getText().toString());
        // Rounds to at most two decimals with US symbols so the decimal separator is a point,
        // which Double.valueOf needs; 1.256 becomes "1.26" and 2.0 becomes "2".
        Double cantidad = Double.valueOf(new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(txtCantidadDouble));
        // Chooses the minus icon from the value before the step: at or below step minus
        // getStepQuantityOG it shows the delete icon, otherwise the subtract icon.
        if (txtCantidadDouble <= articulo.getStepQuantity() - articulo.getStepQuantityOG()) {
            if (itemViewHolder != null) {
                itemViewHolder.btnMenos.setImageResource(R.drawable.ic_eliminar_cuenta);
            }
            if (detalleArticuloExtension != null) {
                detalleArticuloExtension.btnMenosPDP.setImageResource(R.drawable.ic_eliminar_cuenta);
            }
            if (listaGuardadaAdapter != null) {
                listaGuardadaAdapter.btnMenos.setImageResource(R.drawable.ic_eliminar_cuenta);
            }
        } else {
            if (itemViewHolder != null) {
                itemViewHolder.btnMenos.setImageResource(R.drawable.ic_restar_v2);
            }
            if (detalleArticuloExtension != null) {
                detalleArticuloExtension.btnMenosPDP.setImageResource(R.drawable.ic_restar_v2);
            }
            if (vHolder != null) {
                vHolder.btnMenos.setImageResource(R.drawable.ic_restar_v2);
            }
            if (listaGuardadaAdapter != null) {
                listaGuardadaAdapter.btnMenos.setImageResource(R.drawable.ic_restar_v2);
            }
        }

        // On add, once quantityCanAddToCart refuses, the sell limit replaces the typed value as
        // the base and the limit flag is recorded. On subtract, the alert flag is cleared and a
        // field already at zero or below stops here.
        if (isAdd) {
            if (!articulo.quantityCanAddToCart(context)) {
                excessLimit = true;
                articulo.setHideAlertLimit(true);
                cantidad = articulo.getSellLimit();
            }
        } else {
            articulo.setHideAlertLimit(false);
            if (cantidad <= 0) return;
        }

        // The handler later sends this copy. Conversion factor and carousel name are taken from
        // the getters ending in OG.
        Articulo articuloCopy = new Articulo();
        articuloCopy.setVariants(articulo.getVariants());
        articuloCopy.setVariationAttributes(articulo.getVariationAttributes());
        articuloCopy.setImagesWithVariation(articulo.getImagesWithVariation());
        articuloCopy.setSalesUnit(articulo.getSalesUnit());
        articuloCopy.setIdTipoUniCompra(articulo.getIdTipoUniCompra());
        articuloCopy.setEan(articulo.getEan());
        articuloCopy.setDescComentarioArticulo(articulo.getDescComentarioArticulo());
        articuloCopy.setSku(articulo.getSku());
        articuloCopy.setCategoryName(articulo.getCategoryName());
        articuloCopy.setBrandName(articulo.getBrandName());
        articuloCopy.setName(articulo.getName());
        articuloCopy.setPrecioArticulo(articulo.getPrecioArticulo());
        articuloCopy.setHideAlertLimit(articulo.isHidelertLimit());
        articuloCopy.setFraccionKG(articulo.getFraccionKG());
        articuloCopy.setTxtCantidad(articulo.getTxtCantidad());
        articuloCopy.setDigital(articulo.isDigital());
        articuloCopy.setUnit(articulo.getUnit());
        articuloCopy.setInventory(articulo.getInventory());
        articuloCopy.setEan(articulo.getEan());
        articuloCopy.setcConversionFactor(articulo.getConversionFactorOG());
        articuloCopy.setcStoreSupply(articulo.getcStoreSupply());
        articuloCopy.setDisscountPdp(articulo.getDisscountPdp());
        articuloCopy.setSalesPrice(articulo.getSalesPrice());
        articuloCopy.setPosition(articulo.getPosition());
        articuloCopy.setNombreCarrusel(articulo.getNombreCarruselOG());
        articuloCopy.setSellLimit(articulo.getSellLimit());

        // Step and quantity are parsed through their string forms into floats; the float sum or
        // difference is rounded back to two decimals further down.
        float stepFloat = Float.parseFloat("" + articulo.getStepQuantity());
        float cantidadFloat = Float.parseFloat("" + cantidad);

        DecimalFormat df = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US));

        float valorFinal;
        // isAdd true adds one step and false subtracts one. For example, with a step of 0.25 and the
        // field at 1.5, adding gives 1.75 and subtracting gives 1.25.
        if (isAdd) {
            valorFinal = stepFloat + cantidadFloat;
        } else {
            valorFinal = cantidadFloat - stepFloat;
            // Picks the icon for after the subtraction: a field of at most two steps leaves at
            // most one step, so the delete icon shows. With a step of 1 and a field of 2, the
            // result is 1 and the delete icon appears.
            if (txtCantidadDouble <= (articulo.getStepQuantity() + articulo.getStepQuantity())) {
                if (itemViewHolder != null) {
                    itemViewHolder.btnMenos.setImageResource(R.drawable.ic_eliminar_cuenta);
                }

                if (detalleArticuloExtension != null) {
                    detalleArticuloExtension.btnMenosPDP.setImageResource(R.drawable.ic_eliminar_cuenta);
                }

                if (listaGuardadaAdapter != null) {
                    listaGuardadaAdapter.btnMenos.setImageResource(R.drawable.ic_eliminar_cuenta);
                }
            } else {
                if (itemViewHolder != null) {
                    itemViewHolder.btnMenos.setImageResource(R.drawable.ic_restar_v2);
                }

                if (detalleArticuloExtension != null) {
                    detalleArticuloExtension.btnMenosPDP.setImageResource(R.drawable.ic_restar_v2);
                }

                if (vHolder != null) {
                    vHolder.btnMenos.setImageResource(R.drawable.ic_restar_v2);
                }

                if (listaGuardadaAdapter != null) {
                    listaGuardadaAdapter.btnMenos.setImageResource(R.drawable.ic_restar_v2);
                }
            }
        }
        // Two-decimal rounding removes float noise such as 1.7500001. A negative result is stored
        // as 0.0 instead.
        cantidad = Double.valueOf(df.format(valorFinal));
        articuloCopy.setCantidad((cantidad > 0.0) ? cantidad : 0.0);

        // Past the sell limit, the copy keeps the typed field value for both kilograms and
        // quantity instead of the stepped sum.
        if (isAdd && excessLimit) {
            articuloCopy.setCantKg(txtCantidadDouble);
            articuloCopy.setCantidad(txtCantidadDouble);
        }

        // The stepped values go back into articulo so that formatearCantidad and later taps start
        // from them.
        articulo.setCantKg(articuloCopy.getCantKg());
        articulo.setCantidad(articuloCopy.getCantidad());

        // A SKU with any non-digit stops here: articulo already holds the new quantity, but the
        // field text is not updated and no request is queued.
        Pattern pattern = Pattern.compile("^[0-9]*$");
        if (!articulo.getSku().matches(pattern.pattern())) return;

        articulo.setIdArticulo(articuloCopy.getIdArticulo());

        // The field shows articulo's formatted quantity, which the next tap parses again.
        txtCantidad.setText(articulo.formatearCantidad());
        message = new Message();
        message.what = articuloCopy.getIdArticulo();
        message.obj = articuloCopy;
        // A subtraction from a field of at most one step goes to the delete dialog instead of
        // queuing an update. With a step of 0.5 and a field of 0.5, 0.5 - 0.5 = 0, so the dialog
        // opens.
        if (!isAdd && txtCantidadDouble - articulo.getStepQuantity() <= 0) {
            deleteArticulo(articulo);
            return;
        }
        // The handler receives the copy after the delay and passes it to onAddArticulo.
        startAddViewTimer();
        articulo.formatearCantidad();
    }


    /**
     * Applies the typed field value as is, with no step added or removed, for quantities entered
     * by hand. isAdd only selects the sell-limit check and the delete test below.
     */
    public void changeQuantityE(Articulo articulo, boolean isAdd) {
        boolean excessLimit = false;
        if (mHandlerAddRemoveArt != null) {
            stopAddViewTimer();
        }

        // The same empty-field, validation and rounding rules as changeQuantity apply.
        if (txtCantidad.getText().toString().isEmpty()) {
            txtCantidad.setText("0");
        }

        if (!CommonFieldsValidations.validarCantidad(txtCantidad)) {
            return;
        }

        double txtCantidadDouble = Double.parseDouble(txtCantidad.getText().toString());
        Double cantidad = Double.valueOf(new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(txtCantidadDouble));

        // As in changeQuantity, a refused add falls back to the sell limit, and a non-positive
        // value on the subtract path stops here.
        if (isAdd) {
            if (!articulo.quantityCanAddToCart(context)) {
                excessLimit = true;
                articulo.setHideAlertLimit(true);
                cantidad = articulo.getSellLimit();
            }
        } else {
            articulo.setHideAlertLimit(false);
            if (cantidad <= 0) return;
        }

        // Fills the payload the same way as changeQuantity, except that no step arithmetic
        // follows.
        Articulo articuloCopy = new Articulo();
        articuloCopy.setVariants(articulo.getVariants());
        articuloCopy.setVariationAttributes(articulo.getVariationAttributes());
        articuloCopy.setImagesWithVariation(articulo.getImagesWithVariation());
        articuloCopy.setSalesUnit(articulo.getSalesUnit());
        articuloCopy.setIdTipoUniCompra(articulo.getIdTipoUniCompra());
        articuloCopy.setEan(articulo.getEan());
        articuloCopy.setDescComentarioArticulo(articulo.getDescComentarioArticulo());
        articuloCopy.setSku(articulo.getSku());
        articuloCopy.setCategoryName(articulo.getCategoryName());
        articuloCopy.setBrandName(articulo.getBrandName());
        articuloCopy.setName(articulo.getName());
        articuloCopy.setPrecioArticulo(articulo.getPrecioArticulo());
        articuloCopy.setHideAlertLimit(articulo.isHidelertLimit());
        articuloCopy.setFraccionKG(articulo.getFraccionKG());
        articuloCopy.setTxtCantidad(articulo.getTxtCantidad());
        articuloCopy.setDigital(articulo.isDigital());
        articuloCopy.setUnit(articulo.getUnit());
        articuloCopy.setInventory(articulo.getInventory());
        articuloCopy.setEan(articulo.getEan());
        articuloCopy.setcConversionFactor(articulo.getConversionFactorOG());
        articuloCopy.setcStoreSupply(articulo.getcStoreSupply());
        articuloCopy.setDisscountPdp(articulo.getDisscountPdp());
        articuloCopy.setPosition(articulo.getPosition());
        articuloCopy.setNombreCarrusel(articulo.getNombreCarruselOG());
        articuloCopy.setSalesPrice(articulo.getSalesPrice());
        articuloCopy.setSellLimit(articulo.getSellLimit());

        float cantidadFloat = Float.parseFloat("" + cantidad);

        DecimalFormat df = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US));


        float valorFinal;

        // The rounded field value is kept unchanged; the only adjustments are two-decimal rounding
        // and clamping negatives to zero.
        valorFinal = cantidadFloat;

        cantidad = Double.valueOf(df.format(valorFinal));
        articuloCopy.setCantidad((cantidad > 0.0) ? cantidad : 0.0);

        // Past the sell limit, the typed value overrides the rounded one in the copy, as in
        // changeQuantity.
        if (isAdd && excessLimit) {
            articuloCopy.setCantKg(txtCantidadDouble);
            articuloCopy.setCantidad(txtCantidadDouble);
        }

        articulo.setCantKg(articuloCopy.getCantKg());
        articulo.setCantidad(articuloCopy.getCantidad());
        articulo.setIdArticulo(articuloCopy.getIdArticulo());
        txtCantidad.setText(articulo.formatearCantidad());
        message = new Message();
        message.what = articuloCopy.getIdArticulo();
        message.obj = articuloCopy;
        // The item is removed only on the isAdd path, and only when the field now reads "0" or
        // "0.00" and the typed value is at most one step.
        if (isAdd && (txtCantidad.getText().toString().equals("0") || txtCantidad.getText().toString().equals("0.00")) && txtCantidadDouble - articulo.getStepQuantity() <= 0) {
            deleteArticuloHomologar(articulo);
            return;
        }
        // When the delete check fails, the typed quantity is queued for sending after the usual
        // delay.
        startAddViewTimer();
    }

    /**
     * Sends the current quantity again without changing it, and only when it is above zero;
     * otherwise nothing happens. The noShowAdded flag is saved to Local before the send is queued.
     */
    public void changeKgPza(Articulo articulo) {
        if (articulo.getCantidad() > 0) {
            Articulo articuloCopy = new Articulo();
            articuloCopy.setVariants(articulo.getVariants());
            articuloCopy.setVariationAttributes(articulo.getVariationAttributes());
            articuloCopy.setImagesWithVariation(articulo.getImagesWithVariation());
            articuloCopy.setSalesUnit(articulo.getSalesUnit());
            articuloCopy.setIdTipoUniCompra(articulo.getIdTipoUniCompra());
            articuloCopy.setEan(articulo.getEan());
            articuloCopy.setDescComentarioArticulo(articulo.getDescComentarioArticulo());
            articuloCopy.setSku(articulo.getSku());
            articuloCopy.setCategoryName(articulo.getCategoryName());
            articuloCopy.setBrandName(articulo.getBrandName());
            articuloCopy.setName(articulo.getName());
            articuloCopy.setPrecioArticulo(articulo.getPrecioArticulo());
            articuloCopy.setHideAlertLimit(articulo.isHidelertLimit());
            articuloCopy.setFraccionKG(articulo.getFraccionKG());
            articuloCopy.setTxtCantidad(articulo.getTxtCantidad());
            articuloCopy.setDigital(articulo.isDigital());
            articuloCopy.setUnit(articulo.getUnit());
            articuloCopy.setInventory(articulo.getInventory());
            articuloCopy.setEan(articulo.getEan());
            articuloCopy.setcConversionFactor(articulo.getConversionFactorOG());
            articuloCopy.setcStoreSupply(articulo.getcStoreSupply());
            articuloCopy.setDisscountPdp(articulo.getDisscountPdp());
            articuloCopy.setPosition(articulo.getPosition());
            articuloCopy.setNombreCarrusel(articulo.getNombreCarruselOG());
            articuloCopy.setSalesPrice(articulo.getSalesPrice());
            articuloCopy.setSellLimit(articulo.getSellLimit());

            articuloCopy.setCantidad(articulo.getCantidad());

            message = new Message();
            message.what = articuloCopy.getIdArticulo();
            message.obj = articuloCopy;

            Local.save("noShowAdded", true);
            startAddViewTimer();
        }
    }

    /**
     * The handler is bound to the main looper, so onAddArticulo runs on the UI thread. Every
     * message posted to it must carry an Articulo in obj.
     */
    private void initHandler() {
        mHandlerAddRemoveArt = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                onAddArticulo((Articulo) msg.obj);
            }
        };
    }

    /**
     * Sends the queued copy to the basket and records analytics inside an add_to_basket
     * performance trace, stopping the trace on every return path.
     */
    private void onAddArticulo(Articulo articulo) {
        Trace myTraceGetAllArticulos = FirebasePerformance.getInstance().newTrace("add_to_basket");
        myTraceGetAllArticulos.start();
        // The stored search keyword and page are attached and then removed from Local, so only the
        // first add after a search carries them.
        articulo.setBusqueda(Local.get("keywordSearch"));
        articulo.setPagina(Local.get("searchPage"));
        Local.remove("keywordSearch");
        Local.remove("searchPage");

        // Analytics calls run right after the request is issued, without waiting for its result.
        basketExtension.addItemToBasketRequest(articulo);

        AppsFlyerService.registerAddToCart(context, articulo);
        SingularService.itemCartEvent(articulo, true, context);

        // Without a BottomNavigationActivity context, the activity-side events are skipped.
        if (!(context instanceof BottomNavigationActivity)) {
            myTraceGetAllArticulos.stop();
            return;
        }

        BottomNavigationActivity mainActivity = (BottomNavigationActivity) context;
        mainActivity.addToCartEventFacebook(articulo);

        // Routing: detail screen goes to addToCartPDP plus mensajeAdd. With the toolbar visible, a
        // non-empty carousel name goes to addToCart, fromSearch goes to addToCartSearch, and
        // anything else goes to addToCartPLP. With the toolbar hidden, it always goes to
        // addToCartPLP.
        if (isPDP) {
            mainActivity.addToCartPDP(articulo);
            mainActivity.mensajeAdd(articulo);
            myTraceGetAllArticulos.stop();
            return;
        } else {
            if (mainActivity.isToolbarVisible()) {

                if (!articulo.getNombreCarruselOG().isEmpty()) {
                    mainActivity.addToCart(articulo);
                } else if (fromSearch) {
                    mainActivity.addToCartSearch(articulo);
                } else {
                    mainActivity.addToCartPLP(articulo);
                }

            } else {
                mainActivity.addToCartPLP(articulo);
            }
        }

        myTraceGetAllArticulos.stop();
    }

    /**
     * Issues the delete request with the caller's listener, then logs the removal events at once,
     * before any response arrives. Activity routing mirrors onAddArticulo, but has no search
     * branch.
     */
    private void onDeleteArticulo(Articulo articulo, OnGetResponseListener<Boolean> onGetResponseListener) {
        basketExtension.deleteItemFromBasketRequest(articulo, onGetResponseListener);

        SingularService.itemCartEvent(articulo, false, context);
        AppsFlyerService.registerRemoveFromCart(context, articulo);
        if (!(context instanceof BottomNavigationActivity)) {
            return;
        }

        BottomNavigationActivity mainActivity = (BottomNavigationActivity) context;
        if (isPDP) {
            mainActivity.removeFromCartPDP(articulo);
        } else {
            if (mainActivity.isToolbarVisible()) {

                if (!articulo.getNombreCarruselOG().isEmpty()) {
                    mainActivity.removeFromCart(articulo);
                } else {
                    mainActivity.removeFromCartPLP(articulo);
                }

            } else {
                mainActivity.removeFromCartPLP(articulo);
            }
        }
    }

    /**
     * Cancels any queued add first so a pending update cannot reach the basket while the dialog is
     * open.
     */
    private void deleteArticulo(final Articulo productItem) {
        if (mHandlerAddRemoveArt != null) {
            stopAddViewTimer();
        }
        CustomAlertDialog alertDialog = new CustomAlertDialog(context);
        alertDialog.setTitle("Eliminar artículo");
        alertDialog.setMessage("¿Estás seguro de eliminar este artículo del carrito?");
        alertDialog.setTextOkButton("Aceptar");
        alertDialog.setTextCancelButton("Cancelar");
        alertDialog.setCancelable(true);
        alertDialog.setListener(new CustomAlertDialog.IAlertDialog() {
            @Override
            public void onOk() {
                // On success, the list card folds back to its add button and the detail screen
                // shows its add-to-cart button again. A false result or an error puts back one
                // step through resetProductQuantity.
                onDeleteArticulo(productItem, new OnGetResponseListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isSuccess) {
                        if (isSuccess) {
                            if (itemViewHolder != null) {
                                itemViewHolder.linearAgregar.setVisibility(View.VISIBLE);
                                itemViewHolder.btnMas2.setVisibility(View.VISIBLE);
                                itemViewHolder.cardCantidad.setVisibility(View.GONE);
                                // Slides the quantity card and the kilogram toggle area 300 pixels
                                // up as they hide.
                                itemViewHolder.cardCantidad.animate().translationY(-300);
                                itemViewHolder.areaCambioKg.animate().translationY(-300);
                            }
                            if (detalleArticuloExtension != null) {
                                detalleArticuloExtension.viewAgregarArt.setVisibility(View.GONE);
                                detalleArticuloExtension.btnCWAddCarrito.setVisibility(View.VISIBLE);
                                detalleArticuloExtension.btnCWAddCarrito.setEnabled(true);
                            }
                        } else {
                            resetProductQuantity(productItem);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        resetProductQuantity(productItem);
                    }
                });
            }

            @Override
            public void onCancel() {
                // Cancelling also puts back one step and queues that add. The buttons are
                // re-enabled and the minus icon becomes delete, because the field now holds
                // exactly one step.
                resetProductQuantity(productItem);

                if (itemViewHolder != null) {
                    itemViewHolder.btnMenos.setImageResource(R.drawable.ic_eliminar_cuenta);
                    itemViewHolder.btnMas.setEnabled(true);
                    itemViewHolder.btnMenos.setEnabled(true);
                }

                if (detalleArticuloExtension != null) {
                    detalleArticuloExtension.btnMenosPDP.setImageResource(R.drawable.ic_eliminar_cuenta);
                    detalleArticuloExtension.btnCWAddCarrito.setEnabled(true);
                    detalleArticuloExtension.btnCWAddCarrito.setVisibility(View.GONE);
                    detalleArticuloExtension.viewAgregarArt.setVisibility(View.VISIBLE);
                }

                if (vHolder != null) {
                    vHolder.btnMenos.setImageResource(R.drawable.ic_eliminar_cuenta);
                }

                if (listaGuardadaAdapter != null) {
                    listaGuardadaAdapter.btnMenos.setImageResource(R.drawable.ic_eliminar_cuenta);
                }

                if (bottomNavigationActivity != null) {
                    Utils.hideKeyboard(bottomNavigationActivity);
                }
            }
        });

        alertDialog.show();
    }

    /**
     * Variant of deleteArticulo used by changeQuantityE; on success only the detail-screen views
     * change.
     */
    private void deleteArticuloHomologar(final Articulo productItem) {
        if (mHandlerAddRemoveArt != null) {
            stopAddViewTimer();
        }
        CustomAlertDialog alertDialog = new CustomAlertDialog(context);
        alertDialog.setTitle("Eliminar artículo");
        alertDialog.setMessage("¿Estás seguro de eliminar este artículo del carrito?");
        alertDialog.setTextOkButton("Aceptar");
        alertDialog.setTextCancelButton("Cancelar");
        alertDialog.setCancelable(true);
        alertDialog.setListener(new CustomAlertDialog.IAlertDialog() {
            @Override
            public void onOk() {
                onDeleteArticulo(productItem, new OnGetResponseListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isSuccess) {
                        if (isSuccess) {
                            if (detalleArticuloExtension != null) {
                                detalleArticuloExtension.viewAgregarArt.setVisibility(View.GONE);
                                detalleArticuloExtension.btnCWAddCarrito.setVisibility(View.VISIBLE);
                                detalleArticuloExtension.btnCWAddCarrito.setEnabled(true);
                            }
                        } else {
                            resetProductQuantity(productItem);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        resetProductQuantity(productItem);
                    }
                });
            }

            @Override
            public void onCancel() {
                // On cancel, the detail screen re-reads the cart state, then sets the minus icon:
                // delete when the quantity is at most one step, otherwise subtract.
                detalleArticuloExtension.checkIfItemIsInCartSku();
                if (detalleArticuloExtension != null && productItem.getCantidad() <= productItem.getStepQuantity()) {
                    detalleArticuloExtension.btnMenosPDP.setImageResource(R.drawable.ic_eliminar_cuenta);
                } else {
                    detalleArticuloExtension.btnMenosPDP.setImageResource(R.drawable.ic_restar_v2);
                }

                // Casts context to Activity to hide the keyboard.
                Utils.hideKeyboard((Activity) context);
            }
        });

        alertDialog.show();
    }


    /**
     * Queues the current message. Every caller creates a new Message first, since a Handler
     * rejects a Message that is already queued.
     */
    private void startAddViewTimer() {
        mHandlerAddRemoveArt.sendMessageDelayed(message, TIME_MILISECONDS);
    }

    /**
     * Passing null clears every pending message and runnable on this handler, which drops the
     * previous tap's unsent request.
     */
    private void stopAddViewTimer() {
        mHandlerAddRemoveArt.removeCallbacksAndMessages(null);
        onCancelRequest();
    }

    /**
     * Sets both kilograms and quantity to one step, updates the field, and queues an add carrying
     * only id, EAN, units, digital flag and SKU. With a step of 0.25, the item goes back to 0.25.
     */
    private void resetProductQuantity(Articulo productItem) {
        Articulo articuloCopy = new Articulo();
        articuloCopy.setIdArticulo(productItem.getIdArticulo());
        articuloCopy.setEan(productItem.getEan());
        articuloCopy.setSalesUnit(productItem.getSalesUnit());
        articuloCopy.setIdTipoUniCompra(productItem.getIdTipoUniCompra());
        articuloCopy.setCantKg(productItem.getStepQuantity());
        articuloCopy.setCantidad(productItem.getStepQuantity());
        articuloCopy.setDigital(productItem.isDigital());
        articuloCopy.setSku(productItem.getSku());

        productItem.setCantKg(articuloCopy.getCantKg());
        productItem.setCantidad(articuloCopy.getCantidad());

        txtCantidad.setText(productItem.formatearCantidad());

        message = new Message();
        message.what = articuloCopy.getIdArticulo();
        message.obj = articuloCopy;

        startAddViewTimer();
    }

    private void onCancelRequest() {
    }

    /**
     * Notification used instead of the activity's onItemAdded once registered through
     * setOnAddItemToBasketLister.
     */
    public interface OnAddItemToBasketLister {
        void onItemAdded();
    }
}
