/*
 * Sends Singular events along the shop's flow: first open, search, product view, wishlist and cart
 * changes, checkout steps, registration, payment and order outcomes. Each public static method
 * reads app objects and calls one Singular entry point. It uses event with key and value pairs for
 * flat events, and eventJSON, revenue or customRevenue with a JSONObject for order data. The order
 * methods share one payload layout: a contents array with coupon entries first and then one entry
 * per product, wrapped with order totals and the transaction id. Nothing is stored between calls
 * and no call order is required.
 */
package com.zenvenor.appsorianasf.feature_singular_analytics.data;

import android.content.Context;

import com.singular.sdk.Singular;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Coupon;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.Shipment;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.CheckoutData;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_orders.data.remote.dto.OrderDetailResponse;
import com.zenvenor.appsorianasf.feature_orders.domain.model.ProductItem;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;
import com.zenvenor.appsorianasf.feature_register.data.dto.CustomerRequest;
import com.zenvenor.appsorianasf.feature_status_app.domain.model.ConfigZenvenor;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Static helpers for Singular events. Only some methods check ConfigZenvenor.inProductionMode; the
 * others send in every build mode.
 */
public class SingularService {

    /**
     * Order-created event. Any exception inside the try, such as a JSONException from put or a
     * NullPointerException from the order's getters, is caught and ignored. Because eventJSON is
     * the last statement, such a failure means nothing is sent.
     */
    public static void compraCreada(OrderDetailResponse order, Context context) {


        if (!ConfigZenvenor.inProductionMode(context)) {
            return;
        }

        try {
            JSONArray contents = new JSONArray();
            // Coupons share the contents array with products and come first. Each coupon object
            // holds only a coupon key, so a reader tells coupons from products by their keys.
            if (order.hasCoupons()) {
                for (Coupon coupon : order.getCouponItems()) {
                    JSONObject coupons = new JSONObject();
                    coupons.put("coupon", coupon.getCode());
                    contents.put(coupons);
                }
            }

            for (ProductItem productSingular : order.getProductItems()) {
                JSONObject contentsItem = new JSONObject();
                contentsItem.put("item_id", productSingular.getProductId());
                contentsItem.put("item_name", productSingular.getProductName());
                contentsItem.put("quantity", productSingular.getQuantity());
                contentsItem.put("currency", "MXN");
                // The same per-unit figure from getPriceSingular fills both value and price.
                contentsItem.put("value", productSingular.getPriceSingular());
                contentsItem.put("price", productSingular.getPriceSingular());
                contentsItem.put("item_category", productSingular.getcCategoryId());
                // fb_content is built by string concatenation, not by the JSON library. The
                // quantity is rounded up and cast to int, so 1.5 becomes 2 and 3.0 stays 3.
                contentsItem.put("fb_content","[{'id':'"+productSingular.getProductId()+"','quantity':"+(int) Math.ceil(productSingular.getQuantity())+"}]");
                contents.put(contentsItem);
            }

            JSONObject contentsJSON = new JSONObject();
            contentsJSON.put("contents", contents);
            contentsJSON.put("currency", order.getCurrency());
            // The order total goes under both value and r. currency comes from the order, while
            // pcc is always the fixed code MXN.
            contentsJSON.put("value", order.getOrderTotal());
            contentsJSON.put("tax", order.getTaxTotal());
            contentsJSON.put("shipping", order.getShippingTotal());
            contentsJSON.put("transaction_id", order.getOrderNo());
            contentsJSON.put("pcc", "MXN");
            contentsJSON.put("r", order.getOrderTotal());
            // numItems counts product lines, not units: two products with quantity 3 each give 2.
            // Coupon entries in contents are not counted.
            contentsJSON.put("numItems", order.getProductItems().size());
            contentsJSON.put("payment_method", order.getPaymentInstrument().getPaymentMethodId());

            Singular.eventJSON("Compra Creada", contentsJSON);
        } catch (Exception ignored) {

        }
    }

