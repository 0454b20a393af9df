/*
 * Holds one shopping basket's state, read from and written to JSON with Gson, so every
 * non-transient field name (or its @SerializedName key) is a JSON key. Most getters return stored
 * totals, but product total and savings are recomputed from each item's selected adjustment.
 * Checkout options come from guest or registered preference objects, with a default instance used
 * when one is absent. The basket is persisted in Local under two keys: the live basket, and a
 * substitutes snapshot whose selected adjustments homologarSustitutos copies back onto items by
 * barcode. The setAdjusted methods merge split-shipment data from the server into local shipments
 * and items.
 */
package com.zenvenor.appsorianasf.feature_basket.domain.model;

import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.core.utils.UtilsArticulo;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.RateTicket.Adjustment;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.RateTicket.InstalmentOption;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.ShippingType;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.TimeSlots.Slot;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.TimeSlots.SlotsDay;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.CheckoutData;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.data_info.LoyaltyPromotions;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.payment.StartPaymentRequest;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_orders.data.remote.dto.OrderPriceAdjustment;
import com.zenvenor.appsorianasf.feature_orders.domain.model.BillingAddress;
import com.zenvenor.appsorianasf.feature_orders.domain.model.CustomerInfo;
import com.zenvenor.appsorianasf.feature_orders.domain.model.Notes;
import com.zenvenor.appsorianasf.feature_orders.domain.model.PaymentInstrument;

import java.util.ArrayList;

/**
 * Plain data holder. Gson fills the fields directly, so renaming a field changes which JSON key it
 * reads and writes.
 */
public class Basket {

    public boolean itsTelefonia;
    public int earnedPoints;
    public double earnedMoney;
    /**
     * Totals as received from JSON. getProductTotal subtracts adjustment savings when it is read,
     * so productTotal itself keeps the stored value.
     */
    private double productSubTotal;
    private double productTotal;
    private double shippingTotal;
    private double orderTotal;
    private double merchandizeTotalTax;
    private double taxTotal;
    private double adjustedShippingTotalTax;
    private double adjustedMerchandizeTotalTax;
    private double shippingTotalTax;
    private double savings;
    private double savingsMarketec;
    private double cRedeemedPoints;
    private double cCashAmount;
    private double ceMoneyAmount;
    private double c_eMoneyAmount;
    private double c_cashAmount;
    private String phoneRecharge;
    private ArrayList<Shipment> shipments;
    private StartPaymentRequest startPayment;
    private ArrayList<ProductItem> productItems;
    private ArrayList<ProductItem> productDeleteds;
    private ArrayList<ShippingItem> shippingItems;
    private ArrayList<PaymentInstrument> paymentInstruments;
    private ArrayList<InstalmentOption> groceryInstallmentsRequest;
    private ArrayList<InstalmentOption> nonGroceryInstallmentsRequest;
    private ArrayList<BonusDiscountLineItems> bonusDiscountLineItems;
    private ArrayList<Coupon> couponItems;
    private ArrayList<ErrorMessageBasket> messages;
    private ArrayList<OrderPriceAdjustment> orderPriceAdjustments;
    private ArrayList<GiftCertificateItems> giftCertificateItems;
    private ArrayList<String> cExcludeBonusProducts;
    private String basketId;
    private CustomerInfo customerInfo;
    private String creationDate;
    private String channelType;
    private String lastModified;
    private String c_tempStoreFormat;
    private String complementOmonel;

    /**
     * The JSON key couponCodes is read into nameCoupon. getNameCoupon returns it as one raw
     * string, while couponItems holds the parsed coupon objects.
     */
    @SerializedName("couponCodes")
    private String nameCoupon;

    public boolean isShowDCHKModal() {
        return showDCHKModal;
    }

