/*
 * Holds a catalog product as mapped by Gson, plus two client-side quantities: cantidad, sent by
 * toAddItemToCart, and cantidadListas, which starts at 1.0, moves in steps through addQuantity and
 * substractQuantity, and is sent by toAddItemToCartListas. The step size and the display format
 * depend on the sales unit. KG steps by 1/conversionFactor and shows two decimals, while any other
 * unit, including a missing one, counts whole pieces. Some responses fill alternate keys instead
 * (cConversionFactor, inventory, cSalesUnit). For such objects, setDetalleListaProperties must run
 * before stepping, formatting or building a request, because it copies those values into the
 * fields the rest of the class reads.
 */
package com.zenvenor.appsorianasf.to_refactor.ModelosSF.Products.Product;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenvenor.appsorianasf.feature_basket.data.remote.dto.AddItemToCartRequest;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;

import java.util.ArrayList;

public class Product {

    /**
     * Default unit that getSalesUnit reports when no sales unit was set.
     */
    public static final String UNIDAD_PZA = "PZA";
    /**
     * The only unit that switches to fractional steps and two-decimal display; the match is exact
     * and case-sensitive.
     */
    public static final String UNIDAD_KG = "KG";
    private String productId;
    /**
     * Quantity for the regular cart request, shown by formatearCantidad.
     */
    public double cantidad;
    private double quantity;
    /**
     * List quantity that starts at one unit, is changed step by step, and is sent by
     * toAddItemToCartListas.
     */
    public double cantidadListas = 1.0;
    public boolean seleccionado;
    private int colorBotonMenos;
    /**
     * Sent as the last argument of the list request, where toAddItemToCart sends a fixed 24.0
     * instead.
     */
    private double cSaleLimit;
    private boolean isDigital;

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    /**
     * No upper bound is applied. With KG and conversionFactor 4, each call adds 0.25.
     */
    public void addQuantity() {
        this.cantidadListas += getStepQuantity();
    }

    public void substractQuantity() {
        // Lowers cantidadListas by one step, never below 0 for any sales unit.
        this.cantidadListas = Math.max(cantidadListas - getStepQuantity(), 0.0);
    }

    /**
     * Goes through getSalesUnit, so a null unit counts as PZA, not KG.
     */
    public boolean salesUnitIsKG() {
        return getSalesUnit().equals(Product.UNIDAD_KG);
    }

    /**
     * For KG with conversionFactor 4 the step is 0.25; for PZA it is 1.0. KG relies on
     * conversionFactor being non-zero, since double division by zero gives Infinity.
     */
    public double getStepQuantity() {
        return salesUnitIsKG() ? (1.0 / conversionFactor) : 1.0;
    }

    /**
     * Formats cantidad the same way formatearCantidadListas formats cantidadListas: KG 2.0 becomes
     * "2.00", KG 1.256 becomes "1.25", and PZA 2.9 becomes "2".
     */
    public String formatearCantidad() {

        if (salesUnitIsKG()) {
            // Concatenating a double uses Double.toString, so even a whole value such as 3.0
            // carries one decimal digit.
            StringBuilder builder = new StringBuilder("" + cantidad);
            int pos = builder.indexOf(".");
            int i = pos + 1;
            int num_dec = 0;
            // Counts every character after the dot, which equals length - pos - 1.
            while (i < builder.length()) {
                num_dec++;
                i++;
            }

            // A single decimal digit is padded to two.
            if (num_dec == 1) {
                builder.append("0");
            } else if (num_dec > 2) {
                // Extra digits are cut off without rounding.
                builder.delete(pos + 3, builder.length());
            }
            return builder.toString();
        }

        // The int cast truncates toward zero.
        return ("" + (int) cantidad);
    }

    /**
     * KG keeps exactly two decimals with no rounding: 1.5 gives "1.50" and 1.25 gives
     * "1.25". PZA truncates to int.
     */
    public String formatearCantidadListas() {

        if (salesUnitIsKG()) {
            // Repeated fractional steps can add floating noise; for example 0.1 + 0.2 prints as
            // 0.30000000000000004, which the truncation below shows as "0.30".
            StringBuilder builder = new StringBuilder("" + cantidadListas);
            int pos = builder.indexOf(".");
            int i = pos + 1;
            int num_dec = 0;
            while (i < builder.length()) {
                num_dec++;
                i++;
            }

            if (num_dec == 1) {
                builder.append("0");
            } else if (num_dec > 2) {
                builder.delete(pos + 3, builder.length());
            }
            return builder.toString();
        }

        return ("" + (int) cantidadListas);
    }

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("item_id")
    private String itemId;
    @Expose
    @SerializedName("longDescription")
    private String longDescription;
    @Expose
    @SerializedName("shortDescription")
    private String shortDescription;
    @Expose
    @SerializedName("price")
    private double price;
    @Expose
    @SerializedName("currency")
    private String currency;
    @Expose
    @SerializedName("primaryCategoryId")
    private String primaryCategoryId;
    @Expose
    @SerializedName("priceMax")
    private double priceMax;
    @Expose
    @SerializedName("minOrderQuantity")
    private double minOrderQuantity;
    @Expose
    @SerializedName("ean")
    private String ean;
    @Expose
    @SerializedName("brand")
    private String brand;
    @Expose
    @SerializedName("pageDescription")
    private String pageDescription;
    @Expose
    @SerializedName("pageTitle")
    private String pageTitle;
    @Expose
    @SerializedName("pageKeywords")
    private String pageKeywords;
    /**
     * Read from "c_conversionFactor". setDetalleListaProperties overwrites it with
     * cConversionFactor, even when that value is 0.
     */
    @Expose
    @SerializedName("c_conversionFactor")
    private double conversionFactor;

