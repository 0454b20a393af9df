/*
 * Fetches a PayPal client metadata id with the Magnes SDK, all inside the constructor: it sets up
 * the shared SDK instance with default settings built from the context, calls collectAndSubmit,
 * and passes the result's id on.
 */
package com.zenvenor.appsorianasf.feature_magnes_sdk.data;

import android.content.Context;

import lib.android.paypal.com.magnessdk.MagnesResult;
import lib.android.paypal.com.magnessdk.MagnesSDK;
import lib.android.paypal.com.magnessdk.MagnesSettings;

public class PaypalClientMetadataId {

    public interface OnGetPaypalClientMetaDataIdListener {
        void getPaypalClientMetadataId(String paypalClientMetadataId);
    }

    public PaypalClientMetadataId(Context context, OnGetPaypalClientMetaDataIdListener onGetPaypalClientMetaDataId) {
        MagnesSettings magnesSettings =  new MagnesSettings.Builder(context).build();
        MagnesSDK.getInstance().setUp(magnesSettings);
        MagnesResult result = MagnesSDK.getInstance().collectAndSubmit(context);
        String paypalClientMetadataId =  result.getPaypalClientMetaDataId();
        // The listener runs before the constructor returns, on the caller's thread.
        onGetPaypalClientMetaDataId.getPaypalClientMetadataId(paypalClientMetadataId);
    }
}
