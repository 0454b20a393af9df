package com.zenvenor.appsorianasf.feature_initital_guide.domain.model;

import android.graphics.drawable.Drawable;

/**
 * One slide of the guide's functionalities page: a picture and its caption.
 */
public class Function {

    private final Drawable imgSection;

    private final String txtSection;

    public Function(Drawable imgSection, String txtSection) {
        this.imgSection = imgSection;
        this.txtSection = txtSection;
    }

    public Drawable getImgSection() {
        return imgSection;
    }

    public String getTxtSection() {
        return txtSection;
    }
}
