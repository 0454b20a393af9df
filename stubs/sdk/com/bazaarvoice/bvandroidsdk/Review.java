// Stand-in for the Bazaarvoice Android SDK (not served here): a review. Plain fields, so that Gson
// copies them by name into subclasses.
package com.bazaarvoice.bvandroidsdk;

public class Review {
    private Integer rating;
    private String title;
    private String reviewText;
    private String contentLocale;

    public Review() {
    }

    Review(Integer rating, String title, String reviewText, String contentLocale) {
        this.rating = rating;
        this.title = title;
        this.reviewText = reviewText;
        this.contentLocale = contentLocale;
    }

    public Integer getRating() {
        return rating;
    }

    public String getTitle() {
        return title;
    }

    public String getReviewText() {
        return reviewText;
    }

    public String getContentLocale() {
        return contentLocale;
    }
}
