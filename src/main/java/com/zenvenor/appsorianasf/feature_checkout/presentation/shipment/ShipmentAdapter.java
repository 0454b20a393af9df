/*
 * Shows each shipment of a checkout as a collapsible card in a RecyclerView and drives the
 * per-shipment selection flow: delivery type, address or store, delivery date or shipping type,
 * and instalment option. onBindViewHolder reads the saved CheckoutData, the Customer and flags
 * from Local, paints the card, then attaches click listeners. Some of those listeners it fires
 * itself with performClick, so the next bottom-sheet step opens on its own. Choices made in the
 * bottom sheets go back through host-supplied listeners. The host must set those listeners before
 * the first bind, because binding calls several of them unguarded.
 */
package com.zenvenor.appsorianasf.feature_checkout.presentation.shipment;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.core.presentation.previous_checkout.TipoEntrega.Adapters.ShippingTypeAdapter;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_addresses.data.remote.ApiCustomerAddressService;
import com.zenvenor.appsorianasf.feature_addresses.domain.model.CustomerAddress;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.ApiCheckoutService;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.RateTicket.InstalmentOption;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.MainGroupes;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.Shipment;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.ShippingMethod;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.ShippingType;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.TimeSlots.SlotsDay;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.CheckoutData;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.OptionsSelectedShipment;
import com.zenvenor.appsorianasf.feature_checkout.presentation.listeners.OnValidateCustomerPointsListener;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_sucursales.data.remote.ApiStoresService;
import com.zenvenor.appsorianasf.feature_sucursales.domain.model.Sucursal;

import java.util.ArrayList;

/**
 * State is shared by every view holder: the shipments list is kept by reference, so the
 * setCustomerAddressSelected and setStoreSelected calls made while binding one card change the
 * caller's list and what other cards read on their next bind.
 */
public class ShipmentAdapter extends RecyclerView.Adapter<ShipmentAdapter.ShipmentViewHolder> {
    private OnInstalmentOptionSelectedListener onInstalmentOptionSelectedListener;
    private OnExpandCollapseShipmentListener onExpandCollapseShipmentListener;
    private OnTipoEntregaSeleccionadoListener onTipoEntregaSeleccionadoListener;
    private ApiCustomerAddressService apiCustomerAddressService;
    private ProductItemPromosAdapter.OnCalculateSavingsListener onCalculateSavingsListener;
    private OnValidateCustomerPointsListener onValidateCustomerPointsListener;
    private OnTimeSlotSelectedListener onTimeSlotSelectedListener;
    private ApiCheckoutService apiCheckoutService;
    private ShippingTypeAdapter.OnSelectedShippingTypeListener onSelectedShippingTypeListener;
    private SelectStoreBottomSheetDialogFragment.OnStoreSelectedListener onStoreSelectedListener;
    private SelectAddressBottomSheetDialogFragment.OnAddressSelectedListener onAddressSelectedListener;
    private OnLastShipmentCompleteListener onLastShipmentCompleteListener;
    /**
     * A snapshot of the saved flag, refreshed at the start of every bind. setInstalmentOption
     * reads it to decide whether to collapse the products area, so a value saved after the last
     * bind only takes effect on the next bind.
     */
    private boolean isFromManualSelectedShippingType;
    private OnLastShipmentIncompleteListener onLastShipmentIncompleteListener;
    private ApiStoresService apiStoresService;
    private ArrayList<Shipment> shipments;
    private MainGroupes mainGroupes;
    /**
     * The address resolved for the home-delivery shipment bound most recently.
     * setupEnvioSeleccionado overwrites it on each such bind and copies it onto other shipments.
     */
    private CustomerAddress customerAddress;
    /**
     * Holds the last address marked selected when the header flag is set. It keeps its value
     * across binds, so a shipment with no address of its own falls back to whatever an earlier
     * bind left here.
     */
    private CustomerAddress headerAddress;
    /**
     * The store list searched by Utils.getStore to resolve the customer's store id into a
     * Sucursal.
     */
    private ArrayList<Sucursal> sucursales;
    /**
     * Reloaded at the start of every bind, so store and address lookups use the customer as last
     * saved.
     */
    private Customer customer;
    /**
     * Loaded only in onCreateViewHolder. A rebind of a recycled holder therefore sees the basket
     * as it was when the most recent holder was created.
     */
    private Basket basket;
    /**
     * Filled from the parent view in onCreateViewHolder and cast to BaseActivity wherever a bottom
     * sheet is shown, so those paths need an activity-based context.
     */
    private Context context;

    /**
     * The context field used by the rest of the adapter is set in onCreateViewHolder, so it stays
     * null until the first holder is created.
     */
    public ShipmentAdapter(ArrayList<Shipment> shipments, MainGroupes mainGroupes, Context context, ArrayList<Sucursal> sucursales) {
        this.shipments = shipments;
        this.mainGroupes = mainGroupes;
        this.sucursales = sucursales;
    }

    public void setOnInstalmentOptionSelectedListener(OnInstalmentOptionSelectedListener onInstalmentOptionSelectedListener) {
        this.onInstalmentOptionSelectedListener = onInstalmentOptionSelectedListener;
    }

    public void setOnCalculateSavingsListener(ProductItemPromosAdapter.OnCalculateSavingsListener onCalculateSavingsListener) {
        this.onCalculateSavingsListener = onCalculateSavingsListener;
    }

    public void setOnValidateCustomerPointsListener(OnValidateCustomerPointsListener onValidateCustomerPointsListener) {
        this.onValidateCustomerPointsListener = onValidateCustomerPointsListener;
    }

    public void setOnSelectedShippingTypeListener(ShippingTypeAdapter.OnSelectedShippingTypeListener onSelectedShippingTypeListener) {
        this.onSelectedShippingTypeListener = onSelectedShippingTypeListener;
    }

    public void setOnExpandCollapseShipmentListener(OnExpandCollapseShipmentListener onExpandCollapseShipmentListener) {
        this.onExpandCollapseShipmentListener = onExpandCollapseShipmentListener;
    }

    public void setOnTimeSlotSelectedListener(OnTimeSlotSelectedListener onTimeSlotSelectedListener) {
        this.onTimeSlotSelectedListener = onTimeSlotSelectedListener;
    }

    public void setOnStoreSelectedListener(SelectStoreBottomSheetDialogFragment.OnStoreSelectedListener onStoreSelectedListener) {
        this.onStoreSelectedListener = onStoreSelectedListener;
    }

    public void setOnAddressSelectedListener(SelectAddressBottomSheetDialogFragment.OnAddressSelectedListener onAddressSelectedListener) {
        this.onAddressSelectedListener = onAddressSelectedListener;
    }

    public void setOnTipoEntregaSeleccionadoListener(OnTipoEntregaSeleccionadoListener onTipoEntregaSeleccionadoListener) {
        this.onTipoEntregaSeleccionadoListener = onTipoEntregaSeleccionadoListener;
    }

    public void setOnLastShipmentCompleteListener(OnLastShipmentCompleteListener onLastShipmentCompleteListener) {
        this.onLastShipmentCompleteListener = onLastShipmentCompleteListener;
    }

    public void setOnLastShipmentIncompleteListener(OnLastShipmentIncompleteListener onLastShipmentIncompleteListener) {
        this.onLastShipmentIncompleteListener = onLastShipmentIncompleteListener;
    }

    /**
     * Passed on to the delivery-date bottom sheet in setupTimeSlots. Until it is set, that sheet
     * receives null.
     */
    public void setApiCheckoutService(ApiCheckoutService apiCheckoutService) {
        this.apiCheckoutService = apiCheckoutService;
    }

