// Stand-in for the Cybersource in-app SDK (not served here): what an API call is asked to process.
package com.cybersource.inappsdk.datamodel.transaction;

import com.cybersource.inappsdk.datamodel.transaction.fields.SDKBillTo;
import com.cybersource.inappsdk.datamodel.transaction.fields.SDKCardData;

public class SDKTransactionObject {
    private final SDKTransactionType transactionType;
    private final String merchantReferenceCode;
    private final SDKCardData cardData;
    private final SDKBillTo billTo;

    private SDKTransactionObject(Builder builder) {
        transactionType = builder.transactionType;
        merchantReferenceCode = builder.merchantReferenceCode;
        cardData = builder.cardData;
        billTo = builder.billTo;
    }

    public static Builder createTransactionObject(SDKTransactionType transactionType) {
        return new Builder(transactionType);
    }

    public SDKTransactionType getTransactionType() {
        return transactionType;
    }

    public String getMerchantReferenceCode() {
        return merchantReferenceCode;
    }

    public SDKCardData getCardData() {
        return cardData;
    }

    public SDKBillTo getBillTo() {
        return billTo;
    }

    public static class Builder {
        private final SDKTransactionType transactionType;
        private String merchantReferenceCode;
        private SDKCardData cardData;
        private SDKBillTo billTo;

        private Builder(SDKTransactionType transactionType) {
            this.transactionType = transactionType;
        }

        public Builder merchantReferenceCode(String merchantReferenceCode) {
            this.merchantReferenceCode = merchantReferenceCode;
            return this;
        }

        public Builder cardData(SDKCardData cardData) {
            this.cardData = cardData;
            return this;
        }

        public Builder billTo(SDKBillTo billTo) {
            this.billTo = billTo;
            return this;
        }

        public SDKTransactionObject build() {
            return new SDKTransactionObject(this);
        }
    }
}
