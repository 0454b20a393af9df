package com.zenvenor.appsorianasf.feature_checkout.domain.model;

import com.zenvenor.appsorianasf.feature_addresses.domain.model.CustomerAddress;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.ShippingType;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.TimeSlots.SlotsDay;
import com.zenvenor.appsorianasf.feature_sucursales.domain.model.Sucursal;

/**
 * What the customer chose for one shipment: home delivery to an address or pickup at a store,
 * the shipping type, and for grocery the delivery day with its window.
 */
public class OptionsSelectedShipment {

    private boolean homeDeliverySelected;
    private CustomerAddress customerAddressSelected;
    private Sucursal storeSelected;
    private ShippingType shippingTypeSelected;
    private SlotsDay slotDaySelected;

    public boolean isHomeDeliverySelected() {
        return homeDeliverySelected;
    }

    public void setHomeDeliverySelected(boolean homeDeliverySelected) {
        this.homeDeliverySelected = homeDeliverySelected;
    }

    public CustomerAddress getCustomerAddressSelected() {
        return customerAddressSelected;
    }

    public void setCustomerAddressSelected(CustomerAddress customerAddressSelected) {
        this.customerAddressSelected = customerAddressSelected;
    }

    public Sucursal getStoreSelected() {
        return storeSelected;
    }

    public void setStoreSelected(Sucursal storeSelected) {
        this.storeSelected = storeSelected;
    }

    public ShippingType getShippingTypeSelected() {
        return shippingTypeSelected;
    }

    public void setShippingTypeSelected(ShippingType shippingTypeSelected) {
        this.shippingTypeSelected = shippingTypeSelected;
    }

    public SlotsDay getSlotDaySelected() {
        return slotDaySelected;
    }

    public void setSlotDaySelected(SlotsDay slotDaySelected) {
        this.slotDaySelected = slotDaySelected;
    }

    /**
     * Grocery needs an address for home delivery or a store for pickup; other shipments are always
     * delivered home and need an address.
     */
    public boolean hasTipoEntregaSelected(boolean isGroceryGroup) {
        if (isGroceryGroup && !homeDeliverySelected) return storeSelected != null;
        return customerAddressSelected != null;
    }

    /**
     * Grocery needs a day with a chosen window; other shipments need a shipping type.
     */
    public boolean hasHorarioSelected(boolean isGroceryGroup) {
        if (isGroceryGroup) return slotDaySelected != null && slotDaySelected.getSlotSelected() != null;
        return shippingTypeSelected != null;
    }
}
