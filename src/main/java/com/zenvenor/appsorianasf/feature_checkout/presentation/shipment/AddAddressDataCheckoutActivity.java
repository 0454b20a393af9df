/*
 * Collects a delivery address in two steps, first the address and then the contact details, and
 * either returns it to the caller or saves it to the customer's account. Typing a five-digit
 * postal code starts a store lookup and a population lookup, which fill city, state and the
 * colonia spinner. On "Siguiente" the map pin is compared with the geocoded typed address, then an
 * address-validation service is called, and confirmation moves the form to the contact step. The
 * save button's text is the step marker shared by the click handler and
 * doSuccessValidationAddress. Saving creates or updates the address through the address service,
 * refreshes the locally stored Customer and checkout data, and finishes with the address as JSON
 * under "addressToSave" in Local and RESULT_OK.
 */
package com.zenvenor.appsorianasf.feature_checkout.presentation.shipment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.core.utils.CommonFieldsValidations;
import com.zenvenor.appsorianasf.core.utils.OnSingleClickListener;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_addresses.data.remote.ApiCustomerAddressService;
import com.zenvenor.appsorianasf.feature_addresses.domain.model.AddressComponent;
import com.zenvenor.appsorianasf.feature_addresses.domain.model.AddressRequest;
import com.zenvenor.appsorianasf.feature_addresses.domain.model.CustomerAddress;
import com.zenvenor.appsorianasf.feature_addresses.domain.model.Poblation;
import com.zenvenor.appsorianasf.feature_addresses.domain.model.RootResponseValidateAddress;
import com.zenvenor.appsorianasf.feature_addresses.domain.model.ValidateAddressRequest;
import com.zenvenor.appsorianasf.feature_addresses.domain.model.myAddressFromMap;
import com.zenvenor.appsorianasf.feature_addresses.presentation.AgregarEditarDireccionExtension;
import com.zenvenor.appsorianasf.feature_checkout.data.remote.dto.response.SplitShipments.Shipment;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.CheckoutData;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_postal_code_selection.data.remote.dto.UpdateDeliveryOptionRequest;
import com.zenvenor.appsorianasf.feature_sucursales.data.remote.ApiStoresService;
import com.zenvenor.appsorianasf.feature_sucursales.domain.model.Sucursal;
import com.zenvenor.appsorianasf.to_refactor.Models.Estado;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Holds the form views, the three API services and the state shared across the validation
 * callbacks. Most callbacks finish the activity through finishActivity once local storage has been
 * updated.
 */
public class AddAddressDataCheckoutActivity extends BaseActivity {
    private TextInputLayout textInputDireccion, textInputTel, textInputCalle, textInputNumExt,
            textInputNumInt, textInputCP, textInputReference, textInputNombreRecibe, textInputApellidoRecibe,textInputEstado,textInputCd;
    private EditText txtNomDir, txtTelefonoDomic, txtCalle, txtNumeroExterior, txtNumInt,
            txtReference, txtNombreRecibe, txtApellidoRecibe, txtCP,txtCiudad,txtEstado;
    private Spinner spinnerColonias;
    private CheckBox checkBoxSaveAsDefault;
    private Button btnGuardar;
    /**
     * Earth radius in kilometres. calcularDistancia multiplies by 1000, so its result is in
     * metres.
     */
    private static final double RADIO_TIERRA_KM = 6371;
    private ImageButton btnBackNewDataAddress;
    /**
     * Geocoded position of the typed address, set by validateCoordenadas and compared against
     * latitude and longitude.
     */
    private LatLng latLng;
    private Dialog dialogLoading;
    private TextView titleTool;
    private TextView txtErrorColonia;
    private NestedScrollView scrollAdress;
    /**
     * Taken from the "setNotSaveCard" extra. When true, the contact fields are hidden and
     * prefilled, only the address subset is validated, and the address is returned without any
     * server call.
     */
    private boolean notSaveCard;
    /**
     * Store returned by the postal-code lookup. Each lookup resets it to null, and it is set only
     * when the store serves home delivery. validateCoordenadas reads its id directly, so a
     * successful lookup must come first; agregarDireccion accepts null.
     */
    private Sucursal sucursalSelected;

    private ApiStoresService apiStoresService;
    private ApiCustomerAddressService apiCustomerAddressService;
    private ApiCustomersService apiCustomersService;

    /**
     * Address picked on the map, parsed from the "addressFromLocation" extra. When an address is
     * also being edited, fillEditTextEdit prefers this one's street, number, postal code and city.
     */
    private myAddressFromMap address;
    /**
     * Non-null means edit mode: guardarDireccion updates instead of creating, and populateItems
     * checks the saved colonia. Local variables with the same name shadow this field in several
     * methods below.
     */
    private CustomerAddress customerAddress;
    /**
     * Start as the pin coordinates from the intent, or 0 when the extras are missing. The
     * validation service's geocode can replace them, and they are written onto the address that is
     * saved.
     */
    private double latitude, longitude;
    private CheckoutData checkoutData;
    private Customer customer;
    /**
     * When true, a newly created address is not made the default delivery home even if the
     * checkbox is ticked.
     */
    private boolean fromCheckout;
    private ArrayList<Shipment> shipments;

    private LinearLayout datos_contacto, datos_direccion;
    private View viewProgress2;

    private boolean datosContact;

