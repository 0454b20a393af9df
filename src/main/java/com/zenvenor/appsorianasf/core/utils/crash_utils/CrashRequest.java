package com.zenvenor.appsorianasf.core.utils.crash_utils;

import com.google.gson.annotations.SerializedName;

/**
 * A crash report for the backend: the stack trace and the platform it comes from.
 */
public class CrashRequest {

    @SerializedName("Log")
    private String log;

    @SerializedName("Platform")
    private String platform;

    public CrashRequest(String log, String platform) {
        this.log = log;
        this.platform = platform;
    }

    public String getLog() {
        return log;
    }

    public String getPlatform() {
        return platform;
    }
}
