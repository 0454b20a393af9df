/*
 * The object is mutable and is filled by one of the two build methods before it is sent to
 * LoyaltyAccountService.getSaldos; action picks the operation. buildVincularReponerTarjeta calls
 * buildObtenerSaldosRequest first, so the link request carries every balance field plus its own.
 */
package com.zenvenor.appsorianasf.feature_loyalty_account.data.dto.request;

/**
 * Request to the loyalty account service. The action code says what is asked: the balances, a
 * NIP check, the last moves, or linking a replacement card.
 */
public class LoyaltyAccountRequest {
    public static final String BALANCES = "4";
    public static final String VERIFY_NIP = "2";
    public static final String LAST_MOVES = "3";
    public static final String LINK_CARD = "6";

    private String action;
    private String customerId;
    private String customerNo;
    private String tokenCard;
    private String ticket;
    private String card;
    private String name;
    private String fatherName;
    private String motherName;
    private String email;

    /**
     * This sets action to "4" and the three identity fields; every other field keeps its value,
     * which is null on a fresh object.
     */
    public void buildObtenerSaldosRequest(String customerId, String customerNo, String tokenCard) {
        this.action = BALANCES;
        this.customerId = customerId;
        this.customerNo = customerNo;
        this.tokenCard = tokenCard;
    }

    public void buildVincularReponerTarjeta(String customerId, String customerNo, String tokenCard, String ticket, String card,
                                            String name, String fatherName, String motherName, String email) {
        buildObtenerSaldosRequest(customerId, customerNo, tokenCard);
        // This must come after the call above, which sets action to BALANCES; with the order
        // swapped the request would go out with "4".
        this.action = LINK_CARD;
        this.ticket = ticket;
        this.card = card;
        this.name = name;
        this.fatherName = fatherName;
        this.motherName = motherName;
        this.email = email;
    }
}
