/*
 * Shows one product attribute's values in a RecyclerView, either as round color swatches or as
 * size buttons, depending on isColor. Both modes inflate the same item layout, and each bind makes
 * visible only the view for its mode. Selection is kept in the selected flag on each ValuesItem of
 * the list passed in. A click marks that item as the only selected one, rebinds every row and
 * reports the item to the listener.
 */
package com.zenvenor.appsorianasf.feature_product_detail.presentation;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_product_detail.domain.model.ValuesItem;

import java.util.List;

public class VarianteAdapter extends RecyclerView.Adapter<VarianteAdapter.VHolder> {
    private LayoutInflater inflater;
    private List<ValuesItem> variantes;
    private Context context;
    private boolean isColor;
    /**
     * Only gates swatch clicks in color mode; in size mode, buttons of disabled items are turned
     * off with setEnabled instead.
     */
    private boolean enableClick;
    /**
     * May be null; clicks still update the selection but report nothing.
     */
    private DetalleArticuloExtension.OnVarianteSelectedListener onVarianteSelectedListener;

    public VarianteAdapter(List<ValuesItem> articulos, Context context, boolean isColor,
                           boolean enableClick, DetalleArticuloExtension.OnVarianteSelectedListener onVarianteSelectedListener) {
        this.context = context;
        variantes = articulos;
        this.isColor = isColor;
        this.onVarianteSelectedListener = onVarianteSelectedListener;
        this.enableClick = enableClick;
    }

    @Override
    public VHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_variante_color, parent, false);
        return new VHolder(view);
    }

    public class VHolder extends RecyclerView.ViewHolder{
        TextView txtColor;
        Button btnSize;
        View relativeColor;
        ImageView imagenColor;
        TextView txtColorSelected;

        public VHolder(View itemView) {
            super(itemView);
            txtColor = itemView.findViewById(R.id.txtColor);
            btnSize = itemView.findViewById(R.id.btnSize);
            relativeColor = itemView.findViewById(R.id.relativeColor);
            txtColorSelected = itemView.findViewById(R.id.txtColorSelected);
            imagenColor = itemView.findViewById(R.id.imagenColor);
        }
    }

    @Override
    public void onBindViewHolder(VHolder holder, int position) {
        ValuesItem item = variantes.get(position);

        if(isColor) {
            // The position is stored as a tag on each bind, so a recycled view's click handler
            // reads the position it currently shows.
            holder.relativeColor.setTag(position);
            holder.relativeColor.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the selected marker's space, so swatches do not
            // shift when the selection changes.
            holder.txtColorSelected.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);

            // The swatch image comes from the item's image URL or source, cropped to a circle.
            RequestBuilder requestBuilder = Glide
                    .with(context)
                    .load(item.getImagenColor())
                    .circleCrop();

            requestBuilder.into(holder.imagenColor);

            holder.relativeColor.setOnClickListener(view -> {
                if(!enableClick) return;
                int pos = (int) view.getTag();

                unselectAll(pos);
                if (onVarianteSelectedListener != null)
                    onVarianteSelectedListener.onVarianteSelected(variantes.get(pos));
            });

            // Selected takes priority over enabled: a selected item gets border_button2 even if it
            // is disabled.
            if (item.isSelected())
                holder.btnSize.setBackgroundResource(R.drawable.border_button2);
            else if (item.isEnabled())
                holder.btnSize.setBackgroundResource(R.drawable.border_button);
            else
                holder.btnSize.setBackgroundResource(R.drawable.border_button_disabled);
        }
        else {
            holder.btnSize.setTag(position);
            holder.btnSize.setVisibility(View.VISIBLE);
            // A disabled size button receives no clicks and shows pale grey text; enabled ones
            // show black text.
            holder.btnSize.setEnabled(item.isEnabled());
            holder.btnSize.setText(item.getName());
            holder.btnSize.setTextColor(item.isEnabled() ? Color.BLACK : Color.parseColor("#DBE2EC"));
            holder.btnSize.setOnClickListener(view -> {
                int pos = (int) view.getTag();

                unselectAll(pos);
                if(onVarianteSelectedListener != null)
                    onVarianteSelectedListener.onVarianteSelected(variantes.get(pos));
            });

            if(item.isSelected())
                holder.btnSize.setBackgroundResource(R.drawable.border_button2);
            else {
                if (item.isEnabled())
                    holder.btnSize.setBackgroundResource(R.drawable.border_button);
                else
                    holder.btnSize.setBackgroundResource(R.drawable.border_button_disabled);
            }
        }
    }

    /**
     * Every item is cleared first, so the toggle always leaves the clicked item selected and
     * exactly one item selected overall. Example: A selected, tap B, A becomes false and B true.
     * notifyDataSetChanged then redraws every row's marker and background.
     */
    private void unselectAll(int pos) {
        for (ValuesItem item: variantes)
            item.setSelected(false);

        ValuesItem item = variantes.get(pos);
        item.setSelected(!item.isSelected());
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Fails if the list passed to the constructor was null.
        return variantes.size();
    }
}
