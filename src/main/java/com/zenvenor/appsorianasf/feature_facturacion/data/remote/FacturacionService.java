/*
 * Declares the invoicing HTTP endpoints as Retrofit calls, which ApiFacturacionService builds
 * through a per-request service instance and then enqueues. Simple lookups are GETs with their
 * inputs as query parameters, while anything that carries customer identity or an invoice is a
 * POST whose request object becomes the body; activarPredeterminado mixes both. Each method only
 * describes the call: nothing is sent until the returned Call is enqueued or executed, and a Call
 * can be run only once.
 */
package com.zenvenor.appsorianasf.feature_facturacion.data.remote;

import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.request.ActivarFacturacionRecurrenteRequest;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.request.CancelarFacturaRequest;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.request.DatosFiscalesRequest;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.request.EliminarDatosFiscalesRequest;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.request.EmitirFacturaRequest;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.request.GuardarDatoFiscalRequest;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.request.ObtenerFacturasRequest;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.request.TipoUsoCFDIRequest;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.response.AmbitoResponse;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.response.BillingToolTipsResponse;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.response.ClaveEntidadResponse;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.response.DatosFiscalesPredeterminadosResponse;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.response.DatosFiscalesResponse;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.response.EmitirFacturaResponse;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.response.FacturacionBaseResponse;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.response.ObtenerFacturasResponse;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.response.RegimenFiscalResponse;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.response.TipoComiteResponse;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.response.TipoProcesoResponse;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.response.TipoRFCResponse;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.response.TipoTicketResponse;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.response.TipoUsoCFDIResponse;
import com.zenvenor.appsorianasf.feature_facturacion.data.remote.dto.response.VistaPreviaResponse;
import com.zenvenor.appsorianasf.feature_facturacion.domain.model.BillingToolTips;
import com.zenvenor.appsorianasf.feature_facturacion.domain.model.FacturaEmitida;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoints of electronic invoicing (CFDI). Paths are relative to the base URL
 * configured by ApiBaseService.
 */
public interface FacturacionService {

    @GET("Facturacion/TipoTicket")
    Call<TipoTicketResponse> getTipoTicket(@Query("numeroTicket") String numeroTicket);

    @GET("Facturacion/VistaPrevia")
    Call<VistaPreviaResponse> getVistaPrevia(@Query("numeroTicket") String numeroTicket);

    @POST("Facturacion/EmitirFactura")
    Call<EmitirFacturaResponse> emitirFactura(@Body EmitirFacturaRequest request);

    @POST("Facturacion/CancelarFactura")
    Call<FacturacionBaseResponse> cancelarFactura(@Body CancelarFacturaRequest request);

    /**
     * Listing invoices is a POST, so the page, date range, RFC and sort flag travel in the body
     * rather than in the query string.
     */
    @POST("Facturacion/Facturas")
    Call<ObtenerFacturasResponse> getFacturas(@Body ObtenerFacturasRequest request);

    /**
     * The invoice id is an int here, while CancelarFacturaRequest holds facturaId as a String.
     */
    @GET("Facturacion/Factura")
    Call<FacturaEmitida> getFacturaEmitida(@Query("facturaId") int facturaId);

    /**
     * Reading saved records is a POST with the customer's identity in a DatosFiscalesRequest body;
     * the same request type is also sent to the defaults and activation endpoints below.
     */
    @POST("Facturacion/DatosFiscales")
    Call<DatosFiscalesResponse> getDatosFiscalesPorCliente(@Body DatosFiscalesRequest request);

    /**
     * This path differs from the activation endpoint only by the final s: Predeterminados reads
     * the defaults, while Predeterminado sets one.
     */
    @POST("Facturacion/DatosFiscales/Predeterminados")
    Call<DatosFiscalesPredeterminadosResponse> getDatosFiscalesPredeterminados(@Body DatosFiscalesRequest request);

    @POST("Facturacion/DatosFiscales/Guardar")
    Call<FacturacionBaseResponse> guardarDatosFiscales(@Body GuardarDatoFiscalRequest request);

    @POST("Facturacion/DatosFiscales/Eliminar")
    Call<FacturacionBaseResponse> eliminarDatosFiscales(@Body EliminarDatosFiscalesRequest request);

    /**
     * datoFiscalId goes in the query string and the customer identity in the body of the same
     * call.
     */
    @POST("Facturacion/DatosFiscales/Predeterminado")
    Call<FacturacionBaseResponse> activarPredeterminado(@Query("datoFiscalId") int datoFiscalId, @Body DatosFiscalesRequest request);

    @POST("Facturacion/DatosFiscales/Recurrente")
    Call<FacturacionBaseResponse> activarFacturacionRecurrente(@Body ActivarFacturacionRecurrenteRequest request);

    @GET("Facturacion/RegimenFiscal")
    Call<RegimenFiscalResponse> getRegimenFiscal(@Query("rfc") String rfc);

    /**
     * CFDI uses are fetched by POST with the RFC and regime key in the body, while the regime
     * itself is a GET with an rfc query.
     */
    @POST("Facturacion/UsoCFDI")
    Call<TipoUsoCFDIResponse> getListaTipoUsoCFDI(@Body TipoUsoCFDIRequest request);

    /**
     * The query parameter is named correo; ApiFacturacionService fills it with the loaded
     * customer's email.
     */
    @GET("Facturacion/TipoRFC")
    Call<TipoRFCResponse> getTipoRFC(@Query("correo") String correo);

    @GET("Facturacion/Ambito")
    Call<AmbitoResponse> getAmbito();

    @GET("Facturacion/ClaveEntidad")
    Call<ClaveEntidadResponse> getClaveEntidad(@Query("idAmbito") int idAmbito);

    @GET("Facturacion/TipoComite")
    Call<TipoComiteResponse> getTipoComite();

    @GET("Facturacion/TipoProceso")
    Call<TipoProcesoResponse> getTipoProceso();

    @GET("Facturacion/BillingToolTips")
    Call<BillingToolTips> getBillingToolTips();

    /**
     * Unlike getBillingToolTips, the body here is a bare list of BillingToolTipsResponse entries,
     * with no wrapper object around the list.
     */
    @GET("Facturacion/ToolTips")
    Call<ArrayList<BillingToolTipsResponse>> getToolTips();
}
