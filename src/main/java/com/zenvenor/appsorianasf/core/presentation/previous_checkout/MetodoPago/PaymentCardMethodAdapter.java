/*
 * Lists saved payment cards for choosing a payment method, leaving out the cards whose positions
 * are in indexToHide. Adapter positions are mapped to list indices by skipping the hidden ones,
 * and the item count shrinks by the number hidden. For that reason setIndexToHide must be given a
 * non-null list before the first layout. A tap on the row or checkbox reports the real card index
 * to the listener, with enabled set to false when hideOmonelCards is on and the card has
 * restrictions. The adapter never changes a card's selected flag itself.
 */
package com.zenvenor.appsorianasf.core.presentation.previous_checkout.MetodoPago;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_payment_cards.domain.model.PaymentCard;

import java.util.ArrayList;

public class PaymentCardMethodAdapter extends RecyclerView.Adapter<PaymentCardMethodAdapter.VHolder> {

    private Context context;
    private ArrayList<PaymentCard> paymentCards;
    private OnItemeSelectListener onItemeSelectListener;
    private LayoutInflater inflater;
    /**
     * When true, cards for which hasRestrictions returns true are reported to the listener as not
     * selectable.
     */
    private boolean hideOmonelCards;
    private ArrayList<Integer> indexToHide;

    public interface OnItemeSelectListener {
        void onItemSelect(int index, boolean enabled);
    }

    public PaymentCardMethodAdapter(ArrayList<PaymentCard> paymentCards, Context context, OnItemeSelectListener onItemeSelectListener) {
        this.context = context;
        this.paymentCards = paymentCards;
        this.onItemeSelectListener = onItemeSelectListener;
    }

    public void setIndexToHide(ArrayList<Integer> indexToHide) {
        this.indexToHide = indexToHide;
    }

    public void setHideOmonelCards(boolean hideOmonelCards) {
        this.hideOmonelCards = hideOmonelCards;
    }

    @Override
    public VHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_payment_card_method, parent, false);
        return new VHolder(view);
    }

    @Override
    public void onBindViewHolder(final VHolder vHolder, int i) {
        //Validar y sumarle uno al index
        for (Integer index : this.indexToHide) {
            // Each hidden index at or below the current one pushes it one step further. With
            // indexToHide [1, 3] in ascending order, position 1 becomes 2. Position 2 passes 1 to
            // become 3, then passes 3 to become 4. So cards 0, 2 and 4 are shown.
            if (index <= i) {
                ++i;
            }
        }
        final PaymentCard paymentCard = this.paymentCards.get(i);

        vHolder.txtTitle.setText(paymentCard.getPaymentCardMask());
        vHolder.txtSubtitle.setText(paymentCard.getPaymentCardBank());

        // The tag holds the shifted index, so the listener gets a position in paymentCards rather
        // than in the visible list.
        vHolder.checkBoxSelectCard.setTag(i);
        vHolder.checkBoxSelectCard.setChecked(paymentCard.isSelected());
        vHolder.checkBoxSelectCard.setOnClickListener(view -> {
            int index = (Integer) view.getTag();
            if (paymentCard.hasRestrictions(context) && hideOmonelCards) {
                onItemeSelectListener.onItemSelect(index, false);
                return;
            }
            onItemeSelectListener.onItemSelect(index, true);
        });

        // Spaces are stripped from the icon URL before loading, and the image is resized to 200 by
        // 200 and not kept in the disk cache.
        Glide.with(context)
                .load(paymentCard
                        .getPaymentCardIcon()
                        .replace(" ", ""))
                .placeholder(R.drawable.ic_tarjeta_red_v2)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(200, 200)
                .into(vHolder.imageView);

        vHolder.root.setTag(i);
        vHolder.root.setOnClickListener(view -> {
            int index = (Integer) view.getTag();
            if (paymentCard.hasRestrictions(context) && hideOmonelCards) {
                onItemeSelectListener.onItemSelect(index, false);
                return;
            }
            onItemeSelectListener.onItemSelect(index, true);
        });
        // Resets visibility on every bind, so the row shows fully whatever state the recycled
        // holder was in.
        vHolder.showAll();
    }

    @Override
    public int getItemCount() {
        // With 5 cards and 2 hidden indices this returns 3. A null card list gives 0.
        return this.paymentCards != null ? this.paymentCards.size() - this.indexToHide.size() : 0;
    }

    public class VHolder extends RecyclerView.ViewHolder {
        TextView txtTitle, txtSubtitle;
        ImageView imageView;
        View root, viewSelected;
        CheckBox checkBoxSelectCard;

        public VHolder(View itemView) {
            super(itemView);

            txtTitle = itemView.findViewById(R.id.txtTitle);
            txtSubtitle = itemView.findViewById(R.id.txtSubtitle);
            imageView = itemView.findViewById(R.id.imageView);
            viewSelected = itemView.findViewById(R.id.viewSelected);
            checkBoxSelectCard = itemView.findViewById(R.id.checkBoxSelectCard);
            root = itemView;
        }

        public void showAll() {
            txtTitle.setVisibility(View.VISIBLE);
            txtSubtitle.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.VISIBLE);
            viewSelected.setVisibility(View.VISIBLE);
            root.setVisibility(View.VISIBLE);
            itemView.setVisibility(View.VISIBLE);
        }
    }
}
