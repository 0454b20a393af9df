/*
 * Binds each shipment of one order into a card inside a RecyclerView. The card shows the delivery
 * method and address, the scheduled or estimated delivery time, a track of step markers, the
 * shipment's products in a nested list, and an optional cancel button. onBindViewHolder fills a
 * recycled holder in a fixed order: address card, delivery-time texts, step reset and re-marking,
 * product list, then order-type overrides; it stops early for completed or cancelled orders.
 * Tapping the tracking header expands a section and requests tracking events for the order number
 * and shipment id, first showing one event and the rest after "ver más". Status, cancel flag,
 * reason, radio mode and listeners are read at bind time, so changes need a rebind.
 */
package com.zenvenor.appsorianasf.feature_orders.presentation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.ZenvenorApplication;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.core.presentation.previous_checkout.ConfirmacionPedido.ProductItemOrderAdapter;
import com.zenvenor.appsorianasf.feature_basket.domain.model.CheckoutConfigPreferences;
import com.zenvenor.appsorianasf.feature_orders.data.remote.ApiOrderService;
import com.zenvenor.appsorianasf.feature_orders.data.remote.OrderTrackingResponse;
import com.zenvenor.appsorianasf.feature_orders.data.remote.RastreoTrackingResponse;
import com.zenvenor.appsorianasf.feature_orders.data.remote.dto.OrderDetailResponse;
import com.zenvenor.appsorianasf.feature_orders.domain.model.ShipmentInOrder;

import java.util.ArrayList;

public class ShipmentOrderDetailAdapter extends RecyclerView.Adapter<ShipmentOrderDetailAdapter.ViewHolder> {

    /**
     * Cast to BaseActivity in onBindViewHolder and used to start the dial and WhatsApp intents, so
     * it must be an Activity of that type.
     */
    private Context context;
    /**
     * Order number sent with each shipment id as the key of the tracking request.
     */
    private String orderN;
    /**
     * Kept as the list the caller passed in; getItemCount and every bind read it directly, so any
     * change to it needs a notify call.
     */
    private ArrayList<ShipmentInOrder> shipments;
    private CheckoutConfigPreferences checkoutConfigPreferences;
    /**
     * Passed to each row's product adapter when the row is bound; it has no effect on rows that
     * are already bound until they are bound again.
     */
    private boolean mostrarRadioButtons;
    /**
     * Null, or any value other than COMPLETED and CANCELLED, lets onBindViewHolder reach the
     * cancel-button step.
     */
    private OrderDetailResponse.OrderStatus statusOrden;
    private OnSelectedProductToCartListener onSelectedProductToCartListener;
    private OnShipmentProductLongClickListener onShipmentProductLongClickListener;
    private OnCancelShipmentListener onCancelShipmentListener;
    /**
     * Only takes effect for the row at position 0, and only when the order status lets binding
     * reach the cancel-button step.
     */
    private boolean isCanceled;
    /**
     * Looked up again from the application on every bind before any tracking request can be made,
     * so it is never null when mostrarSeguimientoOrder runs.
     */
    private ApiOrderService apiOrderService;
    /**
     * Holds the last tracking reply that reached a row; the "ver más" click copies all of its
     * events into orderTrackingRespAux.
     */
    private OrderTrackingResponse orderTrackingResponse;
    /**
     * Adapter of the tracking list most recently built in a success callback; it is either the
     * full-list adapter or the one-entry preview adapter.
     */
    private RastreoPedidosItemOrderAdapter rpAdapter;
    private String canceledReason;
    /**
     * Preview list of tracking events that the preview adapter renders by reference, so clearing
     * it or adding to it changes what that list shows after a notify.
     */
    private ArrayList<RastreoTrackingResponse> orderTrackingRespAux;
    /**
     * Compared with exact, case-sensitive equals against "homeDelivery", "pickup" and
     * "Intertienda"; the constructor turns null into an empty string, which matches none of them.
     */
    private String typeOrder;

    /**
     * Decides whether the first row shows the cancel button; set it before binding or rebind
     * afterwards.
     */
    public void isCanceled(boolean canceled) {
        isCanceled = canceled;
    }

    public ShipmentOrderDetailAdapter(Context context, String orderN, ArrayList<ShipmentInOrder> shipments, CheckoutConfigPreferences checkoutConfigPreferences, OnCancelShipmentListener onCancelShipmentListener, String typeOrder) {
        this.context = context;
        this.orderN = orderN;
        this.shipments = shipments;
        this.checkoutConfigPreferences = checkoutConfigPreferences;
        this.onCancelShipmentListener = onCancelShipmentListener;
        // Storing "" instead of null lets every later typeOrder.equals(...) call run without a
        // null check.
        this.typeOrder = (typeOrder == null ? "" : typeOrder);
    }

