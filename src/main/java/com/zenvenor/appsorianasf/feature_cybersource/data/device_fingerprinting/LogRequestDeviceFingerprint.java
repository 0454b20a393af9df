package com.zenvenor.appsorianasf.feature_cybersource.data.device_fingerprinting;

/**
 * Outcome of one device profiling run, as reported to the customer service log.
 */
public class LogRequestDeviceFingerprint {

    private String statusCode;
    private String description;

    public LogRequestDeviceFingerprint(String statusCode, String description) {
        this.statusCode = statusCode;
        this.description = description;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getDescription() {
        return description;
    }
}
