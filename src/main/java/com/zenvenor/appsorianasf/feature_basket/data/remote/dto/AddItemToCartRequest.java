/*
 * Holds the data for adding a product to the cart. Two constructors cover a full form with
 * selected unit, inventory, conversion factor, source store and note, and a short form with
 * barcode, product, quantity, sales unit and item id. Fields the short form skips keep Java
 * defaults: null, 0.0 or false. No code here assigns the three list fields.
 */
package com.zenvenor.appsorianasf.feature_basket.data.remote.dto;

import com.zenvenor.appsorianasf.feature_product_detail.domain.model.ImagesWithVariation;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.VariationAttributesItem;
import com.zenvenor.appsorianasf.to_refactor.Models.VariantArticulo;

import java.util.ArrayList;

public class AddItemToCartRequest {
    private String productId;
    private double quantity;
    private String cSalesUnit;
    private String cSelectedUnit;
    private String inventoryId;
    private String cFromStoreId;
    private double cConversionFactor;
    private boolean cStoreSupply;
    private String cBarcode;
    private String cProductNote;
    private String itemid;
    private boolean IsDigital;
    private double SellLimit;
    private ArrayList<ImagesWithVariation> imagesWithVariation;
    private ArrayList<VariantArticulo> variants;
    private ArrayList<VariationAttributesItem> variationAttributes;

    /**
     * Argument order differs from field order: cStoreSupply comes first, and cConversionFactor
     * precedes cFromStoreId, so positional calls must follow this signature.
     */
    public AddItemToCartRequest(boolean cStoreSupply, String productId, double quantity, String cSalesUnit,
                                String cSelectedUnit, String inventoryId, double cConversionFactor, String cFromStoreId
            , String cBarcode, String cProductNote, String itemid, boolean IsDigital, double SellLimit) {
        this.productId = productId;
        this.quantity = quantity;
        this.cSalesUnit = cSalesUnit;
        this.cSelectedUnit = cSelectedUnit;
        this.inventoryId = inventoryId;
        this.cConversionFactor = cConversionFactor;
        this.cFromStoreId = cFromStoreId;
        this.cBarcode = cBarcode;
        this.cProductNote = cProductNote;
        this.itemid = itemid;
        this.cStoreSupply = cStoreSupply;
        this.IsDigital = IsDigital;
        this.SellLimit = SellLimit;
    }
    /**
     * Here cBarcode comes second, before productId. cSelectedUnit, inventoryId, cFromStoreId and
     * cProductNote stay null, and cConversionFactor stays 0.0.
     */
    public AddItemToCartRequest(boolean cStoreSupply,String cBarcode, String productId, double quantity, String cSalesUnit ,  String itemid, boolean IsDigital, double SellLimit) {
        this.cBarcode=cBarcode;
        this.productId = productId;
        this.quantity = quantity;
        this.cSalesUnit = cSalesUnit;
        this.cStoreSupply = cStoreSupply;
        this.itemid = itemid;
        this.IsDigital = IsDigital;
        this.SellLimit = SellLimit;
    }

    public String getcSelectedUnit() {
        return cSelectedUnit;
    }

    public String getInventoryId() {
        return inventoryId;
    }

    public double getcConversionFactor() {
        return cConversionFactor;
    }

    public String getcFromStoreId() {
        return cFromStoreId;
    }

    public String getcSalesUnit() {
        return cSalesUnit;
    }

    public String getcBarcode() {
        return cBarcode;
    }

    public String getcProductNote() {
        return cProductNote;
    }

    public String getItemid() {
        return itemid;
    }

    /**
     * No constructor or setter here fills the three lists, so these getters return null unless
     * something else sets the fields.
     */
    public ArrayList<ImagesWithVariation> getImagesWithVariation() {
        return imagesWithVariation;
    }

    public ArrayList<VariantArticulo> getVariants() {
        return variants;
    }

    public ArrayList<VariationAttributesItem> getVariationAttributes() {
        return variationAttributes;
    }

    public boolean isDigital() {
        return IsDigital;
    }

    public double getSellLimit() {
        return SellLimit;
    }

    public boolean iscStoreSupply() {
        return cStoreSupply;
    }

    public String getProductId() {
        return productId;
    }

    /**
     * Only productId and quantity can change after construction; every other field is fixed by the
     * constructor used.
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

}
