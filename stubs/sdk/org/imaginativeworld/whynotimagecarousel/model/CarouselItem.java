// Stand-in for whynotimagecarousel (not served here): one carousel page, a drawable and its caption.
package org.imaginativeworld.whynotimagecarousel.model;

import androidx.annotation.DrawableRes;

public class CarouselItem {
    private final int imageDrawable;
    private final String caption;

    public CarouselItem(@DrawableRes int imageDrawable, String caption) {
        this.imageDrawable = imageDrawable;
        this.caption = caption;
    }

    public int getImageDrawable() {
        return imageDrawable;
    }

    public String getCaption() {
        return caption;
    }
}
