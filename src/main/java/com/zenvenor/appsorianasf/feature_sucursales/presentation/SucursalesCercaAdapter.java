/*
 * Binds a list of Sucursal items into one of three row layouts chosen by typeLayout: 0 is a
 * selectable row with a distance, 1 is a row with a store-format logo, and 2 is a selectable row
 * with a green outlined card. The view holder looks up only the views its layout has.
 * onBindViewHolder sets text, share, detail and route actions on each row, then adds selection or
 * logo handling depending on the layout. Clicks hand a position and either the branch or the whole
 * list to one of three caller-supplied listeners. Selection lives in each Sucursal's selected
 * flag, and unselectAllStores keeps it to one item.
 */
package com.zenvenor.appsorianasf.feature_sucursales.presentation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.utils.Constants;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_sucursales.domain.model.Sucursal;

import java.util.ArrayList;

public class SucursalesCercaAdapter extends RecyclerView.Adapter<SucursalesCercaAdapter.VHolder> {
    private ArrayList<Sucursal> lista;
    private Context context;
    private LayoutInflater inflater;
    private OnSearchStoreListener onSearchStoreListener;
    private OnDetailStoreListener onDetailStoreListener;
    private OnSearchStoreListenerInfo onSearchStoreListenerInfo;
    /**
     * Picks the row layout: 0 is code selection, 1 is nearby, and any other value inflates the
     * checkout layout, while the binder and the holder test only for exactly 0, 1 and 2.
     */
    private int typeLayout;

    public SucursalesCercaAdapter(ArrayList<Sucursal> lista, Context context, int typeLayout, OnSearchStoreListener onSearchStoreListener, OnDetailStoreListener onDetailStoreListener, OnSearchStoreListenerInfo onSearchStoreListenerInfo) {
        this.context = context;
        this.lista = lista;
        this.onSearchStoreListener = onSearchStoreListener;
        this.onDetailStoreListener = onDetailStoreListener;
        this.typeLayout = typeLayout;
        this.onSearchStoreListenerInfo = onSearchStoreListenerInfo;
    }

