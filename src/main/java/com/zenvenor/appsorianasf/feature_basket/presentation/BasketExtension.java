/*
 * Adds, updates and removes a product in the shopper's basket, then mirrors the result on
 * whichever screen asked: a product-list row, a product-detail screen, or neither.
 * addItemToBasketRequest first compares the digital flag of the stored basket with the article's.
 * If they differ, a dialog offers to empty the remote basket and then add the article. If they
 * match, the article is sent as an update when Basket.load() already holds it, or as a new item
 * when it does not. Each remote call reports through a response listener built here, which
 * notifies OnBasketHelperListener, consumes one-shot flags kept in Local and resets the row or
 * detail views; an error message of "409" reopens the empty-basket dialog.
 */
package com.zenvenor.appsorianasf.feature_basket.presentation;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.ZenvenorApplication;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.core.utils.CustomAlertDialog;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_basket.data.remote.ApiBasketsService;
import com.zenvenor.appsorianasf.feature_basket.data.remote.dto.AddItemToCartRequest;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_basket.domain.model.ProductItem;
import com.zenvenor.appsorianasf.feature_departments.presentation.adapters.AdapterArticulo;
import com.zenvenor.appsorianasf.feature_login.presentation.LoginOrRegisterActivityJ;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;
import com.zenvenor.appsorianasf.feature_product_detail.presentation.DetalleArticuloExtension;
import com.zenvenor.appsorianasf.to_refactor.ModelosSF.Products.Product.Product;

import java.util.ArrayList;

/**
 * Keeps no basket of its own: the current basket is read through Basket.load() each time it is
 * needed. The view holder, detail extension and activity may each be null, so the code checks each
 * one before touching its views.
 */
public class BasketExtension {
    /**
     * Comes from the application in the constructor, or is built fresh when that lookup throws;
     * cancelRequest still checks it for null.
     */
    private ApiBasketsService apiBasketsService;

    private Context context;
    private OnBasketHelperListener onBasketHelperListener;

    /**
     * List row whose add button, quantity card and kg area are toggled after each reply; null when
     * no row is tied to this helper.
     */
    private AdapterArticulo.ItemViewHolder itemViewHolder;
    /**
     * Detail-screen counterpart of itemViewHolder; when it is set, its cart badge, add button and
     * quantity view are updated on replies.
     */
    private DetalleArticuloExtension detalleArticuloExtension;
    /**
     * Used to hide the keyboard after errors and handed to the add call that follows emptying the
     * basket; may be null.
     */
    private BottomNavigationActivity bottomNavigationActivity;

    /**
     * context must be non-null because dialogs, toasts, sounds and request building all use it.
     * The listener must be non-null because the request and reply paths call it without a check.
     */
    public BasketExtension(BottomNavigationActivity bottomNavigationActivity, AdapterArticulo.ItemViewHolder itemViewHolder, DetalleArticuloExtension detalleArticuloExtension, Context context, OnBasketHelperListener onBasketHelperListener) {
        this.context = context;
        this.onBasketHelperListener = onBasketHelperListener;
        try {
            // This only works when context is a BaseActivity whose application is a
            // ZenvenorApplication. Any other context throws during the cast, and a standalone
            // ApiBasketsService is built instead.
            this.apiBasketsService = ((ZenvenorApplication) ((BaseActivity) context).getApplication()).getApiBasketsService();
        } catch (Exception e) {
            this.apiBasketsService = new ApiBasketsService();
        }
        this.itemViewHolder = itemViewHolder;
        this.detalleArticuloExtension = detalleArticuloExtension;
        this.bottomNavigationActivity = bottomNavigationActivity;
    }

