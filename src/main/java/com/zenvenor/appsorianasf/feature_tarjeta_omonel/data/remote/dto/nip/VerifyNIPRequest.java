package com.zenvenor.appsorianasf.feature_tarjeta_omonel.data.remote.dto.nip;

/**
 * An Omonel card number with its NIP, checked before the card is linked.
 */
public class VerifyNIPRequest {
    private String action;
    private String customerNo;
    private String card;
    private String nip;

    public VerifyNIPRequest(String action, String customerNo, String card, String nip) {
        this.action = action;
        this.customerNo = customerNo;
        this.card = card;
        this.nip = nip;
    }
}
