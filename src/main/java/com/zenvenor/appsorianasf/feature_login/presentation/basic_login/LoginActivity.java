/*
 * Login screen that signs a customer in with either email and password or the code a social
 * provider returns, then hands off to LoginExtension.checkIfCustomerIsVerified. Both paths need
 * the checkout configuration preferences from ApiBasketsService, which supply the mail-validation
 * and two-factor flags passed along. onCreate starts that fetch, and the form login refuses to go
 * on until the preferences have arrived. A provider code that comes in first is parked in
 * pendingProviderCode until the preferences' success callback runs. Both paths share the loading
 * dialog, the login button's enabled state, and the fromGuide and comesFromCart flags read from
 * the starting intent.
 */
package com.zenvenor.appsorianasf.feature_login.presentation.basic_login;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.ZenvenorApplication;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.model.exception.ClientValidationException;
import com.zenvenor.appsorianasf.core.model.exception.EmailValidationException;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.core.utils.OnSingleClickListener;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.core.utils.ValidationClientHelper;
import com.zenvenor.appsorianasf.feature_basket.data.remote.ApiBasketsService;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_basket.domain.model.CheckoutConfigPreferences;
import com.zenvenor.appsorianasf.feature_initital_guide.domain.model.InitialGuideModel;
import com.zenvenor.appsorianasf.feature_initital_guide.presentation.InitialGuideActivity;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_register.presentation.RegistrateActivity;
import com.zenvenor.appsorianasf.feature_reset_password.presentation.RecuperarPassActivity;
import com.zenvenor.appsorianasf.feature_singular_analytics.data.AppsFlyerService;
import com.uxcam.UXCam;

    public class LoginActivity extends BaseActivity {

        private TextInputEditText pass;
        private TextView registerText;
        private TextInputLayout textInputEmail, etPasswordLayout;
        private ApiCustomersService apiCustomersService;
        private ApiBasketsService apiBasketsService;
        private Dialog dialog;
        private EditText email;
        private ImageView btnVolver;
        private Button btnLogin;
        private View loginButtonFacebook, loginButtonLinkedIn, loginButtonGoogle;
        /**
         * Customer restored from local storage at creation; it is read only for the stale-session
         * check in onCreate.
         */
        private Customer guestCustomer;
        /**
         * Null until getConfigPreferences succeeds; both login paths read its two flags and treat
         * them as false while it is null.
         */
        private CheckoutConfigPreferences checkoutConfigPreferences;
        /**
         * Comes from the fromGuide extra; it decides whether going back reopens the initial guide
         * and is cleared after the first back.
         */
        private boolean fromGuide;
        private boolean comesFromCart;
        /**
         * Provider code received before the preferences loaded; it is cleared when used or when
         * loading the preferences fails.
         */
        private String pendingProviderCode;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_login_zenvenor);
            Intent intent = getIntent();
            fromGuide = intent.getBooleanExtra("fromGuide", false);
            comesFromCart = intent.getBooleanExtra("ComesFromCart", false);
            UXCam.tagScreenName("Login");

            Utils.setLightStatusBar(getWindow().getDecorView(),this);
            apiCustomersService = new ApiCustomersService();
            // The basket service comes from the application object, while the customers service is
            // built here.
            apiBasketsService = ((ZenvenorApplication) getApplication()).getApiBasketsService();
            // Preferences load asynchronously. Until the response arrives,
            // checkoutConfigPreferences is null and logins wait for it.
            getConfigPreferences();
            guestCustomer = Customer.load();
            // When the stored customer is neither a guest nor verified and the stored basket has
            // two-factor authentication enabled, the local variables are removed before the form
            // is built; without a stored basket nothing is removed.
            if (guestCustomer != null && !guestCustomer.isGuest() && !guestCustomer.isC_isVerified()) {
                Basket basketTemp = Basket.load();
                if(basketTemp!=null&&basketTemp.getConfigPreferencesUser().isEnableTwoFactorAuthentication())
                    Utils.removeLocalVariables(getApplicationContext());
            }
            // One Dialog instance is the loading popup for every login attempt and is also passed
            // to LoginExtension.
            dialog = new Dialog(this);
            email = findViewById(R.id.editEmail);
            pass = findViewById(R.id.editPass);
            registerText = findViewById(R.id.textRegistrarse);
            btnLogin = findViewById(R.id.btn_login);
            btnVolver = findViewById(R.id.btnVolverLogin);
            btnVolver.bringToFront();
            // The back arrow goes through onBackPressed, so it also returns to the guide when
            // fromGuide is set.
            btnVolver.setOnClickListener(v -> onBackPressed());

            textInputEmail = findViewById(R.id.textInputEmail);
            etPasswordLayout = findViewById(R.id.etPasswordLayout);
            loginButtonFacebook = findViewById(R.id.login_buttonf);
            loginButtonGoogle = findViewById(R.id.login_buttonG);
            loginButtonLinkedIn = findViewById(R.id.login_buttonL);
            findViewById(R.id.olvidastePass).setOnClickListener(v -> recuperarPassClick());

            // Leaving a field calls formLogin with false for the email or true for the password,
            // plus whether that field is empty.
            email.setOnFocusChangeListener((view, hasFocus) -> {
                if (!hasFocus) {
                    formLogin(false, email.getText().toString().isEmpty());
                }
            });


            pass.setOnFocusChangeListener((view, hasFocus) -> {
                if (!hasFocus) {
                    formLogin(true, pass.getText().toString().isEmpty());
                }
            });

            email.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Spaces are stripped as they are typed, so "a b" becomes "ab". setText calls
                    // this method again, but the new text has no space, so it stops there. The
                    // cursor moves to the end because setText resets it.
                    if (s.toString().contains(" ")) {
                        email.setText(s.toString().replaceAll(" ", ""));
                        email.setSelection(email.getText().length());
                    }
                    // Any typing clears the email error left by an earlier validation.
                    textInputEmail.setError(null);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }

            });

            pass.addTextChangedListener(new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Any typing clears the password error left by an earlier validation.
                    etPasswordLayout.setError(null);
                }

                @Override
                public void afterTextChanged(Editable s) {
                }

            });

            registerText.setOnClickListener(view -> goToAccount());

            linkedinLogin();
            facebookLogin();
            googleLogin();

            // Both fields start out reported as empty.
            formLogin(true, true);
            formLogin(false, true);

            // The social provider's page sends the browser back here (the manifest's sociallogin
            // link) with a one-time code and the state the login was started with (the kept code
            // verifier). The code is exchanged for the session only when that state matches, and
            // once (not again when the screen is recreated).
            Uri retorno = intent.getData();
            if (savedInstanceState == null && retorno != null && retorno.getQueryParameter("code") != null
                    && !Local.get("codeVerifier").isEmpty() && Local.get("codeVerifier").equals(retorno.getQueryParameter("state"))) {
                // If the preferences have already arrived, the code is exchanged at once;
                // otherwise the success handler in getConfigPreferences exchanges it.
                if (checkoutConfigPreferences != null) {
                    externalProviderLogin(retorno.getQueryParameter("code"));
                } else {
                    pendingProviderCode = retorno.getQueryParameter("code");
                }
            }
        }

        /**
         * The return leg of the social login: routed like a form login, as a social one.
         */
        private void externalProviderLogin(String code) {
            Popups.loading(dialog, "Iniciando sesión...");
            // On success the isPublitas flag is removed, both flags default to false if the
            // preferences are missing, the outcome is reported with the stored registerHint, and
            // the verification check runs with its social flag set to true. On failure the loading
            // popup closes and the alert gets no email.
            apiCustomersService.getExternalProvider(code, (success, message) -> {
                if (success) {
                    Local.remove("isPublitas");
                    boolean iscAccountValidationByMail = checkoutConfigPreferences != null && checkoutConfigPreferences.iscAccountValidationByMail();
                    boolean isEnableTwoFactorAuthentication = checkoutConfigPreferences != null && checkoutConfigPreferences.isEnableTwoFactorAuthentication();
                    successLogin(Local.get("registerHint"), true);
                    loginEvent(Customer.load());
                    LoginExtension.checkIfCustomerIsVerified(apiBasketsService, this, dialog, fromGuide, iscAccountValidationByMail, isEnableTwoFactorAuthentication, true, comesFromCart);
                } else {
                    dialog.dismiss();
                    successLogin(Local.get("registerHint"), false);
                    LoginExtension.showAlert("Atención", this, message, "");
                }
            });
        }

        private void getConfigPreferences() {
            // Each call sends a new request; loginClick also calls this when a tap finds the
            // preferences still missing.
            apiBasketsService.getSubstitutePreferences(new OnGetResponseListener<CheckoutConfigPreferences>() {
                @Override
                public void onSuccess(CheckoutConfigPreferences response) {
                    checkoutConfigPreferences = response;
                    // The code is copied and the field cleared before the exchange, so a later
                    // success response, for instance one from a retry in loginClick, cannot
                    // exchange the same code twice.
                    if (pendingProviderCode != null) {
                        String code = pendingProviderCode;
                        pendingProviderCode = null;
                        externalProviderLogin(code);
                    }
                }

                @Override
                public void onError(String message) {
                    // A preferences failure drops the parked code, so a later successful load will
                    // not resume that social login.
                    pendingProviderCode = null;
                    LoginExtension.showAlert("Atención", LoginActivity.this, message, "");
                }
            });
        }
        /**
         * The field errors are cleared first. The network and preferences checks then return early
         * without touching the button, and only after them is the button disabled, so repeated
         * taps cannot send a second request while validation and the call run.
         */
        public void loginClick(View view) {
            loginFormPerfil();
            textInputEmail.setError(null);
            etPasswordLayout.setError(null);
            String userEmail = email.getText().toString();
            String userPass = pass.getText().toString();
            if (!Utils.isNetworkConnected(this)) {
                Toast.makeText(this, "Sin conexión a internet", Toast.LENGTH_LONG).show();
                return;
            }
            if (checkoutConfigPreferences == null) {
                getConfigPreferences();
                Toast.makeText(this, "Cargando configuración, intenta de nuevo", Toast.LENGTH_LONG).show();
                return;
            }


            ValidationClientHelper validationClientHelper = new ValidationClientHelper();

            try {

                setEnabled(false);
                // An EmailValidationException puts its message on the email field, and any other
                // ClientValidationException goes to the password field; in both cases the catch
                // re-enables the button.
                validationClientHelper.validateLogin(userEmail, userPass);

                Popups.loading(dialog, "Iniciando sesión...");

                // After a success the button stays disabled until onResume re-enables it. After a
                // failure the popup closes, the alert receives the typed email, and the button is
                // enabled again.
                apiCustomersService.login(userEmail, userPass, true, (success, message) -> {
                    if (success) {
                        AppsFlyerService.registerLogin(this, false);
                        inicioSesionExitoso();
                        Local.remove("isPublitas");
                        boolean iscAccountValidationByMail = checkoutConfigPreferences != null ? checkoutConfigPreferences.iscAccountValidationByMail() : false;
                        boolean isEnableTwoFactorAuthentication = checkoutConfigPreferences != null ? checkoutConfigPreferences.isEnableTwoFactorAuthentication() : false;
                        successLogin("form",true);
                        loginEvent(Customer.load());
                        // Unlike the social path, the social flag passed to the verification check
                        // is false here.
                        LoginExtension.checkIfCustomerIsVerified(apiBasketsService, this, dialog==null?new Dialog(this):dialog, fromGuide, iscAccountValidationByMail,isEnableTwoFactorAuthentication,false, comesFromCart);
                        // loginReciente is saved after the verification check starts, and only on
                        // the form path.
                        Local.save("loginReciente", true);
                    } else {
                        dialog.dismiss();
                        successLogin("form",false);
                        LoginExtension.showAlert("Atención", this, message, userEmail);
                         setEnabled(true);
                    }
                });
            } catch (ClientValidationException exception) {
                if (exception instanceof EmailValidationException) {
                    textInputEmail.setError(exception.getMessage());
                } else {
                    etPasswordLayout.setError(exception.getMessage());
                }
                setEnabled(true);

            }
        }



        /**
         * Disabling also swaps the background from circle_button_red to circle_button_gray.
         */
        private void setEnabled(boolean isEnabled){
            btnLogin.setEnabled(isEnabled);
            btnLogin.setBackgroundResource(isEnabled? R.drawable.circle_button_red:R.drawable.circle_button_gray);
        }

        public void recuperarPassClick() {
            forgotPassword();
            Intent intent = new Intent(this, RecuperarPassActivity.class);
            // The typed email, which may be empty, is passed on under the correo extra.
            intent.putExtra("correo", email.getText().toString());
            startActivity(intent);
        }

        /**
         * Each provider button uses the same provider names and labels as the entry screen, and
         * each click goes through OnSingleClickListener.
         */
        private void linkedinLogin() {
            loginButtonLinkedIn.setOnClickListener(new OnSingleClickListener(v -> {
                LoginExtension.externalAuth("Linkedin", this);
                socialLogin("linkedin");
            }));
        }

        private void googleLogin() {
            loginButtonGoogle.setOnClickListener(new OnSingleClickListener(v -> {
                LoginExtension.externalAuth("Google", this);
                socialLogin("google account");
            }));
        }

        private void facebookLogin() {
            loginButtonFacebook.setOnClickListener(new OnSingleClickListener(v -> {
                LoginExtension.externalAuth("Facebook", this);
                socialLogin("facebook");
            }));
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();

            // Pending requests of both services are cancelled when the screen is destroyed.
            if (apiCustomersService != null) {
                apiCustomersService.cancelRequest();
            }
            if (apiBasketsService != null) {
                apiBasketsService.cancelRequest();
            }

        }

        @Override
        public void onBackPressed() {
            // The guide starts before super.onBackPressed finishes this screen; the CLEAR_TASK and
            // NEW_TASK flags make the guide the only activity in a fresh task.
            checkInitialGuide();
            super.onBackPressed();
        }

        private void checkInitialGuide() {


            // Back returns to the guide, at its LOYALTY step, only when this screen was opened
            // from the guide.
            if (fromGuide) {
                Intent intent = new Intent(LoginActivity.this, InitialGuideActivity.class);
                intent.putExtra("initialStep", InitialGuideModel.GUIDESTEPS.LOYALTY);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

            }


            // Cleared in every case so that a second back press does not launch the guide again.
            fromGuide = false;
        }

        private void goToAccount() {
            Intent intent = new Intent(this, RegistrateActivity.class);
            startActivity(intent);
        }


        @Override
        protected void onResume() {
            // Re-enables the login button each time the screen resumes, undoing the disable left
            // by a finished or pending login.
            setEnabled(true);
            super.onResume();
        }
    }
