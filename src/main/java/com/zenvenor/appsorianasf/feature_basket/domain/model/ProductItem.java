/*
 * Models one basket line on top of Articulo, filled from cart data (Gson reads the annotated
 * fields) and used for display, limits, points and the add-to-cart request. The selected unit in
 * cSelectedUnit drives most results: salesUnitIsKG decides the step size, the sell limit's unit,
 * how quantity is formatted, and whether the request quantity is divided by the conversion factor.
 * getPrice picks the lowest applicable price from the discount fields, and the promotion and
 * adjustment helpers decide which prices and colors the views show. Substitute, ripeness and cut
 * notes are stored inside the inherited comment string, so several methods search for or strip
 * fixed phrases in it. getCantidadRequest, and so toAddItemToCart, may lower quantity to the sell
 * limit as a side effect.
 */
package com.zenvenor.appsorianasf.feature_basket.domain.model;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.core.utils.UtilsArticulo;
import com.zenvenor.appsorianasf.feature_basket.data.remote.dto.AddItemToCartRequest;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.RateTicket.Adjustment;
import com.zenvenor.appsorianasf.feature_firebase_analytics.data.AnalyticsHelper;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;
import com.zenvenor.appsorianasf.to_refactor.Models.ConversionRule;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Overrides Articulo's price, unit and quantity methods with cart-supplied values; equality and
 * hashing use only the barcode field.
 */
public class ProductItem extends Articulo {
    private double tax;
    private double taxRate;
    private double taxBasis;
    private String taxClassId;
    private double adjustedTax;
    private double priceAfterOrderDiscount;
    private double priceAfterItemDiscount;
    private double priceAfterMarketec;
    private double basePrice;
    private double pricePromotion;
    private String productName;
    /**
     * Expressed in the unit named by cSelectedUnit; the convert methods rescale it when the unit
     * changes.
     */
    private double quantity;
    private String shipmentId;
    private String urlImage;
    private String itemId;
    /**
     * A case-insensitive "kg" means kilograms; null or any other value counts as pieces for
     * salesUnitIsKG.
     */
    private String cSelectedUnit;
    private String cta;

    private boolean cIsBonusProduct;
    private double spQuantity;
    private boolean cAllowReplacement;
    private boolean bonusProductLineItem;
    private String cBarcode;
    private boolean gift;
    private double fixedPrice = 0.00;
    private String inventoryId;
    private String cFromStoreId;
    private boolean MercanciaGeneral;
    private double BtQuantity;
    private double BtPrice;

    private boolean IsBigTicket;
    private int whType;

    public double getBtQuantity() {
        return BtQuantity;
    }

    public void setBtQuantity(double btQuantity) {
        BtQuantity = btQuantity;
    }

    public double getBtPrice() {
        return BtPrice;
    }

    public void setBtPrice(double btPrice) {
        BtPrice = btPrice;
    }

    public boolean isBigTicket() {
        return IsBigTicket;
    }

    public void setBigTicket(boolean bigTicket) {
        IsBigTicket = bigTicket;
    }

    public List<Plu> getMarketecAdjustments() {
        return marketecAdjustments;
    }

    public void setMarketecAdjustments(List<Plu> marketecAdjustments) {
        this.marketecAdjustments = marketecAdjustments;
    }

    public double getPricePromotion() {
        return pricePromotion;
    }

    private List<Plu> marketecAdjustments;


    public String getInventoryId() {
        return inventoryId;
    }

    public void setInventoryId(String inventoryId) {
        this.inventoryId = inventoryId;
    }

    public String getFromStoreId() {
        return cFromStoreId;
    }

    public void setFromStoreId(String cFromStoreId) {
        this.cFromStoreId = cFromStoreId;
    }

    private String rbSustitutoNota;

    /**
     * Ignores the rbSustitutoNota field and reads the inherited comment instead, returning the
     * first of the two known substitute phrases it contains, checked in this order, or "" when the
     * comment is null, empty or has neither.
     */
    public String getRbSustitutoNota() {
        if (super.getDescComentarioArticulo() == null) {
            return "";
        }
        if (super.getDescComentarioArticulo().isEmpty()) {
            return "";
        }

        if (super.getDescComentarioArticulo().contains("Misma marca, diferente tamaño")) {
            return "Misma marca, diferente tamaño";
        }

        if (super.getDescComentarioArticulo().contains("Mismo tamaño, diferente marca")) {
            return "Mismo tamaño, diferente marca";
        }
        return "";
    }

