/*
 * Bottom sheet that shows a product's bank payment plans from an MSIPDP through MSIAdapter. Each
 * newInstance overload calls a different constructor, and each constructor sets fields directly
 * instead of fragment arguments. Only the overload that takes an MSIPDP and a price string gives
 * the sheet something to show. When a close listener was given, onDismiss calls it before the base
 * dismissal runs.
 */
package com.zenvenor.appsorianasf.feature_product_detail.presentation;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_search.data.remote.ApiSearch;
import com.zenvenor.appsorianasf.feature_search.domain.model.MSIPDP;

public class MSIBottomSheetActivity extends BottomSheetDialogFragment {

    private MSIAdapter msiAdapter;
    private RecyclerView recyclerMSI;
    private ApiSearch apiSearch;
    /**
     * The plans to show; onCreateView needs it to build the list.
     */
    private MSIPDP msiPDP;
    /**
     * productId is only stored. fixPricesFormat is handed to MSIAdapter, which replaces its own
     * copy while binding.
     */
    private String productId, fixPricesFormat;
    /**
     * Set only by the listener factory and null otherwise; onDismiss then skips the callback.
     */
    private OnCloseDialogListener onCloseDialogListener;
    public MSIBottomSheetActivity(OnCloseDialogListener onCloseDialogListener){
        this.onCloseDialogListener = onCloseDialogListener;
    }

    public MSIBottomSheetActivity() {
        apiSearch = new ApiSearch(getContext());
    }

    private MSIBottomSheetActivity(String productId) {
        this.productId = productId;
    }

    private MSIBottomSheetActivity(MSIPDP msiPDP, String fixPricesFormat) {
        this.msiPDP = msiPDP;
        this.fixPricesFormat = fixPricesFormat;
    }

    /**
     * Gives a sheet with a close callback but no plans.
     */
    public static MSIBottomSheetActivity newInstance(OnCloseDialogListener onCloseDialogListener) {
        return new MSIBottomSheetActivity(onCloseDialogListener);
    }

    public static MSIBottomSheetActivity newInstance() {
        return new MSIBottomSheetActivity();
    }

    /**
     * The only factory whose sheet has plans to list.
     */
    public static MSIBottomSheetActivity newInstance(MSIPDP msiPDP, String fixPricesFormat) {
        return new MSIBottomSheetActivity(msiPDP, fixPricesFormat);
    }

    public static MSIBottomSheetActivity newInstance(String productId) {
        return new MSIBottomSheetActivity(productId);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (msiPDP == null) {
            // Re-created by the system: what newInstance handed in is gone, so the sheet closes.
            // So does one from a factory that hands in no plans (opened before they loaded).
            dismissAllowingStateLoss();
            return null;
        }
        View viewRoot = inflater.inflate(R.layout.dialog_layout_msi,container,false);
        CardView cardView = viewRoot.findViewById(R.id.cardviewMSI);
        float maxCardElevation = 300;
        cardView.setMaxCardElevation(maxCardElevation);


        recyclerMSI = viewRoot.findViewById(R.id.recyclerMSI);

        // Rows come from the response list inside msiPDP, one for each response whose bank is not
        // null.
        msiAdapter = new MSIAdapter(msiPDP.getPdpResponse(), getContext(), fixPricesFormat);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerMSI.setLayoutManager(layoutManager);
        recyclerMSI.setAdapter(msiAdapter);
        msiAdapter.notifyDataSetChanged();
        // Starts the list at the first bank.
        recyclerMSI.getLayoutManager().scrollToPosition(0);

        return viewRoot;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Notifies the listener first, then lets the base class finish dismissing.
        if(onCloseDialogListener != null)
            onCloseDialogListener.onCloseDialogListener();

        super.onDismiss(dialog);
    }

    public interface OnCloseDialogListener {
        /**
         * Se ejecuta cuando se cierra el dialog
         */
        public void onCloseDialogListener();
    }
}