    /**
     * Turns on full-screen loading before any check. The reply listeners clear it, and so do the
     * dialog's cancel and error paths.
     */
    public void addItemToBasketRequest(Articulo articulo) {
        onBasketHelperListener.onShowLoading(true);
        verifyBasketType(articulo, new OnCheckBasketTypeListener() {
            @Override
            public void addProduct() {
                // This empty ProductItem is only a placeholder: both branches below overwrite it
                // with the lookup result, which is null when the article is not yet in the stored
                // basket.
                ProductItem productItem = new ProductItem();

                // The SKU lookup also matches items whose product id is empty by their SKU; the
                // other lookup compares the article SKU with product ids only.
                if (articulo.hasVariationAttributes()) { // Con VariationAttributes ProductId = SKU
                    productItem = checkIfItemIsInBasketSKU(articulo, context, Basket.load());
                } else { // Sin VariationAttributes ProductId = SKU
                    productItem = checkIfItemIsInBasket(articulo, context, Basket.load());
                }

                // When the article is already in the basket, the stored item takes the article's
                // sales unit and quantity. It is then sent as an update request rather than as a
                // second add.
                if (productItem != null) {
                    productItem.setSelectedUnit(articulo.getSalesUnitBasket());
                    productItem.setQuantity(articulo.getCantidad());

                    ArrayList<AddItemToCartRequest> request = new ArrayList<>();
                    request.add(productItem.toAddItemToCart(context));

                    apiBasketsService.updateItemFromBasket(request, onGetBasketListener(articulo));
                } else {
                    // Reached when the article is not found, including when there is no stored
                    // basket: a fresh add request with one entry built from the article.
                    apiBasketsService.addItemToBasket(buildRequest(articulo), onGetBasketListener(articulo));
                }
            }

            // Reached only when the stored basket and the article differ in their digital flag.
            @Override
            public void requestDeleteBasket() {
                requestDeleteBasketAndAddProduct(articulo);
            }
        });
    }

    /**
     * Asks before emptying the basket. Confirming deletes the whole remote basket and then adds
     * this article; cancelling resets the article's quantity to zero.
     */
    private void requestDeleteBasketAndAddProduct(Articulo articulo) {
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(context);
        customAlertDialog.setTitle("Artículos en el carrito de diferente tipo");

        // With no stored basket, the store text is shown rather than the digital one.
        customAlertDialog.setMessage((Basket.load() != null && Basket.load().isDigital()) ? context.getString(R.string.textDigital) : context.getString(R.string.textTienda));
        customAlertDialog.setTextOkButton("Si, agregar artículo");
        customAlertDialog.setTextCancelButton("Cancelar");
        customAlertDialog.setCancelable(true);

        customAlertDialog.setListener(new CustomAlertDialog.IAlertDialog() {
            @Override
            public void onOk() {
                // A separate plain Dialog serves as the spinner while the basket is emptied; it is
                // dismissed on both replies and when there is no stored basket.
                Dialog loading = new Dialog(context);
                Popups.loading(loading, "Vaciando carrito...");

                // With no stored basket, the spinner closes and nothing is deleted or added.
                if (Basket.load() == null) {
                    loading.dismiss();
                    return;
                }

                apiBasketsService.deleteCustomerBasket(new ApiBasketsService.OnDeleteCustomerBasket() {
                    @Override
                    public void onDeleteCustomerBasket() {
                        loading.dismiss();

                        // The add after emptying uses the overload that takes the activity and
                        // replies through onGetBasketUpdateProductsListener, whose added toast is
                        // delayed.
                        apiBasketsService.addItemToBasket(buildRequest(articulo), bottomNavigationActivity, onGetBasketUpdateProductsListener(articulo));
                    }

                    @Override
                    public void onError(String message) {
                        // On a failed delete, the article is neither added nor reset; the message
                        // is shown and loading is cleared.
                        loading.dismiss();
                        onBasketHelperListener.onHideLoading();
                        Popups.createInfoBottomToast(message, context).show();
                    }
                });
            }

            @Override
            public void onCancel() {
                // Cancelling drops the pending quantity to 0 and puts the row back to its add
                // button. onHideLoading is always called.
                articulo.setCantidad(0);

                if (articulo.getTxtCantidad() != null) {
                    articulo.getTxtCantidad().setText(articulo.formatearCantidad());

                    if (itemViewHolder != null) {
                        itemViewHolder.linearAgregar.setVisibility(View.VISIBLE);
                        itemViewHolder.btnMas2.setVisibility(View.VISIBLE);
                        itemViewHolder.cardCantidad.setVisibility(View.GONE);
                    }
                }

                onBasketHelperListener.onHideLoading();
            }
        });

        customAlertDialog.show();
    }

