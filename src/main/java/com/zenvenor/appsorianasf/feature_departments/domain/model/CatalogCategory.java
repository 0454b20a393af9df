/*
 * Gson-mapped model of a catalog category holding child categories, banners, rewards and products.
 * Products can arrive in one of two lists: products as Articulo or productos as SearchProduct.
 * getArticulos, getBarcodes and getSkus read products first and fall back to the search list,
 * converting or joining it. compareSubCategories copies child data from this category's
 * subcategories onto another list by matching ids. The static helpers read JSON cached through
 * Local, parse it with a plain Gson, and search the cached structure for a category by id.
 */
package com.zenvenor.appsorianasf.feature_departments.domain.model;

import android.content.Context;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.feature_departments.data.remote.dto.EstructuraComercialResponse;
import com.zenvenor.appsorianasf.feature_home.domain.model.Banners;
import com.zenvenor.appsorianasf.feature_ofertas.data.remote.dto.response.OffersAisleItem;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Articulo;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.Recompensa;
import com.zenvenor.appsorianasf.feature_search.data.remote.dto.QueryResponse;
import com.zenvenor.appsorianasf.feature_search.domain.model.SearchProduct;

import java.util.ArrayList;
import java.util.List;

public class CatalogCategory extends QueryResponse {

     public static final String SUFIX_LOCAL_KEY="_keySF_02";
    @Expose
    @SerializedName("parentCategoryTree")
    private ArrayList<ParentCategory> parentCategoryTree;
    @Expose
    @SerializedName("id")
    private String idCategoria;
    @Expose
    @SerializedName("offersAisles")
    private ArrayList<OffersAisleItem> offersAisleItems;
    /**
     * This field and the other fields without a SerializedName have no explicit key, so a plain
     * Gson, like the one the static readers use, maps them by their Java field name.
     */
    private boolean esEinstein;
    private boolean isCdn;
    @Expose
    @SerializedName("name")
    private String nombreCategoria;
    @Expose
    @SerializedName("articuloDetonante")
    private String articuloDetonante;
    @Expose
    @SerializedName("recompensas")
    private ArrayList<Recompensa> recompensas;
    @Expose
    @SerializedName("noTieneHijos")
    private boolean noTieneHijos;
    /**
     * compareSubCategories copies this flag together with noTieneHijos and the child list, so all
     * three stay in step on the target.
     */
    @Expose
    @SerializedName("tieneHijos")
    private boolean tieneHijos;
    /**
     * Children under the JSON key Subcategorias, kept apart from the categories list.
     * compareSubCategories reads this list on the source and writes it on the matches.
     */
    @Expose
    @SerializedName("Subcategorias")
    private ArrayList<CatalogCategory>subCategories;
    @Expose
    @SerializedName("imagenBanner")
    private String imagenBanner;
    @Expose
    @SerializedName("imagenBannerT")
    private String imagenBannerT;
    @Expose
    @SerializedName("cShowInMenu")
    private boolean cShowInMenu;
    @Expose
    @SerializedName("parent_category_id ")
    private String idCategoriaPadre;
    @Expose
    @SerializedName("posicion")
    private int posicion;
    @Expose
    @SerializedName("categories")
    private ArrayList<CatalogCategory> categories;
    /**
     * Search-shaped product list, read only when products is null. setProducts writes here.
     */
    @Expose
    @SerializedName("productos")
    private ArrayList<SearchProduct> productSearch;
    /**
     * Takes precedence over productSearch in getArticulos, getBarcodes and getSkus whenever it is
     * non-null, even if it is empty.
     */
    @SerializedName("products")
    private ArrayList<Articulo> products;
    @Expose
    @SerializedName("urlImg")
    private String urlImgTresEnUno; //Banner 3 en 1 Home
    @Expose
    @SerializedName("c_suggestionImage")
    private  String urlImg;

    @Expose
    @SerializedName("nivel_Categoria")
    private  int nivelCategoria;
    private String allSkus;
    @Expose
    @SerializedName("pageDescription")
    private String pageDescription;
    private  int orden;
    @Expose
    @SerializedName("promText")
    private String promText;
    private boolean esPromo;
    private int totalPages;
    private  int categoryPosition;
    @Expose
    @SerializedName("backgroundImage")
    private String backgroundImage;
    @Expose
    @SerializedName("kevelBanners")
    private List<Banners>kevelBanners;
    private List<Banners>deptoBanners;

