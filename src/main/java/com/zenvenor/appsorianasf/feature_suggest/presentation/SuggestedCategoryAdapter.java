/*
 * Lists at most two category rows for the current query, reusing the history row layout with the
 * leading icon set to the aisle image and the delete icon hidden. Each row's text joins the query
 * and the category's parent name, lowercases it and renders it as HTML from
 * Utils.getHighlightQuery. Each row's tag holds the category id, and tapping a row passes that id
 * to the listener.
 */
package com.zenvenor.appsorianasf.feature_suggest.presentation;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_suggest.domain.model.Category;

import java.util.List;

public class SuggestedCategoryAdapter extends RecyclerView.Adapter<SuggestedCategoryAdapter.VHolder> {
    private final List<Category> categories;
    String query;
    private final Context context;
    private final OnSuggestedCategorySelectedListener onSuggestedCategorySelected;

    public SuggestedCategoryAdapter(List<Category> categories, String query, Context context, OnSuggestedCategorySelectedListener onSuggestedCategorySelected) {
        this.categories = categories;
        this.query = query;
        this.context = context;
        this.onSuggestedCategorySelected = onSuggestedCategorySelected;
    }

    @NonNull
    @Override
    public VHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_historial, parent, false);
        return new VHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VHolder holder, int position) {
        Category category = this.categories.get(position);
        // Example: query "leche" with parent "Lácteos" gives "leche en pasillo Lácteos", which is
        // lowercased before highlighting.
        String text = this.query + " en pasillo " + category.getParentCategoryName();
        // The query is passed unchanged while the text is lowercased, and the highlighted result
        // is parsed as HTML.
        holder.tvHistorial.setText(Html.fromHtml(Utils.getHighlightQuery(this.query, text.toLowerCase())));
        // The click handler casts this tag to String, so getId must return a String or the tap
        // throws ClassCastException.
        holder.root.setTag(category.getId());

        holder.root.setOnClickListener(view -> {
            String suggestedCategoryId = (String) view.getTag();
            onSuggestedCategorySelected.onSuggestedCategorySelected(suggestedCategoryId);
        });
    }

    @Override
    public int getItemCount() {
        // Shows at most the first two categories; 3 categories give 2 rows.
        return Math.min(categories.size(), 2);
    }

    public static class VHolder extends RecyclerView.ViewHolder {
        private final TextView tvHistorial;
        private final ImageView imageviewSearchInsteadHistorial;
        private final ImageView imageviewDeleteHistorial;
        private final View root;

        public VHolder(@NonNull View v) {
            super(v);
            itemView.setTag(VHolder.this);
            tvHistorial = v.findViewById(R.id.tvHistorial);
            imageviewSearchInsteadHistorial = v.findViewById(R.id.imageviewSearchInsteadHistorial);
            // Set once per holder, so every row shows the aisle icon instead of the layout's
            // default.
            imageviewSearchInsteadHistorial.setImageResource(R.drawable.pasillo);
            imageviewDeleteHistorial = v.findViewById(R.id.imageviewDeleteHistorial);
            imageviewDeleteHistorial.setVisibility(View.GONE);
            root = v;
        }
    }

    public interface OnSuggestedCategorySelectedListener {
        void onSuggestedCategorySelected(String suggest);
    }
}
