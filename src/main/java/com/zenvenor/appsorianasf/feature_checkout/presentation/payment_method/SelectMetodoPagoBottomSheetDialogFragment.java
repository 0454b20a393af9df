/*
 * Bottom sheet where the shopper picks how to pay at checkout: cash or voucher on delivery, pay in
 * store, saved debit/credit or Falabella cards, or PayPal. On creation it reloads the stored
 * checkout, greys or hides options according to basket preferences, delivery mode, split shipment
 * groups and the Omonel flag, and then restores the UI for any saved choice. Every path that
 * commits a choice resets the old one, writes the new one into CheckoutData, saves it, tells the
 * colapse and seleccionado listeners, and dismisses. setSplitShipmentResponse must be called
 * before the view is created, setApiPaymentCardService before a card list is requested, and
 * setGetTotalAPagarListener before cash is validated. Cards added in AddCardCheckoutActivity come
 * back through local storage and are committed the same way.
 */
package com.zenvenor.appsorianasf.feature_checkout.presentation.payment_method;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.core.presentation.previous_checkout.MetodoPago.PaymentCardMethodAdapter;
import com.zenvenor.appsorianasf.core.utils.DecimalDigitsInputFilter;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.SplitShipmentResponse;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.CheckoutData;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.PaymentMethodSelected;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.payment.PagosAlternativos;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_payment_cards.data.remote.ApiPaymentCardService;
import com.zenvenor.appsorianasf.feature_payment_cards.data.remote.dto.response.GetCardListResponseV3;
import com.zenvenor.appsorianasf.feature_payment_cards.domain.model.PaymentCard;

import java.util.ArrayList;

/**
 * Instances are meant to come from newInstance, since the listeners and context are only passed in
 * there and the no-argument constructor leaves them null.
 */
