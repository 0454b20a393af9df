/*
 * Shows the checkout shipments in a RecyclerView through ShipmentAdapter and receives that
 * adapter's callbacks for instalments, points, shipping types, time slots, stores and addresses.
 * Each choice is written into the shared shipments list, stored with CheckoutData.saveCheckout and
 * reported to host listeners so the purchase summary can refresh. The constructor loads loyalty
 * points and finds the list view, but the adapter is only built by setApiCheckoutService, so the
 * listeners copied into the adapter must be set before that call. Grocery store and address
 * choices go through updateDeliveryOption and verifyCustomerStoreId, which may show a store-change
 * warning sheet and update the preferred store. Non-grocery addresses are checked for coverage by
 * the checkout service, and the returned shipment replaces the one at that position.
 */
package com.zenvenor.appsorianasf.feature_checkout.presentation.shipment;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.core.presentation.previous_checkout.TipoEntrega.Adapters.ShippingTypeAdapter;
import com.zenvenor.appsorianasf.core.utils.CustomAlertDialog;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.feature_addresses.domain.model.CustomerAddress;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.ApiCheckoutService;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.request.SplitShipmentRequest;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.GroceryGroup;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.MainGroupes;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.Shipment;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.ShippingMethod;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.ShippingType;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.SplitShipmentResponse;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.TimeSlots.SlotsDay;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.CheckoutData;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.PaymentMethodSelected;
import com.zenvenor.appsorianasf.feature_checkout.presentation.listeners.OnValidateCustomerPointsListener;
import com.zenvenor.appsorianasf.feature_checkout.presentation.payment_method.MetodoPagoView;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_login.domain.model.IntertiendaCPResponse;
import com.zenvenor.appsorianasf.feature_loyalty_account.data.dto.response.LoyaltyAccountResponse;
import com.zenvenor.appsorianasf.feature_postal_code_selection.data.remote.dto.UpdateDeliveryOptionRequest;
import com.zenvenor.appsorianasf.feature_sucursales.data.remote.ApiStoresService;
import com.zenvenor.appsorianasf.feature_sucursales.domain.model.Sucursal;
import com.uxcam.UXCam;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * One instance is the target of every adapter and bottom-sheet callback it implements, so all of
 * them read and change the same shipments list and checkoutData.
 */
