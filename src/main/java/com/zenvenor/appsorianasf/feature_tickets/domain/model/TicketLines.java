package com.zenvenor.appsorianasf.feature_tickets.domain.model;

/**
 * One printed line of a ticket: its text, alignment (1 left, otherwise centred) and weight.
 */
public class TicketLines {
    private String text;
    private int textAlignment;
    private boolean textBold;

    public String getText() {
        return text;
    }

    public int getTextAlignment() {
        return textAlignment;
    }

    public boolean isTextBold() {
        return textBold;
    }
}
