package com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.RateTicket;

import java.util.ArrayList;
import java.util.List;

/**
 * Price adjustment of a product line. As received, prices are per unit: the regular price, the
 * promotion price (fixedPrice) and the price of a unit paid with exchangePoints loyalty points
 * (priceAfterPoints, 0 when the unit is free). An adjustment the customer selects in the points
 * spinner carries the line total after points and the points used instead.
 */
public class Adjustment {

    private String promoText;
    private double price;
    private double fixedPrice;
    private double priceAfterPoints;
    private int exchangePoints;
    private boolean descLoyaltyProm;
    private int lastPosition;

    private transient ArrayList<ExchangePointArrayItem> exchangePointsArrayAux;
    private transient ArrayList<ExchangePointArrayItem> exchangePointsArraySpinner;

    public Adjustment(String promoText, double price, double fixedPrice, double priceAfterPoints, int exchangePoints) {
        this.promoText = promoText;
        this.price = price;
        this.fixedPrice = fixedPrice;
        this.priceAfterPoints = priceAfterPoints;
        this.exchangePoints = exchangePoints;
    }

    public String getPromoText() {
        return promoText;
    }

    public double getPrice() {
        return price;
    }

    public double getFixedPrice() {
        return fixedPrice;
    }

    public double getPriceAfterPoints() {
        return priceAfterPoints;
    }

    public int getExchangePoints() {
        return exchangePoints;
    }

    public boolean isFree() {
        return priceAfterPoints == 0;
    }

    public boolean isDescLoyaltyProm() {
        return descLoyaltyProm;
    }

    /**
     * Spinner position this selection was made at.
     */
    public int getLastPosition() {
        return lastPosition;
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    /**
     * Builds the choices for paying 1 to cantidad whole units with points, and returns their
     * labels, led by "0 pts " (no points). A unit costs the promotion price, or the given price
     * without one. For example 2 units at 50.00 with 100 points per unit and 0 after points give
     * "0 pts ", "100 pts" (50.00 left to pay) and "200 pts" (free). The choices are kept for
     * getExchangePointsArraySpinner (with the no-points entry) and getExchangePointsArrayAux
     * (without it), aligned with the labels.
     */
    public List<String> getExchangePointsArray(int cantidad, String salesUnit, double price) {
        double unitPrice = fixedPrice != 0 ? fixedPrice : price;
        exchangePointsArrayAux = new ArrayList<>();
        for (int units = 1; units <= cantidad; units++) {
            double afterPoints = (cantidad - units) * unitPrice + units * priceAfterPoints;
            exchangePointsArrayAux.add(new ExchangePointArrayItem(
                    String.valueOf(units * exchangePoints), unitPrice,
                    String.valueOf(Math.round(afterPoints * 100) / 100.0)));
        }
        exchangePointsArraySpinner = new ArrayList<>();
        exchangePointsArraySpinner.add(new ExchangePointArrayItem("0", unitPrice, String.valueOf(cantidad * unitPrice)));
        exchangePointsArraySpinner.addAll(exchangePointsArrayAux);

        ArrayList<String> labels = new ArrayList<>();
        for (ExchangePointArrayItem item : exchangePointsArraySpinner) {
            labels.add(item.toString());
        }
        return labels;
    }

    public ArrayList<ExchangePointArrayItem> getExchangePointsArraySpinner() {
        return exchangePointsArraySpinner;
    }

    public ArrayList<ExchangePointArrayItem> getExchangePointsArrayAux() {
        return exchangePointsArrayAux;
    }
}
