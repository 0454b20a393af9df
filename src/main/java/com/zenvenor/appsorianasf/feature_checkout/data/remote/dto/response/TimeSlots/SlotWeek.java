package com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.TimeSlots;

import java.util.ArrayList;

/**
 * The delivery days of one week.
 */
public class SlotWeek {

    private String slotWeekName;
    private ArrayList<SlotsDay> slotsDays;

    public String getSlotWeekName() {
        return slotWeekName;
    }

    public ArrayList<SlotsDay> getSlotsDays() {
        if (slotsDays == null) slotsDays = new ArrayList<>();
        return slotsDays;
    }

    /**
     * Marks the day at this index as the only selected one.
     */
    public void selectSlot(int position) {
        for (int i = 0; i < getSlotsDays().size(); i++) {
            slotsDays.get(i).setSelected(i == position);
        }
    }
}