    public void setOnSelectedProductToCartListener(OnSelectedProductToCartListener listener) {
        this.onSelectedProductToCartListener = listener;
    }

    public void setOnShipmentProductLongClickListener(OnShipmentProductLongClickListener listener) {
        onShipmentProductLongClickListener = listener;
    }

    public void setMostrarRadioButtons(boolean mostrarRadioButtons) {
        this.mostrarRadioButtons = mostrarRadioButtons;
    }

    /**
     * COMPLETED and CANCELLED make onBindViewHolder return before the cancel-button step;
     * CANCELLED also swaps the status layout for the final-status layout.
     */
    public void setOrderStatus(OrderDetailResponse.OrderStatus orderStatus) {
        statusOrden = orderStatus;
    }

    /**
     * Shown in txtMotivoCancelo both when the whole order is cancelled and when a single shipment
     * reports isCanceled.
     */
    public void setCanceledReason(String canceledReason) {
        this.canceledReason = canceledReason;
    }

    @NonNull
    @Override
    public ShipmentOrderDetailAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false keeps the parent's layout params and
        // leaves attaching the view to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_shipment_order_detail, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ShipmentOrderDetailAdapter.ViewHolder holder, int position) {
        // The same position is captured by the click lambdas and the tracking callback, which
        // later compare it with the holder's current adapter position.
        ShipmentInOrder shipment = shipments.get(position);

        // context must be a BaseActivity whose application is a ZenvenorApplication, otherwise
        // these casts throw ClassCastException.
        apiOrderService = ((ZenvenorApplication) ((BaseActivity) context).getApplication()).getApiOrderService();
        // These fields are created on the first bind and shared by all rows rather than held per
        // holder. The tracking list, its response and rpAdapter refer to whichever row last
        // fetched.
        if (orderTrackingResponse == null) orderTrackingResponse = new OrderTrackingResponse();
        if (orderTrackingRespAux == null) orderTrackingRespAux = new ArrayList<>();

        /* ---------- Digital <inicio> ---------- Bandera para tarjeta Digital */
        boolean esDigital = shipment.getShippingAddress().getFullName().equals("ENVIO DIGITAL") || shipment.getProductItems().get(0).getcCategoryId().equals("digital");
        // Hides the whole address and delivery-time card for digital shipments and shows it again
        // otherwise, so a recycled holder never keeps the previous row's state.
        holder.direccionHorarioCard.setVisibility(esDigital ? View.GONE : View.VISIBLE);
        /* ---------- Digital <fin> ---------- */

        holder.tvShipmentDisplayName.setText(shipment.getShippingMethod().isHomeDelivery() ? "Envío a domicilio" : "Entrega en tienda");
        // The first line picks the method label from the home-delivery flag, while this one shows
        // the shipment's own display name.
        holder.tvShipmentType.setText(shipment.getcDisplayName());
        holder.imgTipoEntregaSelected.setImageResource(shipment.getShippingMethod().isHomeDelivery() ? R.drawable.ic_envio_domicilio_v2 : R.drawable.ic_tienda_v2);
        holder.tvOpcionEntregaTitulo.setText(shipment.getShippingMethod().isHomeDelivery() ? "Tu dirección" : "Tienda");
        // For home delivery this is the customer's address and for store pickup the store's; only
        // the title above it changes.
        holder.tvOpcionEntregaSeleccionada.setText(shipment.getShippingAddress().getLineAddress());

        // Only the slot day is checked here; horarioEntrega also needs the slot name before it
        // shows the day and slot together.
        holder.areaSeleccionHorario.setVisibility(shipment.getcSlotDay() != null ? View.VISIBLE : View.GONE);

        //rastreoPedido
        if (shipment.isShowTracking()) {
            // Rows without the tracking flag hide the button, and the previous row's click
            // listener stays attached but cannot be reached.
            holder.btnrastreo_Pedido.setVisibility(View.VISIBLE);
            holder.btnrastreo_Pedido.setOnClickListener(v -> {

                // Works as a toggle keyed on the details panel: when it is hidden, it clears the
                // preview list, hides "ver más" and opens the section, which sends a new request;
                // when it is shown, it collapses the section and flips the arrows back. Each time
                // the section opens it fetches again, with nothing cached.
                if (holder.detallesPedido.getVisibility() != View.VISIBLE) {
                    orderTrackingRespAux.clear();
                    holder.txtVerMasRastreos.setVisibility(View.GONE);
                    mostrarSeguimientoOrder(holder, shipment, position);
                } else {
                    orderTrackingRespAux.clear();
                    holder.recyclerRastreos.setVisibility(View.GONE);
                    holder.detallesPedido.setVisibility(View.GONE);
                    holder.flecha_Arriba.setVisibility(View.GONE);
                    holder.flecha_Abajo.setVisibility(View.VISIBLE);
                }
            });
        } else {
            holder.btnrastreo_Pedido.setVisibility(View.GONE);
        }

