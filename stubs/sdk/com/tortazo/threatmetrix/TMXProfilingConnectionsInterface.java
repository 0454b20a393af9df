// Stand-in for the device-profiling SDK's connections interface: the HTTP method, the completion
// callback and the response-code holder that the tree's HttpRequestTask and TmxHttpConnection use.
package com.tortazo.threatmetrix;

import java.io.InputStream;

public interface TMXProfilingConnectionsInterface {

    enum HttpMethod {
        GET,
        POST
    }

    interface TMXCallback {
        void onComplete(TMXHttpResponseCode responseCode, InputStream responseStream);
    }

    /** An HTTP status, or a negative code for a failure before any status was read. */
    class TMXHttpResponseCode {
        private int httpResponseCode;

        public TMXHttpResponseCode(int httpResponseCode) {
            this.httpResponseCode = httpResponseCode;
        }

        public int getHttpResponseCode() {
            return httpResponseCode;
        }

        public void setHttpResponseCode(int httpResponseCode) {
            this.httpResponseCode = httpResponseCode;
        }

        public boolean succeeded() {
            return httpResponseCode >= 200 && httpResponseCode < 300;
        }

        @Override
        public String toString() {
            return String.valueOf(httpResponseCode);
        }
    }
}
