/*
 * Displays a customer's loyalty card screen. When the device is online and the stored customer has
 * a card, it requests balances and recent movements in parallel and fills the card labels and
 * movement lists from the two callbacks. onActivityCreated runs setup in a fixed order: it binds
 * views, attaches listeners, then chooses between the offline, no-card and card states. Movements
 * are split by balance type into three lists, which setupAdapter merges for the main list and
 * verInfoArticulo sorts and hands to a child UltimosMovimientosFragment. Both requests share one
 * loading dialog, and lifecycle callbacks cancel pending requests and restore the activity's cart
 * count.
 */
package com.zenvenor.appsorianasf.feature_tarjeta_omonel.presentation;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseFragment;
import com.zenvenor.appsorianasf.core.utils.CommonFieldsValidations;
import com.zenvenor.appsorianasf.core.utils.OnSingleClickListener;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_loyalty_account.data.dto.request.LoyaltyAccountRequest;
import com.zenvenor.appsorianasf.feature_loyalty_account.data.dto.response.LoyaltyAccountResponse;
import com.zenvenor.appsorianasf.feature_loyalty_account.data.remote.ApiLoyaltyAccount;
import com.zenvenor.appsorianasf.feature_tarjeta_omonel.data.remote.ApiTarjetaOmonelService;
import com.zenvenor.appsorianasf.feature_tarjeta_omonel.data.remote.dto.last_moves.Loyalty;
import com.zenvenor.appsorianasf.feature_tarjeta_omonel.data.remote.dto.last_moves.LoyaltyMove;
import com.zenvenor.appsorianasf.feature_tarjeta_omonel.data.remote.dto.last_moves.UltimosMovimientosResponse;
import com.zenvenor.appsorianasf.feature_tarjeta_omonel.data.remote.dto.ultimos_movimientos.UltimosMovimientosRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Holds view references bound once in findViews, the Customer loaded in initialStateViews, and
 * three movement lists that are rebuilt on every getLastLoyaltyMoves call and read later by the
 * click handlers.
 */
public class MiTarjetaOmonelFragment extends BaseFragment {
    private View view;
    private BottomNavigationActivity bottomNavigationActivity;
    private LinearLayout cvUltimosMovimientos;
    private View lyDatosTarjetaOmonel, lyUltimosMovimientosOmonel;

    private Button btnOpenVincularTarjeta;
    private Button btnCambiarTarjeta;

    private View btnUltimosMovimientos;
    private View btnUltimosMovimientosRed;
    private View sinTarjetaOmonel;
    private TextView error_messages;

    private View titleOmonel;
    private View noInternet;

    private CardView bottomCardButton;

    private ApiTarjetaOmonelService apiTarjetaOmonelService;
    private ApiLoyaltyAccount apiLoyaltyAccount;
    private ApiCustomersService apiCustomersService;

    private Dialog dialog;

    private Customer customer;

    /**
     * Raw response groups from the last successful movements request; each Loyalty holds its own
     * list of moves.
     */
    private List<Loyalty> ultimosMovimientosListResponse;
    /**
     * Moves whose tipoSaldo equals MOVIMIENTO_COMPRAS; the two lists below hold the other two
     * types, and moves of any other type are dropped.
     */
    private List<LoyaltyMove> ultimosMovimientosCompras;
    private List<LoyaltyMove> ultimosMovimientosDineroElectronico;
    private List<LoyaltyMove> ultimosMovimientosEfectivo;

    private UltimosMovimientosFragment ultimosMovimientosFragments;

    private RecyclerView rvMovimientosCompras;
    private LinearLayout rvAndNoMovesAreaCompras;
    private TextView noMovesAreaCompras;

    private RecyclerView rvMovimientosDineroElectronico;
    private LinearLayout rvAndNoMovesAreaDineroElectronico;
    private TextView noMovesAreaDineroElectronico;

    private RecyclerView rvMovimientosEfectivo;
    private LinearLayout rvAndNoMovesAreaEfectivo;
    private TextView noMovesAreaEfectivo;
    private View progressBar;

    /**
     * Compared with String.equals in the switch of getLastLoyaltyMoves, so case and the accented
     * character must match the server text exactly.
     */
    public static final String MOVIMIENTO_COMPRAS = "DISPONIBLE PARA COMPRA";
    public static final String MOVIMIENTO_EFECTIVO = "DISPONIBLE EN EFECTIVO";
    public static final String MOVIMIENTO_DINERO_ELECTRONICO = "DINERO ELECTRÓNICO";

