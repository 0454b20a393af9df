package com.zenvenor.appsorianasf.feature_tickets.domain.model;

import java.util.ArrayList;

/**
 * A purchase ticket: store, date, amount (as text), the ticket's printed lines, the store type
 * ("1" Zenvenor, "2" Mega, "3" City Club) and whether it was invoiced.
 */
public class Tickets {
    private String storeName;
    private String ticketDate;
    private String ticketAmount;
    private String tipoTienda;
    private boolean ticketInvoiced;
    private ArrayList<TicketLines> ticketLines;

    public String getStoreName() {
        return storeName;
    }

    public String getTicketDate() {
        return ticketDate;
    }

    public String getTicketAmount() {
        return ticketAmount;
    }

    public String getTipoTienda() {
        return tipoTienda;
    }

    public boolean isTicketInvoiced() {
        return ticketInvoiced;
    }

    public ArrayList<TicketLines> getTicketLines() {
        return ticketLines;
    }
}
