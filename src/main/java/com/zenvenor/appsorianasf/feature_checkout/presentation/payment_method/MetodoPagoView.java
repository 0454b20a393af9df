/*
 * Runs the payment-method step of checkout. It decides which payment options are offered, lets the
 * user pick a saved card, cash on delivery, pay in store or PAYPAL, and applies Omonel and rewards
 * balances. Choices are persisted through CheckoutData.loadCheckout and saveCheckout and through
 * PagosAlternativos, so many handlers reload stored state rather than trusting the fields. A
 * selection flows from a click handler into a seleccionarPago… method, which saves it, sets
 * paymentMethodSelected, redraws the collapsed summary and notifies
 * onMetodoPagoSeleccionadoListener. The reset, delivery-type and total listeners are called
 * without null checks, so their setters must run before the paths that use them.
 */
package com.zenvenor.appsorianasf.feature_checkout.presentation.payment_method;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.ZenvenorApplication;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.core.presentation.previous_checkout.MetodoPago.PaymentCardMethodAdapter;
import com.zenvenor.appsorianasf.core.utils.DecimalDigitsInputFilter;
import com.zenvenor.appsorianasf.core.utils.OnSingleClickListener;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_basket.domain.model.CheckoutConfigPreferences;
import com.zenvenor.appsorianasf.feature_basket.domain.model.OmonelPayment;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.SplitShipmentResponse;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.CheckoutData;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.PaymentMethodSelected;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.payment.PagosAlternativos;
import com.zenvenor.appsorianasf.feature_checkout.presentation.CheckoutStep;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_loyalty_account.data.dto.response.LoyaltyAccountResponse;
import com.zenvenor.appsorianasf.feature_orders.data.remote.ApiOrderService;
import com.zenvenor.appsorianasf.feature_payment_cards.data.remote.ApiPaymentCardService;
import com.zenvenor.appsorianasf.feature_payment_cards.data.remote.dto.response.GetCardListResponseV3;
import com.zenvenor.appsorianasf.feature_payment_cards.domain.model.AddressTC;
import com.zenvenor.appsorianasf.feature_payment_cards.domain.model.PaymentCard;
import com.zenvenor.appsorianasf.feature_payment_cards.presentation.TutorialFalabellaBottomSheetDialogFragment;
import com.uxcam.UXCam;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The isDone and isExpanded fields used throughout are not declared here, so they come from
 * CheckoutStep. Implementing OnSaveCardListener lets the card-saving view report a saved card and
 * drive btnNuevaTarjeta.
 */
