/*
 * Lists instalment options as radio buttons and, after any click, keeps at most one of them
 * selected through each option's selected flag. A click clears every flag, sets the clicked one,
 * reports its position to the listener and redraws every row so the buttons show the new flags.
 */
package com.zenvenor.appsorianasf.feature_checkout.presentation.shipment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.RateTicket.InstalmentOption;

import java.util.ArrayList;

public class MsiAdapter extends RecyclerView.Adapter<MsiAdapter.MsiViewHolder> {

    private Context context;
    private ArrayList<InstalmentOption> instalmentOptions;
    private OnInstalmentOptionSelectedListener onInstalmentOptionSelectedListener;

    public MsiAdapter(Context context, ArrayList<InstalmentOption> instalmentOptions, OnInstalmentOptionSelectedListener onInstalmentOptionSelectedListener){
        this.context = context;
        this.instalmentOptions = instalmentOptions;
        this.onInstalmentOptionSelectedListener = onInstalmentOptionSelectedListener;
    }

    @NonNull
    @Override
    public MsiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_instalment_option, parent, false);
        return new MsiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MsiViewHolder holder, int position) {
        InstalmentOption instalmentOption = instalmentOptions.get(position);
        holder.rbInstalmentOption.setText(instalmentOption.getDisplayText());
        holder.rbInstalmentOption.setChecked(instalmentOption.isSelected());
        // The click handler reads the row's position back from this tag.
        holder.rbInstalmentOption.setTag(position);

        holder.rbInstalmentOption.setOnClickListener(view -> {
            int clickedPosition = (int) view.getTag();
            // Clearing all flags before setting the clicked one is what makes the choice
            // exclusive; for three options with the second selected, clicking the third leaves
            // only the third flag true.
            unselectAllInstalments();
            instalmentOptions.get(clickedPosition).setSelected(true);
            // The listener is called without a null check, so the adapter needs a non-null
            // listener from its constructor.
            onInstalmentOptionSelectedListener.onSelectInstalmentOption(clickedPosition);
            // A full refresh rebinds every visible row, which unchecks the button that was
            // selected before.
            notifyDataSetChanged();
        });
    }

    private void unselectAllInstalments(){
        for(InstalmentOption instalmentOption : instalmentOptions){
            instalmentOption.setSelected(false);
        }
    }

    @Override
    public int getItemCount() {
        return instalmentOptions.size();
    }

    public class MsiViewHolder extends RecyclerView.ViewHolder {

        RadioButton rbInstalmentOption;

        public MsiViewHolder(@NonNull View itemView) {
            super(itemView);
            rbInstalmentOption = itemView.findViewById(R.id.rbInstalmentOption);
        }
    }

    public interface OnInstalmentOptionSelectedListener{
        void onSelectInstalmentOption(int position);
    }
}
