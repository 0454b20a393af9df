package com.zenvenor.appsorianasf.feature_tarjeta_omonel.data.remote.dto.ultimos_movimientos;

/**
 * Asks for the last moves of the card with the given token.
 */
public class UltimosMovimientosRequest {
    private String action;
    private String customerNo;
    private String tokenCard;

    public UltimosMovimientosRequest(String action, String customerNo, String tokenCard) {
        this.action = action;
        this.customerNo = customerNo;
        this.tokenCard = tokenCard;
    }
}