public class ShipmentsView implements ShipmentAdapter.OnInstalmentOptionSelectedListener,
        ProductItemPromosAdapter.OnCalculateSavingsListener,
        OnValidateCustomerPointsListener,
        ShippingTypeAdapter.OnSelectedShippingTypeListener,
        ShipmentAdapter.OnExpandCollapseShipmentListener,
        ShipmentAdapter.OnTimeSlotSelectedListener,
        SelectStoreBottomSheetDialogFragment.OnStoreSelectedListener,
        SelectAddressBottomSheetDialogFragment.OnAddressSelectedListener {
    /**
     * Root view of the checkout screen. Besides the shipments list, canExpandShipment looks up
     * viewFalloPagoTarjeta in it.
     */
    private View view;
    private RecyclerView recyclerShipments;

    private ShipmentAdapter shipmentAdapter;
    /**
     * The same list is given to the adapter and saved as the adjusted shipments. Callbacks change
     * its elements in place, and the adapter shows the changes once it is notified.
     */
    private ArrayList<Shipment> shipments;
    private MainGroupes mainGroupes;
    private ArrayList<Sucursal> sucursales;

    /**
     * Held weakly, so get() can return null once the context is gone. That result is passed on as
     * is to dialogs, toasts and the adapter.
     */
    private WeakReference<Context> context;

    /**
     * Replaced by a freshly loaded checkout in onStoreSelected and verifyCustomerStoreId, so later
     * saves write that loaded instance.
     */
    private CheckoutData checkoutData;

    private ApiCustomersService apiCustomersService;
    private ApiCheckoutService apiCheckoutService;

    /* Para gastar puntos y aplicar descuento de efevitvo o dinero electrónico */
    private LoyaltyAccountResponse loyaltyAccount;
    private boolean changeCallListener;
    /**
     * Points still free to spend. It starts at the account balance and is recomputed by
     * calculateSavings as balance minus all points applied. For example, a balance of 500 with 120
     * and 80 applied on two shipments leaves 300.
     */
    private double puntosRestantes;

    private OnInstalmentOptionListener onInstalmentOptionListener;
    private OnUpdateResumenCompraListener onUpdateResumenCompraListener;
    private OnResetEfectivoYDineroElectronicoAplicadoListener onResetEfectivoYDineroElectronicoAplicadoListener;
    private OnFinishListener onFinishListener;
    private OnTimeSlotSelectedListener onTimeSlotSelectedListener;
    private OnAddShippingInfoListener onAddShippingInfoListener;
    private ShipmentAdapter.OnTipoEntregaSeleccionadoListener onTipoEntregaSeleccionadoListener;
    private ShipmentAdapter.OnLastShipmentCompleteListener onLastShipmentComplete;
    private MetodoPagoView.OnMetodoPagoViewResetListener onMetodoPagoViewResetListener;
    private ShipmentAdapter.OnLastShipmentIncompleteListener onLastShipmentIncompleteListener;

    public void setChangeCallListener(boolean changeCallListener) {
        this.changeCallListener = changeCallListener;
    }


    /**
     * Order matters: context is wrapped before getPuntosCliente reads it, and view is stored
     * before findViews searches it. No adapter is made here, and apiCheckoutService stays null
     * until setApiCheckoutService is called.
     */
    public ShipmentsView(ArrayList<Shipment> shipments, MainGroupes mainGroupes, CheckoutData checkoutData, View view, Context context, ArrayList<Sucursal> sucursales) {
        this.shipments = shipments;
        this.mainGroupes = mainGroupes;
        this.view = view;
        this.context = new WeakReference<>(context);
        this.checkoutData = checkoutData;
        this.apiCustomersService = new ApiCustomersService();
        this.sucursales = sucursales;
        getPuntosCliente();
        findViews();
    }

    public void setOnMetodoPagoViewResetListener(MetodoPagoView.OnMetodoPagoViewResetListener onMetodoPagoViewResetListener) {
        this.onMetodoPagoViewResetListener = onMetodoPagoViewResetListener;
    }

    public void setOnInstalmentOptionListener(OnInstalmentOptionListener onInstalmentOptionListener) {
        this.onInstalmentOptionListener = onInstalmentOptionListener;
    }

    public void setOnUpdateResumenCompraListener(OnUpdateResumenCompraListener onUpdateResumenCompraListener) {
        this.onUpdateResumenCompraListener = onUpdateResumenCompraListener;
    }

    public void setOnResetEfectivoYDineroElectronicoAplicadoListener(OnResetEfectivoYDineroElectronicoAplicadoListener listener) {
        this.onResetEfectivoYDineroElectronicoAplicadoListener = listener;
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    public void setOnTimeSlotSelectedListener(OnTimeSlotSelectedListener onTimeSlotSelectedListener) {
        this.onTimeSlotSelectedListener = onTimeSlotSelectedListener;
    }

    public void setOnAddShippingInfoListener(OnAddShippingInfoListener onAddShippingInfoListener) {
        this.onAddShippingInfoListener = onAddShippingInfoListener;
    }

    public void setOnTipoEntregaSeleccionadoListener(ShipmentAdapter.OnTipoEntregaSeleccionadoListener onTipoEntregaSeleccionadoListener) {
        this.onTipoEntregaSeleccionadoListener = onTipoEntregaSeleccionadoListener;
    }

    public void setOnLastShipmentComplete(ShipmentAdapter.OnLastShipmentCompleteListener onLastShipmentComplete) {
        this.onLastShipmentComplete = onLastShipmentComplete;
    }

    public void setOnLastShipmentIncompleteListener(ShipmentAdapter.OnLastShipmentIncompleteListener onLastShipmentIncompleteListener) {
        this.onLastShipmentIncompleteListener = onLastShipmentIncompleteListener;
    }

    /**
     * Builds the adapter right away. Set onLastShipmentComplete, onLastShipmentIncompleteListener
     * and onTipoEntregaSeleccionadoListener before this call, because setupShipmentAdapter copies
     * their current values into the new adapter.
     */
    public void setApiCheckoutService(ApiCheckoutService apiCheckoutService) {
        this.apiCheckoutService = apiCheckoutService;
        setupShipmentAdapter();
    }

    /**
     * Reads the stored loyalty account. When there is none, puntosRestantes stays 0, so
     * hasEnoughPoints accepts only selections of 0 points or fewer.
     */
    private void getPuntosCliente() {
        loyaltyAccount = LoyaltyAccountResponse.load(context.get());
        if (loyaltyAccount == null) return;
        puntosRestantes = loyaltyAccount.getPointsDouble();
    }

    private void findViews() {
        recyclerShipments = view.findViewById(R.id.recyclerShipments);
    }

    /**
     * Each call makes a new adapter that replaces any earlier one on the list. Listeners held in
     * fields are passed as they are at this moment, and this instance registers itself for the
     * remaining callbacks.
     */
    public void setupShipmentAdapter() {
        shipmentAdapter = new ShipmentAdapter(shipments, mainGroupes, context.get(), sucursales);

        shipmentAdapter.setOnInstalmentOptionSelectedListener(this);
        shipmentAdapter.setOnCalculateSavingsListener(this);
        shipmentAdapter.setOnLastShipmentCompleteListener(onLastShipmentComplete);
        shipmentAdapter.setOnLastShipmentIncompleteListener(onLastShipmentIncompleteListener);
        shipmentAdapter.setOnValidateCustomerPointsListener(this);
        shipmentAdapter.setOnSelectedShippingTypeListener(this);
        shipmentAdapter.setOnExpandCollapseShipmentListener(this);
        shipmentAdapter.setOnTimeSlotSelectedListener(this);
        shipmentAdapter.setOnStoreSelectedListener(this);
        shipmentAdapter.setOnAddressSelectedListener(this);
        shipmentAdapter.setOnTipoEntregaSeleccionadoListener(onTipoEntregaSeleccionadoListener);
        shipmentAdapter.setApiCheckoutService(apiCheckoutService);

        // The list is laid out vertically, and nested scrolling is turned off so the list does not
        // take part in nested scroll events.
        recyclerShipments.setLayoutManager(new LinearLayoutManager(context.get(), LinearLayoutManager.VERTICAL, false));
        recyclerShipments.setNestedScrollingEnabled(false);
        recyclerShipments.setAdapter(shipmentAdapter);
    }

    /**
     * The grocery shipment is expected at index 0, so only that row is redrawn. Nothing happens
     * before the adapter exists, on an empty list, or when the first shipment is not grocery.
     */
    public void refreshGroceryShipment() {
        if (shipmentAdapter == null) return;
        if (shipments.isEmpty()) return;
        if (!shipments.get(0).isGroceryGroup()) return;
        shipmentAdapter.notifyItemChanged(0);
    }

    public void refreshAllShipments() {
        if (shipmentAdapter == null) return;
        // RecyclerView throws if it is notified while it is computing a layout, so in that case
        // the refresh is skipped, not postponed.
        if (!recyclerShipments.isComputingLayout()) {
            shipmentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears only the first shipment's chosen slot day, then stores the list and redraws row 0. It
     * does nothing when that shipment has no selected options.
     */
    public void resetSeleccionHorario() {
        if (shipments != null && !shipments.isEmpty()) {
            if (shipments.get(0).getOptionsSelectedShipment() == null)
                return;
            shipments.get(0).getOptionsSelectedShipment().setSlotDaySelected(null);
            checkoutData.setAdjutedShipments(shipments);
            checkoutData.saveCheckout();
            shipmentAdapter.notifyItemChanged(0);
        }
    }

    /**
     * The flag chooses the grocery or non-grocery group from mainGroupes. That group's chosen
     * option is copied into the matching checkout field before saving.
     */
    @Override
    public void onInstalmentOptionSelected(boolean isGroceryGroup) {
        GroceryGroup groceryGroup = isGroceryGroup ? mainGroupes.getGrocery() : mainGroupes.getNonGrocery();

        if (isGroceryGroup) {
            checkoutData.setInstalmentOptionToGroceryGroup(groceryGroup.getInstalmentOptionSelected());
        } else {
            checkoutData.setInstalmentOptionToNonGroceryGroup(groceryGroup.getInstalmentOptionSelected());
        }


        // The number of instalments is sent as text, so 6 instalments becomes "6" for the host
        // listener.
        String rate = groceryGroup.getInstalmentOptionSelected().getNumberOfInstalments() + "";
        checkoutData.saveCheckout();
        onInstalmentOptionListener.doRateTicketRateTicket(rate);
    }

    /**
     * A selection passes when it fits within the remaining points. Passing also sets applied cash
     * and electronic money to 0. For example, with 300 left, 250 passes and resets them, while 350
     * returns false and changes nothing.
     */
    @Override
    public boolean hasEnoughPoints(double pointsSelected) {
        if (pointsSelected <= puntosRestantes) {
            resetEfectivoYElectronicoAplicado();
            return true;
        }
        return false;
    }

    /**
     * Adds up the points applied on every shipment, then saves and refreshes the summary before
     * the account check. This way the summary refreshes even when no loyalty account is stored;
     * only puntosRestantes depends on the account.
     */
    @Override
    public void calculateSavings() {
        double puntosApliados = 0;

        for (Shipment shipment: shipments) {
            puntosApliados += shipment.getPuntosAplicados();
        }

        checkoutData.setAdjutedShipments(shipments);
        checkoutData.saveCheckout();
        onUpdateResumenCompraListener.onUpdateResumeCompra();

        if (loyaltyAccount == null) return;

        puntosRestantes = loyaltyAccount.getPointsDouble() - puntosApliados;
    }

    /**
     * Zeroes both applied amounts in the checkout, saves, and tells the host so it can show the
     * reset values.
     */
    private void resetEfectivoYElectronicoAplicado() {
        checkoutData.setDineroElectronicoAplicado(0);
        checkoutData.setEfectivoAplicado(0);
        checkoutData.saveCheckout();
        onResetEfectivoYDineroElectronicoAplicadoListener.onResetEfectivoYDineroAplicado();
    }

    /**
     * The method id is copied onto the chosen type so the saved shipment records which method it
     * belongs to. The time-slot listener is also fired so the host re-checks the shipment after
     * the delivery type changes.
     */
    @Override
    public void onSelectedShippingType(int shipmentPosition, ShippingMethod shippingMethod, ShippingType shippingType) {
        shipments.get(shipmentPosition).setHomeDeliveryIsSelected(shippingMethod.isHomeDelivery());
        shippingType.setShippingMethodID(shippingMethod.getShippingMethodID());
        shipments.get(shipmentPosition).setShippingTypeSelected(shippingType);
        checkoutData.setAdjutedShipments(shipments);
        checkoutData.saveCheckout();
        onUpdateResumenCompraListener.onUpdateResumeCompra();
        onTimeSlotSelectedListener.onTimeSlotSelected();
        if (!recyclerShipments.isComputingLayout()){
            shipmentAdapter.notifyItemChanged(shipmentPosition);
        }
    }

    /**
     * Stores the chosen day on the shipment and logs an analytics event with the slot date and
     * time. daySelected and its selected slot must be non-null here, because the event reads the
     * slot directly.
     */
    @Override
    public void onTimeSlotSelected(SlotsDay daySelected , int shipmentPosition) {
        shipments.get(shipmentPosition).setSlotDaySelected(daySelected);
        checkoutData.setAdjutedShipments(shipments);
        checkoutData.saveCheckout();
        onTimeSlotSelectedListener.onTimeSlotSelected();
        Map<String, Object> properties = new HashMap<>();
        properties.put("Hora y fecha", daySelected.getSlotSelected().getSlotDateTime());
        UXCam.logEvent("Seleccionar horario de envío", properties);
        shipmentAdapter.notifyItemChanged(shipmentPosition);
    }

    /**
     * Shipments may expand only after a delivery type is chosen and while the card-payment failure
     * view is not visible.
     */
    @Override
    public boolean canExpandShipment() {
        return checkoutData.hasTipoEntregaSelected() && view.findViewById(R.id.viewFalloPagoTarjeta).getVisibility() != View.VISIBLE;
    }

    /**
     * True only for home delivery with an address chosen. The shipment at pos must already have
     * selected options, because they are read without a null check.
     */
    @Override
    public boolean canExpandShipmentAddressSelected(int pos) {
        return
                shipments.get(pos).getOptionsSelectedShipment().isHomeDeliverySelected() &&
                        shipments.get(pos).getOptionsSelectedShipment().getCustomerAddressSelected() != null;
    }

    @Override
    public boolean canExpandTimeSlot(int position) {
        return shipments.get(position).hasCustomerAddressOrStoreSelected();
    }

    /**
     * A shipment counts as complete when it has an address or store and a schedule. The shipment's
     * grocery flag is passed to hasHorarioSelected.
     */
    @Override
    public boolean isPreviousShipmentComplete(int position) {
        return shipments.get(position).hasCustomerAddressOrStoreSelected() &&
                shipments.get(position).getOptionsSelectedShipment().hasHorarioSelected( shipments.get(position).isGroceryGroup() );
    }


    /**
     * Acts only for grocery shipments; choosing a store for a non-grocery shipment changes nothing
     * here. The customer is loaded before the checks so the nested callbacks can use that same
     * object.
     */
    @Override
    public void onStoreSelected(final Sucursal store, int shipmentPosition) {
        final Customer customer = Customer.load();
        if (store == null) return;
        if (!basketExist()) return; // Verificar la existencia del carrito.

        if (shipments.get(shipmentPosition).isGroceryGroup()) {
            // First records pickup as the delivery option (homeDelivery false). Only on success is
            // the store change checked, so a failed update shows the error toast and leaves the
            // shipment as it was.
            updateDeliveryOption(null, false, new OnGetResponseListener<Boolean>() {
                @Override
                public void onSuccess(Boolean response) {
                    // The store's own id and postal code are compared with the customer's. No
                    // address is passed, so the warning sheet makes no home-delivery update.
                    verifyCustomerStoreId(store, store.getId(), store.getPostalCode(), null, (updated, fromPopup) -> {
                        // A sheet confirmation whose store update failed stops here. Other
                        // results, including a store that needs no change, go on to set the
                        // shipment.
                        if (fromPopup && !updated) return;
                        // Set false on this store path; the address paths set it true.
                        Local.save("headerSelectedAddress", false);

                        /*
                        ** Almacenar el CIdInterTienda, se utiliza para obtener cod post especial
                         */
                        if (customer.isGuest() && updated) {
                            // A store with an inter-store id makes the guest's store id that
                            // inter-store id, with the postal code fetched from the service. The
                            // store's own id and postal code are kept in the temp fields that
                            // verifyCustomerStoreId compares later.
                            if (store.getCIdInterTienda() != null && !store.getCIdInterTienda().isEmpty()) {
                                apiCustomersService.getPostalCodeInterTienda(new OnGetResponseListener<IntertiendaCPResponse>() {
                                    @Override
                                    public void onSuccess(IntertiendaCPResponse response) {
                                        customer.setIdTienda(store.getCIdInterTienda());
                                        customer.setTempStoreIdNoEsp(store.getId());
                                        customer.setPostalCode(response.getCPostalCodeEsp());
                                        customer.setTempPostalCodeNoEsp(store.getPostalCode());
                                        customer.save();
                                    }

                                    @Override
                                    public void onError(String error) {
                                    }
                                });
                            } else {
                                // Without an inter-store id, the temp fields are cleared and the
                                // store's own id, postal code and name are saved directly.
                                customer.setTempStoreIdNoEsp(null);
                                customer.setTempPostalCodeNoEsp(null);
                                customer.setIdTienda(store.getId());
                                customer.setPostalCode(store.getPostalCode());
                                customer.setStoreSelectedName(store.getStoreName());
                                customer.save();
                            }
                        }

                        /*
                         * Se actualiza el envío con los detalles totales de la tienda.
                         */
                        shipments.get(shipmentPosition).setHomeDeliveryIsSelected(false);
                        // The shipment switches to pickup at this store and drops any address. The
                        // pickup shipping type is then set on the first shipment, where the
                        // grocery group sits.
                        shipments.get(shipmentPosition).setStoreSelected(store);
                        shipments.get(shipmentPosition).setCustomerAddressSelected(null);
                        setShippingTypeForPickup();
                        // The stored checkout is reloaded and only its adjusted shipments are
                        // replaced, so its other fields come from storage rather than from the
                        // in-memory copy.
                        checkoutData = CheckoutData.loadCheckout();
                        checkoutData.setAdjutedShipments(shipments);
                        checkoutData.saveCheckout();
                        onUpdateResumenCompraListener.onUpdateResumeCompra();
                        onAddShippingInfoListener.onAddShippingInfo();
                        if (!recyclerShipments.isComputingLayout()){
                            shipmentAdapter.notifyItemChanged(shipmentPosition);
                        }
                        // After a real store change the host BaseActivity gets the new checkout.
                        // If the context is gone or is not a BaseActivity, the method returns
                        // before this step and before the finish for sheet-confirmed changes.
                        if (updated) {
                            if (!(context.get() instanceof BaseActivity)) return;
                            ((BaseActivity) context.get()).elegirTiendaNueva(checkoutData);
                            if (fromPopup) {
                                onFinishListener.onFinish();
                            }
                        }
                    });
                }

                @Override
                public void onError(String error) {
                    android.widget.Toast.makeText(context.get(), "Ocurrió un error, vuelve a intentarlo más tarde"
                            , android.widget.Toast.LENGTH_LONG).show();
                }
            });

        }
    }

    /**
     * Grocery addresses go through the store check. Non-grocery addresses get a coverage check for
     * that single shipment.
     */
    @Override
    public void onAddressSelected(CustomerAddress customerAddress, int shipmentPosition) {
        if (customerAddress == null) return;
        if (!basketExist()) return; // Verificar la existencia del carrito.

        if (shipments.get(shipmentPosition).isGroceryGroup()) {
            // The address's temporal store id and postal code decide whether the customer's store
            // must change. The address is passed so a confirmed change also records home delivery.
            verifyCustomerStoreId(null, customerAddress.getTemporalStoreId(), customerAddress.getPostalCode(), customerAddress,
                    (updated, fromPopup) -> {
                        // Only when the store check reports success is the address applied to the
                        // shipments and home delivery recorded. If updateDeliveryOption then
                        // fails, only a toast is shown.
                        if (updated) {
                            saveCustomerAddress(customerAddress, shipmentPosition);
                            Local.save("headerSelectedAddress", true);
                            updateDeliveryOption(customerAddress, true, new OnGetResponseListener<Boolean>() {
                                @Override
                                public void onSuccess(Boolean response) {
                                    // A fresh customer load makes this address the default home
                                    // address, and searchSelectedAdddress is run before saving.
                                    Customer customer = Customer.load();
                                    customer.setC_defaultDeliveryHome(customerAddress.getAddressId());
                                    customer.searchSelectedAdddress();
                                    customer.save();

                                    // Keeps the checkout's stored copy of this address in line
                                    // with the edited one; see verifyCustomerAddressSelected.
                                    verifyCustomerAddressSelected(customerAddress);
                                    if (fromPopup) {
                                        onFinishListener.onFinish();
                                    }
                                }

                                @Override
                                public void onError(String error) {
                                    android.widget.Toast.makeText(context.get(), "Ocurrió un error, vuelve a intentarlo más tarde"
                                            , android.widget.Toast.LENGTH_LONG).show();
                                }
                            });
                        }

                        // Runs whatever the store check reports, so the summary and shipping info
                        // refresh even when nothing was applied.
                        onUpdateResumenCompraListener.onUpdateResumeCompra();
                        onAddShippingInfoListener.onAddShippingInfo();
                    });
        } else {
            // Non-grocery shipments skip the store check.
            validarCoberturaNonGrocery(customerAddress, shipmentPosition);
        }
    }

    /**
     * Uses a freshly loaded checkout, not the field. It acts only when that checkout has this
     * address selected. A changed postal code removes the selection, because shipments were priced
     * for the old code; otherwise the stored copy is replaced with the edited address.
     */
    private void verifyCustomerAddressSelected(CustomerAddress customerAddressSelected) {
        CheckoutData checkoutData = CheckoutData.loadCheckout();

        if (checkoutData == null) return;

        if (!checkoutData.isCustomerAddressSelected(customerAddressSelected)) return;

        if (checkoutData.hasChangesPostalCodeOfCustomerAddressSelected(customerAddressSelected)) {
            checkoutData.removeCustomerAddressSelected();
            checkoutData.saveCheckout();
        } else {
            checkoutData.updateCustomerAddressSelected(customerAddressSelected);
            checkoutData.saveCheckout();
        }
    }

    /**
     * Records store pickup as the opposite of homeDelivery on the customer. Guests keep it only
     * locally. For other customers the remote update runs first, and the listener hears success or
     * an error.
     */
    private void updateDeliveryOption(CustomerAddress customerAddress, boolean homeDelivery, OnGetResponseListener<Boolean> listener) {
        final Customer customer = Customer.load();
        customer.setDefaultDeliveryStore(!homeDelivery);

        // Guests keep the delivery choice only locally. The remote update is skipped, and the
        // listener is told it succeeded.
        if (customer.isGuest()) {
            customer.save();
            listener.onSuccess(true);
            return;
        }

        // A one-element array lets the callback lambda replace the id. A missing default home
        // address is sent as "".
        final String[] defaultDeliveryAddress = {customer.getC_defaultDeliveryHome() != null ? customer.getC_defaultDeliveryHome() : ""};

        apiCustomersService.updateDeliveryOption(new UpdateDeliveryOptionRequest(homeDelivery,
                        defaultDeliveryAddress[0]),
                (isUpdated, message) -> {
                    if (isUpdated) {
                        // On success the given address becomes the default. With no address (the
                        // pickup path) the id that was sent is kept.
                        defaultDeliveryAddress[0] =
                                customerAddress != null ? customerAddress.getAddressId() : defaultDeliveryAddress[0];

                        customer.setC_defaultDeliveryHome(defaultDeliveryAddress[0]);
                        customer.save();

                        listener.onSuccess(true);
                    } else {
                        // Failures reach the listener with an empty message, so callers show their
                        // own generic text.
                        listener.onError("");
                    }
                });
    }

    /**
     * Applies the address to every shipment with no selected options or no store, not only to the
     * shipment at shipmentPosition. Shipments with a store keep pickup. For example, with three
     * shipments where the second has a store, the first and third get the address.
     */
    private void saveCustomerAddress(CustomerAddress customerAddress, int shipmentPosition) {
        if (shipments != null) {
                for (int i = 0; i < shipments.size(); i++) {
                    if (shipments.get(i).getOptionsSelectedShipment() == null ||
                            shipments.get(i).getOptionsSelectedShipment().getStoreSelected() == null) {
                        shipments.get(i).setStoreSelected(null);
                        shipments.get(i).setHomeDeliveryIsSelected(true);
                        shipments.get(i).setCustomerAddressSelected(customerAddress);
                        // Only grocery shipments whose home delivery offers shipping types get a
                        // default type; the others keep their current type.
                        setDefaultShippingTypeForHomeDelivery(i);
                    }
                }
        }

        checkoutData.setAdjutedShipments(shipments);
        checkoutData.saveCheckout();

        // Every row is redrawn, because more than one shipment may have changed.
        if (!recyclerShipments.isComputingLayout()) {
            shipmentAdapter.notifyDataSetChanged();
        }
    }



    /**
     * Builds a new type from the pickup method's cost and id and sets it on the first shipment.
     * That shipment's applicable methods must include a pickup method, because it is read without
     * a null check.
     */
    public void setShippingTypeForPickup() {
        ShippingMethod pickupShippingMethod = shipments.get(0).getApplicableShippingMethods().getPickup();
        ShippingType shippingType = new ShippingType();
        shippingType.setShippingCost(pickupShippingMethod.getShippingCost());
        shippingType.setShippingMethodID(pickupShippingMethod.getShippingMethodID());
        shipments.get(0).setShippingTypeSelected(shippingType);
    }

    /**
     * Works only on the first shipment, and only when it is grocery and home delivery lists
     * shipping types. The method's own default type object gets the method id and is then used as
     * the selection, so the same object is shared.
     */
    public void setDefaultShippingTypeForHomeDelivery() {
        if (shipments.isEmpty()) return;
        if (!shipments.get(0).isGroceryGroup()) return;
        if (!shipments.get(0).getApplicableShippingMethods().homeDeliveryHasShippingTypes()) return;

        ShippingMethod applicableHomeDelivery = shipments.get(0).getApplicableShippingMethods().getHomeDelivery();
        ShippingType defultShippingTypeHomeDelivery = applicableHomeDelivery.getHomeDeliveryShippingType();
        if (defultShippingTypeHomeDelivery == null) return;
        defultShippingTypeHomeDelivery.setShippingMethodID(applicableHomeDelivery.getShippingMethodID());
        shipments.get(0).setShippingTypeSelected(defultShippingTypeHomeDelivery);
    }

    /**
     * Same rules as the version above, for the shipment at position. The empty check does not
     * check position against the list size.
     */
    public void setDefaultShippingTypeForHomeDelivery(int position) {
        if (shipments.isEmpty()) return;
        if (!shipments.get(position).isGroceryGroup()) return;
        if (!shipments.get(position).getApplicableShippingMethods().homeDeliveryHasShippingTypes()) return;

        ShippingMethod applicableHomeDelivery = shipments.get(position).getApplicableShippingMethods().getHomeDelivery();
        ShippingType defultShippingTypeHomeDelivery = applicableHomeDelivery.getHomeDeliveryShippingType();
        if (defultShippingTypeHomeDelivery == null) return;
        defultShippingTypeHomeDelivery.setShippingMethodID(applicableHomeDelivery.getShippingMethodID());
        shipments.get(position).setShippingTypeSelected(defultShippingTypeHomeDelivery);
    }

    /**
     * Decides whether the new store or postal code needs a store change, and reports (updated,
     * fromPopup). The selected store's inter-store id is saved first, and pickup is taken as the
     * opposite of the stored checkout's home-delivery flag. Pickup customers are checked against
     * their temp fields and inter-store id; everyone else goes to the final preferred-store
     * comparison.
     */
    private void verifyCustomerStoreId(Sucursal sucursal, String newStoreId, String newPostalCode, CustomerAddress customerAddress,
                                       OnUpdateCustomerStoreIdListener onUpdateCustomerStoreIdListener) {
        Customer customer = Customer.load();
        if (sucursal != null) {
            customer.setcIdInterTienda(sucursal.getCIdInterTienda());
        }
        checkoutData = CheckoutData.loadCheckout();
        if (checkoutData != null) {
            customer.setPickUp(!checkoutData.isHomeDeliverySelected());
        }

        customer.save();
        // Case one: both temp fields are set and both differ from the new values. For example,
        // temp store "A" and postal "P" against new "B" and "Q" shows the warning sheet. If only
        // one of them differs, this case and the next both fail, and the inter-store check
        // decides.
        if (customer.isPickUp()) {
            if (customer.getTempStoreIdNoEsp() != null && !customer.getTempStoreIdNoEsp().equals(newStoreId) &&
                    customer.getTempPostalCodeNoEsp() != null && !customer.getTempPostalCodeNoEsp().equals(newPostalCode)) {

                // Any open warning sheet is dismissed first, so only one sheet is open at a time.
                if (AdvertenciaCambioTiendaBottomSheetDialogFragment.getInstance() != null)
                    AdvertenciaCambioTiendaBottomSheetDialogFragment.getInstance().dismiss();

                AdvertenciaCambioTiendaBottomSheetDialogFragment.newInstance(context.get(), new AdvertenciaCambioTiendaBottomSheetDialogFragment.onCambioTiendaListener() {
                    @Override
                    public void onCambioTienda() {
                        // Confirming shows a loading dialog, which updateCustomerStoreId dismisses
                        // when the update finishes.
                        Dialog loadingSpecialScan = new Dialog(context.get(), R.style.NewDialog);
                        Popups.loadingBasket(loadingSpecialScan);

                        // With an address, home delivery is recorded before the store update. On
                        // success the checkout service's pending request is cancelled.
                        if (customerAddress != null) {
                            Local.save("headerSelectedAddress", true);
                            updateDeliveryOption(customerAddress, true, new OnGetResponseListener<Boolean>() {
                                @Override
                                public void onSuccess(Boolean response) {
                                    apiCheckoutService.cancelRequest();
                                }

                                @Override
                                public void onError(String error) {
                                    android.widget.Toast.makeText(context.get(), "Ocurrió un error, vuelve a intentarlo más tarde"
                                            , android.widget.Toast.LENGTH_LONG).show();
                                }
                            });
                        }

                       // Every result from this sheet is reported with fromPopup true, so callers
                       // know the user confirmed the change.
                       updateCustomerStoreId(customer, newStoreId, newPostalCode, true, loadingSpecialScan, (updated, fromPopup) -> {
                           onUpdateCustomerStoreIdListener.onUpdateCustomerStoreId(updated, true);
                        });
                    }
                }).show(((BaseActivity) context.get()).getSupportFragmentManager(),
                        "layout_advertencia_cambio_tienda_bottom_sheet_dialog_fragment");
                return;
            } else if (customer.getTempStoreIdNoEsp() != null && customer.getTempStoreIdNoEsp().equals(newStoreId) &&
                    customer.getTempPostalCodeNoEsp() != null && customer.getTempPostalCodeNoEsp().equals(newPostalCode)) {
                //Tienda anterior especial seleccionada
                updateCustomerStoreId(customer, newStoreId, newPostalCode, false, null, (updated, fromPopup) -> {
                    onUpdateCustomerStoreIdListener.onUpdateCustomerStoreId(false, false);
                });

                // When cash on delivery is the chosen payment, the payment view is told to reset
                // for the inter-store change. Any exception from that reset is swallowed.
                if (checkoutData.getPaymentMethodSelected() != null && checkoutData.getPaymentMethodSelected().getPaymentMethod().equals(PaymentMethodSelected.PaymentMethod.CONTRA_ENTREGA)) {
                    try {
                        if (checkoutData.getPaymentMethodSelected() != null && checkoutData.getPaymentMethodSelected().getPaymentMethod().equals(PaymentMethodSelected.PaymentMethod.CONTRA_ENTREGA)) {
                            onMetodoPagoViewResetListener.onMetodoPagoViewResetIntertienda();
                        }
                    } catch (Exception exception) {
                    }
                }
                return;
            } else if (customer.getcIdInterTienda() != null && !customer.getcIdInterTienda().isEmpty()) {

                if (AdvertenciaCambioTiendaBottomSheetDialogFragment.getInstance() != null)
                    AdvertenciaCambioTiendaBottomSheetDialogFragment.getInstance().dismiss();

                AdvertenciaCambioTiendaBottomSheetDialogFragment.newInstance(context.get(), new AdvertenciaCambioTiendaBottomSheetDialogFragment.onCambioTiendaListener() {
                    @Override
                    public void onCambioTienda() {
                        Dialog loadingSpecialScan = new Dialog(context.get(), R.style.NewDialog);
                        Popups.loadingBasket(loadingSpecialScan);

                        if (customerAddress != null) {
                            Local.save("headerSelectedAddress", true);
                            updateDeliveryOption(customerAddress, true, new OnGetResponseListener<Boolean>() {
                                @Override
                                public void onSuccess(Boolean response) {
                                    apiCheckoutService.cancelRequest();
                                }

                                @Override
                                public void onError(String error) {
                                    android.widget.Toast.makeText(context.get(), "Ocurrió un error, vuelve a intentarlo más tarde"
                                            , android.widget.Toast.LENGTH_LONG).show();
                                }
                            });
                        }

                        updateCustomerStoreId(customer, newStoreId, newPostalCode, true, loadingSpecialScan, (updated, fromPopup) -> {
                            onUpdateCustomerStoreIdListener.onUpdateCustomerStoreId(updated, true);
                        });
                    }
                }).show(((BaseActivity) context.get()).getSupportFragmentManager(),
                        "layout_advertencia_cambio_tienda_bottom_sheet_dialog_fragment");

                try {
                    if (checkoutData.getPaymentMethodSelected() != null && checkoutData.getPaymentMethodSelected().getPaymentMethod().equals(PaymentMethodSelected.PaymentMethod.CONTRA_ENTREGA)) {
                        onMetodoPagoViewResetListener.onMetodoPagoViewResetIntertienda();
                    }
                } catch (Exception exception) {
                }
                return;
            }
        }

        // No change is needed when the current store id is "8000", or when the preferred store
        // already equals the new one and no temp store is set. The caller then gets (true, false).
        if (customer.getIdTienda().equals("8000")
                || (customer.getPreferredStoreId().equals(newStoreId)
                && (customer.getTempStoreIdNoEsp() == null || (customer.getTempStoreIdNoEsp() != null && customer.getTempStoreIdNoEsp().isEmpty())))
        ) {
            onUpdateCustomerStoreIdListener.onUpdateCustomerStoreId(true, false);
        } else {
            // Otherwise the sheet is shown. Here a delivery-option result is ignored and no
            // request is cancelled.
            if (AdvertenciaCambioTiendaBottomSheetDialogFragment.getInstance() != null)
                AdvertenciaCambioTiendaBottomSheetDialogFragment.getInstance().dismiss();

            AdvertenciaCambioTiendaBottomSheetDialogFragment.newInstance(context.get(), new AdvertenciaCambioTiendaBottomSheetDialogFragment.onCambioTiendaListener() {
                @Override
                public void onCambioTienda() {
                    Dialog loadingSpecialScan = new Dialog(context.get(), R.style.NewDialog);
                    Popups.loadingBasket(loadingSpecialScan);
                    if (customerAddress != null) {
                        Local.save("headerSelectedAddress", true);
                        updateDeliveryOption(customerAddress, true, new OnGetResponseListener<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean response) {
                                    }

                                    @Override
                                    public void onError(String error) {

                                    }
                        });
                    }

                    updateCustomerStoreId(customer, newStoreId, newPostalCode, true, loadingSpecialScan, (updated, fromPopup) -> {
                        onUpdateCustomerStoreIdListener.onUpdateCustomerStoreId(updated, true);
                    });
                }
            }).show(((BaseActivity) context.get()).getSupportFragmentManager(),
                    "layout_advertencia_cambio_tienda_bottom_sheet_dialog_fragment");
        }
    }

    /**
     * The new store id and postal code are set on the customer object first. Guests save locally
     * and always succeed. Other customers depend on the remote preferred-store update, whose
     * failure message is shown as a toast. The loading dialog is dismissed on every path.
     */
    private void updateCustomerStoreId(Customer customer, String newStoreId, String newPostalCode, boolean fromPopup, Dialog dialogValidandoCambio, OnUpdateCustomerStoreIdListener onUpdateCustomerStoreIdListener) {
        customer.setIdTienda(newStoreId);
        customer.setPostalCode(newPostalCode);

        if (customer.isGuest()) {
            customer.save();
            if (dialogValidandoCambio != null) {
                dialogValidandoCambio.dismiss();
            }
            onUpdateCustomerStoreIdListener.onUpdateCustomerStoreId(true, fromPopup);
            return;
        }

        apiCustomersService.updatePreferredStore(customer, (updated, message) -> {
            if (updated) {
                onUpdateCustomerStoreIdListener.onUpdateCustomerStoreId(true, fromPopup);
                if (dialogValidandoCambio != null) {
                    dialogValidandoCambio.dismiss();
                }
            } else {
                if (dialogValidandoCambio != null) {
                    dialogValidandoCambio.dismiss();
                }
                android.widget.Toast
                        .makeText(context.get(), message, android.widget.Toast.LENGTH_SHORT).show();
                onUpdateCustomerStoreIdListener.onUpdateCustomerStoreId(false, fromPopup);
            }
        });
    }

    /**
     * Asks the adapter to cancel its pending request; nothing happens before the adapter exists.
     */
    public void onCancelRequest(){
        if (shipmentAdapter != null)
            shipmentAdapter.cancelRequest();
    }

    /**
     * A dialog with only an "Aceptar" button that can't be cancelled, so the user must press it.
     * When no listener is given, pressing it does nothing.
     */
    private void displayAlertDialog(String title, String message, final CustomAlertDialog.IAlertDialog onOk) {
        CustomAlertDialog dialog = new CustomAlertDialog(context.get());
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setTextOkButton("Aceptar");
        dialog.setTextCancelButton("");
        if (onOk != null)
            dialog.setListener(onOk);
        else
            dialog.setListener(new CustomAlertDialog.IAlertDialog() {
                @Override
                public void onOk() {

                }

                @Override
                public void onCancel() {

                }
            });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Checks whether the customer's current postal code, the address's postal code and the pickup
     * flag give home-delivery coverage for this shipment id. A loading dialog stays up until the
     * reply or error arrives.
     */
    private void validarCoberturaNonGrocery(CustomerAddress customerAddress, int shipmentPosition) {
        Dialog loading = new Dialog(context.get());
        Popups.loading(loading, "Validando código postal...");
        Customer customer = Customer.load();
        apiCheckoutService.validarCoberturaNonGrocery(
                new SplitShipmentRequest(customer.getPostalCode(),
                        customerAddress.getPostalCode(),
                        !checkoutData.isHomeDeliverySelected()),
                customer.getCustomerId(),//customerid
                shipments.get(shipmentPosition).getShipmentId(),//shipmentid
                new ApiStoresService.OnGetValidateSplit() {
                    @Override
                    public void onResponse(SplitShipmentResponse splitShipmentResponse) {
                        try {
                            loading.dismiss();
                        } catch (Exception exception) {
                        }

                        // Only an explicit false means no coverage; null is treated as covered.
                        // With no coverage the user is alerted and the host finishes after OK, and
                        // the address is not applied.
                        if (Boolean.FALSE.equals(splitShipmentResponse.isBitReco())) {
                            displayAlertDialog("Atención", "La dirección no cuenta con Servicio a Domicilio.", new CustomAlertDialog.IAlertDialog() {
                                @Override
                                public void onOk() {
                                    onFinishListener.onFinish();
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                            Local.save("headerSelectedAddress", false);
                            return;
                        }

                        // When the reply has no grocery group but the stored response has one with
                        // options already selected, the stored group is carried over so saving the
                        // reply keeps it.
                        if (splitShipmentResponse.getMainGroupes().getGrocery() == null
                                && SplitShipmentResponse.load(context.get()).getMainGroupes().getGrocery() != null
                                && SplitShipmentResponse.load(context.get()).getMainGroupes().getGrocery().getShipment().getOptionsSelectedShipment() != null) {
                            splitShipmentResponse.getMainGroupes().setGrocery(SplitShipmentResponse.load(context.get()).getMainGroupes().getGrocery());
                        }
                        //Se recorre el nuevo splitShipment sin grocery para actualizarlo con el nuevo shipment
                        for (int i = 0; i < splitShipmentResponse.getMainGroupes().getNonGrocery().getShipments().size(); i++) {
                            if (Objects.equals(checkoutData.getShipments().get(shipmentPosition).getShipmentId(),
                                    splitShipmentResponse.getMainGroupes().getNonGrocery().getShipments().get(i).getShipmentId())) {
                                checkoutData.getShipments().remove(shipmentPosition);
                                checkoutData.getShipments().add(shipmentPosition, splitShipmentResponse.getMainGroupes().getNonGrocery().getShipments().get(i));
                                try {
                                    checkoutData.getAdjutedShipments().remove(shipmentPosition);
                                    checkoutData.getAdjutedShipments().add(shipmentPosition, splitShipmentResponse.getMainGroupes().getNonGrocery().getShipments().get(i));
                                } catch (Exception e) {
                                }
                            }
                        }
                        // The adjusted list becomes the shipment list. The address then takes the
                        // store id from the reply and is applied before the checkout and reply are
                        // saved.
                        checkoutData.setShipments(checkoutData.getAdjutedShipments());
                        customerAddress.setTemporalStoreId(splitShipmentResponse.getStoreId());
                        saveCustomerAddress(customerAddress, shipmentPosition);
                        checkoutData.saveCheckout();
                        splitShipmentResponse.save(context.get());
                        onUpdateResumenCompraListener.onUpdateResumeCompra();
                        onAddShippingInfoListener.onAddShippingInfo();
                        try {
                            if (!recyclerShipments.isComputingLayout()) {
                                shipmentAdapter.notifyItemChanged(shipmentPosition);
                            }
                        }catch (Exception e){
                        }
                    }

                    @Override
                    public void onError(String error) {
                        // A failed call shows the service message and closes the loading dialog,
                        // leaving the shipment unchanged.
                        Toast.makeText(context.get(), error, Toast.LENGTH_SHORT).show();
                        loading.dismiss();
                    }
                });
    }

    /**
     * Returns whether a saved basket exists and finishes the host when it does not. Callers return
     * right away on false.
     */
    private boolean basketExist() {
        /*
         * Verifica si existe el guardado del objeto Basket. De lo contrario, navegar hacía atrás.
         */
        boolean basketExist = Basket.basketExist();
        if (!basketExist) {
            onFinishListener.onFinish();
        }
        return basketExist;
    }

    /**
     * Receives the chosen number of instalments as text.
     */
    public interface OnInstalmentOptionListener {
        void doRateTicketRateTicket(String deferredPayment);
    }

    /**
     * Told when applied cash and electronic money were set to zero because points were chosen.
     */
    public interface OnResetEfectivoYDineroElectronicoAplicadoListener {
        void onResetEfectivoYDineroAplicado();
    }

    /**
     * Asked to redraw the purchase summary after shipment, points or store changes are saved.
     */
    public interface OnUpdateResumenCompraListener {
        void onUpdateResumeCompra();
    }

    /**
     * Asked to leave the screen: no basket, an uncovered address confirmed, or a store change
     * confirmed in the sheet.
     */
    public interface OnFinishListener {
        void onFinish();
    }

    /**
     * Fired after a time slot or shipping type is chosen.
     */
    public interface OnTimeSlotSelectedListener {
        void onTimeSlotSelected();
    }

    public interface OnAddShippingInfoListener {
        void onAddShippingInfo();
    }

    /**
     * updated tells whether the store change took effect or needed none. fromPopup tells whether
     * the user confirmed it in the warning sheet.
     */
    private interface OnUpdateCustomerStoreIdListener {
        void onUpdateCustomerStoreId(boolean updated, boolean fromPopup);
    }
}
