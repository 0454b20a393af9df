// Stand-in for the Bazaarvoice Android SDK (not served here): prepares display and submission
// calls against the SDK's in-memory store; each result reaches its callback on the main thread.
package com.bazaarvoice.bvandroidsdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Each call's in-memory work and then its callback run inside one message posted to the main
 * looper, so loadAsync returns before either happens and no network request is made.
 */
public class BVConversationsClient {
    private final BVSDK sdk;

    private BVConversationsClient(BVSDK sdk) {
        this.sdk = sdk;
    }

    public LoadCall<ReviewResponse> prepareCall(ReviewsRequest request) {
        return new LoadCall<>(sdk, "reviews of " + request.productId, () -> sdk.store.reviews(request));
    }

    public LoadCall<ProductDisplayPageResponse> prepareCall(ProductDisplayPageRequest request) {
        return new LoadCall<>(sdk, "product " + request.productId, () -> sdk.store.product(request));
    }

    public SubmissionCall<QuestionSubmissionResponse> prepareCall(QuestionSubmissionRequest request) {
        return new SubmissionCall<>(sdk, "question on " + request.productId, () -> sdk.store.submit(request));
    }

    private static void post(BVSDK sdk, String description, Runnable delivery) {
        if (sdk.logLevel == BVLogLevel.VERBOSE) {
            Log.v("BVSDK", sdk.environment + ": " + description);
        }
        // The real SDK makes its request off the main thread and only delivers the callback on it,
        // while here the lookup or submission itself also runs on the main thread.
        new Handler(Looper.getMainLooper()).post(delivery);
    }

    interface Work<T, E extends BazaarException> {
        T run() throws E;
    }

    public static class Builder {
        private final BVSDK sdk;

        public Builder(BVSDK sdk) {
            this.sdk = sdk;
        }

        public BVConversationsClient build() {
            return new BVConversationsClient(sdk);
        }
    }

    public static class LoadCall<T> {
        private final BVSDK sdk;
        private final String description;
        private final Work<T, BazaarException> work;

        LoadCall(BVSDK sdk, String description, Work<T, BazaarException> work) {
            this.sdk = sdk;
            this.description = description;
            this.work = work;
        }

        public void loadAsync(ConversationsCallback<T> callback) {
            post(sdk, description, () -> {
                T response;
                try {
                    response = work.run();
                } catch (BazaarException e) {
                    callback.onFailure(e);
                    return;
                }
                callback.onSuccess(response);
            });
        }
    }

    public static class SubmissionCall<T> {
        private final BVSDK sdk;
        private final String description;
        private final Work<T, ConversationsSubmissionException> work;

        SubmissionCall(BVSDK sdk, String description, Work<T, ConversationsSubmissionException> work) {
            this.sdk = sdk;
            this.description = description;
            this.work = work;
        }

        public void loadAsync(ConversationsSubmissionCallback<T> callback) {
            post(sdk, description, () -> {
                T response;
                try {
                    response = work.run();
                } catch (ConversationsSubmissionException e) {
                    callback.onFailure(e);
                    return;
                }
                callback.onSuccess(response);
            });
        }
    }
}
