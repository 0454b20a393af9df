package com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.TimeSlots;

import java.util.ArrayList;

/**
 * Delivery windows offered for one shipment, week by week.
 */
public class TimeSlotsResponse {

    private ArrayList<SlotWeek> slotWeeks;

    /**
     * True when the first week has at least one day.
     */
    public boolean hasTimeslots() {
        return slotWeeks != null && !slotWeeks.isEmpty() && !slotWeeks.get(0).getSlotsDays().isEmpty();
    }

    public SlotWeek getFirstSlotWeek() {
        return slotWeeks.get(0);
    }
}