    /**
     * True exactly when the comment contains one of the two substitute phrases.
     */
    public boolean hasRbSustitutoNota() {
        return !getRbSustitutoNota().isEmpty();
    }

    public void setRbSustitutoNota(String rbSustitutoNota) {
        this.rbSustitutoNota = rbSustitutoNota;
    }

    private String cCategoryId;
    private boolean cIsInZenvenorStock;
    private boolean cFixUnitValue;
    private boolean cDescLoyaltyProm;
    //usado para sacar el sellingLimit del kg/pza
    @Expose
    @SerializedName("sellLimit")
    private double sellLimitBasket;
    private boolean outOfStock;
    private boolean isGrocery;
    private Adjustment adjustment;
    private boolean ageRestrictedProduct;

    public boolean isAgeRestrictedProduct() {
        return ageRestrictedProduct;
    }

    @Override
    public boolean quantityCanAddToCart(Context context){
        if(salesUnitIsKG()){
            if(Double.parseDouble(formatearCantidad()) > getSellLimit()){
                Popups.alert2(context, "","El límite de venta de este producto es de " +
                        (String.valueOf(getSellLimit()).replaceAll("\\.0$","")) + " kg"
                );
                return false;
            }else return true;
        }else{
            if(!salesUnitIsKG() && Double.parseDouble(formatearCantidad()) > getSellLimit()){
                Popups.alert2(context, "", "El límite de venta de este producto es de " +
                        (String.valueOf(getSellLimit()).replaceAll("\\.0$","")) + " piezas"
                );
                return false;
            }else return true;
        }
    }

    @Override
    public double getSellLimit() {
        //Regla de conversión con unidad base en piezas
        if(conversionRule != null && conversionRule.getBaseUnit().equals("Piezas")){
            if(salesUnitIsKG()){
                return sellLimitBasket / (1/getStepQuantity());
            }
            return sellLimitBasket;
        }
        if(!salesUnitIsKG()){
            return sellLimitBasket * getConversionFactor();
        }
        return sellLimitBasket;
    }


    public void setSellLimitBasket(double sellLimitBasket) {
        this.sellLimitBasket = sellLimitBasket;
    }

    public String getSelectedUnit() {
        return cSelectedUnit == null ? "" : cSelectedUnit;
    }

    public void setSelectedUnit(String cSelectedUnit){
        this.cSelectedUnit = cSelectedUnit;
    }

    @Expose
    @SerializedName("Categories")
    private String categories;

    public String getCategories() {
        if (categories == null || categories.isEmpty()) {
            return "";
        } else {
            return categories;
        }
    }


    public ProductItem() {

    }

    /**
     * Creates an item that only has a SKU set; getItemId falls back to this SKU while itemId is
     * null.
     */
    public ProductItem(String sku) {
        super.setSku(sku);
    }

    @Override
    public boolean isPromotion() {
        return priceAfterItemDiscount != 0 &&
                (priceAfterItemDiscount < super.getPrice() || priceAfterOrderDiscount < super.getPrice());
    }

    public boolean isPromotionFromAdjustment() {

        return adjustment != null && adjustment.getFixedPrice() < adjustment.getPrice();
    }

    @Override
    public String getPrecioParaMostrar() {
        NumberFormat currencyInstance = Utils.getCurrencyInstance();
        return currencyInstance.format(isPromotion() ? super.getPrice() : basePrice);
    }

    /**
     * adjustment must be non-null here, or the call throws.
     */
    public String getPrecioParaMostrarAdjustment() {
        NumberFormat currencyInstance = Utils.getCurrencyInstance();
        return currencyInstance.format(isPromotionFromAdjustment() ? adjustment.getFixedPrice() : adjustment.getPrice());
    }

    public String getItemText() {
        return itemText;
    }

    private String itemText;

