package com.zenvenor.appsorianasf.feature_checkout.domain.model.payment;

import com.zenvenor.appsorianasf.feature_basket.domain.model.BeginVentaResponse;
import com.zenvenor.appsorianasf.feature_tiempo_aire.model.Telefonia;

/**
 * Body of the payment status request: the payment to check, the loyalty redemptions, the Marketec
 * sale and, for a phone recharge, the number topped up.
 */
public class PaymentInfoRequest {

    private RedirectUrlObject paymentInfoRequest;
    private ZenvenorPaymentDetails zenvenorPaymentDetails;
    private BeginVentaResponse marketecResponse;
    private Telefonia telefoniaInfo;
    private String temporalId;

    public void setPaymentInfoRequest(RedirectUrlObject paymentInfoRequest) {
        this.paymentInfoRequest = paymentInfoRequest;
    }

    public void setZenvenorPaymentDetails(ZenvenorPaymentDetails zenvenorPaymentDetails) {
        this.zenvenorPaymentDetails = zenvenorPaymentDetails;
    }

    public void setMarketecResponse(BeginVentaResponse marketecResponse) {
        this.marketecResponse = marketecResponse;
    }

    public void setTelefoniaInfo(Telefonia telefoniaInfo) {
        this.telefoniaInfo = telefoniaInfo;
    }

    public void setTemporalId(String temporalId) {
        this.temporalId = temporalId;
    }
}
