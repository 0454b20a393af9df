/*
 * Shows the sign-up success screen; its button opens the bottom navigation activity with goHome
 * set, in a fresh task, and then closes this screen.
 */
package com.zenvenor.appsorianasf.feature_register.presentation;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;

/**
 * Last screen of the sign-up: the account is ready. Its button starts the app from home.
 */
public class SuccessRegisterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success_register);
        findViewById(R.id.btnComenzar).setOnClickListener(v -> {
            Intent intent = new Intent(this, BottomNavigationActivity.class);
            intent.putExtra("goHome", true);
            // Clearing the task removes the sign-up screens below, so back cannot return into the
            // finished flow.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        });
    }
}
