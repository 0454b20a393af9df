package com.zenvenor.appsorianasf.feature_loyalty_account.presentation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvenor.appsorianasf.R;

/**
 * Sheet that explains where the loyalty card number is. getInstance gives the sheet last
 * created, so callers can close it before they open another.
 */
public class HelpLoyaltyCardBottomSheetDialogFragment extends BottomSheetDialogFragment {
    private static HelpLoyaltyCardBottomSheetDialogFragment instance;

    public static HelpLoyaltyCardBottomSheetDialogFragment newInstance(Context context) {
        instance = new HelpLoyaltyCardBottomSheetDialogFragment();
        return instance;
    }

    public static HelpLoyaltyCardBottomSheetDialogFragment getInstance() {
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_help_loyalty_card_bottom_sheet_dialog_fragment, container, false);
        view.findViewById(R.id.viewClose).setOnClickListener(v -> dismiss());
        return view;
    }
}
