package com.zenvenor.appsorianasf.feature_status_app.data.remote;

import com.zenvenor.appsorianasf.core.utils.crash_utils.CrashRequest;
import com.zenvenor.appsorianasf.to_refactor.Models.ConfigModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The app's own service: its remote config (asked with the platform and version) and the crash
 * log.
 */
public interface ZenvenorApi {

    @POST("GetConfig")
    Call<ConfigModel> getConfig(@Body ConfigModel configModel);

    @POST("Crash/LogCrash")
    Call<Void> logCrash(@Body CrashRequest crashRequest);
}
