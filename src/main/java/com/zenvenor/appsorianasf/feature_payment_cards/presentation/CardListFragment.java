/*
 * Loads the logged-in customer's saved cards through ApiPaymentCardService and switches, through
 * showState, between a shimmer while loading, the card list, a message placeholder and a
 * no-internet view. getCardList passes its response to showCards. A tap goes through confirmDelete
 * to deleteCard, whose response also goes to showCards, so after a removal the list is redrawn
 * from the remove reply without a new fetch. paymentCards is shared by showCards and
 * confirmDelete, so adapter positions index the list that was last shown.
 */
package com.zenvenor.appsorianasf.feature_payment_cards.presentation;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseFragment;
import com.zenvenor.appsorianasf.core.utils.OnSingleClickListener;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.databinding.FragmentCardListBinding;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_payment_cards.data.remote.ApiPaymentCardService;
import com.zenvenor.appsorianasf.feature_payment_cards.data.remote.dto.request.RemoveCardRequest;
import com.zenvenor.appsorianasf.feature_payment_cards.data.remote.dto.response.GetCardListResponseV3;
import com.zenvenor.appsorianasf.feature_payment_cards.domain.model.PaymentCard;

import java.util.ArrayList;

/**
 * Screen listing the customer's saved payment cards, reached from the account menu ("Métodos de
 * pago"). The list is fetched again each time the screen resumes, so a card added on the add-card
 * screen shows on return. Tapping a card asks to delete it; the new-card button opens the add-card
 * screen.
 */
public class CardListFragment extends BaseFragment {

    private FragmentCardListBinding binding;
    private BottomNavigationActivity bottomNavigationActivity;
    private ApiPaymentCardService apiPaymentCardService;
    private Dialog dialog;
    /**
     * Each showCards call replaces this with the server's list. confirmDelete reads a card from it
     * by adapter position, so it must be the same list the adapter was given.
     */
    private ArrayList<PaymentCard> paymentCards = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentCardListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // If the host is any other activity, the cast throws ClassCastException; a null activity
        // only skips the bar and title setup.
        bottomNavigationActivity = (BottomNavigationActivity) getActivity();
        if (bottomNavigationActivity != null) {
            bottomNavigationActivity.showStatusBar();
            bottomNavigationActivity.hideBotonFlotante();
            bottomNavigationActivity.hideNavBarCartCount();
            bottomNavigationActivity.setCenterTitle("Métodos de pago");
        }

        apiPaymentCardService = new ApiPaymentCardService(getContext());
        // One dialog serves as the loading popup for both the fetch and the delete; each callback
        // dismisses it.
        dialog = new Dialog(requireContext());

        binding.miLista.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.btnNewCard.setOnClickListener(new OnSingleClickListener(v ->
                Utils.navigateTo(R.id.addPaymentCardFragment, true, null, bottomNavigationActivity, null)));
    }

    @Override
    public void onResume() {
        super.onResume();
        getCardList();
    }

    private void getCardList() {
        // Without a network no request is sent; only the no-internet view is shown.
        if (!Utils.isNetworkConnected(getContext())) {
            showState(false, false, true);
            return;
        }
        binding.shimmerViewCompras.setVisibility(View.VISIBLE);
        binding.shimmerViewCompras.startShimmer();
        // The popup opens with an empty message and stays open until a callback below dismisses
        // it.
        Popups.loading(dialog, "");

        apiPaymentCardService.getCardList(Customer.load(), new OnGetResponseListener<GetCardListResponseV3>() {
            @Override
            public void onSuccess(GetCardListResponseV3 response) {
                // The reply can arrive after the fragment has left its activity. Returning early
                // then keeps it from touching the dialog or views; the other callbacks follow the
                // same rule.
                if (getContext() == null) return;
                dialog.dismiss();
                showCards(response);
            }

            @Override
            public void onError(String message) {
                if (getContext() == null) return;
                dialog.dismiss();
                binding.noInfoToLoad.placeholderTitle.setText("¡Lo sentimos!");
                binding.noInfoToLoad.placeholderContent.setText(message);
                showState(false, true, false);
            }
        });
    }

    /**
     * Status 204 means no saved cards: the server's message is shown in place of the list.
     */
    private void showCards(GetCardListResponseV3 response) {
        paymentCards = response.getPaymentCardV3s();
        // The empty state is chosen when the status is 204 or the list is empty. With 204 the
        // short-circuit || skips the list check; a 200 reply with zero cards also reaches the
        // greeting placeholder.
        if (Integer.valueOf(204).equals(response.getStatusCodeToReturn()) || paymentCards.isEmpty()) {
            // The customer's first name fills the %s of the greeting, and the body shows the
            // server's errorMessage.
            binding.noInfoToLoad.placeholderTitle.setText(String.format("¡Hola, %s!", Customer.load().getFirstName()));
            binding.noInfoToLoad.placeholderContent.setText(response.getErrorMessage());
            showState(false, true, false);
            return;
        }
        // A new adapter is built for each response, with confirmDelete as its tap callback taking
        // the tapped position.
        binding.miLista.setAdapter(new PaymentCardAdapter(paymentCards, getContext(), this::confirmDelete));
        showState(true, false, false);
    }

    /**
     * Every call here passes exactly one true flag. The shimmer is always stopped and hidden, and
     * the placeholder's login and sign-up buttons are always hidden.
     */
    private void showState(boolean list, boolean noInfo, boolean noInternet) {
        binding.shimmerViewCompras.stopShimmer();
        binding.shimmerViewCompras.setVisibility(View.GONE);
        binding.miLista.setVisibility(list ? View.VISIBLE : View.GONE);
        binding.noInfoToLoad.getRoot().setVisibility(noInfo ? View.VISIBLE : View.GONE);
        binding.noInfoToLoad.btnIniciaSesion.setVisibility(View.GONE);
        binding.noInfoToLoad.btnRegistrate.setVisibility(View.GONE);
        binding.noInternet.getRoot().setVisibility(noInternet ? View.VISIBLE : View.GONE);
    }

    private void confirmDelete(int position) {
        // The card is captured now, so the later delete acts on this card even if paymentCards is
        // replaced while the popup is open.
        PaymentCard paymentCard = paymentCards.get(position);
        new PopUpDeleteCard(getContext(), new OnGetResponseListener() {
            @Override
            public void onSuccess(Object object) {
                deleteCard(paymentCard);
            }

            // An error from the popup is ignored, and the list stays as it was.
            @Override
            public void onError(String error) {
            }
        }).show();
    }

    private void deleteCard(PaymentCard paymentCard) {
        Popups.loading(dialog, "Eliminando tarjeta...");
        RemoveCardRequest request = new RemoveCardRequest(Customer.load().getCustomerNo(), paymentCard.getPaymentCardToken());
        apiPaymentCardService.removeCard(request, new OnGetResponseListener<GetCardListResponseV3>() {
            @Override
            public void onSuccess(GetCardListResponseV3 response) {
                if (getContext() == null) return;
                dialog.dismiss();
                Toast.makeText(getContext(), "Tarjeta eliminada satisfactoriamente", Toast.LENGTH_LONG).show();
                // If the remove reply reports 204 or no cards, showCards shows the empty
                // placeholder instead of the list.
                showCards(response);
            }

            @Override
            public void onError(String message) {
                if (getContext() == null) return;
                dialog.dismiss();
                Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Restores the cart count that onViewCreated hid.
        if (bottomNavigationActivity != null) bottomNavigationActivity.showNavBarCartCount();
        // Cancels any pending call of the service before the view is gone.
        if (apiPaymentCardService != null) apiPaymentCardService.cancelRequest();
    }
}
