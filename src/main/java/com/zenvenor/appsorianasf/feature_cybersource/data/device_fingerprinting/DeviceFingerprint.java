/*
 * Starts ThreatMetrix profiling as soon as the object is built, so constructing it is the only
 * call a caller makes. The profile result is moved to the main looper and logged to the customer
 * service. It then either ends with the caller's onError or hands the same UUID to the Signifyd
 * step. That step's outcomes are posted back to the main thread before they reach the caller's
 * listener.
 */
package com.zenvenor.appsorianasf.feature_cybersource.data.device_fingerprinting;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tortazo.threatmetrix.TMXConfig;
import com.tortazo.threatmetrix.TMXProfiling;
import com.tortazo.threatmetrix.TMXProfilingOptions;
import com.tortazo.threatmetrix.TMXStatusCode;
import com.tortazo.threatmetrix.tmxprofilingconnections.TMXProfilingConnections;
import com.zenvenor.appsorianasf.feature_cybersource.data.constants.DeviceFingerPrintConstants;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Profiles the device for CyberSource decision manager through ThreatMetrix, then for Signifyd
 * (DeviceFingerprintSignifyd). The listener gets both session ids on the main thread. The
 * CyberSource session id is the merchant id followed by a random UUID, as the fingerprint server
 * expects; the UUID alone is what the order carries.
 */
public class DeviceFingerprint {

    private final Context context;
    private final OnGetDeviceFingerprint onGetDeviceFingerprint;
    private final String uniqueIDCyberSource;

    public DeviceFingerprint(Context context, OnGetDeviceFingerprint onGetDeviceFingerprint) {
        this.context = context;
        this.onGetDeviceFingerprint = onGetDeviceFingerprint;
        // Generated once per instance, so the CyberSource session and the Signifyd step share one
        // id; a new run needs a new instance.
        this.uniqueIDCyberSource = UUID.randomUUID().toString();
        profileCyberSource();
    }

    private void profileCyberSource() {
        // Each profiling connection waits up to 20 seconds.
        TMXProfilingConnections connections = new TMXProfilingConnections().setConnectionTimeout(20, TimeUnit.SECONDS);
        TMXConfig config = new TMXConfig()
                .setOrgId(DeviceFingerPrintConstants.ORG_ID_CYBERSOURCE)
                .setFPServer(DeviceFingerPrintConstants.FP_SERVER_CYBERSOURCE)
                .setContext(context)
                .setProfilingConnections(connections);
        // init is called on the shared TMXProfiling instance on every run, with this run's context
        // and org id.
        TMXProfiling.getInstance().init(config);
        TMXProfilingOptions options = new TMXProfilingOptions()
                .setSessionID(DeviceFingerPrintConstants.MERCHANT_ID_Zenvenor_MX + uniqueIDCyberSource);
        // The profile callback is not assumed to run on the main thread, so all of its handling,
        // including the listener calls below, is posted to the main looper.
        TMXProfiling.getInstance().profile(options, result -> new Handler(Looper.getMainLooper()).post(() -> {
            TMXStatusCode status = result.getStatus();
            // Every status, OK or not, is logged before the check, with the UUID in the
            // description so the log entry can be matched to the order.
            new ApiCustomersService().logFingerPrint(new LogRequestDeviceFingerprint(
                    String.valueOf(status), "CyberSource device profiling " + uniqueIDCyberSource));
            // Any status other than TMX_OK stops here, and the Signifyd step is never started.
            if (status != TMXStatusCode.TMX_OK) {
                onGetDeviceFingerprint.onError("No se pudo verificar el dispositivo, vuelve a intentarlo.");
                return;
            }
            // The wrapper re-posts both outcomes to the main looper, so the caller's listener runs
            // on the main thread whatever thread the Signifyd step calls back on.
            new DeviceFingerprintSignifyd(context, new OnGetDeviceFingerprint() {
                @Override
                public void onSuccess(String cybersourceId, String signifydId) {
                    new Handler(Looper.getMainLooper()).post(() -> onGetDeviceFingerprint.onSuccess(cybersourceId, signifydId));
                }

                @Override
                public void onError(String message) {
                    new Handler(Looper.getMainLooper()).post(() -> onGetDeviceFingerprint.onError(message));
                }
            }, uniqueIDCyberSource);
        }));
    }
}
