/*
 * Pages through the customer's purchase tickets into one growing list. onViewCreated wires the
 * adapter and buttons and loads the first page. Each later page comes from the "Ver más" button,
 * using the current list size as the offset. Each reply appends to the shared tickets list and
 * then decides whether the button and the empty placeholder show. onDestroyView clears the
 * binding, and both callbacks return early when it is null.
 */
package com.zenvenor.appsorianasf.feature_tickets.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseFragment;
import com.zenvenor.appsorianasf.core.utils.OnSingleClickListener;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.databinding.FragmentMisTicketsBinding;
import com.zenvenor.appsorianasf.feature_tickets.data.remote.ApiTicketsService;
import com.zenvenor.appsorianasf.feature_tickets.data.remote.dto.TicketsResponse;
import com.zenvenor.appsorianasf.feature_tickets.domain.model.Tickets;

import java.util.ArrayList;

/**
 * The customer's purchase tickets, newest first, COUNT at a time ("Ver más" loads the next page).
 * A tap opens the ticket, from where it is saved or shared as PDF.
 */
public class MisTicketsFragment extends BaseFragment {
    private static final int COUNT = 10;

    private FragmentMisTicketsBinding binding;
    private BottomNavigationActivity bottomNavigationActivity;
    private ApiTicketsService apiTicketsService;
    /**
     * This list is handed to the adapter when it is created. New rows are appended here, followed
     * by notifyDataSetChanged, and the list's size is also the next page's offset.
     */
    private final ArrayList<Tickets> tickets = new ArrayList<>();
    private AdapterTickets adapterTickets;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentMisTicketsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bottomNavigationActivity = (BottomNavigationActivity) getActivity();
        // With no activity, nothing is set up and no tickets are requested.
        if (bottomNavigationActivity == null) return;
        bottomNavigationActivity.showStatusBar();
        bottomNavigationActivity.hideBotonFlotante();
        bottomNavigationActivity.setCenterTitle("Mis tickets");
        apiTicketsService = new ApiTicketsService(getContext());

        adapterTickets = new AdapterTickets(tickets, getContext());
        adapterTickets.setOnSaveTicketListener(this::verTicket);
        binding.misTickets.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.misTickets.setAdapter(adapterTickets);
        binding.btnVerMas.setOnClickListener(new OnSingleClickListener(v -> getTickets()));
        binding.txtInfo.placeholderTitle.setText("Aún no tienes tickets de compra");
        binding.txtInfo.btnComprar.setOnClickListener(v -> Utils.navigateTo(R.id.nuevoInicioFragment, false, null, bottomNavigationActivity, null));
        // The list belongs to the fragment, not the view. Clearing it before the first load keeps
        // a recreated view from appending page one to tickets from an earlier view.
        tickets.clear();
        getTickets();
    }

    private void getTickets() {
        // The button hides while a page loads, so a second tap cannot request the same offset
        // again.
        binding.btnVerMas.setVisibility(View.GONE);
        binding.shimmerViewCompras.setVisibility(View.VISIBLE);
        binding.shimmerViewCompras.startShimmer();
        apiTicketsService.getTickets(tickets.size(), COUNT, new OnGetResponseListener<TicketsResponse>() {
            @Override
            public void onSuccess(TicketsResponse response) {
                if (binding == null) return;
                stopShimmer();
                tickets.addAll(response.getTickets());
                adapterTickets.notifyDataSetChanged();
                // For example, a total of 23 comes in pages of 10, 10 and 3. After the third reply
                // the list holds 23, which is not below 23, so the button hides.
                binding.btnVerMas.setVisibility(tickets.size() < response.getTotal() ? View.VISIBLE : View.GONE);
                binding.txtInfo.getRoot().setVisibility(tickets.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(String error) {
                if (binding == null) return;
                stopShimmer();
                // After an error the button comes back only if some tickets are already shown, so
                // the user can retry. With none shown, the placeholder displays the error text in
                // place of its title.
                binding.btnVerMas.setVisibility(tickets.isEmpty() ? View.GONE : View.VISIBLE);
                binding.txtInfo.getRoot().setVisibility(tickets.isEmpty() ? View.VISIBLE : View.GONE);
                binding.txtInfo.placeholderTitle.setText(error);
            }
        });
    }

    private void stopShimmer() {
        binding.shimmerViewCompras.stopShimmer();
        binding.shimmerViewCompras.setVisibility(View.GONE);
    }

    private void verTicket(Tickets ticket) {
        TicketBottomSheetDialogFragment dialog = TicketBottomSheetDialogFragment.newInstance(getContext());
        dialog.setTicket(ticket);
        dialog.show(getChildFragmentManager(), "ticket");
    }

    @Override
    public void onDestroyView() {
        // The request is cancelled before the binding is cleared. A reply that still arrives sees
        // a null binding and returns.
        if (apiTicketsService != null) apiTicketsService.cancelRequest();
        binding = null;
        super.onDestroyView();
    }
}
