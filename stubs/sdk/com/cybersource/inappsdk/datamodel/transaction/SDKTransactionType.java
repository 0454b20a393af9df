// Stand-in for the Cybersource in-app SDK (not served here): the kind of transaction.
package com.cybersource.inappsdk.datamodel.transaction;

public enum SDKTransactionType {
    SDK_TRANSACTION_ENCRYPTION
}
