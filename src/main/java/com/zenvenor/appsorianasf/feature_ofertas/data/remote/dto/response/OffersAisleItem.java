package com.zenvenor.appsorianasf.feature_ofertas.data.remote.dto.response;

/**
 * An offers aisle: its category id and name, the carousel title and the promo image. selected is
 * screen state.
 */
public class OffersAisleItem {

    private String id;

    private String name;

    private String c_carouselCategoryTitle;

    private String cImagenPromo;

    private boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getC_carouselCategoryTitle() {
        return c_carouselCategoryTitle;
    }

    public String getCImagenPromo() {
        return cImagenPromo;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
