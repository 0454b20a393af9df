/*
 * Holds one product as mapped from JSON by Gson field names, plus client-side state such as the
 * chosen quantity, the purchase unit and a customer note, and turns it into cart requests or a
 * reduced copy. Quantity lives in cantKg or cantArticulo, and the unit id from getIdTipoUniCompra
 * decides which one getCantidad, setCantidad, the sell limit and the step use. convertPZAtoKG and
 * convertKGtoPZA switch that id and rescale the quantity by the conversion factor. The note in
 * descComentarioArticulo mixes free text with a substitute phrase and 'grado de maduración' or
 * 'grosor del corte' lines, which the setters rewrite and the getters parse back into values or
 * strip out. Prices come from listPrice and salesPrice, and a nonzero salesPrice below listPrice
 * counts as a promotion. checkIfItemIsInBasket pulls the quantity from the stored basket before
 * toAddItemToCart or toAddItemToCartEscaner build a request.
 */
package com.zenvenor.appsorianasf.feature_product_detail.domain.model;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.utils.Constants;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_basket.data.remote.dto.AddItemToCartRequest;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_basket.domain.model.ProductItem;
import com.zenvenor.appsorianasf.feature_basket.presentation.BasketExtension;
import com.zenvenor.appsorianasf.feature_firebase_analytics.data.AnalyticsHelper;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_search.domain.model.SearchFacet;
import com.zenvenor.appsorianasf.to_refactor.ModelosSF.Products.Product.Image;
import com.zenvenor.appsorianasf.to_refactor.ModelosSF.Products.Product.ImageGroup;
import com.zenvenor.appsorianasf.to_refactor.ModelosSF.Products.Product.Inventory;
import com.zenvenor.appsorianasf.to_refactor.Models.VariantArticulo;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class Articulo  implements Comparable{
    /**
     * Inventory record from the JSON; cart requests send its id, or an empty string when this is
     * null.
     */
    @Expose
    @SerializedName("inventory")
    Inventory InventoryObject;
    /**
     * Has no SerializedName here; it is set through setcInStock and carried over by toArticulo.
     */
    private boolean cInStock;
    @Expose
    @SerializedName("currency")
    private String currency;
    /**
     * Both prefixes mark note lines written as a newline, '- ', the prefix and the chosen value.
     * The setters, value getters and strip helpers all match these exact strings, so changing one
     * changes how existing notes are read.
     */
    public static final String GRADO_MADURACION_COMMENT_PREFIX = "Grado de maduración: ";
    public static final String GROSOR_CORTE_COMMENT_PREFIX = "Grosor del corte: ";
    /**
     * Optional override for getProductId; when null or empty the sku is used instead.
     */
    private String productId;
    @Expose
    @SerializedName("id")
    private String sku;

    /**
     * The image lists start empty rather than null, so they can be iterated without a check unless
     * a setter or the JSON stores null.
     */
    @Expose
    @SerializedName("imagesWithVariation")
    private ArrayList<ImagesWithVariation> imagesWithVariation = new ArrayList<>();

    @Expose
    @SerializedName("swatchImages")
    private ArrayList<ImagesWithVariation> swatchImages = new ArrayList<>();

    @Expose
    @SerializedName("variantsImages")
    private ArrayList<VariantsImages> variantsImages;

    /**
     * Read from the 'promotionalPrice' key, but getPrecioConDescArticulo and its setter work on
     * salesPrice, not on this field.
     */
    @Expose
    @SerializedName("promotionalPrice")
    private double precioConDescArticulo;

    @Expose
    @SerializedName("pricePerUnit")
    private double pricePerUnit;

    /**
     * Only getPrice reads this field; setPrecioArticulo writes listPrice instead.
     */
    @Expose
    @SerializedName("price")
    private double precioArticulo;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * 0 means not set; getIdArticulo then parses the sku instead.
     */
    @Expose
    @SerializedName("idArticulo")
    private int idArticulo;

    @Expose
    @SerializedName("OfferExitDate")
    private String OfferExitDate;

    @Expose
    @SerializedName("ean")
    private String ean;

    @Expose
    @SerializedName("articuloURL")
    private String articuloURL;

    @Expose
    @SerializedName("type")
    private TipoArticulo tipo;

    @Expose
    @SerializedName("cantPiezas")
    private double cantPiezas;

    @Expose
    @SerializedName("cantArticulo")
    private int cantArticulo;

    //cantidad en kilogramos
    @Expose
    @SerializedName("cantKg")
    private double cantKg;

    /**
     * 0 means not yet known; getIdTipoUniCompra fills it from c_salesUnit on first use. The id
     * decides whether quantities live in cantKg or cantArticulo.
     */
    @Expose
    @SerializedName("idTipoUniCompra")
    private int idTipoUniCompra;

    @Expose
    @SerializedName("relacionConversion")
    private double relacionConversion;

    @Expose
    @SerializedName("bitConversionActiva")
    private int bitConversionActiva;

    @Expose
    @SerializedName("bitConversion")
    private int bitConversion;

    @Expose
    @SerializedName("colorBotonMenos")
    private int colorBotonMenos;
    @Expose
    @SerializedName("bitCarrito")
    private double bitCarrito;

    @Expose
    @SerializedName("bitPromocion")
    private int bitPromocion;
    //region digital stamps
    @Expose
    @SerializedName("cNewStampFlag")
    private boolean newStampFlag;

    @Expose
    @SerializedName("cNewStampDate")
    private String newStampDate;

    @Expose
    @SerializedName("cExclusiveStampFlag")
    private boolean exclusiveStampFlag;

    @Expose
    @SerializedName("cExclusiveStampDate")
    private String exclusiveStampDate;

    @Expose
    @SerializedName("cOnlineStampFlag")
    private boolean onlineStampFlag;

    @Expose
    @SerializedName("cOnlineStampDate")
    private String onlineStampDate;

    @Expose
    @SerializedName("c_hasActiveCoupon")
    private boolean c_hasActiveCoupon;

    @Expose
    @SerializedName("c_ratesAndReviews")
    private boolean c_ratesAndReviews;

    @Expose
    @SerializedName("c_bvAverageRating")
    private Float c_bvAverageRating;

    @Expose
    @SerializedName("c_bvRatingRange")
    private int c_bvRatingRange;

    @Expose
    @SerializedName("c_bvReviewCount")
    private int c_bvReviewCount;

    @Expose
    @SerializedName("unit")
    private String unit;

    /**
     * Only a case-insensitive match with 'kg' matters here: it maps to unit id 18, and any other
     * value maps to 32.
     */
    @Expose
    @SerializedName("cSalesUnit")
    private String c_salesUnit;

    /**
     * Unit string sent with cart requests, set by setSalesUnit and by both convert methods.
     * getCantidadRequest calls toLowerCase on it, so it must be non-null by then.
     */
    private String salesUnit;

    /**
     * Both conversion getters read 0 as a factor of 1; isChangeOfUnit is true only for values
     * other than 0 and 1.
     */
    @Expose
    @SerializedName("cConversionFactor")
    private double cConversionFactor;

    /**
     * Base sell limit in the article's own unit; 0 falls back to 24 in getSellLimitArticulo, and
     * getSellLimit rescales it to the current sales unit. Cart requests send this raw value, not
     * the rescaled one.
     */
    @Expose
    @SerializedName("cSaleLimit")
    private double sellLimit;

    /**
     * salesPrice and listPrice drive every price method; a nonzero salesPrice below listPrice is
     * the promotional price.
     */
    @Expose
    @SerializedName("salesPrice")
    double salesPrice;

    @Expose
    @SerializedName("listPrice")
    double listPrice;

    @Expose
    @SerializedName("disscountPdp")
    private String disscountPdp;

    public boolean hideAlertLimit;

    @Expose
    @SerializedName("itemIdArt")
    private String itemIdArt;

    /**
     * Raw step set through setStepQuantity; 0 means none, and getStepQuantity then derives a step
     * from the conversion factor.
     */
    private double stepQuantity;

    private double FraccionKg;

    @Expose
    @SerializedName("minOrderQuantity")
    private double minOrderQuantity;

    public ArrayList<VariantsImages> getVariantsImages() {
        return variantsImages;
    }

    /**
     * Returns a fresh empty TipoArticulo when none is set. That object is not stored, so changes
     * made to it are lost.
     */
    public TipoArticulo getTipo() {
        return tipo == null ? new TipoArticulo() : tipo;
    }

    public void setTipo(TipoArticulo tipo) {
        this.tipo = tipo;
    }

    @Expose
    @SerializedName("isConversion")
    private boolean isConversion;

    public boolean hasConversion(){
        return isConversion;
    }

    public double getListPrice() { return listPrice; }

    public void setListPrice(double listPrice) { this.listPrice = listPrice; }

    public double getSalesPrice() { return salesPrice; }

    public void setSalesPrice(double salesPrice) { this.salesPrice = salesPrice; }

    public String getItemIdArt(){
        return itemIdArt;
    }

    public void setItemIdArt(String itemIdArt){ this.itemIdArt = itemIdArt; }

    public boolean isC_hasActiveCoupon() {
        return c_hasActiveCoupon;
    }

    public void setC_hasActiveCoupon(boolean c_hasActiveCoupon) {
        this.c_hasActiveCoupon = c_hasActiveCoupon;
    }

    public boolean isC_ratesAndReviews() {
        return c_ratesAndReviews;
    }

    public void setC_ratesAndReviews(boolean c_ratesAndReviews) {
        this.c_ratesAndReviews = c_ratesAndReviews;
    }

    public Float getC_bvAverageRating() {
        return c_bvAverageRating;
    }

    public void setC_bvAverageRating(Float c_bvAverageRating) {
        this.c_bvAverageRating = c_bvAverageRating;
    }

    public int getC_bvRatingRange() {
        return c_bvRatingRange;
    }

    public void setC_bvRatingRange(int c_bvRatingRange) {
        this.c_bvRatingRange = c_bvRatingRange;
    }

    public void setC_bvReviewCount(int c_bvReviewCount) {
        this.c_bvReviewCount = c_bvReviewCount;
    }

    public String getDisscountPdp(){
        return disscountPdp;
    }

    public void setDisscountPdp(String disscountPdp){ this.disscountPdp = disscountPdp; }

    public Articulo() {}

    public Articulo(String ean) { this.ean = ean; }

    public ArrayList<ImagesWithVariation> getImagesWithVariation() {
        return imagesWithVariation;
    }

    public void setImagesWithVariation(ArrayList<ImagesWithVariation> imagesWithVariation) {
        this.imagesWithVariation = imagesWithVariation;
    }

    public ArrayList<ImagesWithVariation> getSwatchImages() {
        return swatchImages;
    }

    public ArrayList<ImageGroup> getImageGroups() {
        return imageGroups;
    }

    public boolean getcStoreSupply(){
        return cStoreSupply;
    }

    public void setcStoreSupply(boolean cStoreSupply){
        this.cStoreSupply = cStoreSupply;
    }

    public boolean iscInStock(){
        return cInStock;
    }

    public void setcInStock(boolean cInStock){
        this.cInStock = cInStock;
    }

    public void setPromoText(promoText promoText){
        this.promoText = promoText;
    }

    public promoText getPromoTextMXN(){
        return promoText;
    }

    /**
     * Null and empty both read as the text 'not available'; getBusqueda below uses the same rule.
     */
    public String getPagina(){
        if (this.pagina != null && !this.pagina.isEmpty())
            return this.pagina;

        return "not available";
    }

    public void setPagina(String pagina){
        this.pagina = pagina;
    }


    public boolean isOrderable() {
        return orderable;
    }

    public void setOrderable(boolean orderable) {
        this.orderable = orderable;
    }

    public String getBusqueda() {
        if (this.busqueda != null && !this.busqueda.isEmpty())
            return this.busqueda;

        return "not available";
    }

    public void setBusqueda(String busqueda) {
        this.busqueda = busqueda;
    }

    public ArrayList<VariationAttributesItem> getVariationAttributes() {
        return variationAttributes;
    }

    public void setVariationAttributes(
            ArrayList<VariationAttributesItem> variationAttributes) {
        this.variationAttributes = variationAttributes;
    }

    /**
     * False for both a null list and an empty one.
     */
    public boolean hasVariationAttributes() {
        if (variationAttributes == null)
            return false;

        return variationAttributes.size() > 0;
    }

    public void setImageGroupsForZoom(ArrayList<ImageGroup> imageGroupsForZoom) {
        this.imageGroupsForZoom = imageGroupsForZoom;
    }

    /**
     * Clearing the cached URL list makes the next getImagenesArticulo call rebuild it from the new
     * groups; without this the old URLs would still be returned.
     */
    public void setImageGroups(ArrayList<ImageGroup> imageGroups) {
        this.imageGroups = imageGroups;
        imagenesArticulo = null;
    }

    public void setStepQuantity(double stepQuantity){
        this.stepQuantity = stepQuantity;
    }

    /**
     * Starts true; Gson builds instances through the public no-arg constructor, so this
     * initializer holds when the key is absent.
     */
    @Expose
    @SerializedName("orderable")
    private boolean orderable = true;
    @Expose
    @SerializedName("BrandId")
    private int brandId;
    @Expose
    @SerializedName("brand")
    private String brandName;
    @Expose
    @SerializedName("CategoryId")
    private int categoryId;
    @Expose
    @SerializedName("primaryCategoryId")
    private String categoryIdStr;
    @Expose
    @SerializedName("cCategory")
    private String categoryName;
    @Expose
    @SerializedName("BrandIdStr")
    private String brandIdStr;
    @Expose
    @SerializedName("URL_GooglePlay")
    private String uRLGooglePlay;
    @Expose
    @SerializedName("URL_AppStore")
    private String uRLAppStore;
    @Expose
    @SerializedName("c_thickness")
    private boolean hasGrosorCorte;
    @Expose
    @SerializedName("cMaturation")
    private boolean hasGradoMaduracion;
    @Expose
    @SerializedName("cTab1Name")
    private String cTab1Name;
    @Expose
    @SerializedName("cTab2Name")
    private String cTab2Name;
    @Expose
    @SerializedName("c_tab1Content")
    private String longDescription;
    @Expose
    @SerializedName("favorito")
    private boolean favorito; //favorito del cliente
    @Expose
    @SerializedName("promotions")
    private ArrayList<ItemPromotion> promotions;
    @Expose
    @SerializedName("cMaturation2")
    private boolean cMaturation2;
    @Expose
    @SerializedName("cProductNotesEnabled")
    private boolean cProductNotesEnabled;
    private String gradoMaduracionStr;
    private String grosorCorteStr;
    @Expose
    @SerializedName("imageGroups")
    ArrayList<ImageGroup> imageGroups = new ArrayList<>();
    @Expose
    @SerializedName("imageZoomGroups")
    ArrayList<ImageGroup> imageGroupsForZoom = new ArrayList<>();
    @Expose
    @SerializedName("cTab2Content")
    private String caracteristicasString;
    @Expose
    @SerializedName("ctRawClickUrl")
    private
    Uri ctRawClickUrl;
    @Expose
    @SerializedName("caracteristicas")
    private ArrayList<SearchFacet> caracteristicas;
    /**
     * Cache of image URLs built lazily by getImagenesArticulo; setImageGroups resets it to null
     * and setImagenesArticulo overrides it.
     */
    @Expose
    @SerializedName("AdditionalImages")
    private ArrayList<String> imagenesArticulo;
    public boolean seleccionado;
    @Expose
    @SerializedName("variants")
    private ArrayList<VariantArticulo> variants;
    @Expose
    @SerializedName("variationAttributes")
    private ArrayList<VariationAttributesItem> variationAttributes;
    /**
     * Customer note: free text, optionally followed by a grado line, a grosor line and one
     * substitute phrase, all kept up by the setters and helpers below.
     */
    @Expose
    @SerializedName("cProductNote")
    private String descComentarioArticulo;
    @Expose
    @SerializedName("descArtRedesSociales")
    private String descArtRedesSociales;
    @Expose
    @SerializedName("cStoreSupply")
    private boolean cStoreSupply;
    @Expose
    @SerializedName("slugUrl")
    private String slugUrl;
    /**
     * promoText is a type of that name; its getter is getPromoTextMXN.
     */
    private promoText promoText;
    private String pcPromoText;
    private String pagina;
    private String busqueda;
    private String nombreCarrusel;
    private String plpThumbNail;
    @Expose
    @SerializedName("cGoogleProductCategory")
    private String cGoogleProductCategory;
    private boolean haveDHCKpromo;
    @Expose
    @SerializedName("hasCombo")
    private boolean hasCombo;

    @Expose
    @SerializedName("isKevel")
    private Boolean isKevel;

    @Expose
    @SerializedName("clickUrl")
    private Uri clickUrl;

    @Expose
    @SerializedName("impressionUrl")
    private Uri impressionUrl;

    @Expose
    @SerializedName("position")
    int position;

    /**
     * Pairs an id with a whole-number quantity.
     */
    public static class FBContent {
        private String id;
        private int quantity;
        public FBContent(String id, double quantity) {
            this.id = id;
            // Math.round rounds halves up before the cast: 2.5 gives 3 and 0.4 gives 0.
            this.quantity = (int)Math.round(quantity);
        }
    }

    /**
     * Falls back to getSku, which turns a null sku into an empty string, so this never returns
     * null.
     */
    public String getProductId() {
        if (productId != null && !productId.isEmpty())
            return productId;
        else
            return getSku();
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }



    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getCurrency() {
        return currency;
    }

    public String getPcPromoText() {
        return pcPromoText;
    }

    public void setPcPromoText(String pcPromoText) {
        this.pcPromoText = pcPromoText;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Inventory getInventory() {
        return InventoryObject;
    }

    public void setInventory(Inventory InventoryObject) {
        this.InventoryObject = InventoryObject;
    }

    /**
     * A null unit reads as 'pza' here, but getSellLimit tests the raw field, where null does not
     * count as 'pza'.
     */
    public String getUnit() {
        return unit == null ? "pza" : unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getSlugUrl(){ return slugUrl == null ? "" : slugUrl; }

    public void setSlugUrl(String slugUrl){ this.slugUrl = slugUrl; }

    /**
     * transient, so Gson neither reads nor writes this view reference.
     */
    private transient TextView txtCantidad;

    private boolean sePuedeCambiarKgPza;

    /**
     * Each stamp shows only when its flag is set and Utils.compareDates accepts its date string.
     */
    public boolean isNewStampVisible() {
        return isNewStampFlag() && Utils.compareDates(getNewStampDate());
    }

    public boolean isExclusiveStampVisible() {
        return isExclusiveStampFlag() && Utils.compareDates(getExclusiveStampDate());
    }

    public boolean isOnlineStampVisible() {
        return isOnlineStampFlag() && Utils.compareDates(getOnlineStampDate());
    }



    /**
     * Same mapping as getIdTipoUniCompra ('kg' gives 18, anything else 32), but it is recomputed
     * on each call and stores nothing. Null or empty both give 32. toArticulo uses it for the
     * copy's unit id.
     */
    private int getSalesUnitId() {
        if (c_salesUnit != null && c_salesUnit.toLowerCase().equals("kg"))
            return 18;
        else
            return 32;
    }

    public boolean isNewStampFlag() {
        return newStampFlag;
    }

    public void setNewStampFlag(boolean newStampFlag) {
        this.newStampFlag = newStampFlag;
    }

    public String getNewStampDate() {
        return newStampDate;
    }

    public void setNewStampDate(String newStampDate) {
        this.newStampDate = newStampDate;
    }

    public boolean isExclusiveStampFlag() {
        return exclusiveStampFlag;
    }

    public void setExclusiveStampFlag(boolean exclusiveStampFlag) {
        this.exclusiveStampFlag = exclusiveStampFlag;
    }

    public String getExclusiveStampDate() {
        return exclusiveStampDate;
    }

    public void setExclusiveStampDate(String exclusiveStampDate) {
        this.exclusiveStampDate = exclusiveStampDate;
    }

    public boolean isOnlineStampFlag() {
        return onlineStampFlag;
    }

    public void setOnlineStampFlag(boolean onlineStampFlag) {
        this.onlineStampFlag = onlineStampFlag;
    }

    public String getOnlineStampDate() {
        return onlineStampDate;
    }

    public void setOnlineStampDate(String onlineStampDate) {
        this.onlineStampDate = onlineStampDate;
    }

    private boolean isDigital;

    public boolean isDigital() {
        return isDigital;
    }

    public void setDigital(boolean digital) {
        isDigital = digital;
    }

    public TextView getTxtCantidad() {
        return txtCantidad;
    }

    public void setTxtCantidad(TextView txtCantidad) {
        this.txtCantidad = txtCantidad;
    }

    public boolean hasGradoMaduracion() {
        return hasGradoMaduracion;
    }

    public void setHasGradoMaduracion(boolean hasGradoMaduracion) {
        this.hasGradoMaduracion = hasGradoMaduracion;
    }

    public boolean hasGrosorCorte() {
        return hasGrosorCorte;
    }

    public void setHasGrosorCorte(boolean hasGrosorCorte) {
        this.hasGrosorCorte = hasGrosorCorte;
    }

    /**
     * Does nothing unless hasGradoMaduracion is set. Otherwise it keeps at most one grado line and
     * leaves the substitute phrase at the end of the note.
     */
    public void setGradoMaduracionStr(String gradoMaduracionStr) {
        if (!hasGradoMaduracion) {
            return;
        }
        // Null becomes empty so that contains and the concatenation below work.
        if (descComentarioArticulo == null) {
            descComentarioArticulo = "";
        }

        //we save this for later
        String oldSustitutoNote = getSustitutoNota();
        // oldNote is restored on the no-change path because the next line has already removed the
        // substitute phrase. The phrase itself was captured just above so it can be added back at
        // the end.
        String oldNote = descComentarioArticulo;
        descComentarioArticulo = replaceSustitutoNota(descComentarioArticulo);
        //we have a grado de maturacion note
        //we want to check if the grade is the same
        if (descComentarioArticulo.contains(GRADO_MADURACION_COMMENT_PREFIX)) {
            //checa si el nuevo grado ya esta en la nota, si si, no hacer nada
            if (descComentarioArticulo.contains(gradoMaduracionStr)) {
                // The new value is searched in the whole note, not only in the grado line, so a
                // matching word anywhere counts as already set. gradoMaduracionStr must be
                // non-null here, because String.contains throws on null.
                descComentarioArticulo = oldNote;
                return;
            }
        }
        //remove old grado maduracion note
        if (descComentarioArticulo.contains("\n- " + GRADO_MADURACION_COMMENT_PREFIX)) {
            //delete from new one to the end
            StringBuilder builder = new StringBuilder(descComentarioArticulo);
            // Deletes from the old grado line to the end of the note, so a grosor line written
            // after it is dropped too. Example: 'Sin hueso\n- Grado de maduración: Verde\n'
            // becomes 'Sin hueso'.
            builder.delete(builder.indexOf("\n- " + GRADO_MADURACION_COMMENT_PREFIX), builder.length());
            descComentarioArticulo = builder.toString();
        }

        // Trace: with the saved phrase '\nMisma marca, diferente tamaño' and the new value
        // 'Maduro', the note ends as 'Sin hueso\n- Grado de maduración: Maduro\nMisma marca,
        // diferente tamaño'. trim drops the phrase's leading newline and nextLine puts one back.
        String nextLine = oldSustitutoNote.isEmpty() ? "" : "\n";
        descComentarioArticulo += "\n- " + GRADO_MADURACION_COMMENT_PREFIX + gradoMaduracionStr +
                nextLine + oldSustitutoNote.trim();
    }


    /**
     * Mirror of setGradoMaduracionStr for the grosor line, with the same guard, restore and
     * cut-to-end steps. Cutting the old grosor line therefore also drops any grado line written
     * after it.
     */
    public void setGrosorCorteStr(String grosorCorteStr){
        if (!hasGrosorCorte) {
            return;
        }

        if (descComentarioArticulo == null) {
            descComentarioArticulo = "";
        }

        //we save this for later
        String oldSustitutoNote = getSustitutoNota();
        String oldNote = descComentarioArticulo;
        descComentarioArticulo = replaceSustitutoNota(descComentarioArticulo);
        //we have a grosor corte note
        //we want to check if the grade is the same
        if (descComentarioArticulo.contains(GROSOR_CORTE_COMMENT_PREFIX)) {
            //checa si el nuevo grosor ya esta en la nota, si si, no hacer nada
            if (descComentarioArticulo.contains(grosorCorteStr)) {
                // Restores the substitute phrase removed above. The match covers the whole note,
                // so the new value appearing anywhere counts as already set.
                descComentarioArticulo = oldNote;
                return;
            }
        }

        //remove old grosor corte note
        if (descComentarioArticulo.contains("\n- " + GROSOR_CORTE_COMMENT_PREFIX)) {
            //delete from new one to the end
            StringBuilder builder = new StringBuilder(descComentarioArticulo);
            // Cuts from the old grosor line to the end of the note.
            builder.delete(builder.indexOf("\n- " + GROSOR_CORTE_COMMENT_PREFIX), builder.length());
            descComentarioArticulo = builder.toString();
        }


        String nextLine = oldSustitutoNote.isEmpty() ? "" : "\n";
        descComentarioArticulo += "\n- " + GROSOR_CORTE_COMMENT_PREFIX + grosorCorteStr +
                nextLine + oldSustitutoNote.trim();
    }

    /**
     * Maps the grado to 0, 50 or 100, or to -1 when there is no note, no grado prefix or no known
     * word. The words are searched anywhere in the note and checked in the order Verde, Medio,
     * Maduro, so the first match wins. A note with the prefix and 'Medio' gives 50.
     */
    public float getGradoMaduracionValue() {
        if (descComentarioArticulo == null || descComentarioArticulo.isEmpty()) {
            return -1.0f;
        }
        if (!descComentarioArticulo.contains(GRADO_MADURACION_COMMENT_PREFIX)) {
            return -1.0f;
        }
        if (descComentarioArticulo.contains("Verde")) {
            return 0.0f;
        } else if (descComentarioArticulo.contains("Medio")) {
            return 50.0f;
        } else if (descComentarioArticulo.contains("Maduro")) {
            return 100.0f;
        }
        return -1.0f;
    }

    /**
     * Same scheme for grosor: Delgado gives 0, Mediano 50, Grueso 100, and anything else -1. The
     * words are matched anywhere in the note once the prefix is present.
     */
    public float getGrosorCorteValue() {
        if (descComentarioArticulo == null || descComentarioArticulo.isEmpty()) {
            return -1.0f;
        }
        if (!descComentarioArticulo.contains(GROSOR_CORTE_COMMENT_PREFIX)) {
            return -1.0f;
        }
        if (descComentarioArticulo.contains("Delgado")) {
            return 0.0f;
        } else if (descComentarioArticulo.contains("Mediano")) {
            return 50.0f;
        } else if (descComentarioArticulo.contains("Grueso")) {
            return 100.0f;
        }
        return -1.0f;
    }

    public double getFraccionKG(){return FraccionKg;}

    public void setFraccionKG(double fraccionkg){ this.FraccionKg = fraccionkg; }



    public boolean isHidelertLimit() {
        return hideAlertLimit;
    }
    public void setHideAlertLimit(boolean alertLimit) {this.hideAlertLimit = alertLimit;}




    public ArrayList<SearchFacet> getCaracteristicas() {
        return caracteristicas;
    }

    public String getCaracteristicasString() {
        return caracteristicasString;
    }

    public void setCaracteristicas(ArrayList<SearchFacet> caracteristicas) {
        this.caracteristicas = caracteristicas;
    }

    public boolean hasCaracteristicas() {
        return caracteristicas != null && !caracteristicas.isEmpty();
    }
    public boolean hasCaracteristicasString() {
        return caracteristicasString != null && !caracteristicasString.isEmpty();
    }



    /**
     * Never returns null; getSustitutoNota and the note helpers rely on this when they call
     * contains.
     */
    public String getDescComentarioArticulo() {
        return descComentarioArticulo == null ? "" : descComentarioArticulo;
    }

    /**
     * Appends to newComentario, in this order, the substitute phrase, grado line and grosor line
     * found in the current note. Example: 'Sin hueso' with a current note holding 'Grado de
     * maduración: Medio' gives 'Sin hueso\n- Grado de maduración: Medio'.
     */
    public String getComentarioCompleto(String newComentario) {
        String newC = newComentario;
        newC += getSustitutoNota();
        newC += getGradoMaduracionNota();
        newC += getGrosorCorteNota();
        return newC;
    }

    /**
     * Mismo tamaño, diferente marca
     * Misma marca, diferente tamaño
     * @return note showing that an article is a sustituto
     */
    private String getSustitutoNota() {
        String c = getDescComentarioArticulo();
        // This phrase is checked first, so when a note holds both phrases only this one is
        // returned.
        if (c.contains("Misma marca, diferente tamaño")) {
            return "\nMisma marca, diferente tamaño";
        }
        if (c.contains("Mismo tamaño, diferente marca")) {
            return "\nMismo tamaño, diferente marca";
        }
        return "";
    }


    /**
     * Returns the first grado line found, checked in the order Verde, Medio, Maduro, with its
     * newline and dash, or an empty string. Unlike getGradoMaduracionValue, it needs the prefix
     * and the value next to each other.
     */
    private String getGradoMaduracionNota() {
        String c = getDescComentarioArticulo();
        if (c.contains(GRADO_MADURACION_COMMENT_PREFIX + "Verde")) {
            return "\n- " + GRADO_MADURACION_COMMENT_PREFIX + "Verde";
        } else if (c.contains(GRADO_MADURACION_COMMENT_PREFIX + "Medio")) {
            return "\n- " + GRADO_MADURACION_COMMENT_PREFIX + "Medio";
        } else if (c.contains(GRADO_MADURACION_COMMENT_PREFIX + "Maduro")) {
            return "\n- " + GRADO_MADURACION_COMMENT_PREFIX + "Maduro";
        }

        return "";
    }

    /**
     * Grosor counterpart, checked in the order Delgado, Mediano, Grueso.
     */
    private String getGrosorCorteNota() {
        String c = getDescComentarioArticulo();
        if (c.contains(GROSOR_CORTE_COMMENT_PREFIX + "Delgado")) {
            return "\n- " + GROSOR_CORTE_COMMENT_PREFIX + "Delgado";
        } else if (c.contains(GROSOR_CORTE_COMMENT_PREFIX + "Mediano")) {
            return "\n- " + GROSOR_CORTE_COMMENT_PREFIX + "Mediano";
        } else if (c.contains(GROSOR_CORTE_COMMENT_PREFIX + "Grueso")) {
            return "\n- " + GROSOR_CORTE_COMMENT_PREFIX + "Grueso";
        }

        return "";
    }
    /**
     * @return the comment without the sustituto, grado de maduración and grosor del corte notes
     */
    public String getComentarioWithoutSustitutoNota() {
        String c = descComentarioArticulo;
        if (c == null) {
            return "";
        }
        if (c.isEmpty()) {
            return "";
        }

        String newC;
        // The substitute phrases are removed without their leading newline, so that newline stays,
        // while grado and grosor lines go together with their '\n- '. Example: 'Sin hueso\n- Grado
        // de maduración: Verde\nMisma marca, diferente tamaño' gives 'Sin hueso\n'.
        newC = replaceSustitutoNota(descComentarioArticulo);
        newC = replaceGradoMaduracion(newC);
        newC = replaceGrosorCorte(newC);
        return newC;
    }

    /**
     * String.replace removes every occurrence, not only the first.
     */
    private String replaceSustitutoNota(String comentario) {
        String c = comentario;
        c = c.replace("Misma marca, diferente tamaño","");
        c = c.replace("Mismo tamaño, diferente marca","");
        return c;
    }

    private String replaceGradoMaduracion(String comentario) {
        String c = comentario;
        c = c.replace("\n- " + GRADO_MADURACION_COMMENT_PREFIX + "Verde","");
        c = c.replace("\n- " + GRADO_MADURACION_COMMENT_PREFIX + "Medio","");
        c = c.replace("\n- " + GRADO_MADURACION_COMMENT_PREFIX + "Maduro","");
        return c;
    }

    private String replaceGrosorCorte(String comentario) {
        String c = comentario;
        c = c.replace("\n- " + GROSOR_CORTE_COMMENT_PREFIX + "Delgado","");
        c = c.replace("\n- " + GROSOR_CORTE_COMMENT_PREFIX + "Mediano","");
        c = c.replace("\n- " + GROSOR_CORTE_COMMENT_PREFIX + "Grueso","");
        return c;
    }

    /**
     * Prefers the grado line, falls back to the grosor line, then strips the '\n- ' marker. A
     * grado Medio note yields 'Grado de maduración: Medio'; with neither line the result is empty.
     */
    public String getGradoMaduracionOrGrosorCorte(){
        String c = getGradoMaduracionNota();
        if (c.isEmpty()) {
            c = getGrosorCorteNota();
        }
        return c.replace("\n- ","");
    }

    public void setDescComentarioArticulo(String descComentarioArticulo) {
        this.descComentarioArticulo = descComentarioArticulo;
    }


    public void setFavorito(boolean favorito){this.favorito = favorito;}

    public boolean isFavorito(){return favorito;}

    /**
     * Builds the URL list once and caches it. When there are no image groups, loadImages returns
     * null, so the cache stays null and every call tries again.
     */
    public ArrayList<String> getImagenesArticulo() {
        if (imagenesArticulo == null) {
            imagenesArticulo = loadImages();
        }
        return imagenesArticulo;
    }

    /**
     * Not cached: each call builds a new list, or returns null when there are no zoom groups.
     */
    public ArrayList<String> getImagenesArticuloZoom() {
        return loadImagesZoom();
    }


    /**
     * Collects, group by group in list order, the link of every image that has one, skipping
     * groups without images and images without links. Returns null when there are no groups, but
     * an empty list when groups exist and none has a link.
     */
    private ArrayList<String> loadImagesZoom() {
        if (imageGroupsForZoom == null || imageGroupsForZoom.isEmpty())
            return null;

        ArrayList<String> imagenes = new ArrayList<>();
        for(ImageGroup group : imageGroupsForZoom) {
            if(!group.hasImages())
                continue;

            for(Image image : group.getImages()) {
                if(!image.hasLink())
                    continue;
                String URL = image.getLink();
                imagenes.add(URL);
            }
        }

        return imagenes;
    }
    /**
     * Same walk as loadImagesZoom over imageGroups, with the same rule: null when there are no
     * groups, an empty list when no image has a link.
     */
    private ArrayList<String> loadImages() {

        if (imageGroups == null || imageGroups.isEmpty())
            return null;

        ArrayList<String> imagenes = new ArrayList<>();
        for(ImageGroup group : imageGroups) {
            if(!group.hasImages())
                continue;

            for(Image image : group.getImages()) {
                if(!image.hasLink())
                    continue;
                String URL = image.getLink();
                imagenes.add(URL);
            }

        }

        return imagenes;
    }

    public void setImagenesArticulo(ArrayList<String> imagenesArticulo) {
        this.imagenesArticulo = imagenesArticulo;
    }


    public ArrayList<VariantArticulo> getVariants(){
        return variants;
    }

    public void setVariants(ArrayList<VariantArticulo> variants){
        this.variants = variants;
    }

    /**
     * Both name getters turn null into an empty string; the setters store null as given.
     */
    public String getCategoryName() {
        return categoryName == null ? "" : categoryName;
    }

    public String getBrandName() {
        return brandName == null ? "" : brandName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }


    public void setLongDescription(String longDescription){
        this.longDescription = longDescription;
    }

    public String getLongDescription(){return longDescription;}

    public boolean hasExtendedDescription(){
        return this.longDescription != null && !this.longDescription.isEmpty();
    }

    public ArrayList<ItemPromotion> getPromotions() {
        return promotions;
    }

    public boolean hasPromotions() {
        return promotions != null && !promotions.isEmpty();
    }
    public void setPromotions(ArrayList<ItemPromotion> promotions) {
        this.promotions =  promotions;
    }

    public double getCantKg() {
        return cantKg;
    }

    public void setCantKg(double cantKg) {
        this.cantKg = cantKg;
    }

    public void setSku(String sku){
        this.sku = sku;
    }

    /**
     * @return SKU of the article, or an empty String if it is not known
     */
    public String getSku() {
        return sku == null ? "" : sku;
    }

    /**
     * When idArticulo is 0 the sku must be a decimal integer; a null or non-numeric sku makes
     * Integer.parseInt throw NumberFormatException.
     */
    public int getIdArticulo() {
        return (idArticulo == 0) ? Integer.parseInt(sku) : idArticulo;
    }

    public void setIdArticulo(int idArticulo) {
        this.idArticulo = idArticulo;
    }

    /**
     * A null name reads as '...', while getDescripArticuloShort passes the raw field to
     * AnalyticsHelper.format.
     */
    public String getName() {
        return name == null ? "..." : name;
    }

    public Uri getClickUrl(){
        return clickUrl;
    }

    public Uri getImpressionUrl(){
        return impressionUrl;
    }



    public String getDescripArticuloShort() {
        return AnalyticsHelper.format(this.name);
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Uses the explicit URL first, then the first cached image URL, then an empty string.
     */
    public String getArticuloURL() {
        if (articuloURL == null || articuloURL.isEmpty()) {
            ArrayList<String> urlImages = getImagenesArticulo();
            if (urlImages == null || urlImages.isEmpty())
                return "";

            return urlImages.get(0);
        }
        return articuloURL;
    }

    public void setArticuloURL(String articuloURL) {
        this.articuloURL = articuloURL;
    }

    public int getCantArticulo() {
        return cantArticulo;
    }

    public void setCantArticulo(int cantArticulo) {
        this.cantArticulo = cantArticulo;
    }

    /**
     * When the id is 0, derives it from c_salesUnit on first use and stores it: 'KG' stores 18 and
     * 'pza' stores 32. With no c_salesUnit nothing is stored and 32 is returned.
     */
    public int getIdTipoUniCompra() {
        if (idTipoUniCompra == 0) {
            if (c_salesUnit != null && !c_salesUnit.isEmpty())
                idTipoUniCompra = c_salesUnit.toLowerCase().equals("kg") ? 18 : 32;
        }
        return idTipoUniCompra == 0 ? 32 : idTipoUniCompra;
    }

    public void setIdTipoUniCompra(int idTipoUniCompra) {
        this.idTipoUniCompra = idTipoUniCompra;
    }


    /**
     * Example: listPrice 50 with salesPrice 45 is a promotion; a salesPrice of 0 or 55 is not.
     */
    public boolean isPromotion(){
        return salesPrice != 0 && salesPrice < listPrice;
    }

    /**
     * Formats the promotional or list price with Utils.getCurrencyInstance. If that throws, it
     * falls back to '$' followed by Java's default double text, for example '$45.0'.
     */
    public String getPrecioParaMostrar() {
        try {
            NumberFormat precioFormat = Utils.getCurrencyInstance();
            if (isPromotion())
                return precioFormat.format(salesPrice) + "";
            return precioFormat.format(listPrice) + "";
        } catch (Exception ignored) {}
        return "$" + (isPromotion() ? salesPrice : listPrice);
    }

    /**
     * Always formats listPrice, whether or not a promotion applies, with the same '$' fallback.
     */
    public String getBasePriceBeforeDiscount() {

        try {
            NumberFormat precioFormat = Utils.getCurrencyInstance();
                return precioFormat.format(listPrice);
        } catch (Exception ignored) {}
        return "$" + listPrice;
    }

    /**
     * Same choice as isPromotion, returned as a raw number.
     */
    public double getPrecioArticulo() {
        if(salesPrice != 0 && (listPrice > salesPrice))
            return salesPrice;

        return listPrice;
    }

    /**
     * Returns the same number as getPrecioArticulo.
     */
    public double getPrecioMediaMonks() {
        try {
            return isPromotion() ? salesPrice : listPrice;
        } catch (Exception ex) { }
        return isPromotion() ? salesPrice : listPrice;
    }

    /**
     * Returns the value read from the 'price' key; setPrecioArticulo writes listPrice and leaves
     * this value unchanged.
     */
    public double getPrice() {
        return precioArticulo;
    }




    /**
     * Writes listPrice, so getPrecioArticulo and the display methods see the change but getPrice
     * does not.
     */
    public void setPrecioArticulo(double precioArticulo) {
        listPrice = precioArticulo;
    }

    /**
     * Reads salesPrice, not the field mapped to 'promotionalPrice'.
     */
    public double getPrecioConDescArticulo() {
        return salesPrice;
    }

    public void setPrecioConDescArticulo(double precioConDescArticulo) {
        this.salesPrice = precioConDescArticulo;
    }

    public void setOfferExitDate(String OfferExitDate){
        this.OfferExitDate = OfferExitDate;
    }

    public void setSellLimit(double sellLimit) {this.sellLimit = sellLimit; }




    public void setEan(final String ean) {
        this.ean = ean;
    }

    /**
     * Null reads as empty here, but cart requests pass the raw ean field.
     */
    public String getEan() {
        return ean == null ? "" : ean;
    }

    @Override
    public String toString() {
        return "Articulo{" +
                "idArticulo=" + idArticulo +
                '}';
    }

    /**
     * Every pair compares equal, so a stable sort such as Collections.sort leaves a list in its
     * input order.
     */
    @Override
    public int compareTo(Object o) {
        return 0;
    }

    /**
     * The current unit id picks where the quantity is read from: cantKg for kg, cantArticulo
     * otherwise.
     */
    public double getCantidad() {
        return salesUnitIsKG() ? cantKg : cantArticulo;
    }

    /**
     * Kg amounts are rounded to at most two decimals with DecimalFormat's default half-even mode,
     * so 1.236 becomes 1.24. Locale.US keeps '.' as the separator so that Double.valueOf can parse
     * the text. Piece amounts are truncated toward zero, so 2.9 becomes 2.
     */
    public void setCantidad(double cant) {
        if (salesUnitIsKG()) {
            DecimalFormat df = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US));
            setCantKg(Double.valueOf(df.format(cant)));
        }
        else
            setCantArticulo(Integer.parseInt("" + (int) cant));
    }

    /**
     * 0 is read as 1; getConversionFactorOG below computes the same value.
     */
    public double getConversionFactor() {
        return cConversionFactor == 0 ? 1.0 : cConversionFactor;
    }

    /**
     * Returns the raw salesUnit field, which may be null, while getSalesUnit derives 'kg' or 'pza'
     * from the unit id.
     */
    public String getSalesUnitBasket() {
        return salesUnit;
    }

    public String getSalesUnit() {
        if (getIdTipoUniCompra() == Constants.UNIDAD_KG || getIdTipoUniCompra() == Constants.UNIDAD_KG_CARRITO)
            return "kg";

        return "pza";
    }

    public void setSalesUnit(String unit) {
        this.salesUnit = unit;
    }

    /**
     * Rejects when the current quantity has already reached the limit from getSellLimit, showing
     * an alert that names the unit. A trailing '.0' is cut from the limit text: 24.0 shows as '24'
     * and 1.5 stays '1.5'.
     */
    public boolean quantityCanAddToCart(Context context) {

        if (salesUnitIsKG()) {
            if (getCantidad() >= getSellLimit()) {
                Popups.alert2(context, "", "El límite de venta de este producto es de " + String.valueOf(getSellLimit()).replaceAll("\\.0$", "") + " kg");
                return false;
            }
        } else if (!salesUnitIsKG() && getCantidad() >= getSellLimit()) {
            Popups.alert2(context, "", "El límite de venta de este producto es de " + String.valueOf(getSellLimit()).replaceAll("\\.0$", "") + " piezas");
            return false;
        }
        return true;
    }

    /**
     * Rescales the base limit to the current unit. With unit 'pza' and a kg sales unit it is base
     * times step, so base 24 with step 0.25 gives 6 kg. With another unit and a piece sales unit
     * it is base times factor, so 10 with factor 4 gives 40. Otherwise the base is returned
     * unchanged.
     */
    public double getSellLimit() {
        if (unit != null && unit.equals("pza")) {
            if(salesUnitIsKG()) {
                return getSellLimitArticulo() / (1 / getStepQuantity());
            } else {
                return getSellLimitArticulo();
            }
        } else if (!salesUnitIsKG()) {
            return getSellLimitArticulo() * getConversionFactor();
        }
        return getSellLimitArticulo();
    }

    /**
     * Fixed fallback limit, used when the stored limit is 0.
     */
    public double getSellLimitOG() {
        final double sellLimit = 24.0;
        return sellLimit;
    }

    private double getSellLimitArticulo() {
        return sellLimit == 0 ? getSellLimitOG() : sellLimit;
    }

    public int getTxtPrecioSinDescuentoVisibility() {
        return isPromotion() ? View.VISIBLE : View.INVISIBLE;
    }

    public int getTxtPrecioUnidadColor(Context context) {
        return isPromotion() ? ContextCompat.getColor(context, R.color.green_precio) : ContextCompat.getColor(context, R.color.green_precio);
    }

    /**
     * Sets the unit to kg first so that setCantidad rounds the result into cantKg: 6 pieces with
     * factor 4 give 1.5 kg. cantArticulo keeps its old value.
     */
    public void convertPZAtoKG() {
        idTipoUniCompra = 18;
        salesUnit = "kg";
        setCantidad(getCantArticulo() / getConversionFactor());
    }

    /**
     * The unit id is set before setCantidad, so the result is truncated into cantArticulo. 1.5 kg
     * with factor 4 gives 6 pieces. Below half a piece, when a step is set, the kg amount is
     * divided by the raw stepQuantity field instead: 0.1 kg with step 0.1 gives 1 piece.
     */
    public void convertKGtoPZA() {
        this.idTipoUniCompra = 32;
        this.salesUnit = "pza";
        double newCantidad = getCantKg() * getConversionFactor();
        if(newCantidad < .5 && stepQuantity != 0) {
            setCantidad(getCantKg() / stepQuantity);
        } else {
            setCantidad(newCantidad);
        }
    }

    /**
     * True when the unit id from getIdTipoUniCompra equals Constants.UNIDAD_KG or
     * Constants.UNIDAD_KG_CARRITO; getSalesUnit uses the same test.
     */
    public boolean salesUnitIsKG() {
        return this.getIdTipoUniCompra() == Constants.UNIDAD_KG || getIdTipoUniCompra() == Constants.UNIDAD_KG_CARRITO;
    }

    /**
     * In kg, returns the stored step when it is nonzero, else 1 divided by the factor when a unit
     * change applies, so factor 4 gives 0.25. Every other case, including piece units, returns
     * 1.0.
     */
    public double getStepQuantity() {
        if (salesUnitIsKG() && getStepQuantityOG() != 0.0) {
            return getStepQuantityOG();
        } else if (salesUnitIsKG() && isChangeOfUnit()) {
            return 1 / getConversionFactor();
        }
        return 1.0;
    }

    public double getStepQuantityOG() {
        return stepQuantity;
    }

    /**
     * In kg, pads or cuts Java's double text to two decimals without rounding: 1.5 gives '1.50',
     * 2.0 gives '2.00' and 1.239 gives '1.23'. Pieces print as a truncated integer, so 2.9 gives
     * '2'.
     */
    public String formatearCantidad() {
        if (salesUnitIsKG()) {
            StringBuilder cant = new StringBuilder("" + getCantidad());
            int index  = cant.indexOf(".");
            int count = 0;
            for (int i = index + 1; i < cant.length(); i++)
                count++;

            if (count == 1)
                cant.append("0");
            else if (count > 2) {
                cant.delete(index + 3,cant.length());
            }
            return cant.toString();
        }
        return  ("" + (int) getCantidad());
    }

    /**
     * A factor of 0 or 1 means there is no conversion between pieces and kg.
     */
    public boolean isChangeOfUnit() {
        return cConversionFactor != 0 && cConversionFactor != 1;
    }

    public void setcConversionFactor(double cConversionFactor) {
        this.cConversionFactor = cConversionFactor;
    }

    /**
     * Same rule as getConversionFactor; cart requests and toArticulo use this one.
     */
    public double getConversionFactorOG() {
        return cConversionFactor == 0 ? 1.0 : cConversionFactor;
    }

    /**
     * Copies the quantity of the matching basket item onto this article. setCantidad runs under
     * the current unit id, before the item's unit is applied, and cantArticulo is then overwritten
     * with the truncated quantity, so both stores hold the quantity. getSelectedUnit must be
     * non-null. With no match, all quantities are zeroed and the unit id stays as it was.
     */
    public void checkIfItemIsInBasket(Context context) {
        ProductItem item = BasketExtension.checkIfItemIsInBasket(Articulo.this,context,Basket.load());
        if (item != null) {
            setCantKg(item.getQuantity());
            setCantidad(item.getQuantity());
            setCantArticulo((int) item.getQuantity());
            setIdTipoUniCompra(item.getSelectedUnit().toLowerCase().equals("kg") ? 18 : 32);
        } else {
            setCantKg(0);
            setCantidad(0);
            setCantArticulo(0);
        }
    }

    /**
     * Calls getCantidadRequest, which can lower this article's own quantity to the sell limit as a
     * side effect. The inventory id becomes an empty string when no inventory is set, and the
     * store id comes from Customer.load().
     */
    public AddItemToCartRequest toAddItemToCart(Context context) {

        Customer customer = Customer.load();
        return new AddItemToCartRequest(
                getcStoreSupply(),
                this.sku,
                getCantidadRequest(),
                unit,salesUnit,
                this.getInventory() != null ? this.getInventory().getId() : "",
                getConversionFactorOG(),
                customer.getIdTienda(),
                ean,
                getDescComentarioArticulo(),
                this.sku,
                this.isDigital,
                this.sellLimit
        );
    }

    /**
     * Same as toAddItemToCart, except that the second id argument is getItemIdArt instead of the
     * sku.
     */
    public AddItemToCartRequest toAddItemToCartEscaner(Context context) {

        Customer customer = Customer.load();
        return new AddItemToCartRequest(
                getcStoreSupply(),
                this.sku,
                getCantidadRequest(),
                unit,
                salesUnit,
                this.getInventory() != null ? this.getInventory().getId() : "",
                getConversionFactorOG(),
                customer.getIdTienda(),
                ean,
                getDescComentarioArticulo(),
                getItemIdArt(),
                this.isDigital,
                this.sellLimit
        );
    }

    /**
     * Clamps the stored quantity to getSellLimit first, so the article itself changes. With a unit
     * change and a non-kg salesUnit, pieces become kg rounded to two decimals, so 6 pieces with
     * factor 4 give 1.5. Without a unit change, 'kg' returns cantKg and anything else returns
     * cantArticulo.
     */
    public double getCantidadRequest() {
        if (getCantidad() >= getSellLimit())
            setCantidad(getSellLimit());

        if (isChangeOfUnit()) {
            if (salesUnit.toLowerCase().equals("kg"))
                return  getCantKg();

            DecimalFormat df = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US));
            return Double.valueOf(df.format(getCantidad()/ getConversionFactor()));
        }

        if (salesUnit.toLowerCase().equals("kg"))
            return getCantKg();

        return getCantArticulo();
    }

    /**
     * Builds a new article with a subset of the fields. Quantities, the note and variants are not
     * carried over. Lists such as caracteristicas and promotions are shared with this article, not
     * copied. The sku must be numeric for parseInt.
     */
    public Articulo toArticulo(Context context) {

        Articulo a = new Articulo();
        a.setcConversionFactor(getConversionFactorOG());
        a.setCaracteristicas(this.caracteristicas);
        a.setIdArticulo(Integer.parseInt(this.sku));
        a.setSku(this.sku);
        a.setEan(this.ean);
        // loadImages builds a new list on each call, up to three times here; an empty string is
        // stored when there are no image URLs.
        a.setArticuloURL(loadImages() != null && !loadImages().isEmpty() ? loadImages().get(0) : "");
        a.setName(this.name);
        a.setC_hasActiveCoupon(this.c_hasActiveCoupon);
        a.setPrecioArticulo(this.listPrice);
        a.setSlugUrl(this.slugUrl);
        a.setPrecioConDescArticulo(this.salesPrice);
        // The copy's unit id comes from c_salesUnit, not from this article's current id, so a unit
        // switched by convertPZAtoKG or convertKGtoPZA is not carried over.
        a.setIdTipoUniCompra(getSalesUnitId());
        a.setBrandName(this.brandName);
        a.setCategoryName(this.categoryName);
        a.setSellLimit(this.sellLimit);
        a.setPromotions(this.promotions);
        a.setImagenesArticulo(loadImages());
        a.setImageGroupsForZoom(this.imageGroupsForZoom);
        a.setLongDescription(this.longDescription);
        a.setFraccionKG(this.FraccionKg);
        a.setHasGradoMaduracion(this.hasGradoMaduracion);
        a.setHasGrosorCorte(this.hasGrosorCorte);
        a.setDigital(this.isDigital);
        a.setNewStampFlag(this.newStampFlag);
        a.setNewStampDate(this.newStampDate);
        a.setExclusiveStampFlag(this.exclusiveStampFlag);
        a.setExclusiveStampDate(this.exclusiveStampDate);
        a.setOnlineStampFlag(this.onlineStampFlag);
        a.setOnlineStampDate(this.onlineStampDate);
        a.setStepQuantity(this.stepQuantity);
        a.setUnit(this.unit);
        a.setC_ratesAndReviews(this.c_ratesAndReviews);
        a.setC_bvAverageRating(this.c_bvAverageRating);
        a.setC_bvRatingRange(this.c_bvRatingRange);
        a.setC_bvReviewCount(this.c_bvReviewCount);
        a.setInventory(this.getInventory());
        a.setcStoreSupply(this.cStoreSupply);
        a.setPcPromoText(this.pcPromoText);
        a.setOrderable(this.isOrderable());
        a.setPromoText(this.promoText);
        a.setcInStock(this.cInStock);

        return a;
    }

    /**
     * Falls back to categoryName, which may be null, when no carousel name is set;
     * getNombreCarruselOG returns the raw name with null turned into an empty string.
     */
    public String getNombreCarrusel() {
        return nombreCarrusel != null && !nombreCarrusel.isEmpty() ? nombreCarrusel : categoryName; }

    public String getNombreCarruselOG() {
        return nombreCarrusel == null ? "" : nombreCarrusel; }

    public void setNombreCarrusel(String nombreCarrusel) {
        this.nombreCarrusel = nombreCarrusel; }

    public boolean haveDHCKpromo() { return haveDHCKpromo; }

    public boolean isHasCombo() {
        return hasCombo;
    }

    public void setHasCombo(boolean hasCombo) {
        this.hasCombo = hasCombo;
    }

    public Boolean getKevel() {
        return isKevel;
    }

    public Uri getCtRawClickUrl() {
        return ctRawClickUrl;
    }

    /**
     * Falls back to getArticuloURL, and through it to the first image URL, when no thumbnail is
     * set.
     */
    public String getPlpThumbnail() {
        return plpThumbNail != null && !plpThumbNail.isEmpty() ? plpThumbNail : getArticuloURL();}

}
