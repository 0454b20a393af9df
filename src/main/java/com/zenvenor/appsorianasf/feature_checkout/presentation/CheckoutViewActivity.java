/*
 * Runs the checkout screen. On creation it loads the saved checkout state, the customer and two
 * baskets. It then splits the basket into shipments, using a response passed in the intent or a
 * server call, and builds the delivery-type, shipments, payment-method and summary views on that
 * result. Choosing a payment method starts a ticket rating call, and its response then replaces
 * the split as the source of totals, groups and instalment options; choosing instalments re-rates
 * with that option. CheckoutData is the shared state that steps reload, change and save, and
 * paying hands control to CreateOrderExtension, whose listeners send success, step errors and
 * resets back here.
 */
package com.zenvenor.appsorianasf.feature_checkout.presentation;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.ZenvenorApplication;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.core.utils.OnSingleClickListener;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.core.utils.cache_utils.CacheHelper;
import com.zenvenor.appsorianasf.feature_addresses.domain.model.CustomerAddress;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_basket.domain.model.ProductItem;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.ApiCheckoutService;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.request.RateTicketRequest;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.request.SplitShipmentRequest;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.RateTicket.InstalmentOption;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.RateTicket.RateTicketResponse;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.GroceryGroup;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.MainGroupes;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.Shipment;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.ShippingType;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.SplitShipmentResponse;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.CheckoutData;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.PaymentMethodSelected;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.payment.PagosAlternativos;
import com.zenvenor.appsorianasf.feature_checkout.presentation.counter.CheckoutCounterView;
import com.zenvenor.appsorianasf.feature_checkout.presentation.create_order.CreateOrderExtension;
import com.zenvenor.appsorianasf.feature_checkout.presentation.delivery_option.TipoEntregaView;
import com.zenvenor.appsorianasf.feature_checkout.presentation.payment_method.MetodoPagoView;
import com.zenvenor.appsorianasf.feature_checkout.presentation.purchase_summary.ResumenCompraView;
import com.zenvenor.appsorianasf.feature_checkout.presentation.shipment.AddAddressCheckoutBottomSheetFragment;
import com.zenvenor.appsorianasf.feature_checkout.presentation.shipment.MetodosDePagosPagoEnTiendaAdapter;
import com.zenvenor.appsorianasf.feature_checkout.presentation.shipment.MsiShipmentAdapter;
import com.zenvenor.appsorianasf.feature_checkout.presentation.shipment.ShipmentsView;
import com.zenvenor.appsorianasf.feature_checkout.presentation.shipment.TiendasPagoEnTiendaAdapter;
import com.zenvenor.appsorianasf.feature_help.presentation.TermsAndConditionsBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_loyalty_account.data.dto.response.LoyaltyAccountResponse;
import com.zenvenor.appsorianasf.feature_marketech.presentation.NoAplicableCouponBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.feature_postal_code_selection.data.remote.dto.UpdateDeliveryOptionRequest;
import com.zenvenor.appsorianasf.feature_singular_analytics.data.AppsFlyerService;
import com.zenvenor.appsorianasf.feature_status_app.domain.model.ConfigZenvenor;
import com.zenvenor.appsorianasf.feature_sucursales.domain.model.Sucursal;
import com.uxcam.UXCam;

import java.util.ArrayList;

/**
 * Keeps the step views and the latest split and rate responses as fields. Listener lambdas
 * registered during setup read these fields later, when they fire, so they always see the newest
 * assignment rather than the value at registration time.
 */
public class CheckoutViewActivity extends BaseActivity {

    /**
     * Sends the split, rate and promo re-rate requests, is handed to the shipments view, and has
     * its pending request cancelled in onDestroy.
     */
    private ApiCheckoutService apiCheckoutService;
    /**
     * Loading dialog shown by rateTicket and dismissed by the rate listener on both success and
     * error.
     */
    private Dialog dialog;
    /**
     * Reloaded from storage at several points (payment choice, order creation, promo re-rate,
     * payment reset) before use, and saved after each change, so steps share the persisted copy.
     */
    private CheckoutData checkoutData;
    private ResumenCompraView resumenCompraView;
    private TipoEntregaView tipoEntregaView;
    private MetodoPagoView metodoPagoView;

    /**
     * Null until the first successful rate. While it is null, totals and summaries fall back to
     * splitShipmentResponse, which is the test used by the many ternaries below.
     */
    private RateTicketResponse rateTicketResponse;
    /**
     * Latest split result, set from the intent extra or from the server; the delivery-type and
     * payment-method views receive it when they are built.
     */
    private SplitShipmentResponse splitShipmentResponse;

    /**
     * Decor root that each step view receives in order to find its own child views.
     */
    private View rootView;
    /**
     * Loading dialog for the split call. The same instance is passed down through
     * setupCheckoutSteps, so a later change of delivery type reuses it for the new split.
     */
    private Dialog dialogLoadingShipments;
    private MsiShipmentAdapter msiShipmentAdapter;

    /**
     * Scroll container of all steps; scroll targets below come from the tops and bottoms of its
     * children, and onResume may hide it while order creation is in progress.
     */
    private NestedScrollView lyCheckoutSteps;
    private View loadingShipments;
    private View recyclerShipments;
    private RecyclerView recyclerMsiShipments;
    /**
     * Created on the first pay tap and reused on later taps, which only refresh its rate response
     * and checkout data.
     */
    private CreateOrderExtension createOrderExtension;
    private Customer customer;
    private View layout_tipo_entrega;
    private TextView txtMainTotal;
    private ApiCustomersService apiCustomersService;
    private ShipmentsView shipmentsView;
    /**
     * Split result read from the intent extra; splitShipment uses it once and clears it, so every
     * later split goes to the server.
     */
    private SplitShipmentResponse splitshipmentPrecargado;
    /**
     * Order timer, built at most once and only when the first shipment is a grocery group.
     */
    private CheckoutCounterView checkoutCounterView;
    /**
     * Basket with substitutes; its items feed the split request, the timer length, order creation
     * and the dual-promo coupon check.
     */
    private Basket basketSaved;
    private RelativeLayout relativePagoEnTienda;
    private RecyclerView recyclerMetodosPagoEnTienda ;
    private RecyclerView recyclerTiendasPagoEnTienda ;
    /**
     * Filled from the user config the first time the pay-in-store section is shown and reused
     * after that.
     */
    private ArrayList<String> imgsTiendasPagoEnTienda = new ArrayList<>();
    private ArrayList<String> imgsMetodoPagoEnTienda = new ArrayList<>();
    private TextView txtPagoEnTiendaTitulo;
    private TextView txtPagoEnTiendaSubtitulo;
    private Toolbar toolbar;
    private ImageButton btnAtras;
    private Basket basket;
    private View btnPagar;
    private CheckBox checkBoxTerminos;
    private CheckBox checkBoxRedondeo;
    private View areaTerminosCondiciones;
    private TextView lblTerminos;
    private View layoutGraciasRedondeo;
    /**
     * Store list from the application object, used to resolve the customer's store and passed to
     * the shipments view and to order creation.
     */
    private ArrayList<Sucursal> sucursales;
    /**
     * Address flagged as selected on the customer when the header flag is set; once non-null it is
     * applied to every non-grocery shipment after each split.
     */
    private CustomerAddress customerAddress;
    private TiendasPagoEnTiendaAdapter tiendasPagoEnTiendaAdapter;
    private MetodosDePagosPagoEnTiendaAdapter metodosDePagosPagoEnTiendaAdapter;


    /**
     * A separate load of the basket whose modal flag and coupon name drive the non-applicable
     * coupon sheet.
     */
    private Basket basketMarketec;
    /**
     * Passed to the coupon sheet when it is created; onCreate sets it to finish.
     */
    private OnCloseNoAplicableCouponListener onCloseNoAplicableCouponListener;

