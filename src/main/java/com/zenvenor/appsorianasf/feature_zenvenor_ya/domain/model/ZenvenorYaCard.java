package com.zenvenor.appsorianasf.feature_zenvenor_ya.domain.model;

/**
 * A kind of Zenvenor YA card, as shown in the card help: its picture, name and description.
 */
public class ZenvenorYaCard {
    private String image;
    private String name;
    private String description;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
