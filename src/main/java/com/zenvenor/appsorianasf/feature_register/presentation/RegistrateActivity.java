/*
 * Registration screen that collects name, surname, email, phone, postal code and password, checks
 * them as the user types and again on submit, then either signs up a new account or, for a user
 * arriving from a social sign-in, updates the customer already loaded. Text watchers set one
 * boolean per field and call validarDatos, which enables the submit button only when the required
 * flags hold. continuarClick runs getValues, calls the customer service and passes the result to
 * registerComplete. That method picks the next screen from the checkout preferences fetched at
 * start-up, the fromGuide extra and the provider flag. Customer snapshots (current, guest,
 * temporal) are saved and restored around these steps, and returnToInitialGuide sets a flag that
 * stops checkInitialGuide from routing a second time.
 */
package com.zenvenor.appsorianasf.feature_register.presentation;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.ZenvenorApplication;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.core.utils.CommonFieldsValidations;
import com.zenvenor.appsorianasf.core.utils.CustomAlertDialog;
import com.zenvenor.appsorianasf.core.utils.OnSingleClickListener;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_basket.data.remote.ApiBasketsService;
import com.zenvenor.appsorianasf.feature_basket.data.remote.dto.TransferBasketRequest;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_basket.domain.model.CheckoutConfigPreferences;
import com.zenvenor.appsorianasf.feature_basket.presentation.BasketActivity;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.CheckoutData;
import com.zenvenor.appsorianasf.feature_help.data.remote.ApiConditionsService;
import com.zenvenor.appsorianasf.feature_help.presentation.TermsAndConditionsBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.feature_initital_guide.presentation.InitialGuideActivity;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.data.remote.dto.CustomerRegisterExternalProviderRequest;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_login.presentation.basic_login.LoginActivity;
import com.zenvenor.appsorianasf.feature_register.data.dto.CustomerRegistrationRequest;
import com.zenvenor.appsorianasf.feature_register.data.dto.CustomerRequest;
import com.zenvenor.appsorianasf.feature_singular_analytics.data.AppsFlyerService;
import com.zenvenor.appsorianasf.feature_status_app.domain.model.ConfigZenvenor;
import com.zenvenor.appsorianasf.feature_sucursales.data.remote.ApiStoresService;
import com.zenvenor.appsorianasf.feature_sucursales.domain.model.Sucursal;
import com.zenvenor.appsorianasf.to_refactor.Models.Estado;
import com.zenvenor.appsorianasf.to_refactor.Models.RegistroSimpleRequest;
import com.uxcam.UXCam;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;

/**
 * Form state lives in the fields below; the session moves through Customer's saved slots (current,
 * guest, temporal) and the flags kept in Local.
 */
public class RegistrateActivity extends BaseActivity {

    private EditText editNombre, editAP, editAM, editMail, editPass, editConfirm, editTel, editPostalCode;
    private CheckBox checkTerminos;
    private TextView lblTerminos, lblInfo, errorEmailText;
    private NestedScrollView scrollview;
    private TextInputLayout textInputEditNombre, textInputEditAP, textInputEditAM, textInputEditMail, textInputEditTel, textInputCP;
    private TextInputLayout etPasswordLayout, etConfirmPasswordLayout;
    /**
     * Validity flags, all false at start and each written only by its own listener, so the button
     * stays disabled until every watched field has changed at least once. Prefilled text counts,
     * because the listeners are attached before the prefill in onCreate.
     */
    private boolean validarNombre, validarApellido, validarTelefono, validarCorreo, validarContrasena, validarTerminos;
    private Button btnRegistrarme;
    private Dialog loading;
    private LinearLayout cardPassword, cardInfo, layoutPasswordValidation;
    /**
     * Social sign-in data read from the intent; its email, first name and last name prefill the
     * form.
     */
    private CustomerRegisterExternalProviderRequest customerRegisterExternalProviderRequest;
    /**
     * isExternalProvider is true only in the social sign-in flow, which hides the password card
     * and updates the customer instead of signing up. The second flag is set by
     * returnToInitialGuide so that checkInitialGuide does nothing afterwards.
     */
    private boolean isExternalProvider, checkInitialñGuideFromOnBackPressed;

