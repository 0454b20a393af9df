/*
 * Built once from a logged-in Customer and a province, then only read back, since the class has no
 * setters. Names, email and phone are copied from the customer as they are, the state comes from
 * the caller, and the four address parts come from the customer's default address.
 */
package com.zenvenor.appsorianasf.feature_orders.domain.model;

import com.zenvenor.appsorianasf.feature_addresses.domain.model.CustomerAddress;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;

/**
 * The buyer's data as sent with the basket: names, contact, and the customer's default address.
 */
public class CustomerInfo {
    private String id;
    private String email;
    private String first_name;
    private String last_name;
    private String full_name;
    private String phoneNumber;
    private String stateCode;
    private String city;
    private String colonia;
    private String streetNumber;
    private String address1;
    /**
     * The constructor never sets this field, so it reads null on an object built through it.
     */
    private String c_nivelRFM;

    /**
     * The address parts come from the customer's default address when there is one; the state is
     * the given province.
     */
    public CustomerInfo(Customer customer, String province) {
        // customer must not be null: its getters are called straight away.
        this.id = customer.getCustomerId();
        this.email = customer.getEmail();
        this.first_name = customer.getFirstName();
        this.last_name = customer.getLastName();
        this.full_name = customer.getFullName();
        // The phone sent is the customer's home phone.
        this.phoneNumber = customer.getPhoneHome();
        // The state is always the given province, even when the default address exists.
        this.stateCode = province;
        CustomerAddress address = customer.getDefaultAddress();
        // Without a default address, city, colonia, streetNumber and address1 stay null.
        if (address != null) {
            this.city = address.getCity();
            this.colonia = address.getColonia();
            // The exterior number fills streetNumber and the street (calle) fills address1.
            this.streetNumber = address.getNumExt();
            this.address1 = address.getCalle();
        }
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getStateCode() {
        return stateCode;
    }

    public String getCity() {
        return city;
    }

    public String getColonia() {
        return colonia;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public String getAddress1() {
        return address1;
    }

    public String getC_nivelRFM() {
        return c_nivelRFM;
    }
}
