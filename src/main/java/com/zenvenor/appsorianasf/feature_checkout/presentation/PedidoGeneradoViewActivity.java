/*
 * Shows the order-confirmation screen after a purchase, using the order stored earlier as its
 * data. onCreate sends purchase analytics based on how many orders the customer has. It also plays
 * a sound, fills the views, and clears the stored checkout and basket state. It marks the app as
 * ready for reviews, may schedule a survey, and sends a pending card update. An order with a
 * pay-in-store barcode switches to an alternate layout that shows the decoded barcode image. Every
 * navigation button cancels the pending survey and opens the main activity, and the two order
 * buttons also store the order for later. onDestroy cancels the order request and the survey
 * callback.
 */
package com.zenvenor.appsorianasf.feature_checkout.presentation;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;
import com.zenvenor.appsorianasf.EncuestasActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.ZenvenorApplication;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_basket.data.remote.ApiBasketsService;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_basket.domain.model.CheckoutConfigPreferences;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Coupons;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.RateTicket.RateTicketResponse;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.SplitShipmentResponse;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.CheckoutData;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.payment.PagosAlternativos;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_orders.data.remote.ApiOrderService;
import com.zenvenor.appsorianasf.feature_orders.data.remote.dto.GetOrdersResponse;
import com.zenvenor.appsorianasf.feature_orders.data.remote.dto.OrderDetailResponse;
import com.zenvenor.appsorianasf.feature_payment_cards.data.remote.ApiPaymentCardService;
import com.zenvenor.appsorianasf.feature_payment_cards.data.remote.dto.request.UpdatePaymentCardRequest;
import com.zenvenor.appsorianasf.feature_payment_cards.data.remote.dto.response.GetCardListResponseV3;
import com.zenvenor.appsorianasf.feature_singular_analytics.data.AppsFlyerService;
import com.zenvenor.appsorianasf.feature_status_app.domain.model.ConfigZenvenor;
import com.uxcam.UXCam;

public class PedidoGeneradoViewActivity extends BaseActivity {