    // En xml
    private TextView txtCustomerName;
    private TextView txtNumeroTarjetaOmonel;
    private TextView txtTipoTarjeta;
    private TextView txtSaldoOmonel;
    private TextView txtPuntosRecompensa;
    private TextView txtDineroElectronico;
    private TextView txtRetiroEnEfectivo;
    private View viewSaldoInicialDineroElectronico;
    private View viewSaldoInicialEfectivo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_mi_tarjeta_omonel_v3, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Required for onCreateOptionsMenu to be called, which then empties the menu.
        setHasOptionsMenu(true);
        // getView, getContext and getActivity are all dereferenced below; if any is null, setup
        // stops and no view fields are bound.
        if (getActivity() == null) return;
        if (getView() == null) return;
        if (getContext() == null) return;

        bottomNavigationActivity = ((BottomNavigationActivity) getActivity());
        if (bottomNavigationActivity != null) {
            bottomNavigationActivity.showStatusBar();
            bottomNavigationActivity.hideBotonFlotante();
            bottomNavigationActivity.setCenterTitle("Tarjeta Omonel");
        }

        // Services are created before initialStateViews because it may start both requests right
        // away.
        apiTarjetaOmonelService = new ApiTarjetaOmonelService(getContext());
        apiLoyaltyAccount = new ApiLoyaltyAccount(getContext());
        apiCustomersService = new ApiCustomersService();
        ultimosMovimientosListResponse = new ArrayList<>();

        // A single dialog serves as the loading popup for both requests.
        dialog = new Dialog(getContext());

