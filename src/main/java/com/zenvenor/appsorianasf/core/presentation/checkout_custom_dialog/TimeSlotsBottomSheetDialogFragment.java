/*
 * Loads the time slots for one shipment in a bottom sheet, lets the user pick a day and an hour,
 * and hands the chosen SlotsDay back through OnTimeSlotSelectedListener. onCreateView sets up the
 * views with the save button disabled and the slot card hidden, then getTimeSlots asks
 * ApiCheckoutService for the slots. On success only the first week is shown, with the day and hour
 * stored earlier in CheckoutData preselected where they still exist. The field daySelected is
 * shared state: the preselection, the day list and the hour list all write it, and the save button
 * reads it. An empty answer or an error shows a toast and closes the sheet.
 */
package com.zenvenor.appsorianasf.core.presentation.checkout_custom_dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.ApiCheckoutService;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.request.GetTimeSlotsRequest;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.Shipment;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.TimeSlots.Slot;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.TimeSlots.SlotWeek;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.TimeSlots.SlotsDay;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.TimeSlots.TimeSlotsResponse;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.CheckoutData;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;

import java.util.ArrayList;

public class TimeSlotsBottomSheetDialogFragment extends BottomSheetDialogFragment {

    private View btnCerrarDialog;
    private TextView tvSlotWeekName;
    private RecyclerView rvHorarios, rvHorariosHoras;
    private TextView tvFechaSeleccionada, tvHoraSeleccionada;
    private Button btnGuardar;
    private OnTimeSlotSelectedListener onTimeSlotSelectedListener;
    private View cardviewHorarios;

    /**
     * Loaded once per view creation; findDaySelected and findHourSelected read the earlier
     * delivery choice from it.
     */
    private CheckoutData checkoutData;
    /**
     * The day currently shown in the hour list; its selected slot is what the save button passes
     * to the listener.
     */
    private SlotsDay daySelected;
    private Shipment shipment;

    private ApiCheckoutService apiCheckoutService;

    public TimeSlotsBottomSheetDialogFragment() {
    }

    /**
     * Shipment and listener live only in these fields, not in the arguments Bundle, so only
     * instances built through newInstance have them.
     */
    private TimeSlotsBottomSheetDialogFragment(Shipment shipment, OnTimeSlotSelectedListener onTimeSlotSelectedListener) {
        this.shipment = shipment;
        this.onTimeSlotSelectedListener = onTimeSlotSelectedListener;
    }

    public static TimeSlotsBottomSheetDialogFragment newInstance(Shipment shipment, OnTimeSlotSelectedListener onTimeSlotSelectedListener) {
        return new TimeSlotsBottomSheetDialogFragment(shipment, onTimeSlotSelectedListener);
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Re-created by the system: the shipment and listener newInstance handed in are gone,
            // so the sheet closes.
            dismissAllowingStateLoss();
            return null;
        }

        View mView = inflater.inflate(R.layout.timeslots_dialog_layout, container, false);

        // A new service is made for each view; onDestroy cancels its pending request.
        apiCheckoutService = new ApiCheckoutService();
        checkoutData = CheckoutData.loadCheckout();

        findViews(mView);
        setupEvenListeners();

        getTimeSlots();

