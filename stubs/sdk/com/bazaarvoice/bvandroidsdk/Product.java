// Stand-in for the Bazaarvoice Android SDK (not served here): a product; its review statistics are
// null unless the request asked for them.
package com.bazaarvoice.bvandroidsdk;

public class Product {
    private final ReviewStatistics reviewStatistics;

    Product(ReviewStatistics reviewStatistics) {
        this.reviewStatistics = reviewStatistics;
    }

    public ReviewStatistics getReviewStatistics() {
        return reviewStatistics;
    }
}
