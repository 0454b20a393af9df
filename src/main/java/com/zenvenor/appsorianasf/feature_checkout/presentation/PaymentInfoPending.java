package com.zenvenor.appsorianasf.feature_checkout.presentation;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvenor.appsorianasf.R;

/**
 * Shown while the payment of a new order is still being confirmed. The checkout keeps polling and
 * closes it through getInstance() once the payment settles; back does nothing meanwhile.
 */
public class PaymentInfoPending extends AppCompatActivity {

    private static PaymentInfoPending instance;

    public static PaymentInfoPending getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_info_pending);
        instance = this;
        TextView title = findViewById(R.id.textView10);
        TextView message = findViewById(R.id.textView9);
        title.setText("Estamos confirmando tu pago");
        message.setText("Esto puede tardar unos minutos, no cierres la aplicación.");
    }

    @Override
    public void onBackPressed() {
        // The payment is still being confirmed; the checkout closes this screen when it settles.
    }

    @Override
    protected void onDestroy() {
        if (instance == this) instance = null;
        super.onDestroy();
    }
}
