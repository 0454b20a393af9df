/*
 * Holds a customer coupon's display data and turns its dates into Spanish validity sentences.
 * getEndDate and getEndDateMarketech both decide on hasEndDate alone and format dates through
 * Utils.parseDateCoupons. A null or empty end date gives the fixed no-expiry text. hasImage,
 * hasEndDate and hasDetails all treat null and empty strings alike as absent.
 */
package com.zenvenor.appsorianasf.feature_basket.domain.model;

import com.zenvenor.appsorianasf.core.utils.Utils;

public class CustomerCoupon {

    private String couponId;
    private String name;
    private String description;
    private String details;
    private String startDate, endDate;
    private String image;
    private boolean applied;
    private boolean deleted;
    private String listingEcommerce;
    private String listingApp;
    private boolean tieneListing;
    private int validoEn;
    private String id;
    private boolean habilitado;
    private String fechaHoy;
    private String calloutMsg;
    private boolean isMarketecCoupon;
    private String legales;

    public int getValidoEn() {
        return validoEn;
    }

    public boolean isTieneListing() {
        return tieneListing;
    }

    public String getListingApp() {
        return listingApp;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public boolean isMarketecCoupon() {
        return isMarketecCoupon;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isApplied() {
        return applied;
    }

    public boolean isHabilitado() {
        return habilitado;
    }

    public void setHabilitado(boolean habilitado) {
        this.habilitado = habilitado;
    }

    public void setApplied(boolean applied) {
        this.applied = applied;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getDetails() {
        return details;
    }

    /**
     * This returns a sentence, not the raw date. With a non-empty endDate it is the fixed prefix
     * plus the formatted date; otherwise it is the no-expiry text.
     */
    public String getEndDate() {
        return hasEndDate() ?
               "Válido hasta el "+ Utils.parseDateCoupons(endDate)
                : "Sin vencimiento";
    }
    /**
     * Only endDate is checked, so startDate is passed to Utils.parseDateCoupons even when it is
     * null or empty, as long as endDate has a value.
     */
    public String getEndDateMarketech() {
        return hasEndDate() ? "Válido del "+Utils.parseDateCoupons(startDate) + " al "
                + Utils.parseDateCoupons(endDate)
                : "Sin vencimiento";
    }

    public String getImage() {
        return image;
    }

    /**
     * A whitespace-only string counts as present, because only null and isEmpty are tested; the
     * same holds for hasEndDate and hasDetails.
     */
    public boolean hasImage() {
        return getImage() != null && !getImage().isEmpty();
    }

    public boolean hasEndDate() {
        return endDate != null && !endDate.isEmpty();
    }

    public boolean hasDetails() {
        return getDetails() != null && !getDetails().isEmpty();
    }

    public String getLegales() {
        return legales;
    }
}
