// Stand-in for Firebase Performance Monitoring's OkHttp wrapper (firebase-perf, not served here):
// enqueues the call as it is.
package com.google.firebase.perf.network;

import okhttp3.Call;
import okhttp3.Callback;

public class FirebasePerfOkHttpClient {

    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }
}
