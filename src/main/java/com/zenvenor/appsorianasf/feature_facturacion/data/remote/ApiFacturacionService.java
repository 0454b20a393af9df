/*
 * Turns each invoicing endpoint into a method that takes the call's inputs and an
 * OnGetResponseListener. Each method passes the private enqueue a lambda that builds the matching
 * Retrofit call from a FacturacionService and the customer. enqueue chains two asynchronous steps:
 * the token request through ApiCustomersService, then, only once that succeeds, the invoicing call
 * on a FacturacionService created for the customer loaded at that moment. The public methods
 * differ only in the endpoint, its arguments and the message used when the call cannot complete.
 * The body is handed over as is, so a 2xx answer whose own success flag is false still arrives
 * through onSuccess, and the caller must check it.
 */
package com.zenvenor.appsorianasf.feature_facturacion.data.remote;

import android.content.Context;

import com.zenvenor.appsorianasf.core.data.remote.ApiBaseService;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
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
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Client for electronic invoicing. Every call first requests a SalesForce token and is then sent
 * with the loaded customer's bearer token. A 2xx answer with a body reaches onSuccess; any other
 * answer passes the server's error message. When the service cannot be reached, the catalogue
 * lookups of the invoice form report SERVICE_UNAVAILABLE, which FacturacionFragment answers with
 * its "Servicio no disponible" sheet; the other calls report the usual connectivity message.
 */
public class ApiFacturacionService extends ApiBaseService {

    private static final String BASE_URL = "Pandora";
    /**
     * FacturacionFragment compares the message with this literal by reference, so it must be
     * passed as this constant.
     */
    private static final String SERVICE_UNAVAILABLE = "true";
    /**
     * Used only for the token step that comes before every request; one instance is created per
     * ApiFacturacionService and reused for all its calls.
     */
    private ApiCustomersService apiCustomersService;

    public ApiFacturacionService(Context context) {
        super(BASE_URL);
        apiCustomersService = new ApiCustomersService();
    }

    /**
     * Unlike getVistaPrevia for the same ticket number, a failure to reach the server here reports
     * SERVICE_UNAVAILABLE, not FAILURE_MESSAGE, so the caller sees different messages for the same
     * outage.
     */
    public void getTipoTicket(String numeroTicket, OnGetResponseListener<TipoTicketResponse> listener) {
        enqueue((service, customer) -> service.getTipoTicket(numeroTicket), SERVICE_UNAVAILABLE, listener);
    }

    public void getVistaPrevia(String numeroTicket, OnGetResponseListener<VistaPreviaResponse> listener) {
        enqueue((service, customer) -> service.getVistaPrevia(numeroTicket), FAILURE_MESSAGE, listener);
    }

    public void emitirFactura(EmitirFacturaRequest request, OnGetResponseListener<EmitirFacturaResponse> listener) {
        enqueue((service, customer) -> service.emitirFactura(request), FAILURE_MESSAGE, listener);
    }

    public void cancelarFactura(CancelarFacturaRequest request, OnGetResponseListener<FacturacionBaseResponse> listener) {
        enqueue((service, customer) -> service.cancelarFactura(request), FAILURE_MESSAGE, listener);
    }

    /**
     * Invoice listing also reports SERVICE_UNAVAILABLE on failure; the page, dates and RFC travel
     * in the request body.
     */
    public void getFacturas(ObtenerFacturasRequest request, OnGetResponseListener<ObtenerFacturasResponse> listener) {
        enqueue((service, customer) -> service.getFacturas(request), SERVICE_UNAVAILABLE, listener);
    }

    /**
     * Fetches one issued invoice by its numeric id, sent as the facturaId query parameter; the
     * listener receives the FacturaEmitida model directly rather than a response wrapper.
     */
    public void getFacturaEmita(int facturaId, OnGetResponseListener<FacturaEmitida> listener) {
        enqueue((service, customer) -> service.getFacturaEmitida(facturaId), FAILURE_MESSAGE, listener);
    }

    public void getDatosFiscalesPorCliente(DatosFiscalesRequest request, OnGetResponseListener<DatosFiscalesResponse> listener) {
        enqueue((service, customer) -> service.getDatosFiscalesPorCliente(request), SERVICE_UNAVAILABLE, listener);
    }

    public void getDatosFiscalesPredeterminados(DatosFiscalesRequest request, OnGetResponseListener<DatosFiscalesPredeterminadosResponse> listener) {
        enqueue((service, customer) -> service.getDatosFiscalesPredeterminados(request), FAILURE_MESSAGE, listener);
    }

    public void guardarDatosFiscales(GuardarDatoFiscalRequest request, OnGetResponseListener<FacturacionBaseResponse> listener) {
        enqueue((service, customer) -> service.guardarDatosFiscales(request), FAILURE_MESSAGE, listener);
    }

    public void eliminarDatosFiscales(EliminarDatosFiscalesRequest request, OnGetResponseListener<FacturacionBaseResponse> listener) {
        enqueue((service, customer) -> service.eliminarDatosFiscales(request), FAILURE_MESSAGE, listener);
    }

