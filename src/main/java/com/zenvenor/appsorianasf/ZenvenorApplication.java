/*
 * Starts the app process: onCreate creates the notification channel, sets up the Facebook,
 * Marketing Cloud, Bazaarvoice and Firebase SDKs, writes a default config file, loads config
 * through PrecargarDatosHelper, installs the crash handler and location helper, records a device
 * name, and finally builds the API service objects that the getters return. The Marketing Cloud
 * setup sends notification taps with a URL to this class's handleUrl and assigns notifications to
 * the channel named by JULIO_NOTIFICATION_CHANNEL, so the channel is created first. getSucursales
 * parses the stored branches from local storage on first request and caches them in a field until
 * resetSucursales clears it.
 */
package com.zenvenor.appsorianasf;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.lifecycle.LifecycleObserver;

import com.bazaarvoice.bvandroidsdk.BVLogLevel;
import com.bazaarvoice.bvandroidsdk.BVSDK;
import com.bazaarvoice.bvandroidsdk.BazaarEnvironment;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.salesforce.marketingcloud.MarketingCloudConfig;
import com.salesforce.marketingcloud.UrlHandler;
import com.salesforce.marketingcloud.notifications.NotificationCustomizationOptions;
import com.salesforce.marketingcloud.notifications.NotificationMessage;
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk;
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkModuleConfig;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.utils.CustomLocation;
import com.zenvenor.appsorianasf.core.utils.crash_utils.CrashHandler;
import com.zenvenor.appsorianasf.feature_basket.data.remote.ApiBasketsService;
import com.zenvenor.appsorianasf.feature_departments.data.remote.ApiProductsCatalog;
import com.zenvenor.appsorianasf.feature_home.data.remote.ApiDynamicHomeService;
import com.zenvenor.appsorianasf.feature_home.data.remote.ApiStoriesHomeService;
import com.zenvenor.appsorianasf.feature_home.presentation.utils.PrecargarDatosHelper;
import com.zenvenor.appsorianasf.feature_marketing_cloud.data.InitInAppMessage;
import com.zenvenor.appsorianasf.feature_marketing_cloud.data.constants.MCAccessToken;
import com.zenvenor.appsorianasf.feature_marketing_cloud.data.constants.MCApplicationId;
import com.zenvenor.appsorianasf.feature_marketing_cloud.data.constants.MCEndpointUrl;
import com.zenvenor.appsorianasf.feature_marketing_cloud.data.constants.MCMid;
import com.zenvenor.appsorianasf.feature_marketing_cloud.data.constants.MCSenderId;
import com.zenvenor.appsorianasf.feature_orders.data.remote.ApiOrderService;
import com.zenvenor.appsorianasf.feature_search.data.remote.ApiSearch;
import com.zenvenor.appsorianasf.feature_zenvenor_ya.data.remote.ApiZenvenorYaService;
import com.zenvenor.appsorianasf.feature_status_app.data.remote.APIService;
import com.zenvenor.appsorianasf.feature_status_app.domain.model.ConfigZenvenor;
import com.zenvenor.appsorianasf.feature_sucursales.domain.model.Sucursal;
import com.zenvenor.appsorianasf.to_refactor.Models.ExpiracionModel;

import dagger.hilt.android.HiltAndroidApp;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * The application object is also the Marketing Cloud UrlHandler, so message URLs from the SDK come
 * back to handleUrl below.
 */
@HiltAndroidApp
public class ZenvenorApplication extends Hilt_ZenvenorApplication implements LifecycleObserver, UrlHandler {

    /**
     * Set in onCreate; getFirebaseAnalytics returns null if called before that.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Cache for getSucursales; null means the list has not been parsed yet or was cleared by
     * resetSucursales.
     */
    private ArrayList<Sucursal> sucursales;

    /**
     * These seven services are created by initializeApiService, the last step of onCreate, and
     * stay null until then.
     */
    private ApiBasketsService apiBasketsService;
    private ApiSearch apiSearchService;
    private ApiProductsCatalog apiProductsCatalog;
    private ApiZenvenorYaService apiZenvenorYaService;
    private ApiOrderService apiOrderService;
    private ApiDynamicHomeService apiDynamicHomeService;
    private ApiStoriesHomeService storiesHomeService;

    /**
     * The instance handed to PrecargarDatosHelper.
     */
    private APIService apiService;
    private PrecargarDatosHelper precargarDatosHelper;

    private CustomLocation customLocation;

    /**
     * Channel id used both when the channel is created and by the Marketing Cloud channel
     * provider, so the two always name the same channel.
     */
    private static final String JULIO_NOTIFICATION_CHANNEL = "julio-notification";

    @Override
    public void onCreate() {
        super.onCreate();
        // NotificationChannel only exists from API 26, so older devices skip channel setup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setupNotificationChannels(this);
        }

