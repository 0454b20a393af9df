package com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments;

import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.TimeSlots.SlotsDay;

import java.util.ArrayList;

/**
 * Home delivery or pickup ("pickup") for one shipment, with its options. When the first option
 * has slot days, the days themselves are what the customer picks: shippingTypesCopyForSlots then
 * holds one option per day of that first option.
 */
public class ShippingMethod {

    private static final String PICKUP = "pickup";

    private String shippingMethodID;
    private String shippingCost;
    private ArrayList<ShippingType> shippingTypes;
    private ArrayList<ShippingType> shippingTypesCopyForSlots;

    public String getShippingMethodID() {
        return shippingMethodID;
    }

    public String getShippingCost() {
        return shippingCost;
    }

    public boolean isHomeDelivery() {
        return !PICKUP.equals(shippingMethodID);
    }

    public ArrayList<ShippingType> getShippingTypes() {
        return shippingTypes;
    }

    public void setShippingTypes(ArrayList<ShippingType> shippingTypes) {
        this.shippingTypes = shippingTypes;
    }

    /**
     * Never null; empty until convertSlotsToShippingTypes runs.
     */
    public ArrayList<ShippingType> getShippingTypesCopyForSlots() {
        if (shippingTypesCopyForSlots == null) shippingTypesCopyForSlots = new ArrayList<>();
        return shippingTypesCopyForSlots;
    }

    public void setShippingTypesCopyForSlots(ArrayList<ShippingType> shippingTypesCopyForSlots) {
        this.shippingTypesCopyForSlots = shippingTypesCopyForSlots;
    }

    public boolean hasSlotDays() {
        return shippingTypes != null && !shippingTypes.isEmpty() && shippingTypes.get(0).hasSlotDays();
    }

    /**
     * Rebuilds the day list from the slot days of the first option, in order.
     */
    public void convertSlotsToShippingTypes() {
        ArrayList<ShippingType> copy = new ArrayList<>();
        if (hasSlotDays()) {
            ShippingType first = shippingTypes.get(0);
            for (SlotsDay slotsDay : first.getSlotsDays()) {
                copy.add(first.fromSlotDay(slotsDay));
            }
        }
        shippingTypesCopyForSlots = copy;
    }

    /**
     * The option a home delivery starts with: the one already selected, else the first. Null when
     * there are no options.
     */
    public ShippingType getHomeDeliveryShippingType() {
        if (shippingTypes == null || shippingTypes.isEmpty()) return null;
        for (ShippingType shippingType : shippingTypes) {
            if (shippingType.isSelected()) return shippingType;
        }
        return shippingTypes.get(0);
    }
}
