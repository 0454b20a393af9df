// Stand-in for AppsFlyer's optional licence-verification library (com.appsflyer.lvl, not served
// here), which the AppsFlyer SDK calls while it logs events. A licence check: this stand-in always
// refuses, so the SDK goes on without a licence result.
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {

    private AppsFlyerLVL() {
    }

    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new IllegalStateException("licence check unavailable"));
    }
}
