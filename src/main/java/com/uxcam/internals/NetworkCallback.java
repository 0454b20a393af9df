/*
 * Receives an HTTP request's IO failure, its byte-count progress with a JSON object, or the OkHttp
 * response.
 */
package com.uxcam.internals;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONObject;

public interface NetworkCallback {
    void onFailure(IOException exception);

    void onProgress(JSONObject json, long bytesWritten, long contentLength);

    void onResponse(Response response);
}
