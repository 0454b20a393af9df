/*
 * Builds Retrofit clients of ZenvenorApi for three base URLs and uses them to send crash reports
 * and to load a configuration model. The constructor builds the client for BASE_URL_01 and the one
 * for the context-dependent URL right away. The config client is built fresh on each loadConfig
 * call. Every OkHttp client here uses 15-second read, connect and write timeouts, and the ones
 * built for https URLs speak only HTTP/1.1. The last config call is kept in a field so
 * cancelRequest can stop it, and its result reaches callers through the nested IConfig listener.
 */
package com.zenvenor.appsorianasf.feature_status_app.data.remote;

import android.content.Context;

import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.data.remote.utils.BaseURL;
import com.zenvenor.appsorianasf.core.utils.crash_utils.CrashRequest;
import com.zenvenor.appsorianasf.feature_status_app.domain.model.ConfigZenvenor;
import com.zenvenor.appsorianasf.to_refactor.Models.ConfigModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIService {

    /**
     * Client for BaseURL.BASE_URL_01, used by logCrash.
     */
    private ZenvenorApi mApi;

    /**
     * Client for the URL returned by BaseURL.get(context), built once in the constructor.
     */
    private ZenvenorApi mApiSalesforce;

    private Context context;

    private String FAILURE_MESSAGE = "Problemas de conectividad. Por favor, intenta nuevamente más tarde.";

    /**
     * Holds the last call started by loadConfig; it is null until then, and cancelRequest does
     * nothing while it is null.
     */
    private Call callback;

    /**
     * Connect and write timeout in milliseconds; the read timeout uses the same value written as a
     * literal.
     */
    private final long TIME_OUT = 15000;

    public APIService(Context mContext) {
        this.context = mContext;
        createApiInterface();
    }

    private void createApiInterface() {

        String baseURL = BaseURL.BASE_URL_01;

        // The https check picks the HTTP/1.1-only client for TLS base URLs and the default client
        // otherwise.
        mApi = new Retrofit.Builder()
                .baseUrl(baseURL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(baseURL.contains("https") ?
                        buildClientWithHttps() : buildClient())
                .build()
                .create(ZenvenorApi.class);

        mApiSalesforce = createApiInterfaceForSalesforce();

    }

    private ZenvenorApi createApiInterfaceForConfig() {

        String baseURL = BaseURL.BASE_URL_CONFIG;

        // Uses the plain client whatever the scheme of BASE_URL_CONFIG.
        ZenvenorApi mApiConfig = new Retrofit.Builder()
                .baseUrl(baseURL)
                .addConverterFactory(GsonConverterFactory.create())
                .client(buildClient())
                .build()
                .create(ZenvenorApi.class);

        return mApiConfig;
    }

    private ZenvenorApi createApiInterfaceForSalesforce() {

        ZenvenorApi mApiSalesf = new Retrofit.Builder()
                .baseUrl(BaseURL.get(context))
                .addConverterFactory(GsonConverterFactory.create())
                .client(BaseURL.get(context).contains("https") ?
                        buildClientWithHttps() : buildClient())
                .build()
                .create(ZenvenorApi.class);

        return mApiSalesf;
    }

    /**
     * Each call builds a new OkHttpClient with the same timeouts and the same scheme-based
     * protocol choice, rather than reusing one.
     */
    public okhttp3.OkHttpClient getBuildClient() {
        return BaseURL.get(context).contains("https") ?
                buildClientWithHttps() : buildClient();
    }

    private OkHttpClient buildClient() {

        OkHttpClient.Builder b = new OkHttpClient.Builder()
                .readTimeout(15000, TimeUnit.MILLISECONDS)
                .connectTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.MILLISECONDS);
        return b.build();
    }

    private OkHttpClient buildClientWithHttps() {

        // Limiting the protocol list to HTTP/1.1 stops OkHttp from negotiating HTTP/2 on TLS
        // connections; OkHttp requires HTTP/1.1 in this list.
        List<Protocol> protocol = new ArrayList<>();
        protocol.add(Protocol.HTTP_1_1);

        OkHttpClient.Builder b = new OkHttpClient.Builder()
                .readTimeout(15000, TimeUnit.MILLISECONDS)
                .connectTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.MILLISECONDS)
                .protocols(protocol);
        return b.build();


    }

    public void cancelRequest() {
        if (callback != null) {
            callback.cancel();
        }
    }

    public void logCrash(String log) {
        CrashRequest crashRequest = new CrashRequest(log, "Android");
        // Fire-and-forget: both callbacks are empty, so a failed crash report is neither retried
        // nor reported.
        mApi.logCrash(crashRequest).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
            }
        });
    }

    public void loadConfig(IConfig iConfig){

        Date date = new Date();
        // A missing or unreadable stored expiry leaves -1, which the check below treats as not
        // cached.
        long expDate = -1;
        try {
            expDate = Local.getLong("expiracion_config_sf_2022");
        }catch (Exception e){
            // no stored expiration: keep -1
        }

        String version = Local.get("version_id_sor");

        // The cached model is used only when the expiry is in the future and the stored version
        // equals the literal sent in the request. Even then the network request below still runs,
        // so the listener can be called twice, first with the cached model.
        if(date.getTime() < expDate && expDate != -1 && version.equals("30.0.5")){
            iConfig.onResponse(ConfigZenvenor.get(context));
        }

        // A new config client is built per call, and the call is stored so cancelRequest can
        // cancel it.
        callback = createApiInterfaceForConfig().getConfig(
                new ConfigModel("android", "30.0.5"));

        callback.enqueue(new Callback<ConfigModel>() {
            @Override
            public void onResponse(Call<ConfigModel> call,
                                   Response<ConfigModel> response) {

                if (response.isSuccessful()) {
                    if (response.body() != null)
                    {
                        // The body is saved through ConfigZenvenor.save before the listener
                        // receives it.
                        ConfigZenvenor.save(response.body(),context);
                        iConfig.onResponse(response.body());
                    }else
                    {
                        // An empty body, like a non-2xx status below, reaches the listener as
                        // null.
                        iConfig.onResponse(null);
                    }


                } else {

                    iConfig.onResponse(null);

                }

            }

            @Override
            public void onFailure(Call<ConfigModel> call, Throwable t) {
                // A call stopped by cancelRequest reports nothing, so cancelling stays silent;
                // other failures give the listener null.
                if (call != null && !call.isCanceled()) {
                    iConfig.onResponse(null);
                }
            }
        });

    }

    /**
     * Receives the config model, or null when none could be fetched.
     */
    public interface IConfig {
        void onResponse(ConfigModel response);
    }

    public interface IZenvenorResponse {
        void onResponse(boolean response);
    }

}
