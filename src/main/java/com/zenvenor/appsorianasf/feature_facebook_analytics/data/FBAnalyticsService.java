/*
 * Each public method builds a Bundle from shared helpers and passes it, with a value to sum, to
 * the logger. productParams sets the content id, type and currency, checkoutParams adds the item
 * count from the checkout's articles, and content builds the JSON fb_content entry. Standard
 * events use AppEventsConstants names, and two checkout steps use custom names. The purchase goes
 * through logPurchase with a BigDecimal total in MXN.
 */
package com.zenvenor.appsorianasf.feature_facebook_analytics.data;

import android.os.Bundle;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_basket.domain.model.ProductItem;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.CheckoutData;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.OptionsSelectedShipment;
import com.zenvenor.appsorianasf.feature_orders.data.remote.dto.OrderDetailResponse;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Facebook app events for the shopping funnel, sent through the given AppEventsLogger. Prices are
 * in MXN, and the product events carry the product id as content id with content type "product".
 */
public class FBAnalyticsService {

    private static final String CURRENCY = "MXN";
    private static final String CONTENT_TYPE_PRODUCT = "product";
    /**
     * Custom event names, visible within the package so other code in it can refer to them.
     */
    static final String EVENT_NAME_ADDED_SHIPPING_INFO = "AddShippingInfo";
    static final String EVENT_NAME_ADDED_SHIPPING_HOURS = "AddShippingHours";

    /**
     * Every event goes through this one logger; the class holds no other state.
     */
    private final AppEventsLogger logger;

    public FBAnalyticsService(AppEventsLogger logger) {
        this.logger = logger;
    }

    public void addToCartEvent(Articulo articulo) {
        Bundle params = productParams(articulo.getProductId());
        // The quantity comes from the article, so a cart amount of 2.5 units is sent as quantity
        // 3.
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, content(articulo.getProductId(), articulo.getCantidad()));
        // The value to sum is the unit price, not the price times the quantity.
        logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, articulo.getPrecioArticulo(), params);
    }

    public void addToWishListEvent(Articulo articulo) {
        logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_WISHLIST, articulo.getPrecioArticulo(), productParams(articulo.getProductId()));
    }

    public void addToWishListEvent(ProductItem productItem) {
        logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_WISHLIST, productItem.getPrice(), productParams(productItem.getProductId()));
    }

    public void viewItemEvent(Articulo articulo) {
        Bundle params = productParams(articulo.getProductId());
        // A product view always counts as quantity 1.
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT, content(articulo.getProductId(), 1));
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, articulo.getPrecioArticulo(), params);
    }

    public void beginCheckoutEvent(Basket basket) {
        // The content id is the string getProductsIds builds from the basket's items, not a single
        // product id.
        Bundle params = productParams(basket.getProductsIds(basket.getProductItems()));
        params.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, basket.getItemsCount());
        // Payment info is reported as not yet available at the start of checkout.
        params.putInt(AppEventsConstants.EVENT_PARAM_PAYMENT_INFO_AVAILABLE, 0);
        logger.logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT, basket.getProductTotal(), params);
    }

    /**
     * The delivery method chosen in checkout: home delivery or store pickup.
     */
    public void addShippingInfo(CheckoutData checkoutData, double amount) {
        Bundle params = checkoutParams(checkoutData);
        params.putString("delivery_method", checkoutData.isHomeDeliverySelected() ? "Envio domicilio" : "Entrega en tienda");
        logger.logEvent(EVENT_NAME_ADDED_SHIPPING_INFO, amount, params);
    }

    /**
     * The delivery slot chosen for the first shipment; the date and hour are left out while no
     * slot is chosen.
     */
    public void addShippingHours(CheckoutData checkoutData, double amount) {
        Bundle params = checkoutParams(checkoutData);
        // Guards against a null or empty shipment list; only the first shipment's slot is
        // reported, even when there are several.
        if (checkoutData.getAdjutedShipments() != null && !checkoutData.getAdjutedShipments().isEmpty()) {
            OptionsSelectedShipment options = checkoutData.getAdjutedShipments().get(0).getOptionsSelectedShipment();
            if (options != null && options.getSlotDaySelected() != null) {
                params.putString("date", options.getSlotDaySelected().getSlotDayName());
                // The hour is added only once a slot within the chosen day is picked, so a day
                // alone sends a date without an hour.
                if (options.getSlotDaySelected().getSlotSelected() != null)
                    params.putString("hour", options.getSlotDaySelected().getSlotSelected().getSlotName());
            }
        }
        logger.logEvent(EVENT_NAME_ADDED_SHIPPING_HOURS, amount, params);
    }

    public void addPaymentInfoEvent(CheckoutData checkoutData, double amount) {
        Bundle params = checkoutParams(checkoutData);
        // Success is fixed at 1, so a failed attempt cannot be reported through this method.
        params.putInt(AppEventsConstants.EVENT_PARAM_SUCCESS, 1);
        logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_PAYMENT_INFO, amount, params);
    }

    public void purchaseEvent(OrderDetailResponse order) {
        Bundle params = productParams(order.getProductsIds(order.getProductItems()));
        // Counts product lines, not units: two lines of 3 units each give 2.
        params.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, order.getProductItems().size());
        params.putString("fb_order_id", order.getOrderNo());
        // BigDecimal.valueOf uses the double's shortest string form, so a total of 199.9 is sent
        // as 199.9 rather than its binary expansion.
        logger.logPurchase(BigDecimal.valueOf(order.getOrderTotal()), Currency.getInstance(CURRENCY), params);
    }

    private Bundle productParams(String contentIds) {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, contentIds);
        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, CONTENT_TYPE_PRODUCT);
        params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, CURRENCY);
        return params;
    }

    private Bundle checkoutParams(CheckoutData checkoutData) {
        Bundle params = productParams(checkoutData.getProductsIds(checkoutData.getArticulos()));
        // The item count is the number of articles in the checkout data, regardless of their
        // quantities.
        params.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, checkoutData.getArticulos().size());
        return params;
    }

    /**
     * The fb_content entry of one product; the quantity is rounded up to a whole number, so 1.5 kg
     * counts as 2.
     */
    private String content(String productId, double quantity) {
        // With id "A1" and quantity 3.0 the result is [{"id":"A1","quantity":3}]; a quantity of
        // 2.1 also gives 3.
        return "[{\"id\":\"" + productId + "\",\"quantity\":" + (int) Math.ceil(quantity) + "}]";
    }
}
