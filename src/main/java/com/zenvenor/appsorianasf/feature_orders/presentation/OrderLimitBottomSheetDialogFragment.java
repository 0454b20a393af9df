package com.zenvenor.appsorianasf.feature_orders.presentation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvenor.appsorianasf.R;

/**
 * Sheet that tells the customer the limit of open orders was reached, with the service's message.
 * getInstance gives the sheet last created, until it is destroyed, so the basket can close a
 * leftover one.
 */
public class OrderLimitBottomSheetDialogFragment extends BottomSheetDialogFragment {
    private static OrderLimitBottomSheetDialogFragment instance;
    private String message;

    public OrderLimitBottomSheetDialogFragment() {
    }

    public OrderLimitBottomSheetDialogFragment(Context context, String message) {
        this.message = message;
        instance = this;
    }

    public static OrderLimitBottomSheetDialogFragment getInstance() {
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Re-created by the system: what the constructor handed in is gone, so the sheet closes.
            dismissAllowingStateLoss();
            return null;
        }
        View view = inflater.inflate(R.layout.layout_order_limit_bottom_sheet_dialog_fragment, container, false);
        ((TextView) view.findViewById(R.id.txtMessage)).setText(message);
        view.findViewById(R.id.btnClose).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.viewClose).setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onDestroy() {
        if (instance == this) instance = null;
        super.onDestroy();
    }
}
