/*
 * Shows a bottom sheet where the user picks a delivery day and hour for one shipment. When the
 * view is created it asks ApiCheckoutService for time slots. On success it fills a horizontal day
 * list and a vertical hour list, preselecting the day and hour already stored in the shipment's
 * selected options. Tapping a day rebuilds the hour list for that day; tapping an hour stores it
 * on the day, hands the day to the OnTimeSlotSelectedListener and closes the sheet.
 * setApiCheckoutService must be called before the view is created, and the listener set before an
 * hour is tapped.
 */
package com.zenvenor.appsorianasf.feature_checkout.presentation.shipment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.checkout_custom_dialog.TimeSlotDayAdapter;
import com.zenvenor.appsorianasf.core.presentation.checkout_custom_dialog.TimeSlotHourAdapter;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.ApiCheckoutService;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.request.GetTimeSlotsRequest;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.Shipment;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.TimeSlots.Slot;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.TimeSlots.SlotWeek;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.TimeSlots.SlotsDay;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.TimeSlots.TimeSlotsResponse;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.uxcam.UXCam;

import java.util.HashMap;
import java.util.Map;

public class SelectDeliveryDateBottomSheetDialogFragment extends BottomSheetDialogFragment {
    private Context context;
    private View viewClose;
    private View tvCargandoHorarios;
    private RecyclerView rvHorariosHoras;
    private RecyclerView rvHorarios;
    private Shipment shipment;
    /**
     * Holds the last instance built through the two-argument constructor; getInstance returns it,
     * and nothing in this class resets it.
     */
    private static SelectDeliveryDateBottomSheetDialogFragment selectDeliveryDateBottomSheetDialogFragment;
    private ShipmentAdapter.OnTimeSlotSelectedListener onTimeSlotSelectedListener;
    private ApiCheckoutService apiCheckoutService;

    public static SelectDeliveryDateBottomSheetDialogFragment getInstance() {
        return selectDeliveryDateBottomSheetDialogFragment;
    }

    public SelectDeliveryDateBottomSheetDialogFragment(Context context, Shipment shipment) {
        this.context = context;
        this.shipment = shipment;
        // Records this sheet as the one getInstance returns; newInstance goes through here as
        // well.
        selectDeliveryDateBottomSheetDialogFragment = this;
    }

    public SelectDeliveryDateBottomSheetDialogFragment() {

    }
    public static SelectDeliveryDateBottomSheetDialogFragment newInstance(Context context, Shipment shipment) {
        return new SelectDeliveryDateBottomSheetDialogFragment(context, shipment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_select_delivery_date_bottom_sheet_dialog_fragment, container, false);
        findViews(view);
        setOnclickListeners();
        // Runs after findViews because its callbacks write to the views looked up there, and it
        // needs apiCheckoutService to be set already.
        setupTimeSlots();
        return view;
    }

    public void setApiCheckoutService(ApiCheckoutService apiCheckoutService) {
        this.apiCheckoutService = apiCheckoutService;
    }

    public void setOnTimeSlotSelectedListener(ShipmentAdapter.OnTimeSlotSelectedListener onTimeSlotSelectedListener) {
        this.onTimeSlotSelectedListener = onTimeSlotSelectedListener;
    }

    private void findViews(View viewRoot) {
        viewClose = viewRoot.findViewById(R.id.viewClose);
        tvCargandoHorarios = viewRoot.findViewById(R.id.tvCargandoHorarios);
        rvHorariosHoras = viewRoot.findViewById(R.id.rvHorariosHoras);
        rvHorarios = viewRoot.findViewById(R.id.rvHorarios);
    }

    private void setOnclickListeners() {
        viewClose.setOnClickListener(view -> {
            dismiss();
        });
    }

