/*
 * RecyclerView adapter that shows a list of Tickets in the item_mi_historial layout, one row per
 * item, and reports row taps through OnSaveTicketListener. Each bind fills in the store name,
 * amount, invoice tint, chain logo and date from the item. It also stores the item as a tag on the
 * row's root view so the click handler can read it back.
 */
package com.zenvenor.appsorianasf.feature_tickets.presentation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_tickets.domain.model.Tickets;

import java.util.ArrayList;

public class AdapterTickets extends RecyclerView.Adapter<AdapterTickets.VHolder> {

    private LayoutInflater inflater;
    private ArrayList<Tickets> lista;
    private Context context;
    /**
     * Must be set with setOnSaveTicketListener before any row is tapped, because the click handler
     * calls it without a null check.
     */
    private OnSaveTicketListener onSaveTicketListener;


    public interface OnSaveTicketListener {
        void onSaveTicketClick(Tickets item);
    }

    public void setOnSaveTicketListener(OnSaveTicketListener onSaveTicketListener) {
        this.onSaveTicketListener = onSaveTicketListener;
    }

    /**
     * The list is held by reference rather than copied, so the caller's changes appear once the
     * adapter is notified.
     */
    public AdapterTickets(ArrayList<Tickets> vista, Context context) {
        this.context = context;
        this.lista = vista;
    }

    @Override
    public AdapterTickets.VHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is rebuilt on every call from the constructor's context, not from the
        // parent.
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_mi_historial, parent, false);

        return new VHolder(view);
    }

    @Override
    public void onBindViewHolder(final VHolder holder, int position) {

        Tickets vista = lista.get(position);
        holder.txtSucursal.setText(Utils.capitalizeWord(vista.getStoreName()));
        // The amount string is parsed to float and shown with two decimals, so "150.5" becomes
        // "$150.50 MXN". A non-numeric amount makes Float.valueOf throw NumberFormatException.
        float total = Float.valueOf(vista.getTicketAmount());
        String result = String.format("%.02f", total);
        holder.txtTotal.setText("$" + result + " MXN");

        // Invoiced tickets get a green invoice icon and the rest medium grey; both branches set a
        // tint, so a recycled row never keeps the previous one.
        if (vista.isTicketInvoiced())
            ImageViewCompat.setImageTintList(holder.iconFactura,
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.green)));
        else
            ImageViewCompat.setImageTintList(holder.iconFactura,
                    ColorStateList.valueOf(ContextCompat.getColor(context, R.color.mediumGrey)));
        // Store type "1", "2" or "3" selects the logo drawable; any other value leaves the image
        // as it was.
        switch (vista.getTipoTienda()) {
            case "1":
                holder.imagelogoSor.setImageDrawable(context.getResources().
                        getDrawable(R.drawable.zenvenor));
                break;
            case "2":
                holder.imagelogoSor.setImageDrawable(context.getResources().
                        getDrawable(R.drawable.mega));
                break;
            case "3":
                holder.imagelogoSor.setImageDrawable(context.getResources().
                        getDrawable(R.drawable.cityclub));

                break;
        }
        holder.txtDate.setText(Utils.parseDateTickets(vista.getTicketDate()));
        // Tagging the root with the bound item lets the click handler read whichever item the row
        // currently shows, instead of capturing a position at bind time.
        holder.root.setTag(vista);

        holder.root.setOnClickListener(v -> {
            final Tickets tickets = (Tickets) v.getTag();
            onSaveTicketListener.onSaveTicketClick(tickets);
        });
    }


    @Override
    public int getItemCount() {
        return lista.size();
    }

    public class VHolder extends RecyclerView.ViewHolder {
        LinearLayout linearContent, linearImage,
                linearMain;
        TextView txtSucursal,
                txtTotal;
        ImageView btnMas, iconFactura, imagelogoSor;
        View btnFacturar, btnGuardarTicket, btnCompartir, root;
        TextView txtDate;


        public VHolder(View itemView) {
            super(itemView);
            // The holder tags its item view with itself.
            itemView.setTag(this);
            // findViewById

            linearContent = itemView.findViewById(R.id.linearContent);
            linearImage = itemView.findViewById(R.id.linearImage);
            linearMain = itemView.findViewById(R.id.linearMain);
            txtSucursal = itemView.findViewById(R.id.txtSucursal);
            txtTotal = itemView.findViewById(R.id.txtTotal);
            btnMas = itemView.findViewById(R.id.btnMore);
            btnFacturar = itemView.findViewById(R.id.btnFacturar);
            btnGuardarTicket = itemView.findViewById(R.id.btnGuardarTicket);
            btnCompartir = itemView.findViewById(R.id.btnCompartir);
            iconFactura = itemView.findViewById(R.id.iconFactura);
            imagelogoSor = itemView.findViewById(R.id.imagelogoSor);
            root = itemView.findViewById(R.id.root);
            txtDate = itemView.findViewById(R.id.txtDate);
        }
    }
}