    private ApiCustomersService apiCustomersService;
    private ApiBasketsService apiBasketsService;
    private ApiStoresService apiStoresService;
    private ApiConditionsService apiConditionsService;
    /**
     * Built by getValues in the normal flow only; iniciarSesion reuses its email and password.
     */
    private RegistroSimpleRequest registroSimpleRequest;
    /**
     * Checkout preferences fetched asynchronously in onCreate; null until the reply arrives or
     * when the call fails, and each reader checks for null and then keeps card registration as the
     * next screen.
     */
    private CheckoutConfigPreferences config;
    /**
     * Starts as the current date and is moved back 18 years in onCreate.
     */
    private Calendar myCalendar = Calendar.getInstance();
    /**
     * True when the screen was opened with the fromGuide extra; checkInitialGuide clears it at the
     * end of its first run.
     */
    private boolean fromGuide;
    /**
     * Password rules from RegisterUtils, bound to layoutPasswordValidation and passed to every
     * checkPassword call.
     */
    private ArrayList<CustomRegex> availableRegex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UXCam.tagScreenName("Registrate");
        setContentView(R.layout.activity_registrate);
        Intent intent = getIntent();
        // The flag is copied into fromGuide and then dropped from the intent, so from here on only
        // the field holds it.
        fromGuide = intent.getBooleanExtra("fromGuide", false);
        intent.removeExtra("fromGuide");

        Utils.setTitle("Regístrate", this);
        loading = new Dialog(this);
        myCalendar.add(Calendar.YEAR, -18);
        apiCustomersService = new ApiCustomersService();
        apiBasketsService = ((ZenvenorApplication) getApplication()).getApiBasketsService();
        apiStoresService = new ApiStoresService(this);
        apiConditionsService = new ApiConditionsService(this);
        // The preferences request starts early, and its reply lands in config on a callback, so
        // config may still be null when the user submits.
        getConfigPreferences();

        // Views must be bound before the regex list, which uses layoutPasswordValidation, and
        // before the listeners. The listeners are attached before the prefill below so that
        // prefilled text sets the validity flags.
        findViews();
        availableRegex = RegisterUtils.getCustomRegexes(this, layoutPasswordValidation);
        setOnTextChangeListeners();

