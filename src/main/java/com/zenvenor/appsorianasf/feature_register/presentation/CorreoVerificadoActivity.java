/*
 * Joins six separate boxes into a code, checks it with ApiCustomersService.verifiedUser, and on
 * success routes on through continuar. It works on the temporary customer saved during sign-up
 * when there is one, and otherwise on the saved customer; continuar decides which store receives
 * the confirmed customer. Mailing the code on entry happens once, because the flag is cleared
 * before the mail is sent.
 */
package com.zenvenor.appsorianasf.feature_register.presentation;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.core.data.local.Local;
import com.zenvenor.appsorianasf.core.utils.Popups;
import com.zenvenor.appsorianasf.feature_basket.presentation.BasketActivity;
import com.zenvenor.appsorianasf.feature_initital_guide.domain.model.InitialGuideModel;
import com.zenvenor.appsorianasf.feature_initital_guide.presentation.InitialGuideActivity;
import com.zenvenor.appsorianasf.feature_login.data.remote.ApiCustomersService;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;

/**
 * Confirms the customer's email with the six-digit code mailed to it. With the local flag
 * "solicitar_codigo" set, the code is mailed on entry. Once the code checks out the customer is
 * marked confirmed and the flow goes on according to the "previousView" extra: the card step of
 * the sign-up, the guide, or (after a login) home or the basket.
 */
public class CorreoVerificadoActivity extends AppCompatActivity {
    private final ApiCustomersService apiCustomersService = new ApiCustomersService();
    private EditText[] codeBoxes;
    private Customer customer;
    private String previousView;
    private Dialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_correo_verificado);
        loading = new Dialog(this);
        // A missing extra becomes "", which falls to the default branch of continuar, the route
        // used after a login.
        previousView = getIntent().getStringExtra("previousView") == null ? "" : getIntent().getStringExtra("previousView");
        // The temporary customer takes precedence over the saved one, so the sign-up in progress
        // is the one confirmed.
        customer = Customer.loadTemporal() != null ? Customer.loadTemporal() : Customer.load();
        codeBoxes = new EditText[]{findViewById(R.id.editsecurityCodeone), findViewById(R.id.editsecurityCodeTwo),
                findViewById(R.id.editsecurityCodeThree), findViewById(R.id.editsecurityCodeFour),
                findViewById(R.id.editsecurityCodeFive), findViewById(R.id.editsecurityCodeSix)};
        ((TextView) findViewById(R.id.textSub)).setText(String.format("Ingresa el código que enviamos a %s", customer.getEmail()));

        if (Local.getBool("solicitar_codigo")) {
            // Cleared before sending, so the mail goes out once, even if the screen is recreated
            // or the send fails.
            Local.save("solicitar_codigo", false);
            apiCustomersService.sendVerificationMail(customer, (sent, message) -> {
                if (!sent) Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            });
        }
        findViewById(R.id.btVerificarCodigo).setOnClickListener(v -> verificarCodigo());
    }

    private void verificarCodigo() {
        StringBuilder code = new StringBuilder();
        for (EditText box : codeBoxes) code.append(box.getText().toString().trim());
        // Each box is trimmed before joining, so a blank box shortens the code. Any length other
        // than six is refused before a request is sent; for example, five filled boxes give length
        // 5 and a toast.
        if (code.length() != codeBoxes.length) {
            Toast.makeText(this, "Ingresa el código completo", Toast.LENGTH_LONG).show();
            return;
        }
        Popups.loading(loading, "Verificando...");
        apiCustomersService.verifiedUser(customer, code.toString(), (verified, message) -> {
            loading.dismiss();
            if (!verified) {
                // A wrong code clears all six boxes so the customer types it again.
                for (EditText box : codeBoxes) box.setText("");
                Toast.makeText(this, message.isEmpty() ? "El código no es correcto" : message, Toast.LENGTH_LONG).show();
                return;
            }
            // Only the in-memory customer is marked here; continuar saves it to the temporary or
            // the saved store, depending on the route.
            customer.setEmailVerified(true);
            continuar();
        });
    }

    private void continuar() {
        Intent intent;
        switch (previousView) {
            case "RegistrateActivity":
                // The card step comes next, so the customer stays in the temporary store, and that
                // step receives the same previousView.
                Customer.saveTemporal(customer);
                intent = new Intent(this, RegistroTarjetaActivity.class);
                intent.putExtra("previousView", previousView);
                break;
            case "InitialGuide":
                Customer.saveTemporal(customer);
                intent = new Intent(this, InitialGuideActivity.class);
                // The guide resumes at its loyalty step; CLEAR_TOP closes anything above an
                // existing guide instance in the task.
                intent.putExtra("initialStep", InitialGuideModel.GUIDESTEPS.LOYALTY);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;
            default:
                // After a login, the confirmed customer is saved as the current one and any
                // temporary copy is dropped.
                customer.save();
                Customer.removeTemporal();
                if (getIntent().getBooleanExtra("ComesFromCart", false)) {
                    intent = new Intent(this, BasketActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                } else {
                    intent = new Intent(this, BottomNavigationActivity.class);
                    intent.putExtra("goHome", true);
                    // NEW_TASK with CLEAR_TASK starts home on a fresh task, so back cannot return
                    // to the login or code screens.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
                break;
        }
        startActivity(intent);
        // finish runs on every route, so back never returns to the code entry.
        finish();
    }
}
