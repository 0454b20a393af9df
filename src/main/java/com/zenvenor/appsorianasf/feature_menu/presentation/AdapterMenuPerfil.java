/*
 * Binds a list of ItemMenuPerfil entries into a RecyclerView as item_menu_perfil rows showing each
 * entry's icon and name, and reports a row tap to an AdapterEstructura.OnItemClickListener as the
 * row's position. Because holders are reused, each bind first restores the default text color and
 * clears the icon filter, then applies extra styling to two entries matched by name. The context
 * field is set in onCreateViewHolder and read in onBindViewHolder, so binding relies on
 * RecyclerView having created the holder first.
 */
package com.zenvenor.appsorianasf.feature_menu.presentation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_departments.presentation.adapters.AdapterEstructura;
import com.zenvenor.appsorianasf.feature_menu.domain.model.ItemMenuPerfil;

import java.util.ArrayList;

public class AdapterMenuPerfil extends RecyclerView.Adapter<AdapterMenuPerfil.VHolder> {
    private LayoutInflater inflater;
    /**
     * The caller's list is stored as the same reference, and every bind and count reads it
     * directly, so changes to it show only after the adapter is notified.
     */
    private ArrayList<ItemMenuPerfil> lista;
    private AdapterEstructura.OnItemClickListener onItemClickListener;
    /**
     * Stays null until the first onCreateViewHolder; onBindViewHolder reads colors through it.
     */
    private Context context;


    /**
     * The context argument is used only to get an inflater and is not stored in the context field.
     */
    public AdapterMenuPerfil(ArrayList<ItemMenuPerfil> lista, Context context, AdapterEstructura.OnItemClickListener onItemClickListener) {
        this.lista = lista;
        this.onItemClickListener = onItemClickListener;
        // onCreateViewHolder replaces it with one from the parent's context.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public VHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        inflater = (LayoutInflater) LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_menu_perfil, parent, false);
        return new VHolder(view);
    }

    @Override
    public void onBindViewHolder(VHolder holder, int position) {

        ItemMenuPerfil it = lista.get(position);

        holder.menuNombre.setText(it.getNombre());
        // Restores the colors captured when the holder was built, so a reused holder that last
        // showed a red entry does not keep red text.
        holder.menuNombre.setTextColor(holder.defaultTextColors);
        holder.menuImg.clearColorFilter();

        // For this name the whole label becomes italic through a span covering index 0 to its
        // length, and the text and the icon (through a MULTIPLY filter) are tinted red.
        if (it.getNombre().equalsIgnoreCase("Zenvenor Check")) {
            SpannableString spannableString = new SpannableString(it.getNombre());
            spannableString.setSpan(
                    new StyleSpan(Typeface.ITALIC),
                    0, spannableString.length(), 0);
            holder.menuNombre.setTextColor(context.getResources().getColor(R.color.red));
            holder.menuImg.setColorFilter(context.getResources().getColor(R.color.red), PorterDuff.Mode.MULTIPLY);
            holder.menuImg.setBackgroundColor(context.getResources().getColor(R.color.zxing_transparent));
            // Replaces the plain text set above with the italic span.
            holder.menuNombre.setText(spannableString);
        }

        // The literal ends in a space, so a name matches only if it has that same trailing space;
        // the letter case may differ.
        if (it.getNombre().equalsIgnoreCase("Tarjeta Omonel ")) {
            holder.menuImg.setColorFilter(context.getResources().getColor(R.color.white), PorterDuff.Mode.MULTIPLY);
            holder.menuImg.setBackgroundColor(context.getResources().getColor(R.color.zxing_transparent));
        }

        // The drawable is set after the filter calls, and the filter applies to whatever drawable
        // the view shows.
        holder.menuImg.setImageDrawable(it.getIcon());


        // The click handler reads the position back from this tag, so a tap reports the position
        // of the most recent bind.
        holder.root.setTag(position);

        holder.root.setOnClickListener(view -> {
            int i = (int) view.getTag();
            if (onItemClickListener != null) {
                onItemClickListener.onClick(i);
            }
        });

    }


    @Override
    public int getItemCount() {
        return lista.size();
    }

    public class VHolder extends RecyclerView.ViewHolder {
        ImageView menuImg;
        TextView menuNombre;
        View root;
        ColorStateList defaultTextColors;

        public VHolder(View itemView) {
            super(itemView);
            // root is this same itemView, so onBindViewHolder later replaces this holder tag with
            // an Integer position.
            itemView.setTag(this);
            menuImg = (ImageView) itemView.findViewById(R.id.menuImg);
            menuNombre = (TextView) itemView.findViewById(R.id.menuNombre);
            // Captured before any binding changes the text color, so it always holds the layout's
            // original colors.
            defaultTextColors = menuNombre.getTextColors();
            root = itemView;
        }
    }
}
