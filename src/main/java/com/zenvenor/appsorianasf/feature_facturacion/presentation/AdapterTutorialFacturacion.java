/*
 * Shows the tutorial's step images in a RecyclerView, one card per item of the BillingToolTipsData
 * it gets. Each bind only loads that step's image with Glide.
 */
package com.zenvenor.appsorianasf.feature_facturacion.presentation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_facturacion.domain.model.BillingToolTipsData;
import com.zenvenor.appsorianasf.feature_facturacion.domain.model.BillingToolTipsHelp;

import java.util.ArrayList;

/**
 * The invoicing tutorial: one card per step image of the "facturacion-top-grid-section" entry.
 */
public class AdapterTutorialFacturacion extends RecyclerView.Adapter<AdapterTutorialFacturacion.VHolder> {

    private Context context;
    private ArrayList<BillingToolTipsHelp> pasos;

    public AdapterTutorialFacturacion(Context context, BillingToolTipsData tutorial) {
        this.context = context;
        // Falls back to an empty list when the tutorial or its items are null, so the list then
        // shows no cards.
        this.pasos = tutorial != null && tutorial.getItems() != null ? tutorial.getItems() : new ArrayList<>();
    }

    @Override
    public VHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tutorial_facturacion, parent, false);
        return new VHolder(v);
    }

    @Override
    public void onBindViewHolder(VHolder holder, int position) {
        // Only the image field of each step is used. The placeholder shows while Glide loads, and
        // Glide replaces the recycled holder's previous picture.
        Glide.with(context)
                .load(pasos.get(position).getImage())
                .placeholder(R.drawable.placeholder_corazon)
                .into(holder.imgTutorialFacturacion1);
    }

    @Override
    public int getItemCount() {
        return pasos.size();
    }

    /**
     * Looks up the single image view once per holder.
     */
    public static class VHolder extends RecyclerView.ViewHolder {

        ImageView imgTutorialFacturacion1;

        public VHolder(View itemView) {
            super(itemView);
            imgTutorialFacturacion1 = itemView.findViewById(R.id.img_TutorialFacturacion1);
        }
    }
}
