/*
 * Entry screen that offers registration, a form login or one of three social logins. onCreate
 * reads whether the caller came from the cart, inflates the layout, finds the views and wires
 * every button. The cart flag is passed on only to the form login screen. Each social button hands
 * its provider name to LoginExtension.externalAuth and then passes a lowercase label to
 * socialLogin. Both back and the close icon just finish the screen.
 */
package com.zenvenor.appsorianasf.feature_login.presentation;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.core.utils.OnSingleClickListener;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.presentation.basic_login.LoginActivity;
import com.zenvenor.appsorianasf.feature_login.presentation.basic_login.LoginExtension;
import com.zenvenor.appsorianasf.feature_register.presentation.RegistrateActivity;
import com.uxcam.UXCam;

public class LoginOrRegisterActivityJ extends BaseActivity {
    private TextView txtO;
    private TextView txtVersion;
    private Button btnRegistrate, btnIniciaSesion;
    private ImageView iconCerrar;
    private View loginButtonFacebook, loginButtonGoogle, loginButtonLinkedIn;
    private ApiCustomersService apiCustomersService;
    /**
     * True when the screen was launched with the ComesFromCart extra; defaults to false.
     */
    boolean comesFromCart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen is tagged for UXCam before Utils.startUXCam runs.
        UXCam.tagScreenName("LoginOrRegister");
        Utils.startUXCam(this);
        comesFromCart = getIntent().getBooleanExtra("ComesFromCart", false);
        setContentView(R.layout.activity_login_or_register);
        apiCustomersService = new ApiCustomersService();
        findViews();
        initOnClickListeners();
        facebookLogin();
        googleLogin();
        linkedinLogin();


        // The version text shown is a fixed literal and is not read from the package.
        txtVersion.setText("Versión 30.0.5");
    }

    private void findViews() {
        txtVersion = findViewById(R.id.txtVersion);
        btnRegistrate = findViewById(R.id.btnRegistrate);
        btnIniciaSesion = findViewById(R.id.btnIniciaSesion);
        iconCerrar = findViewById(R.id.iconCerrar);
        loginButtonFacebook =  findViewById(R.id.login_buttonf);
        loginButtonGoogle =  findViewById(R.id.login_buttonG);
        loginButtonLinkedIn =  findViewById(R.id.login_buttonL);

        txtO = findViewById(R.id.txtO);
        // The separator between the options is styled in code, with white text over the
        // gradient_red drawable.
        txtO.setTextColor(Color.WHITE);
        txtO.setBackground(getResources().getDrawable(R.drawable.gradient_red));
    }

    private void initOnClickListeners() {
        btnRegistrate.setOnClickListener(new OnSingleClickListener(v -> {
            startActivity(new Intent(LoginOrRegisterActivityJ.this, RegistrateActivity.class));
        }));
        btnIniciaSesion.setOnClickListener(new OnSingleClickListener(v -> {
            // loginRedScreen runs before the login screen is started.
            loginRedScreen();
            Intent intent = new Intent(LoginOrRegisterActivityJ.this, LoginActivity.class);
            // The extra is added only when true, because LoginActivity reads it with a false
            // default.
            if (comesFromCart) {
                intent.putExtra("ComesFromCart", true);
            }
            startActivity(intent);
        }));
        iconCerrar.setOnClickListener(new OnSingleClickListener(v -> {
            finish();
        }));

    }



    private void linkedinLogin() {
        loginButtonLinkedIn.setOnClickListener(new OnSingleClickListener(v -> {
            // externalAuth gets the capitalized provider name while socialLogin gets a lowercase
            // label; for Google the label is google account.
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

        // Any pending request of the customers service is cancelled when the screen is destroyed.
        if(apiCustomersService != null){
            apiCustomersService.cancelRequest();
        }
    }

    @Override
    public void onBackPressed() {
        // Back finishes the screen directly, the same as the close icon.
        finish();}


}
