/*
 * Declares the Retrofit endpoints for the catalog: home categories, the commercial structure and
 * its paged subcategory sections, special-category offers, and several banner and card feeds. Each
 * method only builds a Call, and nothing is sent until the caller runs execute or enqueue on it.
 * Paths are relative to the base URL of the Retrofit instance that creates this service. Store id,
 * category id and customer group go either in headers or in query parameters, depending on the
 * endpoint.
 */
package com.zenvenor.appsorianasf.feature_departments.data.remote;

import com.zenvenor.appsorianasf.feature_departments.data.remote.dto.EstructuraComercialResponse;
import com.zenvenor.appsorianasf.feature_departments.domain.model.CatalogCategory;
import com.zenvenor.appsorianasf.feature_departments.domain.model.ofertas_request.OfertasRequest;
import com.zenvenor.appsorianasf.feature_departments.domain.model.ofertas_response.OfertasResponse;
import com.zenvenor.appsorianasf.feature_home.domain.model.Banners;
import com.zenvenor.appsorianasf.feature_search.data.remote.dto.QueryRequest;
import com.zenvenor.appsorianasf.feature_zenvenor_ya.domain.model.ZenvenorYaCard;
import com.zenvenor.appsorianasf.feature_zenvenor_ya.domain.model.ZenvenorYaResponse;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ProductsCatalogService {

    /**
     * The store id travels in the idTienda header rather than the query string, and the response
     * body is parsed straight into a list of categories.
     */
    @GET("GetHome")
    Call<ArrayList<CatalogCategory>> getHome(@Header("idTienda") String storeId);

    /**
     * Only the IsHome flag is sent, as a header, so the same path serves both the home and the
     * full structure request.
     */
    @GET("EstructuraComercial/GetEstructuraComercial2")
    Call<EstructuraComercialResponse> getCategoriesActual(
            @Header("IsHome") boolean isHome);

    /**
     * Paged: page goes in the query string next to store and category, so each page is a separate
     * call returning its own response.
     */
    @GET("EstructuraComercial/GetCategorySection")
    Call<EstructuraComercialResponse> getSubCategories(@Query("storeId") String storeId,
                                                @Query("categoryId") String categoryId,
                                                       @Query("page") int page);

    /**
     * A POST whose search criteria go in the JSON body, while category and store stay in the query
     * string.
     */
    @POST("EstructuraComercial/SubCategoryId")
    Call<CatalogCategory> getSubcategory(
                        @Query("categoryId") String categoryId,
                        @Query("storeId") String storeId,
                                        @Body QueryRequest queryRequest);

    @GET("EstructuraComercial/CategoryIdWithImage")
    Call<EstructuraComercialResponse> getCategoryIdWithImage(
                        @Query("storeId") String storeId,
                        @Query("categoryId") String categoryId);

    /**
     * Offer filters travel in the body, and only the store id is a query parameter.
     */
    @POST("EstructuraComercial/SpecialCategoryId")
    Call<OfertasResponse> getSpecialCategoryId(@Query("storeId") String storeId, @Body OfertasRequest ofertasRequest);

    /**
     * This endpoint and every one after it pass the customer group in a header instead of a query
     * parameter.
     */
    @GET("Rewards/GetBannersRecompensas")
    Call<ArrayList<Banners>> getBannersRecompensas(@Header("customerGroup") String customerGroup);

    @GET("Home/GetExtractPromotions")
    Call<ArrayList<CatalogCategory>>getExtractPromotions(@Header("idTienda") String idTienda);

    @GET("Kevel/MyListsBanners")
    Call<ArrayList<Banners>> getBannersMisListas(@Header("customerGroup") String customerGroup);

    @GET("CustomBanners/FolletosBanners")
    Call<ArrayList<Banners>> getBannersFolletos(@Header("customerGroup") String customerGroup);
    @GET("ZenvenorYa/GetTarjetasZenvenor")
    Call<ArrayList<ZenvenorYaCard>> getZenvenorYaCards(@Header("customerGroup") String customerGroup);
    @GET("ZenvenorYa")
    Call<ArrayList<ZenvenorYaResponse>> getZenvenorYaBanners(@Header("customerGroup") String customerGroup);

}
