/*
 * Builds the account menu screen inside the bottom-navigation activity: three recycler lists
 * (account, tools, help) whose entries depend on login state, the stored basket and its
 * per-customer checkout preferences. Setup in onActivityCreated finds views, binds each recycler
 * to a shared item list, wires listeners and then fills the lists through setVisibility and
 * updateItems; onResume and the logout callback repeat parts of that. Taps route by item name to
 * the scanner, a share sheet, the cart or a navigation destination. Five taps on the version area,
 * or a touched spinner pick, start a backend environment switch through the activity, logging out
 * first when there is a session.
 */
package com.zenvenor.appsorianasf.feature_menu.presentation;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.FacebookSdk;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.card.MaterialCardView;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.ZenvenorApplication;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseFragment;
import com.zenvenor.appsorianasf.core.utils.Constants;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_basket.data.remote.ApiBasketsService;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_basket.domain.model.CheckoutConfigPreferences;
import com.zenvenor.appsorianasf.feature_help.presentation.WhatsappShareBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_login.presentation.basic_login.LoginActivity;
import com.zenvenor.appsorianasf.feature_loyalty_account.data.dto.response.LoyaltyAccountResponse;
import com.zenvenor.appsorianasf.feature_menu.domain.model.ItemMenuPerfil;
import com.zenvenor.appsorianasf.feature_register.presentation.RegistrateActivity;
import com.zenvenor.appsorianasf.feature_zenvenor_ya.data.remote.ApiZenvenorYaService;
import com.zenvenor.appsorianasf.feature_zenvenor_ya.data.remote.dto.ZenvenorYaRequest;
import com.zenvenor.appsorianasf.feature_status_app.domain.model.ConfigZenvenor;
import com.zenvenor.appsorianasf.feature_stories.StoriesActivity;
import com.zenvenor.appsorianasf.to_refactor.Models.Ambiente;
import com.zenvenor.appsorianasf.to_refactor.Models.ConfigModel;

import java.util.ArrayList;

public class MenuPerfilFragment extends BaseFragment {

    private Spinner spinnerAmbientes;
    private ApiZenvenorYaService apiZenvenorYaService;
    /**
     * Taps counted by cambioAmbiente; the cambiarDeAmbiente callback sets it back to 0 once a
     * switch completes.
     */
    private int countClicks = 0;
    private BottomNavigationActivity bottomNavigationActivity;
    private Customer customer;
    /**
     * Loaded from storage at setup, replaced by getBasket's response and set to null after logout;
     * checkoutConfigPreferences is derived from it for the current customer and is null whenever
     * it is null.
     */
    private Basket basket;
    private CheckoutConfigPreferences checkoutConfigPreferences;
    /**
     * False until the user touches the spinner and reset on each resume, so selections made by
     * setAdapter or setSelection in populateItems do not start an environment change.
     */
    private boolean enableSpinner;
    private RecyclerView recyclerItemsMenuCuenta, recyclerItemsMenuHerramientas, recyclerItemsMenuAyuda;
    /**
     * Backing lists shared with the adapters built in setUpRecycler; updateItems clears and
     * refills these same objects in place, so they must never be replaced by new lists.
     */
    private ArrayList<ItemMenuPerfil> itemsCuenta, itemsHerramientas, itemsAyuda;
    private AdapterMenuPerfil adapterMenuPerfilCuenta, adapterMenuPerfilHerramientas, adapterMenuPerfilAyuda;
    private TextView pointsTool, titleTool, txtVersion;
    private MaterialCardView linearLayoutNoSesion;
    private LinearLayout btnCerrarSesion;
    private Button btnIniciaSesion, btnRegistrate;
    private View imgZenvenorPlus;
    private NestedScrollView scrollView;
    private View areaAmbientes, areaVersion;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_menu_perfil, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stored here because setTextColorNavigationBar runs before onActivityCreated; the cast
        // assumes the host is a BottomNavigationActivity.
        bottomNavigationActivity = (BottomNavigationActivity) getActivity();
        setTextColorNavigationBar();
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each guard stops setup when activity, view or context is gone; the later steps call
        // getView().findViewById and getContext without further checks.
        if (getActivity() == null) return;
        if (getView() ==null) return;
        if (getContext() ==null) return;

