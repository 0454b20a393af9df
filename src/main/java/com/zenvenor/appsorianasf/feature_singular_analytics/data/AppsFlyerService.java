/*
 * Turns app objects (login and registration flags, search text, product details, the basket,
 * checkout data and order details) into AppsFlyer in-app events. Each public static method builds
 * a fresh HashMap of event values from its arguments and passes it, with a fixed event name, to
 * AppsFlyerLib.getInstance().logEvent. Nothing is kept between calls, and no method depends on
 * another having run first. Single-product events read the article's getters directly, while
 * basket and order events send lists built by helper methods on Basket or OrderDetailResponse.
 */
package com.zenvenor.appsorianasf.feature_singular_analytics.data;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.google.gson.Gson;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_basket.domain.model.ProductItem;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.CheckoutData;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_orders.data.remote.dto.OrderDetailResponse;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;
import com.zenvenor.appsorianasf.feature_status_app.domain.model.ConfigZenvenor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Static helpers that map app objects onto AppsFlyer in-app events. Every method first checks
 * ConfigZenvenor.inProductionMode and returns without logging when it is false, so none of these
 * events are sent from non-production builds.
 */
@SuppressWarnings("ALL")
public class AppsFlyerService {

    /**
     * Sends the completed-registration event. The method value is one of two fixed labels picked
     * by the flag: true gives "Social login" and false gives "Registro normal".
     */
    public static void registerRegistration(Context context, boolean isExternalProvider){

        if (!ConfigZenvenor.inProductionMode(context)) {
            return;
        }

        String event_category = "af_complete_registration";
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_registration_method", isExternalProvider ? "Social login" : "Registro normal");

        AppsFlyerLib.getInstance().logEvent(context,event_category,eventValue);

    }

    /**
     * Same shape as registerRegistration but with its own event name and labels. Here false gives
     * "Normal login" instead of "Registro normal".
     */
    public static void registerLogin(Context context, boolean isExternalProvider){

        if (!ConfigZenvenor.inProductionMode(context)) {
            return;
        }

        String event_category = "af_login";
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_login_method", isExternalProvider ? "Social login" : "Normal login");

        AppsFlyerLib.getInstance().logEvent(context,event_category,eventValue);
    }

    /**
     * The search text is sent exactly as given under af_search_string. There is no trim or empty
     * check here, so an empty query is still logged.
     */
    public static void registerSearch(Context context, String search){

        if (!ConfigZenvenor.inProductionMode(context)) {
            return;
        }

        String event_category = "af_search";
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_search_string", search);
        AppsFlyerLib.getInstance().logEvent(context,event_category,eventValue);
    }

    /**
     * Product-view event. The article's getters are called without a null check, so the argument
     * must be non-null once the mode check has passed.
     */
    public static void registerPDP(Context context, Articulo Articulo){

        if (!ConfigZenvenor.inProductionMode(context)) {
            return;
        }

        String event_category = "af_product_view";
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_price", Articulo.getPrice());
        eventValue.put("af_content_id", Articulo.getProductId());
        // fb_content is sent as a string, not a list. Gson serializes one FBContent whose quantity
        // is fixed at 1.0, and the added brackets turn it into the text of a one-element JSON
        // array.
        String json = "[" + new Gson().toJson(new Articulo.FBContent(Articulo.getProductId(),1.0)) + "]";
        eventValue.put("fb_content",json);
        eventValue.put("af_content", Articulo.getName());
        eventValue.put("af_content_type", Articulo.getCategoryName());
        AppsFlyerLib.getInstance().logEvent(context,event_category,eventValue);
    }

    /**
     * Wishlist event. It matches registerPDP but has no fb_content, and it takes the currency from
     * the article instead of a fixed code.
     */
    public static void registerAddToList(Context context, Articulo Articulo){

        if (!ConfigZenvenor.inProductionMode(context)) {
            return;
        }

        String event_category = "af_add_to_wishlist";
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_price", Articulo.getPrice());
        eventValue.put("af_content_id", Articulo.getProductId());
        eventValue.put("af_content", Articulo.getName());
        eventValue.put("af_content_type", Articulo.getCategoryName());
        eventValue.put("af_currency", Articulo.getCurrency());
        AppsFlyerLib.getInstance().logEvent(context,event_category,eventValue);
    }

