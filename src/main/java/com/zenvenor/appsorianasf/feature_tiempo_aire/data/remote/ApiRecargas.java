/*
 * Runs the carrier lookup for the top-up screens, with its own loading dialog and toasts.
 * getTelefonias shows the dialog, gets the session token, builds the carriers service with the
 * customer's bearer token and enqueues the call. Each exit path dismisses the dialog before
 * reporting. The listener given at construction hears only of success, with the carrier list;
 * errors go to a toast on the activity.
 */
package com.zenvenor.appsorianasf.feature_tiempo_aire.data.remote;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.core.data.remote.ApiBaseService;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_tiempo_aire.model.Telefonia;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the phone carriers for the top-up flow. A loading dialog shows on the activity while it
 * runs; the carriers go to the listener, and an error is shown as a toast.
 */
public class ApiRecargas extends ApiBaseService {
    private static final String BASE_URL = "Catalogo";
    private final BottomNavigationActivity bottomNavigationActivity;
    private final OnGetTelefoniasListener onGetTelefoniasListener;
    private final ApiCustomersService apiCustomersService = new ApiCustomersService();

    /**
     * Called only on success. On any error the caller gets no signal beyond the toast.
     */
    public interface OnGetTelefoniasListener {
        void onGetTelefonias(List<Telefonia> telefonias);
    }

    /**
     * The dialog and the toasts use bottomNavigationActivity, which must still be a live activity
     * when getTelefonias runs.
     */
    public ApiRecargas(Context context, BottomNavigationActivity bottomNavigationActivity, OnGetTelefoniasListener onGetTelefoniasListener) {
        super(BASE_URL);
        this.bottomNavigationActivity = bottomNavigationActivity;
        this.onGetTelefoniasListener = onGetTelefoniasListener;
    }

    public void getTelefonias() {
        // Each call creates a new dialog that its callbacks capture, so each call dismisses its
        // own dialog.
        Dialog loading = new Dialog(bottomNavigationActivity);
        Popups.loading(loading, "Cargando...");
        apiCustomersService.getSalesForceToken((isSuccessful, errorMessage) -> {
            if (!isSuccessful) {
                loading.dismiss();
                Toast.makeText(bottomNavigationActivity, errorMessage, Toast.LENGTH_LONG).show();
                return;
            }
            Customer customer = Customer.load();
            callback = serviceGenerator.createService(RecargasService.class, customer.getBearerToken(), true).getTelefonias();
            callback.enqueue(new Callback<ArrayList<Telefonia>>() {
                @Override
                public void onResponse(Call<ArrayList<Telefonia>> call, Response<ArrayList<Telefonia>> response) {
                    loading.dismiss();
                    if (response.isSuccessful() && response.body() != null) {
                        onGetTelefoniasListener.onGetTelefonias(response.body());
                    } else {
                        Toast.makeText(bottomNavigationActivity, getResponseError(response), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<ArrayList<Telefonia>> call, Throwable t) {
                    loading.dismiss();
                    // The dialog is dismissed even for a cancelled call, but the toast shows only
                    // when the call was not cancelled.
                    if (callback != null && !callback.isCanceled()) {
                        Toast.makeText(bottomNavigationActivity, FAILURE_MESSAGE, Toast.LENGTH_LONG).show();
                    }
                }
            });
        });
    }
}
