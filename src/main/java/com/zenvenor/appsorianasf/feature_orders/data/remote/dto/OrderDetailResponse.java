/*
 * Holds an order-detail payload that Gson fills from JSON, mapping each `@SerializedName` key onto
 * a field, and derives display values from it. Status labels and the `OrderStatus` enum both come
 * from `cOrderStatus2`. Item lists and counts are gathered from `shipments`, and applied coupons
 * are built from `order_price_adjustments`. Comma-joined strings of ids, names, categories,
 * quantities, prices and FB content are built from any product list passed in. `save`, `load` and
 * `remove` keep one copy of the object as JSON in `Local` under the key "OrderResponseJson", so
 * `load` only returns what the most recent `save` stored.
 */
package com.zenvenor.appsorianasf.feature_orders.data.remote.dto;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.feature_basket.domain.model.CheckoutConfigPreferences;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Coupon;
import com.zenvenor.appsorianasf.feature_orders.domain.model.BillingAddress;
import com.zenvenor.appsorianasf.feature_orders.domain.model.CustomerInfo;
import com.zenvenor.appsorianasf.feature_orders.domain.model.Notes;
import com.zenvenor.appsorianasf.feature_orders.domain.model.OrderAppliedCoupons;
import com.zenvenor.appsorianasf.feature_orders.domain.model.PaymentInstrument;
import com.zenvenor.appsorianasf.feature_orders.domain.model.ProductItem;
import com.zenvenor.appsorianasf.feature_orders.domain.model.ShipmentInOrder;
import com.zenvenor.appsorianasf.feature_orders.domain.model.ShippingItem;

import java.util.ArrayList;

public class OrderDetailResponse {


    @Expose
    @SerializedName("c_pisOrderBarcode")
    private String c_pisOrderBarcode;
    private String trackingURL;
    @Expose
    @SerializedName("cRedeemedPoints")
    private double cRedeemedPoints;
    /**
     * The JSON key differs from the Java name; Gson reads "cNonGroceryInstalmentsOptions" into
     * this field because of the annotation.
     */
    @Expose
    @SerializedName("cNonGroceryInstalmentsOptions")
    private String c_nonGroceryInstalmentsOptions;
    /**
     * Public, unlike the other fields, so callers can read or write it without a getter.
     */
    @Expose
    @SerializedName("cGroceryInstalmentsOptions")
    public String c_groceryInstalmentsOptions;
    @Expose
    @SerializedName("cAdditionalPoints")
    private int cAdditionalPoints;
    @Expose
    @SerializedName("c_earnedMoney")
    private double cEarnedMoney;

    @Expose
    @SerializedName("_resource_state")
    private String resourceState;
    @Expose
    @SerializedName("shippingTotal")
    private double shippingTotal;
    @Expose
    @SerializedName("shippingTotalTax")
    private double shippingTotalTax;
    @Expose
    @SerializedName("merchandizeTotalTax")
    private double merchandizeTotalTax;

    @Expose
    @SerializedName("notes")
    private Notes notes;
    @Expose
    @SerializedName("customerInfo")
    private CustomerInfo customerInfo;
    @Expose
    @SerializedName("coupon_items")
    private ArrayList<Coupon> couponItems;

    @Expose
    @SerializedName("shipments")
    private ArrayList<ShipmentInOrder> shipments;
    @Expose
    @SerializedName("shippingItems")
    private ArrayList<ShippingItem> shippingItems;
    @Expose
    @SerializedName("billingAddress")
    private BillingAddress billingAddress;
    /**
     * Drives both `getStatusMostrable` and `getOrderStatus`. Only the values 3 and 4 are mapped
     * specially; any other value, including the default 0 when the key is missing, counts as open.
     */
    @Expose
    @SerializedName("cOrderStatus2")
    private int cOrderStatus2;
    @Expose
    @SerializedName("cAllowReplacement")
    private boolean cAllowReplacement;

    @Expose
    @SerializedName("productTotal")
    private double productTotal;
    @Expose
    @SerializedName("productSubTotal")
    private double productSubTotal;
    @Expose
    @SerializedName("taxation")
    private String taxation;
    @Expose
    @SerializedName("_type")
    private String type;
    @Expose
    @SerializedName("currency")
    private String currency;
    @Expose
    @SerializedName("confirmationStatus")
    private String confirmationStatus;
    /**
     * Bound to the JSON key "conversable" even though the Java name has an `is` prefix.
     */
    @Expose
    @SerializedName("conversable")
    private boolean isConversable;


