// Stand-in for the Bazaarvoice Android SDK (not served here): one page of reviews and the total
// count for the product.
package com.bazaarvoice.bvandroidsdk;

import java.util.List;

public class ReviewResponse {
    private final List<Review> results;
    private final int totalResults;

    ReviewResponse(List<Review> results, int totalResults) {
        this.results = results;
        this.totalResults = totalResults;
    }

    public List<Review> getResults() {
        return results;
    }

    public int getTotalResults() {
        return totalResults;
    }
}
