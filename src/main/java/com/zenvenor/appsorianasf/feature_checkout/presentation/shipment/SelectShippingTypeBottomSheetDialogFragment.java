/*
 * Builds the row list for one ShippingMethod, relays the row the user taps to the caller's
 * listener, and then closes. Before the adapter is built, a method that carries slot days but has
 * an empty shipping-type copy has its slots converted into shipping types, so slot-based methods
 * list like the others. Context, method, position and listener exist only through the constructor,
 * which is why a sheet re-created from saved state dismisses itself instead of drawing.
 */
package com.zenvenor.appsorianasf.feature_checkout.presentation.shipment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.presentation.previous_checkout.TipoEntrega.Adapters.ShippingTypeAdapter;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.ShippingMethod;

/**
 * Bottom sheet that lists the shipping types of one shipping method. getInstance returns the last
 * instance built through the four-argument constructor, until it is destroyed.
 */
public class SelectShippingTypeBottomSheetDialogFragment extends BottomSheetDialogFragment {
    private Context context;
    private View viewClose;
    /**
     * Passed unchanged to ShippingTypeAdapter as its position argument.
     */
    private int position;
    private ShippingMethod shippingMethod;
    private ShippingTypeAdapter.OnSelectedShippingTypeListener onSelectedShippingTypeListener;
    private RecyclerView rvShippingTypes;
    private static SelectShippingTypeBottomSheetDialogFragment selectShippingTypeBottomSheetDialogFragment;


    public static SelectShippingTypeBottomSheetDialogFragment getInstance() {
        return selectShippingTypeBottomSheetDialogFragment;
    }

    public SelectShippingTypeBottomSheetDialogFragment() {
    }

    public SelectShippingTypeBottomSheetDialogFragment(Context context, int position, ShippingMethod shippingMethod, ShippingTypeAdapter.OnSelectedShippingTypeListener onSelectedShippingTypeListener) {
        this.context = context;
        this.position = position;
        this.shippingMethod = shippingMethod;
        this.onSelectedShippingTypeListener = onSelectedShippingTypeListener;
        selectShippingTypeBottomSheetDialogFragment = this;
    }

    public static SelectShippingTypeBottomSheetDialogFragment newInstance(Context context, int position, ShippingMethod shippingMethod, ShippingTypeAdapter.OnSelectedShippingTypeListener onSelectedShippingTypeListener) {
        return new SelectShippingTypeBottomSheetDialogFragment(context, position, shippingMethod, onSelectedShippingTypeListener);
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
        View view = inflater.inflate(R.layout.layout_select_shipping_type_bottom_sheet_dialog_fragment, container, false);
        findViews(view);
        setOnclickListeners();
        cargarShippingTypes();
        return view;
    }

    private void findViews(View viewRoot) {
        rvShippingTypes = viewRoot.findViewById(R.id.rvShippingTypes);
        viewClose = viewRoot.findViewById(R.id.viewClose);
    }

    private void setOnclickListeners() {
        viewClose.setOnClickListener(view -> {
            dismiss();
        });
    }

    private void cargarShippingTypes() {
        // Conversion runs only when the slot-derived copy is empty, so a method that already holds
        // a copy is not converted a second time.
        if (shippingMethod.hasSlotDays() && shippingMethod.getShippingTypesCopyForSlots().isEmpty()) {
            shippingMethod.convertSlotsToShippingTypes();
        }

        ShippingTypeAdapter shippingTypeAdapter = new ShippingTypeAdapter(context, this.position, shippingMethod, (methodPosition, methodSelected, shippingTypeSelected) -> {
            // The slot-derived copy is cleared before the listener runs, so the listener already
            // sees the method without it.
            shippingMethod.setShippingTypesCopyForSlots(null);
            onSelectedShippingTypeListener.onSelectedShippingType(methodPosition, methodSelected, shippingTypeSelected);
            // dismiss follows the listener call, so the listener runs while the sheet is still
            // shown.
            dismiss();
        });
        rvShippingTypes.setAdapter(shippingTypeAdapter);
        rvShippingTypes.setNestedScrollingEnabled(false);
        rvShippingTypes.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvShippingTypes.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The identity check keeps the reference when a newer sheet has been built since, so
        // destroying an older sheet does not hide the current one from getInstance.
        if (selectShippingTypeBottomSheetDialogFragment == this) selectShippingTypeBottomSheetDialogFragment = null;
    }
}