    /**
     * Wraps the article's single add entry in a list, the shape both addItemToBasket calls take.
     */
    private ArrayList<AddItemToCartRequest> buildRequest(Articulo articulo) {
        ArrayList<AddItemToCartRequest> request = new ArrayList<>();
        request.add(articulo.toAddItemToCart(context));

        return request;
    }

    /**
     * Looks the article up with the same SKU rules as adding. If it is not in the stored basket,
     * success(true) is reported at once, with no request and no loading state. Otherwise the
     * basket entry is deleted by its item id, and the caller hears the outcome through
     * onGetBasketListenerWhenDelete.
     */
    public void deleteItemFromBasketRequest(Articulo articulo, OnGetResponseListener<Boolean> onGetResponseListener) {
        ProductItem productItem;

        if (articulo.hasVariationAttributes()) {
            productItem = checkIfItemIsInBasketSKU(articulo, context, Basket.load());
        } else {
            productItem = checkIfItemIsInBasket(articulo, context, Basket.load());
        }

        if (productItem == null) {
            onGetResponseListener.onSuccess(true);
            return;
        }

        onBasketHelperListener.onShowLoading(true);
        apiBasketsService.deleteItemFromBasket(productItem.getItemId(), onGetBasketListenerWhenDelete(onGetResponseListener));
    }