    public static void registerAddToCart(Context context, Articulo Articulo){

        if (!ConfigZenvenor.inProductionMode(context)) {
            return;
        }

        String event_category = "af_add_to_cart";
        Map<String, Object> eventValue = new HashMap<>();
        // The price comes from a different getter than the one registerPDP and registerAddToList
        // use, so these events can report different prices for the same article.
        eventValue.put("af_price", Articulo.getPrecioMediaMonks());
        eventValue.put("af_content_id", Articulo.getProductId());
        eventValue.put("af_content", Articulo.getName());
        eventValue.put("af_content_type", Articulo.getCategoryName());
        // The same getCantidad value feeds both the fb_content entry and af_quantity, so the two
        // always match within a call. For example, a quantity of 2.0 appears in both.
        String json = "[" + new Gson().toJson(new Articulo.FBContent(Articulo.getProductId(),Articulo.getCantidad())) + "]";
        eventValue.put("fb_content",json);
        eventValue.put("af_quantity",Articulo.getCantidad());
        AppsFlyerLib.getInstance().logEvent(context,event_category,eventValue);

    }

    /**
     * Checkout-start event for the whole basket. The product list is read once and passed to each
     * Basket helper, so every list-valued field is built from the same set of items.
     */
    public static void registerStartCheckout(Context context, Basket Articulos){

        if (!ConfigZenvenor.inProductionMode(context)) {
            return;
        }

        ArrayList<ProductItem> products = Articulos.getProductItems();

        String event_category = "af_initiated_checkout";
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_price",Articulos.getProductsPrices(products));
        eventValue.put("af_content_id",Articulos.getProductsIds(products));
        eventValue.put("af_content",Articulos.getProductsNames(products));
        eventValue.put("af_content_type",Articulos.getProductsCategories(products));
        // The currency is fixed to MXN here instead of being read from the basket.
        eventValue.put("af_currency","MXN");
        eventValue.put("af_quantity", Articulos.getProductsQuantities(products));
        AppsFlyerLib.getInstance().logEvent(context,event_category,eventValue);
    }

    /**
     * Purchase event for a placed order. The order number fills both af_order_id and
     * af_receipt_id.
     */
    public static void registerRevenue(OrderDetailResponse OrderDetail, Context context){

        if (!ConfigZenvenor.inProductionMode(context)) {
            return;
        }

        // Written with its full name because this is the orders-domain ProductItem, not the basket
        // ProductItem imported above.
        ArrayList<com.zenvenor.appsorianasf.feature_orders.domain.model.ProductItem> products = OrderDetail.getProductItems();

        String event_category = "af_purchase";
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_revenue",OrderDetail.getOrderTotal());
        eventValue.put("af_price",OrderDetail.getProductsPrices(products));
        eventValue.put("af_content_id",OrderDetail.getProductsIds(products));
        eventValue.put("af_content",OrderDetail.getProductsNames(products));
        eventValue.put("af_content_type",OrderDetail.getProductsCategories(products));
        eventValue.put("af_quantity", OrderDetail.getProductsQuantities(products));
        // Only this purchase event sends fb_content. registerFirstPurchase sends the same keys
        // without it.
        eventValue.put("fb_content",OrderDetail.getProductsFBContent(products));
        eventValue.put("af_order_id",OrderDetail.getOrderNo());
        // getPaymentInstrument() is used without a check, so the order must carry a payment
        // instrument. Otherwise a NullPointerException ends the call before logEvent.
        eventValue.put("af_payment_type",OrderDetail.getPaymentInstrument().getPaymentMethodId());
        eventValue.put("af_currency","MXN");
        eventValue.put("af_receipt_id",OrderDetail.getOrderNo());
        AppsFlyerLib.getInstance().logEvent(context,event_category,eventValue);
    }

    /**
     * First-purchase counterpart of registerRevenue. It logs whenever it is called, and nothing
     * here checks that the order really is the customer's first.
     */
    public static void registerFirstPurchase(OrderDetailResponse OrderDetail, Context context){

        if (!ConfigZenvenor.inProductionMode(context)) {
            return;
        }

        ArrayList<com.zenvenor.appsorianasf.feature_orders.domain.model.ProductItem> products = OrderDetail.getProductItems();

        String event_category = "af_first_purchase";
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_revenue",OrderDetail.getOrderTotal());
        eventValue.put("af_price",OrderDetail.getProductsPrices(products));
        eventValue.put("af_content_id",OrderDetail.getProductsIds(products));
        eventValue.put("af_content",OrderDetail.getProductsNames(products));
        eventValue.put("af_content_type",OrderDetail.getProductsCategories(products));
        eventValue.put("af_quantity", OrderDetail.getProductsQuantities(products));
        eventValue.put("af_order_id",OrderDetail.getOrderNo());
        eventValue.put("af_currency","MXN");
        eventValue.put("af_payment_type",OrderDetail.getPaymentInstrument().getPaymentMethodId());
        eventValue.put("af_receipt_id",OrderDetail.getOrderNo());
        AppsFlyerLib.getInstance().logEvent(context,event_category,eventValue);

    }