        //Ver mas rastreos
        holder.txtVerMasRastreos.setOnClickListener(v -> {
            holder.txtVerMasRastreos.setVisibility(View.GONE);
            orderTrackingRespAux.clear();
            orderTrackingRespAux.addAll(orderTrackingResponse.getShipmentsTrackings());
            if (rpAdapter != null) {
                rpAdapter.notifyDataSetChanged();
            }
        });

        // Run on bind and again in the tracking success callback, so the delivery-time texts are
        // rebuilt from the shipment whenever the section opens successfully.
        horarioEntrega(shipment, holder);

        // 0. reset all views
        resetShippingStatusSteps(holder);

        // 1. Setup shipping status steps
        setupShippingStatusSteps(holder, shipment);

        // 2. Setup recycler of articulos
        setupRecyclerArticulos(holder, position);

        // The step label depends on the delivery method; for store pickup the collecting row and
        // its line are hidden here, but the typeOrder block below decides their final visibility.
        if (shipment.getShippingMethod().isHomeDelivery()) {
            holder.txtEntregaEnviado.setText("Enviado");
        } else {
            holder.txtEntregaEnviado.setText("Listo para recoger");
            //RecolectandoProductos Homedelivery ocultar
            holder.linear_recolectando.setVisibility(View.GONE);
            holder.verticaLineStepTwocinco.setVisibility(View.GONE);
        }

        //RecolectandoProductosTypeHomedilivery recogiendo envios en intertienda
        if (typeOrder.equals("homeDelivery") && !shipment.isGroceryGroup()) {
            // This runs after horarioEntrega and setupShippingStatusSteps, so its label and its
            // choice of collecting-row visibility override both of them. The collecting row, its
            // line and its incomplete marker show only for "homeDelivery" orders whose shipment is
            // not a grocery group.
            holder.tvHorarioentregaEstimada.setText("Entrega estimada");
            holder.linear_recolectando.setVisibility(View.VISIBLE);
            holder.verticaLineStepTwocinco.setVisibility(View.VISIBLE);
            holder.imgStepTwocincoIncomplete.setVisibility(View.VISIBLE);

        } else {
            // Here the label is reset to "Horario de entrega" even when horarioEntrega had chosen
            // "Entrega estimada".
            holder.tvHorarioentregaEstimada.setText("Horario de entrega");
            holder.linear_recolectando.setVisibility(View.GONE);
            holder.verticaLineStepTwocinco.setVisibility(View.GONE);
            holder.imgStepTwocincoIncomplete.setVisibility(View.GONE);
        }


        //Entrega completada
        if (statusOrden == OrderDetailResponse.OrderStatus.COMPLETED) return;

        // A cancelled order swaps the step layout for the final-status layout with the reason and
        // returns, so no cancel button is set up.
        if (statusOrden == OrderDetailResponse.OrderStatus.CANCELLED) {
            holder.layoutStatus.setVisibility(View.GONE);
            holder.layoutFinalStatus.setVisibility(View.VISIBLE);
            holder.txtMotivoCancelo.setText(canceledReason);
            return;
        }

