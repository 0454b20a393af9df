package com.zenvenor.appsorianasf.feature_tickets.data.remote.dto;

import com.zenvenor.appsorianasf.feature_tickets.domain.model.Tickets;

import java.util.ArrayList;

/**
 * One page of the customer's tickets, newest first, and how many there are in all.
 */
public class TicketsResponse {
    private int total;
    private ArrayList<Tickets> data;

    public int getTotal() {
        return total;
    }

    public ArrayList<Tickets> getTickets() {
        return data == null ? new ArrayList<>() : data;
    }
}