        // findViews must run first, because the listeners and the initial state both write to the
        // fields it sets.
        findViews();
        setOnclickListeners();
        initialStateViews();
    }

    private void findViews() {
        error_messages = getView().findViewById(R.id.error_messages);
        lyDatosTarjetaOmonel = getView().findViewById(R.id.lyDatosTarjetaOmonel);
        lyUltimosMovimientosOmonel = getView().findViewById(R.id.lyUltimosMovimientosOmonel);
        cvUltimosMovimientos = getView().findViewById(R.id.cvUltimosMovimientos);

        btnOpenVincularTarjeta = getView().findViewById(R.id.btnAreaVincularTarjeta);
        btnCambiarTarjeta = getView().findViewById(R.id.btnCambiarTarjeta);
        btnUltimosMovimientos = getView().findViewById(R.id.btnUltimosMovimientos);
        btnUltimosMovimientosRed = getView().findViewById(R.id.btnUltimosMovimientosRed);

        sinTarjetaOmonel = getView().findViewById(R.id.sinTarjetaOmonel);

        rvMovimientosCompras = getView().findViewById(R.id.rvMovimientosCompras);
        rvMovimientosDineroElectronico = getView().findViewById(R.id.rvMovimientosDineroElectronico);
        rvMovimientosEfectivo = getView().findViewById(R.id.rvMovimientosEfectivo);

        rvAndNoMovesAreaCompras = getView().findViewById(R.id.rvAndNoMovesAreaCompras);
        rvAndNoMovesAreaDineroElectronico = getView().findViewById(R.id.rvAndNoMovesAreaDineroElectronico);
        rvAndNoMovesAreaEfectivo = getView().findViewById(R.id.rvAndNoMovesAreaEfectivo);

        noMovesAreaCompras = getView().findViewById(R.id.noMovesAreaCompras);
        noMovesAreaDineroElectronico = getView().findViewById(R.id.noMovesAreaDineroElectronico);
        noMovesAreaEfectivo = getView().findViewById(R.id.noMovesAreaEfectivo);

        noInternet = getView().findViewById(R.id.no_internet);
        bottomCardButton = getView().findViewById(R.id.bottomCardButton);
        titleOmonel = getView().findViewById(R.id.titleOmonel);
        progressBar = getView().findViewById(R.id.progressBar);

        // Labels de tarjeta Omonel
        txtCustomerName = getView().findViewById(R.id.txtCustomerName);
        txtNumeroTarjetaOmonel = getView().findViewById(R.id.txtNumeroTarjetaOmonel);
        txtTipoTarjeta = getView().findViewById(R.id.txtTipoTarjeta);
        txtSaldoOmonel = getView().findViewById(R.id.txtSaldo);
        txtPuntosRecompensa = getView().findViewById(R.id.puntosOmonel);
        txtDineroElectronico = getView().findViewById(R.id.dineroElectronicoOmonel);
        txtRetiroEnEfectivo = getView().findViewById(R.id.retiroEfectivoOmonel);
        viewSaldoInicialDineroElectronico = getView().findViewById(R.id.viewSaldoInicialDineroElectronico);
        viewSaldoInicialEfectivo = getView().findViewById(R.id.viewSaldoInicialEfectivo);
    }

    private void initialStateViews() {
        // Stored in the field so navigateTo, onResume and setupDatosOmonel use the same instance.
        customer = Customer.load();

        // Offline: only the no-internet view is shown and no request starts, so the movement lists
        // stay null.
        if (!Utils.isNetworkConnected(getContext())) {
            noInternet.setVisibility(View.VISIBLE);
            sinTarjetaOmonel.setVisibility(View.GONE);
            titleOmonel.setVisibility(View.GONE);
            return;
        }

        // Without a linked card only the no-card panel is shown, and nothing is requested.
        if (!customer.haveOmonelAccount()) {
            sinTarjetaOmonel.setVisibility(View.VISIBLE);
        } else {
            noInternet.setVisibility(View.GONE);
            titleOmonel.setVisibility(View.VISIBLE);
            sinTarjetaOmonel.setVisibility(View.GONE);
            // Everything that depends on a response is hidden here and made visible again by the
            // success callbacks.
            lyUltimosMovimientosOmonel.setVisibility(View.GONE);
            lyDatosTarjetaOmonel.setVisibility(View.VISIBLE);
            cvUltimosMovimientos.setVisibility(View.GONE);
            txtNumeroTarjetaOmonel.setVisibility(View.GONE);
            txtTipoTarjeta.setVisibility(View.GONE);

            rvMovimientosCompras.setVisibility(View.GONE);
            rvMovimientosDineroElectronico.setVisibility(View.GONE);
            rvMovimientosEfectivo.setVisibility(View.GONE);

            rvAndNoMovesAreaCompras.setVisibility(View.GONE);
            rvAndNoMovesAreaDineroElectronico.setVisibility(View.GONE);
            rvAndNoMovesAreaEfectivo.setVisibility(View.GONE);

            viewSaldoInicialDineroElectronico.setVisibility(View.GONE);
            viewSaldoInicialEfectivo.setVisibility(View.GONE);

            progressBar.setVisibility(View.GONE);

            // Placeholder until setupDatosOmonel writes the real holder name.
            txtCustomerName.setText("**** **** **** ****");

            // The two calls do not wait for each other, so their callbacks can arrive in either
            // order.
            getSaldos();
            getLastLoyaltyMoves();
        }
    }

    private void setOnclickListeners() {
        // Both actions pass true for validarCliente, so Utils.navigateTo receives the loaded
        // customer together with the target action.
        btnOpenVincularTarjeta.setOnClickListener(view -> navigateTo(R.id.miTarjetaOmonelFragment_to_vincularTarjetaOmonelFragment, true));
        btnCambiarTarjeta.setOnClickListener(view -> navigateTo(R.id.miTarjetaOmonelFragment_to_cambiarTarjetaOmonelFragment, true));

        // Both movement buttons lead to the same detail screen, built from the current lists.
        btnUltimosMovimientos.setOnClickListener(new OnSingleClickListener(view -> {
            verInfoArticulo();
        }));
        btnUltimosMovimientosRed.setOnClickListener(new OnSingleClickListener(view -> {
            verInfoArticulo();
        }));
    }

    /**
     * Fills the card labels from a balances response. Amount labels are written only when
     * hasBalances is true; otherwise they keep their layout text. The card number is spaced by
     * CommonFieldsValidations.spaceSeparator, and the type label reads "Saldo " plus the card
     * name.
     */
    private void setupDatosOmonel(LoyaltyAccountResponse loyaltyAccountResponse) {
        String customerName = eliminarEspaciosEnNombreYApellidos(loyaltyAccountResponse.getClientName());
        txtCustomerName.setText(customerName);

        if (loyaltyAccountResponse.hasBalances()) {
            txtSaldoOmonel.setText(loyaltyAccountResponse.getBalanceCompDoubleFormatted());
            txtPuntosRecompensa.setText(loyaltyAccountResponse.getPoints());
            txtDineroElectronico.setText(loyaltyAccountResponse.getElectronicMoneyFormatted());
            txtRetiroEnEfectivo.setText(loyaltyAccountResponse.getCashDoubleFormatted());
        }

        String card = loyaltyAccountResponse.getCard();
        txtNumeroTarjetaOmonel.setText(CommonFieldsValidations.spaceSeparator(card));
        txtTipoTarjeta.setText("Saldo " + loyaltyAccountResponse.getCardName());

        // Mostrar mensaje de error
        if (customer.isC_showErrorMessage()) {
            error_messages.setText(customer.getC_codeErrorMessage());
            error_messages.setVisibility(View.VISIBLE);
            customer.setC_showErrorMessage(false);
            customer.save();
            apiCustomersService.updateCustomer(customer, (success, message) -> { });
        }
    }

    private void getSaldos() {
        // Opens the shared loading dialog; whichever of the two requests finishes first dismisses
        // it.
        Popups.loading(dialog, "");
        // A fresh load of the stored customer, separate from the customer field.
        Customer customer = Customer.load();
        LoyaltyAccountRequest loyaltyAccountRequest = new LoyaltyAccountRequest();
        // Uses the card token when the customer has a linked card, otherwise the loyalty card
        // token.
        loyaltyAccountRequest.buildObtenerSaldosRequest(customer.getCustomerId(), customer.getCustomerNo(), customer.haveOmonelAccount() ? customer.getOmonelCardToken() : customer.getLoyaltyCardToken());

        apiLoyaltyAccount.getSaldosLoyaltyAccount(loyaltyAccountRequest, new OnGetResponseListener<LoyaltyAccountResponse>() {
            @Override
            public void onSuccess(LoyaltyAccountResponse loyaltyAccountResponse) {
                dialog.dismiss();
                // The number and type labels were hidden in initialStateViews and appear only once
                // real data arrives.
                txtNumeroTarjetaOmonel.setVisibility(View.VISIBLE);
                txtTipoTarjeta.setVisibility(View.VISIBLE);

                setupDatosOmonel(loyaltyAccountResponse);
            }

            @Override
            public void onError(String messageError) {
                dialog.dismiss();
                Toast.makeText(getContext(), messageError, Toast.LENGTH_SHORT).show();
                // A balances failure shows the message and leaves the screen through the
                // activity's back handling.
                if (getActivity() != null) getActivity().onBackPressed();
            }
        });
    }

    private void getLastLoyaltyMoves() {
        Popups.loading(dialog, "");
        // Movement sections stay hidden behind the progress bar until the response is grouped.
        lyUltimosMovimientosOmonel.setVisibility(View.GONE);
        cvUltimosMovimientos.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        // Fresh lists on each call, so a repeated request does not append to earlier results.
        ultimosMovimientosCompras = new ArrayList<>();
        ultimosMovimientosDineroElectronico = new ArrayList<>();
        ultimosMovimientosEfectivo = new ArrayList<>();

        Customer customer = Customer.load();
        UltimosMovimientosRequest request = new UltimosMovimientosRequest(LoyaltyAccountRequest.LAST_MOVES, customer.getCustomerNo(), customer.haveOmonelAccount() ? customer.getOmonelCardToken() : customer.getLoyaltyCardToken());
        apiTarjetaOmonelService.getLastLoyaltyMoves(request, new OnGetResponseListener<UltimosMovimientosResponse>() {
            @Override
            public void onSuccess(UltimosMovimientosResponse response) {
                // A null response or null group list only hides the progress bar; the lists stay
                // empty and the sections stay hidden.
                if (response != null && response.getLoyalties() != null) {
                    ultimosMovimientosListResponse = response.getLoyalties();
                    for (Loyalty loyalty : ultimosMovimientosListResponse) {
                        // A group with a null move list, or a move with a null tipoSaldo, throws
                        // NullPointerException here, inside the callback.
                        for (LoyaltyMove loyaltyMove : Objects.requireNonNull(loyalty.getLoyaltyMoves())) {
                            switch (Objects.requireNonNull(loyaltyMove.getTipoSaldo())) {
                                case MOVIMIENTO_COMPRAS:
                                    ultimosMovimientosCompras.add(loyaltyMove);
                                    break;
                                case MOVIMIENTO_DINERO_ELECTRONICO:
                                    ultimosMovimientosDineroElectronico.add(loyaltyMove);
                                    break;
                                case MOVIMIENTO_EFECTIVO:
                                    ultimosMovimientosEfectivo.add(loyaltyMove);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                    // setupAdapter fills the list before setupNoMovesArea decides which
                    // empty-state messages to show.
                    setupAdapter();
                    setupNoMovesArea();

                    lyUltimosMovimientosOmonel.setVisibility(View.VISIBLE);
                    cvUltimosMovimientos.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    dialog.dismiss();
                } else {
                    progressBar.setVisibility(View.GONE);
                    dialog.dismiss();
                }
            }

            @Override
            public void onError(String messageError) {
                progressBar.setVisibility(View.GONE);
                try {
                    // The toast goes through the activity field; any exception while showing it is
                    // swallowed so the remaining cleanup still runs.
                    Toast.makeText(bottomNavigationActivity, messageError, Toast.LENGTH_SHORT).show();
                } catch (Exception e) { }
                lyUltimosMovimientosOmonel.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });
    }

    /**
     * Opens the movement detail screen inside frame_omonel. Each non-empty list is sorted newest
     * first, then the same list objects are assigned to the child fragment, so it receives them in
     * that order.
     */
    private void verInfoArticulo() {
        if (getActivity() == null) return;
        ultimosMovimientosFragments = new UltimosMovimientosFragment();

        if (!ultimosMovimientosCompras.isEmpty())
            orderByDate(ultimosMovimientosCompras);
        if (!ultimosMovimientosDineroElectronico.isEmpty())
            orderByDate(ultimosMovimientosDineroElectronico);
        if (!ultimosMovimientosEfectivo.isEmpty())
            orderByDate(ultimosMovimientosEfectivo);

        ultimosMovimientosFragments.ultimosMovimientosCompras = ultimosMovimientosCompras;
        ultimosMovimientosFragments.ultimosMovimientosEfectivo = ultimosMovimientosEfectivo;
        ultimosMovimientosFragments.ultimosMovimientosDineroElectronico = ultimosMovimientosDineroElectronico;

        // getChildFragmentManager throws IllegalStateException when the fragment is not attached,
        // so the transaction is skipped in that case.
        if (!isAdded()) return;
        final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_omonel, ultimosMovimientosFragments, "ultimosMovimientos");
        // Added to the back stack so Back removes the detail screen and shows this one again.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Merges all three movement types into one list, newest first, and shows it in
     * rvMovimientosCompras. For example, two purchase moves and one cash move give a three-row
     * list ordered by date regardless of type.
     */
    private void setupAdapter() {
        List<LoyaltyMove> loyaltyMoves = new ArrayList<>();
        if (!ultimosMovimientosCompras.isEmpty())
            loyaltyMoves.addAll(ultimosMovimientosCompras);
        if (!ultimosMovimientosDineroElectronico.isEmpty())
            loyaltyMoves.addAll(ultimosMovimientosDineroElectronico);
        if (!ultimosMovimientosEfectivo.isEmpty())
            loyaltyMoves.addAll(ultimosMovimientosEfectivo);

        // With no moves at all no adapter is set, and setupNoMovesArea shows the empty message
        // instead.
        if (loyaltyMoves.isEmpty())
            return;
        orderByDate(loyaltyMoves);

        // The false argument is passed to MiTarjetaOmonelAdapter as given.
        MiTarjetaOmonelAdapter adapterDineroElectronico = new MiTarjetaOmonelAdapter(loyaltyMoves, false);
        rvMovimientosCompras.setAdapter(adapterDineroElectronico);
        rvMovimientosCompras.setLayoutManager(new LinearLayoutManager(getContext()));
        lyUltimosMovimientosOmonel.setVisibility(View.VISIBLE);
        expandRecyclerViews();
    }

    /**
     * Sorts the list in place, newest first. Each fecha text is parsed with the pattern dd-MM-yyyy
     * into fechaDate; a text that fails to parse is logged and leaves that move's fechaDate as it
     * was.
     */
    private void orderByDate(List<LoyaltyMove> ultimosMovimientosDateOrder) {
        for (LoyaltyMove loyaltyMove : ultimosMovimientosDateOrder) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
            try {
                loyaltyMove.setFechaDate(simpleDateFormat.parse(Objects.requireNonNull(loyaltyMove.getFecha())));
            } catch (ParseException parseException) {
                parseException.printStackTrace();
            }
        }
        try {
            // The comparator compares the second move's date to the first, which reverses natural
            // order: a move dated in March sorts before one dated in January of the same year. A
            // null date raises NullPointerException, which the catch swallows, so the list may
            // then be left unsorted.
            Collections.sort(ultimosMovimientosDateOrder, (loyaltyMoveOne, loyaltyMoveTwo) -> Objects.requireNonNull(loyaltyMoveTwo.getFechaDate()).compareTo(loyaltyMoveOne.getFechaDate()));
        } catch (Exception ignored) { }
    }

    private void setupNoMovesArea() {
        // The purchases area holds the merged list from setupAdapter, so its empty message appears
        // only when all three types are empty.
        if (ultimosMovimientosCompras.isEmpty() && ultimosMovimientosDineroElectronico.isEmpty() && ultimosMovimientosEfectivo.isEmpty()) {
            noMovesAreaCompras.setVisibility(View.VISIBLE);
        } else {
            noMovesAreaCompras.setVisibility(View.GONE);
            rvMovimientosCompras.setVisibility(View.VISIBLE);
        }

        // The electronic money and cash areas each follow only their own list.
        if (ultimosMovimientosDineroElectronico.isEmpty()) {
            noMovesAreaDineroElectronico.setVisibility(View.VISIBLE);
        } else {
            noMovesAreaDineroElectronico.setVisibility(View.GONE);
            rvMovimientosDineroElectronico.setVisibility(View.VISIBLE);
        }

        if (ultimosMovimientosEfectivo.isEmpty()) {
            noMovesAreaEfectivo.setVisibility(View.VISIBLE);
        } else {
            noMovesAreaEfectivo.setVisibility(View.GONE);
            rvMovimientosEfectivo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides all three section containers, whereas expandRecyclerViews below shows only the
     * purchases container.
     */
    private void collapseRecyclerViews() {
        rvAndNoMovesAreaCompras.setVisibility(View.GONE);
        rvAndNoMovesAreaDineroElectronico.setVisibility(View.GONE);
        rvAndNoMovesAreaEfectivo.setVisibility(View.GONE);
    }

    private void expandRecyclerViews() {
        // Only the purchases container is opened because it carries the merged list.
        rvAndNoMovesAreaCompras.setVisibility(View.VISIBLE);
    }

    /**
     * Método que navega hacia una pantalla determinada
     */
    private void navigateTo(int actionFragment, boolean validarCliente) {
        // Delegates with the customer field loaded in initialStateViews and the hosting activity;
        // the last argument is null.
        Utils.navigateTo(actionFragment, validarCliente, customer, bottomNavigationActivity, null);
    }

    // Reduce los espacios consecutivos a uno solo y recorta los extremos
    private String eliminarEspaciosEnNombreYApellidos (String nombreApellido) {
        char[] nombreApellidoChar = new char[nombreApellido.length()];
        char nextChar = ' ';
        int writeIndex = 0;

        for (int i = 0; i < nombreApellido.length(); i++) {
            char atChar = nombreApellido.charAt(i);

            // On the last character nextChar is not refreshed and still holds that same character.
            // A trailing space therefore always sees a space after it and is dropped.
            if (i != nombreApellido.length() - 1)
                nextChar = nombreApellido.charAt(i + 1);

            // A space is copied only when the next character is not a space, so only the last
            // space in a run survives. For "Ab  Cd " the space at index 2 is dropped, the one at
            // index 3 is kept and the trailing one is dropped, giving "Ab Cd".
            if (atChar == ' ') {
                if (nextChar != ' ') {
                    nombreApellidoChar[writeIndex] = atChar;
                    writeIndex++;
                }
            } else {
                nombreApellidoChar[writeIndex] = atChar;
                writeIndex++;
            }
        }
        return new String(nombreApellidoChar).trim();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!customer.haveOmonelAccount()) {
            bottomNavigationActivity.hideNavBarCartCount();
            bottomCardButton.setVisibility(View.VISIBLE);
        } else {
            bottomNavigationActivity.showNavBarCartCount();
            bottomCardButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        // Cancels pending requests in both services and closes an open loading dialog, so neither
        // outlives the fragment, then restores the cart count that onResume may have hidden.
        if (apiTarjetaOmonelService != null) apiTarjetaOmonelService.cancelRequest();
        if (apiLoyaltyAccount != null) apiLoyaltyAccount.cancelRequest();
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        bottomNavigationActivity.showNavBarCartCount();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Repeats the cancellation on detach; both calls are guarded against services that were
        // never created.
        if (apiTarjetaOmonelService != null) apiTarjetaOmonelService.cancelRequest();
        if (apiLoyaltyAccount != null) apiLoyaltyAccount.cancelRequest();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes items added by the activity or other fragments, so this screen shows an empty
        // options menu.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }
}