    @Override
    public double getPrice() {
        double price;
        if (priceAfterItemDiscount != 0 &&
                priceAfterOrderDiscount != 0 && priceAfterOrderDiscount < priceAfterItemDiscount) {
            price = super.getPrice() > priceAfterOrderDiscount ? priceAfterOrderDiscount : super.getPrice();
        } else {
            price = super.getPrice() > priceAfterItemDiscount ? priceAfterItemDiscount : super.getPrice();
        }
        if (priceAfterItemDiscount == 0) {
            price = basePrice;
        }

        if (pricePromotion < price) {
            price = pricePromotion;
        }
        return price;
    }


    /**
     * Returns pricePromotion as stored, without the comparisons done in getPrice.
     */
    public double getPriceCheckout() {
        return pricePromotion;
    }

    public double getPriceAfterItemDiscount() {
        return priceAfterItemDiscount;
    }

    @Override
    public String getBasePriceBeforeDiscount() {
        NumberFormat currencyInstance = Utils.getCurrencyInstance();
        return currencyInstance.format(basePrice);
    }

    /**
     * Gives the formatted adjustment price only when the current getPrice is below it, and
     * otherwise ""; adjustment must be non-null.
     */
    public String getBasePriceBeforeDiscountAdjustment() {
        NumberFormat currencyInstance = Utils.getCurrencyInstance();
        double price = adjustment.getPrice();
        return getPrice() < price? currencyInstance.format(adjustment.getPrice()) : "";
    }

    public String getProductName() {
        return productName;
    }