        bottomNavigationActivity = ((BottomNavigationActivity) getActivity());
        if (bottomNavigationActivity != null) {
            bottomNavigationActivity.hideStatusBar();
            bottomNavigationActivity.hideBotonFlotante();
            bottomNavigationActivity.showNavBarCartCount();
            bottomNavigationActivity.cancelDepartmentsRequest();
        }
        customer = Customer.load();
        Utils.clearLightStatusBar(getActivity().getWindow().getDecorView(),getActivity());
        apiZenvenorYaService = ((ZenvenorApplication) (bottomNavigationActivity).getApplication()).getApiZenvenorYaService();
        itemsCuenta = new ArrayList<>();
        itemsHerramientas = new ArrayList<>();
        itemsAyuda = new ArrayList<>();
        basket = Basket.load();
        // Preferences are per customer, so they are read after Customer.load; with no stored
        // basket they stay null, which hides the Recargas entry and the plus badge.
        checkoutConfigPreferences = basket != null ? basket.getUserConfig(customer) : null;

        // Order matters. findViews must fill the view fields first. setupRecycletItems must give
        // the recyclers their adapters before setVisibility, because setVisibility calls
        // updateItems, which calls notifyDataSetChanged on them.
        findViews();
        setupRecycletItems();
        setupAmbiente();
        setupOnClickListeners();
        setVisibility();
        // Points are fetched only for a logged-in, non-guest customer with a non-empty card token;
        // otherwise the header keeps the cached points that setVisibility showed.
        if (customer != null && !customer.isGuest() && customer.getLoyaltyCardToken() != null && !customer.getLoyaltyCardToken().isEmpty()) {
            getPuntosCliente();
        }
    }

    @Override
    public void onStop() {
        // Cancels the Zenvenor YA service request when the screen stops. The service is null if
        // setup returned early.
        if (apiZenvenorYaService != null) {
            apiZenvenorYaService.cancelRequest();
        }
        super.onStop();
    }

    /**
     * Sets icons on the first four bottom navigation items and recolors each title with one color
     * span over the whole text. The menu must hold at least four items, or getItem throws. Since
     * it first runs from onViewCreated, before onActivityCreated sets the customer field, it loads
     * the customer itself when the field is still null.
     */
    private void setTextColorNavigationBar() {
        if (bottomNavigationActivity == null) return;
        BottomNavigationView navigationView = bottomNavigationActivity.findViewById(R.id.bottomNavigationViewUI);
        if (navigationView != null && navigationView.getMenu() != null) {
            Menu menu = navigationView.getMenu();
            MenuItem inicio = menu.getItem(0);
            MenuItem categorias = menu.getItem(1);
            MenuItem loy = menu.getItem(2);
            MenuItem tiempoAire = menu.getItem(3);
            inicio.setIcon(R.drawable.ic_home_v3);
            categorias.setIcon(R.drawable.ic_departamentos_v3);
            if (customer == null){
                customer = Customer.load();
            }
            if (customer != null && customer.haveLoyaltyAccount()) {
                loy.setIcon(R.drawable.ic_sorianaya_bna);
            } else {
                loy.setIcon(R.drawable.ic_sorianaya_bna);
            }
            tiempoAire.setIcon(R.drawable.ic_tiempo_aire);
            for (int counter = 0; counter < 4; counter++) {
                // The title is copied into a new SpannableString so the span can run from 0 to its
                // full length; rerunning on each resume simply replaces the title again.
                SpannableString spannableString = new SpannableString(menu.getItem(counter).getTitle().toString());
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#4D4F53")), 0, spannableString.length(), 0);
                menu.getItem(counter).setTitle(spannableString);
            }
        }
    }
    private void navigateToSearch(int idToNavigate) {
        Utils.navigateTo(idToNavigate, false, null, bottomNavigationActivity, null);
    }
    @Override
    public void onResume() {
        super.onResume();

        // A stored flag acts as a one-shot request: it is cleared before navigating so the next
        // resume does not redirect again, and the rest of the resume work is skipped.
        if (Local.getBool("navigateToSearch")) {
            Local.save("navigateToSearch", false);
            navigateToSearch(R.id.searchFragment);
            return;
        }

        setTextColorNavigationBar();
        // With a session the recyclers get fresh adapters and the lists are rebuilt, so a login
        // made through LoginActivity shows once this screen resumes; a guest keeps the lists built
        // at setup.
        if (customerWithSesion()) {
            setupRecycletItems();
            setVisibility();
        }
        // Re-arms the spinner guard so only a new touch can trigger an environment switch.
        enableSpinner = false;
        bottomNavigationActivity.onResumeConArticulos();
        if (bottomNavigationActivity != null) {
            bottomNavigationActivity.showNavBarCartCount();
            bottomNavigationActivity.hideStatusBar();
        }
        Utils.clearLightStatusBar(getActivity().getWindow().getDecorView(),getActivity());
    }

    private void findViews() {
        recyclerItemsMenuCuenta = getView().findViewById(R.id.recyclerItemsMenuCuenta);
        recyclerItemsMenuHerramientas = getView().findViewById(R.id.recyclerItemsMenuHerramientas);
        recyclerItemsMenuAyuda = getView().findViewById(R.id.recyclerItemsMenuAyuda);
        titleTool = getView().findViewById(R.id.titleTool);
        pointsTool = getView().findViewById(R.id.pointsTool);
        btnIniciaSesion = getView().findViewById(R.id.btnIniciaSesion);
        btnCerrarSesion = getView().findViewById(R.id.btnCerrarSesion);
        txtVersion = getView().findViewById(R.id.txtVersion);
        scrollView = getView().findViewById(R.id.scrollView);
        btnRegistrate = getView().findViewById(R.id.btnRegistrate);
        areaVersion = getView().findViewById(R.id.areaVersion);
        areaAmbientes = getView().findViewById(R.id.areaAmbientes);
        linearLayoutNoSesion = getView().findViewById(R.id.linearLayoutNoSesion);
        imgZenvenorPlus = getView().findViewById(R.id.imgZenvenorPlus);
        spinnerAmbientes = getView().findViewById(R.id.spinnerAmbientes);
        // The spinner is only filled here when the layout leaves it visible; otherwise
        // populateItems runs later from cambioAmbiente.
        if (spinnerAmbientes.getVisibility() == View.VISIBLE) {
            populateItems();
        }
    }

    /**
     * Reloads the customer and recomputes checkoutConfigPreferences from the current basket before
     * updateItems, since login or logout may have changed both. It then switches between the
     * logged-in header (logout button, points line, greeting at 16sp) and the guest header (login
     * and register card, plain title at 20sp).
     */
    private void setVisibility() {
        // Customer
        customer = Customer.load();
        // Basket
        checkoutConfigPreferences = basket != null ? basket.getUserConfig(customer) : null;

        updateItems();

        if (customerWithSesion()) {
            btnCerrarSesion.setVisibility(View.VISIBLE);
            linearLayoutNoSesion.setVisibility(View.GONE);
            final LoyaltyAccountResponse loyaltyAccount = LoyaltyAccountResponse.load(FacebookSdk.getApplicationContext());
            // Points come from the cached account response; when it is missing or has no points
            // the text keeps what it held, while the line is still shown.
            if (loyaltyAccount != null && loyaltyAccount.hasPoints()) {
                pointsTool.setText(String.format("Tienes %s puntos", loyaltyAccount.getPoints()));
            }
            pointsTool.setVisibility(View.VISIBLE);
            // Relies on the reloaded customer being non-null whenever Customer.isLoggedIn is true.
            titleTool.setText(String.format("¡Hola %s!", customer.getFirstName()));
            titleTool.setTextSize(16f);
        } else {
            btnCerrarSesion.setVisibility(View.GONE);
            linearLayoutNoSesion.setVisibility(View.VISIBLE);
            pointsTool.setVisibility(View.GONE);
            titleTool.setText("Cuenta");
            titleTool.setTextSize(20f);
        }
    }

    /**
     * Decides whether the Recargas entry appears; without a basket or preferences it is off.
     * Example: spinner position 0 or 1 reads isTiempoAireEnabled, position 2 reads
     * isTiempoAireEnabledSandbox. A spinner that was never given an adapter reports -1,
     * AdapterView.INVALID_POSITION, which also takes the regular flag.
     */
    private boolean tiempoAireEnabled() {
        // Basket
        if (basket == null) return false;
        // Checkout preferences
        if (checkoutConfigPreferences == null) return false;
        // Production environments use the regular flag, the rest use the sandbox one
        return spinnerAmbientes.getSelectedItemPosition() <= 1 ? checkoutConfigPreferences.isTiempoAireEnabled() : checkoutConfigPreferences.isTiempoAireEnabledSandbox();
    }

    /**
     * Recomputed on each updateItems call and once more in the logout callback; with no basket the
     * badge is hidden.
     */
    private void isZenvenorPlus() {
        // The badge needs both a basket and checkout preferences, plus the "ZenvenorPlusV1"
        // customer group.
        boolean isZenvenorPlus = basket != null && checkoutConfigPreferences != null && basket.getcCustomerGroups().contains("SorianaPlusV1");
        imgZenvenorPlus.setVisibility(isZenvenorPlus ? View.VISIBLE : View.GONE);
    }

    /**
     * Fetches the server basket; onSuccess stores it and rebuilds the lists, but does not
     * recompute checkoutConfigPreferences, so the entries that read it keep the last value until
     * setVisibility runs. Errors are ignored.
     */
    private void getBasket() {
        ApiBasketsService apiBasketsService = new ApiBasketsService();
        apiBasketsService.getBasket(new OnGetResponseListener<Basket>() {
            @Override
            public void onSuccess(Basket respuesta) {
                basket = respuesta;
                updateItems();
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * Reads the basket's own config preferences rather than the per-customer field, and it is
     * checked outside the session block, so billing can appear for a guest too; a missing basket
     * or preferences hides it.
     */
    private boolean facturacionEnabled() {
        // Basket
        return basket != null && basket.getConfigPreferencesUser() != null && basket.getConfigPreferencesUser().isBillingEnabled();
    }

    /**
     * Rebuilds all three lists from scratch on each call, so repeated calls never duplicate
     * entries. Example: a guest gets 2 or 3 account entries (coupons, Mi carrito, optional
     * Facturación), 3 tools and 2 help entries; a logged-in customer gets 10 to 12 account
     * entries, 4 tools and the same 2 help entries.
     */
    public void updateItems() {
        itemsCuenta.clear();
        itemsHerramientas.clear();
        itemsAyuda.clear();

        // Cupones / Zenvenor Check
        itemsCuenta.add(new ItemMenuPerfil("Zenvenor Check", R.id.menuPerfilFragment_to_couponsMarktechFragment, getResources().getDrawable(R.drawable.ic_coupons), false));

        //Zenvenor Plus
        isZenvenorPlus();

        // Carrito
        itemsCuenta.add(new ItemMenuPerfil("Mi carrito", 0, getResources().getDrawable(R.drawable.ic_carrito_perfil_v3), false));

        // Facturacion
        if (facturacionEnabled()) {
            itemsCuenta.add(new ItemMenuPerfil("Facturación", R.id.menuPerfilFragment_to_facturacionFragment, getResources().getDrawable(R.drawable.ic_ticket_v3), false));
        }

        // Everything in this block needs a session and reads the customer field, which
        // setVisibility reloads just before calling here.
        if (customerWithSesion()) {
            // Recargas depends on the basket, the preferences and the spinner position, as traced
            // in tiempoAireEnabled.
            if (tiempoAireEnabled()) {
                // Tiempo aire
                itemsCuenta.add(new ItemMenuPerfil("Recargas", R.id.menuPerfilFragment_to_proveedorFragment, getResources().getDrawable(R.drawable.ic_tiempo_aire), true));
            }

            // Pedidos
            itemsCuenta.add(new ItemMenuPerfil("Mis pedidos", R.id.menuPerfilFragment_to_misPedidos, getResources().getDrawable(R.drawable.ic_mis_pedidos_v3), true));

            // Perfil
            itemsCuenta.add(new ItemMenuPerfil("Mis datos", R.id.menuPerfilFragment_to_miPerfilFragment, getResources().getDrawable(R.drawable.ic_mis_datos_v3), true));

            // Direcciones
            itemsCuenta.add(new ItemMenuPerfil("Direcciones", R.id.menuPerfilFragment_to_misDireccionesFragment, getResources().getDrawable(R.drawable.ic_direcciones_v3), true));

            // Favoritos y Listas
            itemsCuenta.add(new ItemMenuPerfil("Mis Listas y Favoritos", R.id.menuPerfilFragment_to_misListasFragment, getResources().getDrawable(R.drawable.ic_favoritos_corazon_v3_black), true));

            // Tickets
            itemsCuenta.add(new ItemMenuPerfil("Tickets", R.id.menuPerfilFragment_to_misTickets, getResources().getDrawable(R.drawable.ic_ticket_v3), true));

            // Metodos de pago
            itemsCuenta.add(new ItemMenuPerfil("Métodos de pago", R.id.menuPerfilFragment_to_cardList, getResources().getDrawable(R.drawable.ic_formas_pago_v3), true));

            // A stored masked card leads to the Zenvenor YA account screen; without one the entry
            // leads to registration.
            if (customer.getLoyaltyMaskedCard() != null && !customer.getLoyaltyMaskedCard().isEmpty()) {
                // A stored masked card picks the account screen as destination; the label and icon
                // stay the same in both branches.
                itemsCuenta.add(new ItemMenuPerfil("Zenvenor YA", R.id.menuPerfilFragment_to_zenvenorYafragment, getResources().getDrawable(R.drawable.ic_sorianaya_bna), true));
            } else {
                itemsCuenta.add(new ItemMenuPerfil("Zenvenor YA", R.id.menuPerfilFragment_to_registroZenvenorYa, getResources().getDrawable(R.drawable.ic_sorianaya_bna), true));
            }

            // Both branches open the same card screen; the flag only swaps in the error icon and a
            // title with a trailing space.
            if (customer.isC_showErrorMessage()) {
                itemsCuenta.add(new ItemMenuPerfil("Tarjeta Omonel ", R.id.menuPerfilFragment_to_miTarjetaOmonelFragment, getResources().getDrawable(R.drawable.ic_tarjeta_error_v3), true));
            } else {
                itemsCuenta.add(new ItemMenuPerfil("Tarjeta Omonel", R.id.menuPerfilFragment_to_miTarjetaOmonelFragment, getResources().getDrawable(R.drawable.ic_tarjeta_v3), true));
            }
            // Promos Dirigidas
            itemsHerramientas.add(new ItemMenuPerfil("Promociones", R.id.menuPerfilFragment_to_promosDirigidasFragmentv2, getResources().getDrawable(R.drawable.ic_promociones_v3), true));
        }


        // Verificar precios and Invita a tus contactos carry the help destination, but
        // setUpRecycler matches their names first and opens the scanner or the share sheet
        // instead; Mi carrito, with destination 0, is likewise only reachable through its name.
        itemsHerramientas.add(new ItemMenuPerfil("Verificar precios", R.id.menuPerfilFragment_to_ayudaFragment, getResources().getDrawable(R.drawable.ic_verificador_v3), false));
        itemsHerramientas.add(new ItemMenuPerfil("Buscar sucursales", R.id.menuPerfilFragment_to_sucursalesFragment, getResources().getDrawable(R.drawable.ic_store_v3), false));
        itemsHerramientas.add(new ItemMenuPerfil("Folletos", R.id.menuPerfilFragment_to_folletosPublitasFragment, getResources().getDrawable(R.drawable.ic_folletos_v3), false));

        itemsAyuda.add(new ItemMenuPerfil("Ayuda", R.id.menuPerfilFragment_to_ayudaFragment, getResources().getDrawable(R.drawable.ic_ayuda_v3), false));
        itemsAyuda.add(new ItemMenuPerfil("Invita a tus contactos", R.id.menuPerfilFragment_to_ayudaFragment, getResources().getDrawable(R.drawable.ic_whatsapp_v3), false));



        // Requires setupRecycletItems to have run, or these recyclers have no adapter.
        recyclerItemsMenuCuenta.getAdapter().notifyDataSetChanged();
        // The lists were replaced wholesale rather than edited row by row, so every row is
        // redrawn.
        recyclerItemsMenuHerramientas.getAdapter().notifyDataSetChanged();
        recyclerItemsMenuAyuda.getAdapter().notifyDataSetChanged();
    }

    /**
     * Fills the spinner from the configured environment list and, when manualMode holds a name,
     * selects the entry whose name equals it. With an empty manualMode the spinner stays on
     * position 0. Each call sets a fresh adapter, which is why enableSpinner has to keep these
     * programmatic selections from switching environment.
     */
    private void populateItems() {
        final ConfigModel configZenvenor = ConfigZenvenor.get(getContext());
        ArrayAdapter<Ambiente> adapterAmbientes = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item);
        adapterAmbientes.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        adapterAmbientes.addAll(configZenvenor.getAmbientes());
        spinnerAmbientes.setAdapter(adapterAmbientes);
        String ambienteActual = Local.get("manualMode");
        if (ambienteActual.isEmpty()) return;
        for (Ambiente ambiente : configZenvenor.getAmbientes()) {
            if (ambiente.getNombre().equals(ambienteActual)) {// selecciona ambiente acual
                spinnerAmbientes.setSelection(adapterAmbientes.getPosition(ambiente));
                break;
            }
        }
    }

    private void setupRecycletItems() {
        // CUENTA
        adapterMenuPerfilCuenta = new AdapterMenuPerfil(new ArrayList<>(), getContext(), null);

        // HERRAMIENTAS
        adapterMenuPerfilHerramientas = new AdapterMenuPerfil(new ArrayList<>(), getContext(), null);

        //AYUDA
        adapterMenuPerfilAyuda = new AdapterMenuPerfil(new ArrayList<>(), getContext(), null);

        // Each recycler gets an adapter that wraps the same list updateItems fills, so refilling a
        // list and calling notifyDataSetChanged updates the screen.
        setUpRecycler(adapterMenuPerfilCuenta, recyclerItemsMenuCuenta, itemsCuenta);
        setUpRecycler(adapterMenuPerfilHerramientas, recyclerItemsMenuHerramientas, itemsHerramientas);
        setUpRecycler(adapterMenuPerfilAyuda, recyclerItemsMenuAyuda, itemsAyuda);
    }

    /**
     * The click handler looks the item up in the shared list by position, records its name through
     * the inherited itemSelectedAnalytics field and doRegisterScreen, then routes by name
     * substring, checked in the order below.
     */
    private void setUpRecycler(AdapterMenuPerfil adapter, RecyclerView recyclerView, ArrayList<ItemMenuPerfil> items) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(true);

        AdapterMenuPerfil auxAdapter = new AdapterMenuPerfil(items, getContext(), position -> {
            final ItemMenuPerfil clickedItem = items.get(position);
            selectedItemPerfil(clickedItem);
            itemSelectedAnalytics = clickedItem.getNombre();
            doRegisterScreen("");
            // Name checks come before the generic branch because these entries' destination ids
            // are not the screens they open; a name holding more than one keyword takes the first
            // match.
            if (clickedItem.getNombre().contains("Verificar")) {

                if (bottomNavigationActivity != null) {
                    bottomNavigationActivity.navigateToEscaner();
                }
            } else if (clickedItem.getNombre().contains("Invita")) {

                    WhatsappShareBottomSheetDialogFragment bottomSheetDialog = WhatsappShareBottomSheetDialogFragment.newInstance(getContext());
                    bottomSheetDialog.setCancelable(true);
                    bottomSheetDialog.show(getActivity().getSupportFragmentManager(), "layout_whatsapp_share_bottom_sheet_dialog");

            } else if (clickedItem.getNombre().contains("carrito")) {

                if (bottomNavigationActivity != null) {
                    bottomNavigationActivity.navigateToCarrito();
                }
            } else {

                // Every other entry navigates to its stored destination id, passing the item's
                // customer-validation flag on to Utils.navigateTo.
                navigateTo(clickedItem.getFragment(), clickedItem.isValidarCliente());
            }
        });

        // Vertical, non-reversed list with the host activity as context; setHasFixedSize above
        // tells the recycler that changes in its content do not change its own size.
        recyclerView.setLayoutManager(new LinearLayoutManager(bottomNavigationActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(auxAdapter);
    }

    /**
     * Asks the loyalty service for balances with action code 4, the customer number and the card
     * token. On success a freshly loaded customer gets the returned card and is saved; the
     * response is stamped with the masked card from the customer field loaded at setup, cached,
     * and its points are shown. Errors leave the cached points in place.
     */
    private void getPuntosCliente() {
        final ZenvenorYaRequest zenvenorYaRequest = new ZenvenorYaRequest();
        zenvenorYaRequest.setAction("4");
        zenvenorYaRequest.setClientId(customer.getCustomerNo());
        zenvenorYaRequest.setTokenCard(customer.getLoyaltyCardToken());

        // Reassigned so the field that onStop and logout cancel through points at the service this
        // request runs on.
        apiZenvenorYaService = ((ZenvenorApplication) (bottomNavigationActivity).getApplication()).getApiZenvenorYaService();

        apiZenvenorYaService.getBalancesZenvenorYa(zenvenorYaRequest, new OnGetResponseListener<LoyaltyAccountResponse>() {
            @Override
            public void onSuccess(LoyaltyAccountResponse loyaltyAccount) {
                final Customer customer = Customer.load();
                customer.setLoyaltyCard(loyaltyAccount.getCard());
                customer.save();
                loyaltyAccount.setMaskCard(MenuPerfilFragment.this.customer.getLoyaltyMaskedCard());
                loyaltyAccount.save(getContext());
                if (loyaltyAccount.hasPoints()) {
                    pointsTool.setText(String.format("Tienes %s puntos", loyaltyAccount.getPoints()));
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * Shows the version text, and the environment area only when manualMode holds a name; while
     * that area is visible cambioAmbiente ignores taps, leaving the spinner as the way to switch.
     * Nothing changes without a host activity.
     */
    private void setupAmbiente() {
        if (bottomNavigationActivity == null) return;
        String ambienteActual = Local.get("manualMode");
        txtVersion.setText(Constants.versionName);
        areaAmbientes.setVisibility(ambienteActual.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Example: with the area hidden, taps one to four only count; the fifth makes countClicks 5,
     * and 5 % 5 is 0, so the spinner is filled and logout(true, "") runs with a session, or
     * cambiarDeAmbiente("") without one.
     */
    private void cambioAmbiente() {
        if (areaAmbientes.getVisibility() == View.VISIBLE) return;
        countClicks++;
        // Every fifth tap on the version area switches environment
        if (countClicks % 5 == 0) {
            populateItems();
            if (customerWithSesion()) {
                logout(true, "");
            } else {
                cambiarDeAmbiente("");
            }
        }
    }


    private void setupOnClickListeners() {
        imgZenvenorPlus.setOnClickListener(v -> {

        });

        // Both the register and login buttons store vieneDePerfil as true before starting their
        // activity; when this screen resumes with a session, onResume rebuilds the lists.
        btnRegistrate.setOnClickListener(view -> {
            Local.save("vieneDePerfil", true);
            startActivity(new Intent(getActivity(), RegistrateActivity.class));
        });
        btnIniciaSesion.setOnClickListener(view -> {
            loginPerfil();
            Local.save("vieneDePerfil", true);
            startActivity(new Intent(getActivity(), LoginActivity.class));
        });

        areaVersion.setOnClickListener(v -> cambioAmbiente());

        spinnerAmbientes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Ignores selections made before any touch, such as those from setAdapter or
                // setSelection.
                if (!enableSpinner) return;
                // The selected environment's name goes through the activity's logout when there is
                // a session, otherwise straight to cambiarDeAmbiente.
                final Ambiente ambiente = ((Ambiente) spinnerAmbientes.getSelectedItem());
                if (customerWithSesion()) {
                    logout(true, ambiente.getNombre());
                } else {
                    cambiarDeAmbiente(ambiente.getNombre());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Any touch arms the guard before the selection happens; returning false lets the spinner
        // handle the touch as usual.
        spinnerAmbientes.setOnTouchListener((v, event) -> {
            enableSpinner = true;
            return false;
        });

        // Logout needs confirmation: only the popup's onSuccess calls logout, keeping the current
        // environment.
        btnCerrarSesion.setOnClickListener(view -> {
            if (bottomNavigationActivity == null) return;
            new PopUpCerrarSesion(getContext(), new OnGetResponseListener() {
                @Override
                public void onSuccess(Object respuesta) {
                    logout(false, "");
                }

                @Override
                public void onError(String error) {
                }
            }).show();
        });
    }

    /**
     * Delegates the logout to the activity, passing whether to switch environment and to which
     * one; the callbacks below update this screen.
     */
    private void logout(boolean cambiarDeAmbiente, String ambiente) {
        bottomNavigationActivity.logout(cambiarDeAmbiente, ambiente, new BottomNavigationActivity.OnLogoutListener() {
            @Override
            public void onLogout() {
                // Cancels any pending balance request before the cached loyalty account is
                // removed.
                if (apiZenvenorYaService != null) {
                    apiZenvenorYaService.cancelRequest();
                }
                Local.remove("Fecha_Intentos_Verificacion");
                LoyaltyAccountResponse.remove(getContext());
                bottomNavigationActivity.onResumeConArticulos();
                // Recyclers get new adapters before setVisibility refills the lists; getBasket's
                // onSuccess calls updateItems again once the new basket arrives.
                setupRecycletItems();
                getBasket();
                isZenvenorPlus();
                setVisibility();
                // Cleared after setVisibility has used it; a basket delivered later by getBasket's
                // onSuccess replaces this null.
                basket = null;
                if (cambiarDeAmbiente) {
                    Local.remove("historiaVista");
                    setupAmbiente();
                }
                // Posted with a 300 ms delay on a Handler bound to the current thread's looper, so
                // the scroll runs after the rebuilt lists.
                new Handler().postDelayed(MenuPerfilFragment.this::scrollToTop, 300);
            }

            @Override
            public void onError(String error) {
                // A failed logout only shows the error text; the screen keeps its logged-in state.
                Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows a loading dialog and asks the activity to switch to the named environment. The
     * callback resets countClicks, closes the dialog, refreshes the version area, clears several
     * stored keys and sets version_name_flag, then resets branches and reinitializes the
     * application's API service.
     */
    private void cambiarDeAmbiente(String ambienteActual) {
        if (bottomNavigationActivity == null) return;

        Dialog loadingPopup = new Dialog(bottomNavigationActivity);
        Popups.loading(loadingPopup, "Cambiando ambiente...");
        bottomNavigationActivity.cambiarAmbiente(ambienteActual, response -> {
            Local.remove("alreadyShownGuide");
            countClicks = 0;
            loadingPopup.dismiss();
            setupAmbiente();
            // Only a named environment is announced; the five-tap path passes an empty name and
            // shows no toast.
            if (!ambienteActual.isEmpty()) {
                Toast.makeText(bottomNavigationActivity, "Estás en ambiente: " + ambienteActual, Toast.LENGTH_LONG).show();
            }
            Local.remove("historiaVista");
            //*************************************#setear la imagen local dynamic a vacio**************************************
            Local.remove("local_dynamic_home");
            Local.save("orderActiva", "");

            //*************************************#Guardar true en local*********************************************
            Local.save("version_name_flag", true);

            ((ZenvenorApplication) bottomNavigationActivity.getApplication()).resetSucursales();
            ((ZenvenorApplication) bottomNavigationActivity.getApplication()).initializeApiService();
            // Branches are reset in the activity as well as in the application, after the API
            // service has been reinitialized.
            bottomNavigationActivity.resetSucursales();
            Utils.startUXCam(FacebookSdk.getApplicationContext());
        });
    }

    /**
     * Session state comes from Customer.isLoggedIn rather than the customer field, so it reflects
     * storage at the moment of each call.
     */
    private boolean customerWithSesion() {
        return Customer.isLoggedIn();
    }

    private void scrollToTop() {
        scrollView.fullScroll(View.FOCUS_UP);
    }

    /**
     * Like navigateToSearch, but forwards the customer-validation flag.
     */
    private void navigateTo(int idToNavigate, boolean validateCustomer) {
        Utils.navigateTo(idToNavigate, validateCustomer, null, bottomNavigationActivity, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // When a non-guest customer is stored and a stories screen instance exists, navigation
        // goes to the new home fragment and the stories screen is told to complete; any exception
        // from these calls is swallowed so destruction carries on.
        if (!Customer.load().isGuest()) {
            if (StoriesActivity.getInstance() != null) {
                try {
                    navigateTo(R.id.nuevoInicioFragment, false);
                    StoriesActivity.getInstance().onComplete();
                } catch (Exception e) {
                }

            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