    /**
     * Reply handler for the add that follows emptying the basket. It matches onGetBasketListener
     * except that the added toast is posted 2500 ms later and the promotions error gets no special
     * row handling.
     */
    private OnGetResponseListener<Basket> onGetBasketUpdateProductsListener(Articulo productItem) {
        return new OnGetResponseListener<Basket>() {
            @Override
            public void onSuccess(Basket basket) {
                onBasketHelperListener.onItemAdded(basket);
                onBasketHelperListener.onHideLoading();

                // Se reproduce el sonido al agregar un artículo
                Utils.playSound(R.raw.add_cart, context);

                // updateItem and addItem are one-shot flags read from Local, and each is cleared
                // only once its toast is shown. When the conditions below suppress the added
                // toast, addItem stays set.
                if(Local.getBool("updateItem")){
                    Popups.createTopToastActualizada("Cantidad actualizada", context).show();
                    Local.save("updateItem", false);
                } else if (Local.getBool("addItem")) {
                    // The added toast needs two things: the article must either not hide the limit
                    // alert or have a quantity label, and noShowAdded must be false. A true
                    // noShowAdded leaves both flags as they are.
                    if ((!productItem.isHidelertLimit() || productItem.getTxtCantidad() != null) && !Local.getBool("noShowAdded")) {
                        // new Handler() binds to the calling thread's Looper, so this reply must
                        // arrive on a thread that has one, such as the main thread.
                        new Handler().postDelayed(
                                () -> Popups.createTopToast("Artículo agregado a tu carrito", context).show(),
                                2500
                        );
                        Local.save("noShowAdded", false);
                        Local.save("addItem", false);
                    }
                }

                // When the quantity label reads "0", the handler stops here and leaves the row and
                // detail views as they are.
                if (productItem.getTxtCantidad() != null && productItem.getTxtCantidad().getText().equals("0")) {
                    return;
                }

                // Refills the label from the returned basket, matching the SKU against product ids
                // only. The lookup runs twice, and with no match the label keeps its text.
                if (productItem.getTxtCantidad() != null && checkIfItemIsInBasket(productItem, context, basket) != null) {
                    productItem.getTxtCantidad().setText(checkIfItemIsInBasket(productItem, context, basket).formatearCantidad());
                }

                // Switches the row from its add button to the quantity card and animates the card
                // and kg area back to a vertical offset of zero.
                if (itemViewHolder != null) {
                    itemViewHolder.linearAgregar.setVisibility(View.GONE);
                    itemViewHolder.btnMas2.setVisibility(View.INVISIBLE);
                    itemViewHolder.cardCantidad.setVisibility(View.VISIBLE);
                    itemViewHolder.cardCantidad.animate().translationY(0);
                    itemViewHolder.areaCambioKg.animate().translationY(0);
                }

                // The detail badge text is set from the basket count even when it is 0. The red
                // cart, badge background and informeCarrito run only for a non-zero count.
                if (detalleArticuloExtension != null) {
                    detalleArticuloExtension.validateVisibilityQuantity();
                    detalleArticuloExtension.numeroArticulosCarrito.setText(String.valueOf(basket.getItemsCount()));
                    if (basket.getItemsCount() != 0) {
                        detalleArticuloExtension.bgNumeroCarrito.setVisibility(View.VISIBLE);
                        detalleArticuloExtension.btCarritoRed.setVisibility(View.VISIBLE);
                        detalleArticuloExtension.btCarritoGray.setVisibility(View.GONE);
                        detalleArticuloExtension.progressBarCart.setVisibility(View.INVISIBLE);

                        detalleArticuloExtension.informeCarrito();
                    }
                }
            }

            @Override
            public void onError(String message) {
                // Clears loading and republishes the stored basket. When the article has a
                // quantity label, it reloads the article's quantity from the stored basket and
                // realigns the row and detail views with it.
                onBasketHelperListener.onHideLoading();
                onBasketHelperListener.onItemAdded(Basket.load());

                if (productItem.getTxtCantidad() != null) {
                    productItem.checkIfItemIsInBasket(context); // Actualiza el articulo si ya hay algo en el carro
                    productItem.getTxtCantidad().setText(productItem.formatearCantidad());

                    if (bottomNavigationActivity != null)
                        Utils.hideKeyboard(bottomNavigationActivity);

                    if (itemViewHolder != null) {
                        // A quantity equal to the sell limit puts the row back to its add button
                        // and hides the kg area; the next check does the same for a quantity of
                        // zero.
                        if (productItem.getCantidad() == productItem.getSellLimit()) {
                            itemViewHolder.linearAgregar.setVisibility(View.VISIBLE);
                            itemViewHolder.btnMas2.setVisibility(View.VISIBLE);
                            itemViewHolder.cardCantidad.setVisibility(View.GONE);
                            itemViewHolder.areaCambioKg.setVisibility(View.GONE);
                        }
                    }

                    if (itemViewHolder != null) {
                        if (productItem.getCantidad() == 0) {
                            itemViewHolder.linearAgregar.setVisibility(View.VISIBLE);
                            itemViewHolder.btnMas2.setVisibility(View.VISIBLE);
                            itemViewHolder.cardCantidad.setVisibility(View.GONE);
                            itemViewHolder.areaCambioKg.setVisibility(View.GONE);
                        }
                    }

                    productItem.setCantKg(productItem.getCantKg());
                    productItem.setCantidad(productItem.getCantidad());

                    // A quantity of zero re-enables the detail add button with its red background
                    // and passes the article to setupAgotadoEnLinea.
                    if (detalleArticuloExtension != null) {
                        if (productItem.getCantidad() == 0) {
                            detalleArticuloExtension.btnCWAddCarrito.setVisibility(View.VISIBLE);
                            detalleArticuloExtension.setupAgotadoEnLinea(productItem);
                            detalleArticuloExtension.viewAgregarArt.setVisibility(View.GONE);
                            detalleArticuloExtension.btnCWAddCarrito.setEnabled(true);
                            detalleArticuloExtension.btnCWAddCarrito.setBackgroundResource(R.drawable.button_agregar_carrito_rojo);
                        }
                    }

                    // A quantity of 1 or more shows the detail quantity view and rechecks the cart
                    // by SKU. Otherwise the detail label is set to "0" and the add button returns.
                    if (detalleArticuloExtension != null) {
                        if (productItem.getCantidad() >= 1) {
                            if (detalleArticuloExtension != null) {
                                detalleArticuloExtension.viewAgregarArt.setVisibility(View.VISIBLE);
                                detalleArticuloExtension.btnCWAddCarrito.setVisibility(View.GONE);

                                detalleArticuloExtension.checkIfItemIsInCartSku();

                                if (bottomNavigationActivity != null)
                                    Utils.hideKeyboard(bottomNavigationActivity);
                            }
                        } else {
                            if (detalleArticuloExtension != null) {
                                detalleArticuloExtension.validateVisibilityQuantity();
                                detalleArticuloExtension.txtCantidad.setText("0");
                                detalleArticuloExtension.viewAgregarArt.setVisibility(View.GONE);
                                detalleArticuloExtension.btnCWAddCarrito.setVisibility(View.VISIBLE);
                                detalleArticuloExtension.setupAgotadoEnLinea(productItem);

                                if (bottomNavigationActivity != null)
                                    Utils.hideKeyboard(bottomNavigationActivity);
                            }
                        }
                    }
                }

                if (bottomNavigationActivity != null)
                    Utils.hideKeyboard(bottomNavigationActivity);

                // A message of exactly "409" reopens the empty-basket dialog for the same article
                // instead of showing a toast; any other message appears as a bottom toast.
                if (message.equals("409"))
                    requestDeleteBasketAndAddProduct(productItem);
                else
                    Popups.createInfoBottomToast(message, context).show();
            }
        };
    }