    public String getTypeOrder() {
        return typeOrder;
    }

    public void setTypeOrder(String typeOrder) {
        this.typeOrder = typeOrder;
    }

    /**
     * Not annotated, so it is usually set through `setTypeOrder` rather than parsed.
     */
    private String typeOrder;
    public boolean isConversable() {
        return isConversable;
    }

    public String getC_pisOrderBarcode() {
        return c_pisOrderBarcode;
    }

    public void setC_pisOrderBarcode(String c_pisOrderBarcode) {
        this.c_pisOrderBarcode = c_pisOrderBarcode;
    }

    @Expose
    @SerializedName("creationDate")
    private String creationDate;
    @Expose
    @SerializedName("exportStatus")
    private String exportStatus;
    @Expose
    @SerializedName("shippingStatus")
    private String shippingStatus;

    @Expose
    @SerializedName("paymentInstruments")
    private ArrayList<PaymentInstrument> paymentInstruments;
    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("orderNo")
    private String orderNo;
    /**
     * The top-level item list. `getProductItems` ignores it and collects items from `shipments`,
     * while `getProductItemsCount` reads this field, so the two can disagree.
     */
    @Expose
    @SerializedName("productItems")
    private ArrayList<ProductItem> productItems;
    @Expose
    @SerializedName("lastModified")
    private String lastModified;
    @Expose
    @SerializedName("_v")
    private String v;
    @Expose
    @SerializedName("siteId")
    private String siteId;
    @Expose
    @SerializedName("conversationStatus")
    private String conversationStatus;
    @Expose
    @SerializedName("orderToken")
    private String orderToken;

    @Expose
    @SerializedName("channelType")
    private String channelType;
    @Expose
    @SerializedName("taxTotal")
    private double taxTotal;
    @Expose
    @SerializedName("paymentStatus")
    private String paymentStatus;
    /**
     * Source list for `getAppliedCoupons`; each adjustment becomes one applied-coupon entry.
     */
    @Expose
    @SerializedName("order_price_adjustments")
    private ArrayList<OrderPriceAdjustment> orderPriceAdjustments;

    // Costo total de la orden.
    @Expose
    @SerializedName("orderTotal")
    private double orderTotal;
    @Expose
    @SerializedName("customerName")
    private String customerName;

    @Expose
    @SerializedName("createdBy")
    private String createdBy;

    private CheckoutConfigPreferences configPreferencesRegister;
    private CheckoutConfigPreferences configPreferencesGuest;



    /**
     * This group of unannotated fields is exposed only through getters such as `getTicket`,
     * `getMotivo` and `getUrlPayment`.
     */
    private String ticketNumber;
    private String motivo;
    private String comentario;
    private boolean isCanceled;
    private String urlPayment;
    // C Sales Channel
    private String cSalesChannel;
    @Expose
    @SerializedName("ceMoneyAmount")
    private double c_eMoneyAmount = 0;


    @Expose
    @SerializedName("c_orderStatus")
    private String cOrderStatus;




    // C Payment Processor Error
    private boolean cPaymentProcessorError;
    // C Post Processed
    private boolean cPostProcessed;
    // C Confirmation Mail Sent
    private boolean cConfirmationMailSent;
    // C Terms And Conditions
    private boolean cTermsAndConditions;
    private boolean cFixUnitValueOnItems;
    /**
     * Read by `getDeletedProductsName`, which iterates it directly.
     */
    private ArrayList<String> productDeletedsNames;
    private boolean isRecurring;
    private String rquestPaymentId;


    public String getMotivo() {
        // When no reason was stored, the fixed text "Pedido cancelado" is returned instead of
        // null.
        if (this.motivo == null) {
            return "Pedido cancelado";
        }
        return motivo;
    }

    public String getComentario() {
        return comentario;
    }

    public void setComentario(String comentario) {
        this.comentario = comentario;
    }

    public String getV() {
        return v;
    }

