/*
 * Runs a swipeable onboarding guide of six pages built in code: profile, loyalty card, postal
 * code, notifications, catalog and a page of app functions. Taps on a page come back from
 * InitialGuideAdapter as a step plus a click type. Each tap is routed to the step's action, its
 * optional action, or a move to the next page. The initialStep field is shared state: when it is
 * set, goNext lands on that step's page instead of the page after it, and goNext clears it after
 * each move. Leaving the guide marks it as shown in local storage and restarts the task at the
 * bottom-navigation screen.
 */
package com.zenvenor.appsorianasf.feature_initital_guide.presentation;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.ZenvenorApplication;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.presentation.BaseActivity;
import com.zenvenor.appsorianasf.core.utils.CustomLocation;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_checkout.domain.model.CheckoutData;
import com.zenvenor.appsorianasf.feature_initital_guide.domain.model.Function;
import com.zenvenor.appsorianasf.feature_initital_guide.domain.model.InitialGuideModel;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_login.domain.model.IntertiendaCPResponse;
import com.zenvenor.appsorianasf.feature_login.presentation.basic_login.LoginActivity;
import com.zenvenor.appsorianasf.feature_postal_code_selection.presentation.PostalCodeSelectionBottomSheetDialogFragment;
import com.zenvenor.appsorianasf.feature_register.presentation.RegistrateActivity;
import com.zenvenor.appsorianasf.feature_register.presentation.RegistroTarjetaActivity;

import java.util.ArrayList;

public class InitialGuideActivity extends BaseActivity {
    /**
     * Step to land on instead of advancing past it. It is read from the "initialStep" intent
     * extra, may be null, and goNext resets it to null after every move.
     */
    private InitialGuideModel.GUIDESTEPS initialStep;

    private ViewPager viewPager;
    private LinearLayout layoutDots;
    private TextView txtSkipTutorial;

    private ArrayList<InitialGuideModel> initialGuide;
    private InitialGuideAdapter initialGuideAdapter;

    private ViewPager.OnPageChangeListener pageListener;
    private View.OnClickListener clickListener;
    private InitialGuideAdapter.OnGuideClickListener onGuideClickListener;

    /**
     * Runtime-permission launcher used from API 33 up. Its callback ignores the grant result and
     * always moves to the CATALOG page.
     */
    private ActivityResultLauncher<String> resultLauncher;
    /**
     * Opens the system notification settings below API 33. The result is ignored here too, and the
     * guide moves to CATALOG.
     */
    private ActivityResultLauncher<Intent> resultLauncherSettings;

    /**
     * Rebuilt on every populateDots call. Index i is the dot for page i, and the dot click
     * listener relies on that.
     */
    private ArrayList<TextView> indicatorDots;

    private Customer customer;

