package com.zenvenor.appsorianasf.feature_cybersource.data.device_fingerprinting;

/**
 * Receives the session ids the device was profiled under: the CyberSource one and the Signifyd
 * one.
 */
public interface OnGetDeviceFingerprint {
    void onSuccess(String cybersourceId, String signifydId);

    void onError(String message);
}