    /**
     * Reply handler for direct add and update requests made by addItemToBasketRequest; on success
     * it updates the listener, the flags and the views the same way the post-emptying handler
     * does.
     */
    private OnGetResponseListener<Basket> onGetBasketListener(Articulo productItem) {
        return new OnGetResponseListener<Basket>() {
            @Override
            public void onSuccess(Basket basket) {
                onBasketHelperListener.onItemAdded(basket);
                onBasketHelperListener.onHideLoading();

                // Se reproduce el sonido al agregar un artículo
                Utils.playSound(R.raw.add_cart, context);

                if(Local.getBool("updateItem")){
                    Popups.createTopToastActualizada("Cantidad actualizada", context).show();
                    Local.save("updateItem", false);
                } else if (Local.getBool("addItem")) {
                    if ((!productItem.isHidelertLimit() || productItem.getTxtCantidad() != null) && !Local.getBool("noShowAdded")) {
                        // Shown at once here, unlike the handler used after emptying the basket.
                        Popups.createTopToast("Artículo agregado a tu carrito", context).show();
                        Local.save("noShowAdded", false);
                        Local.save("addItem", false);
                    }
                }

                if (productItem.getTxtCantidad() != null && productItem.getTxtCantidad().getText().equals("0")) {
                    return;
                }

                if (productItem.getTxtCantidad() != null && checkIfItemIsInBasket(productItem, context, basket) != null) {
                    productItem.getTxtCantidad().setText(checkIfItemIsInBasket(productItem, context, basket).formatearCantidad());
                }

                if (itemViewHolder != null) {
                    itemViewHolder.linearAgregar.setVisibility(View.GONE);
                    itemViewHolder.btnMas2.setVisibility(View.INVISIBLE);
                    itemViewHolder.cardCantidad.setVisibility(View.VISIBLE);
                    itemViewHolder.cardCantidad.animate().translationY(0);
                    itemViewHolder.areaCambioKg.animate().translationY(0);
                }

                if (detalleArticuloExtension != null) {
                    detalleArticuloExtension.validateVisibilityQuantity();
                    detalleArticuloExtension.numeroArticulosCarrito.setText(String.valueOf(basket.getItemsCount()));
                    if (basket.getItemsCount() != 0) {
                        detalleArticuloExtension.bgNumeroCarrito.setVisibility(View.VISIBLE);
                        detalleArticuloExtension.btCarritoRed.setVisibility(View.VISIBLE);
                        detalleArticuloExtension.btCarritoGray.setVisibility(View.GONE);
                        detalleArticuloExtension.progressBarCart.setVisibility(View.INVISIBLE);

                        detalleArticuloExtension.informeCarrito();
                    }
                }
            }

            @Override
            public void onError(String message) {
                onBasketHelperListener.onHideLoading();
                onBasketHelperListener.onItemAdded(Basket.load());

                // Without a quantity label, only the loading, basket refresh, keyboard and message
                // steps below run.
                if (productItem.getTxtCantidad() != null) {
                    productItem.checkIfItemIsInBasket(context); // Actualiza el articulo si ya hay algo en el carro
                    productItem.getTxtCantidad().setText(productItem.formatearCantidad());

                    if (bottomNavigationActivity != null)
                        Utils.hideKeyboard(bottomNavigationActivity);

                    if (itemViewHolder != null) {
                        if (productItem.getCantidad() == productItem.getSellLimit()) {
                            itemViewHolder.linearAgregar.setVisibility(View.VISIBLE);
                            itemViewHolder.btnMas2.setVisibility(View.VISIBLE);
                            itemViewHolder.cardCantidad.setVisibility(View.GONE);
                            itemViewHolder.areaCambioKg.setVisibility(View.GONE);
                        }
                    }

                    if (itemViewHolder != null) {
                        if (productItem.getCantidad() == 0) {
                            itemViewHolder.linearAgregar.setVisibility(View.VISIBLE);
                            itemViewHolder.btnMas2.setVisibility(View.VISIBLE);
                            itemViewHolder.cardCantidad.setVisibility(View.GONE);
                            itemViewHolder.areaCambioKg.setVisibility(View.GONE);
                        }
                    }

                    // Only this handler has this branch: for that exact promotions error, the row
                    // shows the quantity card again as on success, overriding the reset checks
                    // just above.
                    if (itemViewHolder != null) {
                        if (message.equals("Error al obtener las promociones, intenta de nuevo más tarde.")) {
                            itemViewHolder.linearAgregar.setVisibility(View.GONE);
                            itemViewHolder.btnMas2.setVisibility(View.INVISIBLE);
                            itemViewHolder.cardCantidad.setVisibility(View.VISIBLE);
                            itemViewHolder.cardCantidad.animate().translationY(0);
                            itemViewHolder.areaCambioKg.animate().translationY(0);
                        }
                    }

                    productItem.setCantKg(productItem.getCantKg());
                    productItem.setCantidad(productItem.getCantidad());

                    if (detalleArticuloExtension != null) {
                        if (productItem.getCantidad() == 0) {
                            detalleArticuloExtension.btnCWAddCarrito.setVisibility(View.VISIBLE);
                            detalleArticuloExtension.setupAgotadoEnLinea(productItem);
                            detalleArticuloExtension.viewAgregarArt.setVisibility(View.GONE);
                            detalleArticuloExtension.btnCWAddCarrito.setEnabled(true);
                            detalleArticuloExtension.btnCWAddCarrito.setBackgroundResource(R.drawable.button_agregar_carrito_rojo);
                        }
                    }

                    if (detalleArticuloExtension != null) {
                        if (productItem.getCantidad() >= 1) {
                            if (detalleArticuloExtension != null) {
                                detalleArticuloExtension.viewAgregarArt.setVisibility(View.VISIBLE);
                                detalleArticuloExtension.btnCWAddCarrito.setVisibility(View.GONE);

                                detalleArticuloExtension.checkIfItemIsInCartSku();

                                if (bottomNavigationActivity != null)
                                    Utils.hideKeyboard(bottomNavigationActivity);
                            }
                        } else {
                            if (detalleArticuloExtension != null) {
                                detalleArticuloExtension.validateVisibilityQuantity();
                                detalleArticuloExtension.txtCantidad.setText("0");
                                detalleArticuloExtension.viewAgregarArt.setVisibility(View.GONE);
                                detalleArticuloExtension.btnCWAddCarrito.setVisibility(View.VISIBLE);
                                detalleArticuloExtension.setupAgotadoEnLinea(productItem);

                                if (bottomNavigationActivity != null)
                                    Utils.hideKeyboard(bottomNavigationActivity);
                            }
                        }
                    }
                }

                if (bottomNavigationActivity != null)
                    Utils.hideKeyboard(bottomNavigationActivity);

                // As in the other handler, "409" leads back to the empty-basket dialog, so a
                // repeated conflict can show the dialog again.
                if (message.equals("409"))
                    requestDeleteBasketAndAddProduct(productItem);
                else
                    Popups.createInfoBottomToast(message, context).show();
            }
        };
    }

