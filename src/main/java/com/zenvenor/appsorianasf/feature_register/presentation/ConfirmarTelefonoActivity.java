/*
 * Runs phone-number verification with a four-digit code sent by SMS or voice call, and lets the
 * user replace a number that is missing, too long or already taken. onCreate reads the caller's
 * extras and loads a temporary or saved Customer. It leaves at once when there is no customer or
 * the customer is already verified; otherwise it wires listeners, asks the SMS consent API to
 * watch for the message, and starts the resend countdown. The receiver registered in onStart
 * passes a consent intent back through onActivityResult, which fills the digit boxes. One
 * CountDownTimer is shared by the SMS and call resend paths, so starting either cancels the other.
 */
package com.zenvenor.appsorianasf.feature_register.presentation;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_checkout.presentation.CheckoutViewActivity;
import com.zenvenor.appsorianasf.feature_initital_guide.domain.model.InitialGuideModel;
import com.zenvenor.appsorianasf.feature_initital_guide.presentation.InitialGuideActivity;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_register.data.dto.PhoneCodeRequest;
import com.zenvenor.appsorianasf.feature_register.data.dto.PhoneValidationRequest;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Screen state lives in the fields below, and the network callbacks update the views directly.
 * Every exit path calls finish, so the screen never stays on the back stack after it hands off.
 */
public class ConfirmarTelefonoActivity extends BaseActivity
{
    private TextView btnCambiarTelefono, btnRequestCall, tvValidarNumero, tvValidarNumeroTitle;
    private EditText txtNumeroNuevo;
    private EditText txtCodeOne, txtCodeTwo, txtCodeThree, txtCodeFour;
    private LinearLayout layoutVerificacion, layoutCambiarTelefono;
    /**
     * Replaced with a new instance on every onStart; onStop unregisters whichever instance is
     * current.
     */
    SmsBroadcastReceiver smsBroadcastReceiver;
    private Button btnConfirmar, btnActualizarTelefono, btnCancelarCambioTelefono;
    private BaseActivity baseActivity;
    private CountDownTimer timer;
    private ApiCustomersService apiCustomersService;
    private TextView txtReenviar;
    private TextView lblNumeroCliente, txtTimer, txtTimerllamada;
    private Customer customer;
    private Dialog loading;
    private String vistaAnterior;
    private String splitShipmentResponse;
    /**
     * Counts failed validations; setUpFailedAttempt acts only when the count is exactly 2.
     */
    int noIntentos = 0;
    /**
     * Counts resend taps; it is reset to 0 after a successful phone update.
     */
    int resendTimes = 0;

