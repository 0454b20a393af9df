/*
 * Shows up to ten most-searched terms using the history row layout, with the leading icon set to
 * the most-wanted image and the delete icon hidden. Each row's tag holds the term text, and
 * tapping a row passes that text to the selection listener. The list is only read, never changed.
 */
package com.zenvenor.appsorianasf.feature_suggest.presentation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_suggest.domain.model.MostSearchedTerm;

import java.util.List;

public class MostSearchedTermsAdapter extends RecyclerView.Adapter<MostSearchedTermsAdapter.VHolder> {
    private final List<MostSearchedTerm> terms;
    private final Context context;
    private final OnMostSearchedSelectedListener onMostSearchedSelectedListener;

    public MostSearchedTermsAdapter(List<MostSearchedTerm> terms, Context context, OnMostSearchedSelectedListener onMostSearchedSelectedListener) {
        this.terms = terms;
        this.context = context;
        this.onMostSearchedSelectedListener = onMostSearchedSelectedListener;
    }

    @NonNull
    @Override
    public VHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_historial, parent, false);
        return new VHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VHolder holder, int position) {
        MostSearchedTerm term = this.terms.get(position);
        holder.tvHistorial.setText(term.getTerm());
        // The tag carries the term string that the click handler casts back to String.
        holder.root.setTag(term.getTerm());

        holder.root.setOnClickListener(view -> {
            String term1 = (String) view.getTag();
            onMostSearchedSelectedListener.onMostWantedSelected(term1);
        });
    }

    @Override
    public int getItemCount() {
        // Fixed cap of ten; with 14 terms only the first 10 show, and an empty list shows no rows.
        return Math.min(this.terms.size(), 10);
    }

    public static class VHolder extends RecyclerView.ViewHolder {
        private final TextView tvHistorial;
        private final ImageView imageviewSearchInsteadHistorial;
        private final ImageView imageviewDeleteHistorial;
        private final View root;

        public VHolder(@NonNull View v) {
            super(v);
            // Root is this same view, so binding replaces this holder tag with the term string.
            itemView.setTag(VHolder.this);
            tvHistorial = v.findViewById(R.id.tvHistorial);
            imageviewSearchInsteadHistorial = v.findViewById(R.id.imageviewSearchInsteadHistorial);
            // The icon is set once, when the holder is created, so every recycled row keeps it
            // without being set again on bind.
            imageviewSearchInsteadHistorial.setImageResource(R.drawable.ic_most_wanted);

            imageviewDeleteHistorial = v.findViewById(R.id.imageviewDeleteHistorial);
            // Hidden because these rows offer no delete action.
            imageviewDeleteHistorial.setVisibility(View.GONE);
            root = v;
        }
    }

    public interface OnMostSearchedSelectedListener {
        void onMostWantedSelected(String term);
    }
}
