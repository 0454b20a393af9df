/*
 * Shows the rows of one invoicing tooltip in a RecyclerView. The constructor takes the item list
 * from BillingToolTipsData. Each bind sets the title and subtitle, then either hides the image or
 * loads it with Glide.
 */
package com.zenvenor.appsorianasf.feature_facturacion.presentation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_facturacion.domain.model.BillingToolTipsData;
import com.zenvenor.appsorianasf.feature_facturacion.domain.model.BillingToolTipsHelp;

import java.util.ArrayList;

/**
 * Rows of one invoicing tooltip: an optional image with a title and a text under it.
 */
public class AdapterTooltips extends RecyclerView.Adapter<AdapterTooltips.VHolder> {

    private Context context;
    /**
     * The same list object as in toolTips, not a copy.
     */
    private ArrayList<BillingToolTipsHelp> items;

    public AdapterTooltips(Context context, BillingToolTipsData toolTips) {
        this.context = context;
        // A tooltip without rows shows an empty list.
        this.items = toolTips != null && toolTips.getItems() != null ? toolTips.getItems() : new ArrayList<>();
    }

    @Override
    public VHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tooltips, parent, false);
        return new VHolder(v);
    }

    @Override
    public void onBindViewHolder(VHolder holder, int position) {
        // Title and subtitle are set on every bind, so recycled rows never keep text from an
        // earlier item.
        BillingToolTipsHelp item = items.get(position);
        holder.txtTooltipTextUno.setText(item.getTitle());
        holder.txtTooltipTextDos.setText(item.getSubtitle());
        // Rows without an image hide the image view, so a recycled holder shows no stale picture.
        if (item.getImage() == null || item.getImage().isEmpty()) {
            holder.imgTooltipImgUno.setVisibility(View.GONE);
        } else {
            holder.imgTooltipImgUno.setVisibility(View.VISIBLE);
            // Glide loads the image asynchronously into the holder's view, so the picture may
            // appear after the row does.
            Glide.with(context).load(item.getImage()).into(holder.imgTooltipImgUno);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the image and two text views once per holder.
     */
    public static class VHolder extends RecyclerView.ViewHolder {

        ImageView imgTooltipImgUno;
        TextView txtTooltipTextUno, txtTooltipTextDos;

        public VHolder(View itemView) {
            super(itemView);
            imgTooltipImgUno = itemView.findViewById(R.id.imgTooltipImgUno);
            txtTooltipTextUno = itemView.findViewById(R.id.txtTooltipTextUno);
            txtTooltipTextDos = itemView.findViewById(R.id.txtTooltipTextDos);
        }
    }
}
