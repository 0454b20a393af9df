/*
 * Shows a full-screen coupon popup over the basket screen, loads the customer's coupons into a
 * horizontal list, and lets the user apply or remove a listed coupon or type a code and apply it.
 * The constructor inflates the layout, binds the views, starts the coupon request and wires the
 * listeners; the popup is only shown once that request answers, through setupRecycler or
 * showNoCoupons. A successful coupon change updates the shared coupons list, sets reloadBasket,
 * rebuilds the basket adapter on basketActivity's recycler and closes the popup, and closeDialog
 * passes reloadBasket to OnCloseCouponsListener. Item edits made through the rebuilt adapter are
 * tracked in requestHashMap and peticionesHechas so the basket reloads once, after the last
 * pending update returns.
 */
package com.zenvenor.appsorianasf.feature_basket.presentation;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.ZenvenorApplication;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.core.utils.OnSingleClickListener;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_basket.data.remote.ApiBasketsService;
import com.zenvenor.appsorianasf.feature_basket.data.remote.dto.AddItemToCartRequest;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_basket.domain.model.CheckoutConfigPreferences;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Coupon;
import com.zenvenor.appsorianasf.feature_basket.domain.model.CouponsResponse;
import com.zenvenor.appsorianasf.feature_basket.domain.model.CustomerCoupon;
import com.zenvenor.appsorianasf.feature_basket.domain.model.ProductItem;
import com.zenvenor.appsorianasf.feature_help.presentation.TermsAndConditionsBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.feature_lists.presentation.DialogGuardarListaExtension;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_marketech.presentation.MarketechCouponsAdapter;
import com.zenvenor.appsorianasf.feature_product_detail.presentation.ProductDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Subclasses BasketActivity, so it inherits members such as dialog, adapterEinstein and the
 * checkProductsDeleted helpers, and it can pass itself as the savings and points listener; the
 * visible basket screen it updates is the separate basketActivity instance given to the
 * constructor.
 */
public class DialogCustomerPromosExtension extends BasketActivity {
    /**
     * Counts update callbacks, successes and errors alike, since the last reset; once it equals
     * requestHashMap.size() the last tracked request has returned, and it goes back to 0.
     */
    private int peticionesHechas = 0;
    Context context;
    ApiBasketsService apiBasketsService;
    private Dialog dialog_customerPromos;
    private Button btnAceptar;
    private RecyclerView rvCustomerPromos;
    private TextView txtInfo, txtStatus;
    private TextView txtTerminos;
    private ImageView imgStatus;
    private View layoutSucces, btnAplicar;
    private TextInputEditText editCupon;
    private Dialog dialogLoading;
    private BasketActivity basketActivity;
    private CheckoutConfigPreferences checkoutConfigPreferences;
    private ArrayList<ProductItem> productItems;
    private BasketAdapter basketAdapter;
    /**
     * Starts false and is set true by every successful apply or remove, even when the response
     * carries no coupons; nothing in this class sets it back to false.
     */
    private boolean reloadBasket;
    /**
     * Maps a product id to the service instance used for its request, so its size is the number of
     * distinct products being tracked; a repeated id overwrites its entry and counts once. A new
     * map is made on every initAdapterCarrito call.
     */
    private HashMap<String, ApiBasketsService> requestHashMap;
    private OnCloseCouponsListener onCloseCouponsListener;
    /**
     * Coupons currently applied to the basket, received from the caller; matched by code against
     * customer coupons to mark them applied and to find the couponItemId needed for deletion.
     */
    private ArrayList<Coupon> coupons;
    /**
     * Same list object the CustomerCouponsAdapter was built on, so changing its entries changes
     * what the list shows once notified.
     */
    private ArrayList<CustomerCoupon> customerCoupons;
    private CustomerCouponsAdapter customerCouponsAdapter;
    private String tempStoreFormat;
    private ApiCustomersService apiCustomersService;