    @NonNull
    @Override
    public ShipmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each holder creation refreshes the shared context and basket. The two services are
        // created once and reused, so cancelRequest can reach their pending calls.
        context = parent.getContext();
        basket = Basket.load();
        if (apiStoresService == null) {
            apiStoresService = new ApiStoresService(context);
        }
        if (apiCustomerAddressService == null) {
            apiCustomerAddressService = new ApiCustomerAddressService();
        }
        // Inflated without attaching to the parent, because RecyclerView attaches the item view
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_shipment_collapsible, parent, false);
        return new ShipmentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShipmentViewHolder holder, final int position) {
        // May be null when no checkout is saved. The setup steps below that depend on it check for
        // null before use.
        CheckoutData checkoutData = CheckoutData.loadCheckout();
        customer = Customer.load();
        final Shipment shipment = shipments.get(position);
        isFromManualSelectedShippingType = Local.getBool("isFromManualSelectedShippingType");
        // The title is chosen in this order: phone-recharge basket, then digital shipment, then a
        // numbered title. For example position 2 gives "Envío 3" followed directly by
        // getShipmentTitle, with no separator added.
        if (basket.itsTelefonia) {
            holder.shipmentName.setText("Recarga");
        } else if (shipment.isDigital()) {
            holder.shipmentName.setText("Tarjeta digital");
        } else {
            holder.shipmentName.setText(String.format("Envío %d%s", position + 1, shipment.getShipmentTitle()));
        }

        holder.tvCantidadProductos.setText(shipment.getCantidadProductosString());
        // The steps panel opens only when a delivery type is already chosen. The three inner areas
        // are then forced closed, so every bind starts collapsed before the later setup calls
        // reopen what they need.
        setupShipmentStepsVisibility(holder, checkoutData);
        holder.lyDatosEnvio.setVisibility(View.GONE);
        holder.lyHorario.setVisibility(View.GONE);
        holder.lyProductosPromociones.setVisibility(View.GONE);
        // Listeners must be attached before setupEnvioSeleccionado runs, because that method calls
        // performClick on btnExpandirHorario and btnExpandirEnvio and relies on these handlers.
        setupOnExpandCollapseListeners(holder, position, checkoutData);
        setupTipoEntregaSeleccionado(holder, shipment, checkoutData);
        setupEnvioSeleccionado(holder, position, checkoutData, true);
        setupHorarioSeleccionado(holder, shipment);
        setupShipmentStatus(holder, shipment);
        setupRecyclerArticulos(holder, shipment);
        // Runs on every bind, so the host's complete or incomplete callback fires once for each
        // card bound, not once per list.
        lastShipment();
        // Grocery shipments choose a date and a time slot; other shipments choose only a date, and
        // the labels follow that.
        holder.txtHorarioEntrega.setText(shipment.isGroceryGroup() ? "Fecha y hora de entrega" : "Fecha de entrega");
        holder.btnHorarioEntrega.setText(shipment.isGroceryGroup() ? "Seleccionar fecha y hora de entrega" : "Seleccionar fecha de entrega");
    }

    /**
     * Reports completion by asking the host about the last position and about position 0; all four
     * checks must pass for the complete callback. With one shipment both positions are 0. Both
     * callbacks are called without null checks, so the host must set them before binding.
     */
    private void lastShipment() {
        int lastPosition = shipments.size() - 1;
        if (onExpandCollapseShipmentListener.isPreviousShipmentComplete(lastPosition)
                && onExpandCollapseShipmentListener.canExpandTimeSlot(lastPosition)
                && onExpandCollapseShipmentListener.isPreviousShipmentComplete(0)
                && onExpandCollapseShipmentListener.canExpandTimeSlot(0)) {
            onLastShipmentCompleteListener.onLastShipmentComplete();
        }else{
            onLastShipmentIncompleteListener.onLastShipmentIncomplete();
        }
    }

    /**
     * Non-grocery shipments skip the delivery-type choice and show the home-delivery labels. For
     * grocery, the radio pair follows CheckoutData, and pickup counts as chosen only when home
     * delivery is off and the customer's store resolves. Otherwise the home-delivery labels are
     * shown. The type layout is hidden on every path. When CheckoutData is null, only the hiding
     * happens.
     */
    private void setupTipoEntregaSeleccionado(final ShipmentViewHolder holder, final Shipment shipment, CheckoutData checkoutData) {
        if (!shipment.isGroceryGroup()) {
            holder.layout_tipo_entrega.setVisibility(View.GONE);
            setupDireccionEnvioDomicilio(holder);
            return;
        }

        // Null when the customer's store id is not found in the store list. A null store turns the
        // card to the home-delivery labels below.
        final Sucursal tienda = Utils.getStore(customer.getTempStoreIdNoEspOrStoreId(), context, sucursales);
        holder.layout_tipo_entrega.setVisibility(View.GONE);
        boolean hasTienda = tienda != null;
        if (checkoutData != null) {
            holder.checkboxDomicilio.setChecked(checkoutData.isHomeDeliverySelected());
            holder.viewDomicilioSeleccionado.setVisibility(checkoutData.isHomeDeliverySelected() ? View.VISIBLE : View.INVISIBLE);
            holder.checkboxTienda.setChecked(!checkoutData.isHomeDeliverySelected() && hasTienda);
            holder.viewTiendaSeleccionado.setVisibility(checkoutData.isHomeDeliverySelected() || !hasTienda ? View.INVISIBLE : View.VISIBLE);
            if (checkoutData.isHomeDeliverySelected() || !hasTienda) {
                setupDireccionEnvioDomicilio(holder);
            } else {
                setupDireccionEnvioTienda(holder);
            }
        }
    }

    /**
     * Sets the section title and summary labels for home delivery; the subtitle TextView is left
     * as it is.
     */
    private void setupDireccionEnvioDomicilio(ShipmentViewHolder holder) {
        holder.tvDireccionEnvioTitle.setText("Enviar a domicilio");
        holder.txtTitulo.setText("Enviar a domicilio");
        holder.txtSubtitulo.setText("Tu domicilio actual");
    }

    /**
     * Counterpart of setupDireccionEnvioDomicilio for store pickup.
     */
    private void setupDireccionEnvioTienda(ShipmentViewHolder holder) {
        holder.tvDireccionEnvioTitle.setText("Recoger en tienda");
        holder.txtTitulo.setText("Recoger en tienda");
        holder.txtSubtitulo.setText("Tu tienda actual");
    }

    /**
     * Builds the listener shared by the store radio and its row. It checks one radio, unchecks the
     * other and swaps the indicators by hand, then tells the host that home delivery was not
     * chosen. Saving the choice is left to the host.
     */
    private View.OnClickListener onPickupSelected(final ShipmentViewHolder holder) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.checkboxTienda.setChecked(true);
                holder.viewTiendaSeleccionado.setVisibility(View.VISIBLE);
                holder.checkboxDomicilio.setChecked(false);
                holder.viewDomicilioSeleccionado.setVisibility(View.INVISIBLE);
                onTipoEntregaSeleccionadoListener.onTipoEntregaSeleccionado(false);
            }
        };
    }

    /**
     * Mirror of onPickupSelected: it selects the home radio and indicator and reports true to the
     * host.
     */
    private View.OnClickListener onHomeDeliverySelected(final ShipmentViewHolder holder) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.checkboxDomicilio.setChecked(true);
                holder.viewDomicilioSeleccionado.setVisibility(View.VISIBLE);
                holder.checkboxTienda.setChecked(false);
                holder.viewTiendaSeleccionado.setVisibility(View.INVISIBLE);
                onTipoEntregaSeleccionadoListener.onTipoEntregaSeleccionado(true);
            }
        };
    }

    /**
     * Digital baskets have no schedule step, so the area is hidden and no summary text is set.
     */
    private void setupHorarioSeleccionado(ShipmentViewHolder holder, Shipment shipment) {
        if (basket.isDigital()) {
            holder.viewHorarioArea.setVisibility(View.GONE);
            return;
        }
        if (shipment.isGroceryGroup()) {
            setupHorarioSeleccionadoGrocery(holder, shipment);
        } else {
            setupHorarioSeleccionadoNonGrocery(holder, shipment);
        }
    }

    /**
     * The icon is taken from the visibility just applied, so the arrow and the panel always agree.
     */
    private void setupShipmentStepsVisibility(ShipmentViewHolder holder, CheckoutData checkoutData) {
        holder.lyStepsShipment.setVisibility(checkoutData != null && checkoutData.hasTipoEntregaSelected() ? View.VISIBLE : View.GONE);
        holder.ivExpandirShipment.setImageResource(holder.lyStepsShipment.getVisibility() == View.VISIBLE ? R.drawable.ic_colapsar_v2 : R.drawable.ic_expandir_v2);
    }

    /**
     * A card counts as complete, with a green bar and a filled check, only when its options exist
     * and hold both a delivery type and a schedule valid for its grocery or non-grocery kind. Null
     * options count as incomplete.
     */
    private void setupShipmentStatus(ShipmentViewHolder holder, Shipment shipment) {
        OptionsSelectedShipment optionsSelectedShipment = shipment.getOptionsSelectedShipment();
        boolean shipmentIsComplete = optionsSelectedShipment != null && optionsSelectedShipment.hasTipoEntregaSelected(shipment.isGroceryGroup()) && optionsSelectedShipment.hasHorarioSelected(shipment.isGroceryGroup());
        holder.viewShipmentStatus.setBackgroundResource(shipmentIsComplete ? R.color.green : R.color.mediumGrey);
        holder.ivShipmentStatus.setImageResource(shipmentIsComplete ? R.drawable.ic_check_complete_v3 : R.drawable.ic_check_v3);
    }

    /**
     * Wires every click for one card. The handlers capture the position from this bind. Several
     * handlers reload CheckoutData when clicked instead of using the value passed in, so they see
     * choices made after the bind.
     */
    private void setupOnExpandCollapseListeners(final ShipmentViewHolder holder, final int position, final CheckoutData checkoutData) {
        final Shipment shipment = shipments.get(position);
        holder.btnExpandirShipment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No card can open until the host confirms a delivery type and a payment method;
                // the toast tells the user what is missing.
                if (!onExpandCollapseShipmentListener.canExpandShipment()) {
                    Toast.makeText(context, "Selecciona un tipo de entrega y un método de pago", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Collapsing recolours the header for the closed state; expanding resets it before
                // opening the panel.
                if (holder.lyStepsShipment.getVisibility() == View.VISIBLE) {
                    collapse(holder.lyStepsShipment, holder.ivExpandirShipment);
                    setBackgroundColor(holder.btnExpandirShipment, holder.ivShipmentStatus, true, checkoutData, shipment);
                } else {
                    setBackgroundColor(holder.btnExpandirShipment, holder.ivShipmentStatus, false, checkoutData, shipment);
                    expand(holder.lyStepsShipment, holder.ivExpandirShipment);
                    // A digital basket's card has only the products step, so that area opens
                    // together with the card.
                    if (basket.isDigital()) {
                        expand(holder.lyProductosPromociones, holder.ivExpandirArticulos);
                    }
                }
            }
        });

        holder.btnExpandirEnvio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Home delivery opens the address step only for position 0. Pickup opens it for
                // positions 0 and 1. For example, with pickup chosen, a tap on position 1 opens it
                // and a tap on position 2 does nothing. A null checkout ignores the tap.
                CheckoutData checkoutData = CheckoutData.loadCheckout();
                if (checkoutData == null) {
                    return;
                }
                if (checkoutData.isHomeDeliverySelected() && position == 0) {
                    setupAreaEnvio(holder, position, checkoutData);
                    expand(holder.lyDatosEnvio, holder.ivExpandirEnvio);

                }else if(!checkoutData.isHomeDeliverySelected() && position <= 1){
                    // This flag makes the address-fetch callback in setupAreaEnvio open the
                    // address sheet even when the home radio is unchecked; the callback removes
                    // the flag once it uses it.
                    Local.save("btnExpandirEnvioClick", true);
                    setupAreaEnvio(holder, position, checkoutData);
                    expand(holder.lyDatosEnvio, holder.ivExpandirEnvio);
                }
            }
        });
        // Choosing a schedule again hides the current summary. The tag left by an automatic
        // trigger is cleared so later taps count as manual.
        holder.btnExpandirHorario.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setupAreaHorarios(holder, position);
                holder.lyHorarioSeleccionado.setVisibility(View.GONE);
                holder.btnExpandirHorario.setTag(null);
            }
        });
        holder.btnExpandirArticulos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.lyProductosPromociones.getVisibility() == View.VISIBLE) {
                    collapse(holder.lyProductosPromociones, holder.ivExpandirArticulos);
                } else {
                    // The instalment button shows only when the card has options and no instalment
                    // summary is visible yet.
                    holder.btnSelectMSI.setVisibility(holder.instalmentOptionsAux == null || holder.instalmentOptionsAux.isEmpty() || holder.lyProductosPromocionesSeleccionado.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    expand(holder.lyProductosPromociones, holder.ivExpandirArticulos);
                }
            }
        });

        holder.lyDatosEnvioSeleccionado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Changing the chosen address or store first goes through
                // BaseActivity.cambiarTienda. Cards hosted in any other context ignore the tap.
                if (!(context instanceof BaseActivity)) {
                    return;
                }

                ((BaseActivity) context).cambiarTienda();

                // Uses the same position rule as the btnExpandirEnvio handler, applied to the
                // CheckoutData reloaded after cambiarTienda.
                CheckoutData checkoutData = CheckoutData.loadCheckout();
                if (checkoutData.isHomeDeliverySelected() && position == 0) {
                    setupAreaEnvio(holder, position, checkoutData);
                    expand(holder.lyDatosEnvio, holder.ivExpandirEnvio);

                }else if(!checkoutData.isHomeDeliverySelected() && position <= 1){
                    Local.save("btnExpandirEnvioClick", true);
                    setupAreaEnvio(holder, position, checkoutData);
                    expand(holder.lyDatosEnvio, holder.ivExpandirEnvio);
                }
            }
        });
        // Tapping the schedule summary reopens the schedule area and starts the selection again.
        holder.lyHorarioSeleccionado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expand(holder.lyHorario, holder.ivExpandirHorario);
                setupAreaHorarios(holder, position);
            }
        });
        // Tapping the instalment summary reopens the instalment sheet with the same options as the
        // button.
        holder.lyProductosPromocionesSeleccionado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openInstalmentsDialog(holder, position, holder.instalmentOptionsAux);
            }
        });
        // Each call builds a new listener, but the radio and its surrounding row behave the same.
        holder.checkboxTienda.setOnClickListener(onPickupSelected(holder));
        holder.btnEntregaTienda.setOnClickListener(onPickupSelected(holder));
        holder.checkboxDomicilio.setOnClickListener(onHomeDeliverySelected(holder));
        holder.btnEntregaDomicilio.setOnClickListener(onHomeDeliverySelected(holder));
        holder.btnSelectMSI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openInstalmentsDialog(holder, position, holder.instalmentOptionsAux);
            }
        });
    }

    /**
     * Completion here needs a delivery type in CheckoutData, an address or store on the shipment,
     * and a schedule in its options. Closing a complete card gives a green header and a white
     * check. In every other case the background is cleared and the normal complete or pending icon
     * is used.
     */
    private void setBackgroundColor(View btnExpandirShipment, ImageView ivShipmentStatus, boolean cerrar, CheckoutData checkoutData, Shipment shipment) {
        boolean isComplete = checkoutData.hasTipoEntregaSelected() && shipment.hasCustomerAddressOrStoreSelected() && shipment.getOptionsSelectedShipment().hasHorarioSelected(shipment.isGroceryGroup());
        if (isComplete && cerrar) {
            ivShipmentStatus.setImageResource(R.drawable.ic_check_complete_v3_white);
            btnExpandirShipment.setBackground(context.getResources().getDrawable(R.drawable.button_primary_green_checkout));
        } else {
            btnExpandirShipment.setBackground(null);
            if (isComplete) {
                ivShipmentStatus.setImageResource(R.drawable.ic_check_complete_v3);
            } else {
                ivShipmentStatus.setImageResource(R.drawable.ic_check_v3);
            }
        }
    }

    /**
     * When home delivery is chosen but no address is set, any chosen slot day is removed from the
     * shipment's options and the select button is shown again. Otherwise the summary is the day
     * name, a comma and the slot name, each passed through Utils.capitalize.
     */
    private void setupHorarioSeleccionadoGrocery(ShipmentViewHolder holder, Shipment shipment) {
        SlotsDay slotDaySelected = shipment.getOptionsSelectedShipment() != null ? shipment.getOptionsSelectedShipment().getSlotDaySelected() : null;
        CustomerAddress customerAddressSelected = shipment.getOptionsSelectedShipment() != null ? shipment.getOptionsSelectedShipment().getCustomerAddressSelected() : null;
        // Options may be null here; that case falls through to the normal path with no slot day,
        // which shows the select button.
        if (customerAddressSelected == null && shipment.getOptionsSelectedShipment() != null && shipment.getOptionsSelectedShipment().isHomeDeliverySelected()) {
            shipment.getOptionsSelectedShipment().setSlotDaySelected(null);
            holder.lyHorarioSeleccionado.setVisibility(View.GONE);
            holder.txtFechaHora.setText("");
            holder.btnExpandirHorario.setVisibility(View.VISIBLE);
            return;
        }
        holder.lyHorarioSeleccionado.setVisibility(slotDaySelected != null ? View.VISIBLE : View.GONE);
        holder.txtFechaHora.setText(slotDaySelected != null ? Utils.capitalize(slotDaySelected.getSlotDayName()) + ", " + Utils.capitalize(slotDaySelected.getSlotSelected().getSlotName()) : "");
        holder.btnExpandirHorario.setVisibility(slotDaySelected != null ? View.GONE : View.VISIBLE);
    }

    /**
     * Builds the non-grocery summary in one of three forms. With slot days on the home method, it
     * shows the converted name, prefixed with "El " unless the name contains "Hoy". Without slot
     * days it shows "Entre el " plus the type name. The formatted cost follows after a space in
     * each form.
     */
    private void setupHorarioSeleccionadoNonGrocery(ShipmentViewHolder holder, Shipment shipment) {
        ShippingType shippingTypeSelected = shipment.getOptionsSelectedShipment() != null ? shipment.getOptionsSelectedShipment().getShippingTypeSelected() : null;
        // This path expects the shipment's options to be non-null. When no address is set on a
        // home delivery, only the slot day is cleared, not the shipping type.
        CustomerAddress customerAddressSelected = shipment.getOptionsSelectedShipment().getCustomerAddressSelected();
        if (customerAddressSelected == null && shipment.getOptionsSelectedShipment().isHomeDeliverySelected()) {
            shipment.getOptionsSelectedShipment().setSlotDaySelected(null);
            holder.lyHorarioSeleccionado.setVisibility(View.GONE);
            holder.txtFechaHora.setText("");
            holder.btnExpandirHorario.setVisibility(View.VISIBLE);
            return;
        }
        holder.lyHorarioSeleccionado.setVisibility(shippingTypeSelected != null ? View.VISIBLE : View.GONE);
        if (shippingTypeSelected != null) {
            if (shipment.getApplicableShippingMethods() != null && shipment.getApplicableShippingMethods().getHomeDelivery().hasSlotDays()) {
                ShippingType selectedOption = shippingTypeSelected.convertSelectedSlot();
                if (selectedOption.getShippingTypeName().contains("Hoy")) {
                    holder.txtFechaHora.setText(selectedOption.getShippingTypeName() + " " + shippingTypeSelected.getSippingCostFormatted());
                } else {
                    holder.txtFechaHora.setText("El " + selectedOption.getShippingTypeName() + " " + shippingTypeSelected.getSippingCostFormatted());
                }
            } else {
                holder.txtFechaHora.setText("Entre el " + shippingTypeSelected.getShippingTypeName() + " " + shippingTypeSelected.getSippingCostFormatted());
            }
        } else {
            holder.txtFechaHora.setText("");
        }
        holder.btnExpandirHorario.setVisibility(shippingTypeSelected != null ? View.GONE : View.VISIBLE);
    }

    /**
     * Opening a section and switching its arrow happen together, so the icon matches the panel.
     */
    private void expand(View viewToExpand, ImageView imageToExpand) {
        viewToExpand.setVisibility(View.VISIBLE);
        imageToExpand.setImageResource(R.drawable.ic_colapsar_v2);
    }

    /**
     * Counterpart of expand: hides the section and shows the expand arrow.
     */
    private void collapse(View viewToCollapse, ImageView imageToCollapse) {
        viewToCollapse.setVisibility(View.GONE);
        imageToCollapse.setImageResource(R.drawable.ic_expandir_v2);
    }

    /**
     * A new product adapter is built on every bind, and the host listeners are passed on only when
     * set. Nested scrolling is turned off so the inner list scrolls with the outer one.
     */
    private void setupRecyclerArticulos(ShipmentViewHolder holder, Shipment shipment) {
        ProductItemPromosAdapter productItemPromosAdapter = new ProductItemPromosAdapter(shipment.getProducts(), context);
        if (onValidateCustomerPointsListener != null) {
            productItemPromosAdapter.setOnValidateCustomerPointsListener(onValidateCustomerPointsListener);
        }

        if (onCalculateSavingsListener != null) {
            productItemPromosAdapter.setOnCalculateSavingsListener(onCalculateSavingsListener);
        }
        holder.rvProducts.setAdapter(productItemPromosAdapter);
        holder.rvProducts.setNestedScrollingEnabled(false);
        holder.rvProducts.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Decides how the address or store step appears and may push the flow forward. There are three
     * branches: grocery with pickup, a digital basket, and home delivery for everything else.
     * deployOptions only controls the automatic opening of the address step in the home branch;
     * onBindViewHolder passes true.
     */
    private void setupEnvioSeleccionado(ShipmentViewHolder holder, int position, CheckoutData checkoutData, boolean deployOptions) {
        final Shipment shipment = shipments.get(position);
        holder.ivExpandirEnvio.setImageResource(R.drawable.ic_expandir_v2);

        // In pickup mode the resolved store is written onto the shipment only when
        // getCIdInterTienda is null or empty. The card shows the store only if the shipment then
        // holds an address or store.
        if (shipment.isGroceryGroup() && checkoutData != null && !checkoutData.isHomeDeliverySelected()) {
            Sucursal tienda = Utils.getStore(customer.getTempStoreIdNoEspOrStoreId(), context, sucursales);
            if(tienda!=null && (tienda.getCIdInterTienda()==null || tienda.getCIdInterTienda().isEmpty())){
                shipments.get(position).setStoreSelected(tienda);
                shipments.get(position).setHomeDeliveryIsSelected(false);
            }
            Object daySelected = shipment.getOptionsSelectedShipment() != null ? shipment.getOptionsSelectedShipment().getSlotDaySelected() : null;
            boolean hasTienda = tienda != null && shipments.get(position).hasCustomerAddressOrStoreSelected();
            holder.lyDatosEnvioSeleccionado.setVisibility(hasTienda ? View.VISIBLE : View.GONE);
            holder.btnExpandirEnvio.setVisibility(hasTienda ? View.GONE : View.VISIBLE);
            holder.txtNombreDireccion.setText(hasTienda ? tienda.getStoreName() : "");
            holder.txtDireccion.setText(hasTienda ? tienda.getDireccion() : "");
            // With a store but no day chosen, the automatic flag and tag are set before the click.
            // The click runs setupAreaHorarios, which opens the delivery-date sheet for grocery.
            if (hasTienda && daySelected == null) {
                holder.automaticClick = true;
                holder.btnExpandirHorario.setTag("expandir");
                holder.btnExpandirHorario.performClick();
            }
            // Without a store, the first card opens store selection on its own through the
            // btnExpandirEnvio handler.
            if (!hasTienda && position == 0) {
                holder.btnExpandirEnvio.performClick();
            }
        } else {
            // Digital basket: the area and products button are hidden. When no address or store is
            // set, or a store is set, the shipment is completed on the spot: the host is told the
            // last shipment is complete, the first home-delivery shipping type is chosen, and a
            // generated default address is assigned. At least one shipping type must exist.
            if (basket.isDigital()) {
                holder.btnExpandirArticulos.setVisibility(View.GONE);
                holder.layoutAreaEnvio.setVisibility(View.GONE);
                ShippingMethod shippingMethod = shipment.getApplicableShippingMethods().getHomeDelivery();
                if (!shipment.hasCustomerAddressOrStoreSelected() || shipment.getOptionsSelectedShipment().getStoreSelected() != null) {
                    onLastShipmentCompleteListener.onLastShipmentComplete();
                    onSelectedShippingTypeListener.onSelectedShippingType(position, shippingMethod, shippingMethod.getShippingTypes().get(0));
                    onAddressSelectedListener.onAddressSelected(CustomerAddress.generateDefaultAddress(), position);
                }
                // If options exist but still hold no shipping type, the first type is chosen again
                // so the card never stays without one.
                if (shipment.getOptionsSelectedShipment() != null && shipment.getOptionsSelectedShipment().getShippingTypeSelected() == null) {
                    onSelectedShippingTypeListener.onSelectedShippingType(position, shippingMethod, shippingMethod.getShippingTypes().get(0));
                }
                expand(holder.lyProductosPromociones, holder.ivExpandirArticulos);
            } else {
                // When the header flag is set, the loop keeps the last address marked selected. If
                // none is marked, headerAddress keeps the value from an earlier bind.
                boolean isSelected = Local.getBool("headerSelectedAddress");
                if (isSelected) {
                    for (int i = 0; i < customer.getAddresses().size(); i++) {
                        if (customer.getAddresses().get(i).isSelected()) {
                            headerAddress = customer.getAddresses().get(i);
                        }
                    }
                }
                // The shipment's own chosen address wins; otherwise the header address is used.
                // Either may be null.
                this.customerAddress = shipment.getOptionsSelectedShipment() != null && shipment.getOptionsSelectedShipment().getCustomerAddressSelected() != null ? shipment.getOptionsSelectedShipment().getCustomerAddressSelected() : headerAddress;

                // The resolved address, possibly null, is written back and the shipment is marked
                // as home delivery.
                shipments.get(position).setCustomerAddressSelected(customerAddress);
                shipments.get(position).setHomeDeliveryIsSelected(true);
                SlotsDay daySelected = shipment.getOptionsSelectedShipment() != null ? shipment.getOptionsSelectedShipment().getSlotDaySelected() : null;
                Object timeSelected = shipment.getOptionsSelectedShipment() != null ? shipment.getOptionsSelectedShipment().getShippingTypeSelected() : null;

                // Only an address with a temporal store id is copied to other shipments. With home
                // delivery chosen and position 0 bound, every shipment gets it. Otherwise
                // shipments from index 1 on get it. For example, binding position 2 of three in
                // pickup mode copies it to positions 1 and 2.
                if(checkoutData != null && checkoutData.isHomeDeliverySelected() && position==0) {
                    for (int i = 0; i < shipments.size(); i++) {
                        if(customerAddress!=null && customerAddress.getTemporalStoreId()!=null) {
                            customerAddress.setTemporalStoreId(customerAddress.getTemporalStoreId());
                            shipments.get(i).setCustomerAddressSelected(customerAddress);

                        }
                    }
                }else{
                    for (int i = 1; i < shipments.size(); i++) {
                        if(customerAddress!=null && customerAddress.getTemporalStoreId()!=null) {
                            customerAddress.setTemporalStoreId(customerAddress.getTemporalStoreId());
                            shipments.get(i).setCustomerAddressSelected(customerAddress);
                        }
                    }
                }

                boolean hasAddress = customerAddress != null;
                holder.lyDatosEnvioSeleccionado.setVisibility(hasAddress ? View.VISIBLE : View.GONE);
                holder.btnExpandirEnvio.setVisibility(hasAddress ? View.GONE : View.VISIBLE);
                holder.txtNombreDireccion.setText(hasAddress ? customerAddress.getName() : "");
                holder.txtDireccion.setText(hasAddress ? customerAddress.getLineAddress() : "");
                // The schedule counts as done per kind: grocery needs a slot day and non-grocery a
                // shipping type, both read before this method wrote the address.
                boolean groceryFlow = false;
                boolean nongroceryFlow = false;
                if (shipment.isGroceryGroup()) {
                    groceryFlow = daySelected != null;
                } else {
                    nongroceryFlow = timeSelected != null;
                }
                // Inicia el flujo de seleccion de horario
                if (hasAddress && !groceryFlow && !nongroceryFlow) {
                    // The flag lets setupShippingTypes close the step silently when exactly one
                    // shipping type can be picked automatically.
                    holder.automaticClick = true;
                    holder.btnExpandirHorario.setTag("expandir");
                    holder.btnExpandirHorario.performClick();
                }
                if (basket.isDigital()) {
                    collapse(holder.lyStepsShipment, holder.ivExpandirShipment);
                } else {
                    // Only the first card with no address opens the address step on its own, and
                    // only when the caller asks for it.
                    if (!hasAddress && deployOptions && position == 0) {
                        holder.btnExpandirEnvio.performClick();
                    }
                }
            }
        }
    }

    /**
     * Opens the address or store selector for one card. Cards after the first stay locked until
     * the host reports the previous card complete. Grocery pickup shows the store sheet.
     * Otherwise, unless firstShipmentOpen is set, addresses are fetched and the callback may show
     * the address sheet. The flag is removed after either home-delivery path, so it skips only one
     * fetch.
     */
    private void setupAreaEnvio(final ShipmentViewHolder holder, final int position, final CheckoutData checkoutData) {

        // Read before the lock check, but only used and removed in the home-delivery branch.
        boolean isFromClick = Local.getBool("firstShipmentOpen");
        if (position!=0  && !onExpandCollapseShipmentListener.isPreviousShipmentComplete(position-1) ) {
            return;
        }
        final Shipment shipment = shipments.get(position);
        if (shipment.isGroceryGroup() && !checkoutData.isHomeDeliverySelected()) {
            // Any store sheet already shown is dismissed first so only one is open. Failures in
            // dismissing or showing are ignored, leaving the card without a sheet.
            try {
                if (SelectStoreBottomSheetDialogFragment.getInstance() != null) {
                    SelectStoreBottomSheetDialogFragment.getInstance().dismiss();
                }
            } catch (Exception ignore) {
            }
            try {
                SelectStoreBottomSheetDialogFragment selectStoreBottomSheetDialogFragment = SelectStoreBottomSheetDialogFragment.newInstance(context, shipment, position);
                selectStoreBottomSheetDialogFragment.setCancelable(true);
                selectStoreBottomSheetDialogFragment.setApiStoresService(apiStoresService);
                selectStoreBottomSheetDialogFragment.setOnStoreSelectedListener(onStoreSelectedListener);
                selectStoreBottomSheetDialogFragment.show(((BaseActivity) context).getSupportFragmentManager(), "layout_select_store_bottom_sheet_dialog_fragment");
            } catch (Exception ignore) {
            }
        } else {
            if(!isFromClick) {
                // Switches the inline area to address selection while the fetch runs.
                holder.layoutSeleccionDireccion.setVisibility(View.VISIBLE);
                holder.layoutSeleccionTienda.setVisibility(View.GONE);

                apiCustomerAddressService.getCustomerAddresses(new OnGetResponseListener<ArrayList<CustomerAddress>>() {
                    @Override
                    public void onSuccess(ArrayList<CustomerAddress> response) {
                        // An empty address list shows the add-address button; any other size hides
                        // it.
                        if (response.size() == 0) {
                            holder.btnAgregarDireccion.setVisibility(View.VISIBLE);
                            holder.txtAgregarDireccion.setText("Agregar dirección");
                        }else{
                            holder.btnAgregarDireccion.setVisibility(View.GONE);
                        }
                        // This reads the click flag saved by the btnExpandirEnvio and
                        // lyDatosEnvioSeleccionado handlers; it is not the firstShipmentOpen value
                        // read above.
                        boolean isFromClick=Local.getBool("btnExpandirEnvioClick");
                        // The address sheet opens when home delivery is chosen and the store radio
                        // is unchecked, or when a click flag is pending.
                        if ((!holder.checkboxTienda.isChecked() && checkoutData.isHomeDeliverySelected()) ||  isFromClick) {
                            // If dismissing the earlier sheet throws, the callback stops here and
                            // the click flag stays saved for a later fetch.
                            if (SelectAddressBottomSheetDialogFragment.getInstance() != null) {
                                try {
                                    SelectAddressBottomSheetDialogFragment.getInstance().dismiss();
                                } catch (Exception ignore) {

                                    return;
                                }
                            }
                            // The flag is removed before the sheet is shown, so the next fetch
                            // opens a sheet only on a new click or under the home-delivery
                            // condition.
                            Local.remove("btnExpandirEnvioClick");
                            try {
                                SelectAddressBottomSheetDialogFragment selectAddressBottomSheetDialogFragment = SelectAddressBottomSheetDialogFragment.newInstance(context, shipments, shipment, position);
                                selectAddressBottomSheetDialogFragment.setCancelable(true);
                                selectAddressBottomSheetDialogFragment.setApiCustomerAddressService(apiCustomerAddressService);
                                selectAddressBottomSheetDialogFragment.setApiStoresService(apiStoresService);
                                selectAddressBottomSheetDialogFragment.setOnAddressSelectedListener(onAddressSelectedListener);
                                selectAddressBottomSheetDialogFragment.show(((BaseActivity) context).getSupportFragmentManager(), "layout_select_address_bottom_sheet_dialog_fragment");
                            } catch (Exception ignore) {
                            }

                        }
                    }

                    // Fetch errors are ignored, so the card stays as it is with no sheet and no
                    // add-address change.
                    @Override
                    public void onError(String error) {

                    }
                });
            }
            Local.remove("firstShipmentOpen");
        }
    }

    /**
     * Opens the schedule step. A home-delivery shipment needs the host to confirm its address
     * first, or a toast is shown. Grocery shipments get the delivery-date sheet unless one is
     * already visible. Others go to the shipping-type flow; both positions reach
     * setupShippingTypes, and position 0 hides the inline lists first.
     */
    private void setupAreaHorarios(ShipmentViewHolder holder, int position) {
        final Shipment shipment = shipments.get(position);
        if (!onExpandCollapseShipmentListener.canExpandShipmentAddressSelected(position) && shipment.getOptionsSelectedShipment().isHomeDeliverySelected()) {
            Toast.makeText(context, "Selecciona un tipo de entrega", Toast.LENGTH_SHORT).show();
            return;
        }
        if (shipment.isGroceryGroup()) {
            if (SelectDeliveryDateBottomSheetDialogFragment.getInstance() != null && SelectDeliveryDateBottomSheetDialogFragment.getInstance().isVisible()) {
                return;
            }
            setupTimeSlots(holder, shipment);
        } else {
                if(position!=0){
                    setupShippingTypes(holder, position);
                }
                else {
                    holder.rvHorarios.setVisibility(View.GONE);
                    holder.rvHorariosHoras.setVisibility(View.GONE);
                    holder.tvCargandoHorarios.setVisibility(View.GONE);
                    setupShippingTypes(holder, position);
                }
        }
    }

    private void setupTimeSlots(ShipmentViewHolder holder, Shipment shipment) {
        // Any earlier delivery-date sheet is dismissed, ignoring failures, so only the new one
        // remains.
        if (SelectDeliveryDateBottomSheetDialogFragment.getInstance() != null) {
            try {
                SelectDeliveryDateBottomSheetDialogFragment.getInstance().dismiss();
            } catch (Exception ignore) {
            }
        }
        SelectDeliveryDateBottomSheetDialogFragment selectDeliveryDateBottomSheetDialogFragment = SelectDeliveryDateBottomSheetDialogFragment.newInstance(context, shipment);
        selectDeliveryDateBottomSheetDialogFragment.show(((BaseActivity) context).getSupportFragmentManager(), "layout_select_delivery_date_bottom_sheet_dialog_fragment");
        selectDeliveryDateBottomSheetDialogFragment.setApiCheckoutService(apiCheckoutService);
        selectDeliveryDateBottomSheetDialogFragment.setOnTimeSlotSelectedListener(onTimeSlotSelectedListener);
        // The inline schedule lists stay hidden because the choice is made in the sheet.
        holder.rvHorarios.setVisibility(View.GONE);
        holder.rvHorariosHoras.setVisibility(View.GONE);
        holder.tvCargandoHorarios.setVisibility(View.GONE);
    }

    /**
     * Works on the home-delivery method: it clears every type's selected flag and restores the
     * flag of the type already chosen. Digital baskets stop there. Otherwise, a single type is
     * picked automatically. An automatic trigger then stops without a sheet, while a manual tap
     * still shows the sheet after picking it.
     */
    private void setupShippingTypes(ShipmentViewHolder holder, int position) {

        Shipment shipment = shipments.get(position);
        holder.rvHorarios.setVisibility(View.GONE);
        holder.rvHorariosHoras.setVisibility(View.GONE);
        holder.tvCargandoHorarios.setVisibility(View.GONE);
        ShippingMethod shippingMethod = shipment.getApplicableShippingMethods().getHomeDelivery();

        unselectAllShippingTypeSelected(shippingMethod);
        if (shipment.getOptionsSelectedShipment() != null && shipment.getOptionsSelectedShipment().getShippingTypeSelected() != null) {

            ShippingType tipoEntrega = shipment.getOptionsSelectedShipment().getShippingTypeSelected();
            verifyShippingTypeSelected(tipoEntrega, shippingMethod);

        }
        if (basket.isDigital()) {
            return;
        }
        // Any open shipping-type sheet is closed before a new one may be shown.
        if (SelectShippingTypeBottomSheetDialogFragment.getInstance() != null) {
            SelectShippingTypeBottomSheetDialogFragment.getInstance().dismiss();
        }
        boolean firstShippingTypeSelected = selectFirstShippingType(shippingMethod, position);
        // The automatic flag is consumed only here, and only when a single type was picked.
        if (firstShippingTypeSelected && holder.automaticClick) {
            holder.automaticClick = false;
            return;
        }

        SelectShippingTypeBottomSheetDialogFragment selectShippingTypeBottomSheetDialogFragment = SelectShippingTypeBottomSheetDialogFragment.newInstance(context, position, shippingMethod, onSelectedShippingTypeListener);
        selectShippingTypeBottomSheetDialogFragment.show(((BaseActivity) context).getSupportFragmentManager(), "layout_select_shipping_type_bottom_sheet_dialog_fragment");


    }

    /**
     * Acts only when there is exactly one type, so zero or several types return false with no
     * change. With slot days the selection flag is set on the copied list, but the listener
     * receives the original first type with its first slot day marked selected. Without slot days,
     * it receives the single type itself.
     */
    private boolean selectFirstShippingType(ShippingMethod shippingMethod, int position) {
        ArrayList<ShippingType> shippingTypes = shippingMethod.hasSlotDays() ? shippingMethod.getShippingTypesCopyForSlots() : shippingMethod.getShippingTypes();
        if (shippingTypes.size() == 1) {
            for (ShippingType s : shippingTypes) {
                s.setSelected(false);
            }
            shippingTypes.get(0).setSelected(true);
            if (shippingMethod.hasSlotDays()) {
                for (SlotsDay slotsDay : shippingMethod.getShippingTypes().get(0).getSlotsDays()) {
                    slotsDay.setSelected(false);
                }
                shippingMethod.getShippingTypes().get(0).getSlotsDays().get(0).setSelected(true);
                onSelectedShippingTypeListener.onSelectedShippingType(position, shippingMethod, shippingMethod.getShippingTypes().get(0));
            } else {
                onSelectedShippingTypeListener.onSelectedShippingType(position, shippingMethod, shippingTypes.get(0));
            }
            return true;
        }
        return false;
    }

    /**
     * Marks only the type whose id matches the chosen one. With slot days, selected flags are
     * copied from the chosen type's days onto the first type's days by matching day name. For
     * example, a chosen day "A" that is selected marks "A" on the first type, and an unmatched day
     * "B" keeps its old flag.
     */
    private void verifyShippingTypeSelected(ShippingType tipoEntrega, ShippingMethod shippingMethod) {
        ArrayList<ShippingType> shippingTypes = shippingMethod.getShippingTypes();
        for (ShippingType s : shippingTypes) {
            s.setSelected(s.getShippingTypeId().equals(tipoEntrega.getShippingTypeId()));
        }
        if (shippingMethod.hasSlotDays()) {
            for (SlotsDay slotDay : tipoEntrega.getSlotsDays()) {
                for (SlotsDay slotDay1 : shippingMethod.getShippingTypes().get(0).getSlotsDays()) {
                    if (slotDay.getSlotDayName().equals(slotDay1.getSlotDayName())) {
                        slotDay1.setSelected(slotDay.isSelected());
                    }
                }
            }
        }
    }

    /**
     * Clearing every flag first lets verifyShippingTypeSelected leave only the chosen type marked.
     */
    private void unselectAllShippingTypeSelected(ShippingMethod shippingMethod) {
        ArrayList<ShippingType> shippingTypes = shippingMethod.getShippingTypes();
        for (ShippingType shippingType : shippingTypes) {
            shippingType.setSelected(false);
        }
    }

    /**
     * Does nothing without options or a context, and only one instalment sheet is allowed: an
     * existing instance blocks a new one. The callback maps the picked index to its option, then
     * saves the manual flag, so that flag affects the next bind's snapshot rather than this
     * choice. Failures in building or showing the sheet are ignored.
     */
    private void openInstalmentsDialog(final ShipmentViewHolder holder, final int shipmentPosition, final ArrayList<InstalmentOption> instalmentOptions) {
        if (instalmentOptions == null || instalmentOptions.isEmpty() || context == null) {
            return;
        }
        try {
            if (SelectInstalmentBottomSheetDialogFragment.getInstance() != null) {
                return;
            }
            holder.selectInstalmentBottomSheetDialogFragment = SelectInstalmentBottomSheetDialogFragment.newInstance(context, shipmentPosition, instalmentOptions, new SelectInstalmentBottomSheetDialogFragment.OnInstalmentSelectedListener() {
                @Override
                public void onInstalmentSelected(int position) {
                    setInstalmentOption(shipmentPosition, instalmentOptions.get(position), holder);
                    Local.save("isFromManualSelectedShippingType", true);
                }
            });
            holder.selectInstalmentBottomSheetDialogFragment.show(((BaseActivity) context).getSupportFragmentManager(), "layout_select_instalment_bottom_sheet_dialog_fragment");
        } catch (Exception ignore) {

        }
    }

    /**
     * The option is stored on the grocery or non-grocery group of mainGroupes, matching the
     * shipment's kind, not on the shipment itself. The collapse uses the flag read at the last
     * bind. notifyItemChanged rebinds the card, which reruns every setup step, including the
     * automatic clicks. The sheet kept on the holder is dismissed last.
     */
    private void setInstalmentOption(int shipmentPosition, InstalmentOption response, ShipmentViewHolder holder) {
        Shipment shipment = shipments.get(shipmentPosition);
        (shipment.isGroceryGroup() ? mainGroupes.getGrocery() : mainGroupes.getNonGrocery()).setInstalmentOptionSelected(response);
        if (isFromManualSelectedShippingType) {
            collapse(holder.lyProductosPromociones, holder.ivExpandirArticulos);
        }
        onInstalmentOptionSelectedListener.onInstalmentOptionSelected(shipment.isGroceryGroup());
        notifyItemChanged(shipmentPosition);
        if (holder.selectInstalmentBottomSheetDialogFragment != null) {
            holder.selectInstalmentBottomSheetDialogFragment.dismiss();
        }
    }

    /**
     * One card per shipment in the list given to the constructor.
     */
    @Override
    public int getItemCount() {
        return shipments.size();
    }

    /**
     * Cancels pending calls of the services created in onCreateViewHolder. Either service is still
     * null if no holder was ever created, hence the checks.
     */
    public void cancelRequest() {
        if (apiCustomerAddressService != null) {
            apiCustomerAddressService.cancelRequest();
        }
        if (apiStoresService != null) {
            apiStoresService.cancelRequest();
        }
    }

    /**
     * Looks up the card's views once at creation and also holds per-card flow state that survives
     * rebinding of this holder.
     */
    public class ShipmentViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set just before a programmatic click on the schedule button. It is cleared only in
         * setupShippingTypes when a single type is picked automatically.
         */
        private boolean automaticClick;
        public TextView shipmentName;
        public View btnExpandirShipment;
        public ImageView ivExpandirShipment;
        public LinearLayout lyStepsShipment;
        public RelativeLayout btnExpandirEnvio;
        public View lyDatosEnvio;
        public ImageView ivExpandirEnvio;
        public View lyDatosEnvioSeleccionado;
        public TextView tvNombreDireccion;
        public TextView tvDireccion;
        public RelativeLayout btnExpandirHorario;
        public ImageView ivExpandirHorario;
        public LinearLayout lyHorario;
        public RecyclerView rvHorarios;
        public RecyclerView rvHorariosHoras;
        public View tvCargandoHorarios;
        public View lyHorarioSeleccionado;
        public TextView tvFechaSeleccionada;
        public TextView tvHorarioSeleccionado;
        public RelativeLayout btnExpandirArticulos;
        public TextView tvShipmentNumber;
        public ImageView ivExpandirArticulos;
        public LinearLayout lyProductosPromociones;
        public RecyclerView rvMesesSinIntereses;
        public RecyclerView rvProducts;
        public View lyProductosPromocionesSeleccionado;
        public TextView tvMSISeleccionados;
        public TextView tvTotalShipment;
        public RecyclerView rvAddresses;
        public Button btnNuevaDirección;
        public View areaCargandoDirecciones;
        public View areaCargando;
        public View areaTiendas;
        public Spinner spinnerEstado;
        public Spinner spinnerCiudad;
        public Spinner spinnerSucursal;
        public Button btnGuardarTienda;
        public View layoutLocation;
        private View layoutSeleccionDireccion;
        private View layoutSeleccionTienda;
        private View btnEntregaTienda;
        private RadioButton checkboxTienda;
        private View btnEntregaDomicilio;
        private RadioButton checkboxDomicilio;
        private View layout_tipo_entrega;
        private View viewHorarioArea;
        private View viewShipmentStatus;
        private ImageView ivShipmentStatus;
        private TextView tvDireccionEnvioTitle;
        private TextView tvDireccionEnvioSubTitle;
        private TextView tvCantidadProductos;
        public View tvCanjealosConPuntos;
        public RecyclerView rvStores;
        public EditText etCodigoPostalStoreC;
        public TextInputLayout textInputCPTiendas;
        private LinearLayout layoutAreaEnvio;
        private TextView txtTitulo;
        private TextView txtSubtitulo;
        private TextView txtNombreDireccion;
        private TextView txtDireccion;
        private TextView txtFechaHora;
        private TextView txtCambiar;
        private TextView txtAgregarDireccion;
        private ImageView cambiarDireccion;
        /**
         * Kept so setInstalmentOption can dismiss the sheet that delivered the choice.
         */
        private SelectInstalmentBottomSheetDialogFragment selectInstalmentBottomSheetDialogFragment;
        /**
         * The instalment options for this card. Null or empty hides the instalment button and
         * makes openInstalmentsDialog do nothing.
         */
        private ArrayList<InstalmentOption> instalmentOptionsAux;
        private Button btnSelectMSI;
        public ImageView btnAgregarDireccion;
        private TextView txtHorarioEntrega;
        private Button btnHorarioEntrega;
        private View viewDomicilioSeleccionado;
        private View viewTiendaSeleccionado;


        public ShipmentViewHolder(@NonNull View itemView) {
            super(itemView);
            findViews(itemView);
        }

        private void findViews(@NonNull View itemView) {
            txtCambiar = itemView.findViewById(R.id.txtCambiar);
            txtAgregarDireccion = itemView.findViewById(R.id.txtAgregarDireccion);
            cambiarDireccion = itemView.findViewById(R.id.cambiarDireccion);
            shipmentName = itemView.findViewById(R.id.shipmentName);
            btnExpandirShipment = itemView.findViewById(R.id.btnExpandirShipment);
            ivExpandirShipment = itemView.findViewById(R.id.ivExpandirShipment);
            lyStepsShipment = itemView.findViewById(R.id.lyStepsShipment);
            btnExpandirEnvio = itemView.findViewById(R.id.btnExpandirEnvio);
            lyDatosEnvio = itemView.findViewById(R.id.lyDatosEnvio);
            ivExpandirEnvio = itemView.findViewById(R.id.ivExpandirEnvio);
            lyDatosEnvioSeleccionado = itemView.findViewById(R.id.lyDatosEnvioSeleccionado);
            tvNombreDireccion = itemView.findViewById(R.id.tvNombreDireccion);
            tvDireccion = itemView.findViewById(R.id.tvDireccion);
            btnExpandirHorario = itemView.findViewById(R.id.btnExpandirHorario);
            viewHorarioArea = itemView.findViewById(R.id.viewHorarioArea);
            ivExpandirHorario = itemView.findViewById(R.id.ivExpandirHorario);
            lyHorario = itemView.findViewById(R.id.lyHorario);
            rvHorarios = itemView.findViewById(R.id.rvHorarios);
            tvCargandoHorarios = itemView.findViewById(R.id.tvCargandoHorarios);
            rvHorariosHoras = itemView.findViewById(R.id.rvHorariosHoras);
            lyHorarioSeleccionado = itemView.findViewById(R.id.lyHorarioSeleccionado);
            tvFechaSeleccionada = itemView.findViewById(R.id.tvFechaSeleccionada);
            tvHorarioSeleccionado = itemView.findViewById(R.id.tvHorarioSeleccionado);
            btnExpandirArticulos = itemView.findViewById(R.id.btnExpandirArticulos);
            tvShipmentNumber = itemView.findViewById(R.id.tvShipmentNumber);
            ivExpandirArticulos = itemView.findViewById(R.id.ivExpandirArticulos);
            lyProductosPromociones = itemView.findViewById(R.id.lyProductosPromociones);
            rvMesesSinIntereses = itemView.findViewById(R.id.rvMesesSinIntereses);
            rvProducts = itemView.findViewById(R.id.rvProducts);
            lyProductosPromocionesSeleccionado = itemView.findViewById(R.id.lyProductosPromocionesSeleccionado);
            tvMSISeleccionados = itemView.findViewById(R.id.tvMSISeleccionados);
            tvTotalShipment = itemView.findViewById(R.id.tvTotalShipment);
            rvAddresses = itemView.findViewById(R.id.rvAddresses);
            btnNuevaDirección = itemView.findViewById(R.id.btnNuevaDireccion);
            areaCargandoDirecciones = itemView.findViewById(R.id.areaCargandoDirecciones);
            areaCargando = itemView.findViewById(R.id.areaCargando);
            areaTiendas = itemView.findViewById(R.id.areaTiendas);
            spinnerEstado = itemView.findViewById(R.id.spinnerEstado);
            spinnerCiudad = itemView.findViewById(R.id.spinnerCiudad);
            spinnerSucursal = itemView.findViewById(R.id.spinnerSucursal);
            btnGuardarTienda = itemView.findViewById(R.id.btnGuardarTienda);
            layoutSeleccionDireccion = itemView.findViewById(R.id.layout_seleccion_direccion);
            layoutSeleccionTienda = itemView.findViewById(R.id.layout_seleccion_tienda);
            btnEntregaTienda = itemView.findViewById(R.id.btnEntregaTienda);
            checkboxTienda = itemView.findViewById(R.id.checkboxTienda);
            viewTiendaSeleccionado = itemView.findViewById(R.id.viewTiendaSeleccionado);
            btnEntregaDomicilio = itemView.findViewById(R.id.btnEntregaDomicilio);
            checkboxDomicilio = itemView.findViewById(R.id.checkboxDomicilio);
            viewDomicilioSeleccionado = itemView.findViewById(R.id.viewDomicilioSeleccionado);
            layout_tipo_entrega = itemView.findViewById(R.id.layout_tipo_entrega);
            viewShipmentStatus = itemView.findViewById(R.id.viewShipmentStatus);
            ivShipmentStatus = itemView.findViewById(R.id.ivShipmentStatus);
            tvDireccionEnvioTitle = itemView.findViewById(R.id.tvDireccionEnvioTitle);
            tvDireccionEnvioSubTitle = itemView.findViewById(R.id.tvDireccionEnvioSubTitle);
            tvCantidadProductos = itemView.findViewById(R.id.tvCantidadProductos);
            tvCanjealosConPuntos = itemView.findViewById(R.id.tvCanjealosConPuntos);
            rvStores = itemView.findViewById(R.id.rvStores);
            etCodigoPostalStoreC = itemView.findViewById(R.id.etCodigoPostalStoreC);
            // The postal-code field gets a numeric keyboard.
            etCodigoPostalStoreC.setInputType(InputType.TYPE_CLASS_NUMBER);
            layoutLocation = itemView.findViewById(R.id.layoutLocation);
            textInputCPTiendas = itemView.findViewById(R.id.textInputCPTiendas);
            layoutAreaEnvio = itemView.findViewById(R.id.layoutAreaEnvio);
            txtTitulo = itemView.findViewById(R.id.txtTitulo);
            txtSubtitulo = itemView.findViewById(R.id.txtSubtitulo);
            txtNombreDireccion = itemView.findViewById(R.id.txtNombreDireccion);
            txtDireccion = itemView.findViewById(R.id.txtDireccion);
            txtFechaHora = itemView.findViewById(R.id.txtFechaHora);
            btnSelectMSI = itemView.findViewById(R.id.btnSelectMSI);
            txtHorarioEntrega = itemView.findViewById(R.id.txtHorarioEntrega);
            btnHorarioEntrega = itemView.findViewById(R.id.btnHorarioEntrega);
            btnAgregarDireccion = itemView.findViewById(R.id.btnAgregarDireccion);
        }
    }

    /**
     * Told after an instalment option is stored, with whether it went to the grocery group.
     */
    public interface OnInstalmentOptionSelectedListener {
        void onInstalmentOptionSelected(boolean isGrocery);
    }

    /**
     * Gate queries from the adapter to the host. isPreviousShipmentComplete locks later cards and,
     * with canExpandTimeSlot, decides the completion callbacks. canExpandShipment gates opening a
     * card, and canExpandShipmentAddressSelected gates the schedule step for home delivery.
     */
    public interface OnExpandCollapseShipmentListener {
        boolean isPreviousShipmentComplete(int position);
        boolean canExpandShipmentAddressSelected(int position);
        boolean canExpandShipment();
        boolean canExpandTimeSlot(int position);
    }

    /**
     * Receives true for home delivery and false for store pickup from the radio listeners.
     */
    public interface OnTipoEntregaSeleccionadoListener {
        void onTipoEntregaSeleccionado(boolean deliveryAtHome);
    }

    /**
     * Fired by lastShipment when both first and last positions pass the host's checks, and
     * directly for digital baskets while binding.
     */
    public interface OnLastShipmentCompleteListener {
        void onLastShipmentComplete();
    }

    /**
     * Fired by lastShipment on every bind where any of the four host checks fails.
     */
    public interface OnLastShipmentIncompleteListener {
        void onLastShipmentIncomplete();
    }

    /**
     * Passed on to the delivery-date bottom sheet, which reports the chosen slot day and shipment
     * position through it.
     */
    public interface OnTimeSlotSelectedListener {
        void onTimeSlotSelected(SlotsDay slotsDay, int position);
    }
}
