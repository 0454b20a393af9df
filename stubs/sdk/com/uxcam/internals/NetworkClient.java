// Stand-in for UXCam's HTTP client holder (not served here).
package com.uxcam.internals;

import okhttp3.OkHttpClient;

public final class NetworkClient {
    public final OkHttpClient client;

    public NetworkClient(OkHttpClient client) {
        this.client = client;
    }
}
