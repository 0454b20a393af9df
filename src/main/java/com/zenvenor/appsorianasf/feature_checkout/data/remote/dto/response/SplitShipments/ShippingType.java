package com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments;

import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.TimeSlots.SlotsDay;

import java.util.ArrayList;

/**
 * One delivery option of a shipping method: a time window ("9:00 - 14:00"), or, when it has slot
 * days, a set of days to choose from. The cost travels as text. originalShippingCost is the cost
 * before any shipping promotion; shippingMethodID is filled on the device once the option is
 * chosen.
 */
public class ShippingType {

    private String shippingTypeId;
    private String shippingTypeName;
    private String shippingMethodID;
    private String shippingCost;
    private String originalShippingCost;
    private ArrayList<SlotsDay> slotsDays;
    private boolean selected;

    public String getShippingTypeId() {
        return shippingTypeId;
    }

    public String getShippingTypeName() {
        return shippingTypeName;
    }

    public String getShippingMethodID() {
        return shippingMethodID;
    }

    public void setShippingMethodID(String shippingMethodID) {
        this.shippingMethodID = shippingMethodID;
    }

    public String getShippingCost() {
        return shippingCost;
    }

    public void setShippingCost(String shippingCost) {
        this.shippingCost = shippingCost;
    }

    public String getOriginalShippingCost() {
        return originalShippingCost != null ? originalShippingCost : shippingCost;
    }

    /**
     * Missing or empty text counts as 0; "$" and thousands separators are ignored.
     */
    public double getShippinCostDouble() {
        if (shippingCost == null) return 0;
        String cost = shippingCost.replace("$", "").replace(",", "").trim();
        return cost.isEmpty() ? 0 : Double.parseDouble(cost);
    }

    public String getSippingCostFormatted() {
        return Utils.getCurrencyInstance().format(getShippinCostDouble());
    }

    /**
     * A free option is offered without its cost.
     */
    public boolean hideShippingCost() {
        return getShippinCostDouble() == 0;
    }

    public ArrayList<SlotsDay> getSlotsDays() {
        return slotsDays;
    }

    public boolean hasSlotDays() {
        return slotsDays != null && !slotsDays.isEmpty();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEqual(ShippingType shippingType) {
        return shippingType != null && shippingTypeId != null && shippingTypeId.equals(shippingType.getShippingTypeId());
    }

    public boolean isEqualCost(ShippingType shippingType) {
        return getShippinCostDouble() == shippingType.getShippinCostDouble();
    }

    /**
     * The chosen slot day as an option of its own: same id, method and cost, named after the day.
     * Without a chosen day this option is returned unchanged.
     */
    public ShippingType convertSelectedSlot() {
        SlotsDay slotDaySelected = getSlotDaySelected();
        if (slotDaySelected == null) return this;
        ShippingType slotType = copy();
        slotType.shippingTypeName = slotDaySelected.getSlotDayName();
        slotType.slotsDays = null;
        return slotType;
    }

    /**
     * A copy of this option that keeps only the chosen slot day, as it is sent with the order.
     */
    public ShippingType convertSelectedSlotSerialization() {
        ShippingType slotType = copy();
        slotType.slotsDays = new ArrayList<>();
        SlotsDay slotDaySelected = getSlotDaySelected();
        if (slotDaySelected != null) slotType.slotsDays.add(slotDaySelected);
        return slotType;
    }

    /**
     * An option built from one slot day of this option, for the day list of the shipping type
     * sheet.
     */
    ShippingType fromSlotDay(SlotsDay slotsDay) {
        ShippingType slotType = copy();
        slotType.shippingTypeName = slotsDay.getSlotDayName();
        slotType.selected = slotsDay.isSelected();
        slotType.slotsDays = null;
        return slotType;
    }

    private SlotsDay getSlotDaySelected() {
        if (!hasSlotDays()) return null;
        for (SlotsDay slotsDay : slotsDays) {
            if (slotsDay.isSelected()) return slotsDay;
        }
        return null;
    }

    private ShippingType copy() {
        ShippingType shippingType = new ShippingType();
        shippingType.shippingTypeId = shippingTypeId;
        shippingType.shippingTypeName = shippingTypeName;
        shippingType.shippingMethodID = shippingMethodID;
        shippingType.shippingCost = shippingCost;
        shippingType.originalShippingCost = originalShippingCost;
        shippingType.slotsDays = slotsDays;
        shippingType.selected = selected;
        return shippingType;
    }
}
