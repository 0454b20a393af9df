// Stand-in for the Conversations SDK's MediaUploadListener (the SDK is not served).
package com.twilio.conversations;

import com.twilio.util.ErrorInfo;

/**
 * Progress of one media upload: started, bytes sent so far, the new media's sid, or the failure.
 */
public interface MediaUploadListener {
    void onStarted();

    void onProgress(long bytesSent);

    void onCompleted(String mediaSid);

    void onFailed(ErrorInfo errorInfo);
}
