package com.zenvenor.appsorianasf.core.data.remote.utils;

import com.google.gson.annotations.SerializedName;

/**
 * The error body the backend sends with a failed call, and the errorMessage a customer carries.
 */
public class ResponseError {

    @SerializedName("message")
    private String message;

    public ResponseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
