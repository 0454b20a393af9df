/*
 * Holds the pay-in-store blacklist settings: an enabled flag, a customer group name and a message.
 * Both String getters return an empty string instead of null, so callers can compare or show them
 * without a null check. The boolean flag stays false until its setter runs.
 */
package com.zenvenor.appsorianasf.feature_basket.domain.model;

public class BlackListPIS {
    String sor_payInStoreBlacklistCustomerGroup;
    boolean sor_payInStoreBlacklistIsEnabled;
    String sor_payInStoreBlacklistMessage;

    public boolean isSor_payInStoreBlackListIsEnabled() {
        return sor_payInStoreBlacklistIsEnabled;
    }

    /**
     * The parameter is a boxed Boolean assigned to a primitive field, so passing null throws
     * NullPointerException on unboxing.
     */
    public void setSor_payInStoreBlacklistIsEnabled(Boolean sor_payInStoreBlackListIsEnabled) {
        this.sor_payInStoreBlacklistIsEnabled = sor_payInStoreBlackListIsEnabled;
    }

    public String getSor_payInStoreBlacklistCustomerGroup() {
        return sor_payInStoreBlacklistCustomerGroup == null ? "" : sor_payInStoreBlacklistCustomerGroup;
    }

    public void setSor_payInStoreBlackListCustomerGroup(String sor_payInStoreBlackListCustomerGroup) {
        this.sor_payInStoreBlacklistCustomerGroup = sor_payInStoreBlackListCustomerGroup;
    }

    public String getSor_payInStoreBlackListMessage() {
        return sor_payInStoreBlacklistMessage == null ? "" : sor_payInStoreBlacklistMessage;
    }

    public void setSor_payInStoreBlacklistMessage(String sor_payInStoreBlacklistMessage) {
        this.sor_payInStoreBlacklistMessage = sor_payInStoreBlacklistMessage;
    }
}
