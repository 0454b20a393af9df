package com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.request;

import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.MainGroupes;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.SplitShipmentResponse;

/**
 * Asks for the split to be rated for a payment method and card BIN, with the loyalty card whose
 * promotions apply. selectedOption is the number of instalments chosen, when rating again for a
 * months-without-interest plan.
 */
public class RateTicketRequest {

    private String paymentMethod;
    private String cardBin;
    private String loyaltyCard;
    private MainGroupes mainGroupes;
    private String selectedOption;

    public RateTicketRequest(String paymentMethod, String cardBin, SplitShipmentResponse splitShipmentResponse, String loyaltyCard) {
        this.paymentMethod = paymentMethod;
        this.cardBin = cardBin;
        this.mainGroupes = splitShipmentResponse != null ? splitShipmentResponse.getMainGroupes() : null;
        this.loyaltyCard = loyaltyCard;
    }

    public RateTicketRequest(String paymentMethod, String cardBin, SplitShipmentResponse splitShipmentResponse, String loyaltyCard, String selectedOption) {
        this(paymentMethod, cardBin, splitShipmentResponse, loyaltyCard);
        this.selectedOption = selectedOption;
    }
}
