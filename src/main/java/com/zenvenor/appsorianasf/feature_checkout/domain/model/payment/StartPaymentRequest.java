/*
 * Request body built up through setters before a card or PayPal payment starts. It only stores
 * what it is given and checks nothing. The order detail, customer and loyalty account travel as
 * whole nested objects. The store is sent twice, as an id and as the store object, and one setter
 * assigns both. A field that is never set goes out with its Java default: null, 0, 0.0 or false.
 */
package com.zenvenor.appsorianasf.feature_checkout.domain.model.payment;

import com.zenvenor.appsorianasf.feature_addresses.domain.model.CustomerAddress;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_loyalty_account.data.dto.response.LoyaltyAccountResponse;
import com.zenvenor.appsorianasf.feature_orders.data.remote.dto.OrderDetailResponse;
import com.zenvenor.appsorianasf.feature_sucursales.domain.model.Sucursal;

/**
 * What the payment processor needs for an order paid by card or PayPal: who pays, with which card
 * token and security code, from which device, and the loyalty data to apply.
 */
public class StartPaymentRequest {

    private OrderDetailResponse orderResponse;
    private Customer customer;
    private LoyaltyAccountResponse loyaltyAccount;
    private CustomerAddress billingAddress;
    private String storeId;
    private Sucursal storeSelected;
    /**
     * Holds a token, not card digits; the only other card fields in this request are the security
     * code and NIP.
     */
    private String paymentToken;
    private String paymentCardCVV;
    private String paymentCardNIP;
    private String customerIPAddress;
    /**
     * Shipping rewards are kept apart: points as a whole int count, electronic money as a double
     * amount.
     */
    private int shippingErnedPoints;
    private double shippingErnedElectronicMoney;
    /**
     * The flag is stored apart from paymentCardCVV; the two come from separate calls and are not
     * checked against each other here.
     */
    private boolean CVVRequired;
    private String customerDeviceFingerPrintId;
    private String signifyPrintId;
    private String paypalClientMetaDataId;

    public void setOrderResponse(OrderDetailResponse orderResponse) {
        this.orderResponse = orderResponse;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public void setLoyaltyAccount(LoyaltyAccountResponse loyaltyAccount) {
        this.loyaltyAccount = loyaltyAccount;
    }

    public void setBillingAddress(CustomerAddress billingAddress) {
        this.billingAddress = billingAddress;
    }

    /**
     * One call replaces the id and the store object together, so they cannot be set from different
     * calls; a null for either leaves that field null.
     */
    public void setStoreSelected(String storeId, Sucursal storeSelected) {
        this.storeId = storeId;
        this.storeSelected = storeSelected;
    }

    public void setPaymentToken(String paymentToken) {
        this.paymentToken = paymentToken;
    }

    public void setPaymentCardCVV(String paymentCardCVV) {
        this.paymentCardCVV = paymentCardCVV;
    }

    public void setPaymentCardNIP(String paymentCardNIP) {
        this.paymentCardNIP = paymentCardNIP;
    }

    public void setCustomerIPAddress(String customerIPAddress) {
        this.customerIPAddress = customerIPAddress;
    }

    public void setShippingErnedPoints(int shippingErnedPoints) {
        this.shippingErnedPoints = shippingErnedPoints;
    }

    public void setShippingErnedElectronicMoney(double shippingErnedElectronicMoney) {
        this.shippingErnedElectronicMoney = shippingErnedElectronicMoney;
    }

    public void setCVVRequired(boolean CVVRequired) {
        this.CVVRequired = CVVRequired;
    }

    public void setCustomerDeviceFingerPrintId(String customerDeviceFingerPrintId) {
        this.customerDeviceFingerPrintId = customerDeviceFingerPrintId;
    }

    public void setSignifyPrintId(String signifyPrintId) {
        this.signifyPrintId = signifyPrintId;
    }

    public void setPaypalClientMetaDataId(String paypalClientMetaDataId) {
        this.paypalClientMetaDataId = paypalClientMetaDataId;
    }
}
