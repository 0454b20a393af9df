package com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.TimeSlots;

import java.util.ArrayList;

/**
 * A delivery day: short day name and day number for the day strip, the full name shown once it is
 * chosen, its date as "yyyy-MM-dd", and its windows. slotSelected is the window the customer
 * picked.
 */
public class SlotsDay {

    private String dayName;
    private String dayNumber;
    private String slotDayName;
    private String slotDateTimeOriginal;
    private ArrayList<Slot> slots;
    private Slot slotSelected;
    private boolean selected;

    public String getDayName() {
        return dayName;
    }

    public String getDayNumber() {
        return dayNumber;
    }

    public String getSlotDayName() {
        return slotDayName;
    }

    public String getSlotDateTimeOriginal() {
        return slotDateTimeOriginal;
    }

    /**
     * Never null; a day without windows gives an empty list.
     */
    public ArrayList<Slot> getSlots() {
        if (slots == null) slots = new ArrayList<>();
        return slots;
    }

    public Slot getSlotSelected() {
        return slotSelected;
    }

    public void setSlotSelected(Slot slotSelected) {
        this.slotSelected = slotSelected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void unsellectAllSlots() {
        for (Slot slot : getSlots()) {
            slot.setSelected(false);
        }
    }
}
