/*
 * Fetches the customer's targeted promotions once, when the view is created, and lists them with
 * the static PromocionesAdapter. It toggles the shimmer, the empty-state block, the sinPromos and
 * promosParaTi areas, and the shared error placeholder by hand; when offline it shows the
 * no-internet view and sends no request. The binding field also marks the view's lifetime:
 * onDestroyView cancels the request and nulls it, and each callback returns when it is null.
 */
package com.zenvenor.appsorianasf.feature_promociones_dirigidas.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseFragment;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.databinding.FragmentPromosDirigidasV2Binding;
import com.zenvenor.appsorianasf.databinding.ItemPromocionDirigidaBinding;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_promociones_dirigidas.data.remote.ApiPromocionesDirigidasService;
import com.zenvenor.appsorianasf.feature_promociones_dirigidas.domain.model.PromocionDirigida;

import java.util.ArrayList;

/**
 * The promotions aimed at the customer. Each one shows what it offers and opens to its detail,
 * conditions and further details; with none, the screen invites to start shopping.
 */
public class PromosDirigidasFragment extends BaseFragment {

    private FragmentPromosDirigidasV2Binding binding;
    private BottomNavigationActivity bottomNavigationActivity;
    private ApiPromocionesDirigidasService apiPromocionesDirigidasService;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPromosDirigidasV2Binding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bottomNavigationActivity = (BottomNavigationActivity) getActivity();
        // Without a BottomNavigationActivity the rest of the setup is skipped, so the service
        // stays null and nothing is fetched; onDestroyView checks for that null.
        if (bottomNavigationActivity == null) return;
        bottomNavigationActivity.showStatusBar();
        bottomNavigationActivity.hideBotonFlotante();
        bottomNavigationActivity.setCenterTitle("Promociones");
        apiPromocionesDirigidasService = new ApiPromocionesDirigidasService(getContext());

        // The customer is loaded once and supplies both the greeting and the loyaltyCard and
        // customerId query values.
        Customer customer = Customer.load();
        binding.customerName.setText(String.format("¡Hola, %s!", customer.getFirstName()));
        binding.recyclerPromosDirigidas.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.btnComenzarAComprar.setOnClickListener(v -> Utils.navigateTo(R.id.nuevoInicioFragment, false, null, bottomNavigationActivity, null));

        if (!Utils.isNetworkConnected(getContext())) {
            binding.noInternet.getRoot().setVisibility(View.VISIBLE);
            // Offline, the shimmer never starts. Since this is the only place that fetches, the
            // screen does not retry until the view is created again.
            return;
        }
        binding.shimmerViewCompras.setVisibility(View.VISIBLE);
        binding.shimmerViewCompras.startShimmer();
        apiPromocionesDirigidasService.getPromociones(customer.getLoyaltyCard(), customer.getCustomerId(), new OnGetResponseListener<ArrayList<PromocionDirigida>>() {
            @Override
            public void onSuccess(ArrayList<PromocionDirigida> promociones) {
                // The reply can arrive after onDestroyView has nulled binding; returning then
                // avoids a NullPointerException.
                if (binding == null) return;
                stopShimmer();
                // Exactly one of sinPromos and promosParaTi shows. With zero promotions the
                // adapter is still set and simply draws nothing.
                binding.sinPromos.setVisibility(promociones.isEmpty() ? View.VISIBLE : View.GONE);
                binding.promosParaTi.setVisibility(promociones.isEmpty() ? View.GONE : View.VISIBLE);
                binding.recyclerPromosDirigidas.setAdapter(new PromocionesAdapter(promociones));
            }

            @Override
            public void onError(String error) {
                if (binding == null) return;
                stopShimmer();
                // The error text becomes the placeholder title, and the placeholder's
                // layoutNoSesionListas part is hidden.
                binding.noInfoToLoad.getRoot().setVisibility(View.VISIBLE);
                binding.noInfoToLoad.layoutNoSesionListas.setVisibility(View.GONE);
                binding.noInfoToLoad.placeholderTitle.setText(error);
            }
        });
    }

    /**
     * Assumes binding is not null; both callers check that first.
     */
    private void stopShimmer() {
        binding.shimmerViewCompras.stopShimmer();
        binding.shimmerViewCompras.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        // The request is cancelled before binding is nulled, so a reply that races the cancel
        // finds binding null and returns.
        if (apiPromocionesDirigidasService != null) apiPromocionesDirigidasService.cancelRequest();
        binding = null;
        super.onDestroyView();
    }

    /** One card per promotion; a tap opens or closes its details. */
    private static class PromocionesAdapter extends RecyclerView.Adapter<PromocionesAdapter.ViewHolder> {
        /**
         * The fragment never changes this list after creating the adapter.
         */
        private final ArrayList<PromocionDirigida> promociones;

        PromocionesAdapter(ArrayList<PromocionDirigida> promociones) {
            this.promociones = promociones;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(ItemPromocionDirigidaBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            PromocionDirigida promocion = promociones.get(position);
            ItemPromocionDirigidaBinding item = holder.item;
            item.descripcionPromo.setText(promocion.getDescripcion());
            item.detallePromo.setText(promocion.getDetalle());
            item.condicionesPromo.setText(promocion.getCondiciones());
            item.detallesAdicionalesPromo.setText(promocion.getDetallesAdicionales());
            // Views are recycled, so every bind resets the card to collapsed with the arrow at 0°;
            // otherwise a card expanded earlier would show open on another promotion. The open
            // state is not stored per position, so a card scrolled away and back comes back
            // closed.
            item.lyPromosExpanded.setVisibility(View.GONE);
            item.imgExpCollapse.setRotation(0);
            item.lyExpandCollapsePromos.setOnClickListener(v -> {
                // Reads the current visibility instead of keeping a flag: gone or invisible opens
                // the card, visible closes it, and the arrow turns 180° while open.
                boolean abrir = item.lyPromosExpanded.getVisibility() != View.VISIBLE;
                item.lyPromosExpanded.setVisibility(abrir ? View.VISIBLE : View.GONE);
                item.imgExpCollapse.setRotation(abrir ? 180 : 0);
            });
        }

        @Override
        public int getItemCount() {
            return promociones.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            final ItemPromocionDirigidaBinding item;

            ViewHolder(ItemPromocionDirigidaBinding item) {
                super(item.getRoot());
                this.item = item;
            }
        }
    }
}
