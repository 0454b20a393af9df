/*
 * A Bazaarvoice SDK review extended with translation state: a flag for whether it is translated,
 * plus the translated text and title, each with a plain getter and setter.
 */
package com.zenvenor.appsorianasf.feature_product_detail.presentation;

import com.bazaarvoice.bvandroidsdk.Review;

public class MyReview extends Review {
    /**
     * False until setTranslated is called.
     */
    private boolean isTranslated;
    private  String  translateText;

    private  String  translateTitle;

    public boolean isTranslated() {
        return isTranslated;
    }

    public void setTranslated(boolean translated) {
        isTranslated = translated;
    }

    public String getTranslateText() {
        return translateText;
    }

    public void setTranslateText(String translateText) {
        this.translateText = translateText;
    }

    public String getTranslateTitle() {
        return translateTitle;
    }

    public void setTranslateTitle(String translateTitle) {
        this.translateTitle = translateTitle;
    }
}
