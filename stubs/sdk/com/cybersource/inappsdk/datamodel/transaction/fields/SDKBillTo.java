// Stand-in for the Cybersource in-app SDK (not served here): the card holder's billing data.
package com.cybersource.inappsdk.datamodel.transaction.fields;

public class SDKBillTo {
    private final String firstName;
    private final String lastName;
    private final String postalCode;

    private SDKBillTo(Builder builder) {
        firstName = builder.firstName;
        lastName = builder.lastName;
        postalCode = builder.postalCode;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public static class Builder {
        private String firstName;
        private String lastName;
        private String postalCode;

        public Builder firstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public Builder lastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        public Builder postalCode(String postalCode) {
            this.postalCode = postalCode;
            return this;
        }

        public SDKBillTo build() {
            return new SDKBillTo(this);
        }
    }
}
