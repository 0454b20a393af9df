/*
 * Shows customer addresses in item_customer_address rows, each with its name, a one-line street
 * summary and a marker on the preferred address. Tapping a row reports its position through
 * OnClickListener, and the caller, which keeps the list, maps that position to an address.
 */
package com.zenvenor.appsorianasf.core.presentation.adapters.Perfil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_addresses.domain.model.CustomerAddress;

import java.util.ArrayList;

/**
 * The address list is the caller's own object, read on each bind and count.
 */
public class DireccionesAdapter extends RecyclerView.Adapter<DireccionesAdapter.VHolder>{
    private Context context;
    private ArrayList<CustomerAddress> addresses;
    private OnClickListener onClickListener;

    private LayoutInflater inflater;

    public DireccionesAdapter(ArrayList<CustomerAddress> addresses, Context context, OnClickListener onClickListener) {
        this.context = context;
        this.addresses = addresses;
        this.onClickListener = onClickListener;
    }


    public class VHolder extends RecyclerView.ViewHolder {
        TextView txtDireccion;
        TextView txtInfo;
        TextView tvPredeterminada;
        View layoutBg;
        View root;
        ImageView imgFavouriteAddress;

        public VHolder(View itemView) {
            super(itemView);
            // In this layout the name and the summary go into the views with the ids txtRazonSoc
            // and txtCFDI.
            txtDireccion = itemView.findViewById(R.id.txtRazonSoc);
            txtInfo = itemView.findViewById(R.id.txtCFDI);
            layoutBg = itemView.findViewById(R.id.layoutBg);
            tvPredeterminada = itemView.findViewById(R.id.tvPredeterminada);
            imgFavouriteAddress = itemView.findViewById(R.id.imgFavouriteAddress);
            root = itemView;
        }
    }

    @Override
    public VHolder onCreateViewHolder(ViewGroup p, int vt) {

        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_customer_address, p,false);
        return new VHolder(view);
    }

    @Override
    public void onBindViewHolder(final VHolder vh, int pos) {
        final CustomerAddress address = addresses.get(pos);
        vh.txtDireccion.setText(address.getName());
        // The city is joined to the postal code before formatting and so fills the last %s. Street
        // "Calle 5", number "10", colonia "Norte", code "12345" and city "Ciudad" give "Calle 5
        // 10,Col. Norte,CP 12345 Ciudad".
        vh.txtInfo.setText(String.format("%s %s,Col. %s,CP %s",address.getCalle(),address.getNumExt(),address.getColonia(),address.getPostalCode()+" "+address.getCity()));
        // Visibility is set in both cases because holders are recycled.
        vh.imgFavouriteAddress.setVisibility(address.isPreferred()?View.VISIBLE:View.GONE);

        vh.root.setTag(pos);
        // The position is read back from the tag set just above, so each click reports the
        // position from this row's latest bind.
        vh.root.setOnClickListener(v-> onClickListener.onClick((Integer)v.getTag()));
    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    public interface OnClickListener{
        void onClick(int pos);
    }
}
