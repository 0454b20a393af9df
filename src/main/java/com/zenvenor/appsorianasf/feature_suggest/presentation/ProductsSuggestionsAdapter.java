/*
 * Lists suggested products by name, one row per product with no count limit. Each row's tag holds
 * its Product, and tapping a row passes that product's name and true to the selection listener.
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
import com.zenvenor.appsorianasf.feature_suggest.domain.model.Product;

import java.util.List;

public class ProductsSuggestionsAdapter extends RecyclerView.Adapter<ProductsSuggestionsAdapter.VHolder> {
    private List<Product> suggestions;
    private Context context;
    private OnSuggestSelectedListener onSuggestSelectedListener;

    public ProductsSuggestionsAdapter(List<Product> suggestions, Context context, OnSuggestSelectedListener onSuggestSelectedListener) {
        this.suggestions = suggestions;
        this.context = context;
        this.onSuggestSelectedListener = onSuggestSelectedListener;
    }

    @NonNull
    @Override
    public VHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_suggestion, parent, false);
        return new VHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VHolder holder, int position) {
        Product suggestion = suggestions.get(position);
        holder.tvSuggest.setText(suggestion.getProductName());

        // The whole Product is stored so the click handler can read the name from the tapped view.
        holder.root.setTag(suggestion);

        holder.root.setOnClickListener(view -> {
            Product suggestion1 = (Product) view.getTag();
            // Passes true as fromSuggestClick; the history adapter passes false for its own row
            // taps.
            onSuggestSelectedListener.onSuggestSelected(suggestion1.getProductName(),true);

        });

    }

    @Override
    public int getItemCount() {
        // Every product is shown; the sibling adapters cap their counts, but this one does not.
        return suggestions.size();
    }

    public class VHolder extends RecyclerView.ViewHolder {

        public ImageView imgProducto;
        private TextView tvSuggest;
        private View root;

        public VHolder(@NonNull View v) {
            super(v);
            // Root is this same view, so the bind step replaces this holder tag with the Product.
            itemView.setTag(VHolder.this);
            tvSuggest = v.findViewById(R.id.tvSuggest);
            root = v;
        }

    }

    public interface OnSuggestSelectedListener {
        void onSuggestSelected(String suggest,boolean fromSuggestClick);
    }
}
