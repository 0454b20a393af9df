/*
 * Returns the transaction secret key used to sign payment requests, picking the production or test
 * value from the app's production-mode flag.
 */
package com.zenvenor.appsorianasf.feature_cybersource.data.constants;

import android.content.Context;

import com.zenvenor.appsorianasf.feature_status_app.domain.model.ConfigZenvenor;

public class TransactionSecretKey {

    public static String value(Context context) {
        if (ConfigZenvenor.inProductionMode(context)){
            return    "YOUR_PRODUCTION_TRANSACTION_SECRET_KEY";
        }else{
            return  "YOUR_TEST_TRANSACTION_SECRET_KEY";
        }

    }
}
