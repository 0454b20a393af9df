/*
 * Binds a list of order details to rows of the item_mi_orden layout, showing item count, total,
 * order number, date and a colour for the status, and showing or hiding the tracking, survey and
 * chat controls for each order. Row clicks, the tracking link and the survey button pass the row
 * position back through the OnClickListener callbacks given to the constructor. The chat button
 * first joins a Twilio conversation for the order through ApiTwilioConversationService and stores
 * the returned token, conversation id, identity and order number with Local. Only after that does
 * it call the conversation callback. The customer is loaded once when the adapter is built, while
 * the basket is reloaded on every bind.
 */
package com.zenvenor.appsorianasf.core.presentation.adapters.Ordenes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.utils.OnSingleClickListener;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_basket.domain.model.CheckoutConfigPreferences;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_orders.data.remote.dto.OrderDetailResponse;
import com.zenvenor.appsorianasf.feature_twilio.data.models.JoinResponse;
import com.zenvenor.appsorianasf.feature_twilio.data.remote.ApiTwilioConversationService;

import java.util.ArrayList;

/**
 * The list is kept as the same object the caller passed in, so the caller's later changes to it
 * appear once the adapter is notified.
 */
public class AdapterOrdenes extends RecyclerView.Adapter<AdapterOrdenes.VHolder>{
    private Context context;
    private  ArrayList<OrderDetailResponse> lista;
    /**
     * Each callback receives the adapter position stored in a view tag: row click, chat after a
     * successful join, survey button and tracking link.
     */
    private OnClickListener onClickListener,onClickListenerConversation,encuestaListener,trackingListener;
    /**
     * If this is null, the chat button stays hidden for every row.
     */
    private Customer customer;
    /**
     * Built in onCreateViewHolder, so it is set before any row is bound or its chat button can be
     * clicked.
     */
    private ApiTwilioConversationService apiTwilioConversationService;
    private CheckoutConfigPreferences checkoutConfigPreferences;
    private LayoutInflater inflater;

    public AdapterOrdenes(ArrayList<OrderDetailResponse> lista, CheckoutConfigPreferences checkoutConfigPreferences, Context context, OnClickListener onClickListener, OnClickListener onClickListenerConversation, OnClickListener encuestaListener, OnClickListener trackingListener) {
        this.context = context;
        this.checkoutConfigPreferences = checkoutConfigPreferences;
        this.lista = lista;
        this.onClickListener = onClickListener;
        this.onClickListenerConversation=onClickListenerConversation;
        // Read once here; this adapter never refreshes the field afterwards.
        this.customer= Customer.load();
        this.encuestaListener=encuestaListener;
        this.trackingListener = trackingListener;
    }


    public enum StatusOrden{
        EN_CAMINO,
        ENTREGADA,
        CANCELADA
    }
    public enum StatusOrden2{
        Procesando_tu_pedido,
        Recolectando_tus_productos,
        Listo_para_Entregar_o_Enviado,
        Entregado,
        Cancelado
    }

