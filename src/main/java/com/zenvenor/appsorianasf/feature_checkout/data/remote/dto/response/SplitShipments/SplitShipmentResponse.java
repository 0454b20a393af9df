/*
 * Holds the split response plus the payable total computed on the device, and stores itself as
 * JSON in Local under one key. getAllShipments flattens both groups into one list, which
 * hasAgeRestrictedProduct walks. The shown total depends on call order. setTotalAPagar recomputes
 * it from the service total, so it discards any discount applied earlier.
 * setTotalAPagarDescuentoMarketec subtracts from the current value, so calling it twice subtracts
 * twice. load reads back what save wrote, and remove clears the key.
 */
package com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.feature_basket.domain.model.ProductItem;

import java.util.ArrayList;

/**
 * The basket split into a grocery group (one shipment) and a non-grocery group (one shipment per
 * origin), with the totals before shipping. totalAPagar is worked out on the device from the
 * shipping cost and the alternative payments.
 */
public class SplitShipmentResponse {

    private static final String SPLIT_SHIPMENT_KEY = "split_shipment_response";

    private MainGroupes mainGroupes;
    private double subTotal;
    private double savings;
    private double shippingSavings;
    private double total;
    private int cantidadArticulos;
    private String storeId;
    private Boolean bitReco;
    /**
     * Not transient, so Gson writes it with the rest. A saved and reloaded response keeps the last
     * computed total.
     */
    private double totalAPagar;

    public MainGroupes getMainGroupes() {
        return mainGroupes;
    }

    /**
     * The grocery shipment first, then the non-grocery shipments in their order.
     */
    public ArrayList<Shipment> getAllShipments() {
        ArrayList<Shipment> shipments = new ArrayList<>();
        // Returns an empty list rather than null, so callers can always iterate.
        if (mainGroupes == null) return shipments;
        if (mainGroupes.getGrocery() != null && mainGroupes.getGrocery().getShipment() != null) {
            shipments.add(mainGroupes.getGrocery().getShipment());
        }
        if (mainGroupes.getNonGrocery() != null && mainGroupes.getNonGrocery().getShipments() != null) {
            shipments.addAll(mainGroupes.getNonGrocery().getShipments());
        }
        return shipments;
    }

    public boolean hasGroceryGroup() {
        return mainGroupes != null && mainGroupes.getGrocery() != null && mainGroupes.getGrocery().getShipment() != null;
    }

    public boolean hasNonGroceryGroup() {
        // Unlike the grocery check, the non-grocery group also needs a non-empty list.
        return mainGroupes != null && mainGroupes.getNonGrocery() != null
                && mainGroupes.getNonGrocery().getShipments() != null && !mainGroupes.getNonGrocery().getShipments().isEmpty();
    }

    public boolean groceryGroupHasShippingTypes() {
        if (!hasGroceryGroup()) return false;
        // Only the grocery shipment's home-delivery options are checked; pickup is not considered.
        ApplicableShippingMethods methods = mainGroupes.getGrocery().getShipment().getApplicableShippingMethods();
        return methods != null && methods.homeDeliveryHasShippingTypes();
    }

    public boolean hasAgeRestrictedProduct() {
        for (Shipment shipment : getAllShipments()) {
            if (shipment.getProducts() == null) continue;
            for (ProductItem product : shipment.getProducts()) {
                if (product.isAgeRestrictedProduct()) return true;
            }
        }
        return false;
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

    public String getStoreId() {
        return storeId;
    }

    /**
     * Null when the service did not check home-delivery coverage.
     */
    public Boolean isBitReco() {
        return bitReco;
    }

    /**
     * The total plus the shipping cost, less what is paid with alternative payments.
     */
    public void setTotalAPagar(double costoEnvio, double pagosAlternativos) {
        // Example: total 500, shipping 49 and alternative payments 100 give 449.
        totalAPagar = total + costoEnvio - pagosAlternativos;
    }

    public void setTotalAPagarDescuentoMarketec(double descuentoMarketec) {
        // Continuing the example, a discount of 20 turns 449 into 429.
        totalAPagar = totalAPagar - descuentoMarketec;
    }

    public double getTotalAMostrar() {
        return totalAPagar;
    }

    public void save(Context context) {
        Local.save(SPLIT_SHIPMENT_KEY, new GsonBuilder().create().toJson(this));
    }

    /**
     * Null when nothing is stored.
     */
    public static SplitShipmentResponse load(Context context) {
        // Gson builds a new object from the stored JSON. Fields absent from the JSON keep their
        // Java defaults, so bitReco stays null.
        return new GsonBuilder().create().fromJson(Local.get(SPLIT_SHIPMENT_KEY), SplitShipmentResponse.class);
    }

    public static void remove(Context context) {
        Local.save(SPLIT_SHIPMENT_KEY, "");
        Local.remove(SPLIT_SHIPMENT_KEY);
    }
}
