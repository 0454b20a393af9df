// Stand-in for the Cybersource in-app SDK (not served here): what the card's account number is.
package com.cybersource.inappsdk.datamodel.transaction.fields;

public enum SDKCardAccountNumberType {
    PAN
}