    @Override
    public String getDescripArticuloShort() {
        return AnalyticsHelper.format(productName);
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public String getShipmentId() {
        return shipmentId;
    }

    /**
     * Falls back to the SKU while no item id has been set.
     */
    public String getItemId() {
        return itemId == null ? getSku() : itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    /**
     * Falls back to the inherited EAN when no barcode field was received.
     */
    public String getBarcode() {
        return cBarcode == null ? getEan() : cBarcode;
    }

    public void setBarcode(String barcode) {
        this.cBarcode = barcode;
    }

    /**
     * Any non-null unit other than a case-insensitive "pza" reads as "KG", so unknown units are
     * labelled as kilograms.
     */
    public String getSalesUnitString() {
        if (cSelectedUnit == null) {
            return "";
        } else {
            return cSelectedUnit.equalsIgnoreCase("pza") ? "PZA" : "KG";
        }
    }

    public String getUrlImage() {
        return urlImage == null ? "" : urlImage;
    }

    /**
     * Steps must run in this order: the ripeness and cut patterns start with "\n", so stripping
     * newlines first would leave those notes in the text.
     */
    public String getComentarioWithoutSustitutoNotaAndGrosorCorte() {
        if (super.getDescComentarioArticulo() == null) {
            return "";
        }
        if (super.getDescComentarioArticulo().isEmpty()) {
            return "";
        }
        String comentarioSinSustitutoNota = replaceSustitutoNota(super.getDescComentarioArticulo());
        String comentarioSinGradoMaduracion = replaceGradoMaduracion(comentarioSinSustitutoNota);
        String comentarioWithoutGrosorCorte = replaceGrosorCorte(comentarioSinGradoMaduracion);
        String comentarioWithoutSaltoDeLinea = replaceSaltoLinea(comentarioWithoutGrosorCorte);
        return comentarioWithoutSaltoDeLinea;

    }

    @Override
    public String getComentarioWithoutSustitutoNota() {
        if (super.getDescComentarioArticulo() == null) {
            return "";
        }
        if (super.getDescComentarioArticulo().isEmpty()) {
            return "";
        }
        String comentarioSinSustitutoNota = replaceSustitutoNota(super.getDescComentarioArticulo());
        return comentarioSinSustitutoNota;

    }

    public String getSustitutoNota() {
        if (super.getDescComentarioArticulo() == null) {
            return "";
        }
        if (super.getDescComentarioArticulo().isEmpty()) {
            return "";
        }
        if (super.getDescComentarioArticulo().contains("Misma marca, diferente tamaño")) {
            return "Misma marca, diferente tamaño";
        }

        if (super.getDescComentarioArticulo().contains("Mismo tamaño, diferente marca")) {
            return "Mismo tamaño, diferente marca";
        }
        return "";
    }

    private String replaceSustitutoNota(String comentario) {
        return comentario.replace("Misma marca, diferente tamaño", "")
                .replace("Mismo tamaño, diferente marca", "");
    }

    private String replaceGradoMaduracion(String comentario) {
        // A note is removed only when a newline comes right before it; one at the very start of
        // the comment stays.
        return comentario.replace("\n" + "- Grado de maduración: " + "Verde", "")
                .replace("\n" + "- Grado de maduración: " + "Medio", "")
                .replace("\n" + "- Grado de maduración: " + "Maduro", "")
                ;
    }

    private String replaceGrosorCorte(String comentario) {
        return comentario.replace("\n" + "- Grosor del corte: " + "Delgado", "")
                .replace("\n" + "- Grosor del corte: " + "Mediano", "")
                .replace("\n" + "- Grosor del corte: " + "Grueso", "")
                ;
    }

    private String replaceSaltoLinea(String comentario) {
        return comentario.replace("\n", "");
    }

    /**
     * The inherited comment must be non-null. The previous note is removed only when it is
     * non-empty, then the new note is appended, with a newline only if text remains; a comment
     * made only of the old note becomes just the new note.
     */
    public String getComentarioCompleto(String notaSustitutoAnterior, String notaSustituto) {
        String comentario = getDescComentarioArticulo();
        if (notaSustitutoAnterior != null) {
            if (!notaSustitutoAnterior.isEmpty()) {
                comentario = comentario.replace(notaSustitutoAnterior, "");
            }
        }
        return comentario + (comentario.isEmpty() ? "" : "\n") + notaSustituto;
    }

    /**
     * notaSinSustituto must be non-null; an empty one yields just the substitute note with no
     * leading newline.
     */
    public String getComentarioToRequest(String notaSinSustituto, String notaSustituto) {
        return notaSinSustituto + (notaSinSustituto.isEmpty() ? "" : "\n") + notaSustituto;
    }

    @Override
    public String getGradoMaduracionOrGrosorCorte() {
        if (getDescComentarioArticulo() == null) {
            return "";
        }
        String gradoMaduracion = getGradoMaduracionNota();
        if (gradoMaduracion.isEmpty()) {
            return getGrosorCorteNota();
        }
        return gradoMaduracion;
    }

    private String getGradoMaduracionNota() {
        // Callers must ensure the comment is non-null; getGradoMaduracionOrGrosorCorte checks this
        // first.
        String comentario = getDescComentarioArticulo();
        if (comentario.contains("Grado de maduración: Verde")) {
            return "Grado de maduración: Verde";
        }
        if (comentario.contains("Grado de maduración: Medio")) {
            return "Grado de maduración: Medio";
        }
        if (comentario.contains("Grado de maduración: Maduro")) {
            return "Grado de maduración: Maduro";
        }
        return "";
    }

    private String getGrosorCorteNota() {
        String comentario = getDescComentarioArticulo();
        if (comentario.contains("Grosor del corte: Delgado")) {
            return "Grosor del corte: Delgado";
        }
        if (comentario.contains("Grosor del corte: Mediano")) {
            return "Grosor del corte: Mediano";
        }
        if (comentario.contains("Grosor del corte: Grueso")) {
            return "Grosor del corte: Grueso";
        }
        return "";
    }

    public boolean isOutOfStock() {
        return outOfStock;
    }

    public ConversionRule conversionRule;

    public ConversionRule getConversionRule() {
        return conversionRule;
    }

    public void setConversionRule(ConversionRule conversionRule) {
        this.conversionRule = conversionRule;
    }

    public Adjustment getAdjustment() {
        return adjustment;
    }

    public void setAdjustment(Adjustment adjustment) {
        this.adjustment = adjustment;
    }

    /**
     * An adjustment with zero exchange points does not count here, unlike hasDualPromotion
     * (nonzero fixed price) or hasSelectedAdjustmentMarketec (non-null only).
     */
    public boolean hasAdjustment() {
        return adjustment != null && adjustment.getExchangePoints() != 0;
    }

    public double getFixedPrice() {
        // With an adjustment this is a line total, the fixed price times quantity passed through
        // twoDecimals; without one it is the unit price from getPrice, not multiplied.
        return hasAdjustment() ? UtilsArticulo.twoDecimals(adjustment.getFixedPrice()*quantity) : getPrice();
    }

    public double getSelectedFixedPrice() {
        //selectedFixedPrice es el monto de cuanto saldria especificamente con los puntos seleccionado
        //si no tiene puntos seleccionados toma el precio con descuento si es que lo tiene, sino, toma el precio normal
        return hasSelectedAdjustment() ? selectedAdjustment.getPriceAfterPoints()
                :hasAdjustment() ? adjustment.getFixedPrice() * quantity : getPrice();
    }

    public ArrayList<String> generatePoints(){
        // Always starts with "0 pts" and adds one entry for each whole unit; a quantity in pieces
        // with a conversion is divided by the factor first. Example: 2.7 kg with 50 points per
        // unit gives "0 pts", "50 pts", "100 pts". adjustment must be non-null once there is at
        // least one whole unit.
        ArrayList<String> list = new ArrayList<>();
        list.add("0 pts");
        double quantity = this.quantity;
        if(hasConversion() && !salesUnitIsKG()){
            quantity = this.quantity / getConversionFactor();
        }
        for (int i = 1; i <= (int) quantity; i++) {
            list.add(String.format("%d pts", i * adjustment.getExchangePoints()));
        }
        return list;
    }
    public List<String> generatePointsArray(){
        // Uses the same whole-unit count as generatePoints, but the adjustment builds the list.
        return adjustment.getExchangePointsArray(getCantidadProductosExchangePointsArray(), getSalesUnit(), getPrice());
    }

    private int getCantidadProductosExchangePointsArray(){
        int cantidadProductos;
        double quantity = this.quantity;
        if(hasConversion() && !salesUnitIsKG()){
            quantity = this.quantity / getConversionFactor();
        }
        // The cast truncates toward zero, so 1.9 units counts as 1.
        cantidadProductos = (int)quantity;
        return cantidadProductos;
    }

    public Adjustment getSelectedAdjustment() {
        return selectedAdjustment;
    }

    public int getPuntosAplicados(){
        // Returns 0 when no adjustment is selected.
        int puntos = 0;
        if(selectedAdjustment != null){
            puntos = selectedAdjustment.getExchangePoints();
        }
        return puntos;
    }

    public void setSelectedAdjustment(Adjustment selectedAdjustment) {
        this.selectedAdjustment = selectedAdjustment;
    }

    private Adjustment selectedAdjustment;
    public boolean hasSelectedAdjustment() {
        return selectedAdjustment != null;
    }
    /**
     * Checks the offered adjustment, not the selected one.
     */
    public boolean hasSelectedAdjustmentMarketec(){
        return this.adjustment != null;
    }

    public void save(Context context) {
        // A single storage slot, so each save overwrites the previous item. The default
        // GsonBuilder writes all non-transient fields, including those without @Expose.
        Local.save("productItemBasket", new GsonBuilder().create().toJson(this));
    }

    public static ProductItem load(Context context) {
        // Gson returns null for a null input string, so callers get null when nothing was saved
        // under this key.
        return new GsonBuilder().create().fromJson(Local.get("productItemBasket"), ProductItem.class);
    }

    @Override
    public int getTxtPrecioSinDescuentoVisibility() {
        // INVISIBLE keeps the view's space in the layout, so the row does not shift when a
        // promotion appears.
        return isPromotion() ? View.VISIBLE : View.INVISIBLE;
    }

    public int getTxtPrecioSinDescuentoVisibilityAdjustment() {
        return isPromotionFromAdjustment() ? View.VISIBLE : View.INVISIBLE;
    }

    @Override
    public int getTxtPrecioUnidadColor(Context context) {
        return ContextCompat.getColor(context, isPromotion() ? R.color.colorDot : R.color.darkGrey);
    }
    public int getTxtPrecioUnidadColorAdjustment(Context context) {
        return ContextCompat.getColor(context, isPromotionFromAdjustment() ? R.color.colorDot : R.color.darkGrey);
    }

    @Override
    public boolean salesUnitIsKG() {
        return cSelectedUnit != null ? cSelectedUnit.toLowerCase().equals("kg") : false;
    }

    @Override
    public void convertPZAtoKG() {
        cSelectedUnit = "kg";
        this.quantity = quantity / getConversionFactor();
    }

    @Override
    public void convertKGtoPZA() {
        cSelectedUnit = "pza";
        this.quantity = quantity * getConversionFactor();
    }

    @Override
    public String formatearCantidad() {
        StringBuilder quantity = new StringBuilder(this.quantity + "");

        if (!salesUnitIsKG()) {
            quantity = new StringBuilder( ((int) this.quantity) + "");
            return quantity.toString();
        }


        int indexOfPeriod = quantity.indexOf(".");
        int count = 0;
        // Counts the digits after the decimal point.
        for (int i = indexOfPeriod + 1; i < quantity.length(); i++) {
            count++;
        }

        if (count == 1) {
            quantity.append("0");
        } else if (count > 2) {
            quantity.delete(indexOfPeriod + 3, quantity.length());
        }
        return quantity.toString();
    }

    public void addQuantity() {
        // No upper bound here; the sell limit is enforced by quantityCanAddToCart and
        // getCantidadRequest.
        this.quantity += getStepQuantity();
    }

    public void substractQuantity() {
        // Never drops below one step; with a 0.25 step, 0.25 stays 0.25.
        this.quantity = Math.max(this.quantity - getStepQuantity(), getStepQuantity());
    }

    @Override
    public double getStepQuantity() {
        if (salesUnitIsKG() && getStepQuantityOG() != 0) return getStepQuantityOG();
        return salesUnitIsKG() ? 1.0 / getConversionFactor() : 1;
    }

    public boolean isSustituto() {
        // Derived from the comment text; the sustituto field set below is not read here.
        return !getRbSustitutoNota().isEmpty();
    }

    public void setSustituto(boolean sustituto) {
        this.sustituto = sustituto;
    }

    private boolean sustituto;

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        ProductItem that = (ProductItem) o;
        return Objects.equals(cBarcode, that.cBarcode);
    }

    @Override
    public int hashCode() {
        return Objects.hash(cBarcode);
    }

    @Override
    public AddItemToCartRequest toAddItemToCart(Context context) {

        return new AddItemToCartRequest(
                getcStoreSupply(),
                getProductId(),
                getCantidadRequest(),
                getSalesUnitBasket(),
                cSelectedUnit,
                inventoryId,
                getConversionFactorOG(),
                cFromStoreId,
                cBarcode,
                getDescComentarioArticulo(),
                itemId,
                isDigital(),
                sellLimitBasket
        );
    }

    @Override
    public double getCantidadRequest() {
        if(quantity >= getSellLimit()){
            setQuantity(getSellLimit());
        }
        if (isChangeOfUnit()) {
            if (cSelectedUnit.toLowerCase().equals("kg")) {
                return this.quantity;
            }
            return quantity / getConversionFactor();
        }
        return this.quantity;
    }

    public void convertPZAtoKGBasket() {
        // Unlike convertPZAtoKG, this leaves cSelectedUnit unchanged, so each further call divides
        // quantity again.
        if (!isChangeOfUnit()) return;
        if (cSelectedUnit.toLowerCase().equals("kg")) return;
        this.quantity = quantity / getConversionFactor();
    }

    public boolean hasDualPromotion(){
        return adjustment != null && adjustment.getFixedPrice() != 0;
    }

    public String getPromoText() {
        // Returns "" when there is no adjustment or it has no promo text.
        if(adjustment != null && adjustment.getPromoText() != null){
            return adjustment.getPromoText();
        }else return "";
    }

    public double getBasePrice() {
        return basePrice;
    }

    public double getSellLimitBasket() {
        return sellLimitBasket;
    }

    public String getcCategoryId() {
        return cCategoryId;
    }

    /**
     * Same test as hasSelectedAdjustment.
     */
    public boolean hasPointsSelected() {
        return selectedAdjustment != null;
    }

    public String getCta() {
        return cta;
    }

    public void setCta(String cta) {
        this.cta = cta;
    }
}
