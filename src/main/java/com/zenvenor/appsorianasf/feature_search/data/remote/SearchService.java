/*
 * Retrofit declarations for the catalogue search endpoints that ApiSearch calls, with paths
 * relative to the base URL the service generator is set up with. Most inputs are query parameters,
 * but the product-by-id, pagination and cgid endpoints carry theirs in request headers, which
 * Retrofit converts to strings and leaves out when the value is null. Only searchQueryUpdated is a
 * POST; it sends its QueryRequest as the body through the configured converter.
 */
package com.zenvenor.appsorianasf.feature_search.data.remote;

import com.zenvenor.appsorianasf.feature_departments.domain.model.CatalogCategory;
import com.zenvenor.appsorianasf.feature_search.data.remote.dto.GetSkusResponse;
import com.zenvenor.appsorianasf.feature_search.data.remote.dto.QueryRequest;
import com.zenvenor.appsorianasf.feature_search.data.remote.dto.QueryResponse;
import com.zenvenor.appsorianasf.feature_search.data.remote.dto.SearchProductByIdResponse;
import com.zenvenor.appsorianasf.feature_search.domain.model.ArticuloPDPResponse;
import com.zenvenor.appsorianasf.feature_search.domain.model.MSIPDP;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SearchService {

    @GET("productSearch/SearchBarcode")
    Call<QueryResponse> searchBarcode(@Query("barcode") String barcode, @Query("storeId") String storeId);

    /**
     * Boolean header values are sent as the text "true" or "false".
     */
    @GET("productSearch/SearchProductsById")
    Call<SearchProductByIdResponse> searchProductById(@Header("ids") String ids, @Header("idTienda") String idTienda, @Header("displayProductsOnHome") Boolean displayProductsOnHome);

    /**
     * Same headers as searchProductById plus the page number. For page 3 the header reads "3", and
     * because page is an int it is always sent.
     */
    @GET("productSearch/SearchProductsByIdPagination")
    Call<SearchProductByIdResponse> getProductByIdPagination(@Header("ids") String ids, @Header("idTienda") String idTienda, @Header("displayProductsOnHome") Boolean displayProductsOnHome, @Header("page") int page);

    @GET("productSearch/GetPDPUpdated")
    Call<ArticuloPDPResponse> getPDPUpdated(@Query("productId") String productId, @Query("storeId") String storeId, @Query("isMaster") boolean isMaster);

    @GET("productSearch/GetProductMsi2")
    Call<MSIPDP> getProductMsi(@Query("storeId") String storeId, @Query("productId") String productId, @Query("postalCode") String postalCode);

    @GET("DeepLinks/SearchByCgid")
    Call<GetSkusResponse> getSkusByCgid(@Header("cgid") String cgid);

    @GET("productSearch/DigitalProducts")
    Call<QueryResponse> getDigitalProducts(@Query("storeId") String storeId);

    @GET("Combos")
    Call<CatalogCategory> getCombos(@Query("productId") String productId, @Query("storeId") String storeId);

    @POST("productSearch/ProductSearchUpdated2")
    Call<QueryResponse> searchQueryUpdated(@Body QueryRequest searchRequest, @Query("storeId") String storeId);
}
