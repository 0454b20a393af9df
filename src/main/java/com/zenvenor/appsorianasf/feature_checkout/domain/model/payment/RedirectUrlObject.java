package com.zenvenor.appsorianasf.feature_checkout.domain.model.payment;

import com.zenvenor.appsorianasf.feature_digital_products.domain.model.Info;

/**
 * The payment request of an order and the purchaser it is checked for.
 */
public class RedirectUrlObject {

    private Info purchaserInfo;
    private String requestPaymentId;

    public void setPurchaserInfo(Info purchaserInfo) {
        this.purchaserInfo = purchaserInfo;
    }

    public void setRequestPaymentId(String requestPaymentId) {
        this.requestPaymentId = requestPaymentId;
    }
}
