/*
 * Lists the customer's orders page by page from ApiOrderService and reacts to the state pills and
 * the two buttons. Every load goes through getOrdenes. It checks the network, optionally resets
 * the offset and the shared ordenes list, then appends the answer and sets start to the list size,
 * after which mostrarOrdenes rebuilds the list adapter over that same list. The pill adapter
 * writes filtroSeleccionado, which getOrdenes reads to pick the status. The binding exists only
 * from onCreateView to onDestroyView, so the network callbacks check it before touching views.
 */
package com.zenvenor.appsorianasf.feature_orders.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.ZenvenorApplication;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseFragment;
import com.zenvenor.appsorianasf.core.presentation.adapters.Ordenes.AdapterOrdenes;
import com.zenvenor.appsorianasf.core.utils.OnSingleClickListener;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.databinding.FragmentPedidosBinding;
import com.zenvenor.appsorianasf.databinding.ItemPillbuttonStatusOrderV3Binding;
import com.zenvenor.appsorianasf.feature_basket.domain.model.CheckoutConfigPreferences;
import com.zenvenor.appsorianasf.feature_orders.data.remote.ApiOrderService;
import com.zenvenor.appsorianasf.feature_orders.data.remote.dto.GetOrdersResponse;
import com.zenvenor.appsorianasf.feature_orders.data.remote.dto.OrderDetailResponse;

import java.util.ArrayList;

/**
 * The customer's orders, newest first, COUNT at a time ("Ver más" loads the next page), with pills
 * that filter them by state. A tap opens the order's detail; a row may also offer the order's
 * survey, its tracking link or the chat with the delivery person.
 */
public class PedidosFragment extends BaseFragment {
    /**
     * Page size sent to the service: with 23 orders in total, three loads (10, 10 and 3) are
     * needed before Ver más hides.
     */
    private static final int COUNT = 10;
    /** Pill labels and the status each one asks the service for ("" = every order). */
    private static final String[] FILTROS = {"Todos", "En curso", "Entregados", "Cancelados"};
    /**
     * STATUS[i] pairs with FILTROS[i], so both arrays must keep the same length and order; the
     * pill adapter counts FILTROS while getOrdenes indexes STATUS.
     */
    private static final String[] STATUS = {"", OrderDetailResponse.OrderStatus.OPEN.name(),
            OrderDetailResponse.OrderStatus.COMPLETED.name(), OrderDetailResponse.OrderStatus.CANCELLED.name()};

    private FragmentPedidosBinding binding;
    private BottomNavigationActivity bottomNavigationActivity;
    private ApiOrderService apiOrderService;
    /**
     * Every order loaded so far for the current filter; the order adapter and the row callbacks
     * index this same list by position.
     */
    private final ArrayList<OrderDetailResponse> ordenes = new ArrayList<>();
    /**
     * Taken from the latest successful response; the order rows and the survey id read it.
     */
    private CheckoutConfigPreferences checkoutConfigPreferences;
    /**
     * Index into FILTROS and STATUS; it stays 0 (every order) until a pill is tapped.
     */
    private int filtroSeleccionado;
    /**
     * Offset of the next page, kept equal to the number of orders already held.
     */
    private int start;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPedidosBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bottomNavigationActivity = (BottomNavigationActivity) getActivity();
        // Without a host activity nothing is set up and apiOrderService stays null, which is why
        // onDestroyView checks it.
        if (bottomNavigationActivity == null) return;
        bottomNavigationActivity.showStatusBar();
        bottomNavigationActivity.hideBotonFlotante();
        bottomNavigationActivity.setCenterTitle("Mis pedidos");
        apiOrderService = ((ZenvenorApplication) bottomNavigationActivity.getApplication()).getApiOrderService();

