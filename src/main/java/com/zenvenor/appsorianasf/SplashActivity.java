/*
 * Launch screen that warms caches, resets per-launch flags and then routes the user. onCreate
 * starts the dynamic-home and category requests, sets up UXCam and Qualaroo, and starts a zoom
 * animation on the logo. Only when that animation ends does CheckConfig run. It sends the user to
 * the status screen when the stored config is expired or in maintenance; otherwise goNextView
 * refreshes the basket and validateCustomer picks the next activity. The steps share state through
 * Local storage and the stored Customer and Basket.
 */
package com.zenvenor.appsorianasf;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.google.gson.Gson;
import com.qualaroo.Qualaroo;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_basket.domain.model.Basket;
import com.zenvenor.appsorianasf.feature_departments.data.remote.dto.EstructuraComercialResponse;
import com.zenvenor.appsorianasf.feature_home.domain.model.DynamicHomeModel;
import com.zenvenor.appsorianasf.feature_initital_guide.presentation.InitialGuideActivity;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_status_app.domain.model.ConfigZenvenor;
import com.zenvenor.appsorianasf.to_refactor.Models.ConfigModel;
import com.uxcam.UXCam;

public class SplashActivity extends AppCompatActivity {

    ApiCustomersService apiCustomersService = new ApiCustomersService();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The trace is stopped at the end of onCreate, so it measures only the synchronous setup,
        // not the animation or the network calls started here.
        Trace myTrace = FirebasePerformance.startTrace("splash_trace");
        super.onCreate(savedInstanceState);

        // Issued first so the requests run while the splash animation plays; their results arrive
        // asynchronously.
        getDynamicHome();

        Utils.startUXCam(this);
        UXCam.tagScreenName("Splash");
        UXCam.logEvent("App launch");

        setContentView(R.layout.activity_splash);
        Utils.setLightStatusBar(getWindow().getDecorView(), this);

        // The release key is used when ConfigZenvenor reports production mode, the debug key
        // otherwise.
        Qualaroo.initializeWith(this) //with context
                .setDebugMode(false)
                .setApiKey(ConfigZenvenor.inProductionMode(this) ? getString(R.string.api_key_Qualaroo_release) : getString(R.string.api_key_Qualaroo_debug))
                .init();

        // When the flag is absent or false, all local storage is wiped and the flag is set, so the
        // wipe runs once until something clears the flag again.
        if (!Local.getBool("keepDataSLAS")) {
            Local.removeAll();
            Local.save("keepDataSLAS", true);
        }

        // These flags are reset to the same defaults on every launch, after the possible wipe so
        // they survive it.
        Local.save("estaEnTienda", false);
        Local.save("mostrar_bienvenida", true);
        Local.save("tienda_cambiada", false);

        Local.remove("pressedFromClearButton");
        Local.remove("isPublitas");
        Local.remove("isFromSearchPDP");
        Local.remove("isFromPDP");
        Local.remove("showProductImgs");
        Local.remove("terminos_condiciones");


        ImageView iv_logo = findViewById(R.id.splashImage);
        Animation animZoom = AnimationUtils.loadAnimation(this, R.anim.zoom);
        animZoom.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Routing waits for the zoom to finish, so the logo is shown for the whole
                // animation before the next screen.
                CheckConfig();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        iv_logo.startAnimation(animZoom);

        myTrace.stop();

    }

    /**
     * A null config is treated like a valid one and continues to goNextView.
     */
    private void CheckConfig() {
        ConfigModel cfgAux = ConfigZenvenor.get(this);

        if (cfgAux != null) {
            if (cfgAux.isExpired() || cfgAux.isMantenimiento()) {
                ConfigZenvenor.openStatusActivity(this);
            } else {
                goNextView();
            }
        } else {
            goNextView();
        }
    }

    private void goNextView() {

        Customer userCart = Customer.load();

        // A registered, unverified customer whose basket preferences enable two-factor
        // authentication has local variables cleared. userCart still holds the object loaded
        // above, so the branch below is chosen from that earlier value.
        if (userCart != null && !userCart.isGuest() && !userCart.isC_isVerified()) {
            Basket basket = Basket.load();
            if (basket != null && basket.getConfigPreferencesUser().isEnableTwoFactorAuthentication()) {
                Utils.removeLocalVariables(getApplicationContext());
            }
        }

        // Read once before the asynchronous calls and captured by their callbacks.
        final boolean alreadyShowGuide = Local.getBool("alreadyShownGuide");

        if (userCart == null) {
            // With no stored customer, a token is requested first and the basket is fetched in its
            // callback whatever the outcome, since success and message are ignored.
            apiCustomersService.getSalesForceToken((success, message) -> ((ZenvenorApplication) getApplication()).getApiBasketsService().getBasketMild(new OnGetResponseListener<Basket>() {
                @Override
                public void onSuccess(Basket response) {
                    // Success and error both continue, so a failed request never blocks
                    // navigation; the customer is reloaded so anything stored during the request
                    // is seen.
                    validateCustomer(Customer.load(), alreadyShowGuide);
                }

                @Override
                public void onError(String message) {
                    validateCustomer(Customer.load(), alreadyShowGuide);
                }
            }));

        } else {
            ((ZenvenorApplication) getApplication()).getApiBasketsService().getBasketMild(new OnGetResponseListener<Basket>() {
                @Override
                public void onSuccess(Basket response) {
                    validateCustomer(Customer.load(), alreadyShowGuide);
                }

                @Override
                public void onError(String error) {
                    validateCustomer(Customer.load(), alreadyShowGuide);
                }
            });
        }

    }

    /**
     * No customer or a guest sees the initial guide until it has been shown once; a registered
     * customer always skips it.
     */
    private void validateCustomer(Customer customer, boolean alreadyShowGuide) {
        if (customer == null || customer.isGuest()) {
            if (alreadyShowGuide) {
                startActivity(new Intent(this, BottomNavigationActivity.class));
            } else {
                startActivity(new Intent(this, InitialGuideActivity.class));
            }
        } else {
            startActivity(new Intent(this, BottomNavigationActivity.class));
        }
    }

    public void getDynamicHome() {

        // Without an application context no request is made.
        if (getApplicationContext() == null)
            return;

        ((ZenvenorApplication) getApplication()).getApiDynamicHomeService().getDynamicHome(new OnGetResponseListener<DynamicHomeModel>() {
            @Override
            public void onSuccess(DynamicHomeModel response) {
                // A fresh response replaces the cached JSON; on error any earlier cached copy
                // stays in place.
                Local.remove("local_dynamic_home");
                Local.save("local_dynamic_home", new Gson().toJson(response));
            }

            @Override
            public void onError(String error) {

            }
        });

        ((ZenvenorApplication) getApplication()).getApiProductsCatalog().getCategories(false, new OnGetResponseListener<EstructuraComercialResponse>() {
            @Override
            public void onSuccess(EstructuraComercialResponse response) {

            }

            @Override
            public void onError(String message) {

            }
        });
    }

}
