// Stand-in for UXCam's verification call contract (not served here), as VerificationRequester
// implements it.
package com.uxcam.internals;

import java.io.IOException;

import okhttp3.FormBody;

public interface VerificationApi {
    void verify(NetworkCallback callback, FormBody.Builder builder, String appKey) throws IOException;
}
