/*
 * Adapter that binds the same points rows in two layouts: the fixed selected layout for the closed
 * spinner and the constructor's layout for the open list, both through bind.
 */
package com.zenvenor.appsorianasf.feature_basket.presentation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.RateTicket.ExchangePointArrayItem;

import java.util.ArrayList;

/**
 * Points choices of a basket line: each row shows the points and the price left to pay with them.
 * The closed spinner uses the compact "selected" row.
 */
public class SpinnerPuntos extends ArrayAdapter<ExchangePointArrayItem> {

    /**
     * Layout of the open-list rows; the closed view ignores it.
     */
    private final int layout;

    public SpinnerPuntos(@NonNull Context context, int layout, ArrayList<ExchangePointArrayItem> items) {
        super(context, layout, items);
        this.layout = layout;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return bind(position, convertView, parent, R.layout.spinner_puntos_adapter_selected);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return bind(position, convertView, parent, layout);
    }

    private View bind(int position, View convertView, ViewGroup parent, int rowLayout) {
        // The tag holds the layout a row was inflated from, so a recycled view is reused only when
        // it matches; a view from the other layout, or one without a tag, leads to a fresh
        // inflate.
        View row = convertView != null && convertView.getTag() != null && (int) convertView.getTag() == rowLayout
                ? convertView
                : LayoutInflater.from(getContext()).inflate(rowLayout, parent, false);
        row.setTag(rowLayout);
        ExchangePointArrayItem item = getItem(position);
        TextView txtPuntos = row.findViewById(R.id.txtPuntos);
        TextView txtPzas = row.findViewById(R.id.txtPzas);
        txtPuntos.setText(item.toString());
        // Gratis needs points above 0 and nothing left to pay: 200 pts with "0.0" shows Gratis,
        // while the no-points entry at a price of 0 shows the formatted zero.
        txtPzas.setText(item.getPriceAfterPointsDouble() == 0 && item.getPointsInt() > 0
                ? "Gratis"
                : Utils.getCurrencyInstance().format(item.getPriceAfterPointsDouble()));
        return row;
    }
}