    /**
     * Views and click listeners are bound before any data loads. A checkout with no saved state
     * gets a default delivery type, and the split starts before the coupon check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UXCam.tagScreenName("CheckOut");
        setContentView(R.layout.activity_checkout_view);
        findViews();
        setupOnClickListeners();
        setSupportActionBar(toolbar);
        setTitle("");

        // Loading dialog for the split; it is shown by Popups.loadingBasket and dismissed in every
        // split outcome.
        dialogLoadingShipments = new Dialog(this, R.style.NewDialog);
        sucursales = ((ZenvenorApplication)getApplication()).getSucursales();
        Gson gson = new Gson();
        // The extra is read only when the intent has extras. A missing key gives a null string,
        // which Gson turns into a null response, so splitShipment then calls the server.
        splitshipmentPrecargado = getIntent().getExtras()!=null? gson.fromJson(getIntent().getStringExtra("splitshipmentPrecargado"), SplitShipmentResponse.class) : null;
        dialog = new Dialog(this);
        apiCheckoutService = new ApiCheckoutService();
        apiCustomersService = new ApiCustomersService();

        rootView = getWindow().getDecorView().getRootView();

        // Loads the saved checkout, the customer and both baskets before the split request needs
        // them.
        checkoutData = CheckoutData.loadCheckout();
        customer = Customer.load();
        basketSaved = Basket.loadSustitutos();
        basket = Basket.load();


        // A new checkout starts with an empty article list and a delivery type taken from the
        // customer's defaults.
        if(checkoutData == null){
            checkoutData = new CheckoutData(new ArrayList<>());
            checkoutData.setDefaultTipoEntrega(customer);
        }

        PagosAlternativos.resetValores(this);

        // Only guests see the terms box; setupButtonContinuarCompra treats logged-in customers as
        // having accepted.
        areaTerminosCondiciones.setVisibility(customer.isGuest() ? View.VISIBLE : View.GONE);
        // Se resetea el método de pago si la tarjeta guardada es OMONEL
        if (checkoutData.getPaymentMethodSelected() != null && checkoutData.getPaymentMethodSelected().getPaymentCardSelected() != null &&
                checkoutData.getPaymentMethodSelected().getPaymentCardSelected().getPaymentCardMask() != null && checkoutData.getPaymentMethodSelected().getPaymentCardSelected().getPaymentCardMask().contains("OMONEL")
        ) {
            // Saved at once, so the views built after the split read the cleared payment method.
            checkoutData.resetMetodoPago();
            checkoutData.saveCheckout();
        }
        // Every step view is built in the success path of this call, so those fields stay null
        // until a split succeeds.
        splitShipment(dialogLoadingShipments);

        setOnCloseNoAplicableCouponListener(this::finish);

        basketMarketec = Basket.load();

        // The sheet opens when the basket flag asks for it, or else when a substitute-basket item
        // has points selected together with that promo; the loop stops at the first such item, so
        // the sheet opens once. The coupon name gets a leading space, for example "ABC" becomes "
        // ABC", and a null or empty name gives an empty string.
        if (basketMarketec.isShowDCHKModal() ) {
            mostrarCuponNoAplicable(basketMarketec.getNameCoupon() != null && !basketMarketec.getNameCoupon().isEmpty() ? (" " + basketMarketec.getNameCoupon()) : "");
        } else {
            for (ProductItem item : basketSaved.getProductItems()) {
                if (item.hasPointsSelected() && item.haveDHCKpromo()) {
                    mostrarCuponNoAplicable(basketMarketec.getNameCoupon() != null && !basketMarketec.getNameCoupon().isEmpty() ? (" " + basketMarketec.getNameCoupon()) : "");

                    break;
                }
            }
        }
    }

    /**
     * Inicializar CheckoutCounterView
     */
    private void setupCheckoutCounterView() {
        // Stops a second counter from being built when a later split succeeds again.
        if(checkoutCounterView != null) return;
        checkoutCounterView = new CheckoutCounterView(this, rootView,
                () -> {
                    if(Local.getBool("disableCounterCheckout")) return;//Esta bandera se coloca en true antes de crear la orden
                    // On timeout, records the flag under that key for the next reader and closes
                    // the screen.
                    Toast.makeText(this, "Se agotó el tiempo de espera para crear tu orden", Toast.LENGTH_SHORT).show();
                    Local.save("reset_checkout_data_counter", true);
                    finish();
                }
        );
    }

    /**
     * Shows the coupon sheet with the current close listener, so closing it runs whatever that
     * listener does (finish, as set in onCreate).
     */
    private void mostrarCuponNoAplicable(String couponName){
        NoAplicableCouponBottomSheetDialogFragment partnerGiftCard = NoAplicableCouponBottomSheetDialogFragment.newInstance(
                couponName,
                onCloseNoAplicableCouponListener
        );
        partnerGiftCard.setCancelable(true);
        partnerGiftCard.show(this.getSupportFragmentManager(), "dialog_layout_no_aplicable_coupon");
    }

    /**
     * Must run before setupOnClickListeners, which attaches listeners to the fields found here.
     * The two buttons that return to the main screen are wired here directly.
     */
    private void findViews() {
        txtMainTotal = findViewById(R.id.txtMainTotal);
        txtPagoEnTiendaTitulo = findViewById(R.id.txtPagoEnTiendaTitulo);
        txtPagoEnTiendaSubtitulo = findViewById(R.id.txtPagoEnTiendaSubtitulo);
        toolbar = findViewById(R.id.toolbar);
        btnAtras = findViewById(R.id.activity_main_content_button_back);
        lyCheckoutSteps = findViewById(R.id.lyCheckoutSteps);
        loadingShipments = findViewById(R.id.loadingShipments);
        recyclerShipments = findViewById(R.id.recyclerShipments);

        layout_tipo_entrega = findViewById(R.id.layout_tipo_entrega);
        btnPagar = findViewById(R.id.btnPagar);
        recyclerMsiShipments = findViewById(R.id.recyclerMsiShipments);
        recyclerMetodosPagoEnTienda = findViewById(R.id.recyclerMetodosPagoEnTienda);
        recyclerTiendasPagoEnTienda = findViewById(R.id.recyclerTiendasPagoEnTienda);
        relativePagoEnTienda = findViewById(R.id.relativePagoEnTienda);
        areaTerminosCondiciones = findViewById(R.id.areaTerminosCondiciones);
        checkBoxTerminos = findViewById(R.id.checkBoxTerminos);
        lblTerminos = findViewById(R.id.lblTerminos);
        layoutGraciasRedondeo = findViewById(R.id.layoutGraciasRedondeo);
        checkBoxRedondeo = findViewById(R.id.checkBoxRedondeo);


        findViewById(R.id.btnContinuarCompra).setOnClickListener(view -> ConfigZenvenor.openMainActivity(this));
        findViewById(R.id.ivBackHome).setOnClickListener(view -> ConfigZenvenor.openMainActivity(this));
    }

    private void setupOnClickListeners() {
        btnAtras.setOnClickListener(view -> finish());

        // After the two leading calls, the steps run as: network check, token refresh, basket
        // check, cash-on-delivery check, then the counter flag and order creation. Any failed step
        // returns before order creation.
        btnPagar.setOnClickListener(new OnSingleClickListener(view -> {
            pagarCheckout();
            payMethod();
            if (!Utils.isNetworkConnected(this)) {
                Toast.makeText(this, "No tienes conexión a internet.", Toast.LENGTH_SHORT ).show();
                return;
            }
            apiCustomersService.getSalesForceToken((isSuccess, message) -> {
                if (!isSuccess) {
                    Toast.makeText( this, "Ocurrió un error al procesar tu orden, vuelve a intentarlo más tarde", Toast.LENGTH_SHORT ).show();
                    return;
                }
                if (!basketExist()) {
                    return;
                }
                if (!validarEfectivoAplicadoEnContraEntrega()) {
                    return;
                }
                // Saved before order creation starts, because the counter's timeout callback
                // returns early while this flag is true; onDestroy sets it back to false.
                Local.save("disableCounterCheckout", true);
                setupCreateOrderExtension();
                createOrderExtension.startPaymentProcess();
            } );
        }));

        lblTerminos.setOnClickListener(new OnSingleClickListener(view -> {
            showPopupTerminosCondiciones();
        }));

        // Ticking or unticking the terms box decides again whether pay is enabled.
        checkBoxTerminos.setOnCheckedChangeListener((compoundButton, b) -> {
            setupButtonContinuarCompra(checkoutData);
        });

        // The thank-you note is shown only while the box is checked; after one second the steps
        // scroll to the bottom so the note comes into view.
        checkBoxRedondeo.setOnCheckedChangeListener((compoundButton, b) -> {
            redondeoCheck(true);
            layoutGraciasRedondeo.setVisibility(checkBoxRedondeo.isChecked() ? View.VISIBLE:View.GONE);
            new Handler().postDelayed(() -> lyCheckoutSteps.fullScroll(View.FOCUS_DOWN), 1000);
        });
    }

