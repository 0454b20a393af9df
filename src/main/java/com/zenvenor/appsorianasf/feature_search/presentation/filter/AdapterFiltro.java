/*
 * Lists sort choices as checkable rows for the filter sheets. The source is chosen once: when the
 * fixed sortTypes list is non-null it alone supplies names and checks, and the server's
 * sortingOptions are used only when it is null. A tap on a row or on its checkbox reports the
 * row's position to an OnSortSelectedListener, and only in SORT mode.
 */
package com.zenvenor.appsorianasf.feature_search.presentation.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_departments.data.remote.dto.SortingOptionsModel;
import com.zenvenor.appsorianasf.to_refactor.Models.ItemProperties;

import java.util.List;

/**
 * The sort options of the filter sheets, one checkable row each. The fixed sort types are shown
 * when given; otherwise the server's sorting options are. A tap reports the row's position.
 */
public class AdapterFiltro extends RecyclerView.Adapter<AdapterFiltro.VHolder> {

    /**
     * The only mode value that lets taps through; with any other mode the rows show but report
     * nothing.
     */
    public static final int SORT = 0;

    private final List<ItemProperties> sortTypes;
    private final List<SortingOptionsModel> sortingOptions;
    private final int mode;
    private final Context context;
    /**
     * May stay null, in which case taps are ignored.
     */
    private OnSortSelectedListener onSortSelectedListener;

    public AdapterFiltro(List<ItemProperties> sortTypes, List<SortingOptionsModel> sortingOptions, int mode, Context context) {
        this.sortTypes = sortTypes;
        this.sortingOptions = sortingOptions;
        this.mode = mode;
        this.context = context;
    }

    public void setOnSortSelectedListener(OnSortSelectedListener onSortSelectedListener) {
        this.onSortSelectedListener = onSortSelectedListener;
    }

    @NonNull
    @Override
    public VHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_filtro, parent, false);
        return new VHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VHolder holder, int position) {
        boolean selected;
        // Same precedence as getItemCount, so a bound position is always within the list read
        // here: with 3 sortTypes and 5 sortingOptions the adapter has 3 rows and never reads
        // sortingOptions.
        if (sortTypes != null) {
            holder.textView.setText(sortTypes.get(position).getName());
            selected = sortTypes.get(position).isSelected();
        } else {
            holder.textView.setText(sortingOptions.get(position).getLabel());
            selected = sortingOptions.get(position).isSelected();
        }
        // The check mark mirrors the model's selected flag at bind time, so a new selection shows
        // only after the row is bound again.
        holder.checkboxFilter.setChecked(selected);

        View.OnClickListener onClick = view -> {
            // The position is read at tap time rather than captured at bind, so it follows the row
            // if items have moved since.
            if (onSortSelectedListener != null && mode == SORT)
                onSortSelectedListener.onSortSelected(holder.getAdapterPosition());
        };
        holder.layoutFiltro.setOnClickListener(onClick);
        holder.checkboxFilter.setOnClickListener(onClick);
    }

    @Override
    public int getItemCount() {
        if (sortTypes != null)
            return sortTypes.size();
        // With both lists null the adapter is empty and onBindViewHolder is never called.
        return sortingOptions != null ? sortingOptions.size() : 0;
    }

    public static class VHolder extends RecyclerView.ViewHolder {
        private final View layoutFiltro;
        private final CheckBox checkboxFilter;
        private final TextView textView;

        public VHolder(@NonNull View v) {
            super(v);
            layoutFiltro = v.findViewById(R.id.layoutFiltro);
            checkboxFilter = v.findViewById(R.id.checkboxFilter);
            textView = v.findViewById(R.id.textView);
        }
    }

    public interface OnSortSelectedListener {
        void onSortSelected(int pos);
    }
}
