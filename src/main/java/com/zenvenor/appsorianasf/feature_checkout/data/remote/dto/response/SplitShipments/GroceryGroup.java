package com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments;

import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.RateTicket.InstalmentOption;

import java.util.ArrayList;

/**
 * A group of shipments paid under the same instalment plan. The grocery group carries a single
 * shipment, the non-grocery group a list. instalmentOptionSelected is the customer's choice and is
 * only set on the device.
 */
public class GroceryGroup {

    private Shipment shipment;
    private ArrayList<Shipment> shipments;
    private ArrayList<InstalmentOption> instalmentsOptions;
    private InstalmentOption instalmentOptionSelected;

    public Shipment getShipment() {
        return shipment;
    }

    public ArrayList<Shipment> getShipments() {
        return shipments;
    }

    /**
     * Never null; a group without plans gives an empty list.
     */
    public ArrayList<InstalmentOption> getInstalmentsOptions() {
        if (instalmentsOptions == null) instalmentsOptions = new ArrayList<>();
        return instalmentsOptions;
    }

    public boolean hasInstalmentOptions() {
        return !getInstalmentsOptions().isEmpty();
    }

    public InstalmentOption getInstalmentOptionSelected() {
        return instalmentOptionSelected;
    }

    public void setInstalmentOptionSelected(InstalmentOption instalmentOptionSelected) {
        this.instalmentOptionSelected = instalmentOptionSelected;
    }
}
