package com.zenvenor.appsorianasf.feature_tiempo_aire.data.remote;

import com.zenvenor.appsorianasf.feature_tiempo_aire.model.Telefonia;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Retrofit endpoint of the phone top-up catalogue, relative to the "Catalogo" base URL.
 */
public interface RecargasService {

    @GET("TiempoAire/Telefonias")
    Call<ArrayList<Telefonia>> getTelefonias();
}