    /**
     * Delete reply handler. On success it plays the same sound as adding, tells the caller
     * success(true) and puts the row back to its add button. On error it passes the message to the
     * caller and also shows it as a toast.
     */
    private OnGetResponseListener<Basket> onGetBasketListenerWhenDelete(OnGetResponseListener<Boolean> onGetResponseListener) {
        return new OnGetResponseListener<Basket>() {
            @Override
            public void onSuccess(Basket basket) {
                onBasketHelperListener.onItemAdded(basket);
                onBasketHelperListener.onHideLoading();

                Utils.playSound(R.raw.add_cart, context);

                Popups.createNormalTopToast("Artículo eliminado de tu carrito", context).show();
                // The caller is told before the views change, so the row reset below comes after
                // anything the caller does.
                onGetResponseListener.onSuccess(true);

                if (itemViewHolder != null) {
                    itemViewHolder.cardCantidad.setVisibility(View.GONE);
                    itemViewHolder.areaCambioKg.setVisibility(View.GONE);
                    itemViewHolder.linearAgregar.setVisibility(View.VISIBLE);
                    itemViewHolder.btnMas2.setVisibility(View.VISIBLE);
                }

                if (detalleArticuloExtension != null) {
                    detalleArticuloExtension.informeCarrito();
                    detalleArticuloExtension.btnCWAddCarrito.setBackgroundResource(R.drawable.button_agregar_carrito_rojo);
                }
            }

            @Override
            public void onError(String message) {
                onBasketHelperListener.onHideLoading();

                onGetResponseListener.onError(message);

                Popups.createInfoBottomToast(message, context).show();
            }
        };
    }

