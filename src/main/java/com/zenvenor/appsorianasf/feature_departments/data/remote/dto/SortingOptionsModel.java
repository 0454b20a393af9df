package com.zenvenor.appsorianasf.feature_departments.data.remote.dto;

import com.google.gson.annotations.SerializedName;

/**
 * A sort order the server offers for a product list: its type, id and label. selected is screen
 * state.
 */
public class SortingOptionsModel {

    @SerializedName("_type")
    private String _type;

    private String id;

    private String label;

    private boolean selected;

    public SortingOptionsModel(String _type, String id, String label, boolean selected) {
        this._type = _type;
        this.id = id;
        this.label = label;
        this.selected = selected;
    }

    public String get_type() {
        return _type;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
