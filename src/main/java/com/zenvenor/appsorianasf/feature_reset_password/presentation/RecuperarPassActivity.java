/*
 * Runs password recovery as two layouts swapped on one activity. An email step requests a reset
 * code; a reset step collects the code from six boxes and the new password. The token response
 * from the first step is kept in a field and supplies the login shown and sent in the second step.
 * One loading dialog serves both network calls. The reset step checks the stored expiry before
 * anything else and falls back to the email step once the code has expired.
 */
package com.zenvenor.appsorianasf.feature_reset_password.presentation;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.remote.utils.OnGetResponseListener;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.core.utils.Utils;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.presentation.basic_login.LoginActivity;
import com.zenvenor.appsorianasf.feature_register.presentation.CustomRegex;
import com.zenvenor.appsorianasf.feature_register.presentation.RegisterUtils;
import com.zenvenor.appsorianasf.feature_reset_password.data.dto.ResetPasswordRequest;
import com.zenvenor.appsorianasf.feature_reset_password.data.dto.ResetPasswordTokenResponse;

import java.util.ArrayList;

/**
 * Password recovery in two steps. First the customer's email (prefilled from the "correo" extra)
 * gets a reset code by mail; then the code and a new password that meets the password rules set
 * the password, and the login opens again.
 */
public class RecuperarPassActivity extends AppCompatActivity {
    /**
     * One service instance serves both requests of this screen.
     */
    private final ApiCustomersService apiCustomersService = new ApiCustomersService();
    /**
     * Created once in onCreate and reused for both calls; each callback dismisses it on success
     * and on error.
     */
    private Dialog loading;
    /**
     * Null until the email request succeeds; showResetStep reads it, so that step is reached only
     * from that onSuccess.
     */
    private ResetPasswordTokenResponse resetToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loading = new Dialog(this);
        showEmailStep();
    }

    private void showEmailStep() {
        // setContentView replaces the whole layout, so views from the other step are gone. This
        // method runs again when the code expires, looking every view up afresh.
        setContentView(R.layout.activity_recuperar_pass);
        EditText editEmail = findViewById(R.id.editEmail);
        // Wraps the email field and shows its validation error.
        TextInputLayout textInputEmail = findViewById(R.id.textInputEditCodigo);
        String correo = getIntent().getStringExtra("correo");
        // The field is prefilled only from the extra, so returning here after expiry shows the
        // extra's address, not the one typed earlier.
        if (correo != null) editEmail.setText(correo);
        findViewById(R.id.btnEnviarCodigo).setOnClickListener(v -> {
            String email = editEmail.getText().toString().trim();
            // The trimmed text must pass the email check, or no request is made.
            if (!Utils.isEmail(email)) {
                textInputEmail.setError("Correo inválido");
                return;
            }
            textInputEmail.setError(null);
            Popups.loading(loading, "Enviando código...");
            apiCustomersService.getResetPasswordToken(email, new OnGetResponseListener<ResetPasswordTokenResponse>() {
                @Override
                public void onSuccess(ResetPasswordTokenResponse response) {
                    loading.dismiss();
                    resetToken = response;
                    showResetStep();
                }

                @Override
                public void onError(String message) {
                    loading.dismiss();
                    Toast.makeText(RecuperarPassActivity.this, message, Toast.LENGTH_LONG).show();
                }
            });
        });
    }

    private void showResetStep() {
        setContentView(R.layout.activity_reset_password);
        ((TextView) findViewById(R.id.tvCorreoCliente)).setText(resetToken.getLogin());
        EditText editPass = findViewById(R.id.editPass);
        EditText editConfirm = findViewById(R.id.editConfirm);
        TextInputLayout etPasswordLayout = findViewById(R.id.etPasswordLayout);
        TextInputLayout etConfirmPasswordLayout = findViewById(R.id.etConfirmPasswordLayout);
        LinearLayout layoutPasswordValidation = findViewById(R.id.layoutPasswordValidation);
        // Adds one red row per rule under the password field; checkPassword recolours them for
        // each attempt.
        ArrayList<CustomRegex> regexes = RegisterUtils.getCustomRegexes(this, layoutPasswordValidation);
        EditText[] codeBoxes = {findViewById(R.id.editsecurityCodeone), findViewById(R.id.editsecurityCodeTwo),
                findViewById(R.id.editsecurityCodeThree), findViewById(R.id.editsecurityCodeFour),
                findViewById(R.id.editsecurityCodeFive), findViewById(R.id.editsecurityCodeSix)};

        findViewById(R.id.btnCrearContrasenaNueva).setOnClickListener(v -> {
            // Expiry is checked before the code or the password, so a stale code sends the user
            // back to ask for a new one; the new layout drops what was typed.
            if (ResetPasswordTokenResponse.isExpired()) {
                Toast.makeText(this, "El código expiró, solicita uno nuevo", Toast.LENGTH_LONG).show();
                showEmailStep();
                return;
            }
            StringBuilder code = new StringBuilder();
            // Each box is trimmed before joining. For example, one empty box out of six gives
            // length 5, which is not 6, so the attempt stops with the incomplete-code message.
            for (EditText box : codeBoxes) code.append(box.getText().toString().trim());
            if (code.length() != codeBoxes.length) {
                Toast.makeText(this, "Ingresa el código completo", Toast.LENGTH_LONG).show();
                return;
            }
            // The rule check sets the first unmet rule as the field's error and recolours the
            // rows; the confirmation is compared only after all rules pass.
            if (!RegisterUtils.checkPassword(editPass, etPasswordLayout, regexes)) return;
            if (!editPass.getText().toString().equals(editConfirm.getText().toString())) {
                etConfirmPasswordLayout.setError("Las contraseñas no coinciden");
                return;
            }
            etConfirmPasswordLayout.setError(null);
            Popups.loading(loading, "Guardando...");
            // The request carries the login from the token response, the joined code and the
            // untrimmed new password.
            apiCustomersService.resetPassword(new ResetPasswordRequest(resetToken.getLogin(), code.toString(), editPass.getText().toString()), (success, message) -> {
                loading.dismiss();
                if (!success) {
                    Toast.makeText(this, message, Toast.LENGTH_LONG).show();
                    return;
                }
                Toast.makeText(this, "Tu contraseña fue actualizada", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(this, LoginActivity.class);
                // Clear-top reuses a login screen already on the stack and closes the screens
                // above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            });
        });
    }
}