public class SelectMetodoPagoBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * Radio buttons for the pay-on-delivery sub-options and for the pay-in-store option; their
     * checked state is what getSelectedRadioButtonText turns into a method label.
     */
    private RadioButton rbEfectivo, rbVales, rbTarejtaDebitoCredito, rbEfectivoPagoEnTienda;
    private MaterialCardView btnPagoPaypal;
    /**
     * montoMinimo holds the reason pay-on-delivery is unavailable; setupView fills it while hidden
     * and the pay-on-delivery click handler shows it.
     */
    private TextView montoMinimo, montoMinimoPagoEnTienda, txtComplemento;
    private View btnTarjetaDebitoCredito, btnTarjetaFalabella;
    private CardView btnPagoContraEntrega, btnPagoEnTienda;
    private View areaEfectivo;
    private View areaVales;
    private View areaTarjetas;
    private EditText editEfectivo;
    /**
     * Expandable containers under each option; hideViews collapses all of them except the
     * pay-on-delivery one while cash is checked.
     */
    private View cvContainerContraEntrega,cvContainerPagoEnTienda,cvContainerPaymentsMethods,cvContainerPaymentsMethodsFalabella;
    private Button btnAplicarEfectivoContraEntrega;
    private Button btnNuevaTarjeta;
    private Button btnNuevaTarjetaFalabella;

    /**
     * Listeners handed in through newInstance; every committed selection calls both the colapse
     * and seleccionado callbacks, and every reset calls the reset callback.
     */
    private MetodoPagoView.OnMetodoPagoSeleccionadoListener onMetodoPagoSeleccionado;
    private MetodoPagoView.OnMetodoPagoViewResetListener onMetodoPagoViewResetListener;
    private MetodoPagoView.ColapseMetodoDePago colapseMetodoDePago;
    private View viewClose;
    private RecyclerView recyclerPaymentMethods, recyclerPaymentMethodsFalabella;
    private TextView tvCargandoMetodosPago, tvCargandoMetodosPagoFalabella;
    /**
     * One list from the card service feeds both the debit/credit and the Falabella recycler; the
     * adapter is told which positions belong to the other kind and hides them.
     */
    private ArrayList<PaymentCard> cardList;
    /**
     * Notice shown when a card is rejected by the adapter instead of selected by touch; hideViews
     * and a touch selection hide it again.
     */
    private View layoutBebidasAlcoholicas;
    private PaymentCardMethodAdapter paymentCardMethodAdapter;
    private LinearLayoutManager linearLayoutManager;

    private TextInputLayout textInputEfectivoContraEntrega;


    //Variables
    private PaymentMethodSelected paymentMethodSelected;
    /**
     * Replaced in onCreateView by CheckoutData.loadCheckout(), so the value passed to newInstance
     * is only used until the view exists.
     */
    private CheckoutData checkoutData;
    /**
     * Used for resources, toasts, the add-card intent and the BaseActivity callback; it is only
     * set through newInstance.
     */
    private Context context;

    /**
     * Basket.load() supplies the rules (customer groups, preferences, digital and telefonia
     * flags), while basketSaved from loadSustitutos supplies the card and PayPal flags and most of
     * the messages.
     */
    private Basket basket;

    /**
     * When true, pay-on-delivery is greyed, its click handler does nothing, and txtComplemento is
     * shown.
     */
    private boolean hasOmonelPayment;
    private Basket basketSaved;
    /**
     * Order total from the split shipment response used for the pay-on-delivery and pay-in-store
     * thresholds; cash entry is instead checked against getTotalAPagarListener.
     */
    private double total;
    private ApiPaymentCardService apiPaymentCardService;

    /**
     * Supplies the amount validateAmount compares the typed cash against; it must be set before
     * the cash field is edited.
     */
    private MetodoPagoView.GetTotalAPagarListener getTotalAPagarListener;
    /**
     * Launches the add-card screen; its result callback is registered in onCreate.
     */
    private ActivityResultLauncher<Intent> resultLauncher;

    private NestedScrollView mainScroll;
    private SplitShipmentResponse splitShipmentResponse;

    /**
     * Used when the system recreates the fragment; onCreateView then dismisses at once because
     * none of the injected state exists.
     */
    public SelectMetodoPagoBottomSheetDialogFragment() {
    }

    /**
     * Only stores references; the view is not touched until onCreateView.
     */
    private SelectMetodoPagoBottomSheetDialogFragment(CheckoutData checkoutData, Context context, MetodoPagoView.OnMetodoPagoSeleccionadoListener onMetodoPagoSeleccionadoListener, MetodoPagoView.OnMetodoPagoViewResetListener onMetodoPagoViewResetListener, SaveCardCheckoutView.OnSaveCardListener saveCardCheckoutView, MetodoPagoView.ColapseMetodoDePago colapseMetodoDePago) {
        this.checkoutData = checkoutData;
        this.onMetodoPagoSeleccionado = onMetodoPagoSeleccionadoListener;
        this.onMetodoPagoViewResetListener = onMetodoPagoViewResetListener;
        this.colapseMetodoDePago = colapseMetodoDePago;
        this.context = context;
    }

    /**
     * Returns a new sheet holding the given checkout data, context and listeners; the setters
     * below still have to be called before it is shown.
     */
    public static SelectMetodoPagoBottomSheetDialogFragment newInstance(CheckoutData checkoutData, Context context, MetodoPagoView.OnMetodoPagoSeleccionadoListener onMetodoPagoSeleccionadoListener, MetodoPagoView.OnMetodoPagoViewResetListener onMetodoPagoViewResetListener, SaveCardCheckoutView.OnSaveCardListener saveCardCheckoutView, MetodoPagoView.ColapseMetodoDePago colapseMetodoDePago) {
        SelectMetodoPagoBottomSheetDialogFragment selectMetodoPagoBottomSheetDialogFragment = new SelectMetodoPagoBottomSheetDialogFragment(checkoutData, context, onMetodoPagoSeleccionadoListener, onMetodoPagoViewResetListener, saveCardCheckoutView, colapseMetodoDePago);
        return selectMetodoPagoBottomSheetDialogFragment;
    }

    /**
     * Used by getCardList for the saved card request and cancelled in onDestroy.
     */
    public void setApiPaymentCardService(ApiPaymentCardService apiPaymentCardService) {
        this.apiPaymentCardService = apiPaymentCardService;
    }

    /**
     * Read by setupView for the total and by card selection for the age-restriction check, so it
     * must be set before the sheet is shown.
     */
    public void setSplitShipmentResponse(SplitShipmentResponse splitShipmentResponse) {
        this.splitShipmentResponse = splitShipmentResponse;
    }

    /**
     * Must be set before validateAmount runs, which happens as soon as cash text is typed or
     * restored.
     */
    public void setGetTotalAPagarListener(MetodoPagoView.GetTotalAPagarListener getTotalAPagarListener) {
        this.getTotalAPagarListener = getTotalAPagarListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registering here, before super.onCreate and before the fragment is started, is what the
        // Activity Result API requires; registering later would throw.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if(result.getResultCode() == Activity.RESULT_OK) {
                // The add-card screen leaves the chosen card as JSON under the "card_added" key;
                // it is parsed into a PaymentMethodSelected and committed like a card picked from
                // the list.
                Gson gson = new GsonBuilder().create();
                PaymentMethodSelected payment = gson.fromJson(Local.get("card_added"), PaymentMethodSelected.class);

                // The key is removed only after a successful parse and selection, so a null result
                // leaves storage as it was.
                if(payment!=null) {
                    seleccionarPagoConTarjeta(payment);
                    Local.remove("card_added");
                }
            }

        });
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Re-created by the system: what newInstance handed in is gone, so the sheet closes.
            dismissAllowingStateLoss();
            return null;
        }
        View view = inflater.inflate(R.layout.layout_select_metodo_pago_bottom_sheet, container, false);
        findViews(view);
        setupOnClickListeners(view);

        // The stored checkout wins over the constructor value, so the sheet always reflects the
        // latest saved selection.
        checkoutData = CheckoutData.loadCheckout();
        paymentMethodSelected = checkoutData.getPaymentMethodSelected();

        // setupView must run before setupMetodoPagoSeleccionado, because it may clear a saved
        // pay-on-delivery or pay-in-store choice and hide the pay-on-delivery button, which the
        // restore step then checks.
        setupView();

        setupMetodoPagoSeleccionado();

        setupEditTextEfectivo(view);

        return view;
    }



    /**
     * Decides which options are visible, which are greyed, and which message explains the block,
     * using the guest or user preferences, delivery mode and total. Greying an option also clears
     * a saved choice of that option. The early returns skip every later step, so after a blacklist
     * hit or a mixed grocery and non-grocery split, the Omonel and temporary store checks do not
     * run.
     */
    private void setupView() {
        Customer customerSaved = Customer.load();
        hasOmonelPayment = PagosAlternativos.loadPagosAlternativos(context).hasOmonelPayment();
        basketSaved = Basket.loadSustitutos();
        basket =  Basket.load();
        // Example: a total of 150 below a pickup threshold of 200 makes isPagoContraEntregaActive
        // return false for pickup and greys the option below.
        total = splitShipmentResponse.getTotalAMostrar();

        // Each visibility depends on basketSaved flags that take guest status into account; hidden
        // options cannot be tapped at all.
        btnTarjetaDebitoCredito.setVisibility(basketSaved.isCreditCardEnabled(customerSaved.isGuest()) ? View.VISIBLE : View.GONE);
        btnTarjetaFalabella.setVisibility(basketSaved.isFalabellaEnabled(customerSaved.isGuest()) ? View.VISIBLE : View.GONE);
        btnPagoPaypal.setVisibility(basketSaved.isPaypalEnabled(customerSaved.isGuest()) ? View.VISIBLE : View.GONE);
        // The message stays hidden here; the pay-on-delivery click handler shows it when the
        // shopper taps a blocked option.
        montoMinimo.setVisibility(View.GONE);

        if (customerSaved.isGuest()) {
            // The blacklist check only applies when a group name is configured and the customer
            // belongs to it; an empty name means no blacklist.
            if (!basket.getConfigPreferencesGuest().getcPodBlacklistCustomerGroupName().isEmpty() && basket.getcCustomerGroups().contains(basket.getConfigPreferencesGuest().getcPodBlacklistCustomerGroupName())) {


                // Pickup and home delivery have separate blacklist switches and messages; only the
                // one matching the current delivery mode applies.
                if (basket.getConfigPreferencesGuest().iscPodEnableBlacklistPickup() && !checkoutData.isHomeDeliverySelected()) {
                    btnPagoContraEntregaDisabled();
                    montoMinimo.setText(basketSaved.getConfigPreferencesGuest().getcPodMessageBlacklistPickup());
                    return;
                }
                if (basket.getConfigPreferencesGuest().iscPodEnableBlacklistHd() && checkoutData.isHomeDeliverySelected()) {
                    btnPagoContraEntregaDisabled();
                    montoMinimo.setText(basketSaved.getConfigPreferencesGuest().getcPodMessageBlacklistHd());
                    return;
                }

            }
            // Minimum amount rules are checked separately for pickup and home delivery; the
            // message for the active mode is set, replacing any earlier one.
            if (!basket.getConfigPreferencesGuest().isPagoContraEntregaActive(total) && !checkoutData.isHomeDeliverySelected()) {
                btnPagoContraEntregaDisabled();
                montoMinimo.setText(basketSaved.getConfigPreferencesGuest().getPodPickupMessa());
            }

            if (!basket.getConfigPreferencesGuest().isPagoContraEntregaActiveHomeDelivery(total) && checkoutData.isHomeDeliverySelected()) {
                btnPagoContraEntregaDisabled();
                montoMinimo.setText(basketSaved.getConfigPreferencesGuest().getcPodDeliveryMessange());
            }

        } else {

            // Same blacklist and minimum amount rules as the guest branch, read from the user
            // preferences.
            if (!basket.getConfigPreferencesUser().getcPodBlacklistCustomerGroupName().isEmpty() && basket.getcCustomerGroups().contains(basket.getConfigPreferencesUser().getcPodBlacklistCustomerGroupName())) {
                if (basket.getConfigPreferencesUser().iscPodEnableBlacklistPickup() && !checkoutData.isHomeDeliverySelected()) {
                    btnPagoContraEntregaDisabled();
                    montoMinimo.setText(basketSaved.getConfigPreferencesUser().getcPodMessageBlacklistPickup());
                    return;
                }
                if (basket.getConfigPreferencesUser().iscPodEnableBlacklistHd() && checkoutData.isHomeDeliverySelected()) {
                    btnPagoContraEntregaDisabled();
                    montoMinimo.setText(basketSaved.getConfigPreferencesUser().getcPodMessageBlacklistHd());
                    return;
                }
            }
            if (!basket.getConfigPreferencesUser().isPagoContraEntregaActive(total) && !checkoutData.isHomeDeliverySelected()) {
                btnPagoContraEntregaDisabled();
                montoMinimo.setText(basketSaved.getConfigPreferencesUser().getPodPickupMessa());
            }
            if (!basket.getConfigPreferencesUser().isPagoContraEntregaActiveHomeDelivery(total) && checkoutData.isHomeDeliverySelected()) {
                btnPagoContraEntregaDisabled();
                montoMinimo.setText(basketSaved.getConfigPreferencesUser().getcPodDeliveryMessange());
            }
        }


        // A split with both grocery and non-grocery groups hides pay-on-delivery entirely and
        // skips every later check.
        if (splitShipmentResponse.hasGroceryGroup() && splitShipmentResponse.hasNonGroceryGroup()) {
            btnPagoContraEntrega.setVisibility(View.GONE);
            cvContainerContraEntrega.setVisibility(View.GONE);
            return;
        } else if (!splitShipmentResponse.hasGroceryGroup() && splitShipmentResponse.hasNonGroceryGroup()) {
            btnPagoContraEntrega.setVisibility(View.GONE);
            if (!basket.isDigital() && !basket.itsTelefonia) {
                // A customer in the configured pay-in-store blacklist group sees the option greyed
                // with the blacklist message and cannot tap it; the remaining checks are skipped.
                if (basket.getConfigPreferencesUser().getBlackListPIS() != null && basket.getConfigPreferencesUser().getBlackListPIS().isSor_payInStoreBlackListIsEnabled() ) {
                    if (basket.getConfigPreferencesUser().getBlackListPIS().getSor_payInStoreBlacklistCustomerGroup() != null && !basket.getConfigPreferencesUser().getBlackListPIS().getSor_payInStoreBlacklistCustomerGroup().isEmpty() ) {
                        if (basket.getcCustomerGroups().contains(basket.getConfigPreferencesUser().getBlackListPIS().getSor_payInStoreBlacklistCustomerGroup())){
                            btnPagoEnTienda.setVisibility(View.VISIBLE);
                            btnPagoEnTiendaDisabled();
                            montoMinimoPagoEnTienda.setVisibility(View.VISIBLE);
                            montoMinimoPagoEnTienda.setText(basket.getConfigPreferencesUser().getBlackListPIS().getSor_payInStoreBlackListMessage());
                            btnPagoEnTienda.setEnabled(false);
                            cvContainerContraEntrega.setVisibility(View.GONE);
                            return;
                        }
                    }
                }

                // Pay-in-store appears only when its config exists and is active; below the
                // threshold it is shown greyed with the config message and disabled.
                if (basket.getConfigPreferencesUser().getPayInStoreConfig() != null && basket.getConfigPreferencesUser().getPayInStoreConfig().isActive() ) {
                    if (basket.getConfigPreferencesUser().isPagoEnTiendaActive(total) ) {
                        btnPagoEnTienda.setVisibility(View.VISIBLE);
                    } else {
                        btnPagoEnTienda.setVisibility(View.VISIBLE);
                        btnPagoEnTiendaDisabled();
                        montoMinimoPagoEnTienda.setVisibility(View.VISIBLE);
                        montoMinimoPagoEnTienda.setText(basket.getConfigPreferencesUser().getPayInStoreConfig().getMessage());
                        btnPagoEnTienda.setEnabled(false);
                    }
                }
            }
            // The pay-on-delivery container is hidden for non-grocery-only orders even when
            // pay-in-store is not offered.
            cvContainerContraEntrega.setVisibility(View.GONE);
        }

        // Omonel only greys the card and shows the complement text; the click handler's own early
        // return is what blocks the selection.
        if (hasOmonelPayment) {
            btnPagoContraEntregaDisabled();
            txtComplemento.setVisibility(View.VISIBLE);
        }

        // For pickup with a non-empty temporary store id, pay-on-delivery is greyed, disabled and
        // hidden, which also stops setupMetodoPagoSeleccionado from restoring it.
        if (!checkoutData.isHomeDeliverySelected() && customerSaved.getTempStoreIdNoEsp() != null && !customerSaved.getTempStoreIdNoEsp().isEmpty()) {
            btnPagoContraEntregaDisabled();
            btnPagoContraEntrega.setEnabled(false);
            btnPagoContraEntrega.setVisibility(View.GONE);
        }
    }

    /**
     * Binds every view used by the sheet; it must run before any setup method, since all of them
     * use these fields.
     */
    private void findViews(View viewRoot) {
        btnTarjetaDebitoCredito = viewRoot.findViewById(R.id.btnTarjetaDebitoCredito);
        btnTarjetaFalabella = viewRoot.findViewById(R.id.btnTarjetaFalabella);
        btnPagoContraEntrega = viewRoot.findViewById(R.id.btnPagoContraEntrega);
        btnPagoEnTienda = viewRoot.findViewById(R.id.btnPagoEnTienda);
        // Re-enabled here so that only later rules in setupView can disable it.
        btnPagoContraEntrega.setEnabled(true);

        montoMinimo = viewRoot.findViewById(R.id.montoMinimo);
        montoMinimoPagoEnTienda = viewRoot.findViewById(R.id.montoMinimoPagoEnTienda);
        btnPagoPaypal = viewRoot.findViewById(R.id.btnPagoPaypal);
        editEfectivo = viewRoot.findViewById(R.id.editEfectivoContraEntrega);
        rbEfectivo = viewRoot.findViewById(R.id.rbEfectivo);
        rbVales = viewRoot.findViewById(R.id.rbVales);
        rbTarejtaDebitoCredito = viewRoot.findViewById(R.id.rbTarejtaDebitoCredito);
        rbEfectivoPagoEnTienda = viewRoot.findViewById(R.id.rbEfectivoPagoEnTienda);
        cvContainerContraEntrega = viewRoot.findViewById(R.id.cvContainerContraEntrega);
        cvContainerPagoEnTienda = viewRoot.findViewById(R.id.cvContainerPagoEnTienda);
        areaEfectivo = viewRoot.findViewById(R.id.areaEfectivo);
        areaVales = viewRoot.findViewById(R.id.areaVales);
        areaTarjetas = viewRoot.findViewById(R.id.areaTarjetas);
        btnAplicarEfectivoContraEntrega = viewRoot.findViewById(R.id.btnAplicarEfectivoContraEntrega);
        viewClose = viewRoot.findViewById(R.id.viewClose);
        recyclerPaymentMethods = viewRoot.findViewById(R.id.recyclerPaymentMethods);
        tvCargandoMetodosPago = viewRoot.findViewById(R.id.tvCargandoMetodosPago);
        layoutBebidasAlcoholicas = viewRoot.findViewById(R.id.layoutBebidasAlcoholicas);
        cvContainerPaymentsMethods = viewRoot.findViewById(R.id.cvContainerPaymentsMethods);
        tvCargandoMetodosPagoFalabella = viewRoot.findViewById(R.id.tvCargandoMetodosPagoFalabella);
        recyclerPaymentMethodsFalabella = viewRoot.findViewById(R.id.recyclerPaymentMethodsFalabella);

        cvContainerPaymentsMethodsFalabella = viewRoot.findViewById(R.id.cvContainerPaymentsMethodsFalabella);
        textInputEfectivoContraEntrega = viewRoot.findViewById(R.id.textInputEfectivoContraEntrega);

        btnNuevaTarjeta = viewRoot.findViewById(R.id.btnNuevaTarjeta);
        btnNuevaTarjetaFalabella = viewRoot.findViewById(R.id.btnNuevaTarjetaFalabella);

        mainScroll = viewRoot.findViewById(R.id.mainScroll);

        txtComplemento = viewRoot.findViewById(R.id.txtComplemento);


    }

    /**
     * Wires each option. Card and Falabella buttons open their list and fetch cards, PayPal
     * commits immediately, pay-on-delivery reveals its sub-options, and the radio buttons route
     * through onRadioButtonClicked.
     */
    private void setupOnClickListeners(View viewRoot) {
        btnNuevaTarjeta.setOnClickListener(view -> {
            navigateToAddCard(false, null);
        });


        btnNuevaTarjetaFalabella.setOnClickListener(view -> {
            navigateToAddCard(true, null);
        });

        viewClose.setOnClickListener(view -> {
            dismiss();
        });

        // Opening pay-in-store only swaps containers; the choice is committed by the pay-in-store
        // radio button.
        btnPagoEnTienda.setOnClickListener(view -> {
            if(cvContainerPaymentsMethods!=null && cvContainerPaymentsMethods.getVisibility() == View.VISIBLE) {
                cvContainerPaymentsMethods.setVisibility(View.GONE);
            }
            if(cvContainerPaymentsMethodsFalabella!=null && cvContainerPaymentsMethodsFalabella.getVisibility() == View.VISIBLE) {
                cvContainerPaymentsMethodsFalabella.setVisibility(View.GONE);
            }
            cvContainerPagoEnTienda.setVisibility(View.VISIBLE);
        });

        // Greying in setupView does not stop taps, so the same rules are re-checked here and a
        // blocked tap just reveals the message set there.
        btnPagoContraEntrega.setOnClickListener(view -> {
            if (hasOmonelPayment) { return; }
            // This branch uses Customer.isLoggedIn() where setupView uses isGuest(), and picks the
            // guest or user preferences from it.
            if(!Customer.isLoggedIn()) {
                if (!basket.getConfigPreferencesGuest().getcPodBlacklistCustomerGroupName().isEmpty() && basket.getcCustomerGroups().contains(basket.getConfigPreferencesGuest().getcPodBlacklistCustomerGroupName())) {
                    if (basket.getConfigPreferencesGuest().iscPodEnableBlacklistPickup() && !checkoutData.isHomeDeliverySelected()) {
                        montoMinimo.setVisibility(View.VISIBLE);
                        return;
                    }
                    if (basket.getConfigPreferencesGuest().iscPodEnableBlacklistHd() && checkoutData.isHomeDeliverySelected()) {
                        montoMinimo.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                if (!basket.getConfigPreferencesGuest().isPagoContraEntregaActive(total) && !checkoutData.isHomeDeliverySelected()) {
                    montoMinimo.setVisibility(View.VISIBLE);
                    return;
                }
                if (!basket.getConfigPreferencesGuest().isPagoContraEntregaActiveHomeDelivery(total) && checkoutData.isHomeDeliverySelected()) {
                    montoMinimo.setVisibility(View.VISIBLE);
                    return;
                }

            } else {
                if (!basket.getConfigPreferencesUser().getcPodBlacklistCustomerGroupName().isEmpty() && basket.getcCustomerGroups().contains(basket.getConfigPreferencesUser().getcPodBlacklistCustomerGroupName())) {
                    if (basket.getConfigPreferencesUser().iscPodEnableBlacklistPickup() && !checkoutData.isHomeDeliverySelected()) {
                        montoMinimo.setVisibility(View.VISIBLE);
                        return;
                    }
                    if (basket.getConfigPreferencesUser().iscPodEnableBlacklistHd() && checkoutData.isHomeDeliverySelected()) {
                        montoMinimo.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                if (!basket.getConfigPreferencesUser().isPagoContraEntregaActive(total) && !checkoutData.isHomeDeliverySelected()) {
                    montoMinimo.setVisibility(View.VISIBLE);
                    return;
                }
                if (!basket.getConfigPreferencesUser().isPagoContraEntregaActiveHomeDelivery(total) && checkoutData.isHomeDeliverySelected()) {
                    montoMinimo.setVisibility(View.VISIBLE);
                    return;
                }
            }

            // Only when every rule passes are the other containers collapsed and the cash, voucher
            // and card sub-options shown.
            hideViews();
            cvContainerContraEntrega.setVisibility(View.VISIBLE);
        });

        // The keyboard is hidden before committing, since a successful commit dismisses the sheet.
        btnAplicarEfectivoContraEntrega.setOnClickListener((View v) -> {
            Utils.hideKeyboardFrom(context, viewRoot);
            seleccionarPagoContraEntrega();
        });

        // The container is shown before the fetch so its loading text is visible while the request
        // runs.
        btnTarjetaDebitoCredito.setOnClickListener(view -> {
            hideViews();
            cvContainerPaymentsMethods.setVisibility(View.VISIBLE);

            tryGetCardList(false);
        });

        // PayPal needs no extra input, so the old choice is reset and PayPal is committed and the
        // sheet closed in one tap.
        btnPagoPaypal.setOnClickListener(view -> {
            hideViews();
            resetOptionSavedFromCheckoutData();
            seleccionarPagoPaypal();
        });

        // Same flow as the debit/credit button, but the list is filtered to Falabella cards.
        btnTarjetaFalabella.setOnClickListener(view -> {
            hideViews();
            cvContainerPaymentsMethodsFalabella.setVisibility(View.VISIBLE);

            tryGetCardList(true);
        });

        // All four radio buttons share onRadioButtonClicked, which maps the clicked id to a method
        // label.
        rbVales.setOnClickListener(view->{
            onRadioButtonClicked(view);
        });
        rbTarejtaDebitoCredito.setOnClickListener(view->{
            onRadioButtonClicked(view);
        });
        rbEfectivo.setOnClickListener(view->{
            onRadioButtonClicked(view);
        });
        rbEfectivoPagoEnTienda.setOnClickListener(view->{
            onRadioButtonClicked(view);
        });
    }

    /**
     * Greys the pay-on-delivery card and, when the saved selection is pay-on-delivery, clears and
     * saves it so checkout cannot keep an option that is now blocked. It does not disable clicks.
     */
    private void btnPagoContraEntregaDisabled() {
        if (checkoutData.getPaymentMethodSelected() != null) {
            if (checkoutData.getPaymentMethodSelected().getPaymentMethod().equals(PaymentMethodSelected.PaymentMethod.CONTRA_ENTREGA)) {
                paymentMethodSelected=null;
                checkoutData.setPaymentMethodSelected(null);
                checkoutData.saveCheckout();
            }
        }

        // Color comes from context resources, so context must be set, as it is only through
        // newInstance.
        btnPagoContraEntrega.setCardBackgroundColor(context.getResources().getColor(R.color.disabled));
    }

    /**
     * Counterpart of btnPagoEnTiendaDisabled for pay-in-store: clears a saved pay-in-store choice
     * and greys the card.
     */
    private void btnPagoEnTiendaDisabled() {

        if (checkoutData.getPaymentMethodSelected() != null) {
            if (checkoutData.getPaymentMethodSelected().getPaymentMethod().equals(PaymentMethodSelected.PaymentMethod.PAGO_TIENDA)) {
                paymentMethodSelected=null;
                checkoutData.setPaymentMethodSelected(null);
                checkoutData.saveCheckout();
            }
        }

        btnPagoEnTienda.setCardBackgroundColor(context.getResources().getColor(R.color.disabled));
    }

    /**
     * Opens the add-card screen for a new card or, when paymentCardToDelete is given, for a saved
     * card that lacks a billing address. The chosen card comes back through the launcher
     * registered in onCreate.
     */
    public void navigateToAddCard(boolean isFalabella, PaymentCard paymentCardToDelete) {
        Intent intent = new Intent(context, AddCardCheckoutActivity.class);
        intent.putExtra("isFalabellaCard", isFalabella);
        // The extra is only added for an existing card, so the add-card screen can tell a new card
        // from a replacement.
        if(paymentCardToDelete != null) {
            intent.putExtra("paymentCardToDelete", paymentCardToDelete);
        }
        resultLauncher.launch(intent);
    }

    /**
     * Clears every trace of the previous choice: the PayPal highlight, the typed cash, Omonel
     * values, the in-memory and stored selection. It then tells the reset listener. Each commit
     * path calls it before writing the new method.
     */
    private void resetOptionSavedFromCheckoutData() {
        btnPagoPaypal.setStrokeColor(null);
        editEfectivo.setText("");

        // The Omonel values are reset only when the previous selection was a card whose mask is
        // "OMONEL".
        if(paymentMethodSelected!=null) {
            if (paymentMethodSelected.getPaymentCardSelected() != null) {
                if (paymentMethodSelected.getPaymentCardSelected().getPaymentCardMask().equals("OMONEL")) {
                    PagosAlternativos.resetValores(context);
                }
            }
        }
        // Clearing the field first means dismiss, if reached before a new method is set, treats
        // the sheet as having no selection.
        paymentMethodSelected = null;
        checkoutData.resetMetodoPago();
        checkoutData.saveCheckout();
        this.onMetodoPagoViewResetListener.onMetodoPagoViewRestet();
    }

    /**
     * Collapses the expanded areas before another one opens. The pay-on-delivery container stays
     * open while cash is checked, so the amount field is not hidden from under the shopper.
     */
    private void hideViews() {
        layoutBebidasAlcoholicas.setVisibility(View.GONE);
        if(!rbEfectivo.isChecked()) {
            cvContainerContraEntrega.setVisibility(View.GONE);
        }
        cvContainerPaymentsMethods.setVisibility(View.GONE);

        cvContainerPaymentsMethodsFalabella.setVisibility(View.GONE);
    }

    /**
     * Sets up the cash field: at most two decimals, amounts above 9,999,999 cut back, live
     * validation against the order total, a "Guardar" done action that commits, and clearing when
     * refocused.
     */
    private void setupEditTextEfectivo(View viewRoot) {
        DecimalDigitsInputFilter decimalDigitsInputFilter = new DecimalDigitsInputFilter();
        // With two digits, the filter limits input such as 123.456 to 123.45.
        decimalDigitsInputFilter.setDigits(2);
        editEfectivo.setFilters(new InputFilter[]{decimalDigitsInputFilter});
        editEfectivo.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit clears the previous error; afterTextChanged sets a new one if the
                // amount is still too low.
                textInputEfectivoContraEntrega.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field is not validated, so clearing the text leaves the apply button as
                // it was.
                if (editable.toString().isEmpty()) {
                    return;
                }

                double efectivoInt;
                try {
                    efectivoInt = Double.parseDouble(editable.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }

                // Example: typing "12345678" gives 12345678 > 9999999, so the last digit is
                // dropped to "1234567"; setText re-enters the watcher, which repeats until the
                // value fits.
                if (efectivoInt > 9999999) {
                    editEfectivo.setText(editable.toString().substring(0, editable.length() - 1));
                    editEfectivo.setSelection(editEfectivo.getText().length());
                } else {
                    // Text that fails to parse, such as a lone ".", was already left unvalidated
                    // by the catch above.
                    validateAmount(efectivoInt, false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });

        // The IME action label and the done action below let the keyboard commit the cash amount
        // without the apply button.
        editEfectivo.setImeActionLabel("Guardar", EditorInfo.IME_ACTION_DONE);

        editEfectivo.setOnEditorActionListener((v, actionId, event) -> {
            double efectivoInt;

            try {
                efectivoInt = Double.parseDouble(editEfectivo.getText().toString());
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

            // An amount below the total keeps the keyboard up and the sheet open, with the error
            // shown.
            if (!validateAmount(efectivoInt, false)) {
                return false;
            }

            // Other IME actions only validate; false is returned in every case, so the default
            // handling of the action still runs.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                Utils.hideKeyboardFrom(context, viewRoot);
                seleccionarPagoContraEntrega();
            }

            return false;
        });

        // Refocusing a filled field clears it so a new amount must be typed; validateAmount(0)
        // runs after setText, so the error it sets is not wiped by onTextChanged.
        editEfectivo.setOnFocusChangeListener((v, isFocused) -> {
            if (isFocused) {
                if (!editEfectivo.getText().toString().isEmpty()) {
                    hideViews();
                    editEfectivo.setText("");
                    validateAmount(0, true);
                }
            }
        });
    }

    /**
     * Returns whether the cash covers the total from getTotalAPagarListener, enabling the apply
     * button with the red background or disabling it with the gray one and an error. Example:
     * total 350.00 and cash 300 gives false and the error; cash 400 gives true.
     */
    private boolean validateAmount(double efectivoInt, boolean onFocus) {
        // Equal amounts pass, so exact change is accepted.
        if (efectivoInt < getTotalAPagarListener.getTotalAPagar()) {
            btnAplicarEfectivoContraEntrega.setEnabled(false);
            btnAplicarEfectivoContraEntrega.setBackground(getResources().getDrawable(R.drawable.circle_button_gray));
            textInputEfectivoContraEntrega.setError("Ingresa una cantidad igual o mayor al total de la orden");
            return false;
        } else {
            btnAplicarEfectivoContraEntrega.setBackground(getResources().getDrawable(R.drawable.circle_button_red));
            btnAplicarEfectivoContraEntrega.setEnabled(true);
            return true;
        }
    }

    /**
     * Writes PayPal as the method, saves, then notifies both listeners with the stored selection
     * before closing.
     */
    private void seleccionarPagoPaypal() {
        checkoutData.selectPagoPaypal();
        checkoutData.saveCheckout();

        paymentMethodSelected = checkoutData.getPaymentMethodSelected();
        this.colapseMetodoDePago.ColapseMetodoDePago(paymentMethodSelected);
        this.onMetodoPagoSeleccionado.onMetodoPagoSeleccionado(paymentMethodSelected);

        dismiss();
    }

    /**
     * Commits pay-in-store with the label from getSelectedRadioButtonText, which is "INSTORE" only
     * when none of the pay-on-delivery radios is checked; otherwise that radio's label is passed.
     */
    private void seleccionarPagoEnTienda() {
        String spinnerItemSelected = getSelectedRadioButtonText();
        hideViews();
        resetOptionSavedFromCheckoutData();
        checkoutData.selectPagoEnTienda(spinnerItemSelected);
        // The BaseActivity hook runs before saving. Without a BaseActivity context the method
        // returns after the reset, so nothing new is saved and the sheet stays open.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).pagoContraentrega(checkoutData);
        } else {
            return;
        }
        checkoutData.saveCheckout();

        paymentMethodSelected = checkoutData.getPaymentMethodSelected();
        this.colapseMetodoDePago.ColapseMetodoDePago(paymentMethodSelected);
        this.onMetodoPagoSeleccionado.onMetodoPagoSeleccionado(paymentMethodSelected);

        dismiss();
    }

    /**
     * Commits pay-on-delivery with the checked sub-option. For cash the typed amount must parse
     * and cover the total; a failed check leaves the previous choice untouched because the reset
     * happens only after it.
     */
    private void seleccionarPagoContraEntrega() {
        String spinnerItemSelected = getSelectedRadioButtonText();

        // An empty cash field stops here silently; this is how tapping the cash radio opens the
        // amount area without committing.
        if (spinnerItemSelected.equals(PaymentMethodSelected.EFECTIVO) && editEfectivo.getText().toString().isEmpty()) {
            return;
        }

        // The cash amount is read here, before resetOptionSavedFromCheckoutData runs, because that
        // reset clears editEfectivo; reading it afterwards would always give an empty field.
        // Text that is not a number, such as a lone ".", changes nothing.
        double cash;
        try {
            cash = spinnerItemSelected.equals(PaymentMethodSelected.EFECTIVO) ? Double.parseDouble(editEfectivo.getText().toString()) : 0;
        } catch (NumberFormatException e) {
            return;
        }

        // Running the check before hideViews and the reset keeps the sheet, the field and the old
        // selection intact when the amount is too low.
        if (spinnerItemSelected.equals(PaymentMethodSelected.EFECTIVO) && !validateAmount(cash, false)) {
            return;
        }

        hideViews();
        resetOptionSavedFromCheckoutData();
        // Cash is stored only for the cash sub-option; voucher and card on delivery are saved with
        // 0.
        checkoutData.selectPagoContraEntrega(spinnerItemSelected, spinnerItemSelected.equals(PaymentMethodSelected.EFECTIVO) ? cash : 0);
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).pagoContraentrega(checkoutData);
        } else {
            return;
        }
        checkoutData.saveCheckout();

        paymentMethodSelected = checkoutData.getPaymentMethodSelected();
        this.colapseMetodoDePago.ColapseMetodoDePago(paymentMethodSelected);
        this.onMetodoPagoSeleccionado.onMetodoPagoSeleccionado(paymentMethodSelected);

        dismiss();

    }

    /**
     * Maps the checked radio to its method label. If several are checked the later checks win, so
     * card on delivery beats voucher, which beats cash. Returns an empty string when none is
     * checked.
     */
    private String getSelectedRadioButtonText() {
        String res = "";

        if (rbEfectivo.isChecked()) {
            res = "Efectivo";
        }

        if (rbVales.isChecked()) {
            res = "Tarjeta de vales";
        }

        if (rbTarejtaDebitoCredito.isChecked()) {
            res = "Tarjeta de Crédito/Debito";
        }

        // Pago en tienda only applies when no contra entrega option is checked
        if (res.isEmpty() && rbEfectivoPagoEnTienda.isChecked()) {
            res = "INSTORE";
        }

        return res;
    }

    /**
     * Only a click that leaves the radio checked counts; each id is mapped to the label that
     * setupSpinnerItemSelectedListener expects.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();

        switch(view.getId()) {
            case R.id.rbEfectivo:
                if (checked)
                    setupSpinnerItemSelectedListener("Efectivo");
                break;
            case R.id.rbEfectivoPagoEnTienda:
                if (checked)
                    setupSpinnerItemSelectedListener("INSTORE");
                break;
            case R.id.rbTarejtaDebitoCredito:
                if (checked)
                    setupSpinnerItemSelectedListener("Tarjeta de Crédito/Debito");
                break;
            case R.id.rbVales:
                if (checked)
                    setupSpinnerItemSelectedListener("Tarjeta de vales");
                break;
        }
    }

    /**
     * Pay-in-store is committed at once. For the other labels exactly one detail area is shown
     * (cash, vouchers, or cards), then a commit is attempted, which succeeds at once for vouchers
     * and cards but waits for an amount for cash.
     */
    private void setupSpinnerItemSelectedListener(String selectedValue) {
        if (selectedValue.equals("INSTORE")) {
            seleccionarPagoEnTienda();
            return;
        }

        boolean isEfectivoItemSelected = selectedValue.equals("Efectivo");
        boolean isValesItemSelected = selectedValue.equals("Tarjeta de vales");
        areaEfectivo.setVisibility(isEfectivoItemSelected ? View.VISIBLE : View.GONE);
        areaVales.setVisibility(isValesItemSelected ? View.VISIBLE : View.GONE);
        // Any label other than cash or vouchers, here only the card-on-delivery label, shows the
        // cards area.
        areaTarjetas.setVisibility(isEfectivoItemSelected || isValesItemSelected ? View.GONE : View.VISIBLE);

        seleccionarPagoContraEntrega();
    }

    /**
     * Wrapper so every caller fetches the list through the same path.
     */
    private void tryGetCardList(boolean falabella) {
        getCardList(falabella);
    }

    /**
     * Returns true when the saved selection's card token matches a card in the fetched list. That
     * card is marked selected, the rest unmarked, and the match moved to the front, e.g. [A, B, C]
     * with C saved becomes [C, A, B]. A null list, selection or card gives false without touching
     * the list.
     */
    private boolean hasPaymentCardSelected() {
        if (cardList == null) {
            return false;
        }

        if (checkoutData.getPaymentMethodSelected() == null) {
            return false;
        }

        if (checkoutData.getPaymentMethodSelected().getPaymentCardSelected() == null) {
            return false;
        }

        PaymentCard selectedCard = checkoutData.getPaymentMethodSelected().getPaymentCardSelected();

        boolean response = false;
        PaymentCard tempCard = null;
        for (PaymentCard paymentCard : cardList) {
            // Every card gets its flag reset here, so a stale selection from an earlier fetch
            // cannot survive.
            paymentCard.setSelected(paymentCard.getPaymentCardToken().equals(selectedCard.getPaymentCardToken()));
            if (paymentCard.isSelected()) {
                response = true;
                tempCard = paymentCard;
            }
        }

        if (tempCard != null) {
            cardList.remove(tempCard);
            cardList.add(0, tempCard);
        }

        return response;
    }

    /**
     * Shows the loading text for the requested list, asks the card service for the customer's
     * saved cards, and on success stores them and builds the recycler.
     */
    private void getCardList(boolean falabella) {
        if(!falabella) {
            tvCargandoMetodosPago.setVisibility(View.VISIBLE);
            recyclerPaymentMethods.setVisibility(View.GONE);
        } else {
            tvCargandoMetodosPagoFalabella.setVisibility(View.VISIBLE);
            recyclerPaymentMethodsFalabella.setVisibility(View.GONE);
        }

        // Both callbacks touch views and context, which is why onDestroy cancels the request.
        apiPaymentCardService.getCardList(Customer.load(), new OnGetResponseListener<GetCardListResponseV3>() {
            @Override
            public void onSuccess(GetCardListResponseV3 json) {

                if(!falabella) {
                    tvCargandoMetodosPago.setVisibility(View.GONE);
                    recyclerPaymentMethods.setVisibility(View.VISIBLE);
                } else {
                    tvCargandoMetodosPagoFalabella.setVisibility(View.GONE);
                    recyclerPaymentMethodsFalabella.setVisibility(View.VISIBLE);
                }

                // A 204 status shows the server message and leaves cardList and the recycler
                // unchanged, so the list area stays empty.
                if (json.getStatusCodeToReturn() != null) {
                    if (json.getStatusCodeToReturn() == 204) {
                        Toast.makeText(context, json.getErrorMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // The new list replaces the old one, which also feeds the other recycler if it was
                // already built.
                cardList = json.getPaymentCardV3s();

                setupRecyclerviewCardList(falabella);
            }

            @Override
            public void onError(String error) {
                // Both loading texts are hidden because the failure callback does not know which
                // list was requested.
                tvCargandoMetodosPago.setVisibility(View.GONE);
                tvCargandoMetodosPagoFalabella.setVisibility(View.GONE);
                Toast.makeText(context, "No se pudieron cargar los métodos de pago guardados", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Marks the saved or default card, works out which rows belong to the other card kind, and
     * attaches a new adapter. When no saved card matches, setDefaultPaymentCardSelected may commit
     * a default card and dismiss before the adapter is built.
     */
    private void setupRecyclerviewCardList(boolean falabella) {
        if (!hasPaymentCardSelected()) {
            setDefaultPaymentCardSelected(falabella);
        }

        // Indexes are computed after any reordering above, so they match the final list order
        // given to the adapter.
        final ArrayList<Integer> indexToHide = new ArrayList<>();

        if (cardList != null) {
            for (int i = 0; i < cardList.size(); i++) {
                // Example: for the debit/credit list, [visa (not Falabella), fal (Falabella), mc
                // (not Falabella)] gives indexToHide = [1].
                if (falabella != cardList.get(i).isFalabellaCard()) {
                    indexToHide.add(i);
                }
            }
        }

        paymentCardMethodAdapter = new PaymentCardMethodAdapter(cardList, context, this::selectPaymentCard);
        paymentCardMethodAdapter.setIndexToHide(indexToHide);
        // Omonel cards are hidden when the order has an age-restricted product.
        paymentCardMethodAdapter.setHideOmonelCards(hasAgeRestrictedProduct());
        linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);

        if(!falabella) {
            recyclerPaymentMethods.setAdapter(paymentCardMethodAdapter);
            recyclerPaymentMethods.setLayoutManager(linearLayoutManager);
            recyclerPaymentMethods.setVisibility(View.VISIBLE);
        } else {
            recyclerPaymentMethodsFalabella.setAdapter(paymentCardMethodAdapter);
            recyclerPaymentMethodsFalabella.setLayoutManager(linearLayoutManager);
            recyclerPaymentMethodsFalabella.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Callback from the adapter and from the default card logic. fromRecyclerTouch false means the
     * card was refused, so the alcohol notice is shown. A touched card without a billing address
     * goes to the add-card screen to be completed; any other touched card is committed.
     */
    private void selectPaymentCard(int position, boolean fromRecyclerTouch) {
        if (!fromRecyclerTouch) {
            layoutBebidasAlcoholicas.setVisibility(View.VISIBLE);
            cardList.get(position).setSelected(false);
            if (paymentCardMethodAdapter != null) {
                paymentCardMethodAdapter.notifyDataSetChanged();
            }

            // Posted so the scroll runs after the notice becomes visible and is laid out; before
            // that its bottom would be stale.
            mainScroll.post(() -> mainScroll.smoothScrollTo(0, layoutBebidasAlcoholicas.getBottom(), 1000));
            return;
        } else {
            layoutBebidasAlcoholicas.setVisibility(View.GONE);
            // The card is unselected before leaving so the list does not show it as chosen if the
            // add-card screen is cancelled.
            if (cardList.get(position).getAdressTC() == null) {
                cardList.get(position).setSelected(false);
                if (paymentCardMethodAdapter != null) {
                    paymentCardMethodAdapter.notifyDataSetChanged();
                }
                navigateToAddCard(cardList.get(position).isFalabellaCard(), cardList.get(position));
                return;
            }
        }

        seleccionarPagoConTarjeta(position);
    }

    /**
     * Commits the card at the given position in cardList, copying its billing address into the
     * checkout before saving, then notifies and closes.
     */
    private void seleccionarPagoConTarjeta(int position) {
        hideViews();

        resetOptionSavedFromCheckoutData();

        checkoutData.selectPagoConTarjeta(cardList.get(position), false);
        checkoutData.setBillingAddress(cardList.get(position).getAdressTC());
        checkoutData.saveCheckout();

        paymentMethodSelected = checkoutData.getPaymentMethodSelected();
        this.colapseMetodoDePago.ColapseMetodoDePago(paymentMethodSelected);
        this.onMetodoPagoSeleccionado.onMetodoPagoSeleccionado(paymentMethodSelected);

        dismiss();
    }

    /**
     * Commits a card returned by the add-card screen; payment is reassigned to the stored
     * selection so the listeners get what was saved, not what was parsed.
     */
    private void seleccionarPagoConTarjeta(PaymentMethodSelected payment) {
        hideViews();

        resetOptionSavedFromCheckoutData();

        // The billing address comes from the returned card, as in the list-based overload.
        checkoutData.selectPagoConTarjeta(payment.getPaymentCardSelected(), false);
        checkoutData.setBillingAddress(payment.getPaymentCardSelected().getAdressTC());
        checkoutData.saveCheckout();

        payment = checkoutData.getPaymentMethodSelected();
        this.colapseMetodoDePago.ColapseMetodoDePago(payment);
        this.onMetodoPagoSeleccionado.onMetodoPagoSeleccionado(payment);

        dismiss();
    }

    /**
     * Read from the split shipment response, so that response must be set before card lists load.
     */
    private boolean hasAgeRestrictedProduct() {
        return this.splitShipmentResponse.hasAgeRestrictedProduct();
    }

    /**
     * Picks the card flagged as default for the requested kind, unless the order has an
     * age-restricted product. If one is found, it is moved to the front and committed through
     * selectPaymentCard(0, true), which can close the sheet or open the add-card screen.
     */
    private void setDefaultPaymentCardSelected(boolean falabella) {
        final boolean hasAgeRestrictedProduct = hasAgeRestrictedProduct();

        PaymentCard selectedCard = null;

        if (cardList != null) {
            for (PaymentCard paymentCard : cardList) {
                // Each card's flag is rewritten, so only defaults of the requested kind remain
                // selected; if several match, the last in list order becomes selectedCard.
                paymentCard.setSelected(paymentCard.isDefault() && falabella == paymentCard.isFalabellaCard());
                if (paymentCard.isDefault() && paymentCard.isSelected() && hasAgeRestrictedProduct) {
                    paymentCard.setSelected(false);
                }
                if (paymentCard.isSelected()) {
                    selectedCard = paymentCard;
                }
            }
        }

        // A card that has restrictions is dropped when the order has an age-restricted product.
        if (selectedCard != null) {
            if (selectedCard.hasRestrictions(context) && hasAgeRestrictedProduct()) {
                selectedCard = null;
            }
        }

        if (selectedCard != null) {
            cardList.remove(selectedCard);
            cardList.add(0, selectedCard);

            // Index 0 is valid here because the card was just moved to the front.
            selectPaymentCard(0, true);
        }
    }

    /**
     * Rebuilds the UI for the saved selection without committing anything. The radio buttons are
     * set with setChecked, which does not fire their click listeners. Card methods also fetch the
     * list so the saved card can be marked.
     */
    private void setupMetodoPagoSeleccionado() {
        if(paymentMethodSelected == null) {
            cvContainerContraEntrega.setVisibility(View.GONE);
            cvContainerPaymentsMethods.setVisibility(View.GONE);
            return;
        }

        switch (paymentMethodSelected.getPaymentMethod()) {
            case TARJETA:
                seleccionarTarjetaCredito();
                tryGetCardList(false);
                break;
            case FALABELLA:
                seleccionarFalabella();
                tryGetCardList(true);
                break;
            case PAGO_TIENDA:
                // Pay-in-store restores its radio and green background, but its container stays
                // collapsed.
                rbEfectivoPagoEnTienda.setChecked(true);
                seleccionarPagoEnTiendaView();
                break;
            case PAYPAL:
                seleccionarPaypal();
            break;
            case CONTRA_ENTREGA:
                // A pay-on-delivery choice is not restored when setupView hid the button for this
                // order.
                if(btnPagoContraEntrega.getVisibility() == View.GONE) {
                    return;
                }
                if (paymentMethodSelected.getCash() > 0) {
                    // Example: a stored cash of 500 becomes the text "500.0"; setText also fires
                    // the watcher, which validates it.
                    editEfectivo.setText(checkoutData.getPaymentMethodSelected().getCash() + "");
                    validateAmount(checkoutData.getPaymentMethodSelected().getCash(), true);
                }
                seleccionarContraEntrega();

                break;
        }
    }

    /**
     * Marks pay-in-store as the current choice with the green border and keeps the other
     * containers collapsed.
     */
    private void seleccionarPagoEnTiendaView() {
        cvContainerPagoEnTienda.setVisibility(View.GONE);
        cvContainerPaymentsMethods.setVisibility(View.GONE);
        btnPagoEnTienda.setBackground(context.getResources().getDrawable(R.drawable.bg_corner_green_checkout));
    }

    /**
     * Checks the radio matching the saved method name; cash also opens its amount area. An unknown
     * name gives index 0 and checks the card-on-delivery radio.
     */
    private void checkRadioButton() {
        switch (getContraEntregaSelected(checkoutData.getPaymentMethodSelected().getMethodName())) {
            case 0:
                rbTarejtaDebitoCredito.setChecked(true);
                break;
            case 1:
                rbEfectivo.setChecked(true);
                areaEfectivo.setVisibility(View.VISIBLE);
                break;
            case 2:
                rbVales.setChecked(true);
                break;
            default:
                return;
        }
    }

    /**
     * Returns the position of methodName in getMetodosPagoContraEntrega, or 0 when it is absent.
     */
    private int getContraEntregaSelected(String methodName) {
        ArrayList<String> contraEntregaValues = getMetodosPagoContraEntrega();

        for (int i = 0; i < contraEntregaValues.size(); i++) {
            if (contraEntregaValues.get(i).equals(methodName)) {
                return i;
            }
        }

        return 0;
    }

    /**
     * The order fixes the indexes used by checkRadioButton: 0 card, 1 cash, 2 vouchers.
     */
    private ArrayList<String> getMetodosPagoContraEntrega() {
        ArrayList<String> contraEntregaValues = new ArrayList<>();

        contraEntregaValues.add("Tarjeta de Crédito/Debito");
        contraEntregaValues.add(PaymentMethodSelected.EFECTIVO);
        contraEntregaValues.add("Tarjeta de vales");

        return contraEntregaValues;
    }

    /**
     * Marks PayPal with the green stroke; resetOptionSavedFromCheckoutData removes it.
     */
    private void seleccionarPaypal() {
        btnPagoPaypal.setStrokeColor(getResources().getColor(R.color.colorGreenCheckOut));
    }

    /**
     * Opens the pay-on-delivery container and checks the radio for the saved sub-option.
     */
    private void seleccionarContraEntrega() {
        cvContainerContraEntrega.setVisibility(View.VISIBLE);
        checkRadioButton();
    }

    private void seleccionarTarjetaCredito() {
        cvContainerPaymentsMethods.setVisibility(View.VISIBLE);
    }

    private void seleccionarFalabella() {
        cvContainerPaymentsMethodsFalabella.setVisibility(View.VISIBLE);
    }

    /**
     * With no selection, the reset listener is told and the sheet closes. With a selection, it
     * closes only while the fragment is resumed; a request in any other state is ignored.
     */
    @Override
    public void dismiss() {
        if(paymentMethodSelected == null) {
            onMetodoPagoViewResetListener.onMetodoPagoViewRestet();
            super.dismiss();
        }

        if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            super.dismiss();
        }
    }

    /**
     * When a card service was set, its request is cancelled as the sheet is destroyed, after
     * super.onDestroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(apiPaymentCardService != null) {
            apiPaymentCardService.cancelRequest();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
