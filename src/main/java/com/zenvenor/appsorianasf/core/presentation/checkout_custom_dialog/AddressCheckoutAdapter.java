/*
 * Lists the customer's saved addresses for checkout and reports a chosen address or an edit
 * request through OnAddressSelectedListener. Each row shows a name and a line address. Addresses
 * with incomplete information get a red border, a warning and an edit button, and tapping such a
 * row or its checkbox shows an alert instead of selecting it. Each view holder remembers the
 * layout's default border and visibilities, so a recycled row can be put back after showing an
 * error.
 */
package com.zenvenor.appsorianasf.core.presentation.checkout_custom_dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.utils.CustomAlertDialog;
import com.zenvenor.appsorianasf.core.utils.OnSingleClickListener;
import com.zenvenor.appsorianasf.feature_addresses.domain.model.CustomerAddress;

import java.util.ArrayList;

public class AddressCheckoutAdapter extends RecyclerView.Adapter<AddressCheckoutAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference; getItemCount reads its size at each call, so changes made by the caller
     * show only after a RecyclerView notify call.
     */
    private ArrayList<CustomerAddress> addresses;
    private OnAddressSelectedListener onAddressSelectedListener;


    public AddressCheckoutAdapter(Context context, ArrayList<CustomerAddress> addresses, OnAddressSelectedListener onAddressSelectedListener) {
        this.context = context;
        this.addresses = addresses;
        this.onAddressSelectedListener = onAddressSelectedListener;

    }

    @NonNull
    @Override
    public AddressCheckoutAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_address_checkout, parent, false);
        return new AddressCheckoutAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AddressCheckoutAdapter.ViewHolder holder, int position) {
        CustomerAddress address = addresses.get(position);

        // An incomplete address gets the warning text, the edit button and a red border.
        if(address.hasIncompleteInformation()) {
            holder.tvErrorMessage.setVisibility(View.VISIBLE);
            holder.btnEditarDireccion.setVisibility(View.VISIBLE);
            holder.tvErrorMessage.setText("Actualiza esta dirección para poder seleccionarla");
            holder.layoutBorde.setBackground(context.getResources().getDrawable(R.drawable.bg_border_line_red));
        } else {
            // Restores the defaults saved in the holder. Without this, a recycled row that once
            // showed the warning would keep it when bound to a complete address.
            holder.tvErrorMessage.setVisibility(holder.defaultErrorVisibility);
            holder.btnEditarDireccion.setVisibility(holder.defaultEditVisibility);
            holder.layoutBorde.setBackground(holder.defaultBorder);
        }

        // Each listener reads the address from its view's tag. The edit button passes true so the
        // caller opens editing.
        holder.btnEditarDireccion.setTag(address);
        holder.btnEditarDireccion.setOnClickListener(new OnSingleClickListener(view -> {
            onAddressSelectedListener.onAddressSelected((CustomerAddress) view.getTag(), true);
        }));
        holder.txtNombreDireccion.setText(address.getName());
        holder.txtDireccion.setText(address.getLineAddress());
        holder.root.setTag(address);
        // A row tap selects only complete addresses; incomplete ones get the alert instead.
        holder.root.setOnClickListener(view -> {
            if(!address.hasIncompleteInformation()) {
                onAddressSelectedListener.onAddressSelected((CustomerAddress) view.getTag(), false);
            } else
                showCustomAlertDialog("Atención", "Confirma la localización de tu dirección.");

        });

        holder.checkBoxSelecAddress.setTag(address);
        // A click has already toggled the checkbox. For a complete address the border turns green
        // at once; for an incomplete one the box is unchecked again.
        holder.checkBoxSelecAddress.setOnClickListener(view -> {
            if(!address.hasIncompleteInformation()){
                onAddressSelectedListener.onAddressSelected((CustomerAddress) view.getTag(), false);
                holder.layoutBorde.setBackground(context.getResources().getDrawable(R.drawable.bg_border_line_green));
            }
            else{
                holder.checkBoxSelecAddress.setChecked(false);
                showCustomAlertDialog("Atención", "Confirma la localización de tu dirección.");
            }
        });

        // The checked state comes from the model and is set after the listeners. setChecked does
        // not call an OnClickListener, so binding never reports a selection.
        holder.checkBoxSelecAddress.setChecked(address.isSelected());

        // Runs last, so a selected address shows a green border even when the incomplete branch
        // above set it red.
        if (address.isSelected()) {
            holder.layoutBorde.setBackground(context.getResources().getDrawable(R.drawable.bg_border_line_green));
        }

    }

    @Override
    public int getItemCount() {
        return addresses.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtNombreDireccion;
        TextView txtDireccion;
        TextView tvErrorMessage;
        Button btnElegirDireccion;
        Button btnEditarDireccion;
        LinearLayout layoutBorde;
        Drawable defaultBorder;
        int defaultErrorVisibility;
        int defaultEditVisibility;

        View root;
        CheckBox checkBoxSelecAddress;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtNombreDireccion = itemView.findViewById(R.id.txtNombreDireccion);
            txtDireccion = itemView.findViewById(R.id.txtDireccion);
            tvErrorMessage = itemView.findViewById(R.id.tvErrorMessage);
            btnElegirDireccion = itemView.findViewById(R.id.btnElegirDireccion);
            btnEditarDireccion = itemView.findViewById(R.id.btnEditarDireccion);
            layoutBorde = itemView.findViewById(R.id.layoutBorde);
            // Captured before any bind changes them, so these values are the layout's defaults.
            defaultBorder = layoutBorde.getBackground();
            defaultErrorVisibility = tvErrorMessage.getVisibility();
            defaultEditVisibility = btnEditarDireccion.getVisibility();
            root = itemView;
            checkBoxSelecAddress = itemView.findViewById(R.id.checkBoxSelecAddress);
        }
    }

    /**
     * Shows only an "Aceptar" button with an empty cancel label, and both callbacks do nothing.
     */
    private void showCustomAlertDialog(String title, String message) {
        CustomAlertDialog dialog = new CustomAlertDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setTextOkButton("Aceptar");
        dialog.setTextCancelButton("");
        dialog.setCancelable(true);
        dialog.setListener(new CustomAlertDialog.IAlertDialog() {
            @Override
            public void onOk() {
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    public interface OnAddressSelectedListener {
        /**
         * openEditAddress is true only from the edit button; row and checkbox taps pass false.
         */
        void onAddressSelected(CustomerAddress address, boolean openEditAddress);
    }
}