    private void setupTimeSlots() {
        Customer customer = Customer.load();
        // For the store ids 8000 and 0000 no request is made, so the loading view is never hidden
        // and the lists are never made visible.
        if (customer.getIdTienda().equals("8000") || customer.getIdTienda().equals("0000")) {
            return;
        }
        // The request uses the temporary store id when it is non-null and non-empty, else the
        // customer's store id. Its last flag is true only when a shipping type is selected and its
        // method id equals "pickup". For example, a customer with an empty temporary id and store
        // id 123 queries store 123.
        apiCheckoutService.getTimeSlots(new GetTimeSlotsRequest(customer.getTempStoreIdNoEsp() != null && !customer.getTempStoreIdNoEsp().isEmpty() ? customer.getTempStoreIdNoEsp() : customer.getIdTienda(), shipment.getShipmentId(), shipment.getType(), shipment.getOptionsSelectedShipment().getShippingTypeSelected() != null ? shipment.getOptionsSelectedShipment().getShippingTypeSelected().getShippingMethodID().equals("pickup") : false), Customer.load().getCustomerId(), new OnGetResponseListener<TimeSlotsResponse>() {
            @Override
            public void onSuccess(TimeSlotsResponse timeSlotsResponse) {
                // The loading view is hidden before the empty check, so with no slots the user
                // sees only the toast and the lists are not made visible.
                tvCargandoHorarios.setVisibility(View.GONE);
                if (!timeSlotsResponse.hasTimeslots()) {
                    Toast.makeText(context, "No hay horarios disponibles", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the first slot week of the response is shown.
                setupRecyclerViewsHorario(timeSlotsResponse.getFirstSlotWeek(), shipment);
            }
            @Override
            public void onError(String error) {
                Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                tvCargandoHorarios.setVisibility(View.GONE);
            }
        });
    }

    private void setupRecyclerViewsHorario(SlotWeek slotWeek, Shipment shipment) {
        rvHorarios.setVisibility(View.VISIBLE);
        rvHorariosHoras.setVisibility(View.VISIBLE);
        
        // findDaySelected returns 0 when nothing matches, so an unmatched or missing saved day
        // opens on the first day; selectSlot marks that day before the lists are built.
        int daySelectedPosition = findDaySelected(slotWeek, shipment);
        slotWeek.selectSlot(daySelectedPosition);
        
        SlotsDay daySelected = slotWeek.getSlotsDays().get(daySelectedPosition);
        
        // -1 means no saved hour matched; then no slot is marked and the hour list opens scrolled
        // to its top.
        int hourSelectedPosition = findHourSelected(daySelected, shipment);
        if (hourSelectedPosition != -1)
            daySelected.getSlots().get(hourSelectedPosition).setSelected(true);
        
        setupRecyclerDias(slotWeek, daySelectedPosition);
        setupRecyclerHoras(daySelected, hourSelectedPosition != -1 ? hourSelectedPosition : 0);
    }

    /**
     * Matches by day name rather than by object. For example, a saved day whose name equals the
     * third day's name gives 2, while missing options, no saved day or no matching name all give
     * 0.
     */
    private int findDaySelected(SlotWeek slotWeek, Shipment shipment) {
        if (shipment.getOptionsSelectedShipment() == null) {
            return 0;
        }
        SlotsDay slotsDaySelected = shipment.getOptionsSelectedShipment().getSlotDaySelected();
        if (slotsDaySelected == null) {
            return 0;
        }
        for (int i = 0; i < slotWeek.getSlotsDays().size(); i++) {
            SlotsDay slotsDay = slotWeek.getSlotsDays().get(i);
            if (slotsDay.getSlotDayName().equals(slotsDaySelected.getSlotDayName())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Returns the index of the first slot whose name equals the saved slot's name and which is
     * enabled, so a saved hour that is now disabled gives -1. Missing options, a missing saved day
     * or a missing saved slot also give -1.
     */
    private int findHourSelected(SlotsDay slotsDay, Shipment shipment) {
        if (shipment.getOptionsSelectedShipment() == null) {
            return -1;
        }
        SlotsDay slotsDaySelected = shipment.getOptionsSelectedShipment().getSlotDaySelected();
        if (slotsDaySelected == null) {
            return -1;
        }
        if (slotsDaySelected.getSlotSelected() == null) {
            return -1;
        }
        for (int i = 0; i < slotsDay.getSlots().size(); i++) {
            Slot slot = slotsDay.getSlots().get(i);
            if (slot.getSlotName().equals(slotsDaySelected.getSlotSelected().getSlotName()) && slot.isSlotEnabled()) {
                return i;
            }
        }
        return -1;
    }

    private void setupRecyclerDias(SlotWeek slotWeek, int horarioSelected) {
        // A tapped day drops its stored slot and unmarks all its slots before the hour list is
        // rebuilt with a new adapter scrolled to position 0, so the day never shows an earlier
        // pick.
        TimeSlotDayAdapter adapter = new TimeSlotDayAdapter(context, slotWeek.getSlotsDays(), (position) -> {
            SlotsDay daySelected = slotWeek.getSlotsDays().get(position);
            daySelected.setSlotSelected(null);
            daySelected.unsellectAllSlots();
            setupRecyclerHoras(daySelected, 0);
        });
        LinearLayoutManager layoutManagerHorario = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        rvHorarios.setAdapter(adapter);
        rvHorarios.setNestedScrollingEnabled(false);
        rvHorarios.setLayoutManager(layoutManagerHorario);
        // Scrolling happens after the layout manager is attached so the preselected day comes into
        // view, offset from the leading edge.
        layoutManagerHorario.scrollToPositionWithOffset(horarioSelected, 90);
    }

    private void setupRecyclerHoras(SlotsDay daySelected, int hourPosition) {
        // Tapping an hour stores that Slot on the day, passes the day with index 0 to the
        // listener, closes the sheet and then logs a UXCam event with a fixed method property.
        TimeSlotHourAdapter adapter = new TimeSlotHourAdapter(context, daySelected.getSlots(), (position) -> {
            daySelected.setSlotSelected(daySelected.getSlots().get(position));
            onTimeSlotSelectedListener.onTimeSlotSelected(daySelected, 0);
            dismiss();
            Map<String, Object> properties = new HashMap<>();
            properties.put("método seleccionado:", "tienda");
            UXCam.logEvent("Seleccionar método de envío", properties);
        });
        LinearLayoutManager layoutManagerHorario = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        rvHorariosHoras.setAdapter(adapter);
        rvHorariosHoras.setNestedScrollingEnabled(false);
        rvHorariosHoras.setLayoutManager(layoutManagerHorario);
        layoutManagerHorario.scrollToPositionWithOffset(hourPosition, 70);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a sheet destroyed before setApiCheckoutService was called.
        if (apiCheckoutService != null) {
            apiCheckoutService.cancelRequest();
        }
    }
}
