/*
 * Shows recent search terms as rows, each with the term and a delete icon, and never shows more
 * than historySize rows. Tapping a row passes the term, read back from the row's tag, to the
 * selection listener with false as its second argument. Tapping delete removes the term from the
 * list passed in and from the JSON array stored under the "stringsHistorial" key, redraws every
 * row and then notifies the clear listener. The list is changed in place, so the caller's list
 * reflects each deletion.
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

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;

import java.util.ArrayList;
import java.util.List;

public class HistorialSuggestionsAdapter extends RecyclerView.Adapter<HistorialSuggestionsAdapter.VHolder> {
    private final List<String> historial;
    private final Context context;
    private final OnHistorySelectedListener onHistorySelectedListener;
    private OnHistoryClearViewListener onHistoryClearViewListener;
    /**
     * Display cap used by getItemCount; with 8 terms and a cap of 5 only the first 5 rows show,
     * and a cap of 0 shows none.
     */
    private int historySize;

    public HistorialSuggestionsAdapter(List<String> historial, Context context,int historySize, OnHistorySelectedListener onHistorySelectedListener, OnHistoryClearViewListener onHistoryClearViewListener) {
        this.historial = historial;
        this.context = context;
        this.historySize = historySize;
        this.onHistorySelectedListener = onHistorySelectedListener;
        this.onHistoryClearViewListener = onHistoryClearViewListener;
    }

    @NonNull
    @Override
    public VHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_historial, parent, false);
        return new VHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VHolder holder, int position) {
        String historial = this.historial.get(position);
        // The row's tag holds the term, so the click handler reads the term from the view rather
        // than from the list.
        holder.root.setTag(historial);
        holder.tvHistorial.setText(historial);

        holder.imageviewDeleteHistorial.setOnClickListener(view -> {
            String history = this.historial.get(position);
            this.historial.remove(position);
            removeTermFromLocalQuery(history);
            // Full refresh: later rows shift up and the cap is applied again, so with a cap of 5
            // and 6 terms, deleting one brings the sixth term into view.
            notifyDataSetChanged();
            onHistoryClearViewListener.onHistoryClearViewListener();
        });

        holder.root.setOnClickListener(view -> {
            String suggestion = (String) view.getTag();
            onHistorySelectedListener.onHistorytSelected(suggestion, false);
        });

    }

    /**
     * Parses the stored JSON array, removes the first entry equal to the term (List.remove(Object)
     * removes only the first match, so a duplicate stays), and saves the array back as JSON.
     */
    private void removeTermFromLocalQuery(String term) {
        Gson gson = new GsonBuilder().create();
        List<String> terms = gson.fromJson(Local.get("stringsHistorial"), new TypeToken<ArrayList<String>>() {
        }.getType());
        terms.remove(term);
        Local.save("stringsHistorial", new GsonBuilder().create().toJson(terms));
    }

    @Override
    public int getItemCount() {
        // Example: 3 terms with a cap of 10 gives 3 rows; 12 terms with a cap of 10 gives 10.
        return Math.min(historial.size(), this.historySize);
    }

    public static class VHolder extends RecyclerView.ViewHolder {
        private final TextView tvHistorial;
        private final ImageView imageviewDeleteHistorial;
        private final View root;

        public VHolder(@NonNull View v) {
            super(v);
            // The item view is also root, so onBindViewHolder later replaces this holder tag with
            // the term string.
            itemView.setTag(VHolder.this);
            tvHistorial = v.findViewById(R.id.tvHistorial);
            imageviewDeleteHistorial = v.findViewById(R.id.imageviewDeleteHistorial);
            root = v;
        }
    }

    public interface OnHistorySelectedListener {
        void onHistorytSelected(String historial, boolean isFromSuggest);
    }

    public interface OnHistoryClearViewListener {
        void onHistoryClearViewListener();
    }
}