    private String error = "";
    /**
     * Rebuilt by each warning-popup method. problemaVerificacion holds the first message, the one
     * shown in the confirm-address popup.
     */
    private String tipoError = "";
    private String problemaVerificacion = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address_data_checkout_v3);
        // Views must be bound before listeners are attached and before any field is filled further
        // down.
        findViews();
        setOnClickListeners();
        dialogLoading = new Dialog(this);
        apiStoresService = new ApiStoresService(this);
        apiCustomerAddressService = new ApiCustomerAddressService();
        // May return null, which is checked before shipments are read.
        checkoutData = CheckoutData.loadCheckout();
        apiCustomersService = new ApiCustomersService();
        customer = Customer.load();
        if (checkoutData != null) shipments = checkoutData.getShipments();
        Intent intent = getIntent();
        // A default of 0 means that without extras the pin is taken as 0,0, so the distance check
        // in validateCoordenadas will almost surely exceed 100 metres.
        latitude = intent.getDoubleExtra("finalLatitude", 0);
        longitude = intent.getDoubleExtra("finalLongitude", 0);
        String addressFromLocation = intent.getStringExtra("addressFromLocation");
        notSaveCard = intent.getBooleanExtra("setNotSaveCard",false);
        fromCheckout = intent.getBooleanExtra("fromCheckout", false);
        // The button text tracks the step: "Siguiente" is the address step and "Guardar dirección"
        // means the next tap saves. In notSaveCard mode the form starts in save mode, so the first
        // tap goes through doSuccessValidationAddress straight to agregarDireccion, with no
        // coordinate or API check.
        btnGuardar.setText("Siguiente");
        if(notSaveCard){
            btnGuardar.setText("Guardar dirección");
            viewProgress2.setVisibility(View.VISIBLE);
            toggleButton(btnGuardar,true);
        }
        String addressToEdit = intent.getStringExtra("customerAddressToEdit");
        // Both JSON extras are tested with isEmpty, so the caller must pass each of them, possibly
        // as an empty string.
        if (!addressFromLocation.isEmpty())
            address = new Gson().fromJson(addressFromLocation, myAddressFromMap.class);
        if (!addressToEdit.isEmpty())
            customerAddress = new Gson().fromJson(addressToEdit, CustomerAddress.class);
        // Order matters: setNotSaveCard unchecks the checkbox, but for a customer with no stored
        // addresses hideCheckBoxSaveAsDefault then forces it checked.
        setNotSaveCard();
        hideCheckBoxSaveAsDefault();
        // Edit mode takes precedence over a map address. Even so, fillEditTextEdit still takes the
        // shared fields from the map address when one is present.
        if (customerAddress != null)
            fillEditTextEdit();
        else if (address != null)
            fillEditText();
    }

    /**
     * Binds every view field. The listeners and all later methods assume these are non-null.
     */
    private void findViews() {
        btnBackNewDataAddress =  findViewById(R.id.btnBackNewDataAddress);
        scrollAdress = findViewById(R.id.scrollNewAddressData);
        textInputDireccion = findViewById(R.id.textNombreDireccion);
        txtNomDir = findViewById(R.id.editNombreDireccion);
        textInputTel = findViewById(R.id.textTelefonoContacto);
        txtTelefonoDomic = findViewById(R.id.editTelefonoContacto);
        textInputCalle = findViewById(R.id.textCalle);
        txtCalle = findViewById(R.id.editCalle);
        textInputNumExt = findViewById(R.id.textNumeroExterior);
        txtNumeroExterior = findViewById(R.id.editNumeroExterior);
        textInputNumInt = findViewById(R.id.textNumeroInterior);
        txtNumInt = findViewById(R.id.editNumeroInterior);
        textInputCP = findViewById(R.id.textCodigoPostal);
        txtCP = findViewById(R.id.editCodigoPostal);
        textInputEstado = findViewById(R.id.textEstado);
        txtEstado = findViewById(R.id.editEstado);
        textInputCd = findViewById(R.id.textCiudad);
        txtCiudad = findViewById(R.id.editCiudad);
        textInputReference = findViewById(R.id.textReferencia);
        txtReference = findViewById(R.id.editReferencia);
        txtReference.setHint(R.string.txtHintReferencia);
        spinnerColonias = findViewById(R.id.spinnerColonias);
        checkBoxSaveAsDefault = findViewById(R.id.checkBoxPreferedAddress);
        btnGuardar = findViewById(R.id.btnSaveAddress);
        textInputApellidoRecibe = findViewById(R.id.textApellidoRecibe);
        txtApellidoRecibe = findViewById(R.id.editApellidoRecibe);
        textInputNombreRecibe = findViewById(R.id.textNombreRecibe);
        txtNombreRecibe = findViewById(R.id.editNombreRecibe);
        datos_contacto = findViewById(R.id.datos_contacto);
        datos_direccion = findViewById(R.id.datos_direccion);
        viewProgress2 = findViewById(R.id.viewProgress2);
        titleTool = findViewById(R.id.titleTool);
        txtErrorColonia = findViewById(R.id.txtErrorColonia);


    }

    /**
     * For a customer with no stored addresses, the checkbox is hidden and forced on, so the first
     * address is saved as the default.
     */
    public void hideCheckBoxSaveAsDefault() {
        if (Customer.load().hasAddresses()) return;
        checkBoxSaveAsDefault.setVisibility(View.GONE);
        checkBoxSaveAsDefault.setChecked(true);

    }

    /**
     * Hides the contact inputs but fills them from the stored customer, so the CustomerAddress
     * built in agregarDireccion still carries a name, last name and phone.
     */
    public void setNotSaveCard() {
        if(!notSaveCard) return;
        findViewById(R.id.txtDatosContacto).setVisibility(View.GONE);
        textInputReference.setVisibility(View.GONE);
        textInputNombreRecibe.setVisibility(View.GONE);
        textInputApellidoRecibe.setVisibility(View.GONE);
        textInputTel.setVisibility(View.GONE);
        textInputDireccion.setVisibility(View.GONE);
        Customer customer = Customer.load();
        txtReference.setText("");
        txtNombreRecibe.setText(customer.getFirstName());
        txtApellidoRecibe.setText(customer.getLastName());
        txtTelefonoDomic.setText(customer.getPhoneHome());
        // A random UUID gives a unique address id on every call, because the name field is hidden
        // in this mode.
        txtNomDir.setText("address_id_" + UUID.randomUUID().toString());
        checkBoxSaveAsDefault.setVisibility(View.GONE);
        checkBoxSaveAsDefault.setChecked(false);
    }

    /**
     * Switches to the contact step once; the guard returns when datosContact is already true. Each
     * switch checks save-as-default again for a new address.
     */
    public void datosContactVisible() {
        //Mostramos datos de contacto

        if (datosContact) return; //si ya mostramos ignoramos


        // Swaps the address section for the contact section and shows the second progress marker.
        datos_direccion.setVisibility(View.GONE);
        datos_contacto.setVisibility(View.VISIBLE);
        viewProgress2.setVisibility(View.VISIBLE);
        findViewById(R.id.txtDatosContacto).setVisibility(View.VISIBLE);
        textInputReference.setVisibility(View.VISIBLE);
        textInputNombreRecibe.setVisibility(View.VISIBLE);
        textInputTel.setVisibility(View.VISIBLE);

        // The checkbox is offered only to customers who already have addresses and only when the
        // address being edited is not already preferred. Otherwise it keeps the state that
        // hideCheckBoxSaveAsDefault or fillEditTextEdit gave it.
        if (Customer.load().hasAddresses() && (customerAddress == null || !customerAddress.isPreferred()))
            checkBoxSaveAsDefault.setVisibility(View.VISIBLE);
        // A new address defaults to being saved as preferred.
        if (customerAddress == null) checkBoxSaveAsDefault.setChecked(true);
    }


    /**
     * The address id is shown in the name field and disabled because it identifies the record:
     * actualizar and addOrReplaceAddress match on it.
     */
    private void fillEditTextEdit() {
        titleTool.setText("Actualizar dirección ");
        txtNomDir.setText(customerAddress.getAddressId());
        txtNomDir.setEnabled(false);
        txtCalle.setText(address != null ? address.getCalle() : customerAddress.getCalle());
        txtNumeroExterior.setText(String.format("%s", address != null ? address.getNumExterior() : customerAddress.getNumExt()));
        // A missing interior number is shown as an empty field, not as text.
        txtNumInt.setText(customerAddress.getNumInt() == null ? "" : customerAddress.getNumInt());
        txtCP.setText(address != null ? address.getCp() : customerAddress.getPostalCode());
        txtCiudad.setText(address != null ? address.getCiudad() : customerAddress.getCity());
        txtTelefonoDomic.setText(customerAddress.getPhone());
        txtReference.setText(customerAddress.getReference());
        checkBoxSaveAsDefault.setChecked(customerAddress.isPreferred());
        txtNombreRecibe.setText(customerAddress.getFirstName());
        txtApellidoRecibe.setText(customerAddress.getLastName());

        // An address that is already preferred keeps the checkbox checked (set just above) but
        // hidden, so it cannot be unmarked here.
        if (customerAddress != null) {
            if (customerAddress.isPreferred()) {
                checkBoxSaveAsDefault.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Setting txtCP fires its watcher, which clears city, state and colonias and starts the store
     * lookup when the code has five digits. The postal code is only set when the map supplied one.
     */
    private void fillEditText() {
        txtNomDir.setEnabled(true);
        txtCalle.setText(address.getCalle());
        txtCiudad.setText(address.getCiudad());
        if (address.getCp() != null)
            txtCP.setText(address.getCp());
        txtNumeroExterior.setText(address.getNumExterior());
        Local.getBool("finishfillEditText");
        // Clears the guard flag so that datosContactVisible may switch sections again.
        datosContact = false;

    }

    /**
     * Builds a single message from the first missing component type. Street, colonia and city take
     * "no encontrada" with a leading space, and other types take "no encontrado"; for example,
     * "postal_code" gives "Código postal no encontrado\n". The text of each premise component is
     * then appended. Existing warning popups are dismissed so only one shows. Confirming continues
     * as a successful validation, and cancelling leaves the form as it is.
     */
    private void showPopUpIncorrectAddress(ArrayList<AddressComponent> addressComponents, String missingComponentTypes, View view) {

        List<String> list = new ArrayList<>();
        tipoError = " ";

        if (missingComponentTypes.equals("route") || missingComponentTypes.equals("sublocality_level_1") || missingComponentTypes.equals("locality")) {

            tipoError = " " + searchAddressComponent(missingComponentTypes) + " no encontrada\n";

        } else {

            tipoError = searchAddressComponent(missingComponentTypes) + " no encontrado\n";

        }


        // The loop variable shadows the address field, the map address.
        for (AddressComponent address : addressComponents) {

            if (address.componentType.equals("premise")) {
                tipoError += " " + address.componentName.text;
            }
        }
        list.add(tipoError);

        problemaVerificacion = list.get(0);

        if (PopupAdvertenciaConfirmarDireccion.getInstance() != null)
            PopupAdvertenciaConfirmarDireccion.getInstance().dismiss();

        if (PopupAdvCoordinacionDireccion.getInstance() != null)
            PopupAdvCoordinacionDireccion.getInstance().dismiss();

        new PopupAdvertenciaConfirmarDireccion(this, createAddressLine(true), problemaVerificacion, new PopupAdvertenciaConfirmarDireccion.OnAdvConfirmarDireccionListener() {
            @Override
            public void OnAdvConfirmarDireccion() {
                doSuccessValidationAddress(view);
            }

            @Override
            public void OnAdvCancelarDireccion() {
            }
        }).show();

    }

    /**
     * Collects one message per component whose confirmationLevel is not "CONFIRMED", each followed
     * by that component's text on a new line. Only the first collected message is displayed.
     */
    private void showPopUpIncorrectAlertAddress(ArrayList<AddressComponent> addressComponents, String missingComponentTypes, View view) {

        List<String> list = new ArrayList<>();
        tipoError = " ";

        for (AddressComponent address : addressComponents) {

            if (!address.confirmationLevel.equals("CONFIRMED")) {

                if (address.componentType.equals("route") || address.componentType.equals("sublocality_level_1") || address.componentType.equals("locality")) {

                    tipoError = " " + searchAddressComponent(address.componentType) + " no encontrada\n" + address.componentName.text;

                } else {
                    tipoError = searchAddressComponent(address.componentType) + " no encontrado\n" + address.componentName.text;

                }

                list.add(tipoError);
            }
        }
        // At least one component must be unconfirmed for get(0) to succeed. The caller reaches
        // this method only when the verdict reports unconfirmed components.
        problemaVerificacion = list.get(0);

        if (PopupAdvCoordinacionDireccion.getInstance() != null)
            PopupAdvCoordinacionDireccion.getInstance().dismiss();

        if (PopupAdvertenciaConfirmarDireccion.getInstance() != null)
            PopupAdvertenciaConfirmarDireccion.getInstance().dismiss();

        new PopupAdvertenciaConfirmarDireccion(this, createAddressLine(true), problemaVerificacion, new PopupAdvertenciaConfirmarDireccion.OnAdvConfirmarDireccionListener() {
            @Override
            public void OnAdvConfirmarDireccion() {
                doSuccessValidationAddress(view);
            }

            @Override
            public void OnAdvCancelarDireccion() {
            }
        }).show();

    }

    /**
     * Maps service component type names to the Spanish labels used in the popups. For example,
     * "street_number" gives "Número exterior", and any unlisted type gives "Componente".
     */
    private String searchAddressComponent(String name) {

        switch (name) {

            case "sublocality_level_1":
                return "Colonia";

            case "locality":
                return "Ciudad";

            case "route":
                return "Calle";

            case "administrative_area_level_1":
                return "Estado";

            case "street_number":
                return "Número exterior";

            case "country":
                return "País";

            case "postal_code":
                return "Código postal";

            default:

                return "Componente";

        }

    }

    /**
     * Looks only at the first spell-corrected component and shows the typed line next to the
     * service's formatted address. A true return tells validateApiAddress to stop, because the
     * popup's callback continues the flow. Accepting or rejecting the recommendation both reach
     * doSuccessValidationAddress; only cancel stops.
     */
    private boolean showPopUpRecommendedAddress(RootResponseValidateAddress response, View view) {

        for (AddressComponent address : response.value.result.address.addressComponents) {
            if (address.spellCorrected) {

                if (PopupConfirmarDireccionRecomendada.getInstance() != null)
                    PopupConfirmarDireccionRecomendada.getInstance().dismiss();

                new PopupConfirmarDireccionRecomendada(this, createAddressLine(true), response.value.result.address.formattedAddress, new PopupConfirmarDireccionRecomendada.OnConfirmarDireccionRecomendadaListener() {
                    @Override
                    public void OnConfirmarDireccionRecomendada(boolean direccionRecomendada) {

                        if (direccionRecomendada) {
                            // Accepting takes coordinates from the high corner of the geocode
                            // bounds, then copies the corrected text into the one field whose type
                            // matches.
                            latitude = response.value.result.geocode.bounds.high.latitude;
                            longitude = response.value.result.geocode.bounds.high.longitude;
                            // All four names hold the same component text. Only the assignment
                            // whose type check below matches has any effect.
                            String calle = address.componentName.text,
                                    codigopostal = address.componentName.text,
                                    colonia = address.componentName.text,
                                    numero = address.componentName.text;

                            if (address.componentType.equals("street_number"))
                                txtNumeroExterior.setText(numero);
                            // Changing the postal code fires the txtCP watcher, which clears city,
                            // state and the colonia list and starts a new lookup.
                            if (address.componentType.equals("postal_code"))
                                txtCP.setText(codigopostal);
                            if (address.componentType.equals("route"))
                                txtCalle.setText(calle);

                        }
                        doSuccessValidationAddress(view);
                    }

                    @Override
                    public void OnCancelarDireccionRecomendada() {

                    }
                }).show();
                return true;
            }
        }
        return false;
    }

    /**
     * The complete form gives street, number, colonia, postal code, city and state separated by
     * spaces, for display in the popups. The short form gives number, street and colonia. A
     * colonia must be selected, because getSelectedItem is converted to a string.
     */
    private String createAddressLine(boolean complete) {
        if (complete) {
            return String.format("%s %s %s %s %s %s", txtCalle.getText().toString(), txtNumeroExterior.getText().toString(), spinnerColonias.getSelectedItem().toString(), txtCP.getText().toString(), txtCiudad.getText().toString(),
                    txtEstado.getText().toString());
        } else {
            return String.format("%s %s %s", txtNumeroExterior.getText().toString(), txtCalle.getText().toString(), spinnerColonias.getSelectedItem().toString());
        }
    }

    /**
     * The region is fixed to "MX". The address lines are sent in the order exterior number,
     * street, colonia, matching the short line from createAddressLine.
     */
    private ValidateAddressRequest createRequestValidateAddress() {
        ValidateAddressRequest request = new ValidateAddressRequest();
        AddressRequest address = new AddressRequest();
        address.setRegionCode("MX");
        address.setLocality(txtCiudad.getText().toString());
        address.setAdministrativeArea(txtEstado.getText().toString());
        address.setPostalCode(txtCP.getText().toString());

        ArrayList<String> addressLines = new ArrayList<String>();
        addressLines.add(txtNumeroExterior.getText().toString());
        addressLines.add(txtCalle.getText().toString());
        addressLines.add(spinnerColonias.getSelectedItem().toString());

        address.setAddressLines(addressLines);
        request.setAddress(address);
        return request;
    }

    /**
     * Has two roles that depend on the button text. In save mode it saves. In the address step it
     * switches the label to save mode, and if the address fields fail in normal mode it switches
     * back and shows the address section again. There the button looks inactive: toggleButton
     * disables it and setEnabled re-enables it.
     */
    private void doSuccessValidationAddress(View view) {
        if (btnGuardar.getText().equals("Guardar dirección")) {

            agregarDireccion(view);

        } else {

            btnGuardar.setText("Guardar dirección");

            if (!notSaveCard && hasNotSomeFieldsValid()) {
                btnGuardar.setText("Siguiente");
                viewProgress2.setVisibility(View.GONE);
                toggleButton(btnGuardar,false);
                btnGuardar.setEnabled(true);
                toggleViewElements(false);
                return;
            }

            // Shows the contact step, whose contents are governed by datosContactVisible's guard,
            // and activates the button.
            toggleViewElements(true);
            toggleButton(btnGuardar,true);
            // When the "finishfillEditText" flag in Local is false, the key is removed and the
            // button stays active. When it is true, the button is redrawn inactive and disabled.
            boolean tiltleWindow = Local.getBool("finishfillEditText");
            if(!tiltleWindow) {
                toggleButton(btnGuardar, true);

                Local.remove("finishfillEditText");
            }else{
                toggleButton(btnGuardar,false);
            }
        }
    }

    private void setOnClickListeners() {

        // In the contact step, back returns to the address step with "Siguiente" restored and the
        // button greyed but clickable. Otherwise back closes the screen without a result.
        btnBackNewDataAddress.setOnClickListener(view -> {

            if (datos_contacto.getVisibility() == View.VISIBLE) {
                datos_contacto.setVisibility(View.GONE);
                datos_direccion.setVisibility(View.VISIBLE);
                btnGuardar.setText("Siguiente");
                viewProgress2.setVisibility(View.GONE);
                toggleButton(btnGuardar,false);
                btnGuardar.setEnabled(true);
            } else {
                finish();
            }


        });

        spinnerColonias.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Any colonia choice clears the missing-colonia error.
                txtErrorColonia.setVisibility(View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Has three paths. "Siguiente" with a five-digit code first requires a colonia and then
        // runs the coordinate check. "Siguiente" with any other length only shows the field errors
        // and disables the button. Save mode goes to doSuccessValidationAddress.
        btnGuardar.setOnClickListener(new OnSingleClickListener(view -> {


            if (btnGuardar.getText().equals("Siguiente") && txtCP.getText().length() == 5) {
                //Validar que al menos un elemento del spinner este selecccionado

                if (spinnerColonias.getSelectedItem() == null || spinnerColonias.getSelectedItem().toString().equals("")) {

                    txtErrorColonia.setVisibility(View.VISIBLE);
                    // Stays disabled until a successful store lookup, or back from the contact
                    // step, enables it again.
                    btnGuardar.setEnabled(false);
                    return;
                }
                validateCoordenadas(view);
                return;
            }

            if(btnGuardar.getText().equals("Siguiente")){
                // Called only to display errors and move focus; the result is not used because the
                // button is disabled regardless.
                hasNotSomeFieldsValid();

                if (spinnerColonias.getSelectedItem() == null || spinnerColonias.getSelectedItem().toString().equals("")) {

                    txtErrorColonia.setVisibility(View.VISIBLE);

                }

                btnGuardar.setEnabled(false);
            }else {

                doSuccessValidationAddress(view);

            }

        }));

        // Every edit of the code discards city, state and colonias so that no data from an earlier
        // code survives. Reaching five characters starts validarCPSucursal.
        txtCP.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textInputCP.setError(null);
                txtCiudad.setText("");
                txtEstado.setText("");
                spinnerColonias.setAdapter(null);

                if (txtCP.getText().length() == 5) {
                    validarCPSucursal();
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                CommonFieldsValidations.validarSoloNumeros(txtCP, s);
            }
        });

        txtTelefonoDomic.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textInputTel.setError(null);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                CommonFieldsValidations.validarSoloNumeros(txtTelefonoDomic, s);
            }
        });

        // Each remaining field clears its own error when edited, through the watcher built by
        // listener.
        txtNomDir.addTextChangedListener(listener(textInputDireccion));
        txtCalle.addTextChangedListener(listener(textInputCalle));
        txtNumeroExterior.addTextChangedListener(listener(textInputNumExt));
        txtReference.addTextChangedListener(listener(textInputReference));
        txtNombreRecibe.addTextChangedListener(listener(textInputNombreRecibe));
        txtApellidoRecibe.addTextChangedListener(listener(textInputApellidoRecibe));
        // The editor action scrolls to the save button. Returning false leaves the default action
        // handling in place.
        txtNombreRecibe.setOnEditorActionListener((v, actionId, event) -> {
            scrollAdress.scrollTo(0, btnGuardar.getBottom());
            return false;
        });


    }


    /**
     * Takes the high corner of the service's geocode bounds, not a centre point.
     */
    public void setNewCoordinatesApiAddress(RootResponseValidateAddress response) {
        latitude = response.value.result.geocode.bounds.high.latitude;
        longitude = response.value.result.geocode.bounds.high.longitude;
    }

    /**
     * Has four outcomes. Unconfirmed components with missing types update the coordinates and warn
     * about the first missing type. Unconfirmed components without missing types update them and
     * warn about the unconfirmed ones. A spell correction defers to the recommendation popup, and
     * anything else updates the coordinates and continues. A service error also continues, so an
     * outage does not block the form.
     */
    private void validateApiAddress(View view) {

        apiCustomerAddressService.validateAddress(createRequestValidateAddress(), new OnGetResponseListener<RootResponseValidateAddress>() {
            @Override
            public void onSuccess(RootResponseValidateAddress response) {

                if (response.value.result.verdict.hasUnconfirmedComponents) {

                    ArrayList<String> missingComponentTypes = response.value.result.address.missingComponentTypes;

                    if (missingComponentTypes != null && !missingComponentTypes.isEmpty()) {
                        setNewCoordinatesApiAddress(response);
                        showPopUpIncorrectAddress(response.value.result.address.addressComponents, missingComponentTypes.get(0), view);

                    } else {
                        setNewCoordinatesApiAddress(response);
                        showPopUpIncorrectAlertAddress(response.value.result.address.addressComponents, "", view);
                    }

                } else {

                    if (showPopUpRecommendedAddress(response, view)) {
                        return;
                    }
                    setNewCoordinatesApiAddress(response);
                    doSuccessValidationAddress(view);
                }
            }

            @Override
            public void onError(String message) {
                doSuccessValidationAddress(view);
            }
        });

    }

    /**
     * Builds a CustomerAddress from the form only to get a single-line address to geocode, then
     * measures how far the result lies from the current coordinates.
     */
    private void validateCoordenadas(View view) {

        CustomerAddress customerAddress = new CustomerAddress();
        customerAddress.setAddressId(txtNomDir.getText().toString());
        customerAddress.setFullName(txtNombreRecibe.getText().toString() + " " + txtApellidoRecibe.getText().toString());
        customerAddress.setFirstName(txtNombreRecibe.getText().toString());
        customerAddress.setLastName(txtApellidoRecibe.getText().toString());
        customerAddress.setCity(txtCiudad.getText().toString());
        customerAddress.setCalle(txtCalle.getText().toString());
        customerAddress.setNumExterior(txtNumeroExterior.getText().toString());
        customerAddress.setNumInterior(txtNumInt.getText().toString());
        customerAddress.setColonia(spinnerColonias.getSelectedItem().toString());
        customerAddress.setPostalCode(txtCP.getText().toString());
        customerAddress.setStateCode(txtEstado.getText().toString());
        customerAddress.setPhone(txtTelefonoDomic.getText().toString());
        customerAddress.setReference(txtReference.getText().toString());
        // Requires a completed store lookup; sucursalSelected is dereferenced here.
        customerAddress.setTemporalStoreId(sucursalSelected.getId());
        customerAddress.setPreferred(checkBoxSaveAsDefault.isChecked());

        latLng = Utils.getLocationFromAddress(customerAddress.getLineAddressIos(), getApplicationContext());
        // Starts at 200 so that if geocoding or the distance calculation throws, the distance
        // still exceeds the threshold and the warning popup appears.
        double distance = 200;

        try {
            distance = calcularDistancia(latitude, longitude, latLng.latitude, latLng.longitude);
        } catch (Exception e) {

        }

        // The threshold is 100 metres. For example, a pin 0.001° of latitude away from the
        // geocoded point is about 111 m, so the warning shows and the API validation runs only if
        // the user confirms.
        if (distance > 100) {

            if (PopupAdvCoordinacionDireccion.getInstance() != null)
                PopupAdvCoordinacionDireccion.getInstance().dismiss();

            if (PopupAdvertenciaConfirmarDireccion.getInstance() != null)
                PopupAdvertenciaConfirmarDireccion.getInstance().dismiss();

            new PopupAdvCoordinacionDireccion(this, new PopupAdvCoordinacionDireccion.OnAdvertenciaCoordenadasListener() {
                @Override
                public void OnAdvertenciaConfirmar() {
                    /*
                     * CODIGO SI EL USUARIO ACEPTA
                     * */
                    validateApiAddress(view);

                }

                @Override
                public void OnAdvertenciaCancelar() {
                    /*
                     * CODIGO SI EL USUARIO CANCELA
                     * */


                }
            }).show();

        } else {

            validateApiAddress(view);

        }
    }

    /**
     * Haversine great-circle distance in metres on a sphere of radius RADIO_TIERRA_KM. For
     * example, from (0, 0) to (0, 1): c = 0.017453 radians, so 6371 × 0.017453 × 1000 ≈ 111,195 m.
     */
    public static double calcularDistancia(double lat1, double lng1, double lat2, double lng2) {
        // Convertir grados a radianes
        lat1 = Math.toRadians(lat1);
        lng1 = Math.toRadians(lng1);
        lat2 = Math.toRadians(lat2);
        lng2 = Math.toRadians(lng2);

        // Diferencia de coordenadas
        double dlat = lat2 - lat1;
        double dlng = lng2 - lng1;

        // Formula haversine
        double a = Math.pow(Math.sin(dlat / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dlng / 2), 2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));

        // Retornar la distancia en metros
        return RADIO_TIERRA_KM * c * 1000;
    }


    /**
     * Active means a red circular background with white text, enabled. Inactive means a
     * rectangular background with red text, disabled. Callers that want an inactive look but a
     * clickable button call setEnabled(true) afterwards.
     */
    private void toggleButton(Button view, boolean isActive) {
        if(isActive){
            view.setBackgroundResource(R.drawable.circle_button_red);
            view.setTextColor(getResources().getColor(R.color.white));
            view.setEnabled(true);
        }else{
            view.setBackgroundResource(R.drawable.bg_rectangle_pz_kg);
            view.setTextColor(getResources().getColor(R.color.red));
            view.setEnabled(false);
        }
    }

    /**
     * True shows the contact step through datosContactVisible, which may return early. False shows
     * the address section and hides the progress marker, but does not hide the contact section.
     */
    private void toggleViewElements(boolean isVisible) {

        if(isVisible){
            datosContactVisible();
        } else{
            datos_direccion.setVisibility(View.VISIBLE);
            viewProgress2.setVisibility(View.GONE);
        }

    }

    /**
     * Builds a watcher that clears the error of the given layout on any text change. One instance
     * is created per field.
     */
    private TextWatcher listener(TextInputLayout inputLayout) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //not use
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                inputLayout.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
                //not use
            }
        };
    }


    /**
     * Full check before saving in normal mode. The order is street, number, recipient name, phone,
     * postal code empty, postal code length, city, state. Evaluation stops at the first failure,
     * so only that field gets an error and focus. Last name, reference and address name are not
     * checked here.
     */
    private boolean hasNotValidFields() {
        return noEsCorrecto(txtCalle, textInputCalle) ||
                noEsCorrecto(txtNumeroExterior, textInputNumExt) ||
                noEsCorrecto(txtNombreRecibe, textInputNombreRecibe) ||
                noEsCorrectoTel(txtTelefonoDomic, textInputTel) ||
                noEsCorrecto(txtCP, textInputCP) ||
                noEsCorrectoCP() ||
                isEmpty(txtCiudad) ||
                isEmpty(txtEstado);
    }

    /**
     * Address-only subset, used to leave the address step and to save in notSaveCard mode. Contact
     * fields are not checked.
     */
    private boolean hasNotSomeFieldsValid(){
        return  noEsCorrecto(txtCalle, textInputCalle) ||
                noEsCorrecto(txtNumeroExterior, textInputNumExt) ||
                noEsCorrecto(txtCP, textInputCP)||
                noEsCorrectoCP() ||
                isEmpty(txtCiudad) ||
                isEmpty(txtEstado);

    }

    /**
     * Disables the button while saving. Each validation failure, declining the store-change
     * dialog, and each server error enables it again.
     */
    public void agregarDireccion(View view) {
        btnGuardar.setEnabled(false);

        if (!notSaveCard && hasNotValidFields()) {
            btnGuardar.setEnabled(true);
            return;
        }
        if(notSaveCard && hasNotSomeFieldsValid()) {
            btnGuardar.setEnabled(true);
            return;
        }

        CustomerAddress customerAddress = new CustomerAddress();
        customerAddress.setAddressId(txtNomDir.getText().toString());
        customerAddress.setFullName(txtNombreRecibe.getText().toString() + " " + txtApellidoRecibe.getText().toString());
        customerAddress.setFirstName(txtNombreRecibe.getText().toString());
        customerAddress.setLastName(txtApellidoRecibe.getText().toString());
        customerAddress.setCity(txtCiudad.getText().toString());
        customerAddress.setCalle(txtCalle.getText().toString());
        customerAddress.setNumExterior(txtNumeroExterior.getText().toString());
        customerAddress.setNumInterior(txtNumInt.getText().toString());
        customerAddress.setColonia(spinnerColonias.getSelectedItem().toString());
        customerAddress.setPostalCode(txtCP.getText().toString());
        customerAddress.setStateCode(txtEstado.getText().toString());
        customerAddress.setPhone(txtTelefonoDomic.getText().toString());
        customerAddress.setReference(txtReference.getText().toString());
        customerAddress.setTemporalStoreId(sucursalSelected == null ? null : sucursalSelected.getId());//COloca solo el ID
        customerAddress.setPreferred(checkBoxSaveAsDefault.isChecked());



        // Coordinates come from the pin, or from the validation service when it replaced them.
        customerAddress.setLatitude(latitude);
        customerAddress.setLongitude(longitude);

        // notSaveCard and guest paths return the address without a server call.
        if(notSaveCard) {
            finishActivity(customerAddress);
            return;
        }

        Customer customer = Customer.load();
        if (customer != null && customer.isGuest()) {
            // A guest gets a fresh random id, even in edit mode.
            customerAddress.setAddressId("address_id_" + UUID.randomUUID().toString());
            finishActivity(customerAddress);
            return;
        }

        // False when the customer has no preferred postal code, so ticking the checkbox then
        // always opens the store-change dialog.
        boolean isTheSameStoreAndPostalCode = customer.getPreferredPostalCode() != null &&
                customer.getPreferredPostalCode().equals(customerAddress.getPostalCode()) &&
                customer.getPreferredStoreId().equals(customerAddress.getTemporalStoreId());

        // Making the address preferred when its store or postal code differs asks first. Only
        // acceptance continues to the save.
        if (checkBoxSaveAsDefault.isChecked() && !isTheSameStoreAndPostalCode) {
            openDialogAdvertenciaCambioTienda(changeStore -> {
                if (changeStore) {
                    guardarDireccion(customerAddress);
                }
            });
            return;
        }

        guardarDireccion(customerAddress);
    }

    /**
     * Create or update is chosen by the customerAddress field, meaning whether the screen opened
     * in edit mode, not by the argument.
     */
    private void guardarDireccion(CustomerAddress direccion) {
        Popups.loading(dialogLoading, (customerAddress == null ? "Guardando..." : "Actualizando"));
        if (customerAddress == null) agregar(direccion);
        else actualizar(direccion);
    }

    /**
     * On success the returned address gets the store id chosen on this screen. When preferred and
     * not opened from checkout, it becomes the default delivery home and verifyIfAddressIsDefault
     * finishes the flow. Otherwise it is appended to the local list and the screen closes. An
     * error shows the server message and enables the button again.
     */
    private void agregar(CustomerAddress direccion) {
        apiCustomerAddressService.createCustomerAddress(direccion, new OnGetResponseListener<CustomerAddress>() {
            @Override
            public void onSuccess(CustomerAddress customerAddress) {
                customer = Customer.load();
                customerAddress.setTemporalStoreId(direccion.getTemporalStoreId());

                if (checkBoxSaveAsDefault.isChecked() && !fromCheckout) {
                    customerAddress.setSelected(true);
                    customer.setC_defaultDeliveryHome(customerAddress.getAddressId());
                    customer.searchSelectedAdddress();
                    customer.setDefaultDeliveryStore(false);
                    customer.save();
                    Local.save("headerSelectedAddress",true);
                    verifyIfAddressIsDefault(customerAddress);
                } else {
                    customer.getAddresses().add(customerAddress);
                    customer.save();
                    dialogLoading.dismiss();
                    finishActivity(customerAddress);
                }
            }

            @Override
            public void onError(String message) {
                btnGuardar.setEnabled(true);
                dialogLoading.dismiss();
                Toast.makeText(AddAddressDataCheckoutActivity.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * When the checkbox is ticked, the matching local entry is replaced in place and its store
     * becomes the customer's store, then verifyIfAddressIsDefault closes the screen. Otherwise
     * addOrReplaceAddress stores it and the screen closes directly.
     */
    private void actualizar(CustomerAddress direccion) {
        apiCustomerAddressService.updateCustomerAddress(direccion,
                new ApiCustomerAddressService.OnCustomerAddressSimpleResponseListener() {

                    @Override
                    public void onSuccess() {

                        customer = Customer.load();
                        if (checkBoxSaveAsDefault.isChecked()) {

                            if (!customer.getAddresses().isEmpty()) {
                                for (int i = 0; i < customer.getAddresses().size(); i++) {
                                    if (customer.getAddresses().get(i).getAddressId().equals(direccion.getAddressId())) {
                                        try {
                                            // Removing then inserting at the same index keeps the
                                            // address's position in the list.
                                            customer.getAddresses().remove(i);
                                            customer.getAddresses().add(i, direccion);
                                            customer.getAddresses().get(i).setTemporalStoreId(direccion.getTemporalStoreId());
                                            customer.setIdTienda(direccion.getTemporalStoreId());
                                            customer.save();
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                            }

                            customer.searchSelectedAdddress();
                            customer.save();

                            Local.save("headerSelectedAddress",true);
                            verifyIfAddressIsDefault(direccion);
                            Toast.makeText(AddAddressDataCheckoutActivity.this, "Dirección actualizada con éxito", Toast.LENGTH_LONG).show();
                            return;
                        }

                        addOrReplaceAddress(customer, direccion);
                        customer.save();
                        dialogLoading.dismiss();
                        Toast.makeText(AddAddressDataCheckoutActivity.this, "Dirección actualizada con éxito", Toast.LENGTH_LONG).show();
                        finishActivity(direccion);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        btnGuardar.setEnabled(true);
                        Toast.makeText(AddAddressDataCheckoutActivity.this, "No se pudo actualizar la dirección", Toast.LENGTH_LONG).show();

                        dialogLoading.dismiss();
                    }
                });
    }

    /**
     * In notSaveCard mode the population lookup starts at once and the button is enabled, and the
     * store lookup below still runs.
     */
    private void validarCPSucursal() {
        if(notSaveCard) {
            txtCP.setError(null);
            btnGuardar.setEnabled(true);
            searchPoblacionByCp(txtCP.getText().toString());
        }
        Popups.loading(dialogLoading, "Validando código postal...");
        // Cleared first so that a failed or non-serving lookup leaves no store selected.
        sucursalSelected = null;
        apiStoresService.getStoreByCP(txtCP.getText().toString(), new ApiStoresService.OnGetPoblacionesListener() {
            @Override
            public void onResponse(ArrayList<Estado> estados, Sucursal newSucursal) {
                dialogLoading.dismiss();
                // If the code was edited away from five digits while the request was in flight,
                // the response is ignored.
                if(txtCP.getText().toString().length() != 5) return;
                // Only an explicit FALSE blocks home delivery. A null flag is treated as serving,
                // and the lookup continues.
                if (Boolean.FALSE.equals(newSucursal.getBitServ())) {
                    txtCP.setError("El código postal no cuenta con Servicio a Domicilio.");
                    txtCiudad.setText("");
                    txtEstado.setText("");
                    btnGuardar.setEnabled(false);
                    btnGuardar.setBackgroundResource(R.drawable.circle_button_gray);
                    txtCP.setEnabled(true);
                    return;
                }
                txtCP.setError(null);
                btnGuardar.setEnabled(true);
                sucursalSelected = newSucursal;
                searchPoblacionByCp(txtCP.getText().toString());
            }

            @Override
            public void onError(String errorMessage) {
                dialogLoading.dismiss();
                txtCP.setEnabled(true);
                txtCP.setError("No se pudo validar el código postal");
                txtCiudad.setText("");
                txtEstado.setText("");
            }
        });
    }

    /**
     * Fills city, state and the colonia list for the code. An error clears city and state and
     * marks the postal code.
     */
    private void searchPoblacionByCp(String postalCode) {
        apiCustomerAddressService.getPoblation(postalCode, new OnGetResponseListener<Poblation>() {
            @Override
            public void onSuccess(Poblation poblation) {
                txtCiudad.setText(poblation.getCiudad());
                txtEstado.setText(poblation.getEstado());
                populateItems(poblation.getColonias());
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
     * Replaces the spinner adapter, which discards any earlier selection.
     */
    private void populateItems(ArrayList arraySpinner) {
        ArrayAdapter adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        adapter.addAll(arraySpinner);
        spinnerColonias.setAdapter(adapter);

        // In edit mode, if the saved colonia is among the results, the button is enabled and the
        // dropdown is not opened. The saved colonia must be non-null.
        if (customerAddress != null) {
            String colonia = customerAddress.getColonia();
            for (Object o : arraySpinner) {
                if (colonia.equals(o.toString())) {
                    btnGuardar.setEnabled(true);
                    return;
                }
            }
        }
        // Opens the dropdown so the user picks a colonia for the new postal code.
        spinnerColonias.performClick();
    }

    /**
     * Whitespace-only text counts as empty. It only moves focus, and sets no error text.
     */
    private boolean isEmpty(EditText edit) {
        boolean hasNotValidChars = edit.getText().toString().trim().length() == 0;
        if (hasNotValidChars) edit.requestFocus();
        return hasNotValidChars;
    }

    /**
     * Trimmed empty text is an error. Further rules depend on the view's full resource name: names
     * containing "txtNomDir" must contain only letters, digits and spaces, and names containing
     * "txtReference" are capped at 100 characters.
     */
    private boolean noEsCorrecto(EditText edit, TextInputLayout inputLayout) {
        if (edit.getText().toString().trim().length() == 0) {
            inputLayout.setError("No puedes dejar el campo vacío");
            edit.requestFocus();
            return true;
        }
        String resourceName = edit.getResources().getResourceName(edit.getId());
        if (resourceName.contains("txtNomDir")) {
            // The letters are ASCII only, so accented characters fail. An empty string would
            // match, but it is rejected earlier.
            Pattern expr = Pattern.compile("^[a-zA-Z0-9 ]*$");
            if (!expr.matcher(edit.getText().toString()).matches()) {
                inputLayout.setError("Solo se permiten letras y números en este campo");
                edit.requestFocus();
                return true;
            }
        } else if (resourceName.contains("txtReference") && edit.getText().toString().length() > 100) {
            inputLayout.setError("El número máximo de caracteres en la referencia son 100");
            edit.requestFocus();
            return true;
        }
        return false;
    }

    private boolean noEsCorrectoCP() {
        int size = txtCP.getText().toString().length();
        // Exactly five characters are required. The only-digits rule is left to the text watcher.
        if (size != 5) {
            textInputCP.setError("El código postal no es válido");
            txtCP.requestFocus();
            return true;
        }
        return false;
    }

    /**
     * Not trimmed, and only a minimum of 10 characters is checked; for example, 9 digits are
     * rejected and 12 are accepted.
     */
    private boolean noEsCorrectoTel(EditText edit, TextInputLayout inputLayout) {
        if (edit.getText().toString().isEmpty()) {
            inputLayout.setError("No puedes dejar el campo vacío");
            edit.requestFocus();
            return true;
        }
        if (edit.getText().toString().length() < 10) {
            inputLayout.setError("Número de teléfono inválido");
            edit.requestFocus();
            return true;
        }
        return false;
    }

    /**
     * Close and cancel both enable the save button again and report false. Accept reports true and
     * leaves the button disabled while saving proceeds. The dialog is not cancelable, so back or
     * an outside tap cannot dismiss it without a choice.
     */
    private void openDialogAdvertenciaCambioTienda(AgregarEditarDireccionExtension.OnCambiarTiendaListener onCambiarTiendaListener) {
        Dialog dialog = new Dialog(this);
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
        if (dialog.getWindow() != null)
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Copies the current window attributes and changes only the width, so the dialog spans the
        // screen.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
    }

    /**
     * The result is passed through Local under "addressToSave", not through intent extras. The
     * caller must read it there after RESULT_OK.
     */
    private void finishActivity(CustomerAddress addressToSave) {
        Local.save("addressToSave", new Gson().toJson(addressToSave));
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Replaces the customer's address with the same id in place, or appends it when absent.
     */
    private void addOrReplaceAddress(Customer customer, CustomerAddress address) {
        // Stops at the first matching id; ids must be non-null because equals is called on them.
        for (int i = 0; i < customer.getAddresses().size(); i++) {
            if (customer.getAddresses().get(i).getAddressId().equals(address.getAddressId())) {
                customer.getAddresses().set(i, address);
                return;
            }
        }
        customer.getAddresses().add(address);
    }

    /**
     * A non-preferred address syncs the checkout selection and is stored locally. A preferred
     * address first updates the delivery option. If its store or postal code differs from the
     * customer's, the preferred store is updated and the checkout delivery type is reset. The
     * address is stored locally and the screen closes whatever updatePreferredStore reports, and
     * also when the delivery option update fails.
     */
    private void verifyIfAddressIsDefault(CustomerAddress customerAddress) {
        if (!customerAddress.isPreferred()) {
            // Uses the customer field loaded in agregar or actualizar, while the preferred path
            // below reloads the customer so it sees what those methods just saved.
            verifyCustomerAddressSelected(customerAddress);
            addOrReplaceAddress(customer, customerAddress);
            customer.save();
            dialogLoading.dismiss();
            finishActivity(customerAddress);
            return;
        }
        Customer customer = Customer.load();
        updateDeliveryOption(customer, customerAddress.getAddressId(), new OnGetResponseListener<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                if (customer.getPreferredStoreId().equals(customerAddress.getTemporalStoreId()) &&
                        customer.getPostalCode().equals(customerAddress.getPostalCode())) {
                    addOrReplaceAddress(customer, customerAddress);
                    customer.save();
                    dialogLoading.dismiss();
                    finishActivity(customerAddress);
                } else {
                    customer.setIdTienda(customerAddress.getTemporalStoreId());
                    customer.setPostalCode(customerAddress.getPostalCode());

                    apiCustomersService.updatePreferredStore(customer, (success, message) -> {
                        // Records in Local that the preferred store changed, whatever the outcome
                        // reported by updatePreferredStore.
                        Local.save("tienda_actualizada_desde_searchview_extension", true);
                        CheckoutData checkoutData = CheckoutData.loadCheckout();
                        if (checkoutData != null) {
                            checkoutData.resetTipoEntrega(null);
                            checkoutData.saveCheckout();
                        }
                        addOrReplaceAddress(customer, customerAddress);
                        customer.save();
                        dialogLoading.dismiss();
                        finishActivity(customerAddress);
                    });
                }
            }

            @Override
            public void onError(String message) {
                dialogLoading.dismiss();
                Toast.makeText(getApplicationContext(), "Ocurrió un error, vuelve a intentarlo más tarde", Toast.LENGTH_LONG).show();
                addOrReplaceAddress(customer, customerAddress);
                customer.save();
                finishActivity(customerAddress);
            }
        });
    }

    /**
     * Acts only when checkout data exists and this address is the selected one there. A changed
     * postal code removes the selection, and otherwise the selection is refreshed with the new
     * data.
     */
    private void verifyCustomerAddressSelected(CustomerAddress customerAddress) {
        CheckoutData checkoutData = CheckoutData.loadCheckout();
        if (checkoutData == null) return;
        if (!checkoutData.isCustomerAddressSelected(customerAddress)) return;
        if (checkoutData.hasChangesPostalCodeOfCustomerAddressSelected(customerAddress)) {
            checkoutData.removeCustomerAddressSelected();
            checkoutData.saveCheckout();
            return;
        }
        checkoutData.updateCustomerAddressSelected(customerAddress);
        checkoutData.saveCheckout();
    }

    /**
     * A null id becomes an empty string. Guests get the local updates only and always succeed.
     * Registered customers call the server and apply the same local updates only on success; a
     * failure reports onError with an empty message.
     */
    private void updateDeliveryOption(Customer customer, String defaultDeliveryHome, OnGetResponseListener<Boolean> onUpdateDeliveryOptionListener) {
        if (defaultDeliveryHome == null) defaultDeliveryHome = "";
        if (customer.isGuest()) {
            customer.setDefaultDeliveryStore(false);
            customer.setC_defaultDeliveryHome(defaultDeliveryHome);
            customer.setStoreSelectedName("");
            Local.save("headerSelectedAddress",true);
            customer.save();
            CheckoutData checkoutData = CheckoutData.loadCheckout();
            if (checkoutData != null) {
                checkoutData.resetTipoEntrega(null);
                checkoutData.saveCheckout();
            }
            onUpdateDeliveryOptionListener.onSuccess(true);
            return;
        }
        String finalDefaultDeliveryHome = defaultDeliveryHome;
        apiCustomersService.updateDeliveryOption(new UpdateDeliveryOptionRequest(true, defaultDeliveryHome), (success, message) -> {
            if (success) {
                customer.setDefaultDeliveryStore(false);
                customer.setC_defaultDeliveryHome(finalDefaultDeliveryHome);
                customer.setStoreSelectedName("");
                Local.save("headerSelectedAddress",true);
                customer.save();
                CheckoutData checkoutData = CheckoutData.loadCheckout();
                if (checkoutData != null) {
                    checkoutData.resetTipoEntrega(null);
                    checkoutData.saveCheckout();
                }
                onUpdateDeliveryOptionListener.onSuccess(true);
            } else
                onUpdateDeliveryOptionListener.onError("");
        });
    }

    /**
     * Cancels pending store and address requests and dismisses the loading dialog, so that their
     * callbacks no longer run against the destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelRequest();
    }

    /**
     * Null checks cover a destroy that happens before onCreate has created the services and the
     * dialog.
     */
    public void cancelRequest() {
        if (apiStoresService != null) apiStoresService.cancelRequest();

        if (apiCustomerAddressService != null) apiCustomerAddressService.cancelRequest();

        if (dialogLoading != null) dialogLoading.dismiss();
    }
}
