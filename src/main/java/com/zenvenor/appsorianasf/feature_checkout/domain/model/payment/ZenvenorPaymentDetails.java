/*
 * Write-only holder filled through setters and nested in the payment status request. Each redeemed
 * amount left unset goes out as 0.
 */
package com.zenvenor.appsorianasf.feature_checkout.domain.model.payment;

/**
 * Store of the order and the loyalty balances redeemed in it.
 */
public class ZenvenorPaymentDetails {

    private String storeId;
    /**
     * The two money balances are doubles, while the points below are counted as a whole int.
     */
    private double customerLoyaltyRedeemElectronicMoney;
    private double customerLoyaltyRedeemMoney;
    private int customerLoyaltyRedeemPoints;

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setCustomerLoyaltyRedeemElectronicMoney(double customerLoyaltyRedeemElectronicMoney) {
        this.customerLoyaltyRedeemElectronicMoney = customerLoyaltyRedeemElectronicMoney;
    }

    public void setCustomerLoyaltyRedeemMoney(double customerLoyaltyRedeemMoney) {
        this.customerLoyaltyRedeemMoney = customerLoyaltyRedeemMoney;
    }

    public void setCustomerLoyaltyRedeemPoints(int customerLoyaltyRedeemPoints) {
        this.customerLoyaltyRedeemPoints = customerLoyaltyRedeemPoints;
    }
}
