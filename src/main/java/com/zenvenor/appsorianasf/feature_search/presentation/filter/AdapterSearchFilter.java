/*
 * Shows each refinement of a result as a section whose header toggles a nested list of its values;
 * a section starts open when its refinement is selected. Every bind builds a fresh layout manager
 * and FacetAdapter for the nested list, since a recycled holder may have shown another refinement.
 * Tapping a value or its checkbox hands a new SearchFilter of the refinement's attributeId and
 * that value to the listener; the adapter itself changes no selection.
 */
package com.zenvenor.appsorianasf.feature_search.presentation.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_search.data.remote.dto.Refinement;
import com.zenvenor.appsorianasf.feature_search.data.remote.dto.RefinementValue;
import com.zenvenor.appsorianasf.feature_search.data.remote.dto.SearchFilter;

import java.util.List;

/**
 * The refinements of a result, one collapsible section each with its values. A refinement in use
 * starts open; tapping a section's header opens or closes it. Tapping a value reports it as a
 * SearchFilter on the refinement's attribute.
 */
public class AdapterSearchFilter extends RecyclerView.Adapter<AdapterSearchFilter.VHolder> {

    private final List<Refinement> refinements;
    private final Context context;
    /**
     * Called on every value tap with no null check, so it must be given.
     */
    private final OnFilterSelectedListener onFilterSelectedListener;

    public AdapterSearchFilter(List<Refinement> refinements, Context context, OnFilterSelectedListener onFilterSelectedListener) {
        this.refinements = refinements;
        this.context = context;
        this.onFilterSelectedListener = onFilterSelectedListener;
    }

    @NonNull
    @Override
    public VHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_filter, parent, false);
        return new VHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VHolder holder, int position) {
        // getLabel falls back to the attributeId when the label is null or empty.
        Refinement refinement = refinements.get(position);
        holder.tvFacetName.setText(refinement.getLabel());
        holder.rvFacets.setLayoutManager(new LinearLayoutManager(context));
        holder.rvFacets.setAdapter(new FacetAdapter(refinement));
        // The open state comes from the model on each bind and is not remembered, so a section
        // opened by hand closes again when rebound if its refinement is not selected.
        showValues(holder, refinement.isSelected());
        // Toggles from the current visibility: a shown area is hidden, and a hidden (GONE) one is
        // shown.
        holder.facetLayout.setOnClickListener(view ->
                showValues(holder, holder.facetsArea.getVisibility() != View.VISIBLE));
    }

    private void showValues(VHolder holder, boolean show) {
        holder.facetsArea.setVisibility(show ? View.VISIBLE : View.GONE);
        // The arrow turns half a turn while open and back to its rest angle when closed.
        holder.collapse.setRotation(show ? 180f : 0f);
    }

    @Override
    public int getItemCount() {
        return refinements.size();
    }

    public static class VHolder extends RecyclerView.ViewHolder {
        private final View facetLayout;
        private final View facetsArea;
        private final TextView tvFacetName;
        private final ImageView collapse;
        private final RecyclerView rvFacets;

        public VHolder(@NonNull View v) {
            super(v);
            facetLayout = v.findViewById(R.id.facetLayout);
            facetsArea = v.findViewById(R.id.facetsArea);
            tvFacetName = v.findViewById(R.id.tvFacetName);
            collapse = v.findViewById(R.id.collapse);
            rvFacets = v.findViewById(R.id.rvFacets);
        }
    }

    /**
     * The values of one refinement, checked when selected.
     */
    private class FacetAdapter extends RecyclerView.Adapter<FacetAdapter.FacetHolder> {
        /**
         * Non-static so it can use the outer adapter's context and listener.
         */
        private final Refinement refinement;

        FacetAdapter(Refinement refinement) {
            this.refinement = refinement;
        }

        @NonNull
        @Override
        public FacetHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_search_facet, parent, false);
            return new FacetHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull FacetHolder holder, int position) {
            // getValues gives a new empty list when the refinement has none, so getItemCount is 0
            // and this is not reached; each value's label falls back to its value.
            RefinementValue value = refinement.getValues().get(position);
            holder.tvFacetValue.setText(value.getLabel());
            // The check mark mirrors the value's selected flag as bound.
            holder.checkboxFacet.setChecked(value.isSelected());
            // A tap builds the filter anew, e.g. attributeId "brand" and value "acme" give
            // SearchFilter("brand", "acme").
            View.OnClickListener onClick = view ->
                    onFilterSelectedListener.onFilterSelected(new SearchFilter(refinement.getAttributeId(), value.getValue()));
            holder.facetLayout.setOnClickListener(onClick);
            holder.checkboxFacet.setOnClickListener(onClick);
        }

        @Override
        public int getItemCount() {
            return refinement.getValues().size();
        }

        class FacetHolder extends RecyclerView.ViewHolder {
            private final View facetLayout;
            private final CheckBox checkboxFacet;
            private final TextView tvFacetValue;

            FacetHolder(@NonNull View v) {
                super(v);
                facetLayout = v.findViewById(R.id.facetLayout);
                checkboxFacet = v.findViewById(R.id.checkboxFacet);
                tvFacetValue = v.findViewById(R.id.tvFacetValue);
            }
        }
    }

    public interface OnFilterSelectedListener {
        void onFilterSelected(SearchFilter filter);
    }
}