    /**
     * The order matters: the layout must be set before setupPopup can find views, setupPopup must
     * bind rvCustomerPromos before getCustomerCoupons hides it, and the listeners need the bound
     * views; the popup is not shown here.
     */
    public DialogCustomerPromosExtension(ArrayList<ProductItem> productItems, CheckoutConfigPreferences checkoutConfigPreferences, Context context, ApiBasketsService apiBasketsService
            , ArrayList<Coupon> coupons, Dialog dialogLoading, String tempStoreFormat, BasketActivity basketActivity, OnCloseCouponsListener onCloseCouponsListener) {
        this.context = context;
        this.apiBasketsService = apiBasketsService;
        // A per-popup customer service, so closeDialog can cancel this popup's own coupon request.
        this.apiCustomersService = new ApiCustomersService();
        this.coupons = coupons;
        this.onCloseCouponsListener = onCloseCouponsListener;
        dialog_customerPromos = new Dialog(context);
        this.dialogLoading = dialogLoading;
        this.tempStoreFormat = tempStoreFormat;
        this.basketActivity = basketActivity;
        this.checkoutConfigPreferences = checkoutConfigPreferences;
        this.productItems = productItems;
        dialog_customerPromos.setContentView(R.layout.popup_customer_promos2_v3);
        setupPopup();
        getCustomerCoupons();
        setupOnClickListeners();
        Utils.slideInRightAnimation(dialog_customerPromos);
    }

    private void setupPopup() {
        btnAceptar = dialog_customerPromos.findViewById(R.id.btnAceptar);
        txtTerminos = dialog_customerPromos.findViewById(R.id.txtTerminos);
        rvCustomerPromos = dialog_customerPromos.findViewById(R.id.recyclerCustomerPromos);
        txtInfo = dialog_customerPromos.findViewById(R.id.txtInfo);
        layoutSucces = dialog_customerPromos.findViewById(R.id.layoutSucces);
        imgStatus = dialog_customerPromos.findViewById(R.id.imgStatus);
        txtStatus = dialog_customerPromos.findViewById(R.id.txtStatus);
        btnAplicar = dialog_customerPromos.findViewById(R.id.btnAplicar);
        editCupon = dialog_customerPromos.findViewById(R.id.editCupon);

        // Cancelable means back and outside touches dismiss the popup, and every dismissal runs
        // closeDialog through the dismiss listener.
        dialog_customerPromos.setCancelable(true);
        dialog_customerPromos.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Copying the current attributes first keeps the other window settings and only widens the
        // popup to fill the screen in both directions.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog_customerPromos.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog_customerPromos.getWindow().setAttributes(layoutParams);
    }