        //Facebook
        initializeFacebookSdk();

        //Initialize Marketing Cloud SDK
        initializeMarketingCloud();

        //Service Status
        saveConfigDummy();
        apiService = new APIService(this);
        precargarDatosHelper = new PrecargarDatosHelper(apiService, this);
        // Config defaults are loaded and checked before the Bazaarvoice environment is chosen
        // below, which reads ConfigZenvenor.
        precargarDatosHelper.loadDefaultConfig();
        precargarDatosHelper.checkConfig();

        //Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        BazaarEnvironment bazaarEnvironment;

        // With no stored config the environment falls back to PRODUCTION; otherwise the config's
        // production flag picks PRODUCTION or STAGING.
        if (ConfigZenvenor.get(this) != null) {
            bazaarEnvironment = ConfigZenvenor.inProductionMode(this) ? BazaarEnvironment.PRODUCTION : BazaarEnvironment.STAGING;
        } else {
            bazaarEnvironment = BazaarEnvironment.PRODUCTION;
        }

        // This local instance, separate from the field, supplies the OkHttp client for the
        // Bazaarvoice SDK.
        APIService apiService = new APIService(this);

        //Bazar Voice
        //Builds an instance of BVSDK using SDK credentials.
        BVSDK bvsdk = BVSDK.builder(this, bazaarEnvironment) //Configure environment setting
                .logLevel(BVLogLevel.VERBOSE) //Print all SDK network transactions
                .okHttpClient(apiService.getBuildClient()) //OkHttpClient for calls to HTTPS resources
                .build();

        // Installed after the SDK setup, so exceptions thrown earlier in onCreate go to whatever
        // default handler was set before.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(getApplicationContext()));

        // The listener callbacks are empty; the instance is kept for callers of getCustomLocation.
        customLocation = new CustomLocation(this);
        customLocation.setLocationListener(new CustomLocation.OnLocationListener() {
            @Override
            public void onLocation(double latitud, double longitud) {}
            @Override
            public void doRetry() {}
            @Override
            public void onLocationOff() {}
            @Override
            public void onError() {}
        }, getApplicationContext());

        // Obtain the nombre del dispositivo
        getDeviceName();

