package com.zenvenor.appsorianasf.feature_search.data.remote.dto;

/**
 * One value of a refinement: value is what a SearchFilter carries, label what is shown. selected
 * is screen state.
 */
public class RefinementValue {

    private String value;

    private String label;

    private boolean selected;

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label == null || label.isEmpty() ? value : label;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
