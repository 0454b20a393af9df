/*
 * Shows the result of a phone verification from the Exito extra. On the button press it routes to
 * the next screen named by the previousView extra. Title, icon and error visibility depend only on
 * whether Exito is 0. The error text tells a wrong code (4) apart from every other failure.
 * Routing also reads the dateForActivation extra and whether the temporary or the stored customer
 * verifies email.
 */
package com.zenvenor.appsorianasf.feature_register.presentation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvenor.appsorianasf.BottomNavigationActivity;
import com.zenvenor.appsorianasf.R;
import com.zenvenor.appsorianasf.feature_checkout.presentation.CheckoutViewActivity;
import com.zenvenor.appsorianasf.feature_initital_guide.domain.model.InitialGuideModel;
import com.zenvenor.appsorianasf.feature_initital_guide.presentation.InitialGuideActivity;
import com.zenvenor.appsorianasf.feature_login.domain.model.Customer;
import com.zenvenor.appsorianasf.feature_login.presentation.basic_login.LoginActivity;

/**
 * Result of a phone verification. The "Exito" extra is 0 when the phone was verified, 2 or 3 when
 * no code could be sent and 4 when the code was wrong. The button goes on with the flow named by
 * "previousView": the sign-up continues to the email check or the card step, the guide to its
 * loyalty step, checkout back to checkout, Zenvenor YA back to its screen; a login goes home once
 * verified, or back to the login otherwise.
 */
public class VerficacionExitosaActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verficacion_exitosa);
        // A missing extra defaults to 0, which shows success. For example, Exito 3 gives
        // verificado false and a visible error with the send-failure text.
        int exito = getIntent().getIntExtra("Exito", 0);
        boolean verificado = exito == 0;
        ((TextView) findViewById(R.id.txtTituloVerificacion)).setText(verificado ? "¡Verificación exitosa!" : "No pudimos verificar tu número");
        TextView txtError = findViewById(R.id.txtErrorVerificacion);
        txtError.setVisibility(verificado ? View.GONE : View.VISIBLE);
        // The text is set even when the error is hidden; any value other than 4 picks the
        // send-failure message.
        txtError.setText(exito == 4 ? "El código que ingresaste no es correcto." : "No fue posible enviar el código de verificación.");
        ((ImageView) findViewById(R.id.imgIconVerificacion)).setImageResource(verificado ? R.drawable.ic_hecho_v2 : R.drawable.ic_cerrar_v2);
        findViewById(R.id.btnContinuarRegistro).setOnClickListener(v -> continuar(verificado));
    }

    private void continuar(boolean verificado) {
        // A missing previousView becomes an empty string, because a switch on a null String
        // throws; the empty string falls to the default branch.
        String previousView = getIntent().getStringExtra("previousView") == null ? "" : getIntent().getStringExtra("previousView");
        // A temporary customer, from a sign-up in progress, takes priority over the stored
        // logged-in one.
        Customer customer = Customer.loadTemporal() != null ? Customer.loadTemporal() : Customer.load();
        // The email step runs only when the extra is true and a customer exists who verifies
        // email. For example, the extra true with no customer gives false, so a sign-up goes to
        // the card step.
        boolean verificarCorreo = getIntent().getBooleanExtra("dateForActivation", false) && customer != null && customer.checkIfCustomerVerifiesEmail();
        Intent intent;
        switch (previousView) {
            case "RegistrateActivity":
                // The sign-up branch does not look at verificado; it continues on either result
                // and forwards previousView to the next screen.
                intent = new Intent(this, verificarCorreo ? CorreoVerificadoActivity.class : RegistroTarjetaActivity.class);
                intent.putExtra("previousView", previousView);
                break;
            case "InitialGuide":
                if (verificarCorreo) {
                    intent = new Intent(this, CorreoVerificadoActivity.class);
                    intent.putExtra("previousView", previousView);
                } else {
                    intent = new Intent(this, InitialGuideActivity.class);
                    intent.putExtra("initialStep", InitialGuideModel.GUIDESTEPS.LOYALTY);
                    // The guide restarts in a new task at its loyalty step, with the earlier
                    // screens cleared.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
                break;
            case "Checkout":
                intent = new Intent(this, CheckoutViewActivity.class);
                // The split-shipment value the checkout sent is passed back unchanged, null
                // included.
                intent.putExtra("splitshipmentPrecargado", getIntent().getStringExtra("splitshipmentPrecargado"));
                break;
            case "zenvenorYa":
                // Zenvenor YA only closes this screen, returning to whatever is beneath it.
                finish();
                return;
            default:
                // Covers login, empty and unknown values. A verified phone goes home in a fresh
                // task; otherwise the login opens on top of the current stack.
                if (verificado) {
                    intent = new Intent(this, BottomNavigationActivity.class);
                    intent.putExtra("goHome", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
                    intent = new Intent(this, LoginActivity.class);
                }
                break;
        }
        startActivity(intent);
        finish();
    }
}