    private boolean showDCHKModal;
    private boolean isBlackHawkActivated;
    private String c_tempStoreId;
    private String c_tempPostalCode;
    private boolean agentBasket;
    private String cStoreId;
    private double cEarnedMoney;
    private int cAdditionalPoints;
    private String cSalesChannel;
    private String cBarcode;
    private String cOrderNote;
    private String cCustomerOrigin;
    private String cCustomerGroups;
    private String cLoyaltyPromotions;
    private String cGroceryInstalmentsOptions;
    private String cNonGroceryInstalmentsOptions;
    private String cBasketUuid;
    private String cBasketOrigin;
    private boolean cRemoveAgeRestrictedBins;
    private BillingAddress billingAddress;
    private OmonelPayment omonelPayment;
    private boolean c_zenvenorDonation;
    private String cDiscountPlanId;
    private boolean cUpdatePaymentMethods;
    private String cProductsWithReplacement;
    private boolean cIsBigTicket;
    private String sourceCode;
    private boolean cZenvenorDonation;
    private boolean cAllowReplacement;
    private Notes notes;
    private LoyaltyPromotions loyaltyPromotions;
    private String inventoryReservationExpiry;
    private BeginVentaResponse beginVentaResponse;
    private String radioButtonNota;
    private String temporalId;
    private boolean isSetc;
    private String tipoUsuario;

    private boolean cFlagPromo;

    private String taxation;
    private String currency;

    private boolean cItsDigitalMerchandise;
    
    /**
     * Two checkout option sets, one for guests and one for registered users. getGuestConfig and
     * getRegisteredConfig replace a null set with a fresh default instance, but getUserConfig
     * returns the raw field, which may be null.
     */
    private CheckoutConfigPreferences configPreferencesRegister;
    private CheckoutConfigPreferences configPreferencesGuest;

    public double getSavingsMarketec() {
        return savingsMarketec;
    }

    public boolean hasConfigPreferences(){
        return configPreferencesGuest != null || configPreferencesRegister != null;
    }

    public String getcStoreId() {
        return cStoreId;
    }

    public String getTipoUsuario() {
        // Ignores the tipoUsuario field and reads the level from customerInfo instead, giving an
        // empty string when there is no customer info.
        return customerInfo != null ? customerInfo.getC_nivelRFM() : "";
    }

    public void setSavingsMarketec(double savingsMarketec) {
        this.savingsMarketec = savingsMarketec;
    }

    public String getNameCoupon() {
        return nameCoupon;
    }

    public String getTemporalId() {
        return temporalId;
    }

    public void setTemporalId(String temporalId) {
        this.temporalId = temporalId;
    }

    public BeginVentaResponse getBeginVentaResponse() {
        return beginVentaResponse;
    }

    public void setBeginVentaResponse(BeginVentaResponse beginVentaResponse) {
        this.beginVentaResponse = beginVentaResponse;
    }

    public void setPhoneRecharge(String phoneRecharge) {
        this.phoneRecharge = phoneRecharge;
    }

    public boolean isBlackHawkActivated() {
        return isBlackHawkActivated;
    }

    public String getTempStoreFormat() {
        return c_tempStoreFormat;
    }

    public boolean isItsTelefonia() {
        return itsTelefonia;
    }

    public enum BasketType  { NORMAL, DIGITAL, NONE }

    /**
     * NONE when there are no items, DIGITAL as soon as any one item is digital, otherwise NORMAL.
     * For example, three items where only the second is digital give DIGITAL.
     */
    public BasketType getBasketType(){
        if(!hasProducts()){
            return BasketType.NONE;
        }
        for (ProductItem item : productItems){
            if(item.isDigital()){
                return BasketType.DIGITAL;
            }
        }
        return  BasketType.NORMAL;
    }

    public boolean isDigital() {
        return getBasketType().equals(BasketType.DIGITAL);
    }

    public boolean hasProducts(){
        return productItems != null && !productItems.isEmpty();
    }

    public String getC_preferredStoreId() {
        return c_tempStoreId ;
    }

    public String getC_preferredPostalCode() {
        return c_tempPostalCode ;
    }

    public double getEarnedMoney() {
        return earnedMoney;
    }

    public int getEarnedPoints() {
        return earnedPoints;
    }

    public ArrayList<Coupon> getCouponItems() {
        // A null list yields a new empty list that is not stored, so items added to it never reach
        // the basket.
        return couponItems == null ? new ArrayList<>() : couponItems;
    }

    /**
     * Returns the code of the first valid coupon. If none is valid it falls back to the first
     * coupon's code, and it returns null when there are no coupons.
     */
    public String getCoupon(){
        if(couponItems == null){
            return null;
        }
        if(couponItems.isEmpty()){
            return null;
        }
        for (Coupon coupon : couponItems){
            if(coupon.isValid()){
                return coupon.getCode();
            }
        }
        return couponItems.get(0).getCode();
    }