    // Se usa para cuando se tiene que pasar el SKU como ProductId
    public static ProductItem checkIfItemIsInBasketSKU(Articulo articulo, Context context, Basket basket) {
        // Each basket item's key is its product id, or its SKU when the id is null or empty, and
        // the first key equal to the article's SKU wins. For example, an item with product id ""
        // and SKU "123" matches an article with SKU "123". A null basket, null or empty item list,
        // or null article gives null; context is not used.
        if (basket == null)
            return null;
        if (basket.getProductItems() == null)
            return null;
        if (basket.getProductItems().size() == 0)
            return null;
        if (articulo == null)
            return null;

        for (ProductItem productItem : basket.getProductItems()) {
            String pId = (productItem.getProductId() != null) && !productItem.getProductId().isEmpty() ? productItem.getProductId() : productItem.getSku();

            if (pId.equals(articulo.getSku()))
                return productItem;
        }

        return null;
    }

    /**
     * Compares the article SKU, turned into a string, with each product id, so a null SKU becomes
     * "null" rather than throwing. The first match wins. An item with an empty product id never
     * matches here, even if its SKU does.
     */
    public static ProductItem checkIfItemIsInBasket(Articulo articulo, Context context, Basket basket) {
        if (basket == null)
            return null;
        if (basket.getProductItems() == null)
            return null;
        if (basket.getProductItems().size() == 0)
            return null;
        if (articulo == null)
            return null;

        for (ProductItem productItem : basket.getProductItems()) {
            if ((articulo.getSku() + "").equals(productItem.getProductId()))
                return productItem;
        }

        return null;
    }