    public String getType() {
        return type;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getCurrency() {
        return currency;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public double getOrderTotal() {
        return orderTotal;
    }


    private boolean hasPaymentInstruments() {
        return this.paymentInstruments != null && !this.paymentInstruments.isEmpty();
    }


    public PaymentInstrument getPaymentInstrument() {
        // Only the first instrument is returned. Extra instruments are ignored, and null means the
        // list was null or empty.
        return hasPaymentInstruments() ? this.paymentInstruments.get(0) : null;  // First payment instrument.
    }


    public ArrayList<ProductItem> getProductItems() {
        // A fresh list is built on each call, so changes made by callers do not touch the
        // shipments.
        ArrayList<ProductItem> products = new ArrayList<>();
        if (!hasShipments()) {
            return new ArrayList<>(); // No shipments.
        }
        // Concatenates each shipment's items in shipment order. For example, shipments holding 2
        // and 3 items yield a list of 5.
        for (ShipmentInOrder shipment : shipments) {
            products.addAll(shipment.getProductItems());
        }
        return products;
    }

    public double getProductSubTotal() {
        return productSubTotal;
    }


    public ArrayList<ShipmentInOrder> getShipments() {
        // Never returns null: a null or empty `shipments` gives a new empty list, otherwise the
        // backing list itself is returned.
        if (!hasShipments()) {
            return new ArrayList<>();
        }
        return shipments;
    }

    public double getShippingTotal() {
        return shippingTotal;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusMostrable() {
        String orderStatus = "En curso";
        // Maps 3 to "Entregado" and 4 to "Cancelado", with anything else giving "En curso". It
        // must stay in step with `getOrderStatus`, which uses the same cases.
        switch (this.cOrderStatus2) {
            case 3:
                orderStatus = "Entregado";
                break;

            case 4:
                orderStatus = "Cancelado";
                break;

            default:
                orderStatus = "En curso";
                break;
        }

        return orderStatus;
    }

    public OrderStatus getOrderStatus() {
        OrderStatus orderStatus = OrderStatus.OPEN;
        // Same case table as `getStatusMostrable`: 3 gives COMPLETED, 4 gives CANCELLED, and all
        // other values give OPEN.
        switch (this.cOrderStatus2) {
            case 3:
                orderStatus = OrderStatus.COMPLETED;
                break;

            case 4:
                orderStatus = OrderStatus.CANCELLED;
                break;

            default:
                orderStatus = OrderStatus.OPEN;
                break;
        }

        return orderStatus;
    }

    public double getTaxTotal() {
        return taxTotal;
    }

    public int getcAdditionalPoints() {
        return cAdditionalPoints;
    }

    public double getcEarnedMoney() {
        return cEarnedMoney;
    }

    public boolean hasShipments() {
        return shipments != null && !shipments.isEmpty();
    }

    public int getCantidadArticulos() {
        int cantidad = 0;
        // Sums each shipment's own article count, so no shipments gives 0. For example, shipments
        // reporting 4 and 6 articles give 10.
        for (ShipmentInOrder shipment : getShipments()) {
            cantidad += shipment.getCantidadArticulos();
        }
        return cantidad;
    }

    public boolean hasEarnedPoints() {
        // Any non-zero value counts, including a negative one.
        return cAdditionalPoints != 0;
    }

    public boolean hasEarnedMoney() {
        // Exact comparison against 0, so any non-zero amount, however small, reports true.
        return cEarnedMoney != 0;
    }

    public double getSavings() {
        return savings;
    }

    /**
     * Declared after its getter; Gson maps it by annotation, so its position has no effect.
     */
    @Expose
    @SerializedName("savings")
    private double savings;


    // ----------------------------------------------------------------
    // ------------------- Persistence. -------------------------------
    // ----------------------------------------------------------------

    public void save(Context context) {
        // A default Gson does not exclude fields lacking `@Expose`, so unannotated fields such as
        // `ticketNumber` are written as well.
        String jsonData = new GsonBuilder().create().toJson(this);
        Local.save("OrderResponseJson", jsonData);
    }

    public static OrderDetailResponse load(Context context) {
        // Rebuilds the object from the stored JSON; call `save` first, or there is no saved order
        // to read.
        String jsonData = Local.get("OrderResponseJson");
        return new GsonBuilder().create().fromJson(jsonData, OrderDetailResponse.class);
    }

    public static void remove(Context context) {
        // Overwrites the key with an empty value, then deletes it, in that order.
        Local.save("OrderResponseJson", "");
        Local.remove("OrderResponseJson");
    }

    // ----------------------------------------------------------------
    // --------------- Coupons related stuff. -------------------------
    // ----------------------------------------------------------------

    public ArrayList<OrderAppliedCoupons> getAppliedCoupons() {
        ArrayList<OrderAppliedCoupons> orderAppliedCoupons = new ArrayList<>();

        // A null or empty adjustment list skips the loop, so the result is an empty list, never
        // null.
        if ((orderPriceAdjustments != null && orderPriceAdjustments.size() > 0)) {
            for (OrderPriceAdjustment orderPriceAdjustment : orderPriceAdjustments) {
                // Each entry takes the coupon code, an empty second argument and the applied
                // discount amount turned into text; for example, an amount of 50.0 becomes "50.0".
                orderAppliedCoupons.add(new OrderAppliedCoupons(orderPriceAdjustment.getCoupon_code(), "",
                        orderPriceAdjustment.getApplied_discount().getAmount() + ""));
            }
        }
        return orderAppliedCoupons;
    }

    public String getcStoreId() {
        return cStoreId;
    }


    /**
     * These unannotated fields are filled only by name-based mapping or not at all. `cStoreId` and
     * `guest` are the only ones here with getters.
     */
    private String cStoreId;
    private boolean cZenvenorDonation;
    private String cLoyaltyPromotions;
    private boolean guest;
    private String qualarooSurveyStatus;

    public boolean isGuest() {
        return guest;
    }

    public String getUrlPayment() {
        return this.urlPayment;
    }

    public void setV(String v) {
        this.v = v;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setProductItems(ArrayList<ProductItem> productItems) {
        this.productItems = productItems;
    }

    public void setShipments(ArrayList<ShipmentInOrder> shipments) {
        this.shipments = shipments;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<Coupon> getCouponItems() {
        return couponItems;
    }


    public boolean hasCoupons() {
        return couponItems != null && !couponItems.isEmpty();
    }

    public String getRquestPaymentId() {
        return rquestPaymentId;
    }

    public enum OrderStatus {
        COMPLETED,
        OPEN,
        CANCELLED;
    }

    public int getProductItemsCount() {
        // Counts the top-level `productItems` field, not the items inside shipments.
        return productItems.size();
    }


    public boolean isCanceled() {
        return isCanceled;
    }


    public String getDeletedProductsName() {
        String nombres = "";
        // Each name is prefixed by a newline and a dash. For example, ["Leche", "Pan"] gives
        // "\n-Leche\n-Pan", and an empty list gives "".
        for (String nombre : productDeletedsNames) {
            nombres = nombres + "\n" + "-" + nombre;
        }
        return nombres;
    }

    public String getQualarooSurveyStatus() {
        // Null and empty both fall back to "Pendiente", so callers always get a non-empty status.
        if (qualarooSurveyStatus != null && !qualarooSurveyStatus.isEmpty()) {
            return qualarooSurveyStatus;
        } else {
            return "Pendiente";
        }
    }

    public CheckoutConfigPreferences getConfigPreferencesRegister() {
        return configPreferencesRegister;
    }

    public CheckoutConfigPreferences getConfigPreferencesGuest() {
        return configPreferencesGuest;
    }

    public String getcSalesChannel() {
        return cSalesChannel;
    }

    // *********************************************************************************************

    private String creationDateString;

    public String getCreationDateString() {
        return creationDateString;
    }

    public String getTrackingURL() {
        return trackingURL;
    }

    public boolean hastrackingURL() {
        // True only for a non-null, non-empty URL.
        return trackingURL != null && !trackingURL.isEmpty();

    }


    @Expose
    @SerializedName("adjustedShippingTotalTax")
    private double adjustedShippingTotalTax;
    @Expose
    @SerializedName("adjustedMerchandizeTotalTax")
    private double adjustedMerchandizeTotalTax;

    @Expose
    @SerializedName("cCashAmount")
    private double c_cashAmount = 0;

    public boolean isRecurring() {
        return isRecurring;
    }


    public boolean hasTicket() {
        // Treats a null or empty ticket number the same way: no ticket.
        return getTicket() != null && !getTicket().isEmpty();
    }

    public String getTicket() {
        return ticketNumber;
    }


    /**
     * Joins the product ids of the given list, separated by commas.
     */
    public String getProductsIds(ArrayList<ProductItem> i_Product) {
        String allIds = "";

        // The comma is skipped only after the last element. For example, ids "A" and "B" give
        // "A,B", one id gives "A", and an empty list gives "".
        for (int index = 0; index < i_Product.size(); index++) {
            if (index == i_Product.size() - 1)
                allIds += i_Product.get(index).getProductId();
            else allIds += i_Product.get(index).getProductId() + ",";
        }
        return allIds;
    }


    /**
     * Joins the product names of the given list, separated by commas.
     */
    public String getProductsNames(ArrayList<ProductItem> i_Product) {
        String allNames = "";

        // Same last-element rule as `getProductsIds`, applied to product names.
        for (int index = 0; index < i_Product.size(); index++) {
            if (index == i_Product.size() - 1)
                allNames += i_Product.get(index).getProductName();
            else allNames += i_Product.get(index).getProductName() + ",";
        }
        return allNames;
    }

    /**
     * Joins the category ids of the given list, separated by commas.
     */
    public String getProductsCategories(ArrayList<ProductItem> i_Product) {
        String allCategories = "";

        // Same joining rule applied to category ids.
        for (int index = 0; index < i_Product.size(); index++) {
            if (index == i_Product.size() - 1)
                allCategories += i_Product.get(index).getcCategoryId();
            else allCategories += i_Product.get(index).getcCategoryId() + ",";
        }
        return allCategories;
    }

    /**
     * Joins the quantities of the given list, separated by commas.
     */
    public String getProductsQuantities(ArrayList<ProductItem> i_Product) {
        String allQuantities = "";

        // Quantities are appended through string concatenation, so each one uses its own default
        // text form.
        for (int index = 0; index < i_Product.size(); index++) {
            if (index == i_Product.size() - 1)
                allQuantities += i_Product.get(index).getQuantity();
            else allQuantities += i_Product.get(index).getQuantity() + ",";

        }
        return allQuantities;
    }

    /**
     * Joins the JSON of each product's FB content, separated by commas.
     */
    public String getProductsFBContent(ArrayList<ProductItem> i_Product) {
        String validationIfSpecialChar = "";

        for (int index = 0; index < i_Product.size(); index++) {
            // Each product's FB content is serialized separately with a new Gson instance before
            // joining. A null content becomes the text "null".
            String fBMJson = new Gson().toJson(i_Product.get(index).getFBContent());
            if (index == i_Product.size() - 1)
                validationIfSpecialChar += fBMJson;
            else validationIfSpecialChar += fBMJson + ",";

        }

        return validationIfSpecialChar;
    }

    /**
     * Joins prices with the same last-element rule, so a double like 12.5 appears as "12.5".
     */
    public String getProductsPrices(ArrayList<ProductItem> i_Product) {
        String validationIfSpecialChar = "";

        for (int index = 0; index < i_Product.size(); index++) {
            if (index == i_Product.size() - 1)
                validationIfSpecialChar += i_Product.get(index).getPrice();
            else validationIfSpecialChar += i_Product.get(index).getPrice() + ",";

        }
        return validationIfSpecialChar;
    }

    public String getShipmentType() {

        ArrayList<String> lista = new ArrayList<>();

        // Tags each shipment "SETC" when it is a grocery group and "MG" otherwise.
        for (ShipmentInOrder shipmentInOrder : getShipments()) {
            String type = "MG";
            if (shipmentInOrder.isGroceryGroup()) {
                type = "SETC";
            }
            lista.add(type);
        }

        String fullseller = "MG";

        // Both tags present gives "MIXTO", and only one kind gives that tag. With no shipments the
        // list is empty, so the initial "MG" is returned. For example, one grocery and one
        // non-grocery shipment give "MIXTO".
        if (lista.contains("SETC") && lista.contains("MG")) {
            fullseller = "MIXTO";
        } else if (lista.contains("SETC")) {
            fullseller = "SETC";
        } else if (lista.contains("MG")) {
            fullseller = "MG";
        }

        return fullseller;

    }


}