public class MetodoPagoView extends CheckoutStep
        implements SaveCardCheckoutView.OnSaveCardListener {
    /**
     * A weak reference does not keep the activity reachable. Each context.get() here is
     * dereferenced without a null check, and several casts require a BaseActivity.
     */
    private WeakReference<Context> context;
    private ApiPaymentCardService apiPaymentCardService;
    private ApiOrderService apiOrderService;

    private OnMetodoPagoSeleccionadoListener onMetodoPagoSeleccionadoListener;
    private Button btnAgregarMetodoPago, btnNuevaTarjeta;
    private View lyMetodoPagoColapsado, lyMetodoPagoExpandido, lyExpandirColapsarMetodoPago;
    private View cvContainerPaymentsMethods, cvContainerContraEntrega, cvContainerPagoEnTienda;
    private View btnTarjetaDebitoCredito, btnTarjetaFalabella;
    private ImageView btnExpandirColapsarMetodoPago, imgPagoPaypal, imgTarjetaDebito, imgTarjetaFalabella, imgPagoContraEntrega, imgMetodoPago, imgCardSelected, imgBebidasAlcoholicas;
    private TextView tvPagoPaypal, tvTarjetaDebitoCredito, tvTarjetaFalabella, tvPagoContraEntrega, tvMetodoPago, tvCardNumber, tvCargandoMetodosPago, txtMainTotal, txtSaldoMayorOmonel, txtUtilizarOmonel, txtUtilizadoOmonel, txtUtilizadoElectronico, txtUtilizadoEfectivo;
    private View btnPagoContraEntrega, btnPagoEnTienda, btnPagoPaypal, tvCardLegend, viewFalloPagoTarjeta, btnAplicarEfectivoContraEntrega, layout_omonel, layout_programa_recompensas, layoutOmonelInicial, layoutOmonelIngresado, layoutRecompensasIngresado, layoutElectronicoIngresado, layoutEfectivoIngresado, layoutAclaracionPaypal, layoutBebidasAlcoholicasOmonel;
    private View txtInfoFaltante, layoutInformacionTarjeta, layoutBebidasAlcoholicas;
    private View viewRoot;
    private View areaEfectivo, areaVales, areaTarjetas, btnVerTutorial, btnUtilizarSaldoRecompensas, btnUtilizarSaldoOmonel;
    private EditText editEfectivo;
    private RadioButton rbTarejtaDebitoCredito, rbEfectivo, rbVales, rbEfectivoPagoEnTienda;
    private TextInputLayout textInputEfectivo;
    private RecyclerView recyclerPaymentMethods;
    private LinearLayoutManager linearLayoutManager;
    private PaymentCardMethodAdapter paymentCardMethodAdapter;
    private PaymentMethodSelected paymentMethodSelected;
    private OnMetodoPagoViewResetListener onMetodoPagoViewResetListener;
    private CheckoutData checkoutData;
    private ImageView ivMetodoPagoStatus, btnEliminarOmonel, btnEliminarEfectivo;
    private ImageView btnEditOmonel, btnEditEfectivo, btnEditElectronico, imgFaq, imgFaqRecompensas;

    private HasTipoEntregaSelectedListener hasTipoEntregaSelectedListener;
    /**
     * Holds the saved cards from the last successful getCardList. Null means they have not been
     * fetched, which makes tryGetCardList fetch them, and onSaveCard sets it back to null.
     * hasPaymentCardSelected and setDefaultPaymentCardSelected reorder it in place so the selected
     * card sits at index 0.
     */
    private ArrayList<PaymentCard> cardList;
    private ImageView btnEliminarElectronico;

    private boolean hayContraEntregaSeleccionada = false;
    private TutorialFalabellaBottomSheetDialogFragment tutorialFalabellaBottomSheetDialogFragment;
    /**
     * Set by tryGetCardList to the list mode being shown, and cleared by the cash-on-delivery
     * button. It decides whether btnNuevaTarjeta offers the tutorial and shows btnVerTutorial
     * instead of tvCardLegend.
     */
    private boolean isButtonFalabellaSelected = false;
    private GetTotalAPagarListener getTotalAPagarListener;
    /**
     * Both are loaded once in the constructor from stored data. A null value hides the matching
     * section in setupViewPagosAlternativos.
     */
    private LoyaltyAccountResponse loyaltyResponse, omonelResponse;
    private SplitShipmentResponse splitShipmentResponse;
    private OnUpdatePagosAlternativos setupPagosAlternativos;

    public MetodoPagoView(Context context,
                          View viewRoot,
                          SplitShipmentResponse splitShipmentResponse,
                          OnMetodoPagoSeleccionadoListener onMetodoPagoSeleccionadoListener,
                          OnUpdatePagosAlternativos setupPagosAlternativos) {
        this.context = new WeakReference<>(context);
        this.viewRoot = viewRoot;
        this.splitShipmentResponse = splitShipmentResponse;
        this.onMetodoPagoSeleccionadoListener = onMetodoPagoSeleccionadoListener;
        this.setupPagosAlternativos = setupPagosAlternativos;

        // The same service instance is later handed to the sheet opened by expand. onCancelRequest
        // and tryGetCardList cancel its pending call.
        apiPaymentCardService = new ApiPaymentCardService(context);
        // The casts require the Context passed in to be a BaseActivity whose application is a
        // ZenvenorApplication; otherwise construction throws ClassCastException.
        apiOrderService = ((ZenvenorApplication) ((BaseActivity) context).getApplication()).getApiOrderService();
        loyaltyResponse = LoyaltyAccountResponse.load(context);
        omonelResponse = LoyaltyAccountResponse.loadOmonel(context);

        // Order matters. findViews must bind every field before setupView reads visibilities, and
        // setupButtonMetodoPago(false) reads layoutOmonelInicial, which setupView has just set
        // through setupViewPagosAlternativos and setupViewOmonel.
        findViews();
        setupView();
        setupButtonMetodoPago(false);
        setupEditTextEfectivo();
        setupOnClickListeners();
    }

    /**
     * Rebuilds the step from checkout data. The passed object drives setupView's option visibility
     * and the final delivery check. The field is then reloaded from storage, while
     * paymentMethodSelected is taken from the passed object.
     */
    public void updateView(CheckoutData checkoutData) {
        this.checkoutData = checkoutData;
        setupView();
        this.checkoutData = CheckoutData.loadCheckout();
        paymentMethodSelected = checkoutData.getPaymentMethodSelected();
        setHayContraEntregaSeleccionada();
        layoutBebidasAlcoholicas.setVisibility(View.GONE);

        // With nothing chosen and a delivery type picked, the expanded state is prepared. Because
        // paymentMethodSelected is null, that path only unhighlights the buttons and hides both
        // option containers.
        if (paymentMethodSelected == null && hasTipoEntregaSelectedListener.hasTipoEntregaSelected()) {
            // No hay método de pago seleccionado
            setupMetodoPagoSeleccionadoExpandido();
        } else {
            // A stored card that hasRestrictions cannot stay selected when the shipment has an
            // age-restricted product. The selection is wiped in storage, the card container is
            // shown, and the method returns before the delivery check below.
            if (paymentMethodSelected != null && paymentMethodSelected.getPaymentCardSelected() != null && paymentMethodSelected.getPaymentCardSelected().hasRestrictions(context.get()) && hasAgeRestrictedProduct()) {
                resetButtons();
                resetOptionSavedFromCheckoutData();
                seleccionarTarjetaCredito();
                return;
            } else {
                // Also reached when nothing is chosen and no delivery type exists. In that case
                // setupMetodoPagoSeleccionadoColapsado only marks the step incomplete.
                setupMetodoPagoSeleccionadoColapsado();
                collapse();
            }
        }
        // Wipes the stored method when isPagoContraEntregaActive says no. For example, a stored
        // CONTRA_ENTREGA choice with home delivery whose rule rejects the basket total is cleared
        // here and the add button is shown again. A stored TARJETA choice is never cleared,
        // because isPagoContraEntregaActive returns true for it at once.
        if (checkoutData.hasTipoEntregaSelected() && !isPagoContraEntregaActive()) {
            resetButtons();
            resetOptionSavedFromCheckoutData();
            setupMetodoPagoSeleccionadoExpandido();
            lyMetodoPagoColapsado.setVisibility(View.GONE);
            btnAgregarMetodoPago.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears and saves the stored method through the checkoutData field, so that field must
     * already be loaded. The step then shows the add button so a new method must be chosen.
     */
    public void setupPagoContraEntregaIntertienda() {
        checkoutData.resetMetodoPago();
        checkoutData.saveCheckout();
        setupMetodoPagoSeleccionadoExpandido();
        lyMetodoPagoColapsado.setVisibility(View.GONE);
        btnAgregarMetodoPago.setVisibility(View.VISIBLE);
    }

    /**
     * When the Omonel section is visible, any applied Omonel amount is removed from
     * PagosAlternativos and the section is redrawn before the step resets. The add button is then
     * left disabled through setupButtonMetodoPago(false).
     */
    public void resetButtonMetodoPago() {
        if (layout_omonel.getVisibility() == View.VISIBLE) {
            PagosAlternativos pagosAlternativos = PagosAlternativos.loadPagosAlternativos(context.get());
            pagosAlternativos.setOmonelPayment(null);
            pagosAlternativos.savePagosAlternativos(context.get());
            setupViewOmonel(null, null);
        }
        lyMetodoPagoColapsado.setVisibility(View.GONE);
        lyExpandirColapsarMetodoPago.setVisibility(View.VISIBLE);
        btnAgregarMetodoPago.setVisibility(View.VISIBLE);
        setupButtonMetodoPago(false);
    }

    /**
     * Performs the same reset as resetButtonMetodoPago but keeps the Omonel payment and enables
     * the add button. setupViewOmonel calls it when a stored Omonel card no longer matches the
     * applied amount.
     */
    public void resetButtonMetodoPagoOmonel() {
        lyMetodoPagoColapsado.setVisibility(View.GONE);
        lyExpandirColapsarMetodoPago.setVisibility(View.VISIBLE);
        btnAgregarMetodoPago.setVisibility(View.VISIBLE);
        setupButtonMetodoPago(true);
    }

    public void setupButtonMetodoPago(boolean enabled) {
        enableBtnAgregarMetodoPago(enabled);
    }

    /**
     * btnUtilizarSaldoOmonel follows the flag only while the initial Omonel layout is visible and
     * the alcohol notice is hidden; otherwise it keeps the state setupViewPagosAlternativos gave
     * it. The add button's background swaps between red and gray with the flag.
     */
    private void enableBtnAgregarMetodoPago(boolean enabled) {
        boolean esOmonelInicial = layoutOmonelInicial.getVisibility() == View.VISIBLE;
        boolean esBebidasAlcoholicas = layoutBebidasAlcoholicasOmonel.getVisibility() == View.VISIBLE;
        if (esOmonelInicial && !esBebidasAlcoholicas)
            btnUtilizarSaldoOmonel.setEnabled(enabled);
        btnAgregarMetodoPago.setEnabled(enabled);
        btnAgregarMetodoPago.setBackgroundResource(enabled ? R.drawable.circle_button_red : R.drawable.circle_button_gray);
    }

    /**
     * Decides whether cash on delivery may remain the stored choice. Any stored method other than
     * CONTRA_ENTREGA returns true at once. Otherwise the guest or user preferences apply: a
     * customer in a non-empty blacklisted group is refused when the blacklist flag for the current
     * delivery type is on. Everything else falls to the amount rule for that delivery type, which
     * is fed the basket's product total.
     */
    private boolean isPagoContraEntregaActive() {
        Basket basket = Basket.load();
        Customer customer = Customer.load();

        if (checkoutData.getPaymentMethodSelected() != null && !checkoutData.getPaymentMethodSelected().getPaymentMethod().equals(PaymentMethodSelected.PaymentMethod.CONTRA_ENTREGA)) {
            return true;
        }

        if (customer.isGuest()) {
            // An empty blacklist group name skips both blacklist checks, so only the amount rule
            // below decides.
            if (!basket.getConfigPreferencesGuest().getcPodBlacklistCustomerGroupName().isEmpty() && basket.getcCustomerGroups().contains(basket.getConfigPreferencesGuest().getcPodBlacklistCustomerGroupName())) {
                if (basket.getConfigPreferencesGuest().iscPodEnableBlacklistPickup() && !checkoutData.isHomeDeliverySelected()) {
                    return false;
                }
                if (basket.getConfigPreferencesGuest().iscPodEnableBlacklistHd() && checkoutData.isHomeDeliverySelected()) {
                    return false;
                }
            }

            if (checkoutData.isHomeDeliverySelected()) {
                return basket.getConfigPreferencesGuest().isPagoContraEntregaActiveHomeDelivery(basket.getProductTotal());
            } else {
                return basket.getConfigPreferencesGuest().isPagoContraEntregaActive(basket.getProductTotal());
            }
        } else {
            // Registered customers use the user preferences with the same blacklist-then-amount
            // order as guests.
            if (!basket.getConfigPreferencesUser().getcPodBlacklistCustomerGroupName().isEmpty() && basket.getcCustomerGroups().contains(basket.getConfigPreferencesUser().getcPodBlacklistCustomerGroupName())) {
                if (basket.getConfigPreferencesUser().iscPodEnableBlacklistPickup() && !checkoutData.isHomeDeliverySelected()) {
                    return false;
                }
                if (basket.getConfigPreferencesUser().iscPodEnableBlacklistHd() && checkoutData.isHomeDeliverySelected()) {
                    return false;
                }
            }

            if (checkoutData.isHomeDeliverySelected()) {
                return basket.getConfigPreferencesUser().isPagoContraEntregaActiveHomeDelivery(basket.getProductTotal());
            } else {
                return basket.getConfigPreferencesUser().isPagoContraEntregaActive(basket.getProductTotal());
            }
        }
    }


    /**
     * True only when the stored method is CONTRA_ENTREGA. setupSpinnerItemSelectedListener
     * consumes it once, and checkRadioButton clears it.
     */
    private void setHayContraEntregaSeleccionada() {
        hayContraEntregaSeleccionada = paymentMethodSelected != null && paymentMethodSelected.getPaymentMethod() == PaymentMethodSelected.PaymentMethod.CONTRA_ENTREGA;
    }


    public void setGetTotalAPagarListener(GetTotalAPagarListener getTotalAPagarListener) {
        this.getTotalAPagarListener = getTotalAPagarListener;
    }

    public void setHasTipoEntregaSelectedListener(HasTipoEntregaSelectedListener hasTipoEntregaSelectedListener) {
        this.hasTipoEntregaSelectedListener = hasTipoEntregaSelectedListener;
    }

    /**
     * Cancels only the card-list call of apiPaymentCardService, which is the same instance the
     * selection sheet receives in expand.
     */
    public void onCancelRequest() {
        if (apiPaymentCardService != null) apiPaymentCardService.cancelRequest();
    }

    /**
     * Binds every widget field from viewRoot. Several fields are named differently from their ids,
     * such as imgMetodoPago from imgTarjetaUsuario and editEfectivo from
     * editEfectivoContraEntrega, so search by id when changing the layout.
     */
    private void findViews() {
        btnExpandirColapsarMetodoPago = viewRoot.findViewById(R.id.btnExpandirColapsarMetodoPago);
        lyExpandirColapsarMetodoPago = viewRoot.findViewById(R.id.lyExpandirColapsarMetodoPago);
        lyMetodoPagoExpandido = viewRoot.findViewById(R.id.lyMetodoPagoExpandido);
        lyMetodoPagoColapsado = viewRoot.findViewById(R.id.lyMetodoPagoColapsado);
        btnTarjetaDebitoCredito = viewRoot.findViewById(R.id.btnTarjetaDebitoCredito);
        btnTarjetaFalabella = viewRoot.findViewById(R.id.btnTarjetaFalabella);
        btnPagoContraEntrega = viewRoot.findViewById(R.id.btnPagoContraEntrega);
        btnPagoEnTienda = viewRoot.findViewById(R.id.btnPagoEnTienda);
        btnPagoPaypal = viewRoot.findViewById(R.id.btnPagoPaypal);
        imgPagoPaypal = viewRoot.findViewById(R.id.imgPagoPaypal);
        tvPagoPaypal = viewRoot.findViewById(R.id.tvPagoPaypal);
        imgTarjetaDebito = viewRoot.findViewById(R.id.imgTarjetaDebito);
        imgTarjetaFalabella = viewRoot.findViewById(R.id.imgTarjetaFalabella);
        imgPagoContraEntrega = viewRoot.findViewById(R.id.imgPagoContraEntrega);
        tvTarjetaDebitoCredito = viewRoot.findViewById(R.id.tvTarjetaDebitoCredito);
        tvTarjetaFalabella = viewRoot.findViewById(R.id.tvTarjetaFalabella);
        tvPagoContraEntrega = viewRoot.findViewById(R.id.tvPagoContraEntrega);
        cvContainerPaymentsMethods = viewRoot.findViewById(R.id.cvContainerPaymentsMethods);
        cvContainerContraEntrega = viewRoot.findViewById(R.id.cvContainerContraEntrega);
        cvContainerPagoEnTienda = viewRoot.findViewById(R.id.cvContainerPagoEnTienda);
        btnVerTutorial = viewRoot.findViewById(R.id.btnVerTutorial);
        areaEfectivo = viewRoot.findViewById(R.id.areaEfectivo);
        areaVales = viewRoot.findViewById(R.id.areaVales);
        areaTarjetas = viewRoot.findViewById(R.id.areaTarjetas);
        editEfectivo = viewRoot.findViewById(R.id.editEfectivoContraEntrega);
        textInputEfectivo = viewRoot.findViewById(R.id.textInputEfectivoContraEntrega);
        recyclerPaymentMethods = viewRoot.findViewById(R.id.recyclerPaymentMethods);
        tvCargandoMetodosPago = viewRoot.findViewById(R.id.tvCargandoMetodosPago);
        btnNuevaTarjeta = viewRoot.findViewById(R.id.btnNuevaTarjeta);
        layoutInformacionTarjeta = viewRoot.findViewById(R.id.layoutInformacionTarjeta);
        imgMetodoPago = viewRoot.findViewById(R.id.imgTarjetaUsuario);
        tvMetodoPago = viewRoot.findViewById(R.id.tvNombreUsuario);
        ivMetodoPagoStatus = viewRoot.findViewById(R.id.ivMetodoPagoStatus);
        txtInfoFaltante = viewRoot.findViewById(R.id.txtInfoFaltante);
        viewFalloPagoTarjeta = viewRoot.findViewById(R.id.viewFalloPagoTarjeta);
        btnAplicarEfectivoContraEntrega = viewRoot.findViewById(R.id.btnAplicarEfectivoContraEntrega);
        layoutBebidasAlcoholicas = viewRoot.findViewById(R.id.layoutBebidasAlcoholicas);
        rbTarejtaDebitoCredito = viewRoot.findViewById(R.id.rbTarejtaDebitoCredito);
        rbEfectivo = viewRoot.findViewById(R.id.rbEfectivo);
        rbEfectivoPagoEnTienda = viewRoot.findViewById(R.id.rbEfectivoPagoEnTienda);
        rbVales = viewRoot.findViewById(R.id.rbVales);
        tvCardNumber = viewRoot.findViewById(R.id.tvCardNumber);
        tvCardLegend = viewRoot.findViewById(R.id.tvCardLegend);
        btnAgregarMetodoPago = viewRoot.findViewById(R.id.btnAgregarMetodoPago);
        imgCardSelected = viewRoot.findViewById(R.id.imgCardSelected);
        btnUtilizarSaldoRecompensas = viewRoot.findViewById(R.id.btnUtilizarSaldoRecompensas);
        btnUtilizarSaldoOmonel = viewRoot.findViewById(R.id.btnUtilizarSaldoOmonel);
        layout_programa_recompensas = viewRoot.findViewById(R.id.layout_programa_recompensas);
        layout_omonel = viewRoot.findViewById(R.id.layout_omonel);
        layoutOmonelInicial = viewRoot.findViewById(R.id.layoutOmonelInicial);
        layoutOmonelIngresado = viewRoot.findViewById(R.id.layoutOmonelIngresado);
        txtUtilizadoOmonel = viewRoot.findViewById(R.id.txtUtilizadoOmonel);
        btnEliminarOmonel = viewRoot.findViewById(R.id.btnEliminarOmonel);
        layoutRecompensasIngresado = viewRoot.findViewById(R.id.layoutRecompensasIngresado);
        layoutElectronicoIngresado = viewRoot.findViewById(R.id.layoutElectronicoIngresado);
        txtUtilizadoElectronico = viewRoot.findViewById(R.id.txtUtilizadoElectronico);
        btnEliminarElectronico = viewRoot.findViewById(R.id.btnEliminarElectronico);
        layoutEfectivoIngresado = viewRoot.findViewById(R.id.layoutEfectivoIngresado);
        txtUtilizadoEfectivo = viewRoot.findViewById(R.id.txtUtilizadoEfectivo);
        btnEliminarEfectivo = viewRoot.findViewById(R.id.btnEliminarEfectivo);
        layoutAclaracionPaypal = viewRoot.findViewById(R.id.layoutAclaracionPaypal);
        layoutBebidasAlcoholicasOmonel = viewRoot.findViewById(R.id.layoutBebidasAlcoholicasOmonel);
        txtUtilizarOmonel = viewRoot.findViewById(R.id.txtUtilizarOmonel);
        imgBebidasAlcoholicas = viewRoot.findViewById(R.id.imgBebidasAlcoholicas);
        txtSaldoMayorOmonel = viewRoot.findViewById(R.id.txtSaldoMayorOmonel);
        btnEditOmonel = viewRoot.findViewById(R.id.btnEditOmonel);
        imgFaq = viewRoot.findViewById(R.id.imgFaq);
        imgFaqRecompensas = viewRoot.findViewById(R.id.imgFaqRecompensas);
        btnEditEfectivo = viewRoot.findViewById(R.id.btnEditEfectivo);
        btnEditElectronico = viewRoot.findViewById(R.id.btnEditElectronico);
        txtMainTotal = viewRoot.findViewById(R.id.txtMainTotal);
    }

    /**
     * Acts once per stored alert. The show_payment_method_alert flag is cleared and
     * order_id_failed is emptied first, so a second call does nothing until that flag is stored as
     * true again. With keepPaymentData true, only the flag is consumed. With false,
     * PagosAlternativos.resetValores runs, the stored method is wiped, the sheet reopens and
     * viewFalloPagoTarjeta is shown.
     */
    public void paymentMethodFailed(boolean keepPaymentData) {
        if (!Local.getBool("show_payment_method_alert")) {
            return;
        }
        Local.save("order_id_failed", "");
        Local.save("show_payment_method_alert", false);
        if (!keepPaymentData) {
            PagosAlternativos.resetValores(context.get());
            setupViewPagosAlternativos();
            resetOptionSavedFromCheckoutData();
            setupMetodoPagoSeleccionadoExpandido();
            expand();
            viewFalloPagoTarjeta.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reopens the selection sheet with an error on the cash field and clears the inherited isDone
     * flag, so the typed cash must be raised to at least the order total.
     */
    public void efectivoAplicadoNoEsSuficiente() {
        setupMetodoPagoSeleccionadoExpandido();
        expand();
        textInputEfectivo.setError("Ingresa una cantidad igual o mayor al total de la orden");
        isDone = false;
    }

    /**
     * Recomputes which option buttons show and resets their highlight. The substitute basket from
     * loadSustitutos decides which options exist, while the regular basket's product total feeds
     * the cash-on-delivery amount check. From the constructor it runs with checkoutData still
     * null.
     */
    private void setupView() {
        resetButtons();
        Customer customer = Customer.load();
        Basket basket = Basket.loadSustitutos();
        double totalAPagar = Basket.load().getProductTotal();
        btnPagoContraEntrega.setVisibility(basket.isPayOnDeliveryEnabled(checkoutData, customer, (totalAPagar)) ? View.VISIBLE : View.GONE);
        btnTarjetaDebitoCredito.setVisibility(basket.isCreditCardEnabled(customer.isGuest()) ? View.VISIBLE : View.GONE);
        btnTarjetaFalabella.setVisibility(basket.isFalabellaEnabled(customer.isGuest()) ? View.VISIBLE : View.GONE);
        btnPagoPaypal.setVisibility(!basket.isPaypalEnabled(customer.isGuest()) ? View.GONE : View.VISIBLE);
        setupViewPagosAlternativos();

        // Both branches hide cash on delivery, so any split with a non-grocery group removes it
        // regardless of the grocery group. Only grocery-only splits, or splits with neither group,
        // keep the visibility set above.
        if (splitShipmentResponse.hasGroceryGroup() && splitShipmentResponse.hasNonGroceryGroup()) {
            btnPagoContraEntrega.setVisibility(View.GONE);
            cvContainerContraEntrega.setVisibility(View.GONE);
        } else if (!splitShipmentResponse.hasGroceryGroup() && splitShipmentResponse.hasNonGroceryGroup()) {
            btnPagoContraEntrega.setVisibility(View.GONE);
            cvContainerContraEntrega.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the Omonel and rewards sections from the configuration and stored amounts. Omonel
     * needs a non-empty customer token, the preference enabled and an omonelResponse. Rewards need
     * a loyaltyResponse and loyalty fields that are not hidden.
     */
    private void setupViewPagosAlternativos() {
        Basket basket = Basket.load();
        Customer customer = Customer.load();
        PagosAlternativos pagosAlternativos = PagosAlternativos.loadPagosAlternativos(context.get());

        CheckoutConfigPreferences configPreferences = customer.isGuest() ?
                basket.getConfigPreferencesGuest() :
                basket.getConfigPreferencesUser();

        boolean enabledLoyalty = loyaltyResponse != null && !configPreferences.isCHideLoyaltyFields();
        boolean enabledOmonel = (customer.getC_tokenCOOmonel() != null
                && !customer.getC_tokenCOOmonel().isEmpty())
                && configPreferences.isC_isOmonelPaymentEnabled()
                && omonelResponse != null;

        boolean hasOmonelPagoAplicado = pagosAlternativos.hasOmonelPayment();
        boolean hasRecompensasPagoAplicado = pagosAlternativos.hasElectronicoAplicado();
        boolean hasEfectivoAplicado = pagosAlternativos.hasefectivoAplicado();

        layout_omonel.setVisibility(enabledOmonel ? View.VISIBLE : View.GONE);
        layout_programa_recompensas.setVisibility(enabledLoyalty ? View.VISIBLE : View.GONE);

        if (enabledOmonel) {
            // The Omonel block is redrawn from the stored payment and a freshly loaded account
            // response, not from the omonelResponse field.
            OmonelPayment omonelPayment = hasOmonelPagoAplicado ? pagosAlternativos.getOmonelPayment() : null;
            setupViewOmonel(omonelPayment, LoyaltyAccountResponse.loadOmonel(context.get()));
        }


        // The rewards button shows only while neither electronic nor cash rewards are applied.
        // Otherwise the applied summary shows and setupViewRecompensas fills it.
        btnUtilizarSaldoRecompensas.setVisibility(!hasRecompensasPagoAplicado && !hasEfectivoAplicado ? View.VISIBLE : View.GONE);
        layoutRecompensasIngresado.setVisibility(!hasRecompensasPagoAplicado && !hasEfectivoAplicado ? View.GONE : View.VISIBLE);
        if (hasRecompensasPagoAplicado || hasEfectivoAplicado) {
            setupViewRecompensas(pagosAlternativos.getElectronico(), pagosAlternativos.getEfectivo());
        }

        // layoutOmonelInicial is read after setupViewOmonel has set it, so the check reflects the
        // current payment. For example, a restricted product, no Omonel payment and a stored card
        // method show the notice and disable the Omonel button. An on-delivery method keeps the
        // button enabled.
        boolean hasAgeRestrictedProduct = hasAgeRestrictedProduct();
        boolean esOmonelInicial = layoutOmonelInicial.getVisibility() == View.VISIBLE;
        boolean esBebidasAlcoholicas = hasAgeRestrictedProduct && esOmonelInicial;
        boolean esVerticalMuerta = checkoutData != null
                && checkoutData.getPaymentMethodSelected() != null
                && checkoutData.getPaymentMethodSelected().isOnDelivery();
        layoutBebidasAlcoholicasOmonel.setVisibility(esBebidasAlcoholicas ? View.VISIBLE : View.GONE);
        imgBebidasAlcoholicas.setVisibility(hasOmonelPagoAplicado && esVerticalMuerta ? View.GONE : View.VISIBLE);
        btnUtilizarSaldoOmonel.setEnabled(!esBebidasAlcoholicas || esVerticalMuerta);
        txtUtilizarOmonel.setVisibility(!esOmonelInicial ? View.GONE : View.VISIBLE);
    }


    /**
     * Completion depends on paymentMethodSelected only, not on the inherited isDone field that the
     * cash handlers set.
     */
    @Override
    public boolean isDone() {
        if (paymentMethodSelected == null) return false;
        return true;
    }

    /**
     * Draws the collapsed summary. The field is only checked for null; the switch works on the
     * freshly loaded stored method through a local variable that shadows the field.
     */
    private void setupMetodoPagoSeleccionadoColapsado() {
        if (paymentMethodSelected == null) {
            metodoPagoViewIncompleto();
            return;
        }
        // Card-only and PAYPAL-only widgets are hidden first, so switching methods leaves no stale
        // icon, number or note behind.
        viewFalloPagoTarjeta.setVisibility(View.GONE);
        imgCardSelected.setVisibility(View.GONE);
        tvCardNumber.setVisibility(View.GONE);
        layoutAclaracionPaypal.setVisibility(View.GONE);
        checkoutData = CheckoutData.loadCheckout();
        PaymentMethodSelected paymentMethodSelected = checkoutData.getPaymentMethodSelected();

        switch (paymentMethodSelected.getPaymentMethod()) {
            case TARJETA:
            case FALABELLA:
                imgMetodoPago.setColorFilter(null);
                setCardSelectedView(paymentMethodSelected.getPaymentCardSelected());
                // Glide loads the completion icon without disk caching at 200 by 200 pixels, with
                // the card drawable as placeholder.
                Glide.with(context.get())
                        .load(R.drawable.ic_check_complete_v3)
                        .placeholder(R.drawable.ic_tarjeta_v2)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .override(200, 200)
                        .into(imgMetodoPago);
                break;
            case PAGO_TIENDA:
                imgMetodoPago.setImageResource(R.drawable.ic_check_complete_v3);
                tvMetodoPago.setText("Pago en tienda");
                tvCardNumber.setText("");
                break;
            case CONTRA_ENTREGA:
                imgMetodoPago.setImageResource(R.drawable.ic_check_complete_v3);
                // The stored sub-option name, such as the cash option, is appended on a second
                // line.
                tvMetodoPago.setText("Pago contra entrega |\n" + paymentMethodSelected.getMethodName());
                tvCardNumber.setText("");
                break;
            case PAYPAL:
                layoutAclaracionPaypal.setVisibility(View.VISIBLE);
                imgMetodoPago.setColorFilter(null);
                imgMetodoPago.setImageResource(R.drawable.ic_check_complete_v3);
                tvMetodoPago.setText("Pago con paypal");
                // Besides highlighting the PAYPAL button, this hides both inline option
                // containers.
                seleccionarPaypal();
                tvCardNumber.setText("");
                break;
        }
        metodoPagoViewTerminado();
    }

    /**
     * The label depends on isFalabellaCard, and the masked number and icon are shown. Spaces are
     * stripped from the icon URL before loading. A null or empty URL falls back to the red card
     * drawable.
     */
    private void setCardSelectedView(PaymentCard card) {
        if (card.isFalabellaCard()) {
            tvMetodoPago.setText("Tarjeta Falabella");
        } else {
            tvMetodoPago.setText("Tarjeta de débito/crédito/vales");
        }
        tvCardNumber.setText(card.getPaymentCardMask());
        imgCardSelected.setVisibility(View.VISIBLE);
        tvCardNumber.setVisibility(View.VISIBLE);
        if (card.getPaymentCardIcon() != null && !card.getPaymentCardIcon().isEmpty()) {
            Glide.with(context.get())
                    .load(card.getPaymentCardIcon().replace(" ", ""))
                    .placeholder(R.drawable.ic_tarjeta_red_v2)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(200, 200)
                    .into(imgCardSelected);
        } else {
            imgCardSelected.setImageResource(R.drawable.ic_tarjeta_red_v2);
        }
    }

    /**
     * Prepares the inline panels for the method in the field. Card types highlight their button
     * and fetch or reuse the saved-card list. CONTRA_ENTREGA restores the sub-option radio and the
     * typed cash amount.
     */
    private void setupMetodoPagoSeleccionadoExpandido() {
        resetButtons();
        if (paymentMethodSelected == null) {
            cvContainerContraEntrega.setVisibility(View.GONE);
            cvContainerPaymentsMethods.setVisibility(View.GONE);
            return;
        }
        txtInfoFaltante.setVisibility(View.GONE);
        switch (paymentMethodSelected.getPaymentMethod()) {
            case TARJETA:
                seleccionarTarjetaCredito();
                tryGetCardList(false);
                break;
            case FALABELLA:
                seleccionarFalabella();
                tryGetCardList(true);
                break;
            case CONTRA_ENTREGA:
                // Does nothing more when cash on delivery is not offered, leaving the containers
                // as they were.
                if (btnPagoContraEntrega.getVisibility() == View.GONE) break;
                // If storage no longer holds a method while the field does, the method returns
                // with the step still marked incomplete by resetButtons.
                if (checkoutData.getPaymentMethodSelected() == null) return;

                // The index comes from getContraEntregaSelected: 0 for card, 1 for cash, 2 for
                // vales, and unknown names also give 0. Only cash or vales mark the step finished
                // here.
                int opcion = getContraEntregaSelected(checkoutData.getPaymentMethodSelected().getMethodName());
                checkRadioButton();
                // Restoring the amount with setText runs the watcher, which recomputes isDone
                // against the current total, so getTotalAPagarListener must be set.
                if (paymentMethodSelected.getCash() > 0) {
                    editEfectivo.setText("" + checkoutData.getPaymentMethodSelected().getCash());
                }
                if (opcion != 0) metodoPagoViewTerminado();
                seleccionarContraEntrega();

                break;
            case PAYPAL:
                seleccionarPaypal();
                break;
        }
    }

    /**
     * Checks the radio that matches the stored sub-option name. An unknown name falls back to the
     * card radio.
     */
    private void checkRadioButton() {
        int opcion = getContraEntregaSelected(checkoutData.getPaymentMethodSelected().getMethodName());
        switch (opcion) {
            case 0:
                rbTarejtaDebitoCredito.setChecked(true);
                break;
            case 1:
                rbEfectivo.setChecked(true);
                break;
            case 2:
                rbVales.setChecked(true);
                break;
        }
        // setChecked fires no click, so there is no restore call left to skip.
        hayContraEntregaSeleccionada = false;
    }

    /**
     * Runs a linear, case-sensitive search over the fixed names and returns the first exact match.
     * A null or unknown value gives 0. For example, "Tarjeta de vales" gives 2.
     */
    private int getContraEntregaSelected(String value) {
        ArrayList<String> list = getMetodosPagoContraEntrega();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(value)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The order defines the indexes that checkRadioButton and setupMetodoPagoSeleccionadoExpandido
     * rely on, so it must stay in step with the radio cases 0, 1 and 2.
     */
    private ArrayList<String> getMetodosPagoContraEntrega() {
        ArrayList<String> items = new ArrayList<>();
        items.add("Tarjeta de Crédito/Debito");
        items.add(PaymentMethodSelected.EFECTIVO);
        items.add("Tarjeta de vales");
        return items;
    }

    /**
     * Handles a sub-option chosen by a radio click. It shows the matching input area, sets isDone,
     * and saves the cash-on-delivery choice at once when it is complete.
     */
    private void setupSpinnerItemSelectedListener(String opcion) {
        boolean isEfectivo = opcion.equals("Efectivo");
        boolean isVales = opcion.equals("Tarjeta de vales");
        areaEfectivo.setVisibility(isEfectivo ? View.VISIBLE : View.GONE);
        areaVales.setVisibility(isVales ? View.VISIBLE : View.GONE);
        areaTarjetas.setVisibility(isEfectivo || isVales ? View.GONE : View.VISIBLE);

        if (isEfectivo) {
            // Cash is done only once a typed amount covers the total. The watcher may later change
            // it as the amount is edited.
            isDone = esEfectivoSuficiente();
        } else {
            isDone = true;
        }

        // When the restore flag is set, the area and isDone are still updated, but nothing is
        // saved or wiped.
        if (hayContraEntregaSeleccionada) {
            hayContraEntregaSeleccionada = false;
            return;
        }

        if (isDone) {
            seleccionarPagoContraEntrega();
        }
        // Cash below the total wipes the stored method and marks the step incomplete. With a total
        // of 350, typing 300 gives isDone false and clears storage, an empty field fails parsing
        // the same way, and 400 is saved as cash.
        if (!isDone && isEfectivo) {
            resetOptionSavedFromCheckoutData();
            metodoPagoViewIncompleto();
        }
    }

    /**
     * Wires cash entry: a two-decimal input filter, live validation against the order total,
     * commit by keyboard Done or the Aplicar button, and a wipe when the field regains focus.
     */
    private void setupEditTextEfectivo() {
        DecimalDigitsInputFilter decimalDigitsInputFilter = new DecimalDigitsInputFilter();
        decimalDigitsInputFilter.setDigits(2);
        editEfectivo.setFilters(new InputFilter[]{decimalDigitsInputFilter});

        editEfectivo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Every edit clears the previous error; afterTextChanged may set it again.
                textInputEfectivo.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().isEmpty()) {
                    isDone = false;
                    return;
                }
                double cantidad;
                try {
                    // Text that is not a number, such as a lone ".", is never done.
                    cantidad = Double.parseDouble(s.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    isDone = false;
                    return;
                }
                // Amounts above 9999999 drop the last typed character. The setText call re-enters
                // this watcher with the shorter text, which is then validated. For example, typing
                // a ninth digit after 9999999 trims it back, and isDone is left as it was in this
                // pass.
                if (cantidad > 9999999) {
                    editEfectivo.setText(s.toString().substring(0, s.length() - 1));
                    editEfectivo.setSelection(editEfectivo.getText().length());
                } else if (cantidad < getTotalAPagarListener.getTotalAPagar()) {
                    textInputEfectivo.setError("Ingresa una cantidad igual o mayor al total de la orden");
                    isDone = false;
                } else {
                    isDone = true;
                }
            }
        });

        editEfectivo.setImeActionLabel("Guardar", EditorInfo.IME_ACTION_DONE);
        editEfectivo.setOnEditorActionListener((v, actionId, event) -> {
            // Done commits only when isDone is true. Returning false in every case lets the
            // keyboard also run its default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (!isDone) return false;
                Utils.hideKeyboardFrom(context.get(), viewRoot);
                seleccionarPagoContraEntrega();
            }
            return false;
        });

        // Configurar botón "Aplicar"
        btnAplicarEfectivoContraEntrega.setOnClickListener(new OnSingleClickListener(v -> {
            // Pressing Aplicar with insufficient cash wipes the stored method and marks the step
            // incomplete instead of saving.
            if (!isDone) {
                resetEfectivoAplicado();
                return;
            }
            Utils.hideKeyboardFrom(context.get(), viewRoot);
            seleccionarPagoContraEntrega();
        }));

        // Limpiar si se vuelve a enfocar el campo
        editEfectivo.setOnFocusChangeListener((v, hasFocus) -> {
            // Gaining focus wipes the stored method, so an edited amount must always be committed
            // again.
            if (hasFocus) {
                resetEfectivoAplicado();
            }
        });
    }

    // Método auxiliar
    private void resetEfectivoAplicado() {
        resetOptionSavedFromCheckoutData();
        metodoPagoViewIncompleto();
    }

    /**
     * Empty or non-numeric text fails parsing and counts as not enough, while an amount equal to
     * the total counts as enough.
     */
    private boolean esEfectivoSuficiente() {
        try {
            return Double.parseDouble(editEfectivo.getText().toString()) >= getTotalAPagarListener.getTotalAPagar();
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private void setupOnClickListeners() {
        btnAgregarMetodoPago.setOnClickListener(new OnSingleClickListener(v -> {
            expand();
        }));
        rbVales.setOnClickListener(new OnSingleClickListener(v -> {
            onRadioButtonClicked(v);
        }));
        rbTarejtaDebitoCredito.setOnClickListener(new OnSingleClickListener(v -> {
            onRadioButtonClicked(v);
        }));
        rbEfectivo.setOnClickListener(new OnSingleClickListener(v -> {
            onRadioButtonClicked(v);
        }));
        layoutBebidasAlcoholicas.setOnClickListener(new OnSingleClickListener(v -> {
            new DialogBebidasAlcoholicas(context.get());
        }));
        // Tapping the header collapses only when the step is expanded and storage holds a method.
        // Otherwise it requires a delivery type and prepares the inline panels without opening the
        // sheet.
        lyExpandirColapsarMetodoPago.setOnClickListener(v -> {
            checkoutData = CheckoutData.loadCheckout();
            if (isExpanded && checkoutData.getPaymentMethodSelected() != null) {
                setupMetodoPagoSeleccionadoColapsado();
                collapse();
            } else {
                if (!hasTipoEntregaSelectedListener.hasTipoEntregaSelected()) {
                    Toast.makeText(context.get(), "Selecciona tu tipo de entrega", Toast.LENGTH_SHORT).show();
                } else {
                    setupMetodoPagoSeleccionadoExpandido();
                }
            }
        });
        // Tapping the collapsed summary rebuilds the inline panels, then expand opens the
        // selection sheet.
        lyMetodoPagoColapsado.setOnClickListener(v -> {
            setupMetodoPagoSeleccionadoExpandido();
            expand();
        });
        // Each option button first clears the highlights and wipes the stored method, so the
        // previous choice is gone before the new one is made. The UXCam event records the pick.
        btnTarjetaDebitoCredito.setOnClickListener(v -> {
            resetButtons();
            resetOptionSavedFromCheckoutData();
            seleccionarTarjetaCredito();
            tryGetCardList(false);
            Map<String, Object> map = new HashMap<>();
            map.put("método de pago", "Tarjeta credito/debito");
            UXCam.logEvent("Seleccionar método de pago", map);
        });

        btnTarjetaFalabella.setOnClickListener(v -> {
            resetButtons();
            resetOptionSavedFromCheckoutData();
            seleccionarFalabella();
            tryGetCardList(true);
            Map<String, Object> map = new HashMap<>();
            map.put("método de pago", "Farabela");
            UXCam.logEvent("Seleccionar método de pago", map);
        });

        // PAYPAL is saved at once, because it needs no further input.
        btnPagoPaypal.setOnClickListener(v -> {
            resetButtons();
            resetOptionSavedFromCheckoutData();
            seleccionarPaypal();
            seleccionarPagoPaypal();
            Map<String, Object> map = new HashMap<>();
            map.put("método de pago", "Paypal");
            UXCam.logEvent("Seleccionar método de pago", map);
        });

        // Cash on delivery only opens its panel. Nothing is saved until a sub-option radio or the
        // cash entry commits it.
        btnPagoContraEntrega.setOnClickListener(v -> {
            resetButtons();
            resetOptionSavedFromCheckoutData();
            seleccionarContraEntrega();
            isButtonFalabellaSelected = false;
            Map<String, Object> map = new HashMap<>();
            map.put("método de pago", "Contra entrega");
            UXCam.logEvent("Seleccionar método de pago", map);
        });

        // The button has two states, add and "Guardar tarjeta". In the save state this click
        // returns at once, and resetButtons restores the add state. In the add state the tutorial
        // is shown while isButtonFalabellaSelected is set and getShowInfographicCheckoutAddCard is
        // false. The legend is then swapped and the button is disabled through
        // setupSavePaymentCardButton(false).
        btnNuevaTarjeta.setOnClickListener(new OnSingleClickListener(v -> {
            Customer customer = Customer.load();

            if (btnNuevaTarjeta.getText().equals("Guardar tarjeta")) {
                return;
            }
            if (isButtonFalabellaSelected && !customer.getShowInfographicCheckoutAddCard()) {
                showTutorialFalabella(TutorialFalabellaBottomSheetDialogFragment.From.CHECKOUT_NEW_CARD);
            }
            btnVerTutorial.setVisibility(isButtonFalabellaSelected ? View.VISIBLE : View.GONE);
            tvCardLegend.setVisibility(isButtonFalabellaSelected ? View.GONE : View.VISIBLE);
            setupSavePaymentCardButton(false);
            btnNuevaTarjeta.setText("Guardar tarjeta");
        }));

        btnVerTutorial.setOnClickListener(new OnSingleClickListener(v -> {
            showTutorialFalabella(TutorialFalabellaBottomSheetDialogFragment.From.CHECKOUT_NEW_CARD);
        }));

        btnUtilizarSaldoOmonel.setOnClickListener(new OnSingleClickListener(view -> {
            // Reads freshly loaded data, so selections saved by the sheet are seen.
            CheckoutData checkoutData = CheckoutData.loadCheckout();
            boolean esVerticalMuerta = checkoutData != null
                    && checkoutData.getPaymentMethodSelected() != null
                    && checkoutData.getPaymentMethodSelected().isOnDelivery();

            if (esVerticalMuerta) {
                return; // No abrir si hay pago contra entrega
            }

            openOmonel();
        }));

        btnUtilizarSaldoRecompensas.setOnClickListener(new OnSingleClickListener(view -> {
            // Any response code other than "00" blocks the rewards sheet and shows the
            // expired-card toast.
            if (!loyaltyResponse.getResponseCode().equals("00")) {
                Toast.makeText(context.get(), "Tu tarjeta está expirada, no puedes canjear puntos.", Toast.LENGTH_SHORT).show();
            } else {
                openRecompensas();
            }
        }));

        // Removes the applied Omonel amount and redraws the block. If the checkoutData field holds
        // no method, the parent is told and the add button is reset.
        btnEliminarOmonel.setOnClickListener(new OnSingleClickListener(view -> {
            PagosAlternativos pagosAlternativos = PagosAlternativos.loadPagosAlternativos(context.get());
            pagosAlternativos.setOmonelPayment(null);
            pagosAlternativos.savePagosAlternativos(context.get());
            setupViewOmonel(null, null);
            if (checkoutData != null && checkoutData.getPaymentMethodSelected() == null) {
                onMetodoPagoViewResetListener.onMetodoPagoViewRestet();
                resetButtonMetodoPago();
            }
        }));

        btnEliminarEfectivo.setOnClickListener(new OnSingleClickListener(view -> {
            deleteEfectivo();
        }));

        btnEliminarElectronico.setOnClickListener(new OnSingleClickListener(view -> {
            deleteElectronico();
        }));

        btnEditOmonel.setOnClickListener(new OnSingleClickListener(view -> {
            openOmonel();
        }));

        imgFaq.setOnClickListener(new OnSingleClickListener(view -> {
            Utils.showFaqOmonel(view);
        }));

        imgFaqRecompensas.setOnClickListener(new OnSingleClickListener(view -> {
            Utils.showFaqRecompensas(view);
        }));

        // Editing an applied rewards amount first zeroes and saves it, then reopens the sheet so a
        // new amount can be entered. The cash edit button does the same.
        btnEditElectronico.setOnClickListener(new OnSingleClickListener(view -> {
            deleteElectronico();
            openRecompensas();
        }));

        btnEditEfectivo.setOnClickListener(new OnSingleClickListener(view -> {
            deleteEfectivo();
            openRecompensas();
        }));
    }

    /**
     * Zeroes the cash rewards amount, saves it, and redraws with the stored electronic amount.
     * setupViewRecompensas then notifies setupPagosAlternativos.
     */
    private void deleteEfectivo() {
        PagosAlternativos pagosAlternativos = PagosAlternativos.loadPagosAlternativos(context.get());
        pagosAlternativos.setEfectivo(0.0);
        pagosAlternativos.savePagosAlternativos(context.get());
        setupViewRecompensas(pagosAlternativos.getElectronico(), pagosAlternativos.getEfectivo());
    }

    /**
     * Works like deleteEfectivo but zeroes the electronic amount and keeps the stored cash amount.
     */
    private void deleteElectronico() {
        PagosAlternativos pagosAlternativos = PagosAlternativos.loadPagosAlternativos(context.get());
        pagosAlternativos.setElectronico(0.0);
        pagosAlternativos.savePagosAlternativos(context.get());
        setupViewRecompensas(pagosAlternativos.getElectronico(), pagosAlternativos.getEfectivo());
    }

    /**
     * The sheet receives txtMainTotal and reports the chosen amounts back through the lambda,
     * which only redraws. This method saves nothing itself.
     */
    private void openRecompensas() {
        ProgramaRecompensasBottomSheetDialog programaRecompensasBottomSheetDialog =
                ProgramaRecompensasBottomSheetDialog.newInstance(context.get(),
                        loyaltyResponse,
                        txtMainTotal,
                        (electronico, efectivo) -> {
                            setupViewRecompensas(electronico, efectivo);
                        });
        programaRecompensasBottomSheetDialog.setCancelable(true);
        programaRecompensasBottomSheetDialog
                .show(((BaseActivity) context.get()).getSupportFragmentManager(), "layout_programa_recompensas_bottom_sheet_dialog");
    }

    /**
     * The callback reaches setupViewOmonel, which may select an Omonel card as the full payment
     * when the amount covers the total.
     */
    private void openOmonel() {
        SaldoOmonelBottomSheetDialog saldoOmonelBottomSheetDialog =
                SaldoOmonelBottomSheetDialog.newInstance(context.get(),
                        omonelResponse,
                        txtMainTotal,
                        (payment, sharedResponse) -> {
                            setupViewOmonel(payment, sharedResponse);
                        });
        saldoOmonelBottomSheetDialog.setCancelable(true);
        saldoOmonelBottomSheetDialog
                .show(((BaseActivity) context.get()).getSupportFragmentManager(), "layout_saldo_omonel_bottom_sheet_dialog");
    }


    /**
     * Redraws the Omonel state from an amount reported by the sheet or restored from storage. A
     * null payment or a zero amount shows the initial layout. If the stored method was the Omonel
     * card, that method is cleared and the view rebuilt.
     */
    private void setupViewOmonel(OmonelPayment payment, LoyaltyAccountResponse sharedResponse) {
        CheckoutData data = CheckoutData.loadCheckout();
        boolean show = payment != null && payment.getAmountDouble() > 0.0;
        // An Omonel selection means the stored method requests CARD and its card mask is exactly
        // "OMONEL".
        boolean isOmonelSelected = (data.getPaymentMethodSelected() != null && data.getPaymentMethodSelected().getPaymentMethodToRequest().equals(PaymentMethodSelected.CARD) && data.getPaymentMethodSelected().getPaymentCardSelected().getPaymentCardMask().equals("OMONEL"));
        boolean noOmonelSelected = data.getPaymentMethodSelected() == null || !isOmonelSelected;
        layoutOmonelInicial.setVisibility(show ? View.GONE : View.VISIBLE);
        layoutOmonelIngresado.setVisibility(show ? View.VISIBLE : View.GONE);

        if (!show) {
            txtSaldoMayorOmonel.setVisibility(View.GONE);
            if (isOmonelSelected) {
                resetOptionSavedFromCheckoutData();
                updateView(checkoutData);
            }
            setupPagosAlternativos.onUpdatePagosAlternativos();
            return;
        }
        // The balance note shows when the applied amount is below the total, for example 300
        // applied against 500.
        if (getTotalAPagarListener != null)
            txtSaldoMayorOmonel.setVisibility((payment.getAmountDouble() < getTotalAPagarListener.getTotalAPagar()) ? View.VISIBLE : View.GONE);
        // When a stored Omonel card no longer matches the total exactly, the selection is dropped
        // and the add button enabled. For example, with a total of 500, an Omonel card stored and
        // a new amount of 300, the selection is reset.
        if (getTotalAPagarListener != null && payment.getAmountDouble() != getTotalAPagarListener.getTotalAPagar() && data.getPaymentMethodSelected() != null && data.getPaymentMethodSelected().getPaymentCardSelected() != null && data.getPaymentMethodSelected().getPaymentCardSelected().getPaymentCardMask().equals("OMONEL")) {
            resetButtons();
            resetOptionSavedFromCheckoutData();
            resetButtonMetodoPagoOmonel();
        }

        // The remaining balance is stored as balance minus the applied amount, for example 800 -
        // 300 = 500. sharedResponse must be non-null whenever payment is.
        sharedResponse.setRestanteOmonel((sharedResponse.getBalanceCompDouble() - payment.getAmountDouble()));
        sharedResponse.saveOmonel(context.get());
        txtUtilizadoOmonel.setText(payment.getAmountDoubleFormatted());

        // The total is parsed from txtMainTotal with "$" and "," removed, so "$1,250.00" becomes
        // 1250.0. When it equals the Omonel amount and no Omonel card is stored, a card record is
        // built from the payment and selected as the full payment.
        if (Double.parseDouble(txtMainTotal.getText().toString().replace("$", "").replace(",", "")) == payment.getAmountDouble() && noOmonelSelected) {
            PaymentCard paymentCard = new PaymentCard();
            Customer customer = Customer.load();
            // Without a customer token nothing is selected, and the method returns before
            // setupPagosAlternativos is notified.
            if (customer.getC_tokenCOOmonel() == null || customer.getC_tokenCOOmonel().isEmpty())
                return;
            // The record gets a fixed billing address, which seleccionarPagoConTarjeta copies into
            // the checkout data through setBillingAddress.
            AddressTC adressTC = new AddressTC();
            adressTC.setBillToFirstName("PAGO");
            adressTC.setBillToLastName("OMONEL");
            adressTC.setBillToCity("Monterrey");
            adressTC.setBillToCountry("MX");
            adressTC.setBillToPhoneNumber("5555555555");
            adressTC.setBillToPostalCode("64000");
            adressTC.setBillToState("Nuevo León");
            adressTC.setBillToStreet1("Calle Ejemplo 100");
            adressTC.setBillToEmail("email@email.com");
            paymentCard.setAdressTC(adressTC);
            paymentCard.setNipRequired("True");
            paymentCard.setCvvRequired("False");
            paymentCard.setPaymentCardBank("OMONEL");
            paymentCard.setPaymentCardBin("200010");
            // The payment token becomes the card id, the mask becomes the displayed number, and
            // the customer's Omonel token becomes the card token.
            paymentCard.setPaymentCardId(payment.getPaymentToken());
            paymentCard.setPaymentCardMask(payment.getMask());
            paymentCard.setPaymentCardToken(customer.getC_tokenCOOmonel());
            paymentCard.setSelected(true);
            seleccionarPagoConTarjeta(paymentCard);
        }
        setupPagosAlternativos.onUpdatePagosAlternativos();
    }

    /**
     * Shows the rewards button only when both amounts are zero. Either amount above zero shows the
     * summary, with each amount formatted as currency.
     */
    private void setupViewRecompensas(double electronico, double efectivo) {
        boolean hasElectronicoPagoAplicado = electronico > 0.0;
        boolean hasEfectivoPagoAplicado = efectivo > 0.0;
        btnUtilizarSaldoRecompensas.setVisibility(!hasElectronicoPagoAplicado && !hasEfectivoPagoAplicado ? View.VISIBLE : View.GONE);
        layoutRecompensasIngresado.setVisibility(!hasElectronicoPagoAplicado && !hasEfectivoPagoAplicado ? View.GONE : View.VISIBLE);

        txtUtilizadoElectronico.setText(Utils.getCurrencyInstance().format(electronico));
        txtUtilizadoEfectivo.setText(Utils.getCurrencyInstance().format(efectivo));
        setupPagosAlternativos.onUpdatePagosAlternativos();
    }

    /**
     * Maps the clicked radio id to its sub-option name. A click that leaves the radio unchecked is
     * ignored.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();
        switch (view.getId()) {
            case R.id.rbEfectivo:
                if (checked) {
                    setupSpinnerItemSelectedListener("Efectivo");
                }
                break;
            case R.id.rbTarejtaDebitoCredito:
                if (checked) {
                    setupSpinnerItemSelectedListener("Tarjeta de Crédito/Debito");
                }
                break;
            case R.id.rbVales:
                if (checked) {
                    setupSpinnerItemSelectedListener("Tarjeta de vales");
                }
                break;
        }
    }

    /**
     * Builds a new tutorial sheet on each call and shows it under a fixed tag.
     */
    private void showTutorialFalabella(TutorialFalabellaBottomSheetDialogFragment.From from) {
        tutorialFalabellaBottomSheetDialogFragment = null;
        tutorialFalabellaBottomSheetDialogFragment = TutorialFalabellaBottomSheetDialogFragment.newInstance(from);
        if (tutorialFalabellaBottomSheetDialogFragment.isAdded()) return;
        tutorialFalabellaBottomSheetDialogFragment.show(((BaseActivity) context.get()).getSupportFragmentManager(), "Tutorial Falabella");
    }

    /**
     * Records the list mode, cancels any running card request, and fetches when no list is cached.
     * With a cached list, a stored card still present is moved to the front and the list scrolled
     * to it. Otherwise the default card of that mode is selected and the adapter is refreshed,
     * hiding Omonel cards when the shipment has a restricted product.
     */
    private void tryGetCardList(boolean isFalabella) {
        isButtonFalabellaSelected = isFalabella;
        if (apiPaymentCardService.callbackIsRunning()) apiPaymentCardService.cancelRequest();
        if (cardList == null) {
            getCardList(isFalabella);
        } else {
            if (hasPaymentCardSelected()) {
                // Posting delays the scroll until the recycler has processed its pending layout.
                recyclerPaymentMethods.post(() -> {
                    recyclerPaymentMethods.smoothScrollToPosition(0);
                });
                metodoPagoViewTerminado();
            } else {
                setDefaultPaymentCardSelected(isFalabella);
                // With a cached list but no adapter yet, the refresh is skipped.
                if (paymentCardMethodAdapter == null) return;
                paymentCardMethodAdapter.setHideOmonelCards(hasAgeRestrictedProduct());
                paymentCardMethodAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Unhighlights all four option buttons, restores btnNuevaTarjeta to its enabled add state and
     * marks the step incomplete. Stored data is left alone.
     */
    private void resetButtons() {
        btnTarjetaDebitoCredito.setBackground(context.get().getResources().getDrawable(R.drawable.bg_corner_white_checkout));
        btnPagoContraEntrega.setBackground(context.get().getResources().getDrawable(R.drawable.bg_corner_white_checkout));
        btnTarjetaFalabella.setBackground(context.get().getResources().getDrawable(R.drawable.bg_corner_white_checkout));
        btnPagoPaypal.setBackground(context.get().getResources().getDrawable(R.drawable.bg_corner_white_checkout));
        btnVerTutorial.setVisibility(View.GONE);
        tvCardLegend.setVisibility(View.GONE);
        btnNuevaTarjeta.setText("Agregar tarjeta");
        btnNuevaTarjeta.setEnabled(true);
        btnNuevaTarjeta.setBackgroundResource(R.drawable.button_secondary_red_new_card);
        btnNuevaTarjeta.setTextColor(context.get().getResources().getColor(R.color.colorDot));
        // The failure banner is hidden only once the checkoutData field holds a method, so after
        // paymentMethodFailed wipes the method the banner stays until one is chosen.
        if (viewFalloPagoTarjeta.getVisibility() == View.VISIBLE && checkoutData != null && checkoutData.getPaymentMethodSelected() != null) {
            viewFalloPagoTarjeta.setVisibility(View.GONE);
        }
        metodoPagoViewIncompleto();
    }

    /**
     * Marks the step finished and hides the add button. Nothing here shows it again, so reset
     * paths set it VISIBLE themselves.
     */
    private void metodoPagoViewTerminado() {
        btnAgregarMetodoPago.setVisibility(View.GONE);
        ivMetodoPagoStatus.setImageResource(R.drawable.ic_check_complete_v3);
    }

    private void metodoPagoViewIncompleto() {
        ivMetodoPagoStatus.setImageResource(R.drawable.ic_check_v3);
    }

    /**
     * Wipes the chosen method both in memory and in storage, then tells the parent. Emptying
     * editEfectivo first runs the watcher, which sets isDone false. Callers that select something
     * next rely on the checkoutData field being reloaded here.
     */
    private void resetOptionSavedFromCheckoutData() {
        editEfectivo.setText("");
        checkoutData = CheckoutData.loadCheckout();
        paymentMethodSelected = null;
        checkoutData.resetMetodoPago();
        checkoutData.saveCheckout();
        onMetodoPagoViewResetListener.onMetodoPagoViewRestet();
    }

    /**
     * Registered through setOnMetodoPagoViewResetListener. onMetodoPagoViewRestet is called every
     * time the stored method is cleared.
     */
    public interface OnMetodoPagoViewResetListener {
        void onMetodoPagoViewRestet();

        void onMetodoPagoViewResetIntertienda();
    }

    public void setOnMetodoPagoViewResetListener(OnMetodoPagoViewResetListener onMetodoPagoViewResetListener) {
        this.onMetodoPagoViewResetListener = onMetodoPagoViewResetListener;
    }

    /**
     * These four helpers only switch containers and highlight one button. Callers run resetButtons
     * first so the other buttons stay white.
     */
    private void seleccionarTarjetaCredito() {
        cvContainerPaymentsMethods.setVisibility(View.VISIBLE);
        cvContainerContraEntrega.setVisibility(View.GONE);
        btnTarjetaDebitoCredito.setBackground(context.get().getResources().getDrawable(R.drawable.bg_corner_green_checkout));
    }

    private void seleccionarContraEntrega() {
        cvContainerContraEntrega.setVisibility(View.VISIBLE);
        cvContainerPaymentsMethods.setVisibility(View.GONE);
        btnPagoContraEntrega.setBackground(context.get().getResources().getDrawable(R.drawable.bg_corner_green_checkout));
    }

    private void seleccionarFalabella() {
        cvContainerPaymentsMethods.setVisibility(View.VISIBLE);
        cvContainerContraEntrega.setVisibility(View.GONE);
        btnTarjetaFalabella.setBackground(context.get().getResources().getDrawable(R.drawable.bg_corner_green_checkout));
    }

    private void seleccionarPaypal() {
        cvContainerPaymentsMethods.setVisibility(View.GONE);
        cvContainerContraEntrega.setVisibility(View.GONE);
        btnPagoPaypal.setBackground(context.get().getResources().getDrawable(R.drawable.bg_corner_green_checkout));
    }

    /**
     * Saves the checked sub-option. Cash is saved with the parsed amount, for example "400.5"
     * becomes 400.5, and other sub-options are saved with 0.0. Empty cash text stops early, and
     * with no radio checked the name is the empty string.
     */
    private void seleccionarPagoContraEntrega() {
        String metodoPago = getSelectedRadioButtonText();
        if (metodoPago.equals(PaymentMethodSelected.EFECTIVO) && editEfectivo.getText().toString().isEmpty()) {
            return;
        }
        checkoutData.selectPagoContraEntrega(metodoPago, (metodoPago.equals(PaymentMethodSelected.EFECTIVO)) ? Double.parseDouble(editEfectivo.getText().toString()) : 0.0);
        checkoutData.saveCheckout();
        paymentMethodSelected = checkoutData.getPaymentMethodSelected();
        setupMetodoPagoSeleccionadoColapsado();
        onMetodoPagoSeleccionadoListener.onMetodoPagoSeleccionado(paymentMethodSelected);
    }

    /**
     * The later tests override earlier ones, so if several radios were checked, card would win
     * over vales and vales over cash.
     */
    private String getSelectedRadioButtonText() {
        String metodoPago = "";
        if (rbEfectivo.isChecked()) metodoPago = "Efectivo";
        if (rbVales.isChecked()) metodoPago = "Tarjeta de vales";
        if (rbTarejtaDebitoCredito.isChecked()) metodoPago = "Tarjeta de Crédito/Debito";
        return metodoPago;
    }

    private void seleccionarPagoPaypal() {
        checkoutData.selectPagoPaypal();
        checkoutData.saveCheckout();
        paymentMethodSelected = checkoutData.getPaymentMethodSelected();
        setupMetodoPagoSeleccionadoColapsado();
        onMetodoPagoSeleccionadoListener.onMetodoPagoSeleccionado(paymentMethodSelected);
    }

    /**
     * The position indexes cardList, which the adapter was built from. The card's own address
     * becomes the billing address before saving.
     */
    private void seleccionarPagoConTarjeta(int position) {
        checkoutData.selectPagoConTarjeta(cardList.get(position), false);
        checkoutData.setBillingAddress(cardList.get(position).getAdressTC());
        checkoutData.saveCheckout();
        paymentMethodSelected = checkoutData.getPaymentMethodSelected();
        setupMetodoPagoSeleccionadoColapsado();
        onMetodoPagoSeleccionadoListener.onMetodoPagoSeleccionado(paymentMethodSelected);
    }

    /**
     * Reloads checkout data first so the given card replaces whatever storage holds, then saves
     * and notifies like the index variant.
     */
    private void seleccionarPagoConTarjeta(PaymentCard paymentCard) {
        checkoutData = CheckoutData.loadCheckout();
        checkoutData.selectPagoConTarjeta(paymentCard, false);
        checkoutData.setBillingAddress(paymentCard.getAdressTC());
        checkoutData.saveCheckout();
        paymentMethodSelected = checkoutData.getPaymentMethodSelected();
        setupMetodoPagoSeleccionadoColapsado();
        onMetodoPagoSeleccionadoListener.onMetodoPagoSeleccionado(paymentMethodSelected);
    }

    /**
     * A card without an address is not saved. The missing-information text appears and
     * btnNuevaTarjeta switches to a disabled "Guardar tarjeta" state.
     */
    private void showMissingInformationInPaymentCard(PaymentCard paymentCardSelected) {
        txtInfoFaltante.setVisibility(View.VISIBLE);
        setupSavePaymentCardButton(false);
        btnNuevaTarjeta.setText("Guardar tarjeta");
    }

    /**
     * Shows the loading text while fetching. On success, a 204 status shows the server message and
     * leaves cardList unchanged; any other status replaces cardList and rebuilds the recycler. On
     * error only a toast shows, and the recycler stays hidden.
     */
    private void getCardList(boolean falabella) {
        tvCargandoMetodosPago.setVisibility(View.VISIBLE);
        recyclerPaymentMethods.setVisibility(View.GONE);
        apiPaymentCardService.getCardList(Customer.load(), new OnGetResponseListener<GetCardListResponseV3>() {
            @Override
            public void onSuccess(GetCardListResponseV3 response) {
                tvCargandoMetodosPago.setVisibility(View.GONE);
                recyclerPaymentMethods.setVisibility(View.VISIBLE);
                if (response.getStatusCodeToReturn() != null && response.getStatusCodeToReturn() == 204) {
                    Toast.makeText(context.get(), response.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                cardList = response.getPaymentCardV3s();
                setupRecyclerviewCardList(falabella);
            }

            @Override
            public void onError(String message) {
                tvCargandoMetodosPago.setVisibility(View.GONE);
                Toast.makeText(context.get(), "No se pudieron cargar los métodos de pago guardados", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Selection runs before the hidden indexes are computed, because it reorders cardList and the
     * indexes must match the final order. A card is hidden when its isFalabellaCard value differs
     * from the mode; for example, a list of one plain card and one isFalabellaCard card hides
     * index 0 in that mode.
     */
    private void setupRecyclerviewCardList(boolean falabella) {
        if (!hasPaymentCardSelected()) {
            setDefaultPaymentCardSelected(falabella);
        } else {
            metodoPagoViewTerminado();
        }

        ArrayList<Integer> indexToHide = new ArrayList<>();
        for (int i = 0; i < cardList.size(); i++) {
            if (falabella != cardList.get(i).isFalabellaCard())
                indexToHide.add(i);
        }

        paymentCardMethodAdapter = new PaymentCardMethodAdapter(cardList, context.get(), this::selectPaymentCard);
        paymentCardMethodAdapter.setIndexToHide(indexToHide);
        paymentCardMethodAdapter.setHideOmonelCards(hasAgeRestrictedProduct());
        linearLayoutManager = new LinearLayoutManager(context.get(), LinearLayoutManager.HORIZONTAL, false);
        recyclerPaymentMethods.setAdapter(paymentCardMethodAdapter);
        recyclerPaymentMethods.setLayoutManager(linearLayoutManager);
        recyclerPaymentMethods.setVisibility(View.VISIBLE);
    }


    /**
     * Also changes cardList. Each card's selected flag is set by comparing its token with the
     * stored card's token, and the match moves to index 0. For example, with stored token B, the
     * list [A, B, C] becomes [B, A, C] with only B selected. It returns false with no list, no
     * stored method or no stored card.
     */
    private boolean hasPaymentCardSelected() {
        if (cardList == null) return false;
        if (checkoutData.getPaymentMethodSelected() == null) return false;
        if (checkoutData.getPaymentMethodSelected().getPaymentCardSelected() == null)
            return false;
        PaymentCard paymentCardSelected = checkoutData.getPaymentMethodSelected().getPaymentCardSelected();

        PaymentCard newFirstPosition = null;
        boolean hasCardSelected = false;
        for (PaymentCard paymentCard : cardList) {
            paymentCard.setSelected(paymentCard.getPaymentCardToken().equals(paymentCardSelected.getPaymentCardToken()));
            if (paymentCard.isSelected()) {
                hasCardSelected = true;
                newFirstPosition = paymentCard;
            }
        }
        if (newFirstPosition != null) {
            cardList.remove(newFirstPosition);
            cardList.add(0, newFirstPosition);
        }
        return hasCardSelected;
    }

    /**
     * Flags the default card of the requested kind, and if several are default the last one wins.
     * That card is moved to the front and selected unless it hasRestrictions and the shipment has
     * an age-restricted product. In that case it stays flagged but nothing is saved.
     */
    private void setDefaultPaymentCardSelected(boolean isFalabella) {
        PaymentCard card = null;
        for (PaymentCard paymentCard : cardList) {
            paymentCard.setSelected(paymentCard.isDefault() && paymentCard.isFalabellaCard() == isFalabella);
            if (paymentCard.isSelected()) card = paymentCard;
        }
        if (card == null || !card.hasRestrictions(context.get()) || !hasAgeRestrictedProduct()) {
            if (card != null) {
                cardList.remove(card);
                cardList.add(0, card);
                selectPaymentCard(0, true);
            }
        }
    }

    /**
     * Adapter callback. With avisoHidden false it only shows the alcohol notice and changes
     * nothing else. Otherwise every flag is cleared and the card at the position is flagged, then
     * either saved or, without an address, put into the missing-information state.
     */
    private void selectPaymentCard(int position, boolean avisoHidden) {
        if (!avisoHidden) {
            layoutBebidasAlcoholicas.setVisibility(View.VISIBLE);
            return;
        }
        layoutBebidasAlcoholicas.setVisibility(View.GONE);
        for (PaymentCard paymentCard : cardList) {
            paymentCard.setSelected(false);
        }
        cardList.get(position).setSelected(true);
        if (paymentCardMethodAdapter != null) paymentCardMethodAdapter.notifyDataSetChanged();

        if (cardList.get(position).getAdressTC() == null) {
            showMissingInformationInPaymentCard(cardList.get(position));
        } else {
            seleccionarPagoConTarjeta(position);
        }
    }

    private boolean hasAgeRestrictedProduct() {
        return splitShipmentResponse.hasAgeRestrictedProduct();
    }

    @Override
    public void expand() {
        // Opens the selection sheet with the current data, the listeners, this view for card
        // saving, the service, the split and the total listener. Its callback stores the chosen
        // method in the field and redraws the summary. An exception from show is swallowed, and
        // the vibration runs either way.
        this.isExpanded = true;
        SelectMetodoPagoBottomSheetDialogFragment selectMetodoPagoBottomSheetDialogFragment = SelectMetodoPagoBottomSheetDialogFragment.newInstance(checkoutData,
                context.get(), onMetodoPagoSeleccionadoListener,
                onMetodoPagoViewResetListener,
                this,
                paymentMethodSelected -> {
                    this.paymentMethodSelected = paymentMethodSelected;
                    setupMetodoPagoSeleccionadoColapsado();
                });
        selectMetodoPagoBottomSheetDialogFragment.setApiPaymentCardService(apiPaymentCardService);
        selectMetodoPagoBottomSheetDialogFragment.setSplitShipmentResponse(splitShipmentResponse);
        selectMetodoPagoBottomSheetDialogFragment.setGetTotalAPagarListener(getTotalAPagarListener);
        selectMetodoPagoBottomSheetDialogFragment.setCancelable(true);

        try {
            selectMetodoPagoBottomSheetDialogFragment.show(((BaseActivity) context.get()).getSupportFragmentManager(), "layout_select_metodo_pago_bottom_sheet");
        } catch (Exception exception) {
        }
        Utils.vibrateView(context.get());
    }

    @Override
    public void collapse() {
        // Hides the inline panels and the alcohol notice, and shows the summary only when the
        // field holds a method. It then refreshes the Omonel and rewards sections.
        layoutBebidasAlcoholicas.setVisibility(View.GONE);
        lyMetodoPagoExpandido.setVisibility(View.GONE);
        lyMetodoPagoColapsado.setVisibility(paymentMethodSelected != null ? View.VISIBLE : View.GONE);
        btnExpandirColapsarMetodoPago.setImageResource(R.drawable.ic_expandir_v2);
        isExpanded = false;
        setupViewPagosAlternativos();
        Utils.vibrateView(context.get());
    }

    /**
     * Supplies the order total used by cash validation and by the Omonel comparisons. It is read
     * on every edit of the cash field.
     */
    public interface GetTotalAPagarListener {
        double getTotalAPagar();
    }

    public interface ColapseMetodoDePago {
        void ColapseMetodoDePago(PaymentMethodSelected paymentMethodSelected);
    }

    public interface HasTipoEntregaSelectedListener {
        boolean hasTipoEntregaSelected();
    }

    public interface OnMetodoPagoSeleccionadoListener {
        void onMetodoPagoSeleccionado(PaymentMethodSelected paymentMethodSelected);
    }

    /**
     * Called at the end of each rewards redraw and at most Omonel redraws, so the parent can
     * refresh totals.
     */
    public interface OnUpdatePagosAlternativos {
        void onUpdatePagosAlternativos();
    }

    public interface OnOmonelSelectedListener {
        void onOmonelSelected(OmonelPayment payment, LoyaltyAccountResponse sharedResponse);
    }

    public interface OnRecompensasSelectedListener {
        public void onRecompensasSelected(double electronico, double efectivo);
    }

    @Override
    public void onSaveCard(PaymentCard card) {
        cardList = null;
        checkoutData = CheckoutData.loadCheckout();
        paymentMethodSelected = checkoutData.getPaymentMethodSelected();
        setupMetodoPagoSeleccionadoColapsado();
        onMetodoPagoSeleccionadoListener.onMetodoPagoSeleccionado(paymentMethodSelected);
    }

    @Override
    public void setupSavePaymentCardButton(boolean done) {
        // Enabled and red when done, disabled and gray otherwise. White text is set in both
        // states, while resetButtons restores the add look.
        btnNuevaTarjeta.setEnabled(done);
        btnNuevaTarjeta.setBackgroundResource(done ? R.drawable.circle_button_red : R.drawable.circle_button_gray);
        btnNuevaTarjeta.setTextColor(context.get().getResources().getColor(R.color.white));
    }

    @Override
    public boolean hasSelectedCard() {
        return hasPaymentCardSelected();
    }

}
