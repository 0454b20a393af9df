/*
 * Builds the basket-side shipment record from one checkout split-shipment response and keeps it as
 * plain fields. convertShipment is the entry point. It copies the address, ids, type, products and
 * earned rewards. It then fills the slot fields from the selected slot day and builds a
 * ShippingMethodBasket from the selected shipping type. Last, it hands the applicable methods to
 * setcApplicableShippingMethods, which stores them as Gson JSON text and sets isBeluga. Several
 * slot and delivery-option fields are written by more than one of these steps, so their order
 * decides the final values.
 */
package com.zenvenor.appsorianasf.feature_basket.domain.model;

import com.google.gson.Gson;
import com.zenvenor.appsorianasf.feature_addresses.domain.model.CustomerAddress;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.ApplicableShippingMethods;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.ShippingMethod;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.TimeSlots.Slot;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.TimeSlots.SlotsDay;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.OptionsSelectedShipment;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;

import java.util.ArrayList;

public class Shipment {

    private String shipmentId;
    private CustomerAddress shippingAddress;
    private ArrayList<ProductItem> productItems;
    /**
     * convertShipment never writes this field, so getProductTotal returns 0.0 for shipments built
     * there.
     */
    private double productTotal;
    private double merchandizeTotalTax;
    private double taxTotal;
    private double shipmentTotal;
    private double shippingTotalTax;
    private boolean gift;
    private ShippingMethodBasket shippingMethod;
    /**
     * Kept apart from shipmentTotal; no setter for it appears in this class, and convertShipment
     * leaves it at 0.0.
     */
    private double ShippingTotal;
    /**
     * Holds JSON text, not an object, and is written only through setcApplicableShippingMethods.
     * The text is either a whole ApplicableShippingMethods or just its home-delivery method, and
     * isBeluga tells which shape was stored.
     */
    private String cApplicableShippingMethods;
    private String cSlotSelectionTimestamp;
    /**
     * cSlotDay and cSlotName can be assigned up to three times inside convertShipment, and the
     * last assignment wins.
     */
    private String cSlotDateTime;
    private String cSlotDay;
    private String cSlotName;

    private String cDisplayName;
    private String cShipmentId;
    /**
     * Starts with a capital C, unlike the other c-prefixed fields, and is written by
     * setcShippingPrice. In convertShipment it gets the same shipping cost as shipmentTotal and
     * the method price.
     */
    private double CShippingPrice;
    private int cShippingErnedPoints;
    private double cshippingErnedElectronicMoney;


    private String cShipmentType;
    private String c_fromStoreId;
    private boolean cIsPromotion;

    /**
     * Receives the deliveryI argument of convertShipment.
     */
    private int cDisplayIndex;

    private String shippingStatus;
    private String c_deliveryOptionID;
    private String c_deliveryOptionName;
    private boolean cIsSelectedByUser;
    private double productSubTotal;

    private double adjustedMerchandizeTotalTax;

    private double adjustedShippingTotalTax;

    /**
     * Set only by setcApplicableShippingMethods: true when the first home-delivery shipping type
     * has slot days and a shipping type is selected.
     */
    private boolean isBeluga;

    public ArrayList<ProductItem> getProductItems() {
        return productItems;
    }

    public void setProductItems(ArrayList<ProductItem> productItems) {
        this.productItems = productItems;
    }

    public void setC_deliveryOptionID(String c_deliveryOptionID) {
        this.c_deliveryOptionID = c_deliveryOptionID;
    }

    public void setC_deliveryOptionName(String c_deliveryOptionName) {
        this.c_deliveryOptionName = c_deliveryOptionName;
    }

    public double getProductTotal() {
        return productTotal;
    }

    public String getShipmentId() {
        return shipmentId;
    }

    public void setcDisplayIndex(int cDisplayIndex) {
        this.cDisplayIndex = cDisplayIndex;
    }

    public void setcShippingErnedPoints(int cShippingErnedPoints) {
        this.cShippingErnedPoints = cShippingErnedPoints;
    }

    public void setShipmentId(String shipmentId) {
        this.shipmentId = shipmentId;
    }