    private TextView tvNumeroPedido, tvTimePIS, tvPuntosAcumulados, lblDetallesCompra;
    private Button btnVerPedidos, btnVerPedidosPIS, btnContinuarComprando, btnContinuarComprandoPIS;
    private View viewPuntosAcumulados;
    private LinearLayout lyPagoEnTienda;
    private ImageView imgCodigoBarrasPIS;
    private OrderDetailResponse orderDetailResponse;
    private ApiOrderService apiOrderService;
    private ApiBasketsService apiBasketsService;
    private Customer customer;
    private Handler handlerSurvey;
    private Runnable runnableSurvey;
    private CheckoutConfigPreferences checkoutConfigPreferences;
    private ActivityResultLauncher<Intent> resultLauncherEncuesta;
    private String nombreEncuesta;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launcher is registered in onCreate, as the activity result API requires before the
        // activity starts. It opens the survey only when the intro screen returns RESULT_OK, using
        // the name set in cargarEncuesta just before launch.
        resultLauncherEncuesta = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Utils.getEncuesta(this, nombreEncuesta);
                    }
                });
        UXCam.tagScreenName("PedidoGenerado");
        setContentView(R.layout.activity_pedido_generado_view);
        Utils.setTitle("Tu pedido", this);
        orderDetailResponse = OrderDetailResponse.load(this);
        // A new service instance is created here, and it is this instance's request that onDestroy
        // cancels.
        apiOrderService = new ApiOrderService();
        apiBasketsService = ((ZenvenorApplication) getApplication()).getApiBasketsService();
        getOrders();
        Utils.playSound(R.raw.pay_success, this);
        // The customer must be loaded, and findViews must run, before the listeners, setupView and
        // the guest checks below touch those fields.
        customer = Customer.load();
        findViews();
        setupOnClickListeners();
        setupView();
        removeCheckoutData();
        // Guardar en la memoria del dispositivo indicando que ya puede usar Reviews
        Local.save("review_app", true);
        // Guests have no points row and are directed to their email, while registered customers
        // are directed to their profile.
        viewPuntosAcumulados.setVisibility(customer.isGuest() ? View.GONE : View.VISIBLE);
        lblDetallesCompra.setText(
                (customer.isGuest()
                        ? "Para consultar detalles de tu compra\nrevisa tu correo."
                        : "Para consultar detalles de tu compra\nvisita tu perfil."
                )
        );
        mostrarEncuesta();
        updateCard();
        orderDetail(orderDetailResponse);
    }

    /**
     * The pending card update, if one is stored, is sent once with both outcomes ignored. The
     * stored request is removed right after dispatch, without waiting for the reply, so it is not
     * sent again from this screen.
     */
    private void updateCard() {
        UpdatePaymentCardRequest updatePaymentCardRequest = UpdatePaymentCardRequest.loadUpdatePaymentCardRequest(this);
        if (updatePaymentCardRequest == null) return;

        ApiPaymentCardService apiPaymentCardService = new ApiPaymentCardService(this);
        apiPaymentCardService.updateCVVCard(updatePaymentCardRequest, new OnGetResponseListener<GetCardListResponseV3>() {
            @Override
            public void onSuccess(GetCardListResponseV3 response) {

            }

            @Override
            public void onError(String error) {

            }
        });

        UpdatePaymentCardRequest.removeUpdatePaymentCardRequest(this);
    }

    private void mostrarEncuesta() {
        if (orderDetailResponse.getConfigPreferencesRegister() != null
                || orderDetailResponse.getConfigPreferencesGuest() != null) {
            // Logged-in customers use the registered-user preferences and everyone else uses the
            // guest preferences, both for the on/off switch and for the delay and survey texts.
            boolean mostrarEncuesta = Customer.isLoggedIn()
                    ? orderDetailResponse.getConfigPreferencesRegister().iscQualarooStatusNps()
                    : orderDetailResponse.getConfigPreferencesGuest().iscQualarooStatusNps();
            if (mostrarEncuesta) {
                handlerSurvey = new Handler();
                checkoutConfigPreferences = Customer.isLoggedIn()
                        ? orderDetailResponse.getConfigPreferencesRegister()
                        : orderDetailResponse.getConfigPreferencesGuest();
                runnableSurvey = this::cargarEncuesta;
                // The delay is configured in seconds and turned into milliseconds. For example, 3
                // becomes 3000.0 and then 3000 ms. The int cast drops any fraction of a
                // millisecond.
                double delaySurvey = checkoutConfigPreferences.getDelayEncuesta() * 1000.0;
                handlerSurvey.postDelayed(runnableSurvey, (int) delaySurvey);
            }
        }
    }

    private void cargarEncuesta() {
        // The order number and store id are saved before the survey opens.
        Local.save("numeroOrdenEncuesta", orderDetailResponse.getOrderNo());
        Local.save("idTiendaEncuesta", orderDetailResponse.getcStoreId());
        nombreEncuesta = checkoutConfigPreferences.getcQualarooIdSurveyNpsApp();
        Local.save("dontUpdate", true);
        // When this flag is set, an intro screen with the configured title and description comes
        // first and the survey follows only on RESULT_OK. Otherwise the survey opens directly.
        if (orderDetailResponse.getConfigPreferencesRegister().iscQualarooNpsFlow()) {
            Intent intent = new Intent(PedidoGeneradoViewActivity.this, EncuestasActivity.class);
            intent.putExtra("title", checkoutConfigPreferences.getcQualarooTitleModalNps());
            intent.putExtra("description", checkoutConfigPreferences.getcQualarooDescriptionModalNps());
            resultLauncherEncuesta.launch(intent);
        } else {
            Utils.getEncuesta(this, nombreEncuesta);
        }
    }

    private void getOrders() {
        apiOrderService.getOrders("", 0, 10, new OnGetResponseListener<GetOrdersResponse>() {
            @Override
            public void onSuccess(GetOrdersResponse response) {
                // A total of exactly 1 means this order is the customer's only one, so it is
                // reported as a first purchase; any larger total is reported as revenue. A null
                // reply or one without orders reports nothing.
                if (response != null && response.hasOrders()) {
                    if (response.getTotal() == 1) {
                        firstPurchaseEvent(orderDetailResponse, CheckoutData.loadCheckout());
                        AppsFlyerService.registerFirstPurchase(orderDetailResponse, PedidoGeneradoViewActivity.this);
                    } else {
                        try {
                            purchaseEvent(orderDetailResponse, CheckoutData.loadCheckout());
                            AppsFlyerService.registerRevenue(orderDetailResponse, getApplicationContext());
                        } catch (Exception ignored) {
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                // If the order count cannot be fetched, the order is still reported as revenue,
                // and any exception is swallowed so the screen keeps working.
                try {
                    AppsFlyerService.registerRevenue(orderDetailResponse, getApplicationContext());
                    purchaseEvent(orderDetailResponse, CheckoutData.loadCheckout());
                } catch (Exception ignored) {
                }
            }
        });
    }

    private void findViews() {
        tvNumeroPedido = findViewById(R.id.tvNumeroPedido);
        tvTimePIS = findViewById(R.id.tvTimePIS);
        tvPuntosAcumulados = findViewById(R.id.tvPuntosAcumulados);
        btnVerPedidos = findViewById(R.id.btnVerPedidos);
        btnVerPedidosPIS = findViewById(R.id.btnVerPedidosPIS);
        btnContinuarComprando = findViewById(R.id.btnContinuarComprando);
        btnContinuarComprandoPIS = findViewById(R.id.btnContinuarComprandoPIS);
        viewPuntosAcumulados = findViewById(R.id.viewPuntosAcumulados);
        lyPagoEnTienda = findViewById(R.id.lyPagoEnTienda);
        imgCodigoBarrasPIS = findViewById(R.id.imgCodigoBarrasPIS);
        lblDetallesCompra = findViewById(R.id.lblDetallesCompra);
    }

    /**
     * The pay-in-store layout replaces the regular buttons and hides the "details" hint.
     */
    private void visibilityPIS() {
        lyPagoEnTienda.setVisibility(View.VISIBLE);
        lblDetallesCompra.setVisibility(View.GONE);
        btnVerPedidosPIS.setVisibility(View.VISIBLE);
        btnContinuarComprandoPIS.setVisibility(View.VISIBLE);
        btnVerPedidos.setVisibility(View.GONE);
        btnContinuarComprando.setVisibility(View.GONE);
    }

    private void setupView() {
        // A non-empty barcode string marks a pay-in-store order. The string is Base64-decoded into
        // image bytes, which Glide loads as a bitmap into the barcode view.
        if (orderDetailResponse.getC_pisOrderBarcode() != null && !orderDetailResponse.getC_pisOrderBarcode().isEmpty()) {
            visibilityPIS();
            byte[] barCodeBytes = Base64.decode(orderDetailResponse.getC_pisOrderBarcode(), Base64.DEFAULT);
            Glide.with(this)
                    .asBitmap()
                    .load(barCodeBytes)
                    .into(imgCodigoBarrasPIS);
            // The validity period in hours comes from the registered-user preferences.
            tvTimePIS.setText("El código tendrá validez solo por " + orderDetailResponse.getConfigPreferencesRegister().getC_sor_payInStoreAutoCancelTime() + " hrs. a partir " +
                    "\n de esta confirmación.");
        }
        tvNumeroPedido.setText(orderDetailResponse.getOrderNo());
        // The points get a suffix, so 120 is shown as "120 pts".
        tvPuntosAcumulados.setText(orderDetailResponse.getcAdditionalPoints() + " pts");
    }

    private void setupOnClickListeners() {
        // Both order buttons cancel the pending survey so it cannot open after the user leaves.
        // They set "show_detalle_pedido_sf" and save the order again before opening the main
        // activity, which the continue-shopping buttons do not do.
        btnVerPedidos.setOnClickListener(view -> {
            continuarComprando(0);
            if (handlerSurvey != null) {
                handlerSurvey.removeCallbacks(runnableSurvey);
            }
            Local.save("show_detalle_pedido_sf", true);
            orderDetailResponse.save(PedidoGeneradoViewActivity.this);
            navigateToHome();
        });
        btnVerPedidosPIS.setOnClickListener(view -> {
            continuarComprando(0);
            if (handlerSurvey != null) {
                handlerSurvey.removeCallbacks(runnableSurvey);
            }
            Local.save("show_detalle_pedido_sf", true);
            orderDetailResponse.save(PedidoGeneradoViewActivity.this);
            navigateToHome();
        });
        btnContinuarComprando.setOnClickListener(view -> {
            continuarComprando(1);
            if (handlerSurvey != null) {
                handlerSurvey.removeCallbacks(runnableSurvey);
            }
            navigateToHome();
        });
        btnContinuarComprandoPIS.setOnClickListener(view -> {
            continuarComprando(1);
            if (handlerSurvey != null) {
                handlerSurvey.removeCallbacks(runnableSurvey);
            }
            navigateToHome();
        });
        tvNumeroPedido.setOnClickListener(view -> {
            // Tapping the order number copies it to the clipboard as plain text with an empty
            // label.
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("", tvNumeroPedido.getText());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(this, "Número de pedido copiado en el portapapeles", Toast.LENGTH_SHORT).show();
        });
    }

    private void navigateToHome() {
        ConfigZenvenor.openMainActivity(getApplicationContext());
    }

    private void removeCheckoutData() {
        // The checkout is read before it is deleted, so its delivery type can still be kept as the
        // default once the rest of the stored state is cleared.
        CheckoutData checkoutData = CheckoutData.loadCheckout();
        CheckoutData.deleteCheckout();
        SplitShipmentResponse.remove(this);
        RateTicketResponse.remove(this);
        Basket.delete();
        Coupons.remove(this);
        PagosAlternativos.remove(this);
        Local.save("notas_orden", "");
        Local.save("notas_orden", "");
        Local.save("postalCodeInicio", "");
        if (checkoutData != null) {
            CheckoutData.saveDefaultTipoEntrega(checkoutData);
        }
        // The basket is requested again after the local copy is deleted; both outcomes are ignored
        // here.
        apiBasketsService.getBasket(new OnGetResponseListener<Basket>() {
            @Override
            public void onSuccess(Basket response) {

            }

            @Override
            public void onError(String error) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen, and the main activity is then opened in its place.
        super.onBackPressed();
        ConfigZenvenor.openMainActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the survey callback keeps it from launching anything after the screen is
        // destroyed.
        super.onDestroy();
        if (apiOrderService != null) apiOrderService.cancelRequest();
        if (handlerSurvey != null) {
            handlerSurvey.removeCallbacks(runnableSurvey);
        }
    }
}
