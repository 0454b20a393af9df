/*
 * Runs a phone-verification screen. On creation it loads the stored customer and picks the number
 * to check: the "phoneNumberZenvenorYa" extra in the "zenvenorYa" flow, otherwise the customer's
 * home phone. It then requests an SMS code and shows four one-digit boxes. A receiver registered
 * between onStart and onStop passes SMS consent intents to onActivityResult, where the first
 * four-digit run in the message fills the boxes. Pressing continue validates the joined code;
 * success marks the customer SMS-verified and routes by flow, while send errors and the first
 * failed validation open VerficacionExitosaActivity with a numeric "Exito" value. One loading
 * dialog is shown before each network call and dismissed in its callback.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_checkout.presentation.CheckoutViewActivity;
import com.zenvenor.appsorianasf.feature_initital_guide.domain.model.InitialGuideModel;
import com.zenvenor.appsorianasf.feature_initital_guide.presentation.InitialGuideActivity;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_login.presentation.basic_login.LoginActivity;
import com.zenvenor.appsorianasf.feature_register.data.dto.PhoneCodeRequest;
import com.zenvenor.appsorianasf.feature_register.data.dto.PhoneValidationRequest;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Verifies the customer's phone with a four-digit SMS code. The "previousView" extra selects the
 * flow: "RegistrateActivity", "InitialGuide", "zenvenorYa" or "Checkout". The user can also replace
 * the number and have the code resent.
 */
public class VerificarCuentaActivity extends AppCompatActivity {

    private TextView tvValidarNumero;
    /**
     * Count of failed validations; codeValidationFailed redirects only when it reaches exactly 1.
     */
    int noIntentos = 0;
    private TextView lblNumeroCliente;
    private EditText txtCodeOne, txtCodeTwo, txtCodeThree, txtCodeFour;
    private TextInputLayout txtTelefonoActualizado;
    private EditText txtNumeroNuevo;
    private Button btnActualizarTelefono, btnContinuar;
    private LinearLayout layoutVerificacion, layoutCambiarTelefono;
    private Dialog loading;
    /**
     * Reset to 0 after a successful phone update.
     */
    int resendTimes = 0;
    private String vistaAnterior;
    private Customer customer;
    private ApiCustomersService apiCustomersService;
    /**
     * Both timer values start at 120 but onCreate overwrites them with the "timeExpiredCode" extra
     * converted to milliseconds.
     */
    private long timerLength = 120;
    private long remainingTime = 120;
    private CountDownTimer timer;
    /**
     * Chooses in validateCode between Customer.saveTemporal and customer.save with C_isVerified
     * set; nothing shown sets it to true.
     */
    private boolean isCustomerTemp = false;
    private String zenvenorYaNumber;
    private boolean comesFromCart;
    private TextView tvValidarNumeroTitle;
    SmsBroadcastReceiver smsBroadcastReceiver;

    /**
     * Code lifetime in seconds from the intent, 120 when the extra is absent.
     */
    private double timeExpiredCode;

    /*para saber si la validación con el email o por msm*/
    private boolean iscAccountValidationByMail = false;

    /**
     * Request code shared by the consent launch in the receiver listener and the check in
     * onActivityResult.
     */
    private static final int REQ_USER_CONSENT = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupViews must run before setupCustomer, which writes lblNumeroCliente and may switch
        // to the replace-number panel.
        setContentView(R.layout.activity_authentication_two_steps_telephone);
        vistaAnterior  = getIntent().getStringExtra("previousView");
        zenvenorYaNumber = getIntent().getStringExtra("phoneNumberZenvenorYa");
        comesFromCart = getIntent().getBooleanExtra("ComesFromCart", false);
        loading = new Dialog(this);
        Utils.setTitle("Verificar cuenta", this);
        apiCustomersService = new ApiCustomersService();
        // The flag is cleared on every entry and set back to true only after a successful
        // validation outside the "zenvenorYa" flow.
        Local.save("isVerified", false);
        setupViews();
        setupCustomer();
        iscAccountValidationByMail = getIntent().getBooleanExtra("dateForActivation", false);

