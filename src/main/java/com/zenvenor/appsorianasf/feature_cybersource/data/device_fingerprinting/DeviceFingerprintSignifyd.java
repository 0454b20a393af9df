/*
 * Profiles the device with the TMX library against a Signifyd fingerprint server and reports back
 * once profiling ends. The constructor stores the listener and a caller-supplied CyberSource ID,
 * then immediately configures and initializes the shared TMX profiling instance. It then starts
 * profiling under a freshly generated random session ID. When the library signals completion, the
 * inner notifier passes both the CyberSource ID and the generated session ID to the listener.
 */
package com.zenvenor.appsorianasf.feature_cybersource.data.device_fingerprinting;

import android.content.Context;

import com.tortazo.threatmetrix.TMXConfig;
import com.tortazo.threatmetrix.TMXEndNotifier;
import com.tortazo.threatmetrix.TMXProfiling;
import com.tortazo.threatmetrix.TMXProfilingHandle;
import com.tortazo.threatmetrix.TMXProfilingOptions;
import com.tortazo.threatmetrix.tmxprofilingconnections.TMXProfilingConnections;
import com.zenvenor.appsorianasf.feature_cybersource.data.constants.DeviceFingerPrintConstants;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class DeviceFingerprintSignifyd {
    private OnGetDeviceFingerprint onGetSessionIdListener;
    private String uniqueIDSignifyd;
    private String uniqueIDCyberSource;

    public DeviceFingerprintSignifyd(Context context, OnGetDeviceFingerprint onGetSessionIdListener, String uniqueIDCyberSource) {
        this.onGetSessionIdListener = onGetSessionIdListener;
        this.uniqueIDCyberSource = uniqueIDCyberSource;
        signifyd(context);
    }

    private void signifyd(Context context) {
        // A new random ID per instance serves both as the profiling session ID and as the second
        // value handed to the listener.
        this.uniqueIDSignifyd = UUID.randomUUID().toString();
        TMXProfilingConnections connections = new TMXProfilingConnections().setConnectionTimeout(20, TimeUnit.SECONDS);
        TMXConfig config = new TMXConfig()
                .setOrgId("YOUR_SIGNIFYD_ORG_ID")
                .setFPServer("imgs.signifyd.com")
                .setContext(context)
                .setProfilingConnections(connections);
        // Initialization comes before profiling on the same singleton, so the profile call below
        // runs with this configuration.
        TMXProfiling.getInstance().init(config);
        doprofileSignifyd();
    }

    private void doprofileSignifyd() {
        String orgId = DeviceFingerPrintConstants.MERCHANT_ID_Zenvenor_MX, sessionID = uniqueIDSignifyd;
        TMXProfilingOptions options = new TMXProfilingOptions().setSessionID(sessionID);
        TMXProfiling.getInstance().profile(options, new CompletionNotifier(uniqueIDCyberSource));
    }

    private class CompletionNotifier implements TMXEndNotifier {
        public CompletionNotifier(String uniqueIDCyberSource) {
        }

        @Override
        public void complete(TMXProfilingHandle.Result result) {
            // The result argument is not inspected, so the listener gets the same two IDs whatever
            // the profiling outcome.
            DeviceFingerprintSignifyd.this.onGetSessionIdListener.onSuccess(uniqueIDCyberSource, uniqueIDSignifyd);
        }
    }
}
