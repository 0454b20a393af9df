/*
 * Lists suggested phrases for the current query, up to maxSize rows. Each phrase is lowercased,
 * highlighted against the query by Utils.getHighlightQuery and rendered as HTML. Each row's tag
 * holds its SuggestedPhrase, and tapping a row passes that phrase and true to the selection
 * listener.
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
import com.zenvenor.appsorianasf.feature_suggest.domain.model.SuggestedPhrase;

import java.util.List;

public class SuggestedPhraseAdapter extends RecyclerView.Adapter<SuggestedPhraseAdapter.VHolder> {
    private List<SuggestedPhrase> suggestions;
    private String query;
    private Context context;
    /**
     * Row cap used by getItemCount; a value of 0 shows no rows.
     */
    private int maxSize;
    private OnSuggestSelectedListener onSuggestSelectedListener;

    public SuggestedPhraseAdapter(List<SuggestedPhrase> suggestions, String query, Context context, int maxSize, OnSuggestSelectedListener onSuggestSelectedListener) {
        this.suggestions = suggestions;
        this.query = query;
        this.context = context;
        this.maxSize = maxSize;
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
        SuggestedPhrase suggestion = suggestions.get(position);
        holder.root.setTag(suggestion);
        // Only the displayed text is lowercased; the stored model keeps its original casing.
        holder.tvSuggest.setText(Html.fromHtml(Utils.getHighlightQuery(query, suggestion.getPhrase().toLowerCase())));

        holder.root.setOnClickListener(view -> {
            SuggestedPhrase suggestion1 = (SuggestedPhrase) view.getTag();
            // Sends the model's original phrase, not the lowercased text shown in the row.
            onSuggestSelectedListener.onSuggestSelected(suggestion1.getPhrase(), true);
        });

    }

    @Override
    public int getItemCount() {
        // Example: 7 phrases with maxSize 5 give 5 rows; 3 phrases give 3.
        int listSize = Math.min(suggestions.size(), maxSize);

        return listSize;
    }

    public class VHolder extends RecyclerView.ViewHolder {

        public ImageView imgProducto;
        private TextView tvSuggest;
        private View root;

        public VHolder(@NonNull View v) {
            super(v);
            // Root is this same view, so binding replaces this holder tag with the
            // SuggestedPhrase.
            itemView.setTag(VHolder.this);
            tvSuggest = v.findViewById(R.id.tvSuggest);
            root = v;
        }

    }

    public interface OnSuggestSelectedListener {
        void onSuggestSelected(String suggest,boolean fromSuggestClick);
    }
}