    public double getSavings() {
        // Adds the savings from per-item selected adjustments to the stored savings. getSavingsOG
        // returns the stored value alone.
        return savings + getSelectedAdjustmentSavings();
    }

    public double getSavingsOG(){
        return savings;
    }

    public void setSavings(double savings) {
        this.savings = savings;
    }

    public ArrayList<ProductItem> getProductDeleted(){ return productDeleteds; }

    public boolean hasProductDeleted(){ return productDeleteds != null && !productDeleteds.isEmpty(); }

    public void setProductDeleted(ArrayList<ProductItem> products){
        productDeleteds = products;
    }

    public String getBasketId() {
        return basketId == null ? "" : basketId;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getCurrency() {
        return currency;
    }

    public CustomerInfo getCustomerInfo() {
        return customerInfo;
    }

    public double getOrderTotal() {
        return orderTotal;
    }

    public double getProductSubTotal() {
        return productSubTotal;
    }

    public double getProductTotal() {
        // Example: productTotal 100 with one item at fixed price 30 whose adjustment has
        // priceAfterPoints 20 saves 10, giving 90. If priceAfterPoints were 0, the whole 30 would
        // count and the result would be 70.
        return productTotal - getSelectedAdjustmentSavings();

    }

    /**
     * Previews the total as if the item with this barcode had the given adjustment. The work is
     * done on a Gson copy, so the real items keep their current selection. barcode must be
     * non-null.
     */
    public double getTemporalProductTotal(String barcode, Adjustment adjustment) {
        return productTotal - getTemporalSelectedAdjustmentSavings(barcode, adjustment);
    }

    public ArrayList<Shipment> getShipments() {
        return shipments;
    }

    public ArrayList<ProductItem> getProductItems() {
        return productItems;
    }

    /**
     * Joins the SKUs of at most the first ten items, each followed by a comma, including the last
     * one. With twelve items it returns ten SKUs ending in ",". With no items it returns "".
     */
    public String getSkus(){
        String skus = "";
        if(productItems != null && !productItems.isEmpty()){
            int count = 0;
            for (ProductItem productItem : productItems){
                count++;
                if(count <= 10){
                    skus += productItem.getSku() + ",";
                }else{
                    return skus;
                }
            }
        }
        return skus;
    }

    /**
     * Uses count < 7, so at most six product ids are joined, each followed by a comma. An eighth
     * item never gets in.
     */
    public String getProducId(){
        String products = "";
        if(productItems != null && !productItems.isEmpty()){
            int count = 0;
            for (ProductItem productItem : productItems){
                count++;
                if(count < 7){
                    products += productItem.getProductId() + ",";
                }else{
                    return products;
                }
            }
        }
        return products;
    }

    public int getItemsCount() {
        return productItems != null ? productItems.size() : 0;
    }

    public boolean isEmpty(){
        return productItems == null || productItems.isEmpty();
    }

    public boolean hasErrorMessage() {
        return messages != null && !messages.isEmpty();
    }

    /**
     * Shows one bottom toast per message that has text, using the Facebook SDK application
     * context. Toasts need a Looper thread, so call this from the UI thread.
     */
    public void showMessages(){
        if(hasErrorMessage()){
            for (ErrorMessageBasket message : messages){
                if(message.hasMessage()){
                    Toast toast = Popups.createInfoBottomToast(message.getMessage(), FacebookSdk.getApplicationContext());
                    toast.show();
                }
            }
        }

    }

    //region --------------------------------------------------------------------------- Operations

    public void setProductItems(ArrayList<ProductItem> productItems) {
        this.productItems = productItems;
    }

    /**
     * Reads the snapshot written earlier by saveSustitutos. compareProducts returns without
     * changes when that snapshot loads as null.
     */
    public void homologarSustitutos(){
        compareProducts(Basket.loadSustitutos());
    }

    /**
     * Does nothing when the snapshot is null or this basket has no items.
     */
    public void compareProducts(Basket basketSustitutos){
        if(basketSustitutos == null){
            return;
        }

        if(productItems == null || productItems.isEmpty()){
            return;
        }

        // Every pair of items with equal barcodes is checked, so a barcode repeated in this basket
        // is updated once for each match. Each local item's barcode must be non-null.
        if(basketSustitutos.productItems != null) {
            for (ProductItem itemSustituto : basketSustitutos.productItems) {
                for (ProductItem product : productItems) {
                    if (product.getBarcode().equals(itemSustituto.getBarcode())) {
                        verifySelectedAdjustment(product, itemSustituto);
                    }
                }
            }
        }
    }

    /**
     * A changed quantity clears the selection; otherwise the cached selection is restored. For
     * example, cached quantity 2 and current quantity 3 leaves the item with no selected
     * adjustment.
     */
    private void verifySelectedAdjustment(ProductItem product, ProductItem itemDeCacheSustitutos) {
        if(product.getQuantity() != itemDeCacheSustitutos.getQuantity()){
            product.setSelectedAdjustment(null);
            return;
        }
        product.setSelectedAdjustment(itemDeCacheSustitutos.getSelectedAdjustment());
    }

    /**
     * For each item with a selection, savings are the fixed price minus priceAfterPoints. A
     * priceAfterPoints of 0 counts the whole fixed price as saved. Unlike the temporal variant,
     * the sum is not rounded.
     */
    public double getSelectedAdjustmentSavings() {
        if(productItems == null){
            return 0;
        }
        double savings = 0;
        for (ProductItem product : productItems){
            if(product.hasSelectedAdjustment()){
                savings = product.getSelectedAdjustment().getPriceAfterPoints() == 0.0 ? savings
                        + product.getFixedPrice()
                        : savings + (product.getFixedPrice()
                        - product.getSelectedAdjustment().getPriceAfterPoints());
            }
        }
        return savings;
    }

    /**
     * Sets the adjustment on the copied item whose barcode matches, then sums savings the same way
     * as getSelectedAdjustmentSavings and rounds with twoDecimals. For example, fixed prices
     * 10.005 and 5 with priceAfterPoints 0 on both sum to 15.005 before rounding.
     */
    private double getTemporalSelectedAdjustmentSavings(String barcode, Adjustment adjustment) {
        double savings = 0;
        for (ProductItem product : getProductItemsCopy()){

            if(barcode.equals(product.getBarcode())){
                product.setSelectedAdjustment(adjustment);
            }

            if(product.hasSelectedAdjustment()){
                savings = product.getSelectedAdjustment().getPriceAfterPoints() == 0.0 ? savings
                        + product.getFixedPrice()
                        : savings + (product.getFixedPrice()
                        - product.getSelectedAdjustment().getPriceAfterPoints());
            }
        }

        return UtilsArticulo.twoDecimals(savings);
    }

    /**
     * Deep copy made by serializing the whole basket and parsing it back, so the returned items
     * are new objects that share no state with productItems.
     */
    private ArrayList<ProductItem> getProductItemsCopy() {
        String productJson = productsToJson();
        Basket itemsBasketCopy = new GsonBuilder().create().fromJson(productJson, Basket.class);
        return itemsBasketCopy.productItems;
    }

    private String productsToJson(){
        return new GsonBuilder().create().toJson(this);
    }

    /**
     * Sums applied points over all items. It iterates productItems without a null check, so the
     * list must be set before calling.
     */
    public int getTotalPuntosAplicados() {

        int puntosAplicados = 0;

        for (ProductItem item : productItems) {
            puntosAplicados += item.getPuntosAplicados();
        }

        return puntosAplicados;
    }

    //endregion
    //region ----------------------------------------------------------------------------- Stock

    public boolean isOutOfStock() {
        // An absent or empty item list also counts as out of stock.
        if (getProductItems() != null && !getProductItems().isEmpty()) {
            for (ProductItem product : getProductItems()) {
                if (product.isOutOfStock()) {
                    return true;
                }
            }
        } else {
            return true;
        }
        return false;
    }

    //endregion
    //region ------------------------------------------------------------------------------ Config

    public boolean isPickupEnabled(boolean itsGuest) {
        // The guest flag picks which preference set is read. A missing set falls back to a
        // default-constructed one.
        return itsGuest ? getGuestConfig().isPickupEnabled() : getRegisteredConfig().isPickupEnabled();
    }

    public boolean isHomeDeliveryEnabled(boolean itsGuest) {
        return itsGuest ? getGuestConfig().isHomeDeliveryEnabled() : getRegisteredConfig().isHomeDeliveryEnabled();
    }

    /**
     * When a checkout exists, its home-delivery choice decides whether amount limits apply;
     * otherwise they apply when the customer's default is not store delivery. customer must be
     * non-null.
     */
    public boolean isPayOnDeliveryEnabled(CheckoutData checkout, Customer customer, double totalOrden) {
        boolean itsGuest = customer.isGuest();
        boolean habilitado = checkout != null ? checkout.isHomeDeliverySelected() : !customer.isDefaultDeliveryStore();
        if(habilitado) {
            // The total must lie in the inclusive range [min, max]. For example, with min 100 and
            // max 3000, a total of 3500 disables pay on delivery.
            boolean isHabilitado = (
                itsGuest ?
                    getGuestConfig().isPayOnDeliveryEnabled() && totalOrden >= getGuestConfig().getcAmountMinHomedelivery() && totalOrden <= getGuestConfig().getcAmountMaxHomedelivery() :
                    getRegisteredConfig().isPayOnDeliveryEnabled() && totalOrden >= getRegisteredConfig().getcAmountMinHomedelivery() && totalOrden <= getRegisteredConfig().getcAmountMaxHomedelivery());
            // A pay-on-delivery selection that is no longer allowed is cleared
            if(!isHabilitado) {
                if (checkout != null) {
                    if (checkout.getPaymentMethodSelected() != null) {
                        if (checkout.getPaymentMethodSelected().isOnDelivery()) {
                            checkout.resetMetodoPago();
                            // Saving persists the reset payment method, so reloaded checkout data
                            // does not bring the cleared selection back.
                            checkout.saveCheckout();
                        }
                    }
                }
            }
            return isHabilitado;
        } else {
            // Without home delivery, only the enabled flag is checked and no amount limits apply.
            return itsGuest ? getGuestConfig().isPayOnDeliveryEnabled() : getRegisteredConfig().isPayOnDeliveryEnabled();
        }
    }

    public boolean isCreditCardEnabled(boolean itsGuest) {
        return itsGuest ? getGuestConfig().isCreditCardEnabled() : getRegisteredConfig().isCreditCardEnabled();
    }

    public boolean isFalabellaEnabled(boolean itsGuest) {
        return itsGuest ? getGuestConfig().isFalabellaEnabled() : getRegisteredConfig().isFalabellaEnabled();
    }

    public boolean isPaypalEnabled(boolean itsGuest) {
        return itsGuest ? getGuestConfig().isPaypalEnabled() : getRegisteredConfig().isPaypalEnabled();
    }

    public boolean isRoundUpEnabled(boolean itsGuest) {
        return itsGuest ? getGuestConfig().isRoundUpEnabled() : getRegisteredConfig().isRoundUpEnabled();
    }

    public boolean isTwilioEnabled(boolean itsGuest) {
        return itsGuest ? getGuestConfig().isTwilioEnabled() : getRegisteredConfig().isTwilioEnabled();
    }

    public int getTimeToCompleteOrder(boolean itsGuest) {
        return itsGuest ? getGuestConfig().getTimeToCompleteOrder() : getRegisteredConfig().getTimeToCompleteOrder();
    }

    private CheckoutConfigPreferences getGuestConfig() {
        return configPreferencesGuest == null ? new CheckoutConfigPreferences() : configPreferencesGuest;
    }

    private CheckoutConfigPreferences getRegisteredConfig() {
        return configPreferencesRegister == null ? new CheckoutConfigPreferences() : configPreferencesRegister;
    }

    public CheckoutConfigPreferences getConfigPreferencesUser() {
        // Same lookup as getRegisteredConfig, exposed for callers outside this class.
        return configPreferencesRegister == null ? new CheckoutConfigPreferences() : configPreferencesRegister;
    }

    public void setConfigPreferencesUser(CheckoutConfigPreferences preferencesUser) {
        configPreferencesRegister = preferencesUser;
    }

    public boolean hasUserConfigPreferences(){
        return configPreferencesRegister != null;
    }

    public CheckoutConfigPreferences getConfigPreferencesGuest() {
        return configPreferencesGuest == null ? new CheckoutConfigPreferences() : configPreferencesGuest;
    }

    public void setConfigPreferencesGuest(CheckoutConfigPreferences preferencesGuest) {
        configPreferencesGuest = preferencesGuest;
    }

    public boolean hasGuestConfigPreferences(){
        return configPreferencesGuest != null;
    }

    //endregion
    //region ------------------------------------------------------------------------ Persistencia

    public void save() {
        // Stores the whole basket, including shipments and config preferences, under
        // "basket_items". load parses the same key back.
        String basketJson = new GsonBuilder().create().toJson(this);
        Local.save("basket_items", basketJson);
    }

    public static Basket load() {
        String basketJson = Local.get("basket_items");
        // Returns whatever Gson builds from the stored string. basketExist treats a null result as
        // no basket.
        return new GsonBuilder().create().fromJson(basketJson, Basket.class);
    }

    public static void delete() {
        // Blanks the key before removing it and also drops the substitutes snapshot, so a later
        // homologarSustitutos finds nothing to restore.
        Local.save("basket_items", "");
        Local.remove("basket_items");
        deleteSustitutos();
    }

    public void saveSustitutos() {
        String basketJson = new GsonBuilder().create().toJson(this);
        // Uses its own key, so the snapshot survives save and load of the main basket until delete
        // or deleteSustitutos clears it.
        Local.save("basket_items_sustitutos", basketJson);
    }

    public static Basket loadSustitutos() {
        String basketJson = Local.get("basket_items_sustitutos");
        return new GsonBuilder().create().fromJson(basketJson, Basket.class);
    }

    public static void deleteSustitutos() {
        Local.save("basket_items_sustitutos", "");
        Local.remove("basket_items_sustitutos");
    }

    public static boolean basketExist(){
        // A missing basket shows an order-timeout toast and deletes the stored checkout data
        // before returning false.
        if(load() == null){
            Toast.makeText(FacebookSdk.getApplicationContext(),
                "Se agotó el tiempo de espera para crear tu orden", Toast.LENGTH_SHORT).show();

            CheckoutData.deleteCheckout();
            return false;
        }
        return true;
    }
     //endregion

    public String getcCustomerGroups() {
        // Returns an empty string instead of null.
        return cCustomerGroups == null ? "" : cCustomerGroups;
    }

    public BillingAddress getBillingAddress() {
        return billingAddress;
    }
    public void setBillingAddress(BillingAddress billingAddress) {
        this.billingAddress = billingAddress;
    }
    public void setcOrderNote(String cOrderNote) {
        this.cOrderNote = cOrderNote;
    }
    public void setcSalesChannel(String cSalesChannel) {
        this.cSalesChannel = cSalesChannel;
    }
    public ArrayList<PaymentInstrument> getPaymentInstruments() {
        return paymentInstruments;
    }
    public void setPaymentInstruments(ArrayList<PaymentInstrument> paymentInstruments) {
        this.paymentInstruments = paymentInstruments;
    }
    public ArrayList<ErrorMessageBasket> getMessages() {
        return messages;
    }
    public void setGroceryInstallmentsRequest(ArrayList<InstalmentOption> groceryInstallmentsRequest) {
        this.groceryInstallmentsRequest = groceryInstallmentsRequest;
    }
    public void setNonGroceryInstallmentsRequest(ArrayList<InstalmentOption> nonGroceryInstallmentsRequest) {
        this.nonGroceryInstallmentsRequest = nonGroceryInstallmentsRequest;
    }
    public void setLoyaltyPromotions(LoyaltyPromotions loyaltyPromotions) {
        this.loyaltyPromotions = loyaltyPromotions;
    }
    public void setCurrency(String currency) {
        this.currency = currency;
    }
    public void setCustomerInfo(CustomerInfo customerInfo) {
        this.customerInfo = customerInfo;
    }
    public void setShipments(ArrayList<Shipment> shipments) {
        this.shipments = shipments;
    }
    public void setStartPayment(StartPaymentRequest startPayment) {
        this.startPayment = startPayment;
    }
    public void setAdjustedShipments(ArrayList<com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.Shipment> shipments, Customer customer) {
        // Walks the server shipments by index. When the local list has no entry at that index, the
        // get throws, and the server shipment is converted, appended, and skipped for the merge.
        // this.shipments must be non-null.
        for(int itemShipIndex = 0; itemShipIndex < shipments.size(); itemShipIndex++) {
            // Shipments missing locally are converted and appended
            try {
                this.shipments.get(itemShipIndex);
            } catch ( Exception ex) {
                this.shipments.add(Shipment.convertShipment(shipments.get(itemShipIndex), itemShipIndex, customer));
                continue;
            }
            // An existing local shipment at the same index has its fields overwritten from the
            // server shipment.
            Shipment localShip = this.shipments.get(itemShipIndex);
            com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.Shipment itemShip = shipments.get(itemShipIndex);
            localShip.setShippingAddress(itemShip.getAddressSelected(customer));
            localShip.setcShipmentId(itemShip.getShipmentId());
            localShip.setcShipmentType(itemShip.getType());
            localShip.setcDisplayIndex(itemShipIndex);
            localShip.setcDisplayName(itemShip.getDisplayName());
            // Runs after setShippingAddress because it reads the store id back from the address
            // just set.
            localShip.setC_fromStoreId(localShip.getShippingAddress().getTemporalStoreId());
            localShip.setProductItems(itemShip.getProducts());
            // Slot date, day and name are copied only when the selected option, its slot day and
            // its slot are all present.
            if(itemShip.getOptionsSelectedShipment() != null) {
                if (itemShip.getOptionsSelectedShipment().getSlotDaySelected() != null) {
                    if (itemShip.getOptionsSelectedShipment().getSlotDaySelected().getSlotSelected() != null) {
                        Slot slot = itemShip.getOptionsSelectedShipment().getSlotDaySelected().getSlotSelected();
                        SlotsDay slotDay = itemShip.getOptionsSelectedShipment().getSlotDaySelected();
                        localShip.setcSlotDateTime(slot.getSlotDateTime());
                        localShip.setcSlotDay(slotDay.getSlotDayName());
                        localShip.setcSlotName(slot.getSlotName());
                    }
                }
            }

            if(itemShip.getOptionsSelectedShipment() != null) {
                if (itemShip.getOptionsSelectedShipment().getShippingTypeSelected() != null) {
                    ShippingType shippingType = itemShip.getOptionsSelectedShipment().getShippingTypeSelected();
                    ShippingMethodBasket shippingMethod = new ShippingMethodBasket();
                    shippingMethod.setId(shippingType.getShippingMethodID());
                    shippingMethod.setName(shippingType.getShippingTypeName());
                    shippingMethod.setPrice(shippingType.getShippinCostDouble());
                    localShip.setShippingMethod(shippingMethod);
                    localShip.setcShippingPrice(shippingType.getShippinCostDouble());
                    localShip.setShipmentTotal(shippingType.getShippinCostDouble());

                    // The selected day in the shipping type's slot days overwrites the slot day
                    // and name set above. If several days are marked selected, the last one wins.
                    if (shippingType.hasSlotDays()) {
                        for (SlotsDay slotDay : shippingType.getSlotsDays()) {
                            if (slotDay.isSelected()) {
                                localShip.setcSlotDay(slotDay.getSlotDateTimeOriginal());
                                localShip.setcSlotName(slotDay.getSlotDayName());
                            }
                        }
                    }

                    // For non-grocery shipments the slot name is replaced by the shipping type id.
                    // This runs after the slot-day loop, so it takes precedence. getType must be
                    // non-null.
                    if (shipments.get(itemShipIndex).getType().equals("non-grocery")) {
                        localShip.setcSlotName(shippingType.getShippingTypeId());
                    }

                    localShip.setC_deliveryOptionID(shippingType.getShippingTypeId());
                    localShip.setC_deliveryOptionName(shippingType.getShippingTypeName());
                }
            }

            // Earned points, earned money and applicable methods are copied even when no shipping
            // type was selected.
            localShip.setcShippingErnedPoints(itemShip.getShippingErnedPoints());
            localShip.setCshippingErnedElectronicMoney(itemShip.getShippingErnedElectronicMoney());
            localShip.setcApplicableShippingMethods(itemShip.getApplicableShippingMethods(), itemShip.getOptionsSelectedShipment());
        }
    }
    /**
     * Copies the selected adjustment and the adjustment from the server items onto local items
     * with the same itemId. Shipments whose product list is null or empty are skipped, and the
     * shipments after them are still applied. Nothing happens when either list is null or
     * empty.
     */
    public void setAdjustedProductItems(ArrayList<com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.Shipment> shipments) {
        if(productItems != null && !productItems.isEmpty()) {
            if(shipments != null && !shipments.isEmpty()) {
                for (com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.Shipment itemShip : shipments) {
                    if (itemShip.getProducts() != null) {
                        if (!itemShip.getProducts().isEmpty()) {
                            for (ProductItem item : itemShip.getProducts()) {
                                for (ProductItem localItem : productItems) {
                                    // Every local item with an equal itemId receives the server
                                    // item's values. The server item's itemId must be non-null.
                                    if (item.getItemId().equals(localItem.getItemId())) {
                                        localItem.setSelectedAdjustment(item.getSelectedAdjustment());
                                        localItem.setAdjustment(item.getAdjustment());
                                    }
                                }
                            }
                        } else {
                            continue;
                        }
                    } else {
                        continue;
                    }
                }
            }
        }
    }
    public void setC_zenvenorDonation(boolean c_zenvenorDonation) {
        this.c_zenvenorDonation = c_zenvenorDonation;
    }
    public void setOmonelPayment(OmonelPayment omonelPayment) {
        this.omonelPayment = omonelPayment;
    }
    /**
     * A null customer is treated as a guest. The chosen set is returned as stored, so it can be
     * null.
     */
    public CheckoutConfigPreferences getUserConfig(Customer customer) {
        return customer != null ?
                customer.isGuest() ?
                        configPreferencesGuest :
                        configPreferencesRegister :
                configPreferencesGuest;
    }
    public void setComplementOmonel(int complementOmonel) {
        // Stores the int as its decimal string, for example 25 becomes "25".
        this.complementOmonel = complementOmonel + "";
    }
    public void setC_eMoneyAmount(double c_eMoneyAmount) {
        this.c_eMoneyAmount = c_eMoneyAmount;
    }
    public void setC_cashAmount(double c_cashAmount) {
        this.c_cashAmount = c_cashAmount;
    }
    public boolean isSetc() {
        return isSetc;
    }
    public String getProductsIds(ArrayList<ProductItem> productItems) {
        // Joins with commas but adds none after the last id. Three items give "a,b,c", and an
        // empty list gives "". The list must be non-null.
        String ids = "";
        for(int itemCount = 0; itemCount < productItems.size(); itemCount++ ) {
            if(itemCount == productItems.size() - 1) {
                ids = ids + productItems.get(itemCount).getProductId();
            } else {
                ids = ids + productItems.get(itemCount).getProductId() + ",";
            }
        }
        return ids;
    }
    public String getProductsNames(ArrayList<ProductItem> productItems) {
        // Same join as getProductsIds, applied to product names. A name that itself contains a
        // comma cannot be told apart from a separator.
        String names = "";
        for(int itemCount = 0; itemCount < productItems.size(); itemCount++ ) {
            if(itemCount == productItems.size() - 1) {
                names = names + productItems.get(itemCount).getProductName();
            } else {
                names = names + productItems.get(itemCount).getProductName() + ",";
            }
        }
        return names;
    }
    public String getProductsCategories(ArrayList<ProductItem> productItems) {
        String categories = "";
        for(int itemCount = 0; itemCount < productItems.size(); itemCount++ ) {
            if(itemCount == productItems.size() - 1) {
                categories = categories + productItems.get(itemCount).getcCategoryId();
            } else {
                categories = categories + productItems.get(itemCount).getcCategoryId() + ",";
            }
        }
        return categories;
    }
    public String getProductsPrices(ArrayList<ProductItem> productItems) {
        // Each price is appended through string concatenation, so its text is whatever Java's
        // string conversion gives for the value getPrice returns.
        String prices = "";
        for(int itemCount = 0; itemCount < productItems.size(); itemCount++ ) {
            if(itemCount == productItems.size() - 1) {
                prices = prices + productItems.get(itemCount).getPrice();
            } else {
                prices = prices + productItems.get(itemCount).getPrice() + ",";
            }
        }
        return prices;
    }
    public String getProductsQuantities(ArrayList<ProductItem> productItems) {
        String quantity = "";
        for(int itemCount = 0; itemCount < productItems.size(); itemCount++ ) {
            if(itemCount == productItems.size() - 1) {
                quantity = quantity + productItems.get(itemCount).getQuantity();
            } else {
                quantity = quantity + productItems.get(itemCount).getQuantity() + ",";
            }
        }
        return quantity;
    }
}
