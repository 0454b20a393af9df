/*
 * Read-only view of a shipment: nothing in the class sets the fields, and getters expose them.
 * Each status check compares c_shipmentStatus with one STATUS constant, and getStatusMostrable
 * turns the first check that matches into a Spanish label. The product list is created on first
 * access, and the line count is taken from it.
 */
package com.zenvenor.appsorianasf.feature_orders.domain.model;

import com.zenvenor.appsorianasf.feature_addresses.domain.model.CustomerAddress;

import java.util.ArrayList;

/**
 * One shipment of an order: where and when it goes, its products, and its delivery status.
 */
public class ShipmentInOrder {
    /**
     * Status values as the server writes them; each is-method below tests for exactly one of them.
     */
    public static final String STATUS_COLLECTING = "collecting";
    public static final String STATUS_READY_FOR_PICKUP = "ready_for_pickup";
    public static final String STATUS_SENT = "sent";
    public static final String STATUS_RECEIVED_IN_STORE = "received_in_store";
    public static final String STATUS_DELIVERED = "delivered";
    public static final String STATUS_CANCELLED = "cancelled";

    private String cShipmentId;
    private String cShipmentType;
    private String cDisplayName;
    private String cSlotDay;
    private String cSlotName;
    private String c_deliveryOptionName;
    private String c_newShippingDate;
    private String c_trackingDeliveryDate;
    private boolean c_showTracking;
    private boolean c_groceryGroup;
    /**
     * Raw status text. Comparisons are exact and case-sensitive, so "Sent" or a null status
     * matches none of the checks.
     */
    private String c_shipmentStatus;
    private CustomerAddress shippingAddress;
    private ShippingMethod shippingMethod;
    private ArrayList<ProductItem> productItems;

    public String getcShipmentId() {
        return cShipmentId;
    }

    public String getcShipmentType() {
        return cShipmentType;
    }

    public String getcDisplayName() {
        return cDisplayName;
    }

    public String getcSlotDay() {
        return cSlotDay;
    }

    public String getcSlotName() {
        return cSlotName;
    }

    public String getcDeliveryOptionName() {
        return c_deliveryOptionName;
    }

    public String getNewShippingDate() {
        return c_newShippingDate;
    }

    public String getTrackingDeliveryDate() {
        return c_trackingDeliveryDate;
    }

    public boolean isShowTracking() {
        return c_showTracking;
    }

    public boolean isGroceryGroup() {
        return c_groceryGroup;
    }

    public CustomerAddress getShippingAddress() {
        return shippingAddress;
    }

    public ShippingMethod getShippingMethod() {
        return shippingMethod;
    }

    /**
     * Never null: a shipment without products gives an empty list.
     */
    public ArrayList<ProductItem> getProductItems() {
        // The empty list is stored, so later calls return the same list and items a caller adds
        // stay in it.
        if (productItems == null) productItems = new ArrayList<>();
        return productItems;
    }

    /**
     * Number of product lines in the shipment.
     */
    public int getCantidadArticulos() {
        // Counts lines, not units: a line with quantity 3 counts once.
        return getProductItems().size();
    }

    public boolean isCollectingProducts() {
        // With the constant first, a null status gives false instead of throwing.
        return STATUS_COLLECTING.equals(c_shipmentStatus);
    }

    public boolean isReadyForPickup() {
        return STATUS_READY_FOR_PICKUP.equals(c_shipmentStatus);
    }

    public boolean isSent() {
        return STATUS_SENT.equals(c_shipmentStatus);
    }

    /**
     * Tests only for received_in_store; ready_for_pickup is tested by isReadyForPickup.
     */
    public boolean isReadyToPickUpReceivedInStoreInDelivery() {
        return STATUS_RECEIVED_IN_STORE.equals(c_shipmentStatus);
    }

    public boolean isDelivered() {
        return STATUS_DELIVERED.equals(c_shipmentStatus);
    }

    public boolean isCanceled() {
        return STATUS_CANCELLED.equals(c_shipmentStatus);
    }

    /**
     * Status text shown to the customer; any other status reads as in process.
     */
    public String getStatusMostrable() {
        // Each check compares the same field with a different constant, so at most one matches.
        // For example, "delivered" gives "Entregado", while null or an unknown status gives "En
        // proceso".
        if (isCollectingProducts()) return "Recolectando productos";
        if (isReadyForPickup()) return "Listo para recoger";
        if (isSent()) return "Enviado";
        if (isReadyToPickUpReceivedInStoreInDelivery()) return "Recibido en tienda";
        if (isDelivered()) return "Entregado";
        if (isCanceled()) return "Cancelado";
        return "En proceso";
    }

    /**
     * Delivery method of the shipment. Its id is "homeDelivery" for delivery to an address; any
     * other id is a pickup in store.
     */
    public static class ShippingMethod {
        public static final String HOME_DELIVERY = "homeDelivery";
        private String id;
        private String name;

        public boolean isHomeDelivery() {
            // A null id also gives false, so it counts as a pickup.
            return HOME_DELIVERY.equals(id);
        }
    }
}
