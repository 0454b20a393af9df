package com.zenvenor.appsorianasf.feature_checkout.domain.model;

import android.content.Context;

import com.zenvenor.appsorianasf.feature_payment_cards.domain.model.PaymentCard;

/**
 * The payment method chosen in checkout: a card (the customer's or Falabella), PayPal, paying on
 * delivery (cash, voucher card or card at the door) or paying in store. Ids follow the order
 * service's payment methods (CREDIT_CARD, FALABELLA, OMONEL, PAYPAL, POD, PIS).
 */
public class PaymentMethodSelected {

    public enum PaymentMethod {TARJETA, FALABELLA, PAYPAL, CONTRA_ENTREGA, PAGO_TIENDA}

    public static final String CARD = "CREDIT_CARD";
    public static final String EFECTIVO = "Efectivo";

    private static final String OMONEL = "OMONEL";

    private PaymentMethod paymentMethod;
    private PaymentCard paymentCardSelected;
    private String methodName;
    private double cash;

    public void selectPagoConTarjeta(PaymentCard paymentCard) {
        paymentMethod = PaymentMethod.TARJETA;
        paymentCardSelected = paymentCard;
        methodName = "Tarjeta de crédito o débito";
    }

    public void selectPagoFalabella(PaymentCard paymentCard) {
        paymentMethod = PaymentMethod.FALABELLA;
        paymentCardSelected = paymentCard;
        methodName = "Tarjeta Falabella";
    }

    public void selectPagoPaypal() {
        paymentMethod = PaymentMethod.PAYPAL;
        methodName = "PayPal";
    }

    /**
     * methodName is the option chosen at the door; cash is the amount the customer pays with.
     */
    public void selectPagoContraEntrega(String methodName, double cash) {
        paymentMethod = PaymentMethod.CONTRA_ENTREGA;
        this.methodName = methodName;
        this.cash = cash;
    }

    public void selectPagoEnTienda(String methodName) {
        paymentMethod = PaymentMethod.PAGO_TIENDA;
        this.methodName = methodName;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public String getMethodName() {
        return methodName;
    }

    public double getCash() {
        return cash;
    }

    public PaymentCard getPaymentCardSelected() {
        return paymentCardSelected;
    }

    /**
     * The card the order is paid with.
     */
    public PaymentCard getPaymentCard(Context context) {
        return paymentCardSelected;
    }

    public boolean isPaypal() {
        return paymentMethod == PaymentMethod.PAYPAL;
    }

    public boolean isOnDelivery() {
        return paymentMethod == PaymentMethod.CONTRA_ENTREGA;
    }

    /**
     * The method the ticket is rated for.
     */
    public String getPaymentMethodToRequest() {
        switch (paymentMethod) {
            case FALABELLA:
                return "FALABELLA";
            case PAYPAL:
                return "PAYPAL";
            case CONTRA_ENTREGA:
                return "POD";
            case PAGO_TIENDA:
                return "PIS";
            default:
                return CARD;
        }
    }

    /**
     * The method the order is paid with; the Omonel balance card counts as its own method.
     */
    public String getPaymentMethodId() {
        if (paymentMethod == PaymentMethod.TARJETA && paymentCardSelected != null
                && OMONEL.equals(paymentCardSelected.getPaymentCardMask())) {
            return OMONEL;
        }
        return getPaymentMethodToRequest();
    }
}
