package com.zenvenor.appsorianasf;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvenor.appsorianasf.databinding.ActivityEncuestasBinding;

/**
 * Invitation shown before a satisfaction survey, with the title and description passed as
 * extras. Seeing the survey returns RESULT_OK, so the caller opens it; cancelling returns
 * RESULT_CANCELED.
 */
public class EncuestasActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityEncuestasBinding binding = ActivityEncuestasBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.textViewTitle.setText(getIntent().getStringExtra("title"));
        binding.textSaludo.setText(getIntent().getStringExtra("description"));
        binding.btnVerEncuesta.setOnClickListener(v -> {
            setResult(Activity.RESULT_OK);
            finish();
        });
        binding.btnCancelar.setOnClickListener(v -> {
            setResult(Activity.RESULT_CANCELED);
            finish();
        });
    }
}
