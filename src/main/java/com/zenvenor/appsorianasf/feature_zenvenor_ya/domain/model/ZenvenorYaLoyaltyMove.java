package com.zenvenor.appsorianasf.feature_zenvenor_ya.domain.model;

/**
 * One movement of a Zenvenor YA card: when and where, the ticket and invoice, what was charged
 * and paid, and the balance it touched.
 */
public class ZenvenorYaLoyaltyMove {
    private String date;
    private String branch;
    private String ticket;
    private String invoice;
    private String charge;
    private String payment;
    private String balanceType;

    public String getDate() {
        return date;
    }

    public String getBranch() {
        return branch;
    }

    public String getTicket() {
        return ticket;
    }

    public String getInvoice() {
        return invoice;
    }

    public String getCharge() {
        return charge;
    }

    public String getPayment() {
        return payment;
    }

    public String getBalanceType() {
        return balanceType;
    }
}
