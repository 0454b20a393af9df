/*
 * Renders one collapsible card per shipment in the checkout. Each card shows product thumbnails,
 * the shipment total and the months-without-interest choice for the shipment's group, grocery or
 * non-grocery. Each bind reads the stored choice from the saved CheckoutData and the offered
 * options from MainGroupes, then puts a single-payment entry in front of those options. When no
 * choice is stored, the bind schedules an automatic preselection that also opens the selection
 * bottom sheet. A choice is written into the matching MainGroupes group, reported through
 * OnInstalmentOptionSelectedListener, and the row is rebound with notifyItemChanged.
 */
package com.zenvenor.appsorianasf.feature_checkout.presentation.shipment;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.RateTicket.InstalmentOption;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.MainGroupes;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.Shipment;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.CheckoutData;

import java.util.ArrayList;

/**
 * Holds the shipment rows, the shared MainGroupes that receives selections, and a Context.
 * onCreateViewHolder replaces the context, and the dialog path needs it to be a BaseActivity.
 */
public class MsiShipmentAdapter extends RecyclerView.Adapter<MsiShipmentAdapter.ShipmentViewHolder> {

    /**
     * Every bind and getItemCount index into this list by adapter position, so its size must only
     * change together with a notify call.
     */
    private ArrayList<Shipment> shipments;
    /**
     * Supplies the offered instalment options per group and the non-grocery thumbnails, and is the
     * target that setInstalmentOption writes the chosen option to.
     */
    private MainGroupes mainGroupes;
    private Context context;
    /**
     * Called on every selection, including the automatic preselection, with true when the shipment
     * is in the grocery group.
     */
    private OnInstalmentOptionSelectedListener onInstalmentOptionSelectedListener;

    public interface OnInstalmentOptionSelectedListener {
        void onInstalmentOptionSelected(boolean isGrocery);
    }

    /**
     * The context passed here is used only until the first onCreateViewHolder replaces it.
     */
    public MsiShipmentAdapter(ArrayList<Shipment> shipments, MainGroupes mainGroupes, CheckoutData checkoutData, Context context) {
        this.shipments = shipments;
        this.mainGroupes = mainGroupes;
        this.context = context;
    }

    public void setOnInstalmentOptionSelectedListener(OnInstalmentOptionSelectedListener onInstalmentOptionSelectedListener) {
        this.onInstalmentOptionSelectedListener = onInstalmentOptionSelectedListener;
    }

