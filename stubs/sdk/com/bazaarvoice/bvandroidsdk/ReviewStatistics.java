// Stand-in for the Bazaarvoice Android SDK (not served here): review count and average rating of a
// product, computed from the stored reviews.
package com.bazaarvoice.bvandroidsdk;

import java.util.List;

public class ReviewStatistics {
    static final int RATING_RANGE = 5;

    private final int totalReviewCount;
    private final float averageOverallRating;

    ReviewStatistics(List<Review> reviews) {
        int count = 0;
        int sum = 0;
        for (Review review : reviews) {
            if (review.getRating() != null) {
                count++;
                sum += review.getRating();
            }
        }
        totalReviewCount = reviews.size();
        averageOverallRating = count == 0 ? 0f : (float) sum / count;
    }

    public int getTotalReviewCount() {
        return totalReviewCount;
    }

    public float getAverageOverallRating() {
        return averageOverallRating;
    }

    public int getOverallRatingRange() {
        return RATING_RANGE;
    }
}