    private ApiCustomersService apiCustomersService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Launchers must be registered before the activity reaches STARTED, so both registrations
        // stay at the top of onCreate.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), result -> {
            initialStep = InitialGuideModel.GUIDESTEPS.CATALOG;
            goNext(initialStep);
        });

        resultLauncherSettings = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            initialStep = InitialGuideModel.GUIDESTEPS.CATALOG;
            goNext(initialStep);
        });

        setContentView(R.layout.activity_initial_guide);
        // A null extra leaves the pager on page 0 once the adapter is set.
        initialStep = (InitialGuideModel.GUIDESTEPS) getIntent().getSerializableExtra("initialStep");

        Utils.setLightStatusBar(getWindow().getDecorView(), this);

        initialGuide = new ArrayList<>();
        apiCustomersService = new ApiCustomersService();
        // May be null when no customer is stored. In that case getCustomer fetches a token and
        // reloads the customer asynchronously.
        customer = Customer.load();

        getCustomer();

        // Order matters here. The listeners must exist before populateDots attaches the dot click
        // listener and before initializeAdapter hands the guide listener to the adapter, and the
        // guide list must be filled before dots are counted.
        findViews();
        onClickListeners();
        populateGuide();
        populateDots(0);
        initializeAdapter();
    }

    private void findViews() {
        viewPager = findViewById(R.id.viewPager);
        layoutDots = findViewById(R.id.layoutDots);
        txtSkipTutorial = findViewById(R.id.txtSkipTutorial);
    }

    private void onClickListeners() {
        txtSkipTutorial.setOnClickListener(v -> {
            goHome();
        });

        pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                populateDots(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };

        clickListener = v -> {
            int id = v.getId();
            // Dot index equals page index, so the matched position is used directly as the pager
            // item.
            for (int i = 0; i < indicatorDots.size(); i++) {
                if (id == indicatorDots.get(i).getId()) {
                    viewPager.setCurrentItem(i);
                    break;
                }
            }

        };

        // Single entry point for every control on a page. The adapter reports which step was shown
        // and which control was tapped.
        onGuideClickListener = (step, guideClicked) -> {
            switch (guideClicked) {
                case ACTION:
                    doAction(step);
                    break;
                case OPTION:
                    doOptional(step);
                    break;
                case GONEXT:
                    goNext(step);
                    break;
            }
        };
    }

    private void getCustomer() {
        // Runs only when nothing is stored locally. The callback ignores the success flag and just
        // reloads, so customer can stay null after a failure.
        if (customer == null) apiCustomersService.getSalesForceToken((success, message) -> customer = Customer.load());
    }

    /**
     * Pages must be added in the declaration order of GUIDESTEPS, because goNext uses the enum
     * ordinal as the pager position.
     */
    private void populateGuide() {
        InitialGuideModel profileModel = new InitialGuideModel();
        profileModel.setStep(InitialGuideModel.GUIDESTEPS.PROFILE);
        profileModel.setAnimationId(R.raw.initial_guide_profile_animation);
        profileModel.setTitle("Crear una cuenta te da acceso a beneficios y promociones");
        profileModel.setSubtitle("Hechas especialmente para tí.");
        profileModel.setBtnAction("Registrarme ahora");
        profileModel.setBtnOption("Iniciar sesión");
        initialGuide.add(profileModel);

        InitialGuideModel loyaltyModel = new InitialGuideModel();
        loyaltyModel.setStep(InitialGuideModel.GUIDESTEPS.LOYALTY);
        loyaltyModel.setAnimationId(R.raw.initial_guide_discount_animation);
        loyaltyModel.setTitle("Recibe las mejores promociones y genera puntos");
        loyaltyModel.setSubtitle("Con el programa Zenvenor recompensas");
        loyaltyModel.setBtnAction("Registrar tarjeta");
        initialGuide.add(loyaltyModel);

        InitialGuideModel postalCodeModel = new InitialGuideModel();
        postalCodeModel.setStep(InitialGuideModel.GUIDESTEPS.POSTALCODE);
        postalCodeModel.setAnimationId(R.raw.initial_guide_location_animation);
        postalCodeModel.setTitle("Ingresa tu código postal");
        postalCodeModel.setSubtitle("Encontrarás los mejores productos y promociones en tu zona");
        postalCodeModel.setBtnAction("Ingresar código postal");
        initialGuide.add(postalCodeModel);

        InitialGuideModel notificationModel = new InitialGuideModel();
        notificationModel.setStep(InitialGuideModel.GUIDESTEPS.NOTIFICATION);
        notificationModel.setAnimationId(R.raw.initial_guide_notification_animation);
        notificationModel.setTitle("Activa tus notificaciones");
        notificationModel.setSubtitle("Da seguimiento a tus pedidos\nRecibe ofertas especiales\nEntérate de lo más nuevo");
        notificationModel.setBtnAction("Activar");
        initialGuide.add(notificationModel);

        InitialGuideModel catalogModel = new InitialGuideModel();
        catalogModel.setStep(InitialGuideModel.GUIDESTEPS.CATALOG);
        catalogModel.setAnimationId(R.raw.initial_guide_catalog_animation);
        catalogModel.setTitle("Navega por nuestras categorías");
        catalogModel.setSubtitle("Encontrarás desde lo básico para tu despensa hasta productos para tu hogar, jardín y auto");
        initialGuide.add(catalogModel);

        // The last page carries only a list of functions. The adapter shows them in a nested pager
        // instead of the animation and texts.
        InitialGuideModel functionsModel = new InitialGuideModel();
        functionsModel.setStep(InitialGuideModel.GUIDESTEPS.FUNCTIONALITIES);

        ArrayList<Function> functions = new ArrayList<>();
        functions.add(new Function(getResources().getDrawable(R.drawable.initial_guide_list_v3), "Mis Listas"));
        functions.add(new Function(getResources().getDrawable(R.drawable.initial_guide_catalog_v3), "Comprar de nuevo"));
        functions.add(new Function(getResources().getDrawable(R.drawable.initial_guide_scaner_v3), "Escáner de productos"));
        functions.add(new Function(getResources().getDrawable(R.drawable.initial_guide_product_v3), "Fecha de entrega"));
        functionsModel.setFunctions(functions);
        initialGuide.add(functionsModel);

    }

    /**
     * Removes and recreates every dot on each page change instead of recoloring them. With six
     * pages, selecting page 2 builds six inactive dots and then colors the third one as active.
     */
    private void populateDots(int currentPage) {
        layoutDots.removeAllViews();
        indicatorDots = new ArrayList<>();

        for (int i = 0; i < initialGuide.size(); i++) {
            TextView txtDot = new TextView(this);
            txtDot.setId(View.generateViewId());
            txtDot.setText(Html.fromHtml("&#8226"));
            txtDot.setTextSize(55);
            txtDot.setTextColor(getResources().getColor(R.color.initialGuideInactiveDot));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 0, 10, 0);
            txtDot.setLayoutParams(params);
            txtDot.setOnClickListener(clickListener);
            indicatorDots.add(txtDot);
            layoutDots.addView(txtDot);
        }

        // Guards against an empty guide. Otherwise currentPage must be below the dot count or get
        // throws.
        if (indicatorDots.size() > 0)
            indicatorDots.get(currentPage).setTextColor(getResources().getColor(R.color.initialGuideActiveDot));
    }

    private void initializeAdapter() {
        initialGuideAdapter = new InitialGuideAdapter(this, initialGuide, onGuideClickListener);
        viewPager.setAdapter(initialGuideAdapter);
        viewPager.addOnPageChangeListener(pageListener);

        // Opens the guide at the requested step. It runs after setAdapter so the pager has items
        // to select.
        if (initialStep != null) goNext(initialStep);
    }

    private void doAction(InitialGuideModel.GUIDESTEPS step) {
        if (step == InitialGuideModel.GUIDESTEPS.PROFILE) goRegister();
        else if (step == InitialGuideModel.GUIDESTEPS.LOYALTY) goLoyalty();
        else if (step == InitialGuideModel.GUIDESTEPS.POSTALCODE) {
            if (PostalCodeSelectionBottomSheetDialogFragment.getInstance() != null) return;

            PostalCodeSelectionBottomSheetDialogFragment bsdFragmentSelectStoreAndEcomm = PostalCodeSelectionBottomSheetDialogFragment.newInstance(this,
                    (sucursal, postalCode) -> {
                        // The guide moves to the notification page before the selection is
                        // examined, so a null store still advances the pager.
                        initialStep = InitialGuideModel.GUIDESTEPS.NOTIFICATION;
                        goNext(initialStep);

                        if (sucursal == null) return;

                        Local.save("tipo_entrega_seleccionado", true);
                        boolean interTiendaSeleccionada = false;

                        Customer customerLoaded = Customer.load();
                        // Read before the new id is written, so the comparison below sees the
                        // store held before this selection.
                        String tiendaAnterior = customerLoaded.getPreferredStoreId();

                        // The chosen store id is saved even when the early return below is taken.
                        customerLoaded.setIdTienda(sucursal.getId());
                        customerLoaded.save();

                        // Nothing more to do when both the store kept before and the postal code
                        // are unchanged.
                        if (tiendaAnterior.equals(sucursal.getId()) &&
                                customerLoaded.getPostalCode().equals(postalCode)) return;

                        // A non-empty inter-store id marks the branch as inter-store.
                        if (sucursal.getCIdInterTienda() != null && !sucursal.getCIdInterTienda().isEmpty())
                            interTiendaSeleccionada = true;

                        // A guest with an inter-store branch keeps the inter-store id as the store
                        // and the branch id as a temporary one, then requests the matching postal
                        // code. A registered customer always takes the branch id.
                        if (customerLoaded.isGuest()) {
                            if (interTiendaSeleccionada) {
                                customerLoaded.setIdTienda(sucursal.getCIdInterTienda());
                                customerLoaded.setTempStoreIdNoEsp(sucursal.getId());
                                obtenerCPIntertienda(customerLoaded);
                            } else {
                                customerLoaded.setIdTienda(sucursal.getId());
                                customerLoaded.setTempStoreIdNoEsp(null);
                            }
                        } else {
                            customerLoaded.setIdTienda(sucursal.getId());
                        }

                        // The temporary postal code is cleared only when the branch has no
                        // inter-store id.
                        if (sucursal.getCIdInterTienda() == null || sucursal.getCIdInterTienda().isEmpty())
                            customerLoaded.setTempPostalCodeNoEsp(null);

                        customerLoaded.setPostalCode(postalCode);
                        customerLoaded.setcIdInterTienda(sucursal.getCIdInterTienda());
                        // Saves or sends the customer, then resets the checkout delivery type.
                        updateTipoEntrega(customerLoaded);
                    });
            bsdFragmentSelectStoreAndEcomm.setCancelable(true);
            bsdFragmentSelectStoreAndEcomm.show(getSupportFragmentManager(), "postalCodeSelectionBSF");
        } else if (step == InitialGuideModel.GUIDESTEPS.NOTIFICATION) askNotificationPermission();
        else if (step == InitialGuideModel.GUIDESTEPS.FUNCTIONALITIES) goHome();
    }

    /**
     * Acts only for a guest whose delivery store is the default. On success the postal code from
     * the response replaces the local one. On both success and error the inter-store id becomes
     * the store id and the customer is saved.
     */
    private void obtenerCPIntertienda( Customer customerLoaded) {
        if (customerLoaded.isGuest() && customerLoaded.isDefaultDeliveryStore()) {
            ApiCustomersService service = new ApiCustomersService();

            service.getPostalCodeInterTienda(new OnGetResponseListener<IntertiendaCPResponse>() {
                @Override
                public void onSuccess(IntertiendaCPResponse response) {
                    customerLoaded.setPostalCode(response.getCPostalCodeEsp());
                    customerLoaded.setIdTienda(customerLoaded.getcIdInterTienda());
                    customerLoaded.save();
                }

                @Override
                public void onError(String error) {
                    customerLoaded.setIdTienda(customerLoaded.getcIdInterTienda());
                    customerLoaded.save();
                }
            });
        }
    }

    private void doOptional(InitialGuideModel.GUIDESTEPS step) {
        if (step == InitialGuideModel.GUIDESTEPS.PROFILE) goLogin();
    }

    private void goHome() {
        // Marks the guide as shown before leaving. The flags empty the task, so Back cannot return
        // to the guide.
        Local.save("alreadyShownGuide", true);

        Intent home = new Intent(this, BottomNavigationActivity.class);
        home.putExtra("goHome", true);
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(home);
    }

    /**
     * Moves the pager relative to the step's page. With initialStep null it goes to the page after
     * step, otherwise it stays on the step's own page. For a step with ordinal 3 that gives page 4
     * or page 3, and initialStep is null on exit.
     */
    private void goNext(InitialGuideModel.GUIDESTEPS step) {
        if (step == InitialGuideModel.GUIDESTEPS.LOYALTY) {
            // Reloaded so a loyalty account added since onCreate is seen.
            customer = Customer.load();

            // A customer who already has a loyalty account goes past the loyalty page even when
            // that page was requested.
            if (customer != null && customer.haveLoyaltyAccount()) {
                initialStep = null;
            }
        }

        // The enum ordinal is used as the page index, which relies on populateGuide keeping the
        // enum order.
        int nextPosition = InitialGuideModel.GUIDESTEPS.valueOf(step.name()).ordinal();
        viewPager.setCurrentItem((initialStep == null) ? nextPosition + 1 : nextPosition);
        initialStep = null;
    }

    private void goLogin() {
        Intent register = new Intent(getCurrentContext(), LoginActivity.class);
        register.putExtra("fromGuide", true);
        register.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(register);
    }

    private void goRegister() {
        Intent register = new Intent(getCurrentContext(), RegistrateActivity.class);
        register.putExtra("fromGuide", true);
        register.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(register);
    }

    /**
     * Card registration needs a registered customer or a temporary one. Without either, the pager
     * returns to the profile page.
     */
    private void goLoyalty() {
        Customer customerTemp = Customer.loadTemporal();
        Customer customer = Customer.load();

        if ((customer != null && !customer.isGuest()) || customerTemp != null) {
            Intent loyalty = new Intent(getCurrentContext(), RegistroTarjetaActivity.class);
            loyalty.putExtra("fromGuide", true);
            loyalty.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(loyalty);
        } else {
            // Setting initialStep makes goNext stay on PROFILE instead of advancing to the page
            // after it.
            initialStep = InitialGuideModel.GUIDESTEPS.PROFILE;
            goNext(InitialGuideModel.GUIDESTEPS.PROFILE);
            initialStep = null;
        }
    }

    /**
     * A guest is only stored locally. A registered customer is sent to the server first; the
     * checkout delivery type is reset only on success, and the server message is shown on failure.
     */
    private void updateTipoEntrega(Customer customer) {
        if (customer.isGuest()) {
            customer.save();
            updateTipoEntrega();
        } else {
            ApiCustomersService service = new ApiCustomersService();
            service.updatePreferredStore(customer, (success, message) -> {
                if (success) {
                    updateTipoEntrega();
                } else {
                    Toast.makeText(getCurrentContext(), message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Does nothing when no checkout is stored. Otherwise it recomputes the delivery type against
     * the application's store list and saves the checkout.
     */
    private void updateTipoEntrega() {
        CheckoutData checkoutData = CheckoutData.loadCheckout();

        if (checkoutData != null) {
            checkoutData.resetTipoEntrega(((ZenvenorApplication) getApplication()).getSucursales());
            checkoutData.saveCheckout();
        }
    }

    private void askNotificationPermission() {
        // Notifications need no runtime permission below API 33, so the app notification settings
        // screen is opened instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());

            resultLauncherSettings.launch(intent);
        } else {
            // If the permission is already granted, the request is skipped and the guide goes
            // straight to CATALOG.
            if (ContextCompat.checkSelfPermission(getCurrentContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                initialStep = InitialGuideModel.GUIDESTEPS.CATALOG;
                goNext(initialStep);
            } else {
                resultLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        }
    }

    private Context getCurrentContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // Cancels requests on the shared service, such as the token fetch from getCustomer.
        // Services created per call in other methods are not cancelled here.
        if (apiCustomersService != null) apiCustomersService.cancelRequest();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results from the location-settings screen go to the application's CustomLocation. An OK
        // result retries, and any other result is flagged as an error.
        if (requestCode == CustomLocation.REQUEST_CODE_LOCATION_SETTINGS) {
            if (resultCode == Activity.RESULT_OK) {
                ((ZenvenorApplication) getApplication()).getCustomLocation().reintent();
            } else {
                ((ZenvenorApplication) getApplication()).getCustomLocation().setError();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

}
