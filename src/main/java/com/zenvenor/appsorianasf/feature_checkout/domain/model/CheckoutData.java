/*
 * Holds the state of one checkout session and turns it into the models used to place an order. It
 * keeps two shipment lists: the cart shipments given to the constructor, and an adjusted list from
 * the rate-ticket response that carries the customer's delivery type, shipping type and time slot.
 * Adjusted shipments take their applicable shipping methods from the cart list by shipment ID, so
 * the cart list must be set first. Payment, instalment, billing and delivery-place choices are
 * stored alongside and read by the validation checks and by getBillingAddressBasket and
 * getPaymentInstrumentBasket. The whole object is saved to and loaded from local storage as Gson
 * JSON under a single key.
 */
package com.zenvenor.appsorianasf.feature_checkout.domain.model;

import com.facebook.FacebookSdk;
import com.google.gson.GsonBuilder;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_addresses.domain.model.CustomerAddress;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Coupon;
import com.zenvenor.appsorianasf.feature_basket.domain.model.ProductItem;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.RateTicket.InstalmentOption;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.RateTicket.RateTicketResponse;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.GroceryGroup;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.Shipment;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.ShippingMethod;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.ShippingType;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.data_info.LoyaltyPromotions;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.payment.PagosAlternativos;
import com.zenvenor.appsorianasf.feature_checkout.presentation.counter.CheckoutCounterView;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_loyalty_account.data.dto.response.LoyaltyAccountResponse;
import com.zenvenor.appsorianasf.feature_orders.domain.model.BillingAddress;
import com.zenvenor.appsorianasf.feature_orders.domain.model.CustomerInfo;
import com.zenvenor.appsorianasf.feature_orders.domain.model.PaymentInstrument;
import com.zenvenor.appsorianasf.feature_payment_cards.domain.model.PaymentCard;
import com.zenvenor.appsorianasf.feature_sucursales.domain.model.Sucursal;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public class CheckoutData {

    /**
     * Cart shipments passed to the constructor; the source of applicable shipping methods for the
     * adjusted list, and the list read by getArticulos, getTotalShippingCost and getShipmentType.
     */
    private ArrayList<Shipment> shipments;
    /**
     * Starts empty, but setCoupons can replace it with null, which is why getCoupon checks for
     * null.
     */
    private ArrayList<Coupon> couponItems = new ArrayList<Coupon>();
    private CustomerInfo customerInfo;

    /**
     * Shipments from the rate-ticket response that hold the customer's per-shipment selections;
     * null or empty until setAdjutedShipments or setRateTicketShipments runs, and index 0 is
     * treated as the main shipment elsewhere.
     */
    private ArrayList<Shipment> adjutedShipments;



    private double savings;
    private String postalCodeInicio;
    private String postalCodeFin;
    private String orderNote;
    private boolean isHomeDeliverySelected;
    private boolean hasTipoEntregaSelected;
    private double additionalPoints;
    private double earnedMoney; // cuanto dinero gana el usuario con esa compra
    private String discountPlanID;
    private String storeId;

    private boolean isBigTicket;
    /**
     * Cash amount applied to the order, read and written only through getEfectivoAplicado and
     * setEfectivoAplicado.
     */
    private double c_cashAmount = 0.0; // efectivo aplicado
    /**
     * Electronic-money amount applied, read and written only through getDineroElectronicoAplicado
     * and setDineroElectronicoAplicado.
     */
    private double c_eMoneyAmount = 0.0; // dinero electronico aplicado
    private String companyName = "Zenvenor App Android";

    private String c_salesChannel = "App_Android";

    private LoyaltyPromotions c_loyaltyPromotions;
    private boolean c_zenvenorDonation; // dice si se le donara o no dinero a zenvenor
    private CustomerAddress billingAddress;
    /**
     * Current payment choice; null means none, and each select method replaces it with a new
     * instance rather than changing it in place.
     */
    private PaymentMethodSelected paymentMethodSelected;
    /**
     * Created on demand by setCustomerAddressSelected or setSucursalSelected and set back to null
     * by resetTipoEntrega and resetTipoEntregaSelected.
     */
    private TipoEntregaSelected tipoEntregaSelected;

    /**
     * Chosen instalment option per group; the matching lists below hold the offered options, whose
     * selected flags follow these choices.
     */
    private InstalmentOption instalmentOptionGrocery;
    private InstalmentOption instalmentOptionNonGrocery;

    private ArrayList<InstalmentOption> instalmentsOptionGroceryList;
    private ArrayList<InstalmentOption> instalmentOptionNonGroceryList;

    /**
     * Key under which saveCheckout stores the JSON, loadCheckout reads it and deleteCheckout
     * removes it.
     */
    private static final String CHECKOUT_KEY = "CHEKOUT_DATA";



    public CheckoutData(ArrayList<Shipment> shipments){
        this.shipments = shipments;
    }

    public void setBigTicket(boolean bigTicket) {
        isBigTicket = bigTicket;
    }

    public void setPostalCodeInicio(String postalCodeInicio) {
        this.postalCodeInicio = postalCodeInicio;
    }

    public void setPostalCodeFin(String postalCodeFin) {
        this.postalCodeFin = postalCodeFin;
    }

    public void setLoyaltyPromotions(LoyaltyAccountResponse loyaltyAccountResponse) {
        // Wraps the loyalty account response in a new LoyaltyPromotions each time, replacing any
        // previous one.
        c_loyaltyPromotions = new LoyaltyPromotions(loyaltyAccountResponse);
    }

    public void setHomeDeliverySelected(boolean homeDeliverySelected) {
        isHomeDeliverySelected = homeDeliverySelected;
    }

    public boolean isHomeDeliverySelected() {
        return isHomeDeliverySelected;
    }

    public void setHasTipoEntregaSelected(boolean hasTipoEntregaSelected) {
        this.hasTipoEntregaSelected = hasTipoEntregaSelected;
    }

    public boolean hasTipoEntregaSelected() {
        return this.hasTipoEntregaSelected;
    }

    // toma el tipo de entrega por defecto del cliente
    public void setDefaultTipoEntrega(Customer customer){
        // A null customer leaves both delivery flags unchanged; otherwise a delivery type counts
        // as chosen and home delivery is the inverse of the customer's store-pickup default.
        if(customer == null)
            return;

        hasTipoEntregaSelected = true;
        isHomeDeliverySelected = !customer.isDefaultDeliveryStore();
    }

    public ArrayList<ProductItem> getArticulos(){
        ArrayList<ProductItem> articulos = new ArrayList<ProductItem>();

        // Returns a new, possibly empty list holding the products of every cart shipment in order;
        // the shipments' own lists are not changed.
        if(shipments == null || shipments.isEmpty()){
            return articulos;
        }

        for(Shipment shipment: shipments){
            articulos.addAll(shipment.getProducts());
        }

        return articulos;
    }

    public ArrayList<ProductItem> getArticulosRateTicket(){
        ArrayList<ProductItem> articulos = new ArrayList<ProductItem>();
        // Same flattening as getArticulos but over the adjusted shipments, whose products carry
        // substitute settings applied by setSustitutos.
        for(Shipment shipment: adjutedShipments){
            articulos.addAll(shipment.getProducts());
        }

        return articulos;
    }

    public void setCoupons(ArrayList<Coupon> coupons){
        couponItems = coupons;
    }

    public ArrayList<Coupon> getCoupons(){
        return couponItems;
    }

    public String getCoupon(){
        // Returns the code of the first coupon whose isValid is true; if none is valid it still
        // returns the first coupon's code, and only a null or empty list gives null.
        if(couponItems == null){
            return null;
        }

        if(couponItems.isEmpty()){
            return null;
        }

        for(Coupon c: couponItems){
            if(c.isValid()){
                return c.getCode();
            }
        }

        return couponItems.get(0).getCode();

    }

    public void setOrderNote(String orderNote){
        this.orderNote = orderNote;
    }

    public void setAdditionalPoints(double additionalPoints) {
        this.additionalPoints = additionalPoints;
    }

    public void setEarnedMoney(double earnedMoney) {
        this.earnedMoney = earnedMoney;
    }

    public void setDiscountPlanID(String discountPlanID) {
        this.discountPlanID = discountPlanID;
    }

    public ArrayList<Shipment> getShipments(){
        return shipments;
    }

    public void setShipments(ArrayList<Shipment> shipments){
        this.shipments = shipments;
    }

    public ArrayList<Shipment> getAdjutedShipments(){
        return adjutedShipments;
    }

    public void setRateTicketShipments(RateTicketResponse rateTicketResponse){
        // A null shipment list in the response leaves both shipment lists as they were.
        ArrayList<Shipment> rateTicketShipments = rateTicketResponse.getAllShipments();
        if(rateTicketShipments == null){
            return;
        }

        // The order matters: applicable shipping methods are copied from the cart shipments first,
        // then compareAdjustedShipments carries earlier selections over and stores the list.
        setApplicableShippingMethodsToNewShipments(rateTicketShipments);
        compareAdjustedShipments(rateTicketShipments);
    }

    // copia los métodos de envío aplicables de los shipments del carrito a los nuevos shipments
    private void setApplicableShippingMethodsToNewShipments(ArrayList<Shipment> newShipments){
        // Nested loop matching by shipment ID; a new shipment with no matching cart shipment keeps
        // whatever applicable methods it already had.
        for (Shipment s: shipments){
            for(Shipment newShipment: newShipments){
                if(s.getShipmentId().equals(newShipment.getShipmentId())){
                    newShipment.setApplicableShippingMethods(s.getApplicableShippingMethods());
                }
            }
        }
    }

    /*
    El problema que vamos a resolver aquí es el de guarda la configuración que haya hecho el cliente de sus
    tipos de envíos.
     */
    public void compareAdjustedShipments(ArrayList<Shipment> newShipments){
        // On the first call the given list itself becomes the adjusted list; later calls copy each
        // old shipment's selected options onto the new shipment with the same ID, so a customer's
        // earlier choices survive a re-rating, while unmatched new shipments keep their own
        // options.
        if(!hasAdjustedShipments()){
            adjutedShipments = newShipments;
            return;
        }


        for (Shipment oldShipment: adjutedShipments){
            for(Shipment newShipment: newShipments){
                if(oldShipment.getShipmentId().equals(newShipment.getShipmentId())){
                    newShipment.setOptionsSelectedShipment(oldShipment.getOptionsSelectedShipment());
                }
            }
        }

        // The existing list instance is kept and only its contents are replaced, so callers
        // holding the list from getAdjutedShipments see the new shipments.
        adjutedShipments.clear();
        adjutedShipments.addAll(newShipments);
    }

    // necesita primero los shipments del carrito, y luego se colocan los adjustment
    public void setAdjutedShipments(ArrayList<Shipment> adjutedShipments){
        // Without cart shipments this returns before storing anything, so the adjusted list stays
        // as it was; the cart list must be set first.
        if(shipments == null)
            return;

        // copia los métodos de envío aplicables de los shipments del carrito
        for (Shipment shipmentCarrito: shipments){
            for(Shipment adjustedShipment: adjutedShipments){
                if(shipmentCarrito.getShipmentId().equals(adjustedShipment.getShipmentId())){
                    adjustedShipment.setApplicableShippingMethods(shipmentCarrito.getApplicableShippingMethods());
                }
            }
        }

        // Stores the caller's list itself after its shipments have been given the cart's
        // applicable methods.
        this.adjutedShipments = adjutedShipments;
    }

    public boolean hasAdjustedShipments(){
        if(adjutedShipments == null){
            return false;
        }

        return !adjutedShipments.isEmpty();
    }

    public double getTotalShippingCost(){
        // Adds the cost of the selected shipping type of each cart shipment and skips shipments
        // with no selection; for costs 49.0 and 0.0 plus one unselected shipment the result is
        // 49.0, and an empty or null list gives 0.
        double total = 0;
        if(shipments == null || shipments.isEmpty()){
            return total;
        }

        for(Shipment shipment: shipments){
            OptionsSelectedShipment optionsS = shipment.getOptionsSelectedShipment();
            if(optionsS == null || optionsS.getShippingTypeSelected() == null){
                continue;
            }

            total += optionsS.getShippingTypeSelected().getShippinCostDouble();
        }

        return total;

    }

    public double getTotalAdjustedShippingCost(){
        // Same sum as getTotalShippingCost, but over the adjusted shipments, which are the ones
        // the selection methods in this class update.
        double total = 0;
        if(adjutedShipments == null || adjutedShipments.isEmpty()){
            return total;
        }

        for(Shipment shipment: adjutedShipments){
            OptionsSelectedShipment optionsS = shipment.getOptionsSelectedShipment();
            if(optionsS == null || optionsS.getShippingTypeSelected() == null){
                continue;
            }

            total += optionsS.getShippingTypeSelected().getShippinCostDouble();
        }

        return total;

    }

    public boolean isShippingTypeDone() {
        // True only when adjusted shipments exist, a payment method is chosen and every adjusted
        // shipment has both a delivery type and a time slot selected, each checked with the
        // shipment's grocery flag; the first failing shipment stops the loop.
        if(adjutedShipments == null || adjutedShipments.isEmpty())
            return false;

        if(paymentMethodSelected == null) {
            return false;
        }

        for(Shipment shipment: adjutedShipments){
            OptionsSelectedShipment optionsS = shipment.getOptionsSelectedShipment();
            if(optionsS == null)
                return false;

            if(!optionsS.hasTipoEntregaSelected(shipment.isGroceryGroup()))
                return false;

            if(!optionsS.hasHorarioSelected(shipment.isGroceryGroup()))
                return false;
        }

        return true;
    }

    public boolean isTimeExpired(){
        // Only the first adjusted shipment is checked, and only when it is a grocery group with a
        // selected slot day; every other case reports not expired.
        if(!hasAdjustedShipments()){
            return false;
        }

        Shipment principalShipment = adjutedShipments.get(0);

        if(!principalShipment.isGroceryGroup()){
            return false;
        }

        OptionsSelectedShipment optionsSelectedShipment = principalShipment.getOptionsSelectedShipment();
        if(optionsSelectedShipment == null){
            return false;
        }

        if(optionsSelectedShipment.getSlotDaySelected() == null){
            return false;
        }

        String fechaDelSlot = optionsSelectedShipment.getSlotDaySelected().getSlotSelected().getSlotDateTime();
        // Expired means the slot is not valid; a slot date that cannot be parsed also counts as
        // expired, because fechaEntregaEsValida returns false on a parse error.
        return !fechaEntregaEsValida(fechaDelSlot);
    }

    private boolean fechaEntregaEsValida(String fechaDelSlot){
        String pattern = "yyyy-MM-dd HH:mm";
        // The slot string is read as "yyyy-MM-dd HH:mm" in the Mexico/General time zone, so a slot
        // is compared as that zone's local time whatever the device's own zone is.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Mexico/General"));
        Date fecha = null;
        try {
            fecha = simpleDateFormat.parse(fechaDelSlot);
        } catch (ParseException e) {
            return false;
        }



        // Obtener la fecha actual
        Date currentDate = new Date();

        // The null branch gives 0 millis, which makes the difference negative and the slot
        // invalid.
        long fechaDelSlotMillis = fecha == null ? 0 : fecha.getTime();
        long fechaActualMillis = currentDate.getTime();

        // The limit is 2 * 60 * 60 * 1000 = 7,200,000 ms; a slot at 14:00 checked at 12:30 is
        // 5,400,000 ms away, so it is no longer valid, while at 11:30 it is 9,000,000 ms away and
        // still valid.
        long diferenciaEnMilisegundos = fechaDelSlotMillis - fechaActualMillis;

        // comprobamos si hay una diferencia de más de dos horas entre la fecha actual y la fecha proporcionada
        return diferenciaEnMilisegundos > 2 * 60 * 60 * 1000;
    }

    public boolean isPagoConEfectivo() {
        if(paymentMethodSelected == null)
            return false;

        // Compares the chosen method's name with PaymentMethodSelected.EFECTIVO; no payment choice
        // gives false.
        return paymentMethodSelected.getMethodName().equals(PaymentMethodSelected.EFECTIVO);
    }

    public boolean efectivoAplicadoSuficienteParaContraEntrega(double totalAPagar) {
        if(paymentMethodSelected == null)
            return false;

        // Equal amounts count as enough: cash 480.0 against a total of 480.0 gives true, 479.0
        // gives false; no payment choice gives false.
        return paymentMethodSelected.getCash() >= totalAPagar;
    }


    public void setSustitutos(Basket basketWithSustitutos){
        // Does nothing unless adjusted shipments exist and the basket has at least one product;
        // substitutes are applied to every adjusted shipment.
        if (!hasAdjustedShipments())
            return;

        if(basketWithSustitutos == null)
            return;

        if(basketWithSustitutos.getProductItems() == null)
            return;

        if (basketWithSustitutos.getProductItems().isEmpty())
            return;


        for(Shipment shipment: adjutedShipments) {
            compareProducts(shipment.getProducts(), basketWithSustitutos);
        }
    }

    private void compareProducts(ArrayList<ProductItem> shipmentProducts, Basket basketWithSustitutos){
        // Recorrer la segunda lista de productos
        for (ProductItem productoSustituto : basketWithSustitutos.getProductItems()) {
            // Buscar el índice del producto sustituto en la primera lista de productos
            int index = shipmentProducts.indexOf(productoSustituto);
            // indexOf matches through ProductItem's equals; substitute products not present in
            // this shipment are skipped, so each shipment only receives the products it holds.
            if (index == -1) {
                continue;
            }

            String comentario = productoSustituto.getDescComentarioArticulo();
            String sustitutoNota = productoSustituto.getRbSustitutoNota();
            // The newline is added only when a comment already exists: comment "A" with note "B"
            // becomes "A\nB", while an empty comment gives just "B"; the comment must not be null.
            String separador = comentario.isEmpty() ? "" : "\n";

            // Actualizar el valor de isSustituto en el producto de la primera lista
            shipmentProducts.get(index).setSustituto(productoSustituto.isSustituto());
            // Copies the substitute flag, note and selected adjustment from the basket product
            // onto the shipment's own product at the same index.
            shipmentProducts.get(index).setRbSustitutoNota(productoSustituto.getRbSustitutoNota());
            shipmentProducts.get(index).setDescComentarioArticulo(comentario+separador+sustitutoNota);
            shipmentProducts.get(index).setSelectedAdjustment(productoSustituto.getSelectedAdjustment());
        }
    }

    public void selectPagoConTarjeta(PaymentCard paymentCard, boolean pagoConTarjetaFalabella){
        // The boolean chooses between the two card selection paths of PaymentMethodSelected;
        // either way a fresh instance replaces the previous choice.
        PaymentMethodSelected paymentMethod = new PaymentMethodSelected();
        if(pagoConTarjetaFalabella){
            paymentMethod.selectPagoFalabella(paymentCard);
        }else{
            paymentMethod.selectPagoConTarjeta(paymentCard);
        }

        this.paymentMethodSelected = paymentMethod;
    }

    public void selectPagoPaypal(){

        // Each select method builds a fresh PaymentMethodSelected so nothing from a previous card,
        // cash or store choice remains.
        PaymentMethodSelected paymentMethod = new PaymentMethodSelected();
        paymentMethod.selectPagoPaypal();

        this.paymentMethodSelected = paymentMethod;
    }

    public void selectPagoContraEntrega(String methodName, double cash){
        PaymentMethodSelected paymentMethod = new PaymentMethodSelected();
        paymentMethod.selectPagoContraEntrega(methodName, cash);

        this.paymentMethodSelected = paymentMethod;
    }

    public void selectPagoEnTienda(String metodoPago){
        PaymentMethodSelected paymentMethod = new PaymentMethodSelected();
        paymentMethod.selectPagoEnTienda(metodoPago);

        this.paymentMethodSelected = paymentMethod;
    }

    public void resetMetodoPago(){
        // Clears the payment choice, which makes isShippingTypeDone, isCardSelected and isPaypal
        // report false.
        this.paymentMethodSelected = null;
    }

    public boolean isCardSelected() {
        return paymentMethodSelected != null && paymentMethodSelected.getPaymentCardSelected() != null;
    }

    public boolean isCvvRequired(){

        // A CVV is required when a card is chosen and either the card asks for it or an instalment
        // plan other than single payment is chosen for either group.
        return isCardSelected() && (paymentMethodSelected.getPaymentCardSelected().isCvvRequired() || hasMSISelected());
    }

    public boolean hasMSISelected() {
        return haveInstalmentGrocerySelected() || haveInstalmentNonGrocerySelected();
    }

    public boolean isNipRequired(){
        // Loads the alternative-payment settings from the application context through FacebookSdk;
        // a NIP is required for a card that asks for one, or when those settings report the
        // payment checked by hasOmonelPayment, even without a card.
        PagosAlternativos pagosAlternativos = PagosAlternativos.loadPagosAlternativos(FacebookSdk.getApplicationContext());

        return (isCardSelected() && paymentMethodSelected.getPaymentCardSelected().isNipRequired())
                || pagosAlternativos.hasOmonelPayment();
    }

    public String getPaymentCardToken() {
        // Returns an empty string rather than null when no card is chosen.
        if(!isCardSelected()){
            return "";
        }

        return paymentMethodSelected.getPaymentCardSelected().getPaymentCardToken();
    }

    public PaymentMethodSelected getPaymentMethodSelected(){
        return paymentMethodSelected;
    }

    public boolean isPaypal(){
        return paymentMethodSelected != null && paymentMethodSelected.isPaypal();
    }

    public void setBillingAddress(CustomerAddress billingAddress) {
        this.billingAddress = billingAddress;
    }

    public CustomerAddress getBillingAddress(){
        return billingAddress;
    }

    public double getEfectivoAplicado() {
        return c_cashAmount;
    }

    /**
     * Stores the applied cash amount directly; no range check is made here.
     */
    public void setEfectivoAplicado(double efectivoAplicado){
        this.c_cashAmount = efectivoAplicado;
    }

    public double getDineroElectronicoAplicado() {
        return c_eMoneyAmount;
    }

    public void setDineroElectronicoAplicado(double dineroElectronicoAplicado){
        this.c_eMoneyAmount = dineroElectronicoAplicado;
    }

    public void setInstalmentOptionToGroceryGroup(InstalmentOption instalmentOption){
        instalmentOptionGrocery = instalmentOption;
    }

    public void setInstalmentOptionToNonGroceryGroup(InstalmentOption instalmentOption){
        instalmentOptionNonGrocery = instalmentOption;
    }

    public InstalmentOption getInstalmentOptionGrocery(){
        return instalmentOptionGrocery;
    }

    public InstalmentOption getInstalmentOptionNonGrocery(){
        return instalmentOptionNonGrocery;
    }

    public void setInstalmentsOptionGroceryList(GroceryGroup groceryGroup){
        // The list is cleared first, so a null group or a group without options leaves it null
        // rather than keeping the previous group's options.
        instalmentsOptionGroceryList = null;

        if(groceryGroup == null)
            return;

        if (groceryGroup.getInstalmentsOptions() == null)
            return;

        if(groceryGroup.getInstalmentsOptions().isEmpty())
            return;

        instalmentsOptionGroceryList = groceryGroup.getInstalmentsOptions();
        // When no grocery option has been chosen the stored options keep whatever selected flags
        // they arrived with.
        if (instalmentOptionGrocery == null)
            return;

        // marca como seleccionada la opción que coincide con la elegida
        for (InstalmentOption op: instalmentsOptionGroceryList){
            // Marks as selected each option whose instalment count equals the chosen one: with
            // counts 3, 6 and 12 and a chosen 6, only the 6 option ends up selected.
            op.setSelected(op.getNumberOfInstalments() == instalmentOptionGrocery.getNumberOfInstalments());
        }
    }

    public void setInstalmentOptionNonGroceryList(GroceryGroup nonGroceryGroup) {
        // Same steps as setInstalmentsOptionGroceryList, applied to the non-grocery group and its
        // chosen option.
        instalmentOptionNonGroceryList = null;

        if(nonGroceryGroup == null)
            return;

        if (nonGroceryGroup.getInstalmentsOptions() == null)
            return;

        if(nonGroceryGroup.getInstalmentsOptions().isEmpty())
            return;

        instalmentOptionNonGroceryList = nonGroceryGroup.getInstalmentsOptions();
        if (instalmentOptionNonGrocery == null)
            return;

        // marca como seleccionada la opción que coincide con la elegida
        for (InstalmentOption op: instalmentOptionNonGroceryList){
            // Options are matched only by instalment count, so two options with the same count
            // would both be marked selected.
            op.setSelected(op.getNumberOfInstalments() == instalmentOptionNonGrocery.getNumberOfInstalments());
        }
    }

    public void setStoreId(String storeid){
        this.storeId = storeid;
    }

    public TipoEntregaSelected getTipoEntregaSelected(){
        return tipoEntregaSelected;
    }

    public void setCustomerAddressSelected(CustomerAddress customerAddressSelected) {
        // Creates an empty TipoEntregaSelected when none exists, so passing null still leaves a
        // non-null selection holding no address.
        if(tipoEntregaSelected == null){
            tipoEntregaSelected = new TipoEntregaSelected();
        }
        tipoEntregaSelected.setCustomerAddressSelected(customerAddressSelected);
    }

    public void setSucursalSelected(Sucursal sucursalSelected) {
        if(tipoEntregaSelected == null){
            tipoEntregaSelected = new TipoEntregaSelected();
        }

        tipoEntregaSelected.setSucursalSelected(sucursalSelected);
    }

    public void resetTipoEntrega(ArrayList<Sucursal> listaFiltradaSucursales) {
        // Uses the stored customer; when none is stored, nothing changes, not even the current
        // selection.
        Customer customer = Customer.load();

        if(customer == null)
            return;

        // Drops the address or store chosen on this screen and falls back to the customer's
        // default delivery type.
        tipoEntregaSelected = null;
        hasTipoEntregaSelected = true;
        isHomeDeliverySelected = !customer.isDefaultDeliveryStore();

        // Only the first adjusted shipment is updated, and only when it is a grocery group;
        // otherwise the flags above are the only change.
        if(!hasAdjustedShipments())
            return;

        Shipment groceryShipment = adjutedShipments.get(0);

        if(!groceryShipment.isGroceryGroup())
            return;

        groceryShipment.setHomeDeliveryIsSelected(isHomeDeliverySelected);

        if(customer.isDefaultDeliveryStore()){
            // Store pickup: sets the pickup shipping type and clears the address, then chooses a
            // store from the filtered list.
            setShippingTypeForPickup();
            groceryShipment.setCustomerAddressSelected(null);

            String preferredStoreId = customer.getTempStoreIdNoEspOrStoreId();
            Sucursal preferredStore = Utils.getStore(preferredStoreId, FacebookSdk.getApplicationContext(), listaFiltradaSucursales);

            // No store is preselected when the preferred store cannot be found or has a non-empty
            // CIdInterTienda value.
            if(preferredStore == null
                    || (preferredStore.getCIdInterTienda() != null && !preferredStore.getCIdInterTienda().isEmpty())){
                groceryShipment.setStoreSelected(null);
            }else{
                // The store finally selected is looked up again with the temporary ID when it is
                // set, otherwise with the preferred store ID, so it can differ from the store
                // checked above.
                String tempStoreId = customer.getTempStoreIdNoEsp() != null
                        ? customer.getTempStoreIdNoEsp() : customer.getPreferredStoreId();
                Sucursal tempStore = Utils.getStore(tempStoreId, FacebookSdk.getApplicationContext(), listaFiltradaSucursales);
                groceryShipment.setStoreSelected(tempStore);
            }

        }else{
            // Home delivery: sets the default home-delivery shipping type, clears the store and
            // preselects the customer's selected address.
            setDefaultShippingTypeForHomeDelivery();
            groceryShipment.setStoreSelected(null);

            CustomerAddress addressDefault = customer.searchSelectedAdddress();
            // The address is used only if its postal code equals the customer's preferred postal
            // code; otherwise no address is preselected.
            if(addressDefault == null || !addressDefault.getPostalCode().equals(customer.getPreferredPostalCode())){
                addressDefault = null;
            }

            groceryShipment.setCustomerAddressSelected(addressDefault);
        }
    }

    private void setDefaultShippingTypeForHomeDelivery(){
        // Reads the applicable methods from the first cart shipment but writes the chosen type to
        // the first adjusted shipment, so both lists must be in the same order with the grocery
        // group first.
        if(shipments.isEmpty())
            return;

        if(!shipments.get(0).isGroceryGroup())
            return;

        if(!shipments.get(0).getApplicableShippingMethods().homeDeliveryHasShippingTypes())
            return;

        ShippingMethod homeDelivery = shipments.get(0).getApplicableShippingMethods().getHomeDelivery();
        ShippingType shipType = homeDelivery.getHomeDeliveryShippingType();

        if(shipType == null)
            return;

        // The shipping method ID is copied onto the shipping type before it is stored, so the
        // selection carries both.
        shipType.setShippingMethodID(homeDelivery.getShippingMethodID());
        adjutedShipments.get(0).setShippingTypeSelected(shipType);
    }

    private void setShippingTypeForPickup(){
        // Builds a new ShippingType from the pickup method's cost and ID instead of using one of
        // its types, and stores it on the first adjusted shipment.
        ShippingMethod pickup = shipments.get(0).getApplicableShippingMethods().getPickup();
        ShippingType type = new ShippingType();

        type.setShippingCost(pickup.getShippingCost());
        type.setShippingMethodID(pickup.getShippingMethodID());

        adjutedShipments.get(0).setShippingTypeSelected(type);
    }

    public void resetTipoEntregaSelected(){
        tipoEntregaSelected = null;
    }

    public boolean isCustomerAddressSelected(CustomerAddress customerAddress) {
        if(tipoEntregaSelected == null){
            return false;
        }

        if(tipoEntregaSelected.getCustomerAddressSelected() == null){
            return false;
        }

        // Matches by address ID; false when no address is selected, and the given address must not
        // be null.
        return tipoEntregaSelected.getCustomerAddressSelected().getAddressId().equals(customerAddress.getAddressId());
    }

    /**
     * True only when an address is selected and its postal code differs from the given address's,
     * for example 01000 against 01010; an equal code or no selection gives false.
     */
    public boolean hasChangesPostalCodeOfCustomerAddressSelected(CustomerAddress customerAddress){
        if(tipoEntregaSelected == null){
            return false;
        }

        if(tipoEntregaSelected.getCustomerAddressSelected() == null){
            return false;
        }

        return !tipoEntregaSelected.getCustomerAddressSelected().getPostalCode().equals(customerAddress.getPostalCode());
    }

    public void updateCustomerAddressSelected(CustomerAddress customerAddress){
        // Replaces the selected address with the given one through setCustomerAddressSelected,
        // creating the selection holder if needed.
        setCustomerAddressSelected(customerAddress);
    }

    public void setCustomerInfo(Customer customer, String province){
        customerInfo = new CustomerInfo(customer, province);
    }

    public void removeCustomerAddressSelected() {
        // Goes through setCustomerAddressSelected(null), so afterwards getTipoEntregaSelected
        // returns a holder with no address rather than null.
        setCustomerAddressSelected(null);
    }

    // ***********************************
    // ********* LocalStorage ********
    // ***********************************

    public void saveCheckout(){
        // Serialises every field of this object with a default Gson, including both shipment lists
        // and the payment choice, and overwrites any checkout saved before.
        String jsonString = new GsonBuilder().create().toJson(this);
        Local.save(CHECKOUT_KEY, jsonString);
    }

    public static CheckoutData loadCheckout(){
        String jsonString = Local.get(CHECKOUT_KEY);
        // Gson returns null for a null or empty stored string, so callers get null when no
        // checkout has been saved.
        return new GsonBuilder().create().fromJson(jsonString, CheckoutData.class);
    }

    public static void deleteCheckout(){
        // Writes an empty value before removing the key, then also deletes saved substitutes and
        // resets the checkout counter.
        Local.save(CHECKOUT_KEY,"");
        Local.remove(CHECKOUT_KEY);
        Basket.deleteSustitutos();
        //Clear del contador
        CheckoutCounterView.resetCounter(FacebookSdk.getApplicationContext());
    }

    /**
     * No-argument constructor that saveDefaultTipoEntrega uses, and that Gson can use when
     * deserialising so field initialisers still run.
     */
    private CheckoutData(){}

    public static void saveDefaultTipoEntrega(CheckoutData checkoutData) {
        Customer customer = Customer.load();
        // Saves a new CheckoutData holding only the delivery-type flags, so the stored checkout is
        // replaced by one without shipments, coupons or payment data.
        CheckoutData newCheckoutData = new CheckoutData();
        newCheckoutData.hasTipoEntregaSelected = true;
        newCheckoutData.isHomeDeliverySelected = checkoutData.isHomeDeliverySelected;
        // The customer's store-pickup default becomes the inverse of the given checkout's
        // home-delivery flag; a stored customer is required.
        customer.setDefaultDeliveryStore(!checkoutData.isHomeDeliverySelected);

        // guarda el tipo de entrega elegido como el tipo por defecto
        newCheckoutData.saveCheckout();
        customer.save();
    }

    public BillingAddress getBillingAddressBasket() {
        BillingAddress billingAddressBasket = new BillingAddress();

        // With no billing address the result is built from customerInfo, with a fixed company
        // name, country code "MX" and postalCodeFin as postal code; customerInfo must have been
        // set through setCustomerInfo.
        if(this.billingAddress == null){
            billingAddressBasket.setFirstName(customerInfo.getFirst_name());
            billingAddressBasket.setFullName(customerInfo.getFull_name());
            billingAddressBasket.setId(customerInfo.getId());
            billingAddressBasket.setLastName(customerInfo.getLast_name());
            billingAddressBasket.setCity(customerInfo.getCity());
            billingAddressBasket.setPhone(customerInfo.getPhoneNumber());
            billingAddressBasket.setStateCode(customerInfo.getStateCode());
            billingAddressBasket.setCompanyName("Zenvenor App Android");
            billingAddressBasket.setCountryCode("MX");
            billingAddressBasket.setPostalCode(postalCodeFin);
            billingAddressBasket.setcColonia(customerInfo.getColonia());
            billingAddressBasket.setcStreetNumber(customerInfo.getStreetNumber());
            billingAddressBasket.setAddress1(customerInfo.getAddress1());
            return billingAddressBasket;
        }

        billingAddressBasket.setPostalCode(this.billingAddress.getPostalCode());
        billingAddressBasket.setStateCode(this.billingAddress.getStateCode());
        billingAddressBasket.setcColonia(this.billingAddress.getColonia());
        billingAddressBasket.setcStreetNumber(this.billingAddress.getNumExt());
        billingAddressBasket.setAddress1(this.billingAddress.getCalle());
        billingAddressBasket.setCity(this.billingAddress.getCity());
        billingAddressBasket.setCompanyName(this.billingAddress.getCompanyName());
        billingAddressBasket.setPhone(this.billingAddress.getPhone());
        billingAddressBasket.setCountryCode(this.billingAddress.getCountryCode());
        billingAddressBasket.setFirstName(this.billingAddress.getFirstName());

        // Falls back to first name, a space and last name when the full name is null or empty, for
        // example "Ana" and "Ruiz" give "Ana Ruiz".
        String fullName = this.billingAddress.getFullName() == null || this.billingAddress.getFullName().isEmpty()
                ? this.billingAddress.getFirstName() + " " + getBillingAddress().getLastName()
                : this.billingAddress.getFullName();

        billingAddressBasket.setFullName(fullName);
        // The ID always comes from customerInfo, even when a billing address is set, so
        // customerInfo is required on both paths.
        billingAddressBasket.setId(customerInfo.getId());
        billingAddressBasket.setLastName(this.billingAddress.getLastName());

        return billingAddressBasket;
    }

    public PaymentInstrument getPaymentInstrumentBasket(double totalAPagar) {
        // A payment method must be chosen before this is called; the amount and payment method ID
        // are set for every kind.
        PaymentInstrument paymentInstrument = new PaymentInstrument();
        paymentInstrument.setAmount(totalAPagar);
        paymentInstrument.setPaymentMethodId(paymentMethodSelected.getPaymentMethodId());

        // PayPal carries only the amount and method ID.
        if(isPaypal()){
            return paymentInstrument;
        }

        if(isCardSelected()){
            // Card payments add the card loaded through the application context plus the selected
            // card's icon and BIN.
            PaymentCard paymentCard = paymentMethodSelected.getPaymentCard(FacebookSdk.getApplicationContext());

            paymentInstrument.setPaymentCard(paymentCard);
            paymentInstrument.setC_cardIcon(paymentMethodSelected.getPaymentCardSelected().getPaymentCardIcon());
            paymentInstrument.setC_bankIDnumber(paymentMethodSelected.getPaymentCardSelected().getPaymentCardBin());

            return paymentInstrument;
        }

        // Any other choice, such as cash on delivery or in-store payment, carries the expected
        // cash amount and method name.
        paymentInstrument.setcExpectedCashAmount(paymentMethodSelected.getCash());
        paymentInstrument.setcExpectedMethod(paymentMethodSelected.getMethodName());

        return paymentInstrument;
    }


    public void setPaymentMethodSelected(PaymentMethodSelected paymentMethodSelected) {
        this.paymentMethodSelected = paymentMethodSelected;
    }


    public LoyaltyPromotions getC_loyaltyPromotions() {
        return c_loyaltyPromotions;
    }

    public ArrayList<InstalmentOption> getInstalmentsOptionGroceryList() {
        return instalmentsOptionGroceryList;
    }

    public ArrayList<InstalmentOption> getInstalmentOptionNonGroceryList() {
        return instalmentOptionNonGroceryList;
    }

    public String getStoreId() {
        return storeId;
    }

    public CustomerInfo getCustomerInfo() {
        return customerInfo;
    }

    public String getOrderNote() {
        return orderNote;
    }

    public boolean isC_zenvenorDonation() {
        return c_zenvenorDonation;
    }

    public void setC_zenvenorDonation(boolean c_zenvenorDonation) {
        this.c_zenvenorDonation = c_zenvenorDonation;
    }



    private boolean haveInstalmentGrocerySelected(){
        // An option flagged as single payment does not count as an instalment plan, so choosing it
        // leaves hasMSISelected false.
        return instalmentOptionGrocery != null && !instalmentOptionGrocery.isPagoEnUnaExhibición();
    }
    private boolean haveInstalmentNonGrocerySelected(){
        return instalmentOptionNonGrocery != null && !instalmentOptionNonGrocery.isPagoEnUnaExhibición();
    }

    public String getProductsIds(ArrayList<ProductItem> products) {
        String productsIdsString = "";
        // Joins product IDs with commas and no trailing comma: IDs a, b and c give "a,b,c", one
        // product gives "a" and an empty list gives "".
        for (int i = 0; i < products.size(); i++) {
            if(i == products.size() -1){
                productsIdsString += products.get(i).getProductId();
            }else{
                productsIdsString += products.get(i).getProductId() + ",";
            }
        }
        return productsIdsString;
    }

    public String getProductsNames(ArrayList<ProductItem> products) {
        String productsNameString = "";
        // Same comma joining as getProductsIds, applied to product names; a comma inside a name is
        // not escaped.
        for (int i = 0; i < products.size(); i++) {
            if(i == products.size() -1){
                productsNameString += products.get(i).getProductName();
            }else{
                productsNameString += products.get(i).getProductName() + ",";
            }
        }
        return productsNameString;
    }

    public String getProductsCategories(ArrayList<ProductItem> products) {
        String productsCategoriesString = "";
        // Same comma joining, applied to each product's categories value as turned into text by
        // string concatenation.
        for (int i = 0; i < products.size(); i++) {
            if(i == products.size() -1){
                productsCategoriesString += products.get(i).getCategories();
            }else{
                productsCategoriesString += products.get(i).getCategories() + ",";
            }
        }
        return productsCategoriesString;
    }

    public String getProductsPrices(ArrayList<ProductItem> products) {
        String productsPricesString = "";
        // Same comma joining, applied to the price value from getPrecioMediaMonks.
        for (int i = 0; i < products.size(); i++) {
            if(i == products.size() -1){
                productsPricesString += products.get(i).getPrecioMediaMonks();
            }else{
                productsPricesString += products.get(i).getPrecioMediaMonks() + ",";
            }
        }
        return productsPricesString;
    }

    public String getShipmentType() {
        // Tags each cart shipment "SETC" when it is a grocery group and "MG" otherwise, then
        // reports "MIXTO" if both tags occur.
        ArrayList<String> shipmentTypes = new ArrayList<>();
        for(Shipment shipment : shipments){
            String shipmentType = "MG";
            if(shipment.isGroceryGroup()) shipmentType = "SETC";
            shipmentTypes.add(shipmentType);
        }
        if(shipmentTypes.contains("SETC") && shipmentTypes.contains("MG")){
            return "MIXTO";
        }else if(shipmentTypes.contains("SETC")){
            // An empty shipment list has neither tag and falls through to "MG".
            return "SETC";
        }else {return "MG";}
    }

    public String getProductsQuantities(ArrayList<ProductItem> products) {
        String productsQuantities = "";
        // Same comma joining, applied to quantities: quantities 2, 1 and 5 give "2,1,5".
        for (int i = 0; i < products.size(); i++) {
            if(i == products.size() -1){
                productsQuantities += products.get(i).getQuantity();
            }else{
                productsQuantities += products.get(i).getQuantity() + ",";
            }
        }
        return productsQuantities;
    }
}