    /**
     * Builds the same payload as compraCreada but has no mode check and takes no context. It
     * reports the payload through customRevenue under the name First_purchase.
     */
    public static void firstPurchaseEvent(OrderDetailResponse order) {
        try {
            JSONArray contents = new JSONArray();
            if (order.hasCoupons()) {
                for (Coupon coupon : order.getCouponItems()) {
                    JSONObject coupons = new JSONObject();
                    coupons.put("coupon", coupon.getCode());
                    contents.put(coupons);
                }
            }

            for (ProductItem productSingular : order.getProductItems()) {
                JSONObject contentsItem = new JSONObject();
                contentsItem.put("item_id", productSingular.getProductId());
                contentsItem.put("item_name", productSingular.getProductName());
                contentsItem.put("quantity", productSingular.getQuantity());
                contentsItem.put("currency", "MXN");
                contentsItem.put("value", productSingular.getPriceSingular());
                contentsItem.put("price", productSingular.getPriceSingular());
                contentsItem.put("item_category", productSingular.getcCategoryId());
                contentsItem.put("fb_content","[{'id':'"+productSingular.getProductId()+"','quantity':"+(int) Math.ceil(productSingular.getQuantity())+"}]");
                contents.put(contentsItem);
            }

            JSONObject contentsJSON = new JSONObject();
            contentsJSON.put("contents", contents);
            contentsJSON.put("currency", order.getCurrency());
            contentsJSON.put("value", order.getOrderTotal());
            contentsJSON.put("tax", order.getTaxTotal());
            contentsJSON.put("shipping", order.getShippingTotal());
            contentsJSON.put("transaction_id", order.getOrderNo());
            contentsJSON.put("pcc", "MXN");
            contentsJSON.put("r", order.getOrderTotal());
            contentsJSON.put("numItems", order.getProductItems().size());
            contentsJSON.put("payment_method", order.getPaymentInstrument().getPaymentMethodId());

            Singular.customRevenue("First_purchase", contentsJSON);
            // A second, flat event with the payment method id follows. It runs only if everything
            // before it returned without throwing, since both calls share one try.
            Singular.event("Paymenth_Method", "payment method", order.getPaymentInstrument().getPaymentMethodId());

        } catch (Exception ignored) {

        }
    }

    /**
     * Builds the same payload a third time and sends it as a plain revenue event, followed by the
     * same payment-method event as firstPurchaseEvent.
     */
    public static void purchaseEvent(OrderDetailResponse order) {
        try {
            JSONArray contentsArray = new JSONArray();
            if (order.hasCoupons()) {
                for (Coupon couponsSingular : order.getCouponItems()) {
                    JSONObject couponsNode = new JSONObject();
                    couponsNode.put("coupon", couponsSingular.getCode());
                    contentsArray.put(couponsNode);
                }
            }
            for (ProductItem productSingular : order.getProductItems()) {
                JSONObject contentsnode = new JSONObject();
                contentsnode.put("item_id", productSingular.getProductId());
                contentsnode.put("item_name", productSingular.getProductName());
                contentsnode.put("quantity", productSingular.getQuantity());
                contentsnode.put("currency", "MXN");
                contentsnode.put("value", productSingular.getPriceSingular());
                contentsnode.put("price", productSingular.getPriceSingular());
                contentsnode.put("item_category", productSingular.getcCategoryId());
                contentsnode.put("fb_content","[{'id':'"+productSingular.getProductId()+"','quantity':"+(int) Math.ceil(productSingular.getQuantity())+"}]");
                contentsArray.put(contentsnode);
            }

            //region Contenidos
            JSONObject contentsJSON = new JSONObject();
            contentsJSON.put("contents", contentsArray);
            contentsJSON.put("currency", order.getCurrency());
            contentsJSON.put("value", order.getOrderTotal());
            contentsJSON.put("tax", order.getTaxTotal());
            contentsJSON.put("shipping", order.getShippingTotal());
            contentsJSON.put("transaction_id", order.getOrderNo());
            contentsJSON.put("pcc", "MXN");
            contentsJSON.put("r", order.getOrderTotal());
            contentsJSON.put("numItems", order.getProductItems().size());
            contentsJSON.put("payment_method", order.getPaymentInstrument().getPaymentMethodId());
            //endregion

            Singular.revenue(contentsJSON);
            // If revenue or any earlier step throws, this event is skipped as well, because the
            // catch ends the method.
            Singular.event("Paymenth_Method", "payment method", order.getPaymentInstrument().getPaymentMethodId());
        } catch (Exception ignored) {

        }
    }

    /**
     * Sends the raw search term in every build mode, unlike AppsFlyerService.registerSearch, which
     * checks the mode.
     */
    public static void searchEvent(String search) {
        Singular.event("Search_Usage", "search_term", search);
    }

