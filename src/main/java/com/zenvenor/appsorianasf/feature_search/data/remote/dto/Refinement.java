package com.zenvenor.appsorianasf.feature_search.data.remote.dto;

import java.util.ArrayList;

/**
 * A facet results can be narrowed by (brand, price, category...): attributeId names it in a
 * SearchFilter, label is shown. selected marks a refinement with a value in use.
 */
public class Refinement {

    private String attributeId;

    private String label;

    private ArrayList<RefinementValue> values;

    private boolean selected;

    public String getAttributeId() {
        return attributeId;
    }

    public String getLabel() {
        return label == null || label.isEmpty() ? attributeId : label;
    }

    public ArrayList<RefinementValue> getValues() {
        return values == null ? new ArrayList<>() : values;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
