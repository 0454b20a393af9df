package com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.RateTicket;

/**
 * A months-without-interest plan offered for a group of shipments. Zero instalments is the single
 * payment.
 */
public class InstalmentOption {

    private String displayText;
    private int numberOfInstalments;
    private boolean selected;

    public InstalmentOption(String displayText, int numberOfInstalments, boolean selected) {
        this.displayText = displayText;
        this.numberOfInstalments = numberOfInstalments;
        this.selected = selected;
    }

    public String getDisplayText() {
        return displayText;
    }

    public int getNumberOfInstalments() {
        return numberOfInstalments;
    }

    /**
     * "3 MSI" for a plan, the display text for the single payment.
     */
    public String getNumberOfInstalmentsString() {
        return isPagoEnUnaExhibición() ? displayText : numberOfInstalments + " MSI";
    }

    public boolean isPagoEnUnaExhibición() {
        return numberOfInstalments == 0;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