    /**
     * Add or remove event for a product-detail article. The flag picks the event name: false gives
     * Cart_Remove.
     */
    public static void itemCartEvent(Articulo Articulo, boolean isAdding, Context context) {

        if (!ConfigZenvenor.inProductionMode(context)) {
            return;
        }

        // Articles with an empty product id are skipped before any event is sent. isEmpty is
        // called directly, so getProductId() must not return null.
        if (Articulo.getProductId().isEmpty()) return;

        // The arguments after the event name are written as key and value pairs. fb_content
        // follows the same round-up quantity rule as the order events.
        Singular.event(
                (isAdding) ? "Add_To_Cart" : "Cart_Remove",
                "quantity", Articulo.getCantidad(),
                "item_category", Articulo.getCategoryName(),
                "item_name", Articulo.getName(),
                "item_id", Articulo.getProductId(),
                "value", Articulo.getPrecioArticulo(),
                "price", Articulo.getPrecioArticulo(),
                "currency", "MXN",
                "contentType", "product",
                "description", Articulo.getName(),
                "fb_content","[{'id':'"+Articulo.getProductId()+"','quantity':"+(int) Math.ceil(Articulo.getCantidad())+"}]"
        );
    }

    /**
     * Basket-item variant of itemCartEvent, with no mode check. It sends an empty item_category
     * and no fb_content, and uses the item text as both item_name and description.
     */
    public static void itemCartEventDelete(com.zenvenor.appsorianasf.feature_basket.domain.model.ProductItem Articulo, boolean isAdding) {

        if (Articulo.getProductId().isEmpty()) return;

        Singular.event(
                (isAdding) ? "Add_To_Cart" : "Cart_Remove",
                "quantity", Articulo.getQuantity(),
                "item_category", "",
                "item_name", Articulo.getItemText(),
                "item_id", Articulo.getProductId(),
                "value", Articulo.getPrice(),
                "price", Articulo.getPrice(),
                "currency", "MXN",
                "contentType", "product",
                "description", Articulo.getItemText()
        );
    }

    /**
     * Checkout-start event for the basket. Unlike the order methods, it loops over getCouponItems
     * without a hasCoupons check, so that list must be non-null. Its product entries carry no
     * fb_content.
     */
    public static void beginCheckoutEvent(Basket basket) {
        try {
            JSONArray contents = new JSONArray();
            for (Coupon coupon : basket.getCouponItems()) {
                JSONObject coupons = new JSONObject();
                coupons.put("coupon", coupon.getCode());
                contents.put(coupons);
            }

            for (com.zenvenor.appsorianasf.feature_basket.domain.model.ProductItem productSingular : basket.getProductItems()) {
                JSONObject contentsItem = new JSONObject();
                contentsItem.put("item_id", productSingular.getProductId());
                contentsItem.put("currency", "MXN");
                contentsItem.put("value", productSingular.getPrice());
                contentsItem.put("price", productSingular.getPrice());
                contentsItem.put("item_name", productSingular.getItemText());
                contentsItem.put("quantity", productSingular.getQuantity());
                contentsItem.put("item_category", productSingular.getcCategoryId());
                contents.put(contentsItem);
            }

            JSONObject contentsJSON = new JSONObject();
            contentsJSON.put("contents", contents);
            contentsJSON.put("currency", basket.getCurrency());
            // value is the basket's product total. numItems is the basket's own item count, not
            // the size of contents, which also holds the coupon entries.
            contentsJSON.put("value", basket.getProductTotal());
            contentsJSON.put("numItems", basket.getItemsCount());
            Singular.eventJSON("Checkout_Start", contentsJSON);

        } catch (Exception ignored) {

        }
    }

    public static void deliverySlot(CheckoutData checkoutData) {

        // Only the first adjusted shipment is read, so get(0) needs at least one shipment in the
        // list. When that shipment has no selected slot day, the method returns without sending an
        // event.
        if(((Shipment) checkoutData.getAdjutedShipments().get(0)).getOptionsSelectedShipment().getSlotDaySelected() == null) return;

        // The day name and slot name are read again through the same chain of calls. The slot
        // selected under that day must be non-null for the hour value.
        Singular.event("add_slot_info",
                "date", ((Shipment) checkoutData.getAdjutedShipments().get(0)).getOptionsSelectedShipment().getSlotDaySelected().getSlotDayName(),
                "hour", ((Shipment) checkoutData.getAdjutedShipments().get(0)).getOptionsSelectedShipment().getSlotDaySelected().getSlotSelected().getSlotName()
        );

    }

    /**
     * Sends the payment method's name, while the AppsFlyer payment events send its id.
     */
    public static void addPaymentInfoSingular(CheckoutData checkoutData) {
        Singular.event("add_payment_info",
                "payment method", checkoutData.getPaymentMethodSelected().getMethodName()
        );
    }

    public static void shippingTiendaSingular(CheckoutData checkoutData) {
        // One event name with two fixed delivery labels, chosen by the home-delivery flag.
        if (checkoutData.isHomeDeliverySelected()) {
            Singular.event("add_shipping_info",
                    "delivery_method", "Envio domicilio"
            );
        } else {
            Singular.event("add_shipping_info",
                    "delivery_method", "Entrega en tienda"
            );
        }
    }

