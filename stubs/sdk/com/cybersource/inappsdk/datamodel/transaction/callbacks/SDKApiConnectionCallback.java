// Stand-in for the Cybersource in-app SDK (not served here): receives an API call's result on the
// main thread.
package com.cybersource.inappsdk.datamodel.transaction.callbacks;

import com.cybersource.inappsdk.common.error.SDKError;
import com.cybersource.inappsdk.datamodel.response.SDKGatewayResponse;

public interface SDKApiConnectionCallback {
    void onErrorReceived(SDKError sdkError);

    void onApiConnectionFinished(SDKGatewayResponse sdkGatewayResponse);
}
