/*
 * RecyclerView adapter that lists customer addresses, each row showing a capitalized name, the
 * address's text form, a preferred-address label and a radio button. A tap on either the row or
 * its radio button runs the same path: clear every selected flag in the shared list, mark the
 * tapped address, redraw all rows, then pass the position and the list to the listener. The
 * adapter keeps a reference to the caller's list, so the selected flags it changes are set on the
 * same address objects the caller holds.
 */
package com.zenvenor.appsorianasf.feature_addresses.presentation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_addresses.domain.model.CustomerAddress;

import java.util.ArrayList;

public class AddressPostalCodeSelection extends RecyclerView.Adapter<AddressPostalCodeSelection.VHolder> {

    private LayoutInflater inflater;
    private Context context;
    private ArrayList<CustomerAddress> lista;
    private AddressPostalCodeSelection.OnSelectAddressListener onSelectAddressListener;

    public AddressPostalCodeSelection(ArrayList<CustomerAddress> lista,
                                Context context, AddressPostalCodeSelection.OnSelectAddressListener onSelectAddressListener) {
        this.context = context;
        this.lista = lista;
        this.onSelectAddressListener = onSelectAddressListener;
    }

    @Override
    public VHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The inflater is built from the constructor's context on each call, not from the parent's
        // context.
        inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.item_address_codeselection, parent, false);

        return new VHolder(view);
    }

    @Override
    public void onBindViewHolder(VHolder holder, int position) {

        final CustomerAddress address = lista.get(position);

        String name = Utils.capitalize(address.getName());

        holder.tvAddress.setText(name);
        holder.tvInfoAddress.setText(address.toString());

        // The position is stored as a tag because recycled holders are bound again, and the click
        // handlers read it back when the tap happens.
        holder.mainLinearLayoutAddress.setTag(position);
        holder.mainLinearLayoutAddress.setOnClickListener(view -> {

            int currentPos = (int)view.getTag();

            unselectAllStores(currentPos);

            onSelectAddressListener.onSelectAddress(currentPos, lista);
        });

        // Only addresses flagged as preferred show the label; GONE also removes the space it would
        // take in the row.
        int visibility = address.isPreferred()?View.VISIBLE:View.GONE;

        holder.tvPredeterminada.setVisibility(visibility);

        // The checked state comes only from the model's selected flag, so a recycled radio button
        // cannot carry over a previous row's state.
        holder.checkboxAddress.setChecked(address.isSelected());
        holder.checkboxAddress.setTag(position);
        holder.checkboxAddress.setOnClickListener(view -> {
            int currentPos = (int)view.getTag();

            unselectAllStores(currentPos);

            onSelectAddressListener.onSelectAddress(currentPos, lista);
        });
    }

    /**
     * Removemos la marca visual en todos los demas items para evitar que se marquen 2 o mas stores a la vez
     * */
    private void unselectAllStores(int pos){
        // Clearing every flag first keeps at most one address selected across the whole list.
        for(CustomerAddress orden : lista){
            orden.setSelected(false);
        }

        //Sobretodo, marcamos el check del item correspondiente
        CustomerAddress order = lista.get(pos);
        // Every flag was just set to false, so this toggle always gives true: a tap on an already
        // selected row keeps it selected and never clears it.
        order.setSelected(!order.isSelected());

        // A full refresh is needed because the row that was checked before may be anywhere in the
        // list, and its radio button must be unchecked.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return lista.size();
    }

    /**
     * Looks up each row's views once when the holder is created, so binding only sets values on
     * them.
     */
    public class VHolder extends RecyclerView.ViewHolder {


        TextView tvAddress, tvInfoAddress, tvPredeterminada;
        LinearLayout mainLinearLayoutAddress;
        RadioButton checkboxAddress;
        View root;


        public VHolder(View itemView) {
            super(itemView);

            tvAddress = itemView.findViewById(R.id.tvAddress);
            tvInfoAddress = itemView.findViewById(R.id.tvInfoAddress);


            root = itemView;
            mainLinearLayoutAddress = itemView.findViewById(R.id.mainLinearLayoutAddress);
            checkboxAddress = itemView.findViewById(R.id.checkboxAddress);
            tvPredeterminada = itemView.findViewById(R.id.tvPredeterminada);
        }
    }

    /**
     * Receives the tapped position and the same list, with the selection flags already updated, so
     * the caller can read the chosen address from it.
     */
    public interface OnSelectAddressListener {
        void onSelectAddress(int pos, ArrayList<CustomerAddress> dataAddresses);
    }
}