        timeExpiredCode = getIntent().getDoubleExtra("timeExpiredCode", 120);
        // A zero lifetime becomes 2 seconds, so the millisecond values below are 2000 rather than
        // 0; the default 120 becomes 120000.
        if(timeExpiredCode == 0) timeExpiredCode = 2;
        /*mandarlo en milis seg */
        timerLength = (long) (timeExpiredCode * 1000) ;
        remainingTime = (long) (timeExpiredCode * 1000) ;

        // Checked before sendCode(), which calls customer.getPhoneHome() outside the "zenvenorYa"
        // flow. setupCustomer() also returns early on a null customer, leaving the label unset.
        if (customer == null) {
            regresarALogin();
            return;
        }
        // The code request is sent before the listeners are attached, so the loading dialog is
        // already up when the screen becomes interactive.
        sendCode();
        setupListeners();
        // Starts listening for the incoming SMS so the consent prompt can appear once the receiver
        // below delivers it.
        startSmartUserConsent();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new receiver is created on every start; onStop unregisters that same instance, so the
        // two calls must stay paired.
        registerBroadcastReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(smsBroadcastReceiver );
    }

    private void registerBroadcastReceiver() {
        smsBroadcastReceiver = new SmsBroadcastReceiver();
        // onSuccess launches the consent screen carried by the broadcast with REQ_USER_CONSENT so
        // its result returns to onActivityResult; failures are ignored and the user types the code
        // by hand.
        smsBroadcastReceiver.smsBroadcastReceiverListener = new SmsBroadcastReceiver.SmsBroadcastReceiverListener() {
            @Override
            public void onSuccess(Intent intent) {
                startActivityForResult(intent, REQ_USER_CONSENT);
            }

            @Override
            public void onFailure() {

            }
        };

        IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Only broadcasts from senders holding SmsRetriever.SEND_PERMISSION reach the
            // receiver; from API 26 the call also passes an exported-receiver flag.
            registerReceiver(smsBroadcastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(smsBroadcastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
        }


    }

    /*Para leer los mensajes */
    private void getOtpFromMessage(String message) {
        // The empty alternative means find() takes the first four consecutive digits anywhere in
        // the text, e.g. "Tu código es 4821." gives "4821", and "123456" gives "1234".
        Pattern otpPattern = Pattern.compile("(|^)\\d{4}");
        Matcher matcher = otpPattern.matcher(message);
        // With no four-digit run the boxes keep their contents; each filled box fires its watcher,
        // so the continue button enables once all four are set.
        if (matcher.find()) {
            String otp = matcher.group(0);
            txtCodeOne.setText(otp.charAt(0) + "");
            txtCodeTwo.setText(otp.charAt(1) + "");
            txtCodeThree.setText(otp.charAt(2) + "");
            txtCodeFour.setText(otp.charAt(3) + "");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQ_USER_CONSENT) {
            // A declined consent or missing data leaves the boxes untouched.
            if ((resultCode == RESULT_OK) && (data != null)) {
                String message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE);
                getOtpFromMessage(message);
            }
        }
    }

    private void startSmartUserConsent() {
        SmsRetrieverClient client = SmsRetriever.getClient(this);
        // A null sender lets the consent prompt accept the SMS from any number.
        client.startSmsUserConsent(null);
    }

    private void redirigirVerificado() {
        Intent intent = new Intent();

        // Picks the next screen by flow; for "RegistrateActivity" the card registration screen
        // follows unless mail validation is on and the customer's email check passes, which shows
        // CorreoVerificadoActivity first.
        switch (vistaAnterior) {
            case "RegistrateActivity":

                if (iscAccountValidationByMail) {
                    if (customer.checkIfCustomerVerifiesEmail()) {
                        intent = new Intent(getApplicationContext(), CorreoVerificadoActivity.class);
                        intent.putExtra("previousView", "RegistrateActivity");
                    } else {
                        intent = new Intent(getApplicationContext(), RegistroTarjetaActivity.class);
                    }
                } else
                    intent = new Intent(getApplicationContext(), RegistroTarjetaActivity.class);

                break;
            case "InitialGuide":

                // When the email check passes, CorreoVerificadoActivity opens and the break skips
                // the guide intent below.
                if (customer.checkIfCustomerVerifiesEmail()) {
                    intent = new Intent(getApplicationContext(), CorreoVerificadoActivity.class);
                    intent.putExtra("previousView", "InitialGuide");
                    break;
                } else
                    intent.putExtra("previousView", "RegistrateActivity");

                // Otherwise the guide reopens at its LOYALTY step, with CLEAR_TOP removing
                // activities above an existing guide instance.
                intent = new Intent(getApplicationContext(), InitialGuideActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("initialStep", InitialGuideModel.GUIDESTEPS.LOYALTY);
                break;

            case "Checkout":
                intent = new Intent(getApplicationContext(), CheckoutViewActivity.class);
                break;
        }
        startActivity(intent);
        finish();
    }

    private void regresarALogin() {
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        startActivity(intent);
        finish();
    }

    private void setupCustomer() {
        customer = Customer.load();
        // With no stored customer, onCreate returns to login right after this.
        if (customer == null) return;

        String phoneNumber;

        // Only the "zenvenorYa" flow checks the number passed in the intent; every other flow uses
        // the stored home phone.
        if (vistaAnterior.equals("zenvenorYa")) {
            phoneNumber = zenvenorYaNumber;
        } else {
            phoneNumber = customer.getPhoneHome();
        }


        // Empty, missing or longer-than-10 numbers switch to the replace-number panel with its
        // error texts; a shorter number passes here and formatearTelefono then returns "", leaving
        // the label as "+52  ".
        if (phoneNumber == null || phoneNumber.isEmpty() || phoneNumber.length() > 10) {

            showUpdatePhoneView(true);

            return;
        }
        // E.g. "5512345678" is shown as "+52  551 234 5678".
        lblNumeroCliente.setText("+52  " + formatearTelefono(phoneNumber));
    }

    private void sendCode() {
        Popups.loading(loading, "Reenviando mensaje");
        loading.show();

        PhoneCodeRequest request = new PhoneCodeRequest();
        // The country code is fixed to 52 and voice is 0, so the code is requested as a text
        // message.
        request.setCountry_code("52");
        String phoneNumber = vistaAnterior.equals("zenvenorYa") ? zenvenorYaNumber : customer.getPhoneHome();
        request.setPhone_number(phoneNumber);
        request.setVoice(0);
        apiCustomersService.generateCode(request, (phoneCodeResponse, errorMsj) -> {
            if (!isFinishing() && loading != null) loading.dismiss();
            // A "429" error is checked first and asks for a different number instead of leaving
            // the screen.
            if (errorMsj.toLowerCase().contains("429")) {
                showUpdatePhoneView(true);
                return;
            }

            // A null response, an unsuccessful one or code "verification_05" all end here with
            // result 3; any other success keeps the user on the code boxes.
            if (phoneCodeResponse == null) {
                redirectTo(3);
                return;
            }
            if (!phoneCodeResponse.isSuccess()) {
                redirectTo(3);
                return;
            }

            if (phoneCodeResponse.getCode().equals("verification_05")) {
                redirectTo(3);
                return;
            }
        });
    }

    private void showUpdatePhoneView(boolean isNumberError) {
        Utils.hideKeyboard(this);
        layoutCambiarTelefono.setVisibility(View.VISIBLE);
        layoutVerificacion.setVisibility(View.GONE);
        // The error texts appear only when the panel opens because of a bad number.
        tvValidarNumero.setVisibility(isNumberError ? View.VISIBLE : View.GONE);
        tvValidarNumeroTitle.setVisibility(isNumberError ? View.VISIBLE : View.GONE);
    }

    private void hideUpdatePhoneView() {
        Utils.hideKeyboard(this);
        layoutCambiarTelefono.setVisibility(View.GONE);
        layoutVerificacion.setVisibility(View.VISIBLE);
        tvValidarNumero.setVisibility(View.GONE);
        tvValidarNumeroTitle.setVisibility(View.GONE);
    }

    private String getEnteredCode() {
        // Joins the boxes in order, so "4","8","2","1" becomes "4821"; empty boxes add nothing and
        // give a shorter code.
        return txtCodeOne.getText().toString() +
                txtCodeTwo.getText().toString() +
                txtCodeThree.getText().toString() +
                txtCodeFour.getText().toString();
    }

    /**
     * Continue is enabled only when all four boxes hold text, and the drawable swap keeps its look
     * matching that state.
     */
    private void validateCodeIsFull() {
        if (txtCodeOne.getText().toString().isEmpty() || txtCodeTwo.getText().toString().isEmpty() || txtCodeThree.getText().toString().isEmpty() || txtCodeFour.getText().toString().isEmpty()) {
            btnContinuar.setEnabled(false);
            btnContinuar.setBackgroundResource(R.drawable.circle_button_gray);
        } else {
            btnContinuar.setEnabled(true);
            btnContinuar.setBackgroundResource(R.drawable.circle_button_red);
        }
    }

    private void validateCode() {
        if (loading == null) return;
        Popups.loading(loading, "validando");
        loading.show();
        PhoneValidationRequest request = new PhoneValidationRequest();
        // Uses the same number choice as sendCode, so after a phone update both use the new
        // number.
        String phoneNumber = vistaAnterior.equals("zenvenorYa") ? zenvenorYaNumber : customer.getPhoneHome();
        request.setPhone_number(phoneNumber);
        request.setVerification_code(getEnteredCode());

        apiCustomersService.validateCode(request, (phoneValidationResponse, errorMsj) -> {
            if (!isFinishing() && loading != null) loading.dismiss();
            // A null response and an unsuccessful one are treated alike.
            if (phoneValidationResponse == null || !phoneValidationResponse.isSuccess()) {
                codeValidationFailed();
                return;
            }
            // The "zenvenorYa" flow records only its own flag and returns to the caller. The stored
            // customer is left unchanged.
            if (vistaAnterior.equals("zenvenorYa")) {
                Local.save("ZenvenorYaPhoneVerification", true);
                Toast.makeText(getApplicationContext(), "Tu número fue validado correctamente.", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            // SMS verification is set for both customer kinds; C_isVerified and the persistent
            // save apply only to non-temporary customers.
            customer.setC_smsVerified(true);

            if (isCustomerTemp) Customer.saveTemporal(customer);
            else {
                customer.setC_isVerified(true);
                customer.save();
            }
            Local.save("isVerified", true);

            // The guide opens at LOYALTY with NEW_TASK and CLEAR_TOP; every other flow goes to the
            // bottom-navigation home with "goHome" and closes this screen.
            if (vistaAnterior.equals("InitialGuide")) {
                Intent initialGuideIntent = new Intent(this, InitialGuideActivity.class);
                initialGuideIntent.putExtra("initialStep", InitialGuideModel.GUIDESTEPS.LOYALTY);
                initialGuideIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(initialGuideIntent);
            } else {
                Intent homeIntent = new Intent(this, BottomNavigationActivity.class);
                homeIntent.putExtra("goHome", true);
                startActivity(homeIntent);
                finish();
            }
        });
    }

    private void codeValidationFailed() {
        // Clears the boxes so the next attempt starts empty; their watchers move focus back to the
        // first box.
        txtCodeOne.setText("");
        txtCodeTwo.setText("");
        txtCodeThree.setText("");
        txtCodeFour.setText("");
        noIntentos += 1;
        // Only the first failure redirects, and redirectTo finishes this activity, so later
        // increments happen only if the screen stays open.
        if (noIntentos == 1) redirectTo(4);
    }

    /**
     * The int is passed as the "Exito" extra: 3 from code-request failures and 4 from the first
     * failed validation.
     */
    private void redirectTo(int isSuccess) {
        Intent verficacionExitosaIntent = new Intent(this, VerficacionExitosaActivity.class);

        // Forwards the mail-validation flag read from the same "dateForActivation" extra.
        verficacionExitosaIntent.putExtra("dateForActivation", iscAccountValidationByMail);
        verficacionExitosaIntent.putExtra("Exito", isSuccess);
        switch (vistaAnterior) {
            case "RegistrateActivity":
                verficacionExitosaIntent.putExtra("previousView", "RegistrateActivity");
                break;
            case "InitialGuide":
                verficacionExitosaIntent.putExtra("previousView", "InitialGuide");
                break;
            case "zenvenorYa":
                verficacionExitosaIntent.putExtra("previousView", "zenvenorYa");
                break;
            case "Checkout":
                verficacionExitosaIntent.putExtra("previousView", "Checkout");
                break;
            // Any unrecognised flow is forwarded as an empty previous view.
            default:
                verficacionExitosaIntent.putExtra("previousView", "");
                break;
        }
        startActivity(verficacionExitosaIntent);
        finish();
    }

    /**
     * Returns true when the field is invalid, after showing the error and focusing it; input is
     * trimmed first, so "55 123" with a minimum of 10 counts as incomplete.
     */
    private boolean noValido(final EditText editText, final TextInputLayout textInputLayout, final int noMinimo) {
        // si el campo esta vacio...
        if (editText.getText().toString().trim().length() == 0) {
            textInputLayout.setError("No puedes dejar el campo vacío");
            editText.requestFocus();
            return true;
        }
        if (editText.getText().toString().trim().length() < noMinimo) {
            textInputLayout.setError("No puedes dejar el campo incompleto");
            editText.requestFocus();
            return true;
        }
        return false;
    }

    private void setupViews() {
        layoutVerificacion = findViewById(R.id.layoutVerificacion);
        layoutCambiarTelefono = findViewById(R.id.layoutCambiarTelefono);
        txtTelefonoActualizado = findViewById(R.id.txtTelefonoActualizado);
        txtNumeroNuevo = findViewById(R.id.editTelefonoActual);
        btnContinuar = findViewById(R.id.btnContinuar);
        btnActualizarTelefono = findViewById(R.id.btnActualizarTelefono);
        tvValidarNumero = findViewById(R.id.tvValidarNumero);
        lblNumeroCliente = findViewById(R.id.lblNumeroCliente);
        txtCodeOne = findViewById(R.id.editsecurityCodeone);
        txtCodeTwo = findViewById(R.id.editsecurityCodeTwo);
        txtCodeThree = findViewById(R.id.editsecurityCodeThree);
        txtCodeFour = findViewById(R.id.editsecurityCodeFour);
        tvValidarNumeroTitle = findViewById(R.id.tvValidarNumeroTitle);
    }

    private void setupListeners() {
        // Each watcher gets the box to focus after a change and the box to return to after a
        // deletion; the fourth box's next box is itself.
        txtCodeOne.addTextChangedListener(onTextChanged(txtCodeTwo, txtCodeOne));
        txtCodeTwo.addTextChangedListener(onTextChanged(txtCodeThree, txtCodeOne));
        txtCodeThree.addTextChangedListener(onTextChanged(txtCodeFour, txtCodeTwo));
        txtCodeFour.addTextChangedListener(onTextChanged(txtCodeFour, txtCodeThree));



        btnContinuar.setOnClickListener(view -> validateCode());

        txtNumeroNuevo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The update button enables only at exactly 10 characters, matching the minimum
                // noValido checks on click.
                if (charSequence.length() == 10) {
                    btnActualizarTelefono.setEnabled(true);
                    btnActualizarTelefono.setBackgroundResource(R.drawable.circle_button_red);
                } else {
                    btnActualizarTelefono.setEnabled(false);
                    btnActualizarTelefono.setBackgroundResource(R.drawable.circle_button_gray);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        btnActualizarTelefono.setOnClickListener(view -> {
            if (noValido(txtNumeroNuevo, txtTelefonoActualizado, 10)) return;
            // The names and SMS flag are written back with their own values; only the home phone
            // actually changes before the customer is sent to the update call.
            customer.setFirstName(customer.getFirstName());
            customer.setFatherName(customer.getFatherName());
            customer.setMotherName(customer.getMotherName());
            customer.setPhoneHome(txtNumeroNuevo.getText().toString().trim());
            customer.setC_smsVerified(customer.isC_smsVerified());

            Popups.loading(loading, "Actualizando información...");
            loading.show();

            apiCustomersService.updateCustomer(customer, (wasUpdateCompleted, errorMsj ) -> {
                if (!isFinishing() && loading != null) loading.dismiss();

                if (wasUpdateCompleted) {
                    // Copying the new number here lets sendCode and validateCode use it in the
                    // "zenvenorYa" flow as well.
                    zenvenorYaNumber = customer.getPhoneHome();
                    // A new code is requested for the new number before the boxes are cleared and
                    // the verification panel returns.
                    sendCode();

                    Toast.makeText(getApplicationContext(), "Información actualizada con éxito", Toast.LENGTH_LONG).show();
                    resendTimes = 0;
                    lblNumeroCliente.setText("+52  " + formatearTelefono(customer.getPhoneHome()));
                    layoutCambiarTelefono.setVisibility(View.GONE);
                    layoutVerificacion.setVisibility(View.VISIBLE);
                    txtNumeroNuevo.setText("");
                    txtCodeOne.setText("");
                    txtCodeTwo.setText("");
                    txtCodeThree.setText("");
                    txtCodeFour.setText("");

                    // Also hides the error texts that showUpdatePhoneView may have shown.
                    hideUpdatePhoneView();

                } else {
                    Toast.makeText(getApplicationContext(), errorMsj, Toast.LENGTH_LONG).show();
                }
            });
        });
    }

    private TextWatcher onTextChanged(EditText nextEditText, EditText previousEdit) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Focus moves forward on every change, deletions included; afterTextChanged runs
                // next, so clearing a box ends with focus on the previous one.
                validateCodeIsFull();
                nextEditText.requestFocus();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().isEmpty()) previousEdit.requestFocus();

                // When every box is empty, such as after codeValidationFailed, focus returns to
                // the first box.
                if (isCodeEmpy()) txtCodeOne.requestFocus();
            }
        };
    }

    /**
     * True only when all four boxes are empty.
     */
    private boolean isCodeEmpy() {
        return txtCodeOne.getText().toString().isEmpty() &&
                txtCodeTwo.getText().toString().isEmpty() &&
                txtCodeThree.getText().toString().isEmpty() &&
                txtCodeFour.getText().toString().isEmpty();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        int id = item.getItemId();

        // The toolbar Up button goes through onBackPressed so the same local-session clearing
        // applies.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        // Outside the "zenvenorYa" flow, leaving this screen clears the locally stored session
        // values.
        if (!vistaAnterior.equals("zenvenorYa")) Utils.removeLocalVariables(this);

        super.onBackPressed();


    }


    private String formatearTelefono(String phoneNumber) {

        try {
            StringBuilder phoneFormated = new StringBuilder();
            // Only exactly 10-character numbers are formatted; anything else gives "" so the label
            // shows just the prefix.
            if (!hasValidPhoneHome(phoneNumber)) return "";
            char[] numeros = phoneNumber.toCharArray();
            // Spaces follow indices 2 and 5, splitting ten digits 3-3-4.
            for (int i = 0; i < 10; i++) {
                phoneFormated.append(numeros[i]);
                if (i == 2 || i == 5) phoneFormated.append(" ");
            }
            return phoneFormated.toString();

        } catch (Exception ex ) {
            // Any exception while formatting switches to the replace-number panel and returns "".
            showUpdatePhoneView(true);
        }

        return "";
    }

    private boolean hasValidPhoneHome(String phoneHome) {
        // True only for a non-null string of exactly 10 characters; the characters themselves are
        // not checked to be digits.
        return !(phoneHome == null || phoneHome.isEmpty() || phoneHome.length() != 10);
    }

}