    /**
     * The record to make default goes in the datoFiscalId query parameter, while the request body
     * carries the customer's correo and idCanal.
     */
    public void activarPredeterminado(int datoFiscalId, DatosFiscalesRequest request, OnGetResponseListener<FacturacionBaseResponse> listener) {
        enqueue((service, customer) -> service.activarPredeterminado(datoFiscalId, request), FAILURE_MESSAGE, listener);
    }

    public void activarFacturacionRecurrente(ActivarFacturacionRecurrenteRequest request, OnGetResponseListener<FacturacionBaseResponse> listener) {
        enqueue((service, customer) -> service.activarFacturacionRecurrente(request), FAILURE_MESSAGE, listener);
    }

    public void getRegimenFiscal(String rfc, OnGetResponseListener<RegimenFiscalResponse> listener) {
        enqueue((service, customer) -> service.getRegimenFiscal(rfc), SERVICE_UNAVAILABLE, listener);
    }

    public void getListaTipoUsoCFDI(TipoUsoCFDIRequest request, OnGetResponseListener<TipoUsoCFDIResponse> listener) {
        enqueue((service, customer) -> service.getListaTipoUsoCFDI(request), SERVICE_UNAVAILABLE, listener);
    }

    /**
     * The RFCs the signed-in customer has used, looked up by the customer's email.
     */
    public void getTipoRFC(OnGetResponseListener<TipoRFCResponse> listener) {
        // customer is the one loaded after the token step, so the email sent is the one stored
        // when the request goes out, not when getTipoRFC was called.
        enqueue((service, customer) -> service.getTipoRFC(customer.getEmail()), FAILURE_MESSAGE, listener);
    }

    public void getAmbito(OnGetResponseListener<AmbitoResponse> listener) {
        enqueue((service, customer) -> service.getAmbito(), SERVICE_UNAVAILABLE, listener);
    }

    public void getClaveEntidad(int idAmbito, OnGetResponseListener<ClaveEntidadResponse> listener) {
        enqueue((service, customer) -> service.getClaveEntidad(idAmbito), SERVICE_UNAVAILABLE, listener);
    }

    public void getTipoComite(OnGetResponseListener<TipoComiteResponse> listener) {
        enqueue((service, customer) -> service.getTipoComite(), SERVICE_UNAVAILABLE, listener);
    }

    public void getTipoProceso(OnGetResponseListener<TipoProcesoResponse> listener) {
        enqueue((service, customer) -> service.getTipoProceso(), SERVICE_UNAVAILABLE, listener);
    }

    public void getBillingToolTips(OnGetResponseListener<BillingToolTips> listener) {
        enqueue((service, customer) -> service.getBillingToolTips(), FAILURE_MESSAGE, listener);
    }

    /**
     * The body is a bare list with no success flag, so an error can only show up as a non-2xx
     * answer or a failed call.
     */
    public void getToolTips(OnGetResponseListener<ArrayList<BillingToolTipsResponse>> listener) {
        enqueue((service, customer) -> service.getToolTips(), FAILURE_MESSAGE, listener);
    }

    /**
     * Sends one request once the token step succeeds; a failed token step passes its error on
     * unchanged. A cancelled call reports nothing.
     */
    private <T> void enqueue(Request<T> request, String failureMessage, OnGetResponseListener<T> listener) {
        // The invoicing call is not built until this asynchronous token step answers; if it never
        // answers, the listener is never called.
        apiCustomersService.getSalesForceToken((isSuccess, error) -> {
            if (!isSuccess) {
                listener.onError(error);
                return;
            }
            // Loaded inside the callback, after the token step, so the bearer token read on the
            // next line is whatever is stored at that point rather than when the public method
            // ran.
            Customer customer = Customer.load();
            // A FacturacionService is created for each request with the customer's bearer token;
            // the lambda then picks the endpoint and may read the customer, as getTipoRFC does for
            // the email.
            Call<T> call = request.create(serviceGenerator.createService(FacturacionService.class, customer.getBearerToken(), true), customer);
            // The inherited callback field is overwritten by every request, so when calls overlap
            // it refers only to the most recently sent one.
            callback = call;
            call.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, Response<T> response) {
                    // Both checks are needed: a 204 No Content answer is successful but has a null
                    // body, and it goes to onError through getResponseError instead of handing
                    // null to onSuccess.
                    if (response.isSuccessful() && response.body() != null) {
                        listener.onSuccess(response.body());
                    } else {
                        listener.onError(getResponseError(response));
                    }
                }

                @Override
                public void onFailure(Call<T> call, Throwable t) {
                    if (!call.isCanceled()) {
                        // The Throwable is not inspected, so a timeout, an unreachable host and a
                        // body that fails to parse all produce the same per-method failureMessage.
                        listener.onError(failureMessage);
                    }
                }
            });
        });
    }

    /**
     * Lets each public method supply only the endpoint choice while enqueue owns the token step,
     * service creation and response handling; the customer argument is the one loaded after the
     * token step.
     */
    private interface Request<T> {
        Call<T> create(FacturacionService service, Customer customer);
    }
}