        //3. Cancel shipment button
        //Boton de Cancelar solo para el primer paquete
        if (position == 0 && isCanceled) {
            // Only the first shipment card can offer cancellation. The shipment is kept as the
            // view's tag, and the listener is called with no arguments, so it must be non-null
            // whenever the button can be shown.
            holder.layoutCancelarEntrega.setVisibility(View.VISIBLE);
            holder.layoutCancelarEntrega.setTag(shipment); //save tag shipment
            holder.layoutCancelarEntrega.setOnClickListener(v -> onCancelShipmentListener.onCancelShipment());
        } else {
            holder.layoutCancelarEntrega.setVisibility(View.GONE);
        }
    }


    /**
     * Opens the tracking section of one card, fills its heading and carrier contacts, and sends
     * the tracking request whose reply fills the nested list.
     */
    private void mostrarSeguimientoOrder(@NonNull ShipmentOrderDetailAdapter.ViewHolder holder, ShipmentInOrder shipment, int position) {
        orderTrackingRespAux.clear();
        holder.detallesPedido.setVisibility(View.VISIBLE);
        holder.flecha_Arriba.setVisibility(View.VISIBLE);
        holder.flecha_Abajo.setVisibility(View.GONE);

        // The loop stops at i == position, and the pre-increment makes both numbers one-based:
        // position 0 gives "Envio-1-1" and position 2 gives "Envio-3-3". The break is needed
        // because i has already been increased.
        for (int i = 0; i < shipments.size(); i++) {
            if (position == i) {
                holder.txtEnvio.setText("Envio-" + ++i + "-" + i);
                break;
            }
        }

        //Dialogo de whatsapp y telefono de contacto
        holder.txtMessagePhone.setText(checkoutConfigPreferences.getC_messagePhoneApp().toString());
        // Each preference value has toString() called on it, so a null value from any of these
        // getters throws a NullPointerException when the section opens.
        holder.txtPhoneContact.setText(checkoutConfigPreferences.getC_carrierPhoneContact().toString());
        holder.txtWhatsContact.setText(checkoutConfigPreferences.getC_carrierWhatsappContact().toString());

        holder.linearPhoneContact.setOnClickListener(v -> {
            String phoneContact = checkoutConfigPreferences.getC_carrierPhoneContact().toString();
            // ACTION_DIAL only opens the dialer with the number filled in and places no call, so
            // it needs no call permission.
            context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneContact)));
        });

        holder.linearWhatsContact.setOnClickListener(v -> {
            String whatsappContact = checkoutConfigPreferences.getC_carrierWhatsappContact().toString();
            // Opens a WhatsApp send URL with the carrier number as the phone query parameter;
            // ACTION_VIEW lets the system choose the app or a browser.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + whatsappContact)));
        });

        // This is an asynchronous request keyed by order number and shipment id. Unless the holder
        // has since been rebound to another row, the callback writes into the holder captured at
        // bind time and stores the response that "ver más" later reads.
        apiOrderService.getOrderTracking(new OnGetResponseListener<OrderTrackingResponse>() {
                                             @Override
                                             public void onSuccess(OrderTrackingResponse data) {
                                                 // Drops stale replies: if the holder was bound at
                                                 // position 2 and then recycled to position 5,
                                                 // getAdapterPosition() returns 5 and the reply is
                                                 // ignored.
                                                 if (holder.getAdapterPosition() != position) return;
                                                 horarioEntrega(shipment, holder);
                                                 // The reply is stored before checking its contents,
                                                 // so "ver más" always reads the newest reply that
                                                 // passed the guard, whichever row it came from.
                                                 orderTrackingResponse = data;
                                                 rpAdapter = new RastreoPedidosItemOrderAdapter(context, data.getShipmentsTrackings());

                                                 if (data.getShipmentsTrackings() != null && !data.getShipmentsTrackings().isEmpty()) {
                                                     // With one event the full-list adapter built above
                                                     // is used and "ver más" stays hidden. With more,
                                                     // only the first event goes into the cleared preview
                                                     // list, and that list gets its own adapter.
                                                     if (data.getShipmentsTrackings().size() > 1) {
                                                         holder.recyclerRastreos.setVisibility(View.VISIBLE);
                                                         holder.txtVerMasRastreos.setVisibility(View.VISIBLE);
                                                         holder.txtVerMasRastreos.setEnabled(true);
                                                         // The preview list was cleared when the section
                                                         // opened, so it usually holds just this first event;
                                                         // other rows share the same list, though.
                                                         orderTrackingRespAux.add(data.getShipmentsTrackings().get(0));

                                                         rpAdapter = new RastreoPedidosItemOrderAdapter(context, orderTrackingRespAux);
                                                     }
                                                     holder.recyclerRastreos.setVisibility(View.VISIBLE);
                                                     holder.recyclerRastreos.setAdapter(rpAdapter);
                                                     holder.recyclerRastreos.setNestedScrollingEnabled(false);
                                                     // Nested scrolling is off, so the tracking list
                                                     // scrolls with the outer list instead of on its own.
                                                     holder.recyclerRastreos.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                                                 } else {
                                                     // A null or empty event list shows the "no
                                                     // information" text and leaves the tracking recycler
                                                     // as it was.
                                                     holder.txtNoInfo.setVisibility(View.VISIBLE);
                                                 }
                                             }

                                             @Override
                                             public void onError(String message) {
                                                 // Failures use the same stale-holder guard and only
                                                 // reveal the "no information" text.
                                                 if (holder.getAdapterPosition() != position) return;
                                                 holder.txtNoInfo.setVisibility(View.VISIBLE);
                                             }
                                         },
                orderN, shipment.getcShipmentId());
    }

    /**
     * Fills two delivery-time texts. tvHorarioEntrega shows the slot day and name, otherwise the
     * delivery option name, and is left untouched when neither exists. tvHorarioSeleccionado
     * takes, in order of priority, the slot, a new shipping date with the option name struck
     * through, the option name, or the tracking delivery date.
     */
    private void horarioEntrega(ShipmentInOrder shipment, ViewHolder holder) {
        if (shipment.getcSlotDay() != null && shipment.getcSlotName() != null) {
            holder.tvHorarioentregaEstimada.setText("Horario de entrega");
            holder.tvHorarioEntrega.setText(String.format("%s %s", shipment.getcSlotDay(), shipment.getcSlotName()));
        } else if (shipment.getcDeliveryOptionName() != null && !shipment.getcDeliveryOptionName().isEmpty()) {
            holder.tvHorarioentregaEstimada.setText("Entrega estimada");
            holder.tvHorarioEntrega.setText(String.format("%s", shipment.getcDeliveryOptionName()));
        }
        // Clears the strike-through flag and hides the new-date views before choosing a case,
        // because a recycled holder may still show them from another row.
        holder.tvHorarioSeleccionado.setPaintFlags(holder.tvHorarioSeleccionado.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        holder.tvFechaNuevaTitulo.setVisibility(View.GONE);
        holder.redLine.setVisibility(View.GONE);
        holder.imgNewDate.setVisibility(View.GONE);
        holder.tvFechaNueva.setText("");
        //Si hay newShippingDate se tacha el horario anterior y se muestra la nueva fecha
        if (shipment.getcSlotDay() != null && shipment.getcSlotName() != null) {
            holder.tvHorarioentregaEstimada.setText("Horario de entrega");
            holder.tvHorarioSeleccionado.setText(String.format("%s %s", shipment.getcSlotDay(), shipment.getcSlotName()));
        } else if (shipment.getNewShippingDate() != null && !shipment.getNewShippingDate().isEmpty()) {
            // Example: with no slot and a non-empty new shipping date, the option name is shown
            // struck through, and the red line, icon, title and the new date itself become
            // visible.
            holder.tvHorarioentregaEstimada.setText("Entrega estimada");
            holder.tvHorarioSeleccionado.setText(shipment.getcDeliveryOptionName());
            holder.tvHorarioSeleccionado.setPaintFlags(holder.tvHorarioSeleccionado.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.tvFechaNuevaTitulo.setVisibility(View.VISIBLE);
            holder.redLine.setVisibility(View.VISIBLE);
            holder.imgNewDate.setVisibility(View.VISIBLE);
            holder.tvFechaNueva.setText(shipment.getNewShippingDate());
        } else if (shipment.getcDeliveryOptionName() != null && !shipment.getcDeliveryOptionName().isEmpty()) {
            holder.tvHorarioentregaEstimada.setText("Entrega estimada");
            holder.tvHorarioSeleccionado.setText(String.format("%s", shipment.getcDeliveryOptionName()));
        } else {
            // Last fallback when there is no slot, no new date and no option name; the label keeps
            // whatever text it was given before.
            holder.tvHorarioSeleccionado.setText(shipment.getTrackingDeliveryDate());
        }
    }

    /**
     * Builds a new product adapter on every bind and wires its callbacks to the outer listeners,
     * adding this row's position as the delivery position.
     */
    private void setupRecyclerArticulos(@NonNull ShipmentOrderDetailAdapter.ViewHolder holder, int position) {
        ShipmentInOrder shipment = shipments.get(position);

        ProductItemOrderAdapter productAdapter = new ProductItemOrderAdapter(context, shipment.getProductItems());
        // Both listener fields must be set before a product triggers a callback; this lambda only
        // reads the field at click time.
        productAdapter.setOnSelectedToCartListener(index -> onSelectedProductToCartListener.onSelectedProductToCartListener(position, index));
        productAdapter.setOnProductLongClickListener(position1 -> onShipmentProductLongClickListener.onProductLongClickListener(position, position1));
        // The radio mode is copied when the row is bound, so setMostrarRadioButtons needs a rebind
        // to reach rows already on screen.
        productAdapter.setMostrarRadioButtons(mostrarRadioButtons);
        holder.rvProducts.setAdapter(productAdapter);
        holder.rvProducts.setNestedScrollingEnabled(false);
        holder.rvProducts.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
    }

    /**
     * Looks up every child view once per inflated row, so later binds reuse the references without
     * searching the view tree; the fields are package-private and the outer adapter uses them
     * directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        CardView direccionHorarioCard;
        ImageView imgTipoEntregaSelected;
        TextView tvShipmentDisplayName;
        LinearLayout layoutCancelarEntrega;
        ImageView imageStatus;
        TextView tvStatus;
        View layoutShipmentStatusSteps;
        View imgStepOneIncomplete;
        View imgStepOneComplete;
        View imgStepTwoIncomplete;
        View imgStepTwoComplete;
        View imgStepThreeIncomplete;
        View imgStepThreeComplete;
        View verticaLineStepOne;
        View verticaLineStepTwo;
        TextView tvOpcionEntregaTitulo;
        TextView tvOpcionEntregaSeleccionada;
        View areaSeleccionHorario;
        TextView tvHorarioSeleccionado;
        TextView tvShipmentType, entregaEstimada;
        RecyclerView rvProducts;
        View areaProcesandoComplete;
        View areaProcesandoIncomplete;
        LinearLayout layoutStatus;
        LinearLayout layoutFinalStatus;
        TextView txtMotivoCancelo;
        TextView txtStatusFinal;
        ImageView imgStatus;
        LinearLayout layoutDelivered;
        View imgStepFourComplete;
        View imgStepFourIncomplete;

        //---rastreo pedidos------
        TextView txtRastreo;
        LinearLayout btnrastreo_Pedido;
        LinearLayout detallesPedido;
        ImageView flecha_Arriba;
        ImageView flecha_Abajo;
        RecyclerView recyclerRastreos;
        TextView tvHorarioEntrega;
        TextView txtNoInfo, txtVerMasRastreos;
        TextView txtMessagePhone, txtPhoneContact, txtWhatsContact, txtEnvio;
        LinearLayout linearPhoneContact, linearWhatsContact;

        //**Dato nuevo de rastreoPedido**
        TextView txtEntregaEnviado;
        TextView tvFechaNueva;
        TextView tvFechaNuevaTitulo;
        View redLine;
        ImageView imgNewDate;
        TextView tvHorarioentregaEstimada;

        View imgStepTwocincoIncomplete;
        View imgStepTwocincoComplete;
        View verticaLineStepTwocinco;
        LinearLayout linear_recolectando;
        LinearLayout layout_estado;

        /**
         * Every id looked up here must exist in item_shipment_order_detail, or the field is null
         * and the bind steps that use it throw.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            direccionHorarioCard = itemView.findViewById(R.id.direccionHorarioCard);
            imgTipoEntregaSelected = itemView.findViewById(R.id.imgTipoEntregaSelected);
            tvShipmentDisplayName = itemView.findViewById(R.id.tvShipmentDisplayName);
            layoutCancelarEntrega = itemView.findViewById(R.id.layoutCancelarEntrega);
            imageStatus = itemView.findViewById(R.id.imageStatus);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            layoutShipmentStatusSteps = itemView.findViewById(R.id.layoutShipmentStatusSteps);
            imgStepOneIncomplete = itemView.findViewById(R.id.imgStepOneIncomplete);
            imgStepOneComplete = itemView.findViewById(R.id.imgStepOneComplete);
            imgStepTwoIncomplete = itemView.findViewById(R.id.imgStepTwoIncomplete);
            imgStepTwoComplete = itemView.findViewById(R.id.imgStepTwoComplete);
            imgStepThreeIncomplete = itemView.findViewById(R.id.imgStepThreeIncomplete);
            imgStepThreeComplete = itemView.findViewById(R.id.imgStepThreeComplete);
            verticaLineStepOne = itemView.findViewById(R.id.verticaLineStepOne);
            verticaLineStepTwo = itemView.findViewById(R.id.verticaLineStepTwo);
            tvOpcionEntregaTitulo = itemView.findViewById(R.id.tvOpcionEntregaTitulo);
            tvOpcionEntregaSeleccionada = itemView.findViewById(R.id.tvOpcionEntregaSeleccionada);
            areaSeleccionHorario = itemView.findViewById(R.id.areaSeleccionHorario);
            tvHorarioSeleccionado = itemView.findViewById(R.id.tvHorarioSeleccionado);
            tvShipmentType = itemView.findViewById(R.id.tvShipmentType);
            rvProducts = itemView.findViewById(R.id.rvProducts);
            areaProcesandoComplete = itemView.findViewById(R.id.areaProcesandoComplete);
            areaProcesandoIncomplete = itemView.findViewById(R.id.areaProcesandoIncomplete);
            layoutStatus = itemView.findViewById(R.id.layoutStatus);
            layoutFinalStatus = itemView.findViewById(R.id.layoutFinalStatus);
            txtMotivoCancelo = itemView.findViewById(R.id.txtMotivoCancelo);
            txtStatusFinal = itemView.findViewById(R.id.txtStatusFinal);
            imgStatus = itemView.findViewById(R.id.imgStatus);
            layoutDelivered = itemView.findViewById(R.id.layoutDelivered);
            imgStepFourComplete = itemView.findViewById(R.id.imgStepFourComplete);
            imgStepFourIncomplete = itemView.findViewById(R.id.imgStepFourIncomplete);

            //----rastreo pedidos--------
            txtRastreo = itemView.findViewById(R.id.txtRastreo);
            // The field btnrastreo_Pedido is bound to the view with id rastreo_Pedido.
            btnrastreo_Pedido = itemView.findViewById(R.id.rastreo_Pedido);
            detallesPedido = itemView.findViewById(R.id.detallesPedido);
            flecha_Arriba = itemView.findViewById(R.id.flecha_Arriba);
            flecha_Abajo = itemView.findViewById(R.id.flecha_Abajo);
            recyclerRastreos = itemView.findViewById(R.id.recyclerRastreos);
            tvHorarioEntrega = itemView.findViewById(R.id.tvHorarioEntrega);
            txtNoInfo = itemView.findViewById(R.id.txtNoInfo);
            txtVerMasRastreos = itemView.findViewById(R.id.txtVerMasRastreos);
            txtMessagePhone = itemView.findViewById(R.id.txtMessagePhone);
            txtPhoneContact = itemView.findViewById(R.id.txtPhoneContact);
            txtWhatsContact = itemView.findViewById(R.id.txtWhatsContact);
            txtEnvio = itemView.findViewById(R.id.txtEnvio);
            linearPhoneContact = itemView.findViewById(R.id.linearPhoneContact);
            linearWhatsContact = itemView.findViewById(R.id.linearWhatsContact);

            //**Dato nuvo de rastreopedidos**
            txtEntregaEnviado = itemView.findViewById(R.id.txtEntregaEnviado);
            tvFechaNueva = itemView.findViewById(R.id.tvFechaNueva);
            tvFechaNuevaTitulo = itemView.findViewById(R.id.tvFechaNuevaTitulo);
            redLine = itemView.findViewById(R.id.redLine);
            imgNewDate = itemView.findViewById(R.id.imgNewDate);
            tvHorarioentregaEstimada = itemView.findViewById(R.id.tvHorarioentregaEstimada);
            // These three views belong to the extra step that setupShippingStatusSteps and
            // onBindViewHolder show only for some typeOrder values.
            imgStepTwocincoIncomplete = itemView.findViewById(R.id.imgStepTwocincoIncomplete);
            imgStepTwocincoComplete = itemView.findViewById(R.id.imgStepTwocincoComplete);
            verticaLineStepTwocinco = itemView.findViewById(R.id.verticaLineStepTwocinco);
            linear_recolectando = itemView.findViewById(R.id.linear_recolectando);
            layout_estado = itemView.findViewById(R.id.layout_estado);
        }
    }

    /**
     * Hides the complete markers for steps one to four so that setupShippingStatusSteps can show
     * again only the ones this shipment has reached; without it a recycled holder would keep
     * markers from its previous row.
     */
    private void resetShippingStatusSteps(@NonNull ShipmentOrderDetailAdapter.ViewHolder holder) {
        holder.imgStepOneComplete.setVisibility(View.GONE);
        holder.imgStepTwoComplete.setVisibility(View.GONE);
        holder.imgStepThreeComplete.setVisibility(View.GONE);
        holder.imgStepFourComplete.setVisibility(View.GONE);
    }

    /**
     * Base state for every shipment: step one is always marked complete, the processing area shows
     * as incomplete, and the status text and icon are tinted with the accent color.
     */
    private void setupInitialState(@NonNull ShipmentOrderDetailAdapter.ViewHolder holder) {
        holder.imgStepOneComplete.setVisibility(View.VISIBLE);
        holder.areaProcesandoComplete.setVisibility(View.GONE);
        holder.areaProcesandoIncomplete.setVisibility(View.VISIBLE);
        holder.tvStatus.setTextColor(context.getResources().getColor(R.color.colorAccent));
        holder.imageStatus.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent), android.graphics.PorterDuff.Mode.SRC_IN);
    }

    /**
     * The checks are independent ifs, not else-ifs, so a shipment that matches several flags gets
     * the union of their markers. Apart from the cancel block, each check only makes views
     * visible. For example, isSent with "homeDelivery" marks steps one to three plus the extra
     * step line and marker, while with "pickup" the extra-step views are left out.
     */
    private void setupShippingStatusSteps(@NonNull ShipmentOrderDetailAdapter.ViewHolder holder, ShipmentInOrder shipment) {
        holder.tvStatus.setText(shipment.getStatusMostrable());

        setupInitialState(holder);

        // Only the icon changes here; a shipment that is also sent gets the home-delivery icon,
        // because that check runs later.
        if (shipment.isReadyForPickup()) {
            holder.imageStatus.setImageResource(R.drawable.ic_carrito_v2);
        }
        // The type-specific checks add the extra step line on top of the general check that
        // follows, which marks steps one and two for any order type.
        if (shipment.isCollectingProducts() && typeOrder.equals("homeDelivery")) {
            holder.imgStepOneComplete.setVisibility(View.VISIBLE);
            holder.imgStepTwoComplete.setVisibility(View.VISIBLE);
            holder.verticaLineStepTwocinco.setVisibility(View.VISIBLE);
        }
        if (shipment.isCollectingProducts()) {
            holder.imgStepOneComplete.setVisibility(View.VISIBLE);
            holder.imgStepTwoComplete.setVisibility(View.VISIBLE);
        }
        if (shipment.isSent() && typeOrder.equals("homeDelivery")) {
            holder.imgStepOneComplete.setVisibility(View.VISIBLE);
            holder.imgStepTwoComplete.setVisibility(View.VISIBLE);
            holder.verticaLineStepTwocinco.setVisibility(View.VISIBLE);
            holder.imgStepTwocincoComplete.setVisibility(View.VISIBLE);
            holder.imageStatus.setImageResource(R.drawable.ic_envio_domicilio_v2);
            holder.imgStepThreeComplete.setVisibility(View.VISIBLE);
        }
        if (shipment.isSent()) {
            holder.imgStepOneComplete.setVisibility(View.VISIBLE);
            holder.imgStepTwoComplete.setVisibility(View.VISIBLE);
            holder.imageStatus.setImageResource(R.drawable.ic_envio_domicilio_v2);
            holder.imgStepThreeComplete.setVisibility(View.VISIBLE);
        }
        // Delivered is the only state that switches the processing area to complete and marks step
        // four.
        if (shipment.isDelivered() && typeOrder.equals("homeDelivery")) {
            holder.imgStepOneComplete.setVisibility(View.VISIBLE);
            holder.imgStepTwoComplete.setVisibility(View.VISIBLE);
            holder.verticaLineStepTwocinco.setVisibility(View.VISIBLE);
            holder.imgStepTwocincoComplete.setVisibility(View.VISIBLE);
            holder.imgStepThreeComplete.setVisibility(View.VISIBLE);
            holder.areaProcesandoComplete.setVisibility(View.VISIBLE);
            holder.areaProcesandoIncomplete.setVisibility(View.GONE);
            holder.imgStepFourComplete.setVisibility(View.VISIBLE);
        }
        if (shipment.isDelivered()) {
            holder.imgStepOneComplete.setVisibility(View.VISIBLE);
            holder.imgStepTwoComplete.setVisibility(View.VISIBLE);
            holder.imgStepThreeComplete.setVisibility(View.VISIBLE);
            holder.areaProcesandoComplete.setVisibility(View.VISIBLE);
            holder.areaProcesandoIncomplete.setVisibility(View.GONE);
            holder.imgStepFourComplete.setVisibility(View.VISIBLE);
        }

        // When the shipment is ready to pick up or received in store, "homeDelivery" shows the
        // collecting row with its complete marker but not step three, while "pickup" and
        // "Intertienda" mark step three instead.
        if (shipment.isReadyToPickUpReceivedInStoreInDelivery() && typeOrder.equals("homeDelivery")) {
            holder.linear_recolectando.setVisibility(View.VISIBLE);
            holder.imgStepOneComplete.setVisibility(View.VISIBLE);
            holder.imgStepTwoComplete.setVisibility(View.VISIBLE);
            holder.verticaLineStepTwocinco.setVisibility(View.VISIBLE);
            holder.imgStepTwocincoComplete.setVisibility(View.VISIBLE);
        }

        if (shipment.isReadyToPickUpReceivedInStoreInDelivery() && typeOrder.equals("pickup")) {
            holder.imgStepOneComplete.setVisibility(View.VISIBLE);
            holder.imgStepTwoComplete.setVisibility(View.VISIBLE);
            holder.verticaLineStepTwocinco.setVisibility(View.VISIBLE);
            holder.imgStepThreeComplete.setVisibility(View.VISIBLE);
        }
        if (shipment.isReadyToPickUpReceivedInStoreInDelivery() && typeOrder.equals("Intertienda")) {
            holder.imgStepOneComplete.setVisibility(View.VISIBLE);
            holder.imgStepTwoComplete.setVisibility(View.VISIBLE);
            holder.verticaLineStepTwocinco.setVisibility(View.VISIBLE);
            holder.imgStepThreeComplete.setVisibility(View.VISIBLE);
        }

        // A cancelled shipment swaps in the final-status layout with the reason like a cancelled
        // order does, but binding continues, so the cancel-button step still runs afterwards.
        if (shipment.isCanceled()) {
            holder.layoutStatus.setVisibility(View.GONE);
            holder.layoutFinalStatus.setVisibility(View.VISIBLE);
            holder.txtMotivoCancelo.setVisibility(View.VISIBLE);
            holder.txtMotivoCancelo.setText(canceledReason);
        }
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the stored list, so an empty list shows no cards.
        return shipments.size();
    }

    /**
     * deliveryPosition is the shipment row and position is the product index inside that shipment.
     */
    public interface OnSelectedProductToCartListener {
        void onSelectedProductToCartListener(int deliveryPosition, int position);
    }

    /**
     * Same pair as the cart listener: the shipment row, then the index of the long-pressed
     * product.
     */
    public interface OnShipmentProductLongClickListener {
        void onProductLongClickListener(int deliveryPosition, int position);
    }

    /**
     * No arguments are passed; the shipment that was bound to the button is stored as its tag.
     */
    public interface OnCancelShipmentListener {
        void onCancelShipment();
    }
}
