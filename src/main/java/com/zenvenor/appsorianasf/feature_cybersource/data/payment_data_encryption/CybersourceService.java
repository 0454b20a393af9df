/*
 * Encrypts card data through the CyberSource in-app SDK and returns either the encrypted payment
 * data or an error message through one listener. A caller creates an instance with the Builder,
 * supplying context, card and listener, and then calls performApi. That call assembles a
 * transaction object from the card's number, expiry, CVV, email and billing fields. It signs the
 * object with the API login ID and the mode-dependent secret key, then submits an encryption
 * request. The SDK answers through this object, which implements the connection callback, and each
 * outcome is forwarded to the listener.
 */
package com.zenvenor.appsorianasf.feature_cybersource.data.payment_data_encryption;

import android.content.Context;

import com.cybersource.inappsdk.common.error.SDKError;
import com.cybersource.inappsdk.common.exceptions.SDKInvalidCardException;
import com.cybersource.inappsdk.connectors.inapp.InAppSDKApiClient;
import com.cybersource.inappsdk.datamodel.response.SDKGatewayResponse;
import com.cybersource.inappsdk.datamodel.transaction.SDKTransactionObject;
import com.cybersource.inappsdk.datamodel.transaction.SDKTransactionType;
import com.cybersource.inappsdk.datamodel.transaction.callbacks.SDKApiConnectionCallback;
import com.cybersource.inappsdk.datamodel.transaction.fields.SDKBillTo;
import com.cybersource.inappsdk.datamodel.transaction.fields.SDKCardAccountNumberType;
import com.cybersource.inappsdk.datamodel.transaction.fields.SDKCardData;
import com.zenvenor.appsorianasf.feature_cybersource.data.constants.DeviceFingerPrintConstants;
import com.zenvenor.appsorianasf.feature_cybersource.data.constants.TransactionSecretKey;
import com.zenvenor.appsorianasf.feature_status_app.domain.model.ConfigZenvenor;

public class CybersourceService implements SDKApiConnectionCallback {

    private CybersourceCard card;
    private Context context;
    private OnCardTokenReceiveListener onCardTokenReceiveListener;
    private InAppSDKApiClient apiClient;

    private CybersourceService(CybersourceCard card, Context context, OnCardTokenReceiveListener cardTokenListener) {
        // The SDK environment follows the production-mode flag, and registering this object as the
        // connection callback routes results to onErrorReceived or onApiConnectionFinished.
        apiClient = new InAppSDKApiClient.Builder(context, ConfigZenvenor.inProductionMode(context) ? InAppSDKApiClient.Environment.ENV_PROD : InAppSDKApiClient.Environment.ENV_TEST, DeviceFingerPrintConstants.API_LOGIN_ID)
                .sdkConnectionCallback(this)
                .sdkApiProdEndpoint(DeviceFingerPrintConstants.PAYMENTS_PROD_URL)
                .sdkApiTestEndpoint(DeviceFingerPrintConstants.PAYMENTS_TEST_URL)
                .sdkConnectionTimeout(5000)
                .build();
        this.context = context;
        this.card = card;
        this.onCardTokenReceiveListener = cardTokenListener;
    }

    public void performApi() {

            SDKTransactionObject transactionObject = prepareTransactionObject();
            // A null object means card validation failed and the listener was already notified, so
            // nothing is sent and no second callback fires.
            if (transactionObject == null) {
                return;
            }
            try {
                apiClient.performApi(InAppSDKApiClient.Api.API_ENCRYPTION, transactionObject, generateSignature(transactionObject));
            } catch (NullPointerException e) {
                this.onCardTokenReceiveListener.onCardTokenReceiveListener(null, e.getMessage());
            }


    }

    private SDKTransactionObject prepareTransactionObject() {
        SDKCardData cardData = prepareCardDataFromFields();
        if (cardData == null) {
            return null;
        }
        return SDKTransactionObject.createTransactionObject(SDKTransactionType.SDK_TRANSACTION_ENCRYPTION)
                .merchantReferenceCode(card.getEmail())
                .cardData(cardData)
                .billTo(prepareBillingInformation())
                .build();
    }

    private SDKCardData prepareCardDataFromFields() {

        SDKCardData cardData = null;
        try {
            // The SDK builder rejects invalid card data with SDKInvalidCardException; the message
            // goes to the listener and null is returned, which stops performApi.
            cardData = new SDKCardData.Builder(card.getNumber(), card.getMonth(), card.getYear())
                    .cvNumber(card.getCvv())
                    .type(SDKCardAccountNumberType.PAN)
                    .build();
        } catch (SDKInvalidCardException e) {
            this.onCardTokenReceiveListener.onCardTokenReceiveListener(null, e.getMessage());
            e.printStackTrace();
        }
        return cardData;
    }

    private SDKBillTo prepareBillingInformation() {
        SDKBillTo billTo = (new SDKBillTo.Builder()

                .firstName(card.getFirstName())
                .lastName(card.getLastName())
                .postalCode(card.getPostalCode())
                .build());
        return billTo;
    }

    private String generateSignature(SDKTransactionObject transactionObject) {
        // The signature covers the finished transaction object, so it can only be computed after
        // prepareTransactionObject has built it.
        return MessageSignature.getInstance().generateSignature(transactionObject, DeviceFingerPrintConstants.API_LOGIN_ID, TransactionSecretKey.value(this.context));
    }

    @Override
    public void onErrorReceived(SDKError sdkError) {
            this.onCardTokenReceiveListener.onCardTokenReceiveListener(null, sdkError.getErrorMessage());
    }

    @Override
    public void onApiConnectionFinished(SDKGatewayResponse sdkGatewayResponse) {
        // The success path passes the encrypted payment data with a null error message.
        this.onCardTokenReceiveListener.onCardTokenReceiveListener(sdkGatewayResponse.getEncryptedPaymentData(), null);
    }

    /**
     * Unset fields stay null and go to the constructor unchecked, and each build call creates a
     * new SDK client.
     */
    public static class Builder {
        private Context context;
        private CybersourceCard card;
        private OnCardTokenReceiveListener onCardTokenReceiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder withCard(CybersourceCard card) {
            this.card = card;
            return this;
        }

        public Builder callback(OnCardTokenReceiveListener onCardTokenReceiveListener) {
            this.onCardTokenReceiveListener = onCardTokenReceiveListener;
            return this;
        }

        public CybersourceService build() {
            return new CybersourceService(this.card, this.context, this.onCardTokenReceiveListener);
        }
    }

    /**
     * Receives either a token with a null message or a null token with an error message.
     */
    public interface OnCardTokenReceiveListener {
        void onCardTokenReceiveListener(String cardToken, String errorMEssage );
    }
}
