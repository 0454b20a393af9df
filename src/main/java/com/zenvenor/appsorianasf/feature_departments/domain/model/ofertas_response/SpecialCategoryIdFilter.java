package com.zenvenor.appsorianasf.feature_departments.domain.model.ofertas_response;

/**
 * A category the offers can be narrowed to: its id, label and level; selected marks one already in
 * the path.
 */
public class SpecialCategoryIdFilter {

    private String id;

    private String label;

    private int nivel;

    private boolean selected;

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public int getNivel() {
        return nivel;
    }

    public boolean isSelected() {
        return selected;
    }
}
