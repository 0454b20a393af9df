package com.zenvenor.appsorianasf.feature_zenvenor_ya.data.remote.dto;

/**
 * Balance query of a Zenvenor YA card. Action "4" asks for the balances.
 */
public class ZenvenorYaRequest {
    private String action;
    private String clientId;
    private String tokenCard;

    public void setAction(String action) {
        this.action = action;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setTokenCard(String tokenCard) {
        this.tokenCard = tokenCard;
    }
}
