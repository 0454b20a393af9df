/*
 * Bottom sheet where the user chooses between home delivery, checked by a five-digit postal code
 * or a saved address, and store pickup, chosen from a list of stores found by postal code, by name
 * or by device location. onCreateView binds the views, wires the listeners and calls show. show
 * loads the saved Customer, opens the tab that matches its default delivery flag, prefills the
 * postal code and fetches the customer's addresses. Confirmation runs through btnSeleccionar and
 * needs tiendaSeleccionada to be set. It saves the delivery choice on the Customer and the
 * checkout, updates the host activity's header and passes the store and postal code to the
 * selection listener. Closing cancels pending requests and calls the cancel listener; a static
 * reference to the live instance is kept until onDismiss.
 */
package com.zenvenor.appsorianasf.feature_postal_code_selection.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.ZenvenorApplication;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.core.presentation.adapters.Perfil.DireccionesAdapter;
import com.zenvenor.appsorianasf.core.utils.CustomLocation;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_addresses.data.remote.ApiCustomerAddressService;
import com.zenvenor.appsorianasf.feature_addresses.domain.model.CustomerAddress;
import com.zenvenor.appsorianasf.feature_addresses.presentation.AddressPostalCodeSelection;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.CheckoutData;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_login.domain.model.IntertiendaCPResponse;
import com.zenvenor.appsorianasf.feature_login.presentation.LoginOrRegisterActivityJ;
import com.zenvenor.appsorianasf.feature_login.presentation.basic_login.LoginActivity;
import com.zenvenor.appsorianasf.feature_postal_code_selection.data.remote.dto.UpdateDeliveryOptionRequest;
import com.zenvenor.appsorianasf.feature_sucursales.data.remote.ApiStoresService;
import com.zenvenor.appsorianasf.feature_sucursales.domain.model.Sucursal;
import com.zenvenor.appsorianasf.feature_sucursales.presentation.DetalleTiendaBottomSheetFragment;
import com.zenvenor.appsorianasf.feature_sucursales.presentation.SucursalesCercaAdapter;
import com.zenvenor.appsorianasf.feature_sucursales.presentation.VerInfoSucursalesBottomSheetFragment;
import com.zenvenor.appsorianasf.feature_sucursales.presentation.VerMisDireccionesBottomSheetFragment;
import com.zenvenor.appsorianasf.to_refactor.Models.Estado;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class PostalCodeSelectionBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * The most recently constructed instance. It is set in the constructor newInstance uses and
     * cleared in onDismiss, so getInstance returns null once the sheet is dismissed.
     */
    private static  PostalCodeSelectionBottomSheetDialogFragment postalCodeSelectionBottomSheetDialogFragment;

    /**
     * Returns null until the two-argument constructor has run, and again after onDismiss has
     * cleared the field.
     */
    public static PostalCodeSelectionBottomSheetDialogFragment getInstance() {
        return postalCodeSelectionBottomSheetDialogFragment;
    }

    /**
     * When true, the guest button opens LoginActivity with a fromGuide extra instead of
     * LoginOrRegisterActivityJ. The address section also hides the edit link, and when there are
     * no addresses it hides the my-address link.
     */
    public boolean fromGuide;

    /**
     * Only stores the flag. It has to be set before the address response arrives and before the
     * guest button is tapped, or it has no effect on them.
     */
    public void isFromGuide(boolean fromGuide) {
        this.fromGuide = fromGuide;
    }

    /**
     * Called once per confirmation from btnSeleccionar. For home delivery it gets the typed postal
     * code; for pickup it gets the store's own postal code.
     */
    public interface OnPostalCodeSelectedListener {
        void onPostalCodeSelected(Sucursal sucursal, String codigoPostal);
    }

    /**
     * Called only from close, which the close button, both address links and the guest button use;
     * confirming through btnSeleccionar dismisses without calling it.
     */
    public interface OnPostalCodeCancelListener {
        void onCancel();
    }

    /**
     * Invoked by the edit and my-address links after close has already dismissed the sheet.
     */
    public interface NavigateToListener {
        void navigateToAddresses();
    }

    private OnPostalCodeCancelListener onPostalCodeCancelListener;
    private NavigateToListener onNavigateToListener;

    public void setOnPostalCodeCancelListener(final OnPostalCodeCancelListener onPostalCodeCancelListener) {
        this.onPostalCodeCancelListener = onPostalCodeCancelListener;
    }

    public void setOnNavigateToListener(NavigateToListener onNavigateToListener) {
        this.onNavigateToListener = onNavigateToListener;
    }

    /**
     * Held weakly, so get() returns null once the context has been collected. The field itself is
     * null only when the no-argument constructor was used, which show checks for.
     */
    private WeakReference<Context> context;

    /**
     * The same object as the context, cast in onCreateView. It receives header updates such as the
     * selected tab, postal code, store, location and search text as the user interacts.
     */
    private BaseActivity baseActivity;

    private ApiStoresService apiStoresService;
    private ApiCustomerAddressService apiCustomerAddressService;
    private ApiCustomersService apiCustomersService;

    /**
     * The store that confirmation reports. In home mode validarCP sets it when the typed postal
     * code has service. In pickup mode a store tap sets it; while the store indicator is hidden,
     * the customer's saved store found in the results can also set it.
     */
    private Sucursal tiendaSeleccionada;
    /**
     * The last address picked from a list. When a postal code check succeeds, its id becomes the
     * customer's default home delivery address.
     */
    private CustomerAddress customerAddress;

    private Button btnSeleccionar;
    private Button btnCancelar;

    private EditText etCodigoPostal;

    private TextInputLayout textInputCP;
    private TextInputLayout textInputCPTiendas;

    private TextView tvValidandoCp;
    private TextView ingresacp;
    private TextView elegirdireccion;
    private TextView oingresaCP;

    private View layoutCodigoPostal;
    private View layoutStores;
    private LinearLayout btnsEnvio;
    private CardView cardStores;
    private CardView cardAddress;
    private ImageView btnClose;

    private OnPostalCodeSelectedListener onPostalCodeSelectedListener;

    private NestedScrollView mainScrollView;

    private View noInfoLoad;
    private View noInternet;

    private RadioButton checkboxDomicilio;
    private RadioButton checkboxTienda;

    private View btnEntregaDomicilio;
    private View btnEntregaTienda;

    private ImageView imgTipoEntrega2;
    private ImageView imgEntrega;

    private View viewClose;
    private View viewTiendaSeleccionado;
    private View viewDomicilioSeleccionado;

    private EditText etCodigoPostalStore;

    private TextView tvValidandoCpTienda;
    private TextView tvTipoEntrega2;
    private TextView tvEntrega;


    private Customer customer;
    private SucursalesCercaAdapter storesAdapter;
    /**
     * Current store results. resetRecycler clears it, each successful response replaces it, and
     * the list the adapter hands back on a tap replaces it too.
     */
    private ArrayList<Sucursal> storesInRange;

    private RecyclerView rvStores;

    /**
     * show checks this before doing anything; close and the confirmation path set it back to
     * false.
     */
    private boolean isShowing;

    private TextView tipoSeleccion;

    //Address
    private RecyclerView rvAddress;
    /**
     * Holds up to three addresses copied from the customer for the inline list; any others are
     * reached through moreAddress.
     */
    private ArrayList<CustomerAddress> addresses;
    private View layoutAddress;
    private View layoutGuest;
    private TextView moreAddress;
    private TextView editAddress;
    private View layoutNoAddress;
    private TextView myAddress;
    private View layoutLocation;
    /**
     * Set by addressSelected so that a successful validarCP confirms the sheet by itself;
     * validarCP resets it after that click. While it is false, confirmation saves false under
     * "headerSelectedAddress".
     */
    private boolean performSaveClick;

    private AddressPostalCodeSelection addressAdapter;
    private TextView txtNoAddress;
    private LinearLayout storesLayout;

    public PostalCodeSelectionBottomSheetDialogFragment() {
    }

    /**
     * Used by newInstance. It registers itself as the static instance so getInstance can find it.
     */
    public PostalCodeSelectionBottomSheetDialogFragment(Context context, OnPostalCodeSelectedListener onPostalCodeSelectedListener) {
        this.context = new WeakReference<>(context);
        this.onPostalCodeSelectedListener = onPostalCodeSelectedListener;
        postalCodeSelectionBottomSheetDialogFragment = this;
    }

    public static PostalCodeSelectionBottomSheetDialogFragment newInstance(Context context, OnPostalCodeSelectedListener onPostalCodeSelectedListener) {
        return new PostalCodeSelectionBottomSheetDialogFragment(context, onPostalCodeSelectedListener);
    }

    /**
     * Order matters here. setupScrollView and findViews assign the views before
     * setupOnClickListeners and setupTextChangeEvent attach to them, and show runs last because
     * the text it sets fires the watchers.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Re-created by the system: what newInstance handed in is gone, so the sheet closes.
            dismissAllowingStateLoss();
            return null;
        }
        View view = inflater.inflate(R.layout.popup_store_selection_and_postal_code, container, true);

        setupScrollView(view);

        // The context must be a BaseActivity, or this cast throws a ClassCastException.
        baseActivity = (BaseActivity) context.get();

        // Fresh service objects are created for each view; close cancels their pending requests.
        apiStoresService = new ApiStoresService(getContext());
        apiCustomerAddressService = new ApiCustomerAddressService();
        apiCustomersService = new ApiCustomersService();

        storesInRange = new ArrayList<>();
        // Customer.load can yield null, which the handlers test for; show loads it again before
        // using it.
        customer = Customer.load();
        addresses = new ArrayList<>();


        findViews(view);
        setupOnClickListeners();
        setupTextChangeEvent();

        show();

        // Registers the screen name only when the context is a BaseActivity.
        if (!(context.get() instanceof BaseActivity)) return view;
        ((BaseActivity) context.get()).doRegisterScreen("SeleccionDomicilio");

        return view;
    }


    /**
     * A transparent view lies over the store list and takes the first touch, so the outer
     * NestedScrollView does not steal vertical drags meant for rvStores.
     */
    private void setupScrollView(View view) {
        mainScrollView = (NestedScrollView) view.findViewById(R.id.main_scrollviewtienda);

        View transparentImageView = view.findViewById(R.id.transparent_imagetienda);
        transparentImageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // rvStores is assigned later, in findViews; the listener reads it only at
                        // touch time, after findViews has run.
                        rvStores.setNestedScrollingEnabled(true);
                        // Disallow ScrollView to intercept touch events.
                        mainScrollView.requestDisallowInterceptTouchEvent(true);
                        // Let the touch pass through the transparent view
                        return false;

                    case MotionEvent.ACTION_UP:
                        // Allow ScrollView to intercept touch events.
                        mainScrollView.requestDisallowInterceptTouchEvent(false);
                        return true;

                    // The request is repeated on every move, so the parent keeps leaving the drag
                    // to the list for as long as the finger moves.
                    case MotionEvent.ACTION_MOVE:
                        mainScrollView.requestDisallowInterceptTouchEvent(true);
                        return false;

                    // Other actions, such as ACTION_CANCEL, are consumed here without changing the
                    // parent's intercept state.
                    default:
                        return true;
                }
            }
        });
    }

    /**
     * Resolves every view once; the other methods use these fields without null checks.
     */
    private void findViews(View viewRoot) {
        tvValidandoCp = viewRoot.findViewById(R.id.tvValidandoCp);
        etCodigoPostal = viewRoot.findViewById(R.id.etCodigoPostal);
        textInputCP = viewRoot.findViewById(R.id.textInputCP);
        textInputCPTiendas = viewRoot.findViewById(R.id.textInputCPTiendas);
        btnSeleccionar = viewRoot.findViewById(R.id.btnSeleccionar);
        btnsEnvio = viewRoot.findViewById(R.id.btnsEnvio);
        cardStores = viewRoot.findViewById(R.id.cardStores);
        cardAddress = viewRoot.findViewById(R.id.cardAddress);

        // INVISIBLE rather than GONE keeps the space of the validating message, so the layout does
        // not shift when validarCP shows it.
        tvValidandoCp.setVisibility(View.INVISIBLE);

        storesLayout = viewRoot.findViewById(R.id.storesLayout);
        noInfoLoad = viewRoot.findViewById(R.id.no_info_to_load);
        noInternet = viewRoot.findViewById(R.id.no_internet);
        layoutCodigoPostal = viewRoot.findViewById(R.id.layoutCodigoPostal);
        layoutStores = viewRoot.findViewById(R.id.layoutStores);
        btnEntregaDomicilio = viewRoot.findViewById(R.id.btnEntregaDomicilio);
        btnEntregaTienda = viewRoot.findViewById(R.id.btnEntregaTienda);
        ingresacp = viewRoot.findViewById(R.id.ingresacp);
        elegirdireccion = viewRoot.findViewById(R.id.elegirdireccion);
        checkboxDomicilio = viewRoot.findViewById(R.id.checkboxDomicilio);
        checkboxTienda = viewRoot.findViewById(R.id.checkboxTienda);
        etCodigoPostalStore = viewRoot.findViewById(R.id.etCodigoPostalStore);
        rvStores = viewRoot.findViewById(R.id.rvStores);
        tipoSeleccion = viewRoot.findViewById(R.id.tipoSeleccion);

        viewTiendaSeleccionado = viewRoot.findViewById(R.id.viewTiendaSeleccionado);
        viewDomicilioSeleccionado = viewRoot.findViewById(R.id.viewDomicilioSeleccionado);
        tvValidandoCpTienda = viewRoot.findViewById(R.id.tvValidandoCpTienda);
        tvTipoEntrega2 = viewRoot.findViewById(R.id.tvTipoEntrega2);
        tvEntrega = viewRoot.findViewById(R.id.tvEntrega);
        imgEntrega = viewRoot.findViewById(R.id.imgEntrega);
        imgTipoEntrega2 = viewRoot.findViewById(R.id.imgTipoEntrega2);


        // Limits the keyboard to digits for the five-character postal code that the watcher waits
        // for.
        etCodigoPostal.setInputType(InputType.TYPE_CLASS_NUMBER);

        rvAddress = viewRoot.findViewById(R.id.rvAddress);
        layoutAddress = viewRoot.findViewById(R.id.layoutAddress);
        moreAddress = viewRoot.findViewById(R.id.moreAddress);
        editAddress = viewRoot.findViewById(R.id.editAddress);
        layoutNoAddress = viewRoot.findViewById(R.id.layoutNoAddress);
        layoutGuest = viewRoot.findViewById(R.id.layoutGuest);
        myAddress = viewRoot.findViewById(R.id.myAddress);
        layoutLocation = viewRoot.findViewById(R.id.layoutLocation);
        txtNoAddress = viewRoot.findViewById(R.id.txtNoAddress);

        btnClose = viewRoot.findViewById(R.id.btnClose);

    }

    private void setupOnClickListeners() {

        // Uses close rather than dismiss, so pending requests are cancelled and the cancel
        // listener runs.
        btnClose.setOnClickListener(view -> close());

        // Confirmation needs a store. In home mode validarCP sets it once the postal code has
        // service. In pickup mode a store tap sets it and then calls performClick, which runs this
        // listener even though the button is hidden in that mode.
        btnSeleccionar.setOnClickListener(view -> {
            if (tiendaSeleccionada == null) return;

            // An address pick sets performSaveClick, so only a manually typed code clears the
            // header's selected-address flag.
            if (!performSaveClick)
                Local.save("headerSelectedAddress", false);

            // Saves the delivery type, and for guests the inter-store postal code, before the
            // header and the listener are told about it.
            updateDeliveryOption(checkboxTienda.isChecked());

            baseActivity.selectAceptHeaderCP(checkboxTienda.isChecked());

            if (customer != null) {
                customer.setDefaultDeliveryStore(checkboxTienda.isChecked());
                customer.save();
            }

            String cp = etCodigoPostal.getText().toString();
            // In pickup the reported postal code is the store's, not the typed one. For example,
            // with 06600 typed and a store whose postal code is 11000, the listener gets 11000.
            if (checkboxTienda.isChecked()) {
                cp = tiendaSeleccionada.getPostalCode();
                baseActivity.selectCPHeaderCP(cp);
            }

            onPostalCodeSelectedListener.onPostalCodeSelected(tiendaSeleccionada, cp);

            // Unlike close, this path neither cancels requests nor calls the cancel listener.
            Local.save("tienda_actualizada_desde_searchview_extension", true);
            dismiss();
            isShowing = false;
        });

        // Saves pickup first, then switches tabs. changeOptionVisible starts a store search, and
        // the list stays hidden until that search succeeds and makes it visible again.
        btnEntregaTienda.setOnClickListener(view -> {
            if (customer != null) {
                customer.setPickUp(true);
                customer.save();
            }
            changeOptionVisible(true);
            rvStores.setVisibility(View.GONE);
        });

        // The radio buttons also switch tabs, but they do not save pickUp before switching;
        // changeOptionVisible still saves it at its end.
        checkboxTienda.setOnClickListener(view -> changeOptionVisible(true));

        btnEntregaDomicilio.setOnClickListener(view -> {
            if (customer != null) {
                customer.setPickUp(false);
                customer.save();
            }
            changeOptionVisible(false);
        });

        checkboxDomicilio.setOnClickListener(v -> {
            changeOptionVisible(false);
        });

        // Opens the full address list only when no such sheet already exists, judged by its static
        // instance. A pick there goes through addressSelected, just like an inline pick.
        moreAddress.setOnClickListener(view -> {
            if (VerMisDireccionesBottomSheetFragment.getInstance() != null) return;
            final VerMisDireccionesBottomSheetFragment verMisDireccionesBottomSheetFragment = VerMisDireccionesBottomSheetFragment.newInstance(new DireccionesAdapter.OnClickListener() {
                @Override
                public void onClick(int position) {
                    addressSelected(position);
                }
            });
            verMisDireccionesBottomSheetFragment.setCancelable(true);
            verMisDireccionesBottomSheetFragment.show(getChildFragmentManager(), "ver_mis_direcciones");
        });

        editAddress.setOnClickListener(v -> {
            close();
            if (onNavigateToListener == null) return;

            onNavigateToListener.navigateToAddresses();
        });

        // Both branches close first and then start login. From the guide it opens LoginActivity
        // with FLAG_ACTIVITY_CLEAR_TOP; otherwise it opens LoginOrRegisterActivityJ.
        layoutGuest.setOnClickListener(view -> {
            if (fromGuide) {
                close();
                Intent intent = new Intent(context.get(), LoginActivity.class);
                intent.putExtra("fromGuide",true);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.get().startActivity(intent);
            } else {
                close();
                Intent intent = new Intent(context.get(), LoginOrRegisterActivityJ.class);
                context.get().startActivity(intent);

            }
        });


        myAddress.setOnClickListener(v -> {
            close();
            if (onNavigateToListener == null) return;

            onNavigateToListener.navigateToAddresses();
        });

        // The context must be an Activity whose application is ZenvenorApplication, or this cast
        // throws.
        ZenvenorApplication application = (ZenvenorApplication) ((Activity) context.get()).getApplication();
        // CustomLocation is fetched once here and shared by every later location tap.
        CustomLocation customLocation = application.getCustomLocation();

        // Location search clears the postal code field and its error and shows a validating label.
        // It then asks CustomLocation for a position, and the coordinates go to performApi with an
        // empty search text.
        layoutLocation.setOnClickListener(v -> {
            rvStores.setVisibility(View.GONE);
            baseActivity.selectLocationHeaderCP();

            textInputCP.setError(null);
            etCodigoPostalStore.setText("");

            tvValidandoCpTienda.setVisibility(View.VISIBLE);
            tvValidandoCpTienda.setText("Validando ubicaci\u00f3n...");

            customLocation.setLocationListener(new CustomLocation.OnLocationListener() {
                @Override
                public void onLocation(double latitud, double longitud) {
                    // Location callbacks can arrive after the view is gone, so each one checks
                    // getView first.
                    if (getView() == null) return;
                    performApi("", latitud, longitud, false);
                }

                @Override
                public void onError() {
                    if (getView() == null) return;
                    tvValidandoCpTienda.setText("Error al obtener t\u00fa ubicaci\u00f3n");
                }

                @Override
                public void doRetry() {
                    if (getView() == null) return;
                    // A retry replays this whole click, registering the listener and calling
                    // setupMap again.
                    layoutLocation.performClick();
                }

                @Override
                public void onLocationOff() {

                }
            }, context.get());
            customLocation.setupMap();
        });


    }

    /**
     * Writes the delivery choice to the saved customer. Guests choosing pickup who have an
     * inter-store id then fetch that store's postal code and stop there. Otherwise, choosing
     * delivery drops the temporary inter-store values, and registered users report the choice to
     * the server.
     */
    private void updateDeliveryOption(boolean isSelectedStore /*if true -> update customer as pickUp type, else updated as delivery*/) {
        if (customer == null) return;
        customer.setDefaultDeliveryStore(isSelectedStore);
        customer.save();

        // Any saved checkout data has its delivery type reset, so it no longer carries the
        // previous choice.
        CheckoutData checkoutData = CheckoutData.loadCheckout();
        if (checkoutData != null) {
            checkoutData.resetTipoEntrega(null);
            checkoutData.saveCheckout();
        }

        // A second copy, loaded after the save above. The async callbacks write to this copy, not
        // to the field, so their changes reach storage but not this sheet's customer.
        final Customer loadCustomer = Customer.load();
        if (customer.isGuest() && customer.isDefaultDeliveryStore()) {
            if (customer.getcIdInterTienda() == null || customer.getcIdInterTienda().isEmpty()) return;

            // On success, the guest's own postal code is kept as the temporary non-esp code and
            // replaced by the returned one; on error only the store id is updated. Either way the
            // method returns before the server update, so guests never send it.
            apiCustomersService.getPostalCodeInterTienda(new OnGetResponseListener<IntertiendaCPResponse>() {
                @Override
                public void onSuccess(IntertiendaCPResponse response) {
                    loadCustomer.setTempPostalCodeNoEsp(customer.getPostalCode());
                    loadCustomer.setPostalCode(response.getCPostalCodeEsp());
                    loadCustomer.setIdTienda(customer.getcIdInterTienda());
                    loadCustomer.save();
                }

                @Override
                public void onError(String message) {
                    loadCustomer.setIdTienda(customer.getcIdInterTienda());
                    loadCustomer.save();
                }
            });

            return;
        }

        // Choosing delivery clears all three temporary values, so this sheet's prefill and store
        // preselection fall back to getPreferredPostalCode and getIdTienda.
        if (!customer.isDefaultDeliveryStore()) {
            customer.setcIdInterTienda(null);
            customer.setTempPostalCodeNoEsp(null);
            customer.setTempStoreIdNoEsp(null);
            customer.save();
        }

        if (customer.isGuest()) return;

        // A missing default address id is sent as an empty string, and the response is ignored.
        String addressId = customer.getC_defaultDeliveryHome();
        if (addressId == null) addressId = "";

        // The request flag is inverted: true means home delivery.
        apiCustomersService.updateDeliveryOption(new UpdateDeliveryOptionRequest(!isSelectedStore, addressId), (success, message) -> {});
    }

    /**
     * Keeps the enabled state and the background in step: red when enabled, gray when disabled.
     */
    private void enableSaveButton(boolean isEnabled) {
        btnSeleccionar.setEnabled(isEnabled);
        btnSeleccionar.setBackgroundResource(isEnabled ? R.drawable.circle_button_red : R.drawable.circle_button_gray);
    }

    /**
     * Switches between the pickup tab (isStore true) and the home tab, recolouring the radios,
     * labels and indicator bars. Pickup starts a store search by the customer's temporary or
     * regular postal code; home refills the postal code field. Any exception ends the method
     * silently and skips the remaining steps, including the header update and the pickUp save.
     */
    private void changeOptionVisible(boolean isStore) {
        try {
            Utils.hideKeyboardFrom(context.get(), viewDomicilioSeleccionado);
            layoutCodigoPostal.setVisibility(isStore ? View.GONE : View.VISIBLE);
            layoutStores.setVisibility(isStore ? View.VISIBLE : View.GONE);

            checkboxTienda.setChecked(isStore);
            checkboxTienda.setTextColor(isStore ? ContextCompat.getColor(context.get(), R.color.green) : ContextCompat.getColor(context.get(), R.color.white));
            checkboxDomicilio.setChecked(!isStore);
            checkboxDomicilio.setTextColor(isStore ? ContextCompat.getColor(context.get(), R.color.white) : ContextCompat.getColor(context.get(), R.color.green));

            // In pickup the save button is hidden, because tapping a store confirms directly.
            btnSeleccionar.setVisibility(isStore ? View.GONE : View.VISIBLE);
            btnsEnvio.setVisibility(!isStore ? View.VISIBLE : View.GONE);

            tvTipoEntrega2.setTextColor(isStore ? ContextCompat.getColor(context.get(), R.color.darkGrey) : ContextCompat.getColor(context.get(), R.color.red));
            imgTipoEntrega2.setColorFilter(isStore ? ContextCompat.getColor(context.get(), R.color.darkGrey) : ContextCompat.getColor(context.get(), R.color.red));
            viewDomicilioSeleccionado.setVisibility(isStore ? View.INVISIBLE : View.VISIBLE);
            viewDomicilioSeleccionado.setBackgroundColor(isStore ? ContextCompat.getColor(context.get(), R.color.darkGrey) : ContextCompat.getColor(context.get(), R.color.red));

            tvEntrega.setTextColor(isStore ? ContextCompat.getColor(context.get(), R.color.red) : ContextCompat.getColor(context.get(), R.color.darkGrey));
            imgEntrega.setColorFilter(isStore ? ContextCompat.getColor(context.get(), R.color.red) : ContextCompat.getColor(context.get(), R.color.darkGrey));
            // setupRecyclerSucursales reads this indicator's visibility to decide whether a
            // matching saved store also becomes tiendaSeleccionada.
            viewTiendaSeleccionado.setVisibility(isStore ? View.VISIBLE : View.INVISIBLE);
            viewTiendaSeleccionado.setBackgroundColor(isStore ? ContextCompat.getColor(context.get(), R.color.red) : ContextCompat.getColor(context.get(), R.color.darkGrey));

            if (isStore) {
                ingresacp.setVisibility(View.VISIBLE);
                etCodigoPostalStore.setText("");
                // A range search by postal code with coordinates 0,0. A temporary code such as
                // 06600 wins over the customer's own postal code.
                performApi(customer.getTempPostalCodeNoEsp() != null ? customer.getTempPostalCodeNoEsp() : customer.getPostalCode(), 0, 0, false);
            } else {
                // Setting the text fires the postal code watcher, which validates when five
                // characters are present and the home radio is checked, as it now is.
                setPostalCodeInEditText();
            }

            baseActivity.selectTipoDeEntrega(isStore);
            customer.setPickUp(isStore);
            customer.save();
        } catch (Exception ignored) {}
    }

    /**
     * Copies the home postal code into the store search field, unless the home field is empty.
     */
    private void setPostalCodeStoreInEditText() {
        if (etCodigoPostal.getText().toString().isEmpty()) return;
        etCodigoPostalStore.setText(etCodigoPostal.getText().toString());
    }

    /**
     * Uses the temporary non-esp postal code when it is non-empty, otherwise the preferred postal
     * code.
     */
    private void setPostalCodeInEditText() {
        etCodigoPostal.setText(customer.getTempPostalCodeNoEsp() != null && !customer.getTempPostalCodeNoEsp().isEmpty() ? customer.getTempPostalCodeNoEsp() : customer.getPreferredPostalCode());
    }

    //Stores API
    private void resetRecycler() {
        // Clears the list in place; the current adapter holds this same list, so the visible
        // results empty before the next search. No adapter exists until the first successful
        // response.
        storesInRange.clear();
        if (storesAdapter != null) {
            storesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs a store search: by name when searchByName is set, otherwise by range. A range search
     * uses a postal code with 0,0, or an empty text with real coordinates. When offline, it stops
     * after showing the no-internet view.
     */
    private void performApi(String strSearch, double latitude, double longitude, boolean searchByName) {
        resetRecycler();

        if (!Utils.isNetworkConnected(context.get())) {
            tvValidandoCpTienda.setVisibility(View.GONE);
            noInternet.setVisibility(View.VISIBLE);
            return;
        }

        noInfoLoad.setVisibility(View.GONE);
        noInternet.setVisibility(View.GONE);

        // Tells the header the search text before the request goes out.
        baseActivity.searchSucursal(strSearch);

        if (searchByName)
            apiStoresService.getStoresByName(strSearch, responseStores());
        else
            apiStoresService.getStoresInRange(strSearch, latitude, longitude, responseStores());
    }

    /**
     * A new listener is built per request; each success builds a fresh adapter.
     */
    private OnGetResponseListener<ArrayList<Sucursal>> responseStores() {
        return new OnGetResponseListener<ArrayList<Sucursal>>() {
            @Override
            public void onSuccess(ArrayList<Sucursal> response) {
                storesInRange = response;

                noInfoLoad.setVisibility(View.GONE);
                noInternet.setVisibility(View.GONE);

                setupRecyclerSucursales();
                rvStores.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(String message) {
                // A failed store search switches the saved customer back to home delivery through
                // updateDeliveryOption(false), without switching the visible tab.
                updateDeliveryOption(false);

                tvValidandoCpTienda.setVisibility(View.GONE);

                noInfoLoad.setVisibility(View.VISIBLE);
                noInternet.setVisibility(View.GONE);
            }
        };
    }

    /**
     * Marks the customer's saved store in the results, then builds the adapter, whose taps confirm
     * immediately.
     */
    private void setupRecyclerSucursales() {
        if (customer != null) {
            // The saved store id is the temporary non-esp id when present, otherwise getIdTienda.
            // Leading zeros are stripped to match result ids, so "00123" becomes "123".
            String tiendaSelected = (customer.getTempStoreIdNoEsp() != null && !customer.getTempStoreIdNoEsp().isEmpty() ? customer.getTempStoreIdNoEsp() : customer.getIdTienda()).replaceAll("^0+", "");
            for (Sucursal sucursal : storesInRange) {
                if (sucursal.getId().equals(tiendaSelected)) {
                    sucursal.setSelected(true);
                    // A match also becomes tiendaSeleccionada only while the store indicator is
                    // INVISIBLE, which is the home tab; in the pickup tab a store counts as chosen
                    // only when tapped.
                    if (viewTiendaSeleccionado.getVisibility() == View.INVISIBLE) {
                        tiendaSeleccionada = sucursal;
                    }
                }
            }
        }

        // A maps tap only opens maps. Otherwise the tap updates the header and takes the adapter's
        // list. For guests it keeps the temporary store id only when the store has an inter-store
        // id, and clears both temporary values when it has none. Every customer then gets the
        // store's inter-store id (empty when null) and name, and performClick confirms at once.
        storesAdapter = new SucursalesCercaAdapter(storesInRange, context.get(), 0, (position, tiendas, isMaps) -> {
            tiendaSeleccionada = storesInRange.get(position);

            if (isMaps) {
                openMaps(tiendaSeleccionada);
                return;
            }

            baseActivity.selectedStoreHeaderCP(tiendaSeleccionada);

            storesInRange = tiendas;

            if (customer != null) {
                if (customer.isGuest()) {
                    if (tiendaSeleccionada.getCIdInterTienda() == null || tiendaSeleccionada.getCIdInterTienda().isEmpty()) {
                        customer.setTempPostalCodeNoEsp(null);
                        customer.setTempStoreIdNoEsp(null);
                    } else {
                        customer.setTempStoreIdNoEsp(tiendaSeleccionada.getId());
                    }
                }

                customer.setcIdInterTienda(tiendaSeleccionada.getCIdInterTienda() != null ? tiendaSeleccionada.getCIdInterTienda() :"");
                customer.setStoreSelectedName(tiendaSeleccionada.getStoreName());
                customer.save();
            }

            btnSeleccionar.performClick();
        }, new SucursalesCercaAdapter.OnDetailStoreListener() {
            @Override
            public void onDetailStore(int position, Sucursal tiendaSeleccionada, boolean isMaps) {
                // Abrir detalle de tienda
                DetalleTiendaBottomSheetFragment detalleTiendaBottomSheetFragment = DetalleTiendaBottomSheetFragment.newInstance(tiendaSeleccionada);
                detalleTiendaBottomSheetFragment.setCancelable(true);
                detalleTiendaBottomSheetFragment.show(getChildFragmentManager(), "detalle_sucursal");
            }
        }, new SucursalesCercaAdapter.OnSearchStoreListenerInfo() {
            @Override
            public void onSearchStoreInfo(int position, Sucursal tiendaSeleccionada, boolean isMaps) {
                // Abrir info de tienda
                VerInfoSucursalesBottomSheetFragment buscarSucursalesBottomSheetFragment = VerInfoSucursalesBottomSheetFragment.newInstance(tiendaSeleccionada);
                buscarSucursalesBottomSheetFragment.setCancelable(true);
                buscarSucursalesBottomSheetFragment.show(getChildFragmentManager(), "buscar_sucursales");
            }
        });
        // Each call replaces the previous adapter and layout manager with new ones.
        rvStores.setAdapter(storesAdapter);
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvStores.setLayoutManager(llm);

        tvValidandoCpTienda.setVisibility(View.GONE);
    }

    /**
     * Opens a geo query at the store's coordinates, restricted to the Google Maps app. When no
     * activity resolves the intent, for instance because that app is missing, nothing happens.
     */
    private void openMaps(Sucursal tiendaSeleccionada) {
        Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + tiendaSeleccionada.getLatitude() + "," + tiendaSeleccionada.getLongitude());
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        if (mapIntent.resolveActivity(context.get().getPackageManager()) != null) {
            context.get().startActivity(mapIntent);
        }
    }


    /**
     * Shows at most three addresses inline. With five saved, the first three are copied and
     * moreAddress is enabled; with three or fewer, all are copied and moreAddress is grey and
     * disabled. The copy keeps order, so inline positions 0 to 2 match the customer's list, which
     * addressSelected indexes.
     */
    private void setupRecyclerAddress() {
        addresses.clear();
        layoutAddress.setVisibility(View.VISIBLE);

        if (customer.getAddresses().size() > 3) {
            moreAddress.setEnabled(true);
            moreAddress.setTextColor(context.get().getResources().getColor(R.color.colorAccent1));
            for (int i = 0; i < 3; i++) {
                addresses.add(customer.getAddresses().get(i));
            }
        } else {
            moreAddress.setTextColor(baseActivity.getResources().getColor(R.color.mediumGrey));
            moreAddress.setEnabled(false);
            addresses.addAll(customer.getAddresses());
        }

        addressAdapter = new AddressPostalCodeSelection(addresses, context.get(), (position, list) -> addressSelected(position));

        cardAddress.setVisibility(View.VISIBLE);

        rvAddress.setAdapter(addressAdapter);
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvAddress.setLayoutManager(llm);
    }

    /**
     * Picks an address by its index in the customer's full list. Setting its postal code fires the
     * watcher; if the code has five characters and home is checked, validarCP runs and confirms on
     * success, because performSaveClick is true.
     */
    private void addressSelected(int position) {
        performSaveClick = true;
        Local.save("headerSelectedAddress", true);
        customerAddress = customer.getAddresses().get(position);
        etCodigoPostal.setText(customerAddress.getPostalCode());
    }

    /**
     * Guests, or a missing customer, get the login prompt instead of addresses. Signed-in
     * customers fetch their addresses; on success the customer is reloaded and given them, and
     * searchSelectedAdddress runs when the header flag is set. An empty or failed result shows the
     * no-address layout.
     */
    private void getAddresses() {
        if (customer == null || customer.isGuest()) {
            layoutAddress.setVisibility(View.GONE);
            layoutGuest.setVisibility(View.VISIBLE);
        } else {
            addresses.clear();
            layoutGuest.setVisibility(View.GONE);
            elegirdireccion.setVisibility(View.VISIBLE);

            Context c = context.get();

            apiCustomerAddressService.getCustomerAddresses(new OnGetResponseListener<ArrayList<CustomerAddress>>() {
                @Override
                public void onSuccess(ArrayList<CustomerAddress> customerAddress) {
                    customer = Customer.load();
                    if (customer != null && customerAddress != null && customerAddress.size() > 0) {
                        customer.setAddresses(customerAddress);

                        if (Local.getBool("headerSelectedAddress")) {
                            customer.searchSelectedAdddress();
                        }

                        layoutAddress.setVisibility(View.VISIBLE);
                        layoutNoAddress.setVisibility(View.GONE);

                        // From the guide, the edit link is hidden even when addresses exist.
                        if (fromGuide) editAddress.setVisibility(View.GONE);
                        setupRecyclerAddress();
                    } else {
                        layoutNoAddress.setVisibility(View.VISIBLE);
                        layoutAddress.setVisibility(View.GONE);

                        // From the guide, the message has no link text and the my-address link is
                        // hidden; otherwise the link stays and the text points to it.
                        if (fromGuide) {
                            elegirdireccion.setVisibility(View.GONE);
                            txtNoAddress.setText("Lo sentimos, a\u00fan no tienes direcciones guardadas.");
                            myAddress.setVisibility(View.GONE);
                        } else {
                            elegirdireccion.setVisibility(View.GONE);
                            txtNoAddress.setText("Lo sentimos, a\u00fan no tienes direcciones guardadas. \nDa clic en el siguiente link.");
                        }
                    }
                }

                @Override
                public void onError(String message) {
                    layoutNoAddress.setVisibility(View.VISIBLE);
                    layoutAddress.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Returns true when any store in the current results is flagged selected, and false for an
     * empty list.
     */
    private boolean isStoreSelected() {
        for (Sucursal tiendaSelected : storesInRange) {
            if (tiendaSelected.isSelected()) return true;
        }
        return false;
    }

    /**
     * The home field validates as soon as it holds exactly five characters in home mode, and
     * disables saving otherwise. The store field only clears its error on edits, and searches on
     * Done or on its end icon.
     */
    private void setupTextChangeEvent() {
        etCodigoPostal.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit clears the previous error. Typing a fifth digit after "0660"
                // validates "06600"; deleting a digit disables saving.
                textInputCP.setError(null);

                if (etCodigoPostal.getText().length() == 5 && checkboxDomicilio.isChecked()) {
                    validarCP();
                } else {
                    enableSaveButton(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etCodigoPostalStore.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                textInputCPTiendas.setError(null);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etCodigoPostalStore.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                validateSearch();
                return true;
            }

            return false;
        });

        etCodigoPostal.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // CP PROCESS DOMICILIO
                if (etCodigoPostal.getText().length() == 5 && checkboxDomicilio.isChecked()) {
                    validarCP();
                } else {
                    enableSaveButton(false);
                }
            }
            // Returning false leaves the Done action unconsumed, so the keyboard's default
            // handling still runs.
            return false;
        });

        //Search stores
        textInputCPTiendas.setEndIconOnClickListener(view -> validateSearch());
    }

    /**
     * Digits are kept only for the length check. "CP 06600" yields "06600", five digits, so the
     * text goes to a range search; "Centro" yields no digits and goes to a name search. In both
     * cases the raw text is sent, not the digits.
     */
    private void validateSearch() {
        rvStores.setVisibility(View.GONE);

        String text = etCodigoPostalStore.getText().toString();
        String cp = text.replaceAll("\\D", "");

        Utils.hideKeyboardFrom(context.get(), etCodigoPostalStore);

        tvValidandoCpTienda.setVisibility(View.GONE);
        if (cp.length() == 5 && checkboxTienda.isChecked()) {
            performApi(text, 0, 0, false);
        } else {
            performApi(text, 0, 0, true);
        }
    }

    /**
     * Checks the typed postal code against the store service. The inputs and saving are locked
     * while the request runs and the inputs are unlocked on every outcome; when offline it unlocks
     * them at once and shows the no-internet view.
     */
    private void validarCP() {
        textInputCP.setEnabled(false);
        etCodigoPostal.setEnabled(false);
        enableSaveButton(false);

        tvValidandoCp.setVisibility(View.VISIBLE);
        if (!Utils.isNetworkConnected(context.get())) {
            textInputCP.setEnabled(true);
            etCodigoPostal.setEnabled(true);
            tvValidandoCp.setVisibility(View.INVISIBLE);

            noInfoLoad.setVisibility(View.GONE);
            noInternet.setVisibility(View.VISIBLE);
            return;
        }

        apiStoresService.getStoreByCP(etCodigoPostal.getText().toString(), new ApiStoresService.OnGetPoblacionesListener() {
            @Override
            public void onResponse(ArrayList<Estado> estados, Sucursal sucursal) {
                etCodigoPostal.setEnabled(true);
                textInputCP.setEnabled(true);
                tvValidandoCp.setVisibility(View.INVISIBLE);

                Utils.vibrateView(context.get());

                // Re-checks the field after the response; if it no longer holds five characters,
                // the result is dropped, with the inputs already unlocked.
                if (etCodigoPostal.getText().toString().length() != 5) return;

                // Non-numeric text, such as five letters, ends with an error message instead of a
                // store.
                try {
                    Integer.parseInt(etCodigoPostal.getText().toString());
                } catch (Exception e) {
                    etCodigoPostal.setEnabled(true);
                    textInputCP.setEnabled(true);
                    tvValidandoCp.setVisibility(View.INVISIBLE);

                    textInputCP.setError("Ha ocurrido un error, int\u00e9ntalo nuevamente");
                    return;
                }

                // Boolean.TRUE.equals treats a null service flag as no home service.
                if (Boolean.TRUE.equals(sucursal.getBitServ())) {
                    tiendaSeleccionada = sucursal;
                    enableSaveButton(true);

                    if (customerAddress != null) {
                        customer.setC_defaultDeliveryHome(customerAddress.getAddressId());
                        customer.save();
                    }

                    // After an address pick the confirmation runs by itself. The flag is cleared
                    // only after the click, so the click still sees it as true and keeps the
                    // header flag.
                    if (performSaveClick) {
                        btnSeleccionar.performClick();
                        performSaveClick = false;
                    }

                } else {
                    textInputCP.setError("El c\u00f3digo postal no cuenta con Servicio a Domicilio.");
                }
            }

            @Override
            public void onError(String message) {
                etCodigoPostal.setEnabled(true);
                textInputCP.setEnabled(true);

                tvValidandoCp.setVisibility(View.INVISIBLE);
                textInputCP.setError("El c\u00f3digo postal no cuenta con Servicio a Domicilio.");
            }
        });
    }

    /**
     * Dismisses the sheet, cancels the requests of all three services and notifies the cancel
     * listener.
     */
    private void close() {
        dismiss();
        isShowing = false;

        if (apiStoresService != null)
            apiStoresService.cancelRequest();

        if (apiCustomerAddressService != null)
            apiCustomerAddressService.cancelRequest();

        if (onPostalCodeCancelListener != null) {
            onPostalCodeCancelListener.onCancel();
        }

        if (apiCustomersService != null) {
            apiCustomersService.cancelRequest();
        }
    }


    /**
     * Prefills the home field from the temporary non-esp code or the preferred code, clears the
     * store field and puts the cursor at the end. With no customer, the field is left empty.
     * Exceptions are swallowed.
     */
    private void setupPostalCodeSaved() {
        try {
            if (customer == null) {
                etCodigoPostal.setText("");
                return;
            }

            // Get postal code no esp
            String cp;
            if (customer.getTempPostalCodeNoEsp() != null && !customer.getTempPostalCodeNoEsp().isEmpty()) {
                cp = customer.getTempPostalCodeNoEsp();
            } else {
                cp = customer.getPreferredPostalCode();
            }

            // Setting the text fires the watcher, so a saved five-digit code is validated at once
            // when the home tab is active.
            etCodigoPostal.setText(cp != null ? cp : "");
            etCodigoPostalStore.setText("");

            if (cp != null && !cp.isEmpty())
                etCodigoPostal.setSelection(cp.length());
        } catch (Exception ignored) { }
    }

    /**
     * Runs only with a context and while not flagged as showing. It reloads the customer and opens
     * the tab matching its default delivery flag before prefilling, so the watcher sees the right
     * radio. It then loads the addresses and updates the header. Exceptions are swallowed.
     */
    public void show() {
        try {
            if (context == null || isShowing) return;

            customer = Customer.load();

            changeOptionVisible(customer != null ? customer.isDefaultDeliveryStore() : false);
            setupPostalCodeSaved();

            getAddresses();

            // moreAddress starts disabled and grey until setupRecyclerAddress finds more than
            // three addresses.
            moreAddress.setEnabled(false);
            moreAddress.setTextColor(baseActivity.getResources().getColor(R.color.mediumGrey));

            baseActivity.selectHeaderCP();
        } catch (Exception ignored) {
        }
    }

    /**
     * Clears the static instance before the base handling, so getInstance returns null from here
     * on.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        postalCodeSelectionBottomSheetDialogFragment = null;
        super.onDismiss(dialog);
    }
}
