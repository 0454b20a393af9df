/*
 * Shows instalment options in a vertical list inside a bottom sheet and passes the user's choice,
 * through MsiAdapter, to the listener given at construction. Options, listener and context come
 * only from the constructor, so a sheet re-created from saved state closes at once. A static field
 * tracks the sheet from construction until dismissal. The nested interface lets a caller handle a
 * choice through a single position callback.
 */
package com.zenvenor.appsorianasf.feature_checkout.presentation.shipment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.RateTicket.InstalmentOption;

import java.util.ArrayList;

public class SelectInstalmentBottomSheetDialogFragment extends BottomSheetDialogFragment {
    private Context context;
    private View viewClose;
    private int position;
    private ArrayList<InstalmentOption> instalmentOptions;
    private MsiAdapter.OnInstalmentOptionSelectedListener onInstalmentOptionSelectedListener;
    private RecyclerView rvMesesSinIntereses;
    /**
     * Set by the four-argument constructor and cleared in onDismiss, so getInstance returns null
     * after any dismissal until another sheet is built.
     */
    private static SelectInstalmentBottomSheetDialogFragment selectInstalmentBottomSheetDialogFragment;


    public static SelectInstalmentBottomSheetDialogFragment getInstance() {
        return selectInstalmentBottomSheetDialogFragment;
    }

    public SelectInstalmentBottomSheetDialogFragment() {
    }

    public SelectInstalmentBottomSheetDialogFragment(Context context, int position, ArrayList<InstalmentOption> instalmentOptions, MsiAdapter.OnInstalmentOptionSelectedListener onInstalmentOptionSelectedListener) {
        this.context = context;
        this.position = position;
        this.instalmentOptions = instalmentOptions;
        this.onInstalmentOptionSelectedListener = onInstalmentOptionSelectedListener;
        selectInstalmentBottomSheetDialogFragment = this;
    }

    public static SelectInstalmentBottomSheetDialogFragment newInstance(Context context, int position, ArrayList<InstalmentOption> instalmentOptions, MsiAdapter.OnInstalmentOptionSelectedListener onInstalmentOptionSelectedListener) {
        return new SelectInstalmentBottomSheetDialogFragment(context, position, instalmentOptions, onInstalmentOptionSelectedListener);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Re-created by the system: what the constructor handed in is gone, so the sheet closes.
            dismissAllowingStateLoss();
            return null;
        }
        View view = inflater.inflate(R.layout.layout_select_instalment_bottom_sheet_dialog, container, false);
        findViews(view);
        setOnclickListeners();
        cargarInstalments();
        return view;
    }

    private void findViews(View viewRoot) {
        rvMesesSinIntereses = viewRoot.findViewById(R.id.rvMesesSinIntereses);
        viewClose = viewRoot.findViewById(R.id.viewClose);
    }

    private void setOnclickListeners() {
        viewClose.setOnClickListener(view -> {
            dismiss();
        });
    }

    private void cargarInstalments() {
        // The adapter receives the caller's listener unchanged, and nothing in this class closes
        // the sheet when an option is chosen; only the close view does.
        MsiAdapter msiAdapter = new MsiAdapter(context, instalmentOptions, onInstalmentOptionSelectedListener);
        rvMesesSinIntereses.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvMesesSinIntereses.setAdapter(msiAdapter);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cleared before super.onDismiss so the reference is already gone while the dismissal
        // completes.
        selectInstalmentBottomSheetDialogFragment = null;
        super.onDismiss(dialog);
    }

    /**
     * Its default onSelectInstalmentOption forwards the position to onInstalmentSelected. An
     * implementation written against this interface therefore supplies onInstalmentSelected and
     * can be passed wherever an MsiAdapter listener is expected.
     */
    public interface OnInstalmentSelectedListener extends MsiAdapter.OnInstalmentOptionSelectedListener {
        void onInstalmentSelected(int position);

        default void onSelectInstalmentOption(int position) {
            onInstalmentSelected(position);
        }
    }
}