    /**
     * Removal event for a product-detail article. It sends the category name as af_content_type
     * and sends no price or quantity.
     */
    public static void registerRemoveFromCart(Context context, Articulo Articulo){

        if (!ConfigZenvenor.inProductionMode(context)) {
            return;
        }

        String event_category = "af_remove_from_cart";
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_content_id", Articulo.getProductId());
        eventValue.put("af_content", Articulo.getName());
        eventValue.put("af_content_type", Articulo.getCategoryName());
        AppsFlyerLib.getInstance().logEvent(context,event_category,eventValue);
    }

    /**
     * Basket-item variant that logs the same af_remove_from_cart event name. It fills
     * af_content_type with the category id from getcCategoryId, so the two removal methods report
     * the category in different forms.
     */
    public static void registerRemoveFromCarrt(Context context, ProductItem Articulo){

        if (!ConfigZenvenor.inProductionMode(context)) {
            return;
        }

        String event_category = "af_remove_from_cart";
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_content_id", Articulo.getProductId());
        eventValue.put("af_content", Articulo.getProductName());
        eventValue.put("af_content_type", Articulo.getcCategoryId());
        AppsFlyerLib.getInstance().logEvent(context,event_category,eventValue);
    }

    /**
     * Both strings are sent exactly as the caller passes them, with no check or mapping here.
     */
    public static void registerAdd_shippping_info(Context context, String tier, String distribution){

        if (!ConfigZenvenor.inProductionMode(context)) {
            return;
        }

        String event_category = "af_add_shipping_info";
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_shipping_tier", tier);
        eventValue.put("af_distribution", distribution);
        AppsFlyerLib.getInstance().logEvent(context,event_category,eventValue);
    }

    /**
     * Only the id of the selected payment method is sent, so getPaymentMethodSelected() must
     * return a non-null method.
     */
    public static void registerAdd_payment_info(Context context, CheckoutData CheckoutData){

        if (!ConfigZenvenor.inProductionMode(context)) {
            return;
        }

        String event_category = "af_add_payment_info";
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_payment_type", CheckoutData.getPaymentMethodSelected().getPaymentMethodId());
        AppsFlyerLib.getInstance().logEvent(context,event_category,eventValue);
    }

    public static void registerBoton_pagar(Context context, OrderDetailResponse OrderDetailResponse){

        if (!ConfigZenvenor.inProductionMode(context)) {
            return;
        }

        String event_category = "af_boton_pagar";
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_price", OrderDetailResponse.getOrderTotal());
        // The email comes from the stored customer returned by Customer.load(), not from the
        // order, so a customer must be loadable when this runs.
        eventValue.put("af_email", Customer.load().getEmail());
        // getProductItems() is called again for names and for categories, and each call feeds one
        // helper.
        eventValue.put("af_content", OrderDetailResponse.getProductsNames(OrderDetailResponse.getProductItems()));
        eventValue.put("af_content_type", OrderDetailResponse.getProductsCategories(OrderDetailResponse.getProductItems()));
        eventValue.put("af_payment_type", OrderDetailResponse.getPaymentInstrument().getPaymentMethodId());
        // The order total is sent twice in this event, under af_price and again under af_valor.
        eventValue.put("af_valor", OrderDetailResponse.getOrderTotal());
        AppsFlyerLib.getInstance().logEvent(context, event_category, eventValue);
    }

    /**
     * Payment-rejection event named rechazo_pago. It carries the payment method id, order number
     * and order total, and no product data.
     */
    public static void registerRechazo_pago(Context context, OrderDetailResponse orderDetailResponse){

        if (!ConfigZenvenor.inProductionMode(context)) {
            return;
        }

        String event_category = "rechazo_pago";
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put("af_payment_type", orderDetailResponse.getPaymentInstrument().getPaymentMethodId());
        eventValue.put("af_order_id", orderDetailResponse.getOrderNo());
        eventValue.put("af_valor", orderDetailResponse.getOrderTotal());
        AppsFlyerLib.getInstance().logEvent(context, event_category, eventValue);
    }

}