    //Mensaje validación de contra entrega
    private boolean validarEfectivoAplicadoEnContraEntrega() {
        // Only cash payments are checked. The applied cash is compared with the summary's current
        // total. On a shortfall the scroll to the payment step and the payment view's warning are
        // posted, so they run after layout.
        if (checkoutData.isPagoConEfectivo()) {
            if (!checkoutData.efectivoAplicadoSuficienteParaContraEntrega(resumenCompraView.getTotalAPagar())) {
                lyCheckoutSteps.post(() -> {
                    lyCheckoutSteps.scrollTo(0, findViewById(R.id.lySeleccionMetodoPago).getTop());
                    metodoPagoView.efectivoAplicadoNoEsSuficiente();
                });
                return false;
            }
        }
        return true;
    }

    /**
     * Reloads the saved checkout before writing the donation flag, so values the step views saved
     * are kept, then saves it for the order process.
     */
    private void setupCreateOrderExtension() {
        checkoutData = CheckoutData.loadCheckout();
        checkoutData.setC_zenvenorDonation(checkBoxRedondeo.isChecked());
        checkoutData.saveCheckout();


        // On later taps the existing extension gets the newest rate response and checkout data,
        // and its listeners stay registered.
        if (createOrderExtension != null) {
            createOrderExtension.setRateTicketResponse(rateTicketResponse);
            createOrderExtension.setCheckoutData(checkoutData);
            return;
        }

        createOrderExtension = new CreateOrderExtension(this, checkoutData, rateTicketResponse,basketSaved, sucursales);
        createOrderExtension.setOnCreateOrderListener(new CreateOrderExtension.OnCreateOrderListener() {
            @Override
            public void onOrderCreated() {
                // Opens the confirmation screen with clear-top and new-task flags, then closes
                // checkout.
                Intent i = new Intent(CheckoutViewActivity.this, PedidoGeneradoViewActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
            }

            @Override
            public void onLoading(boolean isLoading) {
                // Pay stays disabled while the order request is loading.
                enableBtnPagar(!isLoading);
            }
        });
        createOrderExtension.setOnNavigateToStepCheckoutListener(new CreateOrderExtension.OnNavigateToStepCheckoutListener() {
            @Override
            public void navigateToSeleccionHorario() {
                // Posted so the scroll runs after layout; it scrolls to the bottom of the payment
                // section and resets the time-slot choice.
                lyCheckoutSteps.post(() -> {
                    lyCheckoutSteps.scrollTo(0, findViewById(R.id.lySeleccionMetodoPago).getBottom());
                    shipmentsView.resetSeleccionHorario();
                });
            }

            @Override
            public void navigateToSeleccionMetodoPago(boolean isLoyaltyError) {
                lyCheckoutSteps.setVisibility(View.VISIBLE);
                // Shows the steps again, since onResume may have hidden them. It waits two seconds
                // before scrolling to the payment step and marking the failure.
                lyCheckoutSteps.postDelayed(
                                    () -> {
                                        lyCheckoutSteps.scrollTo(0, findViewById(R.id.lySeleccionMetodoPago).getTop());
                                        metodoPagoView.paymentMethodFailed(isLoyaltyError);
                                    }
                            , 2000);
            }
        });
        // Any reset first deletes the saved checkout. An empty message shows a generic error and
        // closes. Otherwise the error dialog shows the text after its first three characters, for
        // example "XYZNo stock" shows "No stock".
        createOrderExtension.setOnResetCheckoutListener(errorMessage -> {
            CheckoutData.deleteCheckout();
            if (errorMessage.isEmpty()) {
                Toast.makeText(this, "Ocurrió un error al procesar tu orden, vuelve a intentarlo más tarde", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            openDialogError(errorMessage.substring(3));
        });
        createOrderExtension.setOnCreateOrderErrorListener(() -> ConfigZenvenor.openMainActivity(this));
        createOrderExtension.setOnCreateOrderRestrictedErrorListener(() -> finish());
    }

    /**
     * Builds a dialog that cannot be cancelled by back or outside taps: cancel only dismisses it,
     * and accept dismisses it and closes checkout.
     */
    private void openDialogError(String stringCreateOrder) {
        Dialog productosSinDisponibilidadDialog = new Dialog(this);
        productosSinDisponibilidadDialog.setContentView(R.layout.popup_productos_sin_disponibilidad);
        Utils.slideInUpAnimation(productosSinDisponibilidadDialog);
        productosSinDisponibilidadDialog.findViewById(R.id.btnCancelar).setOnClickListener(v -> {
            productosSinDisponibilidadDialog.dismiss();
        });
        productosSinDisponibilidadDialog.findViewById(R.id.btnAceptar).setOnClickListener(v -> {
            productosSinDisponibilidadDialog.dismiss();
            finish();
        });
        TextView subtitleError = productosSinDisponibilidadDialog.findViewById(R.id.subtitleError);
        subtitleError.setText(stringCreateOrder);
        productosSinDisponibilidadDialog.setCancelable(false);
        if (productosSinDisponibilidadDialog.getWindow() != null) {
            productosSinDisponibilidadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copies the current window attributes so only the width changes, to full screen width.
        lp.copyFrom(productosSinDisponibilidadDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        productosSinDisponibilidadDialog.getWindow().setAttributes(lp);
        productosSinDisponibilidadDialog.show();
    }

    /**
     * Pay is enabled only when the shipping type is done and the terms count as accepted: a
     * logged-in customer passes without the box, and a guest needs it ticked. With no basket the
     * screen closes instead.
     */
    private void setupButtonContinuarCompra(CheckoutData checkoutData) {
        if (!basketExist()) return;

        boolean terminosAceptados = ( Customer.isLoggedIn() ||  (customer.isGuest() && checkBoxTerminos.isChecked()) );
        boolean habilitar = checkoutData.isShippingTypeDone() && terminosAceptados;
        enableBtnPagar(habilitar);
    }

    /**
     * While no rate response exists, each state change rebuilds the summary from the split.
     * Disabling also hides the instalment list, and only a later normal rate shows it again.
     */
    private void enableBtnPagar(boolean enabled) {
        if(splitShipmentResponse != null && rateTicketResponse == null) {
            resumenCompraView.setupResumenCompra(splitShipmentResponse, txtMainTotal);
        }

        if(!enabled) recyclerMsiShipments.setVisibility(View.GONE);
        btnPagar.setEnabled(enabled);
        btnPagar.setBackgroundResource(enabled ? R.drawable.circle_button_red:R.drawable.circle_button_gray);
    }

    /**
     * Splits the substitute basket into shipments. A preloaded response is used once without a
     * network call; otherwise the server is asked, and a failure shows its message and closes
     * checkout.
     */
    private void splitShipment(Dialog loadingShipments) {
        if (!basketExist()) return;

        lyCheckoutSteps.setVisibility(View.VISIBLE);
        Popups.loadingBasket(loadingShipments);

        // The home-delivery check uses the preloaded response when there is one, else the previous
        // split. On the first server-backed call that is null, so the check is skipped.
        splitShipmentResponse = splitshipmentPrecargado == null ? splitShipmentResponse : splitshipmentPrecargado;
        validateHomeDeliveryHasShippingTypes(splitShipmentResponse);

        boolean hasTipoEntregaSelected = checkoutData != null && checkoutData.hasTipoEntregaSelected();
        // A delivery type already chosen in the checkout decides; otherwise the customer's
        // default-store flag does. For example, chosen home delivery gives false and chosen pickup
        // gives true.
        boolean isDefaultDeliveryStore = hasTipoEntregaSelected ? !checkoutData.isHomeDeliverySelected() : customer.isDefaultDeliveryStore();

        if (splitshipmentPrecargado != null) {
            // Clears the preloaded field, so a later call, such as after a delivery-type change,
            // asks the server for a fresh split.
            SplitShipmentResponse splitshipment = splitShipmentResponse = splitshipmentPrecargado;
            this.splitshipmentPrecargado = null;
            doSuccessSplitshipment(loadingShipments, splitshipment, isDefaultDeliveryStore);
            loadingShipments.dismiss();
            return;
        }

        // The request carries the customer's store id, postal code, the pickup flag and the
        // substitute basket items.
        apiCheckoutService.splitShipment(
                new SplitShipmentRequest(
                        customer.getIdTienda(), customer.getPostalCode(),
                        isDefaultDeliveryStore, basketSaved.getProductItems()
                ),
                customer.getCustomerId(),
                new OnGetResponseListener<SplitShipmentResponse>() {
                    @Override
                    public void onSuccess(SplitShipmentResponse splitShipment) {
                        doSuccessSplitshipment(loadingShipments, splitShipment, isDefaultDeliveryStore);
                        loadingShipments.dismiss();
                    }

                    @Override
                    public void onError(String message) {
                        loadingShipments.dismiss();
                        Toast.makeText(CheckoutViewActivity.this, message, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
        );
    }

    /**
     * If the grocery shipment's home delivery offers no shipping types, home delivery is turned
     * off in the saved checkout. A null at any level of the response leaves the checkout
     * unchanged.
     */
    private void validateHomeDeliveryHasShippingTypes(SplitShipmentResponse splitShipment) {
        if(splitShipment == null) return;
        if(splitShipment.getMainGroupes() == null) return;
        if(splitShipment.getMainGroupes().getGrocery() == null) return;
        if(splitShipment.getMainGroupes().getGrocery().getShipment() == null) return;
        if (splitShipment.getMainGroupes().getGrocery().getShipment().getApplicableShippingMethods().homeDeliveryHasShippingTypes()) return;

        checkoutData.setHomeDeliverySelected(false);
        checkoutData.saveCheckout();
    }

    /**
     * Stores the split as both shipments and adjusted shipments and preselects an address or store
     * on the first shipment for physical baskets. It then builds the step views and the summary,
     * and starts the timer for grocery. The delivery-type view must exist before
     * initializeTipoEntregaSplit reads it.
     */
    private void doSuccessSplitshipment(Dialog loadingShipments, SplitShipmentResponse splitShipment,
                                        boolean isDefaultDeliveryStore) {
        if (!basketExist()) return;


        lyCheckoutSteps.setVisibility(View.VISIBLE);
        splitShipmentResponse = splitShipment;
        splitShipment.save(this);
        checkoutData.setShipments(splitShipmentResponse.getAllShipments());
        checkoutData.setAdjutedShipments(splitShipmentResponse.getAllShipments());
        checkoutData.saveCheckout();


        // Only a physical first article gets an address or store; digital articles go straight to
        // building the views.
        if (!checkoutData.getArticulos().isEmpty() ) {
            if(!checkoutData.getArticulos().get(0).isDigital()) {
                if(!isDefaultDeliveryStore){
                    addShipingInfoSingular(checkoutData);
                    shippingInfo(checkoutData, rateTicketResponse != null ? rateTicketResponse.getTotal() : splitShipment.getTotal());
                    if(Local.getBool("headerSelectedAddress")) {
                        // Keeps the last address flagged as selected. With the header flag off,
                        // customerAddress keeps whatever value it already had.
                        for(int i =0;i < customer.getAddresses().size();i++){
                            if(customer.getAddresses().get(i).isSelected())
                                customerAddress =  customer.getAddresses().get(i);
                        }
                    }
                    checkoutData.getShipments().get(0).setCustomerAddressSelected(customerAddress);
                }else {
                    Sucursal sucursal = Utils.getStore(customer.getTempStoreIdNoEspOrStoreId(), getApplicationContext(), sucursales);
                    if(sucursal != null ){
                        // A store with an inter-store id is not preselected. A store without one
                        // is set on the first shipment and reported to a shipments view built only
                        // for that.
                        if(sucursal.getCIdInterTienda() == null || sucursal.getCIdInterTienda().isEmpty() ){
                            checkoutData.getShipments().get(0).setStoreSelected(sucursal);
                            setupShipmentsView(checkoutData.getShipments(), splitShipment.getMainGroupes());
                            shipmentsView.onStoreSelected(sucursal, 0);
                        }else {
                            checkoutData.getShipments().get(0).setStoreSelected(null);

                        }
                    }else {
                        checkoutData.getShipments().get(0).setStoreSelected(null);
                    }
                    checkoutData.getShipments().get(0).setHomeDeliveryIsSelected(false);
                    begincheckout();
                    addShipingInfoSingular(checkoutData);
                    shippingInfo(checkoutData, rateTicketResponse != null ? rateTicketResponse.getTotal() : splitShipment.getTotal());
                }

            }
        }
        // Rebuilt here after every split, replacing any view made above, so the final view sees
        // the preselected address or store.
        setupShipmentsView(checkoutData.getShipments(), splitShipment.getMainGroupes());
        setupCheckoutSteps(loadingShipments);
        setupButtonContinuarCompra(checkoutData);
        resumenCompraView.setupResumenCompra(splitShipment, txtMainTotal);
        initializeTipoEntregaSplit();

        // Applies the header address through the shipments view to each non-grocery shipment.
        for (int i = 0; i < checkoutData.getShipments().size(); i++) {
            if (customerAddress != null && !checkoutData.getShipments().get(i).isGroceryGroup()) {
                shipmentsView.onAddressSelected(this.customerAddress, i);
            }
        }
        // The timer runs only for a grocery first shipment; its minutes come from the basket and
        // depend on whether the customer is a guest.
        if (!checkoutData.getArticulos().isEmpty()) {
            if (checkoutData.getShipments().get(0).isGroceryGroup()) {
                setupCheckoutCounterView();
                checkoutCounterView.setMinutesToCompleteOrder(basketSaved.getTimeToCompleteOrder(customer.isGuest()));
                checkoutCounterView.startCounter();
            }
        }
    }

    /**
     * Rates the saved split with the current payment method, the card BIN and the loyalty card,
     * which is empty without an account. The dialog stays up until the shared listener dismisses
     * it.
     */
    private void rateTicket() {
        if (!basketExist()) return;

        LoyaltyAccountResponse loyaltyAccountResponse = LoyaltyAccountResponse.load(this);
        String loyaltyAccount = loyaltyAccountResponse != null? loyaltyAccountResponse.getCard() : "";

        RateTicketRequest rateTicketRequest = new RateTicketRequest(
                getPaymentMethod(), getCardBin(), SplitShipmentResponse.load(this), loyaltyAccount
        );

        loadingShipments.setVisibility(View.GONE);
        recyclerShipments.setVisibility(View.VISIBLE);

        Popups.loading(dialog, "");
        apiCheckoutService.rateTicket(rateTicketRequest, customer.getCustomerId(), listenerRateTicket(false));
    }

    /**
     * The same rating with the chosen instalment count added. Checkout data is reloaded first, so
     * the listener works on the copy the instalment choice just saved. This path shows no dialog
     * and does no basket check.
     */
    private void rateTicketPromosDuales(String selectedOption) {
        LoyaltyAccountResponse loyaltyAccountResponse = LoyaltyAccountResponse.load(this);
        String loyaltyAccount = loyaltyAccountResponse != null? loyaltyAccountResponse.getCard() : "";

        RateTicketRequest rateTicketRequest = new RateTicketRequest(
                getPaymentMethod(), getCardBin(), SplitShipmentResponse.load(this),
                loyaltyAccount, selectedOption);

        checkoutData = CheckoutData.loadCheckout();
        apiCheckoutService.rateTicketPromosDuales(rateTicketRequest, customer.getCustomerId(), listenerRateTicket(true));
    }

    /**
     * One listener serves both rate calls. A re-rate skips resetting instalments, re-initializing
     * delivery and rebuilding the instalment list, so the instalment choice survives, and only a
     * re-rate runs the coupon check at the end.
     */
    private OnGetResponseListener<RateTicketResponse> listenerRateTicket(boolean isFromPromosDuales) {
        return new OnGetResponseListener<RateTicketResponse>() {
            @Override
            public void onSuccess(RateTicketResponse rateTicket) {
                if (dialog != null) dialog.dismiss();

                if (!basketExist()) return;

                // From here on, totals and summaries use this response instead of the split.
                rateTicketResponse = rateTicket;

                checkoutData.setBigTicket(rateTicket.isBigTicket());

                rateTicketResponse.save(CheckoutViewActivity.this);
                checkoutData.setRateTicketShipments(rateTicketResponse);
                checkoutData.setSustitutos(basketSaved);

                // The shipments view is rebuilt from the adjusted shipments and the rated groups,
                // with all its callbacks registered again.
                setupShipmentsView(checkoutData.getAdjutedShipments(), rateTicketResponse.getMainGroupes());

                if(rateTicketResponse != null) resumenCompraView.setupResumenCompra(rateTicketResponse, txtMainTotal);

                setupProgramaRecompensasListeners();

                if (!isFromPromosDuales) resetInstallmentOptions();

                loadingShipments.setVisibility(View.GONE);
                recyclerShipments.setVisibility(View.VISIBLE);

                if (!isFromPromosDuales) initializeTipoEntrega();

                // The instalment list is built only on a normal rate and only for a named method
                // other than INSTORE; it uses the rated groups.
                if (!isFromPromosDuales && checkoutData.getPaymentMethodSelected() != null && checkoutData.getPaymentMethodSelected().getMethodName() != null && !checkoutData.getPaymentMethodSelected().getMethodName().equals("INSTORE") )
                {
                    MainGroupes mainGroupes = rateTicketResponse != null? rateTicketResponse.getMainGroupes() : splitShipmentResponse.getMainGroupes();
                    setupMsiShipmentAdapter(checkoutData.getAdjutedShipments(), mainGroupes, getApplicationContext());
                }

                if (checkoutData.getPaymentMethodSelected() != null && checkoutData.getPaymentMethodSelected().getMethodName() != null )
                {
                    // INSTORE shows the store logos and payment logos; any other named method
                    // hides that section.
                    if(checkoutData.getPaymentMethodSelected().getMethodName().equals("INSTORE")){
                        mostrarTiendasPagoEnTienda();
                        mostrarMetodosDePagosPagoEnTienda();
                    }else {
                        relativePagoEnTienda.setVisibility(View.GONE);
                    }
                }

                setupButtonContinuarCompra(checkoutData);
                // Only re-rates go on to the coupon check below.
                if (!isFromPromosDuales) return;

                ProductItem productItemMarketec = new ProductItem();
                // Each global-inventory item with that promo is looked up by product id in the
                // non-grocery shipments. Each shipment's search overwrites the result, so the last
                // shipment's result is the one tested. Below API 24 the lookup does not run and
                // the new empty item stays.
                for (ProductItem productItem: basketSaved.getProductItems()) {
                    if (productItem != null && (productItem.getInventoryId() != null) && (productItem.getInventoryId().equalsIgnoreCase("zenvenor-global-inventory"))) {
                        if (productItem.haveDHCKpromo()) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                for (Shipment shipment: rateTicketResponse.getMainGroupes().getNonGrocery().getShipments()) {
                                    productItemMarketec = shipment.getProducts().stream()
                                            .filter(itemMarketec -> itemMarketec.getProductId().equals(productItem.getProductId()))
                                            .findAny()
                                            .orElse(null);
                                }
                            }

                            // The sheet opens when the matched product has a selected adjustment
                            // and the non-grocery group offers instalments.
                            if (productItemMarketec != null && productItemMarketec.hasSelectedAdjustmentMarketec() && rateTicketResponse.getMainGroupes().getNonGrocery().hasInstalmentOptions()) {
                                mostrarCuponNoAplicable(basketMarketec.getNameCoupon() != null && !basketMarketec.getNameCoupon().isEmpty() ? (" " + basketMarketec.getNameCoupon()) : "");
                            }
                        }
                    }

                }
            }

            @Override
            public void onError(String message) {
                if (dialog != null) dialog.dismiss();
                loadingShipments.setVisibility(View.GONE);
                Toast.makeText(CheckoutViewActivity.this, message, Toast.LENGTH_SHORT).show();
                finish();
            }
        };
    }

    /**
     * Uses the first pay-in-store asset for the title and store logos; the image list is taken
     * only while the field is empty.
     */
    private void mostrarTiendasPagoEnTienda() {

        txtPagoEnTiendaTitulo.setText( basketSaved.getConfigPreferencesUser().getPayInStoreAsset().get(0).getText() );

        if (imgsTiendasPagoEnTienda.isEmpty()){
            imgsTiendasPagoEnTienda = basketSaved.getConfigPreferencesUser().getPayInStoreAsset().get(0).getImages();
        }

        recyclerTiendasPagoEnTienda.setHasFixedSize(true);

        GridLayoutManager layoutManager2 = new GridLayoutManager(getApplicationContext(), 3, RecyclerView.VERTICAL, false);
        recyclerTiendasPagoEnTienda.setLayoutManager(layoutManager2);

        tiendasPagoEnTiendaAdapter = new TiendasPagoEnTiendaAdapter(this, imgsTiendasPagoEnTienda,this);
        recyclerTiendasPagoEnTienda.setAdapter(tiendasPagoEnTiendaAdapter);

        relativePagoEnTienda.setVisibility(View.VISIBLE);

    }

    private void mostrarMetodosDePagosPagoEnTienda() {
        // The second asset's text is HTML. Converting it and taking its string value shows the
        // plain text without styling.
        String text = basketSaved.getConfigPreferencesUser().getPayInStoreAsset().get(1).getText();
        String result = String.valueOf(Html.fromHtml(text));
        txtPagoEnTiendaSubtitulo.setText( result);

        if (imgsMetodoPagoEnTienda.isEmpty()) {
            imgsMetodoPagoEnTienda = basketSaved.getConfigPreferencesUser().getPayInStoreAsset().get(1).getImages();
        }

        recyclerMetodosPagoEnTienda.setHasFixedSize(true);

        // Both logo lists use three-column vertical grids.
        GridLayoutManager layoutManager3 = new GridLayoutManager(getApplicationContext(), 3, RecyclerView.VERTICAL, false);
        recyclerMetodosPagoEnTienda.setLayoutManager(layoutManager3);

        metodosDePagosPagoEnTiendaAdapter = new MetodosDePagosPagoEnTiendaAdapter(this, imgsMetodoPagoEnTienda,this);
        recyclerMetodosPagoEnTienda.setAdapter(metodosDePagosPagoEnTiendaAdapter);
    }


    /**
     * A normal rate clears both saved instalment options and the manual shipping-type flag, then
     * saves, so the list built afterwards starts with no choice.
     */
    private void resetInstallmentOptions() {
        Local.save("isFromManualSelectedShippingType", false);
        checkoutData.setInstalmentOptionToGroceryGroup(null);
        checkoutData.setInstalmentOptionToNonGroceryGroup(null);
        checkoutData.saveCheckout();
    }

    /**
     * Order matters: the summary view must exist before the delivery and payment views, whose
     * callbacks read resumenCompraView.
     */
    private void setupCheckoutSteps(Dialog loadingShipments) {
        setupResumenCompra();
        setupTipoEntregaView(loadingShipments);
        setupMetodoPagoView();
    }

    /**
     * A delivery choice refreshes the token, updates the option (on the server, or only locally
     * for guests), saves it and reports analytics. If the view flagged cancel, the type is marked
     * unselected and checkout closes with RESULT_OK; otherwise a new split runs.
     */
    private void setupTipoEntregaView(Dialog loadingShipments) {
        tipoEntregaView = new TipoEntregaView(this, rootView, splitShipmentResponse, (tipoEntregaSelected, cancelar) -> {
            apiCustomersService.getSalesForceToken((isSuccess, message) -> {
                if (!basketExist()) return;

                updateDeliveryOption(tipoEntregaSelected, new OnGetResponseListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean response) {
                        checkoutData.setHomeDeliverySelected(tipoEntregaSelected);
                        checkoutData.setHasTipoEntregaSelected(true);
                        addShipingInfoSingular(checkoutData);
                        shippingInfo(checkoutData, rateTicketResponse != null ? rateTicketResponse.getTotal() : splitShipmentResponse.getTotal());
                        checkoutData.saveCheckout();

                        String deliveryMethod2 =  tipoEntregaSelected ? "Envio a domicilio" : "Entrega en tienda";
                        AppsFlyerService.registerAdd_shippping_info(getApplicationContext(), deliveryMethod2, checkoutData.getShipmentType());

                        if(cancelar) {
                            checkoutData.setHasTipoEntregaSelected(false);
                            checkoutData.saveCheckout();
                            setResult(RESULT_OK);
                            finish();//Para validar si el usuario canceló la selección de tipo de entrega.
                            return;
                        }

                        // The new split rebuilds every step view for the new delivery type.
                        splitShipment(loadingShipments);
                    }

                    @Override
                    public void onError(String message) {
                        Toast.makeText(getApplicationContext(), "Ocurrió un error, vuelve a intentarlo más tarde", Toast.LENGTH_LONG).show();
                    }
                });
            });
        });

        tipoEntregaView.updateView(checkoutData);
    }

    /**
     * For guests the choice is only stored on the local customer and the listener is told it
     * succeeded. Only logged-in customers go through the server call.
     */
    private void updateDeliveryOption(boolean isHomeDelivery, OnGetResponseListener<Boolean> listener) {
        // Reloads the customer before writing, so the save keeps other fields stored since this
        // activity loaded it.
        if(customer.isGuest()) {
            customer = Customer.load();
            customer.setDefaultDeliveryStore(!isHomeDelivery);
            customer.setPickUp(!isHomeDelivery);
            customer.save();
            listener.onSuccess(true);
            return;
        }

        String currentHomeAddressId = customer.getC_defaultDeliveryHome();
        // A null home address id is sent as an empty string.
        currentHomeAddressId = currentHomeAddressId == null ? "" : currentHomeAddressId;
        apiCustomersService.updateDeliveryOption(new UpdateDeliveryOptionRequest(isHomeDelivery, currentHomeAddressId),
                (isSuccess, message) -> {
                    if(isSuccess) {
                        customer = Customer.load();
                        customer.setDefaultDeliveryStore(!isHomeDelivery);
                        customer.setPickUp(!isHomeDelivery);
                        customer.save();
                        listener.onSuccess(true);
                    } else {
                        // The server message is not passed on; the caller shows its own generic
                        // text.
                        listener.onError("");
                    }
                });
    }

    /**
     * Finishing a payment choice collapses the view, reloads the checkout the view saved and
     * starts the rate call. Because that call is asynchronous, the payment analytics that follow
     * use the previous rate total, or the split total on the first choice.
     */
    private void setupMetodoPagoView() {
        metodoPagoView = new MetodoPagoView(this, rootView, splitShipmentResponse,
                metodoPagoViewHeight -> {
                    metodoPagoView.collapse();
                    checkoutData = CheckoutData.loadCheckout();
                    rateTicket();
                    paymentInfo(checkoutData, rateTicketResponse != null ? rateTicketResponse.getTotal() : splitShipmentResponse.getTotal());
                    addPaymentInfoEvent(checkoutData,  rateTicketResponse != null ? rateTicketResponse.getTotal() : splitShipmentResponse.getTotal());

                    AppsFlyerService.registerAdd_payment_info(this, checkoutData);

                    addPaymentInfoSingular(checkoutData);

                },
                () -> {
                    // The second callback refreshes alternative payments in the summary.
                    resumenCompraView.setupPagosAlternativos();

                });
        metodoPagoView.setOnMetodoPagoViewResetListener(new MetodoPagoView.OnMetodoPagoViewResetListener() {
            @Override
            public void onMetodoPagoViewRestet() {

                apiCustomersService.getSalesForceToken((isSuccess, message) -> {
                    if (!basketExist()) return;

                    checkoutData = CheckoutData.loadCheckout();
                    setupButtonContinuarCompra(checkoutData);
                    if (shipmentsView != null) shipmentsView.refreshAllShipments();
                });
            }

            @Override
            public void onMetodoPagoViewResetIntertienda() {
                metodoPagoView.setupPagoContraEntregaIntertienda();
            }
        });
        // Lets the payment view read the live total from the summary and whether a delivery type
        // is chosen.
        metodoPagoView.setGetTotalAPagarListener(() -> {
            return resumenCompraView.getTotalAPagar();
        });

        metodoPagoView.setHasTipoEntregaSelectedListener(()-> {
            return checkoutData.hasTipoEntregaSelected();
        });

        // A payment method already saved triggers a rate as soon as the views are built.
        if (metodoPagoView.isDone()) {//SI YA SE SELECCIONÓ UN MÉTODO DE PAGO
            rateTicket();
        }
    }

    /**
     * Collects shipments that show instalments: every grocery shipment when the grocery group has
     * options, plus one entry, the response's first non-grocery shipment, when any non-grocery
     * shipment exists and that group has options. For example, one grocery and two non-grocery
     * shipments with options in both groups give a list of two.
     */
    private void setupMsiShipmentAdapter(ArrayList<Shipment> shipments, MainGroupes mainGroupes, Context context) {
        ArrayList<Shipment> shipmentMsi = new ArrayList<>();
        if (mainGroupes.getGrocery() != null) {
            for (int i = 0; i < shipments.size(); i++) {
                ArrayList<InstalmentOption> instalmentOptions = mainGroupes.getGrocery().getInstalmentsOptions();
                if (shipments.get(i).isGroceryGroup() && !instalmentOptions.isEmpty() ) {
                    shipmentMsi.add(shipments.get(i));
                }
            }
        }
        if (mainGroupes.getNonGrocery() != null) {
            for (int i = 0; i < shipments.size(); i++) {
                ArrayList<InstalmentOption> instalmentOptions = mainGroupes.getNonGrocery().getInstalmentsOptions();
                if (!shipments.get(i).isGroceryGroup() && !instalmentOptions.isEmpty() ) {
                    shipmentMsi.add(mainGroupes.getNonGrocery().getShipments().get(0));
                    break;
                }
            }
        }

        recyclerMsiShipments.setVisibility(View.VISIBLE);
        msiShipmentAdapter = new MsiShipmentAdapter(shipmentMsi, mainGroupes, checkoutData, context);
        recyclerShipments.setNestedScrollingEnabled(false);
        msiShipmentAdapter.setOnSeeArticlesShipmentListener(() -> {
            lyCheckoutSteps.smoothScrollTo(0, findViewById(R.id.btnExpandirArticulos).getBottom());
        });
        msiShipmentAdapter.setOnInstalmentOptionSelectedListener(isGroceryGroup -> {
            // The chosen option is read back from the response group and saved on the checkout.
            // Its instalment count is then sent as a string, such as "6", in a promo re-rate.
            GroceryGroup groupResponse = isGroceryGroup ? mainGroupes.getGrocery() : mainGroupes.getNonGrocery();
            if (isGroceryGroup) {
                checkoutData.setInstalmentOptionToGroceryGroup(groupResponse.getInstalmentOptionSelected());
            } else {
                checkoutData.setInstalmentOptionToNonGroceryGroup(groupResponse.getInstalmentOptionSelected());
            }
            checkoutData.saveCheckout();
            String selectedOption = "" + (isGroceryGroup ? checkoutData.getInstalmentOptionGrocery().getNumberOfInstalments() : checkoutData.getInstalmentOptionNonGrocery().getNumberOfInstalments());
            rateTicketPromosDuales(selectedOption);
        });

        recyclerMsiShipments.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerMsiShipments.setNestedScrollingEnabled(false);
        recyclerMsiShipments.setAdapter(msiShipmentAdapter);
    }

    /**
     * Digital first shipments or baskets with isItsTelefonia set hide the delivery-type section.
     * Each call builds a new shipments view and registers all its callbacks again.
     */
    private void setupShipmentsView(ArrayList<Shipment> adjustedShipments, MainGroupes mainGroupes) {
        if((!adjustedShipments.isEmpty() && adjustedShipments.get(0).isDigital()) || basketSaved.isItsTelefonia()) {
            layout_tipo_entrega.setVisibility(View.GONE);
        }
        shipmentsView = new ShipmentsView(adjustedShipments, mainGroupes, checkoutData, rootView, this, sucursales);
        shipmentsView.setChangeCallListener(!checkoutData.isHomeDeliverySelected()); //presionar boton cambiar entrega

        // An incomplete last shipment clears the payment method and resets its button, so the pay
        // check fails until a method is chosen again.
        shipmentsView.setOnLastShipmentIncompleteListener(() -> {
            checkoutData.setPaymentMethodSelected(null);
            metodoPagoView.resetButtonMetodoPago();
        });

        // When all shipments are complete, the payment button is set up and pay is evaluated
        // again.
        shipmentsView.setOnLastShipmentComplete(() -> {
            if(splitShipmentResponse != null && rateTicketResponse == null)
                resumenCompraView.setupResumenCompra(splitShipmentResponse, txtMainTotal);

            metodoPagoView.setupButtonMetodoPago(true);
            setupButtonContinuarCompra(checkoutData);
        });

        // Choosing a time slot refreshes the token and reports the hours, date, time and slot with
        // the current total.
        shipmentsView.setOnTimeSlotSelectedListener(() -> {
            apiCustomersService.getSalesForceToken((isSuccess, message) -> {
                if (!basketExist()) return;
                addShippingHours(checkoutData, rateTicketResponse != null ? rateTicketResponse.getTotal() : splitShipmentResponse.getTotal());
                agregarFecha(checkoutData);
                agregarHora(checkoutData);
                deliverySlot(checkoutData);
            });
        });

        shipmentsView.setOnAddShippingInfoListener(() -> {
            addShippingInfo(checkoutData, rateTicketResponse != null ? rateTicketResponse.getTotal() : splitShipmentResponse.getTotal());
        });

        shipmentsView.setOnResetEfectivoYDineroElectronicoAplicadoListener(()->  setupProgramaRecompensasListeners());

        //SETUP ONCHANGE RESUMEN COMPRA

        shipmentsView.setOnUpdateResumenCompraListener(() -> {
            // The summary uses the rated response when there is one, else the split.
            if(splitShipmentResponse != null && rateTicketResponse == null)
                resumenCompraView.setupResumenCompra(splitShipmentResponse, txtMainTotal);
            else if(rateTicketResponse != null)
                resumenCompraView.setupResumenCompra(rateTicketResponse, txtMainTotal);
        });

        shipmentsView.setOnFinishListener(() -> finish());
        // Changing the delivery type here updates the grocery shipment in place, without a new
        // split.
        shipmentsView.setOnTipoEntregaSeleccionadoListener((tipoEntregaSeleccionado) ->{
            apiCustomersService.getSalesForceToken((isSuccess, message) -> {
                if (!basketExist()) return;
                checkoutData.setHomeDeliverySelected(tipoEntregaSeleccionado);
                resetTipoEntrega(tipoEntregaSeleccionado);
                shipmentsView.refreshGroceryShipment();
            });

        });

        // A reset coming from the shipments view clears the saved payment method, resets its
        // button and evaluates pay again.
        shipmentsView.setOnMetodoPagoViewResetListener(new MetodoPagoView.OnMetodoPagoViewResetListener() {
            @Override
            public void onMetodoPagoViewRestet() {
                checkoutData.resetMetodoPago();
                metodoPagoView.resetButtonMetodoPago();
                setupButtonContinuarCompra(checkoutData);
            }

            @Override
            public void onMetodoPagoViewResetIntertienda() {
                metodoPagoView.setupPagoContraEntregaIntertienda();
            }
        }
        );
        shipmentsView.setApiCheckoutService(apiCheckoutService);
    }

    /**
     * Split-time version: it works on the plain shipments and then stores them as the adjusted
     * list. The version below reads the adjusted list and returns when there is none.
     */
    private void updateGroceryShippingTypeSplit() {
        ArrayList<Shipment> adjustedShipments = checkoutData.getShipments();
        updateNonGroceryShippingType(adjustedShipments);
        updateNonGroceryShippingTypeForDigitalProducts(adjustedShipments);

        //Realizar ajustes para poder recalcular el porcentaje
        Shipment groceryGroup = adjustedShipments.get(0);
        // A grocery first shipment that already has an address gets the default home-delivery
        // shipping type.
        if (groceryGroup.isGroceryGroup() && groceryGroup.getOptionsSelectedShipment() != null &&
                groceryGroup.getOptionsSelectedShipment().getCustomerAddressSelected() != null){
            shipmentsView.setDefaultShippingTypeForHomeDelivery();
        }
        checkoutData.setAdjutedShipments(adjustedShipments);
        checkoutData.saveCheckout();
        shipmentsView.refreshAllShipments(); //Realizar ajustes para poder recalcular el porcentaje
        if(rateTicketResponse != null)
            resumenCompraView.setupResumenCompra(rateTicketResponse, txtMainTotal);
    }

    /**
     * Same steps as the split version, applied to the adjusted shipments after a rate.
     */
    private void updateGroceryShippingType() {
        if (!checkoutData.hasAdjustedShipments()) return;

        ArrayList<Shipment> adjustedShipments = checkoutData.getAdjutedShipments();
        updateNonGroceryShippingType(adjustedShipments);
        updateNonGroceryShippingTypeForDigitalProducts(adjustedShipments);

        //Realizar ajustes para poder recalcular el porcentaje
        Shipment groceryGroup = adjustedShipments.get(0);
        if (groceryGroup.isGroceryGroup() && groceryGroup.getOptionsSelectedShipment() != null &&
                groceryGroup.getOptionsSelectedShipment().getCustomerAddressSelected() != null){
            shipmentsView.setDefaultShippingTypeForHomeDelivery();
        }
        checkoutData.setAdjutedShipments(adjustedShipments);
        checkoutData.saveCheckout();
        shipmentsView.refreshAllShipments(); //Realizar ajustes para poder recalcular el porcentaje
        if(rateTicketResponse != null)
            resumenCompraView.setupResumenCompra(rateTicketResponse, txtMainTotal);
    }

    /**
     * For each non-grocery shipment with a time slot, the selected type's cost is set back to the
     * original cost of the matching offered type when the costs differ. A shipment with no methods
     * or no home-delivery types ends the whole pass.
     */
    private void updateNonGroceryShippingType(ArrayList<Shipment> adjustedShipments) {
        for (Shipment shipment : adjustedShipments) {
            if (shipment.isGroceryGroup()) continue;
            if (shipment.getOptionsSelectedShipment() == null) continue;
            if (!shipment.getOptionsSelectedShipment().hasHorarioSelected(false)) continue;
            if(shipment.getApplicableShippingMethods() == null) return;
            if (!shipment.getApplicableShippingMethods().homeDeliveryHasShippingTypes()) return;

            ShippingType shippingTypeSelected = shipment.getOptionsSelectedShipment().getShippingTypeSelected();
            for (ShippingType shippingType : shipment.getApplicableShippingMethods().getHomeDelivery().getShippingTypes()) {
                if (shippingTypeSelected.isEqual(shippingType)) {
                    if (shippingTypeSelected.isEqualCost(shippingType)) continue;
                    shippingTypeSelected.setShippingCost(shippingType.getOriginalShippingCost());
                }
            }
        }
    }

    /**
     * For digital baskets, each non-grocery shipment without a time slot gets the first
     * home-delivery type and that method's id. The basket is loaded again from storage on each
     * iteration.
     */
    private void updateNonGroceryShippingTypeForDigitalProducts(ArrayList<Shipment> adjustedShipments) {
        for (Shipment shipment : adjustedShipments) {
            if (!Basket.load().isDigital()) continue;
            if (shipment.isGroceryGroup()) continue;
            if (shipment.getOptionsSelectedShipment() != null && shipment.getOptionsSelectedShipment().hasHorarioSelected(false))
                continue;
            if(shipment.getApplicableShippingMethods() == null) return;
            if (!shipment.getApplicableShippingMethods().homeDeliveryHasShippingTypes()) return;

            for (ShippingType shippingType : shipment.getApplicableShippingMethods().getHomeDelivery().getShippingTypes()) {
                shipment.setShippingTypeSelected(shippingType);
                shipment.getOptionsSelectedShipment().getShippingTypeSelected().setShippingMethodID(shipment.getApplicableShippingMethods().getHomeDelivery().getShippingMethodID());
                break;
            }
        }
    }

    /**
     * Acts only when adjusted shipments exist and the first one is a grocery group. Home delivery
     * gets the customer's default address, pickup gets the default store, and the other choice is
     * cleared.
     */
    private void resetTipoEntrega(boolean tipoEntregaSeleccionado) {

        if (!checkoutData.hasAdjustedShipments()) return;

        ArrayList<Shipment> adjustedShipments = checkoutData.getAdjutedShipments();

        Shipment groceryGroup = adjustedShipments.get(0);
        if (!groceryGroup.isGroceryGroup()) return;

        groceryGroup.setHomeDeliveryIsSelected(tipoEntregaSeleccionado);
        groceryGroup.setCustomerAddressSelected(tipoEntregaSeleccionado ? getCustomerDefaultAddress() : null);
        groceryGroup.setStoreSelected(!tipoEntregaSeleccionado ? getCustomerDefaultStore() : null);

        checkoutData.setAdjutedShipments(adjustedShipments);
        checkoutData.saveCheckout();

        setupButtonContinuarCompra(checkoutData);
        if(rateTicketResponse != null)
            resumenCompraView.setupResumenCompra(rateTicketResponse, txtMainTotal);

        // Shipping analytics are sent only when the reset actually left an address or store on the
        // grocery group.
        if(groceryGroup.hasCustomerAddressOrStoreSelected()) {
                addShippingInfo(checkoutData, rateTicketResponse != null ? rateTicketResponse.getTotal() : splitShipmentResponse.getTotal());

        }

        if(splitShipmentResponse != null && rateTicketResponse == null)
            resumenCompraView.setupResumenCompra(splitShipmentResponse, txtMainTotal);
    }


    /**
     * Runs only once the delivery-type view has an option. A non-grocery first shipment, or a
     * grocery one that already has an address or store, gets its shipping types updated; otherwise
     * the type is reset to fill in defaults.
     */
    private void initializeTipoEntregaSplit() {
        if (!tipoEntregaView.hasOptionSelected()) return;

        Shipment shipment = checkoutData.getShipments().get(0);
        if (!shipment.isGroceryGroup()) {
            updateGroceryShippingTypeSplit();
            return;
        }

        if (shipment.hasCustomerAddressOrStoreSelected()) {
            updateGroceryShippingTypeSplit();
            return;
        }

        resetTipoEntrega(checkoutData.isHomeDeliverySelected());
    }

    /**
     * Rated-state counterpart; having no adjusted shipments is treated as an error that closes
     * checkout.
     */
    private void initializeTipoEntrega() {
        if (!tipoEntregaView.hasOptionSelected()) return;

        //Validaciones
        if (!checkoutData.hasAdjustedShipments()) {
            Toast.makeText(this, "Ocurrió un error, vuelve a intentarlo", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        Shipment shipment = checkoutData.getAdjutedShipments().get(0);

        if (!shipment.isGroceryGroup()) {
            updateGroceryShippingType();
            return;
        }

        //Si ya tiene dirección o tienda seleccionada, salir del método
        if (shipment.hasCustomerAddressOrStoreSelected()) {
            updateGroceryShippingType();
            return;
        }

        //Reseteamos el tipo de entrega si no hay dirección o tienda seleccionada
        resetTipoEntrega(checkoutData.isHomeDeliverySelected());
    }


    /**
     * Returns the header-selected address only when its postal code matches the customer's and its
     * information is complete. A postal-code mismatch also turns the header flag off for later
     * calls. A returned address also sets the home-delivery type on shipmentsView, so that view
     * must already exist.
     */
    private CustomerAddress getCustomerDefaultAddress() {
        if(!Local.getBool("headerSelectedAddress")) return null;
        CustomerAddress customerAddress = customer.searchSelectedAdddress();
        if (customerAddress == null) return null;
        if(!customerAddress.getPostalCode().equals(customer.getPostalCode())){
            Local.save("headerSelectedAddress",false);
            return null;
        }
        if(customerAddress.hasIncompleteInformation()) return null;
        shipmentsView.setDefaultShippingTypeForHomeDelivery();
        return customerAddress;
    }

    /**
     * Returns the default store only when it has no inter-store id, and in that case switches the
     * shipments view to the pickup shipping type.
     */
    private Sucursal getCustomerDefaultStore() {
        Sucursal sucursal = Utils.getStore(customer.getTempStoreIdNoEspOrStoreId(), this, sucursales);
        if(sucursal != null ){
            if(sucursal.getCIdInterTienda() == null || sucursal.getCIdInterTienda().isEmpty() ){
                shipmentsView.setShippingTypeForPickup();
                return sucursal;
            }else {
                return null;
            }
        }else {
            return null;
        }
    }

    private void setupResumenCompra(){
        resumenCompraView = new ResumenCompraView(this, rootView, checkoutData);
    }

    /**
     * The rewards view's callback redraws the summary from the rated response when one exists.
     */
    private void setupProgramaRecompensasListeners() {
        resumenCompraView.setupProgramaRecompensasView(rateTicketResponse, () -> {
            if(rateTicketResponse != null)
                resumenCompraView.setupResumenCompra(rateTicketResponse, txtMainTotal);
        });
    }


    /**
     * No BIN is sent for no method, cash on delivery or pay in store. PAYPAL sends a fixed BIN.
     * Cards send the selected card's BIN, or an empty string when no card is selected.
     */
    private String getCardBin() {
        PaymentMethodSelected paymentMethodSelected = checkoutData.getPaymentMethodSelected();
        if (paymentMethodSelected == null) return "";
        if (paymentMethodSelected.getPaymentMethod() == PaymentMethodSelected.PaymentMethod.CONTRA_ENTREGA) return "";
        if (paymentMethodSelected.getPaymentMethod() == PaymentMethodSelected.PaymentMethod.PAGO_TIENDA) return "";

        if(paymentMethodSelected.getPaymentMethod() == PaymentMethodSelected.PaymentMethod.PAYPAL)
            return "999999";

        return paymentMethodSelected.getPaymentCardSelected() != null ?
                paymentMethodSelected.getPaymentCardSelected().getPaymentCardBin() : "";
    }

    /**
     * Empty when no method is chosen; otherwise the method's request value.
     */
    private String getPaymentMethod() {
        PaymentMethodSelected paymentMethodSelected = checkoutData.getPaymentMethodSelected();
        if (paymentMethodSelected == null) return "";
        return paymentMethodSelected.getPaymentMethodToRequest();
    }

    @Override
    protected void onResume() {
        // Skips everything while the add-address sheet instance exists. After order creation has
        // started, the steps are hidden when the extension reports payment info and shown again
        // unless the saved flag says to continue to order detail.
        super.onResume();
        if(AddAddressCheckoutBottomSheetFragment.Companion!=null && AddAddressCheckoutBottomSheetFragment.Companion.getInstance()!=null) return;

        if(shipmentsView != null) shipmentsView.refreshAllShipments();

        if (createOrderExtension == null) return;
        if (createOrderExtension.onGetPaymentInfo()) {
            lyCheckoutSteps.setVisibility(View.GONE);
        }
        CacheHelper.deleteCache();
        if (!Local.getBool("continuarADetalleOrden")) {
            lyCheckoutSteps.setVisibility(View.VISIBLE);
        }
        // Closes the screen if the basket is gone.
        if (!basketExist()) return;
    }

    @Override
    protected void onDestroy() {
        // Cancels pending requests of each service and view and clears the saved payment method,
        // so a later checkout starts without one. It also clears the counter-disable flag set
        // before order creation.
        super.onDestroy();
        if (apiCheckoutService != null) {
            apiCheckoutService.cancelRequest();
        }
        if (metodoPagoView != null) {
            checkoutData.resetMetodoPago();
            checkoutData.setPaymentMethodSelected(null);
            checkoutData.saveCheckout();
            metodoPagoView.onCancelRequest();
        }

        if (shipmentsView != null) {
            shipmentsView.onCancelRequest();
        }

        if (createOrderExtension != null) {
            createOrderExtension.onDestroy();
            createOrderExtension.cancelRequest();
        }

        if(checkoutCounterView != null) checkoutCounterView.onDestroy();
        if(apiCustomersService != null) apiCustomersService.cancelRequest();
        CacheHelper.deleteCache();
        Local.save("disableCounterCheckout", false);

    }

    private void showPopupTerminosCondiciones() {
        TermsAndConditionsBottomSheetDialogFragment termsAndConditionsBottomSheetDialogFragment = TermsAndConditionsBottomSheetDialogFragment.newInstance(this);
        termsAndConditionsBottomSheetDialogFragment.setCancelable(true);
        termsAndConditionsBottomSheetDialogFragment.show(getSupportFragmentManager(), "layout_terms_and_contitions_bottom_sheet_dialog");
    }

    /**
     * Closing the screen is a side effect of this check: callers only return on false, and the
     * activity finishes.
     */
    private boolean basketExist() {
        if(!Basket.basketExist()) {
            finish();
            return false;
        }
        return true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For this request code, a successful result retries the application's custom location and
        // any other result marks it as an error.
        if(requestCode == 43) {
            if(resultCode == RESULT_OK) {
                ((ZenvenorApplication)getApplication()).getCustomLocation().reintent();
            } else {
                ((ZenvenorApplication)getApplication()).getCustomLocation().setError();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Replaces the listener the coupon sheet receives; it has to be set before
     * mostrarCuponNoAplicable runs to take effect.
     */
    public void setOnCloseNoAplicableCouponListener(OnCloseNoAplicableCouponListener onCloseNoAplicableCouponListener) {
        this.onCloseNoAplicableCouponListener = onCloseNoAplicableCouponListener;
    }

    /**
     * Callback run when the non-applicable coupon sheet closes.
     */
    public interface OnCloseNoAplicableCouponListener {
        void onFinish();
    }

}
