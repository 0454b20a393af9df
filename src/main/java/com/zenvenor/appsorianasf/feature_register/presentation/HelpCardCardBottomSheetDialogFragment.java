/*
 * Shows a bottom sheet with one of two sections: a scrollable list of Zenvenor YA cards, or the
 * loyalty card help. The choice depends on whether a non-empty card list was set before the view
 * was built. The context given to newInstance is kept and reused by the inner adapter to inflate
 * each row and to load each card picture through Glide. Three controls (the backdrop view, the
 * close icon and the accept button) each dismiss the sheet.
 */
package com.zenvenor.appsorianasf.feature_register.presentation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_zenvenor_ya.domain.model.ZenvenorYaCard;

import java.util.ArrayList;

/**
 * Sheet that helps to tell the loyalty cards apart. With the Zenvenor YA cards set it lists them,
 * each with its picture, name and description; without them it shows the loyalty card help.
 */
public class HelpCardCardBottomSheetDialogFragment extends BottomSheetDialogFragment {
    /**
     * Set only through newInstance; both the list's layout manager and the adapter take it from
     * here.
     */
    private Context context;
    /**
     * Null or empty selects the loyalty help section; the adapter reads this same list object for
     * its count and rows.
     */
    private ArrayList<ZenvenorYaCard> zenvenorYaCards;

    public HelpCardCardBottomSheetDialogFragment() {
    }

    private HelpCardCardBottomSheetDialogFragment(Context context) {
        this.context = context;
    }

    public static HelpCardCardBottomSheetDialogFragment newInstance(Context context) {
        return new HelpCardCardBottomSheetDialogFragment(context);
    }

    /**
     * Read in onCreateView, so it decides which section shows only if called before the view is
     * built.
     */
    public void setZenvenorYaCards(ArrayList<ZenvenorYaCard> zenvenorYaCards) {
        this.zenvenorYaCards = zenvenorYaCards;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_help_card_bottom_sheet_dialog_fragment, container, false);
        view.findViewById(R.id.viewClose).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.imgClose).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.btnAceptar).setOnClickListener(v -> dismiss());

        // Exactly one section is visible. For example, an empty list gives hasCards false, which
        // hides scrollZenvenorYa and shows scrollLoyalty.
        boolean hasCards = zenvenorYaCards != null && !zenvenorYaCards.isEmpty();
        view.findViewById(R.id.scrollZenvenorYa).setVisibility(hasCards ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.scrollLoyalty).setVisibility(hasCards ? View.GONE : View.VISIBLE);
        // The adapter is attached only when the list is non-empty, so its size and get calls never
        // meet a null list.
        if (hasCards) {
            RecyclerView recyclerCards = view.findViewById(R.id.recyclerZenvenorYaCards);
            recyclerCards.setLayoutManager(new LinearLayoutManager(context));
            recyclerCards.setAdapter(new CardsAdapter());
        }
        return view;
    }

    private class CardsAdapter extends RecyclerView.Adapter<CardsAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sorianaya_card, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The position indexes straight into the shared list, in the order it was set.
            ZenvenorYaCard card = zenvenorYaCards.get(position);
            holder.txtCardName.setText(card.getName());
            holder.txtCardDescription.setText(card.getDescription());
            // The placeholder shows until the picture loads and stays if loading fails.
            Glide.with(context).load(card.getImage()).placeholder(R.drawable.placeholder_corazon).into(holder.imgCard);
        }

        @Override
        public int getItemCount() {
            return zenvenorYaCards.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView imgCard;
            TextView txtCardName, txtCardDescription;

            ViewHolder(View itemView) {
                super(itemView);
                imgCard = itemView.findViewById(R.id.imgCard);
                txtCardName = itemView.findViewById(R.id.txtCardName);
                txtCardDescription = itemView.findViewById(R.id.txtCardDescription);
            }
        }
    }
}
