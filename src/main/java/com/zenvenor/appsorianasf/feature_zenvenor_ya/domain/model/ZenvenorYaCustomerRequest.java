/*
 * Bundles the holder's personal data with the linked card's token and masked number. The
 * constructor sets all twelve fields, and no method reads or changes them afterwards.
 */
package com.zenvenor.appsorianasf.feature_zenvenor_ya.domain.model;

/**
 * The Zenvenor YA holder data patched into the customer after a card is linked.
 */
public class ZenvenorYaCustomerRequest {
    private String c_birthdate;
    private String c_syCp;
    private String c_syName;
    private String c_syEmail;
    private String c_syPhone;
    private String c_pLastName;
    private String c_mLastName;
    private String customerId;
    private String customerNo;
    private String c_loyaltyCardToken;
    private String c_loyaltyMaskedCard;
    /**
     * The caller sets this flag; it is not derived from whether a token or masked card is present.
     */
    private boolean c_hasZenvenorYa;

    /**
     * The arguments are positional and mostly Strings, so swapping two of them, such as the two
     * last names or the token and the masked card, still compiles but stores each value under the
     * wrong field.
     */
    public ZenvenorYaCustomerRequest(String c_birthdate, String c_syCp, String c_syName, String c_syEmail, String c_syPhone,
                                     String c_pLastName, String c_mLastName, String customerId, String customerNo,
                                     String c_loyaltyCardToken, String c_loyaltyMaskedCard, boolean c_hasZenvenorYa) {
        this.c_birthdate = c_birthdate;
        this.c_syCp = c_syCp;
        this.c_syName = c_syName;
        this.c_syEmail = c_syEmail;
        this.c_syPhone = c_syPhone;
        this.c_pLastName = c_pLastName;
        this.c_mLastName = c_mLastName;
        this.customerId = customerId;
        this.customerNo = customerNo;
        this.c_loyaltyCardToken = c_loyaltyCardToken;
        this.c_loyaltyMaskedCard = c_loyaltyMaskedCard;
        this.c_hasZenvenorYa = c_hasZenvenorYa;
    }
}
