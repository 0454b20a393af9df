/*
 * Drives the choice between store pickup and home delivery on checkout. Two radio buttons are kept
 * mutually exclusive by hand, each with a row button that shares its click handler, and the choice
 * is reported through OnTipoEntregaSeleccionadoListener as a home flag plus a split-shipments
 * flag. updateView stores the checkout data, disables and greys out whichever options the
 * split-shipment response, a guest's basket or the first shipment rule out, and then restores an
 * earlier choice. Those checks select options through performClick, so programmatic and user
 * selections run the same handlers and analytics. updateView must run before any click, since the
 * handlers read checkoutData.
 */
package com.zenvenor.appsorianasf.feature_checkout.presentation.delivery_option;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.Shipment;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.SplitShipmentResponse;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.CheckoutData;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.OptionsSelectedShipment;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.uxcam.UXCam;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class TipoEntregaView {

    public interface OnTipoEntregaSeleccionadoListener {
        void onTipoEntregaSeleccionado(boolean homeDeliverySelected, boolean useSplitShipments);
    }

    public interface OnCambioEnvioListener {
        void onCambioEnvio(boolean cambioEnvio);
    }

    /**
     * This flag is only ever set to true, never back to false. Once it is set,
     * btnEntregaADomicilioDisabled always takes its disabling branch.
     */
    private boolean doDisable;
    private WeakReference<Context> context;
    private View viewRoot;
    private SplitShipmentResponse splitShipmentResponse;
    private OnTipoEntregaSeleccionadoListener onTipoEntregaSeleccionadoListener;
    private CheckoutData checkoutData;

    public void updateView (CheckoutData checkoutData) {
        this.checkoutData = checkoutData;
        setupTipoEntregaSeleccionado();
    }

    private ImageView imgEntrega;
    private TextView tvEntrega;
    private ImageView imgEntrega2;
    private TextView tvEntrega2;
    private View btnEntregaTienda;
    private RadioButton checkboxTienda;
    private View btnEntregaDomicilio;
    private RadioButton checkboxDomicilio;
    /**
     * When this is true, a home-delivery click opens the confirmation dialog instead of selecting
     * directly. It is set from the split-shipment check and cleared when a guest basket disallows
     * home delivery.
     */
    private boolean isHomeDeliveryDisabledFromSplit;

    public TipoEntregaView(Context context, View viewRoot, SplitShipmentResponse splitShipmentResponse, OnTipoEntregaSeleccionadoListener listener) {
        this.context = new WeakReference<>(context);
        this.viewRoot = viewRoot;
        this.splitShipmentResponse = splitShipmentResponse;
        this.onTipoEntregaSeleccionadoListener = listener;
        findViews();
        setupOnClickListeners();
    }

    private void findViews() {
        imgEntrega = viewRoot.findViewById(R.id.imgEntrega);
        tvEntrega = viewRoot.findViewById(R.id.tvEntrega);
        imgEntrega2 = viewRoot.findViewById(R.id.imgTipoEntrega2);
        tvEntrega2 = viewRoot.findViewById(R.id.tvTipoEntrega2);
        btnEntregaTienda = viewRoot.findViewById(R.id.btnEntregaTienda);
        checkboxTienda = viewRoot.findViewById(R.id.checkboxTienda);
        btnEntregaDomicilio = viewRoot.findViewById(R.id.btnEntregaDomicilio);
        checkboxDomicilio = viewRoot.findViewById(R.id.checkboxDomicilio);
    }

    private void setupOnClickListeners() {
        checkboxTienda.setOnClickListener(onPickupSelected());
        btnEntregaTienda.setOnClickListener(onPickupSelected());
        checkboxDomicilio.setOnClickListener(onHomeDeliverySelected());
        btnEntregaDomicilio.setOnClickListener(onHomeDeliverySelected());
    }

    private View.OnClickListener onPickupSelected () {
        return view -> {
            // Row and radio clicks both land here, so testing the radio's enabled state also
            // blocks the row button after the option is disabled.
            if (!checkboxTienda.isEnabled()) {
                Toast.makeText(context.get(), "Esta opci\u00f3n no est\u00e1 disponible", Toast.LENGTH_SHORT).show();
                return;
            }
            // Re-selecting the current pickup choice returns early, so the listener, vibration and
            // analytics event do not fire twice.
            if (checkoutData.hasTipoEntregaSelected() && !checkoutData.isHomeDeliverySelected() && checkboxTienda.isChecked()) {
                return;
            }
            estadoInicial();
            checkboxTienda.setChecked(true);
            onTipoEntregaSeleccionado(false, false);
            Utils.vibrateView(context.get());

            Map<String, Object> properties = new HashMap<>();

            properties.put("m\u00e9todo seleccionado:", "tienda");
            UXCam.logEvent("Seleccionar m\u00e9todo de env\u00edo", properties);
        };
    }

    private View.OnClickListener onHomeDeliverySelected () {
        return view -> {
            if (!checkboxDomicilio.isEnabled()) {
                Toast.makeText(context.get(), "Esta opci\u00f3n no est\u00e1 disponible", Toast.LENGTH_SHORT).show();
                return;
            }

            if (isHomeDeliveryDisabledFromSplit) {
                // Accepting switches to home delivery with split shipments. Declining unchecks
                // home and reports pickup, and that path neither vibrates nor logs an event.
                DialogCambioEnvio dialogCambioEnvio = new DialogCambioEnvio(context.get(), new OnCambioEnvioListener() {
                    @Override
                    public void onCambioEnvio(boolean cambioEnvio) {
                        if (cambioEnvio) {
                            estadoInicial();
                            checkboxDomicilio.setChecked(true);
                            onTipoEntregaSeleccionado(true, true);
                        } else {
                            checkboxDomicilio.setChecked(false);
                            onTipoEntregaSeleccionado(false, false);
                        }
                    }
                });
                dialogCambioEnvio.showDialog();
                return;
            }

            if (checkoutData.isHomeDeliverySelected() && checkboxDomicilio.isChecked()) {
                return;
            }
            estadoInicial();
            checkboxDomicilio.setChecked(true);
            onTipoEntregaSeleccionado(true, false);
            Utils.vibrateView(context.get());
            Map<String, Object> properties = new HashMap<>();

            properties.put("m\u00e9todo seleccionado:", "domicilio");
            UXCam.logEvent("Seleccionar m\u00e9todo de env\u00edo", properties);
        };
    }

    private void setupTipoEntregaSeleccionado () {
        verificarTiposDeEntregaValidos();
        // Without adjusted shipments, the choice saved in the checkout data is replayed instead.
        if (!checkoutData.hasAdjustedShipments()) {
            verificarTipoEntregaPedidoAnterior();
            return;
        }
        Shipment shipment = checkoutData.getAdjutedShipments().get(0);
        // Only the home radio is synced for a non-grocery first shipment. For a grocery one,
        // pickup is also set to the opposite of home unless it is already checked.
        if (!shipment.isGroceryGroup()) {
            checkboxDomicilio.setChecked(checkoutData.isHomeDeliverySelected());
            return;
        }
        OptionsSelectedShipment optionsSelectedShipment = shipment.getOptionsSelectedShipment();
        if (optionsSelectedShipment != null) {
            optionsSelectedShipment.getStoreSelected();
        }
        checkboxDomicilio.setChecked(checkoutData.isHomeDeliverySelected());
        if (checkboxTienda.isChecked()) return;
        checkboxTienda.setChecked(!checkoutData.isHomeDeliverySelected());
    }

    private void verificarTiposDeEntregaValidos () {
        //Ocultar envio a domicilio si los tipos de entrega de grocery esta vacio
        if (splitShipmentResponse.hasGroceryGroup() && !splitShipmentResponse.groceryGroupHasShippingTypes()) {
            btnEntregaADomicilioDisabled(true);
            entregaTiendaPerformClick();
            return;
        }

        isGuestCustomer();

        // With no shipments there is nothing further to restrict. If the first shipment is not
        // groceries, pickup is disabled and home delivery is forced.
        if (checkoutData.getShipments() == null || checkoutData.getShipments().isEmpty()) {
            return;
        }

        if (checkoutData.getShipments().get(0).isGroceryGroup()) return;

        btnRecogerEnTiendaDisabled();
        btnEntregaDomicilio.performClick();
    }

    /**
     * Non-guest customers get false with no changes. For guests, each basket rule that disallows
     * an option clears a matching earlier selection before disabling it, and both rules can apply
     * in one call.
     */
    private boolean isGuestCustomer() {
        Customer customer = Customer.load();
        Basket basket = Basket.loadSustitutos();
        if (!customer.isGuest()) return false;

        if (!basket.isHomeDeliveryEnabled(true)) {
            if (checkoutData.hasTipoEntregaSelected() && checkoutData.isHomeDeliverySelected()) {
                checkoutData.setHasTipoEntregaSelected(false);
            }
            isHomeDeliveryDisabledFromSplit = false;
            // Setting doDisable before the call makes btnEntregaADomicilioDisabled really disable
            // home delivery rather than returning early.
            doDisable = true;
            btnEntregaADomicilioDisabled(true);
            entregaTiendaPerformClick();
        }

        if (!basket.isPickupEnabled(true)) {
            if (checkoutData.hasTipoEntregaSelected() && !checkoutData.isHomeDeliverySelected()) {
                checkoutData.setHasTipoEntregaSelected(false);
            }
            btnRecogerEnTiendaDisabled();
            btnEntregaDomicilio.performClick();
        }

        return true;
    }

    private void verificarTipoEntregaPedidoAnterior() {
        if (checkoutData == null) return;

        if (!checkoutData.hasTipoEntregaSelected()) return;

        // Clicking rather than setting the radio sends the saved choice to the listener as if the
        // user had chosen it.
        if (checkoutData.isHomeDeliverySelected()) {
            btnEntregaDomicilio.performClick();
            return;
        }

        btnEntregaTienda.performClick();
    }

    private void entregaTiendaPerformClick() {
        // Pickup is only auto-selected when the first adjusted shipment is groceries and no store
        // has been picked for it yet.
        if (!checkoutData.hasAdjustedShipments()) return;
        Shipment shipment = checkoutData.getAdjutedShipments().get(0);
        if (!shipment.isGroceryGroup()) return;
        OptionsSelectedShipment optionsSelectedShipment = shipment.getOptionsSelectedShipment();
        if (optionsSelectedShipment != null && optionsSelectedShipment.getStoreSelected() != null) return;
        btnEntregaTienda.performClick();
    }

    private void btnEntregaADomicilioDisabled(boolean isHomeDeliveryDisabledFromSplit) {
        Customer customer = Customer.load();

        // Home delivery stays enabled when pickup is already the saved choice or the customer uses
        // a default delivery store. In that case only the split flag is recorded and the guest
        // rules are rechecked. A guest whose basket disallows home delivery re-enters this method
        // with doDisable set, which disables it.
        if (((checkoutData != null && !checkoutData.isHomeDeliverySelected()) || customer.isDefaultDeliveryStore()) && !doDisable) {
            doDisable = false;
            this.isHomeDeliveryDisabledFromSplit = isHomeDeliveryDisabledFromSplit;
            isGuestCustomer();
            return;
        }

        checkboxDomicilio.setEnabled(false);
        imgEntrega2.setColorFilter(ContextCompat.getColor(context.get(), R.color.mediumGrey), android.graphics.PorterDuff.Mode.SRC_IN);
        tvEntrega2.setTextColor(context.get().getResources().getColor(R.color.mediumGrey));
        // Outside the default-store case, the saved choice is cleared and persisted, and pickup is
        // reported to the listener.
        if (!customer.isDefaultDeliveryStore()) {
            //No resetear cuando esta usando su default store
            checkoutData.setHasTipoEntregaSelected(false);
            checkoutData.saveCheckout();
            onTipoEntregaSeleccionado(false, false);
        }
    }

    private void btnRecogerEnTiendaDisabled () {
        Customer customer = Customer.load();
        checkboxTienda.setEnabled(false);
        imgEntrega.setColorFilter(ContextCompat.getColor(context.get(), R.color.mediumGrey), android.graphics.PorterDuff.Mode.SRC_IN);
        tvEntrega.setTextColor(context.get().getResources().getColor(R.color.mediumGrey));

        // Here the reset runs only for default-store customers, and it reports home delivery.
        if (customer.isDefaultDeliveryStore()) {
            checkoutData.setHasTipoEntregaSelected(false);
            checkoutData.saveCheckout();
            onTipoEntregaSeleccionado(true, false);
        }
    }

    private void estadoInicial () {
        // Both radios are cleared before one is checked, which keeps at most one checked.
        checkboxTienda.setChecked(false);
        checkboxDomicilio.setChecked(false);
    }

    private void onTipoEntregaSeleccionado (boolean homeDeliverySelected, boolean useSplitShipments) {
        onTipoEntregaSeleccionadoListener.onTipoEntregaSeleccionado(homeDeliverySelected, useSplitShipments);
    }

    public boolean hasOptionSelected () {
        return checkboxDomicilio.isChecked() || checkboxTienda.isChecked();
    }
}
