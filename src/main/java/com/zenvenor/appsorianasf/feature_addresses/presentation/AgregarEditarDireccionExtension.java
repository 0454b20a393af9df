/*
 * Runs an add/edit address form inside a view it is given. It binds the form widgets and clears
 * each field's error as the user types. Once the postal code reaches five characters, it asks the
 * stores service for the serving store and then the address service for city, state and
 * neighbourhood list. Saving validates the fields, using a reduced set when notSaveCard is on, and
 * builds a CustomerAddress from the widgets. That address goes straight to the added listener, or
 * is first created or updated through the address service. An address to edit comes from the local
 * key "customerAddress" at construction, and a map-picked address comes from "addressInMap" in
 * onResume.
 */
package com.zenvenor.appsorianasf.feature_addresses.presentation;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.checkout_custom_dialog.NewAddressBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.core.utils.CommonFieldsValidations;
import com.zenvenor.appsorianasf.core.utils.CustomAlertDialog;
import com.zenvenor.appsorianasf.core.utils.OnSingleClickListener;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_addresses.data.remote.ApiCustomerAddressService;
import com.zenvenor.appsorianasf.feature_addresses.domain.model.CustomerAddress;
import com.zenvenor.appsorianasf.feature_addresses.domain.model.Poblation;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_sucursales.data.remote.ApiStoresService;
import com.zenvenor.appsorianasf.feature_sucursales.domain.model.Sucursal;
import com.zenvenor.appsorianasf.to_refactor.Models.Estado;

