/*
 * Binds each store from a shared list into an expandable row showing its name with a format
 * suffix, address, phone and hours. Tapping the header shows or hides the detail block. Tapping
 * the address or the use-location text reports the bound position through OnSearchStoreListener
 * with the navigate flag set, and tapping the phone opens the dialer. The list reference is kept
 * as given, so changes the owner makes to that same list appear after notifyDataSetChanged.
 */
package com.zenvenor.appsorianasf.feature_sucursales.presentation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_sucursales.data.remote.Stores;

import java.util.ArrayList;

public class DatosDeBuscarSucursalesAdapter extends RecyclerView.Adapter<DatosDeBuscarSucursalesAdapter.ViewHolder> {
    private Context context;
    private ArrayList<Stores> lista;
    private boolean mostrarDatos;
    private OnSearchStoreListener onSearchStoreListener;

    /**
     * Callback to the owner: the row position, the adapter's list and whether the tap should
     * navigate to the store.
     */
    public interface OnSearchStoreListener {
        void onSearchStore(int position, ArrayList<Stores> stores, boolean didTapAddress);
    }

    public DatosDeBuscarSucursalesAdapter(Context context, ArrayList<Stores> lista, OnSearchStoreListener onSearchStoreListener) {
        this.context = context;
        // Stored by reference, not copied, so clearing the owner's list empties this adapter too.
        this.lista = lista;
        this.onSearchStoreListener = onSearchStoreListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_datos_buscar_sucursales, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Stores stores = lista.get(position);
        // Expanded or collapsed is read from the detail block's current visibility. The state
        // lives only in the holder's views, not in the Stores item.
        holder.relative_NombTiendaBS.setOnClickListener(view -> {
            if (holder.relativeDatos.getVisibility() != RelativeLayout.VISIBLE) {
                holder.relativeDatos.setVisibility(View.VISIBLE);
                // Expanded rows get the green border and an up arrow. Collapsed rows go back to a
                // white background and a down arrow.
                holder.main.setBackground(context.getResources().getDrawable(R.drawable.bg_border_line_green_sucursales));
                holder.flecha_Arriba.setVisibility(View.VISIBLE);
                holder.flecha_Abajo.setVisibility(View.GONE);
            } else {
                holder.main.setBackgroundColor(context.getResources().getColor(R.color.white));
                holder.relativeDatos.setVisibility(View.GONE);
                holder.flecha_Arriba.setVisibility(View.GONE);
                holder.flecha_Abajo.setVisibility(View.VISIBLE);
            }
        });
        String nameLocal = stores.getName();
        // First letter upper case, the rest lower case; for example "CENTRO NORTE" becomes "Centro
        // norte". A name with no characters would make substring(0, 1) throw.
        String nombreCapitalizado = nameLocal.substring(0, 1).toUpperCase() + nameLocal.substring(1).toLowerCase();

        // When the format is null, the row shows the name alone and the rest is bound as usual.
        if (stores.getC_format() == null) holder.txtNombreTiendaBS.setText(nombreCapitalizado);
        else switch(stores.getC_format()) {
            // Each known format code appends its store-line suffix. Any other code falls to the
            // default and shows the name alone.
            case "HIPE":
                holder.txtNombreTiendaBS.setText(nombreCapitalizado + " - Zenvenor Híper");
                break;
            case "EXPR":
                holder.txtNombreTiendaBS.setText(nombreCapitalizado + " - Zenvenor Express");
                break;
            case "SUPE":
                holder.txtNombreTiendaBS.setText(nombreCapitalizado + " -  Zenvenor Super");
                break;
            case "MERC":
                holder.txtNombreTiendaBS.setText(nombreCapitalizado + " - Zenvenor Mercado");
                break;
            default:
                holder.txtNombreTiendaBS.setText(nombreCapitalizado);
        }
        holder.txtDireccionTiendaBS.setText(stores.getDireccion());
        holder.txtDireccionTiendaBS.setPaintFlags(holder.txtDireccionTiendaBS.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The bound position is stored in the view's tag so the click handler reports the row it
        // was last bound to.
        holder.txtDireccionTiendaBS.setTag(position);
        holder.txtDireccionTiendaBS.setOnClickListener(view -> {
            int posicion= (int) view.getTag();
            // Both the address and the use-location text report true, so the owner treats either
            // tap as navigation.
            onSearchStoreListener.onSearchStore(posicion, lista, true);
        });
        holder.txtUsarUbicacion.setTag(position);
        holder.txtUsarUbicacion.setOnClickListener(view -> {
            int posicion= (int) view.getTag();
            onSearchStoreListener.onSearchStore(posicion, lista, true);
        });
        // Visibility is set in both branches because holders are reused. Without the else branch,
        // a row without a phone could keep a previous row's phone.
        if (stores.getPhone() != null && !stores.getPhone().isEmpty()) {
            holder.txtTelefTiendaBS.setVisibility(View.VISIBLE);
            holder.txtTelefonoTiendaBS.setVisibility(View.VISIBLE);
            holder.txtTelefonoTiendaBS.setText(stores.getPhone());
            holder.txtTelefonoTiendaBS.setPaintFlags(holder.txtTelefonoTiendaBS.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            holder.txtTelefonoTiendaBS.setOnClickListener(view -> {
                String phoneNumber = "tel:" + stores.getPhone();
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(phoneNumber));
                context.startActivity(callIntent);
            });
        } else {
            holder.txtTelefonoTiendaBS.setVisibility(View.GONE);
            holder.txtTelefTiendaBS.setVisibility(View.GONE);
        }
        // Hours follow the same show/hide pattern as the phone: the label and the value are shown
        // or hidden together.
        if (stores.getHours() != null && !stores.getHours().isEmpty()) {
            holder.txtHorarioTiendaBS.setVisibility(View.VISIBLE);
            holder.txtHorariosTiendaBS.setVisibility(View.VISIBLE);
            holder.txtHorariosTiendaBS.setText(stores.getHours());
        } else {
            holder.txtHorariosTiendaBS.setVisibility(View.GONE);
            holder.txtHorarioTiendaBS.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return lista.size();
    }

    /**
     * Caches the row's views once per inflation so binding does not repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtNombreTiendaBS, txtDireccionTiendaBS, txtHorariosTiendaBS, txtTelefonoTiendaBS, txtUsarUbicacion, txtHorarioTiendaBS, txtTelefTiendaBS;
        RelativeLayout relative_NombTiendaBS, relativeDatos;
        View cardStores, root;
        ImageView flecha_Abajo,flecha_Arriba;
        RelativeLayout main;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            txtNombreTiendaBS = itemView.findViewById(R.id.txtNombreTiendaBS);
            txtDireccionTiendaBS = itemView.findViewById(R.id.txtDireccionTiendaBS);
            txtHorariosTiendaBS = itemView.findViewById(R.id.txtHorariosTiendaBS);
            txtTelefonoTiendaBS = itemView.findViewById(R.id.txtTelefonoTiendaBS);
            txtUsarUbicacion = itemView.findViewById(R.id.txtUsarUbicacion);
            relative_NombTiendaBS = itemView.findViewById(R.id.relative_NombTiendaBS);
            relativeDatos = itemView.findViewById(R.id.relativeDatos);
            cardStores = itemView.findViewById(R.id.cardStores);
            flecha_Abajo = itemView.findViewById(R.id.flecha_Abajo);
            flecha_Arriba = itemView.findViewById(R.id.flecha_Arriba);
            txtHorarioTiendaBS = itemView.findViewById(R.id.txtHorarioTiendaBS);
            txtTelefTiendaBS = itemView.findViewById(R.id.txtTelefTiendaBS);
            main = itemView.findViewById(R.id.main);
            root = itemView;
        }
    }
}
