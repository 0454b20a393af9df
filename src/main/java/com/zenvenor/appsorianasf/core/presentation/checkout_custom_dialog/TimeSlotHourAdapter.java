/*
 * Adapter listing the time slots of a day, each shown as a card with a checkbox; the selected slot
 * is checked and bordered green. Clicks on the card and on the checkbox both go to doSelection.
 * That method ignores disabled or already selected slots. Otherwise it clears every slot's flag in
 * the list passed in, selects the clicked one, notifies the listener and rebinds all rows, so
 * after a click exactly one slot is selected.
 */
package com.zenvenor.appsorianasf.core.presentation.checkout_custom_dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.TimeSlots.Slot;

import java.util.ArrayList;

public class TimeSlotHourAdapter extends RecyclerView.Adapter<TimeSlotHourAdapter.VHolder> {

    private Context context;
    private ArrayList<Slot> slotsHours;
    private OnSlotHourSelectedListener onSlotHourSelectedListener;

    public interface OnSlotHourSelectedListener{

        void onSlotHourSelected(int position);
    }

    public TimeSlotHourAdapter(Context context, ArrayList<Slot> slotsHours, OnSlotHourSelectedListener onSlotHourSelectedListener) {
        this.context = context;
        this.slotsHours = slotsHours;
        this.onSlotHourSelectedListener = onSlotHourSelectedListener;
    }

    @NonNull
    @Override
    public VHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rowKit = LayoutInflater.from(context).inflate(R.layout.item_slot_hour, parent, false);
        return new VHolder(rowKit);
    }

    @Override
    public void onBindViewHolder(@NonNull final VHolder vHolder, int position) {

        Slot slotSelected = slotsHours.get(position);

        // Disabled slots show a two-line unavailable label instead of their name; the format puts
        // a space before the name, e.g. a name of 9:00 shows as " 9:00".
        vHolder.tvNameHour.setText((slotSelected.isSlotEnabled())
                ? String.format("%s %s", "", slotSelected.getSlotName())
                : "No\ndisponible");


        vHolder.layoutHora.setTag(position);
        vHolder.layoutHora.setOnClickListener(view -> {
            int clickPosition = (int) view.getTag();
            doSelection(clickPosition);
        });

        //Checkbox
        vHolder.rbCheckTime.setTag(position);
        // The checked state and the border are set from the slot's flag on every bind, so a
        // recycled row never keeps another slot's look.
        vHolder.rbCheckTime.setChecked(slotSelected.isSelected());
        vHolder.layoutHora.setStrokeColor(slotSelected.isSelected()
                ?context.getResources().getColor(R.color.colorGreenCheckOut)
                :context.getResources().getColor(R.color.white));
        // Same handler as the card, reading the position from the checkbox's own tag set above.
        vHolder.rbCheckTime.setOnClickListener(view -> {
            int clickPosition = (int) view.getTag();
            doSelection(clickPosition);
        });

    }

    private void doSelection(int clickPosition){

        //Si el item no esta habilitado para seleccionar
        if (!slotsHours.get(clickPosition).isSlotEnabled())
            return;

        // Si el item ya esta seleccionado
        if (slotsHours.get(clickPosition).isSelected())
            return;

        // Clearing every flag first keeps a single selection across the whole list.
        for ( Slot slot: slotsHours) {
            slot.setSelected(false);
        }

        slotsHours.get(clickPosition).setSelected(true);
        // The listener gets the position after the flags are updated and before the rows are
        // redrawn.
        onSlotHourSelectedListener.onSlotHourSelected(clickPosition);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return slotsHours.size();
    }

    public class VHolder extends RecyclerView.ViewHolder{

        TextView tvNameHour;
        MaterialCardView layoutHora;
        CheckBox rbCheckTime;

        public VHolder(View row){
            super(row);

            // The holder is stored as the row view's tag.
            itemView.setTag(this);

            tvNameHour = row.findViewById(R.id.tvNameHour);
            layoutHora = row.findViewById(R.id.layoutHora);
            rbCheckTime = row.findViewById(R.id.rbCheckTime);
        }
    }
}