    /**
     * Overload for Product that compares product ids directly. producto must be non-null and every
     * item must have a product id, because both are dereferenced without checks.
     */
    public static ProductItem checkIfItemIsInBasket(Product producto, Context context, Basket basket) {
        if (basket == null)
            return null;
        if (basket.getProductItems() == null)
            return null;
        if (basket.getProductItems().size() == 0)
            return null;

        for (ProductItem productItem : basket.getProductItems()) {
            if (productItem.getProductId().equals(producto.getProductId()))
                return productItem;
        }

        return null;
    }

    /**
     * Login prompt. Accepting saves the article as JSON under product_sin_sesion and opens
     * LoginOrRegisterActivityJ; cancelling writes an empty string to that key.
     */
    public static void mostrarAlertaInicioSesion(String title, Context context, Articulo articulo) {
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(context);
        customAlertDialog.setTitle(title);
        customAlertDialog.setMessage("¿Deseas iniciar sesión en este momento?");
        customAlertDialog.setTextOkButton("Aceptar");
        customAlertDialog.setTextCancelButton("Cancelar");
        customAlertDialog.setCancelable(true);

        customAlertDialog.setListener(new CustomAlertDialog.IAlertDialog() {
            @Override
            public void onOk() {
                saveArticulo(articulo, context);

                Intent intent = new Intent(context, LoginOrRegisterActivityJ.class);
                context.startActivity(intent);
            }

            @Override
            public void onCancel() {
                Local.save("product_sin_sesion", "");
            }
        });

        customAlertDialog.show();
    }

    /**
     * A null article saves nothing and leaves the key unchanged. A quantity of 0 is raised to 1
     * for count, article count and kg before the article is serialized with Gson.
     */
    private static void saveArticulo(Articulo articulo, Context context) {
        Gson gson = new GsonBuilder().create();

        if (articulo == null) return;
        if (articulo.getCantidad() == 0) {
            articulo.setCantidad(1);
            articulo.setCantArticulo(1);
            articulo.setCantKg(1);
        }

        Local.save("product_sin_sesion", gson.toJson(articulo));
    }

    /**
     * Cancels through the service and clears loading whether or not a request was pending.
     */
    public void cancelRequest() {
        if (apiBasketsService != null)
            apiBasketsService.cancelRequest();

        onBasketHelperListener.onHideLoading();
    }

    /**
     * No stored basket, or a basket of type NONE, goes straight to adding. Otherwise a
     * digital-flag mismatch in either direction asks to empty the basket, for example a store
     * basket with a digital article, while matching flags add. The basket is loaded once, so both
     * checks use the same snapshot.
     */
    private void verifyBasketType(Articulo articulo, OnCheckBasketTypeListener onCheckBasketTypeListener) {
        Basket basket = Basket.load();

        if (basket == null || basket.getBasketType() == Basket.BasketType.NONE) {
            onCheckBasketTypeListener.addProduct();
            return;
        }

        if (!basket.isDigital() && articulo.isDigital()) {
            onCheckBasketTypeListener.requestDeleteBasket();
        } else if (basket.isDigital() && !articulo.isDigital()) {
            onCheckBasketTypeListener.requestDeleteBasket();
        } else {
            onCheckBasketTypeListener.addProduct();
        }
    }

    /**
     * onItemAdded receives the returned basket after successful adds and deletes, and the stored
     * basket after add errors. onShowLoading is always called with true in this class.
     */
    public interface OnBasketHelperListener {
        void onItemAdded(Basket basket);

        void onShowLoading(boolean fullscreen);

        void onHideLoading();

        void onChecarTipoEntrega(Articulo articulo);
    }

    /**
     * Outcome of verifyBasketType, which calls exactly one of these methods per check.
     */
    private interface OnCheckBasketTypeListener {
        void addProduct();

        void requestDeleteBasket();
    }
}