        // Any extras here are handled as the social sign-in case: the form is prefilled from the
        // request, the password card is hidden and the info card is shown.
        if (getIntent().getExtras() != null) {
            customerRegisterExternalProviderRequest = (CustomerRegisterExternalProviderRequest) getIntent().getSerializableExtra("customerRegisterexternal");
            editMail.setText(customerRegisterExternalProviderRequest.getEmail());
            editAP.setText(customerRegisterExternalProviderRequest.getLast_name());
            editNombre.setText(customerRegisterExternalProviderRequest.getFirst_name());
            cardPassword.setVisibility(View.GONE);
            cardInfo.setVisibility(View.VISIBLE);
            String registerHint = Local.get("registerHint");

            // Provider label from the stored hint: Google if the hint mentions Google, otherwise
            // Facebook if it mentions Facebook, otherwise the hint text itself.
            String provider = "Google";
            if (!registerHint.contains("Google")) {
                provider = "Facebook";
                if (!registerHint.contains("Facebook"))
                    provider = registerHint;

            }
            lblInfo.setText("Accediste a tu cuenta de " + provider + ".\nFaltan algunos datos que te mostraremos a continuación");
            isExternalProvider = true;

        }
        // Sets the starting enabled state and background of the submit button from the current
        // flags.
        validarDatos();
    }

    /**
     * Keeps the reply in config; errors are ignored, which leaves config null.
     */
    private void getConfigPreferences() {
        apiBasketsService.getSubstitutePreferences(new OnGetResponseListener<CheckoutConfigPreferences>() {
            @Override
            public void onSuccess(CheckoutConfigPreferences response) {
                config = response;
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    private void findViews() {
        editNombre = findViewById(R.id.editNombre);
        editAP = findViewById(R.id.editAP);
        editAM = findViewById(R.id.editAM);
        editMail = findViewById(R.id.editMail);
        editPass = findViewById(R.id.editPass);
        editConfirm = findViewById(R.id.editConfirm);
        editTel = findViewById(R.id.editTel);
        editPostalCode = findViewById(R.id.editPostalCode);
        scrollview = findViewById(R.id.scrollview);

        textInputEditNombre = findViewById(R.id.textInputEditNombre);
        textInputEditAP = findViewById(R.id.textInputEditAP);
        textInputEditAM = findViewById(R.id.textInputEditAM);
        textInputEditMail = findViewById(R.id.textInputEditMail);
        errorEmailText = findViewById(R.id.errorEmailText);
        etPasswordLayout = findViewById(R.id.etPasswordLayout);
        etConfirmPasswordLayout = findViewById(R.id.etConfirmPasswordLayout);
        textInputEditTel = findViewById(R.id.txtEditInputCodigo);
        textInputCP = findViewById(R.id.textInputCP);

        checkTerminos = findViewById(R.id.checkBoxTerminos);
        lblTerminos = findViewById(R.id.lblTerminos);
        btnRegistrarme = findViewById(R.id.btnValidarCodigo);

        cardPassword = findViewById(R.id.cardPassword);
        cardInfo = findViewById(R.id.cardInfo);
        lblInfo = findViewById(R.id.lblInfo);

        // The terms label opens the bottom sheet; OnSingleClickListener wraps the tap handler.
        lblTerminos.setOnClickListener(new OnSingleClickListener(view -> {
            showPopupTerminosCondiciones();
        }));

        layoutPasswordValidation = findViewById(R.id.layoutPasswordValidation);


    }

    /**
     * Looks up the store for the entered postal code behind its own loading dialog, separate from
     * the shared loading field. A code whose store has no home delivery gets an error on the
     * field; otherwise focus moves to the password and the error is cleared. A failed call shows
     * its message in a toast.
     */
    private void validarCPSucursal() {
        Dialog loading = new Dialog(this);
        Popups.loading(loading, "Validando código postal...");
        apiStoresService.getStoreByCP(editPostalCode.getText().toString(), new ApiStoresService.OnGetPoblacionesListener() {
            @Override
            public void onResponse(ArrayList<Estado> estados, Sucursal sucursalByCP) {
                loading.dismiss();
                // The field may have changed while the request was pending; a code that is no
                // longer 5 characters long is left without an error or focus change.
                if (editPostalCode.getText().toString().length() != 5) {
                    return;
                }
                // Boolean.FALSE.equals treats a null flag as served, so only an explicit false
                // sets the error.
                if (Boolean.FALSE.equals(sucursalByCP.getBitServ())) {
                    textInputCP.setError("El código postal no cuenta con Servicio a Domicilio.");
                    return;
                }
                editPass.requestFocus();
                textInputCP.setError(null);
            }

            @Override
            public void onError(String errorMessage) {
                loading.dismiss();
                Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showPopupTerminosCondiciones() {
        TermsAndConditionsBottomSheetDialogFragment bottomSheetDialogFragment = TermsAndConditionsBottomSheetDialogFragment.newInstance(this);
        bottomSheetDialogFragment.setCancelable(true);
        bottomSheetDialogFragment.show(getSupportFragmentManager(), "layout_terms_and_contitions_bottom_sheet_dialog");
    }

    /**
     * Clears every field error before a submit; getValues sets them again where a check fails.
     */
    private void resetErrors() {
        textInputEditNombre.setError(null);
        textInputEditAP.setError(null);
        textInputEditAM.setError(null);
        textInputEditMail.setError(null);
        etPasswordLayout.setError(null);
        etConfirmPasswordLayout.setError(null);
        textInputEditTel.setError(null);
        textInputCP.setError(null);
    }

    /**
     * Refills the form from a saved customer and always blanks both password fields. When clear is
     * true the email is blanked as well and gets focus after the scroll.
     */
    private void llenarCampos(Customer customer, boolean clear) {
        editNombre.setText(customer.getFirstName());
        editAP.setText(customer.getFatherName());
        editAM.setText(customer.getMotherName());
        editTel.setText(customer.getPhoneHome());

        if (clear) {
            editMail.setText("");
        } else {
            editMail.setText(customer.getEmail());
        }

        editPass.setText("");
        editConfirm.setText("");

        scrollToTop(clear);
    }

    /**
     * Fills every field with fixed sample values; the email gets a random 5-character suffix, so
     * each fill produces a different address.
     */
    private void llenarCampos()
    {
        editNombre.setText("test");
        editAP.setText("test");
        editAM.setText("test");
        editTel.setText("1234567890");
        editMail.setText(String.format("test_%s@mail.example", UUID.randomUUID().toString().substring(0, 5)));
        editPass.setText("Perrito1q.");
        editConfirm.setText("Perrito1q.");
    }

    /**
     * post defers the scroll until the view has been laid out, so fullScroll acts on the current
     * content before focus moves.
     */
    private void scrollToTop(boolean clear) {
        scrollview.post(() -> {
            scrollview.fullScroll(View.FOCUS_UP);
            if (clear) {
                editMail.requestFocus();
            }
        });
    }

    private void scrollToTopEdit(EditText editText) {
        scrollview.post(() -> {
            scrollview.fullScroll(View.FOCUS_UP);
            editText.requestFocus();
        });
    }

    /**
     * getValues must pass first; besides checking, it builds registroSimpleRequest or stores the
     * phone on the loaded customer. The current customer is saved as the guest copy before the
     * call so later steps can restore it. In the social flow the loaded customer is updated; in
     * the normal flow a signup request is built from registroSimpleRequest. Both paths hand the
     * result to registerComplete, which dismisses the shared loading dialog.
     */
    public void continuarClick(View view) {

        resetErrors();

        if (!getValues()) {
            return;
        }

        Customer currentCustomer = Customer.load();
        Customer.saveGuest(currentCustomer);
        Popups.loading(loading, "Registrando...");

        if (isExternalProvider) {
            Local.save("isSocialLoginRegister", true);
            apiCustomersService.updateCustomer(Customer.load(), new ApiCustomersService.OnRefreshTokenListener() {
                @Override
                public void onRefreshToken(boolean respuesta, String error) {
                    registerComplete(loading, respuesta, error, getApplicationContext());
                }
            });
        } else {
            // CustomerRequest takes positional arguments; the paternal surname, the email and the
            // phone each appear twice in this call.
            CustomerRequest customerRequest = new CustomerRequest(registroSimpleRequest.getApellidoPaterno(), "",
                    false, false, false, registroSimpleRequest.getEmail(), registroSimpleRequest.getNombre(), registroSimpleRequest.getApellidoPaterno(),
                    registroSimpleRequest.getEmail(), registroSimpleRequest.getTelefono(), registroSimpleRequest.getTelefono());

            CustomerRegistrationRequest customerRegistrationRequest = new CustomerRegistrationRequest(customerRequest, registroSimpleRequest.getPassword());
            clickRegistrarse();
            apiCustomersService.signup(customerRegistrationRequest, isExternalProvider, (respuesta, error) -> {
                registerComplete(loading, respuesta, error, this.getApplicationContext());

                // registrationSuccess and registroExitoso run only on success and only after
                // registerComplete has already started the navigation.
                if (!respuesta) return;

                registrationSuccess(customerRequest);
                registroExitoso();
            });
        }
    }

    /**
     * A failure whose message equals "403", the text of HTTP_FORBIDDEN, offers a login dialog
     * instead. Other failures show the message in a toast and in the label under the email field.
     * On success the registration is reported to AppsFlyerService, with true for the social flow,
     * and the next screen is chosen.
     */
    private void registerComplete(Dialog loading, boolean respuesta, String errorMessage, Context context) {
        loading.dismiss();
        if (!respuesta && errorMessage.equals(String.valueOf(HttpURLConnection.HTTP_FORBIDDEN))) {
            openLoginDialog();
        } else if (!respuesta) {
            Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
            errorEmailText.setVisibility(View.VISIBLE);
            errorEmailText.setText(errorMessage);
        } else {
            Intent intent;
            if (isExternalProvider) {
                AppsFlyerService.registerRegistration(this, true);
                Customer customerGuest = Customer.loadGuest();

                checkIfCustomerIsVerified(Customer.load(), customerGuest);

            } else {
                AppsFlyerService.registerRegistration(this, false);
                Customer currentCustomer = Customer.loadTemporal();

                // Guide users get the temporal customer saved as the active one, and
                // checkInitialGuide then picks the screen.
                if (fromGuide) {
                    if (currentCustomer != null) {
                        Customer.loadTemporal().save();
                    }

                    checkInitialGuide();
                } else {
                    // Card registration is the default, and the preferences can replace it. With
                    // the SMS feature on, phone confirmation opens with the code expiry and the
                    // mail-validation flag. With SMS off, mail validation on and a customer who
                    // verifies email, the verified-email screen opens. Otherwise card registration
                    // stays.
                    intent = new Intent(getApplicationContext(), RegistroTarjetaActivity.class);
                    if (config != null) {
                        if (config.iscIsSMSFeatureEnabled()) {
                            intent = new Intent(getApplicationContext(), ConfirmarTelefonoActivity.class);
                            intent.putExtra("timeExpiredCode", config.getcTimeExpiredCode());
                            intent.putExtra("dateForActivation", config.iscAccountValidationByMail());
                        } else if (config.iscAccountValidationByMail()) {
                            if (currentCustomer.checkIfCustomerVerifiesEmail()) {
                                intent = new Intent(getApplicationContext(), CorreoVerificadoActivity.class);
                            }
                        }
                    }

                    intent.putExtra("previousView", "RegistrateActivity");
                    Local.save("alreadyShownGuide", true);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Shown when the email is already registered: OK logs in with the entered credentials, and
     * cancel only closes the dialog.
     */
    private void openLoginDialog() {
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(this);
        customAlertDialog.setCancelable(true);
        customAlertDialog.setTitle("Atención");
        customAlertDialog.setMessage("Su correo ya ha sido registrado, ¿Desea iniciar sesión ahora?");
        customAlertDialog.setTextOkButton("Iniciar sesión");
        customAlertDialog.setListener(new CustomAlertDialog.IAlertDialog() {
            @Override
            public void onOk() {
                iniciarSesion();
            }

            @Override
            public void onCancel() {

            }
        });
        customAlertDialog.create();
        customAlertDialog.show();
    }

    /**
     * Takes a guest snapshot before logging in with the email and password held in
     * registroSimpleRequest. A successful login continues through checkIfCustomerIsVerified, and a
     * failed one opens the login screen.
     */
    private void iniciarSesion() {
        Customer customerGuest = Customer.loadGuest();

        Popups.loading(loading, "Iniciando sesión...");
        apiCustomersService.login(registroSimpleRequest.getEmail(), registroSimpleRequest.getPassword(), true, (respuesta, error) -> {
            loading.dismiss();
            if (respuesta) {
                Customer customer = Customer.load();
                loginEvent(customer);
                checkIfCustomerIsVerified(customer, customerGuest);
            } else {
                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                Local.save("alreadyShownGuide", true);
                startActivity(intent);
            }
        });
    }

    /**
     * Chooses the screen after registration or login. The social flow goes to the basket when
     * show_checkout_sf is set, otherwise through the same preference-based choice as
     * registerComplete. Customers without a loyalty account go to card registration. The rest go
     * home unless transfer_basket_sf is set, in which case the guest basket is transferred first.
     */
    private void checkIfCustomerIsVerified(Customer customer, Customer customerGuest) {
        Local.save("regID_expiracion", "");

        if (isExternalProvider) {
            // The loaded customer is copied to the temporal slot before it is removed, and the
            // guest is then saved as the active customer.
            Customer.saveTemporal(Customer.load());
            Customer.remove();

            Customer.loadGuest().save();

            if (Local.getBool("show_checkout_sf")) {
                Intent intent = new Intent(getApplicationContext(), BasketActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                startActivity(intent);
                // finish takes this screen off the back stack so back does not return to the form.
                finish();
                return;
            }

            Intent intent = new Intent(getApplicationContext(), RegistroTarjetaActivity.class);

            // Without the preferences (not answered yet, or the call failed) card registration opens.
            if (config != null && config.iscIsSMSFeatureEnabled()) {
                intent = new Intent(getApplicationContext(), ConfirmarTelefonoActivity.class);
                intent.putExtra("timeExpiredCode", config.getcTimeExpiredCode());
                intent.putExtra("isSocialLogin", true);
                intent.putExtra("dateForActivation", config.iscAccountValidationByMail());
            } else if (config != null && config.iscAccountValidationByMail()) {
                if (customer.checkIfCustomerVerifiesEmail()) {
                    intent = new Intent(getApplicationContext(), CorreoVerificadoActivity.class);
                }
            }
            intent.putExtra("previousView", "RegistrateActivity");
            Local.save("alreadyShownGuide", true);
            startActivity(intent);
            finish();
            return;
        }

        // Same swap as the social flow: temporal copy, removal, then the guest restored as active.
        if (!customer.haveLoyaltyAccount()) {
            Customer.saveTemporal(Customer.load());
            Customer.remove();

            Customer.loadGuest().save();
            Intent intent = new Intent(getApplicationContext(), RegistroTarjetaActivity.class);
            Local.save("alreadyShownGuide", true);
            Local.save("alreadyShownGuide", true);
            startActivity(intent);
            return;
        }

        if (!Local.getBool("transfer_basket_sf")) {
            CheckoutData.deleteCheckout();
            Intent intent = new Intent(getApplicationContext(), BottomNavigationActivity.class);
            // Both variants clear the activities above the home screen. Adding SINGLE_TOP hands
            // the intent to the existing instance instead of re-creating it, and that flag is left
            // out when vieneDePerfil is set. vieneDePerfil is reset right after.
            intent.addFlags(Local.getBool("vieneDePerfil") ? Intent.FLAG_ACTIVITY_CLEAR_TOP
                    : Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            Local.save("vieneDePerfil", false);
            Local.save("alreadyShownGuide", true);
            intent.putExtra("goHome", true);
            startActivity(intent);
            return;
        }
        // Without a stored basket the transfer request is sent with an empty id.
        String basketId = "";
        Basket basket = Basket.load();
        if (basket != null) {
            basketId = basket.getBasketId();
        }

        TransferBasketRequest transferBasketRequest = new TransferBasketRequest(customerGuest, basketId);
        // Success and error both open the basket screen with the same flags.
        apiBasketsService.deleteBasketAndTransferBasket(transferBasketRequest, true, new OnGetResponseListener<String>() {
            @Override
            public void onSuccess(String response) {
                Intent intent = new Intent(getApplicationContext(), BasketActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                startActivity(intent);
            }

            @Override
            public void onError(String error) {
                Intent intent = new Intent(getApplicationContext(), BasketActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

    }

    /**
     * With the password card visible, all six flags are needed. With it hidden, as in the social
     * flow, the password flag is ignored. Returns the resulting enabled state.
     */
    private boolean validarDatos() {
        if (validarNombre && validarApellido && validarCorreo && validarTelefono && validarContrasena && validarTerminos) {
            btnRegistrarme.setEnabled(true);
            btnRegistrarme.setBackground(getResources().getDrawable(R.drawable.button_primary_red_v3));
            return true;
        } else if (validarNombre && validarApellido && validarCorreo && validarTelefono && validarTerminos && cardPassword.getVisibility() == View.GONE) {
            btnRegistrarme.setEnabled(true);
            btnRegistrarme.setBackground(getResources().getDrawable(R.drawable.button_primary_red_v3));
            return true;
        } else {
            btnRegistrarme.setEnabled(false);
            btnRegistrarme.setBackground(getResources().getDrawable(R.drawable.button_disabled_v3));
            return false;
        }
    }

    /**
     * Each watcher clears its field's error and hides the shared error label while typing, then
     * recomputes its flag after the change. The maternal surname only clears errors and has no
     * flag.
     */
    private void setOnTextChangeListeners() {
        editNombre.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textInputEditNombre.setError(null);
                errorEmailText.setVisibility(View.GONE);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {

                // Valid when the field is not blank and caracteresValidos accepts its characters;
                // the && means caracteresValidos runs only for non-blank text, and noValido shows
                // the empty error and takes focus.
                validarNombre = !noValido(editNombre, textInputEditNombre) && CommonFieldsValidations.caracteresValidos(editNombre, textInputEditNombre);
                validarDatos();

            }
        });
        editAP.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                textInputEditAP.setError(null);
                errorEmailText.setVisibility(View.GONE);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {
                validarApellido = !noValido(editAP, textInputEditAP) && CommonFieldsValidations.caracteresValidos(editAP, textInputEditAP);
                validarDatos();
            }
        });
        editAM.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textInputEditAM.setError(null);
                errorEmailText.setVisibility(View.GONE);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
        editMail.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(" ")) {
                    editMail.setText(s.toString().replaceAll(" ", ""));
                    editMail.setSelection(editMail.getText().length());
                }
                textInputEditMail.setError(null);
                errorEmailText.setVisibility(View.GONE);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                errorEmailText.setVisibility(View.GONE);
                String text = editMail.getText().toString();
                // noValido runs for its effect of showing the empty error and focusing; the flag
                // is then taken from Utils.isEmail alone.
                validarCorreo = !noValido(editMail, textInputEditMail);
                validarCorreo = Utils.isEmail(text);
                validarDatos();
            }
        });
        editTel.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textInputEditTel.setError(null);
                errorEmailText.setVisibility(View.GONE);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


            public void afterTextChanged(Editable s) {
                // The flag accepts an empty phone or exactly 10 characters, so 9 digits keep the
                // button disabled.
                CommonFieldsValidations.validarSoloNumeros(editTel, s);
                validarTelefono = editTel.getText().toString().isEmpty() || editTel.getText().toString().length() == 10;
                validarDatos();
            }
        });
        editPass.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                etPasswordLayout.setError(null);
                errorEmailText.setVisibility(View.GONE);
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                if (s.length() >= editPass.getText().length()) {

                    // When the password passes the rules, the confirm field is checked against it
                    // so a mismatch error appears right away.
                    if (RegisterUtils.checkPassword(editPass, etPasswordLayout, availableRegex)) {
                        isValidConfirmPassword();
                    }

                }
                // noValido shows the empty error; the flag itself comes from checkPassword.
                // Confirmation matching is not part of the flag and is checked again on submit.
                validarContrasena = !noValido(editPass, etPasswordLayout);
                validarContrasena = RegisterUtils.checkPassword(editPass, etPasswordLayout, availableRegex);
                validarDatos();
            }
        });

        editPass.setOnClickListener(view -> {
            editPass.setCursorVisible(true);
        });

        // On the keyboard's done action the confirmation is checked again. Returning false leaves
        // the action to the default handling. The cursor is hidden until the field is tapped, when
        // the click listener above shows it again.
        editPass.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (RegisterUtils.checkPassword(editPass, etPasswordLayout, availableRegex)) {
                    isValidConfirmPassword();
                }
            }

            editPass.setCursorVisible(false);
            return false;
        });

        editPostalCode.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textInputCP.setError(null);
                errorEmailText.setVisibility(View.GONE);
                // A store lookup starts every time the text reaches 5 characters. The postal code
                // has no flag, so it never disables the button.
                if (editPostalCode.getText().length() == 5) {
                    validarCPSucursal();
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }


            public void afterTextChanged(Editable s) {

            }
        });

        checkTerminos.setOnCheckedChangeListener((compoundButton, b) -> {
            // Reads the box's state directly; it matches the listener's checked argument.
            validarTerminos = checkTerminos.isChecked();
            validarDatos();
        });

    }

    /**
     * Checks run in order: name, surname, email and phone not blank, email format, phone length,
     * terms accepted, then in the normal flow the password rules and confirmation. The first
     * failure sets its error or toast, moves focus and returns false. On success the social flow
     * saves the phone onto the loaded customer, and the normal flow builds registroSimpleRequest.
     */
    private boolean getValues() {
        // Names are read with inner runs of spaces collapsed before any check runs.
        String nombre = eliminarEspaciosEnNombreYApellidos(editNombre);
        String apellidoPaterno = eliminarEspaciosEnNombreYApellidos(editAP);
        String correo = editMail.getText().toString();
        String password = editPass.getText().toString();
        String telefonoCelular = editTel.getText().toString();
        String codigoPostal = editPostalCode.getText().toString();

        // Name and surname failures also scroll the form to the top before focusing the field.
        if (noValido(editNombre, textInputEditNombre) || !CommonFieldsValidations.caracteresValidos(editNombre, textInputEditNombre)) {
            scrollToTopEdit(editNombre);
            return false;
        }

        if (noValido(editAP, textInputEditAP) || !CommonFieldsValidations.caracteresValidos(editAP, textInputEditAP)) {
            scrollToTopEdit(editAP);
            return false;
        }


        if (noValido(editMail, textInputEditMail)) return false;
        // An empty phone stops here with the empty-field error, so the length check below only
        // sees non-empty text.
        if (noValido(editTel, textInputEditTel)) return false;

        if (!Utils.isEmail(correo)) {
            textInputEditMail.setError("Correo inválido");
            editMail.requestFocus();
            return false;
        }

        if (!editTel.getText().toString().isEmpty() && editTel.getText().toString().length() != 10) {
            textInputEditTel.setError("Teléfono inválido");
            editTel.requestFocus();
            return false;
        }

        if (!checkTerminos.isChecked()) {
            Toast.makeText(getApplicationContext(), "Debes aceptar los Términos y Condiciones", Toast.LENGTH_LONG).show();
            checkTerminos.requestFocus();
            return false;
        }


        // In the social flow only the phone is copied to the loaded customer; the names and email
        // stay as the provider supplied them.
        if (isExternalProvider) {
            Customer customer = Customer.load();
            customer.setPhoneHome(editTel.getText().toString());
            customer.save();
            return true;
        } else {
            if (noValido(editPass, etPasswordLayout)) return false;

            if (!RegisterUtils.checkPassword(editPass, etPasswordLayout, availableRegex)) return false;

            if (!isValidConfirmPassword()) {
                editConfirm.requestFocus();
                return false;
            }

            registroSimpleRequest = new RegistroSimpleRequest();
            // Names are capitalized; the password is stored as its own confirmation because the
            // two fields were just checked to match.
            registroSimpleRequest.setNombre(Utils.capitalize(nombre));
            registroSimpleRequest.setApellidoPaterno(Utils.capitalize(apellidoPaterno));
            registroSimpleRequest.setEmail(correo);
            registroSimpleRequest.setPassword(password);
            registroSimpleRequest.setTelefono(telefonoCelular);
            registroSimpleRequest.setConfirmPassword(password);
            registroSimpleRequest.setPostalCode(codigoPostal);

            return true;
        }
    }

    /**
     * Sets the mismatch error on the confirm layout but never clears it; resetErrors clears it on
     * the next submit.
     */
    private boolean isValidConfirmPassword() {
        if (!editPass.getText().toString().equals(editConfirm.getText().toString())) {
            etConfirmPasswordLayout.setError("Las contraseñas no coinciden");
            return false;
        }
        return true;
    }

    // Collapses runs of consecutive spaces into a single space
    private String eliminarEspaciosEnNombreYApellidos(EditText editText) {
        // lastChar holds the character after index i. On the last index it keeps the previous
        // look-ahead, which is that same character.
        char lastChar = ' ';
        String input = editText.getText().toString().trim();
        char[] flags = new char[input.length()];

        int contador = 0;
        for (int i = 0; i < input.length(); i++) {
            char actual = input.charAt(i);

            if (i != input.length() - 1) {
                lastChar = input.charAt(i + 1);
            }

            // A space is dropped when the next character is also a space, so only the last space
            // of each run is kept.
            if (actual == ' ') {
                if (lastChar == ' ') {
                    continue;
                }
            }
            flags[contador] = actual;
            contador++;
        }
        String flagsStr = new String(flags);

        return flagsStr.trim();

    }

    /**
     * Returns true for text that is empty or only spaces, after setting the empty-field error and
     * moving focus to the field.
     */
    private boolean noValido(EditText field, TextInputLayout inputLayout) {
        if (field.getText().toString().trim().length() == 0) {
            inputLayout.setError("No puedes dejar el campo vacío");
            field.requestFocus();
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When a temporal customer exists, the form is refilled each time the screen resumes.
        // correo_equivocado blanks and focuses the email and is then reset, so it applies once.
        Customer customer = Customer.loadTemporal();
        if (customer == null) return;
        llenarCampos(customer, Local.getBool("correo_equivocado"));
        Local.save("correo_equivocado", false);
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy while the activity can still start the next screen, only
        // when the screen closes (not when it is re-created, as on a turn). Pending requests are
        // cancelled afterwards.
        if (isFinishing()) checkInitialGuide();
        super.onDestroy();
        if (apiCustomersService != null) {
            apiCustomersService.cancelRequest();
        }
        if (apiConditionsService != null) {
            apiConditionsService.cancelRequest();
        }
        if (apiBasketsService != null) {
            apiBasketsService.cancelRequest();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button sends guide users back to the guide, social users home as a
        // guest, and everyone else through back handling. Returns true for any item.
        int id = item.getItemId();

        if (id == android.R.id.home) {
            if (fromGuide) {
                returnToInitialGuide();
            } else {
                if (isExternalProvider) {
                    showHome();
                } else {
                    onBackPressed();
                }

            }
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        // returnToInitialGuide runs first and finishes the screen for guide users; social users
        // then go home as a guest instead of the default back.
        returnToInitialGuide();
        if (isExternalProvider) {
            showHome();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Clears the stored local variables, requests a guest token and opens the main screen once the
     * token call answers, whatever its result.
     */
    private void showHome() {
        Utils.removeLocalVariables(RegistrateActivity.this);
        apiCustomersService.getGuestToken(new ApiCustomersService.OnRefreshTokenListener() {
            @Override
            public void onRefreshToken(boolean respuesta, String error) {
                Local.save("alreadyShownGuide", true);
                ConfigZenvenor.openMainActivity(getApplicationContext());
            }
        });
    }

    /**
     * Routing for users who came from the guide; it is skipped after returnToInitialGuide. The
     * temporal customer is saved as active, then SMS enabled leads to phone confirmation, and mail
     * validation with a temporal customer who verifies email leads to the verified-email screen,
     * each saving the guest. Otherwise the guide opens. fromGuide is cleared at the end, so later
     * calls such as the one in onDestroy start nothing.
     */
    private void checkInitialGuide() {
        if (checkInitialñGuideFromOnBackPressed) return;
        if (fromGuide) {
            Intent intent = new Intent(getApplicationContext(), InitialGuideActivity.class);
            Customer currentCustomer = Customer.loadTemporal();
            Customer guestCustomer = Customer.loadGuest();
            if (currentCustomer != null) {
                currentCustomer.save();
            }
            if (config != null) {
                if (config.iscIsSMSFeatureEnabled()) {
                    if (guestCustomer != null) {
                        guestCustomer.save();
                    }
                    intent = new Intent(getApplicationContext(), ConfirmarTelefonoActivity.class);
                    intent.putExtra("timeExpiredCode", config.getcTimeExpiredCode());
                    intent.putExtra("dateForActivation", config.iscAccountValidationByMail());
                } else if (config.iscAccountValidationByMail()) {
                    if (Customer.loadTemporal() != null && Customer.loadTemporal().checkIfCustomerVerifiesEmail()) {
                        intent = new Intent(getApplicationContext(), CorreoVerificadoActivity.class);
                        if (guestCustomer != null) {
                            guestCustomer.save();
                        }
                    }
                }
            }

            intent.putExtra("previousView", "InitialGuide");
            Local.save("alreadyShownGuide", true);
            startActivity(intent);
        }
        fromGuide = false;
    }

    /**
     * Sets the back-pressed flag first so a later checkInitialGuide, such as the one in onDestroy
     * after finish, does nothing. It then opens the guide and closes this screen.
     */
    private void returnToInitialGuide() {
        if (fromGuide) {
            checkInitialñGuideFromOnBackPressed = true;
            Intent intent = new Intent(getApplicationContext(), InitialGuideActivity.class);
            intent.putExtra("previousView", "InitialGuide");
            Local.save("alreadyShownGuide", true);
            startActivity(intent);

            finish();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        checkInitialGuide();
        return super.onSupportNavigateUp();
    }


}
