package com.zenvenor.appsorianasf.feature_marketing_cloud.data;

import android.content.Context;

import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk;

/**
 * Turns on Marketing Cloud's in-app messages once the SDK is configured: every message may show.
 */
public class InitInAppMessage {

    public void initInAppMessage(Context context) {
        SFMCSdk.requestSdk(sdk -> {
            sdk.getInAppMessageManager().setInAppMessageListener(messageId -> true);
            return null;
        });
    }
}