        //Api Services
        initializeApiService();
    }

    /**
     * Importance and sound are fixed when the channel is first created; Android keeps an existing
     * channel's settings, so later changes here don't reach devices where the channel already
     * exists.
     */
    private void setupNotificationChannels(Context context) {
        AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
        NotificationChannel notificationChannel =
                new NotificationChannel(JULIO_NOTIFICATION_CHANNEL, "Julio notifications", NotificationManager.IMPORTANCE_MAX);
        // The sound URI points at the raw resource by its numeric id, via getUriSoundFile.
        notificationChannel.setSound(getUriSoundFile(context), audioAttributes);

        // getSystemService(Class) needs API 23; the only caller runs under the API 26 guard in
        // onCreate.
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(notificationChannel);
    }

    private Uri getUriForSoundName(Context context, String notificationSoundName) {
        return Uri.parse(String.format("android.resource://%s/raw/%s", context.getPackageName(), notificationSoundName));
    }

    private Uri getUriSoundFile(Context context) {
        return Uri.parse(String.format("android.resource://%s/%s", context.getPackageName(), R.raw.arabesque));
    }

    /**
     * Replaces all seven service fields each time it is called; onCreate calls it once, as its
     * last step.
     */
    public void initializeApiService() {
        apiBasketsService = new ApiBasketsService();
        apiSearchService = new ApiSearch(getApplicationContext());
        apiProductsCatalog = new ApiProductsCatalog();
        apiZenvenorYaService = new ApiZenvenorYaService(getApplicationContext());
        apiOrderService = new ApiOrderService();
        apiDynamicHomeService = new ApiDynamicHomeService();
        storiesHomeService = new ApiStoriesHomeService();
    }

    public ApiStoriesHomeService getStoriesHomeService() { return storiesHomeService; }

    public ApiBasketsService getApiBasketsService() { return apiBasketsService; }

    public ApiSearch getApiSearchService() { return apiSearchService; }

    public ApiProductsCatalog getApiProductsCatalog() { return apiProductsCatalog; }

    public ApiZenvenorYaService getApiZenvenorYaService() {
        return apiZenvenorYaService;
    }

    public ApiOrderService getApiOrderService() { return apiOrderService; }

    public ApiDynamicHomeService getApiDynamicHomeService() { return apiDynamicHomeService; }

    /**
     * Stores a display name under the deviceName key. When the model already starts with the
     * manufacturer, compared case-insensitively, only the model is used. For example, manufacturer
     * abc and model abc 5 give Abc 5, while manufacturer abc and model X9 give Abc X9. Any
     * exception stores an empty string instead.
     */
    public void getDeviceName() {
        try {
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
                Local.save("deviceName", capitalize(model));
            } else {
                Local.save("deviceName", capitalize(manufacturer) + " " + model);
            }
        } catch (Exception ex) {
            Local.save("deviceName", "");
        }
    }

    /**
     * Upper-cases only the first character and leaves the rest unchanged, so xyz becomes Xyz; null
     * or empty input returns an empty string.
     */
    private String capitalize(String str) {
        if (str == null || str.length() == 0) {
            return "";
        }
        char first = str.charAt(0);
        if (Character.isUpperCase(first)) {
            return str;
        } else {
            return Character.toUpperCase(first) + str.substring(1);
        }
    }

    /**
     * Writes the default config JSON to config_dummy_sf.json once. If the file already exists it
     * is left alone, so a changed string here never replaces an existing file. onCreate calls this
     * before creating APIService and PrecargarDatosHelper.
     */
    private void saveConfigDummy(){
        File file = new File(getApplicationContext().getFilesDir(), "config_dummy_sf.json");
        if (file.exists()) {
            return;
        }
        try {
            String valoresMSP = "{\"Version\":\"25.0.5\",\"Vermin\":\"25.0.5\",\"Vermax\":\"50.0.0\",\"Modo\":\"live\",\"Baselive\":null,\"Baseqa\":null,\"Basesandbox\":null,\"Pasarela\":false,\"Expired\":false,\"Mantenimiento\":false,\"Ambientes\":[{\"Nombre\":\"Produccion\",\"Valor\":\"https://app.tienda.example/\",\"Servicios\":[{\"Nombre\":\"Basket\",\"Valor\":\"appsor01Basket\"},{\"Nombre\":\"Order\",\"Valor\":\"appsororden\"},{\"Nombre\":\"Customer\",\"Valor\":\"appsorcustomer\"},{\"Nombre\":\"Catalogo\",\"Valor\":\"appsor01Catalogo\"},{\"Nombre\":\"Pandora\",\"Valor\":\"appsorpandora\"}]}]}";
            // This writes to the same getFilesDir() path that the existence check reads. A failure
            // removes the partial file, is printed, and startup continues.
            try (FileOutputStream outputStream = openFileOutput("config_dummy_sf.json", MODE_PRIVATE)) {
                outputStream.write(valoresMSP.getBytes());
            }
        } catch (Exception e) {
            file.delete();
            e.printStackTrace();
        }
    }

    //FUNCIONALIDADES MARKETING CLOUD
    private void initializeMarketingCloud() {

        // Registration waits until a contact key is set, and geofencing, proximity messages and
        // the inbox are switched on. The small icon, tap intent and channel id come from the
        // customization options below.
        MarketingCloudConfig config = MarketingCloudConfig.builder()
                .setApplicationId(MCApplicationId.value())
                .setAccessToken(MCAccessToken.value())
                .setSenderId(MCSenderId.value())
                .setMarketingCloudServerUrl(MCEndpointUrl.value())
                .setMid(MCMid.value())
                .setDelayRegistrationUntilContactKeyIsSet(true)
                .setGeofencingEnabled(true)
                .setProximityEnabled(true)
                .setInboxEnabled(true)
                .setNotificationCustomizationOptions(NotificationCustomizationOptions.create(
                        R.drawable.ic_notificacion_zenvenor,
                        new com.salesforce.marketingcloud.notifications.NotificationManager.NotificationLaunchIntentProvider() {
                            @Override
                            public PendingIntent getNotificationPendingIntent(@NonNull Context context, @NonNull NotificationMessage notificationMessage) {
                                // A tap goes through handleUrl with the message URL. mediaUrl is
                                // passed as urlSource. Without a URL the tap opens the app.
                                if (notificationMessage.url() == null) {
                                    // CLEAR_TOP reuses an existing BottomNavigationActivity in the
                                    // task and removes the activities above it.
                                    Intent appIntent = new Intent(context, BottomNavigationActivity.class);
                                    appIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    // Request code 0 with FLAG_UPDATE_CURRENT makes all URL-less
                                    // taps share one PendingIntent; FLAG_IMMUTABLE is added on API
                                    // 31+, where a mutability flag is required.
                                    int appFlags = PendingIntent.FLAG_UPDATE_CURRENT;
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                        appFlags |= PendingIntent.FLAG_IMMUTABLE;
                                    }
                                    return PendingIntent.getActivity(context, 0, appIntent, appFlags);
                                }
                                return handleUrl(context, notificationMessage.url(), notificationMessage.mediaUrl());
                            }
                        },
                        (context, notificationMessage) -> JULIO_NOTIFICATION_CHANNEL
                ))
                .setUrlHandler(this)
                .setAnalyticsEnabled(true)
                .setPiAnalyticsEnabled(true)
                .setUseLegacyPiIdentifier(true)
                .build(this);

        // The push config is wrapped in a module config, which is the form SFMCSdk.configure
        // takes.
        SFMCSdkModuleConfig.Builder sdkModuleConfigBuilder = new SFMCSdkModuleConfig.Builder();
        sdkModuleConfigBuilder.setPushModuleConfig(config);

        SFMCSdkModuleConfig sdkModuleConfig = sdkModuleConfigBuilder.build();

        //Configure SFMCSdk to use the generated configuration.
        SFMCSdk.configure(this, sdkModuleConfig, status -> {
            // The callback's function type requires a return value, hence null.
            status.getStatus();
            return null;
        });

        // In-app messaging is initialized after SFMCSdk.configure has been called.
        new InitInAppMessage().initInAppMessage(this);

    }

    //FUNCIONALIDADES FACEBOOK
    private void initializeFacebookSdk(){
        // Marks the app as activated for Facebook app events, then enables automatic event logging
        // and advertiser ID collection.
        AppEventsLogger.activateApp(this);
        FacebookSdk.setAutoLogAppEventsEnabled(true);
        FacebookSdk.setAdvertiserIDCollectionEnabled(true);
    }

    public FirebaseAnalytics getFirebaseAnalytics(){
        return mFirebaseAnalytics;
    }

    public CustomLocation getCustomLocation() {
        return customLocation;
    }

    /**
     * Builds Marketing Cloud notifications that open {@link BottomNavigationActivity}
     * through the SDK's analytics redirect intent.
     */
    private com.salesforce.marketingcloud.notifications.NotificationManager.NotificationBuilder notificationBuilder() {
        // The message URL travels as the intent action, so BottomNavigationActivity can read it
        // with getAction; FLAG_ONE_SHOT lets the PendingIntent fire only once.
        return (context, notificationMessage) -> {
            Intent intent = new Intent(context, BottomNavigationActivity.class);
            intent.setAction(notificationMessage.url());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            int intentFlags = PendingIntent.FLAG_ONE_SHOT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                intentFlags |= PendingIntent.FLAG_IMMUTABLE;
            }

            final PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, intentFlags);

            // This builder posts to the SDK's default channel, not to JULIO_NOTIFICATION_CHANNEL.
            final NotificationCompat.Builder builder = com.salesforce.marketingcloud.notifications.NotificationManager
                    .getDefaultNotificationBuilder(context,
                            notificationMessage,
                            com.salesforce.marketingcloud.notifications.NotificationManager.createDefaultNotificationChannel(context),
                            R.drawable.ic_notification_app);

            // The plain PendingIntent is wrapped in the SDK's analytics redirect, and the wrapped
            // intent becomes the content intent.
            builder.setContentIntent(com.salesforce.marketingcloud.notifications.NotificationManager.redirectIntentForAnalytics(context,
                    pendingIntent,
                    notificationMessage,
                    true
            ));

            return builder;
        };
    }

    /**
     * Turns a message URL into an ACTION_VIEW PendingIntent, so the system picks the app that
     * handles it. Request code 1 keeps it apart from the request-code-0 app launch intent.
     * FLAG_UPDATE_CURRENT refreshes the extras when an equal intent already has a PendingIntent.
     */
    @Override
    public PendingIntent handleUrl(@NonNull Context context, @NonNull String url, @NonNull String urlSource) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        int pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From API 31 the mutability flag is mandatory. This one is declared immutable.
            pendingIntentFlags |= PendingIntent.FLAG_IMMUTABLE;
        }

        return PendingIntent.getActivity(context, 1, intent, pendingIntentFlags);
    }

    /**
     * Returns the cached list if there is one. Otherwise it reads the stores_saved_sf_03 entry,
     * parses it as an ExpiracionModel, and then parses that model's value as a list of Sucursal. A
     * missing entry, a null parse or any exception yields null and caches nothing, so the next
     * call tries again.
     */
    public ArrayList<Sucursal> getSucursales() {
        try{
            if(this.sucursales != null){
                return this.sucursales;
            }

            Gson gson = new GsonBuilder().create();
            Type typeList = new TypeToken<ArrayList<Sucursal>>() {}.getType();

            ExpiracionModel envoltura = gson.fromJson(Local.get("stores_saved_sf_03"), ExpiracionModel.class);
            if(envoltura == null){
                return null;
            }

            ArrayList<Sucursal> listaSucursales = gson.fromJson(envoltura.getValue(), typeList);
            if(listaSucursales == null){
                return null;
            }
            this.sucursales = listaSucursales;

            return this.sucursales;
        }catch (Exception e){
            return null;
        }
    }

    /**
     * Clears the cache so the next getSucursales call parses local storage again.
     */
    public void resetSucursales(){
        this.sucursales = null;
    }
}