    public List<Banners> getKevelBanners() {
        return kevelBanners;
    }

    public  String getUrlImgTresEnUno() {
        return urlImgTresEnUno;
    }

    public void setImagenBannerT(String imagenBannerT) {
        this.imagenBannerT = imagenBannerT;
    }

    public ArrayList<OffersAisleItem> getOffersAisleItems() {
        return offersAisleItems;
    }

    public boolean isCdn() {
        return isCdn;
    }

    public List<Banners> getDeptoBanners() {
        return deptoBanners;
    }

    public void setDeptoBanners(List<Banners> deptoBanners) {
        this.deptoBanners=deptoBanners;
    }

    public String getImagenBannerT(){
        return imagenBannerT ;
    }
    public String getAllSkus() {
        return allSkus;
    }

    public  String getIdCategoria() {
        return idCategoria;
    }

    /**
     * Never returns null: a missing name becomes an empty string.
     */
    public String getNombreCategoria() {
        return nombreCategoria==null? "":nombreCategoria;
    }

    public String getUrlImg(){
        return  urlImg;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public ArrayList<CatalogCategory> getCategories() {
        return categories;
    }

    public void setCategories(ArrayList<CatalogCategory> categories) {
        this.categories = categories;
    }

    // Copies the children data of matching subcategories (by id) onto the given categories
    public void compareSubCategories(ArrayList<CatalogCategory> categories ){
       // Nothing happens when this category has no subcategories. Otherwise the categories
       // argument must be non-null, because it is iterated without a check.
       if(this.subCategories!=null && !this.subCategories.isEmpty()){

        for(final CatalogCategory cate : this.subCategories){
            for(final CatalogCategory rr : categories) {
                // Each target's id must be non-null or equals throws. The break stops at the first
                // match, so with duplicate ids in the target list only the first target gets the
                // data. Example: subcategories with ids 10 and 20 against a target list holding
                // only id 20 copy 20's children onto that target, and 10 is ignored.
                if (rr.idCategoria.equals(cate.idCategoria)) {
                    // The child list reference is shared, not copied, so later changes to it show
                    // in both categories.
                    rr.subCategories = cate.subCategories;
                    rr.tieneHijos = cate.tieneHijos;
                    rr.noTieneHijos = cate.noTieneHijos;
                    break;
            }
          }
       }
       }
    }

    public ArrayList<Articulo> getArticulos() {
      // A non-null products list wins even when it is empty. The search list is used only when
      // products is null.
      if (products!=null){
          return products;
      }else if(productSearch==null){
          return new ArrayList<>();
      }else {
          // A fresh list is built on every call, so adding to the result does not change this
          // category, and every SearchProduct is converted again on each call.
          ArrayList<Articulo> list=new ArrayList<>();
          for (SearchProduct s:productSearch){

              list.add(s.toArticulo(null));
          }
          return list;
      }
    }

    /**
     * Counts through getArticulos, so with only search products it converts the whole list just to
     * take its size.
     */
    public int getCount(){
        return getArticulos().size();
    }

    /**
     * Joins EANs with a comma after each one, trailing comma included: EANs 750 and 751 give
     * "750,751,". An empty products list gives an empty string, and a null one defers to the
     * search list.
     */
    public String getBarcodes() {
     if(products==null){
         return barcodesFromProductSearch();
     }
        StringBuilder sBuilder = new StringBuilder();
        for(Articulo articulo: products){
            sBuilder.append(
                    articulo.getEan());
            sBuilder.append(",");
        }
        return sBuilder.toString();
    }
    /**
     * Same format built from SearchProduct barcodes. A null list yields an empty string.
     */
    private String barcodesFromProductSearch(){
        if (productSearch==null){
            return "";
        }
        StringBuilder sBuilder = new StringBuilder();
        for(SearchProduct articulo: productSearch){
            sBuilder.append(
                    articulo.getBarcode() );
            sBuilder.append(",");
        }
        return sBuilder.toString();
    }
    /**
     * Same rule as getBarcodes but with SKUs: products when it is non-null, otherwise the search
     * list, with each value followed by a comma.
     */
    public String getSkus() {
       if(products==null){

           return getSkusFromProductSearch();
       }
       StringBuilder sBuilder = new StringBuilder();
        for(Articulo articulo: products){
            sBuilder.append(
                    articulo.getSku() );
            sBuilder.append(",");
        }
        return sBuilder.toString();
    }

    /**
     * Returns an empty string when there are no search products.
     */
    public String getSkusFromProductSearch() {
        if(productSearch==null){
            return "";
        }
        StringBuilder sBuilder = new StringBuilder();
        for(SearchProduct articulo: productSearch){
            sBuilder.append(articulo.getSku() );
            sBuilder.append(",");
        }
        return sBuilder.toString();
    }

    /**
     * Reads the commercial structure cached under a fixed key. An empty stored string yields null,
     * not an empty response, so callers must check for null.
     */
    public static EstructuraComercialResponse getEstructuraComercialLocal(Context context) {
        Gson gson = new GsonBuilder().create();
        String json = Local.get("EstructuraComercialLocal_SF_02");
        return json.isEmpty()?null:gson.fromJson(json, EstructuraComercialResponse.class);
    }


    /**
     * Any failure along the chain, such as a null cached structure or no category with this id, is
     * caught and returned as null, so callers get null instead of an exception.
     */
    public static List<Banners> getBannersCategoriaPadreLocal(Context context, String categoryId){
        try {
            return getLocalCategory(categoryId,getEstructuraComercialLocal(context).getCategories()).getDeptoBanners();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Linear search by id that returns any match or null. Below API 24 (Build.VERSION_CODES.N) the
     * stream branch is skipped and the method returns null without searching.
     */
    public static CatalogCategory getLocalCategory(String categoryId, ArrayList<CatalogCategory>localCatalog){
        if (localCatalog==null){
            return  null;
        }
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            return localCatalog.stream().filter(catalogCategory -> catalogCategory.getIdCategoria().equals(categoryId)).findAny().orElse(null);
        }
        return  null;
    }

    /**
     * Here the caller supplies the storage key, and the JSON is parsed as a bare list of
     * categories. The TypeToken tells Gson the element type.
     */
    public static ArrayList<CatalogCategory> getCategoriaPadreLocal(String categoryKey, Context context) {
        Gson gson = new GsonBuilder().create();
        String json = Local.get(categoryKey);
       return json.isEmpty()?null: gson.fromJson(json, new TypeToken<ArrayList<CatalogCategory>>(){}.getType());

    }

    public  void setIdCategoria(String idCategoria) {
        this.idCategoria = idCategoria;
    }

    public void setNombreCategoria(String nombreCategoria) {
        this.nombreCategoria = nombreCategoria;
    }

/**
 * Stores into productSearch and leaves products untouched, so getArticulos still returns products
 * whenever that list is non-null.
 */
public  void setProducts(ArrayList<SearchProduct>list){
        this.productSearch=list;
}



    public int getOrden() {
        return orden;
    }

    public boolean isEinsteinCategory(){
        return this.esEinstein;
    }


    /**
     * Checks only products. A category whose items are all in productSearch reports false here,
     * while getCount can still be positive.
     */
    public boolean hasProducts(){

        return products!=null && !products.isEmpty();
    }

   public int getTotalPages(){
        return  totalPages;
   }
   public void setTotalPages(int totalPages){
        this.totalPages=totalPages;
   }


    public String getArticuloDetonante() {
        return articuloDetonante;
    }

    public void setArticuloDetonante(String articuloDetonante) {
        this.articuloDetonante = articuloDetonante;
    }

    public ArrayList<Recompensa> getRecompensas() {
        return recompensas;
    }

    public void setRecompensas(ArrayList<Recompensa> recompensas) {
        this.recompensas = recompensas;
    }

    public String getPromText() {
        return promText;
    }

    public void setPromText(String promText) {
        this.promText = promText;
    }
}