        return mView;
    }

    private void findViews( View v ) {
        btnCerrarDialog = v.findViewById(R.id.btnCerrarDialog);
        tvSlotWeekName = v.findViewById(R.id.tvSlotWeekName);
        rvHorarios = v.findViewById(R.id.rvHorarios);
        rvHorariosHoras = v.findViewById(R.id.rvHorariosHoras);
        tvFechaSeleccionada = v.findViewById(R.id.tvFechaSeleccionada);
        tvHoraSeleccionada = v.findViewById(R.id.tvHoraSeleccionada);
        btnGuardar = v.findViewById(R.id.btnGuardar);
        cardviewHorarios = v.findViewById(R.id.cardviewHorarios);

        // Save stays disabled until an hour is tapped or restored, and the slot card stays hidden
        // until a slot answer arrives.
        btnGuardar.setBackgroundResource(R.drawable.button_disabled);
        btnGuardar.setEnabled(false);
        cardviewHorarios.setVisibility(View.GONE);
    }

    private void setupEvenListeners() {
        btnCerrarDialog.setOnClickListener( v -> dismiss() );

        btnGuardar.setOnClickListener( v -> {
            onTimeSlotSelectedListener.onTimeSlotSelected(daySelected);
            dismiss();
        });
    }

    private void getTimeSlots() {

        // True only when a shipping type is selected and its method id is "pickup"; with no
        // selected type the request is sent as a non-pickup shipment.
        boolean isClickCollect = shipment.getOptionsSelectedShipment().getShippingTypeSelected() != null ? shipment.getOptionsSelectedShipment().getShippingTypeSelected().getShippingMethodID().equals("pickup") : false;

        GetTimeSlotsRequest getTimeSlotsRequest = new GetTimeSlotsRequest(
                Customer.getIdTienda(getContext()),
                shipment.getShipmentId(),
                shipment.getType(),
                isClickCollect
        );

        // The callbacks run after the request completes, so the fragment may be detached by then.
        apiCheckoutService.getTimeSlots(getTimeSlotsRequest, Customer.load().getCustomerId(), new OnGetResponseListener<TimeSlotsResponse>() {
            @Override
            public void onSuccess(TimeSlotsResponse response) {
                if (!response.hasTimeslots()) {
                    Toast.makeText(getContext(), "No hay horarios disponibles", Toast.LENGTH_SHORT).show();
                    dismiss();
                    return;
                }

                // Only the first week of the answer is displayed.
                setupRecyclerViews(response.getFirstSlotWeek());
            }

            @Override
            public void onError(String message) {
                // getContext() is null once the fragment is detached, so the toast is skipped
                // then, while dismiss still runs.
                if (getContext() != null) {
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                }
                dismiss();
            }
        });
    }

    private void setupRecyclerViews(SlotWeek slotWeek) {
        this.tvSlotWeekName.setText(slotWeek.getSlotWeekName());

        cardviewHorarios.setVisibility(View.VISIBLE);

        // The day index is set on the week before daySelected is taken, and daySelected must be
        // assigned before findHourSelected, which writes the restored slot onto it and enables the
        // save button.
        int daySelectedPosition = findDaySelected(slotWeek);
        slotWeek.selectSlot( daySelectedPosition );

        daySelected = slotWeek.getSlotsDays().get( daySelectedPosition );
        tvFechaSeleccionada.setText(daySelected.getSlotDayName());

        // -1 means no restorable hour. Example: a stored slot whose name matches an enabled slot
        // at index 2 of this day gives 2, so that slot is flagged selected and the hour list
        // scrolls to it; if the name is absent or the slot is disabled, nothing is flagged, save
        // stays disabled and the list scrolls to 0.
        int slotHourSelected = findHourSelected(daySelected);
        if (slotHourSelected != -1) {
            daySelected.getSlots().get(slotHourSelected).setSelected(true);
        }

        slotHourSelected = slotHourSelected == -1 ? 0 : slotHourSelected;

        setupRecyclerDias(slotWeek, daySelectedPosition);
        setupRecyclerHoras(daySelected.getSlots(), slotHourSelected);
    }

    /**
     * Returns the index of the first day whose name equals the stored day's name, or 0 when
     * nothing was stored or the name is not in this week.
     */
    private int findDaySelected(SlotWeek slotWeek) {

        if (checkoutData.getTipoEntregaSelected() == null) {
            return 0;
        }

        SlotsDay previousSlotDaySelected = checkoutData.getTipoEntregaSelected().getSlotDaySelected();
        if (previousSlotDaySelected == null) {
            return 0;
        }

        for (int i = 0; i < slotWeek.getSlotsDays().size(); i++) {
            SlotsDay daySlot = slotWeek.getSlotsDays().get(i);

            // Buscamos el dia que estaba seleccionado
            if (daySlot.getSlotDayName().equals(previousSlotDaySelected.getSlotDayName())) {
                return i;
            }
        }

        return 0;
    }

    /**
     * Matches the stored slot by name within the given day only, which after the fallback above
     * can be day 0; a match also needs isSlotEnabled. On a match it sets the hour label, stores
     * the slot on daySelected and enables save before returning the index; otherwise it returns
     * -1.
     */
    private int findHourSelected(SlotsDay daySlot) {

        if (checkoutData.getTipoEntregaSelected() == null) {
            return -1;
        }

        SlotsDay previousSlotDaySelected = checkoutData.getTipoEntregaSelected().getSlotDaySelected();
        if (previousSlotDaySelected == null) {
            return -1;
        }

        Slot previousSlotFinded = previousSlotDaySelected.getSlotSelected();
        if (previousSlotFinded == null) {
            return -1;
        }

        ArrayList<Slot> slots = daySlot.getSlots();
        for (int i = 0; i < slots.size(); i++) {
            Slot slot = slots.get(i);

            // Buscamos el horario seleccionado anteriormente en el día seleccionado
            if (slot.getSlotName().equals(previousSlotFinded.getSlotName()) && slot.isSlotEnabled()) {
                tvHoraSeleccionada.setText(String.format("Horario %s", slot.getSlotName()));
                daySelected.setSlotSelected(slot);
                btnGuardar.setBackgroundResource(R.drawable.button_primary_green);
                btnGuardar.setEnabled(true);

                return i;
            }
        }

        return -1;
    }

    private void setupRecyclerDias(SlotWeek slotWeek, int initialPosition) {
        // Tapping a day replaces daySelected, clears its stored slot and every slot's selected
        // flag, and rebuilds the hour list from position 0, so an earlier hour choice never
        // carries over and save waits for a new hour tap.
        TimeSlotDayAdapter timeSlotDayAdapter = new TimeSlotDayAdapter(getContext(), slotWeek.getSlotsDays(), item -> {

            daySelected = slotWeek.getSlotsDays().get(item);
            daySelected.setSlotSelected(null);

            daySelected.unsellectAllSlots();

            setupRecyclerHoras(daySelected.getSlots(), 0);

            // Deshabilita el button
            btnGuardar.setBackgroundResource(R.drawable.button_disabled);
            btnGuardar.setEnabled(false);

            tvFechaSeleccionada.setText(daySelected.getSlotDayName());
            tvHoraSeleccionada.setText("-");
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        rvHorarios.setAdapter(timeSlotDayAdapter);
        rvHorarios.setNestedScrollingEnabled(false);
        rvHorarios.setLayoutManager(layoutManager);
        // The offset is in pixels from the list's start edge, so the preselected day sits 90
        // pixels in rather than flush.
        layoutManager.scrollToPositionWithOffset(initialPosition, 90);
    }

    private void setupRecyclerHoras(ArrayList<Slot> slots, int initialPosition) {
        // A new adapter is built on every call, for the initial day and for each day tap; the
        // callback gets the tapped position within slots.
        TimeSlotHourAdapter timeSlotHourAdapter = new TimeSlotHourAdapter(getContext(), slots, item -> {
            // Habilita el button
            btnGuardar.setBackgroundResource(R.drawable.button_primary_green);
            btnGuardar.setEnabled(true);

            tvHoraSeleccionada.setText(String.format("Horario %s", slots.get(item).getSlotName()));
            // This is the slot the listener receives when save is pressed.
            daySelected.setSlotSelected(slots.get(item));
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        rvHorariosHoras.setAdapter(timeSlotHourAdapter);
        rvHorariosHoras.setNestedScrollingEnabled(false);
        rvHorariosHoras.setLayoutManager(layoutManager);
        layoutManager.scrollToPositionWithOffset(initialPosition, 70);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Null when onCreateView returned early on re-creation, before the service was made.
        if (this.apiCheckoutService != null) {
            this.apiCheckoutService.cancelRequest();
        }
    }

    /**
     * Receives the same SlotsDay object that was shown, with its selected slot set by an hour tap
     * or by the restore.
     */
    public interface OnTimeSlotSelectedListener {
        void onTimeSlotSelected( SlotsDay daySelected );
    }
}
