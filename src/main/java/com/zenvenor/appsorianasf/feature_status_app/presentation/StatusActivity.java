package com.zenvenor.appsorianasf.feature_status_app.presentation;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvenor.appsorianasf.databinding.ActivityStatusBinding;
import com.zenvenor.appsorianasf.feature_status_app.data.remote.APIService;
import com.zenvenor.appsorianasf.feature_status_app.domain.model.ConfigZenvenor;
import com.zenvenor.appsorianasf.to_refactor.Models.ConfigModel;

/**
 * Shown instead of the app while the config says this version expired or the service is under
 * maintenance. Each time it comes back to the front it asks for the config again, and opens the
 * app once neither holds.
 */
public class StatusActivity extends AppCompatActivity {

    private ActivityStatusBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStatusBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        show(ConfigZenvenor.get(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        new APIService(this).loadConfig(config -> {
            if (config == null || isFinishing()) {
                return;
            }
            if (config.isExpired() || config.isMantenimiento()) {
                show(config);
            } else {
                ConfigZenvenor.openMainActivity(this);
            }
        });
    }

    private void show(ConfigModel config) {
        boolean expired = config != null && config.isExpired();
        binding.LayoutExpiracion.setVisibility(expired ? View.VISIBLE : View.GONE);
        binding.LayoutMatenimieto.setVisibility(expired ? View.GONE : View.VISIBLE);
    }
}
