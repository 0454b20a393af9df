/*
 * Lists the delivery options of one shipping method as checkable cards with markdown-formatted
 * labels, and makes a tapped option the only selected one. When the method has slot days, the rows
 * come from a copy built for slots. In that case a selection is mirrored onto the matching slot
 * day of the method's first shipping type. Otherwise the rows are the method's own shipping types.
 * Each selection is reported to the listener with the shipment position given at construction, and
 * the whole list is then redrawn so checkboxes and card borders follow the new flags.
 */
package com.zenvenor.appsorianasf.core.presentation.previous_checkout.TipoEntrega.Adapters;

import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.ShippingMethod;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.ShippingType;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.TimeSlots.SlotsDay;

import io.noties.markwon.Markwon;

import java.util.ArrayList;

public class ShippingTypeAdapter extends RecyclerView.Adapter<ShippingTypeAdapter.ViewHolder> {

    private Context context;
    private OnSelectedShippingTypeListener onSelectedShippingTypeListener;
    private int shipmentPosition;
    private ArrayList<ShippingType> shippingTypes;
    private ShippingMethod shippingMethod;

    public ShippingTypeAdapter(
            Context context,
            int shipmentPosition,
            ShippingMethod shippingMethod,
            ShippingTypeAdapter.OnSelectedShippingTypeListener onSelectedShippingTypeListener) {
        this.context = context;
        this.shipmentPosition = shipmentPosition;
        this.shippingMethod = shippingMethod;
        // The list is chosen once here, while onBindViewHolder and the click handler check
        // hasSlotDays again each time they run.
        this.shippingTypes = shippingMethod.hasSlotDays() ?
                shippingMethod.getShippingTypesCopyForSlots() :
                shippingMethod.getShippingTypes();
        this.onSelectedShippingTypeListener = onSelectedShippingTypeListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_shipping_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ShippingType shippingType = shippingTypes.get(position);

        String shippingTypeName = "";

        // Slot-day rows read "Recíbelo el <day>" and range rows read "Recíbelo entre <range>". The
        // cost part is left out when hideShippingCost is true. Double asterisks mark bold text for
        // Markwon.
        if (shippingMethod.hasSlotDays()) {
            if (shippingType.hideShippingCost()) {
                shippingTypeName = String.format("Recíbelo el **%s**.", shippingType.getShippingTypeName());
            }else{
                shippingTypeName = String.format("Recíbelo el **%s** Costo: **%s**.", shippingType.getShippingTypeName(), shippingType.getShippingCost());
            }
        } else {
            if (shippingType.hideShippingCost()) {
                shippingTypeName = String.format("Recíbelo entre **%s**.", shippingType.getShippingTypeName());
            }else{
                shippingTypeName = String.format("Recíbelo entre **%s** Costo: **%s**.", shippingType.getShippingTypeName(), shippingType.getShippingCost());
            }
        }
        // For a name containing Hoy, "Recíbelo el **Hoy**." becomes "Recíbelo **Hoy**.". replace
        // removes every " el" in the string, not only the first.
        if(shippingTypeName.contains("Hoy")) shippingTypeName = shippingTypeName.replace(" el","");

        // A Markwon instance is created on each bind and turns the markdown into styled text for
        // the checkbox.
        Markwon markwon = Markwon.create(context);
        Spanned markdown = markwon.toMarkdown(shippingTypeName);
        holder.shipyngTypeCheckbox.setChecked(shippingType.isSelected());
        holder.shipyngTypeCheckbox.setText(markdown);

        // A green border marks the selected option and a white border marks the others.
        holder.cardView.setStrokeColor(shippingType.isSelected() ?
                context.getResources().getColor(R.color.colorGreenCheckOut) :
                context.getResources().getColor(R.color.white));

        holder.shipyngTypeCheckbox.setTag(position);
        holder.shipyngTypeCheckbox.setOnClickListener(view -> {
            int index = (Integer) view.getTag();

            // Clearing every flag before setting the tapped one leaves a single selected option.
            for (ShippingType type : shippingTypes) {
                type.setSelected(false);
            }
            shippingTypes.get(index).setSelected(true);

            if (shippingMethod.hasSlotDays()) {
                // The row index is used directly as the slot-day index of the first shipping type,
                // so the copied list must match the slot days in order and count.
                for (SlotsDay slotsDay : shippingMethod.getShippingTypes().get(0).getSlotsDays()) {
                    slotsDay.setSelected(false);
                }
                shippingMethod
                        .getShippingTypes()
                        .get(0)
                        .getSlotsDays()
                        .get(index)
                        .setSelected(true);

                // In slot mode the listener receives the first real shipping type, whose slot days
                // now carry the selection, not the copied row.
                onSelectedShippingTypeListener.onSelectedShippingType(
                        shipmentPosition,
                        shippingMethod,
                        shippingMethod.getShippingTypes().get(0));

                notifyDataSetChanged();
                return;
            }
            onSelectedShippingTypeListener.onSelectedShippingType(
                    shipmentPosition,
                    shippingMethod,
                    shippingTypes.get(index));
            // Rebinding all rows updates the checkbox state and border colour for both the old and
            // the new selection.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return shippingTypes.size();
    }

    public interface OnSelectedShippingTypeListener{
        void onSelectedShippingType(int shipmentPosition, ShippingMethod shippingMethod, ShippingType shippingType);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox shipyngTypeCheckbox;
        MaterialCardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            shipyngTypeCheckbox = itemView.findViewById(R.id.shipyngTypeCheckbox);
            cardView = itemView.findViewById(R.id.cardView);

        }
    }
}