    /**
     * Pairs the id of the created customer with the email taken from the request that created it.
     */
    public static void registrationSuccess(Customer customer, CustomerRequest customerRequest) {
        Singular.event("Registro",
                "user_id", customer.getCustomerId(),
                "email", customerRequest.getEmail()
        );
    }

    /**
     * Takes no arguments and always sends the same fixed key and value.
     */
    public static void payMethod() {
        Singular.event("botón_pagar",
                "event_pay", "Pagar"
        );
    }

    /**
     * Rejected-order event, checked against production mode. Each product entry drops price and
     * item_category, and the wrapper drops currency, value, tax, shipping and the repeated totals.
     */
    public static void rejectedPurchase(OrderDetailResponse order, Context context) {

        if (!ConfigZenvenor.inProductionMode(context)) {
            return;
        }

        try {
            JSONArray contents = new JSONArray();
            if (order.hasCoupons()) {
                for (Coupon coupon : order.getCouponItems()) {
                    JSONObject coupons = new JSONObject();
                    coupons.put("coupon", coupon.getCode());
                    contents.put(coupons);
                }
            }

            for (ProductItem productSingular : order.getProductItems()) {
                JSONObject contentsItem = new JSONObject();
                contentsItem.put("item_id", productSingular.getProductId());
                contentsItem.put("item_name", productSingular.getProductName());
                contentsItem.put("quantity", productSingular.getQuantity());
                contentsItem.put("currency", "MXN");
                contentsItem.put("value", productSingular.getPriceSingular());
                contentsItem.put("fb_content","[{'id':'"+productSingular.getProductId()+"','quantity':"+(int) Math.ceil(productSingular.getQuantity())+"}]");
                contents.put(contentsItem);
            }

            JSONObject contentsJSON = new JSONObject();
            contentsJSON.put("contents", contents);
            contentsJSON.put("transaction_id", order.getOrderNo());
            contentsJSON.put("numItems", order.getProductItems().size());
            // The payment method is read last. A missing payment instrument throws here, and since
            // the exception is caught, the event is not sent.
            contentsJSON.put("payment_method", order.getPaymentInstrument().getPaymentMethodId());

            Singular.eventJSON("Compra Rechazada", contentsJSON);
        } catch (Exception ignored) {

        }
    }

    /**
     * Wishlist add for a product-detail article. The quantity is always 1 and the category is sent
     * by name.
     */
    public static void addToWishListEvent(Articulo Articulo){
        Singular.event(
                "Add_To_Wishlist",
                "quantity", 1,
                "item_category", Articulo.getCategoryName(),
                "item_name", Articulo.getName(),
                "item_id", Articulo.getProductId(),
                "value", Articulo.getPrecioArticulo(),
                "price", Articulo.getPrecioArticulo(),
                "currency", "MXN"
        );
    }

    /**
     * Basket-item counterpart of the wishlist add, named and priced like itemCartEventDelete.
     */
    public static void addToWishListEvent(com.zenvenor.appsorianasf.feature_basket.domain.model.ProductItem productItem){
        // The category here is the id from getcCategoryId, whereas itemCartEventDelete sends an
        // empty item_category.
        Singular.event(
                "Add_To_Wishlist",
                "quantity", 1,
                "item_category", productItem.getcCategoryId(),
                "item_name", productItem.getItemText(),
                "item_id", productItem.getProductId(),
                "value", productItem.getPrice(),
                "price", productItem.getPrice(),
                "currency", "MXN"
        );
    }

    /**
     * Product view with the quantity fixed at 1, so its fb_content string always has quantity 1
     * instead of a rounded value.
     */
    public static void productView(Articulo Articulo){
        Singular.event(
                "Product_View",
                "item_id", Articulo.getProductId(),
                "item_name", Articulo.getName(),
                "item_category", Articulo.getCategoryName(),
                "currency", "MXN",
                "contentType","product",
                "price", Articulo.getPrecioArticulo(),
                "quantity", 1,
                "fb_content","[{'id':'"+Articulo.getProductId()+"','quantity':1}]"
        );
    }

    /**
     * Sends a bare event with no attributes, and only in production mode.
     */
    public static void firstOpen(Context context){

        if (!ConfigZenvenor.inProductionMode(context)) {
            return;
        }

        Singular.event("first_open");
    }

    /**
     * A null coupon is sent as an empty string, so the coupon key is always present. value is the
     * basket's product total.
     */
    public static void cartAbandonment(Basket basket){
        Singular.event("Cart_Abandonment"
                ,"coupon", basket.getCoupon() == null ? "" : basket.getCoupon()
                , "currency", "MXN"
                ,"value", basket.getProductTotal());
    }
}