    public void setShipmentTotal(double shipmentTotal) {
        this.shipmentTotal = shipmentTotal;
    }

    public CustomerAddress getShippingAddress() {
        return shippingAddress;
    }

    public void setShippingAddress(CustomerAddress shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public void setShippingMethod(ShippingMethodBasket shippingMethod) {
        this.shippingMethod = shippingMethod;
    }

    /**
     * Serializes the applicable methods with Gson. When the first home-delivery shipping type has
     * slot days, only the home-delivery method is stored, with its shipping types replaced by a
     * single entry built from the selected type. That branch is taken only when
     * optionsSelectedShipment and its selected shipping type are non-null.
     */
    public void setcApplicableShippingMethods(ApplicableShippingMethods cApplicableShippingMethods, OptionsSelectedShipment optionsSelectedShipment) {
        // Uses a default Gson. If a null cApplicableShippingMethods reaches the else branch, it is
        // stored as the text "null".
        Gson gson = new Gson();
        // Example: home-delivery types [A with slot days, B] and a selected type S store the
        // home-delivery method with shippingTypes set to [converted S]. If only B had slot days,
        // the get(0) check fails and the whole object is serialized instead.
        if (cApplicableShippingMethods != null &&
                cApplicableShippingMethods.getHomeDelivery() != null &&
                cApplicableShippingMethods.getHomeDelivery().getShippingTypes() != null &&
                cApplicableShippingMethods.getHomeDelivery().getShippingTypes().size() > 0 &&
                cApplicableShippingMethods.getHomeDelivery().getShippingTypes().get(0).hasSlotDays() &&
                optionsSelectedShipment != null &&
                optionsSelectedShipment.getShippingTypeSelected() != null) {
            com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.ShippingType shippingTypeSelected = optionsSelectedShipment.getShippingTypeSelected();
            ArrayList<com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.ShippingType> slotSelectedList = new ArrayList<>();
            // The selected type goes in as its convertSelectedSlotSerialization result, not as-is,
            // and becomes the only entry.
            slotSelectedList.add(shippingTypeSelected.convertSelectedSlotSerialization());
            ShippingMethod newShippingMethod = cApplicableShippingMethods.getHomeDelivery();
            // Replaces the types list on the object that getHomeDelivery returned, before that
            // object is serialized.
            newShippingMethod.setShippingTypes(slotSelectedList);
            this.cApplicableShippingMethods = gson.toJson(newShippingMethod);
            this.isBeluga = true;
        } else {
            this.isBeluga = false;
            this.cApplicableShippingMethods = gson.toJson(cApplicableShippingMethods);
        }
    }

    public void setcDisplayName(String cDisplayName) {
        this.cDisplayName = cDisplayName;
    }

    public void setcShipmentId(String cShipmentId) {
        this.cShipmentId = cShipmentId;
    }

    public String getcShipmentType() {
        return cShipmentType;
    }

    public void setcShipmentType(String cShipmentType) {
        this.cShipmentType = cShipmentType;
    }

    public void setcShippingPrice(double cShippingPrice) {
        CShippingPrice = cShippingPrice;
    }

    public void setcSlotDateTime(String cSlotDateTime) {
        this.cSlotDateTime = cSlotDateTime;
    }

    public void setcSlotDay(String cSlotDay) {
        this.cSlotDay = cSlotDay;
    }

    public void setcSlotName(String cSlotName) {
        this.cSlotName = cSlotName;
    }

    public void setCshippingErnedElectronicMoney(double cshippingErnedElectronicMoney) {
        this.cshippingErnedElectronicMoney = cshippingErnedElectronicMoney;
    }

    public void setC_fromStoreId(String c_fromStoreId) {
        this.c_fromStoreId = c_fromStoreId;
    }

    /**
     * Maps one checkout shipment to a basket Shipment. customer is used only to resolve the
     * selected address. Any field this method does not set keeps its Java default.
     */
    public static Shipment convertShipment(com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.Shipment shipmentCheckOut, int deliveryI, Customer customer) {
        Shipment shipment = new Shipment();
        shipment.setShippingAddress(shipmentCheckOut.getAddressSelected(customer));
        shipment.setcShipmentId(shipmentCheckOut.getShipmentId());
        shipment.setcShipmentType(shipmentCheckOut.getType());
        shipment.setcDisplayIndex(deliveryI);
        shipment.setcDisplayName(shipmentCheckOut.getDisplayName());
        // getAddressSelected is called a second time here; a null address would throw at
        // getTemporalStoreId.
        shipment.setC_fromStoreId(shipmentCheckOut.getAddressSelected(customer).getTemporalStoreId());
        shipment.setProductItems(shipmentCheckOut.getProducts());
        // First slot source: runs only when both the selected day and its selected slot are set.
        // cSlotDay gets the day name and cSlotName gets the slot name.
        if (shipmentCheckOut.getOptionsSelectedShipment() != null &&
                shipmentCheckOut.getOptionsSelectedShipment().getSlotDaySelected() != null &&
                shipmentCheckOut.getOptionsSelectedShipment().getSlotDaySelected().getSlotSelected() != null) {
            Slot slotSelected = shipmentCheckOut.getOptionsSelectedShipment().getSlotDaySelected().getSlotSelected();
            SlotsDay slotDay = shipmentCheckOut.getOptionsSelectedShipment().getSlotDaySelected();
            shipment.setcSlotDateTime(slotSelected.getSlotDateTime());
            shipment.setcSlotDay(slotDay.getSlotDayName());
            shipment.setcSlotName(slotSelected.getSlotName());
        }

        if (shipmentCheckOut.getOptionsSelectedShipment() != null &&
                shipmentCheckOut.getOptionsSelectedShipment().getShippingTypeSelected() != null) {
            com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.ShippingType shippingTypeSelected = shipmentCheckOut.getOptionsSelectedShipment().getShippingTypeSelected();
            // The method price, cShippingPrice and shipmentTotal all receive the same shipping
            // cost, so shipmentTotal holds only shipping, with no product amounts added.
            ShippingMethodBasket shippingMethodBasket = new ShippingMethodBasket();
            shippingMethodBasket.setId(shippingTypeSelected.getShippingMethodID());
            shippingMethodBasket.setName(shippingTypeSelected.getShippingTypeName());
            shippingMethodBasket.setPrice(shippingTypeSelected.getShippinCostDouble());
            shipment.setShippingMethod(shippingMethodBasket);
            shipment.setcShippingPrice(shippingTypeSelected.getShippinCostDouble());
            shipment.setShipmentTotal(shippingTypeSelected.getShippinCostDouble());
            if (shippingTypeSelected.hasSlotDays()) {
                // Second slot source, which overrides the first. For each selected day, cSlotDay
                // becomes its original date-time and cSlotName its day name. If several days are
                // selected, the last one wins.
                for (SlotsDay slotDays : shippingTypeSelected.getSlotsDays()) {
                    if (slotDays.isSelected()) {
                        shipment.setcSlotDay(slotDays.getSlotDateTimeOriginal());
                        shipment.setcSlotName(slotDays.getSlotDayName());
                    }
                }
            }
            shipment.setC_deliveryOptionID(shippingTypeSelected.getShippingTypeId());
            // Runs after both slot steps. So whenever a shipping type is selected, cSlotName ends
            // up holding the shipping type id, the same value as c_deliveryOptionID.
            shipment.setcSlotName(shippingTypeSelected.getShippingTypeId());
            shipment.setC_deliveryOptionName(shippingTypeSelected.getShippingTypeName());
        }
        shipment.setcShippingErnedPoints(shipmentCheckOut.getShippingErnedPoints());
        shipment.setCshippingErnedElectronicMoney(shipmentCheckOut.getShippingErnedElectronicMoney());
        // Runs last and receives the raw options, which may be null; see
        // setcApplicableShippingMethods.
        shipment.setcApplicableShippingMethods(shipmentCheckOut.getApplicableShippingMethods(), shipmentCheckOut.getOptionsSelectedShipment());
        return shipment;
    }
}
