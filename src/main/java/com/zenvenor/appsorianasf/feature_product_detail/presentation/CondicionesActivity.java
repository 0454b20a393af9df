package com.zenvenor.appsorianasf.feature_product_detail.presentation;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvenor.appsorianasf.R;

/**
 * Shows the conditions of the combo promotions, the same page CombosCondicionesBottomSheetDialog
 * shows, as a screen of its own.
 */
public class CondicionesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.combos_condiciones_bottom);

        WebView webViewCondiciones = findViewById(R.id.webViewCondiciones);
        webViewCondiciones.loadUrl("https://www.tienda.example/condiciones-de-las-promociones.html");
    }
}
