/*
 * Request body for tickets, with client id and loyalty account set through accessors; the
 * TokenTarjeta field has none here.
 */
package com.zenvenor.appsorianasf.feature_tickets.data.remote.dto;

public class TicketsRequest {


    private String ClientId;
    private String LoyaltyAccount;
    private String TokenTarjeta;

    public String getClientId() {
        return ClientId;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

    public String getLoyaltyAccount() {
        return LoyaltyAccount;
    }

    public void setLoyaltyAccount(String loyaltyAccount) {
        LoyaltyAccount = loyaltyAccount;
    }
}
