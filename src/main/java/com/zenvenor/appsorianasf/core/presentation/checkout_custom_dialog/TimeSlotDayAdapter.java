/*
 * Adapter listing delivery days as cards, where the selected day gets a green border and the
 * others a white one. The selection lives in the SlotsDay objects of the list passed in, and the
 * adapter changes those objects in place. A tap on an unselected day clears every flag, sets the
 * tapped one, tells the listener its position and rebinds all rows.
 */
package com.zenvenor.appsorianasf.core.presentation.checkout_custom_dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.TimeSlots.SlotsDay;

import java.util.ArrayList;

public class TimeSlotDayAdapter extends RecyclerView.Adapter<TimeSlotDayAdapter.VHolder> {

    private Context context;
    private ArrayList<SlotsDay> slotsDays;
    private OnSlotDaySelectedListener onSlotDaySelectedListener;

    public interface OnSlotDaySelectedListener{

        void onSlotDaySelected(int position);
    }

    public TimeSlotDayAdapter(Context context, ArrayList<SlotsDay> slotsDays, OnSlotDaySelectedListener onSlotDaySelectedListener) {
        this.context = context;
        this.slotsDays = slotsDays;
        this.onSlotDaySelectedListener = onSlotDaySelectedListener;
    }

    @NonNull
    @Override
    public VHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rowKit = LayoutInflater.from(context).inflate(R.layout.item_slot_day, parent, false);
        return new VHolder(rowKit);
    }

    @Override
    public void onBindViewHolder(@NonNull final VHolder vHolder, int position) {

        SlotsDay slotSelected = slotsDays.get(position);

        vHolder.tvNameDay.setText(slotSelected.getDayName());
        vHolder.tvDateNumber.setText(slotSelected.getDayNumber());
        vHolder.layoutFecha.setStrokeColor(slotSelected.isSelected()
                ?context.getResources().getColor(R.color.colorGreenCheckOut)
                : context.getResources().getColor(R.color.white));

        // The position is stored in the tag and read at click time; each selection calls
        // notifyDataSetChanged, which rebinds the rows and refreshes the tags.
        vHolder.layoutFecha.setTag(position);
        vHolder.layoutFecha.setOnClickListener(view -> {
            int clickPosition = (int) view.getTag();

            // Tapping the day already selected does nothing, so the listener fires only when the
            // selection changes.
            if (slotsDays.get(clickPosition).isSelected())
                return;

            for ( SlotsDay slot: slotsDays) {
                slot.setSelected(false);
            }

            slotsDays.get(clickPosition).setSelected(true);
            // The listener runs with the flags already updated and before the redraw, so it can
            // read the new selection from the shared list.
            onSlotDaySelectedListener.onSlotDaySelected(clickPosition);
            notifyDataSetChanged();
        });

    }

    @Override
    public int getItemCount() {
        return slotsDays.size();
    }

    public class VHolder extends RecyclerView.ViewHolder{
        TextView tvNameDay, tvDateNumber;
        MaterialCardView layoutFecha;

        public VHolder(View row){
            super(row);

            // The holder is stored as the row view's tag.
            itemView.setTag(this);

            tvNameDay = row.findViewById(R.id.tvNameDay);
            tvDateNumber = row.findViewById(R.id.tvDateNumber);
            layoutFecha = row.findViewById(R.id.layoutFecha);
        }
    }
}
