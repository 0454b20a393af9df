/*
 * Shows loyalty moves in up to three lists and picks its source when the view is created. In the
 * normal case, the three public lists must be filled before onCreateView runs, since they are read
 * only then. Each list is bound to its RecyclerView, or replaced by its no-moves area when it is
 * null or empty. With the local flag set, the two lower areas are hidden and the purchases list is
 * filled later from the service reply, and the service is kept so onDestroy can cancel it.
 */
package com.zenvenor.appsorianasf.feature_tarjeta_omonel.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_tarjeta_omonel.data.remote.dto.last_moves.LoyaltyMove;
import com.zenvenor.appsorianasf.feature_zenvenor_ya.data.remote.ApiZenvenorYaService;
import com.zenvenor.appsorianasf.feature_zenvenor_ya.data.remote.dto.ZenvenorYaMovementsRequest;
import com.zenvenor.appsorianasf.feature_zenvenor_ya.data.remote.dto.ZenvenorYaMovementsResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * All the last moves of a card with every detail of each move. The Omonel card screen hands in
 * its three lists (purchases, electronic money, cash) before showing it. Opened from Zenvenor YA
 * (the local flag "isZenvenorYa"), it loads that card's moves itself and lists them together.
 */
public class UltimosMovimientosFragment extends Fragment {
    /**
     * The lists start empty rather than null, so a screen that hands in nothing shows the three
     * no-moves areas.
     */
    public List<LoyaltyMove> ultimosMovimientosCompras = new ArrayList<>();
    public List<LoyaltyMove> ultimosMovimientosDineroElectronico = new ArrayList<>();
    public List<LoyaltyMove> ultimosMovimientosEfectivo = new ArrayList<>();
    private ApiZenvenorYaService apiZenvenorYaService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_movimientos_omonel_v3, container, false);
        // The flag is read once each time the view is created; changing it later does not redraw
        // the lists.
        if (Local.getBool("isZenvenorYa")) {
            view.findViewById(R.id.rvAndNoMovesAreaDineroElectronico).setVisibility(View.GONE);
            view.findViewById(R.id.rvAndNoMovesAreaEfectivo).setVisibility(View.GONE);
            loadZenvenorYaMoves(view);
        } else {
            setupList(view, ultimosMovimientosCompras, R.id.rvMovimientosCompras, R.id.noMovesAreaCompras);
            setupList(view, ultimosMovimientosDineroElectronico, R.id.rvMovimientosDineroElectronico, R.id.noMovesAreaDineroElectronico);
            setupList(view, ultimosMovimientosEfectivo, R.id.rvMovimientosEfectivo, R.id.noMovesAreaEfectivo);
        }
        return view;
    }

    /**
     * Visibility is set before the early return, so an empty list still shows its placeholder.
     * Only a non-empty list gets a layout manager and an adapter. Every call here passes true as
     * the adapter's second argument.
     */
    private void setupList(View view, List<LoyaltyMove> moves, int recyclerId, int noMovesId) {
        RecyclerView recycler = view.findViewById(recyclerId);
        boolean empty = moves == null || moves.isEmpty();
        recycler.setVisibility(empty ? View.GONE : View.VISIBLE);
        view.findViewById(noMovesId).setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) return;
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(new MiTarjetaOmonelAdapter(moves, true));
    }

    private void loadZenvenorYaMoves(View view) {
        Customer customer = Customer.load();
        // With no saved customer, nothing is requested and no area is changed.
        if (customer == null) return;
        apiZenvenorYaService = new ApiZenvenorYaService(getContext());
        apiZenvenorYaService.getLastMovements(new ZenvenorYaMovementsRequest(customer.getCustomerNo(), customer.getLoyaltyCardToken()),
                new OnGetResponseListener<ZenvenorYaMovementsResponse>() {
                    @Override
                    public void onSuccess(ZenvenorYaMovementsResponse response) {
                        boolean empty = response.getMovements().isEmpty();
                        RecyclerView recycler = view.findViewById(R.id.rvMovimientosCompras);
                        recycler.setVisibility(empty ? View.GONE : View.VISIBLE);
                        view.findViewById(R.id.noMovesAreaCompras).setVisibility(empty ? View.VISIBLE : View.GONE);
                        // The adapter is built with an empty move list, and the Zenvenor YA
                        // movements are given to it through setItemsZenvenorYa instead of the
                        // constructor.
                        MiTarjetaOmonelAdapter adapter = new MiTarjetaOmonelAdapter(new ArrayList<>(), true);
                        adapter.setItemsZenvenorYa(response.getMovements());
                        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
                        recycler.setAdapter(adapter);
                    }

                    @Override
                    public void onError(String message) {
                        // On error only the placeholder is shown. The toast is skipped when the
                        // fragment has no context or the message is empty.
                        view.findViewById(R.id.noMovesAreaCompras).setVisibility(View.VISIBLE);
                        if (getContext() != null && !message.isEmpty())
                            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The service is null when the flag was off or no customer was saved, hence the check.
        if (apiZenvenorYaService != null) apiZenvenorYaService.cancelRequest();
        super.onDestroy();
    }
}