import java.util.ArrayList;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AgregarEditarDireccionExtension {
    /**
     * Address being edited, read from local storage in onCreate. Null means a new address:
     * guardarDireccion then creates instead of updating, and populateItems skips preselecting a
     * neighbourhood.
     */
    private CustomerAddress customerAddress;
    public NewAddressBottomSheetDialogFragment newAddressBottomSheetDialogFragment;
    private ScrollView scrollAdress;
    private Gson gson ;
    private Dialog dialogLoading ;
    /**
     * Store returned for the current postal code. It is reset to null at the start of every lookup
     * and set only when the store offers home service; agregarDireccion reads its id into the
     * saved address.
     */
    private Sucursal sucursalSelected ;
    private Context context;
    /**
     * Coordinates from a map pick, set in onResume. When still null at save time they are geocoded
     * from the address line and then kept for later saves of this instance.
     */
    private LatLng latLng ;
    private View view;
    private RelativeLayout header ;

    private ApiStoresService apiStoresService ;
    private ApiCustomerAddressService apiCustomerAddressService ;

    private EditText txtNombreRecibe;
    private EditText txtApellidoRecibe;
    private EditText txtNomDir;
    private EditText txtTelefonoDomic;
    private EditText txtCalle;
    private EditText txtNumeroExterior;
    private EditText txtNumInt;
    private EditText txtCP;
    private EditText txtCiudad;
    private EditText txtEstado;
    private EditText txtReference;
    private AppCompatTextView fromLocationTxt ;
    private TextInputLayout textInputNombreRecibe;
    private TextInputLayout textInputApellidoRecibe;
    private TextInputLayout textInputDireccion;
    private TextInputLayout textInputTel;
    private TextInputLayout textInputCalle;
    private TextInputLayout textInputNumExt;
    private TextInputLayout textInputNumInt;
    private TextInputLayout textInputCP;
    private TextInputLayout textInputCd;
    private TextInputLayout textInputEstado;
    private TextInputLayout textInputReference;
    private Spinner spinnerColonias;
    private CheckBox checkBoxSaveAsDefault ;
    private Button btnGuardar ;
    private Button btnConfirmarDireccion ;
    private View btnBuscar;
    private View btnBuscar2;
    private TextView tvTitle ;
    private TextView tvSubtitle ;
    private ImageView btnCerrarDialog ;

    /**
     * Only stored and returned by its accessors in this class.
     */
    private boolean firstLoad ;
    /**
     * When true, validation checks only street, exterior number, postal code, city and state, and
     * the built address goes to the listener without any server call.
     */
    private boolean notSaveCard ;

    private OnCustomerAddressAddedListener onCustomerAddressAddedListener ;
    private OnCustomerAddressRemovedListener onCustomerAddressRemovedListener ;

    /**
     * Set true whenever the postal code text changes to a length other than five; otherwise it is
     * read and reset only through its accessors.
     */
    private boolean flagCP = false;

    public void setFirstLoad(boolean firstLoad){
        this.firstLoad = firstLoad ;
    }
    public boolean getFirstLoad(){
        return firstLoad ;
    }
    public void setOnCustomerAddressAddedListener(OnCustomerAddressAddedListener onCustomerAddressAddedListener) {
        this.onCustomerAddressAddedListener = onCustomerAddressAddedListener;
    }
    public void setOnCustomerAddressRemovedListener(OnCustomerAddressRemovedListener onCustomerAddressRemovedListener) {
        this.onCustomerAddressRemovedListener = onCustomerAddressRemovedListener;
    }

    /**
     * agregarDireccion shows the store-change warning only while this checkbox is visible, so
     * hiding it skips the warning while the given checked value still becomes the address's
     * preferred flag.
     */
    public void hideCheckBoxSaveAsDefault(boolean checked){
        checkBoxSaveAsDefault.setVisibility(View.GONE);
        checkBoxSaveAsDefault.setChecked(checked);
    }

    /**
     * Passing false only stores the flag and leaves every widget as it was.
     */
    public void setNotSaveCard(boolean notSaveCard){
        this.notSaveCard = notSaveCard ;
        if(!notSaveCard) return ;
        textInputReference.setVisibility(View.GONE);
        textInputNombreRecibe.setVisibility(View.GONE);
        textInputApellidoRecibe.setVisibility(View.GONE);
        textInputTel.setVisibility(View.GONE);
        textInputDireccion.setVisibility(View.GONE);
        // Hidden recipient fields are filled from the stored customer so the built address still
        // carries name, surname and phone. The generated id contains underscores and hyphens,
        // which the txtNomDir pattern in noEsCorrecto would reject, but the reduced validation
        // used in this mode never checks that field.
        Customer customerLocal = Customer.load();

        txtReference.setText("");
        txtNombreRecibe.setText(customerLocal.getFirstName());
        txtApellidoRecibe.setText(customerLocal.getLastName());
        txtTelefonoDomic.setText(customerLocal.getPhoneHome());
        txtNomDir.setText("address_id_"+ UUID.randomUUID().toString());
        checkBoxSaveAsDefault.setVisibility(View.GONE);
        checkBoxSaveAsDefault.setChecked(false);
    }

    /**
     * performClick goes through givePermission to the bottom sheet, so
     * newAddressBottomSheetDialogFragment must be assigned before this call; the same holds for
     * the other setTextWhen methods that click btnBuscar.
     */
    public void setTextWhenAddShipmenAddress(){
        tvTitle.setText("Dirección de envío");
        tvSubtitle.setText("Selecciona tu dirección ó ingresa una nueva");
        btnBuscar.performClick();
    }

    public void setTextWhenAddPaymentCard(){
        tvTitle.setText("Dirección de tarjeta");
        tvSubtitle.setText("Ingresa una nueva dirección");
        btnBuscar.performClick();
    }

    /**
     * Auto-opens the search at most once per local storage: the flag is checked first and saved
     * only after the first click.
     */
    public void setTextWhenAddFirstAdddress(){
        tvTitle.setText("Nueva dirección");
        tvSubtitle.setText("Ingresa tu primera dirección");
        if(Local.getBool("firtsOpenSearch")) return;
        btnBuscar.performClick();
        Local.save("firtsOpenSearch",true);
    }

    /**
     * Switches to confirm mode: hides the first search button, shows the second and the confirm
     * button, and restyles the header and title in red and white. Both visible buttons end in
     * agregarDireccion.
     */
    public void setTextWhenConfirmAddress(){
        btnBuscar.setVisibility(View.GONE);
        btnBuscar2.setVisibility(View.VISIBLE);
        btnConfirmarDireccion.setVisibility(View.VISIBLE);
        header.setBackground(context.getResources().getDrawable(R.drawable.rounded_bottom_dialog_red));
        btnCerrarDialog.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN);
        tvTitle.setText("Dirección de envío");
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.white));
        tvTitle.setPadding(0, 0, 0, 50);
        tvTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        tvTitle.setBackgroundColor(ContextCompat.getColor(context, R.color.red));
        tvSubtitle.setText("");
        tvSubtitle.setVisibility(View.GONE);
        btnGuardar.setText("CONFIRMAR DIRECCIÓN");
    }

    private Context getContext(){
        return context ;
    }
    private View getView(){
        return view ;
    }
    /**
     * The view must be non-null and hold every id looked up in findViews, because onCreate runs
     * here and setEvents attaches listeners to those widgets straight away.
     */
    public AgregarEditarDireccionExtension(Context context,View view) {
        this.context = context;
        this.view = view;
        this.onCreate();
    }

    /**
     * Order matters. Views are bound and listeners attached before fillEditText, so setting the
     * postal code text fires the watcher. With a five-digit code, that watcher starts the store
     * lookup, which fills the neighbourhood list and preselects the edited address's
     * neighbourhood.
     */
    private void onCreate(){
        gson = new GsonBuilder().create();
        // A null result means a new address. The key is emptied right after so a later instance
        // does not reopen the same address for editing.
        customerAddress = gson.fromJson(Local.get("customerAddress"), CustomerAddress.class);
        Local.save("customerAddress","");
        dialogLoading = new Dialog(context);
        apiStoresService = new ApiStoresService(context);
        apiCustomerAddressService  = new ApiCustomerAddressService();

        findViews();
        setEvents();
        if(customerAddress!=null) fillEditText();
    }

    public CustomerAddress getCustomerAddress() {
        return customerAddress;
    }
    public void setTextGuardarButton(String text) {
        this.btnGuardar.setText(text);
    }

    /**
     * With no view every widget field stays null.
     */
    private void findViews(){
        if(getView() == null) return;
        tvTitle = getView().findViewById(R.id.tvTitle);
        tvSubtitle = getView().findViewById(R.id.tvSubtitle) ;
        scrollAdress = getView().findViewById(R.id.scrollAdress) ;
        textInputDireccion = getView().findViewById(R.id.textInputDireccion);
        txtNomDir  = getView().findViewById(R.id.txtNomDir) ;
        textInputTel  = getView().findViewById(R.id.textInputTel) ;
        txtTelefonoDomic  = getView().findViewById(R.id.txtTelefonoDomic) ;
        textInputCalle  = getView().findViewById(R.id.textInputCalle) ;
        txtCalle  = getView().findViewById(R.id.txtCalle) ;
        textInputNumExt  = getView().findViewById(R.id.textInputNumExt) ;
        txtNumeroExterior  = getView().findViewById(R.id.txtNumeroExterior) ;
        textInputNumInt  = getView().findViewById(R.id.textInputNumInt) ;
        txtNumInt  = getView().findViewById(R.id.txtNumInt) ;
        textInputCP  = getView().findViewById(R.id.textInputCP) ;
        txtCP  = getView().findViewById(R.id.txtCP) ;
        textInputEstado  = getView().findViewById(R.id.textInputEstado) ;
        txtEstado  = getView().findViewById(R.id.txtEstado) ;
        textInputCd  = getView().findViewById(R.id.textInputCd) ;
        txtCiudad  = getView().findViewById(R.id.txtCiudad) ;
        textInputReference  = getView().findViewById(R.id.textInputReference) ;
        txtReference  = getView().findViewById(R.id.txtReference) ;
        spinnerColonias  = getView().findViewById(R.id.spinnerColonias) ;
        checkBoxSaveAsDefault = getView().findViewById(R.id.checkBoxSaveAsDefault);
        btnGuardar  = getView().findViewById(R.id.btnGuardar) ;
        textInputApellidoRecibe = getView().findViewById(R.id.textInputApellidoRecibe);
        txtApellidoRecibe = getView().findViewById(R.id.txtApellidoRecibe);
        textInputNombreRecibe = getView().findViewById(R.id.textInputNombreRecibe);
        txtNombreRecibe = getView().findViewById(R.id.txtNombreRecibe);
        btnConfirmarDireccion = getView().findViewById(R.id.btnConfirmarDireccion);
        header = getView().findViewById(R.id.header);
        fromLocationTxt = getView().findViewById(R.id.fromLocationTxt);
        btnCerrarDialog = getView().findViewById(R.id.btnCerrarDialog) ;
        btnBuscar =  getView().findViewById(R.id.btnBuscar);
        btnBuscar2 = getView().findViewById(R.id.btnBuscar2);

    }

    /**
     * Fills street, number, city and postal code from a geocoder Address. A known postal code
     * locks the field, and an absent one leaves it editable for the user. Setting the postal code
     * fires the watcher, which may start the store lookup. In the summary line the admin area is
     * cut to at most four characters, e.g. "Jalisco" becomes "Jali", and street and number are
     * read back from the fields just set.
     */
    public void fillEditText(Address address,double latitude,double longitude){
        this.txtNomDir.setEnabled(true);
        this.txtCalle.setText(address.getThoroughfare());
        this.txtCiudad.setText(address.getLocality());
        if(address.getPostalCode()!=null) {
            this.txtCP.setText(address.getPostalCode());
            this.txtCP.setEnabled(false);
        }
        else this.txtCP.setEnabled(true);
        this.txtNumeroExterior.setText(address.getSubThoroughfare());
        this.fromLocationTxt.setText(String.format("Direccion: %s %s, %s %s, %s, %s., %s",
                txtCalle.getText().toString(),
                txtNumeroExterior.getText().toString(),
                address.getSubLocality(),
                address.getPostalCode(),
                address.getLocality(),
                address.getAdminArea() == null ? "" : address.getAdminArea().substring(0, Math.min(4, address.getAdminArea().length())),
                address.getCountryName()));
    }

    /**
     * With no address to edit, it asks the bottom sheet for the device location and fills nothing.
     * Otherwise it copies every stored field and locks the address id, which identifies the record
     * in the update call. A preferred address hides the checkbox, so editing it never triggers the
     * store-change warning; finally the map is centred on the stored coordinates.
     */
    public void fillEditText(){
        if(customerAddress == null) {
            if(newAddressBottomSheetDialogFragment != null )  newAddressBottomSheetDialogFragment.getDeviceLocation();
            return;
        }

        this.txtNomDir.setText(customerAddress.getAddressId());
        this.txtNomDir.setEnabled(false);
        this.txtCalle.setText(customerAddress.getCalle());
        this.txtNumeroExterior.setText(String.format("%s",customerAddress.getNumExt()));
        this.txtNumInt.setText(customerAddress.getNumInt()==null ? "" : customerAddress.getNumInt());
        this.txtCP.setText(customerAddress.getPostalCode());
        this.txtCiudad.setText(customerAddress.getCity());
        this.txtEstado.setText(customerAddress.getStateCode());
        this.txtTelefonoDomic.setText(customerAddress.getPhone());
        this.txtReference.setText(customerAddress.getReference());
        this.checkBoxSaveAsDefault.setChecked(customerAddress.isPreferred());
        this.txtNombreRecibe.setText(customerAddress.getFirstName());
        this.txtApellidoRecibe.setText(customerAddress.getLastName());
        if(customerAddress!=null && customerAddress.isPreferred()){
            this.checkBoxSaveAsDefault.setVisibility(View.GONE);
        }
        if(newAddressBottomSheetDialogFragment!=null) newAddressBottomSheetDialogFragment.locationOnMap(customerAddress.getLatitude(),customerAddress.getLongitude());
    }

    /**
     * Both save buttons are wrapped in OnSingleClickListener and lead to the same
     * agregarDireccion.
     */
    private void setEvents(){

        btnConfirmarDireccion.setOnClickListener(new OnSingleClickListener(view -> {
            agregarDireccion(view);
        }));

        btnGuardar.setOnClickListener(new OnSingleClickListener(view -> {
            agregarDireccion(view);
        }));

        txtCP.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears city, state and the neighbourhood list so values from a previous
                // code never survive. A lookup runs only when the text is exactly five characters
                // long, e.g. typing the fifth digit of "44100".
                textInputCP.setError(null);
                txtCiudad.setText("");
                txtEstado.setText("");
                spinnerColonias.setAdapter(null);
                spinnerColonias.setAdapter(null);

                if(txtCP.getText().length() == 5) {
                    validarCPSucursal();
                }
                else {
                   flagCP = true;
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
                CommonFieldsValidations.validarSoloNumeros(txtCP,s);
            }
        });

        txtTelefonoDomic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textInputTel.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
                CommonFieldsValidations.validarSoloNumeros(txtTelefonoDomic,s);
            }
        });

        txtNomDir.addTextChangedListener(listener(textInputDireccion));
        txtCalle.addTextChangedListener(listener(textInputCalle));
        txtNumeroExterior.addTextChangedListener(listener(textInputNumExt));
        txtReference.addTextChangedListener(listener(textInputReference));
        txtNombreRecibe.addTextChangedListener(listener(textInputNombreRecibe));
        txtApellidoRecibe.addTextChangedListener(listener(textInputApellidoRecibe));
        // The keyboard action on the first-name field scrolls to the save button; returning false
        // lets the default action still run.
        txtNombreRecibe.setOnEditorActionListener((v, actionId, event) -> {
            scrollAdress.scrollTo(0, btnGuardar.getBottom());
            return false;
        });

        btnBuscar.setOnClickListener(new OnSingleClickListener(view -> {
            givePermission();
        }));
        btnBuscar2.setOnClickListener(new OnSingleClickListener(view -> {
            givePermission();
        }));
    }

    /**
     * Delegates to the bottom sheet, which must already be assigned.
     */
    private void givePermission(){
        newAddressBottomSheetDialogFragment.givePermission();
    }

    /**
     * Builds a watcher for one layout whose only effect is clearing that layout's error on each
     * change.
     */
    private TextWatcher listener(TextInputLayout textInputLayout){
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textInputLayout.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    /**
     * The || chain short-circuits, so only the first failing field gets an error and focus. For
     * example, with both street and phone empty, only street is flagged. City and state use
     * isEmpty, which focuses the field but shows no message.
     */
    private boolean hasNotValidFields(){
       return this.noEsCorrecto(txtCalle,textInputCalle)
               || this.noEsCorrecto(txtNumeroExterior,textInputNumExt)
               || this.noEsCorrecto(txtNomDir,textInputDireccion)
               || this.noEsCorrecto(txtNombreRecibe,textInputNombreRecibe)
               || this.noEsCorrecto(txtApellidoRecibe,textInputApellidoRecibe)
               || this.noEsCorrectoTel(txtTelefonoDomic,textInputTel)
               || this.noEsCorrecto(txtReference,textInputReference)
               || this.noEsCorrecto(txtCP,textInputCP)
               || this.noEsCorrectoCP()
               || this.isEmpty(txtCiudad)
               || this.isEmpty(txtEstado) ;
    }
    /**
     * Reduced check for notSaveCard mode: no address name, recipient, phone or reference.
     */
    private boolean hasNotSomeFieldsValid(){
        return this.noEsCorrecto(txtCalle,textInputCalle) || this.noEsCorrecto(txtNumeroExterior,textInputNumExt) || this.noEsCorrecto(txtCP,textInputCP) || this.noEsCorrectoCP() || this.isEmpty(txtCiudad) || this.isEmpty(txtEstado);
    }

    /**
     * Save is disabled first to block repeat taps and re-enabled on any validation failure. On the
     * save path it stays disabled until an error callback, a cancelled warning or a new postal
     * code lookup. Reaching the build step assumes a successful lookup has set sucursalSelected
     * and filled the neighbourhood spinner.
     */
    public void agregarDireccion(View v){
        btnGuardar.setEnabled(false);
        if(!notSaveCard  && hasNotValidFields()) {
            btnGuardar.setEnabled(true);
            return;
        }
        if(notSaveCard  && hasNotSomeFieldsValid()){
            btnGuardar.setEnabled(true);
            return ;
        }
        CustomerAddress direccion = new CustomerAddress();
        direccion.setAddressId(txtNomDir.getText().toString());
        direccion.setFullName(txtNombreRecibe.getText().toString()+" "+txtApellidoRecibe.getText().toString()  );
        direccion.setFirstName(txtNombreRecibe.getText().toString());
        direccion.setLastName(txtApellidoRecibe.getText().toString());
        direccion.setCity(txtCiudad.getText().toString());
        direccion.setCalle(txtCalle.getText().toString());
        direccion.setNumExterior(txtNumeroExterior.getText().toString());
        direccion.setNumInterior(txtNumInt.getText().toString());
        direccion.setColonia(spinnerColonias.getSelectedItem().toString());
        direccion.setPostalCode(txtCP.getText().toString());
        direccion.setStateCode(txtEstado.getText().toString());
        direccion.setPhone(txtTelefonoDomic.getText().toString());
        direccion.setReference(txtReference.getText().toString());
        direccion.setTemporalStoreId(sucursalSelected.getId());
        direccion.setPreferred(checkBoxSaveAsDefault.isChecked());

        // Geocoding runs only once per instance; a map pick from onResume skips it.
        if(latLng == null) {
            latLng = Utils.getLocationFromAddress(direccion.getLineAddress(),this.context);
        }

        // Latitude and longitude fall back to 0 when geocoding returns nothing.
        direccion.setLatitude(latLng != null ? latLng.latitude : 0);
        direccion.setLongitude(latLng != null ? latLng.longitude : 0);
        // In notSaveCard mode, and for guest customers below, the address is handed to the
        // listener without being stored on the server.
        if(notSaveCard){
            onCustomerAddressAddedListener.onCustomerAddressAdded(direccion);
            return;
        }
        Customer customerLocal = Customer.load();
        if(customerLocal != null && customerLocal.isGuest()) {
            onCustomerAddressAddedListener.onCustomerAddressAdded(direccion);
            return;
        }

        // The warning asks before a new default address changes the store. Accepting saves;
        // cancelling saves nothing.
        if(checkBoxSaveAsDefault.getVisibility() == View.VISIBLE && checkBoxSaveAsDefault.isChecked()){
            openDialogAdvertenciaCambioTienda((cambiar)->{
                if(cambiar) guardarDireccion(direccion);
            });
        }
        else guardarDireccion(direccion);
    }

    /**
     * customerAddress decides the call: null creates and shows "Guardando...", otherwise it
     * updates and shows "Actualizando".
     */
    private void guardarDireccion(CustomerAddress direccion){
        Popups.loading(dialogLoading,customerAddress == null ? "Guardando..." : "Actualizando");
        if(customerAddress == null) agregar(direccion);
        else actualizar(direccion);
    }

    /**
     * On success the locally chosen store id is copied onto the server's returned address before
     * it goes to the listener, and the save button stays disabled. On error the button is
     * re-enabled and the message is shown.
     */
    private void agregar(CustomerAddress direccion){
        apiCustomerAddressService.createCustomerAddress(direccion, new OnGetResponseListener<CustomerAddress>() {
            @Override
            public void onSuccess(CustomerAddress customerAddress) {
                customerAddress.setTemporalStoreId(direccion.getTemporalStoreId());
                dialogLoading.dismiss();
                onCustomerAddressAddedListener.onCustomerAddressAdded(customerAddress);
            }

            @Override
            public void onError(String message) {
                btnGuardar.setEnabled(true);
                dialogLoading.dismiss();
                Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * On success the locally built address, not a server reply, is passed to the listener; on
     * error the save button is re-enabled.
     */
    private void actualizar(CustomerAddress direccion){
        apiCustomerAddressService.updateCustomerAddress(direccion, new ApiCustomerAddressService.OnCustomerAddressSimpleResponseListener() {
            @Override
            public void onSuccess() {
                dialogLoading.dismiss();
                Toast.makeText(getContext(), "Se editó correctamente", Toast.LENGTH_LONG).show();
                onCustomerAddressAddedListener.onCustomerAddressAdded(direccion);
            }

            @Override
            public void onError(String message) {
                btnGuardar.setEnabled(true);
                Toast.makeText(getContext(), "No se pudo actualizar la dirección", Toast.LENGTH_LONG).show();
                dialogLoading.dismiss();
            }
        });
    }



    /**
     * Clears the selected store before asking, so a store from an earlier postal code can never be
     * saved with the new one.
     */
    private void validarCPSucursal(){
        Popups.loading(dialogLoading,"Validando código postal...");
        sucursalSelected = null ;
        apiStoresService.getStoreByCP(
                txtCP.getText().toString(),
                new ApiStoresService.OnGetPoblacionesListener() {
                    @Override
                    public void onResponse(ArrayList<Estado> estados , Sucursal sucursal) {
                        dialogLoading.dismiss();
                        // The reply is dropped if the code no longer has five characters, e.g. the
                        // user deleted a digit while waiting.
                        if(txtCP.getText().toString().length() != 5) return ;
                        // Only an explicit FALSE counts as no home service; a null flag falls to
                        // the else branch and is treated as served. With no service the save
                        // button is disabled and restyled until a later lookup succeeds.
                        if(Boolean.FALSE.equals(sucursal.getBitServ())){
                            txtCP.setError("El código postal no cuenta con Servicio a Domicilio.");
                            txtCiudad.setText("");
                            txtEstado.setText("");
                            btnGuardar.setEnabled(false);
                            btnGuardar.setBackgroundResource(R.drawable.button_disabled);
                            txtCP.setEnabled(true);
                        } else {
                            txtCP.setError(null);
                            btnGuardar.setEnabled(true);
                            btnGuardar.setBackgroundResource(R.drawable.button_primary_green);

                            sucursalSelected = sucursal;
                            searchPoblacionByCp(txtCP.getText().toString());
                        }
                    }
                    @Override
                    public void onError(String msg) {
                        dialogLoading.dismiss();
                        txtCP.setEnabled(true);
                        txtCP.setError("No se pudo validar el código postal");
                        txtCiudad.setText("");
                        txtEstado.setText("");
                    }
                }
        );
    }

    /**
     * Second lookup after a served store: it fills city and state, then the neighbourhood spinner;
     * on failure it clears them and flags the postal code.
     */
    private void searchPoblacionByCp(String cp) {
        apiCustomerAddressService.getPoblation(cp, new OnGetResponseListener<Poblation>() {
            @Override
            public void onSuccess(Poblation info) {
                txtCiudad.setText(info.getCiudad());
                txtEstado.setText(info.getEstado());
                populateItems(info.getColonias());
            }

            @Override
            public void onError(String message) {
                txtCiudad.setText("");
                txtEstado.setText("");
                txtCP.setError("No se pudo validar el código postal");
            }
        });
    }

    /**
     * When editing, the stored neighbourhood is matched by its string form and selected. A match
     * returns early; with no match, or for a new address, the dropdown is opened so the user must
     * choose.
     */
    private void populateItems(ArrayList arraySpinner){
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        adapter.addAll(arraySpinner);
        spinnerColonias.setAdapter(adapter);
        if(customerAddress!=null){
            String col = customerAddress.getColonia() ;
            int i = 0;
            for(Object collonia : arraySpinner) {
                if(col.equals(collonia.toString())){
                    spinnerColonias.setSelection(i)  ;
                    return;
                }
                i++;
            }
        }
        spinnerColonias.performClick();
    }

    /**
     * Non-cancellable warning, so the user must pick. Close and cancel both report false and
     * re-enable save. Accept reports true and leaves save disabled while guardarDireccion runs.
     */
    private void openDialogAdvertenciaCambioTienda(OnCambiarTiendaListener onCambiarTiendaListener){
        Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.popup_advertencia_cambio_tienda_address);
        Utils.slideInUpAnimation(dialog);

        dialog.findViewById(R.id.imgClose).setOnClickListener(v -> {
            btnGuardar.setEnabled(true);
            dialog.dismiss();
            onCambiarTiendaListener.onCambiarTienda(false);
        });

        dialog.findViewById(R.id.btnCancelar).setOnClickListener(v -> {
            btnGuardar.setEnabled(true);
            dialog.dismiss();
            onCambiarTiendaListener.onCambiarTienda(false);
        });

        dialog.findViewById(R.id.btnAceptar).setOnClickListener(v -> {
            dialog.dismiss();
            onCambiarTiendaListener.onCambiarTienda(true);
        });
        dialog.setCancelable(false);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Copies the window attributes and widens the dialog to the full screen width.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        dialog.getWindow().setAttributes(lp);
        dialog.show();
    }

    /**
     * Focuses an empty field but sets no error text; whitespace-only counts as empty.
     */
    private boolean isEmpty(EditText editText){
        boolean isEmpty = editText.getText().toString().trim().length() == 0;
        if(isEmpty) editText.requestFocus();
        return isEmpty ;
    }

    /**
     * Fails on empty or whitespace-only text for any field. Two fields are recognised by their
     * resource entry name, which contains the id, e.g. "...:id/txtNomDir". The address name allows
     * only ASCII letters, digits and spaces: "Casa 2" passes, while "Casa-2" or "Pérez" fail. The
     * reference may hold at most 100 characters, so 101 fails.
     */
    private boolean noEsCorrecto(EditText edit,TextInputLayout input)  {
        if(edit.getText().toString().trim().length() == 0) {
            input.setError("No puedes dejar el campo vacío");
            edit.requestFocus();
            return true;
        }

        String nameId = edit.getResources().getResourceName(edit.getId());

        if(nameId.contains("txtNomDir")){
            Pattern pattern = Pattern.compile("^[a-zA-Z0-9 ]*$");
            Matcher matcher = pattern.matcher(edit.getText().toString());
            if(!matcher.matches()){
                input.setError("Solo se permiten letras y números en este campo");
                edit.requestFocus();
                return true;
            }
        }
        else if(nameId.contains("txtReference")){
            if(edit.getText().toString().length() >100){
                input.setError("El número máximo de caracteres en la referencia son 100");
                edit.requestFocus();
                return true;
            }
        }

        return false;
    }

    /**
     * Checks only that the postal code has exactly five characters; digit checking is left to the
     * watcher's afterTextChanged.
     */
    private boolean noEsCorrectoCP(){
        if(txtCP.getText().toString().length() != 5) {
            textInputCP.setError("El código postal no es válido");
            txtCP.requestFocus();
            return true;
        }
        return false ;
    }

    /**
     * Untrimmed length check: empty or fewer than ten characters fails, e.g. 9 digits fails and 10
     * passes. No upper limit is applied here.
     */
    private boolean noEsCorrectoTel(EditText edit,TextInputLayout input) {

        if(edit.getText().toString().isEmpty()) {
            input.setError("No puedes dejar el campo vacío");
            edit.requestFocus();
            return true;
        }

        if(edit.getText().toString().length()<10) {
            input.setError("Número de teléfono inválido");
            edit.requestFocus();
            return true;
        }

        return false;
    }



    /**
     * Receives the address once it is built, created or updated, depending on mode.
     */
    public interface OnCustomerAddressAddedListener {
        void onCustomerAddressAdded(CustomerAddress customerAddress);
    }
    /**
     * Receives the edited address after the server confirms removal.
     */
    public interface OnCustomerAddressRemovedListener {
        void onCustomerAddressRemoved(CustomerAddress customerAddress);
    }
    /**
     * Reports the user's choice in the store-change warning.
     */
    public interface OnCambiarTiendaListener{
        void onCambiarTienda(boolean aceptar);
    }
    /**
     * Asks for confirmation, then removes customerAddress by its id, so it applies only in edit
     * mode. It uses its own loading dialog, separate from dialogLoading, and notifies the removed
     * listener only on success.
     */
    public void eliminarDireccion(){
        CustomAlertDialog dialog = new CustomAlertDialog(getContext());
        dialog.setTitle("Eliminar dirección");
        dialog.setMessage("¿Quieres eliminar esta dirección?");
        dialog.setTextOkButton("Aceptar");
        dialog.setTextCancelButton("Cancelar");
        dialog.setCancelable(true);
        dialog.setListener(new CustomAlertDialog.IAlertDialog() {
            @Override
            public void onOk() {
                Dialog loading = new Dialog(context);
                Popups.loading(loading,"Eliminando dirección...");
                apiCustomerAddressService
                        .removeCustomerAddress(customerAddress.getAddressId(),
                        new ApiCustomerAddressService.OnCustomerAddressSimpleResponseListener() {
                    @Override
                    public void onSuccess() {
                        loading.dismiss();
                        Toast.makeText(context, "Dirección eliminada satisfactoriamente", Toast.LENGTH_LONG).show();
                        onCustomerAddressRemovedListener.onCustomerAddressRemoved(customerAddress);
                    }
                    @Override
                    public void onError(String message) {
                        Toast.makeText(context, "No se pudo eliminar la dirección", Toast.LENGTH_LONG).show();
                        loading.dismiss();
                    }
                });
            }
            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    /**
     * Cancels pending requests on both services and hides the shared loading dialog; either
     * service may be null.
     */
    public void cancelRequest(){
        if(apiStoresService!=null) apiStoresService.cancelRequest();
        if(apiCustomerAddressService!=null) apiCustomerAddressService.cancelRequest();
        if(dialogLoading!=null) dialogLoading.dismiss();
    }

    /**
     * One-shot handoff from the map screen: an empty key means nothing to apply. The key is
     * cleared before use so the next resume does not apply it again. Setting the postal code fires
     * the watcher, and storing the coordinates means save skips geocoding.
     */
    public void onResume(){
        String addresStr = Local.get("addressInMap");
        if(addresStr.isEmpty()) return;
        CustomerAddress address  = gson.fromJson(addresStr, CustomerAddress.class);
        Local.save("addressInMap","");
        Local.remove("addressInMap");
        txtCalle.setText(address.getCalle()==null ? "" : address.getCalle());
        txtNumeroExterior.setText(address.getNumExt()==null ? "" : String.format("%s",address.getNumExt()));
        txtCP.setText(address.getPostalCode()!=null ? address.getPostalCode() : "");
        this.latLng = new LatLng(address.getLatitude(),address.getLongitude());
    }

    /**
     * Hides the shared loading dialog if one was created.
     */
    public void dismissDialog(){
        if(dialogLoading == null) return;
        dialogLoading.dismiss();
    }

    /**
     * Exposes flagCP, which the postal code watcher sets true for any length other than five.
     */
    public boolean getFlagCP() {
        return flagCP;
    }

    public void setFlagCP(boolean flagCP) {
        this.flagCP = flagCP;
    }
}