    @Expose
    @SerializedName("cConversionFactor")
    private double cConversionFactor;
    @Expose
    @SerializedName("c_salesUnit")
    private String salesUnit;
    @Expose
    @SerializedName("cSalesUnit")
    private String cSalesUnit;

    /**
     * A missing unit falls back to PZA here, but the request builders read the raw field and can
     * send null.
     */
    public String getSalesUnit() {
        return salesUnit == null ? UNIDAD_PZA : salesUnit;
    }

    @Expose
    @SerializedName("cStoreSupply")
    private boolean storeSupply;

    public boolean isStoreSupply() {
        return storeSupply;
    }

    /**
     * Filled from the capitalised "Inventory" key. This is the field getInventory returns, while
     * the lowercase "inventory" key fills a separate field.
     */
    @Expose
    @SerializedName("Inventory")
    Inventory InventoryObject;
    @Expose
    @SerializedName("TypeObject")
    TypeClass TypeObject;
    @Expose
    @SerializedName("MasterObject")
    Master MasterObject;
    @Expose
    @SerializedName("imageGroups")
    ArrayList<ImageGroup> imageGroups = new ArrayList<>();

    @Expose
    @SerializedName("inventory")
    private Inventory inventory;

    /**
     * When the list is null or empty, this stores a placeholder group holding one image with an
     * empty link. Callers can then read the first image of the first group without a size check,
     * and later calls get that same list back.
     */
    public ArrayList<ImageGroup> getImageGroups() {
        if (imageGroups == null || imageGroups.isEmpty()) {
            imageGroups = new ArrayList<>();
            ImageGroup firstImageGroup = new ImageGroup();
            ArrayList<Image> images = new ArrayList<>();
            Image image = new Image();
            image.setLink("");
            images.add(image);
            firstImageGroup.setImages(images);
            ArrayList<ImageGroup> listaImages = new ArrayList<>();
            listaImages.add(firstImageGroup);
            imageGroups.add(listaImages.get(0));
        }
        return imageGroups;
    }

    public String getBrand() {
        return brand;
    }

    public String getCurrency() {
        return currency;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns InventoryObject, not the lowercase inventory field, which only reaches this getter
     * after setDetalleListaProperties.
     */
    public Inventory getInventory() {
        return InventoryObject;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public TypeClass getType() {
        return TypeObject;
    }

    public String getItemId() {
        return itemId;
    }

    public double getCantidad() {
        return cantidad;
    }

    public double getCantidadListas() {
        return cantidadListas;
    }

    public String getEan() {
        return ean;
    }

    public void setEan(String ean) {
        this.ean = ean;
    }

    public void setCantidad(double cantidad) {
        this.cantidad = cantidad;
    }

    public void setCantidadListas(double cantidadListas) {
        this.cantidadListas = cantidadListas;
    }

    public void setSalesUnit(String c_salesUnit) {
        this.salesUnit = c_salesUnit;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInventory(Inventory inventory) {
        this.InventoryObject = inventory;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setType(TypeClass TypeObject) {
        this.TypeObject = TypeObject;
    }


    /**
     * Copies the three values unconditionally. If cSalesUnit is absent, salesUnit becomes null,
     * which getSalesUnit then reports as PZA.
     */
    public void setDetalleListaProperties() {
        this.conversionFactor = cConversionFactor;
        this.InventoryObject = inventory;
        this.salesUnit = cSalesUnit;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }


    /**
     * The raw salesUnit is passed twice and productId twice. The inventory id falls back to ""
     * when there is no inventory, and the store id comes from Customer.load() on each call.
     */
    public AddItemToCartRequest toAddItemToCart(Context context) {
        Customer customer = Customer.load();
        String sUnit = salesUnit;
        return new AddItemToCartRequest(
                isStoreSupply(),
                productId,
                cantidad,
                sUnit,
                sUnit,
                getInventory() != null ? getInventory().getId() : "",
                conversionFactor,
                customer.getIdTienda(),
                ean,
                "",
                productId,
                isDigital,
                24.0
        );
    }

    /**
     * Mirrors toAddItemToCart but sends cantidadListas and cSaleLimit in place of cantidad and
     * 24.0.
     */
    public AddItemToCartRequest toAddItemToCartListas(Context context) {
        Customer customer = Customer.load();
        String sUnit = salesUnit;
        return new AddItemToCartRequest(
                isStoreSupply(),
                productId,
                cantidadListas,
                sUnit,
                sUnit,
                getInventory() != null ? getInventory().getId() : "",
                conversionFactor,
                customer.getIdTienda(),
                ean,
                "",
                productId,
                isDigital,
                cSaleLimit
        );
    }

}
