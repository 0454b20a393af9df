/*
 * Describes one shipment of the split response and keeps the customer's delivery choices for it.
 * Every choice setter goes through getOptionsSelectedShipment, which creates the options object on
 * first use. So address, store, delivery mode, shipping type and day all land in one object, which
 * setOptionsSelectedShipment can replace as a whole. getAddressSelected combines those choices
 * with the Customer to produce the address the shipment goes to. The product list is also created
 * on first read, so the count, the digital check and the points sum work on a shipment that
 * arrived without products.
 */
package com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments;

import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_addresses.domain.model.CustomerAddress;
import com.zenvenor.appsorianasf.feature_basket.domain.model.ProductItem;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.TimeSlots.SlotsDay;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.OptionsSelectedShipment;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_sucursales.domain.model.Sucursal;

import java.util.ArrayList;

/**
 * One shipment of the split: its products, type ("grocery" or "non-grocery"), how it may be
 * delivered, and what the customer chose for it (optionsSelectedShipment, kept on the device).
 */
public class Shipment {

    /**
     * Compared exactly, with the constant first, so a null or differently spelled type counts as
     * non-grocery instead of throwing.
     */
    private static final String GROCERY = "grocery";

    private String shipmentId;
    private String type;
    private String displayName;
    private ArrayList<ProductItem> products;
    private double productTotal;
    private boolean pickupApplicable;
    private int shippingErnedPoints;
    private double shippingErnedElectronicMoney;
    private ApplicableShippingMethods applicableShippingMethods;
    /**
     * Null until the getter first runs; methods that read the field directly call the getter
     * before that.
     */
    private OptionsSelectedShipment optionsSelectedShipment;

    public String getShipmentId() {
        return shipmentId;
    }

    public String getType() {
        return type;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Appended to "Envío n": " - " and the display name, or nothing without a name.
     */
    public String getShipmentTitle() {
        return displayName == null || displayName.isEmpty() ? "" : " - " + displayName;
    }

    public ArrayList<ProductItem> getProducts() {
        // Creating the list here means the size, loop and sum below never meet null, and the empty
        // list stays on the object.
        if (products == null) products = new ArrayList<>();
        return products;
    }

    public String getCantidadProductosString() {
        // For example, 0 gives "0 productos", 1 gives "1 producto" and 3 gives "3 productos".
        int cantidad = getProducts().size();
        return cantidad == 1 ? "1 producto" : cantidad + " productos";
    }

    public String getShipmentProductsTotal() {
        // productTotal comes from the service as a number and is only formatted here with the
        // app's currency format.
        return Utils.getCurrencyInstance().format(productTotal);
    }

    public boolean isGroceryGroup() {
        return GROCERY.equals(type);
    }

    /**
     * A shipment holding any digital product (gift cards) needs no address or schedule.
     */
    public boolean isDigital() {
        // Stops at the first digital product; an empty shipment gives false.
        for (ProductItem product : getProducts()) {
            if (product.isDigital()) return true;
        }
        return false;
    }

    public boolean isPickupApplicable() {
        return pickupApplicable;
    }

    public int getShippingErnedPoints() {
        return shippingErnedPoints;
    }

    public double getShippingErnedElectronicMoney() {
        return shippingErnedElectronicMoney;
    }

    /**
     * Points used on the products of this shipment.
     */
    public int getPuntosAplicados() {
        // Sums each product's applied points; a shipment with no products gives 0.
        int puntos = 0;
        for (ProductItem product : getProducts()) {
            puntos += product.getPuntosAplicados();
        }
        return puntos;
    }

    public ApplicableShippingMethods getApplicableShippingMethods() {
        return applicableShippingMethods;
    }

    public void setApplicableShippingMethods(ApplicableShippingMethods applicableShippingMethods) {
        this.applicableShippingMethods = applicableShippingMethods;
    }

    /**
     * Never null: a shipment nothing was chosen for yet has empty options.
     */
    public OptionsSelectedShipment getOptionsSelectedShipment() {
        if (optionsSelectedShipment == null) optionsSelectedShipment = new OptionsSelectedShipment();
        return optionsSelectedShipment;
    }

    public void setOptionsSelectedShipment(OptionsSelectedShipment optionsSelectedShipment) {
        this.optionsSelectedShipment = optionsSelectedShipment;
    }

    public void setCustomerAddressSelected(CustomerAddress customerAddress) {
        getOptionsSelectedShipment().setCustomerAddressSelected(customerAddress);
    }

    public void setStoreSelected(Sucursal sucursal) {
        getOptionsSelectedShipment().setStoreSelected(sucursal);
    }

    public void setHomeDeliveryIsSelected(boolean homeDeliveryIsSelected) {
        getOptionsSelectedShipment().setHomeDeliverySelected(homeDeliveryIsSelected);
    }

    public void setShippingTypeSelected(ShippingType shippingType) {
        getOptionsSelectedShipment().setShippingTypeSelected(shippingType);
    }

    public void setSlotDaySelected(SlotsDay slotsDay) {
        getOptionsSelectedShipment().setSlotDaySelected(slotsDay);
    }

    public boolean hasCustomerAddressOrStoreSelected() {
        // The getter call in the first operand creates the options if missing, which is why the
        // second operand can read the field directly.
        return getOptionsSelectedShipment().getCustomerAddressSelected() != null || optionsSelectedShipment.getStoreSelected() != null;
    }

    /**
     * Where the shipment goes, never null: the chosen address; for pickup, the chosen store as an
     * address carrying the store id; otherwise the customer's selected address, or a bare address
     * with the customer's postal code and store.
     */
    public CustomerAddress getAddressSelected(Customer customer) {
        // The getter both creates the options when absent and makes the direct field reads below
        // non-null. An explicitly chosen address wins over everything else.
        if (getOptionsSelectedShipment().getCustomerAddressSelected() != null) {
            return optionsSelectedShipment.getCustomerAddressSelected();
        }
        // Built before the branch is known, from the customer's names and home phone; customer
        // must be non-null from here on. The object is used only by the store and postal-code
        // fallbacks.
        CustomerAddress address = new CustomerAddress();
        address.setFirstName(customer.getFirstName());
        address.setLastName(customer.getLastName());
        address.setFullName(customer.getFullName());
        address.setPhone(customer.getPhoneHome());
        // A chosen store takes precedence over the customer's own selected address. The street,
        // postal code and state come from the store, and the store id rides in the temporal store
        // id.
        if (optionsSelectedShipment.getStoreSelected() != null) {
            Sucursal store = optionsSelectedShipment.getStoreSelected();
            address.setCalle(store.getDireccion());
            address.setPostalCode(store.getPostalCode());
            address.setStateCode(store.getStateCode());
            address.setTemporalStoreId(store.getId());
            return address;
        }
        // The customer's own selected address is returned as is, so the names and phone set above
        // are not applied to it.
        CustomerAddress selected = customer.searchSelectedAdddress();
        if (selected != null) return selected;
        // Last resort: only the customer's postal code and store id, plus the name and phone
        // already set.
        address.setPostalCode(customer.getPostalCode());
        address.setTemporalStoreId(customer.getTempStoreIdNoEspOrStoreId());
        return address;
    }
}