    /**
     * onCreate overwrites both values with timeExpiredCode times 1000, so from then on they hold
     * milliseconds; remainingTime tracks the latest countdown tick.
     */
    private long timerLength = 2*60;
    private long remainingTime = 2*60;
    /**
     * True when the customer came from loadTemporal, so a successful validation saves back to the
     * temporary store instead of calling save().
     */
    private boolean isCustomerTemp = false;
    /**
     * Request code for the SMS consent screen; onActivityResult ignores results with any other
     * code.
     */
    private static final int REQ_USER_CONSENT = 200;
    private TextInputLayout txtTelefonoActualizado;
    /**
     * Read from the "dateForActivation" extra; it picks the route in redirigirVerificado and is
     * forwarded to the result screen.
     */
    private boolean iscAccountValidationByMail = false;
    private boolean isSocialLogin = false;
    /**
     * Seconds. It defaults to 120 when the extra is absent, and a value of 0 is replaced with 2.
     */
    private double timeExpiredCode;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmar_telefono);

        Intent intentPrevious = getIntent();

        // Must be read before setupCustomer and both redirect switches, which all branch on this
        // value.
        vistaAnterior = intentPrevious.getStringExtra("previousView");
        loading = new Dialog(this);

        Utils.setTitle("Cuenta",this);
        apiCustomersService = new ApiCustomersService();

        // setupViews must run before setupCustomer, because setupCustomer may switch layouts,
        // write lblNumeroCliente and call sendCode. sendCode also needs the dialog and service
        // created just above.
        setupViews();
        setupCustomer();

        iscAccountValidationByMail = intentPrevious.getBooleanExtra("dateForActivation", false);
        isSocialLogin = intentPrevious.getBooleanExtra("isSocialLogin", false);

        timeExpiredCode = intentPrevious.getDoubleExtra("timeExpiredCode", 2*60);
        if(timeExpiredCode == 0){
            timeExpiredCode = 2;
        }
        // Example: an extra of 120 gives a 120000 ms countdown; an extra of 0 becomes 2 and gives
        // 2000 ms.
        timerLength = (long) (timeExpiredCode *1000);
        remainingTime = (long) (timeExpiredCode *1000);
        splitShipmentResponse = intentPrevious.getStringExtra("splitshipmentPrecargado");

        // With no customer, the user is sent back to the profile step of the initial guide, before
        // any listener is wired.
        if (customer == null)
        {
            regresarAInitialGuide();
            return;
        }

        if (customer.isC_smsVerified())
        {
            redirigirVerificado();
            return;
        }

        setupListeners();

        startSmartUserConsent();

        // Starts the first countdown in SMS mode, so the resend link stays disabled until the
        // timer finishes.
        disableResend(txtTimer, true);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        registerBroadcastReceiver();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Pairs with the registration in onStart, so the receiver is active only while the screen
        // is visible.
        unregisterReceiver(smsBroadcastReceiver);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The timer is null when onCreate returned early, before disableResend ran.
        if (timer != null)
        {
            timer.cancel();
        }
    }

    /**
     * Picks the next screen for a customer who is already verified. From registration with the
     * email-validation flag, it goes to the email-verified screen when
     * checkIfCustomerVerifiesEmail is true, and to card registration otherwise. From the initial
     * guide, it either shows the email-verified screen or restarts the guide in a new cleared task
     * at the loyalty step. From checkout, it carries the preloaded split-shipment data back.
     */
    private void redirigirVerificado()
    {

        Intent intent = new Intent();

        switch (vistaAnterior) {
            case "RegistrateActivity":
                if (iscAccountValidationByMail) {
                    if(customer.checkIfCustomerVerifiesEmail()){
                        intent = new Intent(getApplicationContext(), CorreoVerificadoActivity.class);
                        intent.putExtra("previousView", "RegistrateActivity");
                    }else{
                        intent = new Intent(getApplicationContext(), RegistroTarjetaActivity.class);
                    }
                } else {
                    intent = new Intent(getApplicationContext(), RegistroTarjetaActivity.class);
                }
                break;
            case "InitialGuide":
                if(customer.checkIfCustomerVerifiesEmail()){
                    intent = new Intent(getApplicationContext(), CorreoVerificadoActivity.class);
                    intent.putExtra("previousView", "InitialGuide");
                }else{
                    intent = new Intent(getApplicationContext(), InitialGuideActivity.class);
                    intent.putExtra("previousView", "RegistrateActivity");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("initialStep", InitialGuideModel.GUIDESTEPS.LOYALTY);
                }
                break;

            case "Checkout": intent = new Intent(getApplicationContext(), CheckoutViewActivity.class);
                intent.putExtra("splitshipmentPrecargado", splitShipmentResponse);
                break;
        }
        startActivity(intent);
        finish();
    }

    private void registerBroadcastReceiver()
    {
        smsBroadcastReceiver = new SmsBroadcastReceiver();

        // onSuccess receives the consent intent for a matched SMS and opens it for a result;
        // failures are ignored, so the user can still type the code by hand.
        smsBroadcastReceiver.smsBroadcastReceiverListener = new SmsBroadcastReceiver.SmsBroadcastReceiverListener()
        {
            @Override
            public void onSuccess(final Intent intent)
            {
                startActivityForResult(intent, REQ_USER_CONSENT);
            }

            @Override
            public void onFailure()
            {
            }
        };

        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        // The exported flag is passed explicitly on API 26 and above. The receiver requires
        // SmsRetriever.SEND_PERMISSION, so only holders of that permission can deliver
        // SMS_RETRIEVED broadcasts to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(smsBroadcastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(smsBroadcastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
        }
    }

    /**
     * Takes the first run of four consecutive digits and spreads it across the boxes; for example,
     * "Tu código 12345" fills 1, 2, 3 and 4. Each setText fires the box watchers, which move focus
     * and enable the confirm button once all four are filled.
     */
    private void getOtpFromMessage(String message)
    {
        Pattern otpPattern = Pattern.compile("(|^)\\d{4}");
        Matcher matcher = otpPattern.matcher(message);

        if (matcher.find())
        {
            String otpResult = matcher.group(0);
            txtCodeOne.setText(otpResult.charAt(0) + "");
            txtCodeTwo.setText(otpResult.charAt(1) + "");
            txtCodeThree.setText(otpResult.charAt(2) + "");
            txtCodeFour.setText(otpResult.charAt(3) + "");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQ_USER_CONSENT)
        {
            // If the user declines the consent prompt, the result is not RESULT_OK and nothing is
            // filled.
            if ((resultCode == RESULT_OK) && (data != null))
            {
                String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                getOtpFromMessage(message);
            }
        }
    }

    private void startSmartUserConsent()
    {
        SmsRetrieverClient client = SmsRetriever.getClient(this);
        // A null sender lets the consent API match a one-time-code SMS from any number.
        client.startSmsUserConsent(null);
    }

    private void regresarAInitialGuide()
    {
        Intent intent = new Intent(getApplicationContext(), InitialGuideActivity.class);
        intent.putExtra("initialStep", InitialGuideModel.GUIDESTEPS.PROFILE);
        startActivity(intent);
        finish();
    }

    private void setupCustomer()
    {
        // The registration and initial-guide flows work on the temporary customer; every other
        // caller uses the saved one.
        if (vistaAnterior.equals("RegistrateActivity") || vistaAnterior.equals("InitialGuide"))
        {
            customer = Customer.loadTemporal();
            isCustomerTemp = true;
        }
        else
        {
            customer = Customer.load();
        }

        if (customer != null)
        {
            String phoneHome = customer.getPhoneHome();
            // A phone that is absent, empty or longer than ten characters opens the change-number
            // view with its explanation text. Otherwise an unverified customer gets a code sent
            // right away, and a verified one gets neither.
            if (phoneHome == null || phoneHome.isEmpty() || phoneHome.length() > 10)
            {
                showUpdatePhoneView(true);
            }
            else if (!customer.isC_smsVerified())
            {
                sendCode();
            }

            // formatearTelefono returns an empty string for a phone that fails hasValidPhoneHome,
            // so the label then shows only the country prefix.
            lblNumeroCliente.setText("+52  " + formatearTelefono());
        }
    }

    private void sendCode()
    {
        Popups.loading(loading, "Reenviando mensaje");
        loading.show();

        PhoneCodeRequest phoneCodeRequest = new PhoneCodeRequest();
        // The country code is fixed at 52, and voice 0 requests an SMS.
        phoneCodeRequest.setCountry_code("52");
        phoneCodeRequest.setPhone_number(customer.getPhoneHome());
        phoneCodeRequest.setVoice(0);

        apiCustomersService.generateCode(phoneCodeRequest, (response, error) ->
        {
            if (!isFinishing() && loading != null)
            {
                loading.dismiss();
            }

            // An error text containing "429" sends the user to the change-number view instead of
            // leaving the screen.
            if(error.toLowerCase().contains("429")){

                showUpdatePhoneView(true);
                return;
            }

            // A null response or the code "verification_05" ends the flow on the result screen
            // with Exito 2.
            if (response == null || response.getCode().equals("verification_05"))
            {
                redirectTo(2);
            }
        });
    }

    private void resendCode(final boolean isVoice)
    {
        Popups.loading(loading, "Reenviando mensaje");
        loading.show();

        PhoneCodeRequest phoneCodeRequest = new PhoneCodeRequest();
        phoneCodeRequest.setCountry_code("52");
        phoneCodeRequest.setPhone_number(customer.getPhoneHome());

        // isVoice chooses voice 1, a call, over voice 0, an SMS; the rest of the request matches
        // sendCode.
        if(isVoice){
            phoneCodeRequest.setVoice(1);
        }else{
            phoneCodeRequest.setVoice(0);
        }
        apiCustomersService.resendCode(phoneCodeRequest, (response, error) ->
        {
            if (!isFinishing() && loading != null)
            {
                loading.dismiss();
            }
            // Unlike sendCode, a missing response here leaves the user on the screen.
            if(response == null){
                return;
            }
            if (response.getCode().equals("verification_05"))
            {
                redirectTo(2);
            }
        });
    }

    private String getEnteredCode()
    {
        // Boxes are joined in order; an empty box shortens the string, but the confirm button is
        // enabled only when all four are filled.
        String enteredCode =
                txtCodeOne.getText().toString() +
                        txtCodeTwo.getText().toString() +
                                txtCodeThree.getText().toString() +
                                        txtCodeFour.getText().toString();
        return enteredCode;
    }

    private void validateCodeIsFull()
    {
        // Called from every box watcher, so the button's enabled state and colour follow each
        // keystroke.
        if (txtCodeOne.getText().toString().isEmpty()
                || txtCodeTwo.getText().toString().isEmpty()
                || txtCodeThree.getText().toString().isEmpty()
                || txtCodeFour.getText().toString().isEmpty()){
            btnConfirmar.setEnabled(false);
            btnConfirmar.setBackgroundResource(R.drawable.circle_button_gray);
            return;
        }
            btnConfirmar.setEnabled(true);
            btnConfirmar.setBackgroundResource(R.drawable.circle_button_red);

    }
    private void validateCode()
    {
        // Returns quietly without a dialog to show, so no request is sent.
        if(loading == null){
            return;
        }
        Popups.loading(loading, "validando");
        loading.show();

        PhoneValidationRequest request = new PhoneValidationRequest();
        request.setPhone_number(customer.getPhoneHome());
        request.setVerification_code(getEnteredCode());

        apiCustomersService.validateCode(request, (response, error) ->
        {
            if (!isFinishing() && loading != null)
            {
                loading.dismiss();
            }

            // On success, the verified flag is stored in the same store the customer was loaded
            // from, and the flow continues with Exito 0. A null or unsuccessful response counts as
            // a failed attempt.
            if (response != null && response.isSuccess())
            {
                if (response.isSuccess()){
                    customer.setC_smsVerified(true);

                    if (isCustomerTemp)
                    {
                        Customer.saveTemporal(customer);
                    }
                    else
                    {
                        customer.save();
                    }
                    redirectTo(0);
                    finish();
                }
                return;
            }
            codeValidationFailed();
        });
    }

    private void codeValidationFailed()
    {
        // Clearing the boxes fires their watchers, which disable the confirm button and return
        // focus to the first box.
        txtCodeOne.setText("");
        txtCodeTwo.setText("");
        txtCodeThree.setText("");
        txtCodeFour.setText("");
        noIntentos++;
        setUpFailedAttempt();
        Toast.makeText(getApplicationContext(), "El código introducido fue incorrecto, inténtalo nuevamente", Toast.LENGTH_SHORT).show();
        errorVerificacionSms();
    }

    private void setUpFailedAttempt()
    {
        // Only the second failure triggers this. It stops the countdown and opens both the SMS and
        // call options at once; later failures leave the state as it is.
        if (noIntentos == 2){
                timer.cancel();
                txtReenviar.setVisibility(View.VISIBLE);
                txtReenviar.setEnabled(true);
                txtReenviar.setClickable(true);
                txtReenviar.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                btnRequestCall.setVisibility(View.VISIBLE);
                btnRequestCall.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                btnRequestCall.setClickable(true);
                btnRequestCall.setEnabled(true);
                txtTimer.setVisibility(View.GONE);
                txtTimerllamada.setVisibility(View.GONE);
                txtTimer.setText("02:00 min.");
        }
    }

    /**
     * Exito carries the outcome passed in: 0 after a successful validation, and 2 from the code
     * requests. previousView and split-shipment data are echoed so the next screen can continue
     * the same flow.
     */
    private void redirectTo(int isSuccess){
        Intent intent = new Intent(this, VerficacionExitosaActivity.class);
        intent.putExtra("dateForActivation", iscAccountValidationByMail);
        intent.putExtra("Exito", isSuccess);

        switch (vistaAnterior)
        {
            case "RegistrateActivity": intent.putExtra("previousView", "RegistrateActivity");
                break;
            case "InitialGuide": intent.putExtra("previousView", "InitialGuide");
                break;
            case "Checkout":  intent.putExtra("previousView", "Checkout");
                intent.putExtra("splitshipmentPrecargado", splitShipmentResponse);
                break;
        }
        startActivity(intent);
        finish();
    }

    private void setupViews()
    {
        tvValidarNumero = findViewById(R.id.tvValidarNumero);
        tvValidarNumeroTitle = findViewById(R.id.tvValidarNumeroTitle);

        layoutVerificacion = findViewById(R.id.layoutVerificacion);
        layoutCambiarTelefono = findViewById(R.id.layoutCambiarTelefono);

        btnConfirmar = findViewById(R.id.btnValidarCodigo);
        btnCancelarCambioTelefono = findViewById(R.id.btnCancelarCambioTelefono);
        btnCambiarTelefono = findViewById(R.id.btnCambiarTelefono);
        btnActualizarTelefono = findViewById(R.id.btnActualizarTelefono);
        btnRequestCall = findViewById(R.id.btnRequestCall);
        txtNumeroNuevo = findViewById(R.id.editTelefonoActual);
        lblNumeroCliente = findViewById(R.id.lblNumeroCliente);
        txtReenviar = findViewById(R.id.txtReenviar);
        txtTimer = findViewById(R.id.txtTimer);
        txtTimerllamada = findViewById(R.id.txtTimerllamada);

        txtCodeOne = findViewById(R.id.editsecurityCodeone);
        txtCodeTwo = findViewById(R.id.editsecurityCodeTwo);
        txtCodeThree = findViewById(R.id.editsecurityCodeThree);
        txtCodeFour = findViewById(R.id.editsecurityCodeFour);
        txtTelefonoActualizado = findViewById(R.id.txtTelefonoActualizado);

    }

    /**
     * Returns true and sets the error on the layout when the trimmed text is empty or shorter than
     * cantidadCaracteres. For example, " 551234 " trims to 6 characters and fails a limit of 10.
     * Longer input is not rejected here.
     */
    private boolean noValido(EditText txt, TextInputLayout layout, int cantidadCaracteres)
    {
        if (txt.getText().toString().trim().length() == 0)
        {
            //Debe ingresar un telefono
            layout.setError("No puedes dejar el campo vacío");
            txt.requestFocus();
            return true;
        }

        if (txt.getText().toString().trim().length() < cantidadCaracteres)
        {
            layout.setError("No puedes dejar el campo incompleto");
            txt.requestFocus();
            return true;
        }
        return false;
    }

    private void setupListeners()
    {
        // Each code digit moves focus to the next field and back on delete
        txtCodeOne.addTextChangedListener(onTextChanged(txtCodeTwo, txtCodeOne));
        txtCodeTwo.addTextChangedListener(onTextChanged(txtCodeThree, txtCodeOne));
        txtCodeThree.addTextChangedListener(onTextChanged(txtCodeFour, txtCodeTwo));
        // The last box points to itself as "next", so typing there keeps focus in place.
        txtCodeFour.addTextChangedListener(onTextChanged(txtCodeFour, txtCodeThree));

        txtNumeroNuevo.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
                // The update button is enabled only at exactly ten characters, counting any
                // spaces.
                if (charSequence.length() == 10)
                {
                    btnActualizarTelefono.setEnabled(true);
                    btnActualizarTelefono.setBackgroundResource(R.drawable.circle_button_red);
                }
                else
                {
                    btnActualizarTelefono.setEnabled(false);
                    btnActualizarTelefono.setBackgroundResource(R.drawable.circle_button_gray);
                }
            }

            @Override
            public void afterTextChanged(Editable editable)
            {
            }
        });

        // verificacionSms runs before the request; it comes from BaseActivity.
        btnConfirmar.setOnClickListener(view ->
                {
                    verificacionSms();
                    validateCode();
                }
        );

        btnCambiarTelefono.setOnClickListener(v ->
        {
            showUpdatePhoneView(false);
        });

        btnCancelarCambioTelefono.setOnClickListener(v ->
        {
            layoutCambiarTelefono.setVisibility(View.GONE);
            layoutVerificacion.setVisibility(View.VISIBLE);
            txtNumeroNuevo.setText("");
        });

        btnActualizarTelefono.setOnClickListener(v ->
        {

            if (noValido(txtNumeroNuevo, txtTelefonoActualizado, 10))
            {
                return;
            }

            customer.setFirstName(customer.getFirstName());
            customer.setFatherName(customer.getFatherName());
            customer.setMotherName(customer.getMotherName());
            // The old number is kept so it can be restored on the customer if the server rejects
            // the update.
            final String telefonoAnterior = customer.getPhoneHome();
            customer.setPhoneHome(txtNumeroNuevo.getText().toString().trim());
            customer.setC_smsVerified(customer.isC_smsVerified());


            Popups.loading(loading, "Actualizando información...");
            loading.show();

            apiCustomersService.updateCustomer(customer, (success, error) ->
            {
                if (!isFinishing() && loading != null)
                {
                    loading.dismiss();
                }

                // On success, a code is sent to the new number, the SMS countdown restarts, resend
                // counting starts again and the boxes are cleared.
                if (success)
                {
                    sendCode();
                    txtTimerllamada.setVisibility(View.GONE);
                    txtTimer.setVisibility(View.GONE);
                    disableResend(txtTimer, true);
                    Toast.makeText(getApplicationContext(), "Información actualizada con éxito", Toast.LENGTH_LONG).show();
                    resendTimes = 0;

                    lblNumeroCliente.setText("+52  " + formatearTelefono());

                    layoutCambiarTelefono.setVisibility(View.GONE);
                    layoutVerificacion.setVisibility(View.VISIBLE);

                    txtNumeroNuevo.setText("");
                    txtCodeOne.setText("");
                    txtCodeTwo.setText("");
                    txtCodeThree.setText("");
                    txtCodeFour.setText("");
                    hideUpdatePhoneView();
                }
                else
                {
                    // Any unsuccessful update restores the old number and shows the "already
                    // registered" message.
                    customer.setPhoneHome(telefonoAnterior);
                    Toast.makeText(getApplicationContext(), "El teléfono ingresado ya fue registrado.", Toast.LENGTH_LONG).show();
                }
            });
        });

        txtReenviar.setOnClickListener( view -> {
                    resendListener(0);
                }
        );

        btnRequestCall.setOnClickListener(view -> {
                    resendListener(1);
                }
        );
    }

    /**
     * isVoiceCall 0 means SMS and 1 means a call. The count check runs before the increment, so
     * the call button is re-enabled from the second tap on. disableResend then locks whichever
     * option was just used and starts a new countdown.
     */
    private void resendListener(int isVoiceCall){
        if(resendTimes >= 1){
            btnRequestCall.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            btnRequestCall.setClickable(true);
            btnRequestCall.setEnabled(true);
        }
        resendTimes++;
        resendCode(isVoiceCall == 1);
        disableResend(txtTimerllamada, isVoiceCall == 0);
    }

    /**
     * izInvalidPhone is true when the app opened this view (bad stored phone or "429"), and false
     * when the user chose to change the number; only the first case shows the explanation texts.
     */
    private void showUpdatePhoneView(boolean izInvalidPhone)
    {
        Utils.setTitle("Verificar cuenta",this);

        Utils.hideKeyboard(this);
        layoutCambiarTelefono.setVisibility(View.VISIBLE);
        layoutVerificacion.setVisibility(View.GONE);

        tvValidarNumero.setVisibility(izInvalidPhone ? View.VISIBLE : View.GONE);
        tvValidarNumeroTitle.setVisibility(izInvalidPhone ? View.VISIBLE : View.GONE);

    }

    private void hideUpdatePhoneView()
    {
        Utils.setTitle("Cuenta",this);

        Utils.hideKeyboard(this);
        layoutCambiarTelefono.setVisibility(View.GONE);
        layoutVerificacion.setVisibility(View.VISIBLE);

        tvValidarNumero.setVisibility(View.GONE);
        tvValidarNumeroTitle.setVisibility(View.GONE);
    }

    /**
     * campoAct is the box that gets focus on input, and campoAnt is the box focus returns to when
     * this one empties.
     */
    private TextWatcher onTextChanged(EditText campoAct, EditText campoAnt)
    {
        return new TextWatcher()
        {
            public void afterTextChanged(Editable s)
            {
                // onTextChanged runs before this method. Deleting a digit in box three first moves
                // focus to box four, then this check sends it back to box two; when every box is
                // empty, focus goes to box one.
                if (s.toString().isEmpty())
                {
                    campoAnt.requestFocus();
                }
                if(isCodeEmpy()){
                    txtCodeOne.requestFocus();
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Fires on deletions as well as input, so the confirm button turns gray as soon as
                // any box empties.
                validateCodeIsFull();
                campoAct.requestFocus();
            }
        };
    }

    private boolean isCodeEmpy(){
        return txtCodeOne.getText().toString().isEmpty()
                && txtCodeTwo.getText().toString().isEmpty()
                && txtCodeThree.getText().toString().isEmpty()
                && txtCodeFour.getText().toString().isEmpty();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return false;
    }

    @Override
    public void onBackPressed()
    {
        // For social logins, the stored customer is removed before leaving, so that flow does not
        // keep a half-verified customer.
        if (isSocialLogin)
        {
            Customer.remove();
        }

        super.onBackPressed();
    }

    private String formatearTelefono()
    {
        StringBuilder sb = new StringBuilder();

        if (!customer.hasValidPhoneHome())
        {
            return "";
        }

        char[] phoneDigits = customer.getPhoneHome().toCharArray();

        // Reads indexes 0 to 9, so the phone needs at least ten characters once hasValidPhoneHome
        // passes. Example: "5512345678" becomes "551 234 5678".
        for (int i = 0; i < 10; ++i)
        {
            sb.append(phoneDigits[i]);
            if (i == 2 || i == 5)
            {
                sb.append(" ");
            }
        }

        return sb.toString();
    }
    private void disableResend(TextView txtTimeLabel, final boolean izSMSResend)
    {
        txtTimeLabel.setText("02:00 min.");
        txtTimeLabel.setVisibility(View.VISIBLE);

        // Cancelling first keeps a single countdown running, whichever label it drives.
        if (timer != null)
        {
            timer.cancel();
        }

        // In SMS mode, the SMS label and a disabled resend link show and the call option is
        // hidden; call mode is the mirror image.
        txtTimer.setVisibility(izSMSResend ? View.VISIBLE : View.GONE);
        txtTimerllamada.setVisibility(izSMSResend ? View.GONE : View.VISIBLE);

        if (izSMSResend)
        {
            txtReenviar.setVisibility(View.VISIBLE);
            txtReenviar.setEnabled(false);
            txtReenviar.setTextColor(getResources().getColor(R.color.content));
            btnRequestCall.setVisibility(View.GONE);
        }
        else
        {
            btnRequestCall.setVisibility(View.VISIBLE);
            btnRequestCall.setEnabled(false);
            btnRequestCall.setTextColor(getResources().getColor(R.color.content));
            txtReenviar.setVisibility(View.GONE);
        }

        // Ticks once per second for timerLength ms. When it finishes, both labels are hidden and
        // both the SMS link and call button are re-enabled.
        timer = new CountDownTimer(timerLength, 1000)
        {
            public void onTick(long millisUntilFinished)
            {
                remainingTime = millisUntilFinished;
                updateLabelTimer(izSMSResend ? txtTimer : txtTimerllamada);
            }

            public void onFinish()
            {
                txtTimer.setVisibility(View.GONE);
                txtTimerllamada.setVisibility(View.GONE);
                txtReenviar.setEnabled(true);
                txtReenviar.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                btnRequestCall.setVisibility(View.VISIBLE);
                btnRequestCall.setEnabled(true);
                btnRequestCall.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                txtReenviar.setVisibility(View.VISIBLE);

            }
        }.start();
    }

    private void updateLabelTimer(TextView txtTime)
    {
        // Converts the last tick to whole seconds and formats it as minutes and seconds. For
        // example, 95000 ms gives 95 and "01:35 seg."; 65 gives "01:05 seg."; 42 gives "00:42
        // seg."; 7 gives "00:07 seg.".
        int timeLeft = (int) ((remainingTime % timerLength) / 1000);
        if(timeLeft == 120){
            txtTime.setText("02:00 min.");
        }
        String timerAcum = timeLeft >= 70 ? "01:" + (timeLeft - 60) + " seg." : timeLeft >= 60 ? "01:0" + (timeLeft - 60) + " seg." : timeLeft > 9 ? "00:" + timeLeft + " seg." : "00:0" + timeLeft + " seg.";
        txtTime.setText(timerAcum);
    }
}
