package com.zenvenor.appsorianasf.feature_product_detail.domain.model;

/**
 * One value of a variation attribute, e.g. colour "Rojo" or size "M". name is the label shown,
 * value is what the variants carry. imagenColor, enabled and selected are screen state; a value
 * starts enabled.
 */
public class ValuesItem {

    private String name;

    private String value;

    private String imagenColor;

    private boolean enabled = true;

    private boolean selected;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getImagenColor() {
        return imagenColor;
    }

    public void setImagenColor(String imagenColor) {
        this.imagenColor = imagenColor;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
