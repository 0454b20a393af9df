package com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.RateTicket;

/**
 * One way to pay a product line with loyalty points: the points, the line price they apply to and
 * what is left to pay. Points and price after points arrive as text.
 */
public class ExchangePointArrayItem {

    private String points;
    private double fixedPrice;
    private String priceAfterPoints;

    public ExchangePointArrayItem(String points, double fixedPrice, String priceAfterPoints) {
        this.points = points;
        this.fixedPrice = fixedPrice;
        this.priceAfterPoints = priceAfterPoints;
    }

    public double getFixedPrice() {
        return fixedPrice;
    }

    public int getPointsInt() {
        return points == null || points.trim().isEmpty() ? 0 : (int) Double.parseDouble(points.trim());
    }

    public double getPriceAfterPointsDouble() {
        return priceAfterPoints == null || priceAfterPoints.trim().isEmpty() ? 0 : Double.parseDouble(priceAfterPoints.trim());
    }

    /**
     * The spinner label: "150 pts", or "0 pts " for the entry that applies no points.
     */
    @Override
    public String toString() {
        return getPointsInt() == 0 ? "0 pts " : getPointsInt() + " pts";
    }
}