    @NonNull
    @Override
    public SucursalesCercaAdapter.VHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is rebuilt from the stored context for each new holder and kept in the
        // field.
        inflater = LayoutInflater.from(context);
        View v = inflater.inflate(typeLayout == 0 ? R.layout.item_sucursal_codeselection : typeLayout == 1 ? R.layout.item_sucursal_cerca : R.layout.item_sucursal_checkoutselection, parent, false);
        return new VHolder(v);
    }


    @Override
    public void onBindViewHolder(@NonNull SucursalesCercaAdapter.VHolder holder, int position) {
        Sucursal sucursal = lista.get(position);

        String sName = sucursal.getName();
        holder.tvSucursal.setText(sName.toUpperCase());
        holder.tvInfo.setText(sucursal.getDireccion());
        holder.tvHorario.setText(String.format("Horario: %s",sucursal.getHorarioSuc()));
        // Positions are stored as view tags and read back in the click handlers, so a click acts
        // on the position from the most recent bind of that view.
        holder.btnCompartir.setTag(position);
        holder.btnCompartir.setOnClickListener(view -> {
            int pos_view = (int) view.getTag();
            // The share text is built by Constants.placeholderWhatsApp from String.valueOf of the
            // Sucursal, which is its toString form.
            Utils.sendWhatsApp(context,Constants.placeholderWhatsApp(String.valueOf(lista.get(pos_view))));
        });
        // Only some layouts contain btnDetalle, so the null check skips the detail action where
        // that view is absent.
        if (holder.btnDetalle != null) {
            holder.btnDetalle.setTag(position);
            holder.btnDetalle.setOnClickListener(view -> {
                int pos_view = (int) view.getTag();
                // The position comes from the tag, but the Sucursal passed is the one captured
                // when this row was bound.
                onDetailStoreListener.onDetailStore(pos_view, sucursal, true);
            });
        }
        holder.btnRuta.setTag(position);
        holder.btnRuta.setOnClickListener(view -> {
            int pos_view = (int) view.getTag();
            onSearchStoreListenerInfo.onSearchStoreInfo(pos_view, sucursal, true);
        });

        // The logo is shown only for layout 1, and a format code other than the four known ones
        // hides it; with a null format, visibility stays as the recycled holder last had it.
        if(typeLayout==1 && sucursal.getCFormat()!=null)
        {
            holder.imgLogo.setVisibility(View.VISIBLE);
            switch (sucursal.getCFormat()){
                case "HIPE": holder.imgLogo.setImageDrawable(context.getDrawable(R.drawable.logosorianahiper)); break;
                case "SUPE": holder.imgLogo.setImageDrawable(context.getDrawable(R.drawable.logosorianasuper)); break;
                case "MERC": holder.imgLogo.setImageDrawable(context.getDrawable(R.drawable.logosorianamercado)); break;
                case "EXPR": holder.imgLogo.setImageDrawable(context.getDrawable(R.drawable.logosorianaexpress)); break;
                default: holder.imgLogo.setVisibility(View.GONE);break;
            }
        }

        if(typeLayout==0||typeLayout==2){

            holder.mainLinearLayout.setTag(position);
            holder.mainLinearLayout.setOnClickListener(view -> {
                int pos_view = (int) view.getTag();
                // A row click notifies the listener before clearing the selection, while the radio
                // button does so after: if row 1 is selected and row 3 is tapped, the row path
                // passes a list where row 1 is still selected.
                onSearchStoreListener.onSearchStore(pos_view, lista, false);
                unselectAllStores(pos_view);
            });

            holder.checkboxSucursal.setChecked(sucursal.isSelected());
            holder.checkboxSucursal.setTag(position);
            holder.checkboxSucursal.setOnClickListener(view -> {
                int pos_view = (int) view.getTag();
                unselectAllStores(pos_view);
                onSearchStoreListener.onSearchStore(pos_view, lista, false);
            });
            // The distance is shown as stored, with a km suffix and no rounding.
            if(typeLayout==0)holder.tvDistancia.setText(sucursal.getDistance()+" km");
            if(typeLayout==2) holder.areaInfoSucursal.setStrokeColor(context.getResources().getColor(R.color.colorGreenCheckOut));
        }
    }
    /**
     * Clearing every flag first means the toggle below always sets pos_view to true: with item 2
     * selected, tapping item 2 again leaves it selected rather than none, and the full redraw
     * updates every radio button.
     */
    private void unselectAllStores(int pos_view)
    {
        for (Sucursal store : lista) {
            store.setSelected(false);
        }
        lista.get(pos_view).setSelected(!lista.get(pos_view).isSelected());
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return lista.size();
    }


    /**
     * This is an inner class so it can read typeLayout; views that a layout skips are left as null
     * fields.
     */
    public class VHolder extends RecyclerView.ViewHolder {
        TextView tvSucursal, tvInfo,tvDistancia,tvHorario;
        LinearLayout btnCompartir, btnDetalle, btnRuta;
        View root;

        MaterialCardView areaInfoSucursal;
        ImageView imgLogo;
        public VHolder(View v) {
            super(v);
            root = v;
            tvSucursal = v.findViewById(R.id.tvSucursal);
            tvInfo = v.findViewById(R.id.tvInfo);
            tvHorario = v.findViewById(R.id.tvHorario);
            btnCompartir = v.findViewById(R.id.btnCompartir);
            btnDetalle = v.findViewById(R.id.btnDetalle);
            btnRuta = v.findViewById(R.id.btnRuta);
            if (typeLayout == 2) {
                areaInfoSucursal = v.findViewById(R.id.areaInfoSucursal);
            }

            if(typeLayout==0||typeLayout==2){
                mainLinearLayout = v.findViewById(R.id.mainLinearLayout);
                checkboxSucursal = v.findViewById(R.id.checkboxSucursal);
                if(typeLayout==0)tvDistancia = v.findViewById(R.id.tvDistancia);
            }

            if(typeLayout==1)imgLogo = v.findViewById(R.id.imgLogo);
        }
        /**
         * These are set only for layouts 0 and 2, and the binder touches them only under the same
         * condition.
         */
        LinearLayout mainLinearLayout;
        RadioButton checkboxSucursal;
    }

    /**
     * Receives the tapped position and the full list with its selection flags; both selection
     * paths pass mostrarInfo as false.
     */
    public interface OnSearchStoreListener {
        void onSearchStore(int position, ArrayList<Sucursal> lista, boolean mostrarInfo);
    }

    /**
     * Called from the detail button with the bound Sucursal and mostrarInfo set to true.
     */
    public interface OnDetailStoreListener {
        void onDetailStore(int position, Sucursal sucursal, boolean mostrarInfo);
    }

    /**
     * Called from the route button with the bound Sucursal and mostrarInfo set to true.
     */
    public interface OnSearchStoreListenerInfo {
        void onSearchStoreInfo(int position, Sucursal sucursal, boolean mostrarInfo);
    }
}