        binding.misPedidos.setNestedScrollingEnabled(false);
        binding.misPedidos.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerStatusFilter.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        binding.recyclerStatusFilter.setAdapter(new FiltroAdapter());
        // Ver más appends the next page, while refresh starts again from the first.
        binding.btnVerMas.setOnClickListener(new OnSingleClickListener(v -> getOrdenes(false)));
        binding.btnRefreshOrders.setOnClickListener(new OnSingleClickListener(v -> getOrdenes(true)));
        getOrdenes(true);
    }

    /**
     * Loads the first page again (reset) or the next one, for the selected filter.
     */
    private void getOrdenes(boolean reset) {
        // Offline, the offline view replaces the list and the method returns before any reset, so
        // start and ordenes keep their values for a later retry.
        if (!Utils.isNetworkConnected(getContext())) {
            binding.noInternet.getRoot().setVisibility(View.VISIBLE);
            binding.areaOrdenes.setVisibility(View.GONE);
            binding.noInfoToLoad.getRoot().setVisibility(View.GONE);
            return;
        }
        binding.noInternet.getRoot().setVisibility(View.GONE);
        binding.areaOrdenes.setVisibility(View.VISIBLE);
        // The loaded orders are dropped before the request, so the first page replaces them rather
        // than extending them.
        if (reset) {
            start = 0;
            ordenes.clear();
        }
        binding.shimmerViewCompras.setVisibility(View.VISIBLE);
        binding.shimmerViewCompras.startShimmer();
        // Hidden while loading so the same page cannot be asked for twice; onSuccess shows it
        // again only if more orders remain.
        binding.btnVerMas.setVisibility(View.GONE);
        apiOrderService.getOrders(STATUS[filtroSeleccionado], start, COUNT, new OnGetResponseListener<GetOrdersResponse>() {
            @Override
            public void onSuccess(GetOrdersResponse response) {
                // The answer can arrive after onDestroyView has cleared the binding, and is then
                // ignored.
                if (binding == null) return;
                stopShimmer();
                checkoutConfigPreferences = response.getConfigPreferences();
                if (response.hasOrders()) ordenes.addAll(response.getOrders());
                // The offset follows what was actually received, not start + COUNT: after pages of
                // 10 and 4, start is 14, and with a total of 14 the button hides.
                start = ordenes.size();
                binding.btnVerMas.setVisibility(start < response.getTotal() ? View.VISIBLE : View.GONE);
                mostrarOrdenes();
            }

            @Override
            public void onError(String error) {
                if (binding == null) return;
                stopShimmer();
                mostrarOrdenes();
                // Set after mostrarOrdenes, which blanks this text. The error is visible only when
                // the placeholder is, that is, when no orders are loaded.
                binding.noInfoToLoad.placeholderContent.setText(error);
            }
        });
    }

    private void stopShimmer() {
        binding.shimmerViewCompras.stopShimmer();
        binding.shimmerViewCompras.setVisibility(View.GONE);
    }

    private void mostrarOrdenes() {
        boolean sinOrdenes = ordenes.isEmpty();
        binding.noInfoToLoad.getRoot().setVisibility(sinOrdenes ? View.VISIBLE : View.GONE);
        binding.noInfoToLoad.layoutNoSesionListas.setVisibility(View.GONE);
        binding.noInfoToLoad.placeholderTitle.setText("Aún no tienes pedidos");
        binding.noInfoToLoad.placeholderContent.setText("");
        // A new adapter is built on every load over the shared list. Its callbacks are, in order:
        // detail, chat, survey, and the tapped order's tracking URL in a web view. The chat
        // callback ignores the position and always opens the same chat screen.
        binding.misPedidos.setAdapter(new AdapterOrdenes(ordenes, checkoutConfigPreferences, getContext(),
                this::verDetalle, pos -> Utils.navigateTo(R.id.twilioMessageFragment, true, null, bottomNavigationActivity, null),
                this::contestarEncuesta, pos -> Utils.openWebView(ordenes.get(pos).getTrackingURL(), getContext())));
    }

    /**
     * The detail screen reads the order saved here and fetches it again by its number.
     */
    private void verDetalle(int pos) {
        ordenes.get(pos).save(getContext());
        Utils.navigateTo(R.id.detallePedidoFragment, true, null, bottomNavigationActivity, null);
    }

    /**
     * As from the order's detail: the order and its store are kept for the survey receiver, then
     * the CSAT survey opens.
     */
    private void contestarEncuesta(int pos) {
        OrderDetailResponse orden = ordenes.get(pos);
        Local.save("numeroOrdenEncuesta", orden.getOrderNo());
        Local.save("idTiendaEncuesta", orden.getcStoreId());
        Utils.getEncuesta(bottomNavigationActivity, checkoutConfigPreferences.getcQualarooIdSurveyCsatApp());
    }

    @Override
    public void onDestroyView() {
        // The in-flight request is cancelled before the binding is cleared; any answer that still
        // arrives hits the binding checks in getOrdenes.
        if (apiOrderService != null) apiOrderService.cancelRequest();
        binding = null;
        super.onDestroyView();
    }

    /** The state pills; the selected one is highlighted and filters the list. */
    private class FiltroAdapter extends RecyclerView.Adapter<FiltroAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(ItemPillbuttonStatusOrderV3Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            boolean seleccionado = position == filtroSeleccionado;
            holder.pill.categoriaNombre.setText(FILTROS[position]);
            holder.pill.categoriaNombre.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), seleccionado ? R.color.white : R.color.red2));
            holder.pill.cardView.setCardBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), seleccionado ? R.color.red2 : R.color.white));
            holder.pill.getRoot().setOnClickListener(v -> {
                // The position is read when tapped, not captured at bind, so a recycled holder
                // still reports its current pill.
                filtroSeleccionado = holder.getAdapterPosition();
                // Rebinds every pill so the highlight moves, then reloads from the first page with
                // the new status.
                notifyDataSetChanged();
                getOrdenes(true);
            });
        }

        @Override
        public int getItemCount() {
            return FILTROS.length;
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final ItemPillbuttonStatusOrderV3Binding pill;

            ViewHolder(ItemPillbuttonStatusOrderV3Binding pill) {
                super(pill.getRoot());
                this.pill = pill;
            }
        }
    }
}