    @Override
    public VHolder onCreateViewHolder(ViewGroup p, int vt) {
        // A new service is built for each created holder and replaces the previous one, so every
        // row's chat click uses the latest instance through this field.
        apiTwilioConversationService=new ApiTwilioConversationService(context);
        // Each holder creation reassigns the inflater.
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_mi_orden, p,false);
        return new VHolder(view);
    }
    @Override
    public void onBindViewHolder(final VHolder vh, int pos) {
        final OrderDetailResponse orden = lista.get(pos);
        // Loaded again on each bind, so chat visibility follows the current basket's Twilio
        // setting.
        Basket basket = Basket.load();
        vh.txtRastreo.setVisibility(orden.hastrackingURL() ? View.VISIBLE : View.GONE);
        // The position is kept in the tag, so the click handler reads the position this view was
        // last bound to.
        vh.txtRastreo.setTag(pos);
        vh.txtRastreo.setOnClickListener(new OnSingleClickListener(view -> {
            int po = (int) view.getTag();
            trackingListener.onClick(po);
        }));
        // Hidden first because holders are recycled. It is shown only when the customer and basket
        // exist, Twilio is enabled for the customer's guest state and the order is conversable.
        vh.btnChatTwilio.setVisibility(View.GONE);
        if(customer != null && basket!=null && basket.isTwilioEnabled(customer.isGuest())) {
            if (orden.isConversable()) vh.btnChatTwilio.setVisibility(View.VISIBLE);
        }
        // Every condition must hold: survey config is present, the survey status does not contain
        // "Contestada", the order's age from Utils.daysDifferenceOrder is within the configured
        // window, CSAT is on, the order is COMPLETED and the sales channel contains App_Android or
        // App_iOS. With a window of 7, an order 7 days old still qualifies and one 8 days old does
        // not.
        boolean mostrarEncuesta = checkoutConfigPreferences!=null && !orden.getQualarooSurveyStatus().contains("Contestada") &&
                Utils.daysDifferenceOrder(orden.getCreationDate())<=checkoutConfigPreferences.getcQualarooAvailableTimeOrders()
                && checkoutConfigPreferences.iscQualarooStatusCsat()
                && orden.getOrderStatus().equals(OrderDetailResponse.OrderStatus.COMPLETED)
                && ((orden.getcSalesChannel()!=null && orden.getcSalesChannel().contains("App_Android") )
                || (orden.getcSalesChannel()!=null && orden.getcSalesChannel().contains("App_iOS")));
        vh.btnEncuesta.setVisibility(mostrarEncuesta?View.VISIBLE:View.GONE);
        vh.btnEncuesta.setTag(pos);
        vh.btnEncuesta.setOnClickListener(view -> {
            int po = (int) view.getTag();
            encuestaListener.onClick(po);
        });

        String cantidad_productos=orden.getProductItemsCount()+"";
        // Only counts above one take the plural, so 2 gives "2 productos", while 1 and 0 give "1
        // producto" and "0 producto".
        if(orden.getProductItemsCount() > 1) {
            cantidad_productos = cantidad_productos+" productos";
        }else{
            cantidad_productos = cantidad_productos+" producto";
        }

        vh.txtProductQuantity.setText(cantidad_productos);
        // Formats with the shared currency instance from Utils and then appends the MXN suffix.
        vh.txtOrderTotal.setText(Utils.getCurrencyInstance().format(orden.getOrderTotal())+" MXN");
        vh.txtNumOrden.setText("#"+orden.getOrderNo());
        vh.txtEstatus.setText(orden.getStatusMostrable());
        vh.txtFechaPedido.setText(orden.getCreationDateString());
        // These views are reset on every bind so a recycled row doesn't keep values from a
        // previous order. The switch below then sets them per status.
        vh.layoutSeguimiento.setVisibility(View.GONE);
        vh.txtEntregaEnviado.setText("-");
        vh.imgComplete.setVisibility(View.GONE);

        // Colours the status text by state: green plus the check icon for COMPLETED, yellow for
        // OPEN and red for CANCELLED. Other statuses leave the text colour as it was.
        switch (orden.getOrderStatus()){
            case COMPLETED: {
                vh.imgComplete.setVisibility(View.VISIBLE);
                vh.txtEstatus.setTextColor(context.getResources().getColor(R.color.green));
                vh.layoutSeguimiento.setVisibility(View.GONE);
            }break;
            case OPEN:{
                vh.txtEstatus.setTextColor(context.getResources().getColor(R.color.estatus_yellow_v3));
                vh.layoutSeguimiento.setVisibility(View.GONE);
            }break;
            case CANCELLED:{
                vh.txtEstatus.setTextColor(context.getResources().getColor(R.color.red2));
                vh.layoutSeguimiento.setVisibility(View.GONE);
            }break;
        }
        vh.root.setTag( pos);
        vh.root.setOnClickListener(v-> {
            int posicion = (int) v.getTag();
            onClickListener.onClick(posicion);
        });

        vh.btnChatTwilio.setTag( pos);
        // The position comes from the tag, but the order number sent to the join is the one
        // captured when this row was bound.
        vh.btnChatTwilio.setOnClickListener(new OnSingleClickListener(v->{
            int posicion = (int)v.getTag();
                apiTwilioConversationService.joinConversation(orden.getOrderNo(), new OnGetResponseListener<JoinResponse>() {
                    @Override
                    public void onSuccess(JoinResponse response) {
                        // A null response ends the flow with nothing saved and no callback.
                        if(response==null)return;
                        // These keys are saved before the callback runs, so they already hold this
                        // order's values when it does.
                        Local.save("customerTwilioToken", response.getConversationUser().getToken());
                        Local.save("conversationSid", response.getParticipantResource().getConversationSid().toString());
                        Local.save("nombreRepartidor",response.getParticipantResource().getIdentity());
                        Local.save("orderActiva",orden.getOrderNo());
                        Local.save("pedidoActivo",true);

                        onClickListenerConversation.onClick(posicion);
                    }
                    @Override
                    public void onError(String msg) {
                        // On failure the message is shown as a long toast and the conversation
                        // callback is skipped.
                        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
                    }
                });
        }));

    }
    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor, so an empty list shows no rows.
        return lista.size();
    }

    /**
     * Looks up the row's views once when the holder is created, so binding only sets values on
     * them.
     */
    public class VHolder extends RecyclerView.ViewHolder {
        ImageView icon_status;
        TextView txtNumOrden;
        TextView txtEstatus;
        TextView txtFechaPedido;
        LinearLayout layoutSeguimiento;
        ImageView imgProcesandoPedido;
        ImageView imgRecolectandoPedido;
        ImageView palito1;
        ImageView palito2;
        ImageView imgEntregaPedido;
        TextView txtEntregaEnviado;
        ImageView imgContorno1;
        ImageView imgContorno2;
        ImageView imgContorno3;
        Button btnChatTwilio;
        View root;
        TextView txtProductQuantity;
        TextView txtOrderTotal;
        ImageView imgComplete;
        Button btnEncuesta;
        TextView txtRastreo;

        public VHolder(View itemView) {
            super(itemView);
            // The item view's tag points back to its holder.
            itemView.setTag(this);
            icon_status = (ImageView)itemView.findViewById(R.id.icon_status);
            txtNumOrden = (TextView)itemView.findViewById(R.id.txtNumOrden);
            txtEstatus = (TextView)itemView.findViewById(R.id.txtEstatus);
            txtFechaPedido = (TextView)itemView.findViewById(R.id.txtFechaPedido);
            layoutSeguimiento = (LinearLayout)itemView.findViewById(R.id.layoutSeguimiento);
            imgProcesandoPedido = (ImageView)itemView.findViewById(R.id.imgProcesandoPedido);
            imgRecolectandoPedido = (ImageView)itemView.findViewById(R.id.imgRecolectandoPedido);
            palito1 = (ImageView)itemView.findViewById(R.id.palito1);
            palito2 = (ImageView)itemView.findViewById(R.id.palito2);
            imgEntregaPedido = (ImageView)itemView.findViewById(R.id.imgEntregaPedido);
            txtEntregaEnviado = (TextView)itemView.findViewById(R.id.txtEntregaEnviado);
            imgContorno1 = (ImageView)itemView.findViewById(R.id.imgContorno1);
            imgContorno2 = (ImageView)itemView.findViewById(R.id.imgContorno2);
            imgContorno3 = (ImageView)itemView.findViewById(R.id.imgContorno3);
            // Row clicks are attached to the layoutPedido child, not to the whole item view.
            root = itemView.findViewById(R.id.layoutPedido);
            btnChatTwilio = (Button) itemView.findViewById(R.id.btnChatTwilio);
            txtProductQuantity = itemView.findViewById(R.id.txtProductQuantity);
            txtOrderTotal = itemView.findViewById(R.id.txtOrderTotal);
            imgComplete = itemView.findViewById(R.id.imgComplete);
            btnEncuesta= itemView.findViewById(R.id.btnEncuesta);
            txtRastreo= itemView.findViewById(R.id.txtRastreo);
        }
    }
    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnClickListener {
        void onClick(int pos);
    }


}
