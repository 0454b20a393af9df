package com.zenvenor.appsorianasf.feature_addresses.domain.model;

/**
 * Body of the address validation request.
 */
public class ValidateAddressRequest {

    private AddressRequest address;

    public void setAddress(AddressRequest address) {
        this.address = address;
    }
}