    private void setupOnClickListeners() {
        // The accept button and the close icon both go through closeDialog, so both report
        // reloadBasket to the caller.
        btnAceptar.setOnClickListener(v -> closeDialog());

        dialog_customerPromos.findViewById(R.id.imgClose).setOnClickListener(v -> closeDialog());

        txtTerminos.setOnClickListener(new OnSingleClickListener(v -> {
            showPopupTerminosCondiciones();
        }));

        // OnSingleClickListener wraps the apply action so one tap sends one request for the typed
        // code.
        btnAplicar.setOnClickListener(new OnSingleClickListener(v -> {
            String cupon = editCupon.getText().toString();
            // An empty field sends nothing; the text is not trimmed, so spaces alone are sent as a
            // code.
            if (cupon.isEmpty()) return;

            Utils.hideKeyboard(basketActivity);
            // Stored in the inherited dialog field so successApi can dismiss the same loading
            // dialog later.
            dialog = new Dialog(context);
            Popups.loading(dialog, "");
            dialog.show();

            // The first argument is false, so a typed code always goes through the non-Marketech
            // branch; two listeners are passed, one taking a Basket and one a CouponsResponse.
            CouponExtension.applyCoupon(false, context, cupon, apiBasketsService,
                    new OnGetResponseListener<Basket>() {
                        @Override
                        public void onSuccess(Basket response) {
                            if (context != null)
                                Utils.hideKeyboard(basketActivity);
                            reloadBasket = true;
                            // Only a non-empty coupon item list is treated as an applied coupon;
                            // otherwise only the loading dialog closes and the popup stays open
                            // with the typed text, though reloadBasket is already true.
                            if (response.getCouponItems() != null && !response.getCouponItems().isEmpty()) {
                                if (coupons == null)
                                    coupons = new ArrayList<>();
                                // Clearing first makes coupons mirror the basket's coupon items
                                // exactly; the contains check drops duplicates by Coupon equality,
                                // so a response [A, A, B] leaves [A, B].
                                coupons.clear();
                                for (Coupon coupon : response.getCouponItems()) {
                                    if (!coupons.contains(coupon)) {
                                        coupons.add(coupon);
                                    }
                                }

                                editCupon.setText("");
                                editCupon.clearFocus();
                                Toast.makeText(context, "Cupón agregado correctamente", Toast.LENGTH_SHORT).show();
                                // Steps run in order: the basket screen records the code, the
                                // adapter is rebuilt, successApi redraws the basket, the loading
                                // dialog closes, then the popup is dismissed, which fires
                                // closeDialog, and basketActivity refreshes last.
                                basketActivity.aplicarCupon(cupon);
                                initAdapterCarrito();
                                successApi(response, false);
                                dialog.dismiss();
                                dialog_customerPromos.dismiss();
                                basketActivity.onResume();
                                return;
                            }
                            dialog.dismiss();
                        }

                        @Override
                        public void onError(String error) {
                            // An empty error string shows no toast here, unlike the
                            // CouponsResponse error path below, which always shows one.
                            if (!error.isEmpty())
                                Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                    }, new OnGetResponseListener<CouponsResponse>() {
                        @Override
                        public void onSuccess(CouponsResponse response) {
                            if (context != null)
                                Utils.hideKeyboard(basketActivity);
                            reloadBasket = true;
                            if (response.getData() != null && !response.getData().isEmpty()) {
                                if (customerCoupons == null)
                                    customerCoupons = new ArrayList<>();
                                // customerCoupons is refilled in place, so the adapter built on
                                // this same list sees the response's coupons without duplicates.
                                customerCoupons.clear();

                                for (CustomerCoupon coupon : response.getData()) {
                                    if (!customerCoupons.contains(coupon)) {
                                        customerCoupons.add(coupon);
                                    }
                                }
                                editCupon.setText("");
                                editCupon.clearFocus();
                                Toast.makeText(context, "Cupón agregado correctamente", Toast.LENGTH_SHORT).show();
                                basketActivity.aplicarCupon(cupon);
                                initAdapterCarrito();
                                dialog.dismiss();
                                dialog_customerPromos.dismiss();
                                basketActivity.onResume();
                                return;
                            }
                            dialog.dismiss();
                        }

                        @Override
                        public void onError(String error) {
                            Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                    });
        }));

        // Any dismissal, including back or an outside touch, runs closeDialog; by then the popup
        // is no longer showing, so closeDialog goes straight to cancelling and notifying.
        dialog_customerPromos.setOnDismissListener(dialog -> {
            closeDialog();
        });
}

    /**
     * Rebuilds the basket adapter over productItems and attaches it to basketActivity's basket
     * recycler, replacing whatever adapter it had; a fresh requestHashMap drops all tracking from
     * the previous adapter.
     */
    private void initAdapterCarrito() {
        requestHashMap = new HashMap<>();
        basketAdapter = new BasketAdapter(basketActivity, checkoutConfigPreferences,
                productItems, this, new OnUpdateItemListener() {
            @Override
            public void onDeleteItem(ProductItem productItem) {
                Dialog dialogLoading = new Dialog(basketActivity);
                Popups.loading(dialogLoading, "Eliminando artículo...");
                ApiBasketsService apiBasketsService = ((ZenvenorApplication) basketActivity.getApplication()).getApiBasketsService();
                if (requestHashMap.containsKey(productItem.getProductId())) {
                    DialogCustomerPromosExtension.this.apiBasketsService = requestHashMap.get(productItem.getProductId());
                } else {
                    requestHashMap.put(productItem.getProductId(), apiBasketsService);
                }
                // Deletes by item id, not product id; the loading dialog is dismissed on both
                // outcomes.
                apiBasketsService.deleteItemFromBasket(productItem.getItemId(), new OnGetResponseListener<Basket>() {
                    @Override
                    public void onSuccess(Basket basket) {
                        dialogLoading.dismiss();
                        Utils.vibrateView(basketActivity);
                        Popups.createNormalTopToast("Artículo eliminado", basketActivity).show();

                        // An empty basket clears the checkout and shows the empty state; otherwise
                        // the list and totals are redrawn from the returned basket.
                        if (basket.isEmpty()) {
                            basketActivity.deleteCheckout();
                            basketActivity.basketIsEmpty();
                        } else {
                            basketActivity.updateRecycler(basket);
                            basketActivity.updateView(basket);
                        }

                        if (adapterEinstein != null)
                            adapterEinstein.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String error) {
                        dialogLoading.dismiss();
                        Popups.createInfoBottomToast(error, basketActivity).show();
                        // Redraws the rows from the adapter's own data after a failed delete.
                        basketAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onUpdateItem(ArrayList<ProductItem> productItems) {
                ArrayList<AddItemToCartRequest> addItemToCartRequests = new ArrayList<>();
                for (ProductItem productItem : productItems) {
                    addItemToCartRequests.add(productItem.toAddItemToCart(context));
                }
                ApiBasketsService apiBasketsService = ((ZenvenorApplication) basketActivity.getApplication()).getApiBasketsService();
                for (ProductItem productItem : productItems)
                    requestHashMap.put(productItem.getProductId(), apiBasketsService);
                apiBasketsService.updateItemFromBasket(addItemToCartRequests, new OnGetResponseListener<Basket>() {
                    @Override
                    public void onSuccess(Basket basket) {
                        // Si sólo se hizo una petición, se debe recargar la cesta
                        if (requestHashMap.size() == 1) {
                            Utils.vibrateView(basketActivity);
                            basketActivity.updateRecycler(basket);
                            basketActivity.updateView(basket);
                            basketActivity.calculateSavings();
                            if (adapterEinstein != null)
                                adapterEinstein.notifyDataSetChanged();
                            peticionesHechas = 0;
                            requestHashMap.clear();
                        }
                        // Si se hace más de una petición, se debe recargar la cesta sólo cuando
                        // todas las peticiones hayan terminado
                        else {
                            peticionesHechas++;
                            if (peticionesHechas != requestHashMap.size())
                                return;
                            basketActivity.getBasketRequest(false);
                            peticionesHechas = 0;
                            requestHashMap.clear();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        Popups.createInfoBottomToast(error, basketActivity).show();
                        basketAdapter.notifyDataSetChanged();

                        // Errors count toward the same total, so a failed update still lets the
                        // single reload happen when the rest have returned.
                        peticionesHechas++;
                        if (peticionesHechas != requestHashMap.size())
                            return;
                        basketActivity.getBasketRequest(false);
                        peticionesHechas = 0;
                        requestHashMap.clear();
                    }
                });
            }

            @Override
            public void onCancelRequest(ProductItem productItem) {
                ApiBasketsService apiBasketsService = ((ZenvenorApplication) basketActivity.getApplication()).getApiBasketsService();
                if (!requestHashMap.containsKey(productItem.getProductId()))
                    return;
                DialogCustomerPromosExtension.this.apiBasketsService = requestHashMap.get(productItem.getProductId());
                apiBasketsService.cancelRequest();
            }
        });
        basketAdapter.setOnAddToListListener(basketItem -> {
            new DialogGuardarListaExtension(basketActivity,
                    basketItem.toArticulo(context)).addProductItemToList(basketItem);
        });
        basketAdapter.setOnAddNoteToItemListener(this::addNoteRequest);
        // Saves the item first, presumably for ProductDetailActivity to read; any exception from
        // starting the activity is caught and the basket screen stays as it is.
        basketAdapter.setOnShowProductDetailViewListener((basketItem) -> {
            basketItem.save(basketActivity);
            Intent intent = new Intent(basketActivity, ProductDetailActivity.class);
            try {
                basketActivity.startActivity(intent);
            } catch (Exception e) {
            }
        });
        // This class declares no interfaces of its own, so these listener roles come from
        // BasketActivity.
        basketAdapter.setOnCalculateSavingsListener(this);
        basketAdapter.setOnValidateCustomerPointsListener(this);
        basketAdapter.setOnValidateProductTotalAfterExchangePoints(this);
        // Nested scrolling is turned off on the basket recycler before the new layout manager and
        // adapter are set.
        basketActivity.recyclerBasket.setNestedScrollingEnabled(false);
        basketActivity.recyclerBasket.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        basketActivity.recyclerBasket.setAdapter(basketAdapter);
    }

    /**
     * Both callers here pass changeStore false, so checkProductsDeletedAlways runs; after that an
     * empty basket shows the empty state, otherwise the list, totals, coupon strip and earned
     * points are redrawn.
     */
    private void successApi(Basket response, boolean changeStore) {
        if (dialog != null)
            dialog.dismiss();

        if (changeStore) {
            checkProductsDeleted(response);
        } else {
            checkProductsDeletedAlways(response);
        }

        if (response.isEmpty()) {
            basketActivity.basketIsEmpty();
        } else {
            basketActivity.updateRecycler(response);
            basketActivity.updateView(response);
            basketActivity.setupRecyclerViewCoupons();
            basketActivity.setupEarnedPointsAndMoney(response);
        }
    }

    private void closeDialog() {
        // While the popup is showing, dismissing it is enough: the dismiss listener calls back here.
        if (dialog_customerPromos.isShowing()) {
            dialog_customerPromos.dismiss();
            return;
        }
        // Cancels the customer coupons request if it is still running before the caller is told
        // the popup closed.
        if (apiCustomersService != null)
            apiCustomersService.cancelRequest();
        // The listener receives reloadBasket, so the basket screen learns
        // whether any coupon change succeeded.
        onCloseCouponsListener.onCloseCoupons(reloadBasket);
        dialog_customerPromos.dismiss();
    }

    /**
     * The list stays hidden until the request answers; success goes to setupRecycler and failure
     * to showNoCoupons, and both show the popup.
     */
    private void getCustomerCoupons() {
        rvCustomerPromos.setVisibility(View.GONE);
        apiCustomersService.getCustomerCoupons(tempStoreFormat, new OnGetResponseListener<CouponsResponse>() {
            @Override
            public void onSuccess(CouponsResponse response) {
                setupRecycler(response.getData());
            }

            @Override
            public void onError(String error) {
                showNoCoupons();
            }
        });
    }

    /**
     * Marks a customer coupon applied when its couponId equals an applied coupon's code, e.g.
     * coupons [A] and customer coupons with ids [A, B] mark only the first. The inner break stops
     * at the first match, so a repeated id marks only its first entry; flags that are already set
     * are never cleared, and nothing happens when coupons is null or empty.
     */
    private void searchAppliedCoupons(ArrayList<CustomerCoupon> customerCoupons) {
        if (coupons == null || coupons.isEmpty())
            return;
        for (Coupon coupon : coupons) {
            for (CustomerCoupon customerCoupon : customerCoupons) {
                if (coupon.getCode().equals(customerCoupon.getCouponId())) {
                    customerCoupon.setApplied(true);
                    break;
                }
            }
        }
    }

    /**
     * Puts the loading text into the shared dialogLoading; applyCouponLoaded is its counterpart,
     * dismissing it and showing the coupon list.
     */
    private void applyCouponLoading() {
        Popups.loading(dialogLoading, "Cargando cupones...");
    }

    private void applyCouponLoaded() {
        dialogLoading.dismiss();
        rvCustomerPromos.setVisibility(View.VISIBLE);
    }

    /**
     * The popup is shown before the data check, so it opens even when the list is null or empty,
     * which shows the no-coupons text instead.
     */
    private void setupRecycler(ArrayList<CustomerCoupon> data) {
        showDialog();
        if (data == null || data.size() == 0) {
            showNoCoupons();
            return;
        }
        customerCoupons = data;
        searchAppliedCoupons(customerCoupons);
        customerCouponsAdapter = new CustomerCouponsAdapter(customerCoupons, context, apiBasketsService, new CouponExtension.OnSelectedCouponListener() {
            @Override
            public void onSelected(int position, boolean applied) {
                applyCouponLoading();
                if (applied) {
                    deleteCoupon(position);
                } else {
                    applyCoupon(position);
                }
            }

            @Override
            public void onSelectedMarketech(int position, boolean applied, boolean local, MarketechCouponsAdapter.OnApplyListener onApplyListener) {

            }
        });
        rvCustomerPromos.setAdapter(customerCouponsAdapter);
        // Coupons scroll horizontally, unlike the vertical basket list.
        rvCustomerPromos.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        applyCouponLoaded();
    }

    /**
     * Precondition: position must index customerCoupons, since it comes from the adapter built on
     * that list. Non-Marketech coupons are removed through the basket and then the popup closes;
     * Marketech coupons are only disabled and the popup stays open.
     */
    private void deleteCoupon(int position) {
        CustomerCoupon customerCoupon = customerCoupons.get(position);

        if (!customerCoupon.isMarketecCoupon()) {
            Coupon coupon = new Coupon(customerCoupon.getCouponId());
            // Verificamos que se tenga el Id de CouponItem para eliminar el cupón
            for (Coupon couponApplied : coupons) {
                if (couponApplied.getCode().equals(coupon.getCode())) {
                    coupon.setCouponItemId(couponApplied.getCouponItemId());
                    break;
                }
            }

            // Errors only hide the loading dialog and show the list again, with no message, and
            // the coupon keeps its applied state.
            CouponExtension.deleteCoupon(coupon, apiBasketsService, new OnGetResponseListener<Basket>() {
                @Override
                public void onSuccess(Basket basket) {
                    reloadBasket = true;
                    for (Coupon couponApplied : coupons) {
                        if (couponApplied.getCode().equals(coupon.getCode())) {
                            // Removing while iterating is safe only because the loop breaks right
                            // after, so the iterator never advances past the change.
                            coupons.remove(couponApplied);
                            break;
                        }
                    }
                    customerCoupons.get(position).setApplied(false);
                    basketActivity.setupRecyclerViewCoupons();
                    customerCouponsAdapter.notifyItemChanged(position);
                    applyCouponLoaded();
                    closeDialog();
                }

                @Override
                public void onError(String error) {
                    applyCouponLoaded();
                }
            });
        } else {
            Coupon couponZenvenor = new Coupon(customerCoupon.getCouponId());
            // Success only marks the entry disabled and redraws it; the applied coupons list is
            // left unchanged.
            CouponExtension.deleteCouponMarketec(context, null, couponZenvenor, apiBasketsService, new OnGetResponseListener<CouponsResponse>() {
                @Override
                public void onSuccess(CouponsResponse response) {
                    reloadBasket = true;
                    customerCoupons.get(position).setHabilitado(false);
                    customerCouponsAdapter.notifyItemChanged(position);
                    applyCouponLoaded();
                }

                @Override
                public void onError(String error) {
                    applyCouponLoaded();
                }
            });
        }
    }

    /**
     * basketActivity.usarCupon receives the coupon id before the request is sent, so it runs
     * whether or not the apply succeeds.
     */
    private void applyCoupon(int position) {
        CustomerCoupon customerCoupon = customerCoupons.get(position);
        basketActivity.usarCupon(customerCoupon.getCouponId());

        CouponExtension.applyCoupon(customerCoupon.isMarketecCoupon(), context, customerCoupon.getCouponId(), apiBasketsService, new OnGetResponseListener<Basket>() {
                    @Override
                    public void onSuccess(Basket basket) {
                        reloadBasket = true;
                        drawStatus(false);
                        applyCouponLoaded();
                        customerCouponsAdapter.notifyItemChanged(position);
                        // Without coupon items the popup stays open showing the success layout;
                        // with them, new items are appended to coupons and the existing ones are
                        // kept, unlike the typed-code path, which replaces the list.
                        if (basket.getCouponItems() != null && !basket.getCouponItems().isEmpty()) {
                            if (coupons == null)
                                coupons = new ArrayList<>();
                            for (Coupon coupon : basket.getCouponItems()) {
                                if (!coupons.contains(coupon)) {
                                    coupons.add(coupon);
                                }
                            }

                            editCupon.setText("");
                            editCupon.clearFocus();
                            Toast.makeText(basketActivity, "Cupón agregado correctamente", Toast.LENGTH_SHORT).show();
                            initAdapterCarrito();
                            successApi(basket, false);
                            basketActivity.setupRecyclerViewCoupons();
                            customerCouponsAdapter.notifyItemChanged(position);
                            // closeDialog runs while the popup is showing, so it dismisses it and
                            // the dismiss listener reports to the caller.
                            closeDialog();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        drawStatus(true);
                    }
                }, new OnGetResponseListener<CouponsResponse>() {
                    @Override
                    public void onSuccess(CouponsResponse response) {
                        reloadBasket = true;
                        drawStatus(false);
                        customerCouponsAdapter.notifyItemChanged(position);
                        applyCouponLoaded();
                        if (response.getData() != null && !response.getData().isEmpty()) {
                            if (coupons == null)
                                coupons = new ArrayList<>();
                            for (CustomerCoupon customerCoupon1 : response.getData()) {
                                // Only enabled entries become applied coupons, built from their id
                                // alone, so the contains check relies on Coupon equality for a
                                // coupon built that way.
                                if (customerCoupon1.isHabilitado()) {
                                    Coupon coupon = new Coupon(customerCoupon1.getCouponId());
                                    if (!coupons.contains(coupon)) {
                                        coupons.add(coupon);
                                    }
                                }
                            }
                            editCupon.setText("");
                            editCupon.clearFocus();
                            Toast.makeText(basketActivity, "Cupón agregado correctamente", Toast.LENGTH_SHORT).show();
                            initAdapterCarrito();
                            basketActivity.setupRecyclerViewCoupons();
                            closeDialog();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        drawStatus(true);
                    }
                }
        );
    }

    /**
     * Closes the loading dialog and shows the success layout only on success; an error just hides
     * it, with no message text.
     */
    private void drawStatus(boolean error) {
        dialogLoading.dismiss();
        layoutSucces.setVisibility(error ? View.GONE : View.VISIBLE);
    }

    /**
     * applyCouponLoaded makes the list visible, so the final GONE must come after it to leave only
     * the info text showing.
     */
    private void showNoCoupons() {
        applyCouponLoaded();
        showDialog();
        txtInfo.setVisibility(View.VISIBLE);
        rvCustomerPromos.setVisibility(View.GONE);
    }

    public void showDialog() {
        dialog_customerPromos.show();
    }

    /**
     * Requires context to be a BaseActivity, since its fragment manager is needed to show the
     * bottom sheet; any other context fails the cast.
     */
    private void showPopupTerminosCondiciones() {
        TermsAndConditionsBottomSheetDialogFragment terminosFragment = TermsAndConditionsBottomSheetDialogFragment.newInstance(context);
        terminosFragment.setIsCoupons(true);
        terminosFragment.setCancelable(true);
        terminosFragment.show(((BaseActivity) context).getSupportFragmentManager(),
                "layout_terms_and_contitions_bottom_sheet_dialog");
    }

    /**
     * Called from closeDialog whenever it runs with the popup hidden, which includes every
     * dismissal through the dismiss listener.
     */
    public interface OnCloseCouponsListener {
        void onCloseCoupons(boolean reloadBasket);
    }
}
