// Stand-in for the Bazaarvoice Android SDK (not served here): one page of a product's reviews.
package com.bazaarvoice.bvandroidsdk;

public class ReviewsRequest {
    final String productId;
    final int limit;
    final int offset;

    private ReviewsRequest(Builder builder) {
        productId = builder.productId;
        limit = builder.limit;
        offset = builder.offset;
    }

    public static class Builder {
        private final String productId;
        private final int limit;
        private final int offset;

        public Builder(String productId, int limit, int offset) {
            this.productId = productId;
            this.limit = limit;
            this.offset = offset;
        }

        public ReviewsRequest build() {
            return new ReviewsRequest(this);
        }
    }
}
