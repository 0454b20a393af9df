/*
 * Shows the caller's payment cards in a RecyclerView, one row per card. Each row shows the last
 * four characters of the card mask, the bank, the card name, and a favourite icon and a saved-CVV
 * icon that appear only when their flags are set. The card icon is loaded through Glide. A tap on
 * a row's viewSelected area passes that row's position to OnDeleteListener, and the caller owns
 * the list and any removal from it.
 */
package com.zenvenor.appsorianasf.feature_payment_cards.presentation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_payment_cards.domain.model.PaymentCard;

import java.util.ArrayList;

public class PaymentCardAdapter extends RecyclerView.Adapter<PaymentCardAdapter.VHolder> {
    public interface OnDeleteListener {
        void onDelete(int position);
    }

    /**
     * This is the same list object the caller passed in, and getItemCount and onBindViewHolder
     * read it directly. A caller that changes the list must notify the adapter before the rows
     * match it again.
     */
    private ArrayList<PaymentCard> paymentCards;
    private LayoutInflater inflater;
    private Context context;
    private OnDeleteListener onDeleteListener;

    public PaymentCardAdapter(ArrayList<PaymentCard> paymentCards, Context context, OnDeleteListener onDeleteListener) {
        this.context = context;
        this.paymentCards = paymentCards;
        this.onDeleteListener = onDeleteListener;
    }

    @Override
    public VHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // inflater is taken again from this adapter's context each time a holder is created.
        inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.item_payment_card, parent, false);
        VHolder vh = new VHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final @NonNull VHolder vHolder, int position) {
        final PaymentCard paymentCard = paymentCards.get(position);

        // The mask must be at least four characters long, or substring throws
        // StringIndexOutOfBoundsException. For example, "**** 1234" shows as "1234".
        vHolder.txtTitle.setText(paymentCard.getPaymentCardMask().substring(paymentCard.getPaymentCardMask().length() - 4));
        vHolder.txtSubtitle.setText(paymentCard.getPaymentCardBank());
        vHolder.imageFavouriteCard.setVisibility(paymentCard.isDefault() ? View.VISIBLE : View.GONE);
        vHolder.txtCardname.setText(paymentCard.getPaymentCardName());
        vHolder.imgCardSaved.setVisibility(paymentCard.isSaveCVVRequired() ? View.VISIBLE : View.GONE);
        // The position is stored in the view's tag when the row is bound, and the click reads it
        // back. The listener therefore gets the position as of the row's last bind, not its
        // current place in the list.
        vHolder.viewSelected.setTag(position);
        vHolder.viewSelected.setOnClickListener(v -> onDeleteListener.onDelete((int) v.getTag()));

        // Spaces are stripped from the icon URL before loading. With disk caching off, the icon is
        // not written to Glide's disk cache. It is decoded at 200x200 pixels, and the placeholder
        // shows until the load finishes.
        Glide.with(context)
                .load(paymentCard.getPaymentCardIcon().replace(" ", ""))
                .placeholder(R.drawable.ic_tarjeta_red_v2)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .override(200,200)
                .into(vHolder.imageViewIcon);
    }

    @Override
    public int getItemCount() {
        return paymentCards.size();
    }

    public class VHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        TextView txtSubtitle;
        View btnEliminar;
        ImageView imageViewIcon;
        TextView txtCardname;
        ImageView imageFavouriteCard;

        ImageView imgCardSaved;

        View viewSelected;

        CheckBox checkboxPredeterminado;

        public VHolder(View view) {
            super(view);
            txtTitle = (TextView) view.findViewById(R.id.txtTitle);
            txtSubtitle = (TextView) view.findViewById(R.id.txtSubtitle);
            btnEliminar = view.findViewById(R.id.btnEliminar);
            viewSelected = view.findViewById(R.id.viewSelected);
            imageViewIcon = (ImageView) view.findViewById(R.id.imageViewIcon);
            checkboxPredeterminado = view.findViewById(R.id.checkboxPredeterminado);
            imageFavouriteCard = view.findViewById(R.id.imageFavouriteCard);
            txtCardname = view.findViewById(R.id.txtCardname);
            imgCardSaved = view.findViewById(R.id.imgCardSaved);
        }
    }
}
