package com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.RateTicket;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.MainGroupes;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.Shipment;

import java.util.ArrayList;

/**
 * The ticket rated for the chosen payment method: the split with the adjustments and instalment
 * plans that apply, the totals before shipping, and the points and electronic money the order
 * earns. totalAPagar is worked out on the device.
 */
public class RateTicketResponse {

    private static final String RATE_TICKET_KEY = "rate_ticket_response";

    private MainGroupes mainGroupes;
    private double subTotal;
    private double savings;
    private double shippingSavings;
    private double total;
    private int cantidadArticulos;
    private int earnedPoints;
    private double earnedMoney;
    private String discountPlanID;
    private boolean bigTicket;
    private double totalAPagar;

    public MainGroupes getMainGroupes() {
        return mainGroupes;
    }

    /**
     * The grocery shipment first, then the non-grocery ones; null when the ticket has no groups.
     */
    public ArrayList<Shipment> getAllShipments() {
        if (mainGroupes == null) return null;
        ArrayList<Shipment> shipments = new ArrayList<>();
        if (mainGroupes.getGrocery() != null && mainGroupes.getGrocery().getShipment() != null) {
            shipments.add(mainGroupes.getGrocery().getShipment());
        }
        if (mainGroupes.getNonGrocery() != null && mainGroupes.getNonGrocery().getShipments() != null) {
            shipments.addAll(mainGroupes.getNonGrocery().getShipments());
        }
        return shipments;
    }

    public double getSubTotal() {
        return subTotal;
    }

    public double getSavings() {
        return savings;
    }

    public double getShippingSavings() {
        return shippingSavings;
    }

    public double getTotal() {
        return total;
    }

    public int getCantidadArticulos() {
        return cantidadArticulos;
    }

    public int getEarnedPoints() {
        return earnedPoints;
    }

    public boolean hasEarnedPoints() {
        return earnedPoints > 0;
    }

    public double getEarnedMoney() {
        return earnedMoney;
    }

    public boolean hasEarnedMoney() {
        return earnedMoney > 0;
    }

    public String getDiscountPlanID() {
        return discountPlanID;
    }

    public boolean isBigTicket() {
        return bigTicket;
    }

    /**
     * The total plus the shipping cost, less what is paid with alternative payments.
     */
    public void setTotalAPagar(double costoEnvio, double pagosAlternativos) {
        totalAPagar = total + costoEnvio - pagosAlternativos;
    }

    public double getTotalAPagar() {
        return totalAPagar;
    }

    public void save(Context context) {
        Local.save(RATE_TICKET_KEY, new GsonBuilder().create().toJson(this));
    }

    public static void remove(Context context) {
        Local.save(RATE_TICKET_KEY, "");
        Local.remove(RATE_TICKET_KEY);
    }
}
