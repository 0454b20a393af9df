package com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.TimeSlots;

/**
 * One delivery window of a day. slotDateTime is its start as "yyyy-MM-dd HH:mm" in Mexico City
 * time.
 */
public class Slot {

    private String slotName;
    private String slotDateTime;
    private boolean slotEnabled;
    private boolean selected;

    public String getSlotName() {
        return slotName;
    }

    public String getSlotDateTime() {
        return slotDateTime;
    }

    public boolean isSlotEnabled() {
        return slotEnabled;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
