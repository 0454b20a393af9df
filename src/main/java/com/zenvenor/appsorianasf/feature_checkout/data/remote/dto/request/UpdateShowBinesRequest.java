package com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.request;

/**
 * Which bank infographics (BBVA Bancomer and Santander promotions) the customer still wants to
 * see in checkout and on the payment methods screen. A null flag leaves the stored value as is.
 */
public class UpdateShowBinesRequest {

    private Boolean c_showInfographicCheckoutBancomer;
    private Boolean c_showInfographicCheckoutSantander;
    private Boolean c_showInfographicPaymentMethodsBancomer;
    private Boolean c_showInfographicPaymentMethodsSantander;

    public UpdateShowBinesRequest(Boolean c_showInfographicCheckoutBancomer, Boolean c_showInfographicCheckoutSantander,
                                  Boolean c_showInfographicPaymentMethodsBancomer, Boolean c_showInfographicPaymentMethodsSantander) {
        this.c_showInfographicCheckoutBancomer = c_showInfographicCheckoutBancomer;
        this.c_showInfographicCheckoutSantander = c_showInfographicCheckoutSantander;
        this.c_showInfographicPaymentMethodsBancomer = c_showInfographicPaymentMethodsBancomer;
        this.c_showInfographicPaymentMethodsSantander = c_showInfographicPaymentMethodsSantander;
    }
}
