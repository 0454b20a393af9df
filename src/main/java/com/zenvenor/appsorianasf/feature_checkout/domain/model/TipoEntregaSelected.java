/*
 * Holds the checkout's delivery choice as three separate fields that callers set and read one at a
 * time. Each field starts null, and its getter returns null until a value is stored.
 */
package com.zenvenor.appsorianasf.feature_checkout.domain.model;

import com.zenvenor.appsorianasf.feature_addresses.domain.model.CustomerAddress;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.TimeSlots.SlotsDay;
import com.zenvenor.appsorianasf.feature_sucursales.domain.model.Sucursal;

/**
 * The delivery chosen for the whole checkout: an address or a store, and the delivery day.
 */
public class TipoEntregaSelected {

    private CustomerAddress customerAddressSelected;
    private Sucursal sucursalSelected;
    /**
     * The delivery day is the time-slots response type itself, not a domain copy of it.
     */
    private SlotsDay slotDaySelected;

    public CustomerAddress getCustomerAddressSelected() {
        return customerAddressSelected;
    }

    public void setCustomerAddressSelected(CustomerAddress customerAddressSelected) {
        this.customerAddressSelected = customerAddressSelected;
    }

    public void setSucursalSelected(Sucursal sucursalSelected) {
        this.sucursalSelected = sucursalSelected;
    }

    public SlotsDay getSlotDaySelected() {
        return slotDaySelected;
    }
}
