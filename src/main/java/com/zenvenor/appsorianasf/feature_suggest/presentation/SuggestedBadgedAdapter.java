/*
 * Shows the badge text of at most the first two entries in the given list; the rows have no click
 * handling.
 */
package com.zenvenor.appsorianasf.feature_suggest.presentation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_home.domain.model.Badged;

import java.util.List;

public class SuggestedBadgedAdapter extends RecyclerView.Adapter<SuggestedBadgedAdapter.VHolder> {

    private List<Badged> badgeds;
    private Context context;


    public SuggestedBadgedAdapter(List<Badged> badges, Context context) {
        this.badgeds = badges;
        this.context = context;
    }

    @NonNull
    @Override
    public VHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_suggested_badged, parent, false);
        return new VHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull VHolder holder, int position) {
        Badged badged = badgeds.get(position);
        holder.txtBadged.setText(badged.getBadged());
    }

    @Override
    public int getItemCount() {
        // Caps the rows at two: 5 badges show 2 rows, 1 shows 1, and an empty list shows none.
        return Math.min(badgeds.size(), 2);
    }

    public class VHolder extends RecyclerView.ViewHolder {

        public TextView txtBadged;
        public VHolder(@NonNull View v) {
            super(v);
            // The holder looks up the text view once, and binding only sets its text.
            txtBadged = v.findViewById(R.id.txtBadged);
        }

    }
}