    @NonNull
    @Override
    public ShipmentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Replaces the constructor's context so Glide and the BaseActivity cast in
        // openInstalmentsDialog use the RecyclerView's own context.
        context = parent.getContext();
        View itemView = LayoutInflater
                .from(context)
                .inflate(R.layout.item_msi_shipment_collapsible, parent, false);
        return new ShipmentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ShipmentViewHolder holder, int position) {
        // A recycled holder may still carry a delayed preselection for the position it showed
        // before. Removing it here stops that task from firing on the new content, and clearing
        // the field lets this bind schedule a fresh one.
        if (holder.pendingPreselection != null) {
            holder.itemView.removeCallbacks(holder.pendingPreselection);
            holder.pendingPreselection = null;
        }
        // Read fresh on each bind, so a choice saved between binds shows on the next rebind.
        CheckoutData checkoutData = CheckoutData.loadCheckout();
        Shipment shipment = shipments.get(position);
        // Numbering starts at 1, so position 2 shows "Envío 3" followed directly by
        // getShipmentTitle, with no separator added.
        holder.tvShipmentNumber.setText(String.format("Envío %d%s", (position + 1), shipment.getShipmentTitle()));
        // setupMsiSeleccionados runs before setupAreaMSI, which may then hide btnSelectMSI. The
        // click listeners read holder.instalmentOptionsAux only when tapped, so setupAreaMSI
        // running after them still provides the list in time.
        setupOnExpandCollapseListeners(holder, position, checkoutData);
        setupMsiSeleccionados(holder, position, checkoutData);
        setupAreaMSI(holder, position);
        // Relabels only when a payment method is stored; otherwise the label from the layout or an
        // earlier bind stays.
        if (checkoutData.getPaymentMethodSelected() != null) {
            holder.btnSelectMSI.setText(checkoutData.getPaymentMethodSelected().isPaypal() ? "Escoge la promoción con PayPal" : "Escoge la promoción bancaria");
        }
    }

    /**
     * Fills the selected-promotion summary. It returns at once when the instalment list view is
     * GONE, leaving the summary as the layout or an earlier bind left it.
     */
    private void setupMsiSeleccionados(ShipmentViewHolder holder, int position, CheckoutData checkoutData) {
        if (holder.rvMesesSinIntereses.getVisibility() == View.GONE) {
            return;
        }
        Shipment shipment = shipments.get(position);
        // The stored choice is kept per group, so every shipment in the same group shows the same
        // option.
        InstalmentOption instalmentOption = shipment.isGroceryGroup()? checkoutData.getInstalmentOptionGrocery() : checkoutData.getInstalmentOptionNonGrocery();
        String text;
        // Only a grocery shipment in the first row gets the grocery wording; a grocery shipment at
        // any other position gets the online-exclusive wording.
        if(position == 0 && shipment.isGroceryGroup()){
            text =  "Tu lista de productos para <font color='#d52b1e'>Tu súper</font> entra en la \n promoción de meses sin intereses.";
        } else {
            text =  "Tu lista de productos para <font color='#d52b1e'>Exclusivo en línea</font> entra en la \n promoción de meses sin intereses.";
        }
        // Html.fromHtml turns the font tag into a colour span, so only the group name is coloured.
        holder.txtListaMSI.setText(Html.fromHtml(text), TextView.BufferType.SPANNABLE);
        // The summary shows only when a choice is stored for this shipment's group.
        holder.lyProductosPromocionesSeleccionado.setVisibility(instalmentOption != null? View.VISIBLE : View.GONE);
        holder.ivExpandirArticulos.setImageResource(R.drawable.ic_editar_v2);
        setupImagesShipments(holder, position);

        holder.textMSI.setVisibility(instalmentOption != null? View.VISIBLE : View.GONE);
        holder.textMSI.setText(instalmentOption != null? instalmentOption.getNumberOfInstalmentsString() : "");
        holder.tvMSISeleccionados.setText(instalmentOption != null? instalmentOption.getNumberOfInstalmentsString() : "");
        // The total is filled even when no choice is stored.
        holder.tvTotalShipment.setText(shipment.getShipmentProductsTotal());
    }

    /**
     * Fills up to three thumbnails and the see-more link. Grocery rows use the first three
     * products of this shipment. Non-grocery rows use the first product of each of the first three
     * shipments in the non-grocery group, whichever row is bound.
     */
    private void setupImagesShipments(ShipmentViewHolder holder, int position) {
        Shipment shipment = shipments.get(position);

        // With 5 products, three images and the link are visible. With 2, the third image and the
        // link are INVISIBLE, so they keep their space in the layout. With 0, no branch runs and
        // the views keep their state from the previous bind.
        if (shipment.isGroceryGroup()) {
            if (shipment.getProducts().size() > 3) {
                // Disk and memory caching are both off, so every bind downloads the image again,
                // and the placeholder shows until it arrives.
                Glide.with(context)
                        .load(shipment.getProducts().get(0).getUrlImage())
                        .placeholder(R.drawable.placeholder_corazon)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(holder.imgProducto);

                Glide.with(context)
                        .load(shipment.getProducts().get(1).getUrlImage())
                        .placeholder(R.drawable.placeholder_corazon)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(holder.imgProducto2);
                Glide.with(context)
                        .load(shipment.getProducts().get(2).getUrlImage())
                        .placeholder(R.drawable.placeholder_corazon)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(holder.imgProducto3);
                holder.imgProducto.setVisibility(View.VISIBLE);
                holder.imgProducto2.setVisibility(View.VISIBLE);
                holder.imgProducto3.setVisibility(View.VISIBLE);
                holder.txtVerMasArticulos.setVisibility(View.VISIBLE);
            } else if (shipment.getProducts().size() == 3) {
                Glide.with(context)
                        .load(shipment.getProducts().get(0).getUrlImage())
                        .placeholder(R.drawable.placeholder_corazon)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(holder.imgProducto);
                Glide.with(context)
                        .load(shipment.getProducts().get(1).getUrlImage())
                        .placeholder(R.drawable.placeholder_corazon)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(holder.imgProducto2);
                Glide.with(context)
                        .load(shipment.getProducts().get(2).getUrlImage())
                        .placeholder(R.drawable.placeholder_corazon)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(holder.imgProducto3);
                holder.imgProducto.setVisibility(View.VISIBLE);
                holder.imgProducto2.setVisibility(View.VISIBLE);
                holder.imgProducto3.setVisibility(View.VISIBLE);
                holder.txtVerMasArticulos.setVisibility(View.INVISIBLE);
            } else if (shipment.getProducts().size() == 2) {
                Glide.with(context)
                        .load(shipment.getProducts().get(0).getUrlImage())
                        .placeholder(R.drawable.placeholder_corazon)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(holder.imgProducto);
                Glide.with(context)
                        .load(shipment.getProducts().get(1).getUrlImage())
                        .placeholder(R.drawable.placeholder_corazon)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(holder.imgProducto2);
                holder.imgProducto.setVisibility(View.VISIBLE);
                holder.imgProducto2.setVisibility(View.VISIBLE);
                holder.imgProducto3.setVisibility(View.INVISIBLE);
                holder.txtVerMasArticulos.setVisibility(View.INVISIBLE);
            } else if (shipment.getProducts().size() == 1) {
                Glide.with(context)
                        .load(shipment.getProducts().get(0).getUrlImage())
                        .placeholder(R.drawable.placeholder_corazon)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(holder.imgProducto);
                holder.imgProducto.setVisibility(View.VISIBLE);
                holder.imgProducto2.setVisibility(View.INVISIBLE);
                holder.imgProducto3.setVisibility(View.INVISIBLE);
                holder.txtVerMasArticulos.setVisibility(View.INVISIBLE);
            }
        } else {
            // These branches count shipments, not products. Each counted shipment needs at least
            // one product, or get(0) throws IndexOutOfBoundsException.
            if (mainGroupes.getNonGrocery().getShipments().size() > 3) {
                Glide.with(context)
                        .load(mainGroupes.getNonGrocery().getShipments().get(0).getProducts().get(0).getUrlImage())
                        .placeholder(R.drawable.placeholder_corazon)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(holder.imgProducto);

                Glide.with(context)
                        .load(mainGroupes.getNonGrocery().getShipments().get(1).getProducts().get(0).getUrlImage())
                        .placeholder(R.drawable.placeholder_corazon)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(holder.imgProducto2);
                Glide.with(context)
                        .load(mainGroupes.getNonGrocery().getShipments().get(2).getProducts().get(0).getUrlImage())
                        .placeholder(R.drawable.placeholder_corazon)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(holder.imgProducto3);
                holder.imgProducto.setVisibility(View.VISIBLE);
                holder.imgProducto2.setVisibility(View.VISIBLE);
                holder.imgProducto3.setVisibility(View.VISIBLE);
                holder.txtVerMasArticulos.setVisibility(View.VISIBLE);
            } else if (mainGroupes.getNonGrocery().getShipments().size() == 3) {
                Glide.with(context)
                        .load(mainGroupes.getNonGrocery().getShipments().get(0).getProducts().get(0).getUrlImage())
                        .placeholder(R.drawable.placeholder_corazon)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(holder.imgProducto);
                Glide.with(context)
                        .load(mainGroupes.getNonGrocery().getShipments().get(1).getProducts().get(0).getUrlImage())
                        .placeholder(R.drawable.placeholder_corazon)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(holder.imgProducto2);
                Glide.with(context)
                        .load(mainGroupes.getNonGrocery().getShipments().get(2).getProducts().get(0).getUrlImage())
                        .placeholder(R.drawable.placeholder_corazon)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(holder.imgProducto3);
                holder.imgProducto.setVisibility(View.VISIBLE);
                holder.imgProducto2.setVisibility(View.VISIBLE);
                holder.imgProducto3.setVisibility(View.VISIBLE);
                // Here exactly three shipments still shows the link, whereas the grocery branch
                // hides it for exactly three products.
                holder.txtVerMasArticulos.setVisibility(View.VISIBLE);
            }
            // This is a separate if rather than else-if; the counts are exclusive, so at most one
            // size case runs, and zero shipments runs none.
            if (mainGroupes.getNonGrocery().getShipments().size() == 2) {
                Glide.with(context)
                        .load(mainGroupes.getNonGrocery().getShipments().get(0).getProducts().get(0).getUrlImage())
                        .placeholder(R.drawable.placeholder_corazon)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(holder.imgProducto);
                Glide.with(context)
                        .load(mainGroupes.getNonGrocery().getShipments().get(1).getProducts().get(0).getUrlImage())
                        .placeholder(R.drawable.placeholder_corazon)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(holder.imgProducto2);
                holder.imgProducto.setVisibility(View.VISIBLE);
                holder.imgProducto2.setVisibility(View.VISIBLE);
                holder.imgProducto3.setVisibility(View.INVISIBLE);
                holder.txtVerMasArticulos.setVisibility(View.INVISIBLE);
            } else if (mainGroupes.getNonGrocery().getShipments().size() == 1) {
                Glide.with(context)
                        .load(mainGroupes.getNonGrocery().getShipments().get(0).getProducts().get(0).getUrlImage())
                        .placeholder(R.drawable.placeholder_corazon)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(holder.imgProducto);
                holder.imgProducto.setVisibility(View.VISIBLE);
                holder.imgProducto2.setVisibility(View.INVISIBLE);
                holder.imgProducto3.setVisibility(View.INVISIBLE);
                holder.txtVerMasArticulos.setVisibility(View.INVISIBLE);
            }
        }


    }

    /**
     * Wires the row's taps. Each bind replaces the listeners on a recycled holder, so the position
     * captured by the lambdas is always the current bind's.
     */
    private void setupOnExpandCollapseListeners(ShipmentViewHolder holder, int position, CheckoutData checkoutData) {
        holder.btnExpandirArticulos.setOnClickListener(v -> {
            // Swaps the collapsed shipment row for the selected-promotion summary and the see-more
            // area.
            holder.itemMsiShipment.setVisibility(View.GONE);
            holder.lyProductosPromocionesSeleccionado.setVisibility(View.VISIBLE);
            holder.itemMsiVerMas.setVisibility(View.VISIBLE);
        });


        // onSeeArticlesShipmentListener is read at tap time and called without a null check, so
        // setOnSeeArticlesShipmentListener must have been called first. The callback receives no
        // shipment or position.
        holder.txtVerMasArticulos.setOnClickListener(v ->
                onSeeArticlesShipmentListener.OnSeeArticlesShipment());
        // Both taps pass holder.instalmentOptionsAux as it stands when tapped. If setupAreaMSI
        // never built it, the list is null and openInstalmentsDialog does nothing.
        holder.lyProductosPromocionesSeleccionado.setOnClickListener(v ->
                openInstalmentsDialog(holder, position, holder.instalmentOptionsAux));

        holder.btnSelectMSI.setOnClickListener(v -> {
            openInstalmentsDialog(holder, position, holder.instalmentOptionsAux);
        });


    }

    /**
     * Shows the given view and puts the edit icon on the image; the delayed preselection calls it.
     */
    private void expand(@NonNull View viewToExpand, @NonNull ImageView imageToExpand) {
        viewToExpand.setVisibility(View.VISIBLE);
        imageToExpand.setImageResource(R.drawable.ic_editar_v2);
    }

    /**
     * Builds the options list the dialog shows. When the group has no options it returns before
     * touching the views, so btnSelectMSI stays as it was and instalmentOptionsAux is not rebuilt.
     */
    private void setupAreaMSI(ShipmentViewHolder holder, int position) {
        Shipment shipment = shipments.get(position);
        // The group is picked by the shipment's grocery flag, the same key used for the stored
        // choice.
        ArrayList<InstalmentOption> instalmentsOptions = shipment.isGroceryGroup() ? mainGroupes.getGrocery().getInstalmentsOptions() : mainGroupes.getNonGrocery().getInstalmentsOptions();

        CheckoutData checkoutData = CheckoutData.loadCheckout();
        InstalmentOption instalmentOptionSelected = shipment.isGroceryGroup() ? checkoutData.getInstalmentOptionGrocery() : checkoutData.getInstalmentOptionNonGrocery();

        if (instalmentsOptions == null || instalmentsOptions.isEmpty()) {
            return;
        }
        holder.btnSelectMSI.setVisibility(View.GONE);
        holder.lyProductosPromociones.setVisibility(View.VISIBLE);
        //Si ya hay esto seleccionado lo cambiamos también.
        if(instalmentOptionSelected != null){
            // Matches by instalment count, not by reference. Only options with the stored count
            // get their flag copied; all other options keep whatever flag they already had.
            for (InstalmentOption instalmentOption : instalmentsOptions) {
                if(instalmentOptionSelected.getNumberOfInstalments() == instalmentOption.getNumberOfInstalments()) {
                    instalmentOption.setSelected(instalmentOptionSelected.isSelected());
                }
            }
        }

        // The copy holds the same option objects as the group's list, so only the entry inserted
        // next belongs to this holder alone.
        holder.instalmentOptionsAux = new ArrayList<>(instalmentsOptions);
        // Index 0 becomes the single-payment entry, and its boolean argument is true only when no
        // real option is selected. For example, counts 3, 6 and 12 with 6 selected give
        // [single(false), 3, 6, 12]; with none selected they give [single(true), 3, 6, 12].
        holder.instalmentOptionsAux.add(0, new InstalmentOption(
                "Pago en una sola exhibición",
                0, !hasInstallmentSelected(instalmentsOptions)));
        setupRecyclerViewMSI(holder, position, holder.instalmentOptionsAux);
    }

    /**
     * Returns true at the first option whose isSelected is true, and false for an empty list.
     */
    private boolean hasInstallmentSelected(ArrayList<InstalmentOption> instalmentOptions) {
        for (InstalmentOption instalmentOption : instalmentOptions) {
            if(instalmentOption.isSelected()) return true;
        }
        return false;
    }

    /**
     * Acts only when no choice is stored for the group. The list passed in has the single-payment
     * entry at index 0, so the preselection picks that entry.
     */
    private void setupRecyclerViewMSI(ShipmentViewHolder holder, int position, ArrayList<InstalmentOption> instalmentOptions) {
        CheckoutData checkoutData = CheckoutData.loadCheckout();
        Shipment shipment = shipments.get(position);
        InstalmentOption instalmentOption = shipment.isGroceryGroup()? checkoutData.getInstalmentOptionGrocery() : checkoutData.getInstalmentOptionNonGrocery();

        // Nothing chosen yet: preselect the first option and offer the dialog after a short delay
        if(instalmentOption == null){
            // The task is posted on the row's view, cancelled on the next bind of the holder and
            // skipped if the holder no longer shows this position.
            holder.pendingPreselection = () -> {
                holder.pendingPreselection = null;
                // getAdapterPosition gives NO_POSITION or another index once the holder is
                // rebound, detached or moved, and in that case the task does nothing.
                if (holder.getAdapterPosition() != position) return;
                expand(holder.lyProductosPromociones, holder.ivExpandirArticulos);
                // The selection comes before the dialog, so the dismiss in setInstalmentOption
                // only closes a sheet from an earlier open and the new sheet stays up. The
                // notifyItemChanged inside also queues a rebind of this row.
                setInstalmentOption(position, instalmentOptions.get(0), holder);
                openInstalmentsDialog(holder, position, instalmentOptions);
            };
            // Posted on the row's own view with a 1500 ms delay, so the removeCallbacks in
            // onBindViewHolder can cancel it.
            holder.itemView.postDelayed(holder.pendingPreselection, 1500);
        }
    }

    /**
     * Returns without showing anything when there are no options or no context.
     */
    private void openInstalmentsDialog(ShipmentViewHolder holder, int position, ArrayList<InstalmentOption> instalmentOptions) {
        if (instalmentOptions == null || instalmentOptions.isEmpty() ||
                context == null) return;
        try {
            SelectInstalmentBottomSheetDialogFragment dialogFragment = SelectInstalmentBottomSheetDialogFragment.getInstance();
            // A non-null result from getInstance stops here, so no second sheet is stacked on the
            // one it reports.
            if(dialogFragment != null) return;
            // selectedIndex indexes the list passed in, where 0 is the single-payment entry for
            // lists built by setupAreaMSI. The Local flag is saved only for picks made in the
            // sheet, not for the automatic preselection.
            holder.selectInstalmentBottomSheetDialogFragment = SelectInstalmentBottomSheetDialogFragment.newInstance(context, position, instalmentOptions, selectedIndex -> {
                setInstalmentOption(position, instalmentOptions.get(selectedIndex), holder);
                Local.save("isFromManualSelectedShippingType", true);
            });
            // This only works when the context is a BaseActivity. Any other context makes the cast
            // throw, and the catch below logs it, so no dialog appears.
            holder.selectInstalmentBottomSheetDialogFragment.show(((BaseActivity)context).getSupportFragmentManager(), "layout_select_instalment_bottom_sheet_dialog_fragment");
        } catch (Exception e) {
            // Any failure, including the BaseActivity cast, is only logged, and the row stays as
            // it was.
            Log.e("MsiShipmentAdapter", "Could not show instalment sheet", e);
        }
    }

    /**
     * Records a choice for the shipment's group and collapses the row back to its shipment view.
     * The listener is called without a null check, so it must be set before any selection,
     * including the automatic one 1.5 s after a bind.
     */
    private void setInstalmentOption(int position, InstalmentOption instalmentOption, @NonNull ShipmentViewHolder holder) {
        Shipment shipment = shipments.get(position);
        (shipment.isGroceryGroup() ?
                mainGroupes.getGrocery() : mainGroupes.getNonGrocery()).setInstalmentOptionSelected(instalmentOption);
        if(holder.lyProductosPromocionesSeleccionado != null){
            holder.lyProductosPromocionesSeleccionado.setVisibility(View.GONE);
        }
        holder.lyProductosPromociones.setVisibility(View.GONE);
        holder.itemMsiVerMas.setVisibility(View.GONE);
        holder.itemMsiShipment.setVisibility(View.VISIBLE);
        onInstalmentOptionSelectedListener.onInstalmentOptionSelected(shipment.isGroceryGroup());
        // Queues a rebind of this row, which cancels any pending preselection and reloads
        // CheckoutData. The visibility changes above show until that rebind.
        notifyItemChanged(position);
        // After a pick made in the sheet, this closes that sheet, because the holder keeps the
        // last sheet it opened.
        if(holder.selectInstalmentBottomSheetDialogFragment != null){
            holder.selectInstalmentBottomSheetDialogFragment.dismiss();
        }

    }

    @Override
    public int getItemCount() {
        return shipments.size();
    }

    /**
     * Caches the row's views plus per-row state: the dialog's options list, the last sheet opened
     * and the pending preselection task. It is an inner class, so its code can reach the adapter's
     * fields.
     */
    public class ShipmentViewHolder extends RecyclerView.ViewHolder {
        public TextView tvShipmentNumber, txtVerMasArticulos, txtListaMSI;
        public RecyclerView rvMesesSinIntereses, rvProducts;
        public ImageView ivExpandirArticulos, imgProducto, imgProducto2, imgProducto3;
        public LinearLayout lyProductosPromociones, itemMsiShipment, itemMsiVerMas;
        public RelativeLayout btnExpandirArticulos;
        public View lyProductosPromocionesSeleccionado;
        public TextView tvMSISeleccionados;
        public TextView tvTotalShipment;
        public TextView textMSI;
        public View tvCanjealosConPuntos;
        public CardView cardViewMsiShipment;
        private Button btnSelectMSI;
        /**
         * Options the dialog shows for the current bind, with the single-payment entry first;
         * setupAreaMSI rebuilds it.
         */
        private ArrayList<InstalmentOption> instalmentOptionsAux;
        /**
         * The last sheet opened for this row; setInstalmentOption dismisses it.
         */
        private SelectInstalmentBottomSheetDialogFragment selectInstalmentBottomSheetDialogFragment;
        /**
         * The delayed preselection posted on itemView, or null when none is pending.
         * setupRecyclerViewMSI sets it, and the task itself or onBindViewHolder clears it.
         */
        private Runnable pendingPreselection;

        public ShipmentViewHolder(@NonNull View itemView) {
            super(itemView);
            findViews(itemView);
        }

        /**
         * Looks up each view of the inflated row layout once per holder; any id missing from that
         * layout leaves its field null.
         */
        private void findViews(@NonNull View itemView) {
            btnExpandirArticulos = itemView.findViewById(R.id.btnExpandirArticulos);
            tvShipmentNumber = itemView.findViewById(R.id.tvShipmentNumber);
            txtVerMasArticulos = itemView.findViewById(R.id.txtVerMasArticulos);
            ivExpandirArticulos = itemView.findViewById(R.id.ivExpandirArticulos);
            lyProductosPromociones = itemView.findViewById(R.id.lyProductosPromociones);
            rvMesesSinIntereses = itemView.findViewById(R.id.rvMesesSinIntereses);
            rvProducts = itemView.findViewById(R.id.rvProducts);
            lyProductosPromocionesSeleccionado = itemView.findViewById(R.id.lyProductosPromocionesSeleccionado);
            tvMSISeleccionados = itemView.findViewById(R.id.tvMSISeleccionados);
            tvTotalShipment = itemView.findViewById(R.id.tvTotalShipment);
            txtListaMSI = itemView.findViewById(R.id.txtListaMSI);
            textMSI = itemView.findViewById(R.id.textMSI);
            itemMsiVerMas = itemView.findViewById(R.id.itemMsiVerMas);
            itemMsiShipment = itemView.findViewById(R.id.itemMsiShipment);
            imgProducto = itemView.findViewById(R.id.imgProducto);
            imgProducto2 = itemView.findViewById(R.id.imgProducto2);
            imgProducto3 = itemView.findViewById(R.id.imgProducto3);
            tvCanjealosConPuntos = itemView.findViewById(R.id.tvCanjealosConPuntos);
            btnSelectMSI = itemView.findViewById(R.id.btnSelectMSI);
            cardViewMsiShipment = itemView.findViewById(R.id.cardViewMsiShipment);
        }
    }
    /**
     * Fired by the see-more link, with no arguments.
     */
    public interface OnSeeArticlesShipmentListener {
        void OnSeeArticlesShipment();
    }

    /**
     * Read directly when the link is tapped and has no default, so it stays null until its setter
     * is called.
     */
    private OnSeeArticlesShipmentListener onSeeArticlesShipmentListener;

    public void setOnSeeArticlesShipmentListener(OnSeeArticlesShipmentListener onSeeArticlesShipmentListener) {
        this.onSeeArticlesShipmentListener = onSeeArticlesShipmentListener;
    }
}
