package com.zenvenor.appsorianasf.feature_zenvenor_ya.data.remote.dto;

/**
 * Last movements query of a Zenvenor YA card.
 */
public class ZenvenorYaMovementsRequest {
    private String clientId;
    private String tokenCard;

    public ZenvenorYaMovementsRequest(String clientId, String tokenCard) {
        this.clientId = clientId;
        this.tokenCard = tokenCard;
    }
}
